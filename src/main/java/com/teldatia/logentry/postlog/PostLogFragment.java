/*
 * Reads a PostLogConfig from the "config_arg" argument and lays the page out from it: the toolbar
 * title, the web view and up to two action buttons, with the third always hidden. Each action
 * button opens its activity on top of this screen. Done starts a background sync and finishes the
 * host activity, not just this fragment.
 */
package com.teldatia.logentry.postlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.databinding.FragmentPostLogBinding;
import com.teldatia.meditations.BreathingExerciseOnDemand;
import com.teldatia.meditations.Meditations;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

/**
 * The page shown after a log is saved: the server's post-log page for that log, with a breathing
 * exercise and a meditation offered when the config says so. Done syncs and closes the screen.
 */
public class PostLogFragment extends Fragment {

    private FragmentPostLogBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPostLogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is required, since every line below reads from it.
        PostLogConfig config = requireArguments().getParcelable("config_arg");

        binding.toolbarLayout.toolbar.setTitle(config.title);

        DarkWebViewHelper.darkenIfNeeded(getContext(), binding.postLogWebView);
        // LOAD_DEFAULT uses a cached page while it is valid and the network otherwise.
        binding.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogWebView.getSettings().setJavaScriptEnabled(true);
        // A format ending in "/%d" with logId 42 gives a URL ending in "/42". Locale.US keeps the
        // digits ASCII whatever the device locale, and a null logId is printed as "null".
        binding.postLogWebView.loadUrl(String.format(Locale.US, config.urlFormat, config.logId));

        if (config.hasBreathingExercise) {
            binding.postLogAction1Button.setVisibility(View.VISIBLE);
            binding.postLogAction1Button.setText("Do a breathing exercise");
            binding.postLogAction1Button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(new Intent(getContext(), BreathingExerciseOnDemand.class));
                }
            });
        } else {
            binding.postLogAction1Button.setVisibility(View.GONE);
        }

        if (config.hasMeditation) {
            binding.postLogAction2Button.setVisibility(View.VISIBLE);
            binding.postLogAction2Button.setText(R.string.meditations);
            binding.postLogAction2Button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(new Intent(getContext(), Meditations.class));
                }
            });
        } else {
            binding.postLogAction2Button.setVisibility(View.GONE);
        }
        // No config flag enables a third action, so this button is always hidden.
        binding.postLogAction3Button.setVisibility(View.GONE);

        binding.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((Application) requireActivity().getApplication()).syncWithServerBackground();
                requireActivity().finish();
            }
        });
    }
}
