package com.teldatia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.PairUpInfoBinding;
import com.teldatia.util.OnSingleClickListener;

/**
 * Explains pairing up with a clinician. Next opens the flavor's clinician links screen, where the
 * pairing is made; inside a wizard ("isPartOfWizard") it instead hands back RESULT_OK so the
 * wizard goes on.
 */
public class SettingsPairUp extends RRNoDrawActivity {
    @InjectExtra(value = "isPartOfWizard", optional = true)
    protected Boolean isPartOfWizard;

    private PairUpInfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PairUpInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Pair Up");

        binding.message.setText("Pair up with your clinician to share your logs and get their feedback.");
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (Boolean.TRUE.equals(isPartOfWizard)) {
                    setResult(RESULT_OK);
                    finish();
                    transitionPopHorizontal();
                } else {
                    startActivity(new Intent(SettingsPairUp.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS)));
                    transitionPushHorizontal();
                }
            }
        });
    }
}
