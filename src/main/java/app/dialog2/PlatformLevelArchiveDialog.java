/*
 * Full-screen dialog that congratulates the user either on a new platform level or on a new medal,
 * sharing one layout whose image views are switched per case. bindLevel shows the avatar, an
 * optional head pendant, the level text and a grid of privileges; showMedal shows the medal icon
 * and points the action button at the medal detail screen. The rights field is the adapter's own
 * backing list, so both paths clear or refill it and then notify the adapter. Every view is
 * assigned in onCreate and used without null checks, so the dialog must be created before either
 * path is called.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MedalDetailActivity;
import com.veldato.maiduidui.adapter.PlatformLevelArchiveAdapter;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;
import com.veldato.maiduidui.http.model.TaskAwardResultMedal;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.MddShimmerTextView;

import java.util.ArrayList;
import java.util.List;

import app.util5.DeviceInfo;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class PlatformLevelArchiveDialog extends Dialog {

    public static final int MODE_LEVEL = 0;
    public static final int MODE_MEDAL = 1;

    public ImageView medalImage;
    public CircleImageView logoImage;
    public ImageView borderImage;
    public ImageView headPendantImage;
    public TextView levelInfoText;
    public LinearLayout levelRightLayout;
    public RecyclerView rightRecyclerView;
    public MddShimmerTextView experienceButton;
    public ImageView cancelButton;

    public Context context;
    /**
     * Handed to the adapter in onCreate; it must stay the same list instance, so it is only
     * cleared and refilled, never reassigned.
     */
    public List<PlatformLevelRightModel> rights = new ArrayList<>();
    public PlatformLevelArchiveAdapter archiveAdapter;
    public int currentMode = MODE_LEVEL;

    public PlatformLevelArchiveDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void showLevel(MemberInfoModel memberInfo, PlatformLevelModel currentLevel) {
        // A null level still runs bindLevel, which hides the privilege grid and leaves the level
        // text and button text as they were.
        if (currentLevel != null) {
            bindLevel(memberInfo, currentLevel, currentLevel.getMergePrivilegeList(), true);
        } else {
            bindLevel(memberInfo, null, null, true);
        }
    }

    public void bindLevel(MemberInfoModel memberInfo, PlatformLevelModel currentLevel, List<PlatformLevelRightModel> rights, boolean showPendant) {
        medalImage.setVisibility(View.GONE);
        logoImage.setVisibility(View.VISIBLE);
        borderImage.setVisibility(View.VISIBLE);
        headPendantImage.setVisibility(View.GONE);
        // The action button is reset to closing the dialog, replacing the medal detail listener
        // that showMedal may have set.
        experienceButton.setOnClickListener(closeClickListener);

        if (memberInfo != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(context, logoImage, memberInfo.getHeadimgurl());
        } else {
            logoImage.setImageResource(R.drawable.ic_default_logo);
        }
        this.rights.clear();
        String img_pendant = null;
        // The head_pendant privilege is dropped from the grid; remove works on the list object
        // passed in, and takes out only one entry even if several carry that code.
        if (rights != null && rights.size() > 0) {
            PlatformLevelRightModel headRightModel = null;
            for (int i = 0; i < rights.size(); i++) {
                PlatformLevelRightModel platformRightModel = rights.get(i);
                if (platformRightModel != null && "head_pendant".equals(platformRightModel.getCode())) {
                    headRightModel = platformRightModel;
                }
            }
            if (headRightModel != null) {
                rights.remove(headRightModel);
            }
            this.rights.addAll(rights);
        }
        if (currentLevel != null) {
            levelInfoText.setText(Html.fromHtml(String.format("<font color='#ffffff'>恭喜升级至 </font> <font color='#FFF8E71C'>Lv.%s %s</font>", currentLevel.getLevel(), currentLevel.getTitle())));
            experienceButton.setText("开启Lv." + currentLevel.getLevel() + "体验");
            archiveAdapter.setSelectedPlatformLevel(currentLevel.getLevel());
            // The pendant URL is read from currentLevel's merged list rather than from the rights
            // argument; the last head_pendant entry whose data has a non-null first item wins.
            List<PlatformLevelRightModel> mergeRights = currentLevel.getMergePrivilegeList();
            if (mergeRights != null && mergeRights.size() > 0) {
                for (int i = 0; i < mergeRights.size(); i++) {
                    PlatformLevelRightModel rightModel = mergeRights.get(i);
                    if (rightModel != null && "head_pendant".equals(rightModel.getCode()) && rightModel.getData() != null && rightModel.getData().size() > 0 && rightModel.getData().get(0) != null) {
                        img_pendant = rightModel.getData().get(0).getImgUrl();
                    }
                }
            }
        }
        // Passing showPendant false keeps the pendant hidden, since it was set GONE at the top of
        // this method; the same reset hides a pendant left from an earlier call.
        if (!TextUtils.isEmpty(img_pendant) && showPendant) {
            headPendantImage.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadDefaultLogo(context, headPendantImage, img_pendant);
        }
        // An empty grid is hidden instead of given a span count of 0, which GridLayoutManager
        // rejects. Otherwise the column count is capped at 3: two rights give two columns, five
        // give three columns over two rows.
        if (this.rights.isEmpty()) {
            levelRightLayout.setVisibility(View.GONE);
        } else {
            levelRightLayout.setVisibility(View.VISIBLE);
            if (this.rights.size() >= 3) {
                rightRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                rightRecyclerView.setLayoutManager(new GridLayoutManager(context, this.rights.size()));
            }
        }
        archiveAdapter.notifyDataSetChanged();
    }

    public void showMedal(MemberInfoModel memberInfo, TaskAwardResultMedal medal) {
        medalImage.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.GONE);
        borderImage.setVisibility(View.GONE);
        headPendantImage.setVisibility(View.GONE);
        levelRightLayout.setVisibility(View.GONE);
        // The shared list is emptied and the adapter notified in the same step, keeping the two in
        // step while the grid is hidden.
        rights.clear();
        archiveAdapter.notifyDataSetChanged();
        if (medal != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(context, medalImage, medal.getIcon());
            levelInfoText.setText(Html.fromHtml(String.format("<font color='#ffffff'>恭喜点亮</font> <font color='#FFF8E71C'>%s</font> <font color='#ffffff'>勋章</font>", medal.getMedalName())));
            // The tag is stored as a Long because medalDetailClickListener unboxes it with a long
            // cast. With a null medal the tag is cleared, so no earlier medal id stays.
            experienceButton.setTag(R.id.tag_data, Long.valueOf(medal.getMedalUuid()));
        } else {
            medalImage.setImageResource(R.drawable.ic_default_logo);
            experienceButton.setTag(R.id.tag_data, null);
        }
        // Set on both paths, so a null medal still gives a button whose click only logs, since its
        // tag is null.
        experienceButton.setText("查看勋章");
        experienceButton.setOnClickListener(medalDetailClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_platform_level_archive);
        medalImage = (ImageView) findViewById(R.id.medal_imageview);
        logoImage = (CircleImageView) findViewById(R.id.logo_imageview);
        borderImage = (ImageView) findViewById(R.id.border_imageview);
        headPendantImage = (ImageView) findViewById(R.id.head_pendant_imageview);
        levelInfoText = (TextView) findViewById(R.id.level_info_view);
        levelRightLayout = (LinearLayout) findViewById(R.id.level_right_layout);
        experienceButton = (MddShimmerTextView) findViewById(R.id.to_experience_button);
        cancelButton = (ImageView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(closeClickListener);
        rightRecyclerView = (RecyclerView) findViewById(R.id.level_right_recyclerview);
        // Three columns is the starting layout; bindLevel replaces it with one sized to the
        // current number of rights.
        rightRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        archiveAdapter = new PlatformLevelArchiveAdapter(rights);
        rightRecyclerView.setAdapter(archiveAdapter);

        // The privilege area gets a translucent black rounded background with a radius of 8.
        DrawableUtils.applyBackground(levelRightLayout, DrawableUtils.roundedSolid(context, Color.parseColor("#4D000000"), 8f));

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is sized to the whole screen, from DeviceInfo's width and height pair, with a
        // 0.75 dim behind it.
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        params.width = size[0];
        params.height = size[1];
        params.dimAmount = 0.75f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener medalDetailClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Object medalId = v.getTag(R.id.tag_data);
            // With no medal id the click is only tracked and the dialog stays open.
            if (medalId == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            long medal_uuid = (long) medalId;
            MedalDetailActivity.startSubMedal(context, UserSession.getUuid(), String.valueOf(medal_uuid));
            // The detail screen is started before the dialog is dismissed, using the current
            // user's uuid and the medal id as a string.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setCurrentMode(int mode) {
        this.currentMode = mode;
    }

}
