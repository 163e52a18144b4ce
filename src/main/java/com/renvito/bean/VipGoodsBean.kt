/*
 * Wraps a list response with a status code, message, rows and total count.
 */
package com.renvito.bean

data class VipGoodsBean(
    val code: Int,
    val msg: String,
    val rows: List<VipGoodsData>,
    val total: Int
)
