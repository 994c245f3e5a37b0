package com.teldatia.meditations;

import com.teldatia.util.dialog.DialogType;

/**
 * The steps of MeditationParentDialogFragment. getInt() is the ordinal that the "dialog_type"
 * arguments carry.
 */
public enum MeditationDialogType implements DialogType {
    CHOOSE_SCENE,
    PREVIEW_VIDEO,
    CHOOSE_AUDIO,
    PREVIEW_AUDIO_AND_VIDEO,
    CONFIGURE,
    PREVIEW_COMPLETE;

    @Override
    public int getInt() {
        return ordinal();
    }

    public static MeditationDialogType fromInt(int i) {
        return values()[i];
    }
}
