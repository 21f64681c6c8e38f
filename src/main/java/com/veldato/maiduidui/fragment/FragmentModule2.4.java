package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import androidx.appcompat.widget.AppCompatButton;
import app.analytics.LogReporter;
import app.common2.PreferenceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import ad.ui.MddPermissionResultCallback;
import ad.ui.ModuleEventDispatcher;
import ad.ui.PermissionResultListener;
import app.mine.AdConfigProvider;
import app.callback.TopicInfoFollowListener;
import java.util.List;
import page.PageHost;
import skin.SkinProvider;
import rights.RightsClickListener;
import quicklogin.PostListBase;

/**
 * 内部tab
 */
public class FragmentModule2 extends BaseInnerTabFragment
        implements MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, AdConfigProvider, PageHost.Callback, SkinProvider {

    private String moduleTabUuid;
    private MemberPageViewModel mMemberPageViewModel;
    private PostViewModel postViewModel;
    private ArticleInfoViewModel mArticleViewModel;
    private VideoPlayViewModel mVideoViewModel;
    private PostListBase mContentPageController;
    private ModuleEventDispatcher mContentListenerAdapter;
    private AbstractLogReporter mContentPageLog;
    private FragmentModuleAdapter moduleAdapter;

    private View topSetView;

    private final RightsClickListener rightsActionListener;


    private final ExclusiveBenefitsModuleView.Listener exclusiveBenefitsModuleListener;

    /**
     * 初始化内容页
     */
    private void initContentPageController() {
        // Context and tab ids are looked up on each call, not captured, so logs follow the
        // fragment's current activity and tab info.
        mContentPageLog = new AbstractLogReporter() {
            @Override
            public Context getContext() {
                return FragmentModule2.this.getActivity();
            }

            @Override
            public String getTabId() {
                return FragmentModule2.getSysTabUuid2(FragmentModule2.this);
            }

            @Override
            public String getActualTabId() {
                return getTabLogInfo().getActualTabUuid();
            }

            @Override
            public String getVirtualTabId() {
                return getTabLogInfo().getVirtualTabUuid();
            }

            @Override
            public String getPageId() {
                return FragmentModule2.getLogCategory2(FragmentModule2.this);
            }

            // Module sequence, id and item position all answer "-1" or -1 when the list is null,
            // the position is outside 0..size-1, or the entry is null. For example, position 5 in
            // a 5-item list gives "-1".
            @Override
            public String getModuleSeq(int position) {
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this) == null) {
                    return "-1";
                }
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return "-1";
                }
                ModuleDataWrapper moduleDataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (moduleDataWrapper == null) {
                    return "-1";
                }
                int moduleItemPosition = moduleDataWrapper.getModuleItemPosition();
                return String.valueOf(moduleItemPosition);
            }

            @Override
            public String getModuleId(int position) {
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this) == null) {
                    return "-1";
                }
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return "-1";
                }
                ModuleDataWrapper moduleDataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (moduleDataWrapper == null) {
                    return "-1";
                }

                return moduleDataWrapper.getUuid();
            }

            @Override
            public int getSeq(int position) {
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this) == null) {
                    return -1;
                }
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return -1;
                }
                ModuleDataWrapper moduleDataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (moduleDataWrapper == null) {
                    return -1;
                }
                return moduleDataWrapper.getItemPosition();
            }
        };
        // The controller reports through mContentPageLog, so the log reporter must be built before
        // it.
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {

            @Override
            public List getPostList() {
                return FragmentModule2.getModuleCategoryItems(FragmentModule2.this);
            }

            // An out-of-range position falls back to a full refresh instead of a single-item
            // update. Nothing happens while the adapter is null.
            @Override
            public void notifyItemChanged(int position) {
                if (FragmentModule2.getModuleAdapter(FragmentModule2.this) != null) {
                    if (position >= 0 && position < FragmentModule2.getModuleAdapter(FragmentModule2.this).getItemCount()) {
                        FragmentModule2.getModuleAdapter(FragmentModule2.this).notifyItemChanged(position);
                    } else {
                        FragmentModule2.getModuleAdapter(FragmentModule2.this).notifyDataSetChanged();
                    }
                }
            }

            // Article and video items come from the hot-content model by content type: 0 gives the
            // article and 1 gives the video. Any other type gives null. A post model is returned
            // only when there is no hot-content model.
            @Override
            public Object getPostItem(int position) {// position： item position
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return null;
                }
                ModuleDataWrapper data = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (data == null) {
                    return null;
                }
                HotContentModel hotContentModel = data.getHotContentModel();
                if (hotContentModel != null) {
                    int type = hotContentModel.getContentType();
                    if (type == 0) {
                        return hotContentModel.getArticleInfo();
                    } else if (type == 1) {
                        return hotContentModel.getVodInfo();
                    }
                } else if (data.getPostModel() != null) {
                    return data.getPostModel();
                }
                return null;
            }

        };

        mContentListenerAdapter = new ModuleEventDispatcher(mContentPageLog) {

            @Override
            public boolean onPostClick(int position, PostModel postModel) {
                // The base handling runs first, then post playback opens with the post's uuid.
                // Returns true.
                super.onPostClick(position, postModel);
                AutoVideoItem autoVideoItem = AutoVideoItem.parse(postModel);
                NewAutoPlayActivity.startPostAutoPlay(FragmentModule2.this.context, postModel.getUuid(), autoVideoItem);
                return true;
            }
        };
        // 设置权益响应
        mContentListenerAdapter.setRightsListener(rightsActionListener);
        mContentListenerAdapter.setBenefitsListener(exclusiveBenefitsModuleListener);
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, mVideoViewModel, mArticleViewModel);
        mContentPageController.bindDispatcher(mContentListenerAdapter);
        moduleAdapter.setContentListenerAdapter(mContentListenerAdapter);
    }

    private void initSetTopBar(View parentView) {
        // The stored value works as a state. 0, the default, means never dismissed. A timestamp is
        // stored by the first "7天内不提示" press. -1 is stored by "不再提示" or by opening the setting.
        long hideSetTopTime = PreferenceUtils.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0);
        if (isNeedShowTopTips(moduleTabUuid)) {
            ViewStub viewStub = parentView.findViewById(R.id.viewStubTopSet);
            // A ViewStub leaves its parent once inflated, and inflating it again throws. A null
            // parent means the tip bar was already created, so it is not inflated twice.
            if (viewStub.getParent() != null) {
                topSetView = viewStub.inflate();
                AppCompatButton btnShow = topSetView.findViewById(R.id.btnNotips);
                if (hideSetTopTime == 0) {
                    btnShow.setText("7天内不提示");
                } else {
                    btnShow.setText("不再提示");
                }
                btnShow.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Read the value again at click time rather than reusing the one read at
                        // inflate, so the action matches the stored state when the click happens.
                        long hideSetTopTime = PreferenceUtils.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0);
                        if (hideSetTopTime == 0) {
                            PreferenceUtils.putLong("TAB_SET_TOP_WITHIN_7_DAYS", System.currentTimeMillis());
                            LogReporter.addDefaultActionLog(context, FragmentModule2.getLogCategory2(FragmentModule2.this), "top_tab_tips_click", "2", "-1");
                        } else {
                            PreferenceUtils.putLong("TAB_SET_TOP_WITHIN_7_DAYS", -1);
                            LogReporter.addDefaultActionLog(context, FragmentModule2.getLogCategory2(FragmentModule2.this), "top_tab_tips_click", "3", "-1");
                        }
                        topSetView.setVisibility(View.GONE);
                        // Clearing the field lets the null check below skip a bar that has already
                        // been dismissed.
                        topSetView = null;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                topSetView.findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Sends a set-top request for this tab together with its parent fragment's
                        // uuid.
                        FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getSetTopBar().setValue(new TopTabSaveParam(FragmentModule2.getModuleTabUuid(FragmentModule2.this), getParentFragmentUuid()));
                        // Opening the setting stores -1, the same value the permanent dismissal
                        // stores.
                        PreferenceUtils.putLong("TAB_SET_TOP_WITHIN_7_DAYS", -1);
                        LogReporter.addDefaultActionLog(context, FragmentModule2.getLogCategory2(FragmentModule2.this), "top_tab_tips_click", "1", "-1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (topSetView != null) {
                topSetView.setVisibility(View.GONE);
            }
        }
    }

}
