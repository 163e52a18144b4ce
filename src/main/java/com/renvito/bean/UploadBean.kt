/*
 * Holds an upload result's status code, message, file names and URL.
 */
package com.renvito.bean

data class UploadBean(
    val code: Int,
    val fileName: String,
    val msg: String,
    val newFileName: String,
    val originalFilename: String,
    val url: String
)
