package com.teldatia.exchangetargets;

import android.widget.RadioGroup;

import com.teldatia.jsonmapped.ModelExchangeConfiguration;

/**
 * Receives the exchange targets screen's yes/no and target-type choices, with the configuration
 * they apply to.
 */
public interface ExchangeConfigHandlers {
    void onCheckChanged(RadioGroup group, int checkedId, ModelExchangeConfiguration config);
}
