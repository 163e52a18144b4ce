/*
 * Shows one item's detail by id, lets the user toggle it as a favourite, and downloads its file
 * into the shared Downloads area. initData reads the id, wires the clicks and calls getData, which
 * fills the cover, title, dataTyped, isTuck and name. The download and favourite requests both
 * build their paths from dataTyped, so they depend on the detail response having arrived. down
 * asks for a download link, downFile fetches it into the app's download directory with progress,
 * and its success callback stores myFile and calls saveFile, which copies the bytes into the
 * public Downloads location.
 */
package com.renvito.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.renvito.R
import com.renvito.base.BaseActivity
import com.renvito.base.appContext
import com.renvito.bean.Commbean
import com.renvito.bean.PptDeatilBean
import com.renvito.bean.PptDownBean
import com.renvito.databinding.ActivityPptDetailBinding
import com.renvito.util.GlideUtil
import com.renvito.util.HttpUtil
import com.renvito.util.ToastUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import java.io.ByteArrayOutputStream
import java.io.File

class PPTDetailActivity:BaseActivity(),View.OnClickListener {
    companion object{
        /**
         * The id goes under the key "id", which initData reads back with a default of 0.
         */
        fun openActivity(context: Context,id:Int){
            val intent=Intent(context,PPTDetailActivity::class.java)
            intent.putExtra("id",id)
            ActivityUtils.startActivity(intent)
        }
    }

    private lateinit var binding:ActivityPptDetailBinding
    /**
     * Item id taken from the intent; it is the last path segment of all three requests.
     */
    private var detailId=0
    /**
     * Favourite state, set from the detail response and then inverted locally after each
     * successful toggle.
     */
    private var isTuck=false
    /**
     * Set only in downFile's success callback and read by saveFile, so saveFile must run after a
     * download finishes.
     */
    private var myFile:File?=null
    private var dataTyped=""
    /**
     * Item name, used as the display or file name of the copy placed in Downloads.
     */
    private var name=""
    override fun getLayout(): View {
        binding=ActivityPptDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        detailId=intent.getIntExtra("id",0)
        setBarTop(binding.title.rlTitle)
        binding.title.tvTitle.text="ppt详情"
        binding.title.ivBack.setOnClickListener { finish() }
        binding.llCollect.setOnClickListener(this)
        binding.tvDown.setOnClickListener(this)
        getData()
    }

    private fun getData(){
        HttpUtil.get("my/goods/$detailId",null,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                // Every field read is null-safe; where gsName or dataTyped is missing, toString()
                // on null stores the text "null".
                val bean=GsonUtils.fromJson(response,PptDeatilBean::class.java)
                GlideUtil.loadImage(bean?.data?.gsCover,binding.ivImage)
                binding.title.tvTitle.text=bean?.data?.gsName.toString()
                dataTyped=bean?.data?.dataTyped.toString()
                // Comparing with true makes a missing flag count as not favourited.
                isTuck=bean?.data?.isTuck == true
                name=bean?.data?.gsName.toString()
                setCollect()
            }
            // Failures are ignored, so the screen keeps its initial title and non-favourite state.
            override fun onError(error: String?) {
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_down->down()
            R.id.ll_collect->collect()
        }
    }

    private fun down(){

        HttpUtil.get("my/down/$dataTyped/$detailId",null,object :HttpUtil.RequestListener {
            override fun onSuccess(response: String) {
                val bean =GsonUtils.fromJson(response,PptDownBean::class.java)
                // Only a 200 response that carries a non-null link starts a download; a 200
                // without a link does nothing, and any other code or a null bean shows the server
                // message.
                if(null != bean && bean.code == 200){
                    val href = bean.data?.gsDownloadHref1
                    if(null != href ){
                        downFile(href)
                    }
                }else {
                    ToastUtil.showCenter(bean?.msg)
                }

            }

            override fun onError(error: String?) {
            }
        })

    }

    private fun downFile(url:String){
        // The dialog stays up for the whole download; the success and error callbacks both dismiss
        // it.
        showDialog("")
       val path= PathUtils.getExternalAppDownloadPath()

        HttpUtil.downFile(url,path,"","down",object :HttpUtil.DownFileListener{
            override fun onSuccess(file: File) {
                dismissDialog()
                myFile=file
                // The copy into shared Downloads happens before the button text changes, so the
                // completed label appears only after saveFile returns.
                saveFile()
                binding.progressBar.visibility=View.GONE
                binding.tvDown.text="下载完成"
            }

            override fun onError(error: String?) {
                dismissDialog()
            }

            override fun progress(progress: Progress) {
                val total=progress.totalSize
                val current=progress.currentSize
                // Both sizes are narrowed to Int for the bar, e.g. totalSize 2,000,000 and
                // currentSize 500,000 give max 2,000,000 and progress 500,000.
                binding.progressBar.max=total.toInt()
                binding.progressBar.progress=current.toInt()
                // The check avoids dividing by zero when the total size is not yet known, showing
                // 0%; with the numbers above it gives 500,000*100/2,000,000 = 25%.
                val percent=if(total>0) current*100/total else 0
                binding.tvDown.text="${percent.toInt()}%"
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels every request on the shared OkGo client, including a running download, and
        // not only this screen's requests.
        OkGo.cancelAll(OkGo.getInstance().okHttpClient)
    }

    private fun collect(){
        HttpUtil.get("my/tuck/${dataTyped}/${detailId}",null,object :HttpUtil.RequestListener{
            override fun onSuccess(response: String) {
                // A null bean yields a null code, which is not 200, so the local state is left
                // unchanged.
                if(GsonUtils.fromJson(response,Commbean::class.java)?.code!=200) return
                // The same request is used to add and to remove; the flag is inverted rather than
                // read from the response.
                isTuck=!isTuck
                setCollect()
            }
            override fun onError(error: String?) {

            }
        })
    }

    private fun setCollect(){
        if(!isTuck){
            binding.tvCollection.text="收藏"
            GlideUtil.loadImage(R.mipmap.icon_no_collection,binding.ivCollect,)
        }else{
            binding.tvCollection.text="取消收藏"
            GlideUtil.loadImage(R.mipmap.icon_collection,binding.ivCollect,)
        }
    }

    /**
     * On Android Q and later a new row is inserted into MediaStore Downloads, with RELATIVE_PATH
     * placing it under Downloads; on older versions a file named by name is created in the public
     * Downloads directory. The downloaded file is then read fully into memory and written to that
     * target.
     */
    fun saveFile(){
        val resolver=appContext.contentResolver
        val contentValues=ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,name)
        // The MIME type comes from the downloaded file's extension, not from the display name.
        val mimeType =myFile?.name?.let { getMimeType(it) }
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE,mimeType.toString())
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,Environment.DIRECTORY_DOWNLOADS)
        // insert can return null, in which case the write below is skipped.
        val uri= if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        }else{
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if(!directory.exists()){
                directory.mkdirs()
            }
            val file=File(directory,name)
            if(!file.exists()){
                file.createNewFile()
            }
            Uri.fromFile(file)
        }
        val input=resolver.openInputStream(Uri.fromFile(myFile))
        val bytes=ByteArrayOutputStream()
        val byte=ByteArray(1024)
        var len:Int
        input!!.use {
            // read returns the byte count or -1 at end, e.g. a 2,500-byte file is copied as 1024,
            // 1024 and 452 bytes.
            while (input.read(byte).also { len=it }!=-1){
                bytes.write(byte,0,len)
            }
        }
        val fileBytes=bytes.toByteArray()
        if(uri!=null){
            resolver.openOutputStream(uri)?.use {
                    out ->
                out.write(fileBytes)
            }
        }
        ToastUtil.showCenter("下载成功")
    }

    fun getMimeType(filename: String): String {
        val extension = filename.substringAfterLast('.', "")
        return when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "pdf" -> "application/pdf"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "txt" -> "text/plain"
            else -> "*/*"
        }
    }

}
