/*
 * Fragment base that makes sure a view model factory exists. On attach, if none was set, it builds
 * one from the app component, and that factory's create picks a view model factory by the
 * requested class.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.InjectableFragment;

import cn.selrora.common.ui.base.BaseFragment;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.ui.alarm.MaintainListViewModel;
import com.fentevik.motorcycle.ui.alarm.MaintainListViewModelFactory;
import com.fentevik.motorcycle.ui.alarm.MessageViewModel;
import com.fentevik.motorcycle.ui.alarm.MessageViewModelFactory;
import com.fentevik.motorcycle.ui.video.FileListViewModel_Factory;
import com.fentevik.motorcycle.ui.video.VideoPlaybackViewModel;
import com.fentevik.motorcycle.ui.video.VideoPlaybackViewModelFactory;

public abstract class ViewModelBaseActivity
        extends BaseFragment
        implements InjectableFragment {

    protected ViewModelProvider.Factory viewModelFactory;

    /** Nothing else injects it: the factory builds the fragments' view models from their factories with the app's services. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The factory is set only while the field is still null, so a factory set earlier through
        // ViewModelFactorySetter is kept and a later attach does not replace it.
        if (viewModelFactory == null) {
            AppComponent component = App.getComponent();
            ViewModelFactorySetter.setViewModelFactory(this, new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> type) {
                    // The choice is by exact class; for example, VideoPlaybackViewModel gets the
                    // service and display formatter suppliers. Any class not listed falls through
                    // to the file list factory, and type.cast throws ClassCastException if that
                    // result is not the requested type. Method references pass suppliers, not
                    // services.
                    return type.cast(type == MessageViewModel.class ? MessageViewModelFactory.newInstance(component::getTgService)
                            : type == MaintainListViewModel.class ? MaintainListViewModelFactory.newInstance(component::getTgService)
                            : type == VideoPlaybackViewModel.class ? VideoPlaybackViewModelFactory.provideViewModel(component::getTgService, component::getDisplayFormatter)
                            : FileListViewModel_Factory.newInstance(component::getContext));
                }
            });
        }
    }
}
