/*
 * Lets the user write a complaint or report of up to 1000 characters, attach up to five gallery
 * images and post it together with a phone number field. Each picked image is uploaded right after
 * it is chosen, and the returned UploadBean goes into imagesIPathBean, whose index is meant to
 * match the image's slot in list. list drives the horizontal image strip and holds local paths
 * plus at most one empty string, which is the cell for adding a new image. Deleting, replacing or
 * failing an upload edits both lists and re-adds the empty cell when there is room; submit only
 * reads URLs that were already uploaded.
 */
package com.renvito.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvito.R
import com.renvito.adapter.UpLoadImageAdapter
import com.renvito.base.BaseActivity
import com.renvito.bean.Commbean
import com.renvito.bean.UploadBean
import com.renvito.databinding.ActivityFeedBackBinding
import com.renvito.interfa.PermissionCallBack
import com.renvito.util.GlideEngine
import com.renvito.util.HttpUtil
import com.renvito.util.SpanUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.model.Progress

class FeedBackActivity : BaseActivity() {
    private var binding: ActivityFeedBackBinding? = null
    /**
     * Cap on cells in list; once five images are picked, the empty add cell is dropped.
     */
    var imageNumber = 5
    var adapter = UpLoadImageAdapter()
    /**
     * Starts with one empty string, the add cell, so the strip shows a single tappable cell before
     * any image is chosen.
     */
    val list: MutableList<String> = mutableListOf("")
    /**
     * Entry i is paired with list[i]; submit numbers the URLs in this list's order.
     */
    val imagesIPathBean: MutableList<UploadBean> = mutableListOf() //上传成功多张图片

    override fun getLayout(): View {
        binding = ActivityFeedBackBinding.inflate(getLayoutInflater())
        return binding!!.getRoot()
    }

    override fun initData() {
        setBarTop(binding!!.title.rlTitle)
        binding?.title?.tvTitle?.text = "举报与投诉"
        binding!!.title.ivBack.setOnClickListener {
            finish()
        }
        // Passes the title text, the "*" marker and a red colour to SpanUtil.
        binding!!.tvFeedbackTitle.text =
            SpanUtil.setColorText(binding!!.tvFeedbackTitle.text.toString(), Color.parseColor("#FF0000"), arrayOf("*"))

        binding?.edtContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The counter shows typed characters against 1000, so 12 characters give "12/1000"; a
            // null Editable falls back to "0/1000".
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    binding?.tvNumber?.text = "${p0.toString().length}/1000"
                } else {
                    binding?.tvNumber?.text = "0" + "/1000"
                }
            }

        })

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.recyImage?.layoutManager = manager
        binding?.recyImage?.adapter = adapter
        // Later code edits list in place and then calls notifyDataSetChanged rather than
        // submitting a new list.
        adapter.submitList(list)
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            selectImage(i)
        }
        // Deleting keeps both lists aligned by index: the path goes, and so does its UploadBean at
        // the same index if that upload has finished.
        adapter.addOnItemChildClickListener(R.id.iv_delete) { baseQuickAdapter, view, i ->
            list.removeAt(i) //移除集合
            if (i < imagesIPathBean.size) {
                imagesIPathBean.removeAt(i) //移除集合

            }
            // Re-adds the empty cell only if none remains and fewer than five cells exist.
            // Deleting one of five images leaves four paths, so "" is appended, while deleting
            // from ["a",""] leaves [""] unchanged.
            var isfull = true
            for (i in 0 until list.size) {
                if (TextUtils.isEmpty(list[i])) {
                    isfull = false
                    //有空格一次不添加
                }
            }
            if (isfull && list.size < imageNumber) {
                list.add("") //集合全部不为空时添加
            }
            baseQuickAdapter.notifyDataSetChanged()
        }



        binding!!.tvSubmit.setOnClickListener {
            submit()
        }
    }

    private fun selectImage(i: Int) {

        // The picker opens only after the permission is granted; a denial does nothing.
        setPermissionDesc("该权限仅用于上传反馈图片")
        requestPermission(object : PermissionCallBack {
            override fun success() {
                PictureSelector.create(this@FeedBackActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(true)
                    .isDirectReturnSingle(true)//单选时，点击后直接返回
                    .isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                            if (result != null && result.size != 0 && result[0] != null) {
                                if (result[0].realPath != null) {

                                    // A non-empty cell means an existing image is being replaced:
                                    // its old UploadBean is dropped and the new upload result is
                                    // inserted back at index i.
                                    if (!TextUtils.isEmpty(list[i])) {
                                        list.set(i, result[0].realPath)
                                        if (i < imagesIPathBean.size) {
                                            imagesIPathBean.removeAt(i) //移除集合

                                        }
                                        uploadMoreImage(result[0].realPath, i)
                                    } else {
                                        //有空格一个一个添加
                                        if (list.size < imageNumber) {
                                            // Tapping the add cell with fewer than five cells
                                            // inserts the path before it, so ["a",""] tapped at 1
                                            // becomes ["a",path,""]. At five cells the add cell
                                            // itself is overwritten, leaving five images and no
                                            // empty cell. In both cases the upload result is
                                            // appended.
                                            list.add(i, result[0].realPath)
                                        } else {
                                            list.set(i, result[0].realPath)
                                        }
                                        //直接调用 没有位置
                                        uploadMoreImage(result[0].realPath, -1)
                                    }

                                    adapter.notifyDataSetChanged()
                                }
                            }

                        }

                        override fun onCancel() {

                        }
                    })
            }

            override fun fail() {

            }
        }, "android.permission.READ_MEDIA_IMAGES")
    }

    /**
     * 上传图片
     */
    fun uploadMoreImage(absolutePath: String, i: Int) {
        // Shows the dialog while the file at absolutePath is posted to common/fbupload; i is the
        // index to insert the result at, or -1 to append it.
        showDialog("")
        HttpUtil.upLoadFile("common/fbupload", absolutePath, object : HttpUtil.UploadFileListener {
            override fun onSuccess(response: String) {
                dismissDialog()
                val uploadBean = GsonUtils.fromJson(response, UploadBean::class.java)
                // If parsing gives null, nothing is stored, even though the path stays in list.
                uploadBean?.let {

                    if (i != -1) {
                        imagesIPathBean.add(i, uploadBean)

                    } else {
                        imagesIPathBean.add(uploadBean)

                    }
                }

            }

            override fun onError(error: String?) {
                ToastUtil.showCenter("上传失败,请重新上传")
                dismissDialog()
                // remove drops only the first entry equal to absolutePath. The empty cell is then
                // restored if the list had reached five images without one.
                list.remove(absolutePath) //未上传的图片移出集合，与已上传的一一对应
                if (!list.contains("")) list.add("")
                adapter.notifyDataSetChanged()
            }

            override fun progress(progress: Progress) {


            }

        })
    }


    private fun submit() {
        val content = binding?.edtContent?.text.toString()
        // Only the content is required; the phone field is sent as typed, even when it is empty.
        if (content.isEmpty()) {
            ToastUtil.showCenter("请输入反馈内容")
            return
        }
        showDialog("")
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        // Uploaded images become attcUrl1, attcUrl2 and so on in imagesIPathBean order, so two
        // uploads give attcUrl1 and attcUrl2.
        for (i in 0 until imagesIPathBean.size) {
            map.put("attcUrl" + (i + 1), imagesIPathBean.get(i).url)
        }
        map["centent"] = binding?.edtContent?.text.toString()
        map["phone"] = binding?.edtPhone?.text.toString()
        HttpUtil.post("my/feedback", map, object : HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                dismissDialog()
                val commbean = GsonUtils.fromJson(response, Commbean::class.java)
                // Success needs both a parsed body and code 200. Any other code, a null parse or a
                // network error shows the failure tip. The page stays open in every case.
                if (commbean != null && commbean.code == 200) {
                    ToastUtil.showCenterTips("提交成功", true)
                } else {
                    ToastUtil.showCenterTips("提交失败", false)
                }


            }

            override fun onError(error: String?) {
                dismissDialog()
                ToastUtil.showCenterTips("提交失败", false)
            }

        })
    }

    companion object {
        /**
         * Starts the page with no extras; initData reads no intent data.
         */
        fun openActivity() {
            ActivityUtils.startActivity(FeedBackActivity::class.java)
        }
    }
}
