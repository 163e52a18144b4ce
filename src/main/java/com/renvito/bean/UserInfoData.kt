/*
 * Links a userId string to its UserInfoDataVO record.
 */
package com.renvito.bean

data class UserInfoData(
    val userId: String,
    val userInfoVO: UserInfoDataVO
)
