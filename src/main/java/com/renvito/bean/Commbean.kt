/*
 * Groups an integer code, a message, a success flag and a String data value.
 */
package com.renvito.bean

data class Commbean(
    val code: Int,
    val `data`: String,
    val msg: String,
    val success: Boolean
)
