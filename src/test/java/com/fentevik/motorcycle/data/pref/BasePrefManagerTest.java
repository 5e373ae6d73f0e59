/*
 * Checks that BasePrefManager stores objects in the shared preferences it is given and not only in
 * the manager object itself, and that clearAll removes them.
 */
package com.fentevik.motorcycle.data.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePrefManagerTest {
    /**
     * The anonymous TypeToken keeps the generic type List<String> so Gson can read the list back.
     */
    private final Type type = new TypeToken<List<String>>() {}.getType();

    @Test
    public void savedObjectIsReadBackAsJsonByAnotherManager() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences pref = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        new BasePrefManager(context, pref, new Gson()).saveObject(type, "names", Arrays.asList("a", "b"));

        BasePrefManager other = new BasePrefManager(context, pref, new Gson());
        // A second manager over the same preferences reads the list, so the value was written to
        // the preferences.
        assertEquals(Arrays.asList("a", "b"), other.loadObject(type, "names"));

        other.clearAll();
        // A third manager reading null shows that clearAll emptied the preferences themselves.
        assertNull(new BasePrefManager(context, pref, new Gson()).loadObject(type, "names"));
    }
}
