/*
 * Bottom dialog that offers to save a photo or cancel. bindView wires both text views to onClick,
 * which forwards each tap to the callback: save calls onSave and leaves the dialog open, while
 * cancel calls onCancel and then dismisses. The callback must be set before either button is
 * tapped.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

/**
  *@Describe 保存图片的弹窗
*/
public class SavePhotoDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView mTvSavePhoto;
    private TextView mTvCancel;
    private SavePhotoCallBack mSavePhotoCallBack;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_save_photo;
    }

    @Override
    public void bindView(View view) {
        mTvSavePhoto = (TextView) view.findViewById(R.id.tv_save_photo);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvSavePhoto.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save_photo) {
            mSavePhotoCallBack.onSave();
        } else if (v.getId() == R.id.tv_cancel) {
            mSavePhotoCallBack.onCancel();
            dismiss();
        }
        // Every click on either button is reported to Sensors Data after the callback runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface SavePhotoCallBack {
        void onSave();
        void onCancel();
    }

    public void setSavePhotoCallBack(SavePhotoCallBack mSavePhotoCallBack) {
        this.mSavePhotoCallBack = mSavePhotoCallBack;
    }
}
