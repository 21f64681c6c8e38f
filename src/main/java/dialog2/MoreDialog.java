/*
 * Shows a panel of up to six actions, each an icon with a text label, and a close icon that
 * dismisses it, built from the dialog_more layout. onCreate binds every view to a public field.
 * After that, callers address an action by index 1 to 6: setItemClickListener attaches a listener
 * to its icon, and updateItem sets the icon's tag and the label's text. Before onCreate the fields
 * are null, so the dialog has to be created, for example through show(), before either method is
 * used.
 */
package dialog2;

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

public class MoreDialog extends Dialog {

    /**
     * All view fields are null until onCreate fills them from the layout.
     */
    public ImageView replyIcon, shareIcon, likeIcon, copyIcon, closeIcon;
    public ImageView reportIcon, sixthIcon;
    public TextView centerText, secondText, thirdText, fourthText, fifthText, sixthText;
    public View reportLayout, secondRow;
    public Context context;

    /**
     * Action indexes 1 to 6. Any other index passed to setItemClickListener or updateItem is
     * ignored without error.
     */
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;


    public MoreDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Maps the index to its icon: 1 reply, 2 share, 3 like, 4 copy, 5 report, 6 sixth. The label
     * gets no listener, and each call replaces whatever listener the icon had before.
     */
    public void setItemClickListener(int index, View.OnClickListener listener) {
        switch (index) {
            case ITEM_1:
                replyIcon.setOnClickListener(listener);
                break;
            case ITEM_2:
                shareIcon.setOnClickListener(listener);
                break;
            case ITEM_3:
                likeIcon.setOnClickListener(listener);
                break;
            case ITEM_4:
                copyIcon.setOnClickListener(listener);
                break;
            case ITEM_5:
                reportIcon.setOnClickListener(listener);
                break;
            case ITEM_6:
                sixthIcon.setOnClickListener(listener);
                break;
        }
    }

    /**
     * Writes the state as a Boolean tag on the icon, which a listener can read through getTag(),
     * and writes the label text.
     */
    public final void bindItem(ImageView iconView, TextView textView, boolean tag, String text) {
        iconView.setTag(tag);
        textView.setText(text);
    }

    /**
     * Example: updateItem(ITEM_5, false, "Report") tags reportIcon with Boolean.FALSE and sets
     * fifthText to "Report".
     */
    public void updateItem(int index, boolean tag, String text) {
        switch (index) {
            case ITEM_1:
                bindItem(replyIcon, centerText, tag, text);
                break;
            case ITEM_2:
                bindItem(shareIcon, secondText, tag, text);
                break;
            case ITEM_3:
                bindItem(likeIcon, thirdText, tag, text);
                break;
            case ITEM_4:
                bindItem(copyIcon, fourthText, tag, text);
                break;
            case ITEM_5:
                bindItem(reportIcon, fifthText, tag, text);
                break;
            case ITEM_6:
                bindItem(sixthIcon, sixthText, tag, text);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before the lookups, since findViewById searches the content
        // view it installs.
        setContentView(R.layout.dialog_more);

        closeIcon = findViewById(R.id.iv_x);
        replyIcon = findViewById(R.id.iv_reply);
        shareIcon = findViewById(R.id.iv_share);
        likeIcon = findViewById(R.id.iv_like_view);
        copyIcon = findViewById(R.id.iv_copy);
        reportIcon = findViewById(R.id.iv_report);
        sixthIcon = findViewById(R.id.iv_6);

        centerText = findViewById(R.id.tvCenter);
        secondText = findViewById(R.id.tv2);
        thirdText = findViewById(R.id.tv3);
        fourthText = findViewById(R.id.tv4);
        fifthText = findViewById(R.id.tv5);
        sixthText = findViewById(R.id.tv6);

        reportLayout = findViewById(R.id.layout_report);
        secondRow = findViewById(R.id.row2);

        // The close icon keeps this listener for good; setItemClickListener has no index for it.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
