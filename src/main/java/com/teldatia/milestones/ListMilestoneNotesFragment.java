/*
 * Shows the notes of one milestone taken from the fragment arguments and lets the user add, edit
 * and delete them through a comment bar with an emoji picker. Notes are fetched from the
 * activity-scoped MilestonesViewModel and given to the nested NotesAdapter, whose view holders
 * send edit and delete taps back to the fragment through OnNoteActionListener. The mForEdit field
 * decides whether the send button creates a note or updates an existing one. After a successful
 * add, save or delete the list is fetched again, and a failed request shows a network failure
 * dialog whose retry repeats the same call with the same input.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.databinding.FragmentListMilestoneNotesBinding;
import com.teldatia.databinding.ListItemMilestoneNoteBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.jsonmapped.milestones.Note;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.ParseException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the emoji picker's click and backspace callbacks, and both of them edit commentText
 * directly.
 */
public class ListMilestoneNotesFragment<M extends Milestone> extends Fragment implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    public static final String TAG = ListMilestoneNotesFragment.class.getSimpleName();
    /**
     * The milestone must be present under this key, because onCreate only sets up the milestone,
     * view model and picker when it is there.
     */
    public static final String MILESTONE_ARG = "milestone_arg";
    /**
     * When true, the comment bar opens as soon as the view is created, so the user can type a new
     * note at once.
     */
    public static final String IS_ADD = "is_add_arg";

    private M mMilestone;
    /**
     * Read from the IS_ADD argument, which defaults to false when the key is absent.
     */
    private Boolean mIsAdd;
    private Note mForEdit;

    protected EmojiconsFragment emojicons;

    private MilestonesViewModel mViewModel;
    private MilestonesEventListener mListener;

    private FragmentListMilestoneNotesBinding binding;
    private NotesAdapter mAdapter;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            // A host activity that does not implement MilestonesEventListener fails here with a
            // message naming the required interface.
            mListener = (MilestonesEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MilestonesEventListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity, every field stays null.
        if (getActivity() == null) return;

        if (getArguments() != null && getArguments().containsKey(MILESTONE_ARG)) {
            mMilestone = getArguments().getParcelable(MILESTONE_ARG);
            mIsAdd = getArguments().getBoolean(IS_ADD, false);
            // The view model is scoped to the activity, so other fragments of the same activity
            // that ask for MilestonesViewModel get this same instance.
            mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);

            // The picker is created only once and placed in the R.id.emojicons container, which
            // belongs to this fragment's own layout. commit() only schedules the transaction, so
            // it runs later.
            if (emojicons == null) {
                emojicons = new EmojiconsFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListMilestoneNotesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.notes);
        binding.milestoneName.setText(mMilestone.name);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.withGreyLine(getContext()));
        // The adapter starts with an empty list, and getMilestoneNotes replaces that list when the
        // notes arrive.
        mAdapter = new NotesAdapter(getContext(), new ArrayList<>(), new OnNoteActionListener() {
            @Override
            public void onDelete(Note note) {
                deleteNote(note);
            }

            @Override
            public void onEdit(Note note) {
                editNote(note);
            }
        });
        binding.recyclerView.setAdapter(mAdapter);

        getMilestoneNotes();

        // The bar stays hidden until the add button, an edit tap or the IS_ADD argument opens it.
        binding.commentBar.setVisibility(View.GONE);
        binding.addNoteButton.setOnClickListener(v -> {
            // Clearing mForEdit makes the next send create a note, and the empty text sets the
            // button label to add.
            mForEdit = null;
            showCommentBar("");
        });

        binding.emojiButton.setOnClickListener(v -> {
            // Toggles the picker: it is shown if it is hidden now, and hidden otherwise.
            setEmojiVisibility(emojicons.isHidden());
        });

        binding.mainContainer.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                // Hiding the keyboard collapses the bar but keeps the typed text and mForEdit, so
                // reopening the bar for a new note clears them only through the add button.
                binding.commentBar.setVisibility(View.GONE);
                binding.addNoteButton.setVisibility(View.VISIBLE);
                setEmojiVisibility(false);
            }
        });

        // The picker starts hidden, and the button shows the unselected icon.
        setEmojiVisibility(false);

        binding.sendCommentButton.setOnClickListener(v -> {
            // Whitespace-only input is ignored. Otherwise the text is trimmed, so "  hi " is sent
            // as "hi".
            if (binding.commentText.getText().toString().trim().length() == 0) return;
            // mForEdit is non-null only between editNote and a successful saveNote or a tap on the
            // add button. While it is set, sending updates that note instead of creating one.
            if (mForEdit == null) {
                addNote(binding.commentText.getText().toString().trim());
            } else {
                saveNote(binding.commentText.getText().toString().trim());
            }
        });

        // This runs after the listeners are set, so the opened bar is fully wired.
        if (mIsAdd) {
            showCommentBar("");
        }
    }

    /**
     * Called only after a successful add or save. It hides the keyboard, collapses the bar and
     * picker, and empties the field, but it leaves mForEdit unchanged.
     */
    private void hideCommentBar() {
        // hide the keyboard
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);
        binding.commentBar.setVisibility(View.GONE);
        binding.addNoteButton.setVisibility(View.VISIBLE);
        setEmojiVisibility(false);
        binding.commentText.setText("");
    }

    private void addNote(String text) {
        // The throbber stays visible until the request LiveData emits its first state.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Each call adds a new observer tied to the view lifecycle. The retry in the failure
        // dialog calls addNote again with the same trimmed text.
        mViewModel.addNewNote(mMilestone, text).observe(getViewLifecycleOwner(), requestState -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (requestState.isSuccess) {
                getMilestoneNotes();
                hideCommentBar();
            } else {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> {
                    addNote(text);
                }).show();
            }
        });
    }

    private void saveNote(String text) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // mForEdit is non-null here because the send handler only calls saveNote in that case.
        mViewModel.saveMilestoneNote(mForEdit.noteId, text).observe(getViewLifecycleOwner(), requestState -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (requestState.isSuccess) {
                getMilestoneNotes();
                // Cleared before the bar is hidden, so the next send creates a note instead of
                // overwriting this one.
                mForEdit = null;
                hideCommentBar();
            } else {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> {
                    saveNote(text);
                }).show();
            }
        });
    }

    private void editNote(Note note) {
        mForEdit = note;
        // The field is pre-filled with the note's text, which also sets the button label through
        // showCommentBar.
        showCommentBar(mForEdit.text);
    }

    private void showCommentBar(String text) {
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.commentText.setText(text);
        binding.commentText.requestFocus();
        // The label depends only on the text: "" gives add, and "hello" gives save.
        binding.sendCommentButton.setText(TextUtils.isEmpty(text) ? R.string.add : R.string.save);
        binding.addNoteButton.setVisibility(View.GONE);
    }

    private void setEmojiVisibility(boolean isVisible) {
        // Both the child fragment and its container view are switched, and the button icon follows
        // the same flag.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (isVisible) {
            ft.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            ft.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        ft.commit();

        binding.emojiButton.setImageResource(isVisible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    private void getMilestoneNotes() {
        // The adapter's list is replaced as a whole each time the LiveData emits. Each call
        // registers another observer for the life of the view.
        mViewModel.getMilestoneNotes(mMilestone).observe(getViewLifecycleOwner(), notes -> mAdapter.setNotes(notes));
    }

    private void deleteNote(Note note) {
        // Unlike add and save, delete shows no throbber. On success the list is fetched again, and
        // on failure the retry repeats the delete for the same note.
        mViewModel.deleteMilestoneNote(note.noteId).observe(getViewLifecycleOwner(), new Observer<MilestonesViewModel.RequestState>() {
            @Override
            public void onChanged(MilestonesViewModel.RequestState requestState) {
                if (requestState.isSuccess) {
                    getMilestoneNotes();
                } else {
                    GenericNetworkFailureDialog.createDialog(getContext(), () -> {
                        deleteNote(note);
                    }).show();
                }
            }
        });
    }

    /**
     * Lets each row report edit and delete taps to the fragment without the holder knowing about
     * the view model.
     */
    interface OnNoteActionListener {
        void onDelete(Note note);

        void onEdit(Note note);
    }

    class NotesViewHolder extends RecyclerView.ViewHolder {
        ListItemMilestoneNoteBinding binding;

        public NotesViewHolder(ListItemMilestoneNoteBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }

        /**
         * Listeners are set again on every bind because holders are reused for different notes.
         */
        public void bind(Context ctx, @NotNull Note note, OnNoteActionListener onNoteActionListener) {
            binding.editButton.setOnClickListener(v -> onNoteActionListener.onEdit(note));
            binding.deleteButton.setOnClickListener(v -> onNoteActionListener.onDelete(note));

            // A note without an authoring physician name shows edit and delete buttons, and one
            // with a name shows the name instead. Both branches set all three visibilities, so a
            // reused holder keeps no state from its previous note.
            if (note.authoringPhysicianName == null) {
                binding.physicianName.setVisibility(View.GONE);
                binding.deleteButton.setVisibility(View.VISIBLE);
                binding.editButton.setVisibility(View.VISIBLE);
            } else {
                binding.physicianName.setVisibility(View.VISIBLE);
                binding.deleteButton.setVisibility(View.GONE);
                binding.editButton.setVisibility(View.GONE);

                binding.physicianName.setText(note.authoringPhysicianName);
            }
            binding.text.setText(note.text);

            // Without localTime the date field is left empty. A value that fails to parse is
            // logged and leaves the date field empty.
            binding.date.setText("");
            if (note.localTime == null) return;
            try {
                // The parsed local time is shown as relative text built by DateHelper.
                binding.date.setText(DateHelper.prettyDaysWeeksYearsAgo(ctx, DateHelper.dateFromString(note.localTime)));
            } catch (ParseException e) {
                Log.e(TAG, "Unable to parse dateTime: " + note.localTime, e);
            }
        }
    }

    class NotesAdapter extends RecyclerView.Adapter<NotesViewHolder> {

        private Context mContext;
        private ArrayList<Note> mNotes;
        private OnNoteActionListener mListener;

        public NotesAdapter(Context context, ArrayList<Note> notes, OnNoteActionListener listener) {
            mContext = context;
            mNotes = notes;
            mListener = listener;
        }

        /**
         * Keeps the given list itself rather than a copy, then rebinds every row.
         */
        private void setNotes(ArrayList<Note> notes) {
            mNotes = notes;
            notifyDataSetChanged();
        }

        Note getItem(int position) {
            return mNotes.get(position);
        }

        @Override
        public int getItemCount() {
            return mNotes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull NotesViewHolder holder, int position) {
            holder.bind(mContext, getItem(position), mListener);
        }

        @NonNull
        @Override
        public NotesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached to it, since
            // RecyclerView adds the row itself.
            ListItemMilestoneNoteBinding binding = ListItemMilestoneNoteBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new NotesViewHolder(binding);
        }
    }
}
