/*
 * Holds a response: numeric code, message text, success flag and a TouristData payload.
 */
package com.renvito.bean

data class TouristBean(
    val code: Int,
    val data: TouristData,
    val msg: String,
    val success: Boolean
)
