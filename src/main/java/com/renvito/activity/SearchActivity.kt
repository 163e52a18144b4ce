/*
 * Shows a search screen and keeps past keywords in SPUtils under "history" as one comma-joined
 * string. A search that passes validation is appended to that string by addHistory and then opens
 * PPTCollectionActvity. addTag rebuilds the history chips from the stored string, both in initData
 * and on every onStart, so a keyword searched before leaving appears when the user returns.
 * Tapping a chip resets the style of every chip, highlights the tapped one and opens
 * PPTCollectionActvity with its text.
 */
package com.renvito.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.getAppContext
import com.renvito.databinding.ActivitySearchBinding
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

class SearchActivity : BaseActivity(), View.OnClickListener {

    companion object {
        fun openActivity() {
            ActivityUtils.startActivity(SearchActivity::class.java)
        }
    }

    private lateinit var binding: ActivitySearchBinding

    override fun getLayout(): View {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setBarTop(binding.llTop)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSearch.setOnClickListener(this)
        addTag(binding.flexSearch)
    }

    /**
     * Rebuilding here means keywords added by a search appear once the opened screen is closed and
     * this one becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        addTag(binding.flexSearch)
    }

    private fun addTag(flexbox: FlexboxLayout?) {
        flexbox?.let {
            // Clearing first keeps repeated calls, such as initData followed by onStart, from
            // duplicating chips.
            flexbox.removeAllViews()

            val string = SPUtils.getInstance().getString("history")
            val strings = arrayListOf<String>()

            if (!string.isNullOrEmpty()) {
                // Empty segments are dropped, so a stored value of "a,,b" yields the chips "a" and
                // "b".
                val items = string.split(",")
                if (items.isNotEmpty()) {
                    for (i in items.indices) {
                        if (items[i].isNotEmpty()) {
                            strings.add(items[i])
                        }
                    }
                }
            }

            for (i in strings.indices) {
                if (!TextUtils.isEmpty(strings[i])) {
                    val textView = TextView(getAppContext())
                    textView.setTextColor(Color.parseColor("#4E5969"))
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    textView.setBackgroundResource(R.drawable.search_history_bg)
                    textView.text = strings[i]
                    textView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The params are set first and then read back so that their margins can be
                    // adjusted. The 7 dp top and right margins space the chips apart, and the
                    // padding sets the chip's inner size.
                    val params = textView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(
                        SizeUtils.dp2px(0f),
                        SizeUtils.dp2px(7f),
                        SizeUtils.dp2px(7f),
                        SizeUtils.dp2px(0f)
                    )
                    textView.setPadding(
                        SizeUtils.dp2px(6f),
                        SizeUtils.dp2px(3f),
                        SizeUtils.dp2px(6f),
                        SizeUtils.dp2px(3f)
                    )
                    textView.layoutParams = params

                    // The loop first resets every TextView child to green, normal weight and
                    // unselected. After that, only the tapped chip is turned white, bold and
                    // selected, so at most one chip looks highlighted at a time.
                    textView.setOnClickListener {

                        val childCount = flexbox.childCount
                        for (i in 0 until childCount) {
                            if (flexbox[i] is TextView) {
                                (flexbox[i] as TextView).setTextColor(Color.parseColor("#16B081"))
                                (flexbox[i] as TextView).typeface = Typeface.DEFAULT
                                (flexbox[i] as TextView).isSelected = false
                            }
                        }

                        // The chip's own text is used as the keyword, and it is not added to the
                        // history again.
                        PPTCollectionActvity.openActivity(getActivity(), textView.text.toString())
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        textView.isSelected = true
                        textView.typeface = Typeface.DEFAULT_BOLD
                    }
                    flexbox?.addView(textView)
                }
            }
        }
    }

    /**
     * An empty keyword returns without any message, and a one-character keyword shows a toast.
     * Only keywords of two or more characters are saved and searched.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                val keyword = binding.edtKeyword.text.toString()
                if (keyword.isEmpty()) {
                    return
                }
                if (keyword.length < 2) {
                    ToastUtil.showCenter("关键字太短")
                    return
                }
                addHistory(keyword)
                PPTCollectionActvity.openActivity(this, keyword)
            }
        }
    }

    /**
     * If nothing is stored yet, the keyword is saved on its own. Otherwise ",keyword" is appended
     * unless the keyword already matches an existing element exactly. For example, "ppt,math"
     * stays the same when "math" is added and becomes "ppt,math,art" when "art" is added. New
     * keywords go at the end, so chips are shown oldest first.
     */
    private fun addHistory(keyword: String) {

        val string = SPUtils.getInstance().getString("history")
        if (!string.isNullOrEmpty()) {
            val strings = string.split(",")
            if (!strings.contains(keyword)) {
                SPUtils.getInstance().put("history", string + "," + keyword)
            }
        } else {
            SPUtils.getInstance().put("history", keyword)
        }

    }
}
