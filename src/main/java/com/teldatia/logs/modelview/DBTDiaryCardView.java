/*
 * Displays one DBT diary card as a list of entries in a fixed order (feelings and emotions, urges
 * and behaviors, skills used, then notes and thoughts), and lets the user step to the previous or
 * next card with the header arrow buttons. The ids of the neighbouring cards are read from the
 * database when the screen is created and again after each step, and an arrow is visible only
 * while its id is positive. Editing starts an activity for a result, and a returned card id
 * replaces the model before the sections and nav bar are rebuilt. The Week View button opens the
 * weekly screen for this card's date and closes this one.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.dbtdiarycard.WeeklyDBTDiaryCards;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Date;
import java.util.List;

/*
Shows a DBT diary card and includes the ability to navigate to
adjacent previous/next DBT diary card entries
 */
public class DBTDiaryCardView extends BaseModelViewActivity<DbtDiaryCard> {
  /**
   * Lets onActivityResult recognise results coming back from the edit screen started in edit().
   */
  private final static int EDIT_REQUEST_CODE = 2343;

  /**
   * Ids of the neighbouring cards; a value of 0 or less is treated as no neighbour, and the
   * matching arrow is hidden.
   */
  private int mNextDbtDiaryCardId;
  private int mPreviousDbtDiaryCardId;

  /**
   * Optional extras stay null when absent, which is why they are checked with Boolean.TRUE.equals
   * instead of being unboxed.
   */
  @InjectExtra(value = "hide_week_view_button", optional = true)
  protected Boolean hideWeekViewButton;

  @InjectExtra(value = "pop_vertically", optional = true)
  protected Boolean popVertically;

  /**
   * Kept so that a new navigation toast cancels the one still on screen instead of queueing behind
   * it.
   */
  private Toast mPreviousToast;

  @Override
  protected String getActivityTitle() {
    return "DBT Diary Card";
  }

  @Override
  protected boolean canEdit() {
    // A card stays editable while DateHelper.daysAgo of its date is at most 6, so a result of 6
    // allows editing and 7 does not.
    return DateHelper.daysAgo(baseModel.date()) <= 6;
  }

  @Override
  protected void edit() {
    Intent i = BaseModelHelper.getEditIntent(this, baseModel);
    // Adds the card's rrId on top of the extras that BaseModelHelper already put into the edit
    // intent.
    i.putExtra("edit_log_id", baseModel.rrId());
    startActivityForResult(i, EDIT_REQUEST_CODE);
  }

  @Override
  protected String getHeaderText() {
    return String.format("%s", getDateStr());
  }

  @Override
  protected String getDeleteEndpoint() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads only when the edit screen sent back a card id; because hasExtra is checked first,
    // the -1 default is never used.
    if ((requestCode == EDIT_REQUEST_CODE) &&
        (data != null) &&
        data.hasExtra("dbt_diary_card_log_id")) {
      baseModel = new DbtDiaryCard(app.db(), app.dbCryptoKey(), data.getIntExtra("dbt_diary_card_log_id", -1));
      // The identifier is replaced before the reloads so that the sections and nav bar read the
      // new card.
      baseModelIdentifier = baseModel.identifier();
      reloadSections();
      reloadNavBar();
      wasEdited = true;
    }
  }

  @Override protected void addModelSections() {
    // Feelings/Emotions
    addEntry(new DbtHeaderEntry("Feelings / Emotions Experienced"));
    List<DBTDiaryCardData.DBTDiaryCardEntryFeeling> feelings = baseModel.feelingsAndEmotions();
    for (DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling : feelings) {
      addEntry(new DbtNameValueItem(feeling.name,
          Integer.valueOf(feeling.value).toString(),
          feeling.descriptiveValue()));
    }

    // Urges/Behaviors
    addEntry(new DbtHeaderEntry("Urges & Behaviors"));
    for (DBTDiaryCardData.DBTDiaryCardEntryBehavior urge : baseModel.urgesAndBehaviors()) {
      // One behavior can add up to two rows: its urge rating when hadUrge is true and a "Yes" row
      // under its name when usedAction is true; with neither, it adds nothing.
      if (urge.hadUrge()) {
        addEntry(new DbtNameValueItem(urge.urgeDisplayName(),
            Integer.valueOf(urge.urgeValue()).toString(),
            urge.urgeDescriptiveValue()));
      }
      if (urge.usedAction) {
        addEntry(new DbtNameValueItem(urge.name, "Yes", ""));
      }
    }

    // Skills
    addEntry(new DbtHeaderEntry("Skills Used"));
    List<DBTDiaryCardData.DBTDiaryCardEntrySkillUsed>skillsUsed = baseModel.skillsUsed();
    for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skillUsed : skillsUsed) {
      addEntry(new DbtSkillItem(skillUsed.name, skillUsed.descriptionHTML, this));
    }

    // Thoughts
    addEntry(new DbtHeaderEntry("Notes & Written Thoughts"));
    List<String> notesAndThoughts = baseModel.notesAndThoughts();
    for (String noteOrThought : notesAndThoughts) {
      addEntry(new DbtThoughtItem(noteOrThought));
    }
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate because the neighbour lookup reads baseModel.
    setPreviousAndNextDBTDiaryCards();
    binding.headerButtonLeft.setVisibility(mPreviousDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);
    binding.headerButtonRight.setVisibility(mNextDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);

    // A missing extra counts as false, so the Week View button is shown by default.
    if (!Boolean.TRUE.equals(hideWeekViewButton)) {
      binding.extraButton.setText("Week View");
      binding.extraButton.setVisibility(View.VISIBLE);
      binding.extraButton.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View v) {
          navigateToWeekView();
        }
      });
    }

    binding.headerButtonLeft.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(final View view) {
        replaceModelView(mPreviousDbtDiaryCardId);
      }
    });

    binding.headerButtonRight.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(final View view) {
        replaceModelView(mNextDbtDiaryCardId);
      }
    });
  }

  private void navigateToWeekView() {
    Intent i = new Intent(this, WeeklyDBTDiaryCards.class);
    i.putExtra("reference_date_string", DateHelper.dateString(baseModel.date()));
    startActivity(i);
    // Finishing here means the weekly screen takes this screen's place rather than sitting on top
    // of it, and transitionNone suppresses the switch animation.
    finish();
    transitionNone();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (Boolean.TRUE.equals(popVertically)) {
      transitionPopVertical();
    }
  }

  private void replaceModelView(int modelId) {
    // The old card's date is captured before baseModel is replaced, because the toast reports the
    // offset from it.
    Date refDate = baseModel.date();
    // The assignment inside the argument also updates baseModelIdentifier, keeping it in step with
    // the newly loaded card.
    baseModel = BaseModel.loadById(baseModelIdentifier = new BaseModelIdentifier(modelId, BaseModel.ModelType.DBT_DIARY_CARD),
        app.db(), app.dbCryptoKey());
    setPreviousAndNextDBTDiaryCards();
    binding.headerButtonLeft.setVisibility(mPreviousDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);
    binding.headerButtonRight.setVisibility(mNextDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);
    reloadNavBar();
    reloadSections();

    // Show number of days difference from the date of the original model
    int daysDifference = DateHelper.daysBetweenNegativeIfInPast(baseModel.date(), refDate);
    String toastMessage;
    if (daysDifference == 1) {
      toastMessage = "1 day forward";
    } else if (daysDifference == -1) {
      toastMessage = "1 day prior";
    } else if (daysDifference < 0) {
      toastMessage = String.format("%d days prior", Math.abs(daysDifference));
    } else {
      toastMessage = String.format("%d days forward", daysDifference);
    }

    if (mPreviousToast != null) mPreviousToast.cancel();
    mPreviousToast = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT);
    mPreviousToast.show();
  }

  /**
   * Both lookups use the current baseModel, so this must run after any change to the model.
   */
  private void setPreviousAndNextDBTDiaryCards() {
    mPreviousDbtDiaryCardId = DbtDiaryCard.previousDbtDiaryCardId(baseModel, app.db());
    mNextDbtDiaryCardId = DbtDiaryCard.nextDbtDiaryCardId(baseModel, app.db());
  }
}
