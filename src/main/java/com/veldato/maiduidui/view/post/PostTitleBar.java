/*
 * Builds a header bar with a status-bar spacer, a back image, a title and a right-hand text
 * action. The constructor inflates the layout into this FrameLayout, and bindViews looks up the
 * children and registers this view as the click listener for the back image and the right text.
 * onClick uses the view id to send the tap to a single TitleBarListener. It also reports every
 * click to the Sensors Data helper.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;

/**
 * 发布头部
 */
public class PostTitleBar extends FrameLayout implements OnClickListener{
    public Context context;
    
    public ImageView backImage;
    public TextView titleText,rightText;
    public View statusBarView;

    public TitleBarListener listener;

    public PostTitleBar(@NotNull Context context) {
        this(context, null);
    }

    public PostTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept in the public context field; nothing else in the bar reads it.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this bar, so the returned view is the bar itself and the
        // ids are found beneath it.
        View view = inflater.inflate(R.layout.layout_vote_title_bar, this, true);
        bindViews(view);
    }

    /**
     * Only the back image and the right text get click listeners; the title and the spacer are
     * display only.
     */
    public final void bindViews(View view) {
        statusBarView = view.findViewById(R.id.status_bar_view);
        backImage = (ImageView) view.findViewById(R.id.topbar_back_imageview);
        titleText = (TextView) view.findViewById(R.id.topbar_title_textview);
        rightText = view.findViewById(R.id.topbar_right_textview);
        backImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public void clear() {

    }

    /**
     * Overloads View.setOnClickListener with a TitleBarListener parameter, so it only stores the
     * callback target and does not register a View click listener on the bar.
     */
    public void setOnClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setSendEnable(boolean enable) {
        // A disabled TextView does not pass taps to its click listener, so onRightClick does not
        // fire while sending is disabled.
        rightText.setEnabled(enable);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setStatusBarViewVisiable(int visiable){
        statusBarView.setVisibility(visiable);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks with other ids reach no listener but are still tracked.
        int i = v.getId();
        if (i == R.id.topbar_back_imageview) {
            if(listener!=null){
                listener.onBackClick();
            }
        } else if (i == R.id.topbar_right_textview) {
            if(listener!=null){
                listener.onRightClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface TitleBarListener {

        void onBackClick();

        void onRightClick();
    }
}
