/*
 * Builds a repository wired to a Retrofit-generated PassInfoService by calling the constructor
 * directly, so the result is a separate object from PassInfoRepository's companion instance.
 */
package com.galtatia.passDetails

import android.content.Context
import com.galtatia.networkinterface.RetrofitGenerator
import javax.inject.Singleton

object PassInfoRepositoryModule {

    @Singleton
    fun providePassInfoRepository(context: Context): PassInfoRepository {
        val passInfoService = RetrofitGenerator.create(PassInfoService::class.java)
        return PassInfoRepository(context, passInfoService)
    }
}
