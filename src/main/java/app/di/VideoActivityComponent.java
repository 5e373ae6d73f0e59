/*
 * Declares an injector for PlaybackVideoFragment; the nested Factory is the builder that creates
 * it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.fentevik.motorcycle.ui.video.PlaybackVideoFragment;

public interface VideoActivityComponent extends AndroidInjector<PlaybackVideoFragment> {

    abstract class Factory extends AndroidInjector.Builder<PlaybackVideoFragment> {
    }
}
