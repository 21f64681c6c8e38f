package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;

/**
 * 角标点击回调
 */
public interface PatchListener {

    /**
     * Receives the clicked model; close and show receive the same model type.
     */
    void onPatchClick(VodPatchModel item);

    /**
     * 顶部角标显示关闭回调
     *
     * @param topModel 当前顶部角标模型
     */
    void onPatchClose(VodPatchModel topModel);

    /**
     * 角标显示时回调
     *
     * @param vodPatchModel 角标数据模型
     */
    void onPatchShow(VodPatchModel vodPatchModel);
}
