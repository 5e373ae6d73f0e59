/*
 * Defines the playback contract shared by the keyframe and segment players: speed, pause and
 * resume, seeking to a point index, and listeners for pause state and position. POSITION and
 * ROTATION are Android Property handles, looked up by name on the map marker, that the players use
 * to move and turn it. BaseTrackPlayer holds the marker, the point list and the speed multiplier,
 * and supplies listener dispatch, snapping and rotation helpers.
 */
package app.track;

import android.util.Property;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.Marker;

import java.util.List;

import maputil.GeoMath;

public interface TrackPlayer
{
    Property<Marker, LatLng> POSITION = Property.of(Marker.class, LatLng.class, "position");
    Property<Marker, Float> ROTATION = Property.of(Marker.class, Float.class, "rotation");

    void setPositionListener(TrackPlayer.PositionListener positionListener);

    void setSpeed(float f);

    void setPauseListener(TrackPlayer.PauseListener pauseListener);

    boolean isPaused();

    boolean isPlaying();

    void pause();

    void resume();

    void seekTo(int i);

    public static interface PauseListener
    {
        void onPause(boolean isPause);
    }

    public static interface PositionListener
    {
        void onPosition(int i, LatLng latLng);
    }

    public static abstract class BaseTrackPlayer implements TrackPlayer
    {
        protected final Marker marker;
        protected final List<LatLng> points;
        /**
         * Multiplies playback durations: at 2, playback takes twice as long as at 1.
         */
        protected float speed = 1.0f;
        protected TrackPlayer.PauseListener pauseListener;
        protected TrackPlayer.PositionListener positionListener;

        public BaseTrackPlayer(Marker marker, List<LatLng> points)
        {
            this.marker = marker;
            this.points = points;
        }

        public void setPositionListener(TrackPlayer.PositionListener positionListener)
        {
            this.positionListener = positionListener;
        }

        @Override
        public void setSpeed(float speed)
        {
            this.speed = speed;
        }

        @Override
        public void setPauseListener(TrackPlayer.PauseListener pauseListener)
        {
            this.pauseListener = pauseListener;
        }

        protected void notifyPosition(int index, LatLng position)
        {
            // Listeners are optional; with none set, the notification is dropped.
            if (positionListener != null)
                positionListener.onPosition(index, position);
        }

        protected void notifyPause(boolean isPause)
        {
            if (pauseListener != null)
                pauseListener.onPause(isPause);
        }

        protected void snapTo(int index)
        {
            // Moves the marker directly, without animation, and reports the same index.
            LatLng point = points.get(index);
            POSITION.set(marker, point);

            notifyPosition(index, point);
        }

        protected void updateRotation(int index)
        {
            // The last point has no following segment, so the rotation is left as it was.
            if (index + 1 >= points.size())
                return;

            LatLng from = points.get(index);
            LatLng to = points.get(index + 1);
            float rotation = (float) GeoMath.bearing(from, to);
            ROTATION.set(marker, rotation);
        }

        @Override
        public boolean isPlaying()
        {
            // Playing is defined as not paused, so subclasses only implement isPaused().
            return PlaybackUtil.isRunning(this);
        }
    }

    static String tag() {
        return "b";
    }

    /**
     * An interface constant, so every implementation shares this tag in its log calls.
     */
    String TAG = tag();
}
