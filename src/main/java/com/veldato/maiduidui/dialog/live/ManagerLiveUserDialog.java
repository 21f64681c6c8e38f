/*
 * Shown as a bottom sheet in portrait and as a right-side fullscreen panel in landscape, this
 * dialog offers up to five action rows for one audience member. Callers set the show flags, the
 * LiveAudience and the listener before the view is bound. bindView then hides rows, styles and
 * sizes the container for the orientation, and calls updateUI to label each row from the
 * audience's state. Each click on an action row goes to the single ManagerLiveUserListener, and
 * the dialog then dismisses itself. getLayoutRes, setStyle, bindView and onStart each test the
 * orientation on their own.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.common2.DensityUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.http.model.LiveAudience;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class ManagerLiveUserDialog extends BaseBottomDialog implements View.OnClickListener {

        private String userLogoUrl = null;
        private String userNameStr = null;
        private TextView textUserName;
        private ImageView imgUserLogo;
        private TextView tvCancle;
        /**
         * The two "1" views fire the same callbacks as layoutLimitChat and layoutOutRoom, and they
         * may be absent (null) in the inflated layout.
         */
        private View layoutLimitChat, layoutLimitChat1, layoutOutRoom, layoutOutRoom1, layoutPullBlack, layoutSetAdmin, layoutFollow;
        private TextView tvSetAdmin, tvLimitChat, tvOutRoom, tvPullBlack, tvFollow;
        private View layoutMain;
        private ViewGroup layoutSelect, layoutSelect1;
        private LiveAudience liveAudience;
        /**
         * bindView is the only place these five flags are read, so changing any of them after
         * binding does not change which rows show.
         */
        private boolean showSetManager = true;
        private boolean showSetLiveKick = true;
        private boolean showSetLiveForbid = true;
        private boolean showSetLiveBlock = true;
        /**
         * The follow row stays hidden unless a caller opts in, while the other four rows show by
         * default.
         */
        private boolean showFollow = false;

        @Override
        public int getLayoutRes() {
                if(!DensityUtils.isPortrait(getContext().getApplicationContext())) {
                        return R.layout.dialog_manager_live_user_land;
                } else {
                        return R.layout.dialog_manager_live_user;
                }
        }

        @Override
        public void bindView(View v) {
                tvCancle = (TextView) v.findViewById(R.id.text_cancle);
                layoutSetAdmin = v.findViewById(R.id.layout_set_admin);
                layoutLimitChat = v.findViewById(R.id.layout_limit_chat);
                layoutLimitChat1 = v.findViewById(R.id.layout_limit_chat1);
                layoutOutRoom   = v.findViewById(R.id.layout_out_room);
                layoutOutRoom1   = v.findViewById(R.id.layout_out_room1);
                layoutPullBlack = v.findViewById(R.id.layout_pull_black);
                layoutFollow = v.findViewById(R.id.layout_follow);
                View vBg = v.findViewById(R.id.bg);
                tvSetAdmin = v.findViewById(R.id.tv_set_admin);
                tvLimitChat = v.findViewById(R.id.tv_limit_chat);
                tvOutRoom   = v.findViewById(R.id.tv_out_room);
                tvPullBlack = v.findViewById(R.id.tv_pull_black);
                tvFollow = v.findViewById(R.id.tv_follow);

                // Only the two "1" views are null-checked. Every row registered below must exist
                // in both layouts, or setOnClickListener throws.
                if(null != layoutLimitChat1) {
                        layoutLimitChat1.setOnClickListener(this);
                }
                if(null != layoutOutRoom1) {
                        layoutOutRoom1.setOnClickListener(this);
                }

                layoutSetAdmin.setOnClickListener(this);
                layoutLimitChat.setOnClickListener(this);
                layoutOutRoom.setOnClickListener(this);
                layoutPullBlack.setOnClickListener(this);
                layoutFollow.setOnClickListener(this);
                tvCancle.setOnClickListener(this);

                // layoutLimitChat follows showSetLiveForbid and layoutOutRoom follows
                // showSetLiveKick. The two "1" variants are not touched by any flag.
                layoutSetAdmin.setVisibility(showSetManager ? View.VISIBLE : View.GONE);
                layoutLimitChat.setVisibility(showSetLiveForbid ? View.VISIBLE : View.GONE);
                layoutOutRoom.setVisibility(showSetLiveKick ? View.VISIBLE : View.GONE);
                layoutPullBlack.setVisibility(showSetLiveBlock ? View.VISIBLE : View.GONE);
                layoutFollow.setVisibility(showFollow ? View.VISIBLE : View.GONE);

                layoutSelect = v.findViewById(R.id.layout_select);
                layoutSelect1 = v.findViewById(R.id.layout_select1);
                layoutMain = v.findViewById(R.id.layout_main);

                // r is 8 dp converted to pixels. The radii array holds r in its first four entries
                // and 0 in its last four, and only the portrait background uses it.
                int r = DisplayUtils.dpToPx(getContext(), 8);
                float[] roundedArray = new float[]{r, r, r, r, 0, 0, 0, 0};
                int textColor = Color.parseColor("#F5F6F7");
                if(!DensityUtils.isPortrait(getActivity())) {
                        Drawable selectNormalColorDrawable = DrawableUtils.strokedRoundedColored(getContext(), textColor, textColor, 0, 4);
                        DrawableUtils.applyBackground(layoutSelect, selectNormalColorDrawable);
                        // In landscape, layoutSelect and layoutSelect1 show one at a time: a true
                        // showSetLiveBlock shows layoutSelect, and false shows layoutSelect1 if it
                        // exists.
                        layoutSelect.setVisibility(showSetLiveBlock ? View.VISIBLE : View.GONE);
                        if(null != layoutSelect1) {
                                layoutSelect1.setVisibility(showSetLiveBlock ? View.GONE : View.VISIBLE);
                        }
                        if(null != layoutSelect1) {
                                // A second call builds a separate drawable for layoutSelect1
                                // instead of reusing the one applied to layoutSelect.
                                selectNormalColorDrawable = DrawableUtils.strokedRoundedColored(getContext(), textColor, textColor, 0, 4);
                                DrawableUtils.applyBackground(layoutSelect1, selectNormalColorDrawable);
                        }
                } else {
                        Drawable normalBgGradientDrawable = DrawableUtils.strokedSolidRadii(getContext(),textColor, textColor, 0, roundedArray);
                        DrawableUtils.applyBackground(layoutMain, normalBgGradientDrawable);

                        // This counts the visible children of layoutSelect. It runs after the
                        // visibility calls above, so any row hidden there that is a child of this
                        // container is excluded.
                        int childCount = layoutSelect.getChildCount();
                        for(int i = 0;i < layoutSelect.getChildCount(); i ++) {
                                if(layoutSelect.getChildAt(i).getVisibility() == View.GONE) {
                                        childCount --;
                                }
                        }

                        ViewGroup.LayoutParams lp = layoutSelect.getLayoutParams();
                        // The width is 92 dp per visible child. For example, 5 children with 2
                        // GONE gives 3 × 92 = 276 dp, and with every child GONE the width becomes
                        // 0.
                        lp.width = DisplayUtils.dpToPxCompat(getContext(), childCount * 92);
                        layoutSelect.setLayoutParams(lp);
                }
                // Tapping the background view dismisses the dialog without calling the listener.
                vBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dismiss();
                        }
                });

                // This runs last so the text views are already bound. If no LiveAudience has been
                // set, the labels keep their layout text.
                updateUI();
        }

        public void initUserInfo(String url, String name) {
                userLogoUrl = url;
                userNameStr = name;
        }

        @Override
        public void onClick(View view) {
                // With no listener, no action is forwarded and a click just closes the dialog.
                if(mManagerLiveUserListener == null) {
                        dismiss();
                        return;
                }

                // The main row and its "1" variant map to the same callback. The cancel text
                // matches no branch, so it only reaches the dismiss below.
                int viewId = view.getId();
                if (viewId == R.id.layout_set_admin) {
                        mManagerLiveUserListener.onSetAdmin();
                } else if(viewId == R.id.layout_limit_chat
                        || viewId == R.id.layout_limit_chat1) {
                        mManagerLiveUserListener.onLimitChat();
                } else if(viewId == R.id.layout_out_room
                || viewId == R.id.layout_out_room1) {
                        mManagerLiveUserListener.onOutRoom();
                } else if(viewId == R.id.layout_pull_black) {
                        mManagerLiveUserListener.onPullBlack();
                } else if(viewId == R.id.layout_follow) {
                        mManagerLiveUserListener.onFollow();
                }
                // Dismissal follows every click and happens after the listener call returns.
                dismiss();
        }

        /*
        * 必须在bindView之前调用有效
        * */
        public void setShowSetManager(boolean showSetManager) {
                this.showSetManager = showSetManager;
        }

        public void setShowSetLiveKick(boolean showSetLiveKick) {
                this.showSetLiveKick = showSetLiveKick;
        }

        public void setShowSetLiveForbid(boolean showSetLiveForbid) {
                this.showSetLiveForbid = showSetLiveForbid;
        }

        public void setShowSetLiveBlock(boolean showSetLiveBlock) {
                this.showSetLiveBlock = showSetLiveBlock;
        }

        public void setShowFollow(boolean show) {
                this.showFollow = show;
        }

        @Override
        public void onStart() {
                super.onStart();
                // In landscape only, the dialog hides the status and navigation bars in immersive
                // mode and stretches the window to full screen through both setLayout and its
                // attributes.
                if (!DensityUtils.isPortrait(getActivity())
                        && getDialog() != null && getDialog().getWindow() != null) {
                        Window window = getDialog().getWindow();
                        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        window.getDecorView().setSystemUiVisibility(uiOptions);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        WindowManager.LayoutParams param = window.getAttributes();
                        param.width = WindowManager.LayoutParams.MATCH_PARENT;
                        param.height = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(param);
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                // This applies in both orientations, so a touch outside the content cancels the
                // dialog.
                if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
        }
        /**
         * Both arguments are ignored. The no-title style is DialogRight in landscape and
         * BottomDialog in portrait.
         */
        @Override
        public void setStyle(int style, int theme) {
                if(!DensityUtils.isPortrait(getActivity())) {
                        super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
                } else {
                        super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
                }
        }
        private ManagerLiveUserListener mManagerLiveUserListener;

        public void updateUI() {
                // Nothing happens until a LiveAudience is set and bindView has run. tvSetAdmin is
                // the only view checked for binding.
                if(liveAudience == null || tvSetAdmin == null) {
                        return;
                }

                // Each label takes its first text when the audience field is 0 and its second for
                // any other value. The room-removal label never changes.
                tvSetAdmin.setText(liveAudience.getIsManager() == 0 ? "设为管理员" : "撤销管理员");
                tvLimitChat.setText(liveAudience.getIsForbid() == 0 ? "禁言" : "解除禁言");
                tvOutRoom.setText("踢出房间");
                tvPullBlack.setText(liveAudience.getIsBlock() == 0 ? "拉黑" : "撤销拉黑");
                tvFollow.setText(liveAudience.getFollowType() == 0 ? "关注" : "撤销关注");
        }

        /**
         * This only stores the audience; if the view is already bound, call updateUI afterwards to
         * refresh the labels.
         */
        public void setLiveAudience(LiveAudience liveAudience) {
                this.liveAudience = liveAudience;
        }

        public void setManagerLiveUserListener(ManagerLiveUserListener listener) {
                this.mManagerLiveUserListener = listener;
        }

        /**
         * There is one callback per action row, and each runs just before the dialog dismisses.
         */
        public interface ManagerLiveUserListener {
                void onSetAdmin();
                void onLimitChat();
                void onOutRoom();
                void onPullBlack();
                void onFollow();
        }
}
