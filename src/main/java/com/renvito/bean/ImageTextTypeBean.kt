/*
 * Response wrapper shaped like ImageTextPrentBean, but listing ImageTextTypeData entries.
 */
package com.renvito.bean

data class ImageTextTypeBean(
    val code: Int,
    val `data`: List<ImageTextTypeData>,
    val msg: String
)
