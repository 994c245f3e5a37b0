/*
 * Shows one stored meal log as a scrolling list of read-only sections, and lets the patient flag,
 * edit or delete it and keep a comment thread on it. onCreate loads the meal from the injected
 * identifier, gathers its photos and merges their comments into the meal, and wires the buttons.
 * setup() then rebuilds the shared `entries` list by calling each section method in a fixed order,
 * and the inner Adapter turns every Entry into a row whose layout depends on which Entry field is
 * set. Comment add, edit and delete, and deleting a synced meal, go to the server through
 * SAHTTPRequest; their handlers update `entries` and the dataChanged, addedComment and wasEdited
 * flags, which onBackPressed turns into the result for the calling screen.
 */
package com.teldatia.logs.modelview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivityWithHomeAction;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.MealViewBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.exchangetargets.ExchangeStringUtil;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.StyledStringFormatHelper;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticShowCondition;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.DeleteCommentResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.jsonmapped.PlannedMeal;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logs.HungerScaleSectionView;
import com.teldatia.logs.MealLog;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.units.MetricImperialConversion;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Acts as the SAHTTPDelegate for the meal-delete request only; comment requests use their own
 * delegates. The emoji callbacks type into the new-comment field, and the sync listener is
 * registered only when the screen is opened with doSyncThenScrollToComments.
 */
public class MealView extends RRNoDrawActivityWithHomeAction implements  SAHTTPDelegate<EmptyResponse>, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, SyncWithServer.SyncListener {
    /**
     * Binds the shared entries list to the ListView. Each Entry becomes one of eight row kinds,
     * chosen by which of its fields is set and checked in a fixed priority order.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);

            this.context = context;
            this.entries = entries;
        }

        /**
         * Must be larger than the highest value getItemViewType returns (0 to 7). ListView uses
         * these values as indexes into its recycling pools.
         */
        @Override
        public int getViewTypeCount() {
            return 8;
        }

        /**
         * The checks run in priority order. A header wins over everything, then half height, then
         * photos, and so on; 2 is the plain text row. For example, a T1D row has boldText and
         * isHalfHeight set, so it becomes type 1, not 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (entries.get(position).headerText != null) {
                return 0;
            }
            if (entries.get(position).isHalfHeight) {
                return 1;
            }
            if (entries.get(position).mealPhotos != null && !entries.get(position).mealPhotos.isEmpty()) {
                return 3;
            }
            if (entries.get(position).comment != null) {
                return 4;
            }
            if (entries.get(position).exchangesConsumed != null) {
                return 5;
            }
            if (entries.get(position).divider) {
                return 6;
            }
            if (entries.get(position).richText != null) {
                return 7;
            }
            return 2;
        }

        /**
         * The argument is a list position, not a view type. The layout is chosen from the entry at
         * that position with the same checks in the same order as getItemViewType, so both methods
         * agree for every position.
         */
        int layoutForType(int type) {
            if (entries.get(type).headerText != null) {
                return R.layout.meal_view_entry_header;
            }
            if (entries.get(type).isHalfHeight) {
                return R.layout.meal_view_entry_less_padding;
            }
            if (entries.get(type).mealPhotos != null && !entries.get(type).mealPhotos.isEmpty()) {
                return  R.layout.meal_view_photos_wrapper;
            }
            if (entries.get(type).comment != null) {
                return R.layout.clinician_conversation_physician_entry;
            }
            if (entries.get(type).exchangesConsumed != null) {
                return R.layout.meal_view_exchanges;
            }
            if (entries.get(type).divider) {
                return R.layout.divider;
            }
            if (entries.get(type).richText != null) {
                return R.layout.rich_text_entry;
            }
            return R.layout.meal_view_entry;
        }

        @NonNull
        public View getView(int rowViewPosition, View view, @NonNull ViewGroup parent) {
            Entry entry = this.entries.get(rowViewPosition);
            View rowView;
            // A new row is inflated only when ListView has no recycled view to offer. ListView
            // hands back only views of the same view type, so a recycled view already has the
            // matching layout.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(layoutForType(rowViewPosition), parent, false);
            } else {
                rowView = view;
            }

            // Divider rows hold no data, so the inflated divider layout is returned as it is.
            if (entry.divider) {
                return rowView;
            }
            // Photo rows ignore rowView and build a fresh MealPhotosView on every bind, with
            // deleting turned off. The tap-to-full-screen listener is set only when the entry
            // holds more than one photo; a single photo gets no click handler.
            if (entry.mealPhotos != null && !entry.mealPhotos.isEmpty()) {
                MealPhotosView mealPhotosView = new MealPhotosView(context);
                mealPhotosView.setCanDelete(false);
                if (entry.mealPhotos.size() > 1) {
                    mealPhotosView.setOnClickPhotoListener(new MealPhotosView.OnClickedPhotoListener() {
                        @Override
                        public void onPhotoClicked(MealPhoto mealPhoto) {
                            showMealPhotoFullScreen(mealPhoto);
                        }
                    });
                }
                mealPhotosView.setMealPhotos(entry.mealPhotos);
                mealPhotosView.loadMealPhotos();
                return mealPhotosView;
            }
            // Rows other than plain text find their child views by tag, so every row layout must
            // carry the tags used below: "lhs", "text", "avatar", "author" and
            // "associatedContainer".
            if (entry.headerText != null) {
                TextView lhs = rowView.findViewWithTag("lhs");
                lhs.setText(entry.headerText);
            } else if (entry.richText != null) {
                TextView richText = rowView.findViewWithTag("text");
                richText.setText(entry.richText);
            } else if (entry.comment != null) {
                // Binding a comment row clears its unread flag, so a comment counts as seen once
                // its row is drawn.
                if (entry.comment.unreadFlag()) {
                    entry.comment.setUnreadFlag(false, true);
                }
                EmojiTextView emojiTextView = rowView.findViewWithTag("text");
                emojiTextView.setText(entry.comment.text());
                // Comments made only of emoji are drawn at 36sp and all other comments at 18sp.
                // Both branches set the size, so a recycled row never keeps the wrong size.
                if (entry.comment.isOnlyEmojis()) {
                    emojiTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                } else {
                    emojiTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                // Patient comments get a transparent background; other comments get the primary
                // background colour.
                rowView.setBackgroundColor(MealView.this.getResources().getColor(entry.comment.isFromPatient() ? R.color.transparent : R.color.primary_background_color));
                ImageView avatarView = rowView.findViewWithTag("avatar");
                TextView author = rowView.findViewWithTag("author");
                View associatedContainer = rowView.findViewWithTag("associatedContainer");
                associatedContainer.setVisibility(View.GONE);

                int avatarId = entry.comment.avatarId(app);
                // The avatar drawable is looked up by name at runtime, for example
                // "avatar_no_bg_3" for avatar id 3. getIdentifier returns 0 when no drawable has
                // that name.
                int id = getResources().getIdentifier("drawable/avatar_no_bg_"+Integer.toString(avatarId), null, getPackageName());
                avatarView.setImageResource(id);
                author.setText(entry.comment.authorName(getContext()));
            } else if (entry.exchangesConsumed != null) {
                ViewGroup rowViewGroup = (ViewGroup)rowView;
                // The exchange rows are rebuilt from scratch. removeAllViews drops the children a
                // recycled row still holds before new ones are added.
                rowViewGroup.removeAllViews();
                for (int i = 0; i < entry.exchangesConsumed.exchangesConsumed.size(); i++) {
                    ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchangeTargetAndConsumed = entry.exchangesConsumed.exchangesConsumed.get(i);
                    // Fluid exchanges are converted to imperial only when the app is not using
                    // metric units; other exchanges keep their values.
                    if (!Application.useMetricUnits() && exchangeTargetAndConsumed.isFluidExchange) {
                        exchangeTargetAndConsumed = MetricImperialConversion.convertToImperial(exchangeTargetAndConsumed);
                    }
                    ViewGroup exchangeView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.meal_view_exchange, rowViewGroup, false);
                    TextView exchangeName = exchangeView.findViewById(R.id.exchangeName);
                    exchangeName.setText(exchangeTargetAndConsumed.name);
                    TextView exchangeValue = exchangeView.findViewById(R.id.exchangeValue);
                    exchangeValue.setText(getExchangeStringUtil().getExchangeValueString(exchangeTargetAndConsumed.valueConsumed, exchangeTargetAndConsumed.isFluidExchange));
                    TextView exchangeTarget = exchangeView.findViewById(R.id.exchangeTarget);
                    exchangeTarget.setText(getExchangeStringUtil().getExchangeTargetString(exchangeTargetAndConsumed));
                    rowViewGroup.addView(exchangeView);
                    // A divider goes only between consecutive exchanges. Three exchanges produce
                    // three exchange views and two dividers.
                    if (i < entry.exchangesConsumed.exchangesConsumed.size() - 1) {
                        View dividerView = LayoutInflater.from(context).inflate(R.layout.divider, rowViewGroup, false);
                        rowViewGroup.addView(dividerView);
                    }
                }
            } else {
                TextView boldText = rowView.findViewWithTag("boldText");
                TextView text = rowView.findViewWithTag("text");
                TextView extraText = rowView.findViewWithTag("extraText");
                // Visibility is set for all three fields on every bind because a recycled row may
                // still show another entry's text. extraText is also hidden when it is an empty
                // string, not just when it is null.
                boldText.setVisibility(entry.boldText == null ? View.GONE : View.VISIBLE);
                text.setVisibility(entry.text == null ? View.GONE : View.VISIBLE);
                extraText.setVisibility(TextUtils.isEmpty(entry.extraText) ? View.GONE : View.VISIBLE);
                if (entry.boldText != null) {
                    boldText.setText(entry.boldText);
                }
                if (entry.text != null) {
                    text.setText(entry.text);
                }
                if (entry.extraText != null) {
                    extraText.setText(entry.extraText);
                }
            }

            return rowView;
        }
    }

    /**
     * Handles the server reply to an add or edit of a comment. The field initializer copies
     * editingComment when the handler is built, so later clearing of editingComment, for example
     * when the keyboard hides, does not change which comment this reply replaces.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        private final Comment replacedComment = editingComment;
        private final String text;
        private final boolean isEdit;

        SaveMessageToServerResponseHandler(String text, boolean isEdit) {
            this.text = text;
            this.isEdit = isEdit;
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> extraData) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // The retry puts the captured comment back into editingComment first, because
            // saveCommentToServer reads that field to decide on replaces_comment_id.
            genericNetworkFailureWithRetry(failureType, () -> {
                editingComment = replacedComment;
                saveCommentToServer(text, isEdit);
            });
        }

        @Override
        public void requestSuccess(AddCommentResponse responseObject, int code) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // A reply without a comment only hides the spinner; the list is left unchanged.
            if (responseObject.comment != null) {
                Comment comment = Comment.createFromResponseData(responseObject.comment, app.db(), app.dbCryptoKey());
                dataChanged = true;
                // Relinks the meal's comments and merges in each photo's comments, the same steps
                // onCreate uses, so the meal's comment list is current.
                MealView.this.meal.linkComments(ignoreCommentDelay());
                Iterator<MealPhoto> it = mealPhotos.iterator();
                while (it.hasNext()) {
                    MealPhoto mealPhoto = it.next();
                    mealPhoto.linkComments(ignoreCommentDelay());
                    MealView.this.meal.mergeComments(mealPhoto.comments());
                }
                // A new comment is appended to the end of entries rather than by rerunning
                // sectionComments, and addedComment is set for the caller's result. An edit swaps
                // the matching row's comment in place, compared by reference, so the row keeps its
                // position.
                if (replacedComment == null) {
                    MealView.Entry entry = new MealView.Entry();
                    entry.comment = comment;
                    entries.add(entry);
                    addedComment = true;
                } else {
                    for (MealView.Entry e : entries) {
                        if (e.comment != null && e.comment == replacedComment) {
                            e.comment = comment;
                        }
                    }
                }
                ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
                // Only a new comment scrolls the list to the bottom; an edited comment stays where
                // it is.
                if (replacedComment == null) {
                    scrollToBottom();
                }
            }
        }
    }

    /**
     * One list row. The Adapter decides how to draw it by which field is set, checking header,
     * half height, photos, comment, exchanges, divider and rich text in that order. Only the three
     * text fields are meant to be combined.
     */
    private static class Entry {
        List<MealPhoto> mealPhotos;
        Comment comment;
        ModelMealExchangesConsumed exchangesConsumed;
        String headerText;
        String boldText;
        String text;
        String extraText;
        CharSequence richText;
        boolean isHalfHeight = false;
        boolean divider = false;

        public Entry() {}
        /**
         * isHalfHeight picks the lower-padding plain layout (type 1) instead of the normal one
         * (type 2).
         */
        public Entry(String boldText, String text, String extraText, boolean isHalfHeight) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = isHalfHeight;
        }
        /**
         * Three-argument rows are always half height, so label/value/reason rows such as the
         * feelings use the lower-padding layout.
         */
        public Entry(String boldText, String text, String extraText) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = true;
        }

        /**
         * Text-only rows use normal height and the plain layout.
         */
        public Entry(String text) {
            this.text = text;
        }
    }

    private static final String TAG = "MealView";

    /**
     * baseModelIdentifier must be supplied. The two optional Booleans may be null, which is why
     * they are read through Boolean.TRUE.equals.
     */
    @InjectExtra(value = "baseModelIdentifier") protected BaseModelIdentifier baseModelIdentifier;
    @InjectExtra(value = "doSyncThenScrollToComments", optional = true) protected Boolean doSyncThenScrollToComments;
    @InjectExtra(value = "fromMessage", optional = true) protected Boolean fromMessage;

    protected EmojiconsFragment emojicons;
    /**
     * Set when the flag is toggled or a comment is saved or deleted; it makes onBackPressed report
     * the meal id to the caller.
     */
    private boolean dataChanged = false;
    /**
     * Set only when a brand-new comment is saved; onBackPressed then adds "addedComment" to its
     * result.
     */
    private boolean addedComment = false;
    /**
     * Set after LogEntry returns a replacement meal id; onBackPressed then asks the caller to
     * reload everything.
     */
    private boolean wasEdited = false;
    /**
     * Rebuilt by each setup() call and changed afterwards only by the comment handlers. The
     * Adapter holds this same list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Entry> entries;
    private Meal meal;
    /**
     * The patient comment picked in the action sheet. doDeleteComment and saveCommentToServer read
     * it, and closing the comment bars or sending a new comment clears it.
     */
    private Comment editingComment;
    private List<MealPhoto> mealPhotos;
    private MealViewBinding binding;
    /**
     * Passed as the request tag for the meal delete and checked in requestSuccess to finish the
     * local delete.
     */
    private static final int TAG_DELETE = 1;

    /**
     * Sets the title for single-purpose logs, fills the two header lines and rebuilds the whole
     * list. It runs from onCreate and again after an edit, and each run installs a new Adapter.
     */
    @SuppressLint("SimpleDateFormat")
    private void setup() {
        if (meal.isFeelingOnlyLog()) {
            changeTitle(getString(R.string.feeling_log));
        } else if (meal.isDigestiveSymptomsOnlyLog()) {
            changeTitle(getString(R.string.digestive_symptoms));
        } else if (meal.isBehaviorsOnlyLog()) {
            changeTitle(getString(FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(this) ? R.string.symptoms_log : R.string.behaviors_log));
        }

        // Dates are compared as yyyy-MM-dd strings formatted in the US locale. The calendar moves
        // back one day for yesterday, then forward two days, ending one day after today for
        // tomorrow.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = sdf.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        String yesterday = sdf.format(cal.getTime());
        cal.add(Calendar.DATE, 2);
        String tomorrow = sdf.format(cal.getTime());

        String datePart;
        if (meal.dateString() == null) {
            datePart = "";
        } else if (meal.dateString().equals(today)) {
            datePart = getString(R.string.today);
        } else if (meal.dateString().equals(yesterday)) {
            datePart = getString(R.string.yesterday);
        } else if (meal.dateString().equals(tomorrow)) {
            datePart = getString(R.string.tomorrow);
        } else {
            // Any other date is shown as a short weekday, day and month in the default locale.
            datePart = new SimpleDateFormat("EEE d MMM").format(meal.date());
        }

        // The edit button appears only when the meal allows editing; onCreate may hide it again
        // for meals not yet on the server.
        binding.editButton.setVisibility(meal.allowsEdit() ? View.VISIBLE : View.GONE);
        // 12-hour times such as "7:05PM" are used by default; Danish uses "HH.mm" and German
        // "HH:mm".
        SimpleDateFormat timeStringFormatterAMPM = new SimpleDateFormat("h:mma");
        if (Locale.getDefault().getLanguage().equals("da")) {
            timeStringFormatterAMPM = new SimpleDateFormat("HH.mm");
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            timeStringFormatterAMPM = new SimpleDateFormat("HH:mm");
        }

        // Builds "<date part> - <meal name> <time>". When the meal has no date string, the date
        // part is empty and the header starts with " - ".
        binding.header1.setText(String.format("%s - %s %s", datePart, meal.mealName(this), timeStringFormatterAMPM.format(meal.mealAtBestGuess())));

        // Backlogged meals show how late they were logged. Delays of 1, 2 or 3 days get their own
        // text, and any other value, including 0 or 4 and up, falls to the generic text.
        if (meal.wasBacklog()) {
            switch (meal.backLogDaysAfter()) {
                case 1:
                    binding.header2.setText(R.string.logged_the_day_after);
                    break;
                case 2:
                    binding.header2.setText(R.string.logged_2_days_after);
                    break;
                case 3:
                    binding.header2.setText(R.string.logged_3_days_after);
                    break;
                default:
                    binding.header2.setText(R.string.logged_1_to_3_days_after);
                    break;
            }
        } else if (meal.isEditedLog()) {
            binding.header2.setText(R.string.log_was_edited);
        } else {
            binding.header2.setText(String.format(getString(R.string.logged_at_), timeStringFormatterAMPM.format(meal.localtime())));
        }
        updateFlagButtonText();

        // The order of these calls is the order of the sections on screen. Each section appends to
        // entries and may add nothing when the meal has no matching data.
        entries = new ArrayList<>();
        sectionEnvironment();
        sectionT1D();
        sectionCopingTacticsUsed();
        sectionCopingTacticsPlanned();
        sectionClinicalGoalsAchieved();
        sectionDisordered();
        sectionPlannedMeal();
        sectionFoodAndDrink();
        sectionDidMeetMealPlan();
        sectionARFID();
        sectionCaloriesAndProtein();
        sectionExchanges();
        sectionBariatric();
        sectionUncBariatric();
        sectionMealPhoto();
        sectionHunger();
        sectionExercise();
        sectionUrges();
        sectionFeelings();
        sectionThoughts();
        sectionCustomQuestions();
        sectionComments();
        sectionSuggestedSkills();
        binding.listView.setAdapter(new Adapter(MealView.this, entries));

        // Only comments written by the patient react to a tap; all other rows ignore it. In the
        // action sheet, index 0 is delete and index 1 is edit, matching the order of the button
        // titles.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MealView.Entry entry = MealView.this.entries.get(position);
                if (entry.comment != null && entry.comment.isFromPatient()) {
                    ActionSheet.createBuilder(MealView.this, MealView.this.getSupportFragmentManager())
                            .setCancelButtonTitle(MealView.this.getString(R.string.cancel))
                            .setOtherButtonTitles(MealView.this.getString(R.string.delete_comment), MealView.this.getString(R.string.edit_comment))
                            .setCancelableOnTouchOutside(false)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // editingComment is set before either branch because the
                                    // delete path reads it in doDeleteComment and the edit path
                                    // reads it in saveCommentToServer.
                                    MealView.this.editingComment = entry.comment;
                                    if (index == 0) {
                                        askAreYouSureDeleteComment();
                                    } else {
                                        // Editing swaps the new-comment bar for the edit bar,
                                        // fills it with the current text and hides the toolbar.
                                        // Focusing the field triggers the focus listener that
                                        // forces the keyboard open.
                                        MealView.this.binding.commentBar.setVisibility(View.GONE);
                                        MealView.this.binding.editCommentBar.setVisibility(View.VISIBLE);
                                        MealView.this.binding.editCommentText.setText(entry.comment.text());
                                        MealView.this.binding.editCommentText.requestFocus();
                                        MealView.this.binding.toolBar.setVisibility(View.GONE);
                                    }
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting the selected comment. Only the positive button calls
     * doDeleteComment; cancel or tapping outside leaves editingComment set but does nothing else.
     */
    private void askAreYouSureDeleteComment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_comment));
        builder.setPositiveButton(getString(R.string.delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        doDeleteComment();
                    }
                });
        builder.setNeutralButton(getString(R.string.cancel), null);
        AlertDialog alert = builder.create();
        safeShowDialog(alert);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MealViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing or deleted meal closes the screen at once. The early return skips every
        // listener and setup, so nothing below ever sees a null meal.
        meal = (Meal) BaseModel.loadById(baseModelIdentifier, app.db(), app.dbCryptoKey());
        if (meal == null || meal.isDeleted()) {
            finish();
            return;
        }

        // Photos linked to this meal are loaded and their comments merged into the meal, so one
        // thread shows both the meal's and its photos' comments.
        mealPhotos = MealPhoto.allMealPhotosAssociated(meal, meal.mealName(this), app.db(), app.dbCryptoKey(), app);
        meal.linkComments(ignoreCommentDelay());
        for (MealPhoto mealPhoto : mealPhotos) {
            mealPhoto.linkComments(ignoreCommentDelay());
            meal.mergeComments(mealPhoto.comments());
        }

        setupActivity(getString(R.string.log));

        // The emoji picker fragment is created and placed in its container only if none exists
        // yet.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLog();
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button opens a confirmation dialog; the neutral "delete" button
                // performs the delete and the negative button only closes it.
                RRAnalytics.event(screenName(), "Clicked", "Delete", "eM8aejae");
                AlertDialog.Builder builder = new AlertDialog.Builder(MealView.this);
                builder.setCancelable(true);
                builder.setTitle(getString(R.string.please_confirm));
                builder.setNegativeButton(R.string.cancel, null);
                builder.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RRAnalytics.event(screenName(), "Clicked", "ConfirmDelete", "caH1itae");
                        doDelete();
                    }
                });
                AlertDialog dialog = builder.create();
                safeShowDialog(dialog);
            }
        });

        binding.flagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlag();
            }
        });

        // Opening the new-comment bar hides the toolbar and header bar to make room for the
        // keyboard.
        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.commentBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.commentText.requestFocus();
                binding.toolBar.setVisibility(View.GONE);
                binding.headerBar.setVisibility(View.GONE);
            }
        });

        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment(false);
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment(true);
            }
        });

        // Cancelling an edit closes both bars, clears editingComment and hides the keyboard.
        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
            }
        });

        // Both comment bars start hidden; the comment button or the action sheet opens them.
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        // Each tap flips the emoji panel between shown and hidden and sets the header bar's
        // visibility from the panel's hidden state.
        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEmojiVisibility(emojicons.isHidden());
                binding.headerBar.setVisibility(emojicons.isHidden() ? View.GONE : View.VISIBLE);
            }
        });

        // Focusing either comment field forces the soft keyboard to show.
        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // The emoji panel starts hidden.
        setEmojiVisibility(false);
        // Meals still waiting to reach the server cannot be edited, commented on or flagged here.
        // Deleting them is done only on the device (see doDelete).
        if (meal.needsSaveToServer()) {
            binding.editButton.setVisibility(View.GONE);
            binding.commentButton.setVisibility(View.GONE);
            binding.flagButton.setVisibility(View.GONE);
        }

        // Hiding the keyboard closes both comment bars and clears editingComment. A save already
        // in progress keeps its own copy of the comment in its handler.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardHide() {
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }

            @Override
            public void onSoftKeyboardShow() {
            }
        });

        // The full-screen photo overlay starts hidden; its close button and the back button both
        // hide it.
        binding.fullScreenImageContainer.setVisibility(View.GONE);
        binding.closeFullScreenImageButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.fullScreenImageContainer.setVisibility(View.GONE);
            }
        });

        // The list is built only after all listeners are in place.
        setup();

        ackAssociatedComments(meal);

        // When asked to sync first, the screen listens for the background sync, and syncFinished
        // then reloads the comment rows and scrolls to them.
        if (Boolean.TRUE.equals(doSyncThenScrollToComments)) {
            app.registerSyncListener(this);
            app.syncWithServerBackground();
        }
    }

    /**
     * Posting to the ListView delays the scroll until pending adapter changes have been laid out.
     * The count check skips setSelection(-1) on an empty list.
     */
    private void scrollToBottom() {
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    /**
     * Decodes the photo's bitmap and shows it over the list; onBackPressed closes this overlay
     * before anything else.
     */
    private void showMealPhotoFullScreen(MealPhoto mealPhoto) {
        Bitmap image = mealPhoto.imageBitmap(MealView.this);
        binding.fullScreenImageView.setImageBitmap(image);
        binding.fullScreenImageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Relinks the comments, removes every comment row, then appends the current comments again.
     * The index moves on only when nothing was removed, so adjacent comment rows are all caught.
     * Callers must call notifyDataSetChanged afterwards.
     */
    private void refreshCommentEntries() {
        meal.linkComments(ignoreCommentDelay());
        for (MealPhoto mealPhoto : mealPhotos) {
            mealPhoto.linkComments(ignoreCommentDelay());
            meal.mergeComments(mealPhoto.comments());
        }
        for (int i = 0; i < entries.size();) {
            if (entries.get(i).comment != null) {
                entries.remove(i);
            } else {
                i++;
            }
        }
        sectionComments();
    }

    /**
     * Returns the meal's slot index from its name; a negative result means no slot matched, which
     * doLocalDeleteWithResult checks.
     */
    private int getMealIndex(String mealName) {
        return new MealNames(this).findMealNameIndex(mealName);
    }

    /**
     * Deletes the meal on this device and returns its id to the caller with RESULT_OK. The slot
     * index and date are read before the delete. Afterwards, if no remaining meal on that date has
     * the same slot, the per-date slot key in the app preferences is set to false. For example,
     * deleting the only meal in a slot that day resets the key, while a second meal in that slot
     * leaves it as it is.
     */
    private void doLocalDeleteWithResult() {
        int newMealIndex = getMealIndex(meal.mealName(this));
        String dateString = meal.dateString();
        BaseModel.deleteWithIdentifier(baseModelIdentifier, app.db());
        Intent result = new Intent();
        result.putExtra("deletedMealId", baseModelIdentifier.rrId());
        setResult(Activity.RESULT_OK, result);
        finish();
        transitionPopHorizontal();
        if (newMealIndex >= 0 && dateString != null) {
            boolean exists = false;
            // The loop variable hides the field, so this.meal here means the meal just deleted; it
            // supplies the time used for the date query.
            for (Meal meal : Meal.mealsOnDate(this.meal.localtime(), app.db(), app.dbCryptoKey())) {
                if (!dateString.equals(meal.dateString())) {
                    continue;
                }
                if (newMealIndex == getMealIndex(meal.mealName(this))) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                Editor editor = app.conf().edit();
                editor.putBoolean(MealLog.getMealKey(newMealIndex, dateString), false);
                editor.apply();
            }
        }
    }

    /**
     * A meal not yet on the server is deleted only on the device. Otherwise the server delete runs
     * first, and requestSuccess performs the local delete when the reply arrives.
     */
    private void doDelete() {
        if (meal.needsSaveToServer()) {
            doLocalDeleteWithResult();
            return;
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode obj = objectMapper.createObjectNode();
        obj.put("id", baseModelIdentifier.rrId());

        // The reply goes to this activity's requestSuccess or requestFailed, tagged with
        // TAG_DELETE.
        new SAHTTPRequest<EmptyResponse>("delete_meal_log", obj, this, TAG_DELETE, EmptyResponse.class, app);
    }

    /**
     * Deletes the comment chosen in the action sheet. It does nothing when no comment is selected.
     */
    private void doDeleteComment() {
        if (editingComment == null) {
            return;
        }
        // Walk back to the first comment of the edit chain
        Comment originalComment = editingComment;
        // Follows replacesCommentId back through local comments until a comment replaces nothing
        // or the earlier one cannot be found. If C replaced B and B replaced A, tapping C sends
        // A's id.
        while (originalComment.replacesAnotherComment()) {
            Comment comment = Comment.commentWithId(originalComment.replacesCommentId(), app.db(), app.dbCryptoKey());
            if (comment == null) {
                break;
            }
            originalComment = comment;
        }

        ObjectNode json = new ObjectMapper().createObjectNode();
        json.put("comment_id", originalComment.rrId());

        throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<DeleteCommentResponse>("delete_comment", json, new SAHTTPDelegate<DeleteCommentResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extraData) {
                throbber.setVisibility(View.GONE);
                // The retry calls doDeleteComment again, so it reads editingComment as it stands
                // at retry time.
                genericNetworkFailureWithRetry(failureType, () -> {
                    doDeleteComment();
                });
            }

            @Override
            public void requestSuccess(DeleteCommentResponse responseObject, int code) {
                throbber.setVisibility(View.GONE);
                removeDeletedCommentsAndReloadTable(responseObject.deletedCommentIds);
            }
        }, 0, DeleteCommentResponse.class, app);
    }

    /**
     * Deletes each id the server reported from the local database, rebuilds the comment rows,
     * refreshes and scrolls the list, marks the data as changed and starts a background sync.
     */
    private void removeDeletedCommentsAndReloadTable(ArrayList<Integer> deletedCommentIds) {
        for (Integer commentId: deletedCommentIds) {
            BaseModel.deleteWithId(commentId, BaseModel.ModelType.COMMENTS, app.db());
        }
        refreshCommentEntries();
        ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
        scrollToBottom();
        dataChanged = true;
        app.syncWithServerBackground();
    }

    /**
     * Opens LogEntry in full-form mode for this meal, passing the log kind flags so the editor
     * matches the log type. The result comes back to onActivityResult.
     */
    private void editLog() {
        if (meal == null) {
            return;
        }
        Intent i = new Intent(this, LogEntry.class);
        i.putExtra("fullForm", true);
        i.putExtra("FeelingsOnly", meal.isFeelingOnlyLog());
        i.putExtra("BehaviorsOnly", meal.isBehaviorsOnlyLog());
        i.putExtra("DigestiveSymptomsOnly", meal.isDigestiveSymptomsOnlyLog());
        i.putExtra("editIdentifier", meal.identifier());
        startActivityForResult(i, 88);
        transitionPushVertical();
    }

    /**
     * Any returned intent whose "newMealIDAfterEdit" is above 0 switches the screen to that meal.
     * The identifier, meal, photos and comments are all reloaded before setup rebuilds the list. A
     * missing value reads as -1 and is ignored, as is 0.
     */
    public void onActivityResult(int request, int result, Intent data)
    {
        super.onActivityResult(request, result, data);
        if (data != null && data.getIntExtra("newMealIDAfterEdit", -1) > 0) {
            int mealId = data.getIntExtra("newMealIDAfterEdit", -1);
            baseModelIdentifier = new BaseModelIdentifier(mealId, BaseModel.ModelType.MEALS);
            meal = Meal.newMealWithId(mealId, app.db(), app);
            mealPhotos = MealPhoto.allMealPhotosAssociated(meal, meal.mealName(this), app.db(), app.dbCryptoKey(), app);
            meal.linkComments(ignoreCommentDelay());
            for (MealPhoto mealPhoto : mealPhotos) {
                mealPhoto.linkComments(ignoreCommentDelay());
                meal.mergeComments(mealPhoto.comments());
            }
            setup();
            wasEdited = true;
        }
    }

    /**
     * Handles failure of the meal-delete request: hides the spinner and shows the generic network
     * failure dialog with a retry action.
     */
    @Override
    public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extraData) {
        binding.throbber.throbber.setVisibility(View.GONE);
        GenericNetworkFailureDialog.createDialog(this, () -> {
            if (statusCode == TAG_DELETE) {
                doDelete();
            }
        }).show();
    }

    /**
     * A successful server delete finishes with the local delete, which also closes the screen.
     */
    @Override
    public void requestSuccess(EmptyResponse responseObject, int code) {
        binding.throbber.throbber.setVisibility(View.GONE);
        if (code == TAG_DELETE) {
            doLocalDeleteWithResult();
        }
    }

    /**
     * Called after the background sync started in onCreate. It reloads the comment rows, refreshes
     * the adapter and scrolls to the newest comment.
     */
    @Override
    public void syncFinished(boolean succeeded, int recordsSaved) {
        refreshCommentEntries();
        ackAssociatedComments(meal);
        ((Adapter)binding.listView.getAdapter()).notifyDataSetChanged();
        scrollToBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.unregisterSyncListener(this);
    }

    /**
     * Back first closes the full-screen photo if one is showing. Otherwise it finishes with a
     * result: after an edit, code 3 with "reloadAll"; after other changes, code 3 with "mealId";
     * otherwise RESULT_OK. For example, only toggling the flag returns 3 with "mealId" and no
     * "addedComment".
     */
    @Override
    public void onBackPressed() {
        if (binding.fullScreenImageContainer.getVisibility() == View.VISIBLE) {
            binding.fullScreenImageContainer.setVisibility(View.GONE);
            return;
        }
        if (wasEdited) {
            Intent result = new Intent();
            result.putExtra("reloadAll", meal.rrId());
            if (addedComment) {
                result.putExtra("addedComment", true);
            }
            setResult(3, result);
        } else if (dataChanged) {
            Intent result = new Intent();
            result.putExtra("mealId", meal.rrId());
            if (addedComment) {
                result.putExtra("addedComment", true);
            }
            setResult(3, result);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
        transitionPopHorizontal();
    }

    /**
     * Lists the disordered behaviours or symptoms recorded as one sentence. It is skipped for
     * feeling-only logs and for bariatric app variants, and the header changes for digestive-only
     * logs.
     */
    private void sectionDisordered() {
        if (meal.isFeelingOnlyLog()) {
            return;
        }
        if (FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(MealView.this)) {
            return;
        }
        if (meal.isDigestiveSymptomsOnlyLog()) {
            entries.add(header(getString(R.string.symptoms)));
        } else {
            entries.add(header(getString(R.string.disordered_behaviours_and_symptoms)));
        }

        ArrayList<String> strings = new ArrayList<>();

        if (meal.selfHarmed()) {
            strings.add(getString(R.string.self_harmed));
        }
        if (meal.purged()) {
            // A purge count of 1 reads "once" and a count above 1 shows the number; 0 or less
            // falls back to the plain text.
            if (meal.purgeCount() == 1) {
                strings.add(getString(R.string.purged_v_once));
            } else if (meal.purgeCount() > 1) {
                strings.add(String.format(getString(R.string.purged_v_x_times), meal.purgeCount()));
            } else {
                strings.add(getString(R.string.purged_v));
            }
        }
        if (meal.binged()) {
            if (meal.bingeDetail().length() != 0) {
                strings.add(String.format(getString(R.string.binged_on_x), meal.bingeDetail()));
            } else {
                strings.add(getString(R.string.binged));
            }
        }
        if (meal.restricted()) {
            strings.add(getString(R.string.restricted));
        }
        if (meal.tookLaxatives()) {
            if (meal.laxativeCount() > 0) {
                strings.add(String.format(getString(R.string.purged_l_x_taken), meal.laxativeCount()));
            } else {
                strings.add(getString(R.string.purged_l));
            }
        }
        if (meal.tookDietPills()) {
            if (meal.dietPillsHowMany() == 1) {
                strings.add(getString(R.string.one_diet_pill_taken));
            } else if (meal.dietPillsHowMany() > 1) {
                strings.add(String.format(getString(R.string.diet_pills_x_taken), meal.dietPillsHowMany()));
            } else {
                strings.add(getString(R.string.diet_pills));
            }
        }
        if (meal.chewedAndSpat()) {
            strings.add(getString(R.string.chewed_and_spat));
        }
        if (meal.excessiveExercise()) {
            strings.add(getString(R.string.excessive_exercise));
        }
        if (meal.excessiveAlcohol()) {
            // The number of drinks is shown only when it is above 1.
            if (meal.numAlcoholicDrinks() > 1) {
                strings.add(String.format(Locale.US, "%s (%d %s)", getString(R.string.excessive_alcohol), meal.numAlcoholicDrinks(), getString(R.string.drinks)));
            } else {
                strings.add(getString(R.string.excessive_alcohol));
            }
        }
        if (meal.didHideFood()) {
            strings.add(getString(R.string.hid_food));
        }
        if (meal.didSwallowAndRegurgitate()) {
            strings.add(getString(R.string.swallowed_and_regurgitated));
        }
        if (meal.didBodyAvoid()) {
            if (meal.bodyAvoidValues().isEmpty()) {
                strings.add(getString(R.string.body_avoided));
            } else {
                strings.add(String.format(getString(R.string.body_avoided_s), joinWithCommasAnd(meal.bodyAvoidValues())));
            }
        }
        if (meal.didBodyCheck()) {
            if (meal.bodyCheckValues().isEmpty()) {
                strings.add(getString(R.string.body_checked));
            } else {
                strings.add(String.format(getString(R.string.body_checked_s), joinWithCommasAnd(meal.bodyCheckValues())));
            }
        }
        if (meal.didHaveDigestiveProblems()) {
            if (meal.digestiveProblemValues().isEmpty()) {
                strings.add(getString(R.string.digestive_problems__));
            } else {
                strings.add(String.format(getString(R.string.digestive_problems_s), joinWithCommasAnd(meal.digestiveProblemValues())));
            }
        }
        if (meal.didEatInSecret()) {
            strings.add(getString(R.string.ate_in_secret));
        }
        if (meal.didCountCalories()) {
            strings.add(getString(R.string.counted_calories));
        }
        if (meal.didWeightThemselves()) {
            strings.add(getString(R.string.measured_body_weight));
        }
        // When nothing was recorded, the "none" text keeps the row from being empty.
        if (strings.isEmpty()) {
            strings.add(getString(R.string.none_));
        }

        Entry entry = new Entry();
        // The whole sentence is lowercased, then its first letter is capitalised except in German.
        // "(v)" and "(l)" are set back to upper case. The empty check guards charAt(0). A full
        // stop is added only with more than two items; with two items, for example, the result is
        // "Restricted" + the and-separator + "binged", with no full stop.
        String joined = joinWithCommasAnd(strings).toLowerCase();
        if (!joined.isEmpty()) {
            if (!Locale.getDefault().getLanguage().equals("de")) {
                joined = Character.toUpperCase(joined.charAt(0)) + joined.substring(1);
            }
            joined = joined.replace("(v)", "(V)");
            joined = joined.replace("(l)", "(L)");
        }
        entry.text = strings.size() > 2 ? joined + "." : joined;
        entries.add(entry);
    }

    /**
     * Blank or null reasons return null, so the row's extra text is hidden instead of showing an
     * empty "reason" label.
     */
    private String prefixReason(String reason) {
        if (reason == null || reason.trim().length() == 0) {
            return null;
        }
        return String.format(getString(R.string.reason_), reason);
    }

    /**
     * Adds a feelings section to every log except digestive-only ones. The overall feeling row is
     * always added. Energetic is skipped for behaviour-only logs. Each named feeling appears only
     * when its "was" check is true, as a half-height label/value/reason row.
     */
    private void sectionFeelings() {
        if (meal.isDigestiveSymptomsOnlyLog()) {
            return;
        }
        entries.add(header(getString(R.string.feelings)));
        entries.add(new Entry(getString(R.string.overall_feeling__), meal.overallFeeling(), null));
        if (!meal.isBehaviorsOnlyLog() && meal.answeredEnergetic()) {
            entries.add(new Entry(getString(R.string.energetic__), meal.energeticValue(), null));
        }
        // Custom feelings use their stored reason as is, without the reason prefix the built-in
        // feelings get.
        if (!meal.getCustomFeelingNames().isEmpty()) {
            for (String feeling : meal.getCustomFeelingNames()) {
                entries.add(new Entry(feeling + ":", meal.getCustomFeelingsMap().get(feeling).value, meal.getCustomFeelingsMap().get(feeling).reason));
            }
        }
        if (meal.wasDisgust()) {
            entries.add(new Entry(getString(R.string.disgust__), meal.disgustValue(), prefixReason(meal.disgustReason())));
        }
        if (meal.wasJoy()) {
            entries.add(new Entry(getString(R.string.joy__), meal.joyValue(), prefixReason(meal.joyReason())));
        }
        if (meal.wasSad()) {
            entries.add(new Entry(getString(R.string.sad__), meal.sadValue(), prefixReason(meal.sadReason())));
        }
        if (meal.wasHopeful()) {
            entries.add(new Entry(getString(R.string.hopefully__), meal.hopefulValue(), prefixReason(meal.hopefulReason())));
        }
        if (meal.wasCravings()) {
            entries.add(new Entry(getString(R.string.cravings__), meal.cravingsValue(), prefixReason(meal.cravingsReason())));
        }
        if (meal.wasUrges()) {
            entries.add(new Entry(getString(R.string.urges__), meal.urgesValue(), prefixReason(meal.urgesReason())));
        }
        if (meal.wasSelfConfidence()) {
            entries.add(new Entry(getString(R.string.selfConfidence__), meal.selfConfidenceValue(), prefixReason(meal.selfConfidenceReason())));
        }
        if (meal.wasSelfHate()) {
            entries.add(new Entry(getString(R.string.selfHate__), meal.selfHateValue(), prefixReason(meal.selfHateReason())));
        }
        if (meal.wasResentment()) {
            entries.add(new Entry(getString(R.string.resentment__), meal.resentmentValue(), prefixReason(meal.resentmentReason())));
        }
        if (meal.wasParanoia()) {
            entries.add(new Entry(getString(R.string.paranoia__), meal.paranoiaValue(), prefixReason(meal.paranoiaReason())));
        }
        if (meal.wasDespair()) {
            entries.add(new Entry(getString(R.string.despair__), meal.despairValue(), prefixReason(meal.despairReason())));
        }
        if (meal.wasGuilt()) {
            entries.add(new Entry(getString(R.string.guilt__), meal.guiltValue(), prefixReason(meal.guiltReason())));
        }
        if (meal.wasAnxious()) {
            entries.add(new Entry(getString(R.string.anxious__), meal.anxiousValue(), prefixReason(meal.anxiousReason())));
        }
        if (meal.wasShame()) {
            entries.add(new Entry(getString(R.string.shame__), meal.shameValue(), prefixReason(meal.shameReason())));
        }
        if (meal.wasBored()) {
            entries.add(new Entry(getString(R.string.bored__), meal.boredValue(), prefixReason(meal.boredReason())));
        }
        if (meal.wasTired()) {
            entries.add(new Entry(getString(R.string.tired__), meal.tiredValueWithSlept(this), prefixReason(meal.tiredReason())));
        }
        if (meal.wasAngry()) {
            entries.add(new Entry(getString(R.string.angry__), meal.angryValue(), prefixReason(meal.angryReason())));
        }
        if (meal.wasIrritable()) {
            entries.add(new Entry(getString(R.string.irritable__), meal.irritableValue(), prefixReason(meal.irritableReason())));
        }
        if (meal.wasInPhysicalPain()) {
            entries.add(new Entry(getString(R.string.physical_pain__), meal.physicalPainValue(), prefixReason(meal.physicalPainReason())));
        }
        if (meal.wasIntrusiveThoughts()) {
            entries.add(new Entry(getString(R.string.intrusive_thoughts__), meal.intrusiveThoughtsValue(), null));
        }
        if (meal.wasDizzyHeadache()) {
            entries.add(new Entry(getString(R.string.dizzy_or_headache__), meal.dizzyHeadacheValue(this), null));
        }
        if (meal.wasLonely()) {
            entries.add(new Entry(getString(R.string.lonely__), meal.lonelyValue(), prefixReason(meal.lonelyReason())));
        }
        if (meal.wasHappy()) {
            entries.add(new Entry(getString(R.string.happy__), meal.happyValue(), prefixReason(meal.happyReason())));
        }
        if (meal.wasProud()) {
            entries.add(new Entry(getString(R.string.proud__), meal.proudValue(), prefixReason(meal.proudReason())));
        }
        if (meal.wasFrustrated()) {
            entries.add(new Entry(getString(R.string.frustrated__), meal.frustratedValue(), prefixReason(meal.frustratedReason())));
        }
        if (meal.wasExcited()) {
            entries.add(new Entry(getString(R.string.excited__), meal.excitedValue(), prefixReason(meal.excitedReason())));
        }
        if (meal.wasStressed()) {
            entries.add(new Entry(getString(R.string.stressed__), meal.stressedValue(), prefixReason(meal.stressedReason())));
        }
        if (meal.wasMotivated()) {
            entries.add(new Entry(getString(R.string.motivated__), meal.motivatedValue(), prefixReason(meal.motivatedReason())));
        }
        if (meal.wasNumb()) {
            entries.add(new Entry(getString(R.string.numb__), meal.numbValue(), prefixReason(meal.numbReason())));
        }
        if (meal.wasDepressed()) {
            entries.add(new Entry(getString(R.string.depressed__), meal.depressedValue(), prefixReason(meal.depressedReason())));
        }
        if (meal.wasGrateful()) {
            entries.add(new Entry(getString(R.string.grateful__), meal.gratefulValue(), prefixReason(meal.gratefulReason())));
        }
        if (meal.wasLoved()) {
            entries.add(new Entry(getString(R.string.loved__), meal.lovedValue(), prefixReason(meal.lovedReason())));
        }
        if (meal.wasImpulsive()) {
            entries.add(new Entry(getString(R.string.impulsive__), meal.impulsiveValue(), prefixReason(meal.impulsiveReason())));
        }
        if (meal.wasSatisfied()) {
            entries.add(new Entry(getString(R.string.satisfied__), meal.satisfiedValue(), prefixReason(meal.satisfiedReason())));
        }
        if (meal.wasFearful()) {
            entries.add(new Entry(getString(R.string.fearful__), meal.fearfulValue(), prefixReason(meal.fearfulReason())));
        }
    }

    /**
     * Created on first use with the metric setting at that moment, then reused for the rest of the
     * activity's life.
     */
    private ExchangeStringUtil exchangeStringUtil;

    public ExchangeStringUtil getExchangeStringUtil() {
        if (exchangeStringUtil == null) {
            exchangeStringUtil = new ExchangeStringUtil(this, Application.useMetricUnits());
        }
        return exchangeStringUtil;
    }

    /**
     * Shows where the meal was eaten and with whom for full meal logs only. Both parts are joined
     * with ", " when both are non-blank, and a "no details" text is shown when both are blank.
     */
    private void sectionEnvironment() {
        if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog() || meal.isDigestiveSymptomsOnlyLog()) {
            return;
        }
        entries.add(header(getString(R.string.environment)));
        Entry entry = new Entry();
        if (meal.location().trim().length() > 0 && meal.ateWith().trim().length() > 0) {
            entry.text = String.format("%s, %s", meal.location(), meal.ateWith());
        } else if (meal.location().trim().length() > 0) {
            entry.text = meal.location();
        } else if (meal.ateWith().trim().length() > 0) {
            entry.text = meal.ateWith();
        } else {
            entry.text = getString(R.string.no_details_provided);
        }
        entries.add(entry);
    }

    private void sectionFoodAndDrink() {
        if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog() || meal.isDigestiveSymptomsOnlyLog()) {
            return;
        }
        // The meal size goes into the header only when the meal was not skipped and the size text
        // has at least three characters.
        if (!meal.wasSkipped() && meal.mealSize().length() >= 3) {
            entries.add(header(String.format(getString(R.string.food_and_drink_), meal.mealSize())));
        } else {
            entries.add(header(getString(R.string.food_and_drink)));
        }

        if (meal.answeredEnjoyedMeal()) {
            Entry enjoyed = new Entry();
            enjoyed.boldText = getString(R.string.enjoyed_meal_);
            enjoyed.text = getString(meal.enjoyedMeal() ? R.string.yes : meal.enjoyedMealNeutral() ? R.string.neutral : R.string.no);
            entries.add(enjoyed);
        }

        if (meal.answeredMindfulnessOfMeal()) {
            Entry enjoyed = new Entry();
            enjoyed.boldText = getString(R.string.mindfulness_rating);
            enjoyed.text = meal.mindfulnessOfMeal();
            entries.add(enjoyed);
        }

        if (meal.answeredHappyWithFoodChoices()) {
            Entry happyWithFoodChoices = new Entry();
            happyWithFoodChoices.boldText = getString(R.string.happy_with_food_choices);
            String[] choiceTexts = getResources().getStringArray(R.array.happy_with_food_choices_text_values);
            // The stored value is 1-based. A value of 3 shows "3. " followed by choiceTexts[2], so
            // it must lie between 1 and the array length.
            happyWithFoodChoices.text = String.format(Locale.US, "%d. %s", meal.happyWithFoodChoicesValue(), choiceTexts[meal.happyWithFoodChoicesValue() - 1]);
            entries.add(happyWithFoodChoices);
        }

        // A skipped meal shows the skip text, with the reason when one was given, in place of the
        // food list; "-" stands in for an empty food list.
        if (meal.wasSkipped()) {
            String txt = getString(R.string.meal_skipped);
            if (meal.hasMealSkippedWhy()) {
                txt = String.format(getString(R.string.meal_skipped_with_reason_x), meal.mealSkippedWhy());
            }
            entries.add(new Entry(txt));
        } else {
            entries.add(new Entry(meal.hasFoodAndDrink() ? meal.foodAndDrink() : "-"));
        }

        if (meal.hadDrink()) {
            entries.add(new Entry(hydrationText()));
        }

        // Each yes/no-style question becomes a rich-text row with the question in bold followed by
        // the answer mapped through prettyString.
        if (meal.answeredMealProvidesFuelGroups()) {
            StyledStringFormatHelper formatter = new StyledStringFormatHelper();
            formatter.addBold(getString(R.string.did_my_meal_provide_fuel_groups));
            formatter.add(prettyString(meal.mealProvidesFuelGroups()));
            entries.add(richText(formatter.build()));
        }

        if (meal.answeredSnackProvidesFuelGroups()) {
            StyledStringFormatHelper formatter = new StyledStringFormatHelper();
            formatter.addBold(getString(R.string.did_my_snack_provide_fuel_groups));
            formatter.add(prettyString(meal.snackProvidesFuelGroups()));
            entries.add(richText(formatter.build()));
        }

        if (meal.answeredMealSupportsNutritionNeeds()) {
            StyledStringFormatHelper formatter = new StyledStringFormatHelper();
            formatter.addBold(getString(R.string.did_this_x_provide_adequate_portions, getString(R.string.meal_lc)));
            formatter.add(prettyString(meal.mealSupportsNutritionNeeds()));
            entries.add(richText(formatter.build()));
        }

        if (meal.answeredSnackSupportsNutritionNeeds()) {
            StyledStringFormatHelper formatter = new StyledStringFormatHelper();
            formatter.addBold(getString(R.string.did_this_x_provide_adequate_portions, getString(R.string.snack_lc)));
            formatter.add(prettyString(meal.snackSupportsNutritionNeeds()));
            entries.add(richText(formatter.build()));
        }

        if (meal.answeredArePortionsNormalized()) {
            StyledStringFormatHelper formatter = new StyledStringFormatHelper();
            formatter.addBold(getString(R.string.were_portions_normalized));
            formatter.add(prettyString(meal.arePortionsNormalized()));
            entries.add(richText(formatter.build()));
        }
    }

    /**
     * Shows type 1 diabetes details when the meal has any. Entries without a name are skipped; the
     * value goes in the main text and any note in the extra text, on half-height rows.
     */
    private void sectionT1D() {
        if (!meal.hasSomeTD1Info()) {
            return;
        }
        entries.add(header("T1D"));
        for (Meal.NameValueText nameValueText: meal.t1dEntries()) {
            if (nameValueText.name == null) {
                continue;
            }
            Entry entry = new Entry();
            entry.boldText = nameValueText.name;
            if (nameValueText.value != null) {
                entry.text = nameValueText.value;
            }
            if (nameValueText.text != null) {
                entry.extraText = nameValueText.text;
            }
            entry.isHalfHeight = true;
            entries.add(entry);
        }
    }

    /**
     * An empty tactic list still means a skill was used, so a generic sentence stands in for the
     * list.
     */
    private void sectionCopingTacticsUsed() {
        if (!meal.copingTacticsUsed()) {
            return;
        }
        entries.add(header(getString(R.string.coping_skills_used)));
        CopingTactic[] tactics = meal.theUsedCopingTactics();
        if (tactics.length == 0) {
            entries.add(new Entry(getString(R.string.used_a_coping_skill)));
        } else {
            for (CopingTactic tactic : tactics) {
                entries.add(new Entry(formatCopingTactic(tactic)));
            }
        }
    }

    /**
     * Same layout as the used-tactics section, for tactics the patient planned to use.
     */
    private void sectionCopingTacticsPlanned() {
        if (!meal.copingTacticsPlanned()) {
            return;
        }
        entries.add(header(getString(R.string.coping_skills_planned)));
        CopingTactic[] tactics = meal.thePlannedCopingTactics();
        if (tactics.length == 0) {
            entries.add(new Entry(getString(R.string.planned_to_use_a_coping_skill)));
        } else {
            for (CopingTactic tactic : tactics) {
                entries.add(new Entry(formatCopingTactic(tactic)));
            }
        }
    }

    /**
     * An empty goals array shows the "unspecified" text under the header.
     */
    private void sectionClinicalGoalsAchieved() {
        if (!meal.didAchieveClinicalGoal()) {
            return;
        }
        entries.add(header(getString(R.string.clinical_goals_achieved)));
        ClinicalGoal[] goals = meal.clinicalGoalsAchieved();
        if (goals.length > 0) {
            for (ClinicalGoal goal : goals) {
                entries.add(new Entry(formatClinicalGoal(goal)));
            }
        } else {
            entries.add(new Entry(getString(R.string.goals_unspecified)));
        }
    }

    /**
     * Shown only for full meal logs that have both a followed-plan answer and planned-meal data.
     */
    private void sectionPlannedMeal() {
        if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog() || meal.isDigestiveSymptomsOnlyLog()) {
            return;
        }
        String followedPlan = meal.followedMealPlanValue();
        PlannedMeal plannedMeal = meal.plannedMealData();
        if (TextUtils.isEmpty(followedPlan) || plannedMeal == null) {
            return;
        }
        entries.add(header(getString(R.string.planned_meal)));
        Entry nameEntry = new Entry();
        nameEntry.text = plannedMeal.name;
        entries.add(nameEntry);
        Entry followedEntry = new Entry();
        followedEntry.boldText = "Followed plan: ";
        followedEntry.text = prettyString(followedPlan);
        entries.add(followedEntry);
    }

    /**
     * Each suggested skill adds a half-height row with its name in bold, then a plain row with its
     * description indented by two spaces.
     */
    private void sectionSuggestedSkills() {
        if (!meal.answeredSkillsTheyWillTry()) {
            return;
        }
        entries.add(header(getString(R.string.suggested_skills_either_used_or)));
        for (HashMap skill : meal.skillsTheyWillTry()) {
            entries.add(new Entry(String.valueOf(skill.get("name")), null, null));
            entries.add(new Entry("  " + skill.get("description")));
        }
    }

    private void sectionARFID() {
        if (!meal.answeredAnyARFID()) {
            return;
        }
        entries.add(header(getString(R.string.meal_details)));
        entries.add(richText(meal.arfidFormattedDetail(this)));
    }

    /**
     * Flips the flag and saves the meal locally, then confirms with a toast and updates the
     * button. It marks the data as changed so the caller is told on back.
     */
    private void toggleFlag() {
        meal.setFlagged(!meal.isFlagged());
        meal.saveToDB();
        Toast.makeText(this, getString(meal.isFlagged() ? R.string.flagged : R.string.unflagged), Toast.LENGTH_SHORT).show();
        dataChanged = true;
        updateFlagButtonText();
    }

    private void updateFlagButtonText() {
        binding.flagButton.setText(getString(meal.isFlagged() ? R.string.unflag : R.string.flag));
    }

    private Entry header(String headerText) {
        Entry entry = new Entry();
        entry.headerText = headerText;
        return entry;
    }

    /**
     * A plain text row using the lower-padding layout.
     */
    private Entry halfHeightText(String text) {
        Entry entry = new Entry(text);
        entry.isHalfHeight = true;
        return entry;
    }

    /**
     * Adapter renders these with the divider layout and no data.
     */
    private Entry divider() {
        Entry entry = new Entry();
        entry.divider = true;
        return entry;
    }

    private Entry richText(CharSequence text) {
        Entry entry = new Entry();
        entry.richText = text;
        return entry;
    }

    /**
     * Adds one row holding the whole photo list, which the Adapter draws as a single
     * MealPhotosView. Skipped for single-purpose logs and when the meal has no photos.
     */
    private void sectionMealPhoto() {
        if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog() || meal.isDigestiveSymptomsOnlyLog() || mealPhotos.isEmpty()) {
            return;
        }
        Entry entry = new Entry();
        entry.mealPhotos = mealPhotos;
        entries.add(entry);
    }

    /**
     * Adds the section only when at least one of the four hunger answers exists. Scale answers are
     * turned into text by HungerScaleSectionView; the older before/after answers are shown as
     * stored.
     */
    private void sectionHunger() {
        if (!meal.answeredHungryBeforeMeal() && !meal.answeredHungerScaleBeforeMeal() && !meal.answeredFullnessNow()
                && !meal.answeredHungerScaleAfterMeal()) {
            return;
        }
        entries.add(header(getString(R.string.hunger_fullness)));
        if (meal.answeredHungerScaleBeforeMeal()) {
            String value = HungerScaleSectionView.getHungerStringWithHumanIndex(this, meal.hungryScaleBeforeValue());
            entries.add(new Entry(getString(R.string.before_), value, null));
        }
        if (meal.answeredHungerScaleAfterMeal()) {
            String value = HungerScaleSectionView.getHungerStringWithHumanIndex(this, meal.hungryScaleAfterValue());
            entries.add(new Entry(getString(R.string.after_), value, null));
        }
        if (meal.answeredHungryBeforeMeal()) {
            entries.add(new Entry(getString(R.string.hunger_before_meal_), meal.hungryBeforeMealValue(), null));
        }
        if (meal.answeredFullnessNow()) {
            entries.add(new Entry(getString(R.string.fullness_after_meal_), meal.fullnessNowValue(), null));
        }
    }

    /**
     * Adds one row per comment in the order meal.comments() returns them, with no header.
     * refreshCommentEntries calls this again after removing the old comment rows.
     */
    private void sectionComments() {
        for (Comment comment : meal.comments()) {
            Entry entry = new Entry();
            entry.comment = comment;
            entries.add(entry);
        }
    }

    /**
     * A value of "1" gives the single-glass text, any other non-empty value gives the counted
     * text, and an empty value gives the generic text.
     */
    private String hydrationText() {
        if (meal.drinkNumGlasses().equals("1")) {
            return String.format(getString(R.string.had_a_glass_of_liquid_), meal.drinkConsumption());
        } else if (!meal.drinkNumGlasses().equals("")) {
            return String.format(getString(R.string.had_x_glasses_of_liquid_), meal.drinkNumGlasses(), meal.drinkConsumption());
        }
        return String.format(getString(R.string.had_some_liquids_), meal.drinkConsumption());
    }

    /**
     * Adds the urges section only when at least one of the four urge questions was answered.
     */
    private void sectionUrges() {
        if (!meal.answeredUrgeToPurge() && !meal.answeredUrgeToBinge() && !meal.answeredUrgeToRestrict() && !meal.answeredUrgeToExcessivelyExercise()) {
            return;
        }
        entries.add(header(getString(R.string.urges)));
        if (meal.answeredUrgeToPurge()) {
            entries.add(new Entry(getString(R.string.urge_to_purge__), meal.urgeToPurgeValue(), null));
        }
        if (meal.answeredUrgeToBinge()) {
            entries.add(new Entry(getString(R.string.urge_to_binge__), meal.urgeToBingeValue(), null));
        }
        if (meal.answeredUrgeToRestrict()) {
            entries.add(new Entry(getString(R.string.urge_to_restrict__), meal.urgeToRestrictValue(), null));
        }
        if (meal.answeredUrgeToExcessivelyExercise()) {
            entries.add(new Entry(getString(R.string.urge_to_excessively_exercise__), meal.urgeToExcessivelyExerciseValue(), null));
        }
    }

    /**
     * Maps stored answers to localised text, ignoring case: "y" and "yes" give yes, "n" and "no"
     * give no, and "-" gives an empty string. Any other value logs a warning and also gives an
     * empty string.
     */
    private String prettyString(String string) {
        switch (string.toLowerCase()) {
            case "y":
            case "yes": return getString(R.string.yes);
            case "n":
            case "no": return getString(R.string.no);
            case "mostly": return getString(R.string.mostly);
            case "partially": return getString(R.string.partially);
            case "neutral": return getString(R.string.neutral);
            case "-": return "";
            default: Log.w(TAG, "Pretty string called with unknown answer: " + string); break;
        }
        return "";
    }

    /**
     * A missing answer (null) is shown as an empty string.
     */
    private String prettyString(Boolean b) {
        if (b == null) {
            return "";
        }
        return b ? getString(R.string.yes) : getString(R.string.no);
    }

    /**
     * Two items or fewer are joined with the "and" resource; one item comes back alone and none
     * gives "". For more, all but the last are joined with ", " and the result is combined with
     * the last through s_and_s. For example, [a, b, c, d] becomes "a, b, c" and "d".
     */
    private String joinWithCommasAnd(ArrayList<String> strings) {
        if (strings.size() <= 2) {
            return TextUtils.join(getString(R.string._and_), strings);
        }
        String strings1 = TextUtils.join(", ", strings.subList(0, strings.size() - 1));
        return String.format(getString(R.string.s_and_s), strings1, strings.get(strings.size() - 1));
    }

    /**
     * A null goal gives ""; otherwise the name and description are separated by a blank line, with
     * null parts shown as empty.
     */
    private String formatClinicalGoal(ClinicalGoal goal) {
        if (goal == null) {
            return "";
        }
        String name = goal.name == null ? "" : goal.name;
        String description = goal.description == null ? "" : goal.description;
        return String.format("%s\n\n%s", name, description);
    }

    /**
     * Builds up to four blocks, separated by blank lines: name, description, a dashed examples
     * list and a dashed list of show conditions. Blank blocks are left out. For example, a tactic
     * named "Breathe" with examples x and y and nothing else gives "Breathe", a blank line, then
     * the examples label with "- x" and "- y" below it.
     */
    private String formatCopingTactic(CopingTactic tactic) {
        String name = tactic.name == null ? "" : tactic.name;
        String description = tactic.description == null ? "" : tactic.description;

        String examplesText = "";
        if (tactic.examples != null && !tactic.examples.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.examples));
            builder.append(":\n- ");
            boolean first = true;
            for (String example : tactic.examples) {
                if (!first) {
                    builder.append("\n- ");
                }
                builder.append(example);
                first = false;
            }
            examplesText = builder.toString();
        }

        String showWhenText = "";
        // Conditions without a description are skipped, and the whole show-when block is dropped
        // when none remain. Consecutive conditions are separated by "; " plus the localised "or".
        if (tactic.showConditions != null && !tactic.showConditions.isEmpty()) {
            ArrayList<String> conditions = new ArrayList<>();
            for (CopingTacticShowCondition condition : tactic.showConditions) {
                if (condition.description != null) {
                    conditions.add(condition.description);
                }
            }
            if (!conditions.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                builder.append(getString(R.string.show_when));
                builder.append(":\n- ");
                boolean first = true;
                for (String condition : conditions) {
                    if (!first) {
                        builder.append("; ");
                        builder.append(getString(R.string.or));
                        builder.append("\n- ");
                    }
                    builder.append(condition);
                    first = false;
                }
                showWhenText = builder.toString();
            }
        }

        ArrayList<String> parts = new ArrayList<>();
        if (name.trim().length() > 0) {
            parts.add(name);
        }
        if (description.trim().length() > 0) {
            parts.add(description);
        }
        if (examplesText.trim().length() > 0) {
            parts.add(examplesText);
        }
        if (showWhenText.trim().length() > 0) {
            parts.add(showWhenText);
        }
        return TextUtils.join("\n\n", parts);
    }

    /**
     * Shows whether the patient was happy with the bariatric pouch, an optional reason, a divider,
     * then one half-height row per broken rule, or "-" when the count is zero.
     */
    private void sectionBariatric() {
        if (!meal.answeredBariatric()) {
            return;
        }
        entries.add(header(getString(R.string.bariatric_pouch)));
        entries.add(new Entry(getString(R.string.bariatric_pouch_happy_colon_x, getString(meal.bariatricPouchHappy() ? R.string.yes : R.string.no))));
        if (meal.answeredBariatricPouchNotHappyReason()) {
            entries.add(new Entry(getString(R.string.reason_colon_x, meal.bariatricPouchNotHappyReason())));
        }
        entries.add(divider());
        entries.add(new Entry(getString(R.string.bariatric_rules_broken_colon)));
        if (meal.bariatricPouchRulesBrokenCount() == 0) {
            entries.add(halfHeightText("-"));
        }
        for (String bariatricRuleBrokenText: meal.bariatricPouchRulesBroken()) {
            entries.add(halfHeightText(bariatricRuleBrokenText));
        }
    }

    /**
     * Lists the bariatric symptom answers. Each row shows yes, no or an empty string through the
     * Boolean prettyString.
     */
    private void sectionUncBariatric() {
        if (!meal.answeredUncBariatric()) {
            return;
        }
        entries.add(header(getString(R.string.symptoms)));
        if (meal.answeredDumpingSyndrome()) {
            entries.add(new Entry(getString(R.string.had_a_dumping_syndrome_episode), prettyString(meal.hadDumpingSyndrome()), null));
        }
        if (meal.answeredLowBloodSugar()) {
            entries.add(new Entry(getString(R.string.had_a_low_blood_sugar_episode), prettyString(meal.hadLowBloodSugar()), null));
        }
        if (meal.answeredStomachUpset()) {
            entries.add(new Entry(getString(R.string.had_an_upset_stomach_or_nausea), prettyString(meal.hadStomachUpset()), null));
        }
    }

    /**
     * Calories and protein are separate sections, each added only when answered, so a log may show
     * either, both or neither.
     */
    private void sectionCaloriesAndProtein() {
        if (meal.answeredBariatricCalories()) {
            entries.add(header(getString(R.string.calories)));
            entries.add(new Entry(String.valueOf(meal.bariatricCalories())));
        }
        if (meal.answeredProteinGrams()) {
            entries.add(header(getString(R.string.protein)));
            entries.add(new Entry(getString(R.string.protein_grams_float, meal.proteinGrams())));
            Entry entry = new Entry();
            entry.boldText = getString(R.string.was_protein_supplement);
            entry.text = getString(meal.proteinWasSupplement() ? R.string.yes : R.string.no);
            entries.add(entry);
        }
    }

    /**
     * One row holds every exchange; the Adapter expands it into per-exchange views.
     */
    private void sectionExchanges() {
        if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog() || meal.isDigestiveSymptomsOnlyLog() || !meal.hasExchangesConsumed()) {
            return;
        }
        entries.add(header(getString(R.string.exchanges_consumed)));
        Entry entry = new Entry();
        entry.exchangesConsumed = meal.getExchangesConsumed();
        entries.add(entry);
    }

    /**
     * Shown for full meal logs that answered the meal-plan question, with the free-text reason as
     * a second row when one was given.
     */
    private void sectionDidMeetMealPlan() {
        if (meal.isFeelingOnlyLog() || meal.isBehaviorsOnlyLog() || meal.isDigestiveSymptomsOnlyLog()) {
            return;
        }
        if (!meal.answeredDidMeetMealPlan()) {
            return;
        }
        entries.add(header(getString(R.string.meal_plan)));
        Entry didMeetMealPlanMainEntry = new Entry();
        didMeetMealPlanMainEntry.text = meal.didMeetMealPlanSentence(this,false);
        entries.add(didMeetMealPlanMainEntry);
        if (meal.answeredDidMeetMealPlanOtherText()) {
            Entry didMeetMealPlanReason = new Entry();
            didMeetMealPlanReason.text = meal.didMeetMealPlanOtherText();
            entries.add(didMeetMealPlanReason);
        }
    }

    /**
     * The header includes how appropriate the exercise was, when that was recorded.
     */
    private void sectionExercise() {
        if (!meal.exercised()) {
            return;
        }
        if (meal.hasExerciseAppropriateness()) {
            entries.add(header(String.format(getString(R.string.exercise_), meal.exerciseAppropriateness())));
        } else {
            entries.add(header(getString(R.string.exercise)));
        }
        entries.add(new Entry(meal.exerciseSentence(this)));
    }

    /**
     * This section is always added. Digestive-only and quick logs title it "notes", others
     * "thoughts", and "-" appears when there are neither thoughts nor post-meal emotions.
     */
    private void sectionThoughts() {
        if (meal.isDigestiveSymptomsOnlyLog() || meal.isQuickLog()) {
            entries.add(header(getString(R.string.notes)));
        } else {
            entries.add(header(getString(R.string.thoughts)));
        }
        if (!meal.hasThoughts() && !meal.answeredPostMealEmotions()) {
            entries.add(new Entry("-"));
        }
        if (meal.hasThoughts()) {
            entries.add(new Entry(meal.thoughts()));
        }
        if (meal.answeredPostMealEmotions()) {
            StyledStringFormatHelper formatter = new StyledStringFormatHelper();
            formatter.addBold(getString(R.string.what_emotions_came_up));
            formatter.add("\n");
            formatter.add(meal.postMealEmotions());
            entries.add(richText(formatter.build()));
        }
    }

    /**
     * Each question is a half-height row with the question in bold and the answer as extra text.
     * Dividers go only between consecutive questions.
     */
    private void sectionCustomQuestions() {
        if (!meal.hasCustomQuestions()) {
            return;
        }
        entries.add(header(getString(R.string.custom_questions)));
        for (int index = 0; index < meal.getCustomQuestions().size(); index++) {
            CustomQuestion cq = meal.getCustomQuestions().get(index);
            entries.add(new Entry(cq.question, null, cq.value));
            if (index < meal.getCustomQuestions().size() - 1) {
                entries.add(divider());
            }
        }
    }

    /**
     * Shows or hides both the fragment and its container, then swaps the emoji button icon to
     * match.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();

        if(visible) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        trans.commit();

        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    /**
     * Blank or whitespace-only text is ignored. A new comment clears editingComment so it is not
     * sent as a replacement.
     */
    private void sendComment(boolean isEdit) {
        EditText textView = (isEdit ? binding.editCommentText : binding.commentText);
        if (textView.getText().toString().trim().length() == 0) {
            return;
        }
        if (!isEdit) {
            editingComment = null;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        binding.headerBar.setVisibility(View.VISIBLE);

        // The text is read and trimmed before both fields are cleared below; reversing these steps
        // would send an empty comment.
        saveCommentToServer((isEdit ? binding.editCommentText : binding.commentText).getText().toString().trim(), isEdit);
        setEmojiVisibility(false);
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    /**
     * True only when the screen was opened to sync and scroll to comments; passed to every
     * linkComments call.
     */
    private boolean ignoreCommentDelay() {
        return Boolean.TRUE.equals(doSyncThenScrollToComments);
    }
    /**
     * Sends the trimmed text, the device's local time, and the meal id and type as JSON.
     * replaces_comment_id is added only for an edit with a selected comment. The handler is built
     * right after, so it captures the same editingComment.
     */
    private void saveCommentToServer(String message, boolean isEdit) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode json = mapper.createObjectNode();
        json.put("text", message);
        json.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        json.put("associated_id", baseModelIdentifier.rrId());
        json.put("associated_type", "meal");
        if (editingComment != null && isEdit) {
            json.put("replaces_comment_id", editingComment.rrId());
        }

        SaveMessageToServerResponseHandler handler = new SaveMessageToServerResponseHandler(message, isEdit);
        new SAHTTPRequest<AddCommentResponse>("add_comment", json, handler, TAG_DELETE, AddCommentResponse.class, app);
    }

    /**
     * Emoji are inserted into, and deleted from, the new-comment field only, not the edit field.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(binding.commentText);
    }
}
