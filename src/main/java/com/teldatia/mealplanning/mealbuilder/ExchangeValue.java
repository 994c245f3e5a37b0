/*
 * Lets the user choose how many of one exchange to use, either as one exact count or as a lower
 * and upper bound, and hands the choice back to the activity that started it. The exchange name
 * and its index arrive as injected extras; the name is shown on screen and both are echoed back in
 * the result. A pick in the exact group finishes at once, while the range finishes only once both
 * bound groups hold a check and the lower value is below the upper. Each finish sets result code
 * 23 on a fresh Intent.
 */
package com.teldatia.mealplanning.mealbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.MealbuilderExchangeValueBinding;

public class ExchangeValue extends RRNoDrawActivity {
    private MealbuilderExchangeValueBinding binding;

    @InjectExtra("exchange") protected String exchange;
    @InjectExtra("exchangeIndex") protected Integer exchangeIndex;

    /**
     * Called after any change in either bound group. It does nothing until both groups have a
     * checked button, so picking the first bound just waits for the second. The values are parsed
     * from the button labels, so every label in these groups has to be a plain integer.
     */
    private void checkDone() {
        if (binding.exchangeLowerOpts.getCheckedRadioButtonId() != -1 && binding.exchangeUpperOpts.getCheckedRadioButtonId() != -1) {
            int lowerAmount = Integer.parseInt(selectedRadioButtonText(binding.exchangeLowerOpts));
            int upperAmount = Integer.parseInt(selectedRadioButtonText(binding.exchangeUpperOpts));

            // Equal bounds are rejected as well as reversed ones: lower 3 with upper 3, or 4 with
            // 2, clears the upper pick and shows the message, while 2 with 4 passes.
            if (lowerAmount >= upperAmount) {
                // Clearing fires the upper group's listener with no checked id, which re-enters
                // this method and stops at the guard above, leaving the user free to choose a new
                // upper value.
                binding.exchangeUpperOpts.clearCheck();
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setCancelable(true);
                b.setTitle(R.string.hmmm);
                b.setMessage(getString(R.string.upper_more_than_lower));
                b.setPositiveButton(R.string.ok, null);
                safeShowDialog(b.create());
                return;
            }

            // The range result carries exchangeLower and exchangeUpper and no exchangeValue extra;
            // the name and index go back unchanged.
            Intent i = new Intent();
            i.putExtra("exchangeLower", lowerAmount);
            i.putExtra("exchangeUpper", upperAmount);
            i.putExtra("exchange", exchange);
            i.putExtra("exchangeIndex", exchangeIndex);
            setResult(23, i);
            finish();
            transitionNone();
        }
    }

    /**
     * Finds the checked button inside the group. With nothing checked the id is -1, no view
     * matches, and an empty string comes back.
     */
    private String selectedRadioButtonText(RadioGroup parent) {
        RadioButton b = parent.findViewById(parent.getCheckedRadioButtonId());
        return b == null ? "" : b.getText().toString();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MealbuilderExchangeValueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.number_of_exchanges));

        binding.exchangeName.setText(exchange);

        // The exact picker is the one shown first; the range box stays hidden until the toggle
        // below selects anything other than the exact option.
        binding.rangeBox.setVisibility(View.GONE);
        // Toggle between the exact-value and range pickers
        binding.exactOrRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.viewOpts_exact) {
                    binding.rangeBox.setVisibility(View.GONE);
                    binding.exactBox.setVisibility(View.VISIBLE);
                } else {
                    binding.rangeBox.setVisibility(View.VISIBLE);
                    binding.exactBox.setVisibility(View.GONE);
                }
            }
        });

        // Choosing an exact count ends the screen straight away, with the button's label parsed as
        // exchangeValue; for example, a button labelled 2 returns exchangeValue 2.
        binding.exchangeOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent i = new Intent();
                i.putExtra("exchangeValue", Integer.parseInt(selectedRadioButtonText(group)));
                i.putExtra("exchange", exchange);
                i.putExtra("exchangeIndex", exchangeIndex);
                setResult(23, i);
                finish();
                transitionNone();
            }
        });
        // Both bound groups route through checkDone, so the user can pick the lower and upper
        // values in either order.
        binding.exchangeLowerOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkDone();
            }
        });
        binding.exchangeUpperOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkDone();
            }
        });
    }
}
