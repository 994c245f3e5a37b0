package com.teldatia.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.MoreMenuItemBinding;

/**
 * One entry row of the More menu: icon, title and an optional annotation.
 */
public class MoreMenuItemViewHolder extends RecyclerView.ViewHolder {
    private final MoreMenuItemBinding binding;

    private MoreMenuItemViewHolder(MoreMenuItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static MoreMenuItemViewHolder createMenuItem(Context context, ViewGroup parent) {
        return new MoreMenuItemViewHolder(MoreMenuItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public void bind(MoreMenuItemType type, String annotation) {
        bindRow(binding, type.getIcon(), type.getText(itemView.getContext()), annotation);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * Fills a menu row; the Settings list uses the same row. An empty annotation is hidden.
     */
    public static void bindRow(MoreMenuItemBinding row, int icon, String title, String annotation) {
        row.icon.setImageResource(icon);
        row.title.setText(title);
        row.annotation.setText(annotation);
        row.annotation.setVisibility(TextUtils.isEmpty(annotation) ? View.GONE : View.VISIBLE);
    }
}
