/*
 * Builds a screen for choosing a review day and a time of day from two radio groups filled from
 * the screen model. Buttons are tagged with option ids, integers for days and strings for times.
 * The model's selected flags set the initial choices, and restoreScreen then replaces them with
 * any saved choices. getSaveData reads the checked tags back out. A fixed matrix transform and
 * screen-height-based container sizes shape the layout.
 */
package com.teldatia.review7;

import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.Option;
import com.teldatia.jsonmapped.review7.OptionWithIntId;
import com.teldatia.jsonmapped.review7.PickReviewDayAndTimeScreen;
import com.teldatia.review7.util.SaveUtils;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PickReviewDayAndTimeFragment extends Review7Fragment<PickReviewDayAndTimeScreen> {
    private RadioGroup mTimeOptions;
    private RadioGroup mDayOptions;

    /**
     * A non-animating animation: every frame copies the same matrix into the transformation, so
     * with zero duration and fill-after the views keep a fixed transform.
     */
    private class TransformAnimation extends Animation {
        private Matrix mMatrix;

        public TransformAnimation(Matrix matrix) {
            mMatrix = matrix;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation transformation) {
            Matrix m = transformation.getMatrix();

            m.set(mMatrix);
            super.applyTransformation(interpolatedTime, transformation);
        }
    }

    /**
     * Reads saved choices from a node named "save_" plus the model id and checks the buttons whose
     * tags match. Missing nodes, or a tag no button has, leave the current selection as it is.
     */
    private void restoreScreen() {
        ObjectNode root = getScreenRestoreData();
        if (root == null) {
            return;
        }
        // Jackson's with() adds an empty object node when the key is absent, so a missing save
        // node results in both lookups below returning null.
        ObjectNode saveNode = root.with(
                String.format("save_%s", mModel.id));
        if (saveNode == null) {
            return;
        }
        JsonNode selectedNode = saveNode.get("time_of_day_id");
        if (selectedNode != null) {
            RadioButton button = mTimeOptions.findViewWithTag(selectedNode.getTextValue());
            if (button != null) {
                mTimeOptions.check(button.getId());
            }
        }
        selectedNode = saveNode.get("day_id");
        if (selectedNode != null) {
            // Day tags were set as integers, so the lookup uses the int value; findViewWithTag
            // compares with equals, so a string here would find no button.
            RadioButton button = mDayOptions.findViewWithTag(selectedNode.getIntValue());
            if (button != null) {
                mDayOptions.check(button.getId());
            }
        }
    }

    @Override
    public boolean validateFragment() {
        return true;
    }

    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = mapper.createObjectNode();
        ObjectNode savePickReviewDayAndTime = mapper.createObjectNode();
        // Whichever button is checked in each group supplies its tag to the save data, via
        // SaveUtils.
        savePickReviewDayAndTime.put("time_of_day_id", SaveUtils.getStringTagFromSelected(mTimeOptions));
        savePickReviewDayAndTime.put("day_id", SaveUtils.getIntTagFromSelected(mDayOptions));
        root.put("save_pick_review_day_and_time", savePickReviewDayAndTime);
        return root;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setActionBarColor(R.color.transparent);
        setBottomBarColor(R.color.medium_gray);
        setNextButtonTextColor(R.color.theme_color_primary);

        // One matrix and one animation instance are shared by every view that calls setAnimation
        // below.
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {
                0.97334f, -0.0167f, 22.5f,
                0.006f, 0.97334f, -4.5f,
                0, -2e-05f, 1.0f
        });
        TransformAnimation a = new TransformAnimation(matrix);
        a.setDuration(0);
        a.setFillAfter(true);

        View rootView = inflater.inflate(R.layout.fragment_pick_review_day_and_time, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewGroup topLayout = rootView.findViewById(R.id.top_container);
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        // Top and middle containers take 33% and 46% of the display height, for example 660 px and
        // 920 px on a 2000 px tall display.
        params.height = (int) (metrics.heightPixels * 0.33f);
        ViewGroup midLayout = rootView.findViewById(R.id.middle_container);
        params = midLayout.getLayoutParams();
        params.height = (int) (metrics.heightPixels * 0.46f);

        TextView txtView = rootView.findViewById(R.id.title_view);
        txtView.setAnimation(a);
        txtView = rootView.findViewById(R.id.desc_text_view);
        txtView.setAnimation(a);
        txtView = rootView.findViewById(R.id.time_of_day_view);
        txtView.setAnimation(a);

        mDayOptions = rootView.findViewById(R.id.day_options);
        mDayOptions.setAnimation(a);

        for (OptionWithIntId option : getModel().dayOptions) {
            RadioButton button = new RadioButton(getContext());
            button.setText(option.text);
            button.setTag(option.id);
            // The button is added before check() is called because a RadioGroup gives an id-less
            // child a generated id when it is added, and check() needs that id.
            mDayOptions.addView(button);
            if (option.selected) {
                mDayOptions.check(button.getId());
            }
        }

        mTimeOptions = rootView.findViewById(R.id.time_options);
        mTimeOptions.setAnimation(a);

        for (Option option : getModel().timeOfDayOptions) {
            RadioButton button = new RadioButton(getContext());
            button.setText(option.text);
            button.setTag(option.id);
            button.setChecked(option.selected);
            mTimeOptions.addView(button);
            if (option.selected) {
                mTimeOptions.check(button.getId());
            }
        }

        // Runs after both groups are filled, so restored choices override the model's defaults.
        restoreScreen();
        return rootView;
    }

    @Override
    public String getTitle() {
        // Returns no title; the action bar is made transparent in onCreateView.
        return null;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }
}
