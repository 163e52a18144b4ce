/*
 * Collects the settings for an AI-written composition and checks usage rights before opening the
 * detail screen. The settings are a carrier tag, an expected word count, a title and requirements.
 * initData sends two GET requests, and each response fills a FlexboxLayout with server labels,
 * then labels the user saved before (stored as comma-joined strings in SharedPreferences), then a
 * trailing custom entry. Tapping a tag stores its text in ztContent or expectSize, while tapping
 * the custom entry opens an input dialog, saves the new label and rebuilds that row. The generate
 * button validates all four values, then a POST decides between the detail screen and the VIP
 * purchase screen.
 */
package com.renvito.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.get

import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.getAppContext
import com.renvito.bean.AiCompositionBean
import com.renvito.bean.CompositionTypeBean
import com.renvito.bean.CompositionTypeData
import com.renvito.bean.ZtContentsBean
import com.renvito.bean.ZtContentsData
import com.renvito.databinding.ActivityAiCompositionBinding
import com.renvito.dialog.InputDialog
import com.renvito.util.HttpUtil
import com.renvito.util.LoginUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

class AICompositionActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAiCompositionBinding
    /**
     * Text of the selected carrier tag; it stays empty until a tag is tapped, and onClick treats
     * empty as nothing chosen.
     */
    private var ztContent=""
    /**
     * Title and requirements are copied from the edit texts only when the generate button is
     * tapped.
     */
    private var systemContent=""
    private var infoContent=""
    /**
     * Text of the selected word-count tag, empty until one is chosen.
     */
    private var expectSize=""
    companion object{
        /**
         * Starts the screen with no extras; every value is entered on the screen itself.
         */
        fun openActivity(){
            ActivityUtils.startActivity(AICompositionActivity::class.java)
        }
    }

    override fun getLayout(): View {
        binding=ActivityAiCompositionBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * The two requests run independently, so either row may fill first, and a row stays empty if
     * its request fails.
     */
    override fun initData() {
        setBarTop(binding.title)
        binding.tvTitle.text="AI作文吧"
        binding.ivBack.setOnClickListener {
            finish()
        }
        getType()
        fontNum()




        binding.llShengcheng.setOnClickListener(this)
    }

    /**
     * The passed list is mutated in place, because saved custom labels and the custom entry are
     * appended to it, so callers pass a fresh mutable copy.
     */
    private fun addTag(
        flex: FlexboxLayout,
        list: MutableList<CompositionTypeData>
    ) {
        flex.removeAllViews()
        // Server item count recorded before appending. For example, 3 server labels plus saved
        // "A,B" grow the list to 6 (A, B and the custom entry). Clearing subList(3, 6) later
        // restores the 3 server items.
        val size = list.size

        // 从 SP 读取用户自定义标签并追加
        val custom = SPUtils.getInstance().getString("customeZaiti")
        // Empty segments are skipped, so a saved value "A,,B" yields only A and B.
        if (!custom.isNullOrEmpty()) {
            for (item in custom.split(",")) {
                if (!item.isNullOrEmpty()) {
                    list.add(
                        CompositionTypeData(
                            dictLabel = item
                        )
                    )
                }
            }
        }
        // The custom entry is always appended last, and its text is what the click handler
        // compares against.
        list.add(
            CompositionTypeData(
                dictLabel = "自定义"
            )
        )

        for (index in list.indices) {
            val label = list[index].dictLabel
            // Blank labels get no view, so positions in the list and in the flex children can
            // differ.
            if (TextUtils.isEmpty(label)) continue

            val tvTag = TextView(getAppContext()).apply {
                setTextColor(Color.parseColor("#16B081"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                setBackgroundResource(R.drawable.ai_item_bg)
                text = label
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val params = layoutParams as LinearLayout.LayoutParams
                params.setMargins(SizeUtils.dp2px(0f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(0f))
                setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(4f), SizeUtils.dp2px(8f), SizeUtils.dp2px(4f))
                layoutParams = params
            }

            tvTag.setOnClickListener {
                // The branch is chosen by the shown text, so any tag whose label equals the custom
                // entry's text also opens the dialog.
                if (tvTag.text == "自定义") {
                    InputDialog.show(this@AICompositionActivity,false) { content ->
                        if (content.isNullOrEmpty()) {
                        } else {
                            // Drops the appended custom labels and the custom entry so the rebuild
                            // re-reads them from SharedPreferences without doubling them.
                            list.subList(size, list.size).clear()

                            // custom is the value read when this row was last built. With none
                            // saved, the input becomes the whole value; otherwise it is appended
                            // after a comma unless it is already one of the entries.
                            if (custom.isNullOrEmpty()) {
                                SPUtils.getInstance().put("customeZaiti", content)
                            } else {
                                if (custom.split(",").contains(content)){

                                }else {
                                    SPUtils.getInstance().put("customeZaiti", "$custom,$content")
                                }
                            }
                            // The rebuild creates fresh unselected views, but ztContent keeps
                            // whatever was selected before.
                            addTag(flex, list)

                        }

                    }
                } else {
                    // Resets every child to the unselected style before highlighting the tapped
                    // one, which keeps a single visible selection.
                    for (i in 0 until flex.childCount) {
                        val child = flex[i] as? TextView ?: continue
                        child.setTextColor(Color.parseColor("#16B081"))
                        child.typeface = Typeface.DEFAULT
                        child.isSelected = false
                    }
                    // The label text itself is what is sent on as the carrier.
                    ztContent=tvTag.text.toString()
                    tvTag.setTextColor(Color.parseColor("#FFFFFF"))
                    tvTag.isSelected = true
                    tvTag.typeface = Typeface.DEFAULT_BOLD
                }
            }

            flex.addView(tvTag)
        }
    }

    /**
     * Mirrors addTag for word counts: it uses the "customeNum" key, passes true to InputDialog and
     * writes expectSize instead of ztContent.
     */
    private fun addNum(
        flex: FlexboxLayout,
        list: MutableList<ZtContentsData>
    ) {
        flex.removeAllViews()
        // Same bookkeeping as in addTag: everything after this index is appended locally and is
        // cleared before a rebuild.
        val size = list.size

        // 从 SP 读取用户自定义标签并追加
        val custom = SPUtils.getInstance().getString("customeNum")
        if (!custom.isNullOrEmpty()) {
            for (item in custom.split(",")) {
                if (!item.isNullOrEmpty()) {
                    list.add(
                        ZtContentsData(
                            dictLabel = item
                        )
                    )
                }
            }
        }
        list.add(
            ZtContentsData(
                dictLabel = "自定义"
            )
        )

        for (index in list.indices) {
            val label = list[index].dictLabel
            if (TextUtils.isEmpty(label)) continue

            val tvTag = TextView(getAppContext()).apply {
                setTextColor(Color.parseColor("#16B081"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                setBackgroundResource(R.drawable.ai_item_bg)
                text = label
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val params = layoutParams as LinearLayout.LayoutParams
                params.setMargins(SizeUtils.dp2px(0f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(0f))
                setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(4f), SizeUtils.dp2px(8f), SizeUtils.dp2px(4f))
                layoutParams = params
            }

            tvTag.setOnClickListener {
                if (tvTag.text == "自定义") {
                    InputDialog.show(this@AICompositionActivity,true) { content ->
                        if (content.isNullOrEmpty()) {
                        } else {
                            // Removes the locally appended entries so the recursive addNum call
                            // starts again from only the server items.
                            list.subList(size, list.size).clear()

                            if (custom.isNullOrEmpty()) {
                                SPUtils.getInstance().put("customeNum", content)
                            } else {
                                // A duplicate input leaves the saved string unchanged, but the row
                                // is still rebuilt.
                                if (custom.split(",").contains(content)){

                                }else {
                                    SPUtils.getInstance().put("customeNum", "$custom,$content")
                                }

                            }
                            addNum(flex, list)

                        }

                    }
                } else {
                    // Single selection: all children return to the default color and weight first.
                    for (i in 0 until flex.childCount) {
                        val child = flex[i] as? TextView ?: continue
                        child.setTextColor(Color.parseColor("#16B081"))
                        child.typeface = Typeface.DEFAULT
                        child.isSelected = false
                    }
                    // The chosen word-count label text is passed unchanged to the detail screen.
                    expectSize=tvTag.text.toString()
                    tvTag.setTextColor(Color.parseColor("#FFFFFF"))
                    tvTag.isSelected = true
                    tvTag.typeface = Typeface.DEFAULT_BOLD
                }
            }

            flex.addView(tvTag)
        }
    }

    /**
     * Checks run in a fixed order (word count, carrier, title, requirements), and the first empty
     * one shows a toast and stops. Only when all four are non-empty does the usage check start.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_shengcheng -> {
                // The text is not trimmed, so input made only of whitespace passes the emptiness
                // checks.
                systemContent=binding.edtTitle.text.toString()
                infoContent=binding.edtContent.text.toString()
                if (expectSize.isEmpty()){
                    ToastUtil.showCenter("请选择期望字数")
                    return
                }
                if (ztContent.isEmpty()){
                    ToastUtil.showCenter("请选择作文载体")
                    return
                }
                if(systemContent.isEmpty()){
                    ToastUtil.showCenter("请输入作文题目")
                    return
                }
                if(infoContent.isEmpty()){
                    ToastUtil.showCenter("请输入作文要求")
                    return
                }
                getUserUseCount()
            }
        }

    }
    /**
     * Parses the response to CompositionTypeBean, and toMutableList makes a new list, so addTag's
     * appends do not change the bean's own data.
     */
    private fun getType(){
        HttpUtil.get("my/chatCustomerInfo/getZtContents",null,object :HttpUtil.RequestListener{
            override fun onSuccess(s: String) {
                val bean=GsonUtils.fromJson(s,CompositionTypeBean::class.java)
                bean?.let {
                    addTag(binding.flexTag,it.data.toMutableList())
                }
            }

            // Failures are ignored, so the carrier row and its custom entry never appear, and
            // generating stops at the carrier toast.
            override fun onError(error: String?) {
            }
        })
    }
    private fun fontNum(){
        HttpUtil.get("my/chatCustomerInfo/getExpectSizes",null,object :HttpUtil.RequestListener{
            override fun onSuccess(s: String) {
                val bean=GsonUtils.fromJson(s,ZtContentsBean::class.java)
                bean?.let {
                    addNum(binding.flexTextNumber,it.data.toMutableList())
                }

            }

            // Same as getType: on failure the word-count row stays empty and generating stops at
            // the first check.
            override fun onError(error: String?) {
            }
        })
    }

    /**
     * The POST sends no parameters, and the response's data field is read as the remaining free
     * count.
     */
    private fun getUserUseCount(){
        HttpUtil.post("my/chatCustomerInfo/getInfoByUserIdIsFree",null,object :HttpUtil.RequestListener{
            override fun onSuccess(s: String) {
                val bean=GsonUtils.fromJson(s,AiCompositionBean::class.java)
                val userInfoData=LoginUtil.getUserInfo()

                // 非会员需有剩余次数才能生成，否则跳转开通会员
                if (userInfoData?.data?.userInfoVO?.isVip!=0){
                    AICompositionDetailActivity.openActivity(
                        this@AICompositionActivity,
                        ztContent,
                        systemContent,
                        infoContent,
                        expectSize
                    )
                }else{
                    // Parsed as (bean?.data ?: 0) > 0. For example, data 2 opens the detail
                    // screen, while data 0 or a missing bean falls to the purchase screen.
                    if(bean?.data?:0>0){
                        AICompositionDetailActivity.openActivity(
                            this@AICompositionActivity,
                            ztContent,
                            systemContent,
                            infoContent,
                            expectSize
                        )
                    }else{
                        BuyVipActivity.openActivity()
                    }
                }
            }

            // Any request failure sends the user to the purchase screen, whatever their membership
            // status.
            override fun onError(error: String?) {
                BuyVipActivity.openActivity()
            }
        })
    }
}
