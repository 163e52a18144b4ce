/*
 * Describes one record with 26 non-nullable constructor properties: creator, update and type
 * fields, three numbered download and href string pairs, and amount and gsMb kept as BigDecimal
 * for exact decimals.
 */
package com.renvito.bean

import java.math.BigDecimal

/**
 * Being a data class, equals, hashCode and copy use all 26 properties, so two records with the
 * same id but different updateTime are unequal.
 */
data class HomeHotPptData(
    val amount: BigDecimal,
    val createBy: String,
    val createTime: String,
    val dataStatus: String,
    val dataTyped: String,
    val deleted: String,
    val downloadNumber: Int,
    val gsCover: String,
    val gsDownload1: String,
    val gsDownload2: String,
    val gsDownload3: String,
    val gsDownloadHref1: String,
    val gsDownloadHref2: String,
    val gsDownloadHref3: String,
    val gsFormat: String,
    val gsImg: String,
    val gsMb: BigDecimal,
    val gsName: String,
    val gsSize: String,
    val id: String,
    val isTuck: String,
    val remark: String,
    val typeId: String,
    val typeName: String,
    val updateBy: String,
    val updateTime: String
)
