/*
 * Mutable entry holding one dictLabel string, which defaults to empty.
 */
package com.renvito.bean

data class ZtContentsData(
    var dictLabel: String = ""
)
