/*
 * Response envelope wrapping one ArticleDetailData record with a status code and message.
 */
package com.renvito.bean

data class ArticleDetailBean(
    val code: Int,
    val data: ArticleDetailData,
    val msg: String
)
