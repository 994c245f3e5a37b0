/*
 * Reads a PatientAgreementRequest from the "agreement_request" entry of the injected bundle and,
 * on first creation, shows its agreement in a ViewAgreementFragment. When the fragment reports
 * closing through popFragment, a dialog with the request's message offers yes, which sends
 * sign_patient_agreement with the request id, or no, which finishes. A successful sign sets a
 * stored flag, refreshes clinician notifications, shows a toast and finishes; a failure offers to
 * retry sign.
 */
package com.teldatia.agreements;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityFragmentWithToolbarBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Shows the agreement a clinician asked the patient to sign (the "agreement_request" in the
 * "bundle" extra). Closing it asks, with the request's message, whether to sign: yes signs it on
 * the server, no leaves it unsigned.
 */
public class SignPatientAgreementActivity extends RRNoDrawActivity implements AgreementEventListener {

    @InjectExtra("bundle") protected Bundle bundle;
    private PatientAgreementRequest mRequest;
    private ActivityFragmentWithToolbarBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.agreements));

        // Setting the class loader before getParcelable lets the bundle find the app's
        // PatientAgreementRequest class when it unparcels.
        bundle.setClassLoader(getClassLoader());
        // Read on every creation, since popFragment and sign both need mRequest even when the
        // fragment was restored.
        mRequest = bundle.getParcelable("agreement_request");
        // Only on first creation, because after recreation the FragmentManager has already
        // restored the fragment in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelable(ViewAgreementFragment.AGREEMENT_ARG, mRequest.agreement());
            ViewAgreementFragment fragment = new ViewAgreementFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void popFragment() {
        // Closing never pops the fragment: no finishes the activity at once, and yes finishes it
        // only after signing succeeds.
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.please_confirm)
                .setMessage(mRequest.message)
                .setPositiveButton(R.string.yes, (dialog, which) -> sign())
                .setNegativeButton(R.string.no, (dialog, which) -> finish())
                .create());
    }

    private void sign() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The body is a JSON object holding just patient_agreement_request_id, built with
        // Jackson's tree model.
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("patient_agreement_request_id", mRequest.id);
        new SAHTTPRequest<>("sign_patient_agreement", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The signed agreement now shows under Agreements in the More menu.
                app.conf().edit().putBoolean("has_signed_patient_notifications", true).apply();
                app.forceRefreshClinicianNotifications();
                Toast.makeText(SignPatientAgreementActivity.this, R.string.saved, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry calls sign again, which shows the throbber and sends the same request id.
                genericNetworkFailureWithRetry(type, () -> sign());
            }
        }, 1, EmptyResponse.class, app);
    }
}
