/*
 * Shows the info text from the shared TwoFactorAuthViewModel's setup, and routes the setup button
 * to startSetup, which moves the view model's state to SETUP for whatever observes it in the
 * activity.
 */
package com.teldatia.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentTwoFactorAuthInfoBinding;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * Shown while two-factor authentication is not enabled: the server's info text, and a button that
 * starts the setup.
 */
public class TwoFactorAuthInfoFragment extends Fragment {
    private TwoFactorAuthViewModel mViewModel;
    private FragmentTwoFactorAuthInfoBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment sees the same setup and state as the activity
        // and its other fragments.
        mViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getActivity()))
                .get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTwoFactorAuthInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_authentication);
        // Fires only once a setup has been received, and again on each refetch; tying it to the
        // view lifecycle drops the observer when the view is destroyed.
        mViewModel.getSetup().observe(getViewLifecycleOwner(), setup -> binding.infoText.setText(setup.topInfoText));
        binding.setupButton.setOnClickListener(v -> mViewModel.startSetup());
    }
}
