/*
 * A confirmation dialog for one action on one user, showing the user's nickname, header image and
 * an action text. create packs the three strings into the fragment arguments, and bindView reads
 * them back, fills the views and adjusts wording based on the action text. The confirm button
 * calls ActionListener.onConfirm and leaves dismissal to the caller, while the background, close,
 * back and cancel controls dismiss directly. Landscape uses its own layout and a right-side style,
 * and onStart makes that window fullscreen.
 */
package com.veldato.maiduidui.dialog.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common2.DensityUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.util5.SvgaImageCache;

public class MgrBlackListDialog extends BaseBottomDialog implements View.OnClickListener {

    public static final String NICKNAME = "nickname";
    public static final String HEADERURL = "headerurl";
    public static final String ACTIONTEXT = "actiontext";
    private String nickName;
    private String headerUrl;
    private String actionText;
    private LiveMgrActionDialog.ActionListener listener;

    /**
     * Use this factory. bindView reads its values from getArguments, which is null for an instance
     * built with new, so binding would throw.
     */
    public static MgrBlackListDialog create(String nickName, String headerUrl, String actionText) {
        MgrBlackListDialog dialog = new MgrBlackListDialog();
        Bundle args = new Bundle();
        args.putString(NICKNAME, nickName);
        args.putString(HEADERURL, headerUrl);
        args.putString(ACTIONTEXT, actionText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void bindView(View v) {

        // The values are restored from the arguments on every bind, so they survive the fragment
        // being recreated.
        Bundle bundle = getArguments();
        nickName = bundle.getString(NICKNAME);
        headerUrl = bundle.getString(HEADERURL);
        actionText = bundle.getString(ACTIONTEXT);

        ImageView mImgLogo = (ImageView) v.findViewById(R.id.img_logo);
        ImageView mIvClose = (ImageView) v.findViewById(R.id.iv_close);
        ImageView mImgBack = (ImageView) v.findViewById(R.id.topbar_back_imageview);
        TextView mTextUserName = (TextView) v.findViewById(R.id.text_user_name);
        TextView mTextRemove = (TextView) v.findViewById(R.id.text_remove);
        TextView mCancle = (TextView) v.findViewById(R.id.tv_cancle);
        TextView mTextAction = (TextView) v.findViewById(R.id.text_action);
        FrameLayout vBg = (FrameLayout) v.findViewById(R.id.bg);

        mTextUserName.setText(nickName);
        SvgaImageCache.getInstance().loadDefaultLogo(getContext(), mImgLogo, headerUrl);
        mTextAction.setText(actionText);

        // An action text containing 管理员 hides the optional text_text view and centers the action
        // text. A null or empty text skips this step.
        if(!TextUtils.isEmpty(actionText) && actionText.contains("管理员")) {
            View textText = v.findViewById(R.id.text_text);
            if(null != textText) {
                textText.setVisibility(View.GONE);
            }
            mTextAction.setGravity(Gravity.CENTER);
        }

        // Only the exact text 移出黑名单 gives the button the 移出 label. Any other text, including null,
        // gives 确定.
        if("移出黑名单".equals(actionText)) {
            mTextRemove.setText("移出");
        } else {
            mTextRemove.setText("确定");
        }
        // The background, close and back views are optional and null-checked, but the remove and
        // cancel views are not.
        if(null != vBg) {
            vBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Confirm does not dismiss, so the listener must close the dialog. With no listener set,
        // the tap does nothing.
        mTextRemove .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener){
                    listener.onConfirm();
                }
            }
        });
        if(null != mIvClose) {
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if(null != mImgBack) {
            mImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutRes() {
        if(!DensityUtils.isPortrait(getContext().getApplicationContext())) {
            return R.layout.dialog_live_mgr_blacklist_land;
        } else {
            return R.layout.dialog_live_mgr_blacklist;
        }
    }

    /**
     * Only the two top-bar ids dismiss; every other view is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.topbar_back_imageview || id == R.id.topbar_close_imageview) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Besides the fullscreen setup, landscape clears the window background and sets the dim to
        // 0, so the screen behind is not darkened.
        if (!DensityUtils.isPortrait(getActivity())
                && getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            int uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(param);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
            // This re-reads the attributes already applied above and changes only the dim amount.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            window.setAttributes(params);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Touching outside cancels the dialog in either orientation.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Both arguments are ignored. The no-title style is DialogRight in landscape and BottomDialog
     * in portrait.
     */
    @Override
    public void setStyle(int style, int theme) {
        if(!DensityUtils.isPortrait(getActivity())) {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
        } else {
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
        }
    }

    public interface BlackListListener {
        void onConfirm();
    }

    /**
     * Only onConfirm of this listener is used, and only from the confirm button.
     */
    public void setOnActionListener(LiveMgrActionDialog.ActionListener listener){
        this.listener = listener;
    }

}
