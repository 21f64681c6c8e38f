/*
 * Drives the follow page by feeding two lists, followed-member posts and recommended members,
 * through LiveData observers that bind attaches to the fragment's lifecycle. loadFollowPosts sets
 * a paging parameter whose results reach postsObserver. An empty first page switches to
 * loadRecommendFollows, whose results reach recommendObserver, and loadFlag records which list is
 * active. pageIndex is shared by both paths, so each observer reads whatever the latest load call
 * stored. followMember sends a follow request whose outcome observeFollowResult uses to update the
 * item and log it. bind must run before any load or follow call, since those calls use the view
 * models that bind creates.
 */
package app.follow;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.fragment.FragmentFollow;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.RecommendFollowItemModel;
import com.veldato.maiduidui.http.model.RecommendFollowListModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.ListFollowPostParam;
import com.veldato.maiduidui.http.params.RecommendFollowListParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import ad.shortvideo.pendant.FeedEntry;

import com.veldato.maiduidui.log.LogManager;
import app.common.toast.ToastUtils;
import app.event.FollowRedDotEvent;
import app.network.Resource;
import app.util5.NumberUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FollowPagePresenter {
    // 取帖子列表的页大小
    public final static int POST_PAGE_SIZE = 20;
    // 视图模型
    public PostViewModel postViewModel;
    public MemberPageViewModel memberPageViewModel;
    public ServiceCenterViewModel serviceCenterViewModel;
    public FragmentFollow fragment;
    // 数据
    public List<FeedEntry> postItems = new ArrayList<>();
    public List<RecommendFollowItemModel> followItems = new ArrayList<>();
    /**
     * Set to the current time on every posts result, loading states included.
     */
    public long lastLoadTime = 0;

    /**
     * Zero means a first-page load, which clears the list; handlePostResult steps it back after an
     * empty later page.
     */
    public int pageIndex = 0;
    /**
     * Sequence number stamped onto each post as it is added. Page 0 restarts it at 1, so with 20
     * posts per page the second page gets 21 to 40.
     */
    public int nextSeq = 1;
    /**
     * postsObserver sets this to 1 when it shows posts; recommendObserver sets it to 0 when a
     * non-empty recommendation batch arrives.
     */
    public int loadFlag = 1; // 0:加载推荐关注数据，1:加载普通帖子数据
    public FollowCallback callback;
    // 来源的TabUuid
    public String sysTabUuid = "-1";
    public String virtualTabUuid = "-1";
    public String actualTabUuid = "-1";

    public interface FollowCallback{}

    /**
     * A null logInfo keeps all three tab uuids at "-1".
     */
    public FollowPagePresenter(TabLogInfo logInfo) {

        // tabLogInfo赋值
        if (logInfo != null) {
            this.virtualTabUuid = logInfo.getVirtualTabUuid();
            this.actualTabUuid = logInfo.getActualTabUuid();
            this.sysTabUuid = logInfo.getSysTabUuid();
        }
    }

    public Observer<Resource<NoneModel>> clearRedDotObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> noneModelResource) {
            // Only SUCCESS resets the shared red-dot count and posts FollowRedDotEvent; other
            // statuses are ignored.
            if (noneModelResource.status == Status.SUCCESS) {
                //重置红点数
                AppInfoModel.FOLLOW_RED_DOT_COUNT = 0;
                //通知更新红点
                EventBus.getDefault().post(new FollowRedDotEvent());
            }
        }
    };

    public Observer<Resource<List<PostModel>>> postsObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> resource) {
            // 更新加载时间
            lastLoadTime = System.currentTimeMillis();
            // 如果为加载中状态，则不结束
            if(resource.status != Status.LOADING) {
                // 结束刷新状态
                fragment.onRefreshComplete();
                // 隐藏加载提示框
                if(fragment.getTagActivity() != null) {
                    fragment.getTagActivity().hideLoadingDialog();
                }
            }
            // 请求成功
            if(resource.status == Status.SUCCESS) {
                // A first-page success also asks the server to clear the red dot when the shared
                // count shows new posts.
                if(pageIndex == 0) {
                    postItems.clear();
                    // 如果有新的帖子
                    if (AppInfoModel.FOLLOW_RED_DOT_COUNT > 0) {
                        memberPageViewModel.clearMemberRedDot(new NoneParam());
                    }
                }
                //判断第一页数据是否为空,为空就加载推荐关注列表
                if(pageIndex == 0 && (resource.data == null || resource.data.isEmpty())){
                    loadRecommendFollows(pageIndex);
                    return;
                }
                // 处理普通帖子结果
                loadFlag = 1;
                // 处理当前列表
                if(pageIndex == 0){
                    fragment.showTopicAdapter();
                }

                handlePostResult(resource.data);

                // 隐藏错误视图
                fragment.hideErrorView();
            } else if(resource.status == Status.ERROR){
                // When no posts are on screen, the error view replaces the list; when posts are
                // already shown, only a toast appears.
                if(postItems == null || postItems.size() == 0) {
                    fragment.showNetError();
                } else {
                    ToastUtils.showShortMessage(fragment.getTagActivity(), resource.message);
                }
            } else if(resource.status == Status.TOKEN_EXPIRED) {
                // 显示未登录的覆盖视图
                fragment.showNoLogin();
            }
        }
    };

    //每页的最大推荐关注数
    public int pageSize = 10;
    //已添加的推荐数
    public int recommendCount = 1;
    //已添加的推荐项uuid，用于去重
    public Set<String> followedUuids = new HashSet<>();
    //推荐列表的位置标记
    public String recommendPosition = "0";
    // 需要监听关注和取消关注的索引
    public int pendingIndex = -1;
    //推荐项的最大数量
    public int maxFollowCount = 50;

    /**
     * Appends recommendation items page by page. An item is dropped if it has no post info, if its
     * uuid is already listed, or if maxFollowCount distinct uuids have been reached.
     */
    public Observer<Resource<RecommendFollowListModel>> recommendObserver = new Observer<Resource<RecommendFollowListModel>>() {
        @Override
        public void onChanged(@Nullable Resource<RecommendFollowListModel> resource) {
            if(resource.status == Status.SUCCESS) {
                RecommendFollowListModel data = resource.data;
                List<RecommendFollowItemModel> tempfollowList = data.getFollowList();
                if(tempfollowList != null && tempfollowList.size() > 0){
                    //更新数据
                    recommendPosition = data.getPosition();
                    loadFlag = 0;
                    //处理数据
                    if(pageIndex == 0){
                        // A first page resets the list, the dedupe set and recommendCount
                        // together.
                        followItems.clear();
                        followedUuids.clear();
                        recommendCount = 0;
                    }
                    for(int index = 0; index < tempfollowList.size(); index ++){
                        RecommendFollowItemModel item = tempfollowList.get(index);
                        if(item.getPostInfo() != null){
                            // Metadata is copied onto the post info before the duplicate and limit
                            // checks, so skipped items are modified too.
                            item.getPostInfo().setMetaData(item.getMetaData());
                            // Example: with 48 uuids stored and a batch of five new ones, the
                            // first two are added to reach 50 and the other three are skipped.
                            if(followedUuids.contains(item.getDataEntityUuid()) || isFollowLimitReached()){
                                continue;
                            }
                            followedUuids.add(item.getDataEntityUuid());
                            followItems.add(item);
                            recommendCount ++ ;
                        }
                    }
                    // 处理数据
                    if(followItems.isEmpty()){
                        // Returns before the final showNormal check, leaving the no-data view on
                        // screen.
                        fragment.showNoData();
                        return;
                    }else if(isFollowLimitReached()){
                        // At the cap, load-more is turned off; otherwise it stays on for the next
                        // page.
                        fragment.getRefreshLayout().setEnableRefresh(true);
                        fragment.getRefreshLayout().setEnableLoadMore(false);
                        fragment.getRefreshLayout().setEnableAutoLoadMore(false);
                    }else {
                        fragment.getRefreshLayout().setEnableRefresh(true);
                        fragment.getRefreshLayout().setEnableLoadMore(true);
                        fragment.getRefreshLayout().setEnableAutoLoadMore(true);
                    }
                    // 处理当前显示的列表
                    if(pageIndex == 0){
                        fragment.showNoneAdapter();
                    }else{
                        fragment.notifyNoneAdapter();
                    }
                    //刷新完成
                    fragment.onRefreshComplete();
                    fragment.hideErrorView();
                } else {
                    // An empty batch only ends the refresh. The load-more settings stay as they
                    // were, and no-data is shown only if nothing has been loaded yet.
                    fragment.onRefreshComplete();
                    if(followItems.isEmpty()){
                        fragment.showNoData();
                        return;
                    }
                }
            } else if(resource.status == Status.ERROR) {
                fragment.onRefreshComplete();
                fragment.showNetError();
            } else if(resource.status == Status.TOKEN_EXPIRED) {
                if(fragment.getTagActivity() != null) {
                    // Token expiry is handed to the host activity, and the page then shows the
                    // network error view.
                    fragment.getTagActivity().handleTokenExpired();
                }
                fragment.onRefreshComplete();
                fragment.showNetError();
            }
            // Each path that reaches here switches to the normal view when the fragment already
            // holds data, so an error on a page with data still ends on the normal view.
            if(fragment.getDataCount() > 0) {
                // 显示正常视图
                fragment.showNormal();
            }
        }
    };

    // 已显示的帖子
    public List<String> showedPostUuids = new ArrayList<>();

    public void bind(FragmentFollow fragment) {
        // Each observer is tied to the fragment's lifecycle. observeFollowResult must run last
        // because it uses the memberPageViewModel and fragment set here.
        this.fragment = fragment;

        // 获取服务中心视图模型
        serviceCenterViewModel = ViewModelProviders.of(fragment).get(ServiceCenterViewModel.class);
        serviceCenterViewModel.getListFollowPostResults().observe(this.fragment, postsObserver);

        // 远程推荐关注视图模型
        postViewModel = ViewModelProviders.of(this.fragment).get(PostViewModel.class);
        postViewModel.getRecommendFollowListResult().observe(this.fragment,recommendObserver);

        memberPageViewModel = ViewModelProviders.of(this.fragment).get(MemberPageViewModel.class);
        memberPageViewModel.clearMemberRedDotResults().observe(this.fragment, clearRedDotObserver);

        observeFollowResult();
    }

    public List<RecommendFollowItemModel> getFollowItems() {
        // Returns the field itself, so later loads change the list the caller holds.
        return followItems;
    }

    public List<FeedEntry> getPostItems(){
        return postItems;
    }

    public boolean loadFollowPosts(int pageIndex) {
        // pageIndex is stored even when the method then returns false because bind has not run.
        this.pageIndex = pageIndex;
        // 如果服务为空，则返回false
        if(serviceCenterViewModel == null) {
            return false;
        }

        // The offset is pageIndex times 20, so page 2 asks for items 40 to 59.
        ListFollowPostParam param = new ListFollowPostParam(pageIndex * POST_PAGE_SIZE, POST_PAGE_SIZE);
        serviceCenterViewModel.setListFollowPostParam(param);

        return true;
    }

    public final void handlePostResult(List<PostModel> postModels){
        // When called from postsObserver, page 0 never arrives here empty, because that case goes
        // to recommendations first; a null or empty later page returns below.
        if(pageIndex == 0) {
            postItems.clear();
            nextSeq = 1;
        } else if((postModels == null || postModels.size() == 0) && pageIndex > 0){
            // Keeps pageIndex at the last page that had data, switches load-more off, and returns
            // without refreshing the list.
            pageIndex--;
            fragment.getRefreshLayout().setEnableRefresh(true);
            fragment.getRefreshLayout().setEnableLoadMore(false);
            fragment.getRefreshLayout().setEnableAutoLoadMore(false);
            return;
        }
        // 如果正好是支持的页大小，则可以加载更多
        if(postModels.size() == POST_PAGE_SIZE) {
            fragment.getRefreshLayout().setEnableRefresh(true);
            fragment.getRefreshLayout().setEnableLoadMore(true);
            fragment.getRefreshLayout().setEnableAutoLoadMore(true);
        } else {
            fragment.getRefreshLayout().setEnableRefresh(true);
            fragment.getRefreshLayout().setEnableLoadMore(false);
            fragment.getRefreshLayout().setEnableAutoLoadMore(false);
        }

        for(PostModel postModel : postModels) {
            // nextSeq carries on across pages, because it is reset only when page 0 loads.
            postModel.setSeq(nextSeq++);
            postItems.add(new FeedEntry(postModel));
        }

        fragment.refreshPostList();
        // 如果没有可用的数据
        if(postItems.size() == 0) {
            // 显示无数据视图
            fragment.showNoData();
        } else {
            // 隐藏错误视图
            fragment.hideErrorView();
        }
    }

    public boolean logTopicShow(PostModel postModel, int position){
        if (postModel == null) {
            return false;
        }

        // Logs topic_show once per post uuid. Nothing here clears showedPostUuids, so a repeat
        // call for the same uuid returns false without logging.
        if (showedPostUuids.contains(postModel.getUuid())) {
            return false;
        }
        showedPostUuids.add(postModel.getUuid());

        String postInfo = LogFormatter.joinStringsSafe3(postModel.getUuid(),postModel.getContentFlag(),postModel.getSourceType());
        // The nine-field position string carries the tab id, the position, the metadata and both
        // tab uuids, with "-1" in the other slots.
        String behiavePos = LogFormatter.joinStrings9Padded("-1",fragment.mTabId,String.valueOf(position),"-1",
            "-1","-1",postModel.getMetaData(),virtualTabUuid,actualTabUuid);
        LogManager.logEvent(MddApplication.getApp(), fragment.mLogCategory, "topic_show",postInfo,behiavePos);
        return true;
    }

    /**
     * 话题点击日志
     */
    public void logTopicClick(PostModel postModel, int position) {
        if (postModel == null) {
            return;
        }
        // Unlike the show log, the third field is -1 instead of the source type. The position is
        // sent as position + 1, with 1 in the fourth slot.
        String postInfo = LogFormatter.joinObjects3(postModel.getUuid(),postModel.getContentFlag(),-1);
        String behiavePos = LogFormatter.joinStrings9Padded("-1",fragment.mTabId,
            String.valueOf(position + 1),String.valueOf(1),"-1","-1",
            postModel.getMetaData(),virtualTabUuid,actualTabUuid);
        LogManager.logEvent(MddApplication.getApp(), fragment.mLogCategory, "topic_click",postInfo,behiavePos);
    }

    /**
     * 用户点击日志
     */
    public void logMemberClick(PostModel postModel, int position) {
        if (postModel == null) {
            return;
        }
        MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
        // No log is sent when the post has no owner member.
        if (memberInfoModel == null) {
            return;
        }
        //用户ID#用户标签(是否为vip)
        String memberInfo = LogFormatter.joinObjects2(memberInfoModel.getUuid(),memberInfoModel.getIsVodVip());
        String behiavePos = LogFormatter.joinStrings9Padded("-1",fragment.mTabId,
            String.valueOf(position),"-1","-1","-1",postModel.getMetaData(),virtualTabUuid,actualTabUuid);
        LogManager.logEvent(MddApplication.getApp(), fragment.mLogCategory, "member_click",memberInfo,behiavePos);
    }

    /**
     * 用户显示日志
     */
    public void logMemberShow(PostModel postModel, int position) {
        if (postModel == null) {
            return;
        }
        MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
        if (memberInfoModel == null) {
            return;
        }
        //用户ID#用户标签(是否为vip)
        String memberInfo = LogFormatter.joinObjects2(memberInfoModel.getUuid(),memberInfoModel.getIsVodVip());
        // Sends the same fields as logMemberClick; only the event key, member_show, differs.
        String behiavePos = LogFormatter.joinStrings9Padded("-1",fragment.mTabId,
            String.valueOf(position),"-1","-1","-1",postModel.getMetaData(),virtualTabUuid,actualTabUuid);
        LogManager.logEvent(MddApplication.getApp(), fragment.mLogCategory, "member_show",memberInfo,behiavePos);
    }

    /*关注和取关*/
    public void followMember(int index, String uuid) {
        // The index is kept so that a failed request can still be logged against this item; it is
        // not cleared after a result arrives.
        pendingIndex = index;
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(uuid);
        memberPageViewModel.followMember(param);
    }

    public final void logFollowAction(String uuid, int pos, int followType,boolean isFollow, String metadata) {
        String memberInfo = LogFormatter.joinObjects2(uuid, followType);
        // isFollow true selects member_unfollow. The success path passes followType == 0, so a
        // result of type 0 logs an unfollow and any other type logs a follow. The second slot uses
        // sysTabUuid, not the fragment's tab id.
        String eventKey = isFollow ? "member_unfollow":"member_follow";
        String behiavePos = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(pos),"-1","-1","-1",metadata,virtualTabUuid,actualTabUuid);
        LogManager.logEvent(MddApplication.getApp(), fragment.mLogCategory, eventKey,memberInfo,behiavePos);
    }

    public final void observeFollowResult() {
        // Each item whose owner matches the result uuid is updated and logged, so a member listed
        // twice is handled at both positions. getPostInfo is not null-checked because
        // recommendObserver only adds items that have post info.
        memberPageViewModel.followMemberResult().observe(fragment, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> followStatusModelResource) {
                Status status = followStatusModelResource.status;
                if(status == Status.SUCCESS) {
                    FollowStatusModel model = followStatusModelResource.data;
                    if (model != null) {
                        int followType = model.getFollowType();
                        String followMemberUuid = model.getFollowMemberUuid();
                        for (int i = 0; i < followItems.size(); i++) {
                            RecommendFollowItemModel itemModel = followItems.get(i);
                            MemberInfoModel memberInfoModel = itemModel.getPostInfo().getOwnerMemberInfo();
                            if (memberInfoModel != null && followMemberUuid.equals(memberInfoModel.getUuid())) {
                                logFollowAction(followMemberUuid, i, 1, followType == 0, itemModel.getMetaData());
                                memberInfoModel.setFollowType(followType);
                                fragment.notifyNoneAdapterItemChange(i);
                            }
                        }
                    }
                } else if (status == Status.ERROR || status == Status.TOKEN_EXPIRED) {
                    // if fail on follow card post，we still notify the follow log
                    if (NumberUtils2.isValidIndex(pendingIndex, followItems)) {
                        // On failure, the item at pendingIndex is logged as member_unfollow with
                        // type 0, provided the index is still in range and the item has an owner.
                        RecommendFollowItemModel itemModel = followItems.get(pendingIndex);
                        if (itemModel.getPostInfo() != null && itemModel.getPostInfo().getOwnerMemberInfo() != null) {
                            logFollowAction(
                                    itemModel.getPostInfo().getOwnerMemberUuid(),
                                    pendingIndex,
                                    0,
                                    true,
                                    itemModel.getMetaData()
                            );
                        }
                    }
                }
            }
        });
    }

    public final boolean isFollowLimitReached() {
        // Counts the distinct uuids in followedUuids, not recommendCount, against the cap of 50.
        return followedUuids.size() >= maxFollowCount;
    }

    /*推荐关注*/
    public void loadRecommendFollows(int pageIndex){
        this.pageIndex = pageIndex;
        // The offset is pageIndex times pageSize, so page 3 asks for 10 items from offset 30, sent
        // with the last position marker.
        RecommendFollowListParam param = new RecommendFollowListParam(recommendPosition,pageIndex * pageSize,pageSize);
        postViewModel.getRecommendFollowList(param);
    }
}
