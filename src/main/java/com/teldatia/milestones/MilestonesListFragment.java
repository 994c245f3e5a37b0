/*
 * Shows the user's milestones as two switchable lists, upcoming and completed, with the first
 * completed milestone pulled out into a highlighted banner. Data comes from an activity-scoped
 * MilestonesViewModel through LiveData into two instances of the generic ViewMilestoneAdapter, and
 * onResume fetches it again on every resume. Clicking an upcoming row fills one shared detail
 * panel and animates it open from that row. The panel's buttons call the delete, save, complete
 * and on-track methods, which refresh the lists on success or show a retry dialog on failure.
 * Navigation is delegated to the host activity, which must implement MilestonesEventListener.
 */
package com.teldatia.milestones;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teldatia.R;
import com.teldatia.databinding.FragmentMilestonesListBinding;
import com.teldatia.databinding.ListItemMilestoneBinding;
import com.teldatia.databinding.ListItemSoberMilestoneBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.jsonmapped.milestones.MilestonesResponse;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.SimpleAnimatorListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.Date;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.emitters.StreamEmitter;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.jetbrains.annotations.NotNull;

// Highlighted Completed Milestone
// Selectable Upcoming/Completed RecyclerView

public class MilestonesListFragment extends Fragment {

    /**
     * Set in onAttach. Every navigation action (opening a completed milestone, the library, the
     * add/edit screen, notes) goes through this host callback.
     */
    private MilestonesEventListener mListener;

    /**
     * Set only after a completion succeeds. getMilestones compares it by name with the first
     * completed milestone to open that milestone once, then clears it.
     */
    private String mJustCompletedUncompletedMilestoneName;

    /**
     * First entry of the completed list. It is shown in the banner and is left out of
     * mCompletedAdapter.
     */
    private CompletedMilestone mHighlightedMilestone;

    /**
     * Both adapters are created in onViewCreated. That runs before onResume calls getMilestones,
     * which fills them.
     */
    private ViewMilestoneAdapter<CompletedMilestone> mCompletedAdapter;
    private ViewMilestoneAdapter<UncompletedMilestone> mUpcomingAdapter;

    /**
     * Obtained with the activity as scope, so other fragments of the same activity get the same
     * instance.
     */
    private MilestonesViewModel mViewModel;

    public MilestonesListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Fails at attach time with a ClassCastException naming the context if the host lacks the
        // interface.
        try {
            mListener = (MilestonesEventListener) context;
        } catch (ClassCastException castException) {
            /** The hosting activity does not implement the event listener interface, cause an exception **/
            throw new ClassCastException(context.toString()
                    + " must implement MilestonesEventListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity there is nothing to scope the view model to, so mViewModel is left
        // unset.
        if (getActivity() == null) {
            return;
        }

        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);
    }

    /**
     * Assigned in onCreateView and never cleared. Every view callback below reaches its views
     * through it.
     */
    private FragmentMilestonesListBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMilestonesListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        getMilestones();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.milestones);

        KonfettiView konfettiView = binding.confetti;

        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 3f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(new Shape.Rectangle(.2f))
                .addSizes(new Size(25, 5f))
                .setPosition(-50f, getResources().getDisplayMetrics().widthPixels + 50f, -50f, -50f)
                .streamFor(200, StreamEmitter.INDEFINITE);

        // Loads the parade GIF, resized to 800x275 and center-cropped into paradeGif.
        Glide.with(this)
                .asGif()
                .load(R.drawable.parade)
                .centerCrop()
                .apply(new RequestOptions().override(800, 275))
                .into(binding.paradeGif);

        /*
            Tabs
         */

        binding.selectorUpcomingCompleted.setOnCheckedChangeListener((group, checkedId) -> {
            // Exactly one list is visible at a time. Any checked id other than upcoming shows the
            // completed list.
            binding.upcomingRecyclerView.setVisibility(checkedId == R.id.upcoming ? View.VISIBLE : View.GONE);
            binding.completedRecyclerView.setVisibility(checkedId == R.id.upcoming ? View.GONE : View.VISIBLE);
        });

        /*
            Upcoming Milestones
         */

        /*
            Clicking an upcoming milestone fills the selected milestone panel with its details and
            animates the panel from the clicked item's position. Completed milestones don't use
            this panel.
         */

        binding.upcomingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Upcoming rows share a single detail panel. Each click rewrites the panel's text and
        // rebinds every button to the clicked milestone, so the panel always acts on the most
        // recent click.
        mUpcomingAdapter = new ViewMilestoneAdapter<>(getContext(), (milestone, itemView) -> {
            binding.milestoneName.setText(milestone.name);
            binding.days.setText(milestone.getComparativeDateString(getContext()));
            binding.milestoneDescription.setText(milestone.description);

            // The listener is removed before check() so the programmatic check doesn't call
            // updateMilestoneOnTrackStatus with the milestone's current value. It is reattached on
            // the next line for this milestone.
            binding.trackSelector.setOnCheckedChangeListener(null);

            binding.trackSelector.check(milestone.onTrack ? R.id.on_track_button : R.id.off_track_button);
            binding.trackSelector.setOnCheckedChangeListener((group, checkedId) -> updateMilestoneOnTrackStatus(milestone, checkedId == R.id.on_track_button));

            binding.addNoteButton.setOnClickListener(view2 -> mListener.addUncompletedMilestoneNote(milestone));

            binding.deleteButton.setOnClickListener(view2 -> deleteUncompletedMilestone(milestone));

            binding.editButton.setOnClickListener(view2 -> editUncompletedMilestone(milestone));

            binding.adjustDateButton.setOnClickListener(view2 -> adjustDate(milestone));

            binding.completedButton.setOnClickListener(view2 -> completeUncompletedMilestone(milestone));

            // Called after the panel is filled, so the height measured for the animation reflects
            // the new content.
            showSelectedUpcomingMilestone(itemView);
        });

        binding.upcomingRecyclerView.setAdapter(mUpcomingAdapter);

        /*
            Completed Milestones
         */

        binding.completedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Completed rows don't use the panel. They hand the milestone as a Parcelable under
        // "completed_milestone_arg" to the host, the same key the banner uses.
        mCompletedAdapter = new ViewMilestoneAdapter<>(getContext(), (milestone, itemView) -> {
            Bundle args = new Bundle();
            args.putParcelable("completed_milestone_arg", milestone);
            mListener.showCompletedMilestone(args);
        });

        binding.completedRecyclerView.setAdapter(mCompletedAdapter);

        /*
            Add button
        */

        binding.addButton.setOnClickListener(view2 -> new ButtonBottomSheetFragment.Builder(getContext())
                .setButtonNames(new int[]{R.string.add_from_library, R.string.add_your_own})
                .setHasCancelButton(true)
                .setOnButtonClickedListener(clickedButtonIndex -> {
                    // Index 0 is the first name passed, add_from_library. Any other index opens
                    // the add/edit screen with null, whereas editUncompletedMilestone passes the
                    // existing milestone.
                    if (clickedButtonIndex == 0) {
                        mListener.showLibraryCategories(false);
                    } else {
                        mListener.addEditUncompletedMilestone(null);
                    }
                })
                .show());
    }

    /**
     * Reads only the uncompleted list, and observes it once so repeated deletes or saves don't
     * pile up observers. The completed list and the banner are left untouched.
     */
    private void observeUncompletedMilestones() {
        LiveDataUtils.observeOnce(getViewLifecycleOwner(), mViewModel.getUncompletedMilestones(), milestones -> {
            if (milestones == null) {
                return;
            }

            mUpcomingAdapter.setMilestones(milestones);
        });
    }

    private void getMilestones() {
        // Called on resume, after a completion and after an on-track change. Each delivery
        // rebuilds both lists and the banner.
        mViewModel.getMilestones().observe(getViewLifecycleOwner(), milestonesResponse -> {
            if (milestonesResponse == null) {
                return;
            }

            // Set even when null; the adapter reports zero items for a null list.
            mUpcomingAdapter.setMilestones(milestonesResponse.uncompletedMilestones);

            if (milestonesResponse.completedMilestones != null && milestonesResponse.completedMilestones.size() > 0) {
                /*
                    There are completed milestones, show the highlighted complete milestone and the rest of the completed milestones
                 */

                mHighlightedMilestone = milestonesResponse.completedMilestones.get(0);

                // The response list is copied so removing index 0 doesn't alter it. For completed
                // [A, B, C], A goes to the banner and the list shows [B, C].
                ArrayList<CompletedMilestone> restOfCompleteMilestones = new ArrayList<>(milestonesResponse.completedMilestones);
                restOfCompleteMilestones.remove(0);

                mCompletedAdapter.setMilestones(restOfCompleteMilestones);

                binding.highlightedCompleteMilestone.setVisibility(View.VISIBLE);
                binding.highlightedMilestoneName.setText(mHighlightedMilestone.name);

                Bundle args = new Bundle();
                args.putParcelable("completed_milestone_arg", mHighlightedMilestone);
                binding.highlightedCompleteMilestone.setOnClickListener(view -> mListener.showCompletedMilestone(args));

                // After completing "Run 5k", the refresh finds it first in the completed list with
                // the matching name, so its screen opens without a tap.
                if (mJustCompletedUncompletedMilestoneName != null && mJustCompletedUncompletedMilestoneName.equals(mHighlightedMilestone.name)) {
                    mListener.showCompletedMilestone(args); // Bring the user directly to the new milestone after completing
                    mJustCompletedUncompletedMilestoneName = null; // Only open it automatically once
                }
            } else {
            /*
                No completed milestones, don't show the highlighted milestone.
            */

                mCompletedAdapter.setMilestones(milestonesResponse.completedMilestones);

                binding.highlightedCompleteMilestone.setVisibility(View.GONE);
            }
        });
    }

    private void adjustDate(UncompletedMilestone milestone) {
        // The picker starts at the current target date and allows nothing earlier than now. The
        // chosen date is written into the milestone object before saving, so a retry after a
        // failed save sends the new date.
        new DateTimePickerUtil(getContext())
                .setInitialDate(milestone.getTargetLocalDate())
                .setMinDate(new Date())
                .setOnDateTimeSetListener(date -> {
                    milestone.targetLocalDate = DateHelper.dateString(date);

                    saveUncompletedMilestone(milestone);
                })
                .pickDate();
    }

    /**
     * Fades the gray overlay in over 200 ms; tapping it closes the panel. The panel is made
     * INVISIBLE and set to WRAP_CONTENT so it lays out at its natural size and position unseen.
     * The layout listener then starts the animation from the clicked row once a position exists.
     */
    private void showSelectedUpcomingMilestone(View view) {
        binding.gray.setVisibility(View.VISIBLE);

        binding.gray.setOnClickListener(view2 -> {
            hideUpcomingMilestone();
        });

        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.gray, "alpha", 0f, 1f);
        anim.setDuration(200);
        anim.start();

        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A Y of 0 is treated as not yet positioned, so the listener waits for a later
                // layout pass.
                if (binding.selectedMilestone.getY() == 0) {
                    // Not ready to start animating yet
                    return;
                }

                // Removed before animating, so later layout passes, including those triggered by
                // the animated height changes, don't start it again.
                binding.selectedMilestone.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                animateFrom(view);
            }
        };

        binding.selectedMilestone.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        binding.selectedMilestone.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams params = binding.selectedMilestone.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.selectedMilestone.setLayoutParams(params);
        binding.selectedMilestone.requestLayout();
    }

    /**
     * Takes the panel's laid-out Y and measured height as end values. It then jumps the panel to
     * the clicked row's top and height, and over 500 ms grows and moves it back. With the list at
     * y=300, a row at y=120 with height 150, and the panel laid out at y=200 with height 600, it
     * starts at y=420, h=150 and ends at y=200, h=600.
     */
    private void animateFrom(View view) {
        final float containerY = binding.selectedMilestone.getY();
        // The row's Y is relative to the RecyclerView, so the list's own Y is added to it.
        final float absoluteY = binding.upcomingRecyclerView.getY() + view.getY();

        final int targetHeight = view.getMeasuredHeight();
        final int startHeight = binding.selectedMilestone.getMeasuredHeight();

        binding.selectedMilestone.setY(absoluteY);
        ViewGroup.LayoutParams params = binding.selectedMilestone.getLayoutParams();
        params.height = targetHeight;
        binding.selectedMilestone.setLayoutParams(params);

        binding.selectedMilestone.setVisibility(View.VISIBLE);

        // Runs from the row's height up to the panel's measured height; each frame writes the
        // value into the layout params.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(targetHeight, startHeight);
        valueAnimator.addUpdateListener(animation -> {
            int updatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params1 = binding.selectedMilestone.getLayoutParams();
            params1.height = updatedValue;
            binding.selectedMilestone.setLayoutParams(params1);

        });

        // "Y" drives View.setY. It runs alongside the height animator under one 500 ms duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.selectedMilestone, "Y", absoluteY, containerY);

        AnimatorSet animation = new AnimatorSet();
        animation.setDuration(500);
        animation.playTogether(objectAnimator, valueAnimator);
        animation.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Restores the exact laid-out Y and WRAP_CONTENT, so the panel can resize if its
                // content changes afterwards.
                binding.selectedMilestone.setY(containerY);
                ViewGroup.LayoutParams params = binding.selectedMilestone.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.selectedMilestone.setLayoutParams(params);
            }
        });
        animation.start();
    }

    /**
     * Hides the panel and overlay only. Button listeners stay bound until the next row click
     * replaces them.
     */
    private void hideUpcomingMilestone() {
        binding.selectedMilestone.setVisibility(View.INVISIBLE);
        binding.gray.setVisibility(View.GONE);
    }

    /**
     * Also receives the row's itemView, which the upcoming handler uses as the animation origin.
     */
    interface OnMilestoneClickListener<M extends Milestone> {
        void onClick(M clickedMilestone, View view);
    }

    /**
     * Shared by both lists, with the milestone type as a parameter. Each row picks one of two
     * layouts by typeId, and the click listener is given at construction.
     */
    private static class ViewMilestoneAdapter<M extends Milestone> extends RecyclerView.Adapter<ViewHolderWithClickListeners> {

        private static final int NORMAL_TYPE = 0;
        private static final int SOBER_TYPE = 1;

        /**
         * Null until setMilestones is called. The list is held by reference, not copied.
         */
        private ArrayList<M> mMilestones;

        private Context mContext;

        private OnMilestoneClickListener<M> mClickListener;

        public ViewMilestoneAdapter(Context context, OnMilestoneClickListener<M> clickListener) {
            mContext = context;
            mClickListener = clickListener;
        }

        public M getItem(int position) {
            return mMilestones.get(position);
        }

        @Override
        public @NonNull
        ViewHolderWithClickListeners onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == NORMAL_TYPE) {
                ListItemMilestoneBinding binding = ListItemMilestoneBinding.inflate(LayoutInflater.from(mContext), parent, false);

                return new MilestoneViewHolder(binding);
            } else {
                ListItemSoberMilestoneBinding binding = ListItemSoberMilestoneBinding.inflate(LayoutInflater.from(mContext), parent, false);

                return new SoberMilestoneViewHolder(binding);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only typeId "days_sober" gets the sober layout. Calling equals on the literal makes
            // a null typeId fall to the normal layout.
            if ("days_sober".equals(getItem(position).typeId)) {
                return SOBER_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderWithClickListeners viewHolder, int position) {
            M milestone = getItem(position);

            final int type = getItemViewType(position);

            if (type == NORMAL_TYPE) {
                MilestoneViewHolder holder = (MilestoneViewHolder) viewHolder;

                holder.bind(mContext, milestone, milestone.getComparativeDateString(mContext));

                // The item is looked up by the holder's adapter position at click time, not the
                // bound position, so the click follows rows that moved since binding.
                holder.setOnClickListener(view -> {
                    if (mClickListener != null) {
                        mClickListener.onClick(getItem(viewHolder.getAdapterPosition()), viewHolder.itemView);
                    }
                });
            } else {
                SoberMilestoneViewHolder holder = (SoberMilestoneViewHolder) viewHolder;

                holder.bind(mContext, milestone, milestone.getComparativeDateString(mContext));

                holder.setOnClickListener(view -> {
                    if (mClickListener != null) {
                        mClickListener.onClick(getItem(viewHolder.getAdapterPosition()), viewHolder.itemView);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Null counts as empty, so the adapter can be attached before any data arrives.
            return mMilestones == null ? 0 : mMilestones.size();
        }

        /**
         * Rebinds every row, since no per-item change information is available.
         */
        public void setMilestones(ArrayList<M> milestones) {
            mMilestones = milestones;

            this.notifyDataSetChanged();
        }
    }

    /**
     * Shows the name, the days text and a note count. The on-track label appears only for
     * uncompleted milestones.
     */
    private static class MilestoneViewHolder extends ViewHolderWithClickListeners {
        private ListItemMilestoneBinding binding;

        public MilestoneViewHolder(ListItemMilestoneBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(Context context, Milestone milestone, String days) {
            binding.milestoneName.setText(milestone.name);
            binding.days.setText(days);
            // Hides the count entirely (GONE) when there are no notes. The sober row uses
            // INVISIBLE instead, keeping its space.
            binding.notes.setVisibility(milestone.notes.size() == 0 ? View.GONE : View.VISIBLE);
            // The count both selects the plural form and fills its format argument.
            binding.notes.setText(context.getResources().getQuantityString(R.plurals.num_notes, milestone.notes.size(), milestone.notes.size()));

            if (milestone instanceof UncompletedMilestone) {
                binding.onTrack.setVisibility(View.VISIBLE);

                binding.onTrack.setText(((UncompletedMilestone) milestone).onTrack ? R.string.on_track : R.string.not_on_track);
            } else {
                binding.onTrack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sober rows show no on-track label, even for uncompleted milestones.
     */
    private static class SoberMilestoneViewHolder extends ViewHolderWithClickListeners {
        private ListItemSoberMilestoneBinding binding;

        public SoberMilestoneViewHolder(ListItemSoberMilestoneBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(Context context, Milestone milestone, String days) {
            binding.milestoneName.setText(milestone.name);
            binding.days.setText(days);
            binding.notes.setVisibility(milestone.notes.size() == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.notes.setText(context.getResources().getQuantityString(R.plurals.num_notes, milestone.notes.size(), milestone.notes.size()));
        }
    }

    /**
     * On success, only the upcoming list is refreshed and the panel closed. On failure, the
     * dialog's retry calls this method again with the same milestone.
     */
    private void deleteUncompletedMilestone(UncompletedMilestone milestone) {
        mViewModel.deleteUncompletedMilestone(milestone).observe(getViewLifecycleOwner(), success -> {
            if (success.isSuccess) {
                observeUncompletedMilestones();

                hideUpcomingMilestone();
            } else {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> deleteUncompletedMilestone(milestone))
                        .show();
            }
        });
    }

    /**
     * Editing happens on a host screen. The list is refreshed on return through onResume.
     */
    private void editUncompletedMilestone(UncompletedMilestone milestone) {
        mListener.addEditUncompletedMilestone(milestone);
    }

    private void saveUncompletedMilestone(UncompletedMilestone milestone) {
        // Same success and retry pattern as delete. It is used by adjustDate after the new date is
        // written.
        mViewModel.saveUncompletedMilestone(milestone).observe(getViewLifecycleOwner(), success -> {
            if (success.isSuccess) {
                observeUncompletedMilestones();

                hideUpcomingMilestone();
            } else {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> saveUncompletedMilestone(milestone))
                        .show();
            }
        });
    }

    private void completeUncompletedMilestone(UncompletedMilestone milestone) {
        mViewModel.completeMilestone(milestone).observe(getViewLifecycleOwner(), success -> {
            if (success.isSuccess) {
                // Stored before getMilestones, so the refresh observer can match the name and open
                // the new completed milestone. A full refresh is needed because the milestone
                // moves between lists.
                mJustCompletedUncompletedMilestoneName = milestone.name;

                getMilestones();

                hideUpcomingMilestone();
            } else {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> completeUncompletedMilestone(milestone))
                        .show();
            }
        });
    }

    private void updateMilestoneOnTrackStatus(UncompletedMilestone milestone, boolean onTrack) {
        // Refreshes both lists but leaves the panel open, so the user sees the new toggle state in
        // place.
        mViewModel.updateMilestoneOnTrackStatus(milestone.milestoneId, onTrack).observe(getViewLifecycleOwner(), success -> {
            if (success.isSuccess) {
                getMilestones();
            } else {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> updateMilestoneOnTrackStatus(milestone, onTrack))
                        .show();
            }
        });
    }
}
