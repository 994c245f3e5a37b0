/*
 * Adapts ScheduledReviewedListFragment to enjoyable activities. onCreate reads the list the
 * planner activity put in the arguments, splits it into upcoming, reviewable and reviewed bins,
 * and passes each bin to the base class. Both buttons and row taps are forwarded to the host's
 * EnjoyableEventListener when the host implements it. Rows come from EnjoyableActivityAdapter,
 * whose click listener sends upcoming items to editing and past unreviewed items to review.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;
import com.teldatia.brimeVan.util.scheduledreviewed.ScheduledReviewedListFragment;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlannedEnjoyableListFragment extends
    ScheduledReviewedListFragment<EnjoyableActivity> {
  /**
   * These argument keys are also used by EnjoyablePlannerActivity and, for its result bundle, by
   * ReviewEnjoyableActivityFragment.
   */
  public static final String ENJOYABLE_ACTIVITIES_ARG = "enjoyable_activities";
  public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";
  private static final String TAG = PlannedEnjoyableListFragment.class.getSimpleName();

  private EnjoyableEventListener mEventListener;

  @Override
  protected void setupButton1() {
    // button1 records an activity already done; button2 below plans a new one.
    binding.button1.setText(R.string.record_activity_you_did);
    binding.button1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mEventListener != null) {
          mEventListener.recordActivity();
        }
      }
    });
  }

  @Override
  protected void setupButton2() {
    binding.button2.setText(R.string.plan_an_enjoyable_activity);
    binding.button2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mEventListener != null) {
          mEventListener.planNewActivity();
        }
      }
    });
  }

  @Override
  protected EventAdapter<EnjoyableActivity> getAdapter(
      List<Item<EnjoyableActivity>> items) {
    return new EnjoyableActivityAdapter(getContext(), items,
        new EventAdapter.OnEventClickedListener<EnjoyableActivity>() {
          @Override
          public void onClicked(EnjoyableActivity event) {
            // With no host listener a tap is ignored.
            if (mEventListener == null) {
              // Bail
              return;
            }

            // Upcoming is checked first and hasBeenReviewed is never consulted for it, so the tap
            // opens editing. Past, reviewed items match neither branch and do nothing.
            if (event.isUpcoming()) {
              mEventListener.editActivity(event);
            } else if (!event.hasBeenReviewed) {
              // pastDueEvent
              mEventListener.reviewActivity(event);
            }
          }
        });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof EnjoyableEventListener) {
      mEventListener = (EnjoyableEventListener) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Falls back to an empty list when the argument is missing, giving three empty bins.
    ArrayList<EnjoyableActivity> enjoyableActivities = new ArrayList<>();
    if (getArguments() != null && getArguments().containsKey(ENJOYABLE_ACTIVITIES_ARG)) {
      enjoyableActivities =
          getArguments().getParcelableArrayList(ENJOYABLE_ACTIVITIES_ARG);
    }

    // Sort list into 3 bins: upcoming, reviewable, completed
    ArrayList<EnjoyableActivity> upcoming = new ArrayList<>();
    ArrayList<EnjoyableActivity> reviewable = new ArrayList<>();
    ArrayList<EnjoyableActivity> reviewed = new ArrayList<>();
    // Reviewed wins over upcoming, and anything left is past and unreviewed. For example, a
    // reviewed activity that is still upcoming goes to reviewed, yet tapping it opens editing.
    for (EnjoyableActivity activity: enjoyableActivities) {
      if (activity.hasBeenReviewed) {
        reviewed.add(activity);
      } else if (activity.isUpcoming()) {
        upcoming.add(activity);
      } else {
        // needs to be reviewed
        reviewable.add(activity);
      }
    }

    // populate all 3 lists
    setUpcoming(upcoming);
    setReviewable(reviewable);
    setReviewed(reviewed);
  }

  private static class EnjoyableActivityAdapter
      extends EventAdapter<EnjoyableActivity> {
    EnjoyableActivityAdapter(Context context, List<Item<EnjoyableActivity>> mItems,
        OnEventClickedListener<EnjoyableActivity> listener) {
      super(context, mItems, listener);
    }

    @Override
    protected RecyclerView.ViewHolder createEventViewHolder(
        @NonNull ViewGroup parent) {
      // Inflates against the parent for layout params without attaching; RecyclerView attaches the
      // row itself.
      final View view =
          LayoutInflater.from(getContext()).inflate(R.layout.list_item_scheduled_event, parent, false);
      return new EnjoyableActivityViewHolder(getContext(), view);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder,
        final EnjoyableActivity enjoyableActivity) {
      // The cast holds because createEventViewHolder above only creates
      // EnjoyableActivityViewHolder.
      EnjoyableActivityViewHolder avhc = (EnjoyableActivityViewHolder) viewHolder;
      avhc.bind(enjoyableActivity);

      // set listener on viewholder to fire event in fragment
      avhc.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          if (getOnEventClickedListener() != null) {
            getOnEventClickedListener().onClicked(enjoyableActivity);
          }
        }
      });
    }

  }
}
