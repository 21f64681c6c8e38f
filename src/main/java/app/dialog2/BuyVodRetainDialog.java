/*
 * Shows a "give up buying?" retention prompt with close, cancel and confirm controls, each of
 * which dismisses the dialog by default. onCreate binds the views and picks one of two layouts
 * from ticketGoodModel: a pack list for ticket type 1, or a single image and name for any other
 * type. setTicketGoodModel must therefore be called before the first show, because the layout is
 * chosen only once, in onCreate. The other setters act on views that exist only after onCreate, so
 * calls made before that do nothing.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.VodTicketGoodModel;
import com.veldato.maiduidui.view.VodPacketListView;

public class BuyVodRetainDialog extends Dialog {
    public TextView vodNameView;
    public RatioImageView vodImageView;
    public TextView confirmButton;
    public TextView cancelButton;
    public ImageView closeButton;
    public VodPacketListView packetListView;

    /**
     * Read only in onCreate; null leaves the inflated layout's default title and visibility
     * untouched.
     */
    public VodTicketGoodModel ticketGoodModel;

    public TextView titleView;

    public BuyVodRetainDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Null or empty names are ignored, and before onCreate vodNameView is null, so the name is
     * dropped rather than stored for later.
     */
    public void setVodName(String vodName) {
        if (TextUtils.isEmpty(vodName)){
            return;
        }
        if (vodNameView != null) {
            this.vodNameView.setText(vodName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_vod_retain);
        titleView = findViewById(R.id.retain_title_view);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(dismissListener);
        packetListView = findViewById(R.id.vod_packet_list_view);
        vodImageView = findViewById(R.id.vod_imageview);
        vodNameView = findViewById(R.id.vod_name_view);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmListener);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(dismissListener);
        // getTicketType() == 1 shows the pack list filled from getVodInfoList() and hides the
        // single-title image and name; every other type does the reverse.
        if (ticketGoodModel!=null){
            if (ticketGoodModel.getTicketType()==1){
                titleView.setText("放弃购买剧包吗？");
                vodImageView.setVisibility(View.GONE);
                vodNameView.setVisibility(View.GONE);
                packetListView.setVisibility(View.VISIBLE);
                packetListView.setBuyVodListData(ticketGoodModel.getVodInfoList());
            }else {
                titleView.setText("放弃购买本剧吗？");
                vodImageView.setVisibility(View.VISIBLE);
                vodNameView.setVisibility(View.VISIBLE);
                packetListView.setVisibility(View.GONE);
            }
        }
        // 状态栏和导航栏透明
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 0.4 dims the content behind the dialog to 40% darkness.
        layoutParams.dimAmount = 0.4f;
        window.setAttributes(layoutParams);
        // Taps outside the dialog do not close it, so the user must use one of its buttons.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shared by the close and cancel buttons: dismisses, then records the click for analytics.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Replaces only the cancel button's listener; the close icon keeps dismissListener, and the
     * new listener must dismiss the dialog itself if that is wanted. Has no effect before
     * onCreate.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            this.cancelButton.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the default confirmListener, so the caller decides whether to dismiss. Ignored
     * before onCreate, when confirmButton is still null.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            this.confirmButton.setOnClickListener(listener);
        }
    }

    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Passes vodImageView to the shared SvgaImageCache instance, so call it after show, once
     * onCreate has bound the view.
     */
    public void loadVodImage(String url) {
        SvgaImageCache.getInstance().loadImageCircle(getContext(), vodImageView, url);
    }

    public void setTicketGoodModel(VodTicketGoodModel ticketGoodModel) {
        this.ticketGoodModel = ticketGoodModel;
    }
}
