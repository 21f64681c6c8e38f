package com.veldato.maiduidui.view.vcedittext;

import androidx.annotation.ColorRes;

public interface VerificationCodeView {


    /**
     * 设置底部线段高度 单位:px
     * @param pxHeight
     */
    void setBottomLineHeight(int pxHeight);


    /**
     * 设置验证码边距
     * @param margin
     */
    void setVerCodeMargin(int margin);


    /**
     * 设置底部默认颜色
     * @param colorRes
     */
    void setBottomNormalColor(@ColorRes int colorRes);





    /**
     * 设置底部选中的颜色
     * @param colorRes
     */
    void setBottomSelectedColor(@ColorRes int colorRes);


    /**
     * 设置验证码数量
     * @param figures
     */
    void setFigures(int figures);


    /**
     * 设置选中的背景
     * @param colorRes
     */
    void setSelectedBackgroundColor(@ColorRes int colorRes);


    /**
     * 设置输入的回调事件
     * @param listener
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);


    /**
     * Callback for code input. onTextChanged has the same parameter list as
     * TextWatcher.onTextChanged, and onInputCompleted receives the whole code.
     */
    public interface OnVerificationCodeChangedListener {
        /**
         * 输入中回调...
         * @param s
         * @param start
         * @param before
         * @param count
         */
        void onTextChanged(CharSequence s, int start, int before, int count);


        /**
         * 输入完成时回调
         * @param code
         */
        void onInputCompleted(CharSequence code);
    }

}
