/*
 * Pairs a list of banners with metadata, which here is non-null.
 */
package com.galtatia.models

import com.galtatia.models.meta.Meta

data class ScrollingAnnouncementsList(
    val banners: List<CctBanner>,
    val meta: Meta
)
