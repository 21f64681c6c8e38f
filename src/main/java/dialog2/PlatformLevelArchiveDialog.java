/*
 * Shows a full-screen archive popup in one of two forms. The level form shows the user's avatar,
 * an optional head pendant frame and a grid of level rights; the medal form shows the medal icon
 * and a button that opens the medal's detail page. The rights list belongs to this dialog and is
 * shared with the grid adapter created in onCreate, so each form clears or refills it and then
 * notifies the adapter. showLevel and showMedal both touch views bound in onCreate, so they must
 * be called after the dialog has been created. The level form's button only dismisses, while the
 * medal form's button carries the medal id as a view tag.
 */
package dialog2;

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

import app.common2.DeviceInfo;
import app.common2.DrawableUtil;
import app.util5.SvgaImageCache;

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

/**
 * 平台等级档案弹框
 */
public class PlatformLevelArchiveDialog extends Dialog {

    /**
     * Values for the state field, which setState records.
     */
    public static final int STATE_LEVEL = 0;
    public static final int STATE_MEDAL = 1;

    /**头像*/
    public CircleImageView logoImageView;
    /**head_pendant = 头像框*/
    public ImageView headPendantImageView;
    public ImageView borderImageView;
    public ImageView medalImageView;
    /**档案状态文字, 如 恭喜升级至 Lv.x*/
    public TextView levelInfoView;
    /**权益描述*/
    public RecyclerView rightsRecyclerView;
    public LinearLayout levelRightLayout;

    public PlatformLevelArchiveAdapter rightsAdapter;
    /**权益列表*/
    public List<PlatformLevelRightModel> rights = new ArrayList<>();
    /**开启体验按钮*/
    public MddShimmerTextView experienceButton;
    public ImageView cancelView;

    public Context context;

    public int state = STATE_LEVEL;

    public PlatformLevelArchiveDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Passes the model's merged privilege list as the rights and always asks for the head pendant
     * frame. With no model, the dialog shows only the avatar, hides the rights section and leaves
     * the level text untouched.
     */
    public void showLevel(MemberInfoModel logo, PlatformLevelModel model) {
        // 档案等级式样
        if (null != model) {
            bindLevel(logo, model, model.getMergePrivilegeList(), true);
        } else {
            bindLevel(logo, null, null, true);
        }
    }

    /**
     * Resets visibility to the level form first, because an earlier showMedal call may have hidden
     * the avatar and border and shown the medal icon. The experience button is pointed back to
     * dismissListener for the same reason.
     */
    public void bindLevel(MemberInfoModel logo, PlatformLevelModel model,
                          List<PlatformLevelRightModel> rightModels, boolean isShowRing) {
        medalImageView.setVisibility(View.GONE);
        logoImageView.setVisibility(View.VISIBLE);
        borderImageView.setVisibility(View.VISIBLE);
        headPendantImageView.setVisibility(View.GONE);

        experienceButton.setOnClickListener(dismissListener);

        // Without member info, a bundled default avatar is shown instead of loading one.
        if (null != logo) {
            SvgaImageCache.getInstance().loadImageSimple(context, logoImageView, logo.getHeadimgurl());
        } else {
            logoImageView.setImageResource(R.drawable.ic_default_logo);
        }

        /**初始化权益*/
        rights.clear();
        String ring = null;

        // The head pendant right is taken out of the list so it appears as a frame around the
        // avatar rather than as a grid cell. If several entries have that code, only the last one
        // found is removed, and the removal changes the caller's list itself.
        if (null != rightModels && rightModels.size() > 0) {
            // 处理头像框展示
            PlatformLevelRightModel ringModel = null;
            for (int i = 0; i < rightModels.size(); i ++) {
                PlatformLevelRightModel right = rightModels.get(i);
                if (null != right && "head_pendant".equals(right.getCode())) {
                    ringModel = right;
                }
            }

            if (null != ringModel) {
                rightModels.remove(ringModel);
            }

            rights.addAll(rightModels);
        }

        // The level and title fill the HTML text; for example, level 5 with title X renders as
        // 恭喜升级至 Lv.5 X in two colors. The adapter is also told which level is selected.
        if (null != model) {
            levelInfoView.setText(Html.fromHtml(String.format("<font color='#ffffff'>恭喜升级至 </font> <font color='#FFF8E71C'>Lv.%s %s</font>", model.getLevel(), model.getTitle())));
            experienceButton.setText("开启Lv." + model.getLevel() + "体验");
            rightsAdapter.setSelectedPlatformLevel(model.getLevel());

            // The frame image is the first data item of a head_pendant entry. When several entries
            // match, the last one's image wins, and entries whose data list is null or empty are
            // skipped.
            List<PlatformLevelRightModel> rightModels1 = model.getMergePrivilegeList();
            if (null != rightModels1 && rightModels1.size() > 0) {
                for (int i = 0; i < rightModels1.size(); i ++) {
                    PlatformLevelRightModel right = rightModels1.get(i);
                    if (null != right && "head_pendant".equals(right.getCode()) && right.getData() != null
                            && right.getData().size() > 0 && right.getData().get(0) != null) {
                        PlatformLevelRightModel ringModel1 = right.getData().get(0);
                        ring = ringModel1.getImgUrl();
                    }
                }
            }
        }

        // The frame view was hidden at the top, so it stays hidden when there is no image URL or
        // when isShowRing is false.
        if (!TextUtils.isEmpty(ring) && isShowRing) {
            headPendantImageView.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageSimple(context, headPendantImageView, ring);
        }

        // 权益信息
        if (rights.isEmpty()) {
            levelRightLayout.setVisibility(View.GONE);
        } else {
            levelRightLayout.setVisibility(View.VISIBLE);
            // 网格式展示
            if (rights.size() >= 3) {
                rightsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            } else {
                rightsRecyclerView.setLayoutManager(new GridLayoutManager(context, rights.size()));
            }
        }
        // Runs in every case, including the empty one, so the adapter drops rows left from an
        // earlier call.
        rightsAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to the medal form and empties the rights grid. With a model, the icon and name are
     * shown and the medal id is stored on the button as a Long tag. Without a model, a default
     * icon is shown and no new tag is set, so a tag from an earlier call stays on the button.
     */
    public void showMedal(MemberInfoModel logo, TaskAwardResultMedal model) {
        medalImageView.setVisibility(View.VISIBLE);
        logoImageView.setVisibility(View.GONE);
        borderImageView.setVisibility(View.GONE);
        headPendantImageView.setVisibility(View.GONE);

        levelRightLayout.setVisibility(View.GONE);
        rights.clear();
        rightsAdapter.notifyDataSetChanged();

        if (null != model) {
            SvgaImageCache.getInstance().loadImageSimple(context, medalImageView, model.getIcon());
            levelInfoView.setText(Html.fromHtml(String.format("<font color='#ffffff'>恭喜点亮</font> <font color='#FFF8E71C'>%s</font> <font color='#ffffff'>勋章</font>", model.getMedalName())));
            experienceButton.setTag(R.id.tag_data, Long.valueOf(model.getMedalUuid()));
        } else {

            medalImageView.setImageResource(R.drawable.ic_default_logo);
        }

        // The button text and listener are replaced in both branches, overriding the dismiss
        // listener set in bindLevel.
        experienceButton.setText("查看勋章");
        experienceButton.setOnClickListener(medalClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds all views and creates the adapter over the shared rights list. The grid starts
        // with three columns until bindLevel adjusts it.
        setContentView(R.layout.dialog_platform_level_archive);

        medalImageView = (ImageView) findViewById(R.id.medal_imageview);
        logoImageView = (CircleImageView) findViewById(R.id.logo_imageview);
        borderImageView = (ImageView) findViewById(R.id.border_imageview);
        headPendantImageView = (ImageView) findViewById(R.id.head_pendant_imageview);

        levelInfoView = (TextView) findViewById(R.id.level_info_view);
        levelRightLayout = (LinearLayout) findViewById(R.id.level_right_layout);

        experienceButton = (MddShimmerTextView) findViewById(R.id.to_experience_button);
        cancelView = (ImageView) findViewById(R.id.cancel_button);
        cancelView.setOnClickListener(dismissListener);

        rightsRecyclerView = (RecyclerView) findViewById(R.id.level_right_recyclerview);
        rightsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        rightsAdapter = new PlatformLevelArchiveAdapter(rights);
        rightsRecyclerView.setAdapter(rightsAdapter);

        // Gives the rights section a rounded, translucent black background with a corner value of
        // 8.0.
        DrawableUtil.setBackground(levelRightLayout, DrawableUtil.createRoundedSolid(context, Color.parseColor("#4D000000"), 8.0f));

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // The window is sized to the full screen reported by DeviceInfo, using index 0 as the
        // width and index 1 as the height, and is dimmed to 0.75.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int[] size = DeviceInfo.getScreenSize(context.getResources());
        params.width = size[0];
        params.height = size[1];
        params.dimAmount = 0.75f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Opens the medal detail page for the current user with the medal id from the button's tag,
     * then dismisses. With no tag, it only reports the click and keeps the dialog open.
     */
    public View.OnClickListener medalClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (null == v.getTag(R.id.tag_data)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The tag was stored as a Long, so this cast unboxes it; the id is then passed on as
            // decimal text.
            long medalId = (long)v.getTag(R.id.tag_data);

            MedalDetailActivity.startSubMedal(context, UserSession.getUuid(), String.valueOf(medalId));
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
