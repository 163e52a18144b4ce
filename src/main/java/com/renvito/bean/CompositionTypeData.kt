/*
 * Describes one composition type dictionary entry. Every property has a default, so the JVM class
 * also gets a no-argument constructor.
 */
package com.renvito.bean

/**
 * dictLabel is the only var, so it alone can change after construction.
 */
data class CompositionTypeData(
    val createBy: String = "",
    val createTime: String = "",
    val cssClass: String = "",
    val default: Boolean = false,
    val dictCode: Int = 0,
    var dictLabel:String="",
    val dictSort: Int=0,
    val dictType:String="",
    val dictValue:String="",
    val isDefault:String="",
    val listClass:String="",
    val remark:String="",
    val status:String="",
    val updateBy:String="",
    val updateTime:String=""
)
