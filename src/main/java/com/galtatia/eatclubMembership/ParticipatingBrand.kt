/*
 * Holds one brand's identifying fields as an immutable value.
 */
package com.galtatia.eatclubMembership

data class ParticipatingBrand(
    val id: Int,
    val name: String,
    val label: String,
    val code: String
)
