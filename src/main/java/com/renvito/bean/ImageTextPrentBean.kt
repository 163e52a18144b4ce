/*
 * Response wrapper pairing an Int code and message with ImageTextPrentData entries.
 */
package com.renvito.bean

data class ImageTextPrentBean(
    val code: Int,
    val `data`: List<ImageTextPrentData>,
    val msg: String
)
