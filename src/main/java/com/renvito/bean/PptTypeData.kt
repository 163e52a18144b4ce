/*
 * Describes one entry by id, parent id and name, order number and status strings.
 */
package com.renvito.bean

data class PptTypeData(
    val dataStatus: String,
    val dataTyped: String,
    val id: Int,
    val orderNum: Int,
    val parentId: Int,
    val parentName: String,
    val typeName: String
)
