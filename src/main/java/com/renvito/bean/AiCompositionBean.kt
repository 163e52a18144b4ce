/*
 * Response envelope carrying an integer payload alongside a status code, message and success flag.
 */
package com.renvito.bean

data class AiCompositionBean(
    val code: Int,
    val data: Int,
    val msg: String,
    val success: Boolean
)
