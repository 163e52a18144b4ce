/*
 * Holds a response with a status code, a message and a list of GradleTypeData records, marked
 * Serializable.
 */
package com.renvito.bean

import java.io.Serializable

data class GradleTypeBean(
    val code: Int,
    val `data`: List<GradleTypeData>,
    val msg: String
)    : Serializable
