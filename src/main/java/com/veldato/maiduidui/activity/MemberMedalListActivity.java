/*
 * Shows another member's medals and offers a jump to the viewer's own medal page. The static start
 * method passes the member id as an intent extra, and onCreate reads it back. onCreate then sizes
 * the title bar below the status bar, fills the list with one locked placeholder, registers the
 * observer and requests the member's medal page from the view model. The observer toggles the
 * loading dialog and, on success, showData rebuilds the shared datas list in place before
 * notifying the adapter. Clicks on the own-medal button are logged and gated by login.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MemberMedalAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.MemberMedalItemModel;
import com.veldato.maiduidui.http.model.MemberMedalPagerModel;
import com.veldato.maiduidui.http.params.GetPersonalMedalParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.CutHeightImageView;
import com.veldato.maiduidui.view.HeadListScrollView2;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import ad.shortvideo.pendant.MedalItem;

import com.veldato.maiduidui.log.LogManager;
import app.common.ScreenUtil;
import app.login.LoginRouter;
import app.network.Resource;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc:其他人的勋章列表
 */
public class MemberMedalListActivity extends BaseActivity {

    private HeadListScrollView2 headListScrollView;
    private RecyclerView recycleView;
    private MemberMedalAdapter adapter;
    private ImageView imgUserLogo;
    private TextView textUserName;
    private TextView textNum;
    /**
     * This same list instance is handed to the adapter, and showData clears and refills it in
     * place, so assigning a new list here would leave the adapter showing stale items.
     */
    private List<MedalItem> datas = new ArrayList<>();
    private TextView textToMineMedal;
    private MemberPageViewModel viewModel;
    private String memberUuid;
    private View layoutTitle;
    private CutHeightImageView cutHeightImageView;

    /**
     * The extra key must match the one read in onCreate, which passes the id both to the request
     * parameter and to the adapter.
     */
    public static void start(Context context, String memberUuid) {
        Intent intent = new Intent(context, MemberMedalListActivity.class);
        intent.putExtra("memberUuid", memberUuid);
        context.startActivity(intent);
    }

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    @Override
    public String getLogPageName() {
        return "medal_page";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click event is logged before the login check, so it is recorded even when the user
        // is not logged in. In that case the login dialog opens and the own-medal page does not.
        if (v == textToMineMedal) {
            LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "go_mymedal_page_click", "-1", LogFormatter.emptyLogRecord());
            //查看我的勋章
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            MineMedalListActivity.start(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.memberUuid = getIntent().getStringExtra("memberUuid");
        setContentView(R.layout.activity_member_medal_list);
        recycleView = findViewById(R.id.recycle_view);
        headListScrollView = findViewById(R.id.head_scroll_view2);
        layoutTitle = findViewById(R.id.layout_title);
        textToMineMedal = findViewById(R.id.text_to_mine_medal);
        cutHeightImageView = findViewById(R.id.img_title_top_bg);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        textToMineMedal.setOnClickListener(this);
        // The observer is attached here, before the page request at the end of onCreate, so the
        // request's loading and result states reach the dialog and list handling.
        viewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        viewModel.getMemberMedalPageResult().observe(this, getMemberMedalObserver);
        imgUserLogo = findViewById(R.id.img_user_logo);
        textUserName = findViewById(R.id.text_user_name);
        textNum = findViewById(R.id.text_num);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutTitle.getLayoutParams();
        // The title height is the status bar height plus 48dp. For example, a 72px status bar and
        // 48dp at density 3 (144px) give 216px. The same value sets the cut height of the top
        // background image and the scroll view's top limit. The top padding keeps the title
        // content below the status bar.
        layoutParams.height = statusBarHeight + DisplayUtils.dpToPx(context, 48.0F);
        layoutTitle.setLayoutParams(layoutParams);
        layoutTitle.setPadding(0, statusBarHeight, 0, 0);
        cutHeightImageView.setRectHeight(statusBarHeight + DisplayUtils.dpToPx(context, 48.0F));
        headListScrollView.setLimitTop(layoutParams.height);
        headListScrollView.requestLayout();

        // A single locked item fills the list until the request returns. It is the same content
        // showData uses when the member has no medals.
        MedalItem headItem = new MedalItem(MedalItem.TYPE_LOCKED);
        datas.add(headItem);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MemberMedalAdapter(memberUuid, datas);
        recycleView.setAdapter(adapter);
        headListScrollView.setRecyclerView(recycleView);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int cornerSize = DisplayUtils.dpToPx(context, 15.0F);
        // 仅上方两个角为圆角
        float[] radii = {cornerSize, cornerSize, cornerSize, cornerSize, 0.0F, 0.0F, 0.0F, 0.0F};
        DrawableUtils.applyBackground(recycleView, DrawableUtils.strokedSolidRadii(context, -1, -1, 0.0F, radii));

        DrawableUtils.applyBackground(textToMineMedal, DrawableUtils.roundedGradientDp(context,
                Color.parseColor("#FFFFC000"), Color.parseColor("#FFFFD902"),
                30,
                GradientDrawable.Orientation.LEFT_RIGHT
        ));

        DrawableUtils.applyBackground(findViewById(R.id.view_num_bottom), DrawableUtils.roundedGradientDp(this,
                0xFFFFFFFF,
                0xFFFFFFFF,
                2,
                GradientDrawable.Orientation.TOP_BOTTOM));


        viewModel.getMemberMedalPage(new GetPersonalMedalParam(memberUuid));
        LogManager.logEvent(context, getLogPageName(), "medal_page_show", "-1", LogFormatter.emptyLogRecord());
    }

    /**
     * 获取当前用户勋章操作结果
     */
    private Observer<Resource<MemberMedalPagerModel>> getMemberMedalObserver = new Observer<Resource<MemberMedalPagerModel>>() {
        @Override
        public void onChanged(@Nullable Resource<MemberMedalPagerModel> resource) {
            // LOADING only shows the dialog. Any other status hides the dialog first, then SUCCESS
            // renders the data and every other status shows the message as a toast.
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                if (resource.status == Status.SUCCESS) {
                    showData(resource.data);
                } else {
                    toastShort(context, resource.message);
                }
            }
        }
    };

    private void showData(MemberMedalPagerModel data) {
        // A null payload returns early, leaving the header views and the current list unchanged.
        if (data == null) {
            return;
        }

        MemberInfoModel memberInfoModel = data.getMemberInfo();
        if (memberInfoModel != null) {
            textUserName.setText(memberInfoModel.getNickName());
            //头像
            SvgaImageCache.getInstance().loadDefaultLogo(context, imgUserLogo, memberInfoModel.getHeadimgurl());
        }

        //获得勋章数量
        int medalSize = data.getMedalSize();
        textNum.setText(String.valueOf(medalSize));

        // Clearing first drops the placeholder from onCreate or any earlier result before the
        // rebuild.
        datas.clear();

        // The branch follows the reported medal count, not the list length. A count of zero yields
        // only the locked item. Otherwise each sorted medal becomes an item, followed by one
        // expired footer, so three medals give four rows.
        if (medalSize == 0) {
            MedalItem headItem = new MedalItem(MedalItem.TYPE_LOCKED);
            datas.add(headItem);
        } else {
            //排序
            Collections.sort(data.getMedalList());
            for (MemberMedalItemModel medalModel : data.getMedalList()) {
                MedalItem medalItem = new MedalItem(medalModel);
                datas.add(medalItem);
            }
            MedalItem footer = new MedalItem(MedalItem.TYPE_EXPIRED);
            datas.add(footer);
        }
        // A full refresh is used because the whole list has been replaced.
        adapter.notifyDataSetChanged();
    }

}
