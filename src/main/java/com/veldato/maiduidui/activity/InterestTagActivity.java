/*
 * Lets the user choose interest tags from a three-column grid. onCreate reads IS_FIRST_OPEN,
 * builds the views, observes two UserCenterViewModel results and then requests all tags. The tags
 * result fills the grid with at most 12 system tags and preselects up to 12 of the user's existing
 * tags, which are also kept for comparison. Submit joins the selected uuids into a comma string.
 * On first open that string is saved locally and the home screen opens; otherwise it is sent as an
 * update, and a successful update closes the screen with result 889. An empty view with a refresh
 * button replaces the grid when no tags load or the network is unavailable.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.InterestTagAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.UpdateInterestTagParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.InterestTagModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.util5.Logger2;
import app.util5.LegacySpUtil;

import app.common.toast.ToastUtils;

import app.common.ViewUtil;

import app.network.Resource;

public class InterestTagActivity extends BaseActivity {
    /**
     * Intent extra key for the boolean that switches the screen into its first-open flow.
     */
    public static final String IS_FIRST_OPEN = "IS_FIRST_OPEN";

    private static final String TAG = "InterestTagActivity";
    private RecyclerView mRvList;
    private boolean isFirstOpen;
    private Button mBtnSubmit, mBtnRefresh;
    private InterestTagAdapter mInterestTagAdapter;
    /**
     * Backing list handed to the adapter; it is refilled in place with clear and addAll so the
     * adapter keeps the same list object.
     */
    private List<InterestTagModel.InterestTagsBean> interestTagList = new ArrayList<>();
    /**
     * Uuids the user already had, filled only by paramList and used to detect an unchanged
     * selection. Entries are only ever appended.
     */
    private List<String> defaultInterestTagList = new ArrayList<>();
    private UserCenterViewModel userCenterViewModel;
    private ImageView ivBg,ivNoFindTag;
    private TextView tvTips,tvNoFindTag;

    /**
     * 判断用户是否选择了相同的标签
     */
    private boolean checkIsUpdate(Set<String> interestTagList) {
        // Treats both collections as sets: it checks the sizes, then containment in both
        // directions. Example: default [a,b] and selection {b,a} give no difference, so the toast
        // shows and it returns true; selection {a} differs in size and returns false. With no
        // default tags it always returns false.
        boolean hasDiff = false;
        if (defaultInterestTagList.size() > 0) {
            if (interestTagList.size() != defaultInterestTagList.size()){
                hasDiff = true;
            }
            for (String item : defaultInterestTagList) {
                if (!interestTagList.contains(item)) {
                    hasDiff = true;
                }
            }
            for (String item : interestTagList) {
                if (!defaultInterestTagList.contains(item)) {
                    hasDiff = true;
                }
            }
            if (!hasDiff) {
                ToastUtils.showShort(InterestTagActivity.this, "你没有修改标签，无需修改");
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the active style when at least one tag is selected and the dimmed style otherwise. It
     * runs after each tag change and after tags load.
     */
    private void checkSubmitButtonState() {
        if (!mInterestTagAdapter.getSelectUuid().isEmpty()) {
            mBtnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn));
            mBtnSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_3F3F3F));
        } else {
            mBtnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_b));
            mBtnSubmit.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void initView() {
        initCommonTopBarView();
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnRefresh = (Button) findViewById(R.id.btn_refresh);
        ivNoFindTag = (ImageView) findViewById(R.id.iv_tag_no_find);
        tvNoFindTag = (TextView) findViewById(R.id.tv_tag_no_find);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        tvTips = (TextView) findViewById(R.id.tv_tips);

        // On first open the back arrow is hidden and the top-bar text becomes a skip link to the
        // home screen.
        if (isFirstOpen) {
            //标题
            getBackView().setVisibility(View.GONE);
            getRightTextView().setVisibility(View.VISIBLE);
            //跳过
            setTopBarRightText(getString(R.string.skip));
            getRightTextView().setTextColor(ContextCompat.getColor(this,R.color.new_blue_link));
            getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(InterestTagActivity.this, MainHomeActivity.class);
                    startActivity(intent);
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //按钮
            mBtnSubmit.setText("选好了，进入首页>");
        }

        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only shows a toast; it does not return, so the request is still sent while
                // offline.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showShortMessage(InterestTagActivity.this, "请检查网络是否正常");
                }
                // Throttled taps are tracked but start no request.
                if (ViewUtil.isClickThrottled()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showLoadingDialog();

                // Posting a new param re-triggers the all-tags result observed in onCreate.
                userCenterViewModel.setAllInterestTagsParam(new NoneParam());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Set<String> interestTagList = mInterestTagAdapter.getSelectUuid();
                // Nothing is sent when nothing is selected and the user had no tags before.
                if (interestTagList.isEmpty() && defaultInterestTagList.isEmpty()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (checkIsUpdate(interestTagList)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Deselecting all previous tags is not submitted either; an empty selection never
                // leaves this handler.
                if (interestTagList.isEmpty()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Example: selection {a,b} gives "a,b," with a trailing comma. Order follows the
                // set's iteration order.
                StringBuilder builder = new StringBuilder();
                for (String uuid : interestTagList) {
                    builder.append(uuid);
                    builder.append(",");
                }
                String paramString = builder.toString();
                // First open only stores the tags locally; no update request is made.
                if (isFirstOpen) {
                    LegacySpUtil.putString("USER_INTEREST_TAG", paramString);
                    startActivity(new Intent(InterestTagActivity.this, MainHomeActivity.class));
                    finish();
                } else {
                    UpdateInterestTagParam param = new UpdateInterestTagParam();
                    param.setInterestTagUuids(paramString);
                    param.setIsFrist(0);
                    userCenterViewModel.setUpdateInterestTagParam(param);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tag toggles inside the adapter call back here so the submit button style follows the
        // selection.
        mInterestTagAdapter = new InterestTagAdapter(context, interestTagList);
        mInterestTagAdapter.setInterestTagCallBack(new InterestTagAdapter.InterestTagCallBack() {
            @Override
            public void onTagChanged() {
                checkSubmitButtonState();
            }
        });
        // Three tags per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.setAdapter(mInterestTagAdapter);
    }

    /**
     * 用户已有标签置为已选中状态
     */
    private void paramList(List<InterestTagModel.InterestTagsBean> list) {
        // Marks each uuid as selected in the adapter and also records it as a default, so
        // checkIsUpdate can compare against it.
        for (InterestTagModel.InterestTagsBean interestTagsBean : list) {
            mInterestTagAdapter.getSelectUuid().add(interestTagsBean.getUuid());
            defaultInterestTagList.add(interestTagsBean.getUuid());
        }

    }

    /**
     * @param isFirstOpen 是否第一次进入
     */
    public static void startIntent(Context context, boolean isFirstOpen) {
        Intent intent = new Intent(context, InterestTagActivity.class);
        intent.putExtra(IS_FIRST_OPEN, isFirstOpen);
        // Starts only when some activity resolves the intent; otherwise nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_tag);

        // isFirstOpen is read before initView because initView branches on it.
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        isFirstOpen = getIntent().getBooleanExtra(IS_FIRST_OPEN, false);
        initView();

        userCenterViewModel.getAllInterestTagsResults().observe(this, new Observer<Resource<InterestTagModel>>() {
            @Override
            public void onChanged(@Nullable Resource<InterestTagModel> resource) {
                if (resource.status == Status.LOADING) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        List<InterestTagModel.InterestTagsBean> interestTags = resource.data.getInterestTags();
                        // A null or empty tag list shows the empty view and returns, leaving the
                        // current grid data untouched.
                        if (interestTags == null || interestTags.size() <= 0) {
                            showEmptyView(true);
                            Logger2.e(TAG, "no system default interest tag");
                            return;
                        }

                        showEmptyView(false);
                        interestTagList.clear();
                        // Caps the grid at 12 tags; subList is a view of the result, and addAll
                        // copies its elements into the backing list.
                        if (interestTags.size() > 12) {
                            List<InterestTagModel.InterestTagsBean> bean = interestTags.subList(0, 12);
                            interestTagList.addAll(bean);
                        } else {
                            interestTagList.addAll(interestTags);
                        }

                        //用户已有标签置为已选中状态
                        List<InterestTagModel.InterestTagsBean> userTags = resource.data.getMemberInterestTagUuids();
                        if (userTags != null && userTags.size() > 0) {
                            // The user's tags are capped at 12 as well, matching the grid limit.
                            if (userTags.size() > 12) {
                                List<InterestTagModel.InterestTagsBean> bean = userTags.subList(0, 12);
                                paramList(bean);
                            } else {
                                paramList(userTags);
                            }

                        }

                        // Notified after both the list and the preselection change, so the first
                        // draw already shows the selected tags.
                        mInterestTagAdapter.notifyDataSetChanged();
                        checkSubmitButtonState();
                    } else {
                        showEmptyView(true);

                    }
                }
            }
        });
        userCenterViewModel.getUpdateInterestTagResults().observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(@Nullable Resource resource) {
                // ERROR shows the server message; other statuses, such as LOADING, do nothing
                // here.
                if (resource.status == Status.SUCCESS) {
                    setResult(889);
                    finish();
                } else if (resource.status == Status.ERROR) {
                    ToastUtils.showShort(InterestTagActivity.this, resource.message);
                }
            }
        });

        // The request goes out even offline. The empty view is shown at once in that case and may
        // be replaced later when a result arrives.
        userCenterViewModel.setAllInterestTagsParam(new NoneParam());
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showEmptyView(true);
        }
    }

    /**
     * true hides the grid, hint and submit button and shows the refresh controls. It also forces
     * the top bar and back arrow visible, restoring the arrow that initView hides on first open.
     * false does not hide them again.
     */
    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            mBtnRefresh.setVisibility(View.VISIBLE);
            ivNoFindTag.setVisibility(View.VISIBLE);
            tvNoFindTag.setVisibility(View.VISIBLE);
            findViewById(R.id.topbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.topbar_back_imageview).setVisibility(View.VISIBLE);

            mRvList.setVisibility(View.GONE);
            ivBg.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
        } else {
            mBtnRefresh.setVisibility(View.GONE);
            ivNoFindTag.setVisibility(View.GONE);
            tvNoFindTag.setVisibility(View.GONE);


            mRvList.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exposes the flag read from the intent in onCreate.
     */
    public boolean isFirstOpen() {
        return isFirstOpen;
    }
}
