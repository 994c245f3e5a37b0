/*
 * Hosts the safety plan screen: it shows a loading indicator, then an intro screen or the plan
 * view depending on the plan data the shared view model publishes. It also serves as the
 * SafetyPlanEventListener for its fragments, handling dial, text and map requests and opening the
 * edit dialog. The view model is scoped to this activity, so the fragments it places in
 * fragment_container get the same instance and the same plan LiveData. A failed load shows the
 * base activity's retry prompt, and a retry asks the view model to fetch the plan again.
 */
package com.teldatia.safetyplan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityFragmentWithNavBinding;
import com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType;
import com.teldatia.safetyplan.dialogfragment.SafetyPlanParentDialogFragment;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.util.CopyTextToClipboardUtil;
import com.teldatia.viewmodel.SafetyPlanViewModelFactory;

public class SafetyPlanActivity
extends RRNoDrawActivity
implements SafetyPlanEventListener
{
    /**
     * Set in onCreate before any observer runs; the observers use it to hide the throbber.
     */
    private ActivityFragmentWithNavBinding binding;

    /**
     * Uses replace rather than add, so when the plan LiveData fires again the current fragment is
     * swapped out instead of stacked on top.
     */
    private void showIntroFragment()
    {
        Fragment fragment = new SafetyPlanIntroFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void showPlanFragment()
    {
        Fragment fragment = new ViewSafetyPlanFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void callNumber(String number)
    {
        // ACTION_DIAL only fills in the dialer; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));

        // Checks that an app can handle the intent before starting it, since starting an intent
        // with no handler would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.unable_to_find_app_for_calling, Toast.LENGTH_SHORT).show();
            // When no dialer is installed, the number is still reachable through a
            // copy-to-clipboard dialog.
            CopyTextToClipboardUtil.showDialog(this, number);
        }
    }

    @Override
    public void createASafetyPlan()
    {
        Bundle args = new Bundle();
        // The first dialog opened for a new plan is the warning-signs step, passed as the enum
        // ordinal.
        args.putInt("dialog_type", SafetyPlanDialogType.WARNING_SIGNS.ordinal());
        // The show_next_arg flag is set only here and not in showEditDialog, which separates
        // creating a new plan from editing one section.
        args.putBoolean("show_next_arg", true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SafetyPlanParentDialogFragment dialog = new SafetyPlanParentDialogFragment();
        dialog.setArguments(args);
        // Shows the dialog under the same tag that showEditDialog uses.
        dialog.show(transaction, "safety_plan_dialog");
    }

    @Override
    public void mapAddress(String address)
    {
        // A null address is ignored, so nothing is launched and no message is shown.
        if (address == null) {
            return;
        }

        // Encodes the address so spaces and punctuation survive in the navigation query.
        Uri uri = Uri.parse("google.navigation:q="+Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        // If the Maps app is not installed, the call does nothing and shows no message, unlike
        // calling and texting.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void messageNumber(String number)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // Falls back to the clipboard dialog in the same way callNumber does.
            Toast.makeText(this, R.string.unable_to_find_app_for_texting, Toast.LENGTH_SHORT).show();
            CopyTextToClipboardUtil.showDialog(this, number);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentWithNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.safety_plan));

        // Uses the activity as the scope, which is what lets ViewSafetyPlanFragment receive this
        // same view model through getActivity().
        final SafetyPlanViewModel viewModel = ViewModelProviders.of(this, new SafetyPlanViewModelFactory(this)).get(SafetyPlanViewModel.class);

        // Stays visible until either the plan observer or the failure observer fires. If no plan
        // is stored locally, the first event comes from the network reply.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        viewModel.getSafetyPlan().observe(this, new Observer<SafetyPlanModel>() {
            @Override
            public void onChanged(@Nullable SafetyPlanModel safetyPlanModel)
            {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Both a null plan and a plan without data lead to the intro screen. This can
                // happen again after a cached plan was shown, once the network reply arrives.
                if (safetyPlanModel == null || !safetyPlanModel.hasData()) {
                    showIntroFragment();
                } else {
                    showPlanFragment();
                }
            }
        });

        viewModel.getFailure.observe(this, new Observer<SAHTTPDelegate.FailureType>() {
            @Override
            public void onChanged(@Nullable SAHTTPDelegate.FailureType failureType) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A retry only refreshes the plan; the result arrives through the plan observer
                // registered above.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        viewModel.refreshSafetyPlan();
                    }
                });
            }
        });

        // Enables the safety-plan menu entry once this screen has been opened, in the
        // TeldaTia flavor only.
        if (FlavorHelper.isTeldaTia()) {
            app.conf().edit().putBoolean("homework_enable_menu_entry_safety_plan", true).apply();
        }
    }

    @Override
    public void showEditDialog(SafetyPlanDialogType type)
    {
        Bundle args = new Bundle();
        // The type is passed through getInt() here, whereas createASafetyPlan passes an ordinal
        // under the same key.
        args.putInt("dialog_type", type.getInt());
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SafetyPlanParentDialogFragment dialog = new SafetyPlanParentDialogFragment();
        dialog.setArguments(args);
        dialog.show(transaction, "safety_plan_dialog");
    }
}
