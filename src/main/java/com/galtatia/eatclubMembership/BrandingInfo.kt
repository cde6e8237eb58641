/*
 * Holds one branding entry's heading, body text and icon value.
 */
package com.galtatia.eatclubMembership

data class BrandingInfo(
    val body: String,
    val icon: String,
    val heading: String
)
