/*
 * Shows the obstacles screen as a list of checkboxes: one per preset obstacle from the model, then
 * the model's custom obstacles unchecked, then any saved choices restored. The left bottom-bar
 * button opens a dialog that adds a user-written obstacle as a new checked custom entry.
 * getSaveData splits the checked boxes into preset ids and custom texts. restoreScreen reads the
 * same two arrays back, checking presets by id and adding each custom text again. Scrolling past
 * the bar height switches the action bar between transparent and translucent white.
 */
package com.teldatia.review7;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.Obstacle;
import com.teldatia.jsonmapped.review7.ObstaclesScreen;
import com.teldatia.review7.view.CheckboxContainerView;

import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ObstaclesFragment extends Review7Fragment<ObstaclesScreen> {
    /**
     * Holds every checkbox, presets and custom alike; custom ids are derived from its size, and it
     * is cleared in onDestroyView.
     */
    private CheckboxContainerView<ObstaclesCheckbox> mCheckboxContainer;

    @Override
    public String getTitle() {
        return getString(R.string.review7_obstacles);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setActionBarTextColor(R.color.purple_text_color);
        setActionBarColor(R.color.transparent);
        setBottomBarColor(R.color.very_very_light_gray);
        setNextButtonTextColor(R.color.theme_color_primary);

        Button writeYourOwn = getLeftButton();
        writeYourOwn.setTextColor(getResources().getColor(R.color.theme_color_primary));
        writeYourOwn.setText(R.string.review7_add_your_own);
        writeYourOwn.setVisibility(View.VISIBLE);
        // The dialog adds an obstacle only when its text is non-empty; empty input just closes it.
        writeYourOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Create the dialog
                View dialogView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_write_your_own, null, false);
                final EditText nameInput = (EditText) dialogView.findViewById(R.id.edit_text_own);

                Dialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle(getResources().getString(R.string.review7_add_your_own))
                        .setView(dialogView)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                }
                        )
                        .setPositiveButton(R.string.done,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        if (nameInput.getText().length() > 0) {
                                            String title = nameInput.getText().toString();
                                            addCustomObstacle(title, true);
                                        }
                                        dialogInterface.dismiss();
                                    }
                                })
                        .create();

                // Asks for the soft keyboard to appear with the dialog so the user can type at
                // once; the window can be null, hence the check.
                if (dialog.getWindow() != null) {
                    dialog.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }

                // Show the dialog
                dialog.show();
            }
        });

        View view = inflater.inflate(R.layout.fragment_obstacles, container, false);

        TextView title = (TextView) view.findViewById(R.id.obstacles_text);
        title.setText(getModel().headerText);

        mCheckboxContainer = (CheckboxContainerView<ObstaclesCheckbox>)
                view.findViewById(R.id.checkbox_container);
        // Preset boxes keep the model's obstacle id as their tag, which getSaveData casts to int
        // and restoreScreen looks up by that int value.
        for (Obstacle obstacle : getModel().obstacleOptions) {
            ObstaclesCheckbox checkbox = new ObstaclesCheckbox(getContext());
            checkbox.setText(obstacle.text);
            checkbox.setTag(obstacle.id);
            checkbox.setTextSize(15);
            checkbox.setCustom(false);

            int padding = getResources().getDimensionPixelSize(R.dimen.review7_checkbox_padding);
            checkbox.setPadding(0, padding, 0, padding);

            mCheckboxContainer.addCheckbox(checkbox);
        }

        // Custom obstacles already held by the model start unchecked.
        for (String obstacle : getModel().customObstacles) {
            addCustomObstacle(obstacle, false);
        }

        final NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);

        // change the color of the background of the action bar when it moves behind the action bar
        final int backgroundChangePointPx = getResources().getDimensionPixelSize(R.dimen.review7_bar_height);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    NestedScrollView v,
                    int scrollX,
                    int scrollY,
                    int oldScrollX,
                    int oldScrollY) {

                // Only crossing the threshold changes the colour: with a threshold of 100 px,
                // scrolling from 80 to 120 sets white_alpha_90, and scrolling from 120 back to 80
                // sets transparent; moves that stay on one side change nothing.
                if (oldScrollY <= backgroundChangePointPx && scrollY >= backgroundChangePointPx) {
                    setActionBarColor(R.color.white_alpha_90);
                }
                else if (scrollY <= backgroundChangePointPx && oldScrollY >= backgroundChangePointPx) {
                    setActionBarColor(R.color.transparent);
                }
            }
        });

        restoreScreen();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCheckboxContainer = null;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    /**
     * Any combination is accepted, including none checked.
     */
    @Override
    public boolean validateFragment() {
        return true;
    }

    private void addCustomObstacle(String title, boolean checked) {
        // The id is the number of boxes before this one is added, presets included, e.g. with five
        // boxes present the new one is tagged "custom_5".
        String customId = String.format(Locale.US, "custom_%d",
                mCheckboxContainer.getCheckboxes().size());
        ObstaclesCheckbox checkbox = new ObstaclesCheckbox(getContext());
        checkbox.setText(title);
        checkbox.setTag(customId);
        checkbox.setTextSize(15);
        checkbox.setCustom(true);

        int padding = getResources().getDimensionPixelSize(R.dimen.review7_checkbox_padding);
        checkbox.setPadding(0, padding, 0, padding);

        checkbox.setChecked(checked);
        mCheckboxContainer.addCheckbox(checkbox);
        // Asks for a new layout pass so that the added box appears in the container.
        mCheckboxContainer.requestLayout();
    }

    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();

        ObjectNode result = mapper.createObjectNode();
        ObjectNode obstacles = mapper.createObjectNode();

        // selected obstacles
        ArrayNode selectedObstacles = mapper.createArrayNode();
        ArrayNode customObstacles = mapper.createArrayNode();
        // Only checked boxes are saved: custom ones by their text alone, since their generated
        // tags are not written, and preset ones by their int id.
        for (ObstaclesCheckbox checkbox : mCheckboxContainer.getSelectedCheckboxes()) {
            if (checkbox.isCustom()) {
                ObjectNode customObstacle = mapper.createObjectNode();
                customObstacle.put("text", checkbox.getText().toString());
                customObstacles.add(customObstacle);
            }
            else {
                ObjectNode selectedObstacle = mapper.createObjectNode();
                selectedObstacle.put("id", (int) checkbox.getTag());
                selectedObstacles.add(selectedObstacle);
            }
        }
        obstacles.put("custom_obstacles", customObstacles);
        obstacles.put("selected_obstacles", selectedObstacles);

        result.put("save_obstacles", obstacles);
        return result;
    }

    private void restoreScreen() {
        ObjectNode restoreData = getScreenRestoreData();
        if (restoreData == null) {
            return;
        }

        ObjectNode result = restoreData.with(String.format("save_%s", mModel.id));
        if (result == null) {
            return;
        }

        // selected obstacles
        {
            JsonNode selectedObstacles = result.get("selected_obstacles");
            if (selectedObstacles != null && selectedObstacles.isArray()) {
                // Entries without an id, or whose id matches no box, are skipped.
                for (JsonNode selectedObstacle : selectedObstacles) {
                    JsonNode idNode = selectedObstacle.get("id");
                    if (idNode != null) {
                        ObstaclesCheckbox checkbox = (ObstaclesCheckbox)
                                mCheckboxContainer.findViewWithTag(idNode.getIntValue());
                        if (checkbox != null) {
                            checkbox.setChecked(true);
                        }
                    }
                }
            }
        }

        // custom obstacles
        {
            JsonNode customObstacles = result.get("custom_obstacles");
            if (customObstacles != null && customObstacles.isArray()) {
                // Each saved custom text with content is added again as a checked box with a fresh
                // custom_n tag; entries with missing or empty text are skipped.
                for (JsonNode customObstacle : customObstacles) {
                    JsonNode textNode = customObstacle.get("text");
                    if (textNode != null &&
                        textNode.getTextValue() != null &&
                        textNode.getTextValue().length() > 0) {

                        addCustomObstacle(textNode.getTextValue(), true);
                    }
                }
            }
        }
    }

    /**
     * Checkbox that records whether it came from the model's presets or from the user, which
     * decides how getSaveData writes it.
     */
    private class ObstaclesCheckbox extends AppCompatCheckBox {
        private boolean mIsCustom;

        public ObstaclesCheckbox(Context context) {
            super(context);
        }

        public boolean isCustom() {
            return mIsCustom;
        }

        public void setCustom(boolean custom) {
            mIsCustom = custom;
        }
    }
}
