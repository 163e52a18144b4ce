/*
 * Carries the PptTypeData fields with nullable strings, plus a non-nullable list of PptTypeData
 * children.
 */
package com.renvito.bean

data class PptTypeListBean(
    val dataStatus: String?,
    val dataTyped: String?,
    val id: Int,
    val orderNum: Int,
    val parentId: Int,
    val parentName: String?,
    val typeName: String?,
    val list: List<PptTypeData>
)
