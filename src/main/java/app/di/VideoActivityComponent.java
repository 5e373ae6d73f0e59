package app.di;

import com.fentevik.motorcycle.ui.video.PlaybackVideoFragment;

/**
 * Component for PlaybackVideoFragment; its Factory below adds no members.
 */
public interface VideoActivityComponent extends w8.b_2<PlaybackVideoFragment> {

    abstract class Factory extends w8.b_2.a_2<PlaybackVideoFragment> {
    }
}
