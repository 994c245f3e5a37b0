/*
 * Places three step captions over a background image by scaling fixed box positions, given in a
 * 328 by 213 reference frame, to the view's actual size. The text views start hidden. A global
 * layout listener retries the sizing until the view has a height, then removes itself, so the
 * sizing runs once. Because the layout is vertical, each box's top margin is measured from the
 * bottom of the box above it. setStep fills a box's text by index and can be called before or
 * after sizing.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;

public class SaveSuccessesStepsImageView extends LinearLayout {
    /**
     * Edges of the first step box in the reference frame; RIGHT is the x position of the box's
     * right edge, not a margin.
     */
    private static final float FIRST_STEP_LEFT = 69;
    private static final float FIRST_STEP_TOP = 31;
    private static final float FIRST_STEP_RIGHT = 259;
    private static final float FIRST_STEP_BOTTOM = 61;

    private static final float SECOND_STEP_LEFT = 54;
    private static final float SECOND_STEP_TOP = 82;
    private static final float SECOND_STEP_RIGHT = 273;
    private static final float SECOND_STEP_BOTTOM = 114;

    private static final float THIRD_STEP_LEFT = 44;
    private static final float THIRD_STEP_TOP = 133;
    private static final float THIRD_STEP_RIGHT = 285;
    private static final float THIRD_STEP_BOTTOM = 168;

    /**
     * Size of the reference frame the step coordinates are given in; dividing the view size by
     * these gives the two scale factors.
     */
    private static final float FULL_IMAGE_WIDTH = 328;
    private static final float FULL_IMAGE_HEIGHT = 213;

    private TextView mFirstStepView;
    private TextView mSecondStepView;
    private TextView mThirdStepView;

    public SaveSuccessesStepsImageView(Context context) {
        this(context, null);
    }

    public SaveSuccessesStepsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveSuccessesStepsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        mFirstStepView = new TextView(getContext());
        mSecondStepView = new TextView(getContext());
        mThirdStepView = new TextView(getContext());
        mFirstStepView.setTextSize(10f);
        mSecondStepView.setTextSize(10f);
        mThirdStepView.setTextSize(10f);
        mFirstStepView.setGravity(Gravity.CENTER);
        mSecondStepView.setGravity(Gravity.CENTER);
        mThirdStepView.setGravity(Gravity.CENTER);

        mFirstStepView.setVisibility(View.GONE);
        mSecondStepView.setVisibility(View.GONE);
        mThirdStepView.setVisibility(View.GONE);

        setBackgroundResource(R.drawable.save_successes_steps);

        this.addView(mFirstStepView);
        this.addView(mSecondStepView);
        this.addView(mThirdStepView);

        // Sizing needs real dimensions, which exist only after layout. The listener stays
        // registered until one pass succeeds, and later size changes are not measured again.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (SaveSuccessesStepsImageView.this.updateTextViewSizes()) {
                    SaveSuccessesStepsImageView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Returns false and changes nothing until the view has a non-zero height. For a 656 by 426
     * pixel view both ratios are 2, so the first box gets left 138, top 62, right margin 656 - 518
     * = 138 and bottom 122, making it 380 wide and 60 high.
     */
    private boolean updateTextViewSizes() {
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        if (viewHeight == 0) { // have not been layed out yet
            return false;
        }

        float widthRatio = viewWidth / FULL_IMAGE_WIDTH;
        float heightRatio = viewHeight / FULL_IMAGE_HEIGHT;

        int firstLeft = Math.round(FIRST_STEP_LEFT * widthRatio);
        int firstTop = Math.round(FIRST_STEP_TOP * heightRatio);
        // The scaled right edge is turned into a right margin by subtracting it from the view
        // width.
        int firstRight = viewWidth - Math.round(FIRST_STEP_RIGHT * widthRatio);
        int firstBottom = Math.round(FIRST_STEP_BOTTOM * heightRatio);

        // The width is the space left between the two margins, and the height is the scaled height
        // of the box.
        ViewGroup.MarginLayoutParams firstBand = new LayoutParams(viewWidth - firstLeft - firstRight, firstBottom - firstTop);
        firstBand.setMargins(firstLeft, firstTop, firstRight, 0);
        mFirstStepView.setLayoutParams(firstBand);

        int secondLeft = Math.round(SECOND_STEP_LEFT * widthRatio);
        int secondTop = Math.round(SECOND_STEP_TOP * heightRatio);
        int secondRight = viewWidth - Math.round(SECOND_STEP_RIGHT * widthRatio);
        int secondBottom = Math.round(SECOND_STEP_BOTTOM * heightRatio);

        ViewGroup.MarginLayoutParams secondBand = new LayoutParams(viewWidth - secondLeft - secondRight, secondBottom - secondTop);
        // Children stack vertically, so the top margin is the gap below the first box: at scale 2
        // that is 164 - 122 = 42.
        secondBand.setMargins(secondLeft, secondTop - firstBottom, secondRight, 0);
        mSecondStepView.setLayoutParams(secondBand);

        int thirdLeft = Math.round(THIRD_STEP_LEFT * widthRatio);
        int thirdTop = Math.round(THIRD_STEP_TOP * heightRatio);
        int thirdRight = viewWidth - Math.round(THIRD_STEP_RIGHT * widthRatio);
        int thirdBottom = Math.round(THIRD_STEP_BOTTOM * heightRatio);

        ViewGroup.MarginLayoutParams thirdBand = new LayoutParams(viewWidth - thirdLeft - thirdRight, thirdBottom - thirdTop);
        // Also measured from the box above: at scale 2 the gap is 266 - 228 = 38.
        thirdBand.setMargins(thirdLeft, thirdTop - secondBottom, thirdRight, 0);
        mThirdStepView.setLayoutParams(thirdBand);

        // The captions are shown only now, so they never appear at unscaled positions.
        mFirstStepView.setVisibility(View.VISIBLE);
        mSecondStepView.setVisibility(View.VISIBLE);
        mThirdStepView.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * @param step text of the step
     * @param number index of the step to set: 0, 1 or 2
     */
    public void setStep(String step, int number) {
        // Indexes other than 0, 1 and 2 match no case and change nothing.
        switch (number) {
            case 0:
                mFirstStepView.setText(step);
                // setPaintFlags replaces the existing flags, leaving antialiasing, bitmap
                // filtering and synthetic bold on the caption.
                mFirstStepView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                break;
            case 1:
                mSecondStepView.setText(step);
                mSecondStepView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                break;
            case 2:
                mThirdStepView.setText(step);
                mThirdStepView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                break;
        }

    }
}
