package com.galtatia.categoryAndMenu.search

/**
 * Internal data class used only for JSON serialization or deserialization to store recent searches
 * in app shared preference
 */
internal data class SearchResult(
    val searchMap: MutableMap<Int, MutableList<String>>?
)
