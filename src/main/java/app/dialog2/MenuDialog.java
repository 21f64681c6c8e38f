/*
 * Shows a six-item menu of icons and labels with a close icon that dismisses it. Items are
 * numbered 1 to 6, matching the MENU_ITEM constants: setItemClickListener attaches a listener to
 * the icon for a number, and setItemSelected records selection as a Boolean tag on that icon.
 * Views are bound in onCreate, so call these methods after show or the fields are still null.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

/**
 * 文件描述：菜单弹窗
 */
public class MenuDialog extends Dialog {
    public Context context;
    public ImageView closeButton;
    public ImageView replyButton;
    public ImageView shareButton;
    public ImageView likeButton;
    public ImageView copyButton;
    public ImageView reportButton;
    public ImageView item6Button;
    public TextView centerTextView;
    public TextView text2View;
    public TextView text3View;
    public TextView text4View;
    public TextView text5View;
    public TextView text6View;


    /**
     * These values match the case labels in setItemClickListener and setItemSelected.
     */
    public static final int MENU_ITEM_1 = 1;//第一个按钮
    public static final int MENU_ITEM_2 = 2;//第二个按钮
    public static final int MENU_ITEM_3 = 3;//第三个按钮
    public static final int MENU_ITEM_4 = 4;//第四个按钮
    public static final int MENU_ITEM_5 = 5;//第五个按钮
    public static final int MENU_ITEM_6 = 6;//第六个按钮

    public MenuDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
        closeButton = findViewById(R.id.iv_x);
        replyButton = findViewById(R.id.iv_reply);
        shareButton = findViewById(R.id.iv_share);
        likeButton = findViewById(R.id.iv_like_view);
        copyButton = findViewById(R.id.iv_copy);
        reportButton = findViewById(R.id.iv_report);
        item6Button = findViewById(R.id.iv_6);

        centerTextView = findViewById(R.id.tvCenter);
        text2View = findViewById(R.id.tv2);
        text3View = findViewById(R.id.tv3);
        text4View = findViewById(R.id.tv4);
        text5View = findViewById(R.id.tv5);
        text6View = findViewById(R.id.tv6);

        // Only the close icon has a default action; every item does nothing until it gets a
        // listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置每一项点击监听
     */
    public void setItemClickListener(int item, View.OnClickListener listener){
        // Numbers outside 1 to 6 are ignored, so no listener is attached.
        switch (item){
            case 1:
                replyButton.setOnClickListener(listener);
                break;
            case 2:
                shareButton.setOnClickListener(listener);
                break;
            case 3:
                likeButton.setOnClickListener(listener);
                break;
            case 4:
                copyButton.setOnClickListener(listener);
                break;
            case 5:
                reportButton.setOnClickListener(listener);
                break;
            case 6:
                item6Button.setOnClickListener(listener);
                break;
        }
    }
    /**
     * 设置是否被选中
     */
    public void setItemSelected(int item, boolean isSelected){
        // Item 1 maps to replyButton and centerTextView, and items 2 to 6 map in order to the
        // matching icon and text view; other numbers are ignored.
        switch (item){
            case 1:
                setViewTag(replyButton,centerTextView,isSelected);
                break;
            case 2:
                setViewTag(shareButton,text2View,isSelected);
                break;
            case 3:
                setViewTag(likeButton,text3View,isSelected);
                break;
            case 4:
                setViewTag(copyButton,text4View,isSelected);
                break;
            case 5:
                setViewTag(reportButton,text5View,isSelected);
                break;
            case 6:
                setViewTag(item6Button,text6View,isSelected);
                break;
        }
    }
    /**
     * Only the icon is tagged, with a Boolean; the text view argument is not used and the label is
     * unchanged.
     */
    public final void setViewTag(ImageView imageView,TextView textView,boolean isSelected){
        imageView.setTag(isSelected);
    }

}
