/*
 * Recent-search suggestion provider that only configures its base class with a fixed authority
 * string and query-only database mode.
 */
package com.fentevik.motorcycle.compo;

import android.content.SearchRecentSuggestionsProvider;

/** 搜索出来的设备内容提供者，利用系统实现的SearchRecentSuggestionsProvider进行了封装 */
public class DeviceSearchRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public DeviceSearchRecentSuggestionsProvider() {
        setupSuggestions("cn.selrora.tracker.DeviceSearchRecentSuggestionsProvider", DATABASE_MODE_QUERIES);
    }

}
