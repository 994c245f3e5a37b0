/*
 * Inflates a row holding a checkbox, a title and details, and makes the whole row the click
 * target: the inner checkbox is made unclickable and a click on the row calls toggle. The checked
 * state lives only in the inner checkbox, and setChecked, isChecked and toggle all pass through to
 * it.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.teldatia.databinding.CheckboxDetailedBinding;

/**
 * A checkbox with a title and a line of details under it. A tap anywhere on the row toggles it.
 */
public class DetailedCheckbox extends RelativeLayout implements Checkable {
    private final CheckboxDetailedBinding mBinding;

    public DetailedCheckbox(Context context) {
        this(context, null);
    }

    public DetailedCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = CheckboxDetailedBinding.inflate(LayoutInflater.from(context), this, true);
        // With the box unclickable, a tap on the box itself reaches the row's listener, so each
        // tap toggles once.
        mBinding.checkbox.setClickable(false);
        setOnClickListener(v -> toggle());
    }

    public void setTitle(String title) {
        mBinding.title.setText(title);
    }

    public String getTitle() {
        return mBinding.title.getText().toString();
    }

    public void setDetails(String details) {
        mBinding.details.setText(details);
    }

    public String getDetails() {
        return mBinding.details.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        mBinding.checkbox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mBinding.checkbox.isChecked();
    }

    @Override
    public void toggle() {
        mBinding.checkbox.toggle();
    }
}
