/*
 * Response wrapper that holds a status code, a message and a list of ZtContentsData entries.
 */
package com.renvito.bean

data class ZtContentsBean(
    val code: Int,
    val `data`: List<ZtContentsData>,
    val msg: String
)
