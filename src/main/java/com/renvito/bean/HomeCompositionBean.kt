/*
 * Pairs a status code and message with HomeCompositionData records; unlike GradleTypeBean, it is
 * not Serializable.
 */
package com.renvito.bean

data class HomeCompositionBean(
    val code: Int,
    val `data`: List<HomeCompositionData>,
    val msg: String
)
