/*
 * Declares the Retrofit endpoint table that the networking layer turns into HTTP requests, with
 * one abstract method per server route. The routes cover video, community posts, chat, live
 * streaming, payment, missions and login. Most methods POST a RequestParam wrapping a typed param
 * object as the body, and get back a ResponseModel wrapping the payload. Each method uses one of
 * two delivery styles: a LiveData of ApiResult that observers read when the call finishes, or a
 * bare Call that the caller must execute or enqueue itself. Multipart methods send file parts plus
 * query-string fields instead of a body, and fetchUrl issues a GET to an absolute address. The
 * interface holds no state, so its methods may be called in any order.
 */
package api;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.AccusationModel;
import com.veldato.maiduidui.http.model.ActivityMsgModel;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.AliOrderModel;
import com.veldato.maiduidui.http.model.AliQrCodeOrderModel;
import com.veldato.maiduidui.http.model.AnchorCenterEntryModel;
import com.veldato.maiduidui.http.model.AnchorModel;
import com.veldato.maiduidui.http.model.ArticleCategoryModel;
import com.veldato.maiduidui.http.model.ArticleShareModel;
import com.veldato.maiduidui.http.model.AtMeMsgModel;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.AutoVodItem;
import com.veldato.maiduidui.http.model.BlockMemberModel;
import com.veldato.maiduidui.http.model.BottomTabBarConfigModel;
import com.veldato.maiduidui.http.model.BucketConfigModel;
import com.veldato.maiduidui.http.model.CancelPKResult;
import com.veldato.maiduidui.http.model.CertifyInfoModel;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.model.ChatClearAllMsgModel;
import com.veldato.maiduidui.http.model.ChatDetailModel;
import com.veldato.maiduidui.http.model.ChatEffectCtModel;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.model.CheckAliPayPageSignModel;
import com.veldato.maiduidui.http.model.CheckCertifyStatusResult;
import com.veldato.maiduidui.http.model.CheckChildModelPasswordResultModel;
import com.veldato.maiduidui.http.model.CheckFollowModel;
import com.veldato.maiduidui.http.model.CheckIsAnchorModel;
import com.veldato.maiduidui.http.model.CheckLiveAuthModel;
import com.veldato.maiduidui.http.model.CheckLiveInfoModel;
import com.veldato.maiduidui.http.model.CheckLiveLinkStatusResult;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.CheckUnreadMsgModel;
import com.veldato.maiduidui.http.model.CheckVodCollectionModel;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.http.model.CloudAccountModel;
import com.veldato.maiduidui.http.model.CmccSsoTokenModel;
import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.http.model.CollectionAndSubVodModel;
import com.veldato.maiduidui.http.model.CollectionVodListModel;
import com.veldato.maiduidui.http.model.CollectionVodModel;
import com.veldato.maiduidui.http.model.ConfigIpsecListModel;
import com.veldato.maiduidui.http.model.ContentFirstReplyModel;
import com.veldato.maiduidui.http.model.ContentSecondReplyModel;
import com.veldato.maiduidui.http.model.ContributionUserModel;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.DelMsgModel;
import com.veldato.maiduidui.http.model.DeleteCommentResult;
import com.veldato.maiduidui.http.model.DoCommentModel;
import com.veldato.maiduidui.http.model.DynamicContentModel;
import com.veldato.maiduidui.http.model.DynamicModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.EndLinkMicResult;
import com.veldato.maiduidui.http.model.EventSubModel;
import com.veldato.maiduidui.http.model.ExchangeRecord;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.http.model.FasnRankItemBean;
import com.veldato.maiduidui.http.model.FeedbackModel;
import com.veldato.maiduidui.http.model.FilterGroupResultModel;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.ForwardMsgModel;
import com.veldato.maiduidui.http.model.FreeTimeDownConfigModel;
import com.veldato.maiduidui.http.model.GetAnchorFollowerModel;
import com.veldato.maiduidui.http.model.GetAnchorSummaryModel;
import com.veldato.maiduidui.http.model.GetAnnouncementModel;
import com.veldato.maiduidui.http.model.GetCertityUrlResult;
import com.veldato.maiduidui.http.model.GetDouYinUserInfoModel;
import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.GetIntimateRankingListResultModel;
import com.veldato.maiduidui.http.model.GetLiveConfigResultModel;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.GetLiveVideoInfoModel;
import com.veldato.maiduidui.http.model.GetMemberVodTicketModel;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.GetPaySubscribeInfoModel;
import com.veldato.maiduidui.http.model.GetPayTicketGoodModel;
import com.veldato.maiduidui.http.model.GetRoomInfoModel;
import com.veldato.maiduidui.http.model.GetSimpleSactionModel;
import com.veldato.maiduidui.http.model.GetUserLiveInfoResultModel;
import com.veldato.maiduidui.http.model.GetVodAdModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.GuessYouLikeLiveModel;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.HtmlModel;
import com.veldato.maiduidui.http.model.HuaweiOrderModel;
import com.veldato.maiduidui.http.model.HxCustomerTokenModel;
import com.veldato.maiduidui.http.model.InvitePKResult;
import com.veldato.maiduidui.http.model.IsFollowMeModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;
import com.veldato.maiduidui.http.model.LayoutInfoResultModel;
import com.veldato.maiduidui.http.model.LikeArticleModel;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeCommentModelTemp;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeMsgModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.ListContentModel;
import com.veldato.maiduidui.http.model.ListSysTabModel;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.http.model.LiveBeautyModel;
import com.veldato.maiduidui.http.model.LiveCheckForbidModel;
import com.veldato.maiduidui.http.model.LiveFollowServiceModel;
import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.LiveGiftsFetchModel;
import com.veldato.maiduidui.http.model.LiveNoticeModel;
import com.veldato.maiduidui.http.model.LiveOnlineUserListResult;
import com.veldato.maiduidui.http.model.LivePKHistoryModel;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.LiveRankInfo;
import com.veldato.maiduidui.http.model.LiveVisitorRegResult;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.MddAdParameterModel;
import com.veldato.maiduidui.http.model.MddCoinOrderModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.MedalDetailDataModel;
import com.veldato.maiduidui.http.model.MemberAccustionModel;
import com.veldato.maiduidui.http.model.MemberDynamicListModel;
import com.veldato.maiduidui.http.model.MemberLiveModuleModel;
import com.veldato.maiduidui.http.model.MemberMedalPagerModel;
import com.veldato.maiduidui.http.model.MemberMissionInfo;
import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.model.MessageHistoryModel;
import com.veldato.maiduidui.http.model.MineMedalListModel;
import com.veldato.maiduidui.http.model.MinePageConfigModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.MyVodTicketModel;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRankProgressModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.OpeninstallSaveDataResult;
import com.veldato.maiduidui.http.model.PageGuide;
import com.veldato.maiduidui.http.model.PayFailInfoModel;
import com.veldato.maiduidui.http.model.PayHelpConfigModel;
import com.veldato.maiduidui.http.model.PaySuccessRecommendModel;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;
import com.veldato.maiduidui.http.model.PlatformLevelDTO;
import com.veldato.maiduidui.http.model.PointSettingResultModel;
import com.veldato.maiduidui.http.model.PointsExchangeResultModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import com.veldato.maiduidui.http.model.PostReplyModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.PostSetModel;
import com.veldato.maiduidui.http.model.PreAdVodModel;
import com.veldato.maiduidui.http.model.ReceivePKResult;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.http.model.RecommendAnchorWrapperModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.RecommendFollowListModel;
import com.veldato.maiduidui.http.model.RedDotModel;
import com.veldato.maiduidui.http.model.RejectPKResult;
import com.veldato.maiduidui.http.model.ReplyMsgModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.http.model.ReviewsTabContentModel;
import com.veldato.maiduidui.http.model.RightsInfoModel;
import com.veldato.maiduidui.http.model.RoleResultModel;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.http.model.SendGiftEndResult;
import com.veldato.maiduidui.http.model.SendGiftResult;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.http.model.ServiceAccusationModel;
import com.veldato.maiduidui.http.model.ServiceListNoticeModel;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.ServiceTimeModel;
import com.veldato.maiduidui.http.model.SetLiveLinkPKResult;
import com.veldato.maiduidui.http.model.SettingBatchModel;
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.model.ShareToChatModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.model.ShortVideoCollectListParam;
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterModel;
import com.veldato.maiduidui.http.model.SimpleTopicModel;
import com.veldato.maiduidui.http.model.SingleRecommendSubModel;
import com.veldato.maiduidui.http.model.SkinInfo;
import com.veldato.maiduidui.http.model.SpecialEffectModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.http.model.StaggeredModel;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.http.model.SubjectInfoModel;
import com.veldato.maiduidui.http.model.SubjectListModel;
import com.veldato.maiduidui.http.model.SubscribeMsgListModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.model.TabInfoResult;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskCenterModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.TicketVodRightsModel;
import com.veldato.maiduidui.http.model.TicketVodSactionListModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;
import com.veldato.maiduidui.http.model.TopUpHistoryModel;
import com.veldato.maiduidui.http.model.TopicAccusationModel;
import com.veldato.maiduidui.http.model.UnionPayOrderModel;
import com.veldato.maiduidui.http.model.UpdateApkModel;
import com.veldato.maiduidui.http.model.UpdateFansGroupNameResultModel;
import com.veldato.maiduidui.http.model.UpdateFavourModel;
import com.veldato.maiduidui.http.model.UploadAudioResultModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.model.VideoCategoryModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoSearchModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VipTabConfigModel;
import com.veldato.maiduidui.http.model.VodClassifySearchItem;
import com.veldato.maiduidui.http.model.VodClassifyTypeItem;
import com.veldato.maiduidui.http.model.VodHotWordItem;
import com.veldato.maiduidui.http.model.VodLiveListModel;
import com.veldato.maiduidui.http.model.VodModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.http.model.VodRolePostInfoListModel;
import com.veldato.maiduidui.http.model.VodThemeSubModel;
import com.veldato.maiduidui.http.model.VoteMsgModel;
import com.veldato.maiduidui.http.model.VoteScrollContentModel;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.http.model.WeChatOrderModel;
import com.veldato.maiduidui.http.model.WeChatQRCodeModel;
import com.veldato.maiduidui.http.model.WeChatQrCodeOrderModel;
import com.veldato.maiduidui.http.params.AcceptLinkMicInviteParam;
import com.veldato.maiduidui.http.params.AcceptPKParam;
import com.veldato.maiduidui.http.params.AccusationParam;
import com.veldato.maiduidui.http.params.ActivityMsgReadParam;
import com.veldato.maiduidui.http.params.AddPlayHistoryParam;
import com.veldato.maiduidui.http.params.AllowLinkMicParam;
import com.veldato.maiduidui.http.params.ApplyCancelThirdTempAccountParam;
import com.veldato.maiduidui.http.params.ArticleParam;
import com.veldato.maiduidui.http.params.ArticlePostListParam;
import com.veldato.maiduidui.http.params.ArticleVideoAddClickParam;
import com.veldato.maiduidui.http.params.AutoVodParam;
import com.veldato.maiduidui.http.params.BatchAddPlayHistoryItemParam;
import com.veldato.maiduidui.http.params.BatchDelParam;
import com.veldato.maiduidui.http.params.BlockMemberListParam;
import com.veldato.maiduidui.http.params.CancelAccountParam;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.CancelLinkMicInviteParam;
import com.veldato.maiduidui.http.params.CancelPKParam;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.http.params.ChatClearAllMsgParam;
import com.veldato.maiduidui.http.params.ChatDetailParam;
import com.veldato.maiduidui.http.params.ChatMsgListParam;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.CheckAliPayPageSignParam;
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam;
import com.veldato.maiduidui.http.params.CheckFollowParam;
import com.veldato.maiduidui.http.params.CheckLiveInfoParam;
import com.veldato.maiduidui.http.params.CheckLiveLinkStatusParam;
import com.veldato.maiduidui.http.params.CheckLiveUserPermissionParam;
import com.veldato.maiduidui.http.params.CheckOrderParam;
import com.veldato.maiduidui.http.params.CheckUnreadMsgParam;
import com.veldato.maiduidui.http.params.ClearMyPageGuideParam;
import com.veldato.maiduidui.http.params.ClientEnterLiveParam;
import com.veldato.maiduidui.http.params.CloseLiveParam;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.CollectVodParam;
import com.veldato.maiduidui.http.params.CollectionAndSubVodParam;
import com.veldato.maiduidui.http.params.CollectionVideoListParam;
import com.veldato.maiduidui.http.params.CommentReplyListFilterParam;
import com.veldato.maiduidui.http.params.CommentReportParam;
import com.veldato.maiduidui.http.params.CommonParam;
import com.veldato.maiduidui.http.params.ConfigInfoParam;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.http.params.CreatePayOrderParam;
import com.veldato.maiduidui.http.params.CurrentLiveListOnTabParam;
import com.veldato.maiduidui.http.params.DanmuListParam;
import com.veldato.maiduidui.http.params.DefaultGetPlayHistoryParam;
import com.veldato.maiduidui.http.params.DelHistoryTopicParam;
import com.veldato.maiduidui.http.params.DelMsgParam;
import com.veldato.maiduidui.http.params.DelPlayHistoryParam;
import com.veldato.maiduidui.http.params.DeleteCommentParam;
import com.veldato.maiduidui.http.params.DeleteLivePlaybackParam;
import com.veldato.maiduidui.http.params.DoCommentParam;
import com.veldato.maiduidui.http.params.DownloadUserInfoParam;
import com.veldato.maiduidui.http.params.EmptyParam;
import com.veldato.maiduidui.http.params.EndLinkMicParam;
import com.veldato.maiduidui.http.params.EpisodeSelectListParam;
import com.veldato.maiduidui.http.params.EventSubParam;
import com.veldato.maiduidui.http.params.FansListParam;
import com.veldato.maiduidui.http.params.FansPrivilegeSwitchParam;
import com.veldato.maiduidui.http.params.FansReadAllParam;
import com.veldato.maiduidui.http.params.FeedbackParam;
import com.veldato.maiduidui.http.params.FetchSingleModuleInfoParam;
import com.veldato.maiduidui.http.params.FilterGroupParam;
import com.veldato.maiduidui.http.params.FindPlayHistoryParam;
import com.veldato.maiduidui.http.params.FollowMemberListParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.FollowServiceListParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetAdListParam;
import com.veldato.maiduidui.http.params.GetAnchorFollowerParam;
import com.veldato.maiduidui.http.params.GetAnchorParam;
import com.veldato.maiduidui.http.params.GetAnchorSummaryParam;
import com.veldato.maiduidui.http.params.GetAnchorTopListParam;
import com.veldato.maiduidui.http.params.GetAnnouncementParam;
import com.veldato.maiduidui.http.params.GetArticleInfoParam;
import com.veldato.maiduidui.http.params.GetArticleListParam;
import com.veldato.maiduidui.http.params.GetBucketConfigParam;
import com.veldato.maiduidui.http.params.GetCertityUrlParam;
import com.veldato.maiduidui.http.params.GetCmccSsoTokenParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.http.params.GetCommentListParam;
import com.veldato.maiduidui.http.params.GetCommodityDetailParam;
import com.veldato.maiduidui.http.params.GetCommodityFlowListParam;
import com.veldato.maiduidui.http.params.GetCommodityListParam;
import com.veldato.maiduidui.http.params.GetConfigIpsecParam;
import com.veldato.maiduidui.http.params.GetDanmuInScreenParam;
import com.veldato.maiduidui.http.params.GetDanmuStickerListParam;
import com.veldato.maiduidui.http.params.GetDouYinUserInfoParam;
import com.veldato.maiduidui.http.params.GetDramaInfoParam;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetFansGroupInfoParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetFollowListParam;
import com.veldato.maiduidui.http.params.GetFollowWeChatQRCodeParam;
import com.veldato.maiduidui.http.params.GetIndexAdParam;
import com.veldato.maiduidui.http.params.GetIntimateRankingListParam;
import com.veldato.maiduidui.http.params.GetLayoutInfoParam;
import com.veldato.maiduidui.http.params.GetListEmptyParam;
import com.veldato.maiduidui.http.params.GetListPostParam;
import com.veldato.maiduidui.http.params.GetLiveAnchorBlockListParam;
import com.veldato.maiduidui.http.params.GetLiveConfigParam;
import com.veldato.maiduidui.http.params.GetLiveLinkInfo4LinkerParam;
import com.veldato.maiduidui.http.params.GetLiveLinkInfoParam;
import com.veldato.maiduidui.http.params.GetLiveNobleListParam;
import com.veldato.maiduidui.http.params.GetLiveOnlineUserListParam;
import com.veldato.maiduidui.http.params.GetLivePlayBackParam;
import com.veldato.maiduidui.http.params.GetLiveRoomChatAnchorMemberListParam;
import com.veldato.maiduidui.http.params.GetLiveUserInfoParam;
import com.veldato.maiduidui.http.params.GetLiveVideoInfoParam;
import com.veldato.maiduidui.http.params.GetManagerFansListParam;
import com.veldato.maiduidui.http.params.GetMedalDetailParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.GetMemberLiveModuleParam;
import com.veldato.maiduidui.http.params.GetMemberVodTicketParam;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.GetMoreTopicListParam;
import com.veldato.maiduidui.http.params.GetNotificationsParam;
import com.veldato.maiduidui.http.params.GetOtherLiveParam;
import com.veldato.maiduidui.http.params.GetPKInfoByUUIDParam;
import com.veldato.maiduidui.http.params.GetPKMemberListParam;
import com.veldato.maiduidui.http.params.GetPassagerFansListParam;
import com.veldato.maiduidui.http.params.GetPaySuccessRecommendParam;
import com.veldato.maiduidui.http.params.GetPeopleActivityListParam;
import com.veldato.maiduidui.http.params.GetPeopleHotListParam;
import com.veldato.maiduidui.http.params.GetPeoplePlusVListParam;
import com.veldato.maiduidui.http.params.GetPersonalMedalParam;
import com.veldato.maiduidui.http.params.GetPointsFlowListParam;
import com.veldato.maiduidui.http.params.GetPostCommentParam;
import com.veldato.maiduidui.http.params.GetPostListParam;
import com.veldato.maiduidui.http.params.GetRoomInfoParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.GetServiceNoCategoryParam;
import com.veldato.maiduidui.http.params.GetServiceNoParam;
import com.veldato.maiduidui.http.params.GetSimpleSactionParam;
import com.veldato.maiduidui.http.params.GetSourceByWaterfallParam;
import com.veldato.maiduidui.http.params.GetSplashParameterParam;
import com.veldato.maiduidui.http.params.GetTopPostListParam;
import com.veldato.maiduidui.http.params.GetUserContributionParam;
import com.veldato.maiduidui.http.params.GetUserLiveInfoParam;
import com.veldato.maiduidui.http.params.GetVideoLikeAdParam;
import com.veldato.maiduidui.http.params.GetVipGoodsParam;
import com.veldato.maiduidui.http.params.GetVodAdParam;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodEpisodePageListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.GetVodPostListParam;
import com.veldato.maiduidui.http.params.GetVodRecommendParam;
import com.veldato.maiduidui.http.params.GetVodUploadSignParam;
import com.veldato.maiduidui.http.params.GetWonderfulReplyParam;
import com.veldato.maiduidui.http.params.GiftTabListParam;
import com.veldato.maiduidui.http.params.GoldenPhrasesThemeParam;
import com.veldato.maiduidui.http.params.HtmlParam;
import com.veldato.maiduidui.http.params.HxCustomerTokenParam;
import com.veldato.maiduidui.http.params.InviteLinkMicParam;
import com.veldato.maiduidui.http.params.InvitePKParam;
import com.veldato.maiduidui.http.params.IsFollowMeParam;
import com.veldato.maiduidui.http.params.JoinFanClubParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeCommentParamTemp;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.ListContentListParam;
import com.veldato.maiduidui.http.params.ListFollowPostParam;
import com.veldato.maiduidui.http.params.ListModulesParam;
import com.veldato.maiduidui.http.params.ListMoreTopicParam;
import com.veldato.maiduidui.http.params.ListMoreVodsParam;
import com.veldato.maiduidui.http.params.ListRelaVideoParam;
import com.veldato.maiduidui.http.params.ListSysTabParam;
import com.veldato.maiduidui.http.params.ListTabParam;
import com.veldato.maiduidui.http.params.LiveCancelNoticeParam;
import com.veldato.maiduidui.http.params.LiveCheckForbidParam;
import com.veldato.maiduidui.http.params.LiveFollowServiceParam;
import com.veldato.maiduidui.http.params.LiveIdParam;
import com.veldato.maiduidui.http.params.LivePKHistoryParam;
import com.veldato.maiduidui.http.params.LivePKRankingParam;
import com.veldato.maiduidui.http.params.LivePlaybackParam;
import com.veldato.maiduidui.http.params.LiveRoomReportUserParam;
import com.veldato.maiduidui.http.params.LiveSendNoticeParam;
import com.veldato.maiduidui.http.params.LiveStarTopListFetchParam;
import com.veldato.maiduidui.http.params.LiveVisitorRegParam;
import com.veldato.maiduidui.http.params.LocationLiveGoodsFetchParam;
import com.veldato.maiduidui.http.params.LoginParam;
import com.veldato.maiduidui.http.params.MarkAllChatReadParam;
import com.veldato.maiduidui.http.params.MedalWearParam;
import com.veldato.maiduidui.http.params.MemberAccustionParam;
import com.veldato.maiduidui.http.params.MemberBackgroundParam;
import com.veldato.maiduidui.http.params.MemberDelPostParam;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.http.params.MemberProfileParam;
import com.veldato.maiduidui.http.params.MessageHistoryParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.http.params.ModuleParam;
import com.veldato.maiduidui.http.params.MyCommentListParam;
import com.veldato.maiduidui.http.params.MyVodTicketParam;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.http.params.NobleBasicInfoParam;
import com.veldato.maiduidui.http.params.NobleRankInfoParam;
import com.veldato.maiduidui.http.params.OpenLiveParam;
import com.veldato.maiduidui.http.params.OpeninstallSaveDataParam;
import com.veldato.maiduidui.http.params.OrderFetchParam;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.http.params.PayFailInfoParam;
import com.veldato.maiduidui.http.params.PayTicketParam;
import com.veldato.maiduidui.http.params.PeopleMoreVideoParam;
import com.veldato.maiduidui.http.params.PlayerPluginInteractiveParam;
import com.veldato.maiduidui.http.params.PlayerPluginListParam;
import com.veldato.maiduidui.http.params.PlayerPluginVotingParam;
import com.veldato.maiduidui.http.params.PointsExchangeParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.PostFetchParam;
import com.veldato.maiduidui.http.params.PostFirstReplyParam;
import com.veldato.maiduidui.http.params.PostListByCityParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.PostSecondReplyParam;
import com.veldato.maiduidui.http.params.PostSetParam;
import com.veldato.maiduidui.http.params.PostVideoInfoParam;
import com.veldato.maiduidui.http.params.PostVideoParam;
import com.veldato.maiduidui.http.params.PreAdVodParam;
import com.veldato.maiduidui.http.params.QuickBindingParam;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.http.params.RankVodListParam;
import com.veldato.maiduidui.http.params.ReceiveLinkMicInviteParam;
import com.veldato.maiduidui.http.params.ReceivePKParam;
import com.veldato.maiduidui.http.params.RecommendDataParam;
import com.veldato.maiduidui.http.params.RecommendFollowListParam;
import com.veldato.maiduidui.http.params.RegCloudAccountParam;
import com.veldato.maiduidui.http.params.RejectLinkMicInviteParam;
import com.veldato.maiduidui.http.params.RejectPKParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam;
import com.veldato.maiduidui.http.params.ReviewsTabContentParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.SaveRecommendationSwitchParam;
import com.veldato.maiduidui.http.params.SearchTopicListParam;
import com.veldato.maiduidui.http.params.SearchVideoParam;
import com.veldato.maiduidui.http.params.SendChatMsgParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendGiftEndParam;
import com.veldato.maiduidui.http.params.SendGiftParam;
import com.veldato.maiduidui.http.params.SendNobleSpeakShoutParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.http.params.ServiceAccusationParam;
import com.veldato.maiduidui.http.params.ServiceIdParam;
import com.veldato.maiduidui.http.params.ServicePostListParam;
import com.veldato.maiduidui.http.params.ServiceRowParam;
import com.veldato.maiduidui.http.params.SetLiveBlockParam;
import com.veldato.maiduidui.http.params.SetLiveForbidParam;
import com.veldato.maiduidui.http.params.SetLiveKickParam;
import com.veldato.maiduidui.http.params.SetLiveLinkPKParam;
import com.veldato.maiduidui.http.params.SetLiveManagerParam;
import com.veldato.maiduidui.http.params.SettingBatchParam;
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.http.params.ShareMemberListParam;
import com.veldato.maiduidui.http.params.ShareToChatParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.http.params.SingleRecommendSubParam;
import com.veldato.maiduidui.http.params.SpecialEffectParam;
import com.veldato.maiduidui.http.params.SpecialThemeParam;
import com.veldato.maiduidui.http.params.StaggeredParam;
import com.veldato.maiduidui.http.params.SubjectCategoryModelParam;
import com.veldato.maiduidui.http.params.SubjectInfoParam;
import com.veldato.maiduidui.http.params.SubjectListParam;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.libs.repository.remote.param.SwitchChildModelParam;
import com.veldato.maiduidui.http.params.SynYouzanLoginInfoParam;
import com.veldato.maiduidui.http.params.TabInfoParam;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.http.params.TaskActionParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
import com.veldato.maiduidui.http.params.TaskCenterIncentiveVodInfoParam;
import com.veldato.maiduidui.http.params.TaskCenterMissionProgressParam;
import com.veldato.maiduidui.http.params.TaskCenterParam;
import com.veldato.maiduidui.http.params.TaskGroupParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.http.params.ThirdPartAdParam;
import com.veldato.maiduidui.http.params.ThirdTempMemberRegParam;
import com.veldato.maiduidui.http.params.TopTabDataBean;
import com.veldato.maiduidui.http.params.TopTabGetParam;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.http.params.TopicAccusationParam;
import com.veldato.maiduidui.http.params.TopicPostListParam;
import com.veldato.maiduidui.http.params.UninterestedParam;
import com.veldato.maiduidui.http.params.UpdateAddressParam;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.http.params.UpdateFavorParam;
import com.veldato.maiduidui.http.params.UpdateInterestTagParam;
import com.veldato.maiduidui.http.params.UpdateLogStatusParam;
import com.veldato.maiduidui.http.params.UpdateMemberInfoParam;
import com.veldato.maiduidui.http.params.UpdateNickNameParam;
import com.veldato.maiduidui.http.params.UpdateOnlineStatusParam;
import com.veldato.maiduidui.http.params.UpdatePostParam;
import com.veldato.maiduidui.http.params.UpdatePostRangeParam;
import com.veldato.maiduidui.http.params.UploadErrorRecordParam;
import com.veldato.maiduidui.http.params.UploadPushRegIdParam;
import com.veldato.maiduidui.http.params.UseEffectParam;
import com.veldato.maiduidui.http.params.UserInfoReportParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.http.params.UuidRowsParam;
import com.veldato.maiduidui.http.params.VideoThirdPartAdParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.http.params.VodClassifyWordSearchParam;
import com.veldato.maiduidui.http.params.VodLiveListParam;
import com.veldato.maiduidui.http.params.VodParam;
import com.veldato.maiduidui.http.params.VodPlayNumParam;
import com.veldato.maiduidui.http.params.VodPostListParam;
import com.veldato.maiduidui.http.params.VodReviewsTabParam;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.http.params.VoteParam;
import com.veldato.maiduidui.http.params.VoteScrollContentParam;
import com.veldato.maiduidui.http.params.WeChatAppEntrustStatusParam;
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.LinkMicInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.remote.param.ActivateRecallStatusParam;
import com.veldato.maiduidui.libs.repository.remote.param.AddPostComponentAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.CommitPostComponentOptionsParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam;
import com.veldato.maiduidui.libs.repository.remote.param.PostInteractiveContentParam;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.PlayerPluginInteractiveModel;
import com.veldato.maiduidui.libs.repository.model.PlayerPluginVotingModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel;
import com.veldato.maiduidui.libs.repository.model.SearchPageRankModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel;
import com.veldato.maiduidui.libs.repository.remote.param.HotKeywordParam;
import com.veldato.maiduidui.libs.repository.remote.param.HotRankingParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchKeyWordRelationParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.CheckRegionResultModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.model.DramaInfo;
import com.veldato.maiduidui.model.FansReadAllModel;
import com.veldato.maiduidui.model.GetPeopleActivityListResultModel;
import com.veldato.maiduidui.model.GetPeoplePlusVListResultModel;
import com.veldato.maiduidui.model.GetVodUploadSignModel;
import com.veldato.maiduidui.model.GoldenPhrasesThemeInfoModel;
import com.veldato.maiduidui.model.InterestTagModel;
import com.veldato.maiduidui.model.OrderModel;
import com.veldato.maiduidui.model.PointsRecord;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.model.PostVideoInfoModel;
import com.veldato.maiduidui.model.QueryVoicePermissionModel;
import com.veldato.maiduidui.model.RecentlyUseTopicModel;
import com.veldato.maiduidui.model.RecommendationSwitchModel;
import com.veldato.maiduidui.model.RequestInfoModel;
import com.veldato.maiduidui.model.SubscribeModuleModel;
import com.veldato.maiduidui.model.TagAndAddressInfoModel;
import com.veldato.maiduidui.model.UpdateInfoModel;
import com.veldato.maiduidui.model.UploadPushRegIdModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.model.VideoCommentModel;
import com.veldato.maiduidui.model.WaterFallVodRankModel;
import com.veldato.maiduidui.model.WaterFallVodThemeModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import retrofit2.Call;
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;
import app.network2.ApiResult;

/**
 * Retrofit implements this interface at runtime through a dynamic proxy, so no method has a body,
 * and each method's annotations are parsed and checked when it is first invoked. Paths without a
 * leading slash are resolved against the base URL's own path, so that base URL must end in a
 * slash. LiveData return types only work if a LiveData call adapter is registered on the Retrofit
 * builder; Call return types use Retrofit's built-in adapter. Any type variable or wildcard in a
 * parameter or return type makes Retrofit reject the method, so every generic argument here names
 * a concrete class.
 */
public interface ApiService {

    /**
     * 获取屏幕内弹幕
     */
    @POST("api/barrage/vodBarrage396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> listDanmuInScreen(@Body RequestParam<GetDanmuInScreenParam> param);

    /**
     * 获取小直播间列表
     */
    @POST("userLiveApi/liveAnchor/getCurrentListOnTab")
    LiveData<ApiResult<ResponseModel<CurrentLiveListOnTabResultModel>>> getCurrentLiveListOnTab(@Body RequestParam<CurrentLiveListOnTabParam> request);

    /**
     * Same route as getCurrentLiveListOnTab above, returned as an Call of the bare
     * ResponseModel instead of a LiveData of ApiResult. The two declarations must keep the same
     * path and param type, or the sync and async callers will start hitting different endpoints.
     * Because there is no ApiResult wrapper, handling a failure is up to whoever runs the Call.
     */
    @POST("userLiveApi/liveAnchor/getCurrentListOnTab")
    Call<ResponseModel<CurrentLiveListOnTabResultModel>> getCurrentLiveListOnTabAsync(@Body RequestParam<CurrentLiveListOnTabParam> request);

    //主播所获贵族权益
    @POST("userLiveApi/live/liveBasicInfo")
    LiveData<ApiResult<ResponseModel<NobleRightBasicInfo>>> getNobleRightBasicInfo(@Body RequestParam<NobleBasicInfoParam> param);

    //获取我的贵族等级信息
    @POST("userLiveApi/noble/myNobleRankInfo")
    LiveData<ApiResult<ResponseModel<NobleRankModel>>> getNobleRankInfoSelf(@Body RequestParam<NoneParam> param);

    /**
     * 标记活动消息已读
     */
    @POST("api/activityMsg/read")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markActivityMsgRead(@Body RequestParam<ActivityMsgReadParam> param);

    /**
     * 获取云信token.
     */
    @POST("liveapi/imUser/userSign.action")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> getCloudUserSign(@Body RequestParam<NoneParam> param);

    /**
     * 进入直播间
     */
    @POST("userLiveApi/live/enterLive")
    LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> enterLiveRoom(@Body RequestParam<ClientEnterLiveParam> param);

    /**
     * Takes a NoneParam, the same body type used by the other calls here that pass no chosen
     * fields, so no method argument picks which member's mission data comes back. It sits under
     * the missionApi prefix next to getMissionCenter, getMissionGroupInfo and getMissionProgress.
     * Those three return TaskCenterModel or TaskItemModel, while this one returns
     * MemberMissionInfo, so code that renders one cannot be reused for the other without mapping.
     * A failed request surfaces through the ApiResult wrapper rather than as a thrown exception,
     * because the LiveData adapter delivers the outcome to observers.
     */
    @POST("missionApi/member/getMemberMissionInfo")
    LiveData<ApiResult<ResponseModel<MemberMissionInfo>>> getMemberMissionInfo(@Body RequestParam<NoneParam> param);

    /**
     * 获取推荐数据
     */
    @POST("api/recommend/recommend.action")
    LiveData<ApiResult<ResponseModel<RecommendDataModel>>> listRecommendData(@Body RequestParam<RecommendDataParam> param);

    /**
     * 取消连麦邀请
     */
    @POST("userLiveApi/link/cancel")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> cancelLinkMicInvite(@Body RequestParam<CancelLinkMicInviteParam> param);

    /**
     * Part of the missionApi/points family, together with getMemberPoints, listCommodities,
     * getCommodityDetail, exchangePoints, listCommodityFlow and listPointsFlow. Only this member
     * of the family returns ReceivingInfo. Like getMemberPoints it sends a NoneParam, so the
     * caller supplies nothing to narrow the lookup. It is a separate route from addAddress, which
     * posts to api/post/component/addAddress.action, and from updateAddress, which posts to
     * api/member/updateAddress.action. Reading this value therefore does not reflect an address
     * change made through either of those until this call is made again.
     */
    @POST("missionApi/points/getMemberReceivingInfo")
    LiveData<ApiResult<ResponseModel<ReceivingInfo>>> getMemberReceivingInfo(@Body RequestParam<NoneParam> param);

    /**
     * 获取我的页各模块配置信息
     */
    @POST("api/app/getConfigList396.action")
    LiveData<ApiResult<ResponseModel<MinePageConfigModel>>> getMinePageConfig(@Body RequestParam<NoneParam> param);

    /**
     * Returns a list of PopupInfo rather than a single object, so one response may hold zero, one
     * or several entries, and the caller has to handle each case. The route keeps the .action
     * suffix used by the older api paths in this interface, and GetNotificationsParam is used by
     * no other method here. A change to that param class affects only this call. The payload sits
     * inside ResponseModel, then ApiResult, then LiveData, so an observer has to unwrap three
     * layers before reaching the list.
     */
    @POST("api/notification/getNotifications.action")
    LiveData<ApiResult<ResponseModel<List<PopupInfo>>>> listNotifications(@Body RequestParam<GetNotificationsParam> param);

    //勋章详情数据
    @POST("missionApi/medal/medalDetail")
    LiveData<ApiResult<ResponseModel<MedalDetailDataModel>>> getMedalDetail(@Body RequestParam<GetMedalDetailParam> param);


    /**
     * 获取投票滚动内容
     */
    @POST("api/tab/listScrollContent.action")
    LiveData<ApiResult<ResponseModel<List<VoteScrollContentModel>>>> listVoteScrollContentData(@Body RequestParam<VoteScrollContentParam> param);

    /**
     * Async twin of listVoteScrollContentData, on the same api/tab/listScrollContent.action route
     * with the same VoteScrollContentParam. Only the return style differs: a bare ResponseModel
     * inside Call instead of LiveData of ApiResult. Keep the two paths identical.
     */
    @POST("api/tab/listScrollContent.action")
    Call<ResponseModel<List<VoteScrollContentModel>>> listVoteScrollContentDataAsync(@Body RequestParam<VoteScrollContentParam> param);

    /**
     * 获取文章帖子列表
     */
    @POST("api/article/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listPosts(@Body RequestParam<GetPostListParam> param);

    /**
     * 修改粉丝团名称接口
     */
    @POST("userLiveApi/fan/fanClub/updateName")
    LiveData<ApiResult<ResponseModel<UpdateFansGroupNameResultModel>>> updateFansGroupName(@Body RequestParam<UpdateFansGroupNameParam> param);


    /**
     * 加入粉丝团接口
     */
    @POST("userLiveApi/fan/fanClub/joinFanClub")
    LiveData<ApiResult<ResponseModel<JoinFanClubResultModel>>> joinFanClub(@Body RequestParam<JoinFanClubParam> param);

    /**
     * 更改主播直播状态
     */
    @POST("userLiveApi/anchorManage/updateOnlineStatus")
    LiveData<ApiResult<ResponseModel<NoneModel>>> updateAnchorOnlineStatus(@Body RequestParam<UpdateOnlineStatusParam> param);

    /**
     * 主播推荐
     */
    @POST("userLiveApi/liveEntrance/recommendAnchor")
    LiveData<ApiResult<ResponseModel<RecommendAnchorWrapperModel>>> recommendAnchors(@Body RequestParam<NoneParam> param);

    /**
     * 获取完整的标签列表
     */
    @POST("api/member/getAllInterestTags.action")
    LiveData<ApiResult<ResponseModel<InterestTagModel>>> getAllInterestTags(@Body RequestParam<NoneParam> param);


    /**
     * 获取服务器时间
     */
    @POST("userLiveApi/live/getTime")
    LiveData<ApiResult<ResponseModel<ServiceTimeModel>>> getServerTime(@Body RequestParam<NoneParam> param);

    /**
     * 获取弹幕列表(数据库)
     */
    @POST("api/postBarrage/listBarrageDb.action")
    LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> listDanmuFromDb(@Body RequestParam<PostCommentBarrageParam> param);

    /**
     * 获取会员的所有作品集合
     */
    @POST("api/member/listWorks.action")
    LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> listMemberWorks(@Body RequestParam<MemberPostParam> param);

    /**
     * 直播黑名单列表
     */
    @POST("userLiveApi/anchorManage/blockList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listLiveBlockedAudience(@Body RequestParam<GetLiveAnchorBlockListParam> param);


    /**
     * 获取点赞状态
     */
    @POST("api/vod/checkLike.action")
    LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> checkVodLike(@Body RequestParam<LikeVodParam> param);


    /**
     * 帖子置顶/取消置顶接口
     */

    @POST("api/post/setTop.action")
    LiveData<ApiResult<ResponseModel<PostSetModel>>> setPostTop(@Body RequestParam<PostSetParam> param);

    /**
     * 获取广告位三方广告
     */
    @POST("adApi/advert/thirdpart/vodAdvertList")
    LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> getVodThirdPartAdList(@Body RequestParam<VideoThirdPartAdParam> param);


    /**
     * 点赞
     */
    @POST("api/vod/likeVod.action")
    LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> likeVod(@Body RequestParam<LikeVodParam> param);


    /**
     * 禁言or取消禁言
     */
    @POST("api/chat/blockMember.action")
    LiveData<ApiResult<ResponseModel<ChatBlockMemberModel>>> blockChatMember(@Body RequestParam<ChatBlockMemberParam> param);

  /**
     * 查看是否收藏该视频
     */
    @POST("api/vod/checkCollection.action")
    LiveData<ApiResult<ResponseModel<CheckVodCollectionModel>>> checkVodCollection(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 获取短剧信息
     */
    @POST("api/drama/getInfo.action")
    LiveData<ApiResult<ResponseModel<DramaInfo>>> getDramaInfo(@Body RequestParam<GetDramaInfoParam> param);

    /**
     * 标记所有评论消息为已读
     */
    @POST("api/comment/message/readAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllCommentsRead(@Body RequestParam<NoneParam> param);


    /**
     * 获取广告请求所需信息
     */
    @POST("adApi/app/requestInfo")
    LiveData<ApiResult<ResponseModel<RequestInfoModel>>> getAdRequestInfo(@Body RequestParam<NoneParam> param);

    /**
     * 获取标签地理信息
     */
    @POST("api/member/getTagAndAddressInfo.action")
    LiveData<ApiResult<ResponseModel<TagAndAddressInfoModel>>> getTagAndAddressInfo(@Body RequestParam<NoneParam> param);

    /**
     * 获取激励视频任务信息
     */
    @POST("missionApi/mission/incentiveVod/info")
    LiveData<ApiResult<ResponseModel<TaskItemModel>>> getIncentiveVodTaskInfo(@Body RequestParam<TaskCenterIncentiveVodInfoParam> param);

    /**
     * 获取用户特效信息
     */
    @POST("userLiveApi/effect/memberEffect")
    LiveData<ApiResult<ResponseModel<ChatEffectCtModel>>> getMemberEffect(@Body RequestParam<NoneParam> param);

    /**
     * 获取影视票商品
     */
    @POST("payBizApi/goods/getPayTicketGoods")
    LiveData<ApiResult<ResponseModel<GetPayTicketGoodModel>>> getPayTicketGoods(@Body RequestParam<PayTicketParam> param);

    /**
     * 检查观众权限
     */
    @POST("userLiveApi/audienceManage/checkAudiencePermission")
    LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> checkAudiencePermission(@Body RequestParam<CheckLiveUserPermissionParam> param);

    /**
     * 获取置顶帖子列表
     */
    @POST("api/vod/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * 关闭微信自动续费
     */
    @POST("payApi/wechatpay/subscribe/close")
    LiveData<ApiResult<ResponseModel<NoneModel>>> closeWechatSubscribe(@Body RequestParam<NoneParam> param);


    /**
     * Returns a list of LiveAudience. The same element type comes back from
     * listLiveBlockedAudience, listPassagerFans, listManagerFans, listRoundStars,
     * listChatMemberAnchors and listOnlineNobles, so one adapter for that type can render the
     * result of any of these. The param type GetPKMemberListParam belongs to this route alone. The
     * route sits under userLiveApi/liveAnchor, while the other PK calls (invitePk, receivePk,
     * acceptPk, rejectPk, cancelPk, getPkInfo) sit under userLiveApi/livepk. A path edit in one
     * group therefore does not carry over to the other.
     */
    @POST("userLiveApi/liveAnchor/pkMemberList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listPkMembers(@Body RequestParam<GetPKMemberListParam> param);

    /**
     * 获取会员关注的话题列表
     */
    @POST("api/member/follow/topic.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listFollowedTopics(@Body RequestParam<MemberPostParam> param);

    /**
     * 检查实名状态
     */
    @POST("userLiveApi/memberRealnameCertify/checkCertifyStatus")
    LiveData<ApiResult<ResponseModel<CheckCertifyStatusResult>>> checkCertifyStatus(@Body RequestParam<NoneParam> param);

    /**
     * Posts to api/member/followList.action, the same route that listFollowingMembers uses further
     * down. This method sends a ShareMemberListParam, while that one sends a
     * FollowMemberListParam, and both return a list of MemberInfoModel. Because both hit one
     * server route, what the server returns depends on the fields each param class serializes, not
     * on which method is called. Editing the path on one declaration does not move the other, so
     * both must be changed together if the route moves.
     */
    @POST("api/member/followList.action")
    LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> listFollowedMembers(@Body RequestParam<ShareMemberListParam> param);

    /**
     * 获取弹幕列表
     */
    @POST("api/barrage/listBarrage.action")
    LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> listBarrage(@Body RequestParam<DanmuListParam> param);

    /**
     * 接受pk
     */
     @POST("userLiveApi/livepk/accept")
    LiveData<ApiResult<ResponseModel<PKInfo>>> acceptPk(@Body RequestParam<AcceptPKParam> param);


    /**
     * 更多综艺专题子项列表
     */
    @POST("api/theme/getMoreVarietyItems.action")
    LiveData<ApiResult<ResponseModel<List<SpecialThemeItemModel>>>> listMoreVarietyThemeItems(@Body RequestParam<SpecialThemeParam> param);


    /**
     * 获取评论回复列表（排序与筛选）
     */
    @POST("api/postComment/replyListOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> listCommentRepliesFiltered(@Body RequestParam<CommentReplyListFilterParam> param);


    /**
     * Each like target has its own route and param type in this interface: articles here, posts in
     * likePost, vods in likeVod, post comments in likeComment, vod comments in likeCommentTemp,
     * and danmu in likeDanmu. The generic body type is part of each signature, so passing a
     * LikeArticleParam to any other like method fails to compile instead of reaching the wrong
     * route. The result is a LikeArticleModel, which is not shared with the other like calls.
     * Callers therefore read this response with code of its own.
     */
    @POST("api/article/updateLike.action")
    LiveData<ApiResult<ResponseModel<LikeArticleModel>>> updateArticleLike(@Body RequestParam<LikeArticleParam> param);

    /**
     * The payload type is the nested SplashAdParameterModel inside AbTestConfigModel. Any change
     * to that nested class therefore affects this call as well as listAbTestPlans, which returns a
     * list of the outer type. This route is separate from getHomepageSplash and
     * listHomepageSplash. Those two post to api/advert/getHomepage.action and return a list of
     * SplashModel, so splash data from the two sources comes in different shapes.
     * GetSplashParameterParam is sent only by this method.
     */
    @POST("adApi/advert/thirdpart/getCoopenAdParam4403")
    LiveData<ApiResult<ResponseModel<AbTestConfigModel.SplashAdParameterModel>>> getSplashAdParameter(@Body RequestParam<GetSplashParameterParam> param);

    /**
     * 用户关注
     */
    @POST("api/member/followMember.action")
    LiveData<ApiResult<ResponseModel<FollowStatusModel>>> followMember(@Body RequestParam<FollowMemberParam> param);

    /**
     * Reads history from the liveapi/imChat route and returns MessageHistoryModel items. Private
     * chat history instead comes from api/chat/msgList.action through listChatMessages or
     * listChatMsgs, which return ChatMsgBean. The two histories use different prefixes, param
     * classes and models, so one cannot stand in for the other. MessageHistoryParam is used only
     * here. The result is a list, so an empty history arrives as a list with no entries rather
     * than as a separate status.
     */
    @POST("liveapi/imChat/messageHistory.action")
    LiveData<ApiResult<ResponseModel<List<MessageHistoryModel>>>> listMessageHistory(@Body RequestParam<MessageHistoryParam> param);

    /**
     *  获取贵族发言资格 （使用大喇叭）
     */
    @POST("userLiveApi/noble/speak/balance")
    LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> getNobleSpeakBalance(@Body RequestParam<NoneParam> param);

    /**
     * 获取视频列表(外部链接)
     */
    @POST("api/vod/findSactionUrls.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodEpisodes(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * 标记所有投票消息为已读
     */
    @POST("api/postVoteMsg/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllVoteMsg(@Body RequestParam<NoneParam> param);

    /**
     * 每日签到
     */
    @POST("missionApi/signIn/sign")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> claimDailySignIn(@Body RequestParam<NoneParam> param);

    /**
     * 举报帖子
     */
    @POST("api/post/accusation.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportPost(@Body RequestParam<PostAccusationParam> param);

    /**
     * 专题详情
     */
    @POST("api/theme/getInfo.action")
    LiveData<ApiResult<ResponseModel<SpecialThemeModel>>> getSpecialThemeInfo(@Body RequestParam<SpecialThemeParam> param);

    /**
     * 会员信息
     */
    @POST("api/member/profile.action")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getMemberProfile(@Body RequestParam<MemberProfileParam> param);

    /**
     * 获取瀑布流对应的所有source
     */
    @POST("api/module/waterfall/getSourceByWaterfallTabUuid.action")
    LiveData<ApiResult<ResponseModel<List<StaggeredModel>>>> listWaterfallSources(@Body RequestParam<StaggeredParam> param);

    /**
     * Takes a NoneParam, so no method argument supplies the installed app version or channel.
     * Whatever the server matches against has to come from the rest of the request, not from this
     * call's arguments. The route has no .action suffix, unlike most api paths in this interface,
     * and that difference must be kept exactly, because the path string is sent as written. The
     * result is an UpdateApkModel, which no other method here returns.
     */
    @POST("api/forceUpdateInfo/matchingRule")
    LiveData<ApiResult<ResponseModel<UpdateApkModel>>> matchUpdateRule(@Body RequestParam<NoneParam> param);
    /**
     * 获取粉丝列表
     */
    @POST("api/member/fansList.action")
    LiveData<ApiResult<ResponseModel<List<FansListModel>>>> listFans(@Body RequestParam<FansListParam> param);

    /**
     * 直播历史pk记录
     */
    @POST("userLiveApi/livepk/pkhistory")
    LiveData<ApiResult<ResponseModel<List<LivePKHistoryModel>>>> listPkHistory(@Body RequestParam<LivePKHistoryParam> param);

    /**
     * 获取发言权限
     */
    @POST("api/member/privilege.action")
    LiveData<ApiResult<ResponseModel<QueryVoicePermissionModel>>> getPrivilegeInfo(@Body RequestParam<EmptyParam> param);

    /**
     *  设置用户背景图片
     */
    @POST("api/member/setBackground")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setMemberBackground(@Body RequestParam<MemberBackgroundParam> param);


    /**
     * 過客粉丝
     */
    @POST("userLiveApi/hostCenter/passagerFansList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listPassagerFans(@Body RequestParam<GetPassagerFansListParam> param);

    /**
     * 视频搜索
     */
    @POST("api/module/search.action")
    LiveData<ApiResult<ResponseModel<List<VideoSearchModel>>>> searchVideos(@Body RequestParam<SearchVideoParam> param);

    /**
     * 保存个性化推荐开关
     */
    @POST("api/personalized/recommendation/switch/save")
    LiveData<ApiResult<ResponseModel<NoneModel>>> saveRecommendationSwitch(@Body RequestParam<SaveRecommendationSwitchParam> param);

    /**
     * 获取视频TAB模块列表
     */
    @POST("api/module/listTabModules.action")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listTabModules(@Body RequestParam<TabListModulesParam> param);

    /**
     * 我的帖子
     */
    @POST("api/post/myPostInfos.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMyPosts(@Body RequestParam<MyCommentListParam> param);

    /**
     * 我的钱包
     */
    @POST("userLiveApi/myPurse/info")
    LiveData<ApiResult<ResponseModel<MyWalletModel>>> getMyWallet(@Body RequestParam<MyWalletParam> param);

    /**
     * 获取瀑布流中所有source
     */
    @POST("api/module/waterfall/getSourceByWaterfall5.0.action")
    LiveData<ApiResult<ResponseModel<List<WaterfallStreamItemModel>>>> listWaterfallStreamItems(@Body RequestParam<GetSourceByWaterfallParam> param);

    /**
     * 保存个人tab顶部设置
     */
    @POST("api/memberTabTopSetting/save")
    LiveData<ApiResult<ResponseModel<String>>> saveTopTabSetting(@Body RequestParam<TopTabSaveParam> param);

    /**
     * 开屏广告
     */
    @POST("api/advert/getHomepage.action")
    Call<ResponseModel<List<SplashModel>>> getHomepageSplash(@Body RequestParam<NoneParam> param);

    /**
     * 获取配置信息
     */
    @POST("api/config/getInfo.action")
    LiveData<ApiResult<ResponseModel<List<ConfigEntryInfo>>>> listConfigEntries(@Body RequestParam<ConfigInfoParam> param);

    /**
     * 主播禁言操作
     */
    @POST("userLiveApi/anchorManage/setForbid")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setLiveForbid(@Body RequestParam<SetLiveForbidParam> param);

    /**
     * 更改日志状态
     */
    @POST("userLiveApi/log/updateLogStatus")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> updateLogStatus(@Body RequestParam<UpdateLogStatusParam> param);

    /**
     * 查询微信支付状态
     */
    @POST("payApi/wechatpay/checkOrderStatus.action")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkWechatOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * 查询影视票可看影视及剧集
     */
    @POST("payBizApi/member/ticketVodAndSactionList.action")
    LiveData<ApiResult<ResponseModel<List<TicketVodSactionListModel>>>> listTicketVodSactions(@Body RequestParam<NoneParam> param);

    /**
     * 获取更多剧集
     */
    @POST("api/service/information/listMoreDrama.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listMoreDramaVideos(@Body RequestParam<PeopleMoreVideoParam> param);

    /**
     * 获取第一方广告位列表
     */
    @POST("adApi/advert/firstpart/advertList")
    LiveData<ApiResult<ResponseModel<List<AdvertModel>>>> listFirstPartAds(@Body RequestParam<GetFirstPartAdListParam> param);

    /**
     * 会员喜欢的帖子列表
     */
    @POST("api/member/like/post.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listLikedPosts(@Body RequestParam<MemberPostParam> param);

    /**
     * 搜索结果
     */
    @POST("searchApi/search/getSearchResult4820.action")
    LiveData<ApiResult<ResponseModel<SearchResultModel>>> searchResult(@Body RequestParam<SearchParam> param);

    /**
     * 获取帖子热评
     */
    @POST("api/postComment/hotReplyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> listHotReplies(@Body RequestParam<GetPostCommentParam> param);

    /**
     * 踢出直播用户
     */
    @POST("userLiveApi/anchorManage/setKick")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> kickLiveUser(@Body RequestParam<SetLiveKickParam> param);

    /**
     * 支付成功跳转配置
     */
    @POST("payBizApi/cashRegister/redirectConfig")
    LiveData<ApiResult<ResponseModel<PaySuccessRedirectConfigModel>>> getPaySuccessRedirectConfig(@Body RequestParam<NoneParam> param);

    /**
     * 获取媒体号置顶帖子列表
     */
    @POST("api/service/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServiceTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * 切换青少年模式(密码)
     */
    @POST("api/youthModel/setModel")
    LiveData<ApiResult<ResponseModel<NoneModel>>> switchChildMode(@Body RequestParam<SwitchChildModelParam> param);

    /**
     * 获取实名认证所需链接地址
     */
    @POST("userLiveApi/memberRealnameCertify/getCertifyUrl")
    LiveData<ApiResult<ResponseModel<GetCertityUrlResult>>> getCertifyUrl(@Body RequestParam<GetCertityUrlParam> param);

    /**
     * 是否为主播
     */
    @POST("userLiveApi/liveAnchor/checkMemberIsAnchor")
    LiveData<ApiResult<ResponseModel<CheckIsAnchorModel>>> checkIsAnchor(@Body RequestParam<NoneParam> param);

    /**
     * 关注话题
     */
    @POST("api/topic/follow/followTopic.action")
    LiveData<ApiResult<ResponseModel<FollowTopicModel>>> followTopic(@Body RequestParam<UuidParam> param);

    /**
     * 获取角色信息
     */
    @POST("api/memberRole/info")
    LiveData<ApiResult<ResponseModel<RoleResultModel>>> getMemberRoleInfo(@Body RequestParam<NoneParam> param);

    /**
     * 播放历史（添加）
     */
    @POST("api/watchHistory/add.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> addWatchHistory(@Body RequestParam<AddPlayHistoryParam> param);

    /**
     * 设置评论消息为已读
     */
    @POST("api/comment/message/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markCommentMessageRead(@Body RequestParam<MessageStateParam> param);

    /**
     * 获取任务组信息
     */
    @POST("missionApi/mission/groupInfo")
    LiveData<ApiResult<ResponseModel<TaskCenterModel>>> getMissionGroupInfo(@Body RequestParam<TaskGroupParam> param);

    /**
     * 清空聊天记录（包括会话和消息）
     */
    @POST("api/chat/clearAllMsg.action")
    LiveData<ApiResult<ResponseModel<ChatClearAllMsgModel>>> clearAllChatMsg(@Body RequestParam<ChatClearAllMsgParam> param);

    /**
     * 同步有赞登录信息
     */
    @POST("api/youzan/synLoginInfo")
    LiveData<ApiResult<ResponseModel<NoneModel>>> synYouzanLogin(@Body RequestParam<SynYouzanLoginInfoParam> param);

    /**
     * Returns NobleRankProgressModel. getNobleRankInfoSelf (myNobleRankInfo, NoneParam) and
     * getNobleRankInfo (nobleRankInfo, NobleRankInfoParam) both return NobleRankModel instead, so
     * progress data and rank data arrive as different types even though all three sit under
     * userLiveApi/noble. Like getNobleRankInfoSelf this call sends a NoneParam, so it cannot be
     * pointed at another member's progress. getNobleRankInfo is the one that takes a param.
     */
    @POST("userLiveApi/noble/nobleProgress")
    LiveData<ApiResult<ResponseModel<NobleRankProgressModel>>> getNobleProgress(@Body RequestParam<NoneParam> param);

    /**
     * 获取系统tab列表
     */
    @POST("api/tab/listSysTab.action")
    LiveData<ApiResult<ResponseModel<ListSysTabModel>>> listSysTabs(@Body RequestParam<ListSysTabParam> param);

    /**
     * 收银台Tab配置
     */
    @POST("payBizApi/cashRegister/tabConfig")
    LiveData<ApiResult<ResponseModel<VipTabConfigModel>>> getVipTabConfig(@Body RequestParam<NoneParam> param);

    /**
     * 获取会员关注媒体号列表
     */
    @POST("api/member/follow/service.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listFollowedServices(@Body RequestParam<MemberPostParam> param);

    /**
     * 获取评论回复列表
     */
    @POST("api/postComment/replyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> listCommentReplies(@Body RequestParam<GetPostCommentParam> param);

    /**
     * 获取观众贡献排行榜
     */
    @POST("liveapi/live/getUserContribution.action")
    LiveData<ApiResult<ResponseModel<ContributionUserModel>>> getUserContribution(@Body RequestParam<GetUserContributionParam> param);

    /**
     * 发送大喇叭（使用贵族发言资格）
     */
    @POST("userLiveApi/noble/speak/shout")
    LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> shoutNobleSpeak(@Body RequestParam<SendNobleSpeakShoutParam> param);

    /**
     * 更新贵族设置
     */
    @POST("userLiveApi/member/updateNobleSetting")
    LiveData<ApiResult<ResponseModel<SettingModel>>> updateNobleSetting(@Body RequestParam<SettingParam> pream);

    /**
     * Posts to api/vod/listVodSactions.action. listVodSactionPages uses the same route but sends a
     * GetVodEpisodePageListParam, and both return a list of VideoEpisode. The
     * GetVodEpisodeListParam sent here also drives listVodEpisodes, which posts to
     * api/vod/findSactionUrls.action. One param class therefore feeds two different routes, and
     * adding a field to it changes the body of both requests.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodSactions(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * 获取模块头条
     */
    @POST("api/module/headline/getByModuleUuid.action")
    LiveData<ApiResult<ResponseModel<List<HeadLineModel>>>> listHeadlines(@Body RequestParam<ModuleParam> param);

    /**
     * 主播排行榜
     */
    @POST("userLiveApi/rank/anchorTopList")
    LiveData<ApiResult<ResponseModel<List<LiveRankInfo>>>> listLiveRankTop(@Body RequestParam<GetAnchorTopListParam> param);

    /**
     * 获取热门直播模块
     */
    @POST("api/module/getHotLive.action")
    LiveData<ApiResult<ResponseModel<List<HotLiveModel>>>> listHotLives(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * 更新地址（完善信息）
     */
    @POST("api/member/updateAddress.action")
    LiveData<ApiResult<ResponseModel>> updateAddress(@Body RequestParam<UpdateAddressParam> param);

    /**
     * 我的评论消息列表
     */
    @POST("api/comment/message/myCommentMessageList.action")
    LiveData<ApiResult<ResponseModel<List<ReplyMsgModel>>>> listMyCommentMessages(@Body RequestParam<GetMessageParam> param);

    /**
     * 直播间信息校验
     */
    @POST("userLiveApi/live/checkLiveInfo")
    LiveData<ApiResult<ResponseModel<CheckLiveInfoModel>>> checkLiveInfo(@Body RequestParam<CheckLiveInfoParam> param);

    /**
     * 简单观看模块列表
     */
    @POST("api/module/listSimpleWatchModules")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listSimpleWatchModules(@Body RequestParam<NoneParam> param);

    /**
     * 获取其他直播
     */
    @POST("api/moduleAnchorEntry/otherLives.action")
    Call<ResponseModel<List<GetOtherLiveModel>>> listOtherLives(@Body RequestParam<GetOtherLiveParam> param);

    /**
     * 获取人物服务推荐
     */
    @POST("api/service/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listRecommendServices(@Body RequestParam<RowParam> param);

    /**
     * 获取专题内容列表
     */
    @POST("api/subject/listContent.action")
    LiveData<ApiResult<ResponseModel<List<SubjectListModel>>>> listSubjectContent(@Body RequestParam<SubjectListParam> param);

    /**
     * 发帖
     */
    @POST("api/post/post.action")
    Call<ResponseModel<PostResultModel>> postPost(@Body RequestParam<SendPostParam> param);

    /**
     * 清除当前页引导信息
     */
    @POST("missionApi/platformLevel/clearMyPageGuide")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> clearPageGuide(@Body RequestParam<ClearMyPageGuideParam> param);

    /**
     * 删除帖子
     */
    @POST("api/post/delete.action")
    LiveData<ApiResult<ResponseModel<PostDeleteModel>>> deletePost(@Body RequestParam<PostParam> param);

    /**
     * 增加分享
     */
    @POST("api/vod/shareVod.action")
    LiveData<ApiResult<ResponseModel<ShareVodResultModel>>> shareVod(@Body RequestParam<ShareVodParam> param);

    /**
     * 获取更多综艺
     */
    @POST("api/service/information/listMoreVariety.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listMoreVarietyVideos(@Body RequestParam<PeopleMoreVideoParam> param);

    /**
     * 追剧榜列表
     */
    @POST("api/bingeWatchRank/list")
    LiveData<ApiResult<ResponseModel<VideoPlayLikeAdModel>>> getBingeWatchList(@Body RequestParam<GetVideoLikeAdParam> param);

    /**
     * 标记所有转发消息为已读
     */
    @POST("api/postForwardMsg/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markForwardMsgRead(@Body RequestParam<NoneParam> param);

    /**
     * 获取主播基础信息
     */
    @POST("userLiveApi/liveAnchor/getLiveAnchorBase")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getLiveAnchorBase(@Body RequestParam<MemberProfileParam> param);

    /**
     * 分享
     */
    @POST("api/article/share.action")
    LiveData<ApiResult<ResponseModel<ArticleShareModel>>> shareArticle(@Body RequestParam<ArticleParam> param);

    /**
     * 获取会员个人动态
     */
    @POST("api/member/listDynamicContent.action")
    LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> listDynamicContent(@Body RequestParam<MemberPostParam> param);

    /**
     * 评论点赞
     */
    @POST("api/postComment/like.action")
    LiveData<ApiResult<ResponseModel<LikeCommentModel>>> likeComment(@Body RequestParam<LikeCommentParam> param);

    /**
     * 获取媒体号公告列表
     */
    @POST("api/service/listNotice.action")
    LiveData<ApiResult<ResponseModel<List<ServiceListNoticeModel>>>> listServiceNotices(@Body RequestParam<ServiceRowParam> param);

    /**
     * 查询支付宝支付状态
     */
    @POST("payApi/alipay/checkOrderStatus.action")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkAlipayOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * 获取单个模块信息
     */
    @POST("api/module/info")
    LiveData<ApiResult<ResponseModel<ModuleCategoryModel>>> getModuleInfo(@Body RequestParam<FetchSingleModuleInfoParam> param);

    /**
     * 消息列表查询
     */
    @POST("api/subscribe/msglist.action")
    LiveData<ApiResult<ResponseModel<List<SubscribeMsgListModel>>>> listSubscribeMessages(@Body RequestParam<GetMessageParam> param);

    /**
     * 获取TAB列表
     */
    @POST("api/tab/listTab.action")
    LiveData<ApiResult<ResponseModel<List<ListTabResultModel>>>> listTabs(@Body RequestParam<ListTabParam> param);


    /**
     * The body is a RequestParam around a plain Map of String to Object instead of a dedicated
     * param class. Key names are not checked at compile time, and a misspelled key reaches the
     * server unchanged. Every value put in the map must be something the configured converter can
     * serialize. The result is a NoneModel, so on success the caller only learns that the report
     * went through. A failure arrives through the ApiResult wrapper rather than as an exception.
     */
    @POST("adApi/sensorsdata/ABTestTrigger")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportAbTestTrigger(@Body RequestParam<Map<String, Object>> param);

    /**
     * 获取加V列表
     */
    @POST("api/service/plusVList.action")
    LiveData<ApiResult<ResponseModel<GetPeoplePlusVListResultModel>>> getPlusVList(@Body RequestParam<GetPeoplePlusVListParam> param);

    /**
     * 删除话题历史
     */
    @POST("api/topic/history/removeHistoryTopic.action")
    LiveData<ApiResult<ResponseModel>> removeHistoryTopic(@Body RequestParam<DelHistoryTopicParam> param);


    /**
     * 获取模块下的媒体号分组
     */
    @POST("api/module/serviceTransverse/getListByModuleUuid.action")
    LiveData<ApiResult<ResponseModel<List<MdGroupModel>>>> listServiceTransverseGroups(@Body RequestParam<GetMoreTopicListParam> param);

    /**
     * One step of the PK exchange under userLiveApi/livepk, with invitePk, acceptPk, rejectPk and
     * cancelPk. Each step has its own param class, and the result types differ: ReceivePKResult
     * here, PKInfo from acceptPk, InvitePKResult, RejectPKResult and CancelPKResult from the
     * others. Nothing in this interface enforces an order between the steps. Any sequencing has to
     * be kept by the callers or checked by the server.
     */
    @POST("userLiveApi/livepk/received")
    LiveData<ApiResult<ResponseModel<ReceivePKResult>>> receivePk(@Body RequestParam<ReceivePKParam> param);

    /**
     * Searches classification words under api/vod/classify and returns a list of
     * VodClassifySearchItem. listVodClassifyTypes reads api/vod/classify/list.action with an
     * EpisodeSelectListParam and returns VodClassifyTypeItem. The two calls share a path prefix
     * but neither their params nor their models. VodClassifyWordSearchParam is sent only by this
     * method, so changes to it stay local to this call.
     */
    @POST("api/vod/classify/word/search.action")
    LiveData<ApiResult<ResponseModel<List<VodClassifySearchItem>>>> searchVodClassifyWords(@Body RequestParam<VodClassifyWordSearchParam> param);


    /**
     * 上传帖子视频成功后接口
     */
    @POST("mediaapi/file/postVideo.action")
    LiveData<ApiResult<ResponseModel<PostVideoInfoModel>>> postVideoInfo(@Body RequestParam<PostVideoInfoParam> param);

    /**
     * openinstall保存数据到服务器
     */
    @POST("api/openinstall/saveData.action")
    LiveData<ApiResult<ResponseModel<OpeninstallSaveDataResult>>> saveOpeninstallData(@Body RequestParam<OpeninstallSaveDataParam> param);

    /**
     * 获取运营商token
     */
    @POST("adApi/mobileBrand/getSsoToken")
    LiveData<ApiResult<ResponseModel<CmccSsoTokenModel>>> getCmccSsoToken(@Body RequestParam<GetCmccSsoTokenParam> param);

    /**
     * 微信支付（二维码）创建订单
     */
    @POST("payApi/wechatpay/createQrCodeOrder.action")
    LiveData<ApiResult<ResponseModel<WeChatQrCodeOrderModel>>> createWechatQrOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * 获取更多话题
     */
    @POST("api/module/listMoreTopic.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listMoreTopics(@Body RequestParam<ListMoreTopicParam> param);

    /**
     * 获取抖音用户信息
     */
    @POST("api/douyin/userinfo.action")
    LiveData<ApiResult<ResponseModel<GetDouYinUserInfoModel>>> getDouyinUserInfo(@Body RequestParam<GetDouYinUserInfoParam> param);

    /**
     * 获取影片贴片列表
     */
    @POST("api/vod/patch/getVodPatchList.action")
    LiveData<ApiResult<ResponseModel<List<VodPatchModel>>>> listVodPatches(@Body RequestParam<CommonParam> param);


    /**
     *  游客云信注册
     */
    @POST("userLiveApi/imUser/visitorregister")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> registerVisitorCloudAccount(@Body RequestParam<RegCloudAccountParam> param);

    /**
     * 获取我的关注联系人
     */
    @POST("api/chat/followSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> listFollowedChatSessions(@Body RequestParam<ChatSessionParam> param);


    /**
     * 取消主播的置顶消息
     */
    @POST("userLiveApi/notice/cancelTop")
    LiveData<ApiResult<ResponseModel<NoneModel>>> cancelNoticeTop(@Body RequestParam<LiveCancelNoticeParam> param);


    /**
     * Returns CancelPKResult, a type that no other PK step returns, and sends a CancelPKParam that
     * is used only here. Its declaration has no blank line before the next method, so take care
     * that an edit does not attach the next method's Javadoc to this one. For the other PK routes
     * it pairs with, see receivePk. A LiveData result only reaches observers while they are
     * registered, so a caller that needs the result must observe before the response arrives.
     */
    @POST("userLiveApi/livepk/cancel")
    LiveData<ApiResult<ResponseModel<CancelPKResult>>> cancelPk(@Body RequestParam<CancelPKParam> param);
    /**
     * 回复评论
     */
    @POST("api/postComment/replyComment.action")
    LiveData<ApiResult<ResponseModel<PostCommentModel>>> replyComment(@Body RequestParam<PostCommentParam> param);

    /**
     * 点赞评论
     */
    @POST("api/commentvod/likeComment.action")
    LiveData<ApiResult<ResponseModel<LikeCommentModelTemp>>> likeCommentTemp(@Body RequestParam<LikeCommentParamTemp> param);

    /**
     * 发送消息 sendMsg
     */
    @POST("api/chat/sendMsg.action")
    Call<ResponseModel<ChatMsgBean>> sendChatMsg(@Body RequestParam<SendChatMsgParam> param);


    /**
     * 获取文章帖子列表（排序与筛选）
     */
    @POST("api/article/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listArticlePostsOrdered(@Body RequestParam<ArticlePostListParam> param);

    /**
     * 获取会员简要信息
     */
    @POST("api/member/getSimpleInfo.action")
    LiveData<ApiResult<ResponseModel<GetLiveUserInfoModel>>> getLiveUserSimpleInfo(@Body RequestParam<GetLiveUserInfoParam> param);


    /**
     * Returns LinkMicMsgCt, the content model from the IM library. cancelLinkMicInvite,
     * getLinkMicInfo and getLinkMicInfoAsLinker return the same type, so one handler can process
     * the responses of all four. inviteLinkMic returns a LinkMicInfo instead, and rejectLinkMic
     * returns an EmptyModel. Each link-mic step under userLiveApi/link has its own param class, so
     * mixing them up fails to compile.
     */
    @POST("userLiveApi/link/accept")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> acceptLinkMic(@Body RequestParam<AcceptLinkMicInviteParam> param);


    /**
     * Returns an EmptyModel. On success the payload carries no link state, and the caller learns
     * the outcome only from the ResponseModel and ApiResult wrappers. acceptLinkMic, on the same
     * userLiveApi/link prefix, returns a LinkMicMsgCt, so code written against accept cannot read
     * fields from a reject response. RejectLinkMicInviteParam is used only by this method.
     */
    @POST("userLiveApi/link/reject")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> rejectLinkMic(@Body RequestParam<RejectLinkMicInviteParam> param);

    /**
     *  检查日志状态
     */
    @POST("userLiveApi/log/checkLogStatus")
    LiveData<ApiResult<ResponseModel<CheckLogStatusResult>>> checkLogStatus(@Body RequestParam<NoneParam> param);

    /**
     * Sends GetVodInfoParam, which getVodInfo, getVodInfoAsync, checkVodCollection, listVodStars,
     * listRelationVods and listRolesDanmu also use. A field added to that class therefore changes
     * the body of every one of those requests. This route returns a list of VodMdaModel from the
     * video player bean package. Its path sits under api/vod/share, next to shareVod, which posts
     * to api/vod/shareVod.action and returns a ShareVodResultModel.
     */
    @POST("api/vod/share/serviceList.action")
    LiveData<ApiResult<ResponseModel<List<VodMdaModel>>>> listVodShareServices(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 弹幕点赞
     */
    @POST("api/barrage/like.action")
    LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> likeDanmu(@Body RequestParam<LikeDanmuParam> param);

    /**
     * 标记点赞信息为已读
     */
    @POST("api/like/message/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markLikeMessageRead(@Body RequestParam<MessageStateParam> param);

    /**
     * 发送任务行为
     */
    @POST("api/task/sendAction.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> sendTaskAction(@Body RequestParam<TaskSendActionParam> param);

    /**
     * Posts under adApi/member/memberDevice with an ActivateRecallStatusParam and returns a
     * NoneModel. The caller therefore gets back only success or failure through the wrappers, with
     * no status value. The param class comes from the repository remote param package rather than
     * http.params, like the other repository-layer params here. Its import must stay on that
     * package for the build to resolve it.
     */
    @POST("adApi/member/memberDevice/activateRecallStatus")
    LiveData<ApiResult<ResponseModel<NoneModel>>> activateRecallStatus(@Body RequestParam<ActivateRecallStatusParam> param);

    /**
     * Posts to api/post/component/addAddress.action and returns a PostComponentAwardRecord. This
     * is not updateAddress, which posts to api/member/updateAddress.action and returns an untyped
     * ResponseModel. Despite the shared word in their names, the two methods hit different routes
     * with different param classes. The component calls that follow (commitOptions,
     * checkWhiteMember, getComponents) share the api/post/component prefix. All of them use param
     * and model classes from the repository package.
     */
    @POST("api/post/component/addAddress.action")
    LiveData<ApiResult<ResponseModel<PostComponentAwardRecord>>> addAddress(@Body RequestParam<AddPostComponentAddressParam> param);

    /**
     * Returns a full PostModel rather than a status object, as votePost does. The response gives
     * the whole post, not just the committed options. CommitPostComponentOptionsParam is sent only
     * by this method. Because the result is a PostModel, any field added to PostModel is also
     * parsed here, alongside the many list calls that return that type.
     */
    @POST("api/post/component/commitOptions.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> commitOptions(@Body RequestParam<CommitPostComponentOptionsParam> param);

    /**
     * Takes a NoneParam, so the check applies to whoever the request is made for, not to a member
     * named in an argument. It returns a PostComponentWhiteMemberModel. The route keeps the
     * .action suffix used by the other api/post/component calls. That suffix is part of the path
     * string sent to the server, so dropping it would point the call at a different route.
     */
    @POST("api/post/component/isWhiteMember.action")
    LiveData<ApiResult<ResponseModel<PostComponentWhiteMemberModel>>> checkWhiteMember(@Body RequestParam<NoneParam> param);

    /**
     * Returns a list of PostComponentModel for a GetPostComponentsParam. An empty result arrives
     * as a list with no entries, not as an error. The other component calls (addAddress,
     * commitOptions, checkWhiteMember) each use their own param class from the same repository
     * package. Changing GetPostComponentsParam therefore affects only this call.
     */
    @POST("api/post/component/getComponents.action")
    LiveData<ApiResult<ResponseModel<List<PostComponentModel>>>> getComponents(@Body RequestParam<GetPostComponentsParam> param);

    /**
     * The route has no .action suffix, unlike listContentFirstReplies and listSecondReplies on the
     * same api/reply prefix. It returns a list of PostInteractiveContentModel for a
     * PostInteractiveContentParam. Both classes come from the repository package and are used by
     * no other method here, so this call can be changed without touching the other reply routes.
     */
    @POST("api/reply/interactiveContent")
    LiveData<ApiResult<ResponseModel<List<PostInteractiveContentModel>>>> getInteractiveContents(@Body RequestParam<PostInteractiveContentParam> param);


    /**
     * 事件订阅相关
     */
    @POST("api/subscribe/subEvent")
    LiveData<ApiResult<ResponseModel<EventSubModel>>> subscribeEvent(@Body RequestParam<EventSubParam> param);
    /**
     * 获取搜索热词
     */
    @POST("api/vod/hotword/list.action")
    LiveData<ApiResult<ResponseModel<List<VodHotWordItem>>>> listHotWords(@Body RequestParam<NoneParam> param);

    /**
     * Uses the liveapi prefix, like getUserContribution, getAnchorSummary and listAnnouncements,
     * while most live calls here use userLiveApi. The prefix is part of the relative path, so the
     * two groups resolve to different paths under the same base URL. The call returns a
     * GetRoomInfoModel for a GetRoomInfoParam, and both classes are used only here.
     */
    @POST("liveapi/live/getRoomInfo.action")
    LiveData<ApiResult<ResponseModel<GetRoomInfoModel>>> getRoomInfo(@Body RequestParam<GetRoomInfoParam> param);
    /**
     * 获取帖子楼中楼
     */
    @POST("api/reply/listContentSecondReply.action")
    LiveData<ApiResult<ResponseModel<ContentSecondReplyModel>>> listSecondReplies(@Body RequestParam<ContentReplyParam> param);


    /**
     *  热度内容更多
     */
    @POST("api/module/listMoreHotContent.action")
    LiveData<ApiResult<ResponseModel<List<DynamicContentModel>>>> listMoreHotContent(@Body RequestParam<HotRankingParam> param);

    /**
     * 初始化推荐
     */
    @POST("api/recommend/init.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> initRecommend(@Body RequestParam<NoneParam> param);


    /**
     * 播放出错日志上传
     */
    @POST("api/vodPlay/uploadErrorRecord")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadErrorRecord(@Body RequestParam<UploadErrorRecordParam> param);

    /**
     *  收藏影视
     */
    @POST("api/member/collection/collectionVod.action")
    LiveData<ApiResult<ResponseModel<CollectionVodModel>>> collectVod(@Body RequestParam<CollectVodParam> param);


    /**
     * 获取自动续费签约信息
     */
    @POST("payBizApi/subscribe/info")
    LiveData<ApiResult<ResponseModel<GetPaySubscribeInfoModel>>> getPaySubscribeInfo(@Body RequestParam<NoneParam> param);

    /**
     * 设置帖子精华
     */
    @POST("api/post/setSelected.action")
    LiveData<ApiResult<ResponseModel<PostSetModel>>> setPostSelected(@Body RequestParam<PostSetParam> param);


    /**
     * 广告分组过滤
     */
    @POST("adApi/group/filterGroup")
    LiveData<ApiResult<ResponseModel<FilterGroupResultModel>>> filterGroup(@Body RequestParam<FilterGroupParam> param);

    /**
     * 获取前贴广告
     */
    @POST("api/advertVod/list")
    LiveData<ApiResult<ResponseModel<PreAdVodModel>>> listPreAdVods(@Body RequestParam<PreAdVodParam> param);

    /**
     * 获取ipsec配置列表
     */
    @POST("api/config/ipsecList")
    LiveData<ApiResult<ResponseModel<List<ConfigIpsecListModel>>>> listIpsecConfigs(@Body RequestParam<GetConfigIpsecParam> param);

    /**
     * 举报弹幕
     */
    @POST("api/barrage/accusation.action")
    LiveData<ApiResult<ResponseModel<ReportDanmuModel>>> reportDanmu(@Body RequestParam<ReportDanmuParam> param);

    /**
     * 获取付费相关说明信息
     */
    @POST("payBizApi/memberAgreement/getAll.action")
    LiveData<ApiResult<ResponseModel<List<PayHelpConfigModel>>>> listPayHelpConfigs(@Body RequestParam<NoneParam> param);

    /**
     * 标记所有粉丝已读
     */
    @POST("api/member/fansReadAll.action")
    LiveData<ApiResult<ResponseModel<List<FansReadAllModel>>>> markFansRead(@Body RequestParam<FansReadAllParam> param);

    /**
     * 标记所有点赞消息为已读
     */
    @POST("api/like/message/readAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markLikeMessagesAllRead(@Body RequestParam<NoneParam> param);

    /**
     * 获取人物服务内容入口
     */
    @POST("api/service/listServiceContentEntry.action")
    LiveData<ApiResult<ResponseModel<List<DynamicModel>>>> listServiceContentEntries(@Body RequestParam<GetPeopleHotListParam> param);


    /**
     * A multipart upload with no JSON body. The unnamed gif part must be built as a
     * MultipartBody.Part carrying its own headers, and the RequestBody is sent as a part named
     * file. Retrofit skips a null part, so the request still goes out when one part is absent.
     * Each Query argument is appended to the URL in declaration order: a null String query is left
     * out, and int or long ones are always sent. The Headers annotation adds a literal request
     * header named charset with the value utf-8.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadVideoGIF.action")
    LiveData<ApiResult<ResponseModel<UploadCutVideoGifResultModel>>> uploadVideoGif(
            @Part MultipartBody.Part gif,
            @Part("file") RequestBody file,
            @Query("type") String type,
            @Query("vodUuid") String vodUuid,
            @Query("sactionUuid") String sactionUuid,
            @Query("startTimes") int startTimes,
            @Query("endTimes") int endTimes,
            @Query("deviceType") int deviceType,
            @Query("deviceNum") String deviceNum,
            @Query("os") String os,
            @Query("version") String version,
            @Query("appToken") String appToken,
            @Query("time") long time,
            @Query("sign") String sign,
            @Query("fileMd5") String fileMd5);


    /**
     * 检测关注关系
     */
    @POST("api/member/checkFollow.action")
    LiveData<ApiResult<ResponseModel<CheckFollowModel>>> checkFollowStatus(@Body RequestParam<CheckFollowParam> param);

    /**
     * 直播间管理员列表
     */
    @POST("userLiveApi/hostCenter/managerFansList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listManagerFans(@Body RequestParam<GetManagerFansListParam> param);

    /**
     * 获取人物服务关注列表
     */
    @POST("api/service/getMemberFollowList.action")
    LiveData<ApiResult<ResponseModel<List<ServiceInfoModel>>>> listServiceFollowList(@Body RequestParam<FollowServiceListParam> param);

    /**
     * 获取关注推荐列表
     */
    @POST("api/recommend/followList.action")
    LiveData<ApiResult<ResponseModel<RecommendFollowListModel>>> listRecommendFollows(@Body RequestParam<RecommendFollowListParam> param);

    /**
     * 获取直播间美颜设置列表
     */
    @POST("userLiveApi/beautyConfig/getList")
    LiveData<ApiResult<ResponseModel<List<LiveBeautyModel>>>> listBeautyConfigs(@Body RequestParam<NoneParam> param);

    /**
     * 增加文章点击
     */
    @POST("api/article/addClick.action")
    LiveData<ApiResult<ResponseModel<ArticleVideoAddClickParam>>> addArticleClick(@Body RequestParam<ArticleVideoAddClickParam> param);

    /**
     * 获取支付成功后的推荐影片列表
     */
    @POST("payBizApi/vodInfo/getOrderRecommendVodList.action")
    LiveData<ApiResult<ResponseModel<List<PaySuccessRecommendModel>>>> listPaySuccessRecommends(@Body RequestParam<GetPaySuccessRecommendParam> param);

    /**
     * 获取直播回放列表
     */
    @POST("userLiveApi/playback/playbackList")
    LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> listLivePlaybacks(@Body RequestParam<LivePlaybackParam> param);

    /**
     * 会员活动消息列表
     */
    @POST("api/activityMsg/list")
    LiveData<ApiResult<ResponseModel<List<ActivityMsgModel>>>> listActivityMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     * 更改主播管理员
     */
    @POST("userLiveApi/anchorManage/setManager")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setLiveManager(@Body RequestParam<SetLiveManagerParam> param);

    /**
     * 举报话题
     */
    @POST("api/topic/accusation.action")
    LiveData<ApiResult<ResponseModel<TopicAccusationModel>>> accuseTopic(@Body RequestParam<TopicAccusationParam> param);

    /**
     * 获取任务中心
     */
    @POST("missionApi/mission/center")
    LiveData<ApiResult<ResponseModel<TaskCenterModel>>> getMissionCenter(@Body RequestParam<TaskCenterParam> param);

    /**
     * 获取广告位列表信息
     */
    @POST("api/ad/getAdList.action")
    LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> listAds(@Body RequestParam<GetAdListParam> param);

    /**
     * 获取主播中心信息
     */
    @POST("userLiveApi/hostCenter/info")
    LiveData<ApiResult<ResponseModel<AnchorModel>>> getAnchorInfo(@Body RequestParam<GetAnchorParam> param);

    /**
     * Returns a bare Call, so the caller must execute or enqueue it. A Call can run only once; to
     * retry, the caller uses clone. Query fields follow the image-upload shape: size is a String
     * here, unlike the int size in uploadPostAudio, and imgSort is an int that is always sent. A
     * null String query such as linkType is left out of the URL. A non-2xx response still
     * completes the Call, with a null body rather than an exception.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadLiveLog.action")
    Call<ResponseModel<UploadImageResultModel>> uploadLiveLog(@Part MultipartBody.Part image,
                                                                 @Part("file") RequestBody file,
                                                                 @Query("type") String type,
                                                                 @Query("linkType") String linkType,
                                                                 @Query("size") String size,
                                                                 @Query("imgSort") int imgSort,
                                                                 @Query("os") String os,
                                                                 @Query("version") String version,
                                                                 @Query("appToken") String appToken,
                                                                 @Query("time") long time,
                                                                 @Query("sign") String sign,
                                                                 @Query("fileMd5") String fileMd5,
                                                                 @Query("deviceType") int deviceType,
                                                                 @Query("deviceNum") String deviceNum);

    /**
     * 获取影片三方广告
     */
    @POST("adApi/advert/thirdpart/getVodAd4403")
    LiveData<ApiResult<ResponseModel<List<GetVodAdModel>>>> listVodAds(@Body RequestParam<GetVodAdParam> param);

    /**
     * 随机查询媒体号信息
     */
    @POST("api/service/getRandomServiceInfo.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listRandomServices(@Body RequestParam<RowParam> param);

    /**
     * 获取支付失败配置（挽留弹窗信息）
     */
    @POST("payBizApi/memberDetainmentSetting/info.action")
    LiveData<ApiResult<ResponseModel<PayFailInfoModel>>> getPayFailInfo(@Body RequestParam<PayFailInfoParam> param);

    /**
     * 可选弹幕颜色配置
     */
    @POST("api/barrage/barrageSetting396")
    LiveData<ApiResult<ResponseModel<DanmuColorConfigModel>>> getDanmuColorConfig(@Body RequestParam<NoneParam> param);

    /**
     * 获取内容一级回复
     */
    @POST("api/reply/listContentFirstReply.action")
    LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> listContentFirstReplies(@Body RequestParam<ContentReplyParam> param);


    /**
     * 我的回复列表
     */
    @POST("api/postComment/myReplyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> listMyReplies(@Body RequestParam<MyCommentListParam> param);

    /**
     * 视频预加载配置
     */
    @POST("adApi/bucket/videoPreload/getConfig2.0")
    LiveData<ApiResult<ResponseModel<FreeTimeDownConfigModel>>> getVideoPreloadConfig(@Body RequestParam<GetBucketConfigParam> param);

    /**
     * 获取视频列表(分页)
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodSactionPages(@Body RequestParam<GetVodEpisodePageListParam> param);

    /**
     * 获取同城帖子列表
     */
    @POST("api/post/getPostListByCity.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listPostsByCity(@Body RequestParam<PostListByCityParam> param);

    /**
     * 设置是否允许连麦
     */
    @POST("userLiveApi/liveAnchor/setLinkChat")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> allowLinkMic(@Body RequestParam<AllowLinkMicParam> param);

    /**
     * 结束直播
     */
    @POST("userLiveApi/live/closeLive")
    LiveData<ApiResult<ResponseModel<CloseLiveModel>>> closeLive(@Body RequestParam<CloseLiveParam> param);

    /**
     * 获取全部人物服务分类
     */
    @POST("api/service/listMoreClass.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoCategoryModel>>>> listMoreServiceClasses(@Body RequestParam<GetServiceNoCategoryParam> param);

    /**
     * 获取人物媒体号信息
     */
    @POST("api/service/getInfo.action")
    LiveData<ApiResult<ResponseModel<ServiceInfoModel>>> getServiceInfo(@Body RequestParam<GetServiceInfoParam> param);

    /**
     * 获取更多热点
     */
    @POST("api/module/listMoreHotPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMoreHotPosts(@Body RequestParam<RowParam> param);

    /**
     * 标记全部@我的消息为已读
     */
    @POST("api/at/atReadAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAtRead(@Body RequestParam<NoneParam> param);

    /**
     * 获取关注的直播主播列表
     */
    @POST("userLiveApi/followlive/followLiveAnchor")
    LiveData<ApiResult<ResponseModel<List<FollowLiveAnchorModel>>>> followLiveAnchors(@Body RequestParam<NoneParam> param);

    /**
     * 获取scheme白名单列表
     */
    @POST("api/schemeUrl/whiteList")
    LiveData<ApiResult<ResponseModel<List<SchemeWhiteListModel>>>> getSchemeWhiteList(@Body RequestParam<NoneParam> param);

    /**
     * 获取转发消息
     */
    @POST("api/postForwardMsg/msgList.action")
    LiveData<ApiResult<ResponseModel<List<ForwardMsgModel>>>> listForwardMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     * 获取推荐话题
     */
    @POST("api/topic/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listRecommendTopics(@Body RequestParam<GetListEmptyParam> param);

    /**
     * 获取三方广告
     */
    @POST("adApi/advert/thirdpart/advertList")
    LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> getThirdPartAds(@Body RequestParam<ThirdPartAdParam> param);

    /**
     * 获取新手引导
     */
    @POST("missionApi/platformLevel/myPageGuide")
    LiveData<ApiResult<ResponseModel<PageGuide>>> getPageGuide(@Body RequestParam<NoneParam> noneParam);

    /**
     * 发送直播间公告
     */
    @POST("userLiveApi/notice/send")
    LiveData<ApiResult<ResponseModel<LiveNoticeModel>>> sendLiveNotice(@Body RequestParam<LiveSendNoticeParam> param);

    /**
     * The file size and duration are int queries, so they are always sent. A zero is transmitted
     * as 0 rather than omitted. That differs from the image and log uploads, which pass size as a
     * String that is dropped when null. The unnamed first part is also called gif here, as in
     * uploadVideoGif, but it is only a Java parameter name and is not sent. The part's name on the
     * wire comes from the MultipartBody.Part the caller builds.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostAudio.action")
    LiveData<ApiResult<ResponseModel<UploadAudioResultModel>>> uploadPostAudio(@Part MultipartBody.Part gif,
                                                                      @Part("file") RequestBody file,
                                                                      @Query("type") String type,
                                                                      @Query("linkType") String linkType,
                                                                      @Query("size") int size,
                                                                      @Query("duration") int  duration ,
                                                                      @Query("os") String os,
                                                                      @Query("version") String version,
                                                                      @Query("appToken") String appToken,
                                                                      @Query("time") long time,
                                                                      @Query("sign") String sign,
                                                                      @Query("fileMd5") String fileMd5,
                                                                      @Query("deviceType") int deviceType,
                                                                      @Query("deviceNum") String deviceNum
    );

    /**
     * 获取模块分类信息
     */
    @POST("api/module/listModules.action")
    LiveData<ApiResult<ResponseModel<List<VideoCategoryModel>>>> listModules(@Body RequestParam<ListModulesParam> param);

    /**
     * 检查直播权限
     */
    @POST("userLiveApi/live/liveAuth")
    LiveData<ApiResult<ResponseModel<CheckLiveAuthModel>>> checkLiveAuth(@Body RequestParam<NoneParam> param);

    /**
     * 检查观众权限
     */
    @POST("userLiveApi/audienceManage/checkAudiencePermission")
    LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> checkAudienceLinkPermission(@Body RequestParam<CheckLiveUserPermissionParam> param);

    /**
     *  批量补传播放记录 补传列表
     */
    @POST("api/watchHistory/batchAdd")
    LiveData<ApiResult<ResponseModel<NoneModel>>> batchAddPlayHistory(@Body RequestParam<List<BatchAddPlayHistoryItemParam>> param);

    /**
     *  获取AB测试方案
     */
    @POST("api/abtest/getAbtestPlans.action")
    LiveData<ApiResult<ResponseModel<List<AbTestConfigModel>>>> listAbTestPlans(@Body RequestParam<NoneParam> param);

    /**
     * 获取指定影视影评
     */
    @POST("api/post/videoPostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVideoPosts(@Body RequestParam<PostVideoParam> param);

    /**
     * 获取用户拥有的特殊效果
     */
    @POST("userLiveApi/privilege/tabList")
    LiveData<ApiResult<ResponseModel<List<SpecialEffectModel>>>> listSpecialEffects(@Body RequestParam<SpecialEffectParam> param);

    /**
     * Async twin of followLiveAnchors on the same userLiveApi/followlive/followLiveAnchor route.
     * It returns a bare ResponseModel inside Call instead of LiveData of ApiResult, and both
     * copies must keep the same path.
     */
    @POST("userLiveApi/followlive/followLiveAnchor")
    Call<ResponseModel<List<FollowLiveAnchorModel>>> listFollowLiveAnchorsAsync(@Body RequestParam<NoneParam> param);

    /**
     * 获取精彩台词专题详情
     */
    @POST("api/goldenPhrasesTheme/themeInfo")
    LiveData<ApiResult<ResponseModel<GoldenPhrasesThemeInfoModel>>> getGoldenPhrasesThemeInfo(@Body RequestParam<GoldenPhrasesThemeParam> param);

    /**
     * 创建微信订单
     */
    @POST("payApi/wechatpay/createOrder.action")
    LiveData<ApiResult<ResponseModel<WeChatOrderModel>>> createWechatOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * 获取贵族等级信息
     */
    @POST("userLiveApi/noble/nobleRankInfo")
    LiveData<ApiResult<ResponseModel<NobleRankModel>>> getNobleRankInfo(@Body RequestParam<NobleRankInfoParam> param);

    /**
     * 直播间媒体号关注or取消关注
     */
    @POST("liveapi/live/followService.action")
    LiveData<ApiResult<ResponseModel<LiveFollowServiceModel>>> followLiveService(@Body RequestParam<LiveFollowServiceParam> param);

    /**
     * 商品详情
     */
    @POST("missionApi/points/commodityDetail")
    LiveData<ApiResult<ResponseModel<ProductModel>>> getCommodityDetail(@Body RequestParam<GetCommodityDetailParam> param);

    /**
     * 获取全部专题列表
     */
    @POST("api/module/listMoreSubject.action")
    LiveData<ApiResult<ResponseModel<List<SubjectCategoryModel>>>> listSubjectCategories(@Body RequestParam<SubjectCategoryModelParam> param);

    /**
     * 三方一键登录
     */
    @POST("api/memberlogin/thirdOneKeyLogin")
    LiveData<ApiResult<ResponseModel<User>>> thirdOneKeyLogin(@Body RequestParam<QuickBindingParam> param);

    /**
     * 查询直播主播 PK 信息
     */
    @POST("userLiveApi/livepk/getPKinfo")
    LiveData<ApiResult<ResponseModel<LivePKHistoryModel>>> getPkInfo(@Body RequestParam<LivePKRankingParam> param);

    /**
     * 积分商品流水
     */
    @POST("missionApi/points/commodityFlowList")
    LiveData<ApiResult<ResponseModel<List<ExchangeRecord>>>> listCommodityFlow(@Body RequestParam<GetCommodityFlowListParam> param);

    /**
     * 发起观众连麦
     */
    @POST("userLiveApi/link/invite")
    LiveData<ApiResult<ResponseModel<LinkMicInfo>>> inviteLinkMic(@Body RequestParam<InviteLinkMicParam> param);

    /**
     * 获取直播贡献排行榜
     */
    @POST("liveapi/live/getLiveContributionRanking.action")
    LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> listLiveContributionRanking(@Body RequestParam<LiveIdParam> param);

    /**
     * 发表评论
     */
    @POST("api/commentvod/doComment.action")
    LiveData<ApiResult<ResponseModel<DoCommentModel>>> doComment(@Body RequestParam<DoCommentParam> param);

    /**
     * 删除直播回放
     */
    @POST("userLiveApi/playback/del")
    LiveData<ApiResult<ResponseModel<NoneModel>>> deleteLivePlayback(@Body RequestParam<DeleteLivePlaybackParam> param);

    /**
     * 修改用户昵称
     */
    @POST("api/member/updateNickName.action")
    LiveData<ApiResult<ResponseModel<UpdateInfoModel>>> updateNickName(@Body RequestParam<UpdateNickNameParam> param);

    /**
     * 获取个人tab顶部设置信息
     */
    @POST("api/memberTabTopSetting/get")
    LiveData<ApiResult<ResponseModel<TopTabDataBean>>> getTopTabSetting(@Body RequestParam<TopTabGetParam> param);

    /**
     * 查询华为订单状态
     */
    @POST("payApi/petalpay/checkOrderStatus")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkPetalpayOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * 任务行为统计数据上报
     */
    @POST("missionApi/action/uploadAction")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadTaskAction(@Body RequestParam<TaskActionParam> param);

    /**
     * 举报
     */
    @POST("api/accusation.action")
    LiveData<ApiResult<ResponseModel<AccusationModel>>> accuse(@Body RequestParam<AccusationParam> param);

    /**
     * 播放历史（查询一条）
     */
    @POST("api/watchHistory/find.action")
    LiveData<ApiResult<ResponseModel<PlayHistory>>> getWatchHistory(@Body RequestParam<FindPlayHistoryParam> param);

    /**
     * Returns a GetUserLiveInfoResultModel for a GetUserLiveInfoParam. getLiveUserSimpleInfo posts
     * to api/member/getSimpleInfo.action with a GetLiveUserInfoParam and returns a
     * GetLiveUserInfoModel. The two names look alike, but the routes, params and models all
     * differ. This route is under userLiveApi/live, next to enterLiveRoom, openLive, closeLive and
     * checkLiveInfo.
     */
    @POST("userLiveApi/live/getUserLiveInfo")
    LiveData<ApiResult<ResponseModel<GetUserLiveInfoResultModel>>> getUserLiveInfo(@Body RequestParam<GetUserLiveInfoParam> param);

    /**
     * 积分流水
     */
    @POST("missionApi/points/pointsFlowList")
    LiveData<ApiResult<ResponseModel<List<PointsRecord>>>> listPointsFlow(@Body RequestParam<GetPointsFlowListParam> param);

    /**
     * 获取影片明星
     */
    @POST("api/vod/listVodStars.action")
    LiveData<ApiResult<ResponseModel<List<VideoStarModel>>>> listVodStars(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 获取主播礼物收益
     */
    @POST("userLiveApi/hostCenter/totalGiftRecordList")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getAnchorGiftIncome(@Body RequestParam<GetAnchorParam> param);


    /**
     * Lists articles under api/articleClass and returns a list of ArticleModel.
     * listArticleCategories reads api/articleClass/list.action with a NoneParam. The category data
     * is not passed automatically; the caller has to copy whatever selection it needs into
     * GetArticleListParam. listThemeItems also returns a list of ArticleModel, from
     * api/theme/getMoreItems.action, so one list renderer can serve both.
     */
    @POST("api/articleClass/articleList.action")
    LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> listArticles(@Body RequestParam<GetArticleListParam> param);

    /**
     * 查询弹幕点赞状态
     */
    @POST("api/barrage/checkLike.action")
    LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> checkDanmuLike(@Body RequestParam<LikeDanmuParam> param);

    /**
     * 查询贵族专属设置
     */
    @POST("userLiveApi/member/myNobleSetting")
    LiveData<ApiResult<ResponseModel<List<SettingModel>>>> listNobleSettings(@Body RequestParam<NoneParam> param);

    /**
     * 获取搜索页排行
     */
    @POST("api/search/searchPageRank")
    LiveData<ApiResult<ResponseModel<List<SearchPageRankModel>>>> searchPageRank(@Body RequestParam<NoneParam> param);

    /**
     * 验证码登录
     */
    @POST("api/memberlogin/codeLogin.action")
    LiveData<ApiResult<ResponseModel<User>>> codeLogin(@Body RequestParam<CodeLoginParam> param);

    /**
     * 更新收藏
     */
    @POST("api/member/updateCollection.action")
    LiveData<ApiResult<ResponseModel<UpdateFavourModel>>> updateFavor(@Body RequestParam<UpdateFavorParam> param);

    /**
     * 举报影片
     */
    @POST("api/vod/accusation.action")
    LiveData<ApiResult<ResponseModel<String>>> accuseVod(@Body RequestParam<AccusationParam> param);

    /**
     * 获取微信公众号关注二维码
     */
    @POST("api/wechatPlat/getQrcode.action")
    LiveData<ApiResult<ResponseModel<WeChatQRCodeModel>>> getFollowWeChatQrCode(@Body RequestParam<GetFollowWeChatQRCodeParam> param);

    /**
     * 获取播放器插件列表
     */
    @POST("api/playerPlugin/pluginList")
    LiveData<ApiResult<ResponseModel<List<VodPlayPluginModel>>>> listPlayerPlugins(@Body RequestParam<PlayerPluginListParam> param);

    /**
     * 创建支付宝订单
     */
    @POST("payApi/alipay/createOrder.action")
    LiveData<ApiResult<ResponseModel<AliOrderModel>>> createAlipayOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * 获取积分设置列表
     */
    @POST("api/pointSetting/list.action")
    LiveData<ApiResult<ResponseModel<List<PointSettingResultModel>>>> listPointSettings(@Body RequestParam<NoneParam> param);

    /**
     * 获取亲密度排行榜（固定）
     */
    @POST("userLiveApi/fan/intimateRankingFixed")
    LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> listIntimateRankingFixed(@Body RequestParam<GetIntimateRankingListParam> param);

    /**
     * VIP签到
     */
    @POST("missionApi/signIn/vipsign")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> claimVipSignIn(@Body RequestParam<TaskAwardParam> param);

    /**
     * 获取主播直播状态
     */
    @POST("userLiveApi/liveAnchor/liveStatus")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getLiveAnchorStatus(@Body RequestParam<MemberProfileParam> param);

    /**
     * 获取剧集信息
     */
    @POST("api/vod/getSaction.action")
    LiveData<ApiResult<ResponseModel<VideoEpisode>>> getEpisodeInfo(@Body RequestParam<GetEpisodeInfoParam> param);

    /**
     * 使用币支付
     */
    @POST("payApi/duibpay/buy")
    LiveData<ApiResult<ResponseModel<MddCoinOrderModel>>> payByMddCoin(@Body RequestParam<PayByMddCoinParam> param);

    /**
     * 播放历史（列表）
     */
    @POST("api/watchHistory/list.action")
    LiveData<ApiResult<ResponseModel<List<PlayHistory>>>> listWatchHistory(@Body RequestParam<DefaultGetPlayHistoryParam> param);

    /**
     * 获取影视帖子列表
     */
    @POST("api/vod/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVodPosts(@Body RequestParam<GetPostListParam> param);

    /**
     * 快捷登录
     */
    @POST("api/memberlogin/oneKeyLogin")
    LiveData<ApiResult<ResponseModel<User>>> oneKeyLogin(@Body RequestParam<QuickLoginParam> param);

    /**
     * 获取收藏并追剧状态
     */
    @POST("api/member/collection/collectionAndSubVod.action")
    LiveData<ApiResult<ResponseModel<CollectionAndSubVodModel>>> getCollectionAndSubVod(@Body RequestParam<CollectionAndSubVodParam> param);

    /**
     * 帖子详情
     */
    @POST("api/post/detail.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> getPostDetail(@Body RequestParam<PostParam> param);

    /**
     * 分享帖子
     */
    @POST("api/post/share.action")
    LiveData<ApiResult<ResponseModel<ShareTopicModel>>> sharePost(@Body RequestParam<ShareTopicParam> param);

    /**
     * 标记所有系统消息为已读
     */

    @POST("api/sysmsg/allRead")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markSysMsgAllRead(@Body RequestParam<NoneParam> param);

    /**
     * Posts to api/vod/getLivePlaybackList.action and returns a list of LivePlayBackModel.
     * listLivePlaybacks returns the same element type from userLiveApi/playback/playbackList with
     * a LivePlaybackParam, so both results can be shown the same way even though the routes and
     * params differ. GetLivePlaybackParam is sent only by this method.
     */
    @POST("api/vod/getLivePlaybackList.action")
    LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> listLivePlaybackVods(@Body RequestParam<GetLivePlayBackParam> param);

    /**
     * 游客登录
     */
    @POST("api/memberlogin/visitorLogin")
    LiveData<ApiResult<ResponseModel<User>>> visitorLogin(@Body RequestParam<VisitorLoginParam> param);

    /**
     * 订阅影视主题
     */
    @POST("api/subscribe/theme/sub.action")
    LiveData<ApiResult<ResponseModel<VodThemeSubModel>>> subscribeVodTheme(@Body RequestParam<VodThemeSubParam> param);

    /**
     * 获取人物贡献排行榜
     */
    @POST("liveapi/live/getServiceContributionRanking.action")
    LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> listServiceContributionRanking(@Body RequestParam<ServiceIdParam> param);

    /**
     * 获取指定影视票商品
     */
    @POST("payBizApi/goods/getLocationVodTicketGoods.action")
    LiveData<ApiResult<ResponseModel<GetVodTicketGoodModel>>> getLocationVodTicketGoods(@Body RequestParam<VodParam> param);

    /**
     * 检查封禁解禁
     */
    @POST("liveapi/imUser/checkForbid.action")
    Call<ResponseModel<LiveCheckForbidModel>> checkForbid(@Body RequestParam<LiveCheckForbidParam> param);

    /**
     * Identical in shape to uploadLiveLog, down to the order and types of each query. Only the
     * path differs, so the two calls send the same fields to different routes. If the query set
     * changes for one, the other has to be updated by hand. As with every Call here, the caller
     * drives execution, and a failed HTTP status yields a null body instead of an exception.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadVodLog.action")
    Call<ResponseModel<UploadImageResultModel>> uploadVodLog(@Part MultipartBody.Part image,
                                                                @Part("file") RequestBody file,
                                                                @Query("type") String type,
                                                                @Query("linkType") String linkType,
                                                                @Query("size") String size,
                                                                @Query("imgSort") int imgSort,
                                                                @Query("os") String os,
                                                                @Query("version") String version,
                                                                @Query("appToken") String appToken,
                                                                @Query("time") long time,
                                                                @Query("sign") String sign,
                                                                @Query("fileMd5") String fileMd5,
                                                                @Query("deviceType") int deviceType,
                                                                @Query("deviceNum") String deviceNum);

    /**
     * 不感兴趣
     */
    @POST("api/member/uninterested.action")
    LiveData<ApiResult<ResponseModel<Boolean>>> markUninterested(@Body RequestParam<UninterestedParam> param);

    /**
     * 佩戴勋章
     */
    @POST("missionApi/medal/wear")
    LiveData<ApiResult<ResponseModel<NoneModel>>> wearMedal(@Body RequestParam<MedalWearParam> param);

    /**
     * 活动列表
     */
    @POST("api/service/activityList.action")
    LiveData<ApiResult<ResponseModel<GetPeopleActivityListResultModel>>> listPeopleActivities(@Body RequestParam<GetPeopleActivityListParam> param);

    /**
     * 获取未关注会话详情
     */
    @POST("api/chat/unfollowSessionDetail.action")
    LiveData<ApiResult<ResponseModel<ChatSessionModel>>> getUnfollowSessionDetail(@Body RequestParam<NoneParam> param);

    /**
     * 删除评论
     */
    @POST("api/postComment/delete.action")
    LiveData<ApiResult<ResponseModel<DeleteCommentResult>>> deleteComment(@Body RequestParam<DeleteCommentParam> param);

    /**
     * 修改用户感兴趣标签
     */
    @POST("api/member/updateInterestTag.action")
    LiveData<ApiResult<ResponseModel>> updateInterestTag(@Body RequestParam<UpdateInterestTagParam> param);

    /**
     * 我的次卡列表
     */
    @POST("payBizApi/memberVodTicket/myTicketList.action")
    LiveData<ApiResult<ResponseModel<List<MyVodTicketModel>>>> listMyVodTickets(@Body RequestParam<MyVodTicketParam> param);

    /**
     * 发起pk邀请
     */
    @POST("userLiveApi/livepk/invite")
    LiveData<ApiResult<ResponseModel<InvitePKResult>>> invitePk(@Body RequestParam<InvitePKParam> param);

    /**
     * 获取系统消息列表
     */
    @POST("api/sysmsg/getList.action")
    LiveData<ApiResult<ResponseModel<List<SystemMsgModel>>>> listSystemMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     *  批量删除 播放历史记录
     */
    @POST("api/watchHistory/batchDel.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> batchDelWatchHistory(@Body RequestParam<BatchDelParam> param);

    /**
     * 获取帖子信息
     */
    @POST("api/post/fetch.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> fetchPosts(@Body RequestParam<PostFetchParam> param);

    /**
     * 强制结束观众连麦
     */
    @POST("userLiveApi/link/forceEnd")
    LiveData<ApiResult<ResponseModel<EndLinkMicResult>>> forceEndLinkMic(@Body RequestParam<EndLinkMicParam> param);

    /**
     * 赠送礼物结束
     */
    @POST("userLiveApi/gift/sendGiftEnd")
    LiveData<ApiResult<ResponseModel<SendGiftEndResult>>> sendGiftEnd(@Body RequestParam<SendGiftEndParam> param);

    /**
     * 三方临时用户一键绑定
     */
    @POST("api/memberlogin/thirdTempMemberOneKeyBind")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberOneKeyBind(@Body RequestParam<QuickBindingParam> param);

    /**
     * 获取影片信息
     */
    @POST("api/vod/getLiveVideoInfo.action")
    LiveData<ApiResult<ResponseModel<GetLiveVideoInfoModel>>> getLiveVideoInfo(@Body RequestParam<GetLiveVideoInfoParam> param);

    /**
     * 标记会话消息全部已读
     */
    @POST("api/chat/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> readAllChatMsgs(@Body RequestParam<ChatSessionParam> param);

    /**
     * 获取主播本轮排行榜列表
     */
    @POST("userLiveApi/rank/roundAllStarList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listRoundStars(@Body RequestParam<LiveStarTopListFetchParam> param);

    /**
     * 获取活动商品列表
     */
    @POST("payBizApi/goods/getLocationActivityGoodsList.action")
    LiveData<ApiResult<ResponseModel<List<MddGoodsModel>>>> listActivityGoods(@Body RequestParam<GetVipGoodsParam> param);

    /**
     * 总的收入记录明细
     */
    @POST("userLiveApi/myPurse/incomeRecordList")
    LiveData<ApiResult<ResponseModel<TopUpHistoryModel>>> listIncomeRecords(@Body RequestParam<MyWalletParam> param);

    /**
     * 获取媒体号帖子列表（排序与筛选）
     */
    @POST("api/service/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServicePostsOrdered(@Body RequestParam<ServicePostListParam> param);

    /**
     * Returns LinkMicMsgCt for a GetLiveLinkInfoParam. getLinkMicInfoAsLinker returns the same
     * type from userLiveApi/link/getInfo4Linker with a GetLiveLinkInfo4LinkerParam. The two calls
     * look up link info through different routes with different params, but their responses can be
     * handled by the same code. checkLinkStatus on the same prefix returns a
     * CheckLiveLinkStatusResult instead.
     */
    @POST("userLiveApi/link/getInfo")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> getLinkMicInfo(@Body RequestParam<GetLiveLinkInfoParam> param);

    /**
     * 获取未关注会话列表
     */
    @POST("api/chat/unfollowSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> listUnfollowSessions(@Body RequestParam<ChatSessionParam> param);

    /**
     * 模块订阅
     */
    @POST("api/subscribe/moduleSub.action")
    LiveData<ApiResult<ResponseModel<SubscribeModuleModel>>> subscribeModule(@Body RequestParam<SubscribeModuleParam> param);

    /**
     * 三方登录
     */
    @POST("api/memberlogin/thirdLogin.action")
    LiveData<ApiResult<ResponseModel<User>>> thirdLogin(@Body RequestParam<ThirdLoginParam> param);

    /**
     * 人物服务关注
     */

    @POST("api/service/followService.action")
    LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> followService(@Body RequestParam<FollowServiceParam> param);

    /**
     * 会员积分
     */
    @POST("missionApi/points/memberPoints")
    LiveData<ApiResult<ResponseModel<MemberPoints>>> getMemberPoints(@Body RequestParam<NoneParam> param);

    /**
     * 获取主播摘要信息
     */
    @POST("liveapi/live/getAnchorSummary.action")
    LiveData<ApiResult<ResponseModel<GetAnchorSummaryModel>>> getAnchorSummary(@Body RequestParam<GetAnchorSummaryParam> param);


    /**
     * 注册云信账号
     */
    @POST("userLiveApi/imUser/register")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> registerCloudAccount(@Body RequestParam<RegCloudAccountParam> param);

   /**
    * 会员信息审核
    */
   @POST("api/member/information/audit")
   LiveData<ApiResult<ResponseModel<NoneModel>>> auditUserInfo(@Body RequestParam<DownloadUserInfoParam> param);

    /**
     * 获取短视频合集
     */
    @POST("api/vod/listVodSactionsByPage.action")
    LiveData<ApiResult<ResponseModel<List<ShortVideoCollectMusterModel>>>> listShortVideoCollect(@Body RequestParam<ShortVideoCollectListParam> param);

    /**
     * 获取模块关联的主播
     */
    @POST("api/moduleAnchorEntry/listAnchors.action")
    LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> listAnchorEntries(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * 删除聊天信息
     */
    @POST("api/chat/deleteChatAndMsg")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> deleteChatAndMsg(@Body RequestParam<ChatSessionParam> param);

    /**
     * 专题列表翻页
     */
    @POST("api/theme/getMoreItems.action")
    LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> listThemeItems(@Body RequestParam<SpecialThemeParam> param);

    /**
     * 获取投票贴消息
     */
    @POST("api/postVoteMsg/msgList.action")
    LiveData<ApiResult<ResponseModel<List<VoteMsgModel>>>> listVoteMsgs(@Body RequestParam<GetMessageParam> param);


    /**
     * 三方临时用户注册
     */
    @POST("api/memberlogin/thirdTempMemberReg")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberReg(@Body RequestParam<ThirdTempMemberRegParam> param);

    /**
     * 获取直播间聊天主播成员列表
     */
    @POST("userLiveApi/liveAnchor/chatMemberList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listChatMemberAnchors(@Body RequestParam<GetLiveRoomChatAnchorMemberListParam> param);

    /**
     * 获取模块关联的直播
     */
    @POST("api/moduleAnchorEntry/listLives.action")
    LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> listLives(@Body RequestParam<GetMemberLiveModuleParam> param);


    /**
     * Sends an UploadPushRegIdParam and returns an UploadPushRegIdModel, both from the app's model
     * and http.params packages and used only here. The response comes back through LiveData, so a
     * caller that stops observing before the reply arrives does not see whether the registration
     * succeeded.
     */
    @POST("api/push/updatePushRegistrationId.action")
    LiveData<ApiResult<ResponseModel<UploadPushRegIdModel>>> updatePushRegistrationId(@Body RequestParam<UploadPushRegIdParam> param);

    /**
     * 推荐+模块订阅
     */
    @POST("api/subscribe/module/sub.action")
    LiveData<ApiResult<ResponseModel<SingleRecommendSubModel>>> subscribeSingleModule(@Body RequestParam<SingleRecommendSubParam> param);

    /**
     * 获取粉丝团信息
     */
    @POST("userLiveApi/fan/info")
    LiveData<ApiResult<ResponseModel<FasnRankItemBean>>> getFansGroupInfo(@Body RequestParam<GetFansGroupInfoParam> param);

    /**
     * 获取平台等级（成长值）
     */
    @POST("missionApi/platformLevel/myPlatformLevel")
    LiveData<ApiResult<ResponseModel<PlatformLevelDTO>>> getPlatformLevel(@Body RequestParam<NoneParam> param);

    /**
     * 根据id获取指定直播间配置
     */
    @POST("api/config/getLiveConfig.action")
    LiveData<ApiResult<ResponseModel<List<GetLiveConfigResultModel>>>> listLiveConfigs(@Body RequestParam<GetLiveConfigParam> param);

    /**
     * Takes a NoneParam, so it clears every red-dot marker the server tracks for the requester; no
     * argument lets it clear just one. getMemberRedDot reads the markers from
     * api/member/getMemberRedDot.action. The result here is a NoneModel, so fresh counts are only
     * available by calling getMemberRedDot again afterwards.
     */
    @POST("api/member/emptyMemberRedDot.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> emptyRedDot(@Body RequestParam<NoneParam> param);

    /**
     * 获取验证码
     */
    @POST("api/memberlogin/getCode.action")
    LiveData<ApiResult<ResponseModel<CodeModel>>> getVerificationCode(@Body RequestParam<GetCodeParam> param);

    /**
     * 点赞
     */
    @POST("api/post/like.action")
    LiveData<ApiResult<ResponseModel<LikeModel>>> likePost(@Body RequestParam<LikeParam> param);

    /**
     * 检索话题
     */
    @POST("api/topic/searchTopicList.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> searchTopics(@Body RequestParam<SearchTopicListParam> param);



    /**
     * Returns a TaskItemModel for a TaskCenterMissionProgressParam. getIncentiveVodTaskInfo
     * returns the same type from missionApi/mission/incentiveVod/info. getMissionCenter and
     * getMissionGroupInfo return TaskCenterModel instead. A single task's progress can therefore
     * be handled by the same code as the incentive-video task, but not by the code for the center
     * or group views.
     */
    @POST("missionApi/mission/missionProgress")
    LiveData<ApiResult<ResponseModel<TaskItemModel>>> getMissionProgress(@Body RequestParam<TaskCenterMissionProgressParam> param);



    /**
     * 获取媒体号帖子列表
     */
    @POST("api/service/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServicePostsBasic(@Body RequestParam<GetListPostParam> param);

    /**
     * Lists commodities under missionApi/points, next to getCommodityDetail, which returns a
     * single ProductModel, and exchangePoints. This call returns a list of ProductModel. A list
     * entry and the detail result therefore share one type, and an entry can be shown with
     * detail-view code.
     */
    @POST("missionApi/points/commodityList")
    LiveData<ApiResult<ResponseModel<List<ProductModel>>>> listCommodities(@Body RequestParam<GetCommodityListParam> param);

    /**
     * Reads the mentions list with a GetMessageParam. listMyCommentMessages,
     * listSubscribeMessages, listActivityMsgs, listForwardMsgs, listSystemMsgs, listVoteMsgs and
     * listLikeMessages share that param class, so one paging param can serve every message tab.
     * Marking these as read goes through markAtRead on api/at/atReadAll.action, a separate call
     * that the caller has to make.
     */
    @POST("api/at/myAtMessageList.action")
    LiveData<ApiResult<ResponseModel<List<AtMeMsgModel>>>> listAtMessages(@Body RequestParam<GetMessageParam> param);

    /**
     * 获取弹幕缓存数据
     */
    @POST("api/postBarrage/listBarrageCache396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> listDanmuCache(@Body RequestParam<PostBarrageCacheParam> param);

    /**
     * 查询我的点赞消息
     */
    @POST("api/like/message/myLikeMessageList.action")
    LiveData<ApiResult<ResponseModel<List<LikeMsgModel>>>> listLikeMessages(@Body RequestParam<GetMessageParam> param);

    /**
     * 直播游客注册
     */
    @POST("userLiveApi/visitor/reg")
    LiveData<ApiResult<ResponseModel<LiveVisitorRegResult>>> registerVisitor(@Body RequestParam<LiveVisitorRegParam> param);

    /**
     * 三方临时用户验证码绑定
     */
    @POST("api/memberlogin/thirdTempMemberCodeBind")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberCodeBind(@Body RequestParam<ThirdCodeRegParam> param);

    /**
     * 影片分类列表
     */
    @POST("api/vod/classify/list.action")
    LiveData<ApiResult<ResponseModel<List<VodClassifyTypeItem>>>> listVodClassifyTypes(@Body RequestParam<EpisodeSelectListParam> param);

    /**
     * 获取布局信息
     */
    @POST("api/layout/info")
    LiveData<ApiResult<ResponseModel<LayoutInfoResultModel>>> getLayoutInfo(@Body RequestParam<GetLayoutInfoParam> param);

    /**
     * 查询银联支付状态
     */
    @POST("payApi/unionpay/checkOrderStatus")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkUnionpayOrder(@Body RequestParam<CheckOrderParam> param);

    /**
     * 意见反馈接口。
     */
    @POST("api/feedback/insert.action")
    LiveData<ApiResult<ResponseModel<FeedbackModel>>> insertFeedback(@Body RequestParam<FeedbackParam> param);

    /**
     * 获取置顶帖子列表
     */
    @POST("api/topic/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getTopicTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     *  获取当前用户有权的影视播包次卡
     */
    @POST("payBizApi/memberVodTicket/ticketVodRights")
    LiveData<ApiResult<ResponseModel<TicketVodRightsModel>>> getTicketVodRights(@Body RequestParam<NoneParam> param);

    /**
     * Posts to api/vodTheme/getMoreItems.action and returns a WaterFallVodThemeModel.
     * listThemeItems uses the same SpecialThemeParam on api/theme/getMoreItems.action but returns
     * a list of ArticleModel. getSpecialThemeInfo and listMoreVarietyThemeItems also take that
     * param. A field added to SpecialThemeParam is therefore sent to all four routes.
     */
    @POST("api/vodTheme/getMoreItems.action")
    LiveData<ApiResult<ResponseModel<WaterFallVodThemeModel>>> getVodThemeMoreItems(@Body RequestParam<SpecialThemeParam> param);

    /**
     * 举报直播间用户
     */
    @POST("userLiveApi/audienceManage/reportUser")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportLiveUser(@Body RequestParam<LiveRoomReportUserParam> param);

    /**
     * Sends a MemberPostParam, the class shared by listMemberWorks, listFollowedTopics,
     * listLikedPosts, listFollowedServices, listDynamicContent and listMemberPosts. This route
     * returns liked videos as a list of VideoContentModel. listLikedPosts on
     * api/member/like/post.action returns liked posts as PostModel. The same param gives different
     * item types depending on the route.
     */
    @POST("api/member/like/vod.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listLikedVideos(@Body RequestParam<MemberPostParam> param);

    /**
     * 获取会员信息
     */
    @POST("api/member/getInfo.action")
    LiveData<ApiResult<ResponseModel<User>>> getMemberInfo(@Body RequestParam<GetMemberInfoParam> param);

    /**
     * 收到连麦邀请
     */
    @POST("userLiveApi/link/received")
    LiveData<ApiResult<ResponseModel<Boolean>>> receiveLinkMic(@Body RequestParam<ReceiveLinkMicInviteParam> param);

    /**
     * 用户举报会员
     */
    @POST("api/member/accusation.action")
    LiveData<ApiResult<ResponseModel<MemberAccustionModel>>> accuseMember(@Body RequestParam<MemberAccustionParam> param);

    /**
     * 获取用户所在粉丝团信息
     */
    @POST("userLiveApi/fan/fanClub/info")
    LiveData<ApiResult<ResponseModel<GetFansGroupInfoResultModel>>> getFansGroupInfoResult(@Body RequestParam<GetFansGroupInfoParam> param);

    /**
     * 青少年模式重置密码
     */
    @POST("api/youthModel/resetPassword")
    LiveData<ApiResult<ResponseModel<NoneModel>>> resetChildPassword(@Body RequestParam<ResetChildModelPasswordParam> param);

    /**
     * 获取猜你喜欢的直播
     */
    @POST("api/module/guessLive/getEntryList.action")
    LiveData<ApiResult<ResponseModel<List<GuessYouLikeLiveModel>>>> listGuessLiveEntries(@Body RequestParam<ModuleParam> param);

    /**
     * 举报评论
     */
    @POST("api/postComment/accusation.action")
    LiveData<ApiResult<ResponseModel>> accuseComment(@Body RequestParam<CommentReportParam> param);

    /**
     * 获取文章关联视频
     */
    @POST("api/article/listRelaVideo.action")
    LiveData<ApiResult<ResponseModel<List<AutoVideoItem>>>> listRelatedVideos(@Body RequestParam<ListRelaVideoParam> param);

    /**
     * 获取个人配置数据
     */
    @POST("api/memberSetting/settingInfo")
    LiveData<ApiResult<ResponseModel<SettingInfoModel>>> getSettingInfo(@Body RequestParam<SettingInfoParam> param);

    /**
     * 查询聊天消息记录
     */
    @POST("api/chat/msgList.action")
    Call<ResponseModel<List<ChatMsgBean>>> listChatMsgs(@Body RequestParam<ChatMsgListParam> param);

    /**
     * 积分兑换
     */
    @POST("missionApi/points/exchange")
    LiveData<ApiResult<ResponseModel<PointsExchangeResultModel>>> exchangePoints(@Body RequestParam<PointsExchangeParam> param);

    /**
     * 拉取置顶帖子
     */
    @POST("api/article/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listArticleTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * Returns a SetLiveLinkPKResult for a SetLiveLinkPKParam; both classes are used only here. The
     * route is under userLiveApi/livepk with the PK flow calls but is not one of the invite,
     * receive, accept, reject or cancel steps. Its result is not the PKInfo that acceptPk and
     * getPkInfoByUuid return.
     */
    @POST("userLiveApi/livepk/setLinkPK")
    LiveData<ApiResult<ResponseModel<SetLiveLinkPKResult>>> setLinkPk(@Body RequestParam<SetLiveLinkPKParam> param);


    /**
     * 获取每集角色信息列表
     */
    @POST("api/reply/vodRolePost.action")
    LiveData<ApiResult<ResponseModel<VodRolePostInfoListModel>>> listVodRolePosts(@Body RequestParam<GetVodPostListParam> param);

    /**
     * 设置系统消息为已读
     */

    @POST("api/sysmsg/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markSysMsgRead(@Body RequestParam<MessageStateParam> param);

    /**
     * 获取关联影视
     */
    @POST("api/vod/listRelationVods.action")
    LiveData<ApiResult<ResponseModel<List<VideoRelevantModel>>>> listRelationVods(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 获取聊天详情
     */
    @POST("api/chat/detail.action")
    LiveData<ApiResult<ResponseModel<ChatDetailModel>>> getChatDetail(@Body RequestParam<ChatDetailParam> param);

    /**
     * 我的勋章列表
     */
    @POST("missionApi/medal/myMedals")
    LiveData<ApiResult<ResponseModel<MineMedalListModel>>> listMyMedals(@Body RequestParam<NoneParam> param);

    /**
     * 排行榜影片列表
     */
    @POST("api/module/vod/rank/listByRankUuid")
    LiveData<ApiResult<ResponseModel<WaterFallVodRankModel>>> listRankVods(@Body RequestParam<RankVodListParam> param);

    /**
     * 上报会员信息
     */
    @POST("api/member/reportMemberInfo")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportMemberInfo(@Body RequestParam<UserInfoReportParam> param);

    /**
     * Async twin of getEpisodeInfo on the same api/vod/getSaction.action route with the same
     * GetEpisodeInfoParam. It returns Call of a bare ResponseModel, and both copies must keep
     * the same path.
     */
    @POST("api/vod/getSaction.action")
    Call<ResponseModel<VideoEpisode>> getEpisodeInfoAsync(@Body RequestParam<GetEpisodeInfoParam> param);
    /**
     * 获取文章详情
     */
    @POST("api/article/getInfo.action")
    LiveData<ApiResult<ResponseModel<ArticleModel>>> getArticleInfo(@Body RequestParam<GetArticleInfoParam> param);

    /**
     * 检验青少年模式密码
     */
    @POST("api/youthModel/checkPassword")
    LiveData<ApiResult<ResponseModel<CheckChildModelPasswordResultModel>>> checkChildPassword(@Body RequestParam<CheckChildModelPasswordParam> param);

    /**
     * 获取环信token（聊天）
     */
    @POST("api/member/easemob/getToken")
    LiveData<ApiResult<ResponseModel<HxCustomerTokenModel>>> getEaseMobToken(@Body RequestParam<HxCustomerTokenParam> param);

    /**
     * 支付宝支付（二维码）创建订单
     */
    @POST("payApi/alipay/createQrCodeOrder.action")
    LiveData<ApiResult<ResponseModel<AliQrCodeOrderModel>>> createAlipayQrOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * 批量修改配置项，返回最新信息。
     */
    @POST("api/member/updateSettingBatch.action")
    LiveData<ApiResult<ResponseModel<List<SettingBatchModel>>>> updateSettingBatch(@Body RequestParam<SettingBatchParam> param);

    /**
     * 获取影片评论信息
     */
    @POST("api/commentvod/listComments.action")
    LiveData<ApiResult<ResponseModel<List<VideoCommentModel>>>> listVideoComments(@Body RequestParam<GetCommentListParam> param);

    /**
     * 获取消息提醒数据
     */
    @POST("api/member/getMemberRedDot.action")
    LiveData<ApiResult<ResponseModel<RedDotModel>>> getMemberRedDot(@Body RequestParam<NoneParam> param);

    /**
     * 获取表情列表
     */
    @POST("missionApi/face/list")
    LiveData<ApiResult<ResponseModel<List<FaceListModel>>>> listFaceList(@Body RequestParam<NoneParam> param);

    /**
     * 发送弹幕
     */
    @POST("api/barrage/addBarrage396.action")
    LiveData<ApiResult<ResponseModel<DanmuModel>>> addDanmu(@Body RequestParam<SendDanmuParam> param);

    /**
     * 赠送礼物
     */
    @POST("userLiveApi/gift/sendGift")
    LiveData<ApiResult<ResponseModel<SendGiftResult>>> sendGift(@Body RequestParam<SendGiftParam> pram);

    /**
     * 获取话题主页帖子列表(分页)
     */
    @POST("api/topic/searchHomepagePostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> searchHomepagePosts(@Body RequestParam<UuidRowsParam> param);

    /**
     * 搜索结果
     */
    @POST("searchApi/search/getSearchResult.action")
    LiveData<ApiResult<ResponseModel<SearchResultModel>>> searchResultLegacy(@Body RequestParam<SearchParam> param);

    /**
     * 使用指定特效
     */
    @POST("userLiveApi/effect/useEffect")
    LiveData<ApiResult<ResponseModel<NoneModel>>> useEffect(@Body RequestParam<UseEffectParam> param);



    /**
     * Unlike the image and log uploads, this one sends no size or imgSort query. The video part
     * and the RequestBody named file make up the whole multipart body. deviceType is an int, so it
     * is always sent, and a null deviceNum is left out of the URL. The result arrives through
     * LiveData rather than a Call, so the caller observes it and does not execute anything.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostVideo.action")
    LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> uploadPostVideo(
                                                               @Part MultipartBody.Part video,
                                                               @Part("file") RequestBody file,
                                                               @Query("type") String type,
                                                               @Query("linkType") String linkType,
                                                               @Query("os") String os,
                                                               @Query("version") String version,
                                                               @Query("appToken") String appToken,
                                                               @Query("time") long time,
                                                               @Query("sign") String sign,
                                                               @Query("fileMd5") String fileMd5,
                                                                  @Query("deviceType") int deviceType,
                                                                  @Query("deviceNum") String deviceNum);

    /**
     * 获取主播关注者
     */
    @POST("liveapi/live/getAnchorFollower.action")
    Call<ResponseModel<List<GetAnchorFollowerModel>>> getAnchorFollowers(@Body RequestParam<GetAnchorFollowerParam> param);

    /**
     * 获取个性化推荐开关状态
     */
    @POST("api/personalized/recommendation/switch/get")
    LiveData<ApiResult<ResponseModel<RecommendationSwitchModel>>> getRecommendationSwitch(@Body RequestParam<NoneParam> param);

    /**
     * 发布投票帖子
     */
    @POST("api/post/post.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> postVote(@Body RequestParam<SendVotePostParam> param);

    /**
     * 帖子精华评论
     */
    @POST("api/reply/wonderfulReply.action")
    LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> getWonderfulReplies(@Body RequestParam<GetWonderfulReplyParam> param);

    /**
     * 发帖
     */
    @POST("api/post/post.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> submitPost(@Body RequestParam<SendPostParam> param);



    /**
     * 收下奖励（根据奖励id领取奖励）
     */
    @POST("missionApi/award/accept")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptAward(@Body RequestParam<TaskAwardParam> param);

    /**
     * 获取影片上传签名
     */
    @POST("mediaapi/file/getVodUploadSign.action")
    LiveData<ApiResult<ResponseModel<GetVodUploadSignModel>>> getVodUploadSign(@Body RequestParam<GetVodUploadSignParam> param);

    /**
     * 获取礼物分类标签列表
     */
    @POST("userLiveApi/gift/tab/getList")
    LiveData<ApiResult<ResponseModel<LiveGiftsFetchModel>>> listGiftTabs(@Body RequestParam<GiftTabListParam> param);

    /**
     * 获取剧集简要信息
     */
    @POST("api/vod/getSimpleSaction")
    Call<ResponseModel<GetSimpleSactionModel>> getSimpleSaction(@Body RequestParam<GetSimpleSactionParam> param);

    /**
     * 回复评论
     */
    @POST("api/postComment/replyComment.action")
    Call<ResponseModel<PostCommentModel>> replyCommentAsync(@Body RequestParam<PostCommentParam> param);

    /**
     * 更新会员设置
     */
    @POST("api/member/updateSetting.action")
    LiveData<ApiResult<ResponseModel<SettingResultModel>>> updateSetting(@Body RequestParam<SettingParam> param);

    /**
     * 获取文章分类
     */
    @POST("api/articleClass/list.action")
    LiveData<ApiResult<ResponseModel<List<ArticleCategoryModel>>>> listArticleCategories(@Body RequestParam<NoneParam> param);

    /**
     * 获取直播收益
     */
    @POST("userLiveApi/hostCenter/myEarnings")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getAnchorEarnings(@Body RequestParam<GetAnchorParam> param);


    /**
     * 获取tab内容入口
     */
    @POST("api/tab/listContentEntry.action")
    LiveData<ApiResult<ResponseModel<ListContentModel>>> listContentEntries(@Body RequestParam<ListContentListParam> param);

    /**
     * 主播拉黑用户
     */
    @POST("userLiveApi/anchorManage/setBlock")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setLiveBlock(@Body RequestParam<SetLiveBlockParam> param);

    /**
     * 全部领取
     */
    @POST("missionApi/award/acceptAll")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptAllAwards(@Body RequestParam<NoneParam> param);

    /**
     * 获取话题信息
     */
    @POST("api/topic/showInfo.action")
    LiveData<ApiResult<ResponseModel<TopicInfoModel>>> getTopicInfo(@Body RequestParam<UuidParam> param);

    /**
     * 会员帖子列表
     */
    @POST("api/member/post.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMemberPosts(@Body RequestParam<MemberPostParam> param);

    /**
     * 根据tabUuid查询tab信息
     */
    @POST("api/tab/tabInfo")
    LiveData<ApiResult<ResponseModel<TabInfoResult>>> getTabInfo(@Body RequestParam<TabInfoParam> param);

    /**
     * 会员签到
     */
    @POST("api/task/sign.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> signInTask(@Body RequestParam<NoneParam> param);

    /**
     * 获取禁言列表
     */
    @POST("api/chat/blockList.action")
    LiveData<ApiResult<ResponseModel<List<BlockMemberModel>>>> listBlockedMembers(@Body RequestParam<BlockMemberListParam> param);

    /**
     * 获取播放器投票数据
     */
    @POST("api/playerPlugin/voting")
    LiveData<ApiResult<ResponseModel<PlayerPluginVotingModel>>> getPlayerVoting(@Body RequestParam<PlayerPluginVotingParam> param);

    /**
     * 获取直播回放详情
     */
    @POST("userLiveApi/playback/get")
    LiveData<ApiResult<ResponseModel<LivePlayBackModel>>> getPlaybackInfo(@Body RequestParam<LivePlaybackParam> param);


    /**
     * 获取人物服务话题
     */
    @POST("api/service/listTopic.action")
    LiveData<ApiResult<ResponseModel<List<SimpleTopicModel>>>> listServiceTopics(@Body RequestParam<ServiceRowParam> param);

    /**
     * 获取话题精华帖子（分页）
     */
    @POST("api/topic/searchSelectionPostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> searchSelectionPosts(@Body RequestParam<UuidRowsParam> param);

    /**
     * 会员登录
     */
    @POST("api/member/login.action")
    LiveData<ApiResult<ResponseModel<User>>> login(@Body RequestParam<LoginParam> param);

    /**
     * 获取话题帖子列表（排序与筛选）
     */
    @POST("api/topic/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listTopicPosts(@Body RequestParam<TopicPostListParam> param);

    /**
     * 获取客服会话列表
     */
    @POST("api/chat/customerSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> listChatSessions(@Body RequestParam<ChatSessionParam> param);

    /**
     * 筛选影片的弹幕角色
     */
    @POST("api/barrage/listBarrageRoles396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuRoleModel>>>> listRolesDanmu(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 切换“专享特效”开关
     */
    @POST("userLiveApi/effect/setFansPrivilege")
    LiveData<ApiResult<ResponseModel<NoneModel>>> setFansPrivilege(@Body RequestParam<FansPrivilegeSwitchParam> param);

    /**
     * 搜索结果（全部）
     */
    @POST("searchApi/search/getAllSearchResult4820.action")
    LiveData<ApiResult<ResponseModel<List<SearchResultModel>>>> searchAll(@Body RequestParam<SearchAllParam> param);

    /**
     * 查询对方是否关注我
     */
    @POST("api/member/isFollowMe.action")
    LiveData<ApiResult<ResponseModel<IsFollowMeModel>>> checkFollowMe(@Body RequestParam<IsFollowMeParam> param);

    /**
     * 获取模块信息
     */
    @POST("api/module/listNewModules.action")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listNewModules(@Body RequestParam<ListModulesParam> param);

    /**
     * 设置管理员下线
     */
    @POST("userLiveApi/anchorManage/setManagerOffline")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setManagerOffline(@Body RequestParam<SetLiveManagerParam> param);

    /**
     * 获取文章其他内容
     */
    @POST("api/article/getOther.action")
    LiveData<ApiResult<ResponseModel<HtmlModel>>> getArticleOther(@Body RequestParam<HtmlParam> param);

    /**
     * 修改会员个人信息
     */
    @POST("api/member/updateInfo.action")
    LiveData<ApiResult<ResponseModel<User>>> updateMemberInfo(@Body RequestParam<UpdateMemberInfoParam> param);

    /**
     * 获取底部Tab导航配置
     */
    @POST("api/layout/entranceConfig")
    LiveData<ApiResult<ResponseModel<BottomTabBarConfigModel>>> getBottomTabConfig(@Body RequestParam<NoneParam> param);

    /**
     * 开屏广告
     */
    @POST("api/advert/getHomepage.action")
    LiveData<ApiResult<ResponseModel<List<SplashModel>>>> listHomepageSplash(@Body RequestParam<NoneParam> param);

    /**
     * 检查连麦状态
     */
    @POST("userLiveApi/link/checkStatus")
    LiveData<ApiResult<ResponseModel<CheckLiveLinkStatusResult>>> checkLinkStatus(@Body RequestParam<CheckLiveLinkStatusParam> param);

    /**
     * 获取人物服务列表
     */
    @POST("api/service/listService.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listServices(@Body RequestParam<GetServiceNoParam> param);

    /**
     * 删除聊天消息
     */
    @POST("api/chat/deleteMsg.action")
    LiveData<ApiResult<ResponseModel<DelMsgModel>>> deleteChatMsg(@Body RequestParam<DelMsgParam> param);

    /**
     * 聊天消息记录
     */
    @POST("api/chat/msgList.action")
    LiveData<ApiResult<ResponseModel<List<ChatMsgBean>>>> listChatMessages(@Body RequestParam<ChatMsgListParam> param);

    /**
     * 我的收藏影视
     */
    @POST("api/member/collection/myCollectionVodList.action")
    LiveData<ApiResult<ResponseModel<List<CollectionVodListModel>>>> listMyCollectionVods(@Body RequestParam<CollectionVideoListParam> param);

    /**
     * 获取专题信息
     */
    @POST("api/subject/getInfo.action")
    LiveData<ApiResult<ResponseModel<SubjectInfoModel>>> getSubjectInfo(@Body RequestParam<SubjectInfoParam> param);


    /**
     * 三方验证码注册
     */
    @POST("api/memberlogin/thirdCodeReg.action")
    LiveData<ApiResult<ResponseModel<User>>> thirdCodeReg(@Body RequestParam<ThirdCodeRegParam> param);

    /**
     * 获取推荐影片列表
     */
    @POST("api/vod/rmdVodList.action")
    LiveData<ApiResult<ResponseModel<List<VodRecommendModel>>>> listRecommendVods(@Body RequestParam<GetVodRecommendParam> param);

    /**
     * 获取微信app自动续费签约（免密支付）状态
     */
    @POST("payApi/wechatpay/appEntrust/status")
    LiveData<ApiResult<ResponseModel<WeChatAppEntrustStatusModel>>> getWechatAppEntrustStatus(@Body RequestParam<WeChatAppEntrustStatusParam> param);

    /**
     * 获取评论tab内容
     */
    @POST("api/reply/reviewsTabContent")
    LiveData<ApiResult<ResponseModel<ReviewsTabContentModel>>> getReviewsTabContent(@Body RequestParam<ReviewsTabContentParam> param);

    /**
     * 获取影视帖子列表（排序与筛选）
     */
    @POST("api/vod/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVodPostsOrdered(@Body RequestParam<VodPostListParam> param);

    /**
     * 分享到聊天
     */
    @POST("api/chat/repost.action")
    LiveData<ApiResult<ResponseModel<List<ShareToChatModel>>>> listShareToChat(@Body RequestParam<ShareToChatParam> param);


    /**
     * 获取影视评论tab
     */
    @POST("api/reply/reviewsTab")
    LiveData<ApiResult<ResponseModel<VodReviewsTabModel>>> getVodReviewsTab(@Body RequestParam<VodReviewsTabParam> param);

    /**
     * 检查用户注销的权益
     */
    @POST("api/cancelAccount/checkRights")
    LiveData<ApiResult<ResponseModel<RightsInfoModel>>> checkCancelRights(@Body RequestParam<NoneParam> param);

    /**
     * Takes a NoneParam and returns a SkinInfo, so no argument selects which subject's skin is
     * loaded. The route sits under api/subject next to getSubjectInfo and listSubjectContent, but
     * unlike them it sends no subject param. Any subject-specific styling has to come from those
     * other calls.
     */
    @POST("api/subject/getSkinInfo.action")
    LiveData<ApiResult<ResponseModel<SkinInfo>>> getSkinInfo(@Body RequestParam<NoneParam> param);

    /**
     * 获取猜你喜欢的剧集
     */
    @POST("api/module/guessVod/getEntryList.action")
    LiveData<ApiResult<ResponseModel<List<GuessYouLikeDramaModel>>>> listGuessDramas(@Body RequestParam<ModuleParam> param);

    /**
     * 获取在线贵族列表
     */
    @POST("userLiveApi/noble/onlineNobleList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listOnlineNobles(@Body RequestParam<GetLiveNobleListParam> param);

    /**
     * 发送帖子弹幕
     */
    @POST("api/postBarrage/addBarrage396.action")
    LiveData<ApiResult<ResponseModel<DanmuModel>>> sendPostDanmu(@Body RequestParam<SendPostDanmuParam> param);

    /**
     * Returns a CheckUnreadMsgModel for a CheckUnreadMsgParam under api/mddmessage, a prefix no
     * other method here uses. getMemberRedDot also reports pending notices, but through
     * api/member/getMemberRedDot.action and a RedDotModel. The two counts come from separate
     * routes, and nothing here keeps them in step.
     */
    @POST("api/mddmessage/checkUnReadNum.action")
    LiveData<ApiResult<ResponseModel<CheckUnreadMsgModel>>> checkUnreadMsg(@Body RequestParam<CheckUnreadMsgParam> param);

    /**
     * 获取亲密度排行榜
     */
    @POST("userLiveApi/fan/intimateRanking")
    LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> listIntimateRanking(@Body RequestParam<GetIntimateRankingListParam> param);

    /**
     * 帖子投票
     */
    @POST("api/post/vote.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> votePost(@Body RequestParam<VoteParam> param);

    /**
     * 查询支付宝签约状态
     */
    @POST("payApi/alipay/pageSign/status")
    LiveData<ApiResult<ResponseModel<CheckAliPayPageSignModel>>> checkAlipayPageSign(@Body RequestParam<CheckAliPayPageSignParam> param);

    /**
     * 直播公告
     */
    @POST("liveapi/live/getAnnouncement.action")
    LiveData<ApiResult<ResponseModel<List<GetAnnouncementModel>>>> listAnnouncements(@Body RequestParam<GetAnnouncementParam> param);

    /**
     * 获取我关注的话题列表(分页)
     */
    @POST("api/topic/follow/myFollowTopicList.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listMyFollowTopics(@Body RequestParam<GetFollowListParam> param);

    /**
     * 申请注销帐号
     */
    @POST("api/cancelAccount/apply")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> applyCancelAccount(@Body RequestParam<CancelAccountParam> param);

    /**
     * 获取帖子二级回复列表
     */
    @POST("api/reply/listPostSecondReply.action")
    LiveData<ApiResult<ResponseModel<PostReplyModel>>> listPostSecondReplies(@Body RequestParam<PostSecondReplyParam> param);

    /**
     * 设置帖子可见范围
     */
    @POST("api/post/setRange.action")
    LiveData<ApiResult<ResponseModel<Boolean>>> updatePostRange(@Body RequestParam<UpdatePostRangeParam> param);

    /**
     * 统计剧集播放数量
     */
    @POST("api/vod/addPlayNum.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> addVodPlayNum(@Body RequestParam<VodPlayNumParam> param);

    /**
     * 获取桶配置
     */
    @POST("adApi/bucketConfig/getConfig")
    LiveData<ApiResult<ResponseModel<BucketConfigModel>>> getBucketConfig(@Body RequestParam<GetBucketConfigParam> param);

    /**
     * 播放历史（删除）
     */
    @POST("api/watchHistory/del.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> deleteWatchHistory(@Body RequestParam<DelPlayHistoryParam> param);

    /**
     * 送出礼物记录
     */
    @POST("userLiveApi/myPurse/sendGiftList")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> listSendGiftRecords(@Body RequestParam<MyWalletParam> param);

    /**
     * 标记所有活动消息已读
     */
    @POST("api/activityMsg/allRead")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markActivityAllRead(@Body RequestParam<NoneParam> param);

    /**
     * 帖子编辑
     */
    @POST("api/post/update.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> updatePost(@Body RequestParam<UpdatePostParam> param);

    /**
     * 获取会员影片次卡
     */
    @POST("payBizApi/memberVodTicket/getMemberVodTicket")
    LiveData<ApiResult<ResponseModel<GetMemberVodTicketModel>>> getMemberVodTicket(@Body RequestParam<GetMemberVodTicketParam> param);

    /**
     * 搜索联想词
     */
    @POST("searchApi/search/getReletion.action")
    LiveData<ApiResult<ResponseModel<List<SearchKeyWordRelationModel>>>> listSearchRelations(@Body RequestParam<SearchKeyWordRelationParam> param);


    /**
     * 获取个人中心的勋章列表
     */
    @POST("missionApi/medal/personalMedals")
    LiveData<ApiResult<ResponseModel<MemberMedalPagerModel>>> getPersonalMedals(@Body RequestParam<GetPersonalMedalParam> param);

    /**
     * 标记所有会话已读
     */
    @POST("api/chat/readAllChat.action")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> markAllChatRead(@Body RequestParam<MarkAllChatReadParam> param);


    /**
     * 影视排行榜列表
     */
    @POST("api/module/vod/rank/list.action")
    LiveData<ApiResult<ResponseModel<List<VodItemModel>>>> listVodRankItems(@Body RequestParam<FentaRaListParam> param);

    /**
     * 我关注的媒体号列表
     */
    @POST("api/service/myFollowList.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listMyFollowServices(@Body RequestParam<GetFollowListParam> param);


    /**
     * 获取预告列表模块信息（直播预告）
     */
    @POST("userLiveApi/plan/vodPlanLiveList")
    LiveData<ApiResult<ResponseModel<VodLiveListModel>>> getVodLiveList(@Body RequestParam<VodLiveListParam> param);

    /**
     * Identical in shape to uploadLiveLog and uploadVodLog, with only the path different. size is
     * a String, so a null value is left out, while imgSort is an int and is always sent, so a
     * first image has to be given its order explicitly. The caller executes the returned Call
     * once, or clones it to retry.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostImage.action")
    Call<ResponseModel<UploadImageResultModel>> uploadPostImage(@Part MultipartBody.Part image,
                                                                 @Part("file") RequestBody file,
                                                                 @Query("type") String type,
                                                                 @Query("linkType") String linkType,
                                                                 @Query("size") String size,
                                                                 @Query("imgSort") int imgSort,
                                                                 @Query("os") String os,
                                                                 @Query("version") String version,
                                                                 @Query("appToken") String appToken,
                                                                 @Query("time") long time,
                                                                 @Query("sign") String sign,
                                                                 @Query("fileMd5") String fileMd5,
                                                                @Query("deviceType") int deviceType,
                                                                @Query("deviceNum") String deviceNum);
    /**
     * 会员发布作品删除帖子
     */
    @POST("api/member/deleteWorksOrDynamic.action")
    LiveData<ApiResult<ResponseModel>> deleteWorksOrDynamic(@Body RequestParam<MemberDelPostParam> param);

    /**
     * Sends a GetAnchorParam, the class shared by getAnchorInfo, getAnchorGiftIncome and
     * getAnchorEarnings, all under userLiveApi/hostCenter. This route returns a CertifyInfoModel.
     * getCertifyUrl and checkCertifyStatus under userLiveApi/memberRealnameCertify return
     * GetCertityUrlResult and CheckCertifyStatusResult, so the certification data is spread across
     * three result types.
     */
    @POST("userLiveApi/hostCenter/certifyInfo")
    LiveData<ApiResult<ResponseModel<CertifyInfoModel>>> getCertifyInfo(@Body RequestParam<GetAnchorParam> param);

    /**
     * 获取帖子楼主回复 (一级评论)
     */
    @POST("api/reply/listPostFirstReply.action")
    LiveData<ApiResult<ResponseModel<PostReplyModel>>> listPostFirstReplies(@Body RequestParam<PostFirstReplyParam> param);

    /**
     * 短视频列表
     */
    @POST("api/vod/videoVodList.action")
    LiveData<ApiResult<ResponseModel<List<AutoVodItem>>>> listAutoVods(@Body RequestParam<AutoVodParam> param);

    /**
     * 获取模块更多影视
     */
    @POST("api/module/listMoreVods.action")
    LiveData<ApiResult<ResponseModel<VideoCategoryModel>>> listMoreVods(@Body RequestParam<ListMoreVodsParam> param);


    /**
     * 获取我的关注
     */
    @POST("api/member/followList.action")
    LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> listFollowingMembers(@Body RequestParam<FollowMemberListParam> param);

    /**
     * 获取播放器互动数据
     */
    @POST("api/playerPlugin/interactive")
    LiveData<ApiResult<ResponseModel<PlayerPluginInteractiveModel>>> getPlayerInteractive(@Body RequestParam<PlayerPluginInteractiveParam> param);

    /**
     * 获取弹幕图片列表
     */
    @POST("api/barrage/vodBarrageEmoji")
    LiveData<ApiResult<ResponseModel<List<DanmuAnimConfigModel>>>> listDanmuEmojis(@Body RequestParam<GetDanmuStickerListParam> param);

    /**
     * 获取入口列表
     */
    @POST("userLiveApi/entry/entrylist")
    LiveData<ApiResult<ResponseModel<List<AnchorCenterEntryModel>>>> listAnchorCenterEntries(@Body RequestParam<NoneParam> param);

    /**
     * 获取分类广告
     */
    @POST("api/ad/getClassAd.action")
    LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> listClassAds(@Body RequestParam<GetIndexAdParam> param);

    /**
     * Sends the same EndLinkMicParam and gets the same EndLinkMicResult as forceEndLinkMic. Only
     * the path differs: link/end here and link/forceEnd there. A caller that picks the wrong
     * method compiles fine but hits the other route, so the choice rests on the method name alone.
     */
    @POST("userLiveApi/link/end")
    LiveData<ApiResult<ResponseModel<EndLinkMicResult>>> endLinkMic(@Body RequestParam<EndLinkMicParam> param);

    /**
     * 我的订单列表
     */
    @POST("payBizApi/order/myOrderList.action")
    LiveData<ApiResult<ResponseModel<List<OrderModel>>>> listMyOrders(@Body RequestParam<OrderFetchParam> param);

    /**
     * 按照UUID查询PK信息
     */
    @POST("userLiveApi/livepk/getPKinfo")
    LiveData<ApiResult<ResponseModel<PKInfo>>> getPkInfoByUuid(@Body RequestParam<GetPKInfoByUUIDParam> param);

    /**
     * 获取直播充值商品列表
     */
    @POST("payBizApi/goods/getLocationLiveGoodsList.action")
    LiveData<ApiResult<ResponseModel<List<TopUpGoodModel>>>> listLiveGoods(@Body RequestParam<LocationLiveGoodsFetchParam> param);

    /**
     * 用户取消关注
     */
    @POST("api/member/followMember.action")
    LiveData<ApiResult<ResponseModel<FollowStatusModel>>> unfollowMember(@Body RequestParam<CancelFollowMemberParam> param);

    /**
     * 拒绝pk邀请
     */
    @POST("userLiveApi/livepk/reject")
    LiveData<ApiResult<ResponseModel<RejectPKResult>>> rejectPk(@Body RequestParam<RejectPKParam> param);
    /**
     * 获取关注的帖子列表
     */
    @POST("api/topic/listFollowPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listFollowedPosts(@Body RequestParam<ListFollowPostParam> param);

    /**
     * 获取最近使用的话题列表
     */
    @POST("api/topic/history/historyTopicList.action")
    LiveData<ApiResult<ResponseModel<List<RecentlyUseTopicModel>>>> listHistoryTopics(@Body RequestParam<GetListEmptyParam> param);

    /**
     * 获取广告地域
     */
    @POST("adApi/advert/firstpart/region")
    LiveData<ApiResult<ResponseModel<CheckRegionResultModel>>> getAdRegion(@Body RequestParam<NoneParam> param);

    /**
     * 获取影片信息
     */
    @POST("api/vod/getInfo.action")
    Call<ResponseModel<VideoContentModel>> getVodInfoAsync(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 申请注销三方临时账号
     */
    @POST("api/cancelAccount/thirdTempMemberApply")
    LiveData<ApiResult<ResponseModel<NoneModel>>> applyCancelThirdTempAccount(@Body RequestParam<ApplyCancelThirdTempAccountParam> param);

    /**
     * 银联支付 创建订单
     */
    @POST("payApi/unionpay/createOrder")
    LiveData<ApiResult<ResponseModel<UnionPayOrderModel>>> createUnionpayOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * 获取影片信息
     */
    @POST("api/vod/getInfo.action")
    LiveData<ApiResult<ResponseModel<VideoContentModel>>> getVodInfo(@Body RequestParam<GetVodInfoParam> param);

    /**
     * 请求指定地址
     */
    @GET("")
    Call<Void> fetchUrl(@Url String url);

    /**
     * Returns a LiveOnlineUserListResult rather than a plain list of LiveAudience, unlike the
     * other audience lists under userLiveApi/anchorManage and userLiveApi/hostCenter. A caller
     * that renders LiveAudience lists has to unwrap this result first. GetLiveOnlineUserListParam
     * is used only here.
     */
    @POST("userLiveApi/anchorManage/onlineUserList")
    LiveData<ApiResult<ResponseModel<LiveOnlineUserListResult>>> listOnlineUsers(@Body RequestParam<GetLiveOnlineUserListParam> param);

    /**
     * 获取热词
     */
    @POST("api/search/hotKeyword.action")
    LiveData<ApiResult<ResponseModel<List<HotKeywordModel>>>> searchHotKeywords(@Body RequestParam<HotKeywordParam> param);

    /**
     * 华为支付 创建订单
     */
    @POST("payApi/petalpay/createOrder")
    LiveData<ApiResult<ResponseModel<HuaweiOrderModel>>> createHuaweiOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * 用户举报媒体号
     */
    @POST("api/service/accusation.action")
    LiveData<ApiResult<ResponseModel<ServiceAccusationModel>>> accuseService(@Body RequestParam<ServiceAccusationParam> param);

    /**
     * 开通直播间
     */
    @POST("userLiveApi/live/openLive")
    LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> openLive(@Body RequestParam<OpenLiveParam> param);

    /**
     * 影视列表
     */
    @POST("api/vod/listVods.action")
    LiveData<ApiResult<ResponseModel<List<VodModel>>>> listVods(@Body RequestParam<RowParam> param);

    /**
     * 获取连麦者的连麦信息
     */
    @POST("userLiveApi/link/getInfo4Linker")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> getLinkMicInfoAsLinker(@Body RequestParam<GetLiveLinkInfo4LinkerParam> pram);


    /**
     * 修改密码
     */
    @POST(ApiPaths.RESET_PASSWORD_URL)
    LiveData<ApiResult<ResponseModel<NoneModel>>> resetPasswordByCode(@Body RequestParam<ResetPasswordParam> body);

    /**
     * 发送验证码
     */
    @POST(ApiPaths.GET_CODE_URL)
    LiveData<ApiResult<ResponseModel<CodeModel>>> getCode(@Body RequestParam<GetCodeParam> body);

    /**
     * 获取素材上传签名
     */
    @POST(ApiPaths.GET_MATERIAL_COS_SIGN_URL)
    Call<ResponseModel<CosUploadInfoModel>> getMaterialUploadSign(@Body RequestParam<GetCosUploadSignParam> body);
    /**
     * The path comes from the ApiPaths constant instead of a literal. Annotation values must be
     * compile-time constants, so that field has to stay a static final String. It sends the same
     * GetCosUploadSignParam as getMaterialUploadSign and returns the same CosUploadInfoModel. The
     * two calls differ only in their path constants, so swapping the constants silently swaps the
     * routes.
     */
    @POST(ApiPaths.GET_COS_FILE_SIGN_URL)
    Call<ResponseModel<CosUploadInfoModel>> getCosFileUploadSign(@Body RequestParam<GetCosUploadSignParam> body);


    /**
     * Returns a CosAccessInfoModel, not the CosUploadInfoModel that the two get-sign calls return.
     * An update response therefore cannot be read with get-sign code. It sends an
     * UpdateCosUploadSignParam, which updateMaterialCosSign also uses. The path comes from an
     * ApiPaths constant, which must remain a compile-time String constant.
     */
    @POST(ApiPaths.UPDATE_COS_FILE_SIGN_URL)
    Call<ResponseModel<CosAccessInfoModel>> updateCosFileUploadSign(@Body RequestParam<UpdateCosUploadSignParam> body);

    /**
     * Same param and result types as updateCosFileUploadSign. Only the ApiPaths constant differs,
     * so which route is hit depends on the method called. As with the other Call-returning
     * methods, the caller must execute or enqueue it, and a non-2xx response completes with a null
     * body rather than an exception.
     */
    @POST(ApiPaths.UPDATE_MATERIAL_COS_SIGN_URL)
    Call<ResponseModel<CosAccessInfoModel>> updateMaterialCosSign(@Body RequestParam<UpdateCosUploadSignParam> body);
}
