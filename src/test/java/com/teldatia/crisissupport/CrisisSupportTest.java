/*
 * Tests the crisis support numbers screen, whose buttons depend on the country of the default
 * locale and on which apps can handle dial and SMS intents. Each test sets the default Locale and
 * registers fake handler apps with install() before opening the screen, since the screen decides
 * what to show when it is created. The US test checks the button labels and the dial and SMS
 * intents that a tap starts. The German test checks that buttons are hidden when the country has
 * no such service or no app can handle the intent.
 */
package com.teldatia.crisissupport;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.more.MoreMenuItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Crisis numbers, from the More menu's crisis support row, for the device's country. */
@RunWith(RobolectricTestRunner.class)
public class CrisisSupportTest {
    /**
     * This is captured when the test instance is built, before any test changes the process-wide
     * default. restoreLocale can then put it back, so later tests keep their locale.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    /** Installs an app that handles action on scheme (a dialer for tel, an SMS app for sms). */
    private static void install(String action, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName app = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Main");
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents given to startActivity only resolve to activities whose filter includes
        // CATEGORY_DEFAULT, so the fake app's filter carries it in order to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    private static CrisisSupportNumbersActivity open() {
        return Robolectric.buildActivity(CrisisSupportNumbersActivity.class,
                MoreMenuItemType.CRISIS_SUPPORT_NUMBERS.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void crisisNumbersCallAndText() {
        Locale.setDefault(Locale.US);
        install(Intent.ACTION_DIAL, "tel");
        install(Intent.ACTION_SENDTO, "sms");
        CrisisSupportNumbersActivity crisis = open();
        Button call = crisis.findViewById(R.id.call_button);
        Button text = crisis.findViewById(R.id.text_button);
        assertEquals("Call 988", call.getText().toString());
        assertEquals("Text HOME to 741741", text.getText().toString());
        assertTrue(((TextView) crisis.findViewById(R.id.info)).getText().toString().startsWith("The 988 Suicide"));

        call.performClick();
        // Robolectric records started intents instead of launching them, and each tap's intent is
        // read back in order.
        Intent dial = shadowOf(crisis).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.fromParts("tel", "988", null), dial.getData());
        text.performClick();
        Intent sms = shadowOf(crisis).getNextStartedActivity();
        assertEquals(Uri.fromParts("sms", "741741", null), sms.getData());
        // The keyword travels in the 'sms_body' extra, while the number is in the sms URI.
        assertEquals("HOME", sms.getStringExtra("sms_body"));
    }

    @Test
    public void serviceShowsOnlyWhenCountryHasItAndAnAppCanReachIt() {
        Locale.setDefault(Locale.GERMANY);
        install(Intent.ACTION_SENDTO, "sms");
        CrisisSupportNumbersActivity crisis = open();
        assertEquals(View.GONE, crisis.findViewById(R.id.call_button).getVisibility()); // no dialer
        assertEquals(View.GONE, crisis.findViewById(R.id.text_button).getVisibility()); // no German text line
    }
}
