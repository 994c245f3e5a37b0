/*
 * Lists the milestones of one library category, passed in as a parcelable argument, and turns a
 * tapped milestone into an uncompleted milestone saved through the view model shared with the host
 * activity. In bulk mode the current uncompleted list is read once, the new entry appended and the
 * whole list sent back; otherwise a date picker with a minimum of now supplies the target date and
 * only that one milestone is sent. On success either save asks the host to pop twice; on failure a
 * network-failure dialog offers a retry that repeats the same request with the same data.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarRecyclerViewBinding;
import com.teldatia.databinding.ListItemTitleDetailBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class LibraryCategoryFragment extends Fragment {
  public static final String ENTRIES_ARG = "entries_arg";
  public static final String USE_BULK = "use_bulk";
  private MilestonesViewModel mViewModel;
  private ArrayList<Milestone> mEntries;
  private FragmentToolbarRecyclerViewBinding binding;
  private boolean mUseBulk;
  private MilestonesEventListener mListener;

  /**
   * Dispatches on the flag read from the arguments in onCreate; it defaults to false, so the
   * single add with a picked date is used unless USE_BULK was passed as true.
   */
  private void addMilestone(Milestone milestone) {
    if (mUseBulk) {
      addMilestoneBulk(milestone);
    } else {
      getDateAndAdd(milestone);
    }
  }

  // region: Date-picker and persistence
  private void addMilestoneBulk(Milestone milestone) {
    // Reads the current uncompleted list through LiveDataUtils.observeOnce and appends the new
    // entry; a null list is treated as empty so the first milestone can still be saved.
    LiveDataUtils.observeOnce(getViewLifecycleOwner(), mViewModel.getUncompletedMilestones(),
        uncompletedMilestones -> {
          if (uncompletedMilestones == null) {
            uncompletedMilestones = new ArrayList<>();
          }
          uncompletedMilestones.add(UncompletedMilestone.from(milestone));
          // The entire list, not just the new entry, goes to bulkSetUncompletedMilestones.
          updateMilestones(uncompletedMilestones);
        });
  }

  /**
   * The retry lambda captures this same object, so a retry resends the already chosen target date
   * without reopening the picker.
   */
  private void addOneMilestone(UncompletedMilestone milestone) {
    LiveDataUtils.observeOnce(getViewLifecycleOwner(), mViewModel.addNewUncompletedMilestone(milestone),
        isSuccess -> {
          if (isSuccess.isSuccess) {
            // Both save paths pop twice through the host listener on success, so bulk and single
            // adds return to the same place.
            mListener.popFragment();
            mListener.popFragment();
          } else {
            GenericNetworkFailureDialog.createDialog(
                getContext(), () -> addOneMilestone(milestone))
                .show();
          }
        });
  }

  /**
   * The picker's minimum is the moment it is built; the chosen date is formatted by
   * DateHelper.dateString into targetLocalDate before the single save.
   */
  private void getDateAndAdd(Milestone milestone) {
    new DateTimePickerUtil(getContext())
        .setMinDate(new Date())
        .setOnDateTimeSetListener(date -> {
          UncompletedMilestone uncompletedMilestone = UncompletedMilestone.from(milestone);
          uncompletedMilestone.targetLocalDate = DateHelper.dateString(date);
          addOneMilestone(uncompletedMilestone);
        })
        .pickDate();
  }

  /**
   * The retry closure keeps this same list, which already holds the appended milestone, so
   * retrying resends it without reading the uncompleted list again or appending a second copy.
   */
  private void updateMilestones(ArrayList<UncompletedMilestone> uncompletedMilestonesCopy) {
    LiveDataUtils.observeOnce(getViewLifecycleOwner(),
        mViewModel.bulkSetUncompletedMilestones(uncompletedMilestonesCopy),
        isSuccess -> {
          if (isSuccess.isSuccess) {
            mListener.popFragment();
            mListener.popFragment();
          } else {
            GenericNetworkFailureDialog.createDialog(
                getContext(), () -> updateMilestones(uncompletedMilestonesCopy))
                .show();
          }
        });
  }
  // endregion

  private static class MilestoneAdapter extends
      RecyclerView.Adapter<TitleDetailViewHolder> {

    private Context mContext;
    private ArrayList<Milestone> mEntries;
    private OnMilestoneClickedListener mOnClickedListener;

    /**
     * Stores the list reference from the arguments as is; a null list counts as zero rows in
     * getItemCount.
     */
    public MilestoneAdapter(Context context, ArrayList<Milestone> milestones,
                            OnMilestoneClickedListener listener) {
      mContext = context;
      mEntries = milestones;
      mOnClickedListener = listener;
    }

    public Milestone getItem(int position) {
      return mEntries.get(position);
    }

    @Override
    public int getItemCount() {
      return mEntries == null ? 0 : mEntries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TitleDetailViewHolder holder, int position) {
      holder.bind(getItem(position).name, getItem(position).description);
      holder.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          // Looks the milestone up by the holder's position at click time, not the position it was
          // bound at.
          mOnClickedListener.onClicked(getItem(holder.getAdapterPosition()));
        }
      });
    }

    @NonNull
    @Override
    public TitleDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ListItemTitleDetailBinding binding = ListItemTitleDetailBinding.inflate(
          LayoutInflater.from(mContext), parent, false);
      return new TitleDetailViewHolder(binding);
    }
  }

  private interface OnMilestoneClickedListener {
    void onClicked(Milestone milestone);
  }

  /**
   * Row holder that puts a milestone's name in the title view and its description in the details
   * view; its click handling comes from ViewHolderWithClickListeners and is set in
   * onBindViewHolder.
   */
  private static class TitleDetailViewHolder extends ViewHolderWithClickListeners {
    ListItemTitleDetailBinding binding;

    public TitleDetailViewHolder(ListItemTitleDetailBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bind(String title, String details) {
      binding.title.setText(title);
      binding.details.setText(details);
    }
  }

  //region: Lifecycle
  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement MilestonesEventListener fails here at attach time with a
      // message naming it.
      mListener = (MilestonesEventListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement MilestonesEventListener");
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() == null) {
      return;
    }

    // Load arguments
    if (getArguments() != null && getArguments().containsKey(ENTRIES_ARG)) {
      // USE_BULK is read only when ENTRIES_ARG is present; without entries onCreate returns before
      // the view model is fetched.
      if (getArguments().containsKey(USE_BULK)) {
        mUseBulk = getArguments().getBoolean(USE_BULK, false);
      }
      mEntries = getArguments().getParcelableArrayList(ENTRIES_ARG);
    } else {
      return;
    }

    // Instantiate view model
    mViewModel = ViewModelProviders
        .of(getActivity(), new AllFlavorsViewModelFactory(getActivity()))
        .get(MilestonesViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentToolbarRecyclerViewBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Set up view
    binding.toolbarLayout.toolbar.setTitle(R.string.library_categories_title);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.addItemDecoration(
        HorizontalDividerItemDecoration.withGreyLine(getContext()));

    // Each click goes to addMilestone, which picks the bulk or single path; if no ENTRIES_ARG was
    // given, mEntries is null and the adapter shows no rows.
    MilestoneAdapter adapter = new MilestoneAdapter(getContext(), mEntries,
        (clickedMilestone) -> addMilestone(clickedMilestone)
    );
    binding.recyclerView.setAdapter(adapter);
  }
  //endregion
}
