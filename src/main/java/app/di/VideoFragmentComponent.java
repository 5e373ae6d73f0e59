/*
 * Declares an injector for the nested FileFragment.VideoFragment type, created through the Factory
 * builder below.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.fentevik.motorcycle.ui.video.FileFragment;

public interface VideoFragmentComponent extends AndroidInjector<FileFragment.VideoFragment> {

    abstract class Factory extends AndroidInjector.Builder<FileFragment.VideoFragment> {
    }
}
