package com.teldatia;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.navbar.NavBar;

/**
 * Base of the app's screens: the layout's toolbar as the action bar, with an up arrow unless the
 * screen was opened as a top-level one ("allowBack" false) or is home, and the nav bar kept
 * current.
 */
public class RRNoDrawActivity extends RRBaseActivity {

    protected void setupActivity(String title) {
        Toolbar toolbarView = findViewById(R.id.toolbar);
        // A theme that brings its own action bar keeps it.
        if (toolbarView != null && getSupportActionBar() == null) {
            toolbar = toolbarView;
            setSupportActionBar(toolbar);
            boolean isHome = getClass() == FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);
            getSupportActionBar().setDisplayHomeAsUpEnabled(!isHome && getIntent().getBooleanExtra("allowBack", true));
            // Up goes back whatever a screen's own menu handling does with other items.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        setupBaseActivity(title);
    }

    /**
     * Redraws the nav bar, for example after something it shows changed.
     */
    protected void reloadNavBar() {
        View navBar = findViewById(R.id.navBar);
        // Some screens' layouts hold a plain view under this id.
        if (navBar instanceof NavBar) {
            ((NavBar) navBar).onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadNavBar();
    }
}
