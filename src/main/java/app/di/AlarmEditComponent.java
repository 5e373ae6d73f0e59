/*
 * Declares an injector for MessageListFragment; the nested Factory is the builder that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.fentevik.motorcycle.ui.alarm.MessageListFragment;

public interface AlarmEditComponent extends AndroidInjector<MessageListFragment> {

    abstract class Factory extends AndroidInjector.Builder<MessageListFragment> {
    }
}
