package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.ShareDialog;
import com.veldato.maiduidui.http.model.live.LiveShareInfoBean;
import com.veldato.maiduidui.http.params.ArticleParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareItem;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.ShareItemListener;
import app.common.toast.ToastUtils;
import app.util5.LegacySpUtil;

/**
 * Shares a ShareInfo to the target picked in the share dialog (or given by type): friends in the
 * in-app chat, WeChat through its open SDK, the other platforms through the share SDK. The result
 * goes to the one callback of the share in progress.
 */
public class ShareManager {

    public interface ShareCallback {
        void onShareResult(@NonNull ShareResult result);

        /** A target was tapped in the share dialog (null media for the in-app chat). */
        default void onPlatformClick(SHARE_MEDIA platform) {
        }
    }

    private static volatile ShareManager instance;
    private static boolean sdkInitialized;

    private ShareCallback shareCallback;
    private ShareDialog shareDialog;

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /** True once the share SDK has been used, so pages release it when they close. */
    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /** The platform code the logs use: qq, qz, wx, wxf, sina; "-1" for none. */
    public static String getPlatformPrefix(SHARE_MEDIA media) {
        if (media == null) {
            return "-1";
        }
        switch (media) {
            case QQ:
                return "qq";
            case QZONE:
                return "qz";
            case WEIXIN:
                return "wx";
            case WEIXIN_CIRCLE:
                return "wxf";
            case SINA:
                return "sina";
            default:
                return "-1";
        }
    }

    public static String getShareType(SHARE_MEDIA media) {
        return getPlatformPrefix(media);
    }

    public static String getMediaName(SHARE_MEDIA media) {
        return getPlatformPrefix(media);
    }

    /** The user's own choices in a vote post, as 「A」、「B」. */
    public static StringBuilder buildVoteChooseText(PostModel post) {
        StringBuilder text = new StringBuilder();
        List<VoteChooseModel> chosen = post == null ? null : post.getMyVoteChoose();
        if (chosen != null) {
            for (VoteChooseModel choose : chosen) {
                if (text.length() > 0) {
                    text.append("、");
                }
                text.append("「").append(choose.getContent()).append("」");
            }
        }
        return text;
    }

    /** Follows the clipboard switch of the account settings; a refusal can be told in a toast. */
    public static boolean checkClipboardAllowed(Context context, boolean showToast) {
        boolean allowed = LegacySpUtil.getBooleanOrDefault("ALLOW_ACCESS_CLIP_BOARD", true);
        if (!allowed && showToast) {
            ToastUtils.showResString(context, R.string.settings_disable_clip_board_success_tips);
        }
        return allowed;
    }

    public List<ShareItem> buildShareItems(ShareInfo info) {
        List<ShareItem> items = new ArrayList<>();
        if (info != null && info.isEnableShareToChat()) {
            items.add(new ShareItem(ShareItem.PLATFORM_TYPE_CHAT, R.drawable.icon_share_black, "站内好友"));
        }
        items.add(new ShareItem(R.drawable.icon_share_black, "微信", SHARE_MEDIA.WEIXIN));
        items.add(new ShareItem(R.drawable.icon_share_black, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        items.add(new ShareItem(R.drawable.icon_share_black, "QQ", SHARE_MEDIA.QQ));
        items.add(new ShareItem(R.drawable.icon_share_black, "QQ空间", SHARE_MEDIA.QZONE));
        items.add(new ShareItem(R.drawable.icon_share_black, "微博", SHARE_MEDIA.SINA));
        return items;
    }

    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void clearShareCallback() {
        this.shareCallback = null;
    }

    public ShareDialog getShareDialog() {
        return shareDialog;
    }

    public void share(Context context, ShareInfo info, ShareCallback callback) {
        shareWithAllListeners(context, info, callback, null, null, null);
    }

    /**
     * Shares a live room from its open-live share info: the image is the icon, the title is also the
     * name, the description is both subtitle and description. A null bean shares nothing.
     */
    public void share(Context context, LiveShareInfoBean bean, ShareCallback callback) {
        if (bean == null) {
            return;
        }
        share(context, newShareInfo(bean.getShareImage(), bean.getShareTitle(), bean.getShareDesc(), bean.getShareUrl()),
                callback);
    }

    public void shareWithCallback(Context context, ShareInfo info, ShareCallback callback) {
        shareWithAllListeners(context, info, callback, null, null, null);
    }

    /**
     * Shares an article; with no info given, it is built from the article's share fields. A
     * successful share is reported through the view model (its articleShareResults observers get
     * the answer) before the callback hears the result.
     */
    public void shareArticle(Context context, ArticleInfoViewModel viewModel, ArticleModel article, ShareInfo info,
                             ShareCallback callback) {
        if (article == null) {
            return;
        }
        if (info == null) {
            info = newShareInfo(article.getShareIcon(), article.getShareTitle(), article.getShareDescript(),
                    article.getShareUrl());
            info.setMiniShareInfo(article.getMiniShareInfo());
        }
        shareReportingSuccess(context, info, callback,
                viewModel == null ? null : () -> viewModel.articleShare(new ArticleParam(article.getUuid())));
    }

    /** As shareArticle, for a post: a successful share is reported as a topic share. */
    public void sharePost(Context context, PostViewModel viewModel, PostModel post, ShareInfo info,
                          ShareCallback callback) {
        if (post == null) {
            return;
        }
        if (info == null) {
            info = newShareInfo(post.getShareImage(), post.getShareTitle(), post.getShareSubTitle(), post.getShareUrl());
            info.setMiniShareInfo(post.getMiniShareInfo());
            info.setPostModel(post);
        }
        shareReportingSuccess(context, info, callback,
                viewModel == null ? null : () -> viewModel.shareTopic(new ShareTopicParam(post.getUuid())));
    }

    /** As shareArticle, for a video of a feed: a successful share is reported as a vod share ("0", not from the play page). */
    public void shareVideo(Context context, VideoPlayViewModel viewModel, VideoContentModel video, ShareInfo info,
                           ShareCallback callback) {
        if (video == null) {
            return;
        }
        if (info == null) {
            info = newShareInfo(video.getShareImage(), video.getShareTitle(), video.getShareSubTitle(),
                    video.getShareUrl());
            info.setMiniShareInfo(video.getMiniShareInfo());
        }
        shareReportingSuccess(context, info, callback,
                viewModel == null ? null : () -> viewModel.setShareVodParam(new ShareVodParam(video.getUuid(), "0")));
    }

    /** A share info with the title also as name and the description also as subtitle. */
    private static ShareInfo newShareInfo(String icon, String title, String description, String url) {
        ShareInfo info = new ShareInfo();
        info.setIcon(icon);
        info.setTitle(title);
        info.setName(title);
        info.setSubTitle(description);
        info.setDescription(description);
        info.setShareURL(url);
        return info;
    }

    /** Shares; a successful share runs onSuccess (when given) before the callback hears the result. */
    private void shareReportingSuccess(Context context, ShareInfo info, ShareCallback callback, Runnable onSuccess) {
        shareWithCallback(context, info, new ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                if (result.getResultCode() == ShareResult.CODE_SUCCESS && onSuccess != null) {
                    onSuccess.run();
                }
                if (callback != null) {
                    callback.onShareResult(result);
                }
            }

            @Override
            public void onPlatformClick(SHARE_MEDIA platform) {
                if (callback != null) {
                    callback.onPlatformClick(platform);
                }
            }
        });
    }

    public void shareWithOtherListener(Context context, ShareInfo info, ShareCallback callback,
                                       ShareDialog.OtherActionListener otherListener) {
        shareWithAllListeners(context, info, callback, null, null, otherListener);
    }

    /**
     * Opens the share dialog; a tapped target is heard by itemListener (when given) and shared to,
     * the dialog's dismissal goes to dialogListener, report/download taps go to otherListener.
     */
    public void shareWithAllListeners(Context context, ShareInfo info, ShareCallback callback,
                                      ShareItemListener itemListener,
                                      ShareDialog.OnShareDialogListener dialogListener,
                                      ShareDialog.OtherActionListener otherListener) {
        if (!(context instanceof FragmentActivity) || info == null) {
            return;
        }
        shareCallback = callback;
        ShareDialog dialog = new ShareDialog();
        dialog.setShareModels(buildShareItems(info));
        dialog.setDimAmount(info.getDialogDimAmount());
        dialog.setShareClickCallBack(item -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            if (callback != null) {
                callback.onPlatformClick(item.getSHARE_media());
            }
            if (itemListener != null) {
                itemListener.onShareItemClick(item);
            }
            shareToItem(context, info, item);
        });
        dialog.setOtherActionListener(otherListener);
        dialog.setOnShareDialogListener(dialogListener);
        if (info.isShowReportAction()) {
            dialog.addReportAction(true);
        }
        shareDialog = dialog;
        dialog.show(((FragmentActivity) context).getSupportFragmentManager());
    }

    /** Type as the live share panel gives it: 0 chat, 1 WeChat, 2 moments, 3 Weibo, 4 QQ, 5 QZone. */
    public void shareToPlatformByType(Context context, ShareInfo info, int type) {
        SHARE_MEDIA[] medias = {null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        if (type == 0) {
            shareToItem(context, info, new ShareItem(ShareItem.PLATFORM_TYPE_CHAT, 0, null));
        } else if (type > 0 && type < medias.length) {
            shareToItem(context, info, new ShareItem(0, null, medias[type]));
        }
    }

    /** Called when the share to friends in the chat went out. */
    public void notifyShareToChat() {
        ShareResult result = new ShareResult(ShareResult.CODE_SUCCESS);
        result.setSharePlatformType(ShareItem.PLATFORM_TYPE_CHAT);
        dispatch(result);
    }

    /** Called when a forward (the repost published from a share) went out. */
    public void onShareSuccess() {
        dispatchForward(ShareResult.CODE_SUCCESS);
    }

    /** Called when publishing a forward failed. */
    public void onShareFailure() {
        dispatchForward(ShareResult.CODE_FAILURE);
    }

    private void dispatchForward(int resultCode) {
        ShareResult result = new ShareResult(resultCode);
        result.setSharePlatformType(ShareItem.PLATFORM_TYPE_FORWARD);
        dispatch(result);
    }

    public void release() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        shareCallback = null;
    }

    private void shareToItem(Context context, ShareInfo info, ShareItem item) {
        if (item.getSharePlatformType() == ShareItem.PLATFORM_TYPE_CHAT) {
            // SelectFriendToShareActivity picks the friends and calls notifyShareToChat once sent.
            context.startActivity(new Intent().setClassName(context,
                    "com.veldato.maiduidui.activity.SelectFriendToShareActivity").putExtra("shareInfo", info));
            return;
        }
        SHARE_MEDIA media = item.getSHARE_media();
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(info.getShareURL()));
            message.title = info.getTitle();
            message.description = info.getDescription();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            req.scene = media == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            boolean sent = api.isWXAppInstalled() && api.sendReq(req);
            dispatch(new ShareResult(sent ? ShareResult.CODE_SUCCESS : ShareResult.CODE_FAILURE, media));
        } else if (context instanceof Activity) {
            sdkInitialized = true;
            new ShareAction((Activity) context)
                    .withText(info.getTitle() + " " + info.getShareURL())
                    .setPlatform(media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            dispatch(new ShareResult(ShareResult.CODE_SUCCESS, platform));
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            dispatch(new ShareResult(ShareResult.CODE_FAILURE, platform));
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            dispatch(new ShareResult(ShareResult.CODE_CANCEL, platform));
                        }
                    })
                    .share();
        }
    }

    private void dispatch(ShareResult result) {
        if (shareCallback != null) {
            shareCallback.onShareResult(result);
        }
    }
}
