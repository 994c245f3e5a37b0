package com.teldatia.helpers;

import android.widget.RadioButton;

import java.util.List;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Takes buttons out of a segmented group. Only hiding a button would leave the group's rounded
 * ends on the wrong buttons, so the button is removed and the backgrounds redrawn.
 */
public class SegmentedGroupHelper {

    public static void hideRadioButton(SegmentedGroup group, RadioButton button) {
        group.removeView(button);
        group.updateBackground();
    }

    public static void hideRadioButtons(SegmentedGroup group, List<RadioButton> buttons) {
        for (RadioButton button : buttons) {
            group.removeView(button);
        }
        group.updateBackground();
    }
}
