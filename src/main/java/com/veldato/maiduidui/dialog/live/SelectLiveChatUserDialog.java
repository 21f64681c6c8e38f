/*
 * A sheet that slides up from the bottom in portrait or in from the right in landscape, hosting an
 * AudienceListFragment to pick someone to invite to a mic link. setUserType chooses between
 * viewers (list mode 5) and anchors (list mode 4 plus the pkType), and it must be called before
 * bindView, which reads type for both the title and the fragment. bindView sizes the content from
 * the window width, makes the close icon and background dismiss the sheet, sets the title, and
 * adds the fragment. The fragment's results go to the listener, and its hide request dismisses the
 * dialog. In landscape, onStart makes the window fill the screen and hides the system bars.
 */
package com.veldato.maiduidui.dialog.live;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AudienceListAdapter;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.fragment.AudienceListFragment;

import app.util5.DisplayUtils;

import app.common.LiveSessionManager;

public class SelectLiveChatUserDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Only TYPE_USER takes the viewer path. Any other value, not just TYPE_ANCHOR, takes the
     * anchor path.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_ANCHOR = 1;

    private TextView textTitle;
    private ImageView imgClose;
    private FrameLayout layoutContent;
    private AudienceListFragment fragment;

    private UserSelectListener listener;
    /**
     * Defaults to 0, which is TYPE_USER, when setUserType is never called.
     */
    private int type;
    /**
     * Read only on the anchor path, where it is passed as the extra argument to
     * AudienceListFragment.create.
     */
    private int pkType;

    private void initFragment() {

        // Uses the child fragment manager, so the list lives inside this dialog.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The viewer list uses mode 5. The anchor list uses mode 4 and also passes pkType.
        if (type == TYPE_USER){
            fragment = AudienceListFragment.create(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid(), 5);
        }
        else {

            fragment = AudienceListFragment.create(LiveSessionManager.getInstance().getLiveUuid3(), LiveSessionManager.getInstance().getLiveUserUuid(), 4, pkType);
        }

        fragment.setHidePageViewListener(new AudienceListAdapter.HidePageViewListener() {
            @Override
            public void onHidePageResult(String uuid, boolean result) {

                // Optional listener: each selection result is forwarded only when one is set.
                if (listener != null){
                    listener.onUserSelected(uuid, result);
                }
            }

            @Override
            public void onHidePage() {
                dismiss();
            }
        });

        // The container R.id.list_content must exist in the layout. commitAllowingStateLoss below
        // avoids an exception after state is saved, at the risk of losing the add.
        transaction.add(R.id.list_content, fragment, "AudienceListFragment");

        fragment.setUserVisibleHint(true);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void bindView(View view) {

        layoutContent = view.findViewById(R.id.layout_content);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)layoutContent.getLayoutParams();
        // The content height is 330/360 of the window width. For example, a 720 px wide window
        // gives 720 * 330 / 360 = 660 px.
        lp.height = DisplayUtils.getWindowWidth(getActivity()) * 330 / 360;
        layoutContent.setLayoutParams(lp);

        textTitle = view.findViewById(R.id.text_title);
        FrameLayout layoutMain = view.findViewById(R.id.fl_bg);

        imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The title follows the same type test as initFragment, so the title and the list mode
        // always match.
        if (type == TYPE_USER){
            textTitle.setText("邀请观众连麦");
        }
        else {
            textTitle.setText("邀请主播连麦");
        }
        initFragment();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v == imgClose){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only landscape gets the full-screen immersive window. Portrait keeps the size given by
        // its style.
        if (!DensityUtils.isPortrait(getActivity())) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (getDialog() != null) {
            // In both orientations, a tap outside the window dismisses it.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void setStyle(int style, int theme) {

        // The passed arguments are ignored. The orientation at call time picks the right-side or
        // the bottom theme.
        if (!DisplayUtils.isPortrait(getActivity())){
            //横屏
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.DialogRight);
        }
        else {
            //竖屏
            super.setStyle(STYLE_NO_TITLE, com.veldato.maiduidui.common.R.style.BottomDialog);
        }
    }

    public void setListener(UserSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_live_chat_user;
    }

    /**
     * Must be called before bindView, because the title and the list mode are both chosen there.
     */
    public void setUserType(int type){

        this.type = type;
    }

    /**
     * Only matters when type is not TYPE_USER, and it must be set before bindView to reach the
     * fragment.
     */
    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public interface UserSelectListener {
        void onUserSelected(String userUuid, boolean selected);
    }
}
