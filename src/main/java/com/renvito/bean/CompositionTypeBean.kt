/*
 * Wraps a response code and message around a list of composition type entries.
 */
package com.renvito.bean

data class CompositionTypeBean(
    val code: Int,
    val `data`: List<CompositionTypeData>,
    val msg: String
)
