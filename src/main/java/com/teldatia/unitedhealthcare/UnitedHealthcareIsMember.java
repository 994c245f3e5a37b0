/*
 * Uses the static notAMember of UnitedHealthcareMemberDetails for the no answer, so that screen's
 * request and retry handling apply here too.
 */
package com.teldatia.unitedhealthcare;

import android.content.Intent;
import android.os.Bundle;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityUnitedHealthcareIsMemberBinding;

/**
 * Asks whether the user is a UnitedHealthcare member: yes goes on to the member details, no tells
 * the server so and closes.
 */
public class UnitedHealthcareIsMember extends RRNoDrawActivity {
    @InjectExtra("intro_paragraph")
    String introParagraph;

    /**
     * May be absent; it is passed on as the details screen's intro_paragraph, which that screen
     * also takes as optional.
     */
    @InjectExtra(value = "details_intro_paragraph", optional = true)
    String detailsIntroParagraph;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUnitedHealthcareIsMemberBinding binding = ActivityUnitedHealthcareIsMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("UnitedHealthcare");
        binding.topPara.setText(introParagraph);
        binding.yesButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, UnitedHealthcareMemberDetails.class);
            intent.putExtra("intro_paragraph", detailsIntroParagraph);
            startActivity(intent);
            // Finished so that Back from the details form skips this question.
            finish();
        });
        // The screen closes only once the server accepts; a failure offers a retry instead.
        binding.noButton.setOnClickListener(v -> UnitedHealthcareMemberDetails.notAMember(this));
    }
}
