package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

/**
 * 点击 码率选择控件 回调
 */
public interface BitrateSelectListener {
    /**
     * 码率选择控件 点击回调
     *
     * @param item 点击项目 的索引
     * @param url  码率数据
     */
    void onBitrateItemClick(int item, MddBitrateModel url);
}
