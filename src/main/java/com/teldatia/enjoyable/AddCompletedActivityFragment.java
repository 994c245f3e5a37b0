/*
 * Collects a finished activity's name, completion time, enjoyment rating and thoughts, posts them
 * as an add_completed_enjoyable_activity request, and hands the activity list from the response
 * back to the hosting dialog. The done button runs validate and then addCompletedActivity. A
 * success passes the list to saveActivitiesAndDismiss; a failure shows a retry dialog that runs
 * the same request again. The select button switches the dialog to its SUGGEST_ACTIVITY page. An
 * activity_name found in the child arguments is copied into the name field once, in onResume.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentAddCompletedActivityBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class AddCompletedActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
    @Nullable
    private FragmentAddCompletedActivityBinding binding;

    /**
     * Parameters are rebuilt from the views on each call, so a retry from the failure dialog sends
     * whatever the fields hold at that moment. local_time is always the send time, while
     * activity_completed_at_localtime is the date picked in whenSection.
     */
    private void addCompletedActivity() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("local_time", DateHelper.dateTimeString(new Date()));
        params.put("activity_name", binding.editName.getText().toString());
        params.put("activity_completed_at_localtime", DateHelper.dateTimeString(binding.whenSection.getPickedDate()));
        params.put("enjoy_percentage", binding.enjoySeekBar.getProgress());
        // Only the thoughts text is trimmed; the name goes out exactly as typed.
        params.put("thoughts", binding.thoughtsEdit.getText().toString().trim());

        // The spinner stays up until one of the two callbacks hides it.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_completed_enjoyable_activity", params, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestSuccess(EnjoyableActivitiesResponse responseObj, int stalenessMs) {
                // Once the fragment can no longer take fragment transactions, the callback returns
                // at once without touching the views or the listener.
                if (isBadStateForFragmentTransaction()) {return;}
                binding.throbber.throbber.setVisibility(View.GONE);
                saveActivitiesAndDismiss(responseObj.enjoyableActivities);
            }

            @Override
            public void requestFailed(FailureType failureType, String failureReason,
                                      int statusCode, HashMap<String, Object> headers) {
                if (isBadStateForFragmentTransaction()) {return;}
                binding.throbber.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        addCompletedActivity();
                    }
                }).show();
            }
        }, 0, EnjoyableActivitiesResponse.class, ContextUtil.getApp(getContext()));
    }

    /**
     * The result bundle reaches the listener before dismiss is called. Besides the returned list,
     * it sets show_reviewed_list to true.
     */
    private void saveActivitiesAndDismiss(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> activities) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("enjoyable_activities", activities);
        result.putBoolean("show_reviewed_list", true);
        getListener().onResult(result);
        getListener().dismiss();
    }

    /**
     * Only the name is required. TextUtils.isEmpty is false for a name made of spaces, so such a
     * name passes.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(binding.editName.getText())) {
            Toast toast = Toast.makeText(getContext(), R.string.please_enter_an_activity_name, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The scroll target comes from the name field's own scroll offsets.
            binding.scrollView.scrollTo(binding.editName.getScrollX(), binding.editName.getScrollY());
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddCompletedActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is removed once read, so later resumes do not overwrite what the user has typed
        // since.
        if (getChildArguments() != null && getChildArguments().containsKey("activity_name")) {
            binding.editName.setText(getChildArguments().getString("activity_name"));
            getChildArguments().remove("activity_name");
        }
        binding.whenSection.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.add_completed_activity);

        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                // The suggestion page is given this page's type as previous_dialog_type, together
                // with the use_past_tense flag.
                arguments.putInt("previous_dialog_type", getDialogType().getInt());
                arguments.putBoolean("use_past_tense", true);
                getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY, arguments);
            }
        });
        // Setting only the raw input type to TYPE_CLASS_TEXT, with no multi-line flag, lets the
        // keyboard show a Done action instead of a newline key.
        binding.thoughtsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.thoughtsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    addCompletedActivity();
                }
            }
        });
    }

    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        // Also sent as previous_dialog_type when switching to the suggestion page.
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.COMPLETED_ACTIVITY;
    }
}
