/*
 * Pairs a code and message with a list of SearchKejianRow entries and an integer total.
 */
package com.renvito.bean

data class SearchKejianBean(
    val code: Int,
    val msg: String,
    val rows: List<SearchKejianRow>,
    val total: Int
)
