/*
 * Bottom sheet asking the user to log in to unlock a stream bitrate, with a close icon and a
 * gradient login button. Callers set tips, loginBitrate and a LoginClickListener before showing
 * it. bindView then looks up the views, applies the saved tips and wires both buttons. The layout,
 * and in landscape the dialog style, depend on the current screen orientation. Listener and tips
 * are dropped on dismiss and on destroy, so they must be set again each time the dialog is reused.
 */
package com.veldato.maiduidui.dialog.live;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *弹出 ----登录解锁画质
 */
public final class LiveLoginRateTipsDialog extends BaseBottomDialog {

    @Nullable
    private TextView textLiveTipsInfo;
    @Nullable
    private TextView textBitrateLoginBtn;
    @Nullable
    private ImageView imgClose;
    @Nullable
    private LoginClickListener clickLoginListener;
    /**
     * Passed unchanged to onLoginClick. It stays -1 until setLoginBitrate is called, and clear()
     * does not reset it.
     */
    private int loginBitrate = -1;
    @Nullable
    private String tips;

    @Override
    public int getLayoutRes() {
      // Decided each time the layout is requested, so a rotation between shows picks the matching
      // portrait or landscape file.
      if(DisplayUtils.isPortrait(getActivity())){
          return com.veldato.maiduidui.R.layout.layout_multi_bitrate_live_login_tips_view;
      }else{
          return com.veldato.maiduidui.R.layout.layout_multi_bitrate_live_login_tips_view_land;
      }
    }
    @Override
    public boolean beforeCreate() {
            // Landscape replaces the base setup with a no-title CornerDialog style and returns
            // true. Portrait keeps the base class result.
            if (!DisplayUtils.isPortrait(getContext())) {
                setStyle(STYLE_NO_TITLE,R.style.CornerDialog);
                return true;
            } else {
                return super.beforeCreate();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        clear();
    }
    /**
     * Only the listener and tips are nulled, so a dismissed dialog no longer holds the caller's
     * listener.
     */
    public final void clear(){
        clickLoginListener=null;
        tips=null;
    }
    @Override
    public boolean beforeOnStart() {
          // Returns true only in landscape, matching the orientation check in beforeCreate.
          return !DisplayUtils.isPortrait(getContext());
    }


    @Override
    public void bindView(@Nullable View view) {
        // Each lookup allows a null view and then leaves the field null, which is why every later
        // use checks for null.
        textLiveTipsInfo = view != null ? view.findViewById(com.veldato.maiduidui.R.id.text_live_tips_info) : null;
        textBitrateLoginBtn = view != null ? view.findViewById(com.veldato.maiduidui.R.id.text_bitrate_login_btn) : null;
        imgClose = view != null ? view.findViewById(com.veldato.maiduidui.R.id.img_close) : null;
        DrawableUtils.applyBackground(textBitrateLoginBtn,DrawableUtils.roundedArrayGradient(getContext(),
            new int[]{Color.parseColor("#ED58FF"), Color.parseColor("#49DAFA")},
            DisplayUtils.dpToPx(getContext(), 30f), GradientDrawable.Orientation.BL_TR));

        if (imgClose != null) {
            imgClose.setOnClickListener(v -> dismiss());
        }
        if (textBitrateLoginBtn != null) {
            // The listener is read before dismiss(), because the onDismiss path clears it.
            textBitrateLoginBtn.setOnClickListener(v -> {
                if (clickLoginListener != null) {
                    clickLoginListener.onLoginClick(loginBitrate);
                }
                dismiss();
            });
        }
        // Tips set before the view existed are shown here.
        if(tips!=null){
            showTips(tips);
        }
    }

    /**
     * Does nothing before bindView, since the text view is still null. Use setTips for text that
     * must last until binding.
     */
    public final void showTips(@NotNull String str) {
        if (textLiveTipsInfo != null) {
            textLiveTipsInfo.setText(str);
        }
    }

    @Nullable
    public final LoginClickListener getClickLoginListener() {
        return clickLoginListener;
    }

    public final void setClickLoginListener(@Nullable LoginClickListener clickLoginListener) {
        this.clickLoginListener = clickLoginListener;
    }

    public final int getLoginBitrate() {
        return loginBitrate;
    }

    public final void setLoginBitrate(int loginBitrate) {
        this.loginBitrate = loginBitrate;
    }

    @Nullable
    public final String getTips() {
        return tips;
    }

    public final void setTips(@Nullable String tips) {
        this.tips = tips;
    }

    public interface LoginClickListener {
        void onLoginClick(int bitrate);
    }
}
