/*
 * Hosts the enjoyable-activity planner. On creation it fetches the activity list from the server,
 * then fills its fragment container with either the start fragment (when there are no activities)
 * or the scheduled/reviewed list fragment. Child fragments call it through EnjoyableEventListener,
 * and it answers each call by showing an EnjoyableActivityDialogFragment. That fragment's mode
 * comes from the "dialog_type" argument, plus the chosen activity for edit and review. Each list
 * update stores the list, refreshes a cached count in app preferences, and only then swaps
 * fragments.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityFragmentWithNavAndToolbarBinding;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class EnjoyablePlannerActivity extends RRNoDrawActivity implements EnjoyableEventListener {
  private ActivityFragmentWithNavAndToolbarBinding binding;
  /**
   * Latest list received; updateCountCache and showActivityListFragment both read it, so it must
   * be assigned before either runs.
   */
  private ArrayList<EnjoyableActivity> mEnjoyableActivities;

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    transitionPopVertical();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFragmentWithNavAndToolbarBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupActivity(getString(R.string.enjoyable_activity_planner));
    // The container stays empty, with only the throbber showing, until this fetch succeeds.
    fetchEnjoyableActivities();
  }


  @Override
  public void planNewActivity() {
    // Opens the dialog in ADD_ACTIVITY mode with no activity attached; editActivity uses the same
    // mode and differs only by the parcelled activity.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    EnjoyableActivityDialogFragment df = new EnjoyableActivityDialogFragment();
    Bundle args = new Bundle();
    args.putInt("dialog_type",
        EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
    df.setArguments(args);

    df.show(ft, "add_activity");
  }

  @Override
  public void recordActivity() {
    // Same dialog in COMPLETED_ACTIVITY mode, with no activity attached.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    EnjoyableActivityDialogFragment df = new EnjoyableActivityDialogFragment();
    Bundle args = new Bundle();
    args.putInt("dialog_type",
        EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.COMPLETED_ACTIVITY.getInt());
    df.setArguments(args);

    df.show(ft, "record_activity");
  }

  @Override
  public void editActivity(EnjoyableActivity enjoyableActivity) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    EnjoyableActivityDialogFragment df = new EnjoyableActivityDialogFragment();
    Bundle args = new Bundle();
    args.putInt("dialog_type",
        EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
    // Only this argument separates editing an existing activity from planning a new one.
    args.putParcelable("enjoyable_activity_to_edit",
        enjoyableActivity);
    df.setArguments(args);

    df.show(ft, "edit_activity");
  }

  @Override
  public void reviewActivity(EnjoyableActivity enjoyableActivity) {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    EnjoyableActivityDialogFragment df = new EnjoyableActivityDialogFragment();
    Bundle args = new Bundle();
    args.putInt("dialog_type",
        EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.REVIEW_ACTIVITY.getInt());
    // Same key that ReviewEnjoyableActivityFragment looks up in its child arguments.
    args.putParcelable("enjoyable_activity_to_review",
        enjoyableActivity);
    df.setArguments(args);

    df.show(ft, "review_activity");
  }

  /**
   * Keeps the reviewed list hidden; the fetch success path uses this form.
   */
  public void updateEnjoyableActivities(ArrayList<EnjoyableActivity> activities) {
    updateEnjoyableActivities(activities, false);
  }

  @Override
  public void updateEnjoyableActivities(ArrayList<EnjoyableActivity> activities,
      boolean showReviewedList) {
    mEnjoyableActivities = activities;
    updateCountCache();
    // A null or empty list shows the start fragment; any other list shows the list fragment.
    if (activities == null || activities.isEmpty()) {
      showStartFragment();
    } else {
      showActivityListFragment(showReviewedList);
    }
  }


  /**
   * Counts every activity except past ones already reviewed. For example, one upcoming, one past
   * unreviewed and one past reviewed give 2. With a null list it returns before writing, so the
   * previously stored count stays.
   */
  private void updateCountCache() {
    int upcomingOrReviewableCount = 0;
    if (mEnjoyableActivities == null) {
      return;
    }

    for (EnjoyableActivity activity: mEnjoyableActivities) {
      if (!activity.isUpcoming() && activity.hasBeenReviewed) {
        continue;
      }
      upcomingOrReviewableCount++;
    }
    app.conf().edit().putInt("home_enjoyable_activities_count", upcomingOrReviewableCount)
        .apply();
  }

  private void showStartFragment() {
    // commitAllowingStateLoss lets the swap go ahead even if the activity state was already saved,
    // as when a network reply arrives late; the change may then be lost on restore.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, new EnjoyableStartFragment()).commitAllowingStateLoss();
  }

  /**
   * Builds a new fragment on each update, with the list and the reviewed-list flag as arguments;
   * the fragment sorts them in its onCreate.
   */
  private void showActivityListFragment(boolean showReviewedList) {
    Fragment fragment = new PlannedEnjoyableListFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG,
        mEnjoyableActivities);
    args.putBoolean(PlannedEnjoyableListFragment.SHOW_REVIEWED_LIST_ARG, showReviewedList);
    fragment.setArguments(args);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
        .commitAllowingStateLoss();
  }

  private void fetchEnjoyableActivities() {
    // Hidden again in both callbacks, and re-shown on every retry because retry re-enters this
    // method.
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("get_enjoyable_activities", null,
        new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
          @Override
          public void requestSuccess(EnjoyableActivitiesResponse object, int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // A null list here leads to the start fragment through updateEnjoyableActivities.
            updateEnjoyableActivities(object.enjoyableActivities);
          }

          @Override
          public void requestFailed(FailureType failureType, String responseBody, int statusCode,
              HashMap<String, Object> extras) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // The retry handler simply repeats the whole fetch.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
              @Override
              public void retry() {
                fetchEnjoyableActivities();
              }
            });
          }
        }, 0, EnjoyableActivitiesResponse.class, app);
  }
}
