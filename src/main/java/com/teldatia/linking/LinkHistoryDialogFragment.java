/*
 * Shows a dialog that fetches the link history and lists it in a RecyclerView. onCreateView
 * inflates the binding, and onViewCreated sets up the toolbar, the done button and an adapter over
 * mLines before calling load. load shows a throbber and sends the request. On success it rebuilds
 * the lines from the JSON and tells the adapter to redraw; on failure it shows a retry dialog that
 * calls load again. Both callbacks check binding first, because onDestroyView clears it and a
 * reply can arrive after the view is gone.
 */
package com.teldatia.linking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.DialogLinkHistoryBinding;
import com.teldatia.databinding.ViewLinkHistoryBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.ocpsoft.pretty.time.PrettyTime;

/**
 * The patient's linking history from the server ("link_history": events with a description and
 * their age in seconds), newest first, one line each.
 */
public class LinkHistoryDialogFragment extends DialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView, so the network callbacks test it
     * before touching any view.
     */
    private DialogLinkHistoryBinding binding;
    /**
     * The adapter's backing list, cleared and refilled on each successful load in the order the
     * reply lists the events.
     */
    private final ArrayList<String> mLines = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLinkHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle("Link history");
        binding.doneButton.setText(com.teldatia.R.string.done);
        // Closes the dialog; a request still running is ignored afterwards through the binding
        // check.
        binding.doneButton.setOnClickListener(v -> dismiss());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads mLines directly, so it shows whatever that list holds when
        // notifyDataSetChanged runs.
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<TextViewHolder>() {
            @NonNull
            @Override
            public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TextViewHolder(ViewLinkHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            }

            @Override
            public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
                holder.bind(mLines.get(position));
            }

            @Override
            public int getItemCount() {
                return mLines.size();
            }
        });
        load();
    }

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // Neither callback checks the tag of 0, and the reply comes back as a plain JsonNode tree.
        new SAHTTPRequest<>("link_history", null, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode response, int tag) {
                // The reply can land after onDestroyView has cleared the binding, and touching
                // views then would throw.
                if (binding == null) {
                    return;
                }
                binding.throbber.throbber.setVisibility(View.GONE);
                // Clearing first stops a reload after an earlier success from appending duplicate
                // lines.
                mLines.clear();
                // Ages are measured back from the epoch, as elsewhere: 3600 reads "1 hour ago".
                PrettyTime prettyTime = new PrettyTime(new Date(0));
                // path never returns null: a missing "link_history" gives a node with nothing to
                // iterate, leaving the list empty, and a missing "seconds_ago" reads as 0.
                for (JsonNode event : response.path("link_history")) {
                    mLines.add(event.path("description").asText() + " \u2013 "
                            + prettyTime.format(new Date(event.path("seconds_ago").asLong() * -1000L)));
                }
                // A full refresh, because the whole list was replaced.
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> userInfo) {
                // The retry dialog needs a Context, so a detached fragment skips it too.
                if (binding == null || getContext() == null) {
                    return;
                }
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retrying re-enters load, which shows the throbber again before the new request.
                GenericNetworkFailureDialog.createDialog(getContext(), () -> load()).show();
            }
        }, 0, JsonNode.class, ContextUtil.getApp(requireContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
