/*
 * Lets the user view and choose a phone and a text suicide prevention service as one step of the
 * safety plan, and saves them into the plan model. Service lists come from the helper for the
 * device's default country. They are converted to contacts once and cached. When the plan holds no
 * saved service, the first list entry is shown instead. Each row's change button leads to a choice
 * menu, a list picker or inline number editing, and updateSafetyPlan reads the displayed name and
 * number back into the model.
 */
package com.teldatia.safetyplan.dialogfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.SuicidePreventionService;
import com.teldatia.SuicidePreventionServicesHelper;
import com.teldatia.databinding.FragmentSuicidePreventionBinding;
import com.teldatia.safetyplan.model.SafetyPlanContact;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.safetyplan.model.SafetyPlanSuicidePreventionServices;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class SuicidePreventionFragment extends SafetyPlanBaseDialogFragment {

    /**
     * Assigned in onCreateView; every view access below goes through it, so those methods need the
     * layout inflated first.
     */
    private FragmentSuicidePreventionBinding binding;
    private SuicidePreventionServicesHelper mServicesHelper;
    /**
     * Lazily filled caches of contacts converted from helper services: null means not built yet,
     * while an empty list means the helper returned nothing for the country.
     */
    private ArrayList<SafetyPlanContact> mPhoneServices;
    private ArrayList<SafetyPlanContact> mTextServices;

    @Override
    public SafetyPlanDialogType getDialogType() {
        return SafetyPlanDialogType.SUICIDE_PREVENTION;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        return SafetyPlanDialogType.SAFE_ENVIRONMENT;
    }

    @Override
    protected Button getActionButton() {
        return binding.actionButton;
    }



    /**
     * Copies only the display name and phone number into a new contact, so each call yields a
     * separate SafetyPlanContact.
     */
    private SafetyPlanContact contactFor(SuicidePreventionService service) {
        SafetyPlanContact contact = new SafetyPlanContact();
        contact.name = service.displayName;
        contact.phoneNumber = service.phoneNumber;
        return contact;
    }

    /**
     * Leaves edit mode for one row: true restores the ph views, false the tx views. The name,
     * number and change button show again, while cancel, done and the edit field become INVISIBLE,
     * which keeps their layout space.
     */
    private void endEdit(boolean update) {
        if (update) {
            binding.phDisplayName.setVisibility(View.VISIBLE);
            binding.phPhoneNumber.setVisibility(View.VISIBLE);
            binding.phChangeButton.setVisibility(View.VISIBLE);
            binding.phCancelButton.setVisibility(View.INVISIBLE);
            binding.phDoneButton.setVisibility(View.INVISIBLE);
            binding.phEditNumber.setVisibility(View.INVISIBLE);
        } else {
            binding.txDisplayName.setVisibility(View.VISIBLE);
            binding.txPhoneNumber.setVisibility(View.VISIBLE);
            binding.txChangeButton.setVisibility(View.VISIBLE);
            binding.txCancelButton.setVisibility(View.INVISIBLE);
            binding.txDoneButton.setVisibility(View.INVISIBLE);
            binding.txEditNumber.setVisibility(View.INVISIBLE);
        }
    }

    // get ISO 3166-1 alpha-2 code
    private String getCountryCode() {
        // The country is read on every call, but each service list caches the result of its first
        // call, so a later locale change does not rebuild them.
        return Locale.getDefault().getCountry();
    }

    @Nullable
    private SafetyPlanContact getDefaultPhoneService() {
        // Null when the helper lists no phone service for the country; onSafetyPlanChanged then
        // leaves that row's text untouched.
        return getPhoneServices().isEmpty() ? null : getPhoneServices().get(0);
    }

    @Nullable
    private SafetyPlanContact getDefaultTextService() {
        return getTextServices().isEmpty() ? null : getTextServices().get(0);
    }

    private ArrayList<SafetyPlanContact> getPhoneServices() {
        // Built only on the first call and requires onCreate to have run, since mServicesHelper is
        // assigned there.
        if (mPhoneServices == null) {
            ArrayList<SuicidePreventionService> services = mServicesHelper.getPhoneServices(getCountryCode());
            mPhoneServices = new ArrayList<>();
            for (SuicidePreventionService service : services) {
                mPhoneServices.add(contactFor(service));
            }
        }
        return mPhoneServices;
    }

    private ArrayList<SafetyPlanContact> getTextServices() {
        if (mTextServices == null) {
            ArrayList<SuicidePreventionService> services = mServicesHelper.getTextServices(getCountryCode());
            mTextServices = new ArrayList<>();
            for (SuicidePreventionService service : services) {
                mTextServices.add(contactFor(service));
            }
        }
        return mTextServices;
    }

    /**
     * With no services for the row there is nothing to pick, so it goes straight to inline editing
     * without a menu. Otherwise the item positions are fixed by the array below: 0 edits, 1 picks
     * from the list, 2 cancels.
     */
    private void showEditOrPickFromList(final boolean forPhone) {
        if (forPhone && getPhoneServices().isEmpty()) {
            startEdit(forPhone);
            return;
        }
        if (!forPhone && getTextServices().isEmpty()) {
            startEdit(forPhone);
            return;
        }
        CharSequence[] items = {
                getString(R.string.enter_a_different_number),
                getString(R.string.pick_from_a_list),
                getString(R.string.cancel)
        };
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setItems(items, (dialog, which) -> {
            // which is the tapped item index; for example, tapping the pick-from-a-list entry
            // gives 1, which falls to the else branch and opens showList.
            if (which == 2) {
                dialog.dismiss();
                return;
            }
            if (which == 0) {
                startEdit(forPhone);
            } else {
                showList(forPhone);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void showList(final boolean forPhone) {
        // Items are built from the same cached list that updateContact later indexes, so dialog
        // position i maps to contact i for as long as the cache is not rebuilt.
        final ArrayList<SafetyPlanContact> services = forPhone ? getPhoneServices() : getTextServices();
        CharSequence[] items = new String[services.size()];
        for (int i = 0; i < services.size(); i++) {
            items[i] = services.get(i).name;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.choose_service)
                .setItems(items, (dialog, which) -> updateContact(which, forPhone))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Mirror of endEdit: true enters edit mode for the ph views, false for the tx views. It hides
     * the shown name, number and change button and shows the edit field with cancel and done.
     */
    private void startEdit(boolean update) {
        if (update) {
            binding.phDisplayName.setVisibility(View.INVISIBLE);
            binding.phPhoneNumber.setVisibility(View.INVISIBLE);
            binding.phChangeButton.setVisibility(View.INVISIBLE);
            binding.phCancelButton.setVisibility(View.VISIBLE);
            binding.phDoneButton.setVisibility(View.VISIBLE);
            binding.phEditNumber.setVisibility(View.VISIBLE);
        } else {
            binding.txDisplayName.setVisibility(View.INVISIBLE);
            binding.txPhoneNumber.setVisibility(View.INVISIBLE);
            binding.txChangeButton.setVisibility(View.INVISIBLE);
            binding.txCancelButton.setVisibility(View.VISIBLE);
            binding.txDoneButton.setVisibility(View.VISIBLE);
            binding.txEditNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * interItem is the picked dialog position. Only the shown text changes here; the model changes
     * later, when updateSafetyPlan reads these views.
     */
    private void updateContact(int interItem, boolean forPhone) {
        ArrayList<SafetyPlanContact> contacts  = forPhone ? getPhoneServices() : getTextServices();
        SafetyPlanContact contact = contacts.get(interItem);
        if (forPhone) {
            binding.phDisplayName.setText(contact.name);
            binding.phPhoneNumber.setText(contact.phoneNumber);
        } else {
            binding.txDisplayName.setText(contact.name);
            binding.txPhoneNumber.setText(contact.phoneNumber);
        }
    }

    // ----- Fragment lifecycle methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServicesHelper = new SuicidePreventionServicesHelper(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSuicidePreventionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(@Nullable SafetyPlanModel safetyPlan) {
        // Each row falls back to the country default on its own. For example, a plan whose
        // services object has a textService but a null phoneService shows the first phone service
        // from the helper and the saved text service.
        SafetyPlanContact phoneService = safetyPlan == null || safetyPlan.suicidePreventionServices == null || safetyPlan.suicidePreventionServices.phoneService == null
                ? getDefaultPhoneService()
                : safetyPlan.suicidePreventionServices.phoneService;
        SafetyPlanContact textService = safetyPlan == null || safetyPlan.suicidePreventionServices == null || safetyPlan.suicidePreventionServices.textService == null
                ? getDefaultTextService()
                : safetyPlan.suicidePreventionServices.textService;
        // A null service, from both the plan and the defaults, leaves that row's current text as
        // it is.
        if (phoneService != null) {
            binding.phDisplayName.setText(phoneService.name);
            binding.phPhoneNumber.setText(phoneService.phoneNumber);
        }
        if (textService != null) {
            binding.txDisplayName.setText(textService.name);
            binding.txPhoneNumber.setText(textService.phoneNumber);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.suicide_prevention_services);
        binding.infoText.setText(R.string.suicide_prevention_services_info);

        // Change opens the menu for the ph row (true) or the tx row (false); all six buttons use
        // single-click listeners.
        binding.phChangeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showEditOrPickFromList(true);
            }
        });
        binding.phDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A typed number has no service name, so the name is cleared. The number is
                // trimmed, so " 123 " becomes "123", and then the row leaves edit mode.
                binding.phDisplayName.setText(null);
                binding.phPhoneNumber.setText(binding.phEditNumber.getText().toString().trim());
                endEdit(true);
            }
        });
        binding.phCancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cancel only restores visibility; the edit field's text and the shown number stay
                // as they were.
                endEdit(true);
            }
        });
        binding.txChangeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showEditOrPickFromList(false);
            }
        });
        binding.txDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.txDisplayName.setText(null);
                binding.txPhoneNumber.setText(binding.txEditNumber.getText().toString().trim());
                endEdit(false);
            }
        });
        binding.txCancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                endEdit(false);
            }
        });
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlan) {
        // Missing objects at each level are created so the four assignments below never write
        // through null; the passed model is modified and returned.
        if (safetyPlan == null) {
            safetyPlan = new SafetyPlanModel();
        }
        if (safetyPlan.suicidePreventionServices == null) {
            safetyPlan.suicidePreventionServices = new SafetyPlanSuicidePreventionServices();
        }
        if (safetyPlan.suicidePreventionServices.phoneService == null) {
            safetyPlan.suicidePreventionServices.phoneService = new SafetyPlanContact();
        }
        if (safetyPlan.suicidePreventionServices.textService == null) {
            safetyPlan.suicidePreventionServices.textService = new SafetyPlanContact();
        }
        // Values come from what the views show. A number entered by hand is therefore saved with
        // an empty name, because done cleared the name view.
        safetyPlan.suicidePreventionServices.phoneService.name = binding.phDisplayName.getText().toString();
        safetyPlan.suicidePreventionServices.phoneService.phoneNumber = binding.phPhoneNumber.getText().toString();
        safetyPlan.suicidePreventionServices.textService.name = binding.txDisplayName.getText().toString();
        safetyPlan.suicidePreventionServices.textService.phoneNumber = binding.txPhoneNumber.getText().toString();
        return safetyPlan;
    }
}
