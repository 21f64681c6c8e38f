/*
 * Collects optional parameters keyed by vod and episode uuids, playback redirect number and time,
 * a preset barrage list, a task id and rCmdId. create() is the only way to get an instance because
 * the constructor is private. Each setter stores one value and returns this, so calls chain, and
 * values are read back from the public fields. Boxed Boolean and Integer fields stay null until
 * their setter runs, which separates "not set" from false or 0. taskUuid is a primitive long and
 * reads 0 when unset.
 */
package com.veldato.maiduidui.model;

import java.util.ArrayList;

/**
 * Description Vod intent param 实体类
 */
public class VodIntentParam {
    public Boolean isShowComment;
    public Boolean openEpisodes;
    public String nextEpisodeUuid;
    public String vodUuid;
    public ArrayList<String> presetBarrageList;
    public Integer redirectVodPlayNum;
    public Integer redirectVodPlayTime;
    /**
     * The explicit null equals the default; only setRedirectNextNum makes it non-null.
     */
    public Boolean redirectNextNum = null;
    public String rCmdId;
    /**
     * 任务id
     */
    public long taskUuid;

    private VodIntentParam() {

    }

    public static VodIntentParam create() {
        return new VodIntentParam();
    }


    public VodIntentParam setNextEpisodeUuid(String pNextEpisodeUuid) {
        nextEpisodeUuid = pNextEpisodeUuid;
        return this;
    }

    public VodIntentParam setOpenEpisodes(boolean pOpenEpisodes) {
        openEpisodes = pOpenEpisodes;
        return this;
    }

    public VodIntentParam setPresetBarrageList(ArrayList<String> pList) {
        presetBarrageList = pList;
        return this;
    }

    public VodIntentParam setRedirectNextNum(boolean pRedirectNextNum) {
        redirectNextNum = pRedirectNextNum;
        return this;
    }
    public VodIntentParam setRedirectVodPlayNum(int pRedirectIndex) {
        redirectVodPlayNum = pRedirectIndex;
        return this;
    }

    public VodIntentParam setRedirectVodPlayTime(int pRedirectTime) {
        redirectVodPlayTime = pRedirectTime;
        return this;
    }

    public VodIntentParam setShowComment(boolean pShowComment) {
        isShowComment = pShowComment;
        return this;
    }

    public VodIntentParam setTaskUuid(long pTaskId) {
        taskUuid = pTaskId;
        return this;
    }

    public VodIntentParam setVodUuid(String pMvUuid) {
        vodUuid = pMvUuid;
        return this;
    }

    public VodIntentParam setrCmdId(String pRCmdId) {
        rCmdId = pRCmdId;
        return this;
    }

}
