package com.galtatia.categoryAndMenu.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct

class MenuSearchFragmentViewModel(private val repository: MenuSearchRepository) : ViewModel() {

    private val _recentSearchesLiveData = MutableLiveData<List<String>>()
    val recentSearchesLiveData: LiveData<List<String>> get() = _recentSearchesLiveData

    private val _searchResultsLiveData = MutableLiveData<List<SProduct>>()
    val searchResultsLiveData: LiveData<List<SProduct>> get() = _searchResultsLiveData

    val searchedProducts: MutableList<SProduct> = mutableListOf()

    var outlet: SOutlet? = null

    /**
     * Keeps each brand's list newest first and capped at 5: [a,b,c,d,e] plus "f" gives
     * [f,a,b,c,d]. A repeated term moves to the front. Nothing is recorded without an outlet.
     */
    fun addToRecentSearchList(searchTerm: String) {
        val brandId = outlet?.brand_id ?: return

        if (repository.recentSearchMap.containsKey(brandId)) {
            // Edits the repository's list in place, so the stored map changes directly.
            val list = repository.recentSearchMap[brandId]!!
            if (list.size < 5) {
                list.remove(searchTerm)
                list.add(0, searchTerm)
            } else {
                val index = list.indexOf(searchTerm)
                if (index == -1) {
                    list.removeAt(list.size - 1)
                } else {
                    list.removeAt(index)
                }
                list.add(0, searchTerm)
            }
        } else {
            repository.recentSearchMap[brandId] = mutableListOf(searchTerm)
        }
    }

    /**
     * Compares the input string to SProduct labels and posts the products that match it
     * to the search results live data
     *
     * @param queryString : String entered inside the search view
     *
     * An empty list is posted if no match is found or if no query string is entered
     */
    fun filterProducts(queryString: String) {
        val filteredProducts = mutableListOf<SProduct>()

        // Blank queries post an empty list. Matching is a case-insensitive substring test on the
        // trimmed query.
        if (queryString.trim().isNotEmpty()) {
            outlet?.categories?.forEach { sCategory ->
                sCategory.products.forEach { sProduct ->
                    if (sProduct.label.contains(queryString.trim(), true)) {
                        // A product listed under several categories is added once per category.
                        filteredProducts.add(sProduct)
                    }
                }
            }
        }

        _searchResultsLiveData.value = filteredProducts
    }

    fun recentSearchList(): MutableList<String> {
        val brandId = outlet?.brand_id ?: 15 // default brand id when no outlet is set

        return if (repository.recentSearchMap.containsKey(brandId)) {
            repository.recentSearchMap[brandId]!!
        } else {
            repository.recentSearchMap[brandId] = mutableListOf()
            repository.recentSearchMap[brandId]!!
        }
    }

    /**
     * Recent searches reach shared preferences only here, when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        repository.writeRecentSearchSharedPref()
    }
}
