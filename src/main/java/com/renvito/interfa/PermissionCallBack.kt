/*
 * Callback with one method for each outcome: success or failure.
 */
package com.renvito.interfa

interface PermissionCallBack {
    fun success()

    fun fail()
}
