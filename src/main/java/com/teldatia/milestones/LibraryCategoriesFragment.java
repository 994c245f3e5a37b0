/*
 * Shows the milestone library as a list of category names taken from a view model shared with the
 * host activity, and passes a tapped category back to that activity. onAttach stores the activity
 * as the event listener, onCreate reads the bulk flag and obtains the activity-scoped view model,
 * and onViewCreated builds the list and starts observing the library. Each emission replaces the
 * adapter, and a click hands the category plus the bulk flag to the listener.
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
import com.teldatia.jsonmapped.milestones.LibraryCategory;
import com.teldatia.linking.TextViewHolder;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class LibraryCategoriesFragment extends Fragment {
  public static final String USE_BULK = "use_bulk";
  private MilestonesViewModel mViewModel;
  private FragmentToolbarRecyclerViewBinding binding;
  private boolean mUseBulk;
  private MilestonesEventListener mListener;

  /**
   * Runs on every library emission; a new adapter replaces the old one, so the list shows exactly
   * the latest categories, and a null list shows no rows because the adapter counts it as zero.
   */
  private void setupAdapter(ArrayList<LibraryCategory> categories) {
    CategoryAdapter adapter = new CategoryAdapter(getContext(), categories,
        (clickedCategory) -> {
          // The bulk flag read in onCreate travels with the category; mListener was set in
          // onAttach, before any view existed.
          mListener.showLibraryCategory(clickedCategory, mUseBulk);
        });
    binding.recyclerView.setAdapter(adapter);
  }

  private interface OnCategoryClickedListener {
    void onClicked(LibraryCategory category);
  }

  /**
   * Renders each category's name in a large-text row, keeping the list reference it was given
   * rather than a copy.
   */
  private static class CategoryAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private Context mContext;
    private ArrayList<LibraryCategory> mLibraryCategories;
    private OnCategoryClickedListener mOnClickedListener;

    public CategoryAdapter(Context context, ArrayList<LibraryCategory> categories,
                           OnCategoryClickedListener listener) {
      mContext = context;
      mLibraryCategories = categories;
      mOnClickedListener = listener;
    }

    public LibraryCategory getItem(int position) {
      return mLibraryCategories.get(position);
    }

    @Override
    public int getItemCount() {
      return mLibraryCategories == null ? 0 : mLibraryCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
      holder.bind(getItem(position).name);
      holder.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          // Uses the holder's position at click time rather than the bound position, so a row that
          // moved after binding reports the category it now shows.
          mOnClickedListener.onClicked(getItem(holder.getAdapterPosition()));
        }
      });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(mContext)
          .inflate(R.layout.list_item_simple_large_text, parent, false);
      return new TextViewHolder(itemView);
    }
  }

  //region: Lifecycle
  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement MilestonesEventListener fails here at attach time with a
      // message naming it, not later at the first click.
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
    if (getArguments() != null && getArguments().containsKey(USE_BULK)) {
      // mUseBulk stays false when there are no arguments or no USE_BULK key.
      mUseBulk = getArguments().getBoolean(USE_BULK, false);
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

    // Observing with the view lifecycle owner stops updates when the view is destroyed and
    // resubscribes with the new binding when the view is recreated.
    mViewModel.getMilestonesLibrary().observe(
        getViewLifecycleOwner(),
        categories -> setupAdapter(categories));
  }
  //endregion
}
