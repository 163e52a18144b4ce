/*
 * Holds an Int status code, a message and a list of HomeHotPptData records.
 */
package com.renvito.bean

data class HomeHotPptBean(
    val code: Int,
    val `data`: List<HomeHotPptData>,
    val msg: String
)
