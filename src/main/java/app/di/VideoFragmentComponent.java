package app.di;

import com.fentevik.motorcycle.ui.video.FileFragment;

/**
 * Component for FileFragment.VideoFragment; its Factory below adds no members.
 */
public interface VideoFragmentComponent extends w8.b_2<FileFragment.VideoFragment> {

    abstract class Factory extends w8.b_2.a_2<FileFragment.VideoFragment> {
    }
}
