/*
 * Declares an injector for MaintainListFragment; the nested Factory is the builder that creates
 * that injector.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.fentevik.motorcycle.ui.alarm.MaintainListFragment;

public interface AlarmFragmentComponent extends AndroidInjector<MaintainListFragment> {

    abstract class Factory extends AndroidInjector.Builder<MaintainListFragment> {
    }
}
