/*
 * Carries a list of brand memberships together with a single outlet.
 */
package com.galtatia.models

import com.galtatia.models.outlet.Outlet

data class ServiceableBrandsResponse(
    val memberships: List<ServiceableBrand>,
    val outlet: Outlet
)
