/*
 * Shows the beacon message explanation as the BEACON_INFO step of the add-relationship dialog. The
 * toolbar is titled R.string.beacon_message, and Done returns to the previous step without sending
 * a result.
 */
package com.teldatia.relationships.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentBeaconInfoBinding;
import com.teldatia.util.dialog.RRDialogChildFragment;

/**
 * Explains beacon messages; Done goes back to the form.
 */
public class BeaconInfoFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

    @Override
    public AddRelationshipDialogType getDialogType() {
        return AddRelationshipDialogType.BEACON_INFO;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBeaconInfoBinding binding = FragmentBeaconInfoBinding.inflate(inflater, container, false);
        binding.toolbarLayout.toolbar.setTitle(R.string.beacon_message);
        // This popFragment names no step and passes no bundle, unlike the leaf tap in
        // ChooseRelationshipTypeFragment.
        binding.doneButton.setOnClickListener(v -> getListener().popFragment());
        return binding.getRoot();
    }
}
