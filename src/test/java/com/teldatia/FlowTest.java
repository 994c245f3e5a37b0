package com.teldatia;

import android.widget.ListView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Base of the tests that follow a job across screens against the backend stand-in. */
public abstract class FlowTest extends BackendTest {
    /** Clicks row position of list, then lets a second pass as click() does. */
    protected static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }
}
