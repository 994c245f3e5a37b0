/*
 * Shows the reflection step of the review wizard: the user sees up to three identified successes,
 * ticks preset options, can open a full-screen dialog to pick more from a library, and may type a
 * free-text "other". The view is built in onCreateView from mModel, then earlier answers are put
 * back by restoreScreen, which needs the checkbox container, library box and text box to exist
 * first. Checked option tags and library ids are kept apart on screen, with library ids in
 * mSelectedLibraryOptionIds, but getSaveData writes both into one array. Chosen items are also
 * passed on as text-with-id pairs to the save-successes screen.
 */
package com.teldatia.review7;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.Option;
import com.teldatia.jsonmapped.review7.ReflectScreen;
import com.teldatia.jsonmapped.review7.Review7Screen;
import com.teldatia.jsonmapped.review7.SuccessText;
import com.teldatia.jsonmapped.review7.TextWithId;
import com.teldatia.review7.model.ParcelableTextWithIdList;
import com.teldatia.review7.view.CheckboxContainerView;
import com.teldatia.util.KeyboardUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ReflectFragment extends Review7Fragment<ReflectScreen> {

    /**
     * Bundle keys read from the inter-screen data to get the header template, with the single form
     * used when exactly one success was identified.
     */
    public final static String REFLECT_HEADER_TEXT_DATA = "reflect_header_text_data";
    public final static String REFLECT_HEADER_SINGLE_TEXT_DATA = "reflect_header_single_text_data";

    private MaterialEditText mOthersTextBox;
    private ViewGroup mTopContainer;
    private TextView mHeaderTextView;
    private CheckboxContainerView<CompoundButton> mCheckboxContainer;
    private LibraryOptionBox mLibraryOptionBox;
    private LibraryOptionsDialogFragment mLibraryOptionsDialogFragment;
    /**
     * Ids picked in the library dialog; it is replaced, not merged, each time the dialog closes or
     * back is pressed.
     */
    private Set<String> mSelectedLibraryOptionIds = new HashSet<>();

    public ReflectFragment() {}

    /**
     * Maps a count to a phrase resource: 0, 1 and 2 have their own strings and anything else, such
     * as 5 or a negative value, falls to the "three" string.
     */
    private String getCountString(int count) {
        int resource = 0;
        switch (count) {
            case 0:
                resource = R.string.review7_count_zero;
                break;
            case 1:
                resource = R.string.review7_count_one;
                break;
            case 2:
                resource = R.string.review7_count_two;
                break;
            default:
                resource = R.string.review7_count_three;
                break;
        }

        return getString(resource);
    }

    /**
     * Notifies the base fragment after hiding the keyboard so it can update any layout it changes
     * while the keyboard is shown.
     */
    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getContext(), mOthersTextBox);
        informKeyboardHidden();
    }

    /**
     * Blocks leaving the screen while the "other" text is longer than the model's limit: with a
     * limit of 100, 101 characters shows the alert and returns false.
     */
    @Override
    public boolean validateFragment() {
        if (mOthersTextBox.getText().length() > mModel.othersMaxCharacters) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.review7_please_make_others_shorter))
                    .setMessage(getString(R.string.review7_too_long_for_next_screen))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Builds {"save_reflect": {...}} holding selected ids, the free text and the ids of every
     * identified success.
     */
    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode saveRoot = mapper.createObjectNode();
        ObjectNode reflectScreen = mapper.createObjectNode();

        // Checked option tags and library ids share one array, so restoreScreen tells them apart
        // by looking each id up as a checkbox tag.
        ArrayNode checkboxes = mapper.createArrayNode();
        for (CompoundButton cb: mCheckboxContainer.getSelectedCheckboxes()) {
            checkboxes.add((String)cb.getTag());
        }
        for (String id: mSelectedLibraryOptionIds) {
            checkboxes.add(id);
        }

        reflectScreen.put("success_selection_ids", checkboxes);
        reflectScreen.put("other_successes_text", mOthersTextBox.getText().toString());

        ArrayNode ids = mapper.createArrayNode();
        for (SuccessText text: mModel.successesIdentified) {
            ids.add(text.id);
        }
        reflectScreen.put("success_identified_ids", ids);

        saveRoot.put("save_reflect", reflectScreen);
        return saveRoot;
    }

    /**
     * Puts saved answers back onto the freshly built views; each missing or non-array node is
     * skipped, so partial data restores what it can.
     */
    private void restoreScreen() {
        ObjectNode restoreData = getScreenRestoreData();
        if (restoreData == null) {
            return;
        }
        ObjectNode saveReflect = restoreData.with("save_"+mModel.id);
        if (saveReflect == null) {
            return;
        }

        JsonNode selectionIds = saveReflect.get("success_selection_ids");
        if (selectionIds != null && selectionIds.isArray()) {
            Iterator<JsonNode> iter = selectionIds.getElements();
            while (iter.hasNext()) {
                JsonNode selectionNode = iter.next();
                // An id with no matching checkbox tag is treated as a library pick, so an id from
                // a preset option that is no longer in the model also ends up in the library set.
                CheckBox cb = (CheckBox)mCheckboxContainer.findViewWithTag(selectionNode.getTextValue());
                if (cb != null) {
                    cb.setChecked(true);
                } else {
                    mSelectedLibraryOptionIds.add(selectionNode.getTextValue());
                }
            }
            // The box exists only when the model has library options, so the count label is
            // updated only then.
            if (mLibraryOptionBox != null) {
                mLibraryOptionBox.setTextForQuantity(mSelectedLibraryOptionIds.size());
            }
        }

        JsonNode otherTextNode = saveReflect.get("other_successes_text");
        if (otherTextNode != null && otherTextNode.getTextValue() != null) {
            mOthersTextBox.setText(otherTextNode.getTextValue());
        }
    }

    /**
     * Order of the list is custom text first, then checked options in container order, then all
     * identified successes, then library picks in the model's option order rather than set order.
     */
    @Override
    public Map<Review7Screen.ScreenType, Parcelable> buildInterScreenData() {
        ArrayList<TextWithId> textWithIds = new ArrayList<>();

        // The custom entry uses the fixed id "custom_other" and is left out when the box is empty.
        if (mOthersTextBox.getText().length() > 0) {
            TextWithId others = new TextWithId();
            others.id = "custom_other";
            others.text = mOthersTextBox.getText().toString();
            textWithIds.add(others);
        }

        for (CompoundButton cb: mCheckboxContainer.getSelectedCheckboxes()) {
            TextWithId selected = new TextWithId();
            selected.id = (String)cb.getTag();
            selected.text = cb.getText().toString();
            textWithIds.add(selected);
        }

        for (SuccessText text: mModel.successesIdentified) {
            TextWithId success = new TextWithId();
            success.id = text.id;
            success.text = text.text;
            textWithIds.add(success);
        }

        // Walking the model's list instead of the id set keeps a stable order and drops any saved
        // id that no library option has.
        for (Option option: mModel.proudLibraryOptions) {
            if (mSelectedLibraryOptionIds.contains(option.id)) {
                TextWithId textWithId = new TextWithId();
                textWithId.id = option.id;
                textWithId.text = option.text;
                textWithIds.add(textWithId);
            }
        }

        ParcelableTextWithIdList parcelableTextWithIdList = new ParcelableTextWithIdList(textWithIds);
        Map<Review7Screen.ScreenType, Parcelable> data = new HashMap<>();
        data.put(Review7Screen.ScreenType.SAVE_SUCCESSES, parcelableTextWithIdList);
        return data;
    }

    @Override
    public String getTitle() {
        return getString(R.string.review7_reflect_title);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reflect, container, false);
        mHeaderTextView = (TextView)v.findViewById(R.id.header_text);

        // With no inter-screen data the header keeps its layout text.
        if (getInterScreenData() != null) {
            Bundle interScreenData = (Bundle) getInterScreenData();
            String headerText = interScreenData.getString(REFLECT_HEADER_TEXT_DATA);
            if (mModel.successesIdentified.size() == 1) {
                headerText = interScreenData.getString(REFLECT_HEADER_SINGLE_TEXT_DATA);
            }
            if (headerText != null) {
                // "{{count}}" is swapped for the count phrase, so two successes gives the
                // review7_count_two string.
                headerText = headerText.replace("{{count}}", getCountString(mModel.successesIdentified.size()));
                mHeaderTextView.setText(headerText);
            }
        }

        // Fills up to three fixed slots with the "as you" wording; slots past the number of
        // successes keep their layout text and successes past the third are not shown.
        updateSuccess(v, R.id.success_1, 0);
        updateSuccess(v, R.id.success_2, 1);
        updateSuccess(v, R.id.success_3, 2);

        mCheckboxContainer = (CheckboxContainerView)v.findViewById(R.id.checkbox_container);
        for (int i = 0; i < mModel.proudOptions.size(); i++) {
            Option option = mModel.proudOptions.get(i);
            CheckBox cb = new CheckBox(getContext());
            // The view id is the option's index and the tag holds the option id used for saving
            // and restoring.
            cb.setId(i);
            cb.setTag(option.id);
            cb.setText(option.text);
            mCheckboxContainer.addCheckbox(cb);
        }
        // The library entry point is added after the preset options and only when library options
        // exist, so the dialog and box fields stay null otherwise.
        if (mModel.proudLibraryOptions != null && !mModel.proudLibraryOptions.isEmpty()) {
            mLibraryOptionBox = new LibraryOptionBox(getContext());
            mCheckboxContainer.addCheckbox(mLibraryOptionBox);

            mLibraryOptionsDialogFragment = new LibraryOptionsDialogFragment();
            mLibraryOptionsDialogFragment.setLibraryOptions(mModel.proudLibraryOptions);
            mLibraryOptionsDialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
            mLibraryOptionsDialogFragment.setContext(getContext());
            mLibraryOptionsDialogFragment.setOnDismissListener(new LibraryOptionsDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // hide the keyboard after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard();
                        }
                    }, 50);

                    // Takes the dialog's selection as the new set and refreshes the count label.
                    mSelectedLibraryOptionIds = mLibraryOptionsDialogFragment.getSelectedIds();
                    mLibraryOptionBox.setTextForQuantity(mSelectedLibraryOptionIds.size());
                }
            });

            mLibraryOptionBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the current picks to the dialog before showing it so it opens with
                    // them selected.
                    hideKeyboard();
                    mLibraryOptionsDialogFragment.setSelectedIds(mSelectedLibraryOptionIds);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    mLibraryOptionsDialogFragment.show(fm, "libraryDialog");
                }
            });
        }

        mOthersTextBox = (MaterialEditText)v.findViewById(R.id.edit_text_other_proud);
        mOthersTextBox.setHint(mModel.otherPlaceholderText);
        mOthersTextBox.setBackground(getResources().getDrawable(R.drawable.box2_background));
        mOthersTextBox.setMaxCharacters(mModel.othersMaxCharacters);
        mOthersTextBox.setOnEditorActionListener(getEditorActionListener());

        mTopContainer = (ViewGroup)v.findViewById(R.id.top_container);
        // Waits for a layout pass with a non-zero size, scales the sky image to exactly that size
        // without filtering, then unregisters so the bitmap is made only once.
        mTopContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mTopContainer.getHeight();
                int width = mTopContainer.getWidth();
                if (width > 0 && height > 0) {
                    Bitmap orig = BitmapFactory.decodeResource(getResources(), R.drawable.reflect_background_sky);
                    BitmapDrawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(orig, width, height, false));
                    mTopContainer.setBackground(d);

                    // remove listener once the container has been sized
                    mTopContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Must run last, after all views it writes to have been found and built.
        restoreScreen();
        return v;
    }

    /**
     * Drops backgrounds and view references when the fragment is destroyed; the field-set
     * assignment leaves mSelectedLibraryOptionIds null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOthersTextBox != null) {
            mOthersTextBox.setBackground(null);
        }

        if (mHeaderTextView != null) {
            mHeaderTextView.setBackground(null);
        }

        if (mTopContainer != null) {
            mTopContainer.setBackground(null);
        }

        mTopContainer = null;
        mCheckboxContainer = null;
        mLibraryOptionBox = null;
        mLibraryOptionsDialogFragment = null;
        mSelectedLibraryOptionIds = null;
        mOthersTextBox = null;
    }

    /**
     * Does nothing when the index is past the end of the success list.
     */
    private void updateSuccess(View view, int switchResource, int successIdx) {
        if (successIdx < mModel.successesIdentified.size()) {
            SuccessText text = mModel.successesIdentified.get(successIdx);
            TextView switchTextView = (TextView)view.findViewById(switchResource);
            switchTextView.setText(text.textAsYou);
        }
    }

    /**
     * True only while the library dialog is on screen, so back closes the dialog instead of
     * leaving the wizard step.
     */
    @Override
    public boolean willHandleBackPress() {
        return mLibraryOptionsDialogFragment != null && mLibraryOptionsDialogFragment.isVisible();
    }

    /**
     * Keeps the dialog's picks as if it were dismissed normally, then pops the back stack to close
     * it.
     */
    @Override
    public void onBackPressed() {
        mSelectedLibraryOptionIds = mLibraryOptionsDialogFragment.getSelectedIds();
        mLibraryOptionBox.setTextForQuantity(mSelectedLibraryOptionIds.size());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    public boolean shouldShowNextButtonTopRightOnKeyboardShown() {
        return true;
    }

    @Override
    public boolean shouldHideBottomBarOnKeyboardShown() {
        return true;
    }

    /**
     * Row in the checkbox list that opens the library dialog on click and labels itself with how
     * many library items are picked.
     */
    private class LibraryOptionBox extends CompoundButton {
        public LibraryOptionBox(Context context) {
            this(context, null);
        }

        public LibraryOptionBox(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LibraryOptionBox(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setGravity(Gravity.CENTER_VERTICAL);
            setButtonDrawable(R.drawable.blue_plus_box);
            setTextForQuantity(0);
        }

        /**
         * Zero uses a separate "pick from library" string; any other count is formatted into the
         * plural string, such as 3 giving the string with 3 filled in.
         */
        public void setTextForQuantity(int quantity) {
            if (quantity == 0) {
                setText(getString(R.string.review7_pick_from_library_zero));
            } else {
                setText(getString(R.string.review7_pick_from_library, quantity));
            }
        }

        /**
         * Reports unchecked no matter how it is clicked; its picks are tracked in
         * mSelectedLibraryOptionIds.
         */
        @Override
        public boolean isChecked() {
            return false;
        }
    }
}
