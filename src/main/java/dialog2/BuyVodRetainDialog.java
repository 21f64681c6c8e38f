/*
 * Retention dialog shown when a user backs out of buying a single episode or a package of
 * episodes. A caller sets the ticket model with setVodTicketGood before show, because onCreate
 * reads it once to pick the title and to choose between the package list and the single
 * cover-and-name layout. Views are looked up only in onCreate, so setCancelListener,
 * setConfirmListener and setVodName do nothing until the dialog has been shown. The default
 * listeners installed there only dismiss the dialog and report the click to analytics.
 */
package dialog2;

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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import app.util5.SvgaImageCache;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.VodTicketGoodModel;
import com.veldato.maiduidui.view.VodPacketListView;

/**
 * 放弃购买剧集时的挽留弹窗
 */
public class BuyVodRetainDialog extends Dialog {


    /**
     * All view fields stay null until onCreate runs on the first show.
     */
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Read only in onCreate, so changing it after the first show does not update the layout.
     */
    public VodTicketGoodModel vodTicketGood;
    public TextView titleView;
    public VodPacketListView packetListView;
    public RatioImageView vodImageView;
    public TextView vodNameView;
    public ImageView closeButton;

    public BuyVodRetainDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Replaces the default closeListener set in onCreate, so the new listener must dismiss the
     * dialog itself if that is wanted.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置剧集名称
     *
     * @param vodName
     */
    public void setVodName(String vodName) {
        // Null or empty names are ignored, and the view keeps whatever text it already shows.
        if (TextUtils.isEmpty(vodName)) {
            return;
        }
        if (vodNameView != null) {
            vodNameView.setText(vodName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_vod_retain);
        titleView = findViewById(R.id.retain_title_view);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeListener);
        packetListView = findViewById(R.id.vod_packet_list_view);
        vodImageView = findViewById(R.id.vod_imageview);
        vodNameView = findViewById(R.id.vod_name_view);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmListener);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(closeListener);

        // With no ticket model, the layout's default title and visibilities are kept.
        if (vodTicketGood != null) {
            // Type 1 is the package case: the cover and name are hidden and the list shows the
            // model's episodes. Any other type shows the single episode's cover and name instead.
            if (vodTicketGood.getTicketType() == 1) {
                titleView.setText("放弃购买剧包吗？");
                vodImageView.setVisibility(View.GONE);
                vodNameView.setVisibility(View.GONE);
                packetListView.setVisibility(View.VISIBLE);
                packetListView.setBuyVodListData(vodTicketGood.getVodInfoList());
            } else {
                titleView.setText("放弃购买本剧吗？");
                vodImageView.setVisibility(View.VISIBLE);
                vodNameView.setVisibility(View.VISIBLE);
                packetListView.setVisibility(View.GONE);
            }
        }

        Window mWindow = getWindow();
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Dims the screen behind the dialog to 0.4 on the 0 to 1 scale. The line below stops
        // outside taps from closing it, so only the buttons do.
        lp.dimAmount = 0.4f;
        mWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Field initializers run during construction, so this listener already exists when onCreate
     * attaches it.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    };
    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    };

    /**
     * Draws into vodImageView, which is assigned in onCreate, so this call belongs after the
     * dialog is shown.
     */
    public void loadVodImage(String imageUrl) {
        SvgaImageCache.getInstance().loadImageSimple(getContext(), vodImageView, imageUrl);
    }

    public void setVodTicketGood(VodTicketGoodModel vodTicketGood) {
        this.vodTicketGood = vodTicketGood;
    }
}
