/*
 * Replays a device's recorded journey on a map and draws it as polylines coloured by warning
 * state. launch packs the device and time range into the Intent, onCreate turns those extras into
 * a TrackViewModel and adds the map fragment, and onMapReady stores the map, starts loading and
 * subscribes to the journey list and the show-track flag. Each journey change runs drawTrack,
 * which rebuilds points, places the markers and creates a new TrackPlayer; the player's position
 * callback then redraws the played part up to the moving marker. The map must be ready before
 * drawTrack, and player stays null until a non-empty track arrives, so every playback control
 * checks it first.
 */
package com.fentevik.motorcycle.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.location.LocationProvider;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.maplib.map.PolylineBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.JourneyHistoryResult;
import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;
import com.fentevik.motorcycle.databinding.TrackBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.util.WarningFlags;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;

import overlay.PolylineOverlay;

import app.track.KeyframeTrackPlayer;
import app.track.SegmentTrackPlayer;
import app.track.TrackPlayer;

import app.util.LogUtil;
import app.util.PlaceholderFormatter;

import app.util2.Assertions;
import app.util2.BiMap;
import app.util2.CollectionUtils;
import app.util2.ConcatList;
import app.util2.IoKt;

import collect.FloatArrays;
import collect.Lists;

import androidx.transition.Transition;
import androidx.transition.AutoTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 轨迹回放
 */
public class BackTrackActivity extends BaseActionBarActivity implements MapController.OnMapReadyListener, View.OnClickListener {

    // 回放轨迹的绘图模式：关键帧绘图或分段绘图
    public static final Class<? extends TrackPlayer> playerClass = KeyframeTrackPlayer.class;

    /**
     * Set only in onMapReady; every drawing method uses it and runs only from callbacks registered
     * there.
     */
    private MapController map;
    /**
     * Rebuilt by drawTrack from viewModel.journeys, so points.get(i) is the location of
     * journeys.get(i); splitSegments asserts that the two sizes match.
     */
    public ObservableList<LatLng> points = new ObservableArrayList<>(); // 所有点
    private TrackBinding binding;
    private TrackViewModel viewModel;

    /**
     * Start and latest position of the current touch on the info bar, read by onTouchSwipe on
     * ACTION_UP.
     */
    private float touchDownX, touchDownY;
    private float touchMoveX, touchMoveY;


    // 播放器
    private Transition      playerView;
    /**
     * Created in drawTrack for each non-empty track and driven by the seek, toggle and speed
     * handlers; null before that.
     */
    private TrackPlayer       player;


    /**
     * Takes the id, name and car id from the Device.
     */
    public static void start(Context context, Device device, Date startTime, Date endTime) {
        launch(context, device.getDeviceId(), device.getName(), device.getCarId(), startTime, endTime);
    }

    /**
     * The extra keys here must match those read in onCreate; the Dates travel as Serializable
     * extras.
     */
    public static void launch(Context context, String deviceId,String deviceName,String carId,Date startTime, Date endTime) {
        Intent i = new Intent(context, BackTrackActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("carId",carId);
        i.putExtra("deviceName",deviceName);
        i.putExtra("START_TIME", startTime);
        i.putExtra("END_TIME", endTime);
        context.startActivity(i);
    }

    public void initPlayerView() {
        // The transition leaves every SurfaceView out of its animations.
        playerView = new AutoTransition().excludeTarget(SurfaceView.class, true);
    }

    public Transition getPlayerView() {
        return playerView;
    }
    /*
     * seek改变
     */
    public void onSeekProgress(SeekBar seekBar, int i, boolean fromUser) {
        if (player == null)
            return;
        // Only drags by the user seek the player; progress set from code arrives with fromUser
        // false and is ignored, so the bar can follow playback without seeking it back.
        if (fromUser) {
            player.seekTo(i);
        }
    }

    /**
     * Remembers whether playback ran when a drag began, so resumeAfterSeek restarts only what
     * pauseForSeek stopped.
     */
    private boolean wasPlaying = false;

    public void pauseForSeek(SeekBar seekBar) {
        if (player == null)
            return;

        wasPlaying = player.isPlaying();
        if (wasPlaying) {
            player.pause();
        }
    }

    public void resumeAfterSeek(SeekBar seekBar) {
        if (player == null)
            return;

        if (wasPlaying) {
            player.resume();
        }
    }

    /**
     * Full-track polylines at z-index 2; null until the first draw.
     */
    private List<PolylineOverlay> trackOverlays = null;
    /**
     * Polylines for the part already played, at z-index 3 so they sit above the full track; reused
     * from one update to the next.
     */
    private List<PolylineOverlay> segmentOverlays = Collections.emptyList();

    private List<TrackSegment> splitSegments(List<JourneyHistoryResult> track, List<LatLng> points) {
        // Splits the track into runs of one warning colour, each a TrackSegment whose points are
        // subList views of points. A colour change at index i closes the run start..i inclusive
        // and opens the next at i, so adjacent lines share point i and join up. A run is kept only
        // if it holds two different coordinates. Example: colours B,B,R,R at distinct spots give
        // blue 0..2 and red 2..3. Empty or single-point input yields an empty list.
        Assertions.checkTrue(track.size() == points.size());
        // 根据警戒灯信息，合并点为【相同警戒灯】段，断点有【不同警戒灯】段
        ArrayList<TrackSegment> segments = new ArrayList<TrackSegment>();
        int color, start = 0;
        if (track.size() > 0) {
            JourneyHistoryResult firstTrack = track.get(0);
            color = getWarningColor(firstTrack);
            boolean hasBound = false;
            for (int i = 1; i < track.size(); i++) {
                JourneyHistoryResult curTrack = track.get(i);
                // Compares each point with the one before it; once any step moves, the current run
                // has a drawable length.
                if (!hasBound && (firstTrack.getLat() != curTrack.getLat() || firstTrack.getLng() != curTrack.getLng())) {
                    hasBound = true;
                }

                int curColor = getWarningColor(curTrack);
                if (curColor != color) {
                    if (hasBound) {
                        // subList excludes its end index, so i + 1 includes the boundary point i.
                        segments.add(new TrackSegment(points.subList(start, i + 1), color));
                        LogUtil.logInfo("BackTrackActivity", "draw: [%s, %s]", start, i);
                    } else {
                        LogUtil.logInfo("BackTrackActivity", "skip: [%s, %s], hasBound=false", start, i);
                    }
                    // The next run starts at the boundary point and must show its own movement
                    // before it is drawn.
                    start = i;
                    hasBound = false;
                }
                color = curColor;
                firstTrack = curTrack;

            }
            // Closes the final run, which never meets a colour change.
            if (hasBound) {
                LogUtil.logInfo("BackTrackActivity", "draw: [%s, %s], end", start, points.size() - 1);
                segments.add(new TrackSegment(points.subList(start, points.size()), color));
            }
        }
        return segments;
    }

    /**
     * 根据显示轨迹开关刷新轨迹线
     */
    private void refreshSegments(boolean showTrack) {
        ObservableList<JourneyHistoryResult> track = viewModel.journeys;
        List<LatLng> points = this.points;

        List<PolylineOverlay> trackOverlays = this.trackOverlays;
        // Old overlays are removed first, whether the track is being hidden or redrawn.
        if (trackOverlays != null) {
            CollectionUtils.forEachItem(trackOverlays, BackTrackActivity::removeOverlay); // 先移除旧的轨迹线
        }

        if (!showTrack) { // 不显示轨迹时只移除
            return;
        }

        if (points.size() > 2) { // 点数大于2才绘制轨迹
            this.trackOverlays = createPolylines(splitSegments(track, points), 2);
        }
    }

    /**
     * 根据时间线和警戒灯刷新【当前线段】轨迹
     */
    private void updateLiveSegment(int index, LatLng curPoint) {
        // Nothing is drawn when the player reports no position.
        if (curPoint == null)
            return;
        ObservableList<JourneyHistoryResult> track = viewModel.journeys;
        // Both lists get index + 2 entries so the size check in splitSegments holds: points
        // 0..index plus the current position, and journeys 0..index plus the next journey, or the
        // last one again at the end, which gives curPoint the colour of the point it heads toward.
        // Example: index 3 of 10 pairs p0..p3, cur with j0..j4.
        List<LatLng> points = new ConcatList<LatLng>(
                this.points.subList(0, index + 1),
                Collections.singletonList(curPoint)
        );
        List<JourneyHistoryResult> timeline = new ConcatList<JourneyHistoryResult>(
                track.subList(0, index + 1),
                Collections.singletonList(track.get(index + 1 < track.size() ? index + 1 : index))
        );
        // The result replaces segmentOverlays so the next call can reuse these overlays.
        this.segmentOverlays = updatePolylines(
                splitSegments(timeline, points), this.segmentOverlays, 3
        );
    }

    // 创建轨迹线段
    private List<PolylineOverlay> createPolylines(List<TrackSegment> segments, int zIndex) {
        // Adds one new overlay per segment and leaves existing overlays alone.
        List<PolylineOverlay> polylines = new ArrayList<>();
        for (TrackSegment segment : segments) {
            polylines.add(map.addPolyline(new PolylineBuilder().setPoints(segment.points).setColor(segment.color).setZIndex(zIndex)));
        }
        return polylines;
    }

    // 更新轨迹线段，尽量复用已有的线段
    private List<PolylineOverlay> updatePolylines(List<TrackSegment> segments, List<PolylineOverlay> lines, int zIndex) {
        // Matches segments to existing lines by position: the first overlays get the new colour
        // and points, extra segments get new overlays at zIndex, and surplus lines are removed.
        // Example: 2 segments and 3 lines reuse two and remove the third.
        List<PolylineOverlay> result = new ArrayList<>(segments.size());
        for (int i = 0; i < segments.size(); i++) {
            TrackSegment segment = segments.get(i);
            PolylineOverlay overlay;
            if (i < lines.size()) {
                overlay = lines.get(i);
                overlay.setColor(segment.color);
                overlay.setPoints2(segment.points);
            } else {
                overlay = map.addPolyline(new PolylineBuilder().setPoints(segment.points).setColor(segment.color).setZIndex(zIndex));
            }
            result.add(overlay);
        }
        for (int i = segments.size(); i < lines.size(); i++) {
            lines.get(i).remove();
        }
        return result;
    }

    // 警戒灯颜色：有警戒标志为红色，否则为蓝色
    private int getWarningColor(JourneyHistoryResult point) {
        WarningFlags warning = point.getWarningFlags();

        if (warning == null) { // 异常情况下警戒灯null
            LogUtil.logAppInfo("回放轨迹点的warning字段为null?, track=%s", point);
            return Color.BLUE; // 取默认值蓝色
        }

        // Only hasFlag2 picks red; any other flag state stays blue.
        return warning.hasFlag2() ? Color.RED : Color.BLUE;
    }

    private void drawTrack() {
        ObservableList<JourneyHistoryResult> journeys = viewModel.journeys; // 所有轨迹点数据
        // Runs on every change of journeys, so points is rebuilt from scratch each time.
        points.clear();
        for (JourneyHistoryResult it : journeys) {
            points.add(it.getLatLng());
        }

        if (journeys.size() == 0) { // 没有轨迹时提示
            LogUtil.showToastRes(asContext(), R.string.without_valid_track);
            // Returns before any marker or player is created, so player keeps its previous value.
            return;
        }

        LatLng startLocation = points.get(0);
        LatLng finalLocation = Lists.last(points);
        // hasRoute sets the initial visibility of the end marker and the moving marker; the start
        // marker is always shown.
        boolean initVisibility = viewModel.hasRoute.get();

        map.addMarker(new MarkerBuilder()//
                .setPosition(startLocation) // 起点标记
                        .setIconResId(R.drawable.start_journey));
        map.addMarker(new MarkerBuilder()//
                .setPosition(finalLocation)
                .setIconResId(R.drawable.over_journey)
                .setVisible(initVisibility));

        // The moving marker is kept in trackMarker and handed to the player together with points.
        trackMarker = map.addMarker(new MarkerBuilder()   //
                .setAnchor(0.5f, 0.5f) // 移动点的锚点居中
                        .setPosition(startLocation)
                        .setFlat(true)
                        .setIconResId(R.drawable.ico_track_mark)
                        .setVisible(initVisibility)
        );

        // 实例化轨迹回放
        player = playerClass.equals(KeyframeTrackPlayer.class)
                ? new KeyframeTrackPlayer(trackMarker, points)
                : new SegmentTrackPlayer(trackMarker, points);

        // Position updates drive pointCount and the live segment; pause changes toggle the labels.
        player.setPositionListener(this::onPlaybackPoint);
        player.setPauseListener(this::onFollowChanged);
        map.setRoutePoints(points, 300);
        // Draws the full track according to the current show-track flag.
        refreshSegments(viewModel.showTrack.get());
    }

    /**
     * @return true if is inside of {10%,10%,90%,90%} of screen
     */
    // 点是否在屏幕内包围框
    private boolean isInsideInnerBounds(LatLng point) {
        Point screenPoint = map.toScreenLocation2(point);
        int mapWidth = map.getMapView().getWidth();
        int mapHeight = map.getMapView().getHeight();
        // Example: a 1000x800 map view gives the box (100, 80, 900, 720); Rect.contains includes
        // the left and top edges but not the right and bottom.
        Rect innerRegion = new Rect((int) (mapWidth * 0.1f), (int) (mapHeight * 0.1f), (int) (mapWidth * 0.9f), (int) (mapHeight * 0.9f));
        return innerRegion.contains(screenPoint.x, screenPoint.y);
    }

    private static void removeOverlay(PolylineOverlay overlay) {
        overlay.remove();
    }

    // 回放监听
    private void onPlaybackPoint(int position, LatLng point) {
        // Reads the previous index before storing the new one, so the check below can tell whether
        // playback has moved on.
        int pointCount = viewModel.pointCount.get();
        viewModel.pointCount.set(position);

        updateLiveSegment(position, point); // 每个点都更新当前线段

        // Recentres only while markers are shown, the index has changed and the point has left the
        // inner 80% box, so the map is not recentred on every callback.
        if (viewModel.showMarkers.get() && pointCount != position && !isInsideInnerBounds(point)) {
            map.setCenterZoom(point, 300);
        }
    }

    private void onFollowChanged(boolean follow) {
        // Labels are shown exactly when the pause listener reports follow as false.
        viewModel.showLabels.set(!follow);
    }

    // 当前轨迹是否为空
    private boolean isTrackEmpty() {
        // Given to PlaceholderFormatter in onCreate as its emptiness check.
        return viewModel.journeys.size() == 0;
    }

    private boolean onTouchSwipe(View view, MotionEvent event) { // 上下滑动手势的处理
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // A drag of more than 100 pixels downward (y grows) clears loading, one upward
                // sets it; shorter drags change nothing.
                if (touchMoveY - touchDownY > 0 && Math.abs(touchMoveY - touchDownY) > 100) {
                    viewModel.loading.set(false);
                } else if (touchMoveY - touchDownY < 0 && Math.abs(touchMoveY - touchDownY) > 100) {
                    viewModel.loading.set(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Resetting the move position makes a tap without ACTION_MOVE count as zero
                // distance.
                touchMoveX = touchDownX;
                touchMoveY = touchDownY;
                break;

            case MotionEvent.ACTION_MOVE:
                touchMoveX = event.getX();
                touchMoveY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the view receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * Order of the speed cycle: 1, then 0.5, then 0.25, then 2, then back to 1.
     */
    private static float speedOptions[] = {1f, 0.5f, 0.25f, 2f};

    /**
     * Pairs each speed with the label resource at the same position, so both arrays must keep the
     * same order and length.
     */
    private static BiMap<Float, Integer> speedLabels = BiMap.of(
            FloatArrays.toBoxedArray(speedOptions),
            new Integer[]{
                    R.string.speed_0,
                    R.string.speed_2,
                    R.string.speed_3,
                    R.string.speed_1
            }
    );
    /**
     * Starts at 1, the first option in the cycle.
     */
    private float speed = 1;

    private static float nextSpeed(float speed) {
        int index = IoKt.indexOfFloat(speedOptions, speed);
        // The modulo wraps the last option back to the first: 2 is at index 3, (3 + 1) % 4 = 0,
        // giving 1.
        return speedOptions[(index + 1) % speedOptions.length];
    }

    /**
     * The moving playback marker, created in drawTrack.
     */
    private Marker trackMarker;
    /**
     * Suppresses the lint check on touch listeners that do not call performClick; this listener
     * handles swipes only.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // 底部栏的上下滑动手势
        binding.carInfo.getRoot().setOnTouchListener(this::onTouchSwipe);
    }

    @Override
    public void onMapReady(MapController map) {
        // Stored before load and the callbacks below, since drawTrack and refreshSegments draw on
        // it.
        this.map = map;
        viewModel.load();
        // Each onChanged notification on the journey list redraws the whole track.
        viewModel.journeys.addOnListChangedCallback(new ObservableListCallbackBase<ObservableList<JourneyHistoryResult>>() {
            @Override
            public void onChanged(ObservableList<JourneyHistoryResult> sender) {
                BackTrackActivity.this.drawTrack();
            }
        });
        setupTouchListener(); // 触摸监听
        // Toggling showTrack removes or redraws the full-track lines without touching the live
        // segment.
        viewModel.showTrack.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshSegments(viewModel.showTrack.get());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tap advances to the next speed, updates the button label and applies the speed to
        // the player if one exists.
        if (view.getId() == R.id.bt_track_speed) {
            speed = nextSpeed(speed);
            binding.carInfo.btTrackSpeed.setText(speedLabels.getValue(speed));
            if (player != null) {
                player.setSpeed(speed);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_track);
        Intent intent = getIntent();
        // These keys match the extras written by launch.
        String deviceId = intent.getStringExtra("deviceId");
        String deviceName = intent.getStringExtra("deviceName");
        String carId = intent.getStringExtra("carId");
        Date startTime = (Date) intent.getSerializableExtra("START_TIME");
        Date endTime = (Date) intent.getSerializableExtra("END_TIME");
        // carId is not given to the view model; it goes to the map fragment below.
        viewModel = new TrackViewModel(this, deviceId, deviceName, startTime, endTime);
        initPlayerView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_back_track);

        binding.setViewModel(viewModel);
        binding.setActivity(this);
        binding.setRouteViewModel(App.getComponent().getDisplayFormatter());
        binding.setTimelineViewModel(new PlaceholderFormatter(this, this::isTrackEmpty));
        new ProgressDialogBindingHelper(asContext(), viewModel.journeyLoader).setLifecycleOwner(asLifecycleOwner());

        MyLocationMapFragment mapFragment = MyLocationMapFragment.addTo(getSupportFragmentManager(), R.id.map, new MyLocationMapFragment.Builder()
                .setMapOptions(new MapOptions().setUseTexture(false))
                        .setAccuracy(LocationProvider.Accuracy.HIGH)
                        .setEnableMyLocation(true)
        );

        // This activity receives onMapReady, which starts loading and drawing.
        mapFragment.setMapReadyListener(this);
        mapFragment.setBuildingsVisible(true);
        mapFragment.setIndoorVisible(true);
        mapFragment.setLocationEnabled(true);

        mapFragment.setCarId(carId);
    }

    // 同一警戒灯颜色的一段轨迹
    private static class TrackSegment {
        /**
         * A subList view of the activity's points or of the live ConcatList, not a copy.
         */
        List<LatLng> points;
        int color;

        public TrackSegment(List<LatLng> points, int color) {
            this.points = points;
            this.color = color;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops running playback when the screen is destroyed.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void onTogglePlayback(View v) {
        // Does nothing before a track has been drawn.
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }
}
