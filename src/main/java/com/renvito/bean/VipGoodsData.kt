/*
 * Describes one item as an immutable record whose fields are all non-null.
 */
package com.renvito.bean

/**
 * Both prices are Doubles, so generated equality compares them exactly, while times stay strings.
 */
data class VipGoodsData(
    val aiNumber: Int,
    val createBy: String,
    val createTime: String,
    val dataStatus: String,
    val downloadNumber: Int,
    val id: Int,
    val mbDesc: String,
    val mbNowPrice: Double,
    val mbPrice: Double,
    val mbTime: Int,
    val mbTitle: String,
    val mdContent: String,
    val remark: String,
    val updateBy: String,
    val updateTime: String
)
