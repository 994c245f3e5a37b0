/*
 * Shows one skill's name and renders its HTML description in a WebView, using the two extras the
 * skills list sends from a row's info button. Back plays the horizontal pop transition, mirroring
 * the push used to open it.
 */
package com.teldatia.dbtdiarycard;

import android.os.Bundle;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDbtskillDescriptionBinding;

public class DBTSkillDescription extends RRNoDrawActivity {

    // Injectables

    @InjectExtra("skill_name") protected String skillName;
    @InjectExtra("skill_description_html") protected String skillDescriptionHTML;

    // UI vars

    private ActivityDbtskillDescriptionBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDbtskillDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Skill Description");
        binding.nameTextView.setText(skillName);
        // The HTML string is loaded as UTF-8 text/html with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, skillDescriptionHTML, "text/html", "UTF-8", null);
    }

}
