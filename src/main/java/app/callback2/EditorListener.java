package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;

/**
 * 剪辑模式监听器
 * 负责处理剪辑模式相关的事件
 */
public interface EditorListener {

    /**
     * 剪辑面板关闭回调
     * @param param 剪辑参数
     */
    void onEditorClose(EditorParam param);

    /**
     * 剪辑面板打开回调
     * @param param 剪辑参数
     */
    void onEditorOpen(EditorParam param);

    /**
     * 切换裁剪片段回调
     * @param startTime 开始时间（毫秒）
     * @param endTime   结束时间（毫秒）
     */
    void onCropRangeChanged(long startTime, long endTime);

    /**
     * 预览播放状态切换回调
     * @param isPlaying 是否正在播放
     */
    void onPreviewToggle(boolean isPlaying);

    /**
     * 保存按钮点击回调
     */
    void onSaveClick();

    /**
     * 文本输入回调
     * @param text 输入的文本
     */
    void onTextInput(String text);

    /**
     * 剪辑结果回调
     * @param param 剪辑参数
     * @param data  上传结果
     */
    void onUploadFinished(EditorParam param, UploadCutVideoGifResultModel data);


    /**
     * 标题变化回调
     * @param old 旧标题
     * @param title 新标题
     */
    void onTitleChanged(String old, String title);

    /**
     * 简介变化回调
     * @param old 旧简介
     * @param description 新简介
     */
    void onDescriptionChanged(String old, String description);

    /**
     * 选中滤镜回调
     * @param filterIndex 滤镜索引
     */
    void onFilterSelected(int filterIndex);

    /**
     * 选中贴纸回调
     * @param stickerIndex 贴纸索引
     */
    void onStickerSelected(int stickerIndex);

}
