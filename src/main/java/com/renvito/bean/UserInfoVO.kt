/*
 * Holds one user's profile record as an immutable value with only non-null fields.
 */
package com.renvito.bean

/**
 * Flags such as isVip and all dates stay strings, and generated equality compares all nineteen
 * fields.
 */
data class UserInfoVO(
    val aiimgNumber: Int,
    val avatar: String,
    val createTime: String,
    val dataStatus: String,
    val downloadNumber: Int,
    val idCard: String,
    val isTools: String,
    val isVip: String,
    val mbEndDate: String,
    val mbId: Int,
    val mbTitle: String,
    val nickName: String,
    val openId: String,
    val phonenumber: String,
    val sex: String,
    val source: String,
    val updateTime: String,
    val userId: String,
    val userName: String,
)
