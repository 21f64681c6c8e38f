/*
 * Turns a list of ModuleDataWrapper entries into RecyclerView rows: getItemViewType takes each
 * entry's item type, getLayoutRes maps that type to a layout, createBaseHolder adjusts a few newly
 * inflated holders, and convert binds the entry to that layout's views. Click and exposure
 * handling lives in listener fields that are built with the adapter and attached to views during
 * binding. They read their data back from view tags that convert sets, report through LogManager
 * or the ModuleLogReporter given to the constructor, and then navigate. The log category, tab ids
 * and first-show map are shared by all these listeners, so the setters should run before rows bind
 * if reports are to carry those values. Attach, detach and recycle callbacks pause, resume or
 * clear resources for each type, and a single "TOP_BANNER" payload rebinds only a module of type
 * 21.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllThemeActivity;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberLiveListActivity;
import com.veldato.maiduidui.activity.MoreHotTopicListActivity;
import com.veldato.maiduidui.activity.MoreMdGroupListActivity;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.activity.ServiceNoListActivity;
import com.veldato.maiduidui.activity.TopicHotRecommendActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoListInModuleActivity;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.custom.cyclepager.BannerCircleView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.CardData;
import com.veldato.maiduidui.http.model.CardTab;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.ModuleMarqueeModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.SmallIconModuleModel;
import com.veldato.maiduidui.http.model.ThreeCardImgModel;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BigGoodsModuleView;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.FollowUpModuleView;
import com.veldato.maiduidui.view.GuessYouLikeDramaView;
import com.veldato.maiduidui.view.HeadLineColumnView;
import com.veldato.maiduidui.view.IconEntranceModuleView;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView;
import com.veldato.maiduidui.view.MdGroupHorizontalModuleView;
import com.veldato.maiduidui.view.MdGroupListView;
import com.veldato.maiduidui.view.ModuleBannerView;
import com.veldato.maiduidui.view.ModuleNewVipCardInnerSignView;
import com.veldato.maiduidui.view.ModuleNewVipCardView;
import com.veldato.maiduidui.view.ModuleSmallIconView;
import com.veldato.maiduidui.view.ModuleThreeCardBannerView;
import com.veldato.maiduidui.view.ModuleTwoHorizontalVodView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.SingleCompressedBannerView;
import com.veldato.maiduidui.view.SingleRecommendModuleView;
import com.veldato.maiduidui.view.SmallGoodsModuleView;
import com.veldato.maiduidui.view.SubjectCategoryView;
import com.veldato.maiduidui.view.TopFollowAnchorAnimView;
import com.veldato.maiduidui.view.UserGuideModuleView;
import com.veldato.maiduidui.view.VipModuleInterestReceiveView;
import com.veldato.maiduidui.view.VipModuleSignTaskView;
import com.veldato.maiduidui.view.VipModuleView;
import com.veldato.maiduidui.view.VipRightsModuleView;
import com.veldato.maiduidui.view.VodBannerThemeView;
import com.veldato.maiduidui.view.VodItemView;
import com.veldato.maiduidui.view.VodRecommendModuleView;
import com.veldato.maiduidui.view.VodSimpleThemeView;
import com.veldato.maiduidui.view.article.ArticleView;
import com.veldato.maiduidui.view.collectionVod.CollectionModuleView;
import com.veldato.maiduidui.view.post.PostView;
import com.veldato.maiduidui.view.fentaRa.FentaRaModuleView;
import com.veldato.maiduidui.view.vodModule.TheaterModuleSimpleListView;
import com.veldato.maiduidui.view.vodModule.TheaterModuleWithCoverView;
import com.veldato.maiduidui.view.yearVipModuleItem.ModuleYearVipAnimCardView;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import banner.MultiBannerCallback;

import app.topic.holder.FlowContentBinder;

import app.callback.ItemActionListener;
import app.callback.ModuleListener;
import app.callback.OnItemViewClickListener;
import app.callback.OnTopicFollowListener;

import app.common.DeviceProfile;
import app.common.JumpRouter;
import app.common.LiveUtils;
import app.common.VipAuthHelper;
import app.common.SensorsAbTestManager;
import app.common2.StringUtils;
import app.util5.ViewStyleUtils;

import ad.reward.FeedListenerDispatcher;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.login.LoginRouter;

import app.ui.item.LabelTitleItem;

import app.module.log.ModuleLogReporter;

import option.PostOption;

import org.jetbrains.annotations.NotNull;

import app.navigation.MddRouter;

import app.skin3.ColorGroupBlock;
import app.skin3.SkinProvider;

import app.common.toast.ToastUtils;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.StringCache;
import app.util5.SvgaImageCache;

/**
 * 二级页模块的Recyclerview 适配器
 */
public class FragmentModuleAdapter extends BaseAdapter<ModuleDataWrapper> {
    private final String TAG = FragmentModuleAdapter.class.getSimpleName();
    private Context context;
    /**
     * Holds the list reference passed to the constructor. getItemViewType and getItemCount read
     * this field directly, so what they return tracks whatever the caller has put into that list
     * object.
     */
    private List<ModuleDataWrapper> moduleDataWrapperList;
    /**
     * 内容列表的点击回调事件
     */
    private FeedListenerDispatcher contentListenerAdapter;
    /**
     * Handed to the type 2701 theme view when its holder is created, and to type 26, 29 and 2703
     * views during binding or attach. Detaching a type 26 or 2703 view sets that view's callback
     * back to null, and reattaching restores this field's current value.
     */
    private ModuleListener subscribeCallBack;
    /**
     * Receives follow clicks from type 7 hot-topic rows. When it is null, a click on an unfollowed
     * topic passes the visitor check and then does nothing.
     */
    private OnTopicFollowListener onFragmentModuleListener;
    /**
     * Sent as the category of every event this adapter reports. It stays "-1" until setLogCategory
     * is called, and views that copy it during binding keep the value they saw at that moment.
     */
    private String logCategory = "-1";
    /**
     * Fills the tab-id slot of every log value built here. It defaults to "-1" until setLogTabID
     * runs.
     */
    private String logTabID = "-1";
    /**
     * One PostOption shared by post, article and flow-content bindings. The constructor turns on
     * both flow display policies once, so every row that uses it sees the same settings.
     */
    private PostOption mOption;
    /**
     * Maps a banner uuid to its first-show flag. A missing key means the banner has not been
     * exposed yet, and it is reported as 1. After an exposure pass the key is set to 0, so later
     * exposures and clicks of the same uuid report 0 until clearLogMap empties the map.
     */
    private Map<String, Integer> mapRecordFirstShow = new HashMap<>();
    private Animation liveRotateRepeatAnim;
    /**
     * Screen width and height in pixels, taken from DeviceInfo in the constructor and again in
     * refreshScreenSize. Holder sizing in createBaseHolder, getBannerSize (non-narrow branch) and
     * the small-icon module width all derive from these values.
     */
    public int viewPortWidth;
    public int viewPortHeight;
    /**
     * 模块系列 数据上报 调用接口
     */
    private ModuleLogReporter fragmentModuleLog;
    /**
     * 虚拟tab Id
     */
    private String virtualTabUuid;
    /**
     * 实际 tab Id
     */
    private String actualTabUuid;
    /**
     * 置顶banner 回调
     */
    private MultiBannerCallback mTopBannerCallback;
    /**
     * 换肤 皮肤
     */
    private SkinProvider skinProvider;
    /**
     * 是否存在瀑布流模块
     */
    private boolean hasStaggeredModule = false;
    /**
     * Used only when binding type 36 modules, whose view needs a FragmentManager.
     */
    private FragmentManager fragmentManager;
    /**
     * Type 45 three-card views register here when bound. needConsumeVerticalScroll asks each one
     * in turn, and the list keeps its entries until clearVerticalScrollConsumeCallback is called.
     */
    private final List<VerticalScrollConsumer> verticalScrollConsumeCallbackList = new ArrayList<>();

    /**
     * Passed to every VipModuleSignTaskView bound through showVipModuleSignItem. It is set by
     * setSignTaskLogListener.
     */
    private VipModuleSignTaskView.LogListener signTaskLogListener;


    /**
     * fragmentModuleLog is dereferenced right away to read the two tab ids, so it must not be null
     * here, even though several listeners below check it for null later. The tab ids are copied
     * once, so later changes inside the reporter do not reach this adapter.
     */
    public FragmentModuleAdapter(Context context, FragmentManager fragmentManager, List<ModuleDataWrapper> dataList, ModuleLogReporter fragmentModuleLog) {
        super(dataList);
        this.context = context;
        this.fragmentManager = fragmentManager;
        mOption = new PostOption(context);
        // Both display policies are enabled on the shared option before any row binds, because
        // post, article and flow bindings all read mOption.
        mOption.getFlowDisplayPolicy().setPrimaryEnabled(true).setSecondaryEnabled(true);
        // Index 0 is the width and index 1 is the height, as the two assignments below use them.
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = screenSize[0];
        viewPortHeight = screenSize[1];
        this.fragmentModuleLog = fragmentModuleLog;
        this.virtualTabUuid = fragmentModuleLog.getVirtualTabId();
        this.actualTabUuid = fragmentModuleLog.getActualTabId();
        this.moduleDataWrapperList = dataList;
    }

    /**
     * Type 40000 rows use this callback through showFollowLiveAnchorAnim, which also tags the view
     * with its wrapper under tag_data. Each method recovers that wrapper with getLogData and skips
     * its report when the wrapper or the reporter is missing.
     */
    private TopFollowAnchorAnimView.AnchorActionListener topFollowAnchorLogCallBack = new TopFollowAnchorAnimView.AnchorActionListener() {

        // Reports that the live tip for this anchor was shown, tied to the module wrapper that
        // owns the view.
        @Override
        public void onAnchorLog(TopFollowAnchorAnimView view, FollowLiveAnchorModel anchorModel) {
            ModuleDataWrapper wrapper = getLogData(view);
            if (wrapper == null) {
                return;
            }

            fragmentModuleLog.reportLiveTipsShow(wrapper, anchorModel);
        }

        // Reports a tap on the anchor tip. No navigation happens in this method.
        @Override
        public void onAnchorClick(TopFollowAnchorAnimView view, FollowLiveAnchorModel anchorModel) {
            ModuleDataWrapper wrapper = getLogData(view);
            if (wrapper == null) {
                return;
            }

            fragmentModuleLog.reportLiveTipsClick(wrapper, anchorModel);
        }

        // Reports that the user dismissed the anchor tip.
        @Override
        public void onCloseClick(TopFollowAnchorAnimView view, FollowLiveAnchorModel anchorModel) {
            ModuleDataWrapper wrapper = getLogData(view);
            if (wrapper == null) {
                return;
            }

            fragmentModuleLog.reportLiveTipsCancel(wrapper, anchorModel);
        }

    };

    /**
     * Shared by the type 21 multi-banner and the 2701 and 2703 theme views for their sound button.
     * The on/off state is inverted into a status code: opening sound (isOpen true) reports 0, and
     * muting reports 1.
     */
    public final ItemActionListener voiceChangeLogCallBack = new ItemActionListener() {
        @Override
        public void onItemAction(View view, boolean isOpen, int absAdapterPosition, String itemId, int positionInItem) {
            //上报日志
            int voiceStatus = isOpen ? 0 : 1;
            // The absolute adapter position and the position inside the item come straight from
            // the view. This callback does not look up any wrapper.
            fragmentModuleLog.reportVoiceClick(voiceStatus, absAdapterPosition, itemId, positionInItem);
        }
    };
    /**
     * Attached to the 2701 and 2703 theme views, which are tagged with their wrapper under
     * tag_data so getLogData can find it. Both methods forward the played count.
     */
    private OnItemViewClickListener vodBannerLogCallBack = new OnItemViewClickListener() {
        // Routes this view event to reportVodExposure with the played count.
        @Override
        public void onItemClick(View view, int playedNum) {
            ModuleDataWrapper wrapper = getLogData(view);
            if (wrapper == null) {
                return;
            }
            fragmentModuleLog.reportVodExposure(wrapper, playedNum);
        }

        // Routes this view event to reportVodClick with the played count.
        @Override
        public void onItemLongClick(View view, int playedNum) {
            ModuleDataWrapper wrapper = getLogData(view);
            if (wrapper == null) {
                return;
            }
            fragmentModuleLog.reportVodClick(wrapper, playedNum);
        }
    };

    /**
     * Set on the type 21 MultiBannerView, which convert tags with its wrapper. Each method
     * resolves that wrapper first and stops quietly when it is missing.
     */
    public final MultiBannerView.BannerCallback multiBannerLogCallBack = new MultiBannerView.BannerCallback() {

        // A shown banner triggers two reporter calls in sequence: logBannerClick, then
        // logSvgaPlay, for the same wrapper and model.
        @Override
        public void onBannerShown(MultiBannerView bannerView, MultiBannerModel model) {
            ModuleDataWrapper wrapper = getLogData(bannerView);
            if (wrapper == null) {
                return;
            }

            fragmentModuleLog.logBannerClick(wrapper, model);

            fragmentModuleLog.logSvgaPlay(wrapper, model);
        }

        // Does nothing when the model is null.
        @Override
        public void onBannerHidden(MultiBannerView bannerView, MultiBannerModel model) {
            ModuleDataWrapper wrapper = getLogData(bannerView);
            if (wrapper == null || model == null) {
                return;
            }

            // For top-on ad banners, the reporter's pending id is cleared and no show is logged.
            // Other banners go on to logBannerShow.
            if (model.isTopOnAd()) {
                fragmentModuleLog.clearPendingId();
                return;
            }

            fragmentModuleLog.logBannerShow(wrapper, model);
        }

        // Same top-on ad rule as the hidden case. For other banners, the show is logged before
        // markSvgaStart, so the SVGA timing begins after the exposure record.
        @Override
        public void onBannerSwitched(MultiBannerView bannerView, MultiBannerModel newBanner) {
            ModuleDataWrapper wrapper = getLogData(bannerView);
            if (wrapper == null || newBanner == null) {
                return;
            }

            if (newBanner.isTopOnAd()) {
                fragmentModuleLog.clearPendingId();
                return;
            }

            fragmentModuleLog.logBannerShow(wrapper, newBanner);

            fragmentModuleLog.markSvgaStart(wrapper, newBanner);
        }
    };

    /**
     * Passed to the type 21 banner as its click and show handler in setBannerData.
     */
    public final MultiBannerCallback multiBannerCallback = new MultiBannerCallback() {
        // Navigation goes through JumpRouter with the model's redirect type, redirect value and
        // route URL. A null model does nothing.
        @Override
        public void onBannerClick(MultiBannerModel model, int position, View clickView) {
            if (model == null) {
                return;
            }

            MddRouter.buildLogInfo(model.getMddUrl(), model.getRedirectType(), model.getRedirectValue());

            JumpRouter.openContentByFields(context, model.getRedirectType(),
                    model.getRedirectValue(), model.getMddUrl());
        }

        // First forwards the show to the externally set top-banner callback, if any, and then asks
        // the reporter to log it through logSubscribeButtonClick.
        @Override
        public void onBannerShow(MultiBannerModel model, int position) {
            if (model == null) {
                return;
            }

            if (mTopBannerCallback != null) {
                mTopBannerCallback.onBannerShow(model, position);
            }

            fragmentModuleLog.logSubscribeButtonClick(model);
        }
    };

    /**
     * The listener is called each time a type 21 row binds, with that row's MultiBannerView. A
     * host can therefore be notified several times for the same view as it rebinds.
     */
    public void setOnAdapterViewListener(OnAdapterViewListener adapterViewListener) {
        mOnAdapterViewListener = adapterViewListener;
    }

    /**
     * Receives follow-button clicks from hot-topic rows. See onTopicFollowBtnClickListener.
     */
    public void setOnFragmentModuleListener(OnTopicFollowListener onFragmentModuleListener) {
        this.onFragmentModuleListener = onFragmentModuleListener;
    }

    private VipModuleInterestReceiveView.MemberInterestReceiveCallBack onMemberReceiveCallBack;

    /**
     * Stored and handed to each type 38 interest-receive view during binding. Views already bound
     * keep the callback they were given.
     */
    public void setOnMemberInterestReceiveCallBack(VipModuleInterestReceiveView.MemberInterestReceiveCallBack onMemberReceiveCallBack) {
        this.onMemberReceiveCallBack = onMemberReceiveCallBack;
    }

    private VipModuleSignTaskView.SignInCallback vipModuleSignInCallBack;

    /**
     * Passed to every sign-task view in showVipModuleSignItem, for both the standalone type 35 row
     * and the sign view inside a type 21 banner row.
     */
    public void setVipModuleSignInCallBack(VipModuleSignTaskView.SignInCallback signInCallback) {
        this.vipModuleSignInCallBack = signInCallback;
    }
    private OnAdapterViewListener mOnAdapterViewListener;

    /**
     * Called from multiBannerCallback.onBannerShow before the adapter's own log. It may stay null.
     */
    public void setTopBannerCallback(MultiBannerCallback mTopBannerCallback) {
        this.mTopBannerCallback = mTopBannerCallback;
    }

    /**
     * Post, article, flow content, VIP rights, exclusive benefits and follow-up modules all
     * receive this dispatcher when they bind.
     */
    public void setContentListenerAdapter(FeedListenerDispatcher feedListener) {
        this.contentListenerAdapter = feedListener;
    }

    public FeedListenerDispatcher getContentListenerAdapter() {
        return contentListenerAdapter;
    }

    /**
     * Only rows bound after this call see the new value. Listener fields read it at click time, so
     * clicks pick up the latest category.
     */
    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }

    public void setSkinProvider(SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
    }

    /**
     * Reaches views created or bound after the call. A type 2701 holder gets it only in
     * createBaseHolder, so holders already created keep the old callback.
     */
    public void setSubscribeCallBack(ModuleListener subscribeCallBack) {
        this.subscribeCallBack = subscribeCallBack;
    }

    public void setLogTabID(String logTabID) {
        this.logTabID = logTabID;
    }

    /**
     * Implemented by the host to receive the top banner view whenever a type 21 row binds.
     */
    public interface OnAdapterViewListener {
        /**
         * 绑定顶部banner
         *
         * @param bannerView
         */
        void onAdapterViewAttached(MultiBannerView bannerView);
    }

    /**
     * Handles taps on the type 19 member-live card. The card's first live (tag_first) and its
     * module wrapper (tag_data) are set in showMemberLiveBannerStyleItem; if either tag is
     * missing, the tap is ignored.
     */
    private View.OnClickListener clickMemberLiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_first) == null) {
                return;
            }
            if (v.getTag(R.id.tag_data) == null) {
                return;
            }
            LiveInfoModel liveInfo = (LiveInfoModel) v.getTag(R.id.tag_first);
            ModuleDataWrapper wrapper = (ModuleDataWrapper) v.getTag(R.id.tag_data);

            // The last argument passed to the live room depends on the wrapper's item type: 19
            // passes 0, any other type passes 1.
            if (wrapper.getItemType() == 19) {
                LiveRoomActivity.startPlayInModule(context, liveInfo.getMemberUuid(), wrapper.getUuid(), 0);
            } else {
                LiveRoomActivity.startPlayInModule(context, liveInfo.getMemberUuid(), wrapper.getUuid(), 1);
            }
            //上报日志
            String metaData = liveInfo.getMetaData();
            // The extra parameter joins live uuid, member uuid and source type, in that order.
            String extraParam = LogFormatter.joinObjects3(liveInfo.getLiveUuid(), liveInfo.getMemberUuid(), liveInfo.getSourceType());
            String logModuleId = liveInfo.getModuleUuid();
            String logModuleSeq = String.valueOf(liveInfo.getModuleItemPosition());
            String indexId = "-1";
            String moduleSeq = String.valueOf(liveInfo.getItemPosition());
            // Nine-slot log value, the layout shared by most reports here: index id, tab id, item
            // position, module id, module position, two variable slots (here "-1" and the live's
            // metadata), then virtual and actual tab ids.
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, "-1", metaData, virtualTabUuid, actualTabUuid);
            LogManager.reportEvent(context, logCategory, "live_click", extraParam, logValue);

        }
    };

    /**
     * Handles the button of the type 17 VIP module, whose wrapper convert stores under tag_data.
     * Navigation happens before the report, so a report failure cannot block the jump.
     */
    private View.OnClickListener onVipModuleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logged-in users go to the pay page, and guests get the default login dialog.
            if (UserSession.isLoggedIn()) {
                VipPayActivity.start(context);
            } else {
                LoginRouter.showDefaultLoginDialog(context);
            }

            ModuleDataWrapper wrapper = (ModuleDataWrapper) v.getTag(R.id.tag_data);
            //上报日志
            String moduleUuid = wrapper.getUuid();
            // Guests report user id "-1" and VIP status "0". A logged-in user with getIsVodVip()
            // above 0 reports "1"; for example, a value of 2 still reports "1".
            String userUuid = "-1";
            String vipStatus = "0";
            if (UserSession.isLoggedIn()) {
                userUuid = UserSession.getUuid();
                User user = UserSession.getInstance().getUser();
                if (user != null) {
                    if (user.getIsVodVip() > 0) {
                        vipStatus = "1";
                    }
                }
            }
            // The extra parameter joins module uuid, user uuid and VIP status.
            String extraParam = LogFormatter.joinObjects3(moduleUuid, userUuid, vipStatus);
            String logModuleId = wrapper.getUuid();
            String logModuleSeq = String.valueOf(wrapper.getModuleItemPosition());
            String indexId = "-1";
            String moduleSeq = String.valueOf(wrapper.getItemPosition());
            String metaData = "-1";
            String businessId = "-1";
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, businessId, metaData, virtualTabUuid, actualTabUuid);
            LogManager.reportEvent(context, logCategory, "vip_module_click", extraParam, logValue);

        }
    };

    /**
     * Shared by type 7 hot-topic rows and the two halves of type 6 topic rows. Each of them tags
     * its TopicInfoModel under module_item_object.
     */
    private View.OnClickListener onTopicItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TopicInfoModel topicInfo = (TopicInfoModel) v.getTag(R.id.module_item_object);
            if (topicInfo == null) {
                return;
            }
            //上报日志
            String logModuleId = topicInfo.getModuleUuid();
            String logModuleSeq = String.valueOf(topicInfo.getModuleItemPosition());
            String indexId = "-1";
            String moduleSeq = String.valueOf(topicInfo.getItemPosition());
            String styles = ActionCodes.CODE_UNKNOWN;
            String businessId = "-1";
            // The style slot carries ActionCodes.CODE_UNKNOWN. The extra parameter is the topic
            // uuid followed by three "-1" placeholders.
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, styles, businessId, virtualTabUuid, actualTabUuid);
            String extraParam = LogFormatter.joinObjects4(topicInfo.getUuid(), "-1", "-1", "-1");
            LogManager.reportEvent(context, logCategory, "subj_click", extraParam, logValue);

            // The topic's name is cached under its uuid before navigation starts, so the cache
            // entry exists by the time the next page could look it up.
            StringCache.getInstance().putCached(topicInfo.getUuid(), topicInfo.getName());
            // An empty route URL falls back to opening TopicMainActivity by uuid. Otherwise the
            // route URL is handed to MddRouter.
            String routeUrl = topicInfo.getRouteUrl();
            if (TextUtils.isEmpty(routeUrl)) {
                TopicMainActivity.startIntent(context, topicInfo.getUuid());
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate();
            }
        }
    };

    /**
     * Visitors and youth-mode users get a toast and no follow request. Everyone else goes on to
     * the listener.
     */
    private View.OnClickListener onTopicFollowBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                return;
            }
            // tag_index holds the absolute adapter position set in convert. The listener is
            // attached only in the unfollowed branch, which is also where this tag is set. The
            // unboxing assumes the tag is present.
            int itemPosition = (Integer) v.getTag(R.id.tag_index);
            TopicInfoModel topicInfo = (TopicInfoModel) v.getTag(R.id.module_item_object);
            if (topicInfo == null) {
                return;
            }
            // The follow itself is left to the external listener, which gets the row position and
            // the topic.
            if (onFragmentModuleListener != null) {
                onFragmentModuleListener.onTopicFollowBtnClick(itemPosition, topicInfo);
            }

        }
    };

    /**
     * Attached to the three cells of type 1 video rows. Each cell carries its VideoContentModel
     * and its module wrapper as tags, and a click without both is ignored.
     */
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoContentModel contentModel = (VideoContentModel) v.getTag(R.id.module_item_object);
            ModuleDataWrapper wrapper = (ModuleDataWrapper) v.getTag(R.id.module_data_wrapper);
            if (contentModel == null) {
                return;
            }

            if (wrapper == null) {
                return;
            }

            ThirdRecommendModel thirdRecommendModel = contentModel.getRecommendData();
            //上报日志
            RouteLogInfo logInfo = MddRouter.buildLogInfo(contentModel.getMddUrl(), null, null);
            // The router log info comes from the content's route URL alone. Its redirect type and
            // value are passed as null.
            LogVodShowClickLabelData logCommon = LogVodShowClickLabelData.createDef(context, contentModel.getVodUuid(), logInfo)
                    .setContextSourceId(contentModel.getSourceType());
            // The item id is added only when the content has recommendation data.
            if (thirdRecommendModel != null && contentModel.getRecommendData() != null) {
                logCommon.setItemId(contentModel.getRecommendData().getItemId());
            }
            // The style slot uses CODE_STATUS_20, and the recommendation id slot carries the
            // content's metadata.
            LogValueJsonData logValJson = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq(contentModel.getItemPosition())
                    .setModuleId(contentModel.getModuleUuid())
                    .setModuleSeq(contentModel.getModuleItemPosition())
                    .setStyle(ActionCodes.CODE_STATUS_20)
                    .setRcmdId(contentModel.getMetaData())
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid);
            LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
            // The recommendation-related detail fields (scm, field id, request id, trans data,
            // item id) are added only for recommended content. A plain item sends just its title.
            if (thirdRecommendModel != null) {
                logInfoJson.setScm(wrapper.getScm())
                        .setRecommendFieldId(wrapper.getRecommendFieldId())
                        .setVolcengineRequestId(thirdRecommendModel.getRequestId())
                        .setVolcengineTransData(thirdRecommendModel.getTransData())
                        .setItemId(thirdRecommendModel.getItemId())
                        .putDataV1("item_id", thirdRecommendModel.getItemId());
            }
            logInfoJson.putDataV1("title_1", contentModel.getName());
            // The same common, value and detail objects feed both the typed "vod_click" record and
            // the base "click" record below, so any field set above appears in both.
            LogManager.recordTyped2(logCategory, "vod_click", logCommon, logValJson, logInfoJson);

            //记录点击看剧日志
            LogManager.recordBaseLog(logCategory, "click", logCommon, logValJson, logInfoJson);

            // The recommendation log starts before the jump, using the wrapper and the item's
            // position.
            if (fragmentModuleLog != null) {
                fragmentModuleLog.beginThirdRecommendLog(wrapper, contentModel.getItemPosition(), thirdRecommendModel);
            }

            //跳转播放页
            JumpRouter.openVideoContent(context, contentModel);

        }
    };

    /**
     * Attached to type 1001 single-video rows through showVideoOne.
     */
    private View.OnClickListener onVodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoContentModel contentModel = (VideoContentModel) v.getTag(R.id.module_item_object);
            if (contentModel == null) {
                return;
            }
            //上报日志
            RouteLogInfo vodLogInfo = MddRouter.buildLogInfoWithIndex(contentModel.getMddUrl(),
                    null, null, contentModel.getVodType(), contentModel.getUuid());
            String logModuleId = contentModel.getModuleUuid();
            String logModuleSeq = String.valueOf(contentModel.getModuleItemPosition());
            String indexId = "-1";
            String moduleSeq = String.valueOf(contentModel.getItemPosition());
            String styles = ActionCodes.CODE_STATUS_20;
            // The business id is the route id worked out from the content's route URL, vod type
            // and uuid. That same log info also supplies the last extra parameter.
            String businessId = vodLogInfo.getRouteId();
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, styles, contentModel.getMetaData(),
                    virtualTabUuid, actualTabUuid);
            // Nine-part extra parameter: content uuid, two "-1", source type, three "-1", route
            // id, route log value.
            String extraParam = LogFormatter.joinObjects9(contentModel.getUuid(), "-1",
                    "-1", contentModel.getSourceType(), "-1", "-1", "-1",
                    businessId, vodLogInfo.getLogValue());
            LogManager.reportEvent(context, logCategory, "vod_click", extraParam, logValue);

            // When a parent log bean exists for this context, it is filled with this row's
            // category, position, module and actual tab, and begin() is called before the jump.
            MddParentLogCommonBean logCommon = LogManager.Companion.getParentLogBean(context);
            if (logCommon != null) {
                logCommon.setParentCategory(logCategory)
                        .setParentSeq(contentModel.getItemPosition())
                        .setParentModuleId(contentModel.getModuleUuid())
                        .setParentActualTabId(actualTabUuid) // 记录实际tab id
                        .begin();
            }

            // Unlike onVideoClickListener, the label data here is built from the content uuid and
            // vod type rather than a router log info object.
            LogVodShowClickLabelData logCommonData = LogVodShowClickLabelData.createDef(context, contentModel.getUuid(), contentModel.getVodType())
                    .setContextSourceId(contentModel.getSourceType());
            LogValueJsonData valData = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq(contentModel.getItemPosition())
                    .setModuleId(contentModel.getModuleUuid())
                    .setModuleSeq(contentModel.getModuleItemPosition())
                    .setStyle(ActionCodes.CODE_STATUS_20)
                    .setRcmdId(contentModel.getMetaData())
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid);
            LogDetailJsonData detailClickData = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, detailClickData);

            // Playback starts after all three reports are issued.
            JumpRouter.playVideoDefault(context, contentModel);
        }
    };

    private View.OnClickListener onLivePlaybackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LivePlayBackModel liveInfo = (LivePlayBackModel) v.getTag(R.id.module_item_object);
            if (liveInfo == null) {
                return;
            }
            //上报日志
            String logModuleId = liveInfo.getModuleUuid();
            String logModuleSeq = String.valueOf(liveInfo.getModuleItemPosition());
            String indexId = "-1";
            String moduleSeq = String.valueOf(liveInfo.getItemPosition());
            String metaData = "-1";
            String styles = ActionCodes.CODE_STATUS_20;
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, styles, metaData, virtualTabUuid, actualTabUuid);
            String extraParam = LogFormatter.joinObjects7(liveInfo.getUuid(), "-1",
                    "-1", "-1", "-1", "-1", "-1");
            LogManager.reportEvent(context, logCategory, "vod_click", extraParam, logValue);

            MddParentLogCommonBean logCommon = LogManager.Companion.getParentLogBean(context);
            if (logCommon != null) {
                logCommon.setParentCategory(logCategory)
                        .setParentSeq(liveInfo.getItemPosition())
                        .setParentModuleId(liveInfo.getModuleUuid())
                        .setParentActualTabId(actualTabUuid) // 记录实际tab id
                        .begin();
            }
            LogVodShowClickLabelData logCommonData = LogVodShowClickLabelData.createDef(context, liveInfo.getUuid(), liveInfo.getVodType());
            LogValueJsonData valData = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq(liveInfo.getItemPosition())
                    .setModuleId(liveInfo.getModuleUuid())
                    .setModuleSeq(liveInfo.getModuleItemPosition())
                    .setStyle(styles)
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid);
            LogDetailJsonData detailClickData = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, detailClickData);
            LivePlayBackActivity.start(context, liveInfo.getUuid(), 0);
        }
    };


    /**
     * Attached to type 1201 rows, which tag the row's content model under module_item_object.
     */
    private View.OnClickListener onLivePlaybackMixClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LivePlayBackModel liveInfo = (LivePlayBackModel) v.getTag(R.id.module_item_object);
            if (liveInfo == null) {
                return;
            }
            // Only content type 1 is handled. For any other content type, the tap does nothing at
            // all, with no report and no navigation.
            if (liveInfo.getContentType() == 1) {
                // The vod uuid, not the item uuid, is used for the report, the label data and the
                // playback page.
                String vodUuid = liveInfo.getVodUuid();
                //上报日志
                String logModuleId = liveInfo.getModuleUuid();
                String logModuleSeq = String.valueOf(liveInfo.getModuleItemPosition());
                String indexId = "-1";
                String moduleSeq = String.valueOf(liveInfo.getItemPosition());
                String metaData = "-1";
                String styles = ActionCodes.CODE_STATUS_20;
                String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, styles, metaData, virtualTabUuid, actualTabUuid);
                // Seven-part extra parameter: the vod uuid followed by six "-1" placeholders.
                String extraParam = LogFormatter.joinObjects7(vodUuid, "-1",
                        "-1", "-1", "-1", "-1", "-1");
                LogManager.reportEvent(context, logCategory, "vod_click", extraParam, logValue);

                MddParentLogCommonBean logCommon = LogManager.Companion.getParentLogBean(context);
                if (logCommon != null) {
                    logCommon.setParentCategory(logCategory)
                            .setParentSeq(liveInfo.getItemPosition())
                            .setParentModuleId(liveInfo.getModuleUuid())
                            .setParentActualTabId(actualTabUuid) // 记录实际tab id
                            .begin();
                }
                LogVodShowClickLabelData logCommonData = LogVodShowClickLabelData.createDef(context, vodUuid, liveInfo.getVodType());
                LogValueJsonData valData = LogFormatter.createLogValue(context)
                        .setTabId(logTabID)
                        .setSeq(liveInfo.getItemPosition())
                        .setModuleId(liveInfo.getModuleUuid())
                        .setModuleSeq(liveInfo.getModuleItemPosition())
                        .setStyle(styles)
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);
                LogDetailJsonData detailClickData = LogFormatter.createLogDetail(context);
                LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, detailClickData);
                // The second argument of start is 0 in every call this adapter makes.
                LivePlayBackActivity.start(context, vodUuid, 0);
            }

        }
    };


    private View.OnClickListener onArticleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArticleModel articleInfo = (ArticleModel) v.getTag(R.id.module_item_object);
            if (articleInfo == null) {
                return;
            }
            //上报日志
            String logModuleId = articleInfo.getModuleUuid();
            String logModuleSeq = String.valueOf(articleInfo.getModuleItemPosition());
            String indexId = "-1";
            String moduleSeq = String.valueOf(articleInfo.getItemPosition());
            String metaData = "-1";
            String styles = ActionCodes.codeFor(articleInfo.getShowModeEnum(), articleInfo.getRedirectType());
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, styles, metaData, virtualTabUuid, actualTabUuid);
            String extraParam = LogFormatter.joinObjects6(articleInfo.getUuid(), "-1", "-1",
                    articleInfo.getSourceType(), "-1", "-1");
            LogManager.reportEvent(context, logCategory, "article_click", extraParam, logValue);

            JumpRouter.openArticleDefault(context, articleInfo);
        }
    };


    /**
     * Attached to the title bar's layout when "more" is shown and no marquee is active. The
     * wrapper comes from the layout's module_item_object tag.
     */
    private View.OnClickListener onModuleTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ModuleDataWrapper wrapper = (ModuleDataWrapper) v.getTag(R.id.module_item_object);
            if (wrapper == null) {
                return;
            }
            // The "mod_more_click" report is sent only when the module has a uuid. Navigation
            // below still runs without one.
            if (!TextUtils.isEmpty(wrapper.getUuid())) {
                //上报日志
                String indexId = "-1";
                String styles = "-1";
                String businessId = "-1";
                String logModuleId = wrapper.getUuid();
                String logModuleSeq = String.valueOf(wrapper.getModuleItemPosition());
                // Unlike the nine-slot values elsewhere, this report uses six slots: index id, tab
                // id, style, module id, module position, business id.
                String logValue = LogFormatter.joinObjects6(indexId, logTabID, styles, logModuleId, logModuleSeq, businessId);
                LogManager.reportModuleEvent(context, logCategory, "mod_more_click", wrapper.getUuid(), logValue);
            }
            // The destination is chosen by module type. Types without a case (for example 3) open
            // nothing, and the only effect of the tap is the log above.
            int moduleType = wrapper.getModuleType();
            switch (moduleType) {
                // Types 1 and 2 open the in-module video list and pass the wrapper's loaded
                // content list. Before that, the reporter begins a parent log with position -1.
                case 1:
                case 2: {
                    if (fragmentModuleLog != null) {
                        fragmentModuleLog.beginParentLogAtSeq(wrapper, -1);
                    }

                    VideoListInModuleActivity.startActivity(context, wrapper.getUuid(), moduleType,
                            wrapper.getTitle(), wrapper.getScm(), wrapper.getRecommendFieldId(),
                            wrapper.getContentModelList());
                    break;
                }
                case 4: {
                    //企业号列表
                    ServiceNoListActivity.startIntent(context, wrapper.getTitle(), wrapper.getUuid());
                    break;
                }
                // The hot-topic page receives its module uuid, its title, and a fixed logModuleID
                // extra of 8 through the intent.
                case 7: {
                    //热门话题
                    Intent intent = new Intent(context, TopicHotRecommendActivity.class);
                    intent.putExtra("moduleUuid", wrapper.getUuid());
                    intent.putExtra("moduleName", wrapper.getTitle());
                    intent.putExtra("logModuleID", 8);
                    context.startActivity(intent);
                    break;
                }
                // The reporter is notified before the list page opens. Both steps depend on the
                // wrapper's uuid and title.
                case 31: {
                    if (fragmentModuleLog != null) {
                        fragmentModuleLog.reportMoreMdaClick(wrapper);
                    }
                    MoreMdGroupListActivity.start(context, wrapper.getUuid(), wrapper.getTitle());
                    break;
                }
                // The module position is passed as a string.
                case 9: {
                    //专题
                    AllThemeActivity.startActivityByModuleUuid(context, wrapper.getUuid(), wrapper.getTitle(), String.valueOf(wrapper.getModuleItemPosition()));
                    break;
                }
                case 19: {
                    MemberLiveListActivity.startModuleBannerStyle(context, wrapper.getUuid());
                    break;
                }
                // This page receives the module position as its first argument instead of the
                // module uuid.
                case 11: {
                    MoreHotTopicListActivity.startIntent(context, String.valueOf(wrapper.getModuleItemPosition()), wrapper.getTitle());
                    break;
                }
            }
        }
    };

    /**
     * 模块上banner轮播的回调
     */
    private BannerCircleView.BannerListener mBannerCycleViewListener = new BannerCircleView.BannerListener() {

        // Runs when the type 0 carousel selects a page. Nothing is reported while the search page
        // flag is set, and that early return also leaves the first-show map unchanged. Otherwise,
        // after the report, the uuid is recorded as shown (0) even if isPageDisplaying were false.
        // So the first exposure of uuid A reports 1 and every later one reports 0.
        @Override
        public void onPageSelected2(AdInfoModel adInfoModel) {
            if (adInfoModel == null) {
                return;
            }
            //搜索页存在时不记log
            if (SearchActivity.isSearchActivityExist) {
                return;
            }

            //页面展示中才上报
            if (isPageDisplaying()) {
                //上报日志
                int isFirstShow = 1;
                // Reads the flag written by earlier exposures. When no entry exists, the initial 1
                // is kept.
                if (mapRecordFirstShow.get(adInfoModel.getUuid()) != null) {
                    isFirstShow = mapRecordFirstShow.get(adInfoModel.getUuid());
                }
                // Log info is built from the ad's route URL, log redirect type, log redirect uuid
                // and show URL.
                RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(adInfoModel.getMddUrl(), adInfoModel.getLogRedirectType(),
                        adInfoModel.getLogRedirectUuid(), adInfoModel.getShowUrl());
                String indexId = "-1";
                String styles = "-1";
                String businessId = "-1";
                String logModuleId = adInfoModel.getModuleUuid();
                String logModuleSeq = String.valueOf(adInfoModel.getModuleItemPosition());
                String moduleSeq = String.valueOf(adInfoModel.getItemPosition());
                String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, styles, businessId,
                        virtualTabUuid, actualTabUuid);
                // Eight-part extra parameter: banner uuid, banner type "2", route id, route log
                // value, first-show flag, request log id, "-1", 0.
                String extraParam = LogFormatter.joinObjects8(adInfoModel.getUuid(), "2", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                        adInfoModel.getRequestLogId(), "-1", 0);
                // The string event and the structured "exposure" record below describe the same
                // page view.
                LogManager.reportEvent(context, logCategory, "banner_show", extraParam, logValue);

                LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                        .setBannerId(adInfoModel.getUuid())
                        .setBannerType("2")
                        .setIsFirstShow(isFirstShow)
                        .setIsUniqueId(adInfoModel.getRequestLogId())
                        .setExperimentalGroupId("-1")
                        .setExperimentalGroupName("")
                        .setResourcePosition(0);
                LogValueJsonData valData = LogFormatter.createLogValue(context)
                        .setTabId(logTabID)
                        .setSeq(adInfoModel.getItemPosition())
                        .setModuleSeq(adInfoModel.getModuleItemPosition())
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);
                LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
                // Only the structured record goes through recordBaseLog. The string event above
                // went through reportEvent.
                LogManager.recordBaseLog(logCategory, "exposure", logCommonData, valData, logInfoJson);

            }
            //标识首次曝光完成
            mapRecordFirstShow.put(adInfoModel.getUuid(), 0);
        }

        // Reads the first-show flag but does not update it. A click before any recorded exposure
        // therefore reports 1.
        @Override
        public void onItemClick(AdInfoModel adInfoModel, int position) {
            if (adInfoModel == null) {
                return;
            }
            //上报日志
            int isFirstShow = 1;
            // The flag comes from the same map the exposure path writes. A click after one
            // exposure reports 0.
            if (mapRecordFirstShow.get(adInfoModel.getUuid()) != null) {
                isFirstShow = mapRecordFirstShow.get(adInfoModel.getUuid());
            }
            RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(adInfoModel.getMddUrl(), adInfoModel.getLogRedirectType(),
                    adInfoModel.getLogRedirectUuid(), adInfoModel.getShowUrl());
            String indexId = "-1";
            String metaData = "-1";
            String businessId = "-1";
            String logModuleId = adInfoModel.getModuleUuid();
            String logModuleSeq = String.valueOf(adInfoModel.getModuleItemPosition());
            String moduleSeq = String.valueOf(adInfoModel.getItemPosition());
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, metaData, businessId,
                    virtualTabUuid, actualTabUuid);
            // Same eight-part layout as the exposure report. Only the event name differs.
            String extraParam = LogFormatter.joinObjects8(adInfoModel.getUuid(), "2", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                    adInfoModel.getRequestLogId(), "-1", 0);
            LogManager.reportEvent(context, logCategory, "banner_click", extraParam, logValue);

            // The parent log bean is filled before the click record and the jump, so it already
            // describes this banner when the next page opens.
            MddParentLogCommonBean logCommon = LogManager.Companion.getParentLogBean(context);
            if (logCommon != null) {
                logCommon.setParentCategory(logCategory)
                        .setParentSeq(adInfoModel.getItemPosition())
                        .setParentModuleId(adInfoModel.getModuleUuid())
                        .setParentActualTabId(actualTabUuid) // 记录实际tab id
                        .begin();
            }

            LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                    .setBannerId(adInfoModel.getUuid())
                    .setBannerType("2")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(adInfoModel.getRequestLogId())
                    .setExperimentalGroupId("-1")
                    .setExperimentalGroupName("")
                    .setResourcePosition(0);
            LogValueJsonData valData = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq(adInfoModel.getItemPosition())
                    .setModuleId(adInfoModel.getModuleUuid())
                    .setModuleSeq(adInfoModel.getModuleItemPosition())
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid)
                    .setSeq(adInfoModel.getItemPosition())
                    .setPositionId(adInfoModel.getAdResourceId());
            LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, logInfoJson);

            // The carousel works with AdInfoModel, so navigation first turns the ad back into a
            // VideoContentModel.
            VideoContentModel videoContentModel = convertAdToVideoContent(adInfoModel);
            JumpRouter.openVideoContent(context, videoContentModel);

        }

        // Images load without animation or transition, are center-cropped and cached on disk. The
        // placeholder follows the night flag passed in by the carousel.
        @Override
        public void loadImage(String imgUrl, ImageView imageView, Boolean night) {
            ImageLoaderOption imageLoaderOption = new ImageLoaderOption();
            imageLoaderOption.dontAnimate();
            imageLoaderOption.noTransition();
            imageLoaderOption.centerCrop();
            imageLoaderOption.diskCacheAll();
            imageLoaderOption.withPlaceholderDrawable(PlaceholderDrawable2.createDark(context, night));

            ImageLoaderHelper.getInstance().loadImageWithOption(
                    context,
                    imageView,
                    imgUrl,
                    imageLoaderOption
            );
        }

        // Reverses initAdInfoWithContentModel for navigation. It copies the routing fields back,
        // and the ad's data value goes into both the article uuid and the object data.
        public final VideoContentModel convertAdToVideoContent(AdInfoModel adInfoModel) {
            VideoContentModel model = new VideoContentModel();
            model.setContentType(adInfoModel.getContentType());
            model.setVodType(adInfoModel.getVodType());
            model.setArticleUuid(adInfoModel.getData());
            model.setVodUuid(adInfoModel.getVodUuid());
            model.setRedirectUrl(adInfoModel.getShowUrl());
            model.setServiceUuid(adInfoModel.getServiceUuid());
            model.setTopicUuid(adInfoModel.getTopicUuid());
            model.setThemeUuid(adInfoModel.getThemeUuid());
            model.setSubjectUuid(adInfoModel.getSubjectUuid());
            model.setPostUuid(adInfoModel.getPostUuid());
            model.setMemberUuid(adInfoModel.getMemberUuid());
            model.setModuleUuid(adInfoModel.getModuleUuid());
            model.setObjectData(adInfoModel.getData());
            model.setMddUrl(adInfoModel.getMddUrl());
            return model;
        }
    };

    /**
     * Handles the type 16 activity banner. Clicks go through a VIP authorization check, and
     * changes report exposures with the first-show bookkeeping shared with the other carousels.
     */
    private ModuleBannerView.OnBannerListener onBannerListener = new ModuleBannerView.OnBannerListener() {

        // Ignores null models. The first-show flag is read here but not written.
        @Override
        public void onBannerClick(int position, VideoContentModel model) {
            if (model == null) {
                return;
            }
            //上报日志
            int isFirstShow = 1;
            // A missing entry keeps the default of 1.
            if (mapRecordFirstShow.get(model.getUuid()) != null) {
                isFirstShow = mapRecordFirstShow.get(model.getUuid());
            }


            // Log info is built from the content type and the redirect uuid chosen for that
            // content type.
            RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(model.getMddUrl(), model.getContentType(),
                    model.getLogRedirectUuidForContentType(), model.getRedirectUrl());

            // VipAuthHelper.checkAuth's result decides only whether to jump. The show and click
            // lambdas log with source 39 when its dialog shows and is clicked, and the click logs below run
            // whatever it returns.
            int participation = model.getParticipation();
            boolean isCanJump = VipAuthHelper.checkAuth(
                    context,
                    participation,
                    () -> {
                        fragmentModuleLog.reportVipBuyShow(model.getModuleUuid(), model.getModuleItemPosition(), model.getItemPosition(),
                                39, "-1", "-1");
                        return Unit.INSTANCE;
                    },
                    () -> {
                        fragmentModuleLog.reportVipBuyClick(model.getModuleUuid(), model.getModuleItemPosition(), model.getItemPosition(),
                                39, "-1", "-1");
                        return Unit.INSTANCE;
                    }
            );

            // The auth state code for this participation value is sent in the click logs as
            // "click_return_type".
            int returnType = VipAuthHelper.resolveAuthState(participation);


            String indexId = "-1";
            String metaData = "-1";
            String businessId = "-1";
            String logModuleId = model.getModuleUuid();
            String logModuleSeq = String.valueOf(model.getModuleItemPosition());
            String moduleSeq = String.valueOf(model.getItemPosition());
            // Ten slots: the usual nine followed by the content's resource id.
            String logValue = LogFormatter.joinObjects10(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, metaData, businessId,
                    virtualTabUuid, actualTabUuid, model.getResourceId());
            // The last extra parameter is 1 when the content has a resource id and 0 when it is
            // empty. For example, an empty resource id gives 0.
            String extraParam = LogFormatter.joinObjects8(model.getUuid(), "2", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                    model.getRequestLogId(), "-1", TextUtils.isEmpty(model.getResourceId()) ? 0 : 1);
            // The JSON attachment records the participation value and the resolved return type
            // next to the string fields.
            LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder()
                    .putInt("vod_module_participation", model.getParticipation())
                    .putInt("click_return_type", returnType);

            LogManager.reportEventWithJson(context, logCategory, "banner_click", extraParam, logValue, jsonBuilder.toString());

            MddParentLogCommonBean logCommon = LogManager.Companion.getParentLogBean(context);
            if (logCommon != null) {
                logCommon.setParentCategory(logCategory)
                        .setParentSeq(model.getItemPosition())
                        .setParentModuleId(model.getModuleUuid())
                        .setParentActualTabId(actualTabUuid) // 记录实际tab id
                        .begin();
            }

            LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                    .setBannerId(model.getUuid())
                    .setBannerType("2")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(model.getRequestLogId())
                    .setExperimentalGroupId("-1")
                    .setExperimentalGroupName("")
                    .setResourcePosition(0)
                    .putObj("vod_module_participation", model.getParticipation())
                    .putObj("click_return_type", returnType);

            LogValueJsonData valData = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq(model.getItemPosition())
                    .setModuleId(model.getModuleUuid())
                    .setModuleSeq(model.getModuleItemPosition())
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid)
                    .setSeq(model.getItemPosition());

            LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);

            LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, logInfoJson);

            // Logging above happens whether or not the check passes. Only the jump depends on the
            // result of checkAuth.
            if (isCanJump) {
                JumpRouter.openVideoContent(context, model);
            }
        }

        // Exposure counterpart of onBannerClick. It follows the same search-page and display gates
        // and the same write-after-report first-show rule as the type 0 carousel.
        @Override
        public void onBannerChanged(int position, VideoContentModel model) {
            if (model == null) {
                return;
            }
            //搜索页存在时不记log
            if (SearchActivity.isSearchActivityExist) {
                return;
            }

            //页面展示中才上报
            if (isPageDisplaying()) {
                //上报日志
                int isFirstShow = 1;
                // The first exposure of a uuid reports 1, and the map entry is set to 0 after this
                // block.
                if (mapRecordFirstShow.get(model.getUuid()) != null) {
                    isFirstShow = mapRecordFirstShow.get(model.getUuid());
                }
                RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(model.getMddUrl(), model.getContentType(),
                        model.getLogRedirectUuidForContentType(), model.getRedirectUrl());
                String indexId = "-1";
                String metaData = "-1";
                String businessId = "-1";
                String logModuleId = model.getModuleUuid();
                String logModuleSeq = String.valueOf(model.getModuleItemPosition());
                String moduleSeq = String.valueOf(model.getItemPosition());
                // Same ten-slot layout as the click, ending with the resource id.
                String logValue = LogFormatter.joinObjects10(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, metaData, businessId,
                        virtualTabUuid, actualTabUuid, model.getResourceId());
                String extraParam = LogFormatter.joinObjects8(model.getUuid(), "2", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                        model.getRequestLogId(), "-1", TextUtils.isEmpty(model.getResourceId()) ? 0 : 1);
                LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder()
                        .putInt("vod_module_participation", model.getParticipation());
                // The exposure JSON carries only the participation value. No return type is
                // computed for a change.
                LogManager.reportEventWithJson(context, logCategory, "banner_show", extraParam, logValue, jsonBuilder.toString());

                LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                        .setBannerId(model.getUuid())
                        .setBannerType("2")
                        .setIsFirstShow(isFirstShow)
                        .setIsUniqueId(model.getRequestLogId())
                        .setExperimentalGroupId("-1")
                        .setExperimentalGroupName("")
                        .setResourcePosition(0)
                        .putObj("vod_module_participation", model.getParticipation());

                LogValueJsonData valData = LogFormatter.createLogValue(context)
                        .setTabId(logTabID)
                        .setSeq(model.getItemPosition())
                        .setModuleId(model.getModuleUuid())
                        .setModuleSeq(model.getModuleItemPosition())
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);
                LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
                // Recorded as "exposure", using the same common and value builders as the click
                // path.
                LogManager.recordBaseLog(logCategory, "exposure", logCommonData, valData, logInfoJson);

            }
            //标识首次曝光完成
            mapRecordFirstShow.put(model.getUuid(), 0);

        }

    };


    /**
     * 模块上三列banner轮播的回调
     */
    private final ModuleThreeCardBannerView.OnBannerListener onThreeCardBannerListener = new ModuleThreeCardBannerView.OnBannerListener() {
        // Exposure of a type 45 three-card item. Every nullable boxed field of the model is
        // replaced before use: positions and types by -1, strings by "-1", and participation by 0.
        @Override
        public void onBannerShow(int position, ThreeCardImgModel model) {
            if (model == null) {
                return;
            }
            String uuid = null;
            //页面展示中才上报
            if (isPageDisplaying()) {
                // For example, a model with no redirect type and no redirect value logs -1 and
                // "-1" and routes with the same values.
                int redirectType = model.getRedirectType() == null ? -1 : model.getRedirectType();
                String redirectValue = model.getRedirectValue() == null ? "-1" : model.getRedirectValue();
                int itemPosition = model.getItemPosition() == null ? -1 : model.getItemPosition();
                uuid = model.getUuid() == null ? "-1" : String.valueOf(model.getUuid());
                int moduleItemPosition = model.getModuleItemPosition() == null ? -1 : model.getModuleItemPosition();
                String moduleUuid = model.getModuleUuid() == null ? "-1" : model.getModuleUuid();
                int threeCardType = model.getThreeCardType() == null ? -1 : model.getThreeCardType();
                int participation = model.getParticipation() == null ? 0 : model.getParticipation();
                //上报日志
                Integer isFirstShow = mapRecordFirstShow.get(uuid);
                // A uuid not yet in the map counts as a first show.
                if (isFirstShow == null) {
                    isFirstShow = 1;
                }
                RouteLogInfo logInfo = MddRouter.buildLogInfo(model.getMddUrl(), redirectType, redirectValue);

                String indexId = "-1";
                String metaData = "-1";
                String businessId = "-1";
                String logModuleId = moduleUuid;
                String logModuleSeq = String.valueOf(moduleItemPosition);
                String moduleSeq = String.valueOf(itemPosition);
                String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, metaData, businessId,
                        virtualTabUuid, actualTabUuid);
                // Banner type "8" marks three-card items in both the string event and the
                // structured record.
                String extraParam = LogFormatter.joinObjects8(uuid, "8", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                        "-1", "-1", 0);
                LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder()
                        .putInt("three_card_participation", participation)
                        .putInt("three_card_type", threeCardType);
                LogManager.reportEventWithJson(context, logCategory, "banner_show", extraParam, logValue, jsonBuilder.toString());

                LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                        .setBannerId(uuid)
                        .setBannerType("8")
                        .setIsFirstShow(isFirstShow)
                        .setIsUniqueId("-1")
                        .setExperimentalGroupId("-1")
                        .setExperimentalGroupName("")
                        .setResourcePosition(0)
                        .putObj("three_card_type", threeCardType)
                        .putObj("three_card_participation", participation);
                LogValueJsonData valData = LogFormatter.createLogValue(context)
                        .setTabId(logTabID)
                        .setSeq(itemPosition)
                        .setModuleId(moduleUuid)
                        .setModuleSeq(moduleItemPosition)
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);
                LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
                LogManager.recordBaseLog(logCategory, "exposure", logCommonData, valData, logInfoJson);

            }
            //标识首次曝光完成
            mapRecordFirstShow.put(uuid, 0);
        }

        // Click on a three-card item. It uses the same null replacements as the exposure path, and
        // checks VIP authorization with source 38 for the purchase dialog logs.
        @Override
        public void onBannerClick(int position, ThreeCardImgModel model) {
            if (model == null) {
                return;
            }

            // These values feed both the logs and the jump, so a missing redirect type routes as
            // -1.
            int redirectType = model.getRedirectType() == null ? -1 : model.getRedirectType();
            String redirectValue = model.getRedirectValue() == null ? "-1" : model.getRedirectValue();
            int itemPosition = model.getItemPosition() == null ? -1 : model.getItemPosition();
            String uuid = model.getUuid() == null ? "-1" : String.valueOf(model.getUuid());
            int moduleItemPosition = model.getModuleItemPosition() == null ? -1 : model.getModuleItemPosition();
            String moduleUuid = model.getModuleUuid() == null ? "-1" : model.getModuleUuid();
            int threeCardType = model.getThreeCardType() == null ? -1 : model.getThreeCardType();
            int participation = model.getParticipation() == null ? 0 : model.getParticipation();

            //上报日志
            Integer isFirstShow = mapRecordFirstShow.get(uuid);
            if (isFirstShow == null) {
                isFirstShow = 1;
            }
            RouteLogInfo logInfo = MddRouter.buildLogInfo(model.getMddUrl(), redirectType,
                    redirectValue);

            // The result of checkAuth is the condition for the jump at the end. The show and click
            // lambdas only log the purchase dialog.
            boolean isNeedLoginForParticipation = VipAuthHelper.checkAuth(
                    context,
                    participation,
                    () -> {
                        fragmentModuleLog.reportVipBuyShow(moduleUuid, moduleItemPosition, itemPosition,
                                38, "-1", "-1");
                        return Unit.INSTANCE;
                    },
                    () -> {
                        fragmentModuleLog.reportVipBuyClick(moduleUuid, moduleItemPosition, itemPosition,
                                38, "-1", "-1");
                        return Unit.INSTANCE;
                    }
            );

            // The resolved state is logged as "click_return_type" next to participation and card
            // type.
            int returnType = VipAuthHelper.resolveAuthState(participation);
            String indexId = "-1";
            String metaData = "-1";
            String businessId = "-1";
            String logModuleId = moduleUuid;
            String logModuleSeq = String.valueOf(moduleItemPosition);
            String moduleSeq = String.valueOf(itemPosition);
            String logValue = LogFormatter.joinStrings9Padded(indexId, logTabID, moduleSeq, logModuleId, logModuleSeq, metaData, businessId, virtualTabUuid, actualTabUuid);
            String extraParam = LogFormatter.joinObjects8(uuid, "8", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                    "-1", "-1", 0);
            LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder()
                    .putInt("three_card_participation", participation)
                    .putInt("click_return_type", returnType)
                    .putInt("three_card_type", threeCardType);
            // The click report is sent before the parent log bean is filled and before the jump
            // decision.
            LogManager.reportEventWithJson(context, logCategory, "banner_click", extraParam, logValue, jsonBuilder.toString());


            MddParentLogCommonBean logCommon = LogManager.Companion.getParentLogBean(context);
            if (logCommon != null) {
                logCommon.setParentCategory(logCategory).setParentSeq(itemPosition)
                        .setParentModuleId(moduleUuid)
                        .setParentActualTabId(actualTabUuid) // 记录实际tab id
                        .begin();
            }

            LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                    .setBannerId(uuid)
                    .setBannerType("8")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId("-1")
                    .setExperimentalGroupId("-1")
                    .setExperimentalGroupName("")
                    .setResourcePosition(0)
                    .putObj("three_card_type", threeCardType)
                    .putObj("three_card_participation", participation);
            LogValueJsonData valData = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq(itemPosition)
                    .setModuleId(moduleUuid)
                    .setModuleSeq(moduleItemPosition)
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid);
            LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, logInfoJson);

            // When the check fails, the logs above have already been sent, but no navigation
            // happens.
            if (isNeedLoginForParticipation) {
                JumpRouter.openContentByFields(context, redirectType, redirectValue, model.getMddUrl());
            }
        }
    };

    /**
     * Logging callbacks for the type 43 new VIP card. Tabs report as banners of type "6", and the
     * card itself reports "vip_card_show" and "vip_card_click" events.
     */
    private final ModuleNewVipCardView.NewVipCardLogCallback newVipCardLogCallback = new ModuleNewVipCardView.NewVipCardLogCallback() {
        // Tab exposure, which reports its item-position slot as "-1" because a tab carries no
        // position. The first-show entry for the tab uuid is set to 0 afterwards.
        @Override
        public void logTabExposure(@NotNull CardData cardData, @NotNull CardTab tab) {
            int redirectType = tab.getRedirectType() == null ? -1 : tab.getRedirectType();
            String redirectValue = tab.getRedirectValue() == null ? "-1" : tab.getRedirectValue();
            String uuid = tab.getUuid() == null ? "-1" : String.valueOf(tab.getUuid());
            int moduleItemPosition = cardData.getModuleItemPosition() == null ? -1 : cardData.getModuleItemPosition();
            String moduleUuid = cardData.getModuleUuid() == null ? "-1" : cardData.getModuleUuid();
            // The card type becomes "-1" in the structured record when absent. The JSON attachment
            // leaves it out entirely in that case.
            String cardType = cardData.getCardType() == null ? "-1" : String.valueOf(cardData.getCardType());

            //页面展示中才上报
            if (isPageDisplaying()) {
                //上报日志
                Integer isFirstShow = mapRecordFirstShow.get(uuid);
                if (isFirstShow == null) {
                    isFirstShow = 1;
                }
                RouteLogInfo logInfo = MddRouter.buildLogInfo(tab.getMddUrl(), redirectType, redirectValue);

                // The nine-slot value uses "-1" for index id, item position and the two variable
                // slots.
                String logValue = LogFormatter.joinStrings9Padded("-1", logTabID, "-1", moduleUuid, String.valueOf(moduleItemPosition), "-1", "-1",
                        virtualTabUuid, actualTabUuid);

                String extraParam = LogFormatter.joinObjects8(uuid, "6", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                        "-1", "-1", 0);
                LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
                // "vip_card_type" is added to the JSON only when the card type exists, while the
                // structured record always gets the possibly "-1" string.
                if (cardData.getCardType() != null) {
                    jsonBuilder.putString("vip_card_type", cardType);
                }
                LogManager.reportEventWithJson(context, logCategory, "banner_show", extraParam, logValue, jsonBuilder.toString());

                LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                        .setBannerId(uuid)
                        .setBannerType("6")
                        .setIsFirstShow(isFirstShow)
                        .setIsUniqueId("-1")
                        .setExperimentalGroupId("-1")
                        .setExperimentalGroupName("")
                        .setResourcePosition(0)
                        .putObj("vip_card_type", cardType);

                LogValueJsonData valData = LogFormatter.createLogValue(context)
                        .setTabId(logTabID)
                        .setSeq("-1")
                        .setModuleId(moduleUuid)
                        .setModuleSeq(moduleItemPosition)
                        .setVirtualTabId(virtualTabUuid)
                        .setActualTabId(actualTabUuid);
                LogDetailJsonData logInfoJson = LogFormatter.createLogDetail(context);
                LogManager.recordBaseLog(logCategory, "exposure", logCommonData, valData, logInfoJson);

            }
            //标识首次曝光完成
            mapRecordFirstShow.put(uuid, 0);
        }

        // Card exposure. Unlike the tab exposure, it neither checks isPageDisplaying nor touches
        // the first-show map, so every call reports.
        @Override
        public void logCardExposure(@NonNull CardData cardData) {
            int redirectType = cardData.getButtonRedirectType() == null ? -1 : cardData.getButtonRedirectType();
            String redirectValue = cardData.getButtonRedirectValue() == null ? "-1" : cardData.getButtonRedirectValue();
            int itemPosition = cardData.getItemPosition() == null ? -1 : cardData.getItemPosition();
            String cardId = cardData.getUuid() == null ? "-1" : String.valueOf(cardData.getUuid());
            int moduleItemPosition = cardData.getModuleItemPosition() == null ? -1 : cardData.getModuleItemPosition();
            String moduleUuid = cardData.getModuleUuid() == null ? "-1" : cardData.getModuleUuid();
            String cardType = cardData.getCardType() == null ? "-1" : String.valueOf(cardData.getCardType());

            // The route comes from the card's button: its route URL, redirect type and redirect
            // value.
            RouteLogInfo logInfo = MddRouter.buildLogInfo(cardData.getButtonRouteUrl(), redirectType, redirectValue);

            String logValue = LogFormatter.joinStrings9Padded("-1", logTabID, String.valueOf(itemPosition), moduleUuid,
                    String.valueOf(moduleItemPosition), "-1", "-1", virtualTabUuid, actualTabUuid);
            // Four parts: card id, card type, route id, route log value.
            String extraParam = LogFormatter.joinObjects4(cardId, cardType, logInfo.getRouteId(), logInfo.getLogValue());
            LogManager.reportEvent(context, logCategory, "vip_card_show", extraParam, logValue);

            // A second "vip_buy_btn_show" event is sent only when the button's route id equals one
            // of the two listed ids. Any other route id sends just the card event.
            boolean vipAuthJumpFlag = "1019".equals(logInfo.getRouteId()) || "1053".equals(logInfo.getRouteId());
            if (vipAuthJumpFlag) {
                Integer defaultValue = -1;
                // Seven parts: three -1 values, source 36, another -1, the route id and the route
                // log value.
                String params = LogFormatter.joinObjects7(defaultValue,
                        defaultValue,
                        defaultValue,
                        36,
                        defaultValue,
                        logInfo.getRouteId(),
                        logInfo.getLogValue());
                String buyLogValue = LogFormatter.joinStrings9Padded("-1", logTabID, String.valueOf(itemPosition), moduleUuid,
                        String.valueOf(moduleItemPosition), "-1", "-1", virtualTabUuid, actualTabUuid);
                LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
                if (cardData.getCardType() != null) {
                    jsonBuilder.putString("vip_card_type", cardType);
                }
                LogManager.reportEventWithJson(context, logCategory, "vip_buy_btn_show", params, buyLogValue, jsonBuilder.toString());
            }
        }

        // Mirror of logCardExposure for the confirm button: the card click event, plus
        // "vip_buy_btn_click" under the same route-id condition.
        @Override
        public void logConfirmClick(@NotNull CardData cardData) {
            int redirectType = cardData.getButtonRedirectType() == null ? -1 : cardData.getButtonRedirectType();
            String redirectValue = cardData.getButtonRedirectValue() == null ? "-1" : cardData.getButtonRedirectValue();
            int itemPosition = cardData.getItemPosition() == null ? -1 : cardData.getItemPosition();
            String cardId = cardData.getUuid() == null ? "-1" : String.valueOf(cardData.getUuid());
            int moduleItemPosition = cardData.getModuleItemPosition() == null ? -1 : cardData.getModuleItemPosition();
            String moduleUuid = cardData.getModuleUuid() == null ? "-1" : cardData.getModuleUuid();
            String cardType = cardData.getCardType() == null ? "-1" : String.valueOf(cardData.getCardType());

            RouteLogInfo logInfo = MddRouter.buildLogInfo(cardData.getButtonRouteUrl(), redirectType, redirectValue);

            String logValue = LogFormatter.joinStrings9Padded("-1", logTabID, String.valueOf(itemPosition), moduleUuid,
                    String.valueOf(moduleItemPosition), "-1", "-1", virtualTabUuid, actualTabUuid);
            String extraParam = LogFormatter.joinObjects4(cardId, cardType, logInfo.getRouteId(), logInfo.getLogValue());
            LogManager.reportEvent(context, logCategory, "vip_card_click", extraParam, logValue);

            // Same two-route-id rule as the exposure path. Both must stay in step if the route
            // list changes.
            boolean vipAuthJumpFlag = "1019".equals(logInfo.getRouteId()) || "1053".equals(logInfo.getRouteId());
            if (vipAuthJumpFlag) {
                Integer defaultValue = -1;
                String params = LogFormatter.joinObjects7(defaultValue,
                        defaultValue,
                        defaultValue,
                        36,
                        defaultValue,
                        logInfo.getRouteId(),
                        logInfo.getLogValue());
                String buyLogValue = LogFormatter.joinStrings9Padded("-1", logTabID, String.valueOf(itemPosition), moduleUuid,
                        String.valueOf(moduleItemPosition), "-1", "-1", virtualTabUuid, actualTabUuid);
                LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
                if (cardData.getCardType() != null) {
                    jsonBuilder.putString("vip_card_type", cardType);
                }
                LogManager.reportEventWithJson(context, logCategory, "vip_buy_btn_click", params, buyLogValue, jsonBuilder.toString());
            }
        }

        // Tab click. It reads the first-show flag but does not write it, so a click before any
        // exposure reports 1.
        @Override
        public void logTabClick(@NotNull CardData cardData, @NotNull CardTab tab) {
            int redirectType = tab.getRedirectType() == null ? -1 : tab.getRedirectType();
            String redirectValue = tab.getRedirectValue() == null ? "-1" : tab.getRedirectValue();
            String uuid = tab.getUuid() == null ? "-1" : String.valueOf(tab.getUuid());
            int moduleItemPosition = cardData.getModuleItemPosition() == null ? -1 : cardData.getModuleItemPosition();
            String moduleUuid = cardData.getModuleUuid() == null ? "-1" : cardData.getModuleUuid();
            String cardType = cardData.getCardType() == null ? "-1" : String.valueOf(cardData.getCardType());

            //上报日志
            Integer isFirstShow = mapRecordFirstShow.get(uuid);
            // Default for tabs the exposure path has not recorded yet.
            if (isFirstShow == null) {
                isFirstShow = 1;
            }
            RouteLogInfo logInfo = MddRouter.buildLogInfo(tab.getMddUrl(), redirectType, redirectValue);

            String logValue = LogFormatter.joinStrings9Padded("-1", logTabID, "-1", moduleUuid, String.valueOf(moduleItemPosition), "-1", "-1",
                    virtualTabUuid, actualTabUuid);
            String extraParam = LogFormatter.joinObjects8(uuid, "6", logInfo.getRouteId(), logInfo.getLogValue(), isFirstShow,
                    "-1", "-1", 0);
            LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
            if (cardData.getCardType() != null) {
                jsonBuilder.putString("vip_card_type", cardType);
            }
            LogManager.reportEventWithJson(context, logCategory, "banner_click", extraParam, logValue, jsonBuilder.toString());

            LogBannerData logCommonData = LogBannerData.createDef(context, logInfo)
                    .setBannerId(uuid)
                    .setBannerType("6")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId("-1")
                    .setExperimentalGroupId("-1")
                    .setExperimentalGroupName("")
                    .setResourcePosition(0)
                    .putObj("vip_card_type", cardType);
            LogValueJsonData valData = LogFormatter.createLogValue(context)
                    .setTabId(logTabID)
                    .setSeq("-1")
                    .setModuleId(moduleUuid)
                    .setModuleSeq(moduleItemPosition)
                    .setVirtualTabId(virtualTabUuid)
                    .setActualTabId(actualTabUuid);
            LogDetailJsonData detailClickData = LogFormatter.createLogDetail(context);
            LogManager.recordBaseLog(logCategory, "click", logCommonData, valData, detailClickData);
        }

        // Reports which tab the user selected. The tab uuid, or "-1" when missing, is sent as the
        // whole extra parameter.
        @Override
        public void logTabSelected(@NonNull CardData cardData, @NonNull CardTab tab) {
            int moduleItemPosition = cardData.getModuleItemPosition() == null ? -1 : cardData.getModuleItemPosition();
            String moduleUuid = cardData.getModuleUuid() == null ? "-1" : cardData.getModuleUuid();
            String cardType = cardData.getCardType() == null ? "-1" : String.valueOf(cardData.getCardType());

            //上报日志
            String businessId = tab.getUuid() == null ? "-1" : String.valueOf(tab.getUuid());
            // Module id and module position are the only item fields filled in. Every position
            // slot stays "-1".
            String logValue = LogFormatter.joinStrings9Padded("-1", logTabID, "-1", moduleUuid, String.valueOf(moduleItemPosition),
                    "-1", "-1", virtualTabUuid, actualTabUuid);
            LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();
            if (cardData.getCardType() != null) {
                jsonBuilder.putString("vip_card_type", cardType);
            }
            // The tab name goes into the JSON only when it is non-empty.
            if (!TextUtils.isEmpty(tab.getName())) {
                jsonBuilder.putString("vip_card_tab_name", tab.getName());
            }
            // No structured record is made for tab selection, only this single string event with
            // JSON.
            LogManager.reportEventWithJson(context, logCategory, "vip_card_tab_click", businessId, logValue, jsonBuilder.toString());
        }
    };


    /**
     * Runs once per new holder, after the superclass has created it. Work here is one-time sizing
     * and tagging that does not depend on a row's data.
     */
    @Override
    public void createBaseHolder(BaseHolder baseViewHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseViewHolder, parent, viewType);
        switch (viewType) {
            // Type 1201 covers are sized to 16:9 of the shorter screen side minus 26dp. For
            // example, 1080×2340 pixels at density 3 gives 1080 − 78 = 1002 wide and 1002 × 9 / 16
            // = 563 tall (integer division).
            case 1201: {
                int widthPx = Math.min(viewPortHeight, viewPortWidth) - DisplayUtils.dpToPx(context, 26f);
                View imgCover = baseViewHolder.getView(R.id.img);
                ViewGroup.LayoutParams coverLayoutParams = imgCover.getLayoutParams();
                coverLayoutParams.height = (widthPx * 9) / 16;
                imgCover.setLayoutParams(coverLayoutParams);
                View yellowTextView = baseViewHolder.getView(R.id.view_yellow);
                // The yellow label is optional in the layout. When present, it gets a rounded
                // background filled and stroked with the same yellow.
                if (yellowTextView != null) {
                    int yellowColor = context.getResources().getColor(R.color.yellow_v300);
                    DrawableUtils.applyBackground(yellowTextView, DrawableUtils.strokedRoundedColored(context, yellowColor, yellowColor, 0f, 2f));
                }
                break;
            }
            // The type 19 live card takes the viewport width minus 14dp on each side, at 16:9. At
            // 1080 pixels and density 3, that is 1080 − 84 = 996 wide and 560 tall.
            case 19: {
                View layoutLiveCard = baseViewHolder.getView(R.id.layout_member_live);
                int marginLeft = DisplayUtils.dpToPx(context, 14f);
                LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) layoutLiveCard.getLayoutParams();
                int liveCardWidth = viewPortWidth - marginLeft * 2;
                coverLayoutParams.width = liveCardWidth;
                coverLayoutParams.height = (liveCardWidth * 9) / 16;
                layoutLiveCard.setLayoutParams(coverLayoutParams);
                // The live-top view and the title line are hidden once, here. Binding does not
                // show them again.
                View livingTopView = baseViewHolder.getView(R.id.view_live_top);
                if (livingTopView != null) {
                    livingTopView.setVisibility(View.GONE);
                }
                View titleLine = baseViewHolder.getView(R.id.view_title_top_line);
                if (titleLine != null) {
                    titleLine.setVisibility(View.GONE);
                }
                break;
            }

            // Types 21, 2701, 2703, 29, 24, 36 and 37 get tag_video set to true on the item view
            // at creation. convertInfoFlowAd sets the same tag for type 50000 during binding.
            case 21:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                break;

            case 2701:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                VodBannerThemeView bannerThemeView = baseViewHolder.getView(R.id.scroll_special_vod_view);
                // The theme view gets the subscribe callback only here. Rebinding in
                // showMoreScrollThemeBannerVod does not set it again.
                bannerThemeView.setSubscribeCallBack(subscribeCallBack);
                break;
            case 2703:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                break;
            case 29:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                break;
            case 24:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                break;
            case 36:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                break;
            case 37:
                baseViewHolder.itemView.setTag(R.id.tag_video, true);
                break;
            // Type 40 rows get 14dp left and right margins. covertSmallIconModule subtracts the
            // same 28dp from the viewport width when laying out icons.
            case 40:
                View mView = baseViewHolder.itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
                int margin = DisplayUtils.dpToPx(context, 14f);
                layoutParams.setMargins(margin, 0, margin, 0);
                mView.setLayoutParams(layoutParams);
                break;

            default:
                break;
        }
    }

    /**
     * 获取顶部Banner的尺寸：窄屏时一屏显示1.6个banner，否则按视口宽度减去左右14dp，比例均为16:9
     */
    public int[] getBannerSize() {
        // Index 0 is the width and index 1 is the height in pixels.
        int[] bannerSize = new int[2];
        // The narrow-screen test uses the application context, while getScreenAutoModel uses the
        // adapter's context.
        if (DeviceProfile.getInstance().isNarrowScreen(MddApplication.getApp())) {
            // On narrow screens, the width is the display width minus 28dp, divided by 1.6. For
            // example, 1080 pixels at density 3 gives (1080 − 84) / 1.6 = 622.
            int bannerWidth = (int) (((context.getResources().getDisplayMetrics().widthPixels)
                    - DisplayUtils.dpToPx(MddApplication.getApp(), 28f)) / 1.6f);
            int bannerHeight = (bannerWidth * 9) / 16;
            // The returned width gets one extra pixel, while the height stays at 9/16 of the
            // unadjusted width. For 622 that gives [623, 349].
            bannerSize[0] = bannerWidth + 1;
            bannerSize[1] = bannerHeight;
        } else {
            // Otherwise, the viewport width minus 14dp on each side, at 0.5625 (9/16). For
            // example, 1080 − 84 = 996 wide and 560 tall.
            int marginLeft = DisplayUtils.dpToPxCompat(context, 14f);
            int bannerWidth = viewPortWidth - marginLeft * 2;
            int bannerHeight = (int) (bannerWidth * 0.5625f);
            bannerSize[0] = bannerWidth;
            bannerSize[1] = bannerHeight;
        }
        return bannerSize;
    }


    /**
     * 1 on narrow screens and 0 otherwise.
     */
    @Override
    public int getScreenAutoModel() {
        return DeviceProfile.getInstance().isNarrowScreen(context) ? 1 : 0;
    }

    /**
     * The row's view type is the wrapper's item type, and convert and getLayoutRes key on the same
     * number.
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list or a null entry yields -1, which getLayoutRes maps to none_layout. convert
        // also returns early for a null wrapper.
        if (moduleDataWrapperList == null || moduleDataWrapperList.size() <= 0) {
            return -1;
        }
        ModuleDataWrapper data = moduleDataWrapperList.get(position);
        if (data == null) {
            return -1;
        }
        return data.getItemType();
    }

    /**
     * Uses the same list as getItemViewType, so a null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        return moduleDataWrapperList != null ? moduleDataWrapperList.size() : 0;
    }

    /**
     * Maps each view type to the layout inflated for it. Types 27 and 2705, -1, and any type not
     * listed all get none_layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 10000) {
            return R.layout.module_item_title_bar_layout;
        }
        if (viewType == 0) {
            return R.layout.video_list_banner;
        }
        if (viewType == 1) {
            return R.layout.module_item_video_vertical;
        }
        if (viewType == 2) {
            return R.layout.common_item_two_horizontal_video;
        }
        if (viewType == 4) {
            return R.layout.module_item_md_group;
        }
        if (viewType == 7) {
            return R.layout.module_item_topic_hot;
        }
        if (viewType == 6) {
            return R.layout.module_item_topic_recommend;
        }
        // The post and article family checks come before the later literal checks. Any type those
        // helpers accept gets the post or article layout, even if a literal branch further down
        // also names it.
        if (ItemTypeUtils.isPostType(viewType)) {
            return R.layout.item_post_common;
        }
        if (viewType == 9) {
            return R.layout.module_item_subject_category;
        }
        if (ItemTypeUtils.isArticleType(viewType)) {
            return R.layout.item_article_common;
        }
        if (viewType == 1001) {
            return R.layout.item_new_recommend_article_one;
        }
        if (viewType == 1201) {
            return R.layout.item_new_recommend_live_play_back;
        }
        if (viewType == 16) {
            return R.layout.module_item_ad_banner;
        }
        if (viewType == 17) {
            return R.layout.module_item_vip;
        }
        if (viewType == 19) {
            return R.layout.item_member_live_banner;
        }
        if (viewType == 21) {
            return R.layout.module_item_top_banner;
        }
        if (viewType == 22) {
            return R.layout.module_item_user_guide;
        }
        if (viewType == 23) {
            return R.layout.module_item_head_line_column;
        }
        if (viewType == 24) {
            return R.layout.module_item_guess_you_like_drama;
        }
        if (viewType == 26) {
            return R.layout.module_item_vod_recommend;
        }
        if (viewType == 29) {
            return R.layout.module_item_single_recommend;
        }
        if (viewType == 31) {
            return R.layout.module_item_md_group_horizontal;
        }
        if (viewType == 27) {
            return R.layout.none_layout;
        }
        if (viewType == 2701) {
            return R.layout.item_recommend_scroll_special_vod;
        }
        if (viewType == 2703) {
            return R.layout.item_recommend_simple_special_vod;
        }
        if (viewType == 40000) {
            return R.layout.item_recommend_live_anchor_anim;
        }
        if (viewType == 20000) {
            return R.layout.item_load_more_data;
        }
        if (viewType == 50000) {
            return R.layout.item_video_top_on_flow_banner_ad;
        }
        if (viewType == 30000) {
            return R.layout.item_no_more_data_style_simple;
        }
        if (viewType == 34) {
            return R.layout.module_item_icon_entrance;
        }
        if (viewType == 33) {
            return R.layout.module_item_small_goods;
        }
        if (viewType == 32) {
            return R.layout.module_item_big_goods;
        }
        if (viewType == 35) {
            return R.layout.module_item_vip_sign;
        }
        if (viewType == 2705) {
            return R.layout.none_layout;
        }
        if (viewType == 36) {
            return R.layout.module_item_top_vop;
        }
        if (viewType == 37) {
            return R.layout.module_item_collection_vop;
        }
        if (viewType == 38) {
            return R.layout.module_item_vip_interest_receive;
        }
        if (viewType == 40) {
            return R.layout.module_item_small_icon;
        }
        if (viewType == 2706) {
            return R.layout.module_item_mixture_module_simple_list;
        }
        if (viewType == 2707) {
            return R.layout.module_item_mixture_module_with_cover_list;
        }
        if (viewType == 44) {
            return R.layout.module_item_year_vip_anim_pager;
        }
        if (viewType == 42) {
            return R.layout.item_module_svip_right_offers;
        }
        if (viewType == 45) {
            return R.layout.module_item_three_card_module;
        }
        if (viewType == 43) {
            return R.layout.module_item_new_vip_card_module;
        }
        if (viewType == 46) {
            return R.layout.module_item_exclusive_benefits_module;
        }
        if (viewType == 47) {
            return R.layout.module_item_follow_up_module;
        }
        if (viewType == 48) {
            return R.layout.module_item_single_compressed_banner;
        }
        // Unmatched types fall through to the empty layout rather than failing.
        return R.layout.none_layout;
    }

    /**
     * Read when binding posts. With a staggered module present, even the last post keeps its
     * item-count state as in the middle of the list.
     */
    public void setHasStaggeredModule(boolean hasStaggered) {
        hasStaggeredModule = hasStaggered;
    }

    /**
     * Returns true in this class, so every exposure gate that calls it passes. It is public and
     * non-final, so a subclass can override it to hold back exposure reports.
     */
    public boolean isPageDisplaying() {
        return true;
    }

    /**
     * After clearing, the next exposure of every banner reports first show (1) again.
     */
    public void clearLogMap() {
        mapRecordFirstShow.clear();
    }

    /**
     * Plain pass-through to notifyDataSetChanged for callers that use this name.
     */
    public void notifyDataSetChanged2() {
        notifyDataSetChanged();
    }

    /**
     * Binds one wrapper to its holder, branching on the wrapper's item type. A null wrapper leaves
     * the holder untouched, including its padding.
     */
    @Override
    public void convert(BaseHolder holder, ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        // Top and bottom padding come from the wrapper in dp. Left and right padding keep whatever
        // the view already had.
        int paddingTop = wrapper.getItemPaddingTop();
        int paddingBottom = wrapper.getItemPaddingBottom();

        // padding-top padding-bottom
        holder.itemView.setPadding(
                holder.itemView.getPaddingLeft(),
                DisplayUtils.dpToPxCompat(context, (float) paddingTop),
                holder.itemView.getPaddingRight(),
                DisplayUtils.dpToPxCompat(context, (float) paddingBottom)
        );

        // The absolute adapter position is captured before branching. Only the type 7 follow
        // button uses it.
        int holderAbsPos = holder.getAbsoluteAdapterPosition();
        int itemType = wrapper.getItemType();

        // Type 10000 is the title bar. It can show a title with an icon, a "more" entry with an
        // arrow, or a scrolling marquee in place of "more".
        if (itemType == 10000) {
            LinearLayout moduleTitleLayout = holder.getView(R.id.module_title_layout);
            ConstraintLayout cslMarqueeView = holder.getView(R.id.cslMarqueeView);

            ViewGroup.LayoutParams params = cslMarqueeView.getLayoutParams();
            // The marquee container is 46% of the window width. The cast assumes the adapter's
            // context is an Activity.
            params.width = (int) (DisplayUtils.getWindowWidth((Activity) context) * 0.46);
            cslMarqueeView.setLayoutParams(params);

            MarqueeView marqueeView = holder.getView(R.id.marquee_view);

            Marquee2TextView tvSingleMarqueeView = holder.getView(R.id.tvSingleMarqueeView); //单栏目滚动文字

            // The title bar reads skin block 103 from the provider. Without a provider, or without
            // that block, text and arrow colors are left alone.
            ColorGroupBlock titleBlock = null;
            if (skinProvider != null) {
                titleBlock = (ColorGroupBlock) skinProvider.findBlockSkin(103);
            }

            // A showTitle value of 1 hides the whole title layout. Only the title text color and
            // size below are still applied.
            if (wrapper.getShowTitle() == 1) {
                //title隐藏
                moduleTitleLayout.setVisibility(View.GONE);
            } else {
                moduleTitleLayout.setVisibility(View.VISIBLE);
                holder.setText(R.id.module_title_view, wrapper.getTitle());
                ImageView moduleIconView = holder.getView(R.id.module_icon_view);
                // The column icon is hidden when it has no URL, and otherwise loaded without
                // animation or transition, center-cropped and cached on disk.
                if (TextUtils.isEmpty(wrapper.getColumnIcon())) {
                    moduleIconView.setVisibility(View.GONE);
                } else {
                    moduleIconView.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.getInstance().loadImageWithOption(
                            context,
                            moduleIconView,
                            wrapper.getColumnIcon(),
                            new ImageLoaderOption()
                                    .dontAnimate()
                                    .noTransition()
                                    .centerCrop()
                                    .diskCacheAll()
                    );
                }


                TextView moduleMoreView = holder.getView(R.id.module_title_more_view);
                ImageView ivArrow = holder.getView(R.id.module_title_arrow_view);

                // The "more" text takes the block's accent color.
                if (titleBlock != null) {
                    SkinPage.setTextColor(moduleMoreView, titleBlock.getAccentColor());
                }

                SkinPage page = SkinPage.Companion.fromContext(context);
                // The arrow is restyled only when the provider, its skin, the skin page and the
                // block all exist. VIP skins get the accent-tinted arrow, and other skins get the
                // common arrow with tint 0.
                if (skinProvider != null && skinProvider.getSkin() != null && page != null && titleBlock != null) {
                    if (SkinUtils.INSTANCE.isVipSkin(skinProvider.getSkin())) {
                        SkinPage.setImageRes(ivArrow, R.drawable.icon_right_arrow);
                        SkinPage.setImageTint(ivArrow, titleBlock.getAccentColor());
                    } else {
                        SkinPage.setImageRes(ivArrow, R.drawable.icon_common_right_arrow);
                        SkinPage.setImageTint(ivArrow, 0);
                    }

                }


                // A marquee replaces the "more" entry and its arrow entirely.
                if (wrapper.isShowMarqueeView()) {
                    moduleMoreView.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                    cslMarqueeView.setVisibility(View.VISIBLE);

                    // A single scroll item shows as one static text view and removes the title
                    // bar's click target. Two or more items use the flipping MarqueeView.
                    if (wrapper.getScrollList().size() == 1) {
                        // The title layout's tag and listener are cleared so a recycled holder
                        // does not keep the "more" click it had for another module.
                        moduleTitleLayout.setTag(R.id.module_item_object, null);
                        moduleTitleLayout.setOnClickListener(null);
                        // The single text is shown and wired only when the item's title is
                        // non-empty.
                        if (!TextUtils.isEmpty(wrapper.getScrollList().get(0).getTitle())) {
                            tvSingleMarqueeView.setVisibility(View.VISIBLE);
                            marqueeView.setVisibility(View.GONE);
                            tvSingleMarqueeView.setText(wrapper.getScrollList().get(0).getTitle());
                            // The click reads the first scroll item again when tapped. A null item
                            // is only passed to the analytics tracker, and no navigation happens.
                            tvSingleMarqueeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    ModuleMarqueeModel item = wrapper.getScrollList().get(0);
                                    if (item == null) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        return;
                                    }

                                    JumpRouter.openContentByFields(
                                            context,
                                            item.getRedirectType(),
                                            item.getRedirectValue(),
                                            item.getMddUrl()
                                    );
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }

                    } else {
                        // Multi-item path: the single text is hidden and the flipping view is
                        // shown.
                        tvSingleMarqueeView.setVisibility(View.GONE);
                        marqueeView.setVisibility(View.VISIBLE);
                        List sequenceList = new ArrayList<>();
                        for (int i = 0; i < wrapper.getScrollList().size(); i++) {
                            ModuleMarqueeModel item = wrapper.getScrollList().get(i);
                            if (item == null) {
                                continue;
                            }
                            String title = item.getTitle();
                            // Each label gets a synthetic id of "UUID" plus its loop index. Null
                            // items are skipped.
                            sequenceList.add(new LabelTitleItem("UUID" + i, title));
                        }
                        // Flipping is stopped before the new items are loaded, so the view is not
                        // still running the previous list when the data changes.
                        marqueeView.stopFlipping();
                        marqueeView.showItems(sequenceList);
                        // Clicks map the marquee position back into the wrapper's scroll list and
                        // open that item's route.
                        marqueeView.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                                ModuleMarqueeModel data = wrapper.getScrollList().get(position);
                                if (data == null) {
                                    return;
                                }

                                JumpRouter.openContentByFields(
                                        context,
                                        data.getRedirectType(),
                                        data.getRedirectValue(),
                                        data.getMddUrl()
                                );
                            }
                        });

                        // The title layout's listener is cleared here too. In marquee mode only
                        // the marquee items navigate.
                        moduleTitleLayout.setOnClickListener(null);
                    }

                } else {
                    // showMore of 1 shows the "more" entry and makes the whole title layout open
                    // the module's list through onModuleTitleClickListener.
                    if (wrapper.getShowMore() == 1) {
                        //显示更多入口
                        moduleMoreView.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.VISIBLE);
                        cslMarqueeView.setVisibility(View.GONE);
                        // The wrapper is stored on the title layout because that click listener
                        // reads it back from module_item_object.
                        moduleTitleLayout.setTag(R.id.module_item_object, wrapper);
                        holder.setOnClickListener(moduleTitleLayout, onModuleTitleClickListener);
                    } else {
                        //隐藏更多入口
                        moduleMoreView.setVisibility(View.GONE);
                        ivArrow.setVisibility(View.GONE);
                        cslMarqueeView.setVisibility(View.GONE);
                        // Both the tag and the listener are cleared so that no "more" click
                        // survives from a previous binding.
                        moduleTitleLayout.setTag(R.id.module_item_object, null);
                        moduleTitleLayout.setOnClickListener(null);
                    }
                }
            }
            TextView title = holder.getView(R.id.module_title_view);

            // The title text uses the block's secondary color, applied even when showTitle hides
            // the title layout.
            if (titleBlock != null) {
                SkinPage.setTextColor(title, titleBlock.getSecondaryColor());
            }
            // The A/B value picks the title style: "2" maps to 0 and "3" maps to 1, which both
            // give 18sp bold. "0", "1" and any other value give 17sp normal. For example, "3" → 1
            // → 18sp bold.
            int typeIncrement;
            switch (SensorsAbTestManager.getInstance().getGuessLikeType()) {
                case "0":
                    typeIncrement = 2;
                    break;
                case "1":
                    typeIncrement = 3;
                    break;
                case "2":
                    typeIncrement = 0;
                    break;
                case "3":
                    typeIncrement = 1;
                    break;
                default:
                    typeIncrement = -1;
                    break;
            }
            if (typeIncrement != 0 && typeIncrement != 1) {
                title.setTextSize(17f);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                title.setTextSize(18f);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (itemType == 0) {

            // Type 0 is the circular carousel of the video_list_banner layout.
            List<VideoContentModel> dataList = wrapper.getContentModelList();
            // An empty or missing list hides the row through ViewStyleUtils instead of binding an
            // empty carousel. A later non-empty bind shows it again.
            if (dataList == null || dataList.size() <= 0) {
                ViewStyleUtils.setVisible(holder.itemView, false);
                return;
            }
            ViewStyleUtils.setVisible(holder.itemView, true);

            // The carousel works with AdInfoModel, so each non-null content item is copied into a
            // new one. Null items are skipped, so the carousel can have fewer pages than the list.
            ArrayList<AdInfoModel> cycleViewAdList = new ArrayList<>();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                VideoContentModel videoInfo = dataList.get(i);
                if (videoInfo == null) {
                    continue;
                }
                AdInfoModel adInfoModel = new AdInfoModel();
                // Every converted item carries the wrapper's request log id, which the exposure
                // and click reports send as the unique id.
                adInfoModel.setRequestLogId(wrapper.getRequestLogId());
                initAdInfoWithContentModel(adInfoModel, videoInfo);
                cycleViewAdList.add(adInfoModel);
            }

            BannerCircleView bannerCircleView = holder.getView(R.id.banner_view);
            // The skin uuid is set before applySkin so the carousel picks up this module's skin.
            bannerCircleView.setTagSkinUuid(wrapper.getSkinUuid());
            bannerCircleView.applySkin();
            // The data and the shared listener are set together. Exposure and click logs therefore
            // come from mBannerCycleViewListener for every type 0 row.
            bannerCircleView.setData(cycleViewAdList, mBannerCycleViewListener);
        } else if (itemType == 1) {
            // 模块视频列表展示 三列
            List<VideoContentModel> contentModels = wrapper.getContentModelList();
            // Type 1 shows up to three videos in fixed left, middle and right cells. A null list
            // returns without touching the cells.
            if (contentModels == null) {
                return;
            }
            // Only as many cells as there are items get data, tags and a click listener. For
            // example, 2 items bind left and middle, and right becomes invisible.
            int layoutSize = contentModels.size();
            // The left cell is bound only when there is at least one item, and it is not hidden
            // when the list is empty.
            if (layoutSize > 0) {
                VodItemView vodItemViewLeft = holder.getView(R.id.left_video_layout);
                vodItemViewLeft.setTagSkinUuid(wrapper.getSkinUuid());
                vodItemViewLeft.applySkin();
                VideoContentModel videoContentModel = contentModels.get(0);
                vodItemViewLeft.setTag(R.id.module_item_object, videoContentModel);
                // The click listener reads the wrapper from this tag for the recommendation fields
                // of the click log.
                vodItemViewLeft.setTag(R.id.module_data_wrapper, wrapper);
                vodItemViewLeft.bindVideoModel(videoContentModel);
                holder.setOnClickListener(vodItemViewLeft, onVideoClickListener);
            }
            VodItemView vodItemViewMiddle = holder.getView(R.id.middle_video_layout);
            vodItemViewMiddle.setTagSkinUuid(wrapper.getSkinUuid());
            vodItemViewMiddle.applySkin();
            // The middle cell is shown and bound only when a second item exists.
            if (layoutSize > 1) {
                vodItemViewMiddle.setVisibility(View.VISIBLE);
                VideoContentModel middleVideo = contentModels.get(1);
                vodItemViewMiddle.setTag(R.id.module_item_object, middleVideo);
                vodItemViewMiddle.setTag(R.id.module_data_wrapper, wrapper);
                vodItemViewMiddle.bindVideoModel(middleVideo);
                holder.setOnClickListener(vodItemViewMiddle, onVideoClickListener);
            } else {
                // INVISIBLE rather than GONE keeps the cell's space, so the remaining cells stay
                // in their column positions.
                vodItemViewMiddle.setVisibility(View.INVISIBLE);
            }
            VodItemView vodItemViewRight = holder.getView(R.id.right_video_layout);
            vodItemViewRight.setTagSkinUuid(wrapper.getSkinUuid());
            vodItemViewRight.applySkin();
            if (layoutSize > 2) {
                vodItemViewRight.setVisibility(View.VISIBLE);
                VideoContentModel rightVideo = contentModels.get(2);
                vodItemViewRight.setTag(R.id.module_item_object, rightVideo);
                vodItemViewRight.setTag(R.id.module_data_wrapper, wrapper);
                vodItemViewRight.bindVideoModel(rightVideo);
                holder.setOnClickListener(vodItemViewRight, onVideoClickListener);
            } else {
                // Same rule for the right cell: with fewer than three items it keeps its slot but
                // shows nothing.
                vodItemViewRight.setVisibility(View.INVISIBLE);
            }
        } else if (itemType == 2) {
            // For type 2, the item view is itself the module view, so it is cast directly instead
            // of looked up by id.
            ModuleTwoHorizontalVodView moduleTwoHorizontalVodView = ((ModuleTwoHorizontalVodView) holder.itemView);
            moduleTwoHorizontalVodView.setTagSkinUuid(wrapper.getSkinUuid());
            moduleTwoHorizontalVodView.applySkin();
            // The log context is passed before bindHolder so the view's own reports carry the
            // current category and tab ids.
            moduleTwoHorizontalVodView.setTabInfo(logCategory,
                    logTabID,
                    virtualTabUuid,
                    actualTabUuid);
            // The view binds itself from the holder and the wrapper, and reports through the same
            // ModuleLogReporter.
            moduleTwoHorizontalVodView.bindHolder(holder, wrapper, fragmentModuleLog);
        } else if (itemType == 4) {
            //MD+列表
            List<ServiceNoCategoryModel> categoryModelList = wrapper.getPsServiceClassList();
            // Type 4 needs the category list. When it is null, the row keeps whatever it showed
            // before.
            if (categoryModelList == null) {
                return;
            }
            // The view gets category, tab id and reporter before its data, so its logs from the
            // first render carry them.
            MdGroupListView mdGroupListView = holder.getView(R.id.service_no_list_view);
            mdGroupListView.setLogCategory(logCategory);
            mdGroupListView.setLogTabID(logTabID);
            mdGroupListView.setFragmentModuleLog(fragmentModuleLog);
            mdGroupListView.setCategories(categoryModelList);
        } else if (itemType == 7) {
            // Type 7 binds a single hot topic. The row click opens the topic, and the follow
            // button reports through onFragmentModuleListener.
            TopicInfoModel topicInfo = wrapper.getHotTopicInfoModel();
            if (topicInfo == null) {
                return;
            }
            // The separator under the last row is made invisible. Other rows show it.
            if (wrapper.isItemLastPosition()) {
                holder.setVisable(R.id.line_view, View.INVISIBLE);
            } else {
                holder.setVisable(R.id.line_view, View.VISIBLE);
            }
            RatioImageView ivTopIcon = holder.getView(R.id.topic_imageview);
            ImageLoaderHelper.getInstance().loadImageWithOption(
                    context,
                    ivTopIcon,
                    topicInfo.getHeadImage(),
                    ImageLoaderOption.create()
                            .placeholderRes(R.drawable.ic_default_logo)
                            .roundCorners(10, 0)
            );
            // The topic name is wrapped in "#" on both sides.
            String topicName = "#" + topicInfo.getName() + "#";
            holder.setText(R.id.topic_name_view, topicName);
            holder.setText(R.id.topic_intro_view, topicInfo.getIntroduction());
            // The row click listener reads the topic back from module_item_object.
            holder.itemView.setTag(R.id.module_item_object, topicInfo);
            holder.setOnClickListener(holder.itemView, onTopicItemClickListener);
            FollowButton followButton = holder.getView(R.id.topic_follow_button);
            followButton.setStyle(7);
            // Already-followed topics get a non-clickable button without tag or listener.
            // Unfollowed topics get the position and topic tags and the follow listener. After
            // binding, the topic's follow animation flag is reset, so a later rebind of the same
            // model does not play it again.
            if (topicInfo.getIsFollow() == 1) {
                //已关注
                followButton.setTag(R.id.module_item_object, null);
                // The listener is removed so a recycled holder cannot send a follow for an
                // already-followed topic.
                followButton.setOnClickListener(null);
                followButton.setClickable(false);
                followButton.updateFollowView(true, topicInfo.isShowFollowAnim());
            } else {
                //未关注
                followButton.setTag(R.id.tag_index, holderAbsPos);
                // The follow listener needs both this topic tag and the absolute position tagged
                // just above.
                followButton.setTag(R.id.module_item_object, topicInfo);
                holder.setOnClickListener(followButton, onTopicFollowBtnClickListener);
                followButton.setClickable(true);
                followButton.updateFollowView(false, topicInfo.isShowFollowAnim());
            }
            //动画只播放一次
            topicInfo.setShowFollowAnim(false);
        } else if (itemType == 6) {

            // Type 6 binds one or two topics side by side.
            List<TopicInfoModel> dataList = wrapper.getTopicInfoModelList();
            if (dataList == null) {
                return;
            }
            View contentView = holder.getView(R.id.content_view);
            LinearLayout rightLayout = holder.getView(R.id.right_topic_layout);
            // The first row gets 14dp top padding and the last row 14dp bottom padding. Rows after
            // the first also get 8dp top padding on the right layout.
            if (wrapper.isItemFirstPosition()) {
                //首部加14dp
                contentView.setPadding(0, DisplayUtils.dpToPxCompat(contentView.getContext(), 14f), 0, 0);
                rightLayout.setPadding(0, 0, 0, 0);
            } else if (wrapper.isItemLastPosition()) {
                //尾部加14dp
                contentView.setPadding(0, 0, 0, DisplayUtils.dpToPxCompat(contentView.getContext(), 14f));
                rightLayout.setPadding(0, DisplayUtils.dpToPxCompat(contentView.getContext(), 8f), 0, 0);
            } else {
                contentView.setPadding(0, 0, 0, 0);
                rightLayout.setPadding(0, DisplayUtils.dpToPxCompat(contentView.getContext(), 8f), 0, 0);
            }
            // The left half is filled when at least one topic exists.
            int itemCount = dataList.size();
            if (itemCount > 0) {
                TopicInfoModel topicInfo = dataList.get(0);
                RatioImageView ivTopicIcon = holder.getView(R.id.left_topic_imageview);
                ImageLoaderHelper.getInstance().loadImageWithOption(
                        context,
                        ivTopicIcon,
                        topicInfo.getHeadImage(),
                        ImageLoaderOption.create()
                                .placeholderRes(R.drawable.ic_default_logo)
                                .roundCorners(10, 0)
                );
                String topicName = "#" + topicInfo.getName() + "#";
                holder.setText(R.id.left_topic_name_view, topicName);
                LinearLayout leftLayout = holder.getView(R.id.left_topic_layout);
                leftLayout.setTag(R.id.module_item_object, topicInfo);
                holder.setOnClickListener(leftLayout, onTopicItemClickListener);
            }
            // With a second topic, the right half is filled and shown. Otherwise it becomes
            // invisible but keeps its space.
            if (itemCount > 1) {
                //数据有两条
                TopicInfoModel topicInfo = dataList.get(1);
                RatioImageView ivTopicIcon = holder.getView(R.id.right_topic_imageview);
                ImageLoaderHelper.getInstance().loadImageWithOption(
                        context,
                        ivTopicIcon,
                        topicInfo.getHeadImage(),
                        ImageLoaderOption.create()
                                .placeholderRes(R.drawable.ic_default_logo)
                                .roundCorners(10, 0)
                );
                String topicName = "#" + topicInfo.getName() + "#";
                holder.setText(R.id.right_topic_name_view, topicName);
                //右边的布局显示出来
                rightLayout.setVisibility(View.VISIBLE);
                rightLayout.setTag(R.id.module_item_object, topicInfo);
                holder.setOnClickListener(rightLayout, onTopicItemClickListener);
            } else {
                //隐藏右边的布局
                rightLayout.setVisibility(View.INVISIBLE);
            }
        } else if (ItemTypeUtils.isPostType(itemType)) {

            // Post rows share one PostView binding, with the dispatcher and the shared option, at
            // the holder's adapter position.
            PostView postView = holder.getView(R.id.post_view);
            postView.bindItem(
                    holder,
                    wrapper.getPostModel(),
                    holder.getAdapterPosition(),
                    getContentListenerAdapter(),
                    mOption);

            // Vote state is reset on each bind with false and zero counts.
            postView.updateVoteState(false, 0, 0);

            // Only the last post, and only when no staggered module exists, gets the false
            // item-count state. Every other post gets true.
            if (wrapper.isItemLastPosition() && !hasStaggeredModule) {
                postView.updateItemCount(false, 0, 0);
            } else {
                postView.updateItemCount(true, 0, 0);
            }

        } else if (itemType == 9) {
            // The skin is applied before the log context and the subject list are set.
            SubjectCategoryView subjectCategoryView = (SubjectCategoryView) holder.getView(R.id.subject_category_view);
            subjectCategoryView.setTagSkinUuid(wrapper.getSkinUuid());
            subjectCategoryView.applySkin();
            subjectCategoryView.setLogCategory(logCategory);
            subjectCategoryView.setLogTabID(logTabID);
            subjectCategoryView.setFragmentModuleLog(fragmentModuleLog);
            subjectCategoryView.setCategories(wrapper.getPsSubjectList());
        } else if (ItemTypeUtils.isArticleType(itemType)) {
            // Article rows need both a hot-content model and its article. If either is missing,
            // the holder is left as it was.
            HotContentModel hotContentModel = wrapper.getHotContentModel();
            if (hotContentModel == null) {
                return;
            }
            ArticleModel articleInfo = hotContentModel.getArticleInfo();
            if (articleInfo == null) {
                return;
            }
            ArticleView articleView = holder.getView(R.id.article_view);
            // The article uses the article option from the shared PostOption and reports clicks
            // through the dispatcher.
            articleView.bindWithListener(mOption.getArticleOption(),
                    getContentListenerAdapter(),
                    articleInfo,
                    holder.getAdapterPosition());
            // The last article hides its separator line, and the others show it.
            if (wrapper.isItemLastPosition()) {
                articleView.setSeparateLineVisible(false);
            } else {
                articleView.setSeparateLineVisible(true);
            }
        } else if (itemType == 1001) {
            // Type 1001 needs the hot content's video model, and binding goes through
            // showVideoOne.
            HotContentModel hotContentModel = wrapper.getHotContentModel();
            if (hotContentModel == null) {
                return;
            }
            VideoContentModel videoInfo = hotContentModel.getVodInfo();
            if (videoInfo == null) {
                return;
            }
            // showVideoOne also attaches onVodClickListener and the comment-icon handler.
            showVideoOne(holder, videoInfo);
        } else if (itemType == 1201) {
            // Type 1201 binds a live-replay row from the wrapper's live info.
            VideoContentModel liveInfo = wrapper.getLiveInfoModel();
            if (liveInfo == null) {
                return;
            }
            TextView textView = holder.getView(R.id.text_title);

            ListGifImageView listGifImageView = holder.getView(R.id.img);
            // The cover is loaded through ListGifImageView.
            listGifImageView.loadUrl(liveInfo.getCoverImage());

            ImageView imgLogo = holder.getView(R.id.img_logo);
            TextView tvName = holder.getView(R.id.text_source);
            TextView textPlayNum = holder.getView(R.id.text_play_num);

            textView.setText(liveInfo.getName());
            tvName.setText(liveInfo.getServiceName());
            // The play count is formatted by LiveUtils.formatCountWan.
            textPlayNum.setText(LiveUtils.formatCountWan(liveInfo.getPlayNum()));
            SvgaImageCache.getInstance().loadDefaultLogo(context, imgLogo, liveInfo.getServiceHeadImage());
            // The row is tagged with the content model for onLivePlaybackMixClickListener, which
            // acts only on content type 1.
            holder.itemView.setTag(R.id.module_item_object, liveInfo);
            holder.setOnClickListener(holder.itemView, onLivePlaybackMixClickListener);
        } else if (itemType == 16) {
            // An empty type 16 list hides the row. A later non-empty bind makes it visible again.
            List<VideoContentModel> list = wrapper.getPsVodModuleEntryList();
            if (list == null || list.size() <= 0) {
                ViewStyleUtils.setVisible(holder.itemView, false);
                return;
            }
            ViewStyleUtils.setVisible(holder.itemView, true);
            ModuleBannerView mBanner = holder.getView(R.id.activity_banner_view);
            // The shared onBannerListener is set on each bind, so the type 16 click and exposure
            // logs come from it.
            mBanner.setOnBannerListener(onBannerListener);
            mBanner.setTagSkinUuid(wrapper.getSkinUuid());
            mBanner.applySkin();
            mBanner.setData(list);
        } else if (itemType == 17) {
            //VIP会员
            VipModuleView vipModuleView = holder.getView(R.id.vip_module_view);
            vipModuleView.setTagSkinUuid(wrapper.getSkinUuid());
            vipModuleView.applySkin();
            // The user info is refreshed on every bind, so the module reflects the current login
            // and VIP state when it scrolls back in.
            vipModuleView.refreshUserInfo();
            View buttonView = vipModuleView.getButtonView();
            // The click handler needs the wrapper for its log, so it is tagged on the button.
            if (buttonView != null) {
                //点击事件
                buttonView.setTag(R.id.tag_data, wrapper);
                holder.setOnClickListener(buttonView, onVipModuleClickListener);
            }
        } else if (itemType == 19) {
            // Type 19 binding is in showMemberLiveBannerStyleItem. Sizing was done in
            // createBaseHolder.
            showMemberLiveBannerStyleItem(holder, wrapper);
        } else if (itemType == 21) {
            // Type 21 is the top multi-banner. An empty list hides the row.
            List<MultiBannerModel> multiBannerList = wrapper.getMultiBannerList();
            if (multiBannerList == null || multiBannerList.size() <= 0) {
                ViewStyleUtils.setVisible(holder.itemView, false);
                return;
            }
            ViewStyleUtils.setVisible(holder.itemView, true);
            MultiBannerView multiBannerView = holder.getView(R.id.banner_view);
            // The current banner index is set from the wrapper's hashCode with index 0 before the
            // data is set.
            multiBannerView.setCurrentBannerIndex(wrapper.hashCode(), 0);
            multiBannerView.setTagSkinUuid(wrapper.getSkinUuid());

            // Set banner data, refresh item subscriptions, update subscribe status: this order
            // keeps the subscription state consistent with the list just set.
            multiBannerView.setBannerData(multiBannerList, wrapper.getTopAdBannerList(), multiBannerCallback, false);
            multiBannerView.refreshItemSubscribe(multiBannerList);

            multiBannerView.updateSubscribeStatus(multiBannerList);

            // The tag must be set before any log callback fires, because multiBannerLogCallBack
            // finds the wrapper through getLogData.
            multiBannerView.setTag(R.id.tag_data, wrapper);
            multiBannerView.setLogCallBack(multiBannerLogCallBack);
            multiBannerView.setVoiceBtnClickLog(voiceChangeLogCallBack);
            multiBannerView.applySkin();
            // The host is told about this banner view on every bind, after skin and callbacks are
            // in place.
            if (mOnAdapterViewListener != null) {
                mOnAdapterViewListener.onAdapterViewAttached(multiBannerView);
            }

            VipModuleSignTaskView vipModuleSignTaskView = holder.getView(R.id.vip_sign);
            // The row can also hold a sign-task view. It binds only when the layout has it and the
            // wrapper carries sign data.
            if (vipModuleSignTaskView != null && wrapper.getVipModuleSignDataWrapper() != null) {
                showVipModuleSignItem(vipModuleSignTaskView, holder, wrapper.getVipModuleSignDataWrapper());
            }
        } else if (itemType == 35) {
            // Standalone sign row. showVipModuleSignItem returns early when the wrapper has no
            // sign task model.
            showVipModuleSignItem((VipModuleSignTaskView) holder.getView(R.id.vip_sign), holder, wrapper);
        } else if (itemType == 22) {
            // The reporter is given before the data so the view can log during setData.
            UserGuideModuleView userGuideModuleView = holder.getView(R.id.user_guide_module_view);
            userGuideModuleView.setFragmentModuleLog(fragmentModuleLog);
            userGuideModuleView.setData(wrapper);
        } else if (itemType == 23) {
            // Skin first, then the reporter, then the data.
            HeadLineColumnView headLineColumnView = holder.getView(R.id.head_line_column_view);

            headLineColumnView.setTagSkinUuid(wrapper.getSkinUuid());
            headLineColumnView.applySkin();

            headLineColumnView.setFragmentModuleLog(fragmentModuleLog);
            headLineColumnView.bindData(wrapper);
        } else if (itemType == 24) {
            GuessYouLikeDramaView guessYouLikeView = holder.getView(R.id.guess_you_like_view);
            guessYouLikeView.setFragmentModuleLog(fragmentModuleLog);
            guessYouLikeView.bindData(wrapper);
        } else if (itemType == 26) {
            VodRecommendModuleView vodRecommendModuleView = holder.getView(R.id.vod_recommend_view);
            vodRecommendModuleView.setFragmentModuleLog(fragmentModuleLog);

            vodRecommendModuleView.setTagSkinUuid(wrapper.getSkinUuid());
            vodRecommendModuleView.applySkin();

            // The marquee list is set before bindData, and the subscribe callback after it. Detach
            // clears that callback and attach restores it.
            vodRecommendModuleView.setMarqueeModelList(wrapper.getScrollList());
            vodRecommendModuleView.bindData(wrapper);

            vodRecommendModuleView.setSubscribeCallBack(subscribeCallBack);

        } else if (itemType == 29) {
            SingleRecommendModuleView singleRecommendModuleView = holder.getView(R.id.recommend_module_view);

            singleRecommendModuleView.setTagSkinUuid(wrapper.getSkinUuid());
            singleRecommendModuleView.applySkin();

            singleRecommendModuleView.setFragmentModuleLog(fragmentModuleLog);

            singleRecommendModuleView.setSubscribeCallBack(subscribeCallBack);
            singleRecommendModuleView.bindData(wrapper);
        } else if (itemType == 31) {
            MdGroupHorizontalModuleView mdGroupHorizontalModuleView = holder.getView(R.id.md_group_horizontal_view);
            mdGroupHorizontalModuleView.setFragmentModuleLog(fragmentModuleLog);
            mdGroupHorizontalModuleView.setData(wrapper);
        } else if (itemType != 27) {
            if (itemType == 2701) {
                showMoreScrollThemeBannerVod(holder, wrapper);
            } else if (itemType == 2703) {
                showSimpleThemeBannerVod(holder, wrapper);
            } else if (itemType == 40000) {
                showFollowLiveAnchorAnim(holder, wrapper);
            } else if (itemType == 50000) {
                // The ad view is configured with custom type 4.
                convertInfoFlowAd(holder, wrapper, 4);
            } else if (itemType == 34) {
                IconEntranceModuleView iconEntranceModuleView = holder.getView(R.id.vIconEntrance);
                iconEntranceModuleView.setFragmentModuleLog(fragmentModuleLog);
                iconEntranceModuleView.updateData(wrapper);
            } else if (itemType == 33) {
                SmallGoodsModuleView smallGoodsModuleView = holder.getView(R.id.vSmallGoods);
                smallGoodsModuleView.setFragmentModuleLog(fragmentModuleLog);
                smallGoodsModuleView.bindData(wrapper);
            } else if (itemType == 32) {
                BigGoodsModuleView bigGoodsModuleView = holder.getView(R.id.vBigGoods);
                bigGoodsModuleView.setFragmentModuleLog(fragmentModuleLog);
                bigGoodsModuleView.bindData(wrapper);
            } else if (itemType == 36) {
                // The module view needs the FragmentManager and the reporter before it binds its
                // data.
                FentaRaModuleView fentaRaModuleView = holder.getView(R.id.tvmv_top_vod);
                fentaRaModuleView.setFragmentManager(fragmentManager);
                fentaRaModuleView.setFragmentModuleLog(fragmentModuleLog);
                fentaRaModuleView.bindData(wrapper);
            } else if (itemType == 37) {
                CollectionModuleView collectionModuleView = holder.getView(R.id.cmv_collection_vod);
                collectionModuleView.setFragmentModuleLog(fragmentModuleLog);
                collectionModuleView.bind(wrapper);
            } else if (itemType == 38) {
                // The interest-receive callback comes from setOnMemberInterestReceiveCallBack. If
                // that was never called, the view gets null.
                VipModuleInterestReceiveView interestReceiveLayout = holder.getView(R.id.vip_interest_receive_layout);
                interestReceiveLayout.setOnMemberInterestReceiveCallBack(onMemberReceiveCallBack);
                interestReceiveLayout.bindData(wrapper);
            } else if (itemType == 40) {
                covertSmallIconModule(holder, wrapper);
            } else if (itemType != 30000) {
                if (itemType == 2706) {
                    renderVodMixtureModuleSimple(holder, wrapper);
                } else if (itemType == 2707) {
                    renderVodMixtureModuleCover(holder, wrapper);
                } else if (itemType == 44) {
                    renderYearVipAnimBannerPage(holder, wrapper);
                } else if (itemType == 45) {
                    // The listener is set after setData and the skin uuid, and the skin is applied
                    // last.
                    ModuleThreeCardBannerView threeCardBannerView = holder.getView(R.id.three_card_module);
                    threeCardBannerView.setData(wrapper);
                    threeCardBannerView.setTagSkinUuid(wrapper.getSkinUuid());
                    threeCardBannerView.setOnBannerListener(onThreeCardBannerListener);

                    threeCardBannerView.applySkin();

                    //需要消费父容器的竖向滑动
                    if (!verticalScrollConsumeCallbackList.contains(threeCardBannerView)) {
                        // The contains check keeps a view that is rebound many times from being
                        // registered more than once.
                        verticalScrollConsumeCallbackList.add(threeCardBannerView);
                    }
                } else if (itemType == 43) {
                    // The card reads its own model from the wrapper, and logs through
                    // newVipCardLogCallback.
                    ModuleNewVipCardView newVipCardView = holder.getView(R.id.new_vip_card_module);
                    newVipCardView.setData(wrapper.getNewVipCardModuleModel(), wrapper);
                    newVipCardView.setNewVipCardLogCallback(newVipCardLogCallback);
                    newVipCardView.setSingleVipSignCallback(newVipCardSignCallback);

                    // The log listener comes from the reporter's signTaskListener field, not from
                    // signTaskLogListener.
                    newVipCardView.setLogListener(fragmentModuleLog.signTaskListener);
                } else if (itemType == 42) {
                    // The parent item type is set to 1 on the wrapper before the view reads it in
                    // updateData.
                    wrapper.setParentItemType(1);
                    VipRightsModuleView buyRightsComprehensiveView = (VipRightsModuleView) holder.itemView;
                    buyRightsComprehensiveView.setListener(contentListenerAdapter);
                    buyRightsComprehensiveView.updateData(wrapper);
                    buyRightsComprehensiveView.applySkin();
                } else if (itemType == 46) {
                    // Binds data, then the dispatcher, then the skin.
                    ExclusiveBenefitsModuleView lightVipModuleView = (ExclusiveBenefitsModuleView) holder.itemView;
                    lightVipModuleView.bindData(wrapper);
                    lightVipModuleView.setListener(contentListenerAdapter);
                    lightVipModuleView.applySkin();
                } else if (itemType == 47) {
                    // Type 47 binding is in convertFollowUpModule. Its guide animation is started
                    // and stopped by attach and detach.
                    convertFollowUpModule(holder, wrapper);
                } else if (itemType == 48) {
                    //单行压缩Banner
                    convertSingleCompressedBanner(holder, wrapper);
                }
            }
        }
    }

    /**
     * The item view itself is the module view. Binding order: data, dispatcher, skin.
     */
    private void convertFollowUpModule(BaseHolder holder, ModuleDataWrapper wrapper) {
        FollowUpModuleView followUpModuleView = (FollowUpModuleView) holder.itemView;
        followUpModuleView.bindData(wrapper);
        followUpModuleView.setListener(contentListenerAdapter);
        followUpModuleView.applySkin();
    }

    /**
     * Binds the type 40 icon row. The width handed to the view is the viewport minus the 28dp of
     * margins set in createBaseHolder; for example, 1080 − 84 = 996 pixels at density 3.
     */
    private void covertSmallIconModule(BaseHolder holder, ModuleDataWrapper wrapper) {
        ModuleSmallIconView moduleSmallIconView = holder.getView(R.id.module_small_icon_view);
        int relToParentMargin = DisplayUtils.dpToPx(context, 14f);
        int width = viewPortWidth - relToParentMargin * 2;
        moduleSmallIconView.setTagSkinUuid(wrapper.getSkinUuid());
        moduleSmallIconView.renderItems(wrapper, width);
        // A new listener is made on each bind. It captures nothing from the row and takes model
        // and wrapper from the view's callback.
        moduleSmallIconView.setModuleSmallIconViewListener(new ModuleSmallIconView.OnItemClickListener() {
            @Override
            public void onItemClick(int clickPosition, @Nullable SmallIconModuleModel model, @NonNull ModuleDataWrapper moduleDataWrapper) {
                if (model == null) {
                    return;
                }

                // A null model is ignored. Otherwise the click is reported before navigation, if a
                // reporter exists.
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.reportSmallIconClick(model, moduleDataWrapper);
                }

                JumpRouter.openContentByFields(
                        context,
                        model.getRedirectType(),
                        model.getRedirectValue(),
                        model.getRouteUrl()
                );

            }
        });

        moduleSmallIconView.applySkin();
    }

    /**
     * Copies a content item into an AdInfoModel for the type 0 carousel. The module, position,
     * route and content fields are copied so that the carousel's logs and convertAdToVideoContent
     * can rebuild what they need.
     */
    private void initAdInfoWithContentModel(AdInfoModel adInfoModel, VideoContentModel videoInfo) {
        int contentType = videoInfo.getContentType();
        if (videoInfo.isVideoContentType()) {
            adInfoModel.setData(videoInfo.getVodUuid());
        } else if (contentType == 1) {
            adInfoModel.setData(videoInfo.getArticleUuid());
        } else if (contentType == 3) {
            adInfoModel.setData(videoInfo.getServiceUuid());
        }
        // The vod uuid, module and member fields are copied as they are, whatever the content
        // type.
        adInfoModel.setVodUuid(videoInfo.getVodUuid());
        adInfoModel.setModuleUuid(videoInfo.getModuleUuid());
        adInfoModel.setMemberUuid(videoInfo.getMemberUuid());
        adInfoModel.setUuid(videoInfo.getUuid());
        adInfoModel.setDescript(videoInfo.getName());
        adInfoModel.setAdImg(videoInfo.getCoverImage());
        adInfoModel.setContentType(videoInfo.getContentType());
        adInfoModel.setVodType(videoInfo.getVodType());
        adInfoModel.setServiceUuid(videoInfo.getServiceUuid());
        adInfoModel.setShowUrl(videoInfo.getRedirectUrl());
        adInfoModel.setTopicUuid(videoInfo.getTopicUuid());
        adInfoModel.setThemeUuid(videoInfo.getThemeUuid());
        adInfoModel.setSubjectUuid(videoInfo.getSubjectUuid());
        adInfoModel.setPostUuid(videoInfo.getPostUuid());
        adInfoModel.setHideName(videoInfo.getHideName());
        adInfoModel.setData(videoInfo.getObjectData());
        adInfoModel.setMddUrl(videoInfo.getMddUrl());
        adInfoModel.setModuleUuid(videoInfo.getModuleUuid());
        adInfoModel.setModuleItemPosition(videoInfo.getModuleItemPosition());
        adInfoModel.setItemPosition(videoInfo.getItemPosition());
        // Marks the ad as built from a VideoContentModel.
        adInfoModel.setVideoContentModel(true);
    }

    /**
     * Renders type 2707. The view id looked up here is the one renderVodMixtureModuleSimple also
     * uses. The reporter and skin are set before update.
     */
    private void renderVodMixtureModuleCover(BaseHolder holder, ModuleDataWrapper wrapper) {
        int skinUuid = wrapper.getSkinUuid();

        TheaterModuleWithCoverView theaterModuleWithCoverView =
                holder.itemView.findViewById(R.id.module_vod_mixture_simple_list);
        theaterModuleWithCoverView.setLog(fragmentModuleLog);
        theaterModuleWithCoverView.setTagSkinUuid(skinUuid);
        theaterModuleWithCoverView.applySkin();
        theaterModuleWithCoverView.update(wrapper, wrapper.getTheaterModuleModel());
    }

    /**
     * Renders type 2706 from the wrapper's theater module model. The reporter is set first, then
     * the skin.
     */
    private void renderVodMixtureModuleSimple(BaseHolder holder, ModuleDataWrapper wrapper) {
        int skinUuid = wrapper.getSkinUuid();

        TheaterModuleSimpleListView theaterModuleSimpleListView =
                holder.itemView.findViewById(R.id.module_vod_mixture_simple_list);
        theaterModuleSimpleListView.setLog(fragmentModuleLog);
        theaterModuleSimpleListView.setTagSkinUuid(skinUuid);

        theaterModuleSimpleListView.applySkin();
        theaterModuleSimpleListView.update(wrapper, wrapper.getTheaterModuleModel());
    }

    /**
     * Type 44 passes the wrapper, its year-VIP card model and the reporter in one call.
     */
    private void renderYearVipAnimBannerPage(BaseHolder holder, ModuleDataWrapper wrapper) {
        ModuleYearVipAnimCardView yearVipAnimCardView = holder.getView(R.id.year_vip_banner_view);
        yearVipAnimCardView.bindData(wrapper, wrapper.getYearVipCardModel(), fragmentModuleLog);
    }

    /**
     * 刷新可见范围内指定类型的item
     */
    public void refreshModuleByTypes(int[] types, RecyclerView mRecyclerView, LinearLayoutManager manager) {
        // Rebinds only the visible rows whose view type is in types, without touching off-screen
        // items. For example, types {35, 43} with rows 3 to 7 visible and row 5 of type 43
        // notifies only row 5.
        if (types == null || types.length == 0) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        if (manager == null) {
            return;
        }
        // Both ends of the range come from the layout manager. If either is NO_POSITION (nothing
        // visible), the method does nothing.
        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            return;
        }
        // Rows in the range without a holder yet are skipped.
        for (int viewHolderPosition = firstVisibleItem; viewHolderPosition <= lastVisibleItem; viewHolderPosition++) {
            BaseHolder viewHolder = (BaseHolder) mRecyclerView.findViewHolderForAdapterPosition(viewHolderPosition);
            if (viewHolder != null) {
                for (int i = 0; i < types.length; i++) {
                    // The first matching type is enough, and the break prevents the same row from
                    // being notified twice.
                    if (viewHolder.getItemViewType() == types[i]) {
                        notifyItemChanged(viewHolderPosition);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Asks every visible type 2701 theme view to recompute its banner size.
     */
    public void refreshLayout(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView) {
        if (mLinearLayoutManager == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        // Unlike refreshModuleByTypes, this method has no NO_POSITION check.
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        for (int positionTem = firstVisibleItem; positionTem <= lastVisibleItem; positionTem++) {
            BaseHolder baseHolderTem = (BaseHolder) mRecyclerView.findViewHolderForAdapterPosition(positionTem);
            // Only 2701 holders whose view is found take part.
            if (baseHolderTem != null && baseHolderTem.getItemViewType() == 2701) {
                VodBannerThemeView vodFirstVideoView = baseHolderTem.getView(R.id.scroll_special_vod_view);
                if (vodFirstVideoView != null) {
                    // The resize is posted to the view's queue, so it runs after the current
                    // message, such as a pending layout pass, has finished.
                    vodFirstVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            vodFirstVideoView.updateBannerSize();
                        }
                    });
                }
            }
        }
    }

    /**
     * Shared by type 35 rows and the sign view inside type 21 rows. A missing view, wrapper or
     * task model leaves the view unchanged.
     */
    private void showVipModuleSignItem(VipModuleSignTaskView view, BaseHolder holder, ModuleDataWrapper wrapper) {
        // Also guards the nested case in type 21, where the sign wrapper may lack a task model.
        if (view == null || wrapper == null || wrapper.getVipModuleSignTaskModel() == null) {
            return;
        }
        view.setLogCategory(logCategory);
        view.bindData(wrapper, wrapper.getVipModuleSignTaskModel());
        view.setVipModuleSignCallBack(vipModuleSignInCallBack);
        view.setLogListener(signTaskLogListener);
    }

    /**
     * Only sign views bound after this call get the new listener.
     */
    public void setSignTaskLogListener(VipModuleSignTaskView.LogListener signTaskLogListener) {
        this.signTaskLogListener = signTaskLogListener;
    }

    /**
     * Gets the module wrapper that convert stored under tag_data. Callers treat null as "don't
     * log".
     */
    private ModuleDataWrapper getLogData(View view) {
        if (fragmentModuleLog == null) {
            return null;
        }

        // A missing reporter also yields null, so every log callback that uses this method stops
        // when no reporter exists.
        if (view.getTag(R.id.tag_data) == null) {
            return null;
        }

        // The instanceof check keeps a tag of another type from causing a ClassCastException.
        if (!(view.getTag(R.id.tag_data) instanceof ModuleDataWrapper)) {
            return null;
        }

        ModuleDataWrapper wrapper = (ModuleDataWrapper) view.getTag(R.id.tag_data);
        return wrapper;
    }

    /**
     * Passed to each type 43 card on bind. It stays null until setNewVipCardSignCallback is
     * called.
     */
    private ModuleNewVipCardInnerSignView.NewVipCardSignCallback newVipCardSignCallback;

    public void setNewVipCardSignCallback(ModuleNewVipCardInnerSignView.NewVipCardSignCallback newVipCardSignCallback) {
        this.newVipCardSignCallback = newVipCardSignCallback;
    }

    /**
     * Binds the type 19 card from the first live in the list only. An empty or null list leaves
     * the card unchanged.
     */
    private void showMemberLiveBannerStyleItem(BaseHolder holder, ModuleDataWrapper wrapper) {
        List<LiveInfoModel> liveInfoModelList = wrapper.getMemberLiveModelList();
        if (liveInfoModelList == null || liveInfoModelList.size() == 0) {
            return;
        }
        View liveCardView = holder.getView(R.id.layout_member_live);
        // Any further lives in the list are not shown.
        LiveInfoModel firstLive = liveInfoModelList.get(0);
        ListGifImageView imgCover = holder.getView(R.id.img_cover);
        boolean isVipSkin = false;
        // The placeholder is the dark variant when the current skin is a VIP skin. Without a skin
        // provider, the non-VIP variant is used.
        if (skinProvider != null) {
            isVipSkin = SkinUtils.INSTANCE.isVipSkin(skinProvider.getSkin());
        }

        imgCover.setDefaultDrawable(PlaceholderDrawable2.createDark(context, isVipSkin));
        imgCover.loadUrl(firstLive.getLiveCoverImage16x9());
        TextView ivHotCount = holder.getView(R.id.iv_live_hot_count);
        TextView tvAnchorName = holder.getView(R.id.anchor_name_view);
        TextView title = holder.getView(R.id.tv_live_title);
        ivHotCount.setText(LiveUtils.formatCountDefault(firstLive.getHotValue()));
        tvAnchorName.setText(firstLive.getMemberNickName());
        title.setText(firstLive.getLiveTitle());
        // clickMemberLiveListener needs both tags and ignores taps when either is missing.
        liveCardView.setTag(R.id.tag_first, firstLive);
        liveCardView.setTag(R.id.tag_data, wrapper);
        holder.setOnClickListener(liveCardView, clickMemberLiveListener);
    }

    /**
     * Binds type 2703. The theme view is tagged with the wrapper so vodBannerLogCallBack can find
     * it, and attach and detach set or clear these callbacks again.
     */
    private void showSimpleThemeBannerVod(BaseHolder holder, ModuleDataWrapper wrapper) {
        VodSimpleThemeView simpleSpecialVodView = (VodSimpleThemeView) holder.getView(R.id.simple_special_vod_view);
        simpleSpecialVodView.bindData(wrapper, wrapper.getVodBannerThemeModel());
        simpleSpecialVodView.applySkin();
        // The tag is set before the log callback is given.
        simpleSpecialVodView.setTag(R.id.tag_data, wrapper);
        simpleSpecialVodView.setVoiceBtnClickLog(voiceChangeLogCallBack);
        simpleSpecialVodView.setLogCallBack(vodBannerLogCallBack);
        simpleSpecialVodView.setSubscribeCallBack(subscribeCallBack);
    }

    /**
     * Binds type 2701. The module uuid and position are written into the theme model before
     * binding, so the model carries them.
     */
    private void showMoreScrollThemeBannerVod(BaseHolder holder, ModuleDataWrapper wrapper) {
        VodBannerThemeView vodBannerThemeView = holder.getView(R.id.scroll_special_vod_view);
        vodBannerThemeView.setTag(R.id.tag_data, wrapper);
        // Skipped when the wrapper has no theme model. The view is then bound with a null model.
        if (wrapper.getVodBannerThemeModel() != null) {
            wrapper.getVodBannerThemeModel().moduleUuid = wrapper.getUuid();
            wrapper.getVodBannerThemeModel().moduleSeq = wrapper.getModuleItemPosition();
        }

        //切换皮肤，刷新View背景色
        vodBannerThemeView.setTagSkinUuid(wrapper.getSkinUuid());
        vodBannerThemeView.applySkin();

        vodBannerThemeView.bindData(wrapper, wrapper.getShowTitle(),
                wrapper.getVodBannerThemeModel());
        // The voice and log callbacks are set after bindData. The subscribe callback was set once
        // in createBaseHolder.
        vodBannerThemeView.setVoiceBtnClickLog(voiceChangeLogCallBack);
        vodBannerThemeView.setLogCallBack(vodBannerLogCallBack);
    }

    /**
     * Binds type 40000 with the wrapper's followed anchors. Attach and detach resume and pause its
     * animation.
     */
    private void showFollowLiveAnchorAnim(BaseHolder holder, ModuleDataWrapper wrapper) {
        TopFollowAnchorAnimView topFollowAnchorAnimView = holder.getView(R.id.top_follow_anchor_view);
        // The wrapper tag is what topFollowAnchorLogCallBack reads through getLogData.
        topFollowAnchorAnimView.setTag(R.id.tag_data, wrapper);
        topFollowAnchorAnimView.setAnchors(wrapper.getFollowLiveAnchorModels());
        topFollowAnchorAnimView.setLogCallBack(topFollowAnchorLogCallBack);
    }

    /**
     * Fills a single-video row (type 1001). The row click opens playback through
     * onVodClickListener, the comment icon logs its own event and plays, and the flow binder runs
     * last.
     */
    private void showVideoOne(BaseHolder holder, VideoContentModel videoInfo) {
        TextView textComment = holder.getView(R.id.text_comment);
        ListGifImageView imgCover = holder.getView(R.id.img);
        TextView textTitle = holder.getView(R.id.text_title);
        TextView textSource = holder.getView(R.id.text_source);
        textTitle.setText(videoInfo.getName());
        textComment.setText(LiveUtils.formatCountWanPlus(videoInfo.getCommentNum()));
        // When the service name is empty, a fixed fallback source text is shown.
        textSource.setText(StringUtils.isEmpty(videoInfo.getServiceName()) ? "\u8f6c\u81ea\u7f51\u7edc" : videoInfo.getServiceName());
        imgCover.loadUrl(videoInfo.getCoverImage());
        holder.getView(R.id.icon_to_play).setVisibility(View.VISIBLE);
        holder.itemView.setTag(R.id.module_item_object, videoInfo);
        // The row listener reads the video from the tag set just above.
        holder.setOnClickListener(holder.itemView, onVodClickListener);
        ImageView iconComment = holder.getView(R.id.icon_comment);
        // The comment icon is optional in the layout. It gets a new listener each bind that
        // captures this video.
        if (iconComment != null) {
            holder.setOnClickListener(iconComment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上报日志
                    String logValue = LogFormatter.joinStrings9Padded("-1", logTabID,
                            String.valueOf(videoInfo.getItemPosition()), videoInfo.getModuleUuid(),
                            String.valueOf(videoInfo.getModuleItemPosition()), "-1", videoInfo.getMetaData(),
                            virtualTabUuid, actualTabUuid);
                    // The event carries the video uuid as its extra parameter, and playback starts
                    // as it does for a row click.
                    LogManager.reportEvent(context, logCategory, "vod_com_btn_click", videoInfo.getUuid(), logValue);
                    JumpRouter.playVideoDefault(context, videoInfo);
                }
            });
        }
        // Runs after this method's own setup, with the shared option and dispatcher.
        FlowContentBinder.bindFlowHolder(holder, videoInfo, mOption, contentListenerAdapter);
    }

    /**
     * Sets up the type 50000 ad view with the given custom type. The user-closed flag is reset on
     * every bind, so a recycled holder starts with the ad open.
     */
    private void convertInfoFlowAd(BaseHolder holder, ModuleDataWrapper wrapper, int type) {
        InfoFlowAdComprehensiveView infoFlowAdView = (InfoFlowAdComprehensiveView) holder.getView(R.id.vod_detail_flow_banner_ad);
        infoFlowAdView.setCustomType(type);
        infoFlowAdView.setUserCloseAd(false);
        infoFlowAdView.setAdConfig(wrapper.getInfoFlowAdConfig());
        // The row is tagged as video in the same way createBaseHolder tags other types.
        holder.itemView.setTag(R.id.tag_video, true);
    }

    /**
     * Type 48 shows only the first entry of the list. If the list is missing or empty, or its
     * first entry is null, the row is hidden.
     */
    private void convertSingleCompressedBanner(BaseHolder holder, ModuleDataWrapper wrapper) {
        List<VideoContentModel> videos = wrapper.getPsVodModuleEntryList();
        if (videos == null || videos.isEmpty() || videos.get(0) == null) {
            ViewStyleUtils.setVisible(holder.itemView, false);
            return;
        }

        ViewStyleUtils.setVisible(holder.itemView, true);

        SingleCompressedBannerView view = holder.getView(R.id.single_compressed_banner_view);
        // The click lambda captures this wrapper. Each bind replaces the listener so the click
        // logs the current module.
        view.setOnBannerClickListener(model -> handleSingleCompressedBannerClick(wrapper, model));
        view.setData(videos.get(0));
    }

    /**
     * Handles a single compressed banner click. The VIP check decides only the jump, and the
     * module click is reported either way.
     */
    private void handleSingleCompressedBannerClick(ModuleDataWrapper wrapper, VideoContentModel model) {
        if (wrapper == null || model == null) {
            return;
        }

        RouteLogInfo info = MddRouter.buildLogInfoDetailed(
                model.getMddUrl(),
                model.getContentType(),
                model.getLogRedirectUuidForContentType(),
                model.getRedirectUrl()
        );

        // When no log info is built, the route id and log value fall back to "-1". These values go
        // into the VIP purchase logs, unlike the type 16 listener, which passes "-1".
        String redirectType = info != null ? info.getRouteId() : "-1";
        String uuid = info != null ? info.getLogValue() : "-1";

        int participation = model.getParticipation();

        // The show and click lambdas report the VIP purchase dialog with source 39 and this
        // banner's route data.
        boolean isCanJump = VipAuthHelper.checkAuth(
                context,
                participation,
                () -> {
                    fragmentModuleLog.reportVipBuyShow(
                            model.getModuleUuid(),
                            model.getModuleItemPosition(),
                            model.getItemPosition(),
                            39,
                            redirectType,
                            uuid
                    );
                    return Unit.INSTANCE;
                },
                () -> {
                    fragmentModuleLog.reportVipBuyClick(
                            model.getModuleUuid(),
                            model.getModuleItemPosition(),
                            model.getItemPosition(),
                            39,
                            redirectType,
                            uuid
                    );
                    return Unit.INSTANCE;
                }
        );

        // The resolved auth state is sent to reportModuleClick with the route info.
        int clickReturnType = VipAuthHelper.resolveAuthState(participation);

        fragmentModuleLog.reportModuleClick(wrapper, model, info, clickReturnType);

        // Navigation happens only when checkAuth returns true.
        if (isCanJump) {
            JumpRouter.openVideoContent(context, model);
        }
    }


    /**
     * Releases or pauses per-type resources when a row leaves the window. onViewAttachedToWindow
     * restores them for the same types.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);

        //暂停资源
        int itemViewType = holder.getItemViewType();
        // For type 19, the living-flag SVGA view is stopped here and reloaded on attach.
        if (itemViewType == 19) {
            SVGAImageView livingFlagView = holder.getView(R.id.living_flag_view);
            if (livingFlagView != null) {
                livingFlagView.D(true);
            }
        } else if (itemViewType == 40000) {
            //暂停播放
            TopFollowAnchorAnimView topFollowAnchorAnimView = holder.getView(R.id.top_follow_anchor_view);
            if (topFollowAnchorAnimView != null) {
                topFollowAnchorAnimView.onPause();
            }
        } else if (itemViewType == 29) {
            SingleRecommendModuleView singleRecommendModuleView = holder.getView(R.id.recommend_module_view);
            if (singleRecommendModuleView != null) {
                singleRecommendModuleView.releaseCover();
            }
        } else if (itemViewType == 26) {
            // The subscribe callback is dropped while the type 26 row is detached, and restored
            // from the adapter field on attach.
            VodRecommendModuleView vodRecommendModuleView = holder.getView(R.id.vod_recommend_view);
            if (vodRecommendModuleView != null) {
                vodRecommendModuleView.setSubscribeCallBack(null);
            }
        } else if (itemViewType == 2703) {
            VodSimpleThemeView simpleSpecialVodView = (VodSimpleThemeView) holder.getView(R.id.simple_special_vod_view);
            // If the view is missing, the method returns. Otherwise all three callbacks are
            // cleared until reattach.
            if (simpleSpecialVodView == null) {
                return;
            }
            simpleSpecialVodView.setVoiceBtnClickLog(null);
            simpleSpecialVodView.setLogCallBack(null);
            simpleSpecialVodView.setSubscribeCallBack(null);
        } else if (itemViewType == 40) {
            // Type 40 icon animation is turned off while detached.
            ModuleSmallIconView moduleSmallIconView = holder.getView(R.id.module_small_icon_view);
            if (moduleSmallIconView != null) {
                moduleSmallIconView.setAnimationEnabled(false);
            }
        } else if (itemViewType == 47) {
            // Type 47 stops its guide animation. The cast assumes the item view is the module
            // view, as in convertFollowUpModule.
            FollowUpModuleView followUpModuleView = (FollowUpModuleView) holder.itemView;
            followUpModuleView.stopGuideAnimation();
        }

    }

    /**
     * Restores what onViewDetachedFromWindow released. It runs on every attach, including the
     * first.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        //恢复资源
        int itemViewType = holder.getItemViewType();
        // Type 19 reloads the living_flag.svga asset into its flag view without a callback.
        if (itemViewType == 19) {
            SVGAImageView livingFlagView = holder.getView(R.id.living_flag_view);
            if (livingFlagView != null) {
                // The final argument of loadSvgaNoCallback is passed as true.
                SvgaImageCache.getInstance().loadSvgaNoCallback(context, livingFlagView, "living_flag.svga", true);
            }
        } else if (itemViewType == 40000) {
            //恢复播放
            TopFollowAnchorAnimView topFollowAnchorAnimView = holder.getView(R.id.top_follow_anchor_view);
            if (topFollowAnchorAnimView != null) {
                topFollowAnchorAnimView.onResume();
            }
        } else if (itemViewType == 29) {
            SingleRecommendModuleView singleRecommendModuleView = holder.getView(R.id.recommend_module_view);
            if (singleRecommendModuleView != null) {
                singleRecommendModuleView.refreshCover();
            }
        } else if (itemViewType == 26) {
            VodRecommendModuleView vodRecommendModuleView = holder.getView(R.id.vod_recommend_view);
            if (vodRecommendModuleView != null) {
                // The callback is taken from the adapter field at attach time, so a newer value
                // set with setSubscribeCallBack takes effect here.
                vodRecommendModuleView.setSubscribeCallBack(subscribeCallBack);
            }
        } else if (itemViewType == 2703) {
            VodSimpleThemeView simpleSpecialVodView = (VodSimpleThemeView) holder.getView(R.id.simple_special_vod_view);
            if (simpleSpecialVodView == null) {
                return;
            }
            // Re-attaches the same three shared callbacks that convert set for type 2703.
            simpleSpecialVodView.setVoiceBtnClickLog(voiceChangeLogCallBack);
            simpleSpecialVodView.setLogCallBack(vodBannerLogCallBack);
            simpleSpecialVodView.setSubscribeCallBack(subscribeCallBack);
        } else if (itemViewType == 40) {
            ModuleSmallIconView moduleSmallIconView = holder.getView(R.id.module_small_icon_view);
            if (moduleSmallIconView != null) {
                // Type 40 animation is turned back on.
                moduleSmallIconView.setAnimationEnabled(true);
            }
        } else if (itemViewType == 47) {
            FollowUpModuleView followUpModuleView = (FollowUpModuleView) holder.itemView;
            // Type 47 restarts its guide animation on each attach.
            followUpModuleView.startGuidAnimation();
        }

    }

    /**
     * Clears state tied to recycled rows of types 33, 10000 and 42. Each check runs on its own.
     */
    @Override
    public void onViewRecycled(@NonNull BaseHolder holder) {
        super.onViewRecycled(holder);

        // Type 33 goods are cleared so a reused holder starts empty.
        if (holder.getItemViewType() == 33) {
            SmallGoodsModuleView smallGoodsModuleView = (SmallGoodsModuleView) holder.itemView;
            smallGoodsModuleView.clearGoods();
        }

        // A recycled title bar stops its marquee. convert stops and reloads it again on the next
        // bind.
        if (holder.getItemViewType() == 10000) {
            stopRightsMarquee(holder);
        }

        // Type 42 stops its own rights marquee.
        if (holder.getItemViewType() == 42) {
            VipRightsModuleView buyRightsComprehensiveView = (VipRightsModuleView) holder.itemView;
            buyRightsComprehensiveView.stopRightsMarquee();
        }
    }

    /**
     * Stops the title bar's marquee flipping.
     */
    private void stopRightsMarquee(BaseHolder holder) {
        // Any exception from the lookup or stop is caught and ignored, so recycling a title bar
        // does not fail here.
        try {
            MarqueeView marqueeView = holder.getView(R.id.marquee_view);

            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Releases every type 45 view registered during binding. Until this runs, the list keeps
     * references to those views.
     */
    public void clearVerticalScrollConsumeCallback() {
        verticalScrollConsumeCallbackList.clear();
    }

    /**
     * 是否需要自己消费垂直滑动
     *
     * @return true:滑动时要求自己消费竖向滑动
     */
    public boolean needConsumeVerticalScroll() {
        // Returns true as soon as any registered view needs to consume vertical scrolling. An
        // empty list returns false.
        for (VerticalScrollConsumer callback : verticalScrollConsumeCallbackList) {
            if (callback.needConsume()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Implemented by views that the adapter registers for scroll checks. Type 45
     * ModuleThreeCardBannerView instances are added to a list of this type, so that class
     * implements it.
     */
    public interface VerticalScrollConsumer {
        /**
         * @return 是否需要处理竖向滑动
         */
        boolean needConsume();
    }


    /**
     * Updates the stored viewport size only. Holders already created keep their sizes until they
     * are created again or rebound by code that reads these fields.
     */
    public void refreshScreenSize() {
        int[] screenSize = DeviceInfo.getScreenSize(context.getResources());
        viewPortWidth = screenSize[0];
        viewPortHeight = screenSize[1];
    }


    /**
     * Supports a partial refresh of the top banner. notifyItemChanged(position, "TOP_BANNER") on a
     * module of type 21 reruns convert, while other payload cases leave the holder unchanged.
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
        // With no payloads, the superclass does a normal full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // Multiple payloads (for example, merged notifications) are ignored entirely, and no
        // rebind happens.
        if (payloads.size() != 1) {
            return;
        }

        // The payload is matched by its toString(), so any object whose string is "TOP_BANNER"
        // qualifies.
        if (!"TOP_BANNER".equals(payloads.get(0).toString())) {
            return;
        }

        // The row is read from the superclass's data list here, not from moduleDataWrapperList.
        ModuleDataWrapper wrapper = data.get(position);
        // The check is on the module type, not the item type, so only modules of type 21 are
        // rebound.
        if (wrapper.getModuleType() != 21) {
            return;
        }

        // A full convert runs for this single row, which for item type 21 sets the banner data,
        // tags and callbacks again.
        convert(holder, wrapper);
    }
}
