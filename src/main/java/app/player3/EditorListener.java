/*
 * Callbacks for an editing session built around an EditorParam: start, save and cancel; changes to
 * the long start/end range, step, selected frame, save flag and text; share success or failure
 * tagged by share type; and a GIF upload result.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.EditorParam;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;

public interface EditorListener {

    void onEditStart(EditorParam editorParam);

    void onEditSave(EditorParam editorParam);

    void onEditCancel();

    void onRangeChanged(long start, long end);

    void onStepChanged(int step);

    void onFrameSelected(int frameIndex);

    void onSaveFlagChanged(boolean flag);

    void onShareSuccess(String url, String shareType);

    void onShareFailed(String error, String shareType);

    void onTextChanged(String text);

    void onGifUploaded(EditorParam param, UploadCutVideoGifResultModel resultModel);
}
