/*
 * Builds a form with a name field, an icon preview and a grid of icons to pick from. One Activity
 * object backs the form: either the parceled one to edit, or a new one with a fresh custom id and
 * the first icon. Picking in the grid updates the adapter's choice, and a callback then copies it
 * into the Activity and refreshes the preview. On add, save validates the name, stores the
 * Activity through CheckInActivityHelper and asks the host listener to pop the fragment.
 */
package com.teldatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.checkin.CheckInActivityHelper;
import com.teldatia.checkin.CheckInEventsListener;
import com.teldatia.databinding.FragmentAddOrEditActivityBinding;
import com.teldatia.databinding.ListItemActivityIconBinding;

/**
 * Adds an activity, or edits the one in "activity_to_edit_arg": its name (required, not one
 * already used) and its icon.
 */
public class AddOrEditActivityFragment extends Fragment {

    private static final int ICON_SPAN_COUNT = 4;

    /**
     * A grid of icons to pick from, each a drawable name; the picked one is shown in full, the
     * others dimmed.
     */
    public static class IconPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] mIcons;
        /**
         * The icon name drawn at full opacity. It starts as the value passed in and changes on
         * each tap.
         */
        private String mPicked;
        private final Runnable mOnPicked;

        public IconPickerAdapter(String[] icons, String picked, Runnable onPicked) {
            mIcons = icons;
            mPicked = picked;
            mOnPicked = onPicked;
        }

        public String getPicked() {
            return mPicked;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder subclass is enough, since each bind recreates the binding
            // from itemView rather than keeping it on the holder.
            return new RecyclerView.ViewHolder(ListItemActivityIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListItemActivityIconBinding cell = ListItemActivityIconBinding.bind(holder.itemView);
            String icon = mIcons[position];
            cell.icon.setImageDrawable(HasNameAndIcon.drawableNamed(holder.itemView.getContext(), icon, R.drawable.log_menu_enjoyable_activities));
            // The picked cell is drawn at alpha 1 and every other cell at 0.4.
            cell.icon.setAlpha(icon.equals(mPicked) ? 1f : 0.4f);
            cell.icon.setOnClickListener(v -> {
                mPicked = icon;
                // The whole grid is rebound so the old pick dims as the new one brightens. The
                // callback runs after mPicked is set, so getPicked already returns the new icon.
                notifyDataSetChanged();
                mOnPicked.run();
            });
        }

        @Override
        public int getItemCount() {
            return mIcons.length;
        }
    }

    private FragmentAddOrEditActivityBinding binding;
    /**
     * Set only when the host implements CheckInEventsListener; save depends on it to close the
     * fragment.
     */
    private CheckInEventsListener mListener;
    /**
     * Working copy for the form. Its icon changes with each pick, but its name changes only on a
     * successful save.
     */
    private Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CheckInEventsListener) {
            mListener = (CheckInEventsListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddOrEditActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity toEdit = getArguments() != null ? getArguments().getParcelable("activity_to_edit_arg") : null;
        // A new activity starts with a fresh custom id, an empty name and the first icon in
        // ACTIVITY_ICONS, which is also the icon the grid shows as picked.
        mActivity = toEdit != null ? toEdit : new Activity(CheckInActivityHelper.newCustomId(), "", CheckInActivityHelper.ACTIVITY_ICONS[0]);
        binding.toolbarLayout.toolbar.setTitle(toEdit != null ? R.string.edit : R.string.add);
        binding.editName.setText(mActivity.name);
        binding.icon.setImageDrawable(mActivity.getDrawable(requireContext()));

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), ICON_SPAN_COUNT));
        binding.recyclerView.setAdapter(new IconPickerAdapter(CheckInActivityHelper.ACTIVITY_ICONS, mActivity.icon, () -> {
            // Reads the choice back from the adapter set on the RecyclerView, so that adapter must
            // be this IconPickerAdapter.
            mActivity.icon = ((IconPickerAdapter) binding.recyclerView.getAdapter()).getPicked();
            binding.icon.setImageDrawable(mActivity.getDrawable(requireContext()));
        }));

        binding.addButton.setOnClickListener(v -> save(toEdit));
    }

    private void save(@Nullable Activity toEdit) {
        String name = binding.editName.getText().toString().trim();
        CheckInActivityHelper helper = new CheckInActivityHelper(requireContext());
        if (name.isEmpty()) {
            Toast.makeText(getContext(), R.string.please_enter_an_activity_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // The taken-name check is skipped only when editing and the new name matches the old one
        // ignoring case. Example: renaming "Walk" to "walk" saves without it. Any other name, and
        // any name for a new activity, must pass nameTaken against the stored activities.
        if ((toEdit == null || !name.equalsIgnoreCase(toEdit.name)) && CheckInActivityHelper.nameTaken(helper.getActivities(), name)) {
            Toast.makeText(getContext(), R.string.already_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed name is written to the Activity only after both checks pass, so a refused
        // save leaves it unchanged.
        mActivity.name = name;
        helper.saveActivity(mActivity);
        mListener.popFragment();
    }
}
