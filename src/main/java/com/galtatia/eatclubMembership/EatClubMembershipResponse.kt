/*
 * Top-level membership response parsed by Gson: branding entries, participating brands, pass
 * details and meta, with SerializedName mapping JSON fields.
 */
package com.galtatia.eatclubMembership

import com.google.gson.annotations.SerializedName
import com.galtatia.models.meta.Meta

data class EatClubMembershipResponse(
    @SerializedName("branding_text")
    val brandingInfoList: List<BrandingInfo>,
    @SerializedName("participating_brands")
    val participatingBrandList: List<ParticipatingBrand>,
    @SerializedName("customer_pass_details")
    val customerPassDetails: CustomerPassDetails,
    val meta: Meta
)
