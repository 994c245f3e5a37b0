/*
 * Binds a list of HasNameAndIcon items to cells built in code, each an icon above its name.
 * Selection lives in mSelectedNames, a set of names rather than items or positions, so it carries
 * over when setHasNameAndIcons supplies a new list whose items share names, and items with equal
 * names select together. In selectable mode a tap flips the name in the set and rebinds that one
 * cell, whose alpha then shows the state; otherwise the tap goes to mClickListener if there is
 * one.
 */
package com.teldatia.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A grid of icons with their names. A tap goes to the click listener, or, once setSelectable was
 * called, toggles the item's selection (unselected items are dimmed). Selection is kept by name.
 */
public class ViewHasNameAndIconAdapter<T extends HasNameAndIcon> extends RecyclerView.Adapter<ViewHasNameAndIconAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(LinearLayout cell, ImageView icon, TextView name) {
            super(cell);
            this.icon = icon;
            this.name = name;
        }
    }

    protected final Context mContext;
    private List<T> mItems;
    private final View.OnClickListener mClickListener;
    private boolean mSelectable;
    /**
     * Names, not positions, so replacing or reordering mItems keeps the selection; a name with no
     * matching item in mItems stays in the set but getSelected skips it.
     */
    private final Set<String> mSelectedNames = new HashSet<>();

    public ViewHasNameAndIconAdapter(Context context, List<T> items, View.OnClickListener clickListener) {
        mContext = context;
        mItems = items;
        mClickListener = clickListener;
    }

    public void setHasNameAndIcons(List<T> items) {
        // A null list becomes an empty one, so getItemCount and getSelected can iterate without a
        // check.
        mItems = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Only stored, with no notify: cells already on screen keep their alpha until rebound, though
     * their click handlers read the flag at tap time.
     */
    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    /** The selected items, in list order. */
    public ArrayList<T> getSelected() {
        ArrayList<T> selected = new ArrayList<>();
        // Walks mItems rather than the set, so the result follows list order.
        for (T item : mItems) {
            if (mSelectedNames.contains(item.getName())) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setSelected(List<T> items) {
        // Replaces the whole selection rather than adding to it.
        mSelectedNames.clear();
        for (T item : items) {
            mSelectedNames.add(item.getName());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 48 dp in pixels; for example, density 2.0 gives 96 px.
        int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(mContext);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new Holder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = mItems.get(position);
        holder.icon.setImageDrawable(item.getDrawable(mContext));
        holder.name.setText(item.getName());
        // Dimming applies only in selectable mode; otherwise every cell is fully opaque.
        holder.itemView.setAlpha(!mSelectable || mSelectedNames.contains(item.getName()) ? 1f : 0.4f);
        holder.itemView.setOnClickListener(v -> {
            if (mSelectable) {
                // remove returns false when the name was absent, so one call clears a selected
                // name and, failing that, the add selects it.
                if (!mSelectedNames.remove(item.getName())) {
                    mSelectedNames.add(item.getName());
                }
                // Uses the holder's current position rather than the bind-time one, since the list
                // may have shifted since binding.
                notifyItemChanged(holder.getAdapterPosition());
            } else if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
