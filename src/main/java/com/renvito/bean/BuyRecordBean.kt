/*
 * Response envelope carrying a list of BuyRecordRow entries with a total count.
 */
package com.renvito.bean

data class BuyRecordBean(
    val code: Int,
    val msg: String,
    val rows: List<BuyRecordRow>,
    val total: Int
)
