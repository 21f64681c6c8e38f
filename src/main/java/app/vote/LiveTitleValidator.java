/*
 * Blocks a live broadcast until its title input has text and LiveConfig.liveRoomId holds a value
 * beginning with "http". Each failure shows a toast and calls interrupt with a reason, and only
 * full success calls proceed.
 */
package app.vote;

import android.text.TextUtils;
import android.widget.EditText;

import ad.shortvideo.pendant.LiveConfig;

import app.common.toast.ToastUtils;

import check.CheckChain;
import check.PublishValidator;

/**
 * 直播封面和标题
 *
 */
public class LiveTitleValidator extends PublishValidator {


    public EditText titleInput;

    public LiveTitleValidator(EditText titleInput) {
        this.titleInput = titleInput;
    }

    @Override
    public void check(CheckChain checkChain) {
        // A null input ends the check with neither proceed nor interrupt.
        if (titleInput == null) {
            return;
        } else if (titleInput.getText().length() <= 0) {
            ToastUtils.showShortMessage(checkChain.getContext(), "请完善封面与标题");
            interrupt(checkChain, "直播标题不能为空哦");
            return;
        } else if (TextUtils.isEmpty(LiveConfig.liveRoomId)) {
            ToastUtils.showShortMessage(checkChain.getContext(), "请完善封面与标题");
            interrupt(checkChain, "请选择一张封面哦");
            return;
        }else if(!LiveConfig.liveRoomId.startsWith("http")){
            ToastUtils.showShortMessage(checkChain.getContext() ,"封面图未上传成功");
            interrupt(checkChain,"请选择一张封面哦");
        } else {
            proceed(checkChain);
        }

    }
}
