/*
 * Holds code, msg and ImageTextChildRow rows; total is stored separately, not computed from
 * rows.size.
 */
package com.renvito.bean

data class ImageTextChildBean(
    val code: Int,
    val msg: String,
    val rows: List<ImageTextChildRow>,
    val total: Int
)
