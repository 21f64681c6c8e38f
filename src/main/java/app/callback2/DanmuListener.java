/*
 * Callbacks a danmu view raises toward its host: each user action on one danmu item (report, at,
 * copy, hide, delete, top, send, like, tap) passes the DanmuModel involved.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

/**
 * 弹幕交互回调
 */
public interface DanmuListener {

    // ========== 基础交互 ==========

    void onDanmuReport(DanmuModel danmuModel);

    void onDanmuAt(int position, DanmuModel danmuModel);

    void onDanmuCopy(DanmuModel danmuModel);

    void onDanmuHide(DanmuModel danmuModel);


    void onDanmuDelete(DanmuModel item);

    void onDanmuTop(DanmuModel danmuModel);

    /**
     * The one query here, answered by the host as a boolean rather than received as an event.
     */
    boolean isLogin();

    void onDanmuSend(DanmuModel danmuModel);

    void onDanmuLike(DanmuModel danmuModel);

    /**
     * A tap on a danmu item: opens its detail.
     */
    void onDanmuItemClick(DanmuModel danmuModel);
}
