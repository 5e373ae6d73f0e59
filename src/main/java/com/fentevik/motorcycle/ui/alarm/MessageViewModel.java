/*
 * Loads expiry and maintenance reminders with a single getReminders request and splits the reply
 * into two observable lists. Each list has an empty flag derived from its size. load() builds the
 * loader once and starts it, and later calls just return this. Pages bind one list, its flag and
 * the shared loader.
 */
package com.fentevik.motorcycle.ui.alarm;

import androidx.core.util.Pair;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import app.util2.CollectionUtils;

import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.MessagesData;
import com.fentevik.motorcycle.databinding.CallbackRegistry;
import com.fentevik.motorcycle.ui.base.ListViewModelBase;
import com.fentevik.motorcycle.ui.base.LoadViewModel;

import io.reactivex.Observable;

import java.util.List;

public class MessageViewModel extends ListViewModelBase {
    public final ObservableBoolean expireEmpty;
    public final ObservableBoolean maintainEmpty;
    public final ObservableList<AlarmItem.ExpireMessageItem> expireItems;
    public final ObservableList<AlarmItem.MaintainMessageItem> maintainItems;
    /**
     * Null until the first load() call, so load() must run before the loader is bound.
     */
    public LoadViewModel<Pair<List<AlarmItem.ExpireMessageItem>, List<AlarmItem.MaintainMessageItem>>> loader;
    private TgService service;

    public MessageViewModel(TgService service) {
        this.service = service;
        expireItems = new ObservableArrayList<>();
        maintainItems = new ObservableArrayList<>();

        // get() is computed from the list size instead of a stored value, and the wrapped list is
        // passed as the ObservableBoolean's dependency.
        expireEmpty = new ObservableBoolean(CallbackRegistry.wrapObservableList(expireItems)) {
            @Override
            public boolean get() {
                return expireItems.size() == 0;
            }
        };
        maintainEmpty = new ObservableBoolean(CallbackRegistry.wrapObservableList(maintainItems)) {
            @Override
            public boolean get() {
                return maintainItems.size() == 0;
            }
        };
    }

    public MessageViewModel load() {
        // Guarded by loaded, so a second tab asking for the same activity-scoped instance does not
        // fire another request.
        if (loaded) return this;
        loaded = true;

        loader = new LoadViewModel<Pair<List<AlarmItem.ExpireMessageItem>, List<AlarmItem.MaintainMessageItem>>>() {
            @Override
            protected Observable<Pair<List<AlarmItem.ExpireMessageItem>, List<AlarmItem.MaintainMessageItem>>> createRequest() {
                return service.getReminders().map(data -> toPair(data));
            }

            private static Pair toPair(MessagesData data) {
                // Maps expire rows to ExpireMessageItem and maintain rows to MaintainMessageItem,
                // as the first and second members of the pair.
                return Pair.create(
                        CollectionUtils.map(data.getExpire().getRows(), AlarmItem.ExpireMessageItem::new),
                        CollectionUtils.map(data.getMaintain().getRows(), AlarmItem.MaintainMessageItem::new)
                );
            }

            @Override
            protected void onLoaded(Pair<List<AlarmItem.ExpireMessageItem>, List<AlarmItem.MaintainMessageItem>> pair2) {
                // Both lists are cleared before adding, so a reload replaces the items instead of
                // appending duplicates.
                expireItems.clear();
                maintainItems.clear();
                expireItems.addAll(pair2.first);
                maintainItems.addAll(pair2.second);
            }
        };
        loader.load();
        return this;
    }
}
