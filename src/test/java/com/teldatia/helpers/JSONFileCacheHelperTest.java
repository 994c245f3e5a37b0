/*
 * Tests of the JSON file cache helper. An object written by one helper is read back, field for
 * field, by a new helper on the same file name, and a file in the cache directory that holds
 * cut-off JSON reads as null instead of throwing.
 */
package com.teldatia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSONFileCacheHelperTest {

    public static class Options {
        public int count;
        public String name;
    }

    @Test
    public void cachedObjectIsReadBackByALaterHelper() {
        Context context = RuntimeEnvironment.getApplication();
        Options options = new Options();
        options.count = 3;
        options.name = "tea";
        // The read uses a second helper on the same name, so the values must come from the file
        // and not from the first helper's memory.
        new JSONFileCacheHelper<Options>(context, "options.json").cacheObject(options);

        Options read = new JSONFileCacheHelper<Options>(context, "options.json").fetchFromCache(Options.class);
        assertEquals(3, read.count);
        assertEquals("tea", read.name);
    }

    @Test
    public void unreadableFileReadsAsNothingCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileWriter w = new FileWriter(new File(context.getCacheDir(), "broken.json"))) {
            // The text stops right after the colon, so it cannot be parsed as JSON.
            w.write("{\"count\": ");
        }
        assertNull(new JSONFileCacheHelper<Options>(context, "broken.json").fetchFromCache(Options.class));
    }
}
