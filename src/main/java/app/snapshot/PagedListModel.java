/*
 * Base for time-paged lists. It wires a refresh view model and a load-more view model onto the
 * same items list, and both ask the subclass for data through fetchPage, passing false for a
 * refresh and true for load-more. After either kind of load, the size of the returned page is
 * compared with pageSize to set the loadingMore flag.
 */
package app.snapshot;

import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;

import io.reactivex.Observable;

import java.util.List;

public abstract class PagedListModel<T> extends ListLoadingState<T> {

    protected final int pageSize;

    public PagedListModel(int pageSize) {
        this.pageSize = pageSize;
        this.listViewModel = new ListLoadViewModel<T>(items) {
            @Override
            protected void onLoaded(List<T> data) {
                super.onLoaded(data);
                // A page shorter than pageSize means there is nothing more to load
                PagedListModel.this.loadMoreViewModel.loadingMore.set(data.size()
                        < PagedListModel.this.pageSize);
            }

            @Override
            protected Observable<List<T>> createRequest() {
                return fetchPage(false);
            }
        };

        this.loadMoreViewModel = new LoadMoreListViewModel<T>(this.items) {
            @Override
            protected void onLoaded(List<T> data) {
                super.onLoaded(data);

                // Same test as after a refresh: with pageSize 6, a page of 4 sets loadingMore to
                // true and a page of 6 sets it to false.
                PagedListModel.this.loadMoreViewModel.loadingMore.set(data.size()
                        < PagedListModel.this.pageSize);
            }

            @Override
            protected Observable<List<T>> createRequest() {
                return fetchPage(true);
            }
        };
    }

    protected abstract Observable<List<T>> fetchPage(boolean loadMore);
}
