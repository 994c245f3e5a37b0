/*
 * Review step of the enjoyable-activity dialog. The user answers whether the activity was done,
 * and the form shows either when-it-happened, enjoyment and thoughts fields, or
 * what-got-in-the-way and future-obstacle fields. The activity comes from child arguments or saved
 * state, onViewCreated builds the date-time picker, and onResume then wires the radio groups and
 * Done button that use it. Done posts the answers to one of two server paths. On success the
 * returned list goes to the dialog listener with the reviewed flag set and the dialog closes; on
 * failure a retry dialog appears.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentReviewEnjoyableActivityBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class ReviewEnjoyableActivityFragment extends
    RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
  /**
   * Static formatter shared by all instances, giving times like "3:05 PM" in the default locale
   * read at class load.
   */
  private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

  /**
   * Set in onCreate and read by onViewCreated and the submit request, which assume it is non-null.
   */
  private EnjoyableActivity mActivityToReview;
  private DateTimePickerUtil mDateTimePickerUtil;
  private FragmentReviewEnjoyableActivityBinding binding;

  /**
   * Called after the picker reports a date. The button is shown only when "other" is checked, with
   * the time first and then the day from DateHelper.prettyDayOrFormat using the fallback pattern
   * "EEEE MMM d".
   */
  private void onDateTimeSelected() {
    if (binding.whenSelector.getCheckedRadioButtonId() == R.id.other) {
      String time = sTimeFormat.format(mDateTimePickerUtil.getPickedDate()),
          day = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");
      binding.dateTimeButton.setVisibility(View.VISIBLE);
      binding.dateTimeButton.setText(String.format("%s %s", time, day));
    } else {
      binding.dateTimeButton.setVisibility(View.GONE);
    }
  }

  /**
   * The bundle reuses the list fragment's argument keys, with the reviewed flag forced true. The
   * result is delivered before dismiss.
   */
  private void saveActivitiesAndDismiss(ArrayList<EnjoyableActivity> activities) {
    Bundle args = new Bundle();
    args.putParcelableArrayList(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG,
        activities);
    args.putBoolean(PlannedEnjoyableListFragment.SHOW_REVIEWED_LIST_ARG, true);
    getListener().onResult(args);
    getListener().dismiss();
  }

  private void saveEnjoyableActivityReview() {
    ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
    // Default path for a completed activity; replaced below when the answer is no.
    String submitPath = "review_completed_scheduled_enjoyable_activity";
    // Any answer other than yes, including none, counts as not completed; with no answer the Done
    // button is hidden anyway.
    boolean completed = (binding.didActivitySelector.getCheckedRadioButtonId() == R.id.yesButton);

    // Sent in both branches as the device's current time.
    params.put("local_time", DateHelper.dateTimeString(new Date()));
    params.put("enjoyable_activity_id", mActivityToReview.ref);
    // completed and not
    if (completed) {
      // Completion time is whatever the picker currently holds; onResume's whenSelector listener
      // sets it to now on each selection change.
      params.put("activity_completed_at_localtime",
          DateHelper.dateTimeString(mDateTimePickerUtil.getPickedDate()));
      // Raw seek bar progress is sent as the enjoyment value.
      params.put("enjoy_percentage", binding.enjoySeekBar.getProgress());
      params.put("thoughts", binding.thoughtsEdit.getText().toString().trim());
    } else {
      params.put("what_got_in_the_way", binding.obstaclesEdit.getText().toString().trim());
      params.put("future_obstacles", binding.futureSolutionsEdit.getText().toString().trim());
      submitPath = "review_non_completed_scheduled_enjoyable_activity";
    }
    // request
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>(submitPath, params,
        new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
          @Override
          public void requestSuccess(
              EnjoyableActivitiesResponse object, int statusCode) {
            // If the fragment can no longer run transactions the reply is dropped and the throbber
            // is left as is.
            if (isBadStateForFragmentTransaction()) {
              return;
            }
            binding.throbber.throbber.setVisibility(View.GONE);
            saveActivitiesAndDismiss(object.enjoyableActivities);
          }

          @Override
          public void requestFailed(FailureType failureType, String responseBody,
                                    int statusCode, HashMap<String, Object> extras) {
            if (isBadStateForFragmentTransaction()) {
              return;
            }
            binding.throbber.throbber.setVisibility(View.GONE);
            // Retry re-runs the whole submit and re-reads the current form values, so edits made
            // after the failure are sent.
            GenericNetworkFailureDialog.createDialog(getContext(),
                new FailureRetryHandler() {
                  @Override
                  public void retry() {
                    saveEnjoyableActivityReview();
                  }
                }).show();
          }
        }, 0,
        EnjoyableActivitiesResponse.class, ContextUtil.getApp(getContext()));
  }

  /**
   * Three states. With nothing answered, every section and Done are hidden, so no review can be
   * submitted yet. Yes shows the completion fields; no shows the obstacle fields.
   */
  private void updateForActivityDone() {
    if (binding.didActivitySelector.getCheckedRadioButtonId() == View.NO_ID) {
      binding.whenSection.setVisibility(View.GONE);
      binding.enjoySection.setVisibility(View.GONE);
      binding.thoughtsSection.setVisibility(View.GONE);
      binding.whatObstaclesSection.setVisibility(View.GONE);
      binding.futureSolutionsSection.setVisibility(View.GONE);
      binding.doneButton.setVisibility(View.GONE);
    } else if (binding.didActivitySelector.getCheckedRadioButtonId() == R.id.yesButton) {
      binding.whenSection.setVisibility(View.VISIBLE);
      binding.enjoySection.setVisibility(View.VISIBLE);
      binding.thoughtsSection.setVisibility(View.VISIBLE);
      binding.whatObstaclesSection.setVisibility(View.GONE);
      binding.futureSolutionsSection.setVisibility(View.GONE);
      binding.doneButton.setVisibility(View.VISIBLE);
    } else {
      binding.whenSection.setVisibility(View.GONE);
      binding.enjoySection.setVisibility(View.GONE);
      binding.thoughtsSection.setVisibility(View.GONE);
      binding.whatObstaclesSection.setVisibility(View.VISIBLE);
      binding.futureSolutionsSection.setVisibility(View.VISIBLE);
      binding.doneButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
    return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.REVIEW_ACTIVITY;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The key is removed after reading, so on recreation the activity comes from the copy written
    // in onSaveInstanceState.
    if (getChildArguments() != null
        && getChildArguments().containsKey("enjoyable_activity_to_review")) {
      mActivityToReview = getChildArguments()
          .getParcelable("enjoyable_activity_to_review");
      getChildArguments().remove("enjoyable_activity_to_review");
    }
    if (mActivityToReview == null && savedInstanceState != null) {
      mActivityToReview = savedInstanceState.getParcelable("enjoyable_activity_to_review");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same key onCreate falls back to.
    outState.putParcelable("enjoyable_activity_to_review", mActivityToReview);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentReviewEnjoyableActivityBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Applies the restored answer before the listener is attached, so visibility matches the
    // current selection.
    updateForActivityDone();
    binding.didActivitySelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateForActivityDone();
      }
    });
    // The date button stays hidden until a custom date exists and "just now" is not selected.
    if (mDateTimePickerUtil.getPickedDate() == null
        || binding.whenSelector.getCheckedRadioButtonId() == R.id.just_now) {
      binding.dateTimeButton.setVisibility(View.GONE);
    }

    binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // default to now
        mDateTimePickerUtil.setInitialDate(new Date());
        if (checkedId == R.id.other) {
          mDateTimePickerUtil.pickDateAndTime();
        }
      }
    });
    // On first show no date has been picked. Checking "just now" fires the listener set above,
    // which is why that listener is attached first; it seeds the picker with the current time.
    if (mDateTimePickerUtil.getPickedDate() == null) {
      binding.whenSelector.check(R.id.just_now);
    }
    binding.doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveEnjoyableActivityReview();
      }
    });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.toolbarLayout.toolbar.setTitle(R.string.review_activity);
    // Fails if no activity was found in onCreate.
    binding.eventName.setText(mActivityToReview.activityName);

    // Built on each view creation, before onResume needs it. The max date of now keeps the
    // completion time from being set in the future.
    mDateTimePickerUtil =
        new DateTimePickerUtil(getContext()).setMaxDate(new Date())
            .setOnDateTimeSetListener(
                new DateTimePickerUtil.OnDateTimeSetListener() {
                  @Override
                  public void onDateTimeSet(Date date) {
                    onDateTimeSelected();
                  }
                });
    // The enter key triggers the keyboard action (done/next) instead of a new line
    binding.thoughtsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
    binding.thoughtsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

    // NEXT moves focus from the obstacles field to the future-solutions field, which ends with
    // DONE.
    binding.obstaclesEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    binding.obstaclesEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

    binding.futureSolutionsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
    binding.futureSolutionsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
  }
}
