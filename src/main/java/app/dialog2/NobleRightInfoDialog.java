/*
 * Shows a centred dialog that explains one noble privilege. showRightInfo picks a title image, a
 * middle image and a description from the rightType key and the member's noble level. For most
 * keys, level-specific images come from the NobleRankDataHandler singleton. The view fields are
 * null until onCreate runs, so showRightInfo must be called only after the dialog has been
 * created, for example after show(). Otherwise the first setImageResource throws. Both click
 * listeners only dismiss the dialog and report the click to the Sensors Data auto-tracker.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.veldato.maiduidui.util.NobleRankDataHandler;

/**
 * 贵族特权详情弹窗
 * <p>
 * 贵族独有勋章(noble_medal)、贵族升级(upgrade_effect)、贵族礼物(gift_privilege)、进场特效(enter_effect)等
 */

public class NobleRightInfoDialog extends Dialog {

    /**
     * These four views are looked up in onCreate and rewritten by each showRightInfo call.
     */
    public ImageView medalImage;
    public TextView descView;
    public ImageView confirmButton;
    public ImageView titleImage;

    public NobleRightInfoDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Each branch sets the title, image and text together. A rightType that matches no branch,
     * including null, changes nothing, so the views keep whatever an earlier call put there.
     */
    public void showRightInfo(long currentNoble, String currentNobleName, String rightType) {
        if ("noble_medal".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_medal);
            medalImage.setImageResource(NobleRankDataHandler.getInstance().getMedalRes(currentNoble));
            descView.setText("在贵族有效期内，" + currentNobleName + "贵族在直播间发言时，公聊区会显示专属身份勋章。");
        } else if ("upgrade_effect".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_upgrade);
            medalImage.setImageResource(NobleRankDataHandler.getInstance().getUpgradeRes(currentNoble));
            descView.setText("在贵族有效期内，" + currentNobleName + "贵族升级时所在的直播间内显示升级特效。");
        } else if ("gift_privilege".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_gift);
            medalImage.setImageResource(R.drawable.noble_right_info_middle_gift);
            descView.setText("在贵族有效期内，" + currentNobleName + "贵族可赠送贵族专属礼物给主播。");
        } else if ("enter_effect".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_enter_effect);
            medalImage.setImageResource(NobleRankDataHandler.getInstance().getEnterEffectRes(currentNoble));
            // When the handler's isLevelAtLeast check, called with getLevelId(2) first and
            // currentNoble second, passes, the text names the gold tier as a fixed string.
            // Otherwise it uses currentNobleName.
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(2), currentNoble)) {
                descView.setText("在贵族有效期内，黄金贵族进入直播间时显示进场特效。");
            } else {
                descView.setText("在贵族有效期内，" + currentNobleName + "贵族进入直播间时显示进场特效。");
            }
        } else if ("chat_effect".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_chat);
            medalImage.setImageResource(NobleRankDataHandler.getInstance().getChatEffectRes(currentNoble));
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(2), currentNoble)) {
                descView.setText("在贵族有效期内，黄金贵族在直播间发言时展示专属发言底纹。");
            } else {
                descView.setText("在贵族有效期内，" + currentNobleName + "贵族在直播间发言时展示专属发言底纹。");
            }
        } else if ("partition_speaker".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_speaker);
            medalImage.setImageResource(NobleRankDataHandler.getInstance().getSpeakerEffectRes(currentNoble));
            // The shout count drops through the tiers from highest to lowest, and the first match
            // wins. At least level 7 gives 20, level 6 gives 10, level 5 gives 5, and anything
            // lower gives 3. For example, a member at level 6 fails the level-7 check and gets 10.
            int count = 5;
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(currentNoble, NobleRankDataHandler.getInstance().getLevelId(7))) {
                count = 20;
            } else if (NobleRankDataHandler.getInstance().isLevelAtLeast(currentNoble, NobleRankDataHandler.getInstance().getLevelId(6))) {
                count = 10;
            } else if (NobleRankDataHandler.getInstance().isLevelAtLeast(currentNoble, NobleRankDataHandler.getInstance().getLevelId(5))) {
                count = 5;
            } else {
                count = 3;
            }
            // This argument order matches the enter and chat branches, not the tier checks above.
            // When it passes, the text names the platinum tier with the computed count.
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(3), currentNoble)) {
                descView.setText("在贵族有效期内，铂金贵族每30天可获得" + count + "次贵族喊话特权。");
            } else {
                descView.setText("在贵族有效期内，" + currentNobleName + "贵族每30天可获得" + count + "次贵族喊话特权。");
            }
        } else if ("enter_hide".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_enter_hide);
            medalImage.setImageResource(R.drawable.noble_right_info_middle_enter_hide);
            // Same pattern as the branches above. When the check against getLevelId(5) passes, the
            // fixed king tier is named; otherwise currentNobleName is used.
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(5), currentNoble)) {
                descView.setText("在贵族有效期内，王者贵族拥有隐身进直播间特权。");
            } else {
                descView.setText("在贵族有效期内，" + currentNobleName + "贵族拥有隐身进直播间特权。");
            }
        } else if ("rank_hide".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_rank_hide);
            medalImage.setImageResource(R.drawable.noble_right_info_middle_rank_hide);
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(6), currentNoble)) {
                descView.setText("在贵族有效期内，皇帝贵族拥有贡献榜隐身特权。");
            } else {
                descView.setText("在贵族有效期内，" + currentNobleName + "贵族拥有贡献榜隐身特权。");
            }
        } else if ("chat_hide".equals(rightType)) {
            titleImage.setImageResource(R.drawable.noble_right_info_top_chat_hide);
            medalImage.setImageResource(R.drawable.noble_right_info_middle_chat_hide);
            // This branch shows one fixed sentence naming the super emperor tier and ignores
            // currentNoble and currentNobleName.
            descView.setText("在贵族有效期内，超级皇帝贵族拥有隐身发言特权。");
        }
    }


    /**
     * Attached to the confirm button in onCreate. It dismisses first and then reports the click to
     * analytics.
     */
    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Same behaviour as dismissListener; a caller can attach it to any close view.
     */
    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_noble_right_info);
        titleImage = findViewById(R.id.noble_right_title_view);
        medalImage = findViewById(R.id.noble_right_image_view);
        descView = findViewById(R.id.noble_right_desc_view);
        confirmButton = (ImageView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(dismissListener);
        Window window = getWindow();
        // Translucent status and navigation bars let the dialog window draw behind the system
        // bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims the activity behind the dialog to 40 percent.
        attributes.dimAmount = 0.4f;
        window.setAttributes(attributes);
        // Taps outside the dialog do not close it. It closes through the confirm button, or
        // through back unless setCancelable is changed elsewhere.
        setCanceledOnTouchOutside(false);
    }
}
