/*
 * Lets the user choose a fluid amount for one exchange and returns it to the caller as display
 * text with its unit attached. The unit system decides which of two layouts is inflated: imperial
 * gets the fluid-ounce layout and ozBinding, any other setting gets the millilitre layout and
 * binding, and the other field stays null. The two getters hide that split by returning views from
 * whichever binding exists, so the rest of the code works with either layout. A single pick
 * finishes with result code 23, echoing the injected exchange name and index.
 */
package com.teldatia.mealplanning.mealbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.MealbuilderExchangeValueFluidOzBinding;
import com.teldatia.databinding.MealbuilderExchangeValueFluidsBinding;

public class ExchangeValueFluids extends RRNoDrawActivity {
    private MealbuilderExchangeValueFluidsBinding binding;
    private MealbuilderExchangeValueFluidOzBinding ozBinding;

    @InjectExtra("exchange") protected String exchange;
    @InjectExtra("exchangeIndex") protected Integer exchangeIndex;

    // Only one of the two layouts is inflated, depending on the unit locale
    private TextView getExchangeName() {
        MealbuilderExchangeValueFluidOzBinding oz = this.ozBinding;
        // ozBinding is non-null only when the imperial layout was inflated, so its presence alone
        // decides which layout's view is returned.
        return oz != null ? oz.exchangeName : binding.exchangeName;
    }

    private RadioGroup getExchangeOpts() {
        MealbuilderExchangeValueFluidOzBinding oz = this.ozBinding;
        return oz != null ? oz.exchangeOpts : binding.exchangeOpts;
    }

    /**
     * Returns an empty string when nothing is checked, since no view matches the id -1.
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
        if (UnitLocale.getDefault() == UnitLocale.Imperial) {
            ozBinding = MealbuilderExchangeValueFluidOzBinding.inflate(getLayoutInflater());
            setContentView(ozBinding.getRoot());
        } else {
            binding = MealbuilderExchangeValueFluidsBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        setupActivity(getString(R.string.exchanges_fluid_amount));

        // The heading names the unit; for example, an exchange named Milk reads "Milk (fl oz.)"
        // under imperial and "Milk (ml)" otherwise.
        getExchangeName().setText(String.format(UnitLocale.getDefault() == UnitLocale.Imperial ? "%s (fl oz.)" : "%s (ml)", exchange));

        getExchangeOpts().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent i = new Intent();
                // The amount is kept as text with its unit, not as a number: a button labelled 8
                // yields "8 fl oz." under imperial, and one labelled 250 yields "250ml" otherwise.
                i.putExtra("exchangeFluidValue", String.format(UnitLocale.getDefault() == UnitLocale.Imperial ? "%s fl oz." : "%sml", selectedRadioButtonText(group)));
                i.putExtra("exchange", exchange);
                i.putExtra("exchangeIndex", exchangeIndex);
                setResult(23, i);
                finish();
                transitionNone();
            }
        });
    }
}
