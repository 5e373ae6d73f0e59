/*
 * Loads maintenance reminders once and exposes them as list state for a pull-to-refresh list.
 */
package com.fentevik.motorcycle.ui.alarm;

import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadingState;

import app.util.RxErrorUtil;

import io.reactivex.Observable;

import java.util.List;

public class MaintainListViewModel extends ListLoadingState<AlarmItem.MaintainMessageItem> {
    private TgService service;

    public MaintainListViewModel(TgService service) {
        this.service = service;
    }

    public MaintainListViewModel load() {
        // Makes load idempotent: any later call, for example from a recreated view, just returns
        // this.
        if (loaded) return this;
        loaded = true;

        this.listViewModel = new ListLoadViewModel<AlarmItem.MaintainMessageItem>(items) {
            @Override
            protected Observable<List<AlarmItem.MaintainMessageItem>> createRequest() {
                // Unwraps the rows from the response and converts each one into a
                // MaintainMessageItem for the ListLoadViewModel that was given items.
                return service.getMaintainMessages().map(RowsWrapper::getRows)
                        .compose(RxErrorUtil.transformListMap(AlarmItem.MaintainMessageItem::new));
            }
        };

        // Set to null, so this list has no second-page loader.
        loadMoreViewModel = null;
        listViewModel.load();
        return this;
    }
}
