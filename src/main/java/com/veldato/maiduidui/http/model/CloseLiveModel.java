package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.http.model.live.LiveStatInfoBean;

import java.io.Serializable;

/**
 * 关闭直播间的结果：本场直播的统计（观看人数、时长、新增关注、星光值）。
 * Serializable, since the end-of-live page receives it in its arguments.
 */
public class CloseLiveModel implements Serializable {

    private LiveStatInfoBean statInfo;

    public LiveStatInfoBean getStatInfo() {
        return statInfo;
    }
}
