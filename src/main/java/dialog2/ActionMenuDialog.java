/*
 * Shows a menu of up to six actions, each an icon paired with a text label, plus a close icon that
 * dismisses the dialog. onCreate inflates the menu layout and looks up every view into the public
 * fields. Callers then pick an action by index 1 to 6 through setItemClickListener and updateItem,
 * which map each index to a fixed icon and label pair. The fields stay null until onCreate has
 * run, so both methods must be called after the dialog is created, for example after show().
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

@Deprecated
public class ActionMenuDialog extends Dialog {

    /**
     * Filled in onCreate. Index pairs: 1 is replyIcon with centerText, 2 shareIcon with
     * secondText, 3 likeIcon with thirdText, 4 copyIcon with fourthText, 5 reportIcon with
     * fifthText, 6 sixthIcon with sixthText.
     */
    public ImageView replyIcon, shareIcon, likeIcon, copyIcon, closeIcon, reportIcon, sixthIcon;
    public TextView centerText, secondText, thirdText, fourthText, fifthText, sixthText;
    public View reportLayout, secondRow;
    public Context context;

    /**
     * The only indexes setItemClickListener and updateItem act on; any other value falls through
     * both switches and changes nothing.
     */
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;


    public ActionMenuDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Only the icon gets the listener, never its label, so a tap on the text does nothing. A new
     * call for the same index replaces the earlier listener, and passing null removes it.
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
     * The boolean is boxed and stored as the icon's view tag, where a click listener can read it
     * back with getTag().
     */
    public final void bindItem(ImageView iconView, TextView textView, boolean tag, String text) {
        iconView.setTag(tag);
        textView.setText(text);
    }

    /**
     * Example: updateItem(ITEM_3, true, "Liked") tags likeIcon with Boolean.TRUE and sets
     * thirdText to "Liked".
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
        // The layout must be set before the findViewById calls below, or they would all return
        // null.
        setContentView(R.layout.dialog_menu2);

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

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed first, then the click is reported to the analytics
                // auto-track helper.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
