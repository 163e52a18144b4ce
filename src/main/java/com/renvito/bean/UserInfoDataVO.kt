/*
 * Flat, immutable user profile record; being a data class, it compares, hashes and copies by field
 * values.
 */
package com.renvito.bean

data class UserInfoDataVO(
    val aiimgNumber: Int,
    val avatar: String,
    val createTime: String,
    val dataStatus: String,
    val downloadNumber: String,
    val idCard: String,
    val isTools: String,
    val isVip: Int,
    val mbEndDate: String,
    val mbId: String,
    val mbTitle: String,
    val nickName: String,
    val openId: String,
    val phonenumber: String,
    val sex: String,
    val source: String,
    val updateTime: String,
    val userId: String,
    val userName: String
)
