/*
 * Scans a download directory for large .mp4 files that have no running or finished download
 * record. For each file it looks up the episode and its collection through the repository, then
 * stores a finished download for every match. run() drives the flow: listMp4Files filters the
 * files and createItems turns them into FixBugCacheBean items. resolveItems is then called in a
 * loop, and every call uses one unit of the shared retryCount. saveFinishedTask writes the
 * database row before registering the task with DownloadTaskManager, and postResult reports the
 * outcome on the main thread.
 */
package app.download4

import android.text.TextUtils
import app.common.EpisodeDownloadHelper
import app.common2.ThreadPoolManager
import app.db.DatabaseManager
import app.download3.DownloadTaskManager
import app.repository.VodEpisodeRepository
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.db.entity.DownloadFinishBean
import com.veldato.maiduidui.downloader.model.DownloadModelConverter
import com.veldato.maiduidui.downloader.model.TaskStatus
import com.veldato.maiduidui.http.params.GetSimpleSactionParam
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import java.io.File
import java.io.FileFilter

class FixBugDownloader(val downloadPath: String?, var listener: ResultListener?): Runnable {

    /**
     * Counts lookup attempts across all items, not per item. resolveItems checks it before
     * incrementing, so calls with values 0 through 30 proceed and at most 31 attempts run.
     */
    private var retryCount: Int = 0
    private val tag = FixBugDownloader::class.java.simpleName
    private val apiClient = VodEpisodeRepository()
    private val vodGroups = arrayListOf<VodEpisodeListInfo>()
    /**
     * Holds the same list that run() mutates, so the listener sees each item's final vodUuid and
     * isReady. It stays null when run() stops early with code 1 or 2.
     */
    private var pendingItems: ArrayList<FixBugCacheBean>? = null

    private var maxRetries = 30  // 最多重试次数
    private var fixedCount = 0
    /**
     * Counts files that passed the size and suffix filter, including ones createItems later skips
     * because they already have database rows.
     */
    private var totalFiles = 0;

    interface ResultListener {
        fun onFinished(
            code: Int, // 1 目录无效，2 没有需要修复的文件，4 修复失败，5 修复完成
            count: Int, // 成功的数量
            total: Int, // 共找到的文件数
            pendingItems: ArrayList<FixBugCacheBean>?
        )
    }

    /**
     * A null vodUuid means not yet matched. isReady is true only when saveFinishedTask returned
     * true.
     */
    data class FixBugCacheBean(
        val uuid: String,
        var vodUuid: String?,
        val mp4File: File,
        var isReady: Boolean,
    )

    data class VodEpisodeListInfo(
        val vodUuid: String,
        val vodInfo: VideoContentModel,
        val list: List<VideoEpisode>
    ) {
        fun findEpisode(uuid: String): VideoEpisode? {
            // TextUtils.equals also treats two nulls as equal.
            return list.firstOrNull { TextUtils.equals(uuid, it.uuid) }
        }
    }

    override fun run() {
        val files = listMp4Files()
        if (files == null) {
            postResult(1)
            return
        }
        totalFiles = files.size
        // Code 2 covers both an empty directory listing and files that are all already recorded.
        val items: ArrayList<FixBugCacheBean> = createItems(files!!)
        if (items.isEmpty()) {
            postResult(2)
            return
        }

        this.pendingItems = items
        // The loop stops when resolveItems returns false (budget spent or nothing unmatched) or
        // hasPendingItems turns false. The 150 ms pause spaces out successive network attempts.
        do {
            val succ = resolveItems(items)
            Thread.sleep(150)
        } while (succ && hasPendingItems(items))

        // A partial result still reports 5. For example, with 3 items, 1 fixed and 2 unmatched
        // after 31 attempts, the result is 5 with count 1. If every item matched but every save
        // failed, nothing is pending and the result is 5 with count 0.
        if (hasPendingItems(items) && fixedCount <= 0) {
            postResult(4, -1)
        } else {
            postResult(5, fixedCount)
        }
    }

    fun hasPendingItems(items: ArrayList<FixBugCacheBean>) : Boolean {
        // Once the budget is spent this returns false even with unmatched items left, which ends
        // the loop in run().
        if (retryCount > maxRetries) {
            return false
        }
        return items.find { it.vodUuid == null } != null
    }

    fun saveFinishedTask(bugItem: FixBugCacheBean, vodModel: VodEpisodeListInfo): Boolean {
        val vodUuid = vodModel.vodUuid
        val vodName = vodModel.vodInfo.name
        val vodCover = vodModel.vodInfo.coverImage
        val vodInfo = vodModel.vodInfo

        val mVideoInfo = VideoInfo()
        mVideoInfo.multiRateOpen = vodInfo.multiRateOpen
        mVideoInfo.initBitrateData(
            vodInfo.totalRateSetting,
            vodInfo.rateSetting,
            vodInfo.vipRateSetting,
            vodInfo.notLoginRateSetting,
            vodInfo.yearCardVipRateSetting,
            vodInfo.rateSettingVoList
        )
        val list: List<MddBitrateModel> = mVideoInfo.getBitrateModels()
        // presetBitrate stays -1 when there are no bitrate models or no default model.
        // resolveUseType then returns 1 unless some model has type -1.
        var presetBitrate = -1
        if (list.isNotEmpty()) {
            presetBitrate = mVideoInfo.getDefaultBitrateModel(MddApplication.getApp())?.type ?: -1
        }

        // 找到单集信息
        val episode = vodModel.findEpisode(bugItem.uuid) ?: return false;

        // 构建下载model
        val downloadModel = EpisodeDownloadHelper.buildDownloadModel(
            vodUuid,
            vodName,
            vodCover,
            presetBitrate,
            episode,
            resolveUseType(presetBitrate, list),
            vodModel.vodInfo.vodType
        )
        val task = DownloadModelConverter.createDownloadTaskModel(downloadModel, downloadPath)
        val dbBean = DownloadModelConverter.ConvervtDownloadTaskModel2FinishDbBean(task)
        // The row is stored already marked finished, so no download is started for it.
        dbBean.taskStatus = TaskStatus.finished.code
        try {
            // If the insert fails, the task is not added to DownloadTaskManager, so the database and
            // the manager stay consistent.
            DatabaseManager.getDownloadFinishDao().insert(dbBean)
        } catch (e: Exception) {
            return false
        }
        task.taskStatus = TaskStatus.finished
        DownloadTaskManager.getInstance().addTask(task)
        return true
    }

    fun createItems(mp4Files: Array<File>) : ArrayList<FixBugCacheBean> {
        var items = arrayListOf<FixBugCacheBean>();
        for(file in mp4Files){
            val str = file.name
            if (TextUtils.isEmpty(str)) {
                continue
            }

            // The uuid is the file name with ".mp4" removed, for example "abc.mp4" becomes "abc".
            val singleUuid: String = str.replace(".mp4", "")

            // create item
            val item = FixBugCacheBean(singleUuid, null, file, false)

            // check db
            val dbRunningData = DatabaseManager.getDownloadRunningDao()
                .getByEpisodeId(item.uuid)
            // Files already tracked as running or finished are skipped, so a second run does not
            // add duplicate records.
            if (dbRunningData != null) {
                continue
            }
            val dbFinishedData: DownloadFinishBean? = DatabaseManager.getDownloadFinishDao()
                .getByEpisodeId(item.uuid)
            if (dbFinishedData != null) {
                continue
            }

            items.add(item)
        }
        return items
    }

    fun listMp4Files(): Array<File>? {
        // null leads to result code 1. java.io also returns null from listFiles when the directory
        // cannot be read.
        if(downloadPath == null){
            return null
        }

        val downloadDir = File(downloadPath)
        if (!downloadDir.isDirectory) {
            return null
        }

        val mp4Files = downloadDir.listFiles(FileFilter { pathname ->
            if (pathname == null) {
                return@FileFilter false
            }

            if(!pathname.isFile) {
                return@FileFilter false
            }

            if(TextUtils.isEmpty(pathname.toString())) {
                return@FileFilter false
            }

            val fileSize = pathname.length()
            // Integer division gives whole MiB. A file of 52,428,799 bytes yields 49 and is
            // dropped, while one of exactly 52,428,800 bytes yields 50 and is kept.
            if (fileSize / (1024 * 1024) < 50) {
                return@FileFilter false
            }

            // The suffix check is case-sensitive, so ".MP4" files are not listed.
            pathname.toString().endsWith(".mp4")
        })

        return mp4Files
    }

    private fun resolveUseType(currentBitrateType: Int, bitrateModelList: List<MddBitrateModel>): Int {
        if (bitrateModelList != null && bitrateModelList.size > 0) {
            for (item in bitrateModelList) {
                // The first model whose type equals the current bitrate decides. If none matches,
                // the method falls through to 1.
                if (currentBitrateType == item.type) {
                    return item.useType
                }
            }
        }
        return 1
    }


    // return: false 表示超过重试次数或没有待处理项
    fun resolveItems(items: ArrayList<FixBugCacheBean>) : Boolean {
        if (retryCount > maxRetries) {
            return false
        }

        // pick first
        val item = items.find { it.vodUuid == null } ?: return false
        // Moving the picked item to the end rotates through unmatched items. For example, [A, B,
        // C] with a failed lookup for A becomes [B, C, A], so the next call tries B.
        items.remove(item)
        items.add(item)

        // The increment happens before any network call, so failed lookups also use up the budget.
        retryCount++

        // 根据 uuid 找到合集id
        val uuidResp = apiClient.getSimpleSaction(GetSimpleSactionParam(item.uuid)) ?: return true

        val vodUuid = uuidResp.data?.vodUuid ?: return true

        // 根据合集id，找到合集信息
        val vodInfoResp = apiClient.getVodInfo(GetVodInfoParam(vodUuid)) ?: return true
        if (vodInfoResp.data == null) {
            return true
        }

        // 根据合集id，找到整个分集信息
        val vodEpisodeListParam = GetVodEpisodeListParam()
        vodEpisodeListParam.vodUuid = vodUuid
        val episodeListResp = apiClient.getVodEpisodeList(vodEpisodeListParam) ?: return true

        val vodInfo = vodInfoResp.data ?: return true
        val vodEpisodes = episodeListResp.data ?: return true
        val vodModel = VodEpisodeListInfo(vodUuid, vodInfo, vodEpisodes)
        vodGroups.add(vodModel);

        // One collection fetch can match several pending items, not only the picked one. A matched
        // item gets its vodUuid even when the save fails, so it is never looked up again.
        for(episode in vodEpisodes){
            for(bug in items){
                if (bug.vodUuid == null && TextUtils.equals(bug.uuid, episode.uuid)) {
                    bug.vodUuid = vodUuid
                    bug.isReady = saveFinishedTask(bug, vodModel)
                    if (bug.isReady) {
                        fixedCount++
                    }
                }
            }
        }

        return true
    }

    private fun postResult(resultCode: Int, count: Int = 0){
        // The listener and pendingItems are read on the main thread when the posted block runs.
        ThreadPoolManager.getInstance().postToMain {
            this.listener?.let {
                it.onFinished(resultCode, count, totalFiles, pendingItems)
            }
        }
    }
}
