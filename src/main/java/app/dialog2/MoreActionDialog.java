/*
 * Shows a dialog with six action icons, each paired with a label, plus a close icon that dismisses
 * the dialog and reports the click to Sensors analytics. onCreate inflates the layout and fills
 * every view field. Until it has run those fields are null, so setButtonListener and updateButton
 * work only after the dialog has been created, for example after show(). Both methods use the same
 * IDs 1 to 6 to choose which icon and label pair they act on.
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

public class MoreActionDialog extends Dialog {
    /**
     * Applies the DialogStyle theme and keeps the context in a public field for callers.
     */
    public MoreActionDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * ID order used by both switch methods: 1 reply, 2 share, 3 like, 4 copy, 5 report, 6 extra.
     */
    public static final int BUTTON_ID_1 = 1;
    public static final int BUTTON_ID_2 = 2;
    public static final int BUTTON_ID_3 = 3;
    public static final int BUTTON_ID_4 = 4;
    public static final int BUTTON_ID_5 = 5;
    public static final int BUTTON_ID_6 = 6;

    public Context context;

    /**
     * Null until onCreate runs findViewById; public so that callers can reach them afterwards.
     */
    public ImageView replyButton, shareButton, likeButton, copyButton, reportButton, extraButton, closeButton;
    public TextView replyText, shareText, likeText, copyText, reportText, extraText;
    /**
     * Container views are exposed so callers can reach them after onCreate; this class only looks
     * them up.
     */
    public View reportLayout, secondRow;

    /**
     * 设置按钮点击回调
     *
     * @param connectorId 按钮 ID :1~6
     * @param listener    点击回调
     */
    public void setButtonListener(int connectorId, View.OnClickListener listener) {
        // An ID outside 1 to 6 matches no case and changes nothing. A new listener replaces any
        // listener set earlier on that icon.
        switch (connectorId) {
            case BUTTON_ID_1:
                replyButton.setOnClickListener(listener);
                break;
            case BUTTON_ID_2:
                shareButton.setOnClickListener(listener);
                break;
            case BUTTON_ID_3:
                likeButton.setOnClickListener(listener);
                break;
            case BUTTON_ID_4:
                copyButton.setOnClickListener(listener);
                break;
            case BUTTON_ID_5:
                reportButton.setOnClickListener(listener);
                break;
            case BUTTON_ID_6:
                extraButton.setOnClickListener(listener);
                break;
        }
    }

    /**
     * The selected state is stored only as a Boolean view tag and the icon image is not changed
     * here, so any visual change must come from code that reads getTag. For example,
     * bindButton(likeButton, likeText, true, "12") tags the like icon true and sets its label to
     * "12".
     */
    public final void bindButton(ImageView button, TextView text, boolean selected, String textStr) {
        button.setTag(selected);
        text.setText(textStr);
    }

    /**
     * Uses the same ID-to-pair mapping as setButtonListener; an unknown ID is ignored.
     */
    public void updateButton(int connectorId, boolean selected, String textStr) {
        switch (connectorId) {
            case BUTTON_ID_1:
                bindButton(replyButton, replyText, selected, textStr);
                break;
            case BUTTON_ID_2:
                bindButton(shareButton, shareText, selected, textStr);
                break;
            case BUTTON_ID_3:
                bindButton(likeButton, likeText, selected, textStr);
                break;
            case BUTTON_ID_4:
                bindButton(copyButton, copyText, selected, textStr);
                break;
            case BUTTON_ID_5:
                bindButton(reportButton, reportText, selected, textStr);
                break;
            case BUTTON_ID_6:
                bindButton(extraButton, extraText, selected, textStr);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_more);

        closeButton = findViewById(R.id.iv_x);

        replyButton = findViewById(R.id.iv_reply);
        shareButton = findViewById(R.id.iv_share);
        likeButton = findViewById(R.id.iv_like_view);
        copyButton = findViewById(R.id.iv_copy);
        reportButton = findViewById(R.id.iv_report);
        extraButton = findViewById(R.id.iv_6);

        replyText = findViewById(R.id.tvCenter);
        shareText = findViewById(R.id.tv2);
        likeText = findViewById(R.id.tv3);
        copyText = findViewById(R.id.tv4);
        reportText = findViewById(R.id.tv5);
        extraText = findViewById(R.id.tv6);

        reportLayout = findViewById(R.id.layout_report);
        secondRow = findViewById(R.id.row2);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The analytics call comes after dismiss, so the click is recorded even though the
                // dialog is already closing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
