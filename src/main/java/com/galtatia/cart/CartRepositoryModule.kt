/*
 * Hilt module that builds the single cart repository from the remote and local cart sources plus
 * the application context; CartHiltModule includes it and provides both sources.
 */
package com.galtatia.cart

import android.content.Context
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
public object CartRepositoryModule { @Provides @Singleton fun provideCartRepository(
    remoteCartDataSource: CartRemoteSource,
    localCartDataSource: CartLocalSource,
    @ApplicationContext context: Context
): CartRepository {
    return CartRepository(remoteCartDataSource, localCartDataSource, context)
}
}
