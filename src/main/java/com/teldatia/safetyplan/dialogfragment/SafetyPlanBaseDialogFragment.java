package com.teldatia.safetyplan.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.safetyplan.SafetyPlanViewModel;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.viewmodel.SafetyPlanViewModelFactory;

/**
 * Base class for child dialog fragments for the Safety Plan parent dialog fragment.
 * The base class centralized some of the logic needed to control the data flow between
 * the dialogs and the SafetyPlanViewModel.
 */
public abstract class SafetyPlanBaseDialogFragment extends RRDialogChildFragment<SafetyPlanDialogType> {

    /**
     * The request code checked in onActivityResult. The contact pick is the only request started
     * here.
     */
    static final int REQUEST_SELECT_CONTACT = 1;
    private boolean mShowNext = false;
    /**
     * Blocks a second save while one is pending. It is cleared on every saveResult emission.
     */
    private boolean mIsSavingOnAction = false;

    private SafetyPlanViewModel mViewModel;
    /**
     * The last plan received from the LiveData. It is null until the first emission, so
     * updateSafetyPlan must accept null.
     */
    private SafetyPlanModel safetyPlanModel;

    /**
     * The field that started the contact pick. It is cleared after a contact is read.
     */
    private EditContactView mEditContactView;

    // Child classes need to implement this to let the base class
    // know if the proceed action button should text should be 'Done' or 'Next'.
    protected abstract SafetyPlanDialogType nextDialogType();

    // Child classes need to implement this to update their views when they
    // are loaded with a SafetyPlanModel
    protected abstract void onSafetyPlanChanged(SafetyPlanModel safetyPlanModel);

    // Child classes need to implement this so that the ViewModel can
    // save the contents of the edit views
    protected abstract SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlanModel);

    // Child classes need to provide access to the dialog's done button
    protected abstract Button getActionButton();

    private void save() {
        // The cached plan goes through the child's updateSafetyPlan before it reaches the
        // ViewModel.
        mViewModel.saveSafetyPlan(updateSafetyPlan(safetyPlanModel));
    }

    private boolean showNext() {
        // Next requires both the parent's flag and a following step, so the last step always shows
        // Done.
        return mShowNext && nextDialogType() != null;
    }

    protected void forceHideKeyboard() {
        if(getView() != null && getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = getActivity().getCurrentFocus();
            if (focusView == null) {
                // When nothing has focus, a new unattached View stands in so there is still a view
                // to call getWindowToken() on.
                focusView = new View(getActivity());
            }
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request is ignored, and the target field is kept.
        if (requestCode == REQUEST_SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            Uri contactUri = data.getData();

            if(contactUri == null) {
                // If for whatever reason there isn't a contact URI with the data then
                // nothing else to be done here.
                return;
            }

            // Specify the fields you want in the result
            String[] projection = {
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Data.DATA1
            };

            // Try-with-resources closes the cursor. Only the first row is read. A
            // SecurityException means the contact could not be read, and a toast is shown instead.
            try (Cursor cursor = getContext().getContentResolver()
                    .query(contactUri, projection, null, null, null)) {
                // If the cursor returned is valid, get the contact info for the selected phone number
                if (cursor != null && mEditContactView != null && cursor.moveToFirst()) {
                    int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    int phoneNumColumn = cursor.getColumnIndex(ContactsContract.Data.DATA1);

                    mEditContactView.setContact(cursor.getString(nameColumn), cursor.getString(phoneNumColumn));
                    mEditContactView = null;
                }
            } catch (SecurityException e) {
                // The contact info couldn't be read
                Toast.makeText(getContext(), R.string.unable_to_load_contact_info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, mShowNext stays false and the step behaves as a single dialog.
        if (getArguments() != null && getArguments().containsKey(SafetyPlanParentDialogFragment.SHOW_NEXT_ARG)) {
            mShowNext = getArguments().getBoolean(SafetyPlanParentDialogFragment.SHOW_NEXT_ARG, false);
        }

        // With no activity, mViewModel stays unset.
        if (getActivity() == null) {
            return;
        }

        // The ViewModel is scoped to the activity, so every step shares one SafetyPlanViewModel
        // and its data.
        mViewModel = ViewModelProviders.of(getActivity(), new SafetyPlanViewModelFactory(getContext()))
                .get(SafetyPlanViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The model is cached before the child refreshes its views, so a later save uses the
        // latest plan.
        mViewModel.getSafetyPlan().observe(this, new Observer<SafetyPlanModel>() {
            @Override
            public void onChanged(@Nullable SafetyPlanModel safetyPlanModel) {
                SafetyPlanBaseDialogFragment.this.safetyPlanModel = safetyPlanModel;
                SafetyPlanBaseDialogFragment.this.onSafetyPlanChanged(safetyPlanModel);
            }
        });

        // The label is chosen once, when the view is created.
        getActionButton().setText(showNext() ? R.string.next : R.string.done);

        getActionButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Make sure the user doesn't double press the button before the call to save the safety plan
                // completes. This would result in the safety plan being saved twice which would be incorrect
                // behavior.
                if (mIsSavingOnAction) {
                    return;
                }

                mIsSavingOnAction = true;
                save();
            }
        });

        // Watch the saveResult value from the ViewModel and handle when the safety plan
        // has been saved.
        mViewModel.saveResult.observe(this, new Observer<SafetyPlanViewModel.SaveResult>() {
            @Override
            public void onChanged(@Nullable SafetyPlanViewModel.SaveResult saveResult) {
                // The flag is cleared on every emission, including null and DONE, so the button
                // can save again.
                mIsSavingOnAction = false;

                if (saveResult == null || saveResult.saveState == SafetyPlanViewModel.SaveState.DONE) {
                    // Don't need to handle this event
                    return;
                }

                if (saveResult.saveState == SafetyPlanViewModel.SaveState.SUCCESS) {
                    // The keyboard is hidden before switching steps.
                    if (showNext()) {
                        // Hide keyboard before moving to the next fragment
                        forceHideKeyboard();

                        // Next dialog
                        getListener().switchFragment(nextDialogType());
                    } else {
                        getListener().dismiss();
                    }
                } else if (saveResult.saveState == SafetyPlanViewModel.SaveState.FAILURE) {
                    // Retry saves the cached plan again, with the current field contents.
                    GenericNetworkFailureDialog.createDialog((getContext()),new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            save();
                        }
                    }).show();
                }
                // Mark saveResult as handled.
                mViewModel.saveResultHandled();
            }
        });
    }

    public void selectContact(EditContactView editContactView) {
        // The target is remembered before the picker starts. It stays set even if no app can
        // handle the intent.
        mEditContactView = editContactView;

        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picking by the phone content type returns a phone row, whose DATA1 column holds the
        // number.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        // Ensure that there's a Contact app available to handle contact queries
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SELECT_CONTACT);
        }
    }
}
