/*
 * Drives the playback, trips, calendar, live trace, snapshot, panorama and video screens under
 * Robolectric against server.store(), using TracksSupport's map and text helpers. Most tests
 * launch a screen through its static start method from an unstarted Activity, then build the real
 * screen from the intent that nextStarted returns. They poll map markers, circles or visible texts
 * with waitFor until the asynchronous loads land. Times are stored seconds plus Store.SHIFT,
 * multiplied by 1000 for Date, so requested windows line up with the store's rows. Some tests
 * write to the store through report or add and then wait for the screen to show the change.
 */
package com.fentevik.motorcycle.tracks;

import stub.server.Store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import android.text.Spanned;

import app.snapshot.DeviceSnapshotFragment;

import app.util.DisplayFormatter;

import com.fentevik.motorcycle.App;
import com.google.gson.JsonObject;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerGrayActivity;
import com.fentevik.motorcycle.databinding.JourneyBinding;
import com.fentevik.motorcycle.databinding.TrackBinding;
import com.fentevik.motorcycle.view.activity.CalendarActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.container.VideoGrayContainerActivity;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.widget.DrawableView;
import com.fentevik.motorcycle.widget.drawable.AnimatedIndicatorDrawable;
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.view.activity.JourneyActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import cn.selrora.tracker.R;

/** The tracks jobs through the app's screens against the stand-in server and the map stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest extends TracksSupport {
    /**
     * Resolves string and dimension resources and reads the activities the app starts.
     */
    private static final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playbackDrawsTheDaysTrackSeeksAlongItAndCyclesTheSpeed() throws Exception {
        // Plays back device 860000000000001 over a 1800 second window (1797237000 minus
        // 1797235200); SHIFT is added to both ends so the window matches the stored rows.
        BackTrackActivity.launch(Robolectric.buildActivity(Activity.class).get(), "860000000000001", "Red Scooter", "car1",
                new Date((1797235200L + Store.SHIFT) * 1000), new Date((1797237000L + Store.SHIFT) * 1000));
        BackTrackActivity activity = open(BackTrackActivity.class, nextStarted(1000));
        GoogleMap map = googleMap(activity);
        // The start and end markers appear once the track loads; the point at 52.509, 13.392 has
        // no marker until the playback is moved.
        assertTrue(waitFor(5000, () -> hasMarkerAt(map, 52.5, 13.38) && hasMarkerAt(map, 52.518, 13.404)));
        assertFalse(hasMarkerAt(map, 52.509, 13.392));

        SeekBar seekBar = first(activity.getWindow().getDecorView(), SeekBar.class);
        // The seek bar's max is only set once the track has loaded, so the test waits for it to
        // reach 6.
        assertTrue(waitFor(2000, () -> seekBar.getMax() == 6));
        // setProgress alone reports fromUser false, so the listener is called by hand with true
        // between start and stop tracking, as a drag would do.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(3);
        listener.onProgressChanged(seekBar, 3, true);
        listener.onStopTrackingTouch(seekBar);
        // Progress 3 moves the playback marker onto the point at 52.509, 13.392.
        assertTrue(waitFor(2000, () -> hasMarkerAt(map, 52.509, 13.392)));

        TextView speed = activity.findViewById(R.id.bt_track_speed);
        // Each of the four taps must show the next label in this order, checked among all visible
        // texts of the screen.
        for (int label : new int[]{R.string.speed_2, R.string.speed_3, R.string.speed_1, R.string.speed_0}) {
            speed.performClick();
            assertTrue(texts(activity.getWindow().getDecorView()).contains(app.getString(label)));
        }
    }

    @Test
    public void aTapOnTheTrackBarAfterASwipeUpLeavesTheMileageShown() throws Exception {
        BackTrackActivity.launch(Robolectric.buildActivity(Activity.class).get(), "860000000000001", "Red Scooter", "car1",
                new Date((1797235200L + Store.SHIFT) * 1000), new Date((1797237000L + Store.SHIFT) * 1000));
        TrackBinding binding = binding(open(BackTrackActivity.class, nextStarted(1000)));
        // Touch events go straight to the car info bar's root view.
        View bar = binding.carInfo.getRoot();
        // a swipe up, then a tap that does not move
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300},
                {MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // Every event sits at x 10 with the given y: down at 500, move to 300 and up make a
            // 200 pixel swipe up, then down and up at 100 make a tap with no movement.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 10, event[1], 0));
        }
        // Flushes pending data binding so the visibility read below reflects the state after the
        // gestures.
        binding.executePendingBindings();
        // The tap after the swipe must not hide the mileage again.
        assertEquals(View.VISIBLE, binding.mileage.getRoot().getVisibility());
    }

    @Test
    public void navigationStartsAMapIntentCarryingTheSelectedDevicesCoordinates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-slot array lets the lambda pass out the intent it found.
        Intent[] started = new Intent[1];
        // Each poll clicks navigation once it is shown and takes the next started activity; 8
        // seconds allows for the main screen's loading.
        assertTrue(waitFor(8000, () -> {
            View navigation = activity.findViewById(R.id.main_navigation);
            if (navigation != null && navigation.isShown()) {
                navigation.performClick();
            }
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        }));
        Intent intent = started[0];
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String destination = intent.getData().getQueryParameter("destination");
        // Any of the three device positions passes, since the test does not fix which device is
        // selected; the message shows the actual destination.
        assertTrue(destination, java.util.Arrays.asList("52.52,13.405", "52.531,13.385", "52.499,13.44").contains(destination));
    }

    @Test
    public void tripsListTheCalendarDaysTripsAndOpenTheirPlayback() throws Exception {
        JourneyActivity.start(Robolectric.buildActivity(Activity.class).get(), null);
        JourneyActivity activity = open(JourneyActivity.class, nextStarted(1000));
        activity.openCalendar();
        // openCalendar starts the calendar for a result; instead of running it, the test answers
        // RESULT_OK with a date on the seeded day.
        Intent calendar = shadowOf(activity).getNextStartedActivityForResult().intent;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis((1797235200L + Store.SHIFT) * 1000);
        // Only the hour is set to 0, in the local zone; minutes and seconds are kept from the
        // stored time.
        day.set(Calendar.HOUR_OF_DAY, 0);
        shadowOf(activity).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("date", day.getTime()));
        RecyclerView list = first(activity.getWindow().getDecorView(), RecyclerView.class);
        // That day is expected to hold exactly two trips.
        assertTrue(waitFor(5000, () -> list.getAdapter() != null && list.getChildCount() == 2));
        // a row shows its distance and start day (the newest trip, 9.8 km)
        List<String> row = texts(list.getChildAt(0));
        // The date is formatted by the app's own DisplayFormatter, so the expectation follows its
        // format rather than a fixed string.
        assertTrue(shown(list.getChildAt(0)), row.get(0).equals("9.80 km") && row.get(1).equals(
                App.getComponent().getDisplayFormatter().formatDate(new Date((1797267600L + Store.SHIFT) * 1000))));

        // A row click opens playback for the trip's device, starting at the trip's start time.
        list.getChildAt(0).performClick();
        Intent playback = nextStarted(1000);
        assertEquals(BackTrackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("860000000000001", playback.getStringExtra("deviceId"));
        assertEquals(new Date((1797267600L + Store.SHIFT) * 1000), playback.getSerializableExtra("START_TIME"));
    }

    @Test
    public void theTripsRangePanelOpensFromTheHeadersStartAndEnd() throws Exception {
        JourneyActivity.start(Robolectric.buildActivity(Activity.class).get(), null);
        JourneyBinding binding = binding(open(JourneyActivity.class, nextStarted(1000)));
        // The left and right header panels must each open the same filter panel; dismissing it
        // before the next opener keeps each pass starting hidden.
        for (View opener : new View[]{binding.leftPanel, binding.rightPanel}) {
            assertFalse(binding.filterPanel.isShown());
            assertTrue(opener.isShown());
            opener.performClick();
            assertTrue(waitFor(2000, binding.filterPanel::isShown));
            binding.dismissView.performClick();
            assertTrue(waitFor(2000, () -> !binding.filterPanel.isShown()));
        }
    }

    @Test
    public void myTrackFirstShowsTheLastHour() throws Exception {
        JourneyActivity.start(Robolectric.buildActivity(Activity.class).get(), null);
        JourneyActivity journey = open(JourneyActivity.class, nextStarted(1000));
        // the header names the selected device once the devices are loaded
        assertTrue(waitFor(5000, () -> texts(journey).contains("Red Scooter")));
        // The my track entry is found by its string resource text.
        withText(journey.getWindow().getDecorView(), R.string.title_my_track).performClick();
        Intent playback = nextStarted(BackTrackActivity.class, 1000);
        long end = ((Date) playback.getSerializableExtra("END_TIME")).getTime();
        // The window is exactly one hour, 3,600,000 ms, and ends within a minute of now, which
        // allows for the test's own running time.
        assertEquals(3600_000, end - ((Date) playback.getSerializableExtra("START_TIME")).getTime());
        assertTrue(Math.abs(System.currentTimeMillis() - end) < 60_000);
    }

    @Test
    public void theDevicesFencesAreDrawnOnItsMap() throws Exception {
        BackTrackActivity.launch(Robolectric.buildActivity(Activity.class).get(), "860000000000001", "Red Scooter", "car1",
                new Date((1797235200L + Store.SHIFT) * 1000), new Date((1797237000L + Store.SHIFT) * 1000));
        GoogleMap map = googleMap(open(BackTrackActivity.class, nextStarted(1000)));
        // The device's single fence is drawn as one circle centred at 52.5, 13.38 with a radius of
        // 300 metres; the 1e-6 delta allows for double rounding.
        assertTrue(waitFor(5000, () -> map.getCircles().size() == 1));
        assertEquals(52.5, map.getCircles().get(0).getCenter().latitude, 1e-6);
        assertEquals(13.38, map.getCircles().get(0).getCenter().longitude, 1e-6);
        assertEquals(300, map.getCircles().get(0).getRadius(), 1e-6);
    }

    @Test
    public void theLiveTraceFollowsEachNewPositionTheServerReports() throws Exception {
        Device device = device("860000000000001");
        TraceActivity.start2(Robolectric.buildActivity(Activity.class).get(), device, false);
        GoogleMap map = googleMap(open(TraceActivity.class, nextStarted(1000)));
        assertTrue(waitFor(5000, () -> hasMarkerAt(map, 52.52, 13.405)));
        // A new position is written to the store; the 15 second wait gives the screen time to
        // fetch it.
        server.store().report("860000000000001", 52.53, 13.41, 30);
        assertTrue(waitFor(15000, () -> hasMarkerAt(map, 52.53, 13.41)));
    }
    @Test
    public void theLiveTracesWaitingDotsPulseOutOfStep() throws Exception {
        TraceActivity.start2(Robolectric.buildActivity(Activity.class).get(), device("860000000000001"), false);
        // The first DrawableView on the trace screen holds the waiting indicator.
        DrawableView dots = views(open(TraceActivity.class, nextStarted(1000)), DrawableView.class).get(0);
        AnimatedIndicatorDrawable pulse = dots.getDrawableUnsafe();
        pulse.stop(); // Robolectric ends endless animations early, so the pulse starts again here
        pulse.start();
        List<Float> radii = new java.util.ArrayList<>();
        // A canvas subclass records only the radii passed to drawCircle, so one draw shows the
        // size of each dot at that moment.
        pulse.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, android.graphics.Paint paint) {
                radii.add(radius);
            }
        });
        // Three dots, one circle each.
        assertEquals(3, radii.size());
        assertTrue(radii.toString(), new HashSet<>(radii).size() > 1); // the dots stand at their own points of the pulse
    }

    @Test
    public void theCalendarMarksTheDaysWithTripsAndReturnsThePickedDay() throws Exception {
        JourneyActivity.start(Robolectric.buildActivity(Activity.class).get(), null);
        JourneyActivity journey = open(JourneyActivity.class, nextStarted(1000));
        Intent[] started = new Intent[1];
        // Each poll clicks calendarText until the started intent carries journeyDevice, since the
        // calendar needs the screen's device to have loaded.
        assertTrue(waitFor(5000, () -> {
            ((JourneyBinding) binding(journey)).calendarText.performClick();
            started[0] = shadowOf(journey).getNextStartedActivityForResult().intent;
            return started[0].getParcelableExtra("journeyDevice") != null;
        }));
        CalendarActivity activity = open(CalendarActivity.class, started[0]);
        Device device = started[0].getParcelableExtra("journeyDevice");
        Set<CalendarDay> days = new HashSet<>();
        // Expected marked days come from the store: the stime, in seconds, of each trip of that
        // device, turned into a CalendarDay.
        server.store().rows("trips").stream().filter(t -> t.get("devid").getAsString().equals(device.getDeviceId()))
                .forEach(t -> days.add(CalendarDay.from(new Date(t.get("stime").getAsLong() * 1000))));
        CalendarDay day = days.iterator().next();
        ((MaterialCalendarView) activity.findViewById(R.id.mcv_calendar)).setCurrentDate(day);
        Map<String, TextView> dotted = new HashMap<>();
        assertTrue(waitFor(5000, () -> {
            dotted.clear();
            for (TextView view : textViews(activity.getWindow().getDecorView())) {
                // A day cell counts as dotted when its text carries a DotSpan at the start; cells
                // are keyed by their day number text.
                if (view.getText() instanceof Spanned && ((Spanned) view.getText()).getSpans(0, 1, DotSpan.class).length > 0) {
                    dotted.put(view.getText().toString(), view);
                }
            }
            // Only day numbers are compared, so the dotted cells must match the trip days of the
            // month shown.
            return dotted.keySet().equals(days.stream().map(d -> "" + d.getDay()).collect(Collectors.toSet()));
        }));
        // Picking a dotted day must return RESULT_OK with that day's Date under date.
        dotted.get("" + day.getDay()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(day.getDate(), shadowOf(activity).getResultIntent().getSerializableExtra("date"));
    }
    @Test
    public void snapshotsListByTimeAndShowThePhotoOnTheMap() throws Exception {
        Device device = device("860000000000001");
        // Adds four copies of the first snapshot, 60, 120, 180 and 240 seconds after it, so one
        // day holds several rows.
        for (int i = 1; i <= 4; i++) {
            JsonObject shot = server.store().rows("snapshots").get(0).deepCopy();
            shot.addProperty("snaptime", shot.get("snaptime").getAsLong() + i * 60);
            server.store().add("snapshots", shot);
        }
        DisplayFormatter format = App.getComponent().getDisplayFormatter();
        // Expectations are built from the store: the device's rows newest first, their distinct
        // relative-day labels in that order, and the newest day's shots oldest first as hour,
        // minute and second.
        List<JsonObject> shots = server.store().rows("snapshots").stream().filter(r -> r.get("devid").getAsString().equals("860000000000001"))
                .sorted(Comparator.comparingLong(r -> -r.get("snaptime").getAsLong())).collect(Collectors.toList());
        Function<JsonObject, Date> time = r -> new Date(r.get("snaptime").getAsLong() * 1000);
        List<String> days = shots.stream().map(r -> format.formatRelativeDay(time.apply(r))).distinct().collect(Collectors.toList());
        List<JsonObject> dayShots = shots.stream().filter(r -> format.formatRelativeDay(time.apply(r)).equals(days.get(0)))
                .sorted(Comparator.comparingLong(r -> r.get("snaptime").getAsLong())).collect(Collectors.toList());
        List<String> times = dayShots.stream().map(r -> format.formatHourMinuteSecond(time.apply(r))).collect(Collectors.toList());

        DeviceSnapshotFragment.start(Robolectric.buildActivity(Activity.class).get(), device);
        RecyclerView list = first(open(SimpleFragmentContainerGrayActivity.class, nextStarted(1000)).getWindow().getDecorView(), RecyclerView.class);
        // The list's texts, with other texts filtered out, must give the day labels in the same
        // order.
        assertTrue(waitFor(5000, () -> texts(list).stream().filter(days::contains).collect(Collectors.toList()).equals(days)));
        // The first row opens the newest day.
        list.getChildAt(0).performClick();
        RecyclerView dayList = first(open(SimpleFragmentContainerGrayActivity.class, nextStarted(1000)).getWindow().getDecorView(), RecyclerView.class);
        List<String> seen = new java.util.ArrayList<>(); // the rows' times in order, scrolling down less than a screen a turn
        assertTrue(waitFor(5000, () -> {
            // Each time is added once, when it is first seen, so equality with times checks both
            // which rows appeared and their order.
            texts(dayList).stream().filter(t -> times.contains(t) && !seen.contains(t)).forEach(seen::add);
            dayList.scrollBy(0, 100);
            return seen.equals(times);
        }));
        // Scrolling on must end on the no_more footer, so paging has stopped.
        assertTrue(waitFor(2000, () -> {
            dayList.scrollBy(0, 100);
            return shown(dayList).endsWith(app.getString(R.string.no_more));
        }));
        // Back at the top and idled, child 0 is the day's oldest shot, dayShots.get(0).
        dayList.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        dayList.getChildAt(0).performClick();
        GoogleMap map = googleMap(open(SimpleFragmentContainerGrayActivity.class, nextStarted(1000)));
        // The marker's icon is the photo scaled to snapshot_img_size pixels wide; its bitmap may
        // be null until loaded, hence the null check.
        int size = app.getResources().getDimensionPixelSize(R.dimen.snapshot_img_size);
        assertTrue(waitFor(5000, () -> map.getMarkers().size() == 1 && map.getMarkers().get(0).getIcon().getBitmap() != null
                && map.getMarkers().get(0).getIcon().getBitmap().getWidth() == size));
        // The single marker stands at the clicked shot's coordinates.
        assertTrue(hasMarkerAt(map, dayShots.get(0).get("lat").getAsDouble(), dayShots.get(0).get("lng").getAsDouble()));
    }

    @Test
    public void thePanoramaStandsAtTheTracedDeviceAndItsToggleHidesIt() throws Exception {
        Device device = device("860000000000001");
        TraceActivity.start2(Robolectric.buildActivity(Activity.class).get(), device, false);
        TraceActivity activity = open(TraceActivity.class, nextStarted(1000));
        // Waits for the map, with the result unused, so the screen has loaded before the panorama
        // is looked for.
        googleMap(activity);
        View decor = activity.getWindow().getDecorView();
        JsonObject position = server.store().first("positions", "did", "860000000000001");
        StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        // Each poll asks the panorama view for its panorama until it has a location and the view
        // is shown.
        assertTrue(waitFor(5000, () -> {
            StreetViewPanoramaView view = first(decor, StreetViewPanoramaView.class);
            if (view != null) {
                view.getStreetViewPanoramaAsync(ready -> panorama[0] = ready);
            }
            return panorama[0] != null && panorama[0].getLocation() != null && view.isShown();
        }));
        // The panorama must stand at the device's stored position within 1e-4 degrees.
        assertEquals(position.get("lat").getAsDouble(), panorama[0].getLocation().position.latitude, 1e-4);
        assertEquals(position.get("lng").getAsDouble(), panorama[0].getLocation().position.longitude, 1e-4);

        ((MyLocationMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getRightPanel().getChildAt(0).performClick();
        // The first child of the map fragment's right panel toggles the panorama, and after the
        // click its view must be hidden.
        assertTrue(waitFor(2000, () -> !first(decor, StreetViewPanoramaView.class).isShown()));
    }
    @Test
    public void thePanoramaStandsAtTheTracedDeviceAgainOnceTheScreenIsRecreated() throws Exception {
        TraceActivity.start2(Robolectric.buildActivity(Activity.class).get(), device("860000000000001"), false);
        // recreate() destroys and rebuilds the screen, and screen.get() returns the new instance,
        // whose panorama must again receive a location.
        ActivityController<TraceActivity> screen = Robolectric.buildActivity(TraceActivity.class, nextStarted(1000)).setup().recreate();
        StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        assertTrue(waitFor(5000, () -> {
            first(screen.get().getWindow().getDecorView(), StreetViewPanoramaView.class).getStreetViewPanoramaAsync(ready -> panorama[0] = ready);
            return panorama[0] != null && panorama[0].getLocation() != null;
        }));
    }
    @Test
    public void theVideoScreensTraceTabFollowsEachNewPosition() throws Exception {
        Device device = device("860000000000001");
        RealtimeVideoFragment.start(Robolectric.buildActivity(Activity.class).get(), device);
        VideoGrayContainerActivity activity = open(VideoGrayContainerActivity.class, nextStarted(1000));
        GoogleMap map = googleMap(activity);
        JsonObject position = server.store().first("positions", "did", "860000000000001");
        // The starting position is read from the store rather than repeated as numbers.
        double lat = position.get("lat").getAsDouble(), lng = position.get("lng").getAsDouble();
        assertTrue(waitFor(5000, () -> hasMarkerAt(map, lat, lng)));
        // A new report must move the video screen's trace marker, as it does on the trace screen.
        server.store().report("860000000000001", 52.53, 13.41, 30);
        assertTrue(waitFor(15000, () -> hasMarkerAt(map, 52.53, 13.41)));
    }
}
