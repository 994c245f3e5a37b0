/*
 * Plans an enjoyable activity, or edits or deletes an existing one. The result is posted to the
 * server, and the returned activity list goes back to the hosting dialog. When an activity to edit
 * arrives in the child arguments, onViewCreated prefills the form from it, a delete menu appears,
 * and the save request carries that activity's ref. The form reveals itself step by step. Choosing
 * a "when" option, directly or through the date/time picker, reaches onDateTimeSelected, which
 * shows the enjoyment and obstacles questions. Answering yes to obstacles opens the two obstacle
 * text sections. onResume rebuilds these visibilities from the radio groups' checked state and
 * then attaches their listeners.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentAddEnjoyableActivityBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class AddEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    /**
     * Shared by every instance. It formats the picked time for the date button, for example 3:05
     * PM; the locale is fixed when the class loads.
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    private FragmentAddEnjoyableActivityBinding binding;
    /**
     * Created in onViewCreated and read by onResume's listeners, the save request and the date
     * button. It holds the date or time the user picked.
     */
    private DateTimePickerUtil mDateTimePickerUtil;
    /**
     * Non-null means edit mode. It is set from the child arguments or the saved state in onCreate
     * and drives the delete menu, the prefill and the edit id sent with the save.
     */
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToEdit;


    /**
     * Builds the request from the current view state, so a retry re-reads every field. Obstacle
     * text is sent only when yes is checked and the field is non-empty. Text typed before
     * switching to no is therefore dropped.
     */
    private void addEnjoyableActivity() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("local_time", DateHelper.dateTimeString(new Date()));
        params.put("activity_name", binding.editName.getText().toString());
        params.put("expect_enjoy_percentage", binding.expectEnjoySeekBar.getProgress());
        boolean hasForeseenObstacles = binding.anyObstaclesSelector.getCheckedRadioButtonId() == R.id.yesButton;
        params.put("has_foreseen_obstacles", hasForeseenObstacles);
        if (hasForeseenObstacles && !TextUtils.isEmpty(binding.obstaclesEdit.getText())) {
            params.put("what_obstacles", binding.obstaclesEdit.getText().toString());
        }
        if (hasForeseenObstacles && !TextUtils.isEmpty(binding.solutionsEdit.getText())) {
            params.put("obstacle_solutions", binding.solutionsEdit.getText().toString());
        }

        // The two "sometime" choices send only a date. The two specific choices send the same
        // picked moment twice, once as a UTC string and once as a local string. With nothing
        // checked, no schedule key is sent, though the done button stays hidden in that state.
        switch (binding.whenSelector.getCheckedRadioButtonId()) {
            case R.id.sometime_today:
            case R.id.sometime_tomorrow:
                params.put("schedule_anytime_date", DateHelper.dateString(mDateTimePickerUtil.getPickedDate()));
                break;
            case R.id.specific_today:
            case R.id.specific_date_and_time:
                params.put("schedule_specific_date_time_utc", DateHelper.UTCDateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
                params.put("schedule_specific_date_time", DateHelper.dateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
                break;
        }
        // Create and edit share one endpoint; in edit mode the edited activity's ref is added so
        // the request refers to that activity.
        if (mActivityToEdit != null) {
            params.put("edit_of_patient_enjoyable_activity_id", mActivityToEdit.ref);
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_scheduled_enjoyable_activity", params, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestSuccess(EnjoyableActivitiesResponse responseObj, int stalenessMs) {
                if (isBadStateForFragmentTransaction()) {return;}
                binding.throbber.throbber.setVisibility(View.GONE);
                saveActivitiesAndDismiss(responseObj.enjoyableActivities);
            }

            @Override
            public void requestFailed(FailureType failureType, String failureReason,
                                      int statusCode, HashMap<String, Object> headers) {
                if (isBadStateForFragmentTransaction()) {return;}
                binding.throbber.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        addEnjoyableActivity();
                    }
                }).show();
            }
        }, 0, EnjoyableActivitiesResponse.class, ContextUtil.getApp(getContext()));
    }

    /**
     * Returns at once outside edit mode. It is reached from the delete menu item, which is
     * inflated only in edit mode.
     */
    private void deleteActivity() {
        if (mActivityToEdit == null) {return;}
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_enjoyable_activity_id", mActivityToEdit.ref);

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("delete_enjoyable_activity", params, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestSuccess(EnjoyableActivitiesResponse responseObj, int stalenessMs) {
                if (isBadStateForFragmentTransaction()) {return;}
                binding.throbber.throbber.setVisibility(View.GONE);
                saveActivitiesAndDismiss(responseObj.enjoyableActivities);
            }

            @Override
            public void requestFailed(FailureType failureType, String failureReason,
                                      int statusCode, HashMap<String, Object> headers) {
                if (isBadStateForFragmentTransaction()) {return;}
                binding.throbber.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        deleteActivity();
                    }
                }).show();
            }
        }, 0, EnjoyableActivitiesResponse.class, ContextUtil.getApp(getContext()));
    }

    /**
     * Reveals the enjoyment and obstacles-question sections. The date button appears only for the
     * two specific choices, labelled with the formatted time followed by the day text, for example
     * "3:05 PM " plus what prettyDayOrFormat gives with the pattern "EEEE MMM d".
     */
    private void onDateTimeSelected() {
        binding.expectEnjoySection.setVisibility(View.VISIBLE);
        binding.obstaclesExistSection.setVisibility(View.VISIBLE);
        if (binding.whenSelector.getCheckedRadioButtonId() != R.id.specific_today &&
                binding.whenSelector.getCheckedRadioButtonId() != R.id.specific_date_and_time) {
            binding.dateTimeButton.setVisibility(View.GONE);
        } else {
            String time = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
            String date = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");
            binding.dateTimeButton.setVisibility(View.VISIBLE);
            binding.dateTimeButton.setText(String.format("%s %s", time, date));
        }
    }

    /**
     * Passes the returned list to the listener before dismissing the dialog.
     */
    private void saveActivitiesAndDismiss(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("enjoyable_activities", activities);
        getListener().onResult(result);
        getListener().dismiss();
    }

    /**
     * Requires a name and an answer to the obstacles question; RadioGroup reports -1 when no
     * button is checked. The "when" choice is not checked here, because the done button only
     * becomes visible once a choice exists.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(binding.editName.getText())) {
            Toast toast = Toast.makeText(getContext(), R.string.please_enter_an_activity_name, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            binding.scrollView.scrollTo(binding.editName.getScrollX(), binding.editName.getScrollY());
            return false;
        }
        if (binding.anyObstaclesSelector.getCheckedRadioButtonId() == -1) {
            Toast toast = Toast.makeText(getContext(), R.string.please_answer_the_obstacles_question, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The edit target is removed from the child arguments after it is read, so it is consumed
        // once. A saved instance state read afterwards takes precedence after recreation.
        if (getChildArguments() != null && getChildArguments().containsKey("enjoyable_activity_to_edit")) {
            mActivityToEdit = getChildArguments().getParcelable("enjoyable_activity_to_edit");
            getChildArguments().remove("enjoyable_activity_to_edit");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("enjoyable_activity_to_edit")) {
            mActivityToEdit = savedInstanceState.getParcelable("enjoyable_activity_to_edit");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps edit mode across recreation; onCreate reads it back.
        if (mActivityToEdit != null) {
            outState.putParcelable("enjoyable_activity_to_edit", mActivityToEdit);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete menu is inflated only when editing, which matches the setHasOptionsMenu call
        // in onViewCreated.
        if (mActivityToEdit != null) {
            inflater.inflate(R.menu.delete_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddEnjoyableActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false, so it falls through to default handling.
        if (item.getItemId() == R.id.action_delete) {
            deleteActivity();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A name chosen on the suggestion page is applied once and then removed, so user edits are
        // not overwritten on later resumes.
        if (getChildArguments() != null && getChildArguments().containsKey("activity_name")) {
            binding.editName.setText(getChildArguments().getString("activity_name"));
            getChildArguments().remove("activity_name");
        }
        // With no "when" choice, everything below the selector is hidden, including the done
        // button. Otherwise onDateTimeSelected rebuilds the sections and the date button label
        // from the current checked state.
        if (binding.whenSelector.getCheckedRadioButtonId() == -1) {
            binding.dateTimeButton.setVisibility(View.GONE);
            binding.expectEnjoySection.setVisibility(View.GONE);
            binding.obstaclesExistSection.setVisibility(View.GONE);
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.solutionsSection.setVisibility(View.GONE);
            binding.doneButton.setVisibility(View.GONE);
        }
        else {
            binding.doneButton.setVisibility(View.VISIBLE);
            onDateTimeSelected();
        }

        // The obstacle text sections are visible only while yes is checked; both no and no answer
        // hide them.
        if (binding.anyObstaclesSelector.getCheckedRadioButtonId() == -1) {
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.solutionsSection.setVisibility(View.GONE);
        }
        else if (binding.anyObstaclesSelector.getCheckedRadioButtonId() == R.id.yesButton) {
            binding.whatObstaclesSection.setVisibility(View.VISIBLE);
            binding.solutionsSection.setVisibility(View.VISIBLE);
        }
        else {
            binding.whatObstaclesSection.setVisibility(View.GONE);
            binding.solutionsSection.setVisibility(View.GONE);
        }

        // These listeners are attached here, after onViewCreated has prefilled the radio groups.
        // The check() calls made during the prefill therefore open no picker and do not reset the
        // date.
        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyboardUtil.hideKeyboard(getContext(), binding.whenSelector);
                binding.doneButton.setVisibility(View.VISIBLE);
                // Each new choice resets the picker to now. "Sometime tomorrow" then moves it to
                // tomorrow. The specific choices open a picker whose listener calls
                // onDateTimeSelected, while the "sometime" choices call it directly.
                mDateTimePickerUtil.setInitialDate(new Date());
                switch (checkedId) {
                    case R.id.sometime_today:
                        onDateTimeSelected();
                        break;
                    case R.id.sometime_tomorrow:
                        mDateTimePickerUtil.setInitialDate(DateHelper.tomorrow());
                        onDateTimeSelected();
                        break;
                    case R.id.specific_today:
                        mDateTimePickerUtil.pickTime();
                        break;
                    case R.id.specific_date_and_time:
                        mDateTimePickerUtil.pickDateAndTime();
                        break;
                }
            }
        });

        binding.anyObstaclesSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes reveals both text sections and moves focus and the keyboard to the obstacles
                // field.
                if (checkedId == R.id.yesButton) {
                    binding.whatObstaclesSection.setVisibility(View.VISIBLE);
                    binding.solutionsSection.setVisibility(View.VISIBLE);
                    binding.obstaclesEdit.requestFocus();
                    KeyboardUtil.showKeyboard(getContext(), binding.obstaclesEdit);
                }
                else {
                    binding.whatObstaclesSection.setVisibility(View.GONE);
                    binding.solutionsSection.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.plan_an_enjoyable_activity);
        // In edit mode the toolbar becomes the support action bar, so the delete menu can appear
        // on it.
        if (mActivityToEdit != null) {
            setHasOptionsMenu(true);
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(binding.toolbarLayout.toolbar);
        }

        binding.selectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle arguments = new Bundle();
                arguments.putInt("previous_dialog_type", getDialogType().getInt());
                getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY, arguments);
            }
        });
        // The picker cannot go earlier than now. Each completed pick goes through
        // onDateTimeSelected, which refreshes the sections and the button label.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext())
                .setInitialDate(new Date())
                .setMinDate(new Date())
                .setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date pickedDate) {
                        onDateTimeSelected();
                    }
                });
        // Reopens the picker that matches the current choice: date and time for
        // specific_date_and_time, time only otherwise.
        binding.dateTimeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (binding.whenSelector.getCheckedRadioButtonId() == R.id.specific_date_and_time) {
                    mDateTimePickerUtil.pickDateAndTime();
                }
                else {
                    mDateTimePickerUtil.pickTime();
                }
            }
        });
        binding.expectEnjoySeekBar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                KeyboardUtil.hideKeyboard(getContext(), binding.expectEnjoySeekBar);
            }
        });
        // Next on the obstacles field leads on to the solutions field, whose Done action closes
        // the keyboard input.
        binding.obstaclesEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.obstaclesEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.solutionsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.solutionsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validate()) {
                    addEnjoyableActivity();
                }
            }
        });
        if (mActivityToEdit != null) {
            binding.editName.setText(mActivityToEdit.activityName);
            // The picker starts from the activity's scheduled date. A save without a new pick
            // relies on this value.
            mDateTimePickerUtil.setInitialDate(mActivityToEdit.getScheduledActivityDate());
            Date date = mActivityToEdit.getScheduledActivityDate();
            // An anytime date that is neither today nor tomorrow leaves the selector unchecked.
            // onResume then hides the rest of the form until the user picks a "when" option again.
            if (mActivityToEdit.scheduleAnytimeDate != null) {
                if (DateHelper.isToday(date)) {
                    binding.whenSelector.check(R.id.sometime_today);
                }
                else if (DateHelper.isTomorrow(date)) {
                    binding.whenSelector.check(R.id.sometime_tomorrow);
                }
            }
            else if (mActivityToEdit.scheduleSpecificDateTime != null) {
                // A specific time today maps to specific_today, and any other day maps to
                // specific_date_and_time.
                if (DateHelper.isToday(mActivityToEdit.getScheduledActivityDate())) {
                    binding.whenSelector.check(R.id.specific_today);
                }
                else {
                    binding.whenSelector.check(R.id.specific_date_and_time);
                }
            }
            binding.expectEnjoySeekBar.setProgress(mActivityToEdit.expectedEnjoyPercentage);
            // The obstacle texts are restored only when the activity had foreseen obstacles.
            if (mActivityToEdit.hasForeseenObstacles) {
                binding.anyObstaclesSelector.check(R.id.yesButton);
                binding.obstaclesEdit.setText(mActivityToEdit.whatObstacles);
                binding.solutionsEdit.setText(mActivityToEdit.obstacleSolutions);
            }
            else {
                binding.anyObstaclesSelector.check(R.id.noButton);
            }
        }
    }

    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        // Also passed as previous_dialog_type when switching to the suggestion page.
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY;
    }
}
