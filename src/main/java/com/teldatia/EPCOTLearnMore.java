/*
 * Titles the page EPCOT or the EPSI string, depending on app.useEpcot7(), and puts that name and
 * the app's interval between questionnaires into the two explanatory paragraphs.
 */
package com.teldatia;

import android.os.Bundle;
import android.view.View;

import com.teldatia.databinding.EpcotLearnMoreBinding;

/**
 * Explains the EPCOT/EPSI questionnaire, opened from the questionnaires list.
 */
public class EPCOTLearnMore extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EpcotLearnMoreBinding binding = EpcotLearnMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String name = app.useEpcot7() ? "EPCOT" : getString(R.string.epsi);
        setupActivity(name);
        binding.throbber.throbber.setVisibility(View.GONE);
        binding.para1.setText(getString(R.string.epcot_learn_more_p1, name));
        // The interval comes from the app rather than from a constant, so the text follows
        // whatever spacing the app reports.
        binding.para2.setText(getString(R.string.epcot_learn_more_p2, app.daysBetweenEPCOTs()));
    }
}
