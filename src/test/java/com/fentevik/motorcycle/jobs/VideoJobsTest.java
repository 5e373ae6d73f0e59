/*
 * Drives the video screens under Robolectric: the live grid and its pages, switching devices,
 * stream control, snapshots and recording, the media library, talkback in both server modes, and
 * playback by day and time. Each test logs in with VIDEO_DEVICE in setUp, and most start from
 * openLiveGrid; openPlayback goes through the grid too. tilePaths reads each video tile's path,
 * which for the server is an rtmp URL on its port ending in the device id and channel. Tests that
 * encode media register pass-through codecs with ShadowMediaCodec before opening the screen, and
 * results are checked in store rows, saved files, toasts and view models.
 */
package com.fentevik.motorcycle.jobs;

import stub.server.Store;
import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.container.VideoGrayContainerActivity;
import com.fentevik.motorcycle.ui.base.container.NoActionBarContainerActivity;
import com.fentevik.motorcycle.ui.video.MediaTabsFragment;
import com.fentevik.motorcycle.ui.video.PlaybackVideoFragment;
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment;
import com.fentevik.motorcycle.ui.video.VideoPlaybackViewModel;
import com.fentevik.motorcycle.ui.base.container.VideoContainerActivity;
import com.fentevik.motorcycle.databinding.VideoPlaybackBinding;
import com.fentevik.motorcycle.widget.VideoRulerView;
import com.fentevik.motorcycle.ui.video.VideoItemViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.databinding.VideoMainBinding;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;

import app.report.TimeRange;
import app.util.MediaSaver;
import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapFragment;
import cn.selrora.tracker.R;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/** The video jobs through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * The device whose live channels, controls and talkback the tests check.
     */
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
        // Starts the live video fragment in its container, which open then waits up to 3000 ms to
        // find.
        RealtimeVideoFragment.start(run.main, device);
        return open(VideoGrayContainerActivity.class, 3000);
    }

    private static VideoMainBinding binding(VideoGrayContainerActivity screen) {
        // Takes the container's first fragment to be the live video fragment, whose root view
        // carries the VideoMainBinding.
        return DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).getView());
    }

    private static List<String> tilePaths(Activity screen) {
        List<String> paths = new ArrayList<>();
        // Paths come in view-tree order, which matters because tests compare whole lists.
        for (IjkVideoView tile : views(screen.getWindow().getDecorView(), IjkVideoView.class)) {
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
        waitFor(5000, () -> expected.equals(tilePaths(screen)));
        assertEquals(expected, tilePaths(screen));
    }

    @Test
    public void switchingToAnotherDeviceReloadsTheGridWithItsChannels() {
        VideoGrayContainerActivity screen = openLiveGrid();
        screen.findViewById(R.id.videoCount4).performClick();
        // The trace tab must show the first device's marker before the switch, so the later check
        // proves the marker moved.
        assertTrue(waitFor(5000, () -> traceMarkerAt(screen, VIDEO_DEVICE)));
        Device van = pickDevice(screen, "860000000000003");
        List<String> expected = Arrays.asList("rtmp://127.0.0.1:" + run.server.getPort() + "/live/860000000000003_1");
        waitFor(5000, () -> expected.equals(tilePaths(screen)));
        assertEquals(expected, tilePaths(screen));
        // The screen title follows the device that was picked.
        assertEquals(van.getDisplayName(), screen.getTitle().toString());
        assertTrue(waitFor(5000, () -> traceMarkerAt(screen, "860000000000003")));
    }

    @Test
    public void aDevicePickedOnALaterPageShowsFromItsFirstChannel() {
        // Landscape qualifiers apply to the screen opened next.
        RuntimeEnvironment.setQualifiers("+land");
        VideoGrayContainerActivity screen = openLiveGrid();
        binding(screen).nextImage.performClick();
        String base = "rtmp://127.0.0.1:" + run.server.getPort() + "/live/";
        // The second page holds only channel 2, so one tile shows per page here.
        assertTrue(waitFor(5000, () -> tilePaths(screen).equals(Arrays.asList(base + VIDEO_DEVICE + "_2"))));
        pickDevice(screen, "860000000000003");
        // After the pick the grid starts again at the new device's channel 1, not at the page it
        // was on.
        waitFor(5000, () -> tilePaths(screen).equals(Arrays.asList(base + "860000000000003_1")));
        assertEquals(Arrays.asList(base + "860000000000003_1"), tilePaths(screen));
    }

    /** Picks the device in the device list the video screen's menu opens. */
    private static Device pickDevice(Activity screen, String devid) {
        // The filter menu item starts the device list for a result.
        shadowOf(screen).clickMenuItem(R.id.action_filter_condition);
        Intent list = shadowOf(screen).getNextStartedActivityForResult().intent;
        Device device = device(devid);
        // Answers the list the way it would on a pick: RESULT_OK with the device in the "device"
        // extra.
        shadowOf(screen).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("device", device));
        return device;
    }

    /** Whether the quick-trace tab's map shows a marker at the device's position on the server. */
    private boolean traceMarkerAt(Activity screen, String devid) {
        // The device's position row gives the point the quick-trace map should mark, to within
        // 1e-6 degrees.
        JsonObject at = run.server.store().first("positions", "did", devid);
        MapController map = ((MapFragment) fragment(((FragmentActivity) screen).getSupportFragmentManager(), "map")).getController();
        // False until the map controller exists, so callers can poll this with waitFor.
        return map != null && ((GoogleMapAdapter) map).getGoogleMap().getMarkers().stream().anyMatch(marker ->
                Math.abs(marker.getPosition().latitude - at.get("lat").getAsDouble()) < 1e-6
                        && Math.abs(marker.getPosition().longitude - at.get("lng").getAsDouble()) < 1e-6);
    }

    @Test
    public void switchingTheStreamReachesTheServer() {
        VideoGrayContainerActivity screen = openLiveGrid();
        binding(screen).itemImage.performClick();
        assertTrue(waitFor(5000, () -> !run.server.store().rows("live_controls").isEmpty()));
        // The click must have stored a live control row for channel 1 of the device, with param 0.
        JsonObject command = run.server.store().rows("live_controls").get(0);
        assertEquals(VIDEO_DEVICE, command.get("devid").getAsString());
        assertEquals(1, command.get("chn").getAsInt());
        assertEquals(0, command.get("param").getAsInt());
    }

    @Test
    public void aSnapshotLandsAsAPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoGrayContainerActivity screen = openLiveGrid();
        ViewGroup controls = (ViewGroup) binding(screen).videoControl.getRoot();
        // The first child of the control bar takes a snapshot.
        controls.getChildAt(0).performClick();
        waitFor(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.snapshot_success), ShadowToast.getTextOfLatestToast());
        String[] pictures = MediaSaver.pictureDirectory(screen).list();
        assertEquals(1, pictures.length);
        // A snapshot is saved as one file named ss-<something>.png in the picture directory.
        assertTrue(pictures[0].matches("ss-.*\\.png"));
    }

    @Test
    public void recordingAPlayingTileLeavesAVideoListedUnderToday() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's H.264 encoder: a pass-through, so each written sample is one frame
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).setColorFormats(new int[] {
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build()).build());
        // Input and output buffers of 1 << 22 = 4194304 bytes, and each input is copied unchanged
        // to the output.
        ShadowMediaCodec.addEncoder("avc.encoder", new ShadowMediaCodec.CodecConfig(1 << 22, 1 << 22, (in, out) -> out.put(in)));
        VideoGrayContainerActivity screen = openLiveGrid();
        IjkVideoView tile = views(screen.getWindow().getDecorView(), IjkVideoView.class).get(0);
        // Recording starts only once the tile is playing; the recording test below shows that a
        // stopped tile fails.
        assertTrue(waitFor(5000, tile::isPlaying));
        View record = ((ViewGroup) binding(screen).videoControl.getRoot()).getChildAt(1);
        System.gc();
        // The second child of the control bar starts recording, and the second click about 2000 ms
        // later stops it.
        record.performClick();
        idle(2000);
        record.performClick();
        assertTrue(waitFor(5000, () -> screen.getString(R.string.record_completed).equals(ShadowToast.getTextOfLatestToast())));
        File[] videos = MediaSaver.movieDirectory(screen).listFiles();
        assertEquals(1, videos.length);
        // Bytes of one YUV 4:2:0 frame with both sides rounded down to even; a 641×481 tile gives
        // 640*480*3/2 = 460800.
        long frame = (tile.getWidth() & ~1) * (tile.getHeight() & ~1) * 3 / 2;
        // With the pass-through encoder each sample is a whole frame, so at least 10 frames' worth
        // of bytes must have been written.
        assertTrue(videos[0].getName().endsWith(".mp4") && videos[0].length() >= 10 * frame);
        MediaTabsFragment.start(run.main);
        NoActionBarContainerActivity library = open(NoActionBarContainerActivity.class, 3000);
        // The second list found in the library screen, which holds the videos.
        RecyclerView list = views(library.getWindow().getDecorView(), RecyclerView.class).get(1);
        // Two items: the day header and the one video below it.
        assertTrue(waitFor(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals(library.getString(R.string.today), ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void recordingAStoppedTileSaysItFailed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoGrayContainerActivity screen = openLiveGrid();
        ViewGroup controls = (ViewGroup) binding(screen).videoControl.getRoot();
        IjkVideoView tile = views(screen.getWindow().getDecorView(), IjkVideoView.class).get(0);
        assertTrue(waitFor(5000, tile::isPlaying));
        // The third child of the control bar stops the tile, so the record click then has no
        // playing stream.
        controls.getChildAt(2).performClick();
        assertTrue(waitFor(5000, () -> !tile.isPlaying()));
        controls.getChildAt(1).performClick();
        assertTrue(waitFor(5000, () -> screen.getString(R.string.record_fail).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theMediaLibraryListsPicturesByDayAndDeletesTheChosenOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        MediaSaver.saveBitmap(run.main, frame);
        File older = MediaSaver.pictureDirectory(run.main).listFiles()[0];
        // Moves the first picture back 86400000 ms, one day, so the two pictures fall under
        // different day headers.
        assertTrue(older.setLastModified(older.lastModified() - 86400000L));
        idle(30); // the files are named by the millisecond
        MediaSaver.saveBitmap(run.main, frame);
        MediaTabsFragment.start(run.main);
        NoActionBarContainerActivity library = open(NoActionBarContainerActivity.class, 3000);
        RecyclerView list = views(library.getWindow().getDecorView(), RecyclerView.class).get(0);
        // a day header above each picture
        assertTrue(waitFor(5000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        // A long click on the picture at position 1 starts editing with it chosen, and the delete
        // action removes it.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(library).clickMenuItem(R.id.action_editing_del);
        assertTrue(waitFor(5000, () -> list.getAdapter().getItemCount() == 2));
        // Only the older file is left, so position 1 held the newer picture: newest days are
        // listed first.
        assertEquals(Arrays.asList(older), Arrays.asList(MediaSaver.pictureDirectory(run.main).listFiles()));
    }

    @Test
    public void talkbackOverTheWebSocketSendsTheMicrophoneAndPlaysTheAnswer() {
        talkWithServerVersion(true);
    }

    @Test
    public void talkbackOverJt808SendsTheMicrophoneAndPlaysTheAnswer() {
        talkWithServerVersion(false);
    }

    /**
     * The preference picks the server mode, true for the WebSocket path and false for JT808 as the
     * test names show, and it must be set before the grid opens.
     */
    private void talkWithServerVersion(boolean v2) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        App.getComponent().getGlobalPrefManager().setWantV2Server(v2);
        // the phone's AAC codec: a pass-through with buffers the size of a microphone read
        ShadowMediaCodec.CodecConfig aac = new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, aac);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, aac);
        VideoGrayContainerActivity screen = openLiveGrid();
        binding(screen).toggleImage.performClick();
        // The selected tile's view model carries the talk state, which the wait below polls.
        VideoItemViewModel tile = ((RealtimeVideoFragment) screen.getSupportFragmentManager().getFragments().get(0))
                .getViewModel().selectedItem.get();
        assertTrue(waitFor(8000, () -> tile.talkState.get() == 2));
        // The server's device side must have received microphone bytes for this device.
        assertTrue(run.server.device().heardBytes(VIDEO_DEVICE) > 0);
        binding(screen).toggleImage.performClick();
        // The second toggle ends the talk, which the server sees as the device no longer talking.
        assertTrue(waitFor(5000, () -> !run.server.device().isTalking(VIDEO_DEVICE)));
    }

    private VideoContainerActivity openPlayback() {
        // The share button of the live grid opens playback for the same device.
        binding(openLiveGrid()).shareImage.performClick();
        return open(VideoContainerActivity.class, 3000);
    }

    @Test
    public void playbackGoesBackADayAndForwardToTodayAtMost() {
        VideoContainerActivity screen = openPlayback();
        VideoPlaybackViewModel viewModel = new ViewModelProvider(fragment(screen, PlaybackVideoFragment.class)).get(VideoPlaybackViewModel.class);
        View back = screen.findViewById(R.id.playback_next_day);
        View forward = screen.findViewById(R.id.playback_previous_day);
        Calendar today = viewModel.selectedDay.get();
        // Back must sit left of forward, and forward starts disabled because today is the latest
        // day allowed.
        assertTrue(back.getX() < forward.getX() && !forward.isEnabled());
        back.performClick();
        assertTrue(waitFor(5000, forward::isEnabled));
        // One step back selects exactly the day before today, as TimeRange.DAY.previous gives it.
        assertEquals(TimeRange.DAY.previous(today), viewModel.selectedDay.get());
        forward.performClick();
        assertTrue(waitFor(5000, () -> !forward.isEnabled()));
        assertEquals(today, viewModel.selectedDay.get());
    }

    @Test
    public void playbackShowsTheDaysRecordingsAndPlaysTheOneAtTheChosenTime() {
        VideoContainerActivity screen = openPlayback();
        PlaybackVideoFragment playback = (PlaybackVideoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        VideoPlaybackBinding binding = DataBindingUtil.getBinding(playback.getView());
        // Tapping the duration text starts the calendar for a result.
        binding.durationText.performClick();
        Intent calendar = shadowOf(screen).getNextStartedActivityForResult().intent;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis((1797235200L + Store.SHIFT) * 1000);
        // The day keeps the date of that instant with hour and minute set to zero; seconds and
        // milliseconds stay as the instant had them.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        shadowOf(screen).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("date", day.getTime()));
        VideoPlaybackViewModel viewModel = new ViewModelProvider(playback).get(VideoPlaybackViewModel.class);
        assertTrue(waitFor(5000, () -> viewModel.recordList.data.get() != null));
        // The server holds two recordings for that day.
        assertEquals(2, viewModel.recordList.data.get().size());
        // the user drags the ruler to 08:10 of that day
        VideoRulerView ruler = binding.rulerView;
        // Offset into the day in milliseconds: the same instant plus 600000 ms (10 minutes), minus
        // the day's start.
        long at = (1797235200L + Store.SHIFT) * 1000 + 600000L - day.getTimeInMillis();
        // The offset becomes ruler pixels, as its share of the day times the width, minus half the
        // width so the time sits at the centre; with width 1000 and half a day that is 500 - 500 =
        // 0.
        ruler.scrollTo(Math.round(at / 86400000f * ruler.getWidth()) - ruler.getWidth() / 2, 0);
        binding.thumbImage.performClick();
        // Playback uses the /record/ path of the device's channel 1, and it becomes the only tile.
        String expected = "rtmp://127.0.0.1:" + run.server.getPort() + "/record/" + VIDEO_DEVICE + "_1";
        waitFor(5000, () -> tilePaths(screen).contains(expected));
        assertEquals(Arrays.asList(expected), tilePaths(screen));
    }
}
