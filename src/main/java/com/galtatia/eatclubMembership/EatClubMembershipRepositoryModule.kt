/*
 * Creates an EatClubMembershipRepository from a Context and a Retrofit-generated service, casting
 * the created object to EatClubMembershipService.
 */
package com.galtatia.eatclubMembership

import android.content.Context
import com.galtatia.networkinterface.RetrofitGenerator
import javax.inject.Singleton

object EatClubMembershipRepositoryModule {

    @Singleton
    fun provideEatClubMembershipRepository(
        context: Context
    ) = EatClubMembershipRepository(
        context,
        RetrofitGenerator.create(EatClubMembershipService::class.java) as EatClubMembershipService
    )
}
