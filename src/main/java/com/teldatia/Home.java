package com.teldatia;

import android.content.Intent;
import android.os.Bundle;

/**
 * The home screen entry that flavour-independent screens start. It hands over, with the same
 * extras, to this flavour's home (FlavorConfig's HOME).
 */
public class Home extends RRNoDrawActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
