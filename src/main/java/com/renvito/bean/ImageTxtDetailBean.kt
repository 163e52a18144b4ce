/*
 * Pairs a numeric code and a message with one ImageTxtDetailData payload.
 */
package com.renvito.bean

data class ImageTxtDetailBean(
    val code: Int,
    val data: ImageTxtDetailData,
    val msg: String
)
