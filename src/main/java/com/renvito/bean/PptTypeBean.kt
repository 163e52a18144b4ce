/*
 * Wraps a list of PptTypeData entries with an integer code and message.
 */
package com.renvito.bean

data class PptTypeBean(
    val code: Int,
    val data: List<PptTypeData>,
    val msg: String
)
