/*
 * Static helpers that let a data-binding layout read, set and watch the query text of an AndroidX
 * SearchView, so the query can be bound both ways.
 */
package com.fentevik.motorcycle.databinding;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.InverseBindingListener;

/**
 * 搜索框输入关键字
 */
public class SearchViewBindingAdapter {

    public static String getQueryText(SearchView searchView) {
        return searchView.getQuery().toString();
    }

    public static void setQueryText(SearchView searchView, CharSequence text, Boolean submitOnSet) {
        if (text == null) {
            return;
        }
        // Skipping an unchanged query stops setQuery from firing the change listener and looping
        // back through the inverse binding.
        if (searchView.getQuery().toString().equals(text.toString())) {
            return;
        }
        // A null submitOnSet means the query is set without submitting.
        searchView.setQuery(text, submitOnSet == null ? false : submitOnSet);
    }

    public static void setQueryListener(SearchView searchView
            , final SearchView.OnQueryTextListener listener
            , final InverseBindingListener callback) {
        // Replaces any listener already on the view; the given listener runs first, then the
        // inverse-binding callback, which reads the new text through getQueryText.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String p1) {
                boolean consumed = false;
                if (listener != null) {
                    consumed = listener.onQueryTextChange(p1);
                }
                if (callback != null) {
                    callback.onChange();
                }
                return consumed;
            }

            @Override
            public boolean onQueryTextSubmit(String p1) {
                if (listener != null) {
                    return listener.onQueryTextSubmit(p1);
                }
                return false;
            }
        });
    }
}
