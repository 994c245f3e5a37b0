/*
 * Shows a patient's goals in one of two modes: a list of clinical and program goals fetched from
 * the server, or four radio groups for logging targets loaded and saved through
 * LoggingGoalsHelper. Launch extras or the selector radio group pick the mode; setupClinical and
 * setupLogging each switch the visible container and start their own fetch. Clinical data always
 * reaches the screen through setupClinicalGoalList, which rebuilds listEntries and a fresh
 * Adapter. Child screens for adding, editing, deleting or picking a template report back through
 * onActivityResult, which either rebuilds the list or patches listEntries in place.
 */
package com.teldatia.goals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivityWithHomeAction;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ManageGoalsBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.LoggingGoalsHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.jsonmapped.GoalsForReview;
import com.teldatia.jsonmapped.LoggingGoals;
import com.teldatia.jsonmapped.ProgramGoal;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.lock.LockScreen;
import com.teldatia.programgoalsskills.ProgramGoalsReview;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ManageGoals extends RRNoDrawActivityWithHomeAction {
  private ManageGoalsBinding binding;

  /**
   * One row of the goals list. Every entry built here sets exactly one field: header rows carry
   * only headerString, and goal rows carry either a clinical or a program goal.
   */
  protected class ListEntry {
    String headerString;
    ClinicalGoal clinicalGoal;
    ProgramGoal programGoal;
  }

  /**
   * Renders ListEntry rows, choosing the layout per row from whichever field is set. No
   * convertView recycling is done, so each call inflates a new row view.
   */
  private class Adapter extends ArrayAdapter<ListEntry> {
    private final Context context;
    private final ArrayList<ListEntry> entries;

    public Adapter(Context context, ArrayList<ListEntry> values) {
      super(context, R.layout.questionnaires, values);
      this.context = context;
      this.entries = values;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View rowView;
      ListEntry listEntry = entries.get(position);
      TextView goalNameTextView;
      TextView goalDescriptionTextView;
      if (listEntry.clinicalGoal != null) {
        rowView = inflater.inflate(R.layout.clinicial_goal_entry, parent, false);
        // Child views are looked up by tag rather than id, so the layouts must tag their TextViews
        // "goalName" and "goalDescription".
        goalNameTextView = rowView.findViewWithTag("goalName");
        goalDescriptionTextView = rowView.findViewWithTag("goalDescription");
        goalNameTextView.setText(listEntry.clinicalGoal.name);
        goalDescriptionTextView.setText(listEntry.clinicalGoal.description);
      } else {
        // use clinician_message_section_header layout entry which has a "headerText"
        if (listEntry.programGoal != null) {
          // Program goals reuse the clinical goal row layout, so they look the same but stay
          // unclickable (see isEnabled).
          rowView = inflater.inflate(R.layout.clinicial_goal_entry, parent, false);
          goalNameTextView = rowView.findViewWithTag("goalName");
          goalDescriptionTextView = rowView.findViewWithTag("goalDescription");
          goalNameTextView.setText(listEntry.programGoal.name);
          goalDescriptionTextView.setText(listEntry.programGoal.description);
        } else {
          rowView = inflater.inflate(R.layout.clinician_message_section_header, parent, false);
          TextView headerTextView = rowView.findViewWithTag("headerText");
          if (listEntry.headerString != null) {
            headerTextView.setText(listEntry.headerString);
          }
        }
      }
      return rowView;
    }

    /**
     * Only clinical goal rows can be selected; header and program goal rows are disabled. This
     * matches the null check in the item click listener, which opens the editor only for clinical
     * goals.
     */
    @Override
    public boolean isEnabled(int position) {
      return entries.get(position).clinicalGoal != null;
    }
  }

  /**
   * Request code for the template library screen; onActivityResult matches it together with a
   * "templateJSON" extra.
   */
  private int REQUEST_ADD_FROM_LIBRARY = 553;

  /**
   * Backing list shared by the Adapter, the click listener and onActivityResult; it is replaced
   * wholesale by setupClinicalGoalList and mutated in place for edits and deletes.
   */
  private ArrayList<ListEntry> listEntries;
  /**
   * All injected extras are optional and may be null, which is why every check uses
   * Boolean.TRUE.equals instead of unboxing.
   */
  @InjectExtra(optional = true, value = "fromNotification")
  protected Boolean fromNotification;
  @InjectExtra(optional = true, value = "showJustLoggingGoals")
  protected Boolean showJustLoggingGoals;
  @InjectExtra(optional = true, value = "showJustClinicalGoals")
  protected Boolean showJustClinicalGoals;

  @InjectExtra(optional = true, value = "behave_as_pushed")
  Boolean behaveAsPushed;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ManageGoalsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Clinical-only and logging-only modes hide the mode selector. The default mode keeps the
    // selector and loads clinical goals first.
    if (Boolean.TRUE.equals(showJustClinicalGoals)) {
      setupActivity(getString(R.string.clinical_goals));
      binding.selectorBox.setVisibility(View.GONE);
    } else if (Boolean.TRUE.equals(showJustLoggingGoals)) {
      setupActivity(getString(R.string.logging_goals));
      binding.selectorBox.setVisibility(View.GONE);
      hideNavBarAndExpandViewToFill();
    } else {
      setupActivity(getString(R.string.goals));
    }
    if (Boolean.TRUE.equals(behaveAsPushed)) {
      hideNavBarAndExpandViewToFill();
    }

    registerThrobber(binding.throbber.throbber);
    // The lock screen is only requested when opened from a notification with a passcode set.
    // Loading below still starts straight away, and its result (request 876) is ignored in
    // onActivityResult.
    if ((Boolean.TRUE.equals(fromNotification)) && app.hasPasscodeLock()) {
      Intent unlockIntent = new Intent(this, LockScreen.class);
      unlockIntent.putExtra("cameFromEntryActivity", true);
      startActivityForResult(unlockIntent, 876);
    }

    if (Boolean.TRUE.equals(showJustLoggingGoals)) {
      setupLogging();
    } else {
      setupClinical();
    }

    // Residential accounts relabel the targets as check-ins per day and drop both snack groups.
    // saveLoggingGoals still reads the hidden snack groups.
    if (app.isERCResidential()) {
      binding.targetLogsLabel.setText(R.string.target_logs_per_day);
      binding.mainMealWeekendLabel.setText(R.string.check_ins);
      binding.mainMealWeekdayLabel.setText(R.string.check_ins);
      binding.weekdaySnacksBox.setVisibility(View.GONE);
      binding.weekendSnacksBox.setVisibility(View.GONE);
    }

    // Switching the selector reruns the chosen setup, so each switch triggers a fresh network
    // fetch.
    binding.selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.selector_logging) {
          setupLogging();
        } else {
          setupClinical();
        }
      }
    });

    binding.addClinicalGoalButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RRAnalytics.event(screenName(), "Clicked", "Add", "JH83f3AA");
        Intent editIntent = new Intent(ManageGoals.this, AddClinicalGoal.class);
        // Request code 3 has no branch of its own in onActivityResult; the returned extras decide
        // how the list is updated.
        startActivityForResult(editIntent, 3);
        transitionPushVertical();
      }
    });

    // The library button shows only for this flavor; when it shows, the plain add button is
    // relabelled to contrast with it.
    if (!FlavorHelper.isFlavorPreferEditClinicalGoalAtEnd()) {
      binding.addClinicalGoalFromLibraryButton.setVisibility(View.GONE);
    } else {
      binding.addClinicalGoalButton.setText("Write your own");
    }

    binding.addClinicalGoalFromLibraryButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        RRAnalytics.event(screenName(), "Clicked", "AddFromLibrary", "TH83f3AA");
        Intent editIntent = new Intent(ManageGoals.this, GoalTemplateCategories.class);
        editIntent.putExtra("pop_vertical_on_back", true);
        startActivityForResult(editIntent, REQUEST_ADD_FROM_LIBRARY);
        transitionPushVertical();
      }
    });

    binding.reviewGoalsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RRAnalytics.event(screenName(), "Clicked", "ReviewGoals", "cc83f3AA");
        // Fetches program and clinical goals for review and hands them to ProgramGoalsReview as
        // extras, with the goals re-serialized to a JSON string. The retry action on failure calls
        // performClick, so it repeats the analytics event as well as the request.
        SAHTTPRequest<GoalsForReview> request = new SAHTTPRequest<>("program_and_clinical_goals_for_review", null, new SAHTTPDelegate<GoalsForReview>() {
          @Override
          public void requestSuccess(GoalsForReview response, int responseCode) {
            Intent intent = new Intent(ManageGoals.this, ProgramGoalsReview.class);

            intent.putExtra("infoHTML", response.infoHtml);
            String goalsJson = new SAMapper().toJSON(response.goals);
            intent.putExtra("goalsJSON", goalsJson);
            intent.putExtra("saveUuid", response.saveUuid);

            startActivity(intent);
            transitionPushVertical();
          }

          @Override
          public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorText, int responseCode, HashMap<String, Object> extras) {
            GenericNetworkFailureDialog.createDialog(ManageGoals.this, () -> binding.reviewGoalsButton.performClick()).show();

          }
        }, 0, GoalsForReview.class, app);
      }
    });

    binding.clinicalGoalsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parentView, View itemView,
                              int position, long id) {
        // A tap on a header or program goal row does nothing. A clinical goal is passed to the
        // editor as JSON, and the editor answers under request code 45.
        if (listEntries.get(position).clinicalGoal == null) {
          return;
        }
        Intent editIntent = new Intent(ManageGoals.this, AddClinicalGoal.class);
        String prompt_json = new SAMapper().toJSON(listEntries.get(position).clinicalGoal);
        editIntent.putExtra("goalToEditJSON", prompt_json);
        startActivityForResult(editIntent, 45);
        transitionPushHorizontal();
      }
    });
  }

  /**
   * Builds an add_clinical_goal body from a library template: name, description and a one-element
   * dates array. The server's answer is a full ClinicalGoalsResponse, so the whole list is
   * rebuilt, not just one row appended.
   */
  private void addClinicalGoalAndReload(GoalTemplateCategoriesResponse.CategoryOrTemplate template) {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode json = mapper.createObjectNode();
    json.put("name", template.name);
    json.put("description", template.description);
    ArrayNode due_dates = mapper.createArrayNode();
    // The single due date is the latest instant a Date can hold, placing it as far in the future
    // as possible.
    due_dates.add(DateHelper.dateTimeString(new Date(Long.MAX_VALUE)));

    json.put("dates", due_dates);
    SAHTTPRequest<ClinicalGoalsResponse> request = new SAHTTPRequest<>("add_clinical_goal", json, new SAHTTPDelegate<ClinicalGoalsResponse>() {

      @Override
      public void requestSuccess(ClinicalGoalsResponse response, int responseCode) {
        setupClinicalGoalList(response);
      }

      @Override
      public void requestFailed(FailureType failureType, String errorText, int responseCode, HashMap<String, Object> extras) {
        // Retry calls this method again with the same template, so the request body is built
        // afresh each time.
        GenericNetworkFailureDialog.createDialog(ManageGoals.this, () -> addClinicalGoalAndReload(template)).show();

      }
    }, 1, ClinicalGoalsResponse.class, app);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true without calling super leaves the menu empty. Only the logging-only mode gets
    // the inherited menu.
    if (Boolean.TRUE.equals(showJustLoggingGoals)) {
      return super.onCreateOptionsMenu(menu);
    }
    return true; // Don't show menu bar options on this screen
  }


  /**
   * Shared delegate for the clinical_goals fetch. It hides the throbber on both paths, and its
   * retry dialog calls getClinicalGoals again.
   */
  private SAHTTPDelegate<ClinicalGoalsResponse> clinicalGoalsHandler = new SAHTTPDelegate<ClinicalGoalsResponse>() {
    @Override
    public void requestSuccess(ClinicalGoalsResponse response, int responseCode) {
      binding.throbber.throbber.setVisibility(View.GONE);
      // A success with no clinicalGoals list is treated as a parse failure and passed to
      // requestFailed, so the user gets the retry dialog instead of an empty screen.
      if (response.clinicalGoals == null) {
        RRAnalytics.event(screenName(), "IllegalStateException", "clinicalGoalsIsNull", "5thUitW4");
        requestFailed(FailureType.RESPONSE_PARSE_ISSUE, null, 0, null);
        return;
      }
      binding.clinicalGoalsContainer.setVisibility(View.VISIBLE);
      setupClinicalGoalList(response);
    }

    @Override
    public void requestFailed(SAHTTPDelegate.FailureType reason, String errorText, int responseCode, HashMap<String, Object> extras) {
      binding.throbber.throbber.setVisibility(View.GONE);
      GenericNetworkFailureDialog.createDialog(ManageGoals.this, () -> getClinicalGoals()).show();
    }
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The template branch comes first because the library screen returns a template rather than
    // goal data. Each later branch handles the first extra found, in this order: full list, edited
    // goal, deleted ref.
    if (requestCode == REQUEST_ADD_FROM_LIBRARY && data != null && data.hasExtra("templateJSON")) {
      SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate> mapper = new SAMapper<>();
      GoalTemplateCategoriesResponse.CategoryOrTemplate template = mapper.fromJSON(data.getStringExtra("templateJSON"), GoalTemplateCategoriesResponse.CategoryOrTemplate.class);
      addClinicalGoalAndReload(template);
    } else if (requestCode == 876) {
      return;
    } else if (data == null) {
      return;
    } else {
      // The else branch reads listEntries, so it relies on setupClinicalGoalList having built that
      // list before the child screen returned.
      if (data.hasExtra("clinicalGoalsJSON")) {
        setupClinicalGoalList(new SAMapper<ClinicalGoalsResponse>().fromJSON(data.getStringExtra("clinicalGoalsJSON"), ClinicalGoalsResponse.class));
      } else if (data.hasExtra("editedGoalJSON")) {
        String json = data.getStringExtra("editedGoalJSON");
        ClinicalGoal incomingClinicalGoal = new SAMapper<ClinicalGoal>().fromJSON(json, ClinicalGoal.class);
        for (ListEntry entry : listEntries) {
          // An edited goal replaces the entry with the same ref. The list is changed in place, so
          // the adapter is told to redraw. Only the first match is replaced.
          if (entry.clinicalGoal != null && entry.clinicalGoal.ref != null && incomingClinicalGoal.ref != null && incomingClinicalGoal.ref.equals(entry.clinicalGoal.ref)) {
            entry.clinicalGoal = incomingClinicalGoal;
            ((BaseAdapter)binding.clinicalGoalsListView.getAdapter()).notifyDataSetChanged();
            break;
          }
        }
      } else if (data.hasExtra("deletedRef")) {
        String deletedRef = data.getStringExtra("deletedRef");
        // Removes the first clinical entry whose ref matches. Header rows stay, even if their
        // section becomes empty.
        for (int i = 0; i < listEntries.size(); i++) {
          ClinicalGoal clinicalGoal = listEntries.get(i).clinicalGoal;
          if (clinicalGoal != null && clinicalGoal.ref != null && deletedRef.equals(clinicalGoal.ref)) {
            listEntries.remove(i);
            ((BaseAdapter)binding.clinicalGoalsListView.getAdapter()).notifyDataSetChanged();
            break;
          }
        }
      }
      // The empty-state label is refreshed after any of the three updates, because a delete can
      // empty the list.
      boolean isEmpty = listEntries.isEmpty();
      binding.noClinicalGoalsLeftAlign.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Rebuilds the list in this order: an optional "Customizable goals" header, the clinical goals,
   * then a "goals for this week" header and the program goals. Example: 2 clinical and 3 program
   * goals give 1+2+1+3 = 7 rows. 0 clinical and 2 program goals give 3 rows, because the first
   * header is only added inside the non-empty clinical branch. A null clinicalGoals list returns
   * early and keeps the old list.
   */
  private void setupClinicalGoalList(ClinicalGoalsResponse response) {
    if (response.clinicalGoals == null) {
      return;
    }
    listEntries = new ArrayList<ListEntry>();
    if (response.clinicalGoals != null && !response.clinicalGoals.isEmpty()) {
      if (response.programGoals != null && !response.programGoals.isEmpty()) {
        ListEntry customizeEntry = new ListEntry();
        customizeEntry.headerString = "Customizable goals";
        listEntries.add(customizeEntry);
      }
      for (ClinicalGoal clinicalGoal : response.clinicalGoals) {
        ListEntry listEntry = new ListEntry();
        listEntry.clinicalGoal = clinicalGoal;
        listEntries.add(listEntry);
      }

    }
    // The review button is hidden first and then shown if there are program goals. The later check
    // shows it again whenever any row exists, so it ends up visible exactly when the list is
    // non-empty.
    binding.reviewGoalsButton.setVisibility(View.GONE);
    if (response.programGoals != null && !response.programGoals.isEmpty()) {
      binding.reviewGoalsButton.setVisibility(View.VISIBLE);
      // Padding is cleared only when program goals are present. A list with clinical goals alone
      // keeps the padding from the layout.
      binding.clinicalGoalsListView.setPadding(0, 0, 0, 0);

      ListEntry goalsForThisWeekEntry = new ListEntry();
      goalsForThisWeekEntry.headerString = getString(R.string.goals_for_this_week);
      listEntries.add(goalsForThisWeekEntry);


      for (ProgramGoal progGoal : response.programGoals) {
        ListEntry progEntry = new ListEntry();
        progEntry.programGoal = progGoal;
        listEntries.add(progEntry);
      }

    }

    Adapter adapter = new Adapter(this, listEntries);
    binding.clinicalGoalsListView.setAdapter(adapter);
    if (!listEntries.isEmpty()) {
      binding.reviewGoalsButton.setVisibility(View.VISIBLE);
    }

    boolean isEmpty = listEntries.size() == 0;
    binding.noClinicalGoalsLeftAlign.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
  }

  /**
   * The throbber appears after a delay. clinicalGoalsHandler receives the clinical_goals response
   * and hides it again.
   */
  private void getClinicalGoals() {
    binding.throbber.throbber.setVisibleWithDelay();
    SAHTTPRequest<ClinicalGoalsResponse> r = new SAHTTPRequest<>("clinical_goals", null, clinicalGoalsHandler, 1, ClinicalGoalsResponse.class, app);
  }

  /**
   * Both containers are hidden until the fetch succeeds; clinicalGoalsHandler then shows the
   * clinical container.
   */
  private void setupClinical() {
    binding.clinicalGoalsContainer.setVisibility(View.GONE);
    binding.loggingGoalsContainer.setVisibility(View.GONE);

    getClinicalGoals();
  }

  /**
   * Any change in any of the four radio groups saves all four values together.
   */
  private RadioGroup.OnCheckedChangeListener loggingGoalsChangeHandler = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      saveLoggingGoals();
    }
  };

  /**
   * The logging container is shown at once, before the fetch finishes; the radio buttons are
   * filled in when it does.
   */
  private void setupLogging() {
    binding.clinicalGoalsContainer.setVisibility(View.GONE);
    binding.loggingGoalsContainer.setVisibility(View.VISIBLE);

    getLoggingGoals();
  }

  /**
   * Selects the button whose tag is the goal number as a string, e.g. goal 2 selects the button
   * tagged "2". A null goal, or a number with no matching button, leaves the group as it is.
   */
  private void setLoggingGoal(Integer goal, RadioGroup group) {
    if (goal == null) {
      return;
    }
    RadioButton optRadioButton = group.findViewWithTag(Integer.toString(goal));
    if (optRadioButton != null) {
      optRadioButton.setChecked(true);
    }
  }

  private Integer checkedTag(RadioGroup radioGroup) {
    View view = null;
    // The checked id is looked up through the activity rather than the group. The button's tag
    // must be a numeric String, or valueOf throws.
    view = this.findViewById(radioGroup.getCheckedRadioButtonId());
    if (view == null) {
      return 3; // unanswered
    }
    return Integer.valueOf((String) view.getTag());
  }

  /**
   * Listeners are detached while the saved values are applied, so filling in the radio buttons
   * does not trigger saveLoggingGoals and write the same values straight back. They are attached
   * again afterwards, so from then on only user changes are saved.
   */
  private void setLoggingGoalValues(LoggingGoals goals) {
    if (goals == null) {
      return;
    }

    binding.weekdayMainMealOpts.setOnCheckedChangeListener(null);
    binding.weekdaySnackOpts.setOnCheckedChangeListener(null);
    binding.weekendMainMealOpts.setOnCheckedChangeListener(null);
    binding.weekendSnackOpts.setOnCheckedChangeListener(null);

    setLoggingGoal(goals.weekdayMainMeals, binding.weekdayMainMealOpts);
    setLoggingGoal(goals.weekdaySnacks, binding.weekdaySnackOpts);
    setLoggingGoal(goals.weekendMainMeals, binding.weekendMainMealOpts);
    setLoggingGoal(goals.weekendSnacks, binding.weekendSnackOpts);

    binding.weekdayMainMealOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
    binding.weekdaySnackOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
    binding.weekendMainMealOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
    binding.weekendSnackOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
  }

  private void getLoggingGoals() {
    binding.throbber.throbber.setVisibleWithDelay();
    // The throbber is hidden whatever comes back. A null result leaves the radio groups unset and
    // their listeners unattached.
    new LoggingGoalsHelper(this).fetchAsync(new LoggingGoalsHelper.LoggingGoalsFetchListener() {
      @Override
      public void onLoggingGoalsFetched(LoggingGoals goals) {
        binding.throbber.throbber.setVisibility(View.GONE);
        setLoggingGoalValues(goals);
      }
    });
  }

  /**
   * Builds a complete LoggingGoals from the current checks, sending the fallback value 3 for any
   * group with nothing checked. A failed save only shows a toast; the radio buttons are not rolled
   * back.
   */
  private void saveLoggingGoals() {
    LoggingGoals goals = new LoggingGoals();
    goals.weekdayMainMeals = checkedTag(binding.weekdayMainMealOpts);
    goals.weekdaySnacks = checkedTag(binding.weekdaySnackOpts);
    goals.weekendMainMeals = checkedTag(binding.weekendMainMealOpts);
    goals.weekendSnacks = checkedTag(binding.weekendSnackOpts);

    new LoggingGoalsHelper(this).saveLoggingGoals(goals, new LoggingGoalsHelper.LoggingGoalsSaveListener() {
      @Override
      public void onLoggingGoalsSaved(boolean success) {
        if (!success) {
          Toast.makeText(ManageGoals.this, ManageGoals.this.getString(R.string.failed_to_save), Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The pop transition is applied only when the screen was opened as a pushed screen, matching
    // the hidden nav bar set in onCreate.
    if (Boolean.TRUE.equals(behaveAsPushed)) {
      transitionPopHorizontal();
    }
  }
}
