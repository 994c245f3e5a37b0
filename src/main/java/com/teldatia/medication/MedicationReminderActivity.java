/*
 * Shows the user's medications in a list and keeps it in step with the server. loadMedications
 * fetches the list into mMedications, which the adapter reads directly, and it also updates the
 * hint text and the visibility of the log button. Each dialog this screen opens (add, edit, log a
 * dose) causes a fresh fetch when it detaches. The only fetch that may open the dose log
 * afterwards is the one from onCreate, and only when the extra asks for it. onResume rechecks
 * whether notifications are enabled, so the reminders banner is right after the user comes back
 * from the system settings.
 */
package com.teldatia.medication;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityMedicationReminderBinding;
import com.teldatia.jsonmapped.MedicationsResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Lists the user's medications with their next reminder. A tap edits one; the buttons add one or
 * log a dose ("log_medication_on_load" opens the dose log as soon as the list is in). The list is
 * fetched again whenever one of those dialogs closes. Reminders arrive as notifications, so the
 * screen offers to turn those on while they are off.
 */
public class MedicationReminderActivity extends RRNoDrawActivity {

    /**
     * The extra is optional, so this can be null; onCreate uses Boolean.TRUE.equals so null counts
     * as false.
     */
    @InjectExtra(value = "log_medication_on_load", optional = true)
    protected Boolean logMedicationOnLoad;

    private ActivityMedicationReminderBinding binding;
    /**
     * Replaced, not mutated, on each successful fetch; it starts empty so the adapter and the dose
     * log have a list before the first response.
     */
    private ArrayList<MedicationsResponse.Medication> mMedications = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMedicationReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.medication_tracker));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new MedicationsAdapter());
        binding.addMedicationButton.setText(R.string.add_medication);
        // A null medication makes the same dialog work as an add rather than an edit.
        binding.addMedicationButton.setOnClickListener(v -> showDialog(AddEditMedicationDialogFragment.getInstance(null)));
        binding.logMedicationButton.setText(R.string.log_medication);
        binding.logMedicationButton.setOnClickListener(v -> showLogMedication());
        binding.enableRemindersButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())));

        // Fires for any fragment leaving this activity, including both dialogs. It passes false so
        // that closing the dose log opened on load does not open it again.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                loadMedications(false);
            }
        }, false);

        loadMedications(Boolean.TRUE.equals(logMedicationOnLoad));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so enabling notifications in settings and
        // returning hides the banner.
        binding.enableRemindersContainer.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    private void showDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), "medication_dialog");
    }

    private void showLogMedication() {
        LogMedicationDialogFragment dialog = new LogMedicationDialogFragment();
        Bundle args = new Bundle();
        // The dialog gets whatever list the last successful fetch produced; before that it is the
        // initial empty list.
        args.putParcelableArrayList(LogMedicationDialogFragment.ALL_MEDICATIONS_ARG, mMedications);
        dialog.setArguments(args);
        showDialog(dialog);
    }

    private void loadMedications(boolean thenLogMedication) {
        // The spinner is hidden again in both the success and the failure callback.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The request body is an empty JSON object, and the tag is 0.
        new SAHTTPRequest<>("medications/get_medications", new ObjectMapper().createObjectNode(), new SAHTTPDelegate<MedicationsResponse>() {
            @Override
            public void requestSuccess(MedicationsResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A missing list from the server is treated as empty, so the adapter and the size
                // checks below never see null.
                mMedications = response.medications != null ? response.medications : new ArrayList<>();
                // The adapter reads mMedications on each bind, so reassigning the field plus this
                // notification is enough to refresh the rows.
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                binding.infoText.setText(mMedications.isEmpty() ? "Add your medications to get reminders and log your doses." : "");
                // Logging a dose needs at least one medication, so the button is hidden while the
                // list is empty.
                binding.logMedicationButton.setVisibility(mMedications.isEmpty() ? View.GONE : View.VISIBLE);
                // The dose log opens only when this fetch was asked to, there is something to log,
                // and the activity can still take a fragment transaction.
                if (thenLogMedication && !mMedications.isEmpty() && !isBadStateForFragmentTransaction()) {
                    showLogMedication();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry repeats the same request with the same flag, so a failed on-load fetch
                // still opens the dose log once it succeeds.
                genericNetworkFailureWithRetry(failureType, () -> loadMedications(thenLogMedication));
            }
        }, 0, MedicationsResponse.class, app);
    }

    /**
     * Uses the platform two-line row: the name goes on the first line, and the dosage plus the
     * next reminder go on the second.
     */
    private class MedicationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MedicationsResponse.Medication medication = mMedications.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(medication.medicationName);
            // The next reminder is only computed for medications that have a schedule.
            String reminder = medication.schedule != null ? medication.nextReminderString(MedicationReminderActivity.this) : null;
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    medication.dosageString + (reminder != null && !reminder.isEmpty() ? "\n" + reminder : ""));
            // The click captures this row's medication, so the edit dialog opens on the item bound
            // here.
            holder.itemView.setOnClickListener(v -> showDialog(AddEditMedicationDialogFragment.getInstance(medication)));
        }

        @Override
        public int getItemCount() {
            return mMedications.size();
        }
    }
}
