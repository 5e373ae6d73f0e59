/*
 * Declares an injector for AlarmFragment, created through the nested Factory builder.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.fentevik.motorcycle.ui.alarm.AlarmFragment;

public interface AlarmListComponent extends AndroidInjector<AlarmFragment> {

    abstract class Factory extends AndroidInjector.Builder<AlarmFragment> {
    }
}
