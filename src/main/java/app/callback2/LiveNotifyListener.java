package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.LiveNotifyItemModel;

/**
 * 直播通知监听器
 * 处理直播状态通知和用户交互
 */
public interface LiveNotifyListener {

    /**
     * 显示直播通知
     *
     * @param model 直播通知数据
     */
    void onLiveNotifyShow(LiveNotifyItemModel model);

    /**
     * 开播通知点击事件
     *
     * @param model 通知模型
     */
    void onLiveNotifyClick(LiveNotifyItemModel model);

    /**
     * 关闭直播通知
     */
    void onLiveNotifyClose(LiveNotifyItemModel model);
}
