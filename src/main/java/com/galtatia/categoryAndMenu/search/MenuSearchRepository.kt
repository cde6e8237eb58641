/*
 * Holds recent search terms per integer key, loaded from a JSON preference at construction and
 * saved back only when writeRecentSearchSharedPref is called.
 */
package com.galtatia.categoryAndMenu.search

import android.content.Context
import com.fr.settings.AppSettings
import com.google.gson.Gson

class MenuSearchRepository(private val appContext: Context) {

    var recentSearchMap: MutableMap<Int, MutableList<String>>
        private set

    init {
        // An empty map is used when parsing yields null or the parsed object has a null map.
        recentSearchMap = readRecentSearchSharedPref()?.searchMap ?: mutableMapOf()
    }

    private fun readRecentSearchSharedPref(): SearchResult? = Gson().fromJson(
        AppSettings.getValue(appContext, "RECENT_SEARCHES", ""),
        SearchResult::class.java
    )

    fun writeRecentSearchSharedPref() {
        AppSettings.setValue(
            appContext, "RECENT_SEARCHES", Gson().toJson(SearchResult(recentSearchMap))
        )
    }
}
