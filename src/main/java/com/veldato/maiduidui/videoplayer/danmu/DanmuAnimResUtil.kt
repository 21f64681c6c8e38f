package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.text.TextUtils
import android.util.Size
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.runtime.AppRuntime
import app.common2.FileUtil
import app.util5.JsonUtils2
import app.util5.DigestUtils
import app.util5.SvgaImageCache
import app.util5.IoExecutor
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel
import com.veldato.maiduidui.videoplayer.bean.DanmuPatternCodeResult
import okhttp3.Request
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import pl.droidsonroids.gif.GifDrawable
import util.ProxyConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern

class DanmuAnimResUtil {
    companion object {
        private val TAG = DanmuAnimResUtil::class.java.simpleName
        /**
         * Two '$', then one or more ASCII letters or digits, then two '$'.
         */
        private val PATTERN = "\\$\\$[a-zA-Z0-9]+\\$\\$"
        fun getDanmuDirPath(context: Context?):File?{
            return SvgaImageCache.getDanmuDirPath(context)
        }
        private val instance:Lazy<DanmuAnimResUtil> = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            DanmuAnimResUtil()
        }
        fun getInstance(): DanmuAnimResUtil {
            return instance.value
        }
        @JvmStatic
        fun parsePattern(inputText:String?):DanmuPatternCodeResult{
            val danmuPatternItemArr = DanmuPatternCodeResult()
            if(inputText == null)return danmuPatternItemArr
            if (TextUtils.isEmpty(inputText)){
                return danmuPatternItemArr
            }

            val list = ArrayList<DanmuPatternCodeResult.PatternItemBean>()
            val p = Pattern.compile(PATTERN)
            val matcher = p.matcher(inputText)
            var lastIndex = 0
            var hasMatch = false
            while (matcher.find()){
                val patternItemBean = DanmuPatternCodeResult.PatternItemBean()
                val source = matcher.group()
                // Drops the two leading and two trailing '$'. PATTERN needs at least one letter or
                // digit, so content is never empty.
                val content = source.substring(2,source.length-2)
                val start =  matcher.start()
                val end = matcher.end()

                patternItemBean.isMatch = true
                patternItemBean.start = start
                patternItemBean.end = end
                patternItemBean.source = source
                patternItemBean.content = content

                // Text between two matches becomes a non-matching segment. Adjacent matches
                // produce no empty segment.
                if(start > lastIndex){
                    val patternItemBeanA = DanmuPatternCodeResult.PatternItemBean()
                    patternItemBeanA.isMatch = false
                    patternItemBeanA.start = lastIndex
                    patternItemBeanA.end = start

                    val text = inputText.substring(lastIndex,start)
                    patternItemBeanA.content = text
                    patternItemBeanA.source = text
                    list.add(patternItemBeanA)

                }

                list.add(patternItemBean)
                lastIndex = end
                hasMatch = true
            }
            // Text after the last match is added here. With no match at all, the whole input
            // becomes one non-matching segment starting at 0.
            if(lastIndex < inputText.length){
                val patternItemBeanA = DanmuPatternCodeResult.PatternItemBean()
                patternItemBeanA.isMatch = false
                patternItemBeanA.start = lastIndex
                patternItemBeanA.end = inputText.length

                val text = inputText.substring(lastIndex)
                patternItemBeanA.content = text
                patternItemBeanA.source = text
                list.add(patternItemBeanA)
            }
            danmuPatternItemArr.items = list
            danmuPatternItemArr.isMatch = hasMatch
            return danmuPatternItemArr
        }

    }
    private val simpleName = DanmuAnimResUtil::class.java.simpleName;
    private var downloadCount = 0
    private val resultLiveData = MutableLiveData<LoadEvent>()
    private var cachedModels:ArrayList<DanmuAnimCacheModel>? =null
    private val cacheFileName = "DANMU_ANIM_CACHE_CONFIG.tem"
    val liveData:LiveData<LoadEvent> = resultLiveData

    sealed class LoadEvent {
        data class Success(val item:DanmuAnimCacheModel):LoadEvent()
        data class Error(val item:DanmuAnimConfigModel):LoadEvent()
        data class Finish(val items:ArrayList<DanmuAnimCacheModel>):LoadEvent()
    }
    /**
     * Routes each event to an overridable hook that does nothing by default, so subclasses
     * override only the hooks they need.
     */
    abstract class LoadDanmuResListener : Observer<LoadEvent> {
        override fun onChanged(t: LoadEvent?) {
            if (t == null) return
            if (t is LoadEvent.Success) {
                loadItemSuccess(t.item)
            } else if (t is LoadEvent.Error) {
                loadItemError(t.item)
            } else if (t is LoadEvent.Finish) {
                loadFinish(t.items)
            }
        }
        open fun loadFinish(fileCacheArr:ArrayList<DanmuAnimCacheModel>){}
        open fun loadItemSuccess(item:DanmuAnimCacheModel){}
        open fun loadItemError(item:DanmuAnimConfigModel){}
    }
    fun load(danmuAminConfig:ArrayList<DanmuAnimConfigModel>,lifecycleOwner:LifecycleOwner,observer:Observer<LoadEvent>){
        // The LiveData is shared by every load call and keeps its last value, so an observer
        // attached here first receives whatever event was posted most recently, possibly from an
        // earlier load. It is registered before the empty check so that the immediate Finish still
        // reaches it.
        liveData.observe(lifecycleOwner,observer)
        if (danmuAminConfig.isEmpty()){
            resultLiveData.postValue(LoadEvent.Finish(ArrayList()))
            return
        }

        IoExecutor.getInstance().executeSingle{
            System.currentTimeMillis()
            // The list is read from disk once, on the first load, and kept in memory after that.
            if(cachedModels == null){
                cachedModels = loadModels()
            }

            var isAddModel = false
            var isUpdateModel = false
            val resultArr:ArrayList<DanmuAnimCacheModel> = ArrayList()
            for ( item in danmuAminConfig){
                val cacheModel = findModel(item.uuid)

                val isSameContent = cacheModel?.isSameContent(item)?:false;
                // A cached entry whose content no longer matches is dropped together with its
                // file, and isAddModel forces the list to be saved again.
                if(cacheModel != null && !isSameContent){
                    //去删除模型
                    cacheModel.clear()
                    removeModel(item.uuid)
                    isAddModel = true
                }
                val cacheFile = resolveEmojiFile(item)

                if(cacheFile == null){
                    // postValue keeps only the latest pending value until the main thread runs, so
                    // rapid Success and Error events can be merged and an observer may miss some
                    // of them. Only the final Finish is certain to arrive last.
                    resultLiveData.postValue(LoadEvent.Error(item))
                }else {

                    val itemSize:Size = if(cacheModel != null && cacheModel.hasSize()){
                        Size(cacheModel.getIntrinsicWidth(),cacheModel.getIntrinsicHeight())
                    }else{
                        //缓存目录下面没有找到，去读取原始尺寸
                        val emojiImageUrl = item.emojiImageUrl
                        val size = readSize(emojiImageUrl, cacheFile)
                        // An existing entry that lacked a size gets one here, which is why the
                        // cache file must be saved even when nothing was added.
                        if(cacheModel != null){
                            cacheModel.intrinsicWidth = size.width
                            cacheModel.intrinsicHeight = size.height
                            isUpdateModel = true;
                        }
                        size
                    }


                    val newCacheModel = DanmuAnimCacheModel()
                    newCacheModel.copy(item)
                    newCacheModel.cacheFile = cacheFile.toString()
                    newCacheModel.intrinsicWidth = itemSize.width
                    newCacheModel.intrinsicHeight = itemSize.height



                    if(cacheModel == null){
                        isAddModel = true
                    }
                    // Only new or replaced models go into the cache list
                    if(cacheModel == null || !isSameContent){
                        cachedModels?.add(newCacheModel)
                    }
                    resultArr.add(newCacheModel)



                    resultLiveData.postValue(LoadEvent.Success(newCacheModel))
                }
            }
            if(isAddModel || isUpdateModel){//如果有数据新增或者修改，则重新保存
                saveModels(cachedModels)
            }
            System.currentTimeMillis()
            // Finish lists only the items whose file was resolved. Items that failed appear only
            // as Error events.
            resultLiveData.postValue(LoadEvent.Finish(resultArr))
        }
    }
    fun clearCache(context: Context?){
        IoExecutor.getInstance()
        val danmuDir = getDanmuDirPath(context)
        danmuDir?.let {
            // Clears the directory contents, then saves an empty list so the index no longer names
            // deleted files. The directory is cleared on the caller's thread; the list is emptied
            // and saved on the IO executor.
            FileUtil.deleteRecursive(it.toString(), false)
        }
        IoExecutor.getInstance().executeSingle{
            cachedModels?.clear()
            saveModels(cachedModels)
        }
    }
    private fun downloadFile(url:String,targetFile:File):Boolean{

        val client = SvgaImageCache.getInstance().getClient()

        val req: Request = Request.Builder().url(url).get().build()

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        val buffer = ByteArray(2048)
        try {
            val res = client.newCall(req).execute()
            // Both 200 and 206 count as success. Any other status, a missing body, or an
            // IOException returns false.
            if (res.code != 200 && res.code != 206) {
                res.close()
                return false
            }

            res.body?.contentLength()
            inputStream = res.body?.byteStream()
            if (inputStream != null) {
                outputStream = FileOutputStream(targetFile)
                var readCount = -1
                while (inputStream.read(buffer).also { readCount = it } != -1) {
                    outputStream.write(buffer, 0, readCount)
                }
                outputStream.flush()
                return true
            }
            return false
        } catch (e: IOException) {
            targetFile.delete()
            return false
        } finally {
            // The streams are closed in this block on every path, and errors from closing are
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                }
            }
        }
    }
    /**
     * 如果没有找到,则为空
     */
    fun findModel(uuid: Int):DanmuAnimCacheModel?{
        // Returns the first entry with this uuid. The result is null when the list has not been
        // loaded yet or is empty.
        if(cachedModels.isNullOrEmpty()){
            return null
        }
        for (item in cachedModels?:ArrayList<DanmuAnimCacheModel>()){
            if(item.uuid == uuid){
                return item
            }
        }
        return null
    }

    /**
     * 从缓存文件中读取所有的缓存信息
     */
    private fun loadModels(): ArrayList<DanmuAnimCacheModel> {
        val list = ArrayList<DanmuAnimCacheModel>()
        val context = AppRuntime.getInstance().context
                ?: return list
        val danmuDir = SvgaImageCache.getDanmuDir(context)
                ?: return list

        val cacheConfig = File(danmuDir,cacheFileName)
        if(!cacheConfig.exists() || !cacheConfig.isFile){
            return list
        }
        if(cacheConfig.length() <= 0){
            return list
        }
        var bufferedSource: BufferedSource? = null
        try {
            bufferedSource = cacheConfig.source().buffer()
            // Reads one JSON object per line, the format written by saveModels, and stops after
            // 1024 lines. Blank or unparseable lines are skipped, and an IOException keeps the
            // entries parsed so far.
            for (i in 0 until 1024){
                val readUtf8Line = bufferedSource.readUtf8Line()
                        ?: break
                if(!TextUtils.isEmpty(readUtf8Line)){
                    val danmuItem = JsonUtils2.fromJson3<DanmuAnimCacheModel?>(DanmuAnimCacheModel::class.java, readUtf8Line)
                    if(danmuItem != null){
                        list.add(danmuItem)
                    }
                }
            }
        }catch (e:IOException){
        }finally {
            try {
                bufferedSource?.close()
            } catch (e: IOException) {
            }
        }

        return list
    }

    /**
     * source 读取尺寸，如果是GIF，则用GIF读取，如果是其他，则进行判断；
     * url 图片的路径，如果为GIF则校验后缀
     */
    private fun readSize(url: String, source: File):Size{
        try {
            // GIF detection depends on the URL, not on the file content. Other images are measured
            // as [width, height].
            return if (SvgaImageCache.isGifUrl(url)) {
                val gifDrawable = GifDrawable(source)

                val gifSize = Size(gifDrawable.intrinsicWidth,gifDrawable.intrinsicHeight)
                gifDrawable.recycle()
                gifSize
            }else {
                val size = SvgaImageCache.getImageSize(source.toString())
                Size(size[0],size[1])
            }
        }catch (e:Exception){
            // Any failure to read the image reports a size of 0x0 instead of throwing.
            return Size(0,0)
        }
    }

    /**
     * 删除模型,同时删除缓存的数据
     */
    private fun removeModel(uuid: Int):Boolean {
        if(cachedModels.isNullOrEmpty()){
            return false
        }
        var delItem:DanmuAnimCacheModel? = null
        for (item in cachedModels?:ArrayList<DanmuAnimCacheModel>()){
            if(item.uuid == uuid){
                delItem = item
                break
            }
        }
        if(delItem == null){
            return false
        }
        cachedModels?.remove(delItem)
        if(!TextUtils.isEmpty(delItem?.cacheFile)){
            val cacheFile = File(delItem?.cacheFile)
            // The entry is removed and true is returned even if the file cannot be deleted.
            if(cacheFile.isFile && cacheFile.exists()){
                cacheFile.delete()
            }
        }
        return true
    }

    /**
     * 保存到缓存文件
     */
    private fun saveModels(cachedModels: ArrayList<DanmuAnimCacheModel>?):Boolean {
        val context = AppRuntime.getInstance().context
                ?: return false

        val danmuDir = SvgaImageCache.getDanmuDir(context)
                ?: return false
        val cacheConfig = File(danmuDir,cacheFileName)
        var bufferedSink: BufferedSink? = null
        try {
            if(!cacheConfig.exists()) cacheConfig.createNewFile()
            // sink() truncates the file, so the whole list is rewritten each time. A null list
            // leaves an empty file.
            bufferedSink = cacheConfig.sink().buffer()
            for ( item in cachedModels?:ArrayList<DanmuAnimCacheModel>()){
                val json = JsonUtils2.toJson4(item);
                bufferedSink.writeUtf8(json)
                bufferedSink.writeUtf8("\n")
            }
            bufferedSink.flush()
        }catch (e:IOException){
        }finally {
            try {
                bufferedSink?.close()
            } catch (e: IOException) {
            }
        }
        // Returns true even when writing failed. It returns false only when there is no context or
        // cache directory.
        return true
    }

    private fun resolveEmojiFile(model: DanmuAnimConfigModel):File?{
        val emojiImageUrl = model.emojiImageUrl?:return null
        // Only URLs beginning with "http" are fetched, which covers both http and https. Any other
        // value yields no file.
        if(TextUtils.isEmpty(emojiImageUrl) || !emojiImageUrl.startsWith("http")){//判断网上上缓存
            return null
        }
        val context = AppRuntime.getInstance().context
                ?: return null
        val danmuDir = SvgaImageCache.getDanmuDir(context)
                ?: return null
        val md5 = DigestUtils.md5(emojiImageUrl)
        val suffix = ProxyConfig.getFileExtension(emojiImageUrl)
        val cacheFile:File = if (!TextUtils.isEmpty(suffix)){
            File(danmuDir, "$md5.$suffix")
        }else{
            File(danmuDir, md5)
        }
        // An existing non-empty file is reused without any network call. The name is the md5 of
        // the URL plus its extension, so the same URL always maps to the same file.
        if(!cacheFile.exists() || cacheFile.length() == 0L){
            val download = downloadFile(emojiImageUrl, cacheFile)
            if (download)downloadCount++
            if (!download){
                return null
            }

        }
        return cacheFile
    }

    fun sampleConfigs():ArrayList<DanmuAnimConfigModel>{
        val configs:ArrayList<DanmuAnimConfigModel> = ArrayList()
        run {
            val item = DanmuAnimConfigModel()
            item.uuid = 1
            item.emojiText = "哈哈哈11"
            item.emojiImageType = 1
            item.emojiImageUrl = "http://203.0.113.23/ffmpeg/out.gif"
            // The code follows the $$...$$ form, so it matches PATTERN.
            item.identificationCode = "\$\$666\$\$"
            configs.add(item)
        }
        run {
                val item = DanmuAnimConfigModel()
                item.uuid = 2
                item.emojiText = "\u56af\u56af\u56af"
                item.emojiImageType = 0
                item.emojiImageUrl = "http://203.0.113.23/img/WechatIMG740.jpg"
                item.identificationCode = "\$\$777\$\$"
                configs.add(item)
        }

        run {
            val item = DanmuAnimConfigModel()
            item.uuid = 3
            item.emojiText = "火火火"
            item.emojiImageType = 0
            item.emojiImageUrl = "http://203.0.113.23/img/WechatIMG28895.png"
            item.identificationCode = "\$\$888\$\$"
            configs.add(item)
        }
        return configs
    }



}
