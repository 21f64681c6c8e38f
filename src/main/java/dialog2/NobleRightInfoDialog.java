/*
 * Shows a centred, dimmed card explaining one noble privilege. showPrivilege picks the title
 * image, middle image and description text from a type key and the user's level. The level lookups
 * go through the NobleRankDataHandler singleton. Views are bound in onCreate, so showPrivilege
 * must be called after the dialog is created.
 */
package dialog2;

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

public class NobleRightInfoDialog extends Dialog {

    public ImageView titleView, imageView, confirmButton;
    public TextView descView;


    public NobleRightInfoDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }


    /**
     * Matches type against nine keys, and an unknown key or null leaves the views unchanged. Most
     * texts insert nickName; several branches instead use a fixed tier name when isLevelAtLeast
     * passes for the level id from getLevelId(n). The images for medal, upgrade, enter, chat and
     * speaker come per uid from the handler, and the others are fixed drawables.
     */
    public void showPrivilege(long uid, String nickName, String type) {

        if ("noble_medal".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_medal);
            imageView.setImageResource(NobleRankDataHandler.getInstance().getMedalRes(uid));
            descView.setText("在贵族有效期内，" + nickName + "贵族在直播间发言时，公聊区会显示专属身份勋章。");
        } else if ("upgrade_effect".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_upgrade);
            imageView.setImageResource(NobleRankDataHandler.getInstance().getUpgradeRes(uid));
            descView.setText("在贵族有效期内，" + nickName + "贵族升级时所在的直播间内显示升级特效。");
        } else if ("gift_privilege".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_gift);
            imageView.setImageResource(R.drawable.noble_right_info_middle_gift);
            descView.setText("在贵族有效期内，" + nickName + "贵族可赠送贵族专属礼物给主播。");
        } else if ("enter_effect".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_enter_effect);
            imageView.setImageResource(NobleRankDataHandler.getInstance().getEnterEffectRes(uid));
            // If the level check passes, the text names the gold tier instead of the nickname.
            if(NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(2),uid)){
                //黄金贵族
                descView.setText("在贵族有效期内，黄金贵族进入直播间时显示进场特效。" );
            }else {
                descView.setText("在贵族有效期内，" + nickName + "贵族进入直播间时显示进场特效。");
            }
        } else if ("chat_effect".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_chat);
            imageView.setImageResource(NobleRankDataHandler.getInstance().getChatEffectRes(uid));
            if(NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(2),uid)){
                //黄金贵族
                descView.setText("在贵族有效期内，黄金贵族在直播间发言时展示专属发言底纹。");
            }else {
                descView.setText("在贵族有效期内，" + nickName + "贵族在直播间发言时展示专属发言底纹。");
            }
        } else if ("partition_speaker".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_speaker);
            imageView.setImageResource(NobleRankDataHandler.getInstance().getSpeakerEffectRes(uid));
            // The speaker count starts at 3, and the checks run from the highest level id (7) down
            // so the first match wins. For example, a uid that fails the 7 check but passes 6 gets
            // 10, and one passing only 5 gets 5.
            int speakerCount = 3;
            if (NobleRankDataHandler.getInstance().isLevelAtLeast(uid, NobleRankDataHandler.getInstance().getLevelId(7))) {
                speakerCount = 20;
            } else if (NobleRankDataHandler.getInstance().isLevelAtLeast(uid, NobleRankDataHandler.getInstance().getLevelId(6))) {
                speakerCount = 10;
            } else if (NobleRankDataHandler.getInstance().isLevelAtLeast(uid, NobleRankDataHandler.getInstance().getLevelId(5))) {
                speakerCount = 5;
            }
            // Separate from the count above, this check only chooses whether the text names the
            // platinum tier or the nickname.
            if(NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(3),uid)){
                //铂金贵族
                descView.setText("在贵族有效期内，铂金贵族每30天可获得" + speakerCount + "次贵族喊话特权。");
            }else {
                descView.setText("在贵族有效期内，" + nickName + "贵族每30天可获得" + speakerCount + "次贵族喊话特权。");
            }
        } else if ("enter_hide".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_enter_hide);
            imageView.setImageResource(R.drawable.noble_right_info_middle_enter_hide);
            // Enter-hide uses level id 5 to choose the fixed king-tier text.
            if(NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(5),uid)){
                //王者贵族
                descView.setText("在贵族有效期内，王者贵族拥有隐身进直播间特权。");
            }else {
                descView.setText("在贵族有效期内，" + nickName + "贵族拥有隐身进直播间特权。");
            }
        } else if ("rank_hide".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_rank_hide);
            imageView.setImageResource(R.drawable.noble_right_info_middle_rank_hide);
            // Rank-hide uses level id 6 to choose the fixed emperor-tier text.
            if(NobleRankDataHandler.getInstance().isLevelAtLeast(NobleRankDataHandler.getInstance().getLevelId(6),uid)){
                //皇帝贵族
                descView.setText("在贵族有效期内，皇帝贵族拥有贡献榜隐身特权。");
            }else {
                descView.setText("在贵族有效期内，" + nickName + "贵族拥有贡献榜隐身特权。");
            }
        } else if ("chat_hide".equals(type)) {
            titleView.setImageResource(R.drawable.noble_right_info_top_chat_hide);
            imageView.setImageResource(R.drawable.noble_right_info_middle_chat_hide);
            // Chat-hide has one fixed text naming the super-emperor tier and never uses nickName.
            descView.setText("在贵族有效期内，超级皇帝贵族拥有隐身发言特权。");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_noble_right_info);

        titleView = findViewById(R.id.noble_right_title_view);
        imageView = findViewById(R.id.noble_right_image_view);
        descView = findViewById(R.id.noble_right_desc_view);
        confirmButton = findViewById(R.id.confirm_button);
        // Confirm is the only button wired here, and it just dismisses.
        confirmButton.setOnClickListener(confirmClickListener);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Centred with 0.4 dim. Touches outside are ignored, so the dialog closes through the
        // button or the back key.
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);

    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
