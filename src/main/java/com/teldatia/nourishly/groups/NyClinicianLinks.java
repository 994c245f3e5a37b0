package com.teldatia.nourishly.groups;

import android.content.Intent;

import com.teldatia.linking.ClinicianLinks;

/**
 * The care team links screen with its community selector leading to the groups, which replace it.
 */
public class NyClinicianLinks extends ClinicianLinks {
    @Override
    protected void navigateGroups() {
        Intent i = new Intent(this, NyGroupHome.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(i);
        finish();
        transitionNone();
    }
}
