/*
 * Holds the base playback speed and defines running as not paused.
 */
package app.track;

public final class PlaybackUtil
{
    /**
     * 轨迹回放的默认播放速度
     */
    public static final double DEFAULT_SPEED = 0.277777761220932;

    public static boolean isRunning(TrackPlayer player)
    {
        return !player.isPaused();
    }
}
