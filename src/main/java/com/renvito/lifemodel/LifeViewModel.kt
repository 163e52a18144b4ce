/*
 * Shares LiveData channels between screens. Trigger, wx login and pay, composition, image-text and
 * search messages travel as Event, so each is consumed once. User info and the click flag keep
 * plain values, which new observers receive again. getInstance returns one lazily created shared
 * instance.
 */
package com.renvito.lifemodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvito.bean.UserInfoBean
import com.blankj.utilcode.util.SPUtils

class LifeViewModel : ViewModel() {

    val event = MutableLiveData<Event<String>>()

    val _wxLogin = MutableLiveData<Event<String>>()
    val wxpay = MutableLiveData<Event<String>>()

    val _userInfo = MutableLiveData<UserInfoBean>()

    val _composition = MutableLiveData<Event<String>>()

    val _imageTxt = MutableLiveData<Event<String>>()

    val _searchComposition = MutableLiveData<Event<String>>()

    private val _clickImageTxtType = MutableLiveData<Boolean>()

    /**
     * Assigning value requires the main thread, and each call wraps the message in a new,
     * unhandled Event.
     */
    fun setTriggerEvent(message: String) {
        event.value = Event(message)
    }

    fun getTriggerEvent(): LiveData<Event<String>> {
        return event
    }

    fun setWxlogin(message: String) {
        _wxLogin.value = Event(message)
    }

    fun getWxLogin(): LiveData<Event<String>> {
        return _wxLogin;
    }

    /**
     * The payload is fixed, so observers react to the event arriving rather than to its text.
     */
    fun setComposition() {
        _composition.value = Event("composition")
    }

    fun getComposition(): LiveData<Event<String>> {
        return _composition;
    }

    fun setImageTxt() {
        _imageTxt.value = Event("imagetxt")
    }

    fun getImageTxt(): LiveData<Event<String>> {
        return _imageTxt;
    }

    fun setSearchComposition(word: String) {
        _searchComposition.value = Event(word)
    }

    fun getSearchComposition(): LiveData<Event<String>> {
        return _searchComposition;
    }

    fun getClickImageTxtType(): LiveData<Boolean> {
        return _clickImageTxtType;
    }

    fun setClickImageTxtType() {
        _clickImageTxtType.value = true
    }

    fun getUserInfo(): LiveData<UserInfoBean> {
        return _userInfo;
    }

    /**
     * A null bean clears the stored userId and token to empty strings before observers receive
     * null.
     */
    fun setUserInfo(bean: UserInfoBean?) {
        if (bean == null) {
            SPUtils.getInstance().put("userId", "")
            SPUtils.getInstance().put("token", "")
        }
        _userInfo.value = bean
    }

    fun getWxPay(): LiveData<Event<String>> {
        return wxpay
    }

    fun setWxpay(pay: String) {
        wxpay.value = Event(pay)
    }

    companion object {
        private var instance: LifeViewModel? = null


        /**
         * Built directly on the first call, not through a ViewModelProvider, so it is bound to no
         * owner's lifecycle.
         */
        fun getInstance(): LifeViewModel {
            if (instance == null) {
                instance = LifeViewModel()
            }
            return instance!!
        }
    }

}
