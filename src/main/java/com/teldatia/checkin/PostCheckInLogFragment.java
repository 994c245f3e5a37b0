/*
 * Reads a PostCheckInData from the required argument and builds two sections behind a selector.
 * Each selector button is hidden when its data is missing, and the tree section is chosen first
 * when it is present. All videos play in one VideoView through play(), which asks the host for a
 * local file before falling back to streaming.
 */
package com.teldatia.checkin;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentPostCheckInBinding;
import com.teldatia.jsonmapped.checkin.PostCheckInData;

import java.io.File;

/**
 * Shown after a check-in is saved: the recovery tree video ("post_log_data", fetched and
 * downloaded by the host beforehand) and the image affirmation, one at a time.
 */
public class PostCheckInLogFragment extends Fragment {

    private FragmentPostCheckInBinding binding;
    private CheckInEventsListener mListener;
    private PostCheckInData mData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CheckInEventsListener) {
            mListener = (CheckInEventsListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostCheckInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.check_in);
        // requireArguments throws when the fragment was created without arguments.
        mData = requireArguments().getParcelable("post_log_data");
        PostCheckInData.PostLogVideoInfo video = mData.postLogVideoInfo;
        // One URL is enough: with no step URL but a from-start URL, hasTree is true.
        boolean hasTree = video != null && (video.videoStepUrl != null || video.videoFromStartUrl != null);
        boolean hasReward = mData.imageAffirmationUrl != null;

        binding.treeButton.setVisibility(hasTree ? View.VISIBLE : View.GONE);
        binding.rewardButton.setVisibility(hasReward ? View.VISIBLE : View.GONE);
        // Any checked id other than the tree button's shows the reward section.
        binding.viewSelector.setOnCheckedChangeListener((group, checkedId) -> showSection(checkedId == binding.treeButton.getId()));

        if (hasReward) {
            binding.rewardSection.loadUrl(mData.imageAffirmationUrl);
        }
        if (hasTree) {
            binding.recoveryText.setText(Boolean.TRUE.equals(mData.treeCompleted)
                    ? "Your recovery tree is fully grown."
                    : "Your recovery tree grew with this check-in.");
            // The step clip is preferred; the from-start clip stands in when there is no step
            // clip.
            String stepUrl = video.videoStepUrl != null ? video.videoStepUrl : video.videoFromStartUrl;
            binding.replayButton.setOnClickListener(v -> play(stepUrl));
            // The play-from-seed button shows only when a from-start URL exists.
            binding.playFromSeedButton.setVisibility(video.videoFromStartUrl != null ? View.VISIBLE : View.GONE);
            binding.playFromSeedButton.setOnClickListener(v -> play(video.videoFromStartUrl));
            // A growth step already seen is not played again unasked.
            if (!Boolean.TRUE.equals(mData.hasAlreadyBeenSeen)) {
                play(stepUrl);
            }
        }
        // With neither tree nor reward, the hidden reward button is checked and the empty reward
        // section shows.
        binding.viewSelector.check(hasTree ? binding.treeButton.getId() : binding.rewardButton.getId());
        // Called directly as well, so the sections match the selection even if check does not
        // notify the listener.
        showSection(hasTree);

        binding.doneButton.setOnClickListener(v -> mListener.finish());
    }

    private void showSection(boolean tree) {
        binding.treeSection.setVisibility(tree ? View.VISIBLE : View.GONE);
        binding.rewardSection.setVisibility(tree ? View.GONE : View.VISIBLE);
    }

    /** Plays the downloaded copy when there is one, else streams the URL. */
    private void play(String url) {
        File file = mListener.getDownloadFile(url);
        // A null file or one not downloaded yet falls back to the remote URL.
        binding.videoView.setVideoURI(file != null && file.exists() ? Uri.fromFile(file) : Uri.parse(url));
        binding.videoView.start();
    }
}
