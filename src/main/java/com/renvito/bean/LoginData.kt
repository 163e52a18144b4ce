/*
 * Holds the login payload: a token, a user id and the UserInfoVO details.
 */
package com.renvito.bean

data class LoginData(
    val token: String,
    val userId: String,
    val userInfoVO: UserInfoVO
)
