/*
 * Adds an always-visible Home item to the action bar of any screen built on this class. When it is
 * tapped, the flavor's home screen is brought back to the front.
 */
package com.teldatia;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * A screen whose action bar also has a Home action, which goes straight back to the home screen.
 */
public class RRNoDrawActivityWithHomeAction extends RRNoDrawActivity {
    private static final int HOME_ACTION_ID = Menu.FIRST;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, HOME_ACTION_ID, Menu.NONE, R.string.home)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == HOME_ACTION_ID) {
            Intent intent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
            intent.putExtra("is_home_intent", true);
            // With both flags, a home screen already in the back stack has every screen above it
            // finished and receives this intent itself, instead of a new home screen being stacked
            // on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            transitionNone();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
