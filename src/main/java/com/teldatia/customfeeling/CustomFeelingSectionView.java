/*
 * A checkable row for one user-defined feeling, with a slider whose position picks one of the
 * definition's five tick labels. setCustomFeelingDefn must come first: it builds mTickValues and
 * binds the icon, label and slider listener that every later call relies on. setCustomFeeling then
 * restores a saved entry and ticks the box. getCustomFeeling reads the label and the snapped
 * slider position back out. Checking or unchecking the row shows or hides the slider box and is
 * forwarded to an optional listener.
 */
package com.teldatia.customfeeling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.util.KeyboardUtil;

public class CustomFeelingSectionView extends LinearLayout {
    private CheckBox mCheckbox;
    private CustomFeeling mCustomFeeling;
    private CustomFeelingDefinition mCustomFeelingDefinition;
    /**
     * Optional outside listener; it is null until setOnCheckedChangeListener is called, and
     * notifications are skipped while it is null.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private ImageView mIcon;
    private TextView mLabel;
    private ViewGroup mScaleBox;
    private SeekBar mScale;
    private TextView mValue;
    /**
     * Always five labels, tick1 to tick5, in slider order, so slider indexes run from 0 to 4.
     */
    private String[] mTickValues;

    public CustomFeelingSectionView(Context context) {
        this(context, null);
    }

    public CustomFeelingSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFeelingSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void bind() {
        mIcon.setImageResource(mCustomFeelingDefinition.getIconAsDrawableResourceId(getContext()));
        mLabel.setText(mCustomFeelingDefinition.name);
        // tick3 is only a placeholder; updateSliderValue immediately replaces it with the label
        // for the slider's current progress.
        mValue.setText(mCustomFeelingDefinition.tick3);

        updateSliderValue(mScale, mTickValues, mValue);

        mScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSliderValue(mScale, mTickValues, mValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Maps progress proportionally onto the label indexes and rounds to the nearest one. For
     * example, progress 60 of max 100 with 5 labels gives 0.6 * 4 = 2.4, which rounds to 2
     * (tick3).
     */
    private int getSliderValue(SeekBar scale, String[] values) {
        float seekBarProgress = (float) scale.getProgress();
        int seekBarMax = scale.getMax();

        float index = seekBarProgress / seekBarMax * (values.length - 1);
        return Math.round(index);
    }

    private void init() {
        // Inflates straight into this LinearLayout, so the findViewById lookups below search this
        // view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.section_custom_feeling, this);

        View rootView = findViewById(R.id.rootView);
        mCheckbox = findViewById(R.id.customFeelingCheckbox);
        mIcon = findViewById(R.id.customFeelingIcon);
        mLabel = findViewById(R.id.customFeelingLabel);
        mScaleBox = findViewById(R.id.feelingScaleBox);
        mValue = findViewById(R.id.feelingValue);
        mScale = findViewById(R.id.feelingScale);

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the checkbox triggers its change listener, so tapping anywhere on the
                // row also updates the slider box and notifies the listener.
                mCheckbox.setChecked(!mCheckbox.isChecked());
                KeyboardUtil.hideKeyboard(getContext(), CustomFeelingSectionView.this);
            }
        });

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyboardUtil.hideKeyboard(getContext(), CustomFeelingSectionView.this);
                mScaleBox.setVisibility(isChecked ? VISIBLE : GONE);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(CustomFeelingSectionView.this, isChecked);
                }
            }
        });
    }

    private void setValues() {
        // Checking the box makes the slider box visible and notifies the listener, just as a tap
        // would.
        mCheckbox.setChecked(true);
        mValue.setText(mCustomFeeling.value);
        float scale = mCustomFeeling.scale;
        // Converts the stored 0–1 fraction back to progress, so a scale of 0.75 with max 100
        // becomes 75. If progress changes, the seek listener replaces the saved text with the
        // label at round(0.75 * 4) = 3, which is tick4.
        mScale.setProgress(Math.round(scale * mScale.getMax()));
    }

    /**
     * Reuses the instance given to setCustomFeeling and overwrites its fields in place, or creates
     * a new one when none was set.
     */
    public CustomFeeling getCustomFeeling() {
        if (mCustomFeeling == null) {
            mCustomFeeling = new CustomFeeling();
        }
        mCustomFeeling.name = getCustomFeelingDefn().name;
        mCustomFeeling.value = getValue();
        mCustomFeeling.scale = getScale();
        return mCustomFeeling;
    }

    public CustomFeelingDefinition getCustomFeelingDefn() {
        return mCustomFeelingDefinition;
    }

    /**
     * Divides the snapped index by 4, so the result is always one of 0, 0.25, 0.5, 0.75 or 1. For
     * example, index 2 gives 0.5, whatever the raw progress was.
     */
    public float getScale() {
        return (float) getSliderValue(mScale, mTickValues) / (mTickValues.length - 1);
    }

    public String getValue() {
        return mValue.getText().toString();
    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }

    public void setCustomFeeling(CustomFeeling customFeeling) {
        mCustomFeeling = customFeeling;
        setValues();
    }

    public void setCustomFeelingDefn(CustomFeelingDefinition customFeelingDefn) {
        mCustomFeelingDefinition = customFeelingDefn;
        mTickValues = new String[] {
                customFeelingDefn.tick1,
                customFeelingDefn.tick2,
                customFeelingDefn.tick3,
                customFeelingDefn.tick4,
                customFeelingDefn.tick5,
        };
        bind();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    protected void updateSliderValue(SeekBar scale, String[] values, TextView value) {
        int sliderValue = getSliderValue(scale, values);
        // Only indexes 0 to 4 are applied. Any other value leaves the current label unchanged.
        if (sliderValue >= 0 && sliderValue < values.length) {
            value.setText(values[sliderValue]);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomFeelingSectionView customFeelingSectionView, boolean isChecked);
    }
}
