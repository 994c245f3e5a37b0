/*
 * A full-screen dialog lets the user choose two to five life areas ("domains") from checkboxes
 * and, for each chosen one, write a short text and attach photos. The dialog shows one flat
 * RecyclerView list: a top header, one checkbox per domain, then four detail rows for each checked
 * domain, in domain order. Checking or unchecking a box inserts or removes those four rows and
 * moves the matching ReasonToRecover between an active map and a removed map, so unchecked work
 * comes back if the box is ticked again. Photo slots are filled either from the gallery, through
 * an activity result, or from a stock-image dialog. Done reads the rows back into reasons,
 * validates them and hands them to the attached ReasonsEventListener.
 */
package com.teldatia.reasonsToRecover;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.teldatia.R;
import com.teldatia.databinding.FragmentEditRecoveryReasonsBinding;
import com.teldatia.jsonmapped.reasonsToRecover.ImageData;
import com.teldatia.jsonmapped.reasonsToRecover.ReasonToRecover;
import com.teldatia.jsonmapped.review7.DomainOption;
import com.teldatia.jsonmapped.review7.ImageOption;
import com.teldatia.linking.TextViewHolder;
import com.teldatia.review7.StockImageDialogFragment;
import com.teldatia.review7.util.SaveUtils;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditReasonsDialogFragment extends DialogFragment {
    /**
     * JPEG quality, from 0 to 100, used when compressing a gallery photo into ImageData.jpegData.
     */
    public static final int JPEG_QUALITY = 83;
    /**
     * Gallery photos are scaled to this width, and the height is computed to match it.
     */
    public static final int USER_PHOTO_WIDTH_PX = 320;

    private static final int PHOTO_REQUEST_CODE = 100;
    /**
     * Upper limit on authored text length, checked only when Done is pressed, not while typing.
     */
    private static final int MAX_CHARS = 200;

    /**
     * Bundle keys; both hold parcelable ArrayLists, of DomainOption and of ReasonToRecover.
     */
    public static final String DOMAINS_ARG = "domains";
    public static final String REASONS_ARG = "reasons";

    // TODO there is a lot of intermediary state here - consider using ViewModel
    private FragmentEditRecoveryReasonsBinding binding;

    /**
     * Reasons of domains the user unchecked, keyed by domain id, kept so their text and images are
     * restored on re-check.
     */
    private Map<String, ReasonToRecover> mRemovedReasonsMap;
    /**
     * Reasons of currently checked domains, keyed by domain id; findIndexForDomainRows and
     * rowsForDomain both read it, so it must be updated before they run.
     */
    private Map<String, ReasonToRecover> mReasonsMap;
    private ArrayList<DomainOption> mDomainOptions;
    /**
     * Domain id to option lookup, built from mDomainOptions so that each value is the same
     * instance as the one in that list.
     */
    private Map<String, DomainOption> mDomainsMap;
    private SelectReasonsAdapter mAdapter;
    // since photo selection is async, needs to know which domain and position
    private String mGalleryDomainId;
    /**
     * Stays null unless a gallery pick is in progress; cleared once the picked image has been
     * applied.
     */
    private Integer mGalleryIndex;
    private ReasonsEventListener mListener;

    /**
     * Adapter functions
     */
    enum RowType {
        /**
         * The ordinal of each constant is used as the RecyclerView view type, so the order here
         * ties getItemViewType to onCreateViewHolder.
         */
        HEADER,
        CHECKBOX,
        DESCRIPTION,
        EDIT_TEXT,
        SELECT_PHOTOS
    }

    /**
     * Mutable list model; checkbox, text and photo edits are written back into these rows, which
     * stay the source of truth until Done.
     */
    abstract class Row {
        abstract RowType getType();
    }

    class HeaderRow extends Row {
        String header;
        String domainId;

        HeaderRow(String domainId, String header) {
            this.domainId = domainId;
            this.header = header;
        }

        @Override
        RowType getType() {
            return RowType.HEADER;
        }
    }

    /**
     * isChecked is updated from the view so that a recycled row rebinds with the right state.
     */
    class CheckboxRow extends Row {
        String domainId;
        String text;
        boolean isChecked;

        CheckboxRow(String domainId, String text, boolean isChecked) {
            this.domainId = domainId;
            this.text = text;
            this.isChecked = isChecked;
        }

        @Override
        RowType getType() {
            return RowType.CHECKBOX;
        }
    }

    class DescriptionRow extends Row {
        String description;

        DescriptionRow(String description) {
            this.description = description;
        }

        @Override
        RowType getType() {
            return RowType.DESCRIPTION;
        }
    }

    /**
     * text holds the latest typed value and is read back by convertToReasons and
     * removeRowsForDomain.
     */
    class EditTextRow extends Row {
        String domainId;
        String text;

        EditTextRow(String domainId, String text) {
            this.domainId = domainId;
            this.text = text;
        }

        @Override
        RowType getType() {
            return RowType.EDIT_TEXT;
        }
    }

    class SelectPhotosRow extends Row {
        String domainId;
        ArrayList<ImageData> imageDataList;

        /**
         * The given list is stored by reference, not copied, so photo edits here change the same
         * list that the reason's images field points to; a null list becomes a new empty one.
         */
        SelectPhotosRow(String domainId, ArrayList<ImageData> remoteUriList) {
            this.domainId = domainId;
            this.imageDataList = (remoteUriList == null ? new ArrayList<ImageData>() : remoteUriList);
        }

        @Override
        RowType getType() {
            return RowType.SELECT_PHOTOS;
        }
    }

    /**
     * Adapter-to-fragment callback; the fragment adds or removes the domain's detail rows in
     * response.
     */
    interface OnRowsChangedListener {
        void checkChanged(String domainId, boolean checked);
    }

    /**
     * Owns the row list passed in by the fragment and keeps RecyclerView notifications in step
     * with each insert, removal and photo update.
     */
    private static class SelectReasonsAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final String TAG = SelectReasonsAdapter.class.getSimpleName();

        private Context mContext;
        private ArrayList<Row> mRows;
        private OnRowsChangedListener mOnRowsChangedListener;
        private SelectPhotosViewHolder.OnPhotoClickListener mOnPhotoClickListener;

        SelectReasonsAdapter(Context context, ArrayList<Row> rows, OnRowsChangedListener onRowsChangedListener,
                             SelectPhotosViewHolder.OnPhotoClickListener onPhotoClickListener) {
            mContext = context;
            mRows = rows;
            mOnRowsChangedListener = onRowsChangedListener;
            mOnPhotoClickListener = onPhotoClickListener;
        }

        private Context getContext() {
            return mContext;
        }

        /**
         * Used to scroll to a domain's detail header on a validation error; returns 0, the top of
         * the list, when no header matches. The top header has a null domainId and so never
         * matches.
         */
        int getFirstPositionForDomain(String domainId) {
            for (int i = 0; i < getRows().size(); i++) {
                Row row = getRows().get(i);
                if ((row instanceof HeaderRow) &&
                        domainId.equals(((HeaderRow) row).domainId)) {
                    return i;
                }
            }
            return 0;
        }

        public Row getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getType().ordinal();
        }

        ArrayList<Row> getRows() {
            return mRows;
        }

        /**
         * Inserts the block at the given index and notifies only that range, so the existing rows
         * are not rebound.
         */
        void insertRows(int index, ArrayList<Row> rows) {
            mRows.addAll(index, rows);
            notifyItemRangeInserted(index, rows.size());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            Row row = getItem(position);

            // A new listener is created on each bind and closes over the current row, so events
            // always go to the row now shown.
            switch(row.getType()) {
                case HEADER:
                    HeaderRow headerRow = (HeaderRow) row;
                    ((TextViewHolder) viewHolder).bind(headerRow.header);
                    break;
                case CHECKBOX:
                    CheckboxRow checkboxRow = (CheckboxRow) row;
                    ((CheckBoxViewHolder) viewHolder).bind(checkboxRow.isChecked, checkboxRow.text, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // update data and let fragment process it
                            checkboxRow.isChecked = isChecked;
                            // The row is updated before the callback, because the callback then
                            // inserts or removes rows at once.
                            mOnRowsChangedListener.checkChanged(checkboxRow.domainId, isChecked);
                        }
                    });
                    break;
                case DESCRIPTION:
                    DescriptionRow descRow = (DescriptionRow) row;
                    ((TextViewHolder) viewHolder).bind(descRow.description);
                    break;
                case EDIT_TEXT:
                    EditTextRow editTextRow = (EditTextRow) row;
                    ((EditTextViewHolder) viewHolder).bind(editTextRow.text, new EditTextViewHolder.OnTextChangedListener() {
                        @Override
                        public void onTextChanged(String text) {
                            // Each keystroke is stored only in the row; the reason object gets the
                            // text later, on Done or when the box is unchecked.
                            editTextRow.text = text;
                        }
                    });
                    break;
                case SELECT_PHOTOS:
                    SelectPhotosRow selectPhotosRow = (SelectPhotosRow) row;
                    SelectPhotosViewHolder vh = (SelectPhotosViewHolder) viewHolder;
                    vh.bind(selectPhotosRow.domainId, selectPhotosRow.imageDataList);
                    break;
                default:
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reverses getItemViewType, mapping the ordinal back to its RowType.
            RowType rowType = RowType.values()[viewType];

            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(getContext());

            switch(rowType) {
                case HEADER:
                    View headerView = inflater.inflate(R.layout.list_item_domain_header, parent, false);
                    viewHolder = new TextViewHolder(headerView);
                    break;
                case CHECKBOX:
                    View checkboxView = inflater.inflate(R.layout.list_item_checkbox, parent, false);
                    viewHolder = new CheckBoxViewHolder(checkboxView);
                    break;
                case DESCRIPTION:
                    View descView = inflater.inflate(R.layout.list_item_multiline_text, parent, false);
                    viewHolder = new TextViewHolder(descView);
                    break;
                case EDIT_TEXT:
                    View editTextView = inflater.inflate(R.layout.list_item_edit_text, parent, false);
                    viewHolder = new EditTextViewHolder(editTextView);
                    break;
                case SELECT_PHOTOS:
                    View selectPhotosView = inflater.inflate(R.layout.list_item_select_photos, parent, false);
                    viewHolder = new SelectPhotosViewHolder(selectPhotosView, mOnPhotoClickListener);
                    break;
                default:
                    viewHolder = null;
            }

            return viewHolder;
        }

        /**
         * Removes numRows rows from the same position and returns them in their original order, so
         * callers can read the removed rows by offset.
         */
        ArrayList<Row> removeRows(int position, int numRows) {
            ArrayList<Row> rows = new ArrayList<>();
            for (int i = 0; i < numRows; i++) {
                // The list shifts left after each removal, so the index stays fixed.
                rows.add(mRows.remove(position));
            }
            notifyItemRangeRemoved(position, numRows);

            return rows;
        }

        /**
         * Puts a picked image into the first photo row of the domain and then drops duplicate URLs
         * among the first three slots.
         */
        void updateImageRow(String domainId, int index, ImageData imageData) {
            int rowPos = 0;
            SelectPhotosRow photosRow = null;
            for (Row row : getRows()) {
                if ((row instanceof SelectPhotosRow) &&
                        ((SelectPhotosRow) row).domainId.equals(domainId)) {
                    photosRow = (SelectPhotosRow) row;
                    break;
                }
                rowPos++;
            }

            if (photosRow == null) {
                Log.e(TAG, "Unable to find photo row");
                return;
            }

            // An index at or past the end appends, so a click on an empty slot adds an image
            // rather than replacing one.
            if (index >= photosRow.imageDataList.size()) {
                photosRow.imageDataList.add(imageData);
            } else {
                photosRow.imageDataList.set(index, imageData);
            }

            // All three URLs are read before any removal, so the second check still compares the
            // original first and second entries.
            String thirdUrl = null;
            String secondUrl = null;
            String firstUrl = null;
            if (photosRow.imageDataList.size() > 0) {
                firstUrl = photosRow.imageDataList.get(0).url;
            }
            if (photosRow.imageDataList.size() > 1) {
                secondUrl = photosRow.imageDataList.get(1).url;
            }
            if (photosRow.imageDataList.size() > 2) {
                thirdUrl = photosRow.imageDataList.get(2).url;
            }

            // Example: [a,b] with index 2 and image a gives [a,b,a]; the third URL equals the
            // first, so it is removed, leaving [a,b]. [a,a,a] loses both the third and the second
            // entries, leaving [a].
            if ((thirdUrl != null) && (thirdUrl.equals(secondUrl)|| thirdUrl.equals(firstUrl))) {
                photosRow.imageDataList.remove(2);
            }

            if ((secondUrl != null) && (secondUrl.equals(firstUrl))) {
                photosRow.imageDataList.remove(1);
            }

            // Rebinds only the photo row found by the loop; rowPos counts the rows that came
            // before it.
            notifyItemChanged(rowPos);
        }
    }

    /**
     * Handles a checkbox being ticked: reuses the stashed reason if there is one, otherwise starts
     * a new reason named after the domain.
     */
    private void addRowsForDomain(String domainId) {
        DomainOption domainOption = mDomainsMap.get(domainId);

        ReasonToRecover reason;
        if (mRemovedReasonsMap.containsKey(domainId)) {
            reason = mRemovedReasonsMap.get(domainId);
        } else {
            reason = new ReasonToRecover();
            reason.id = domainId;
            reason.domainName = domainOption.text;
        }
        // The reason must be in mReasonsMap before the next line, because rowsForDomain reads the
        // reason from it.
        mRemovedReasonsMap.remove(domainId);
        mReasonsMap.put(domainId, reason);

        // findIndexForDomainRows stops at this domain, so the entry just added does not count
        // toward its own offset.
        mAdapter.insertRows(findIndexForDomainRows(domainOption), rowsForDomain(domainOption));
    }

    /**
     * Copies row edits into the reasons and returns one reason for each photo row, in row order,
     * which is domain order.
     */
    private ArrayList<ReasonToRecover> convertToReasons(ArrayList<Row> rows) {
        ArrayList<ReasonToRecover> reasonsToRecover = new ArrayList<>();

        for (Row row : rows) {
            if (row instanceof EditTextRow) {
                EditTextRow editTextRow = (EditTextRow) row;
                // rowsForDomain puts the text row before the photo row, so the text is set before
                // its reason is added below.
                mReasonsMap.get(editTextRow.domainId).authoredText = editTextRow.text;
                continue;
            }
            if (row instanceof SelectPhotosRow) {
                SelectPhotosRow selectPhotosRow = (SelectPhotosRow) row;
                ReasonToRecover reason = mReasonsMap.get(selectPhotosRow.domainId);
                // The reason now shares the row's image list.
                reason.images = selectPhotosRow.imageDataList;
                reasonsToRecover.add(reason);
            }
        }

        return reasonsToRecover;
    }

    /**
     * Builds the first list: the instruction header, one checkbox per domain, then the four detail
     * rows for each preselected domain. Reasons whose id matches no domain option get no rows.
     */
    private ArrayList<Row> createRows() {
        ArrayList<Row> rows = new ArrayList<>(mDomainOptions.size() + 1);
        ArrayList<Row> rowsToSelect = new ArrayList<>(mReasonsMap.values().size() * 4);

        // The top header has a null domainId and is counted as the "+1" in findIndexForDomainRows.
        rows.add(new HeaderRow(null, getString(R.string.select_two_to_five_life_areas)));
        for (DomainOption domainOption : mDomainOptions) {
            boolean isSelected = mReasonsMap.containsKey(domainOption.id);
            rows.add(new CheckboxRow(domainOption.id, domainOption.text, isSelected));
            if (isSelected) {
                rowsToSelect.addAll(rowsForDomain(domainOption));
            }
        }

        // Detail blocks come after every checkbox, matching the offsets computed by
        // findIndexForDomainRows.
        rows.addAll(rowsToSelect);
        return rows;
    }

    /**
     * The target slot is saved in fields because the pick result comes back later through
     * onActivityResult, not to this call.
     */
    private void openGalleryPicker(String domainId, int index) {
        mGalleryDomainId = domainId;
        mGalleryIndex = index;

        Intent pictureActionIntent = new Intent(Intent.ACTION_PICK);
        pictureActionIntent.setType("image/*");
        startActivityForResult(pictureActionIntent, PHOTO_REQUEST_CODE);
    }

    private void openStockImageDialog(String domainId, int index) {
        StockImageDialogFragment stockDialog = new StockImageDialogFragment();
        stockDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        stockDialog.setContext(getContext());
        stockDialog.setImages(mDomainsMap.get(domainId).imageOptions);
        stockDialog.setImageSelectedListener(new StockImageDialogFragment.ImageSelectedListener() {
            @Override
            public void onImageSelected(ImageOption imageOption) {
                // The stock image URL is the app's server base URL plus the option's remote path,
                // stored with its known width and height.
                String uri = ContextUtil.getApp(getContext()).serverBaseUrl() + imageOption.remotePath;
                ImageData imageData = new ImageData();
                imageData.url = uri;
                imageData.type = "stock";
                imageData.width = imageOption.width;
                imageData.height = imageOption.height;
                mAdapter.updateImageRow(domainId, index, imageData);
            }
        });
        stockDialog.show(
                ContextUtil.findAppCompatActivity(getContext())
                        .getSupportFragmentManager().beginTransaction(), "stock_image");
    }

    /**
     * Handles a checkbox being unticked: saves the current text and images into the reason and
     * stashes it in mRemovedReasonsMap.
     */
    private void removeRowsForDomain(String domainId) {
        DomainOption domainOption = mDomainsMap.get(domainId);
        ReasonToRecover reason = mReasonsMap.get(domainId);
        mReasonsMap.remove(domainId);
        // The entry is removed from mReasonsMap first; the offset loop breaks at this domain, so
        // the removal does not change the index found.
        ArrayList<Row> rows = mAdapter.removeRows(findIndexForDomainRows(domainOption), 4);

        // Offsets 2 and 3 follow the header, description, text, photos order built by
        // rowsForDomain.
        EditTextRow editTextRow = (EditTextRow) rows.get(2);
        SelectPhotosRow photosRow = (SelectPhotosRow) rows.get(3);

        reason.authoredText = editTextRow.text;
        reason.images = photosRow.imageDataList;

        mRemovedReasonsMap.put(domainId, reason);
    }

    /**
     * Generate 4 rows for a selected domain: header, description prompt, desc and images.
     */
    private ArrayList<Row> rowsForDomain(DomainOption domainOption) {
        // The reason must already be in mReasonsMap for this domain; the header uses the reason's
        // domainName and the description row uses the option's prompt.
        ArrayList<Row> rows = new ArrayList<>();
        ReasonToRecover reason = mReasonsMap.get(domainOption.id);
        rows.add(new HeaderRow(domainOption.id, reason.domainName));
        rows.add(new DescriptionRow(domainOption.detailsPrompt));
        rows.add(new EditTextRow(domainOption.id, reason.authoredText));
        rows.add(new SelectPhotosRow(domainOption.id, reason.images));
        return rows;
    }

    /**
     * Shows an alert and scrolls the list, returning false, on the first problem found; a
     * per-domain problem found later replaces a count error, because it is assigned after.
     */
    private boolean validate(ArrayList<ReasonToRecover> reasonsToRecover) {
        int scrollToPosition = 0;
        int errorTitleId = 0;
        String message = null;
        if (reasonsToRecover.size() == 0) {
            errorTitleId = R.string.oops;
            message = getString(R.string.please_select_another_2_areas_from_the_list);
        } else if (reasonsToRecover.size() == 1) {
            errorTitleId = R.string.not_enough;
            message = getString(R.string.please_select_another_area_from_the_list);
        } else if (reasonsToRecover.size() > 5) {
            errorTitleId = R.string.oops;
            message = getString(R.string.select_two_to_five_life_areas);
        }
        // Runs in domain order and stops at the first reason with empty text, no images or text
        // over MAX_CHARS; with zero reasons it does nothing.
        for (ReasonToRecover reason : reasonsToRecover) {
            if ((TextUtils.isEmpty(reason.authoredText)) || (reason.images == null) ||
                    reason.images.isEmpty()) {
                errorTitleId = R.string.review7_missing_value_details;
                message = getString(R.string.review7_please_desc_and_image);
                // Count errors keep position 0, the top; per-domain errors scroll to that domain's
                // detail header.
                scrollToPosition = mAdapter.getFirstPositionForDomain(reason.id);
                break;
            } else {
                if (reason.authoredText.length() > MAX_CHARS) {
                    errorTitleId = R.string.review7_desc_too_long;
                    message = getString(R.string.review7_make_sure_desc_less, MAX_CHARS);
                    scrollToPosition = mAdapter.getFirstPositionForDomain(reason.id);
                    break;
                }
            }
        }

        if (errorTitleId != 0) {
            // TODO move alert to an empty text message
            new AlertDialog.Builder(getContext())
                    .setTitle(errorTitleId)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollToPosition, 0);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns index for first row of domain in rows. The rows following the header row will be
     * the description, edittext, and image rows.
     */
    int findIndexForDomainRows(DomainOption domainOption) {
        // add the first header and all checkboxes
        int index = mDomainOptions.size() + 1;
        // Starts after the top header and every checkbox, then adds 4 for each checked domain
        // listed before this one. Example: with 5 options and options 0 and 2 checked, option 3
        // starts at 6 + 4 + 4 = 14.
        for (DomainOption option : mDomainOptions) {
            // The options in mDomainsMap are the same instances as in this list, so the loop stops
            // at the requested domain; if nothing matches, all checked domains are counted.
            if (option.equals(domainOption)) {
                break;
            }
            if (mReasonsMap.containsKey(option.id)) {
                index = index + 4;
            }
        }
        return index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the gallery pick; a cancelled pick changes nothing and keeps the saved slot.
        if (resultCode == Activity.RESULT_OK) {
            final Uri imageUri = data.getData();

            if (data.getData() != null) {
                // The image is loaded asynchronously and the row is updated in the callback.
                ImageLoader.getInstance().loadImage(imageUri.toString(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Drops a result that has no pending slot.
                        if ((mGalleryDomainId == null) || (mGalleryIndex == null)) {
                            return;
                        }

                        ImageData imageData = new ImageData();
                        imageData.url = imageUri;
                        imageData.type = "user_photo";
                        imageData.width = USER_PHOTO_WIDTH_PX;
                        // The height is computed for a scale to USER_PHOTO_WIDTH_PX wide, in step
                        // with the compressed JPEG below; url keeps the picked content URI string.
                        imageData.height = SaveUtils.getCompressedImageScaledHeight(
                                loadedImage, USER_PHOTO_WIDTH_PX);
                        imageData.jpegData = SaveUtils.getCompressedImage(
                                loadedImage, USER_PHOTO_WIDTH_PX,
                                Bitmap.CompressFormat.JPEG, JPEG_QUALITY);

                        mAdapter.updateImageRow(mGalleryDomainId, mGalleryIndex, imageData);

                        // Cleared so that a later, unrelated result is ignored.
                        mGalleryDomainId = null;
                        mGalleryIndex = null;
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only when the host implements ReasonsEventListener; Done calls it.
        if (context instanceof ReasonsEventListener) {
            mListener = (ReasonsEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the domain list and the id lookup from the arguments; a null list becomes an
        // empty one.
        if ((getArguments() != null) && (getArguments().containsKey(DOMAINS_ARG))) {
            mDomainOptions = getArguments().getParcelableArrayList(DOMAINS_ARG);
            mDomainsMap = new HashMap<>();

            if (mDomainOptions == null) {
                mDomainOptions = new ArrayList<>();
            }

            for (DomainOption domainOption : mDomainOptions) {
                mDomainsMap.put(domainOption.id, domainOption);
            }
        }

        // Both maps are always created; the reasons passed in become the checked domains.
        mReasonsMap = new HashMap<>();
        mRemovedReasonsMap = new HashMap<>();
        ArrayList<ReasonToRecover> reasonsToRecover;
        if ((getArguments() != null) && (getArguments().containsKey(REASONS_ARG))) {
            reasonsToRecover = getArguments().getParcelableArrayList(REASONS_ARG);
            if (reasonsToRecover != null) {
                for (ReasonToRecover reasonToRecover : reasonsToRecover) {
                    // Reasons with a repeated id keep the last one.
                    mReasonsMap.put(reasonToRecover.id, reasonToRecover);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), getDialogStyle());
        // No title bar; the layout's own toolbar shows the title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditRecoveryReasonsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.reasons_to_stay_in_recovery);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created in onViewCreated because createRows calls getString and the lists
        // built in onCreate; the two callbacks send checkbox and photo events back to the
        // fragment.
        mAdapter = new SelectReasonsAdapter(getContext(), createRows(),
                new OnRowsChangedListener() {
                    @Override
                    public void checkChanged(String domainId, boolean checked) {
                        if (checked) {
                            addRowsForDomain(domainId);
                        } else {
                            removeRowsForDomain(domainId);
                        }
                    }
                },
                new SelectPhotosViewHolder.OnPhotoClickListener() {
                    @Override
                    public void photoClicked(String domainId, int index) {
                        // Each photo-slot click asks whether to use the photo library or a stock
                        // image; both paths end in updateImageRow for the same domain and index.
                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.review7_library_or_stock_image)
                                .setPositiveButton(R.string.review7_your_photo_library, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        openGalleryPicker(domainId, index);
                                    }
                                })
                                .setNegativeButton(R.string.review7_stock_image, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        openStockImageDialog(domainId, index);
                                    }
                                })
                                .show();
                    }
                });
        binding.recyclerView.setAdapter(mAdapter);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current rows, including text typed but not yet saved, into reasons
                // before validating.
                ArrayList<ReasonToRecover> result = convertToReasons(mAdapter.getRows());

                if (validate(result)) {
                    // hand the reasons to the listener and close this dialog
                    mListener.saveReasons(result);
                    // The dialog is dismissed only after the reasons have been handed to the
                    // listener.
                    dismiss();
                }
            }
        });
    }

    @StyleRes
    protected int getDialogStyle() {
        // Protected, so a subclass can give a different full-screen style to onCreateDialog.
        return R.style.DialogFullScreen;
    }
}
