/*
 * A compound view that shows a location and a select control. Tapping the control opens a
 * ChooseStringDialogFragment built from the location_list array, and the chosen string is written
 * into the location text. getWhere returns that text trimmed, or null when it is blank. Opening
 * the dialog requires the view's context to resolve to a FragmentActivity through ContextUtil.
 */
package com.teldatia.util.cardview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.adapter.ChooseStringDialogFragment;
import com.teldatia.util.adapter.OnStringItemChosenListener;

public class WhereCardView extends LinearLayout {

	private TextView locationText;

	public WhereCardView(Context context) {
		this(context, null);
	}

	public WhereCardView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WhereCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public WhereCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_where_card, this, true);
		TextView selectButton = (TextView) findViewById(R.id.select_button);
		locationText = (TextView) findViewById(R.id.location_text);
		selectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentTransaction ft = ContextUtil.findFragmentActivity(getContext())
						.getSupportFragmentManager().beginTransaction();
				ChooseStringDialogFragment fragment = new ChooseStringDialogFragment();
				Bundle args = new Bundle();
				// The dialog receives the resource id of the array under the "string_array" key,
				// not the strings themselves.
				args.putInt("string_array", R.array.location_list);
				fragment.setArguments(args);
				fragment.setOnStringItemChosenListener(new OnStringItemChosenListener() {
					@Override
					public void onStringItemChosen(String string) {
						locationText.setText(string);
					}
				});

				// Each tap shows a new dialog under the tag "get_location".
				fragment.show(ft, "get_location");
			}
		});
	}

	public String getWhere() {
		String where = locationText.getText().toString().trim();
		// Whitespace-only text trims to "" and returns null; setWhere stores text as given, so "
		// Home " reads back as "Home".
		return TextUtils.isEmpty(where) ? null : where;
	}

	public void setWhere(String where) {
		locationText.setText(where);
	}
}
