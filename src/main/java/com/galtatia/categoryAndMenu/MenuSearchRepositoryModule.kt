/*
 * Builds a MenuSearchRepository from the given Context, with the provider marked @Singleton.
 */
package com.galtatia.categoryAndMenu

import android.content.Context
import com.galtatia.categoryAndMenu.search.MenuSearchRepository
import javax.inject.Singleton

object MenuSearchRepositoryModule {
    @Singleton
    fun provideMenuSearchRepository(context: Context): MenuSearchRepository {
        return MenuSearchRepository(context)
    }
}
