/*
 * Pairs a status code, message and success flag with a UserInfoData payload.
 */
package com.renvito.bean

data class UserInfoBean(
    val code: Int,
    val `data`: UserInfoData,
    val msg: String,
    val success: Boolean
)
