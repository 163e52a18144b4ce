/*
 * Holds the token and userId strings carried in TouristBean's data field.
 */
package com.renvito.bean

data class TouristData(
    val token: String,
    val userId: String
)
