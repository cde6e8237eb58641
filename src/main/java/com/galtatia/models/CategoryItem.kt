/*
 * Plain title and description pair, with no Gson serialized-name annotations.
 */
package com.galtatia.models

data class CategoryItem(
    val title: String,
    val description: String,
)
