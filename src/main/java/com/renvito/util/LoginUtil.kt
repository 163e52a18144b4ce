/*
 * Tracks login state. isLogin only checks for a non-empty token string in SPUtils, while the user
 * info is cached in bean and stored as JSON under userInfo. getUserInfo fills the cache from
 * storage the first time it finds bean null.
 */
package com.renvito.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.renvito.bean.UserInfoBean

/**
 * 登录状态：token 在 SPUtils 中，用户信息同时保存在内存与 SPUtils
 */
object LoginUtil {
    private var bean: UserInfoBean? = null

    fun isLogin(): Boolean {
        return !SPUtils.getInstance().getString("token").isNullOrEmpty()
    }

    fun getUserInfo(): UserInfoBean? {
        if (bean == null) {
            val json = SPUtils.getInstance().getString("userInfo")
            if (!json.isNullOrEmpty()) {
                bean = GsonUtils.fromJson(json, UserInfoBean::class.java)
            }
        }
        return bean
    }

    fun setUserInfo(userInfo: UserInfoBean?) {
        bean = userInfo
        // Null is stored as an empty string, which getUserInfo reads as no user.
        SPUtils.getInstance().put("userInfo", if (userInfo == null) "" else GsonUtils.toJson(userInfo))
    }
}
