/*
 * Holds a response with a status code, a message and a PptDeatilData payload.
 */
package com.renvito.bean

data class PptDeatilBean(
    val code: Int,
    val data: PptDeatilData,
    val msg: String
)
