package com.teldatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.helpers.ServerSetting;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.OtherScreensEndpoints;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Base of the tests that run the app against the backend stand-in: it starts the backend on a free
 * loopback port and points the app at it through the developer server setting "localhost"; its
 * helpers run screens as a person does and wait (bounded) for the backend's answers.
 * The app's requests for the outside hosts go to the stand-in at the network layer: the help
 * centre (help.app.example, through OkHttp) to the test's backend's help centre, and the
 * wallpaper host (wallpapers.example, through HttpURLConnection) to a backend kept up for the
 * whole class, since the app fetches its wallpapers as it starts, before a test's backend is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackendTest.HelpCenterRedirect.class, instrumentedPackages = "okhttp3")
public abstract class BackendTest {
    protected static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    protected static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    /** The help centre of the running test's backend. */
    protected static String sHelpCenter;
    /** The backend that plays the wallpaper host while the class runs. */
    private static Backend sWallpaperHost;

    /** Sends the app's requests for help.app.example to the help centre stand-in. */
    @Implements(OkHttpClient.class)
    public static class HelpCenterRedirect {
        @RealObject
        private OkHttpClient client;

        @Implementation
        protected Call newCall(Request request) {
            HttpUrl url = request.url();
            if (url.host().equals("help.app.example")) {
                request = request.newBuilder().url(sHelpCenter + url.encodedPath() + "?" + url.encodedQuery()).build();
            }
            return reflector(Client.class, client).newCall(request);
        }
    }

    @ForType(OkHttpClient.class)
    interface Client {
        @Direct
        Call newCall(Request request);
    }

    /**
     * The JVM's https handler, save that wallpapers.example goes to the address in the system
     * property TARGET (the JVM takes one handler factory, so it is set once and reads the
     * property); while no backend test class runs, that host is unknown.
     */
    static final class WallpaperRedirect extends URLStreamHandler {
        static final String TARGET = "backend.test.wallpaper.host";
        private static final String HOST = "wallpapers.example";
        /** An https address with the JVM's own handler, which other hosts' addresses take. */
        private final URL mPlain;

        private WallpaperRedirect(URL plain) {
            mPlain = plain;
        }

        static synchronized void install() throws IOException {
            if (System.getProperty(TARGET + ".installed") == null) {
                URL plain = new URL("https://" + HOST + "/");
                URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new WallpaperRedirect(plain) : null);
                System.setProperty(TARGET + ".installed", "true");
            }
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!url.getHost().equals(HOST)) {
                return new URL(mPlain, url.toExternalForm()).openConnection();
            }
            String target = System.getProperty(TARGET);
            if (target == null) {
                throw new UnknownHostException(HOST);
            }
            return new URL(target + url.getFile()).openConnection();
        }
    }

    @BeforeClass
    public static void startWallpaperHost() throws IOException {
        sWallpaperHost = Backend.start(0);
        WallpaperRedirect.install();
        System.setProperty(WallpaperRedirect.TARGET, "http://127.0.0.1:" + sWallpaperHost.port());
    }

    @AfterClass
    public static void stopWallpaperHost() {
        System.clearProperty(WallpaperRedirect.TARGET);
        sWallpaperHost.stop();
    }

    protected Backend backend;
    protected Application app;
    /** The request code of each intent started() took, for returnResult. */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        app = (Application) RuntimeEnvironment.getApplication();
        ServerSetting setting = new ServerSetting(app);
        setting.setServerSetting(ServerSetting.LOCALHOST);
        setting.setLocalhostPort(backend.port());
        sHelpCenter = OtherScreensEndpoints.helpCenterUrl(backend.store);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The account the app's device credentials open at the backend. */
    protected backend.Store.Account account() {
        return backend.store.account(app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());
    }

    /**
     * Idles the main looper in 20 ms steps (the device's clock advances) while the background
     * threads run, until done holds, then once more for what they handed it last; fails after
     * 60 s of wall time (a busy machine is slow).
     */
    protected static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the intent names: set up (created, resumed) and visible. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent with which from started its next screen (waited for), which must be of type. */
    protected Intent started(Activity from, Class<?> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started-for-result list runs in step; what stands before this intent was taken already.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (started.intent == intent) {
                requestCodes.put(intent, started.requestCode);
                break;
            }
        }
        return intent;
    }

    /** The screen from starts next (waited for), which must be of type, started as start() does. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return start(started(from, type));
    }

    /** Hands the result of finished (it has finished) back to starter, the screen that started it. */
    protected void returnResult(Activity finished, Activity starter) {
        assertTrue(finished.getClass().getSimpleName() + " has not finished", finished.isFinishing());
        Integer requestCode = requestCodes.get(finished.getIntent());
        if (requestCode != null) {
            shadowOf(starter).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } else {
            shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        ShadowLooper.idleMainLooper();
    }

    /** Clicks view, then lets a second pass so that a next click passes the app's double-tap guard. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** The dialog shown last, waiting for it if a reply brings it. */
    protected static Dialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the dialog's message. */
    protected static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Presses the dialog's button (DialogInterface.BUTTON_...). */
    protected static void press(Dialog dialog, int which) {
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }
}
