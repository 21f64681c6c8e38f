/*
 * Carries the state of one download task: source URL, target path, sizes, progress, speed, timing,
 * state and error code. Every field has a plain setter and getter that store and return values
 * unchanged. No field is computed from another, so the caller keeps sizes, progress and timing
 * consistent. Identity rests on taskId alone, and equals and hashCode both use it, so two objects
 * with the same id count as one task in hash-based collections.
 */
package com.ksyun.pp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class TaskInfo {

    //ERROR TYPE
    public static final int STATUS_CODE_A = 54150;
    /**
     * With STATUS_CODE_A, the codes 54150–54153 form one consecutive run; the others fall in
     * 54101–54109, 54201–54209, and the single values 54400 and 54000. errorCode is a plain int,
     * so it is not limited to these.
     */
    public static final int STATUS_CODE_B = 54151;
    public static final int STATUS_CODE_C = 54152;
    public static final int STATUS_CODE_D = 54153;


    public static final int STATUS_CODE_E = 54101;
    public static final int STATUS_CODE_F = 54102;
    public static final int STATUS_CODE_G = 54103;
    public static final int STATUS_CODE_H = 54104;
    public static final int STATUS_CODE_I = 54105;
    public static final int STATUS_CODE_J = 54106;
    public static final int STATUS_CODE_K = 54107;
    public static final int STATUS_CODE_L = 54108;
    public static final int STATUS_CODE_M = 54109;
    public static final int STATUS_CODE_N = 54201;
    public static final int STATUS_CODE_O = 54202;
    public static final int STATUS_CODE_P = 54203;
    public static final int STATUS_CODE_Q = 54204;
    public static final int STATUS_CODE_R = 54205;
    public static final int STATUS_CODE_S = 54206;
    public static final int STATUS_CODE_T = 54207;
    public static final int STATUS_CODE_U = 54208;
    public static final int STATUS_CODE_V = 54209;
    public static final int STATUS_CODE_W = 54400;
    public static final int STATUS_CODE_X = 54000;


    /**
     * States run from 1 to 7. An unset state field is 0, which matches none of them until setState
     * is called.
     */
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_CANCELED = 6;
    public static final int STATE_UNKNOWN = 7;


    /**
     * A source-only marker with no members; no field or parameter in this class uses it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskStatus2 {
    }

    /**
     * The only field used by equals and hashCode.
     */
    public long taskId;
    public String fileName;        // 文件名
    public String url;             // 源URL
    public String savePath;        // 目标路径
    public long totalSize;        // 总大小
    /**
     * Stored independently of totalSize and progressPercent; nothing here derives one from the
     * others or clamps downloadedSize to totalSize.
     */
    public long downloadedSize;   // 已下载大小
    /**
     * Not computed: with totalSize 1000 and downloadedSize 250, this stays 0.0 until
     * setProgressPercent(25f) or another value is stored.
     */
    public float progressPercent;  // 下载进度
    public long receivedBytes;    // 已接收字节
    public float speed;            // 下载速度
    public String etag;
    public String mimeType;        // MIME类型
    public long startTime;        // 开始时间
    public long endTime;          // 结束时间
    /**
     * Stored as given rather than computed as endTime - startTime.
     */
    public long duration;         // 下载耗时
    public int priority;           // 优先级
    public String extra;           // 扩展字段
    /**
     * Expected to hold one of the STATE_* values, but setState accepts any int.
     */
    public int state;         // 任务状态
    public int errorCode;          // 错误码
    public String tag;

    // Constructors
    public TaskInfo() {
    }

    /**
     * @param taskId 任务id
     */
    public TaskInfo(long taskId) {
        // Only the id is set; numeric fields start at 0 and reference fields at null.
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setProgressPercent(float progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReceivedBytes(long receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    public void setState(int state) {
        this.state = state;
    }

    // Getters and Setters

    public void setTaskId(long taskId) {
        // Changing the id changes equality and hash. Doing so while the object is in a HashSet or
        // HashMap key leaves it under its old hash, so later lookups miss it.
        this.taskId = taskId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getEtag() {
        return etag;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getTag() {
        return tag;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public float getSpeed() {
        return speed;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and any TaskInfo with the same id is equal
        // regardless of URL, state or progress.
        if (!(o instanceof TaskInfo)) return false;
        TaskInfo taskInfo = (TaskInfo) o;
        return getTaskId() == taskInfo.getTaskId();
    }

    @Override
    public int hashCode() {
        // Hashes the boxed taskId alone, keeping hashCode consistent with equals.
        return Objects.hash(getTaskId());
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public float getProgressPercent() {
        return progressPercent;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns 0 if setState was never called, which is outside the STATE_* range.
     */
    public int getState() {
        return state;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getReceivedBytes() {
        return receivedBytes;
    }

    public String getExtra() {
        return extra;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Stores any int; there is no check against the STATUS_CODE_* constants.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
