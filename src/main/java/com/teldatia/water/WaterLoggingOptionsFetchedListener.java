package com.teldatia.water;

import com.teldatia.jsonmapped.water.WaterLoggingOptions;

/** Told the beverages and containers the server offers. */
public interface WaterLoggingOptionsFetchedListener {
    void onWaterLoggingOptionsFetched(WaterLoggingOptions options);
}
