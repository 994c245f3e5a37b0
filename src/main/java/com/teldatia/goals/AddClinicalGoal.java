/*
 * Runs the screen that creates a clinical goal or, when a goal arrives as JSON in the
 * goalToEditJSON extra, edits or deletes that goal. The form has three step panels (name and
 * description, calendar days, reminder time), and a radio group switches between them. onCreate
 * builds the calendar before setupGoalEdit fills it, and selectedDates is the one set shared by
 * the calendar listener, validate and doAddSave. Add and save both pass through validate and then
 * doAddSave, which posts one JSON request. Each response handler hides the throbber and offers a
 * retry on failure; on success it resets alarms and finishes with result code 3 and a JSON extra
 * describing the change.
 */
package com.teldatia.goals;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.AddClinicalGoalBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;
import com.teldatia.util.analytics.RRAnalytics;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AddClinicalGoal extends RRNoDrawActivity  {
    private AddClinicalGoalBinding binding;

    /**
     * Created in setupCalendar, so it must exist before setupGoalEdit marks the goal's saved dates
     * on it.
     */
    private SACaldroidFragment caldroidFragment;
    /**
     * Null in add mode. Whether it is null decides the analytics labels, the back transition, and
     * whether doAddSave sends a save or an add request.
     */
    ClinicalGoal goalToEdit;

    /**
     * Optional extra; when absent the screen stays in add mode and shows the template list.
     */
    @InjectExtra(value="goalToEditJSON",optional = true) protected String goalToEditJSON;

    /**
     * Handles the reply to delete_clinical_goal. A failure offers a retry that calls
     * deleteEditGoal again. Success returns the deleted goal's ref under "deletedRef" with result
     * code 3.
     */
    private SAHTTPDelegate<EmptyResponse> deleteHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override public void requestFailed(FailureType failureType, String errorDescCode, int responseCode, HashMap<String, Object> context) {
            binding.throbber.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(AddClinicalGoal.this, () -> deleteEditGoal()).show();
        }
        @Override public void requestSuccess(EmptyResponse shouldBeNull, int responseCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            Intent newGoal = new Intent();
            newGoal.putExtra("deletedRef", goalToEdit.ref);
            setResult(3, newGoal);
            app.resetAlarms();
            finish();
            transitionPopHorizontal();
        }
    };

    /**
     * Handles the reply to save_clinical_goal. The reply body carries nothing, so success returns
     * goalToEdit, which doAddSave rebuilt from the request it sent, as "editedGoalJSON". A failure
     * retries through saveEditGoal, which validates again first.
     */
    private SAHTTPDelegate<EmptyResponse> saveHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override public void requestFailed(FailureType failureType, String errorDescCode, int responseCode, HashMap<String, Object> context) {
            RRAnalytics.event(screenName(), "Failed", "EditGoalServerResponse", RRAnalytics.serverError(failureType, errorDescCode), "CaFeza3p");
            binding.throbber.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(AddClinicalGoal.this, () -> saveEditGoal()).show();
        }
        @Override public void requestSuccess(EmptyResponse shouldBeNull, int responseCode) {
            RRAnalytics.event(screenName(), "Success", "ClinicalGoalEdited", "Mngahr6f");
            binding.throbber.throbber.setVisibility(View.GONE);
            Intent newGoal = new Intent();
            newGoal.putExtra("editedGoalJSON", new SAMapper().toJSON(goalToEdit));
            setResult(3, newGoal);
            app.resetAlarms();
            finish();
            transitionPopHorizontal();
        }
    };

    /**
     * Handles the reply to add_clinical_goal. Success returns the server's ClinicalGoalsResponse
     * re-serialised as "clinicalGoalsJSON" and closes with the vertical pop used for new goals,
     * where the edit handlers use the horizontal one.
     */
    private SAHTTPDelegate<ClinicalGoalsResponse> addGoalHandler = new SAHTTPDelegate<ClinicalGoalsResponse>() {
        @Override public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorDescCode, int responseCode, HashMap<String, Object> context) {
            RRAnalytics.event(screenName(), "Failed", "AddGoalServerResponse", RRAnalytics.serverError(failureType, errorDescCode), "Fhei1zei");
            binding.throbber.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(AddClinicalGoal.this, () -> add()).show();
        }

        @Override public void requestSuccess(ClinicalGoalsResponse response, int responseCode) {
            RRAnalytics.event(screenName(), "Success", "ClinicalGoalAdded", "Rhoo2ieJ");
            binding.throbber.throbber.setVisibility(View.GONE);
            Intent newGoal = new Intent();
            newGoal.putExtra("clinicalGoalsJSON", new SAMapper().toJSON(response));
            setResult(3, newGoal);
            app.resetAlarms();
            finish();
            transitionPopVertical();
        }
    };

    /**
     * Entry point for the add buttons and the add retry dialog. Nothing is sent unless validate
     * passes.
     */
    private void add() {
        if(!validate()) return;
        doAddSave();
    }

    /**
     * Sends only the goal's ref, so it needs goalToEdit to be set (edit mode). The throbber stays
     * visible until deleteHandler hides it.
     */
    private void deleteEditGoal() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("ref", goalToEdit.ref);
        new SAHTTPRequest<>("delete_clinical_goal", node, deleteHandler, 1, EmptyResponse.class, app);
    }

    /**
     * Replaces the inherited registration with a listener that consumes every touch, so taps
     * cannot reach the form behind the visible throbber while a request runs.
     */
    @Override protected void registerThrobber(View throbberView) {
        throbberView.setOnTouchListener((v, event) -> true);
    }

    /**
     * Both edit fields are cleared of the soft keyboard because either may hold focus when the
     * panel changes.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.goalNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.goalDescriptionEdit.getWindowToken(), 0);
    }

    /**
     * Same path as add; doAddSave picks the save request because goalToEdit is set.
     */
    private void saveEditGoal() {
        if(!validate()) return;
        doAddSave();
    }

    /**
     * Hides all three panels, shows the one whose radio id matches, then checks that radio button.
     * When the button was not already checked (as when validate jumps to a step), checking it
     * makes the group listener set in onCreate run this method once more, which logs a second
     * analytics event.
     */
    private void setSelectedStep(int whichStep) {
        hideKeyboard();
        binding.step1Container.setVisibility(View.GONE);
        binding.step2Container.setVisibility(View.GONE);
        binding.step3Container.setVisibility(View.GONE);
        if(whichStep== R.id.stepsSelector_1) {
            RRAnalytics.event(screenName(), "ClickedButton", goalToEdit == null ? "Step1" : "Details", "EhThai6U");
            binding.step1Container.setVisibility(View.VISIBLE);
        }
        else if(whichStep== R.id.stepsSelector_2)  {
            RRAnalytics.event(screenName(), "ClickedButton", goalToEdit == null ? "Step2" : "Days",  "Fo7Ohnei");
            binding.step2Container.setVisibility(View.VISIBLE);
        }
        else if(whichStep== R.id.stepsSelector_3) {
            RRAnalytics.event(screenName(), "ClickedButton", goalToEdit == null ? "Step3" : "Reminders", "OephahY1");
            binding.step3Container.setVisibility(View.VISIBLE);
        }
        ((RadioButton)binding.stepsSelector.findViewById(whichStep)).setChecked(true);
    }

    private void setupCalendar() {
        caldroidFragment = new SACaldroidFragment();
        // Setup arguments
        Bundle args = new Bundle();
        // Setup current month
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added. For a current month of March, MONTH
        // gives 2 and the fragment receives 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        caldroidFragment.setArguments(args);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar, caldroidFragment);
        t.commit();
        // Each tap toggles the day: if the Date is already in selectedDates it is removed and its
        // colours cleared, otherwise it is added and shaded. refreshView is needed for either
        // change to show.
        caldroidFragment.setCaldroidListener(new CaldroidListener() {
            @Override public void onSelectDate(Date date, View view) {
                if(selectedDates.contains(date)) {
                    RRAnalytics.event(screenName(), "Deleted", "Date", "Mes2AiNg");
                    selectedDates.remove(date);
                    caldroidFragment.removeBackgroundResourceForDate(date);
                    caldroidFragment.removeTextColorForDate(date);
                }
                else {
                    RRAnalytics.event(screenName(), "Selected", "Date",  "Ihng1UiR");
                    selectedDates.add(date);
                    caldroidFragment.setBackgroundDrawableForDate(
                            new ColorDrawable(getResources().getColor(R.color.all_green)), date);
                    caldroidFragment.setTextColorForDate(R.color.primary_background_color, date);
                }
                caldroidFragment.refreshView();
            }
        });
    }

    /**
     * Fills the form from the goal being edited, swaps the add button for the delete/save bar and
     * renames the step tabs. It relies on setupCalendar having already created caldroidFragment.
     */
    private void setupGoalEdit() {
        goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(goalToEditJSON, ClinicalGoal.class);
        binding.goalNameEdit.setText(goalToEdit.name);
        binding.goalDescriptionEdit.setText(goalToEdit.description);
        // Converts 7 dp to pixels, rounding to nearest. At density 2.0 this is 14 + 0.5 = 14.5,
        // truncated to 14 px.
        int spaceBetweenStepsItems = (int)(7 * getResources().getDisplayMetrics().density + 0.5f);
        changeTitle(getString(R.string.modify));
        binding.stepsSelector.setPadding(spaceBetweenStepsItems, 0, spaceBetweenStepsItems, 0);
        // A stored time such as "08:30" splits into hour 8 and minute 30 and turns reminders on. A
        // null value or one without a colon turns reminders off and leaves the picker hidden at
        // 10:00.
        if(goalToEdit.remindersTime != null && goalToEdit.remindersTime.contains(":")) {
            binding.enableRemindersYesNoYes.setChecked(true);
            String[] remindersTime = goalToEdit.remindersTime.split(":");
            binding.reminderTimePicker.setCurrentHour(Integer.parseInt(remindersTime[0]));
            binding.reminderTimePicker.setCurrentMinute(Integer.parseInt(remindersTime[1]));
        }
        else {
            binding.enableRemindersYesNoNo.setChecked(true);
            binding.reminderTimePicker.setCurrentHour(10);
            binding.reminderTimePicker.setCurrentMinute(0);
            binding.reminderTimePicker.setVisibility(View.GONE);
        }

        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Saved "yyyy-MM-dd" strings are parsed back into Dates and shaded. Flavours that do not
        // schedule goals skip this, so selectedDates stays empty for them.
        if(!FlavorHelper.isFlavorDontScheduleGoals() && goalToEdit.dates != null) {
            for(String d : goalToEdit.dates) {
                Date date = fmt.parseDateTime(d).toDate();
                selectedDates.add(date);
                caldroidFragment.setBackgroundDrawableForDate(
                        new ColorDrawable(getResources().getColor(R.color.green_text_color)), date);
                caldroidFragment.setTextColorForDate(R.color.primary_background_color, date);
            }
        }

        binding.stepsSelector1.setText(getString(R.string.goal_steps_details));
        binding.stepsSelector2.setText(getString(R.string.goal_steps_days));
        binding.stepsSelector3.setText(getString(R.string.goal_steps_reminders));

        binding.editNavBar.setVisibility(View.VISIBLE);
        binding.addButton.setVisibility(View.GONE);

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Delete", "Fazo8qui");
                deleteEditGoal();
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Feku6Oow");
                saveEditGoal();
            }
        });
    }

    /**
     * Request code 3454 is sent, but onActivityResult reacts to any result that carries
     * "templateJSON".
     */
    private void useTemplate() {
        RRAnalytics.event(screenName(), "Opened", "SelectGoalTemplate", "Fah1eg3e");
        startActivityForResult(new Intent(this, GoalTemplateCategories.class), 3454);
        transitionPushHorizontal();
    }

    /**
     * A one-row list whose only row is the "use a template" entry.
     */
    private static class GoalArrayAdapter extends ArrayAdapter<String> {
        private final Context context;

        GoalArrayAdapter(Context context, String[] values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
        }

        /**
         * Ignores position and the item's value. Every row shows the template label with an empty
         * right-hand text, and a recycled convertView is reused instead of inflating a new one.
         */
        @Override @NotNull public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = (convertView == null) ? inflater.inflate(R.layout.coping_tactic_show_conditions_tapper, parent, false) : convertView;

            // get the RHS of the row (the text on the right side)
            TextView rhs = view.findViewWithTag("rhs");
            // get the LHS of the row (the text of the left side)
            TextView lhs = view.findViewWithTag("left");

            rhs.setText("");
            lhs.setText(context.getString(R.string.use_a_template));
            return view;
        }
    }

    /**
     * Checks in order: name, description, then days. Each failure marks the problem, jumps to the
     * panel holding it and returns false, so only the first problem is reported.
     */
    private boolean validate() {
        if(binding.goalNameEdit.getText().toString().trim().length() == 0) {
            RRAnalytics.event(screenName(), "ValidationFailed", "GoalNameEmpty", "NhaFa9ai");
            binding.goalNameEdit.setError(getString(R.string.missing_goal_name));
            setSelectedStep(R.id.stepsSelector_1);
            binding.goalNameEdit.requestFocus();
            return false;
        }
        if(binding.goalDescriptionEdit.getText().toString().trim().length() == 0) {
            RRAnalytics.event(screenName(), "ValidationFailed", "GoalDescriptionEmpty", "KR6deejo");
            binding.goalDescriptionEdit.setError(getString(R.string.missing_goal_description));
            setSelectedStep(R.id.stepsSelector_1);
            binding.goalDescriptionEdit.requestFocus();
            return false;
        }

        // Goals in this flavour have no days, so the date checks do not apply.
        if(FlavorHelper.isFlavorDontScheduleGoals()) return true;

        if(selectedDates.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoDatesSelected", "Nihe1Ohy");
            Toast.makeText(this, getString(R.string.no_days_selected), Toast.LENGTH_SHORT).show();
            setSelectedStep(R.id.stepsSelector_2);
            return false;
        }
        // Dates are compared as zero-padded "yyyy-MM-dd" strings, whose character order matches
        // calendar order. Any day before today's string counts as past, and today itself passes.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
        String today = fmt.print(new DateTime());
        int inPast = 0;
        for(Date d : selectedDates) {
            if(fmt.print(new DateTime(d)).compareTo(today) < 0) inPast++;
        }
        // With three selected days of which two come before today, inPast is 2, so the plural
        // message is shown with 2 formatted into it.
        if(inPast > 0) {
            if(inPast == 1) RRAnalytics.event(screenName(), "ValidationFailed", "OneDateIsInThePast",  "BaeYai8p");
            else RRAnalytics.event(screenName(), "ValidationFailed", "DatesAreInThePast",  "tNah8Phu");
            Toast.makeText(
                    this,
                    inPast == 1 ? getString(R.string.one_date_in_past) : String.format(getString(R.string.x_dates_in_the_past), inPast),
                    Toast.LENGTH_SHORT).show();
            setSelectedStep(R.id.stepsSelector_2);
            return false;
        }
        return true;
    }

    /**
     * Builds the request body from the current form: trimmed name and description, the selected
     * days as "yyyy-MM-dd" strings, and reminders_time only when reminders are on. Callers must
     * run validate first.
     */
    void doAddSave() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

        ObjectMapper om = SAMapper.objectMapperInstance();
        ObjectNode node = om.createObjectNode();
        node.put("name", binding.goalNameEdit.getText().toString().trim());
        node.put("description", binding.goalDescriptionEdit.getText().toString().trim());
        ArrayNode daysArray = om.createArrayNode();
        // selectedDates is a HashSet, so the order of the days in the array is not defined.
        for(Date d : selectedDates) {
            daysArray.add(fmt.print(new DateTime(d)));
        }
        // Adds one entry formatted from the largest possible Date, so the dates array is never
        // empty even though these flavours select no days.
        if(FlavorHelper.isFlavorDontScheduleGoals()) {
            daysArray.add(fmt.print(new DateTime(new Date(Long.MAX_VALUE))));
        }
        node.put("dates", daysArray);
        // Locale.US with %02d pads each part to two digits: hour 9 and minute 5 give "09:05", the
        // same form setupGoalEdit splits on ":".
        if(binding.enableRemindersYesNo.getCheckedRadioButtonId() == R.id.enableRemindersYesNo_Yes) {
            node.put("reminders_time", String.format(Locale.US, "%02d:%02d", binding.reminderTimePicker.getCurrentHour(), binding.reminderTimePicker.getCurrentMinute()));
        }
        // goalToEdit is replaced by the goal parsed from the node being sent, so saveHandler can
        // return the saved values without a server reply body.
        if(goalToEdit != null) {
            node.put("ref", goalToEdit.ref);
            goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(node.toString(), ClinicalGoal.class);
            new SAHTTPRequest<>("save_clinical_goal", node, saveHandler, 1, EmptyResponse.class, app);
        }
        else {
            new SAHTTPRequest<>("add_clinical_goal", node, addGoalHandler, 1, ClinicalGoalsResponse.class, app);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without template JSON (for example a cancelled picker) change nothing. A chosen
        // template only overwrites the name and description fields.
        if(data == null || !data.hasExtra("templateJSON")) return;
        GoalTemplateCategoriesResponse.CategoryOrTemplate template =
                new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate>().fromJSON(data.getStringExtra("templateJSON"), GoalTemplateCategoriesResponse.CategoryOrTemplate.class);
        binding.goalNameEdit.setText(template.name);
        binding.goalDescriptionEdit.setText(template.description);
    }

    /**
     * The pop direction matches how the screen was opened: vertical for a new goal, horizontal for
     * an edit, as in the success handlers.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        RRAnalytics.event(screenName(), "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "FhReiBi9");
        if(goalToEdit == null) transitionPopVertical(); else transitionPopHorizontal();
    }

    /**
     * Days the user has picked. The calendar listener and setupGoalEdit fill it; validate and
     * doAddSave read it.
     */
    Set<Date> selectedDates = new HashSet<>();
    /**
     * The order matters. The calendar must exist before setupGoalEdit shades dates, and the step
     * is selected before the group listener is attached so the first selection does not pass
     * through it.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = AddClinicalGoalBinding.inflate(getLayoutInflater())).getRoot());
        registerThrobber(binding.throbber.throbber);
        setupActivity(getString(R.string.add_goal));

        setupCalendar();
        setSelectedStep(R.id.stepsSelector_1);

        // Edit mode hides the template list because templates only prefill a new goal.
        if(goalToEditJSON != null) {
            setupGoalEdit();
            binding.useTemplateListButton.setVisibility(View.GONE);
        }
        else {
            binding.reminderTimePicker.setCurrentHour(10);
            binding.reminderTimePicker.setCurrentMinute(0);
            binding.editNavBar.setVisibility(View.GONE);
        }

        binding.stepsSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setSelectedStep(i);
            }
        });

        // The reminder time picker is shown only while "Yes" is checked; doAddSave reads the same
        // checked id.
        binding.enableRemindersYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int i) {
                boolean radioSelectionIsEnabled = i==R.id.enableRemindersYesNo_Yes;
                RRAnalytics.event(screenName(),  "Toggled", radioSelectionIsEnabled ? "RemindersOn" : "RemindersOff", "Foimu0uY");
                binding.reminderTimePicker.setVisibility(radioSelectionIsEnabled ? View.VISIBLE : View.GONE);
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Add", "Cit6Ieg7");
                add();
            }
        });

        // The single value is a placeholder row; GoalArrayAdapter never displays it.
        String[] values = new String[] { "UseTemplate" };
        GoalArrayAdapter adapter = new GoalArrayAdapter(this, values);
        binding.useTemplateListButton.setAdapter(adapter);
        /// set the list's first cell to be a "Use a template" line
        binding.useTemplateListButton.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override public void onSingleItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                RRAnalytics.event(screenName(), "ClickedButton", "UseTemplate", "Fhai7Nii");
                useTemplate();
            }
        });

        // This flavour hides the template list and the step tabs and shows a quick-add button only
        // for new goals. goalToEdit has already been set by setupGoalEdit at this point, so the
        // null check reflects the mode.
        if(FlavorHelper.isFlavorPreferEditClinicalGoalAtEnd()) {
            binding.useTemplateListButton.setVisibility(View.GONE);
            binding.stepsContainer.setVisibility(View.GONE);
            if(goalToEdit == null) {
                binding.quickAddButton.setVisibility(View.VISIBLE);
            }
            binding.quickAddButton.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View v) {
                    add();
                }
            });
        }
    }
}
