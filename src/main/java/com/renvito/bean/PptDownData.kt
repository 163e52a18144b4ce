/*
 * Holds three numbered gsDownload strings and three matching gsDownloadHref strings, all
 * non-nullable.
 */
package com.renvito.bean

data class PptDownData(
    val gsDownload1: String,
    val gsDownload2: String,
    val gsDownload3: String,
    val gsDownloadHref1: String,
    val gsDownloadHref2: String,
    val gsDownloadHref3: String
)
