/*
 * Subclasses supply the form fragment and the menu handling, and the activity serves as the
 * LogEntryEventListener that fragments call to pop or finish. The form is added only on first
 * creation, because after recreation the fragment manager restores the fragments itself and a
 * second add would stack a duplicate.
 */
package com.teldatia.logentry;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityFragmentBinding;
import com.teldatia.util.ButtonBottomSheetFragment;

/**
 * Base of the log screens built from fragments: it shows the subclass's entry form in
 * fragment_container, swaps the fragments it is asked to, and on Back asks before a form with
 * real input is left unsubmitted.
 */
public abstract class BaseLogEntry extends RRNoDrawActivity implements LogEntryEventListener {

    private ActivityFragmentBinding binding;

    protected abstract LogEntryFragment getLogEntryFragment();

    public abstract boolean onMenuItemSelected(MenuItem item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, getLogEntryFragment())
                    .commit();
        }
    }

    /**
     * Edit mode is any non-null "editIdentifier" extra, the same test LogEntryFragment.isEdit
     * makes.
     */
    protected boolean isEdit() {
        return getIntent().getParcelableExtra("editIdentifier") != null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The subclass handles an item first; anything it declines falls through to the default
        // handling.
        return onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void popFragment() {
        // With an empty back stack the form is the bottom screen, so popping means closing the
        // activity with the vertical exit transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
            transitionPopVertical();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only a LogEntryFragment on top is guarded; any other fragment, such as the post-log
        // page, goes back at once.
        if (current instanceof LogEntryFragment) {
            LogEntryFragment form = (LogEntryFragment) current;
            // Asks only for a new, unsubmitted log where the form reports real input; edits and
            // untouched forms leave without asking.
            if (!form.hasClickedSubmit() && !form.isEdit() && form.hasSpentSignificantEffort()) {
                new ButtonBottomSheetFragment.Builder(this)
                        .setButtonNames(new int[]{R.string.leave_without_submitting})
                        .setHasCancelButton(true)
                        .setOnButtonClickedListener(buttonIndex -> {
                            // Leaving reports RESULT_CANCELED to the caller and closes with the
                            // same transition as popFragment.
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                            transitionPopVertical();
                        }).show();
                // Back is consumed here, so nothing closes unless the sheet's button is chosen.
                return;
            }
        }
        super.onBackPressed();
    }
}
