// Stand-in for ijkplayer (tv.danmaku.ijk.media, not on Maven Central; native player): the player; no native code, so the library calls do nothing and only the volume is kept.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_ERROR = 6;

    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_setLogLevel(int level) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }
}
