/*
 * Shows the supporters as a checkbox list and keeps the ticked supporter ids in a set. On save, it
 * posts the logs and those ids to the server in one request. The set lives in the fragment, so
 * ticks survive row recycling, and each bound row both reads and writes it. While the request runs
 * the button is disabled. A failure re-enables it and shows a toast; a success tells the host
 * activity and closes the dialog.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.DialogFragmentShareWithSupportersBinding;
import com.teldatia.databinding.ListItemCheckboxBinding;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.jsonmapped.LinkedSupporter;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Lets the patient tick supporters from "all_supporters" and shares the logs in
 * "base_model_identifiers" with them. The host activity, a SharedWithSupportersListener, is told
 * the supporters the logs are shared with afterwards.
 */
public class ShareWithSupportersDialogFragment extends DialogFragment {

    public interface SharedWithSupportersListener {
        void sharedWithSupporterIds(Set<BaseModelIdentifier> baseModelIdentifiers, Set<Integer> supporterIds);
    }

    /**
     * The server's answer: every supporter the logs are now shared with.
     */
    public static class ShareResponse {
        @JsonProperty("shared_with_supporter_ids")
        public ArrayList<Integer> sharedWithSupporterIds;
    }

    private DialogFragmentShareWithSupportersBinding binding;
    /**
     * Supporter ids ticked so far. Because it is a set, ticking twice keeps one entry, and ids are
     * sent in the set's order, not the order they were ticked.
     */
    private final Set<Integer> mChecked = new HashSet<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentShareWithSupportersBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        binding.toolbarLayout.toolbar.setTitle(args.getString("log_name_arg") + " - " + args.getString("pretty_date"));
        final ArrayList<LinkedSupporter> supporters = args.getParcelableArrayList("all_supporters");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ListItemCheckboxBinding.inflate(inflater, parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final LinkedSupporter supporter = supporters.get(position);
                ListItemCheckboxBinding row = ListItemCheckboxBinding.bind(holder.itemView);
                // The old listener is removed before setChecked because a recycled row still
                // carries the listener of the supporter it showed before. Without this, restoring
                // the tick for supporter B would add or remove supporter A's id.
                row.getRoot().setOnCheckedChangeListener(null);
                row.getRoot().setText(supporter.name);
                row.getRoot().setChecked(mChecked.contains(supporter.supporterId));
                row.getRoot().setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        mChecked.add(supporter.supporterId);
                    } else {
                        mChecked.remove(supporter.supporterId);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return supporters.size();
            }
        });
        binding.saveButton.setText(R.string.share);
        binding.saveButton.setOnClickListener(v -> share());
        return binding.getRoot();
    }

    private void share() {
        // With nothing ticked, the dialog just closes and no request is sent.
        if (mChecked.isEmpty()) {
            dismiss();
            return;
        }
        final ArrayList<BaseModelIdentifier> identifiers = requireArguments().getParcelableArrayList("base_model_identifiers");
        // The body has a "logs" array with one {associated_id, associated_type} object per
        // identifier, and a "supporter_ids" array of the ticked ids.
        ObjectNode request = SAMapper.objectMapperInstance().createObjectNode();
        ArrayNode logs = request.putArray("logs");
        for (BaseModelIdentifier identifier : identifiers) {
            ObjectNode log = logs.addObject();
            log.put("associated_id", identifier.rrId());
            log.put("associated_type", identifier.modelType().assocType());
        }
        ArrayNode supporterIds = request.putArray("supporter_ids");
        for (Integer supporterId : mChecked) {
            supporterIds.add(supporterId);
        }
        // Disabled so a second tap can't send the request again while this one is pending.
        binding.saveButton.setEnabled(false);
        // The context is taken now, while the fragment is attached, for the toast in the failure
        // callback.
        final Context context = requireContext();
        new SAHTTPRequest<ShareResponse>("recovery_path/share_logs_with_supporters", request, new SAHTTPDelegate<ShareResponse>() {
            @Override
            public void requestSuccess(ShareResponse response, int tag) {
                // The listener gets the ticked ids joined with the server's list. For example,
                // ticked {3} and a reply of [1, 3] give {1, 3}. A reply without the list still
                // reports the ticked ids.
                Set<Integer> sharedWith = new HashSet<>(mChecked);
                if (response.sharedWithSupporterIds != null) {
                    sharedWith.addAll(response.sharedWithSupporterIds);
                }
                // A host activity that doesn't implement the listener is not told.
                if (getActivity() instanceof SharedWithSupportersListener) {
                    ((SharedWithSupportersListener) getActivity()).sharedWithSupporterIds(new HashSet<>(identifiers), sharedWith);
                }
                // State loss is allowed because the reply can arrive after the activity has saved
                // its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                // Re-enabled so the patient can send again; the ticks are kept.
                binding.saveButton.setEnabled(true);
                Toast.makeText(context, R.string.please_check_your_internet_connection, Toast.LENGTH_LONG).show();
            }
        }, 0, ShareResponse.class, ContextUtil.getApp(context));
    }
}
