package com.teldatia.exchangefeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.ListItemDateHeaderBinding;
import com.teldatia.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The exchange feed's heading for one day: the date, and how many days ago it was.
 */
public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    private final ListItemDateHeaderBinding binding;

    private DateHeaderViewHolder(ListItemDateHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static DateHeaderViewHolder create(Context context, ViewGroup parent) {
        return new DateHeaderViewHolder(ListItemDateHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /** dateStr is "yyyy-MM-dd"; one that can't be read is shown as it is. */
    public void setDateString(String dateStr) {
        Date date = DateHelper.dateFromStringNoThrow(dateStr);
        if (date == null) {
            binding.dateLabel.setText(dateStr);
            binding.daysAgo.setText("");
            return;
        }
        binding.dateLabel.setText(new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(date));
        int daysAgo = DateHelper.daysAgo(date);
        binding.daysAgo.setText(daysAgo <= 0 ? "Today" : daysAgo == 1 ? "Yesterday" : String.format(Locale.getDefault(), "%d days ago", daysAgo));
    }
}
