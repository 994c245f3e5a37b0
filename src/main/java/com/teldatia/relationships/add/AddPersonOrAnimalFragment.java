/*
 * Edits one person or animal relationship inside a dialog and hands the result back through the
 * dialog listener. An empty relationship type shows a list of types; choosing one without subtypes
 * fills the type and shows the form, while other choices switch to the type-choosing screen.
 * onPause copies the form into mRelationship and onResume writes it back, so entries survive trips
 * to sibling screens. Mode flags read in onCreate decide which questions are shown, and Done
 * returns the relationship only after validation passes.
 */
package com.teldatia.relationships.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAddPersonOrAnimalBinding;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;

public class AddPersonOrAnimalFragment extends RRDialogChildFragment<AddRelationshipDialogType> {
    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    static final int REQUEST_SELECT_PHONE_NUMBER = 1;
    /**
     * Child argument holding the relationship type chosen on the type-picking screen;
     * onViewCreated copies it into the held relationship.
     */
    static final String RELATIONSHIP_TYPE_ARG = "relationship_type";

    /**
     * Created in onCreate from the context; it decides whether a type is a pet and supplies the
     * relationship type list.
     */
    private RelationshipHelper mHelper;
    private FragmentAddPersonOrAnimalBinding binding;
    /**
     * Null until an edit argument is read or updateRelationship first runs; after the first
     * onPause it is always non-null.
     */
    private Relationship mRelationship;
    private boolean mIsEdit = false;
    /**
     * Beacon-recipient mode forces the beacon answer to yes, hides that question and requires a
     * phone number.
     */
    private boolean mAddBeaconRecipientMode = false;
    /**
     * Trigger mode hides the beacon question and the phone field.
     */
    private boolean mAddTriggerMode = false;
    /**
     * Promote mode only suppresses the delete menu item.
     */
    private boolean mPromoteBeaconMode = false;

    /**
     * Checks every RadioButton whose tag text equals stringTag; if several match, the last one
     * ends up checked. A null stringTag matches nothing, so nothing is checked. Children that are
     * not RadioButtons are skipped.
     */
    private void checkButtonMatchingTag(RadioGroup group, String stringTag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View childView = group.getChildAt(i);
            if (childView instanceof RadioButton) {
                RadioButton button = (RadioButton)childView;
                if (button.getTag().toString().equals(stringTag)) {
                    group.check(button.getId());
                }
            }
        }
    }

    private String getRelationship() {
        return binding.relationshipText.getText().toString();
    }

    /**
     * Returns the checked button's tag as text. It returns null when nothing is checked (id -1) or
     * when the id is not found in the group.
     */
    private String getTagForCheckedButton(RadioGroup radioGroup) {
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId == -1) {
            return null;
        }

        RadioButton radioButton = (RadioButton)radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        return radioButton ==  null ? null : radioButton.getTag().toString();
    }

    /**
     * The window token from relationshipText identifies the window whose soft keyboard is hidden,
     * whichever field has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.relationshipText.getWindowToken(), 0);
        }
    }

    /**
     * Copies the form into mRelationship, creating it if needed. Pause and Done both call this, so
     * it must read only views and never write to them.
     */
    private void updateRelationship() {
        if (mRelationship == null) {
            mRelationship = new Relationship();
        }

        mRelationship.name = binding.name.getText().toString();
        mRelationship.relationship = binding.relationshipText.getText().toString();
        mRelationship.positiveInfluenceAnswerId = getTagForCheckedButton(binding.influenceSelector);
        // Reset before the test so a true left from an earlier save is cleared when the answer
        // changes.
        mRelationship.isPositiveInfluence = false;

        // Positive influence is true only when the checked button's tag equals the localized yes
        // string. No selection, or any other tag, leaves it false.
        if (mRelationship.positiveInfluenceAnswerId != null && mRelationship.positiveInfluenceAnswerId.equals(getString(R.string.yes))) {
            mRelationship.isPositiveInfluence = true;
        }

        mRelationship.isHiddenFromTeam = binding.visibleSelector.isNo();

        if (mAddBeaconRecipientMode) {
            mRelationship.isBeaconRecipient = true;
        } else {
            // A null answer (nothing chosen) counts as false, the same as an explicit no.
            mRelationship.isBeaconRecipient = binding.beaconAlertSelector.getBooleanAnswer() == Boolean.TRUE;
        }

        mRelationship.mobilePhoneNumber = binding.mobilePhoneNumber.getText().toString();
    }

    /**
     * Pushes mRelationship into the views. With nothing held yet it only sets the defaults: beacon
     * alert no and visible yes.
     */
    private void updateValues() {
        // Update values
        if (mRelationship == null) {
            binding.beaconAlertSelector.checkNo();
            binding.visibleSelector.checkYes();
        } else {
            binding.name.setText(mRelationship.name);
            binding.relationshipText.setText(mRelationship.relationship);
            checkButtonMatchingTag(binding.influenceSelector, mRelationship.positiveInfluenceAnswerId);
            binding.mobilePhoneNumber.setText(mRelationship.mobilePhoneNumber);
            // A null hidden flag is treated as visible, so older records default to yes.
            binding.visibleSelector.checkYesIf(mRelationship.isHiddenFromTeam == null || !mRelationship.isHiddenFromTeam);

            // Only trigger mode and beacon-recipient mode override the stored beacon answer.
            // Trigger mode forces no and beacon-recipient mode forces yes.
            if (mAddTriggerMode) {
                binding.beaconAlertSelector.checkNo();
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.GONE);
            } else if (mAddBeaconRecipientMode) {
                binding.beaconAlertSelector.checkYes();
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.VISIBLE);
                binding.phoneLayout.setVisibility(View.VISIBLE);
            } else {
                binding.beaconAlertSelector.checkYesIf(mRelationship.isBeaconRecipient != null && mRelationship.isBeaconRecipient);
            }
        }
    }

    /**
     * Reads the type text, the trigger and beacon-recipient flags and the beacon answer, so it
     * must run after updateValues has filled them. Pets skip the influence, beacon and phone
     * questions in every mode.
     */
    private void updateVisibility() {
        if (TextUtils.isEmpty(getRelationship())) {
            binding.relationshipList.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
        } else {
            binding.relationshipList.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);

            if (mHelper.isPet(getRelationship())) {
                binding.positiveInfluenceText.setVisibility(View.GONE);
                binding.influenceSelector.setVisibility(View.GONE);
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.GONE);
            } else if (mAddTriggerMode) {
                binding.positiveInfluenceText.setVisibility(View.VISIBLE);
                binding.influenceSelector.setVisibility(View.VISIBLE);
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.GONE);
            } else {
                binding.positiveInfluenceText.setVisibility(View.VISIBLE);
                binding.influenceSelector.setVisibility(View.VISIBLE);
                binding.beaconAlertLayout.setVisibility(mAddBeaconRecipientMode ? View.GONE : View.VISIBLE);
                binding.beaconAlertSelector.setVisibility(mAddBeaconRecipientMode ? View.GONE : View.VISIBLE);

                // The phone field shows only when a phone will be needed: always in
                // beacon-recipient mode, otherwise only after the user answers yes to beacon
                // alerts.
                if (mAddBeaconRecipientMode || (binding.beaconAlertSelector.getBooleanAnswer() != null && binding.beaconAlertSelector.getBooleanAnswer())) {
                    binding.phoneLayout.setVisibility(View.VISIBLE);
                    binding.mobilePhoneNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneLayout.setVisibility(View.GONE);
                    binding.mobilePhoneNumber.setVisibility(View.GONE);
                }
            }
        }

        // Runs in every branch, so the hidden-from-team icon follows the visibility answer even
        // while the type list is showing.
        binding.hiddenIcon.setVisibility(binding.visibleSelector.isNo() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first failing check among name, type and influence is kept. Example: with no name
     * and no type, the user sees the name message. Pets are exempt from the influence question.
     */
    private boolean validate() {
        String errorMessage = null;

        if (TextUtils.isEmpty(binding.name.getText())) {
            errorMessage = getString(R.string.name_required);
        } else if (TextUtils.isEmpty(binding.relationshipText.getText())) {
            errorMessage = getString(R.string.relationship_type_required);
        } else if (!mHelper.isPet(getRelationship()) && binding.influenceSelector.getCheckedRadioButtonId() == -1) {
            errorMessage = getString(R.string.positive_influence_answer_required);
        }

        // When adding a beacon recipient, a phone number is required
        if (mAddBeaconRecipientMode) {
            String br_phone = binding.mobilePhoneNumber.getText().toString().trim();
            if (br_phone.length() < 7) {
                errorMessage = "Phone number required";
            }
        }

        if (errorMessage != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other codes, or cancelled picks, are ignored.
        if (requestCode == REQUEST_SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            // Get the URI and query the content provider for the phone number
            Uri contactUri = data.getData();
            if (contactUri == null) {
                return;
            }
            // Requests only the number column for the picked phone data row.
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};

            // Perform the query on the contact to get the NUMBER column
            try (Cursor cursor = getContext().getContentResolver().query(contactUri, projection, null,
                    null, null)) {
                // If the cursor returned is valid, get the phone number
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = cursor.getString(column);
                    binding.mobilePhoneNumber.setText(number);
                }
            } catch (SecurityException exception) {
                Toast.makeText(getContext(), R.string.unable_to_load_contact_info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHelper = new RelationshipHelper(getContext());

        // The edit argument is read only when no relationship is held, so one already held is
        // never replaced. Its presence alone turns on edit mode.
        if (mRelationship == null && getChildArguments() != null && getChildArguments().containsKey("edit_relationship_arg")) {
            mRelationship = getChildArguments().getParcelable("edit_relationship_arg");
            mIsEdit = true;
        }

        // Beacon-recipient mode comes from the child arguments and defaults to false when they are
        // absent. The trigger and promote flags below come from getArguments(), which must be
        // non-null here.
        mAddBeaconRecipientMode = getChildArguments() != null && getChildArguments().getBoolean("mode_add_beacon_recipient", false);
        // getBoolean returns a primitive, so Boolean.TRUE.equals just yields that same value.
        mAddTriggerMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_add_trigger_mode", false));
        mPromoteBeaconMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_promote_beacon", false));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The delete item is inflated unless promote mode is on, though the menu only appears once
        // edit mode calls setHasOptionsMenu.
        if (!mPromoteBeaconMode) {
            menuInflater.inflate(R.menu.delete_menu, menu);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddPersonOrAnimalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Delete returns a bundle holding only the delete flag and then closes the dialog; the
        // parent decides what deleting means.
        if (item.getItemId() == R.id.action_delete) {
            Bundle result = new Bundle();
            result.putBoolean("delete_relationship_arg", true);
            getListener().onResult(result);
            getListener().dismiss();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving here lets onResume restore the entries after a sibling screen, such as type picking,
     * has replaced this one.
     */
    @Override
    public void onPause() {
        super.onPause();

        updateRelationship();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Values come first because updateVisibility reads the type text and the beacon answer
        // that updateValues sets.
        updateValues();
        updateVisibility();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A later title wins: beacon-recipient mode replaces this default, and edit mode replaces
        // both.
        binding.toolbarLayout.toolbar.setTitle(R.string.add_person_or_animal);

        if (mAddBeaconRecipientMode) {
            binding.toolbarLayout.toolbar.setTitle("Add Person");
        }

        if (getChildArguments() != null && getChildArguments().containsKey(RELATIONSHIP_TYPE_ARG)) {
            // The chosen type is applied only to a held relationship; after an earlier onPause one
            // always exists, and onResume then shows it in the form.
            if (mRelationship != null) {
                mRelationship.relationship = getChildArguments().getString(RELATIONSHIP_TYPE_ARG);
            }
        }

        if (mIsEdit) {
            setHasOptionsMenu(true);
            // The toolbar becomes the support action bar only in edit mode, so the delete menu
            // appears only when editing.
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.toolbar.setTitle(R.string.edit);
        }

        binding.name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returning false lets the default editor action continue after the keyboard is
            // hidden.
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                hideKeyboard();
                return false;
            }
        });
        binding.mobilePhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                hideKeyboard();
                return false;
            }
        });

        binding.visibleSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) { updateVisibility(); }
        });

        binding.relationshipList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list passed to the adapter depends on !mAddBeaconRecipientMode, and the same
        // argument is used by the modify button below.
        binding.relationshipList.setAdapter(new RelationshipTypeAdapter(getContext(), mHelper.getRelationshipTypes(!mAddBeaconRecipientMode), new RelationshipTypeAdapter.RelationshipTypeChosenListener() {
            @Override
            public void onRelationshipTypeChosen(RelationshipType relationshipType) {
                hideKeyboard();

                // If no subtypes, show screen for relationship edit
                if (relationshipType.subtypes.isEmpty()) {
                    binding.relationshipText.setText(relationshipType.relationship);
                    updateVisibility();
                } else { // If subtypes, show screen to choose relationship subtype
                    Bundle params = new Bundle();
                    params.putParcelable("super_type", relationshipType);

                    // The picked type is passed under "super_type", so the next screen lists its
                    // subtypes.
                    getListener().switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, params);
                }
            }
        }));

        binding.influenceSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideKeyboard();
            }
        });
        binding.modifyRelationshipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                Bundle params = new Bundle();
                // Passes the full type list under a different key from "super_type", so the next
                // screen starts from the top level.
                params.putParcelableArrayList("relationship_type_list", mHelper.getRelationshipTypes(!mAddBeaconRecipientMode));

                getListener().switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, params);
            }
        });
        binding.sudsInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                getListener().switchFragment(AddRelationshipDialogType.BEACON_INFO);
            }
        });

        // In beacon-recipient mode the selector is hidden and forced to yes, so there is nothing
        // to listen for.
        if (!mAddBeaconRecipientMode) {
            binding.beaconAlertSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    hideKeyboard();
                    updateVisibility();
                }
            });
        }

        binding.contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectContact();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // Invalid input only shows a toast; the dialog stays open with the entries kept.
                if (!validate()) {
                    return;
                }

                // Update relationship
                updateRelationship();

                // Send update to parent
                Bundle result = new Bundle();
                // The parent receives mRelationship under the save key and then the dialog closes.
                result.putParcelable("save_relationship_arg", mRelationship);

                getListener().onResult(result);
                getListener().dismiss();
            }
        });
    }

    /**
     * Picks from phone data rows rather than whole contacts, so the returned URI points to one
     * number.
     */
    public void selectContact() {
        // Run an intent with an action of ACTION_PICK and the phone content type,
        // so that we pick a phone number from our list of contacts
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // Checking resolveActivity avoids starting an intent no app can handle. When none can, the
        // tap does nothing.
        if (contactPickerIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(contactPickerIntent, REQUEST_SELECT_PHONE_NUMBER);
        }
    }

    @Override
    public AddRelationshipDialogType getDialogType() {
        return AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL;
    }
}
