/*
 * A compound view for choosing when something happened: a radio selector (just now, earlier today,
 * previous day) and a button that opens picker dialogs through a DateTimePickerUtil. The picker
 * util holds the chosen date, and getPickedDate reads it back. The radio listener is attached only
 * in onResume, so the host must call onResume before user choices can open pickers. setPickedDate
 * checks a radio button itself and uses ignoreCheck to keep that change from reopening a picker.
 * Saved state wraps the parent's state together with the date as a string.
 */
package com.teldatia.util.cardview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WhenCardView extends LinearLayout {

	private OnWhenChangedListener mListener;

	/**
	 * Shared by every instance; renders a time such as 15:05 as "3:05 PM" in the default locale.
	 */
	private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

	private DateTimePickerUtil mDateTimePickerUtil;
	private static final String DATE_STATE = "date_state";
	private static final String SUPER_STATE = "super_state";

	RadioGroup whenSelector;
	Button dateTimeButton;
	TextView whenLabel;
	View whenLabelAndButtonContainer;

	public WhenCardView(Context context) {
		this(context, null);
	}

	public WhenCardView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WhenCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public WhenCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.when_card, this, true);
		whenSelector = (RadioGroup) findViewById(R.id.when_selector);
		dateTimeButton = (Button) findViewById(R.id.date_time_button);
		whenLabel = (TextView) findViewById(R.id.whenLabel);
		whenLabelAndButtonContainer = findViewById(R.id.whenLabelAndButtonContainer);
		// Both the initial and maximum dates are the moment of construction; after a pick the
		// listener ignores its date argument and re-reads getPickedDate when rendering.
		mDateTimePickerUtil = new DateTimePickerUtil(getContext())
				.setInitialDate(new Date())
				.setMaxDate(new Date())
				.setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
					@Override
					public void onDateTimeSet(final Date date) {
						WhenCardView.this.onDateTimeSelected(true);
					}
				});
		dateTimeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the selector hidden, only the time is picked, whatever button is checked;
				// with just_now checked nothing opens.
				if (whenSelector.getVisibility() == View.GONE) {
					mDateTimePickerUtil.pickTime();
				} else if (whenSelector.getCheckedRadioButtonId()
						== R.id.previous_day) {
					mDateTimePickerUtil.pickDateAndTime();
				} else if (whenSelector.getCheckedRadioButtonId()
						== R.id.earlier_today) {
					mDateTimePickerUtil.pickTime();
				}
			}
		});
	}

	/**
	 * Fills the button as "time day", e.g. "3:05 PM " followed by prettyDayOrFormat's day text;
	 * notifyListener is false only when called from setPickedDate.
	 */
	private void onDateTimeSelected(boolean notifyListener) {
		if (whenSelector.getCheckedRadioButtonId() == R.id.earlier_today ||
				whenSelector.getCheckedRadioButtonId() == R.id.previous_day) {
			String time = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
			String day = DateHelper
					.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM" +
							" d");
			dateTimeButton.setVisibility(VISIBLE);
			dateTimeButton.setText(String.format("%s %s", time, day));
		} else {
			// INVISIBLE, not GONE, so the button keeps its space and the layout does not shift.
			dateTimeButton.setVisibility(INVISIBLE);
		}
		if (mListener != null && notifyListener) {
			mListener.onDateTimeChanged(getPickedDate());
		}
	}

	public Date getPickedDate() {
		return mDateTimePickerUtil.getPickedDate();
	}

	public boolean isJustNowSelected() {
		return whenSelector.getCheckedRadioButtonId() == R.id.just_now;
	}

	public boolean isNow() {
		return whenSelector.getCheckedRadioButtonId() == R.id.just_now;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle built by onSaveInstanceState is unpacked; if the date fails to parse, the
		// initial date is left as it was and the parent state is still restored.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			String dateString = bundle.getString(DATE_STATE);
			try {
				mDateTimePickerUtil.setInitialDate(DateHelper.dateTimeFromString(dateString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Unwraps the parent's own state, because super must receive what
			// super.onSaveInstanceState produced.
			state = bundle.getParcelable(SUPER_STATE);
		}
		super.onRestoreInstanceState(state);
	}

	public void onResume() {
		whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
				// True only while setPickedDate checks a button itself.
				if (ignoreCheck) {
					return;
				}
				// Each user change of the radio button resets the picker to now, discarding any
				// earlier pick.
				mDateTimePickerUtil.setInitialDate(new Date());
				if (checkedId == R.id.previous_day) {
					mDateTimePickerUtil.pickDateAndTime();
				} else if (checkedId == R.id.earlier_today) {
					mDateTimePickerUtil.pickTime();
				} else {
					onDateTimeSelected(true);
				}
			}
		});
		onDateTimeSelected(true);
	}

	@Nullable
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable(SUPER_STATE, super.onSaveInstanceState());
		// Read back by DateHelper.dateTimeFromString in onRestoreInstanceState.
		state.putString(DATE_STATE, DateHelper.dateTimeString(getPickedDate()));
		return state;
	}

	public void setModeEditNoDateChange() {
		whenSelector.setVisibility(GONE);
	}

	/**
	 * The label stays INVISIBLE, so its space is kept, while the label-and-button container
	 * becomes the parent's last child.
	 */
	public void setModeTimeUnderNoLabel() {
		whenLabel.setVisibility(INVISIBLE);
		// Re-order within parent to push container to end.
		ViewGroup parent = (ViewGroup) whenLabelAndButtonContainer.getParent();
		parent.removeView(whenLabelAndButtonContainer);
		parent.addView(whenLabelAndButtonContainer);
	}

	public void setOnWhenChangedListener(OnWhenChangedListener listener) {
		mListener = listener;
	}

	private boolean ignoreCheck = false;

	/**
	 * The radio button is chosen from the date: just now, then today, then any other day;
	 * rendering happens without notifying the listener.
	 */
	public void setPickedDate(Date date) {
		ignoreCheck = true;
		mDateTimePickerUtil.setInitialDate(date);
		if (DateHelper.isJustNow(date)) {
			whenSelector.check(R.id.just_now);
		} else if (DateHelper.isToday(date)) {
			whenSelector.check(R.id.earlier_today);
		} else {
			whenSelector.check(R.id.previous_day);
		}
		onDateTimeSelected(false);
		ignoreCheck = false;
	}

	public void setShowWhenSelector(boolean show) {
		whenSelector.setVisibility(show ? VISIBLE : GONE);
	}

	public interface OnWhenChangedListener {
		void onDateTimeChanged(Date dateTime);
	}
}
