/*
 * Maps download records between the in-memory DownloadTaskModel, the DownloadRunningBean row kept
 * for unfinished downloads and the DownloadFinishBean row kept for finished ones, and builds a new
 * task from a DownloadBaseModel. Each method is static, allocates a new object and copies fields
 * one by one. The pairs are not exact mirrors: task status travels only through the running bean,
 * as an enum ordinal; cdnType is copied only to and from the running bean; and finishTime,
 * playProgress and duration are written only to the finished bean. A null argument throws
 * NullPointerException at the first getter call.
 */
package com.veldato.maiduidui.downloader.model;

import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.db.entity.DownloadRunningBean;

import app.download5.TimeUtil;

public class DownloadModelConverter {

    /**
     * Copies a task into a finished-downloads row. Task status, cdnType, completeSize and progress
     * are left out, so none of them survives into the finished row.
     */
    public static DownloadFinishBean ConvervtDownloadTaskModel2FinishDbBean(DownloadTaskModel downloadTaskModel) {
        DownloadFinishBean downloadFinishBean = new DownloadFinishBean();
        downloadFinishBean.setEpisodeId(downloadTaskModel.getEpisodeId());
        downloadFinishBean.setEpisodeName(downloadTaskModel.getEpisodeName());
        downloadFinishBean.setEpisodeNum(downloadTaskModel.getEpisodeNum());

        downloadFinishBean.setDownloadUrl(downloadTaskModel.getDownloadUrl());
        // The task's userUuid goes into the bean's uuid field, and the reverse conversions read it
        // back from getUuid.
        downloadFinishBean.setUuid(downloadTaskModel.getUserUuid());
        downloadFinishBean.setVodId(downloadTaskModel.getVodId());
        downloadFinishBean.setFileType(downloadTaskModel.getFileType());
        downloadFinishBean.setVodName(downloadTaskModel.getVodName());
        downloadFinishBean.setBitrateType(downloadTaskModel.getBitrateType());
        // Written with setCreateTime, but both reverse conversions read it back through
        // getCreationTime.
        downloadFinishBean.setCreateTime(downloadTaskModel.getCreateTime());
        downloadFinishBean.setThumbnailUrl(downloadTaskModel.getThumbnailUrl());
        downloadFinishBean.setFileSize(downloadTaskModel.getFileSize());
        downloadFinishBean.setLocalPath(downloadTaskModel.getLocalPath());
        downloadFinishBean.setIsVipSaction(downloadTaskModel.getIsVipSaction());
        downloadFinishBean.setIsFreeLimit(downloadTaskModel.getIsFreeLimit());

        // Of the two bean types, only the finished row receives these three values.
        downloadFinishBean.setFinishTime(downloadTaskModel.getFinishTime());
        downloadFinishBean.setPlayProgress(downloadTaskModel.getPlayProgress());
        downloadFinishBean.setDuration(downloadTaskModel.getDuration());

        downloadFinishBean.setWatermarkStatus(downloadTaskModel.getWatermarkStatus());
        downloadFinishBean.setUpperRightNumber(downloadTaskModel.getUpperRightNumber());
        downloadFinishBean.setLowerRightNumber(downloadTaskModel.getLowerRightNumber());
        downloadFinishBean.setLocationStart(downloadTaskModel.getLocationStart());
        downloadFinishBean.setLocationEnd(downloadTaskModel.getLocationEnd());
        downloadFinishBean.setUseBitrateType(downloadTaskModel.getUseBitrateType());
        downloadFinishBean.setVideoType(downloadTaskModel.getVideoType());
        downloadFinishBean.setVodType(downloadTaskModel.getVodType());

        return downloadFinishBean;
    }

    /**
     * Copies a task into a running-downloads row. The path comes from the localPath argument, not
     * from the task, so a caller can store a different file location than the one the task holds.
     */
    public static DownloadRunningBean ConvervtDownloadTaskModel2RunningDbBean(DownloadTaskModel downloadTaskModel,
        String localPath, TaskStatus taskStatus) {

        DownloadRunningBean containBean = new DownloadRunningBean();
        containBean.setUuid(downloadTaskModel.getUserUuid());
        // Name and episodeName both get the episode name.
        containBean.setName(downloadTaskModel.getEpisodeName());
        containBean.setLocalPath(localPath);
        containBean.setEpisodeId(downloadTaskModel.getEpisodeId());
        containBean.setEpisodeName(downloadTaskModel.getEpisodeName());
        containBean.setEpisodeNum(downloadTaskModel.getEpisodeNum());
        // Stored as the enum ordinal, so reordering or inserting TaskStatus constants changes what
        // rows already saved mean. A null taskStatus throws NullPointerException here.
        containBean.setTaskStatus(taskStatus.ordinal());
        containBean.setVodId(downloadTaskModel.getVodId());
        containBean.setVodName(downloadTaskModel.getVodName());
        containBean.setFileType(downloadTaskModel.getFileType());
        containBean.setDownloadUrl(downloadTaskModel.getDownloadUrl());
        containBean.setThumbnailUrl(downloadTaskModel.getThumbnailUrl());
        containBean.setBitrateType(downloadTaskModel.getBitrateType());
        containBean.setFileSize(downloadTaskModel.getFileSize());
        // cdnType is kept only in the running row; the finished conversion drops it.
        containBean.setCdnType(downloadTaskModel.getCdnType());

        containBean.setIsVipSaction(downloadTaskModel.getIsVipSaction());
        containBean.setIsFreeLimit(downloadTaskModel.getIsFreeLimit());
        // completeSize and progress are not written here, although
        // ConvervtRunningDbBean2DownloadTaskModel reads both back from the running bean.
        containBean.setCreateTime(downloadTaskModel.getCreateTime());

        containBean.setWatermarkStatus(downloadTaskModel.getWatermarkStatus());
        containBean.setUpperRightNumber(downloadTaskModel.getUpperRightNumber());
        containBean.setLowerRightNumber(downloadTaskModel.getLowerRightNumber());
        containBean.setLocationStart(downloadTaskModel.getLocationStart());
        containBean.setLocationEnd(downloadTaskModel.getLocationEnd());
        containBean.setUseBitrateType(downloadTaskModel.getUseBitrateType());
        containBean.setVideoType(downloadTaskModel.getVideoType());
        containBean.setVodType(downloadTaskModel.getVodType());
        return containBean;
    }

    /**
     * Rebuilds a task from a finished row. The status is fixed rather than stored, so every task
     * this returns reports finished.
     */
    public static DownloadTaskModel ConvervtFinishDbBean2DownloadTaskModel(DownloadFinishBean downloadFinishBean) {

        DownloadTaskModel downloadTaskModel=new DownloadTaskModel();

        downloadTaskModel.setEpisodeId(downloadFinishBean.getEpisodeId());
        downloadTaskModel.setEpisodeName(downloadFinishBean.getEpisodeName());
        downloadTaskModel.setEpisodeNum(downloadFinishBean.getEpisodeNum());
        downloadTaskModel.setDownloadUrl(downloadFinishBean.getDownloadUrl());
        downloadTaskModel.setThumbnailUrl(downloadFinishBean.getThumbnailUrl());
        downloadTaskModel.setUserUuid(downloadFinishBean.getUuid());

        downloadTaskModel.setBitrateType(downloadFinishBean.getBitrateType());
        downloadTaskModel.setLocalPath(downloadFinishBean.getLocalPath());
        downloadTaskModel.setCreateTime(downloadFinishBean.getCreationTime());
        downloadTaskModel.setVodId(downloadFinishBean.getVodId());
        downloadTaskModel.setVodName(downloadFinishBean.getVodName());
        downloadTaskModel.setFileType(downloadFinishBean.getFileType());

        downloadTaskModel.setTaskStatus(TaskStatus.finished);
        // Tasks rebuilt from finished rows get item type 259, and those from running rows get 258,
        // so the two sources stay apart downstream.
        downloadTaskModel.setItemType(259);
        downloadTaskModel.setFileSize(downloadFinishBean.getFileSize());
        downloadTaskModel.setIsVipSaction(downloadFinishBean.getIsVipSaction());
        downloadTaskModel.setIsFreeLimit(downloadFinishBean.getIsFreeLimit());
        downloadTaskModel.setFinishTime(downloadFinishBean.getFinishTime());
        downloadTaskModel.setPlayProgress(downloadFinishBean.getPlayProgress());
        downloadTaskModel.setDuration(downloadFinishBean.getDuration());

        downloadTaskModel.setWatermarkStatus(downloadFinishBean.getWatermarkStatus());
        downloadTaskModel.setUpperRightNumber(downloadFinishBean.getUpperRightNumber());
        downloadTaskModel.setLowerRightNumber(downloadFinishBean.getLowerRightNumber());
        downloadTaskModel.setLocationStart(downloadFinishBean.getLocationStart());
        downloadTaskModel.setLocationEnd(downloadFinishBean.getLocationEnd());
        downloadTaskModel.setUseBitrateType(downloadFinishBean.getUseBitrateType());

        downloadTaskModel.setVideoType(downloadFinishBean.getVideoType());
        downloadTaskModel.setVodType(downloadFinishBean.getVodType());

        return downloadTaskModel;
    }

    /**
     * Rebuilds a task from a running row, restoring the stored status, cdnType and progress
     * figures that the finished path does not keep.
     */
    public static DownloadTaskModel ConvervtRunningDbBean2DownloadTaskModel(DownloadRunningBean downloadRunningBean) {

        DownloadTaskModel downloadTaskModel = new DownloadTaskModel();
        downloadTaskModel.setEpisodeId(downloadRunningBean.getEpisodeId());
        downloadTaskModel.setEpisodeName(downloadRunningBean.getEpisodeName());
        downloadTaskModel.setEpisodeNum(downloadRunningBean.getEpisodeNum());

        downloadTaskModel.setDownloadUrl(downloadRunningBean.getDownloadUrl());
        downloadTaskModel.setThumbnailUrl(downloadRunningBean.getThumbnailUrl());
        downloadTaskModel.setUserUuid(downloadRunningBean.getUuid());
        downloadTaskModel.setBitrateType(downloadRunningBean.getBitrateType());
        downloadTaskModel.setLocalPath(downloadRunningBean.getLocalPath());
        downloadTaskModel.setCreateTime(downloadRunningBean.getCreationTime());
        downloadTaskModel.setVodId(downloadRunningBean.getVodId());
        downloadTaskModel.setVodName(downloadRunningBean.getVodName());
        downloadTaskModel.setFileType(downloadRunningBean.getFileType());
        downloadTaskModel.setFileSize(downloadRunningBean.getFileSize());


        // Reverses the ordinal written by ConvervtDownloadTaskModel2RunningDbBean. For example,
        // ordinal 0 maps back to the first declared TaskStatus constant.
        int ordinal = downloadRunningBean.getTaskStatus();
        downloadTaskModel.setTaskStatus(TaskStatus.valueOf(ordinal));
        downloadTaskModel.setItemType(258);
        downloadTaskModel.setIsVipSaction(downloadRunningBean.getIsVipSaction());
        downloadTaskModel.setIsFreeLimit(downloadRunningBean.getIsFreeLimit());
        downloadTaskModel.setCdnType(downloadRunningBean.getCdnType());

        // completeSize and progress are read here, but only from values stored on the bean by code
        // outside this converter.
        downloadTaskModel.setCompleteSize(downloadRunningBean.getCompleteSize());
        downloadTaskModel.setProgress(downloadRunningBean.getProgress());
        downloadTaskModel.setFinishTime(downloadRunningBean.getFinishTime());

        downloadTaskModel.setWatermarkStatus(downloadRunningBean.getWatermarkStatus());
        downloadTaskModel.setUpperRightNumber(downloadRunningBean.getUpperRightNumber());
        downloadTaskModel.setLowerRightNumber(downloadRunningBean.getLowerRightNumber());
        downloadTaskModel.setLocationStart(downloadRunningBean.getLocationStart());
        downloadTaskModel.setLocationEnd(downloadRunningBean.getLocationEnd());
        downloadTaskModel.setUseBitrateType(downloadRunningBean.getUseBitrateType());

        downloadTaskModel.setVideoType(downloadRunningBean.getVideoType());
        downloadTaskModel.setVodType(downloadRunningBean.getVodType());
        return downloadTaskModel;
    }

    /**
     * 根据bean创建任务对象
     */
    public static DownloadTaskModel createDownloadTaskModel(DownloadBaseModel bean, String saveDir) {
        // Builds a new waiting task from episode details. md5, completeSize and isClickAll on the
        // bean are not carried over.
        DownloadTaskModel task = new DownloadTaskModel();
        task.setEpisodeId(bean.getEpisodeId());
        task.setEpisodeNum(bean.getEpisodeNum());
        task.setEpisodeName(bean.getEpisodeName());
        // Name and episodeName both get the episode name, matching the running-row conversion.
        task.setName(bean.getEpisodeName());
        // Joins plain strings, so saveDir must end with a path separator. For example, saveDir
        // "/dl/" and episodeId "e42" give "/dl/e42.mp4", while "/dl" would give "/dle42.mp4". The
        // extension is .mp4 whatever fileType holds.
        task.setLocalPath(saveDir  +bean.getEpisodeId()+".mp4" );
        task.setDownloadUrl(bean.getDownloadUrl());
        task.setUserUuid(bean.getUserUuid());
        task.setVodId(bean.getVodId());
        task.setFileSize(bean.getFileSize());
        task.setVodName(bean.getVodName());
        task.setThumbnailUrl(bean.getThumbnailUrl());
        task.setBitrateType(bean.getBitrateType());
        task.setIsFreeLimit(bean.getIsFreeLimit());
        task.setIsVipSaction(bean.getIsVipSaction());
        // Each new task starts as waitting and is stamped with the current time, and the running
        // and finished rows later carry that time forward.
        task.setTaskStatus(TaskStatus.waitting);
        task.setCreateTime(TimeUtil.now());

        task.setWatermarkStatus(bean.getWatermarkStatus());
        task.setUpperRightNumber(bean.getUpperRightNumber());
        task.setLowerRightNumber(bean.getLowerRightNumber());
        task.setLocationStart(bean.getLocationStart());
        task.setLocationEnd(bean.getLocationEnd());
        task.setUseBitrateType(bean.getUseBitrateType());
        task.setVideoType(bean.getVideoType());
        task.setVodType(bean.getVodType());
        task.setFileType(bean.getFileType());
        return task;
    }
}
