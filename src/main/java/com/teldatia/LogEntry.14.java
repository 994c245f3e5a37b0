package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.helpers.MealNames;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.bariatric.BariatricStage;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logentry.LogEntryEventBus;
import com.teldatia.photosofmeals.TakeMealPhotoHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.ImeEditText;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogEntry extends RRNoDrawActivity
                      implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
                                 SyncWithServer.SyncDelegateActivity,
                                 HasLogEntryEventBus {
	private static int REQUEST_CODE_MEAL_HISTORY;
	
	@InjectExtra(optional=true, value="bariatricSelectedMealPlanJSON")
	protected String bariatricSelectedMealPlanJSON;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected TextView mealPlan;
    private LogEntryEventBus mLogEntryBus;
    protected RadioGroup whichMealOpts;
    protected ViewGroup whoWithContainer;
    protected ViewGroup arfidPhySenContainer;
    protected ImeEditText foodAndDrink;
    protected View whichMealSection;
    private TakeMealPhotoHandler mTakeMealPhotoHandler;
	private Meal editMeal;
    private boolean hasClickedSubmit = false;
    private Handler mDelayHandler = new Handler();
	MealPlan mealPlanData;
	@InjectExtra("FeelingsOnly")
	protected Boolean feelingsOnly;

	@InjectExtra(optional=true, value="BehaviorsOnly")
	protected Boolean behaviorsOnly;

	@InjectExtra(optional=true, value="DigestiveSymptomsOnly")
	protected Boolean digestiveSymptomsOnly;

    @InjectExtra(optional=true, value="entryDate")
    protected Date entryDate;

    private static int ATTACH_SLEEP_TRACKING_LOG_REQUEST;
    private boolean mAskDidMeetMealPlanQuestion = false;

    @SuppressLint("SwitchIntDef")
	public void configureMealPlannerSections() {
		if(getBariatricSurgeryHelper().showBariatricInfo()) {
			if(bariatricSelectedMealPlanJSON != null) {
				// A plan passed in by the caller wins over the current stage; blank plan text
				// leaves the section as it was.
				BariatricStage.BariatricMealPlanEntry entry = new SAMapper<BariatricStage.BariatricMealPlanEntry>().fromJSON(bariatricSelectedMealPlanJSON, BariatricStage.BariatricMealPlanEntry.class);
				String planText = entry.planText;
				if(planText != null && !planText.trim().isEmpty()) {
					setVisibleMealPlanSection(true);
					mealPlan.setText(planText);
				}
			}
			else {
				// With no plan passed in, the section is filled later by the callback, once the
				// current stage is delivered.
				getBariatricSurgeryHelper().getCurrentBariatricStage()
						.observe(this, this::_lambda$configureMealPlannerSections$0);
			}
			return;
		}
		if(mealPlanData == null)
			return;
        if(feelingsOnly || behaviorsOnly || digestiveSymptomsOnly)
            return;

        if(whichMealOpts == null)
            return;

        if(whichMealSection == null)
            return;

		// Only INVISIBLE stops here; a GONE section falls through to the lookup.
		if(whichMealSection.getVisibility() == View.INVISIBLE)
			return;

        if(whichMealOpts.getVisibility() == View.INVISIBLE)
            return;

        String mealName = selectedRadioText(whichMealOpts);

        if(mealName.isEmpty())
        	return;

        Date date = getEntryDate();

        // The weekday comes from the device's default time zone and calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        ArrayList<MealPlan.Meal> mealPlanMeals = null;
        // German and Danish use their own day lists with no fallback to the default list; if that
        // list is null or empty the method returns.
        boolean isGerman = Locale.getDefault().getLanguage().equals("de");
        if(isGerman) {
            switch (day) {
                case Calendar.MONDAY:
                    mealPlanMeals = mealPlanData.monday_de;
                    break;
                case Calendar.TUESDAY:
                    mealPlanMeals = mealPlanData.tuesday_de;
                    break;
                case Calendar.WEDNESDAY:
                    mealPlanMeals = mealPlanData.wednesday_de;
                    break;
                case Calendar.THURSDAY:
                    mealPlanMeals = mealPlanData.thursday_de;
                    break;
                case Calendar.FRIDAY:
                    mealPlanMeals = mealPlanData.friday_de;
                    break;
                case Calendar.SATURDAY:
                    mealPlanMeals = mealPlanData.saturday_de;
                    break;
                case Calendar.SUNDAY:
                    mealPlanMeals = mealPlanData.sunday_de;
                    break;
                }
        }
        else if(Locale.getDefault().getLanguage().equals("da")) {
            switch (day) {
                case Calendar.MONDAY:
                    mealPlanMeals = mealPlanData.monday_da;
                    break;
                case Calendar.TUESDAY:
                    mealPlanMeals = mealPlanData.tuesday_da;
                    break;
                case Calendar.WEDNESDAY:
                    mealPlanMeals = mealPlanData.wednesday_da;
                    break;
                case Calendar.THURSDAY:
                    mealPlanMeals = mealPlanData.thursday_da;
                    break;
                case Calendar.FRIDAY:
                    mealPlanMeals = mealPlanData.friday_da;
                    break;
                case Calendar.SATURDAY:
                    mealPlanMeals = mealPlanData.saturday_da;
                    break;
                case Calendar.SUNDAY:
                    mealPlanMeals = mealPlanData.sunday_da;
                    break;
            }

        }
        else {
            switch (day) {
                case Calendar.MONDAY:
                    mealPlanMeals = mealPlanData.monday;
                    break;
                case Calendar.TUESDAY:
                    mealPlanMeals = mealPlanData.tuesday;
                    break;
                case Calendar.WEDNESDAY:
                    mealPlanMeals = mealPlanData.wednesday;
                    break;
                case Calendar.THURSDAY:
                    mealPlanMeals = mealPlanData.thursday;
                    break;
                case Calendar.FRIDAY:
                    mealPlanMeals = mealPlanData.friday;
                    break;
                case Calendar.SATURDAY:
                    mealPlanMeals = mealPlanData.saturday;
                    break;
                case Calendar.SUNDAY:
                    mealPlanMeals = mealPlanData.sunday;
                    break;
            }
        }

        if(mealPlanMeals == null || mealPlanMeals.size() == 0)
            return;

        String textToDisplay = null;

        for(MealPlan.Meal meal : mealPlanMeals) {
        	String mealPlanMealName = meal.mealName;
        	// Plan meals are named by a token such as "_meal_name_2", which resolves to
        	// mealName2(). Only suffixes 0 to 5 map to a name; any other suffix is never matched.
        	if(mealPlanMealName != null && mealPlanMealName.startsWith("_meal_name_")) {
        		String mealNumber = meal.mealName.replace("_meal_name_", "");
        		MealNames mealNames = new MealNames(this);
        		String nameOfMeal = null;
				switch (mealNumber) {
					case "0":
						nameOfMeal = mealNames.mealName0();
						break;
					case "1":
						nameOfMeal = mealNames.mealName1();
						break;
					case "2":
						nameOfMeal = mealNames.mealName2();
						break;
					case "3":
						nameOfMeal = mealNames.mealName3();
						break;
					case "4":
						nameOfMeal = mealNames.mealName4();
						break;
					case "5":
						nameOfMeal = mealNames.mealName5();
						break;
				}

        		// The first plan meal whose resolved name equals the selected radio text wins.
        		if(nameOfMeal != null && nameOfMeal.equals(mealName)) {
        			textToDisplay = formatMealPlan(meal);
        			break;
				}
			}
		}

		// With no plan text, hide the plan. Unless the meet-plan question was asked, and except on
		// Nourishly, show meal size in place of the did-you-meet-plan question.
		if(textToDisplay == null|| textToDisplay.trim().length() == 0) {
			setVisibleMealPlanSection(false);
            if(!mAskDidMeetMealPlanQuestion && !FlavorHelper.isNourishly()) {
                setVisibleDidMeetMealPlan(false);
                setVisibleMealSizeSection(true);
            }

			return;
		}

        setVisibleMealPlanSection(true);
		mealPlan.setText(textToDisplay);

        // These two sections toggle in the opposite way to the no-text case above.
        if(!FlavorHelper.isNourishly()) {
            setVisibleDidMeetMealPlan(true);
            setVisibleMealSizeSection(false);
        }
	}

	public void editSyncFailed() {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setCancelable(true);
		adb.setMessage(R.string.failed_to_complete_the_edit_please);
		adb.setTitle(R.string.hmmm);
		adb.setPositiveButton(R.string.ok, null);
		safeShowDialog(adb.create());
	}

    /**
     * Every child must be a CheckBox or the cast throws. The label text of each ticked box is
     * stored, not an id, and an empty list is serialized when none are ticked.
     */
    protected String getARFIDPhySensations() {
        ArrayList<String> arfidPhySenCopingTacticIDs = new ArrayList<>();

        for(int i = 0;i < arfidPhySenContainer.getChildCount();i++) {
            CheckBox copingTacticCheckBox = (CheckBox) arfidPhySenContainer.getChildAt(i);
            if (copingTacticCheckBox.isChecked()) {
                arfidPhySenCopingTacticIDs.add(copingTacticCheckBox.getText().toString());
            }
        }

        return new SAMapper<ArrayList<String>>().toJSON(arfidPhySenCopingTacticIDs);
    }

    /**
     * Same rules as getARFIDPhySensations: CheckBox children only, and ticked labels are stored.
     */
    protected String getARFIDWhoWith() {
        ArrayList<String> arfidWhoWithTacticIDs = new ArrayList<>();

        for(int i = 0;i < whoWithContainer.getChildCount();i++) {
            CheckBox copingTacticCheckBox = (CheckBox) whoWithContainer.getChildAt(i);
            if (copingTacticCheckBox.isChecked()) {
                arfidWhoWithTacticIDs.add(copingTacticCheckBox.getText().toString());
            }
        }

        return  new SAMapper<ArrayList<String>>().toJSON(arfidWhoWithTacticIDs);
    }

    /**
     * Created on first use, so every caller shares one bus for the life of the activity.
     */
    @Override
    public LogEntryEventBus getEventBus() {
        if(mLogEntryBus == null)
            mLogEntryBus = new LogEntryEventBus();

        return mLogEntryBus;
    }

    /**
     * Null, INVISIBLE and GONE all count as hidden.
     */
    protected boolean isSectionVisible(View vg) {
        if(vg == null)
            return false;

        if(vg.getVisibility() != View.VISIBLE)
            return false;

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A meal-history result only fills the food field and returns before the photo handler
        // sees it.
        if(requestCode == REQUEST_CODE_MEAL_HISTORY) {
            if(data != null && data.hasExtra("food_and_drink")) {
                foodAndDrink.setText(data.getStringExtra("food_and_drink"));
            }

            return;
        }

        if(requestCode == ATTACH_SLEEP_TRACKING_LOG_REQUEST) {
            // There is no return here, so the checks below still run for this result.
            app.syncWithServer(this::_lambda$onActivityResult$1);
        }

        if (requestCode == 876) {
            // The keyboard may pop up after coming back; close it now and once more shortly after.
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            }, 100);
            hideKeyboard();
            return;
        }

        // The photo handler is given every result that reaches this point, including the 78 and
        // invite cases below.
        if(mTakeMealPhotoHandler != null)
            mTakeMealPhotoHandler.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 78 && resultCode == 89){
            Intent intent = new Intent(this, EDEQ.class);
            intent.putExtra("forResearchStudy", true);
            intent.putExtra("researchStudyShowPopupAlert", true);
            startActivity(intent);
            transitionPushVertical();
            return;
        }

        // Only the invite check needs the result data, so a null intent ends here.
        if(data == null)
            return;

        if(data.getBooleanExtra("showInvite", false)) {
            Intent cfleIntent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS));
            cfleIntent.putExtra("auto_invite", true);
            startActivity(cfleIntent);
        }
    }

    @Override
    public void onBackPressed() {
        if(binding.moreFeelingsScrollView.getVisibility() == View.VISIBLE) {
            binding.moreFeelingsScrollView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            // Ticks made on the more-feelings view are carried back, so closing it with Back does
            // not drop them.
            moveAnyMoreFeelingTicksToMainScreen();
            return;
        }

        if(binding.moreBehaviorsScrollView.getVisibility() == View.VISIBLE) {
            binding.moreBehaviorsScrollView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            return;
        }

        if(!hasClickedSubmit && hasSpentSignificantEffort() && editMeal == null) {
            new ButtonBottomSheetFragment.Builder(this)
                .setButtonNames(new int[]{R.string.leave_without_submitting})
                .setHasCancelButton(true)
                .setOnButtonClickedListener(this::_lambda$onBackPressed$17)
                .show();
        }else {
            super.onBackPressed();
            transitionPopVertical();
        }

    }
}
