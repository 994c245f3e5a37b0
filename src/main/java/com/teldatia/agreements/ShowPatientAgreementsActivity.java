/*
 * Inflates a toolbar layout, puts the agreement list straight into its fragment container, and
 * fetches the signed agreements with a get_signed_patient_agreements request. On success the list
 * gets an AgreementAdapter; on failure the retry path calls load again. Tapping a row replaces the
 * container's fragment with a ViewAgreementFragment on the back stack, and a back-stack listener
 * hides the list while any entry is on the stack and shows it again when the stack is empty.
 * popFragment, called by the fragment, pops that entry.
 */
package com.teldatia.agreements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityFragmentWithToolbarBinding;
import com.teldatia.databinding.FragmentRecyclerViewBinding;
import com.teldatia.databinding.ListItemAgreementBinding;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the agreements the patient has signed, loaded from the server. A tapped one opens in
 * ViewAgreementFragment over the list, which comes back when the fragment is closed.
 */
public class ShowPatientAgreementsActivity extends RRNoDrawActivity implements AgreementEventListener {

    /**
     * Shape of the server's reply, read by the request as AgreementsResponse.class; agreements may
     * be absent, which the adapter turns into an empty list.
     */
    static class AgreementsResponse {
        public ArrayList<SignedAgreement> agreements;
    }

    private static class AgreementHolder extends RecyclerView.ViewHolder {
        final ListItemAgreementBinding binding;

        AgreementHolder(ListItemAgreementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private ActivityFragmentWithToolbarBinding binding;
    private FragmentRecyclerViewBinding listBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentWithToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.agreements));

        // The list is inflated into the same container the fragment goes into, so it is a plain
        // view beside the fragment rather than a fragment, and must be hidden for the agreement to
        // show alone.
        listBinding = FragmentRecyclerViewBinding.inflate(getLayoutInflater(), binding.fragmentContainer, true);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Visibility follows the back-stack depth: hidden at one or more entries so it doesn't
        // show under the agreement, shown again at zero after popFragment.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> listBinding.getRoot().setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        // The listener only fires on later changes, so the current depth is applied once here too;
        // after recreation with an agreement open, the restored stack has one entry and the list
        // starts hidden.
        listBinding.getRoot().setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
        // Runs on every onCreate, including recreation, so the list is fetched again each time.
        load();
    }

    private void load() {
        // Shown before the request and hidden in both callbacks.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The request has a null body and tag 1, which neither callback reads.
        new SAHTTPRequest<>("get_signed_patient_agreements", null, new SAHTTPDelegate<AgreementsResponse>() {
            @Override
            public void requestSuccess(AgreementsResponse response, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                listBinding.recyclerView.setAdapter(new AgreementAdapter(response.agreements));
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry lambda restarts load, which shows the throbber again and sends a new
                // request.
                genericNetworkFailureWithRetry(type, () -> load());
            }
        }, 1, AgreementsResponse.class, app);
    }

    private void showAgreement(SignedAgreement agreement) {
        Bundle args = new Bundle();
        // The agreement goes to the fragment as a Parcelable argument, so it is restored along
        // with the fragment.
        args.putParcelable(ViewAgreementFragment.AGREEMENT_ARG, agreement);
        ViewAgreementFragment fragment = new ViewAgreementFragment();
        fragment.setArguments(args);
        // addToBackStack is what lets popFragment and the back button return to the list, and it
        // triggers the visibility listener above.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    private class AgreementAdapter extends RecyclerView.Adapter<AgreementHolder> {
        private final ArrayList<SignedAgreement> mAgreements;

        AgreementAdapter(ArrayList<SignedAgreement> agreements) {
            // A missing agreements array becomes an empty list, so such a reply shows nothing
            // instead of failing in getItemCount.
            mAgreements = agreements == null ? new ArrayList<>() : agreements;
        }

        @NonNull
        @Override
        public AgreementHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AgreementHolder(ListItemAgreementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AgreementHolder holder, int position) {
            SignedAgreement agreement = mAgreements.get(position);
            holder.binding.name.setText(agreement.name);
            // signedSecondsAgo is the server's Integer, passed as is to prettyTimeAgo.
            holder.binding.timeAgo.setText(DateHelper.prettyTimeAgo(ShowPatientAgreementsActivity.this, agreement.signedSecondsAgo));
            holder.itemView.setOnClickListener(v -> showAgreement(agreement));
        }

        @Override
        public int getItemCount() {
            return mAgreements.size();
        }
    }
}
