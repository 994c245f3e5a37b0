/*
 * A compound view for choosing who someone was with: a radio group of fixed labels plus an "other"
 * button that opens a ChooseStringDialogFragment built from who_list. A string chosen in that
 * dialog is shown in otherText. getWhoWith returns null when nothing is checked, otherText's
 * trimmed text for "other", and otherwise the checked button's label. setWhoWith matches a string
 * against the button labels and falls back to "other" with the string as its text.
 */
package com.teldatia.util.cardview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.adapter.ChooseStringDialogFragment;
import com.teldatia.util.adapter.OnStringItemChosenListener;

public class WhoWithCardView extends LinearLayout {

	private TextView otherText;
	private RadioGroup whoSelector;

	public WhoWithCardView(Context context) {
		this(context, null);
	}

	public WhoWithCardView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WhoWithCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public WhoWithCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_who_with_card, this, true);
		otherText = (TextView) findViewById(R.id.other_text);
		whoSelector = (RadioGroup) findViewById(R.id.who_selector);
		final RadioButton other = (RadioButton) findViewById(R.id.other);
		// Any choice other than "other" hides otherText but keeps its text.
		whoSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
				if (radioButtonId != R.id.other) {
					otherText.setVisibility(GONE);
				}
			}
		});
		// A click listener, unlike the check-change listener, fires again when "other" is already
		// checked, so the dialog can be reopened.
		other.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentTransaction ft = ContextUtil.findFragmentActivity(getContext())
						.getSupportFragmentManager().beginTransaction();
				ChooseStringDialogFragment fragment = new ChooseStringDialogFragment();
				Bundle args = new Bundle();
				args.putInt("string_array", R.array.who_list);
				fragment.setArguments(args);
				fragment.setOnStringItemChosenListener(new OnStringItemChosenListener() {
					@Override
					public void onStringItemChosen(String string) {
						otherText.setVisibility(VISIBLE);
						otherText.setText(string);
					}
				});
				fragment.show(ft, "get_other");
			}
		});
	}

	public String getWhoWith() {
		// -1 is RadioGroup's id for no selection.
		if (whoSelector.getCheckedRadioButtonId() == -1) {
			return null;
		}
		if (whoSelector.getCheckedRadioButtonId() == R.id.other) {
			// If "other" is checked before any string was chosen, this returns "" rather than
			// null.
			return otherText.getText().toString().trim();
		} else {
			RadioButton selectedBtn =
					(RadioButton) whoSelector.findViewById(whoSelector.getCheckedRadioButtonId());
			return selectedBtn.getText().toString();
		}
	}

	public void setWhoWith(String whoWith) {
		for (int i = 0; i < whoSelector.getChildCount(); i++) {
			// Every child of the group is cast to RadioButton; the match is exact and
			// case-sensitive, and the first match wins.
			RadioButton child = (RadioButton) whoSelector.getChildAt(i);
			if (child.getText().toString().equals(whoWith)) {
				whoSelector.check(child.getId());
				break;
			}
		}
		// Reached with nothing checked when no label matched, e.g. a string taken from who_list;
		// that string is then shown as the "other" text.
		if (whoSelector.getCheckedRadioButtonId() == -1) {
			whoSelector.check(R.id.other);
			otherText.setText(whoWith);
		}
	}
}
