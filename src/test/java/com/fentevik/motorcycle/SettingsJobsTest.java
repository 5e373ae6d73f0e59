package com.fentevik.motorcycle;

import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentevik.motorcycle.data.pref.GlobalPrefManager;
import com.fentevik.motorcycle.databinding.FeedBarkBinding;
import com.fentevik.motorcycle.databinding.SettingMapBinding;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity;
import com.fentevik.motorcycle.ui.setting.SettingMapActivity;
import com.fentevik.motorcycle.view.activity.FeedBarkActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.util.AppUtils;
import cn.selrora.tracker.R;

import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the settings screens, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final JobsSupport app = new JobsSupport();

    @Before
    public void start() throws Exception {
        app.start();
        assertNotNull(loginResult("demo", "demo123"));
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private static <T extends android.app.Activity> T fromSettings(int row, Class<T> screen) throws Exception {
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(row).performClick();
        return open(screen, nextStarted(2000));
    }

    @Test
    public void mapPlatformClusteringAndRefreshIntervalAreSaved() throws Exception {
        GlobalPrefManager pref = App.getComponent().getGlobalPrefManager();
        MapFactory.MapPlatform other = MapFactory.getPlatform() == MapFactory.MapPlatform.GOOGLE
                ? MapFactory.MapPlatform.BAIDU : MapFactory.MapPlatform.GOOGLE;
        boolean clustered = pref.isClusterEnable();
        SettingMapActivity screen = fromSettings(R.id.setting_map, SettingMapActivity.class);
        SettingMapBinding map = binding(screen);
        screen.findViewById(other == MapFactory.MapPlatform.BAIDU ? R.id.ll_baidu_map : R.id.ll_google_map).performClick();
        ((ViewGroup) map.getRoot()).getChildAt(4).performClick();
        ((ViewGroup) map.getRoot()).getChildAt(6).performClick();
        android.app.AlertDialog intervals = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(intervals.getListView()).performItemClick(3);
        shadowOf(screen).clickMenuItem(R.id.fence_map_change_ok);
        open(MainActivity.class, nextStarted(3000));
        assertEquals(other, MapFactory.getPlatform());
        assertEquals(!clustered, pref.isClusterEnable());
        assertEquals(60, pref.getDeviceStateRefreshIntervalSecond());
    }

    @Test
    public void clearingTheCacheEmptiesTheFoldersAndShowsZero() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(context.getCacheDir(), "tiles.bin").toPath(), new byte[4096]);
        Files.write(new File(context.getExternalCacheDir(), "video.bin").toPath(), new byte[2048]);
        ClearCacheSettingActivity screen = fromSettings(R.id.setting_clear, ClearCacheSettingActivity.class);
        idle(500);
        ViewGroup root = (ViewGroup) binding(screen).getRoot();
        assertEquals(AppUtils.formatFileSize(6144), ((TextView) root.getChildAt(1)).getText().toString());
        root.getChildAt(0).performClick();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertFalse(new File(context.getCacheDir(), "tiles.bin").exists());
        assertFalse(new File(context.getExternalCacheDir(), "video.bin").exists());
        assertEquals(AppUtils.formatFileSize(0), ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void feedbackWithItsTagsReachesTheServer() throws Exception {
        FeedBarkActivity screen = Robolectric.buildActivity(FeedBarkActivity.class).setup().get();
        FeedBarkBinding feedback = binding(screen);
        ((ViewGroup) feedback.tagLayout).getChildAt(1).performClick();
        type(feedback.editText, "The map is slow");
        feedback.button.performClick();
        idle(1500);
        assertEquals("The map is slow", app.server.store().rows("feedback").get(0).get("suggest").getAsString());
        assertEquals("2", app.server.store().rows("feedback").get(0).get("sugtype").getAsString());
    }
}
