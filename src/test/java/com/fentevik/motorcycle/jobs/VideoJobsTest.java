package com.fentevik.motorcycle.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.container.VideoGrayContainerActivity;
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment;

import androidx.databinding.DataBindingUtil;

import com.fentevik.motorcycle.databinding.VideoMainBinding;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.selrora.tracker.R;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/** The video jobs (issue 12) through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static final String VIDEO_DEVICE = "860000000000001";
    private AppRun run;
    private Device device;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        device = run.logIn(VIDEO_DEVICE);
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private VideoGrayContainerActivity openLiveGrid() {
        RealtimeVideoFragment.start(run.main, device);
        return AppRun.open(VideoGrayContainerActivity.class, 3000);
    }

    private static List<String> tilePaths(VideoGrayContainerActivity screen) {
        List<String> paths = new ArrayList<>();
        for (IjkVideoView tile : AppRun.views(screen.getWindow().getDecorView(), IjkVideoView.class)) {
            paths.add(tile.getVideoPath());
        }
        return paths;
    }

    @Test
    public void liveGridPlaysTheServersStreamInATilePerChannel() {
        VideoGrayContainerActivity screen = openLiveGrid();
        screen.findViewById(R.id.videoCount4).performClick();
        String base = "rtmp://127.0.0.1:" + run.server.getPort() + "/live/" + VIDEO_DEVICE + "_";
        List<String> expected = Arrays.asList(base + "1", base + "2");
        AppRun.await(5000, () -> expected.equals(tilePaths(screen)));
        assertEquals(expected, tilePaths(screen));
    }

    @Test
    public void switchingTheStreamReachesTheServer() {
        VideoGrayContainerActivity screen = openLiveGrid();
        VideoMainBinding binding = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
        binding.itemImage.performClick();
        assertTrue(AppRun.await(5000, () -> !run.server.store().rows("live_controls").isEmpty()));
        JsonObject command = run.server.store().rows("live_controls").get(0);
        assertEquals(VIDEO_DEVICE, command.get("devid").getAsString());
        assertEquals(1, command.get("chn").getAsInt());
        assertEquals(0, command.get("param").getAsInt());
    }
}
