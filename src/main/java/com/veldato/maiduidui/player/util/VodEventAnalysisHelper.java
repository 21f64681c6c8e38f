/*
 * Stamps the wall-clock time of each player start-up stage into a VodStartPerformanceBean.
 * onPlayEvent routes by message code: 0 starts a new bean and records the start, 1 records
 * prepared, and 200 goes to handlerMediaInfo, which picks the stage from arg1. Each stamp is a
 * TimeBean from create that holds the code and the current time. The isOpen flag is only reported
 * by isOpen(); onPlayEvent does not check it.
 */
package com.veldato.maiduidui.player.util;

import android.os.Message;

import com.veldato.maiduidui.player.bean.VodStartPerformanceBean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放分析
 */
public class VodEventAnalysisHelper {

    /**
     * Replaced on every code-0 event, so stamps from the earlier start-up are dropped.
     */
    public VodStartPerformanceBean performanceBean;

    public boolean isOpen = true;

    /**
     * The time is in epoch milliseconds, so subtracting two stamps gives the elapsed time. For
     * example, a start at 1000 and prepared at 1450 means 450 ms.
     */
    public VodStartPerformanceBean.TimeBean create(int event) {
        VodStartPerformanceBean.TimeBean bean = new VodStartPerformanceBean.TimeBean();
        bean.event = event;
        bean.time = System.currentTimeMillis();
        return bean;
    }


    /**
     * 是否开启监听统计
     * @return
     */
    public boolean isOpen() {
        return isOpen;
    }


    public VodStartPerformanceBean getPerformanceBean() {
        // Lazy creation lets stage events that arrive before any code-0 event still be recorded.
        if(performanceBean==null){
            performanceBean=new VodStartPerformanceBean();
        }
        return performanceBean;
    }

    public void onPlayEvent(IMediaPlayer mediaPlayer, Message msg, int what, int arg1, int arg2) {
        switch (what) {
            case 0: // interface test message
                // The new bean is assigned first so that getPerformanceBean returns it and not the
                // earlier one.
                performanceBean=new VodStartPerformanceBean();
                getPerformanceBean().setStartTime(create(what));
                break;
            case 1://准备就绪
                getPerformanceBean().setPrepared(create(what));
                break;
            case 200://播放信息
                handlerMediaInfo(mediaPlayer, msg, what, arg1, arg2);
                break;
        }

    }

    private void handlerMediaInfo(IMediaPlayer mediaPlayer, Message msg, int what, int arg1, int arg2) {
        // Values of arg1 that are not listed are ignored, and the bean is left as it was.
        switch (arg1) {
            case 101: //查找输入格式
                getPerformanceBean().setAvFindInputFormat(create(arg1));
                break;
            case 1102://选择解析流
                getPerformanceBean().setSelectParseListStream(create(arg1));
                break;
            case 10005: //打开输入流
                getPerformanceBean().setAvformatOpenInput(create(arg1));
                break;
            case 10006://查找流信息
                getPerformanceBean().setAvformatFindStreamInfo(create(arg1));
                break;
            case 10007: //流组件打开
                getPerformanceBean().setStreamComponentOpen(create(arg1));
                break;
            case 3: //视频准备完毕，开始渲染
                getPerformanceBean().setDisplay2(create(arg1));
                break;
            default:
                break;
        }

    }


}
