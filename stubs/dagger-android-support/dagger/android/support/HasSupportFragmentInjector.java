package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Stand-in for dagger-android-support's HasSupportFragmentInjector (2.22/2.23) typed to AndroidX
 * fragments: the served versions that have it are typed to the old support library's Fragment,
 * and later versions dropped it.
 */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
