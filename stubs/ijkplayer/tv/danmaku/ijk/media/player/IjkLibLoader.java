// Stand-in for ijkplayer (tv.danmaku.ijk.media, not on Maven Central; native player): loads the native libraries (there are none here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
