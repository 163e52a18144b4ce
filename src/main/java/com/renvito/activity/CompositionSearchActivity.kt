/*
 * Shows a keyword search screen whose past keywords are saved as one comma-joined string in
 * SPUtils, under a key chosen from the intent's Type. initData picks that key and, when a
 * GradleTypeBean is passed, fills a spinner with its top-level entries; without one, a search icon
 * is shown instead. Both the search button and a tapped history tag open a result screen. The
 * image-text key opens ImageTextSearchResultActivity with only the keyword; any other key opens
 * CompositionSearchResultActivity with the keyword and the id of the mList entry at index.
 * addHistory appends to the stored string, and addTag re-reads it and rebuilds the tags.
 */
package com.renvito.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.getAppContext
import com.renvito.bean.GradleTypeBean
import com.renvito.bean.GradleTypeData
import com.renvito.bean.Type
import com.renvito.databinding.ActivitySearchBinding
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

/**
 * 功能描述：作文搜索
 */
class CompositionSearchActivity : BaseActivity(), View.OnClickListener {

    private lateinit var  binding:ActivitySearchBinding
    /**
     * Position of the last spinner selection, used to look up mList; it stays 0 until the listener
     * reports a choice.
     */
    private var index=0
    private var searchBean:GradleTypeBean?=null

    /**
     * SPUtils key of the history string; initData replaces it, so image-text and composition
     * searches keep separate histories.
     */
    private var saveKey="compositionhistory"

    /**
     * Spinner labels, filled in the same order as mList, so a spinner position picks the matching
     * entry in both.
     */
    private val titles: MutableList<String> = ArrayList<String>()
    private var mList: List<GradleTypeData> = ArrayList()
    companion object {
        // Passes type and searchBean as extras under "type" and "searchBean", which initData reads
        // back with getSerializableExtra.
        fun openActivity(context: Context,type: Type,searchBean:GradleTypeBean?) {
            var intent = Intent(context, CompositionSearchActivity::class.java)
            intent.putExtra("type",type)
            intent.putExtra("searchBean",searchBean)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun getLayout(): View {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The safe cast leaves type null on a missing or mismatched extra, and then the default
        // history key stays in place.
        val type=intent.getSerializableExtra("type") as? Type
        searchBean=intent.getSerializableExtra("searchBean") as GradleTypeBean?

        if (type != null) {
            when(type){
                Type.IMAGETEXT->{
                    saveKey="imageTexthistory"
                }
                else->{
                    saveKey="compositionhistory"
                }
            }
        }
        titles.clear()
        searchBean?.let {
            binding.spinnerType.visibility= View.VISIBLE
            binding.ivSearch.visibility= View.GONE
            binding.spinnerType.dropDownVerticalOffset = 80

            // Keeps only entries with parentId 0 and orders them by orderNum. For example,
            // orderNum values 3 and 1 end up as 1, then 3.
            mList = it.data.filter {
                it.parentId==0
            }.sortedBy {
                it.orderNum
            }.toMutableList()

            for(i in 0 until mList.size){
                titles.add(mList[i].typeName)
            }
            val adapter = ArrayAdapter(this, R.layout.spinner_item, titles)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerType.adapter = adapter
            // Only records the chosen position; search and tag clicks read it later through index.
            binding.spinnerType.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>,
                                            view: View, position: Int, id: Long) {
                    index=position
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }?: let {
            binding.spinnerType.visibility= View.GONE
            binding.ivSearch.visibility=View.VISIBLE
        }

        setBarTop(binding.llTop)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener(this)
        addTag(binding.flexSearch)

    }

    /**
     * Rebuilds the tags each time the screen starts, so keywords saved before opening a result
     * screen appear on return.
     */
    override fun onStart() {
        super.onStart()
        addTag(binding.flexSearch)
    }

    private fun addTag(flexbox:FlexboxLayout?) {
        flexbox?:let {
            return
        }
        // Clears old tags first, so repeated calls do not stack duplicates.
        flexbox.removeAllViews()
        val data = SPUtils.getInstance().getString(saveKey)
        val titles:MutableList<String> = ArrayList()
        if(!data.isNullOrEmpty()) {
            // Empty pieces are dropped. For example, "ab,,cd" gives the tags ab and cd.
            val split = data.split(",")
            for (i in split.indices) {
                if(split[i].isNotEmpty()){
                    titles.add(split[i])
                }
            }
        }
        for (index in titles.indices) {
            if (!TextUtils.isEmpty(titles[index])) {
                val textView = TextView(getAppContext())
                textView.setTextColor(Color.parseColor("#4E5969"))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.setBackgroundResource(R.drawable.search_history_bg)
                textView.text = titles[index]
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val params = textView.layoutParams as LinearLayout.LayoutParams
                params.setMargins(
                    SizeUtils.dp2px(0f), SizeUtils.dp2px(7f), SizeUtils.dp2px(7f), SizeUtils.dp2px(
                        0f
                    )
                )
                textView.setPadding(
                    SizeUtils.dp2px(6f), SizeUtils.dp2px(3f), SizeUtils.dp2px(6f), SizeUtils.dp2px(
                        3f
                    )
                )

                textView.layoutParams = params
                // Resets every tag to regular green and unselected, opens the result screen, then
                // marks only this tag as selected and bold.
                textView.setOnClickListener {
                    val count = flexbox.childCount
                    for (j in 0 until count) {
                        val tv = flexbox[j]
                        if (tv is TextView) {
                            tv.setTextColor(Color.parseColor("#16B081"))
                            tv.setTypeface(Typeface.DEFAULT);
                            tv.isSelected=false
                        }

                    }
                    if(saveKey=="imageTexthistory"){
                        ImageTextSearchResultActivity.openActivity(
                            getActivity(),
                            textView.text.toString()
                        )
                    }else {
                        CompositionSearchResultActivity.openActivity(
                            this@CompositionSearchActivity,
                            textView.text.toString(), mList[this@CompositionSearchActivity.index].id.toString()
                        )
                    }

                    textView.isSelected = true
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                flexbox.addView(textView)
            }
        }
    }

    override fun onClick(v: View?) {
        if(v?.id==R.id.tv_search) {
            val key=binding.edtKeyword.text.toString()

            // An empty keyword is ignored without a message.
            if(key.isEmpty())return

            // Single-character keywords show a toast ("keyword too short"). For example, "a" stops
            // here and "ab" goes on.
            if(key.length<2){
                ToastUtil.showCenter("关键字太短")
                return
            }
            // History is saved before navigation, so the onStart rebuild on return includes this
            // keyword.
            addHistory(key)

            if(saveKey=="imageTexthistory"){
                ImageTextSearchResultActivity.openActivity(this,key)
            }else{
                CompositionSearchResultActivity.openActivity(this,key, mList[index].id.toString())
            }
        }
    }

    /**
     * Appends the keyword unless it is already among the comma-separated entries. For example,
     * "ab" plus "cd" becomes "ab,cd", and adding "ab" again leaves it unchanged.
     */
    private fun addHistory(keyword: String) {
        val history = SPUtils.getInstance().getString(saveKey)
        if(!history.isNullOrEmpty()) {
            val split = history.split(",")
            val isExist = split.contains(keyword)
            if (!isExist) {
                SPUtils.getInstance().put(saveKey,history + "," + keyword)
            }
        }else{
            // With no stored history, the keyword alone becomes the string, with no leading comma.
            SPUtils.getInstance().put(saveKey,keyword)
        }
    }

}
