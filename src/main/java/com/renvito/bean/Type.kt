package com.renvito.bean

/**
 * Renaming a constant changes its name(); reordering constants changes each ordinal.
 */
enum class Type {
    COMPISITION, // 作文
    IMAGETEXT//图文
}
