/*
 * Holds one image-text type record as immutable values, including its parent link, ancestors
 * string and list of child strings.
 */
package com.renvito.bean

/**
 * Generated equality and copy cover every property.
 */
data class ImageTextTypeData(
    val ancestors: String,
    val children: List<String>,
    val createBy: String,
    val createTime: String,
    val dataStatus: String,
    val dataTyped: String,
    val deleted: String,
    val id: Int,
    val number: Int,
    val orderNum: Int,
    val parentId: Int,
    val parentName: String,
    val remark: String,
    val sort: Int,
    val typeName: String,
    val updateBy: String,
    val updateTime: String
)
