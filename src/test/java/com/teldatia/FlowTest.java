package com.teldatia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that follow a job across screens against the backend stand-in: waits for
 * background requests, catches the screens one starts and hands results back.
 */
public abstract class FlowTest extends BackendTest {
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();

    /** Idles the main looper until done holds, for at most 5 s. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps view as a person does: not within a second of the last tap (the app ignores those). */
    protected static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps row position of list, as tap does. */
    protected static void tapRow(ListView list, int position) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /** The intent with which from starts screen cls (waiting for it). */
    protected Intent started(Activity from, Class<?> cls) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        await(() -> {
            for (ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        requestCodes.put(found[0].intent, found[0].requestCode);
        return found[0].intent;
    }

    /** The screen intent starts (cls: it or a type it has), set up and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent, Class<T> cls) {
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of finished screen child back to parent, which started it with request. */
    protected void giveBack(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).callOnActivityResult(requestCodes.get(request), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
