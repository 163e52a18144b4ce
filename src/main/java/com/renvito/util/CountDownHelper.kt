/*
 * Wraps Android's CountDownTimer so callers pass lambdas for each tick and for completion.
 */
package com.renvito.util

import android.os.CountDownTimer

object CountDownHelper {
    /**
     * 开始倒计时
     * @param millisInFuture 总倒计时时间（毫秒）
     * @param countDownInterval 间隔时间（毫秒）
     * @param onTick 每次倒计时回调，返回剩余时间（毫秒）
     * @param onFinish 倒计时完成回调
     */
    fun startCountDown(
        millisInFuture: Long,
        countDownInterval: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ): CountDownTimer {
        // start() returns the timer itself, so the caller holds a running timer it can cancel.
        // onTick receives the milliseconds still remaining.
        val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                onTick.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                onFinish.invoke()
            }
        }.start()
        return timer
    }
}
