/*
 * Shows a deprecated six-item menu of icons and labels, with a close icon that dismisses it. Items
 * are addressed by the numbers 1 to 6, as in the MENU_ITEM constants; setItemClickListener and
 * setItemText map each number to its icon and label. Selection is kept only as a Boolean tag on
 * the icon. Views are bound in onCreate, so call the setters after show.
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
@Deprecated
public class Menu2Dialog extends Dialog {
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
     * Bound in onCreate, but nothing here changes them; they are exposed only as fields.
     */
    public View layoutReport;
    public View row2;


    /**
     * These values match the case labels used by setItemClickListener and setItemText.
     */
    public static final int MENU_ITEM_1 = 1;//第一个按钮
    public static final int MENU_ITEM_2 = 2;//第二个按钮
    public static final int MENU_ITEM_3 = 3;//第三个按钮
    public static final int MENU_ITEM_4 = 4;//第四个按钮
    public static final int MENU_ITEM_5 = 5;//第五个按钮
    public static final int MENU_ITEM_6 = 6;//第六个按钮

    public Menu2Dialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu2);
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
        layoutReport = findViewById(R.id.layout_report);
        row2 = findViewById(R.id.row2);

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
        // Numbers outside 1 to 6 fall through the switch and change nothing.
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
     * 设置是否被选中及文案
     */
    public final void setItemView(ImageView imageView,TextView textView,boolean isSelected,String text){
        // Stores the selection as a Boolean tag on the icon only; nothing here changes the icon's
        // image or state, so whoever reads the tag decides how it looks.
        imageView.setTag(isSelected);
        textView.setText(text);
    }
    /**
     * 设置是否被选中及文案
     */
    public void setItemText(int item, boolean isSelected, String text){
        // Item 1 pairs replyButton with centerTextView; items 2 to 6 pair with text2View to
        // text6View in order. Any other number does nothing.
        switch (item){
            case 1:
                setItemView(replyButton,centerTextView,isSelected,text);
                break;
            case 2:
                setItemView(shareButton,text2View,isSelected,text);
                break;
            case 3:
                setItemView(likeButton,text3View,isSelected,text);
                break;
            case 4:
                setItemView(copyButton,text4View,isSelected,text);
                break;
            case 5:
                setItemView(reportButton,text5View,isSelected,text);
                break;
            case 6:
                setItemView(item6Button,text6View,isSelected,text);
                break;
        }
    }
}
