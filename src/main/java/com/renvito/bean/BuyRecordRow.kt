/*
 * Holds one purchase record as an immutable value; every property is a String except amount, a
 * BigDecimal, and mbId, an Int.
 */
package com.renvito.bean

import java.math.BigDecimal

/**
 * Equality and copy cover all 25 properties, so two rows are equal only when every field matches.
 */
data class BuyRecordRow(
    val amount: BigDecimal,
    val createBy: String,
    val createTime: String,
    val dataStatus: String,
    val dataTyped: String,
    val exTransId: String,
    val gsId: String,
    val gsName: String,
    val id: String,
    val mbId: Int,
    val mbTitle: String,
    val notifyTime: String,
    val orderId: String,
    val orderType: String,
    val payChannel: String,
    val prepayId: String,
    val remark: String,
    val successDate: String,
    val transDesc: String,
    val transId: String,
    val transStatus: String,
    val updateBy: String,
    val updateTime: String,
    val userId: String,
    val userName: String
)
