/*
 * Lets the user write a thought, optionally choose the activities it affected, and submit it. The
 * view model is scoped to the host activity, so the selected activities it holds are shared with
 * the host's other screens. Those screens are opened through the host's ThoughtEntryEventListener.
 * Submitting locks the input, shows the throbber and observes the LiveData from saveThought.
 * Success shows a toast and calls the listener's finish. Failure stores the request data locally
 * and shows a message that depends on network availability. askBeforeLeaving lets the host decide
 * whether to warn before leaving.
 */
package com.teldatia.thought;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.activity.Activity;
import com.teldatia.activity.ViewHasNameAndIconAdapter;
import com.teldatia.databinding.LogThoughtBinding;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;

public class LogThoughtFragment extends Fragment {
    private static final String TAG = LogThoughtFragment.class.getSimpleName();

    /**
     * Number of columns in the affected-activities grid.
     */
    private static final Integer AFFECTED_SPAN_COUNT = 5;

    private LogThoughtBinding binding;
    private IsolatedThoughtViewModel mViewModel;
    private ThoughtEntryEventListener mListener;

    private ViewHasNameAndIconAdapter<Activity> mAdapter;

    /**
     * Set once a non-empty submit starts and never reset here, so after a failed submit
     * askBeforeLeaving stays false.
     */
    private boolean hasClickedSubmit = false;

    /**
     * Counts raw characters, including spaces: "hello world" (11) counts as effort, but "hello"
     * (5) does not.
     */
    private boolean hasSpentSignificantEffort() {
        return (binding.thoughts.getText() != null  && binding.thoughts.getText().length() > 10);
    }

    /**
     * True only while unsubmitted text is longer than 10 characters.
     */
    public boolean askBeforeLeaving() {
        return !hasClickedSubmit && hasSpentSignificantEffort();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is used by the affected and reorder buttons and by submitSuccess, so the
        // host is expected to implement ThoughtEntryEventListener.
        if (context instanceof ThoughtEntryEventListener) {
            mListener = (ThoughtEntryEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            // not attached to an activity
            return;
        }
        AllFlavorsViewModelFactory factory = new AllFlavorsViewModelFactory(getActivity());
        // Getting the view model from the activity rather than the fragment gives every fragment
        // of that activity the same instance.
        mViewModel = ViewModelProviders.of(getActivity(), factory).get(IsolatedThoughtViewModel.class);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view itself.
        binding = LogThoughtBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.log_thoughts_heading));
        binding.header.setText(R.string.what_thoughts_or_concerns_are_going_through_your_mind_);

        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The trimmed text only rejects empty or whitespace-only input; the untrimmed text
                // is what gets saved.
                String content = binding.thoughts.getText().toString().trim();
                if (content.length() == 0) {
                    Toast.makeText(getContext(), R.string.please_write_your_thoughts, Toast.LENGTH_SHORT).show();
                    return;
                }
                hasClickedSubmit = true;
                if (getContext() != null) {
                    KeyboardUtil.hideKeyboard(getContext(), binding.getRoot());
                }

                // Disabling the button and field blocks a second submit and further edits while
                // the request runs; the failure path shows done and thankyou and does not
                // re-enable them.
                binding.submitButton.setEnabled(false);
                binding.thoughts.setEnabled(false);
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                binding.thankyou.setVisibility(View.GONE);


                LiveData<IsolatedThoughtViewModel.RequestState> thought = mViewModel.saveThought(binding.thoughts.getText().toString());
                // Bound to the view lifecycle, so no callback reaches a destroyed view; each
                // emitted state goes to success or failure by its isSuccess flag.
                thought.observe(getViewLifecycleOwner(), new Observer<IsolatedThoughtViewModel.RequestState>() {
                    @Override
                    public void onChanged(IsolatedThoughtViewModel.RequestState state) {
                        if (state.isSuccess) {
                            submitSuccess();
                        } else {
                            submitFailed(state.requestData);
                        }
                    }
                });
            }
        });
        binding.affectedButton.setOnClickListener(v1 -> {
            mListener.switchToSelectActivities();
        });
        // Hidden until the observer below receives a non-empty list.
        binding.affectedGrid.setVisibility(View.GONE);
        binding.affectedGrid.setLayoutManager(new GridLayoutManager(getContext(), AFFECTED_SPAN_COUNT));
        // Tapping any grid item also opens activity selection, the same as affectedButton.
        mAdapter = new ViewHasNameAndIconAdapter<>(getContext(), new ArrayList<>(), v1 -> {
            mListener.switchToSelectActivities();
        });
        binding.affectedGrid.setAdapter(mAdapter);

        binding.reorderButton.setVisibility(View.GONE);
        // The reorder button is shown only for two or more selections, so a visible tap passes a
        // list of at least two.
        binding.reorderButton.setOnClickListener(v12 -> mListener.switchToReorderActivities(mViewModel.getSelectedActivities().getValue()));

        // For example, an empty or null list hides the grid and reorder button and uses the
        // "optional" label, a list of 1 shows the grid only, and a list of 2 or more shows both.
        mViewModel.getSelectedActivities().observe(getViewLifecycleOwner(), activityList -> {
            binding.reorderButton.setVisibility(activityList != null && activityList.size() >= 2 ? View.VISIBLE : View.GONE);
            binding.affectedGrid.setVisibility(activityList == null || activityList.isEmpty() ? View.GONE : View.VISIBLE);
            binding.affectedButton.setText((activityList == null || activityList.isEmpty()) ? R.string.affected_by_optional : R.string.affected_by);
            mAdapter.setHasNameAndIcons(activityList);
        });
        // The keyboard follows the field's focus, so requestFocus below opens it when the view
        // appears.
        binding.thoughts.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtil.showKeyboard(getContext(), view);
            } else {
                KeyboardUtil.hideKeyboard(getContext(), view);
            }
        });
        binding.thoughts.requestFocus();
    }


    /**
     * Called from the LiveData observer, which may run after the fragment is detached, so
     * getContext is checked first.
     */
    protected void submitFailed(ObjectNode data) {
        if (getContext() == null) {
            // fragment is no longer attached
            return;
        }
        binding.throbber.throbber.setVisibility(View.GONE);

        binding.done.setVisibility(View.VISIBLE);
        binding.thankyou.setVisibility(View.VISIBLE);
        // The data is saved locally on every failure; only the message differs.
        mViewModel.saveThoughtLocally(data);
        // With no network the text says the thought was saved locally; with network up, the
        // failure is shown as a connection error.
        if (!Application.isNetworkAvailable(getContext())) {
            binding.thankyou.setText(R.string.thought_saved_locally);
        } else {
            binding.thankyou.setText(R.string.connect_err_msg_thought_log);
        }
    }

    protected void submitSuccess() {
        if (getContext() == null) {
            // fragment is no longer attached
            return;
        }
        binding.throbber.throbber.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.thought_log_submitted_thank_you, Toast.LENGTH_SHORT).show();
        // Ending the flow is left to the host through the listener.
        mListener.finish();
    }
}
