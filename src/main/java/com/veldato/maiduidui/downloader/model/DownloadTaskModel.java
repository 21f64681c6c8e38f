/*
 * Holds the state of one episode download: what to fetch, where it is stored, how far it has got
 * and how it appears in the list. Each instance builds its own TransferSpeed bound to itself, and
 * updateProgress asks that object to sample completeSize and refresh its cached speed text. A task
 * can link back to the DownloadVodModel that groups it, while the vod keeps its tasks in a list.
 * Equality rests on episodeId alone, and compareTo orders tasks for display by status, item type,
 * episode number and creation time.
 */
package com.veldato.maiduidui.downloader.model;

import android.text.TextUtils;

/**
 * Mutable bean with plain getters and setters; the speed field is public and created once per
 * instance.
 */
public class DownloadTaskModel implements Comparable<DownloadTaskModel> {

    private String name;                /** 文件名 */
    private String md5;
    /**
     * Total size of the download; TransferSpeed compares completeSize with 98% of it, and
     * DownloadVodModel adds it up across a vod's tasks.
     */
    private long fileSize;
    private String thumbnailUrl;        /** 视频封面路径 */
    private String downloadUrl;
    private int fileType;               /** 文件类型 */
    private String vodId;
    private String vodName;
    /**
     * Sole key for equals and hashCode; a null id matches another null through TextUtils.equals.
     */
    private String episodeId;
    /**
     * Ascending sort key, but only for finished tasks whose item type is 259.
     */
    private int episodeNum;
    private String userUuid;
    private String episodeName;
    /**
     * TransferSpeed reads this on each updateSpeed call and turns the growth since its last sample
     * into a rate.
     */
    private long completeSize;              /** 已下载文件大小 */
    /**
     * Null until set; compareTo then treats the task as not finished, and TransferSpeed.getSpeed
     * shows a rate only while this is running.
     */
    private TaskStatus taskStatus;          /** 任务状态 */
    private String localPath;           	/**存储路径 */
    /**
     * Sort key, oldest first, for every task not ordered by episode number.
     */
    private long createTime;
    private long finishTime;
    private int progress;                   /** 下载进度 */
    private int tsTotalCount;               /** ts的总数 */
    private int tsDownloadedCount;          /** ts任务中已下载到的位置 */
    private int bitrateType;                /** 码率标识 */
    /**
     * Built by the constructor with this task as its model, so it always reads this task's current
     * sizes and status.
     */
    public TransferSpeed speed;            /** 实时速度, 传输速度 */
    private int errorCode;                  /** 错误编码 */
    /**
     * Boxed so it can be null; the getter replaces null with -1 and stores it.
     */
    private Integer isVipSaction;                /** 会员类型，3为年费vip */
    private int isFreeLimit;             /**是否免费限制*/
    private Integer cdnType;                /**CDN类型*/
    private String errorMsg;                /** 错误信息 */
    /**
     * Starts at -1, so an unset type is told apart from 0.
     */
    private int videoType = -1;                 /** 视频类型 */
    private int vodType;                /** vod类型 */
    /**
     * compareTo checks this against 259.
     */
    private int itemType;               /** 条目类别 */
    private boolean isSelected;     /** 是否选中 */
    private int runningTaskCount;    /** 正在执行的任务总数*/
    private String firstEpisodeName; /** 第一集名字*/
    private int totalProgress;      /** 一个vod下全部任务的进度 */
    private DownloadVodModel vodModel;  /** 所属vod */
    private int dotSeq;                 /** 下载序列 */
    private int playProgress;           /** 播放进度 */
    private int duration;               /** 播放时长 */
    private int watermarkStatus = 1;   /** 水印状态 */
    private long startDownloadTime;     /** 开始下载的时间 */
    private long startPoints;
    private String upperRightNumber;    /** 右上角数字*/
    private String lowerRightNumber;    /** 右下角数字*/
    private int locationStart;          /** 下载开始点 */
    private int locationEnd;            /** 下载结束点 */
    private int useBitrateType;         /** 当前使用的码率类型 */

    /**
     * Each task gets its own TransferSpeed, so the sampling state (last size, timestamps,
     * averaging window) is never shared between tasks.
     */
    public DownloadTaskModel() {
        speed = new TransferSpeed(this);
    }

    /**
     * Never returns null: a null field becomes -1 and is kept, so later direct reads of the field,
     * hasYearVipIcon among them, see -1.
     */
    public Integer getIsVipSaction() {
        if (isVipSaction == null) {
            isVipSaction = -1;
        }
        return isVipSaction;
    }

    /**
     * Finished tasks of item type 259 sort by episode number. All other tasks sort by creation
     * time, oldest first. All other tasks, such as the 261 header, come before finished tasks of
     * item type 259.
     */
    @Override
    public int compareTo(DownloadTaskModel another) {

        // Example: a finished task of item type 259 against a running one gives true versus false,
        // so 1 is returned and the finished task sorts after the running one.
        boolean thisByEpisode = sortsByEpisode(this);
        boolean anotherByEpisode = sortsByEpisode(another);
        if (thisByEpisode != anotherByEpisode) {
            return thisByEpisode ? 1 : -1;
        }
        if (thisByEpisode) {
            // Subtraction gives the sign directly; episodes 3 and 7 give -4, so episode 3 comes
            // first.
            return this.episodeNum - another.getEpisodeNum();
        } else {
            // Times are compared rather than subtracted, because a long difference would have to
            // be narrowed to int. Equal times give 0, so a stable sort such as Collections.sort
            // keeps their input order.
            if (this.createTime < another.createTime) {
                return -1;
            } else if (this.createTime == another.createTime) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * A null taskStatus fails the == test, so such a task sorts by creation time.
     */
    private static boolean sortsByEpisode(DownloadTaskModel task) {
        return task.getTaskStatus() == TaskStatus.finished && task.getItemType() == 259;
    }



    @Override
    public boolean equals(Object o) {
        // TextUtils.equals is true when both ids are null or the strings match, so all tasks
        // without an episodeId equal each other. Any argument that is not a task, null included,
        // gives false.
        if(o instanceof DownloadTaskModel){
            return TextUtils.equals(((DownloadTaskModel)o).episodeId,episodeId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null maps to 0, otherwise the String hash is used. This matches equals, so tasks work as
        // HashMap or HashSet keys, but changing episodeId while a task is stored there hides its
        // entry.
        return episodeId == null ? 0 : episodeId.hashCode();
    }

    public int getBitrateType() {
        return bitrateType;
    }

    /**
     * Boxed, so this is null when never set; unboxing the result into an int would then throw.
     */
    public Integer getCdnType() {
        return cdnType;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDotSeq() {
        return dotSeq;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public int getEpisodeNum() {
        return episodeNum;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getFirstEpisodeName() {
        return firstEpisodeName;
    }

    public int getIsFreeLimit() {
        return isFreeLimit;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getLocationEnd() {
        return locationEnd;
    }

    public int getLocationStart() {
        return locationStart;
    }

    public String getLowerRightNumber() {
        return lowerRightNumber;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public int getProgress() {
        return progress;
    }

    public int getRunningTaskCount() {
        return runningTaskCount;
    }

    public long getStartDownloadTime() {
        return startDownloadTime;
    }

    public long getStartPoints() {
        return startPoints;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public int getTsDownloadedCount() {
        return tsDownloadedCount;
    }

    public int getTsTotalCount() {
        return tsTotalCount;
    }

    public String getUpperRightNumber() {
        return upperRightNumber;
    }

    public int getUseBitrateType() {
        return useBitrateType;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVodId() {
        return vodId;
    }

    public DownloadVodModel getVodModel() {
        return vodModel;
    }

    public String getVodName() {
        return vodName;
    }

    public int getVodType() {
        return vodType;
    }

    public int getWatermarkStatus() {
        return watermarkStatus;
    }

    /**
     * The null test must come first because comparing the boxed field with 3 unboxes it. The field
     * is read directly, so a null here stays null rather than becoming -1 as in the getter.
     */
    public boolean hasYearVipIcon() {
        return this.isVipSaction != null && this.isVipSaction == 3 && isFreeLimit == 0;    //会员类型为年费并且非免费限制时显示vip标签
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBitrateType(int bitrateType) {
        this.bitrateType = bitrateType;
    }

    public void setCdnType(Integer cdnType) {
        this.cdnType = cdnType;
    }

    /**
     * Set this before calling updateProgress, which samples the value at call time.
     */
    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDotSeq(int dotSeq) {
        this.dotSeq = dotSeq;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Changes equality and hash code; see hashCode for the effect on hashed collections.
     */
    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    /**
     * Only affects ordering for finished tasks of item type 259.
     */
    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Moves the 98% mark past which TransferSpeed stops averaging and shows only the latest rate.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setFirstEpisodeName(String firstEpisodeName) {
        this.firstEpisodeName = firstEpisodeName;
    }

    public void setIsFreeLimit(int isFreeLimit) {
        this.isFreeLimit = isFreeLimit;
    }

    /**
     * Null is allowed here; the getter later turns it into -1.
     */
    public void setIsVipSaction(Integer isVipSaction) {
        this.isVipSaction = isVipSaction;
    }

    /**
     * Only the value 259 changes how compareTo orders the task.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocationEnd(int locationEnd) {
        this.locationEnd = locationEnd;
    }

    public void setLocationStart(int locationStart) {
        this.locationStart = locationStart;
    }

    public void setLowerRightNumber(String lowerRightNumber) {
        this.lowerRightNumber = lowerRightNumber;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRunningTaskCount(int runningTaskCount) {
        this.runningTaskCount = runningTaskCount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStartDownloadTime(long startDownloadTime) {
        this.startDownloadTime = startDownloadTime;
    }

    public void setStartPoints(long startPoints) {
        this.startPoints = startPoints;
    }

    /**
     * Decides both the sort position (finished with item type 259) and whether speed.getSpeed
     * returns its cached text or 0K/S.
     */
    public void setTaskStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public void setTsDownloadedCount(int tsDownloadedCount) {
        this.tsDownloadedCount = tsDownloadedCount;
    }

    public void setTsTotalCount(int tsTotalCount) {
        this.tsTotalCount = tsTotalCount;
    }

    public void setUpperRightNumber(String upperRightNumber) {
        this.upperRightNumber = upperRightNumber;
    }

    public void setUseBitrateType(int useBitrateType) {
        this.useBitrateType = useBitrateType;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    /**
     * Only stores the link; it does not add this task to the vod's list, which is done with
     * addVodItemToList.
     */
    public void setVodModel(DownloadVodModel vodModel) {
        this.vodModel = vodModel;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setWatermarkStatus(int watermarkStatus) {
        this.watermarkStatus = watermarkStatus;
    }

    @Override
    public String toString() {
        // Prints all fields. speed and vodModel use the default Object.toString, since neither
        // class overrides it, so printing a task never walks into its vod's task list.
        // isVipSaction is read directly, so an unset value prints as null.
        return "DownloadTaskModel{" +
                "name='" + name + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileSize=" + fileSize +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileType=" + fileType +
                ", vodId='" + vodId + '\'' +
                ", vodName='" + vodName + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", episodeNum=" + episodeNum +
                ", userUuid='" + userUuid + '\'' +
                ", episodeName='" + episodeName + '\'' +
                ", completeSize=" + completeSize +
                ", taskStatus=" + taskStatus +
                ", localPath='" + localPath + '\'' +
                ", createTime=" + createTime +
                ", finishTime=" + finishTime +
                ", progress=" + progress +
                ", tsTotalCount=" + tsTotalCount +
                ", tsDownloadedCount=" + tsDownloadedCount +
                ", bitrateType=" + bitrateType +
                ", speed=" + speed +
                ", errorCode=" + errorCode +
                ", isVipSaction=" + isVipSaction +
                ", isFreeLimit=" + isFreeLimit +
                ", cdnType=" + cdnType +
                ", errorMsg='" + errorMsg + '\'' +
                ", videoType=" + videoType +
                ", vodType=" + vodType +
                ", itemType=" + itemType +
                ", isSelected=" + isSelected +
                ", runningTaskCount=" + runningTaskCount +
                ", firstEpisodeName='" + firstEpisodeName + '\'' +
                ", totalProgress=" + totalProgress +
                ", vodModel=" + vodModel +
                ", dotSeq=" + dotSeq +
                ", playProgress=" + playProgress +
                ", duration=" + duration +
                ", watermarkStatus=" + watermarkStatus +
                ", startDownloadTime=" + startDownloadTime +
                ", startPoints=" + startPoints +
                ", upperRightNumber='" + upperRightNumber + '\'' +
                ", lowerRightNumber='" + lowerRightNumber + '\'' +
                ", locationStart=" + locationStart +
                ", locationEnd=" + locationEnd +
                ", useBitrateType=" + useBitrateType +
                '}';
    }

    /**
     * Call this after setCompleteSize so the new size is sampled. Calls less than 800 ms apart
     * leave the speed text unchanged, unless the last recorded size is still 0.
     */
    public void updateProgress() {
        this.speed.updateSpeed();
    }
}
