/*
 * Shows a search screen whose history tags are built from a fixed in-memory list and laid out in a
 * FlexboxLayout. Tapping a tag gives it single-selection highlighting. Tapping the search-type
 * area opens an operation dialog anchored to that view. The binding is created in getLayout and
 * read in initData, so getLayout has to run first.
 */
package com.renvito.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.get

import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.getAppContext
import com.renvito.databinding.ActivitySearchCaptianBinding
import com.renvito.dialog.CustomOperateDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

class SearchCaptianActivity: BaseActivity(), View.OnClickListener {

    /**
     * Created in initData, so it stays null until then, which is why every call on it uses a safe
     * call.
     */
    private var moreDialog: CustomOperateDialog? = null
    private lateinit var binding: ActivitySearchCaptianBinding

    companion object{
        fun openActivity() {
            ActivityUtils.startActivity(SearchCaptianActivity::class.java)
        }
    }

    /**
     * Tag texts shown as search history; addTag skips empty entries.
     */
    private var list: MutableList<String> = mutableListOf("课程", "职业课程", "学生会选举", "班长竞选p", "红色的党章", "支付宝介绍PPT", "会员")

    override fun getLayout(): View {
        binding = ActivitySearchCaptianBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setBarTop(binding.llTop)
        binding.tvSearch.setOnClickListener(this)
        binding.llSearchType.setOnClickListener(this)
        //获取历史搜索信息
        addTag(binding.flexSearch, list)

        moreDialog = CustomOperateDialog(this@SearchCaptianActivity)
        moreDialog?.setClickListener(object : CustomOperateDialog.OnClickCustomButtonListener{
            override fun onClick(position: Int?) {

            }
        })
    }


    //搜索历史
    private fun addTag(flexbox: FlexboxLayout, list: MutableList<String>){
        // Clearing first means calling addTag again rebuilds the tags instead of appending
        // duplicates.
        flexbox.removeAllViews()
        for (i in list.indices) {
            // Empty strings get no view, so the flexbox can end up with fewer children than the
            // list has entries.
            if (!TextUtils.isEmpty(list[i])) {
                val textView = TextView(getAppContext())
                textView.setTextColor(Color.parseColor("#4E5969"))
                textView.setTextSize(COMPLEX_UNIT_SP, 12f)
                textView.setBackgroundResource(R.drawable.search_history_bg)
                textView.text = (list[i])
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The params assigned just above are read back to set margins: 7dp on top and
                // right gives the spacing between neighbouring tags.
                val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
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
                textView.layoutParams = layoutParams
                // Selection is exclusive: every TextView child is reset before the tapped one is
                // highlighted. For example, tapping "会员" and then "课程" leaves only "课程" white,
                // bold and selected.
                textView.setOnClickListener { //标签点击监听
                    val childCount: Int = flexbox.getChildCount()
                    // This i is a child index that shadows the outer list index; the tapped view
                    // is reached through the captured textView, not through i.
                    for (i in 0 until childCount) {
                        if (flexbox[i] is TextView) {
                            val textViewReset: TextView =  flexbox[i] as TextView
                            textViewReset.setTextColor(Color.parseColor("#16B081"))
                            textViewReset.typeface = Typeface.DEFAULT
                            textViewReset.setSelected(false)
                        }
                    }

                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                    textView.isSelected = true
                    textView.typeface = Typeface.DEFAULT_BOLD
                }
                flexbox.addView(textView)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {

            }
            R.id.ll_search_type -> {
                // The dialog is given the tapped view before show(), presumably so it can place
                // itself relative to it.
                moreDialog?.setClickedView(binding.llSearchType)
                moreDialog?.show()
            }
            else -> {}
        }
    }
}
