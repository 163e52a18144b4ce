/*
 * Holds one article's record and is nested as the data field of ArticleDetailBean.
 */
package com.renvito.bean

/**
 * Timestamps, typeId and deleted are typed as String, while the counters and isTuck are Int.
 */
data class ArticleDetailData(
    val conNum: Int,
    val content: String,
    val createBy: String,
    val createTime: String,
    val dataTyped: String,
    val deleted: String,
    val downNum: Int,
    val id: Int,
    val profile: String,
    val readNum: Int,
    val remark: String,
    val title: String,
    val tuckNum: Int,
    val typeId: String,
    val typeName: String,
    val updateBy: String,
    val updateTime: String,
    val isTuck: Int
)
