package com.teldatia.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.teldatia.databinding.DayStarBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One day of the goal stars: the day's short name and a star, filled when selected (the day's meal
 * and snack goals were met). The date is the day shown; the click date, when set, is the date a
 * tap reports.
 */
public class DayStar extends LinearLayout {
    private final DayStarBinding binding;
    private Date mDate;
    private Date mClickDate;

    public DayStar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = DayStarBinding.inflate(LayoutInflater.from(context), this);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        binding.dayText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                selected ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off, 0);
    }

    public void setDate(Calendar calendar) {
        mDate = calendar.getTime();
        showDay(mDate);
    }

    public Date getDate() {
        return mDate;
    }

    public void setClickDate(Date clickDate) {
        mClickDate = clickDate;
        showDay(clickDate);
    }

    public Date getClickDate() {
        return mClickDate;
    }

    private void showDay(Date date) {
        binding.dayText.setText(new SimpleDateFormat("EEEE").format(date));
    }
}
