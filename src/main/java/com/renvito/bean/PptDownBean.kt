/*
 * Pairs an integer code and a message string with one PptDownData payload.
 */
package com.renvito.bean

data class PptDownBean(
    val code: Int,
    val data: PptDownData,
    val msg: String
)
