package com.teldatia.review7.util;

import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.ByteArrayOutputStream;

/** Reads and sets radio groups by tag or text, and packs photos as base64 text. */
public class SaveUtils {
    private static RadioButton checked(RadioGroup group) {
        return group.findViewById(group.getCheckedRadioButtonId());
    }

    /** The checked button's String tag, or null when none is checked. */
    public static String getStringTagFromSelected(RadioGroup group) {
        RadioButton button = checked(group);
        return button == null ? null : (String) button.getTag();
    }

    /** The checked button's Integer tag, or null when none is checked. */
    public static Integer getIntTagFromSelected(RadioGroup group) {
        RadioButton button = checked(group);
        return button == null ? null : (Integer) button.getTag();
    }

    /** The checked button's text, or null when none is checked. */
    public static String getTextFromSelected(RadioGroup group) {
        RadioButton button = checked(group);
        return button == null ? null : button.getText().toString();
    }

    /** Checks the button whose text is text; other text leaves the group as it is. */
    public static void setSelectedFromText(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                if (button.getText().toString().equals(text)) {
                    group.check(button.getId());
                    return;
                }
            }
        }
    }

    /** The height of image scaled to width, keeping its aspect ratio. */
    public static int getCompressedImageScaledHeight(Bitmap image, int width) {
        return Math.round((float) image.getHeight() * width / image.getWidth());
    }

    /** image scaled to width and compressed in format at quality, as base64 text. */
    public static String getCompressedImage(Bitmap image, int width, Bitmap.CompressFormat format, int quality) {
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, getCompressedImageScaledHeight(image, width), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The image bytes of getCompressedImage's text. */
    public static byte[] inflateImage(String compressedImage) {
        return Base64.decode(compressedImage, Base64.DEFAULT);
    }
}
