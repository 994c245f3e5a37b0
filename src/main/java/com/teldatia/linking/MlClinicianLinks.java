/*
 * Runs the parent's clinician-links setup, then hides the app icons, the works-best text and the
 * screen selector, and relabels the invite button to invite a team member.
 */
package com.teldatia.linking;

import android.os.Bundle;
import android.view.View;

import com.teldatia.R;

public class MlClinicianLinks extends ClinicianLinks {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent must create the binding first, since the lines below only adjust its views.
        super.onCreate(savedInstanceState);
        binding.appIconsContainer.setVisibility(View.GONE);
        binding.worksBestText.setVisibility(View.GONE);
        binding.inviteClinicianButton.setText(getString(R.string.invite_a_team_member));
        binding.screenSelectorContainer.setVisibility(View.GONE);
    }
}
