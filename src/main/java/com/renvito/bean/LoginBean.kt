/*
 * Holds a login response: a status code, a message, a success flag and the LoginData payload.
 */
package com.renvito.bean

data class LoginBean(
    val code: Int,
    val data: LoginData,
    val msg: String,
    val success: Boolean
)
