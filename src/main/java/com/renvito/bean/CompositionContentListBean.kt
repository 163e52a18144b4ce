/*
 * Wraps a list of CompositionContentListRow items with a code, a message and a total that is
 * stored separately from the list.
 */
package com.renvito.bean

data class CompositionContentListBean(
    val code: Int,
    val msg: String,
    val rows: List<CompositionContentListRow>,
    val total: Int
)
