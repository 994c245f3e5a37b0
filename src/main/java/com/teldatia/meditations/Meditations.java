/*
 * Shows a patient's meditations in a RecyclerView and keeps that list in step with the server.
 * onCreate sets up an empty adapter, hides the three action buttons and starts a fetch. When the
 * fetch succeeds, setMeditations stores the PatientMeditations, shows the buttons and fills in the
 * rows. Tapping a meditation row opens an AssignedMeditationDialog that can view, edit or delete
 * it. Each change (a server reply or a listener callback) updates both the adapter rows and
 * patientMeditations.packagedMeditations, so the two lists keep the same order. patientMeditations
 * stays null until the first fetch succeeds.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityMeditationsBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.PatientMeditations;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.WrappedPackagedMeditation;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The activity is itself the delegate for the delete request, which returns EmptyResponse. The
 * edit and fetch requests use the separate handler fields declared at the end of the class.
 */
public class Meditations extends RRNoDrawActivity implements MeditationEventListener,
                                                            SAHTTPDelegate<EmptyResponse> {

    public static final String TAG = "Meditations";

    /**
     * Request tags go to SAHTTPRequest and come back in requestSuccess, where 55 is the only value
     * checked. Tag 56 goes to the edit handler, which ignores it.
     */
    private static final int TAG_DELETE_PATIENT_MEDITATION = 55;
    private static final int TAG_EDIT_PATIENT_MEDITATION = 56;

    private ActivityMeditationsBinding binding;
    private MeditationListAdapter mAdapter;
    /**
     * Null until the fetch succeeds; the add, on-demand and edit dialogs all receive this object
     * as a parcelable.
     */
    private PatientMeditations patientMeditations;
    /**
     * Holds the ref of the delete request in flight, from deleteMeditation until requestSuccess.
     * It is a single slot, so a second delete started before the first reply replaces it.
     */
    private String mDeleteRef;


    /**
     * Callback contract: deletion is identified by ref, and editing passes the full
     * MeditationVideoData.
     */
    public interface OnEditMeditationListener {
        void onDelete(String ref);
        void onEdit(MeditationVideoData meditation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeditationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.meditation_and_relaxation));

        List<MediationRowData> rowData = new ArrayList<>();
        mAdapter = new MeditationListAdapter(rowData);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration shares the adapter so it can ask, per position, whether a row gets a
        // divider. The divider thickness is the drawable's intrinsic height.
        binding.recyclerView.addItemDecoration(
                new MeditationListDividerItemDecoration(
                        getContext().getResources().getDrawable(R.drawable.grey_line),
                        mAdapter));

        fetchMeditations();
        binding.addMeditationButton.setVisibility(View.GONE);
        binding.doBreathingExercise.setVisibility(View.GONE);
        binding.doMeditation.setVisibility(View.GONE);

        binding.addMeditationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                addMeditation();
            }
        });

        binding.doBreathingExercise.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                doBreathingExerciseOnDemand();
            }
        });

        binding.doMeditation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                doMeditationOnDemand();
            }
        });

    }

    /**
     * Returns the activity itself; inner classes and view-holder factories use it as their
     * Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Opens the parent dialog in CHOOSE_SCENE mode with the current patientMeditations, under the
     * fragment tag "add_new".
     */
    private void addMeditation() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        MeditationParentDialogFragment dialog = new MeditationParentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("patient_meditations", patientMeditations);
        args.putInt("dialog_type", MeditationDialogType.CHOOSE_SCENE.getInt());
        dialog.setArguments(args);
        dialog.show(fm, "add_new");
    }

    private void doBreathingExerciseOnDemand() {
        startActivity(new Intent(getContext(), BreathingExerciseOnDemand.class));
        transitionPushVertical();
    }

    /**
     * Same as addMeditation, except it sets on_demand_mode_arg to true and uses a different
     * fragment tag.
     */
    private void doMeditationOnDemand() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        MeditationParentDialogFragment dialog = new MeditationParentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("patient_meditations", patientMeditations);
        args.putInt("dialog_type", MeditationDialogType.CHOOSE_SCENE.getInt());
        args.putBoolean("on_demand_mode_arg", true);
        dialog.setArguments(args);
        dialog.show(fm, "meditation_on_demand");
    }

    /**
     * Records the ref first, because the EmptyResponse reply carries no ref. The row is removed
     * only later, in requestSuccess with tag 55.
     */
    private void deleteMeditation(String ref) {
        mDeleteRef = ref;
        ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
        postData.put("meditation_ref", ref);
        new SAHTTPRequest<>("delete_meditation", postData, this, TAG_DELETE_PATIENT_MEDITATION,
                EmptyResponse.class, getApp());
    }

    /**
     * Removes only the first meditation whose ref matches; if no ref matches, the list is
     * unchanged.
     */
    private void deletePackagedMeditation(String ref) {
        Iterator<Meditation> iter = patientMeditations.packagedMeditations.iterator();
        while (iter.hasNext()) {
            Meditation item = iter.next();
            if (item.ref.equals(ref)) {
                iter.remove();
                break;
            }
        }
    }

    /**
     * Sends an empty JSON body. The reply goes to mPatientsMeditationsDataHandler, which hides the
     * throbber on both success and failure. Tag 1 is not checked there.
     */
    private void fetchMeditations() {
        binding.throbber.throbber.setVisibleWithDelay();
        ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
        new SAHTTPRequest<>("get_patient_created_meditations", postData,
                mPatientsMeditationsDataHandler, 1, PatientMeditations.class, app);
    }

    private Application getApp() {
        return (Application) getApplication();
    }

    /**
     * Builds {"meditation": {...}} and leaves out keys that do not apply. timer_minutes is sent
     * only when use_timer is true, info_text only when it is non-null, and the schedule keys only
     * when on_a_schedule is true.
     */
    private ObjectNode getSaveEditData(MeditationVideoData meditation) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode rf = mapper.createObjectNode();
        ObjectNode meditationObject = mapper.createObjectNode();

        meditationObject.put("ref", meditation.getRef());
        meditationObject.put("video_id", meditation.getVideoId());
        meditationObject.put("audio_id", meditation.getAudioId());
        meditationObject.put("use_timer", meditation.isUseTimer());
        if (meditation.isUseTimer()) {
            meditationObject.put("timer_minutes", meditation.getTimerMinutes());
        }
        meditationObject.put("overlay_breathing_exercise",
                meditation.isOverlayBreathingExercise());
        String infoText = meditation.getInfoText();
        if (infoText != null) {
            meditationObject.put("info_text", infoText);
        }
        meditationObject.put("on_a_schedule", meditation.isOnASchedule());
        if (meditation.isOnASchedule()) {
            ArrayNode scheduleDarray = mapper.createArrayNode();
            // Copies the days in list order. For example, a Monday-and-Wednesday schedule gives
            // [true,false,true,false,false,false,false], to match the key's Monday-to-Sunday
            // naming.
            for (Boolean day : meditation.getScheduledDays()) {
                scheduleDarray.add(day);
            }
            meditationObject.put("schedule_days_monday_to_sunday", scheduleDarray);
            meditationObject.put("schedule_time_of_day", meditation.getTimeOfDay());
        }
        rf.put("meditation", meditationObject);
        return rf;
    }

    /**
     * The reply goes to mEditMeditationDataHandler, which replaces the row and the model entry
     * using the ref the server returns.
     */
    private void saveEditedMeditation(MeditationVideoData edit) {
        ObjectNode postData = getSaveEditData(edit);
        new SAHTTPRequest<>("edit_meditation", postData, mEditMeditationDataHandler,
                TAG_EDIT_PATIENT_MEDITATION, WrappedPackagedMeditation.class, getApp());
    }

    /**
     * This only appends rows and never clears the adapter, so callers that rebuild the list must
     * clear it first (see meditationAdded).
     */
    private void setMeditations(PatientMeditations patientMeditations) {
        this.patientMeditations = patientMeditations;
        binding.addMeditationButton.setVisibility(View.VISIBLE);
        binding.doBreathingExercise.setVisibility(View.VISIBLE);
        binding.doMeditation.setVisibility(View.VISIBLE);
        if (!patientMeditations.packagedMeditations.isEmpty() ||
            !patientMeditations.packagedMeditations.isEmpty()) {
            // Every fetched meditation is shown as assigned by you, which makes it editable in the
            // row dialog.
            for (Meditation meditation : patientMeditations.packagedMeditations) {
                mAdapter.add(new AssignedMeditationRowData(meditation, true));
            }

            // After layout, keep appending empty rows while the last item is still
            // visible, so the dividers fill the remaining space of the list.
            binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                        // Only laid-out children exist, so the last child is the lowest visible
                        // row. If it is also the last adapter item, the list does not fill the
                        // view yet. Adding an EmptyRow causes another layout pass and another
                        // callback. Example: three rows filling half the screen get filler rows
                        // added one pass at a time until a row falls off-screen; then the listener
                        // removes itself.
                        View bottom = binding.recyclerView
                                .getChildAt(binding.recyclerView.getChildCount() - 1);
                        int posOfBottomView = binding.recyclerView.getChildAdapterPosition(bottom);
                        if (posOfBottomView == mAdapter.getItemCount() -1) {
                            mAdapter.add(new EmptyRow());
                        } else {
                            binding.recyclerView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
            });
        } else {
            // With no meditations, two placeholder rows are shown instead; neither of them gets a
            // divider.
            mAdapter.add(new ActionRowData());
            mAdapter.add(new DescriptionRowData());
        }

    }

    /**
     * CONFIGURE mode gets the chosen meditation as well as the whole patientMeditations.
     */
    private void showEditDialog(Meditation meditation) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        MeditationParentDialogFragment dialog = new MeditationParentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("patient_meditations", patientMeditations);
        args.putParcelable("packaged_meditation", meditation);
        args.putInt("dialog_type", MeditationDialogType.CONFIGURE.getInt());
        dialog.setArguments(args);
        dialog.show(ft, "edit");
    }

    /**
     * The exercise config is null if the fetch has not succeeded yet.
     */
    private void showVideoDialog(Meditation packagedMediation) {
        VideoViewDialogFragment dialog = VideoViewDialogFragment.newInstance(packagedMediation,
                getExerciseConfig());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        dialog.show(ft, "videoDialog");
    }

    /**
     * Replaces in place, so the model keeps the same order as the adapter rows.
     */
    private void updatePackagedMeditation(String ref, Meditation updated) {
        ListIterator<Meditation> iter = patientMeditations.packagedMeditations.listIterator();
        while (iter.hasNext()) {
            Meditation item = iter.next();
            if (item.ref.equals(ref)) {
                iter.set(updated);
                break;
            }
        }
    }

    public MeditationBreathingExerciseConfig getExerciseConfig() {
        if (patientMeditations != null) {
            return patientMeditations.breathingExerciseConfig;
        } else {
            return null;
        }
    }

    /**
     * Each row type returns a fixed code: 1 action, 2 description, 3 assigned-by, 4 meditation, 5
     * filler. onCreateViewHolder, onBindViewHolder, hasDivider and findPosForRef all switch on
     * these codes, so they must stay in agreement.
     */
    public interface MediationRowData {
        int getItemType();
    }

    /**
     * Filler row used only to stretch the dividers to the bottom of the list; onBindViewHolder
     * binds nothing to it.
     */
    private class EmptyRow implements MediationRowData {
        @Override
        public int getItemType() {
            return 5;
        }
    }

    private class ActionRowData implements MediationRowData {
        @Override
        public int getItemType() {
            return 1;
        }
    }

    private class DescriptionRowData implements MediationRowData {
        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Header row whose flag is passed to AssignedByViewHolder.bind; it gets a divider.
     */
    private class AssignedByRowData implements MediationRowData {

        private boolean mAssignedByYou;

        public AssignedByRowData(boolean assignedByYou) {
             mAssignedByYou = assignedByYou;
        }

        public boolean assignedByYou() {
            return mAssignedByYou;
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }

    /**
     * Wraps one meditation. updateMeditation swaps the wrapped object in place, and the same
     * wrapper stays at its position.
     */
    class AssignedMeditationRowData implements MediationRowData {

        private Meditation mPackagedMediation;
        private boolean mAssignedByYou;

        public AssignedMeditationRowData(Meditation packagedMeditation, boolean assignedByYou) {
            mPackagedMediation = packagedMeditation;
            mAssignedByYou = assignedByYou;
        }

        public Meditation getPackagedMediation() {
            return mPackagedMediation;
        }

        public boolean isAssignedByYou() {
            return mAssignedByYou;
        }

        @Override
        public int getItemType() {
            return 4;
        }

    }

    /**
     * The adapter owns and mutates the list it is given. Each mutator sends the matching notify
     * call, so RecyclerView's view of the positions stays consistent with the list.
     */
    private class MeditationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MediationRowData> mRowData;

        public MeditationListAdapter(List<MediationRowData> rowData) {
            mRowData = rowData;
        }

        public void add(MediationRowData item) {
            mRowData.add(item);
            notifyItemInserted(mRowData.size() - 1);
        }

        public void add(int index, MediationRowData item) {
            mRowData.add(index, item);
            notifyItemInserted(index);
        }

        /**
         * Notifies from the old size. For example, 3 existing rows plus 2 new ones reports an
         * insert at position 3 with count 2.
         */
        public void addAll(List<MediationRowData> items) {
            int index = mRowData.size();
            mRowData.addAll(items);
            notifyItemRangeInserted(index, items.size());
        }

        /**
         * A full clear is reported with notifyDataSetChanged rather than as a range removal.
         */
        public void clear() {
            mRowData.clear();
            notifyDataSetChanged();
        }

        /**
         * Does nothing when no meditation row has this ref.
         */
        public void deleteMeditation(String ref) {
            int i = findPosForRef(ref);
            if (i != -1) {
                remove(i);
            }
        }

        /**
         * Checks only type-4 rows, so the cast holds: only AssignedMeditationRowData returns 4.
         * Returns the first match, or -1.
         */
        private int findPosForRef(String ref) {
            for (int i = 0; i < mRowData.size(); i++) {
                if (getItemViewType(i) == 4) {
                    AssignedMeditationRowData ai = (AssignedMeditationRowData) mRowData.get(i);
                    if (ai.mPackagedMediation.ref.equals(ref)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        public MediationRowData getItem(int position) {
            return mRowData.get(position);
        }

        @Override
        public int getItemCount() {
            return mRowData.size();
        }

        /**
         * The row object's own code becomes the view type, so each code selects one holder class.
         */
        @Override
        public int getItemViewType(int position) {
            MediationRowData item = mRowData.get(position);
            return item.getItemType();
        }

        /**
         * Types 3, 4 and 5 get a divider; the action and description placeholders do not. Both
         * decoration methods ask this so that the reserved space and the drawn line match.
         */
        public boolean hasDivider(int position) {
            int itemType = getItemViewType(position);
            return itemType == 3 ||
                   itemType == 4 ||
                   itemType == 5;
        }

        // Create new views when needed
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {

            RecyclerView.ViewHolder vh;
            switch (itemType) {
                case 1:
                    vh = ActionViewHolder.create(getContext(), parent);
                    break;
                case 2:
                    vh = DescriptionViewHolder.create(getContext(), parent);
                    break;
                case 3:
                    vh = AssignedByViewHolder.create(getContext(), parent);
                    break;
                case 4:
                    // Each meditation holder gets a listener that builds the row dialog for the
                    // tapped row. It passes on the holder's own dismiss listener so the holder can
                    // react when the dialog closes.
                    vh = AssignedMeditationViewHolder.create(getContext(), parent,
                                                            new OnAssignedMeditationClickListener() {
                            @Override
                            public void onClick(final AssignedMeditationRowData rowData,
                                                DialogInterface.OnDismissListener onDismiss) {
                                AssignedMeditationDialog dialog =
                                        getAssignedMeditationDialog(rowData);
                                dialog.setOnDismissListener(onDismiss);
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                dialog.show(ft, "assignedMeditationDialog");
                            }

                        });
                    break;
                case 5:
                    vh = EmptyViewHolder.create(getContext(), parent);
                    break;
                default:
                    vh = null;
            }
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only types 3 and 4 carry data; the other layouts are fixed when the holder is
            // created.
            final int itemType = getItemViewType(position);
            final MediationRowData rowData = mRowData.get(position);

            switch (itemType) {
                case 3:
                    AssignedByViewHolder abh = (AssignedByViewHolder) holder;
                    AssignedByRowData abrd = (AssignedByRowData) rowData;
                    abh.bind(abrd.assignedByYou());
                    break;

                case 4:
                    AssignedMeditationViewHolder amh = (AssignedMeditationViewHolder) holder;
                    AssignedMeditationRowData amrd = (AssignedMeditationRowData) rowData;
                    amh.bind(amrd);
                    break;
            }
        }

        public void remove(int position) {
            mRowData.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Looks the row up by the old ref, swaps in the updated meditation, and calls
         * notifyItemChanged so that one row is rebound.
         */
        public void updateMeditation(String ref, Meditation updated) {
            int i = findPosForRef(ref);
            AssignedMeditationRowData ai = (AssignedMeditationRowData) mRowData.get(i);
            ai.mPackagedMediation = updated;
            notifyItemChanged(i);
        }

    }

    private class MeditationListDividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;
        private MeditationListAdapter mAdapter;

        public MeditationListDividerItemDecoration(Drawable divider, MeditationListAdapter adapter) {
            mDivider = divider;
            mAdapter = adapter;
        }

        /**
         * Reserves room below each divider row equal to the drawable height. NO_POSITION is
         * skipped because views being removed or not yet bound have no adapter position.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            if (pos != RecyclerView.NO_POSITION &&  mAdapter.hasDivider(pos)) {
                outRect.bottom = mDivider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                int pos = parent.getChildAdapterPosition(child);

                if (pos != RecyclerView.NO_POSITION) {
                    if (mAdapter.hasDivider(pos)) {
                        RecyclerView.LayoutParams params =
                                (RecyclerView.LayoutParams) child.getLayoutParams();

                        int top = child.getBottom() + params.bottomMargin;
                        int bottom = top + mDivider.getIntrinsicHeight();

                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(canvas);
                    }
                }
            }
        }
    }

    public interface OnAssignedMeditationClickListener {
        public void onClick(AssignedMeditationRowData rowData,
                            DialogInterface.OnDismissListener onDismiss);
    }

    /**
     * The edit option is enabled according to the row's assigned-by-you flag. After any click the
     * dialog dismisses itself, including clicks whose id matches no case.
     */
    public AssignedMeditationDialog getAssignedMeditationDialog(
            final AssignedMeditationRowData mediationRowData) {
        final AssignedMeditationDialog dialog = new AssignedMeditationDialog();
        dialog.setMeditationEditable(mediationRowData.isAssignedByYou());
        dialog.setOnClickListener(new AssignedMeditationDialog.OnSingleClickListener() {
            @Override
            public void onSingleClick(int id) {
                switch (id) {
                    case R.id.view:
                        showVideoDialog(mediationRowData.getPackagedMediation());
                        break;
                    case R.id.edit:
                        showEditDialog(mediationRowData.getPackagedMediation());
                        break;
                    case R.id.delete:
                        deleteMeditation(mediationRowData.getPackagedMediation().ref);
                    break;
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void meditationAdded(Meditation pkgdMeditation) {
        patientMeditations.packagedMeditations.add(0, pkgdMeditation);
        // A size of 1 means the list was empty, so the adapter still holds the action and
        // description placeholders. It is cleared and rebuilt, which also registers the filler-row
        // listener again. Example: [action, description] becomes [meditation, filler...].
        if (patientMeditations.packagedMeditations.size() == 1) {
            mAdapter.clear();
            // First meditation: rebuild the list in place of the placeholder rows.
            setMeditations(this.patientMeditations);
        } else {
            mAdapter.add(0, new AssignedMeditationRowData(pkgdMeditation, true));
        }
    }

    @Override
    public void meditationDeleted(String ref) {
        mAdapter.deleteMeditation(ref);
        deletePackagedMeditation(ref);
    }

    @Override
    public void onEdit(String ref, Meditation packagedMeditation) {
        mAdapter.updateMeditation(ref, packagedMeditation);
        updatePackagedMeditation(ref, packagedMeditation);
    }

    @Override
    public void requestFailed(FailureType reason, String msg, int statusCode,
            HashMap<String, Object> rrHttpResponseData) {
        GenericNetworkFailureDialog.createDialog(this, null).show();
    }

    @Override
    public void requestSuccess(EmptyResponse response, int requestTag) {
        // Only the delete reply is handled here. The ref comes from mDeleteRef, which is then
        // cleared.
        if (requestTag == TAG_DELETE_PATIENT_MEDITATION) {
            mAdapter.deleteMeditation(mDeleteRef);
            deletePackagedMeditation(mDeleteRef);
            mDeleteRef = null;
        }
    }

    /**
     * Looks up the row and the model entry using the ref inside the server's reply, so an entry is
     * replaced only if the returned ref matches one already in the list.
     */
    private SAHTTPDelegate<WrappedPackagedMeditation> mEditMeditationDataHandler =
            new SAHTTPDelegate<WrappedPackagedMeditation>() {

        @Override
        public void requestFailed(FailureType reason, String msg, int statusCode,
                HashMap<String, Object> rrHttpResponseData) {
            // Shows a generic failure dialog with no retry; the row keeps its previous data.
            GenericNetworkFailureDialog.createDialog(getContext(), null).show();
        }

        @Override
        public void requestSuccess(WrappedPackagedMeditation result, int requestTag) {

            mAdapter.updateMeditation(result.packagedMeditation.ref, result.packagedMeditation);
            updatePackagedMeditation(result.packagedMeditation.ref, result.packagedMeditation);
        }
    };

    /**
     * Handles the initial fetch. On failure it offers a retry that calls fetchMeditations again,
     * which shows the throbber again.
     */
    private SAHTTPDelegate<PatientMeditations> mPatientsMeditationsDataHandler = new
            SAHTTPDelegate<PatientMeditations>() {

        @Override
        public void requestFailed(FailureType reason, String msg, int statusCode,
                HashMap<String, Object> rrHttpResponseData) {
            binding.throbber.throbber.setVisibility(View.GONE);
            LogWrapper.e(TAG, "Failed to request meditations: " + msg);
            genericNetworkFailureWithRetry(reason, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchMeditations();
                }
            });
        }

        @Override
        public void requestSuccess(PatientMeditations result, int requestTag) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // The buttons become usable only from here, once patientMeditations is set.
            setMeditations(result);
        }
    };
}
