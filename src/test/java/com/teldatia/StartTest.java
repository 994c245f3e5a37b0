package com.teldatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;


import com.teldatia.lock.LockScreen;
import com.teldatia.moodlinks.MLHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the launcher runs it: Application, then EntryActivity, to the screen it
 * settles on, with the backend stand-in up on loopback. Also the README's start command
 * (-Dtest=StartTest), which saves a picture of home as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends BackendTest {

    /** Starts EntryActivity and returns the intent of the screen it opens next. */
    private Intent launch() {
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void startReachesHome() throws Exception {
        Intent next = launch();
        assertEquals(MLHome.class.getName(), next.getComponent().getClassName());

        MLHome home = Robolectric.buildActivity(MLHome.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());
        savePicture(home, new File("target/start.png"));
    }

    @Test
    public void passcodeLocksTheAppAndOnlyTheRightOneUnlocks() {
        app.setLockPasscode("1234");
        Intent next = launch();
        assertEquals(LockScreen.class.getName(), next.getComponent().getClassName());

        LockScreen lock = Robolectric.buildActivity(LockScreen.class, next).setup().get();
        EditText field = lock.findViewById(R.id.editText);
        field.setText("9999");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(lock.isFinishing());

        field.setText("1234");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(lock.isFinishing());
        assertTrue(app.unlocked);
    }

    private static void savePicture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
