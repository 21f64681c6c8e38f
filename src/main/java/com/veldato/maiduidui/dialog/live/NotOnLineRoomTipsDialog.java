/*
 * A centered tip with a gradient action button and a close icon. It reports which one was tapped
 * and then, on any dismissal, whether isShowEndLive is still set. The flag starts true and only
 * the action button clears it, so every other dismissal reports true. When OtherLiveManager
 * reports a live count of 1 or less, only the button text changes; its click still calls
 * onNextLive.
 */
package com.veldato.maiduidui.dialog.live;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import app.common.OtherLiveManager;

public class NotOnLineRoomTipsDialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView textNextLive;
    private ImageView imgClose;
    private View layoutContent;

    private NotOnLineRoomTipsListener listener;

    private boolean isShowEndLive = true;

    @Override
    public void bindView(View v) {
        textNextLive = v.findViewById(R.id.text_next_live);
        imgClose = v.findViewById(R.id.img_close);
        layoutContent = v.findViewById(R.id.layout_content);

        textNextLive.setOnClickListener(this);
        if (OtherLiveManager.getInstance().getLiveCount() <= 1){
            textNextLive.setText("知道了");
        }
        imgClose.setOnClickListener(this);

        int[] bgColors = new int[]{Color.parseColor("#FFFFD42C"),Color.parseColor("#FFFFE036")};
       // The button gets a left-to-right gradient between the two colors with a 30 dp corner
       // radius.
       Drawable bgDrawable = DrawableUtils.roundedArrayGradient(getContext(),bgColors, DisplayUtils.dpToPx(getContext(),30), GradientDrawable.Orientation.LEFT_RIGHT);
        DrawableUtils.applyBackground(textNextLive,bgDrawable);

        // This pulls the content up by 5% of the window height: 2000 px gives 100 and a top margin
        // of -100. The cast requires the content's parent to be a FrameLayout.
        FrameLayout.LayoutParams mp = (FrameLayout.LayoutParams) layoutContent.getLayoutParams();
        int childCenterViewMarginTop = DisplayUtils.getWindowHeight(getActivity());
        int defaultMiniContinent= (int) (childCenterViewMarginTop*0.05f);
        mp.topMargin = -defaultMiniContinent;
        layoutContent.setLayoutParams(mp);
    }

    @Override
    public void onClick(View view) {
        if (view == textNextLive){
            // The flag is cleared before dismiss, so onDismissed, which runs after onNextLive,
            // reports false.
            isShowEndLive =false;
            if (listener!=null){
                listener.onNextLive();
            }
            NotOnLineRoomTipsDialog.this.dismiss();
        }else if (view == imgClose){
            if (listener!=null){
                listener.onClose();
            }
            NotOnLineRoomTipsDialog.this.dismiss();
        }
    }

    /**
     * This runs after super for every dismissal, including those not started from onClick.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener!=null){
            listener.onDismissed(isShowEndLive);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is transparent, full size and undimmed, so only the layout's own content
        // shows over the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    public int getLayoutRes() {
        return  R.layout.dialog_not_on_line_room;
    }

    public void setListener(NotOnLineRoomTipsListener listener) {
        this.listener = listener;
    }

    public interface NotOnLineRoomTipsListener{
        void onClose();
        void onNextLive();
        void onDismissed(boolean isShowEndLive);
    }
}
