/*
 * Builds SpannableStrings in which given keywords are colored. setColorTextClick also makes each
 * keyword clickable and reports which one was tapped, while setColorText only colors.
 */
package com.renvito.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * 文字中的关键字变色，可点击
 */
object SpanUtil {

    interface ClickListener {
        fun click(position: Int)
    }

    /** 关键字变色并可点击，点击时回调关键字在 keys 中的位置 */
    fun setColorTextClick(textView: TextView, text: String, color: Int, listener: ClickListener, vararg keys: String) {
        val span = SpannableString(text)
        keys.forEachIndexed { position, key ->
            val start = text.indexOf(key)
            // indexOf finds only the first occurrence, so a key that appears twice is marked once.
            // A key not in the text gives -1 and is skipped.
            if (start >= 0) {
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // position is the key's index in keys, counting keys that were not found.
                        // With keys a and b and only b in the text, tapping b reports 1.
                        listener.click(position)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = span
        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight hides the press background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /** 关键字变色 */
    fun setColorText(text: String, color: Int, keys: Array<String>): SpannableString {
        val span = SpannableString(text)
        for (key in keys) {
            val start = text.indexOf(key)
            if (start >= 0) {
                span.setSpan(ForegroundColorSpan(color), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return span
    }
}
