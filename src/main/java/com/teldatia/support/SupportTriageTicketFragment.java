/*
 * Collects an email and a message, checks them, and posts a create_support_ticket request whose
 * body also carries the device make and model, the OS release and, when known, the topic. The node
 * from the arguments is kept in mNode so that submit, which runs later on a click or a retry, can
 * add its title as the topic. While the request runs, the host shows its throbber; success shows a
 * thank-you toast and ends the flow through the listener, and failure offers a dialog whose retry
 * calls submit again.
 */
package com.teldatia.support;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.databinding.FragmentSupportTriageTicketBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SupportTriageTreeNode;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The support ticket form: the email to answer to and the message, filed with the topic of the
 * node that led here (none when opened from the knowledge base). A filed ticket ends the flow.
 */
public class SupportTriageTicketFragment extends Fragment {
    private FragmentSupportTriageTicketBinding binding;
    /**
     * Null when the host is not a listener; the throbber calls and the finish call are then
     * skipped.
     */
    private SupportTriageEventListener mListener;
    /**
     * Read once in onViewCreated and used only by submit; null when the fragment has no arguments.
     */
    @Nullable
    private SupportTriageTreeNode mNode;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SupportTriageEventListener) {
            mListener = (SupportTriageEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageTicketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNode = getArguments() != null ? getArguments().getParcelable("tree_node_arg") : null;
        SupportTriageInfoFragment.setupToolbar(binding.toolbarLayout.toolbar, mNode, mListener);
        // Shows the node's title as the default text; with no node the text is cleared.
        binding.defaultText.setText(mNode != null ? mNode.title : null);
        binding.infoText.setText(R.string.ask_for_help_info);
        binding.emailEdit.setHint(R.string.email);
        // Prefills the email with the saved "patient_email" preference, or leaves the field empty
        // when none is stored.
        binding.emailEdit.setText(ContextUtil.getApp(requireContext()).conf().getString("patient_email", ""));
        binding.messageEdit.setHint(R.string.message);
        binding.submitButton.setText(R.string.done);
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }

    /**
     * Both values are trimmed first, so a message of only spaces counts as empty. The checks stop
     * at the first failure: an invalid email marks only the email field, even if the message is
     * also empty.
     */
    private void submit() {
        String email = binding.emailEdit.getText().toString().trim();
        String message = binding.messageEdit.getText().toString().trim();
        if (!EmailValidator.getInstance().isValid(email)) {
            binding.emailEdit.setError(getString(R.string.please_enter_a_valid_email));
            return;
        }
        if (TextUtils.isEmpty(message)) {
            binding.messageEdit.setError(getString(R.string.no_details_provided));
            return;
        }
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("app_type", "android");
        params.put("email", email);
        params.put("message", message);
        // With no node title, the topic key is left out entirely rather than sent empty.
        if (mNode != null && mNode.title != null) {
            params.put("topic", mNode.title);
        }
        params.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        // Shown before the request and hidden in both callbacks, so each submit pairs one show
        // with one hide.
        setThrobberVisibility(View.VISIBLE);
        // The application is fetched now, so the success toast uses the application context rather
        // than the fragment's.
        Application app = ContextUtil.getApp(requireContext());
        new SAHTTPRequest<>("create_support_ticket", params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                setThrobberVisibility(View.GONE);
                Toast.makeText(app, R.string.thank_you_, Toast.LENGTH_SHORT).show();
                if (mListener != null) {
                    mListener.supportFinished();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> userInfo) {
                setThrobberVisibility(View.GONE);
                // The dialog needs a live context, so it is skipped once the fragment has left its
                // activity; the throbber is hidden either way. A retry runs submit again,
                // re-reading and re-checking both fields.
                if (isAdded()) {
                    GenericNetworkFailureDialog.createDialog(requireContext(), () -> submit()).show();
                }
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * Does nothing without a listener.
     */
    private void setThrobberVisibility(int visibility) {
        if (mListener != null) {
            mListener.setThrobberVisibility(visibility);
        }
    }
}
