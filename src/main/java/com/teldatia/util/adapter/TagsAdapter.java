/*
 * Shows each TagEntry of the caller's list as a CheckBox row and writes taps straight back into
 * that entry's selected field. onCreateViewHolder builds a bare CheckBox, and onBindViewHolder
 * fills it from the entry at its position and wires its listener. That listener rebuilds the
 * selection with getSelectedTags before notifying. The list passed in is kept by reference, so the
 * caller sees the changed flags too.
 */
package com.teldatia.util.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags the user turns on and off with a tap. The listener gets the selected tags after each
 * change, in the order the tags are listed.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagViewHolder> {

    public interface OnSelectedTagsChangedListener {
        void onSelectedTagsChanged(ArrayList<String> selectedTags);
    }

    private final Context mContext;
    private final List<TagEntry> mTags;
    private final OnSelectedTagsChangedListener mListener;

    public TagsAdapter(Context context, List<TagEntry> tags, OnSelectedTagsChangedListener listener) {
        mContext = context;
        mTags = tags;
        mListener = listener;
    }

    /**
     * Walks the list in order and keeps the tags whose flag is set; for entries a (on), b (off), c
     * (on) it returns [a, c], and an empty list when none are on.
     */
    public ArrayList<String> getSelectedTags() {
        ArrayList<String> selected = new ArrayList<>();
        for (TagEntry entry : mTags) {
            if (entry.selected) {
                selected.add(entry.tag);
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(mContext);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TagViewHolder(box);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        final TagEntry entry = mTags.get(position);
        // The holder may be recycled from another position; clearing its listener first stops
        // setChecked from writing this entry's state into the old entry and firing a spurious
        // notification.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(entry.tag);
        holder.box.setChecked(entry.selected);
        holder.box.setOnCheckedChangeListener((button, checked) -> {
            entry.selected = checked;
            if (mListener != null) {
                mListener.onSelectedTagsChanged(getSelectedTags());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final CheckBox box;

        TagViewHolder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
