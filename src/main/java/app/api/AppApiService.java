/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds a proxy from
 * the annotations, and each method becomes one request against the base URL of the Retrofit
 * instance that creates it. Every endpoint except fetchUrl is a POST. The non-multipart ones send
 * a RequestParam wrapper around a per-endpoint parameter object as the body, and every reply
 * except fetchUrl's is decoded into a ResponseModel wrapper. Most methods return LiveData of
 * ApiResult, which needs a matching call adapter factory on that Retrofit instance, while the Call
 * variants let callers execute or enqueue the request themselves. Several routes are mapped by
 * more than one method, so a route change must be made in every mapping.
 */
package app.api;

import androidx.lifecycle.LiveData;

import app.network.ApiResult;

import retrofit2.Call;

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
import com.veldato.maiduidui.http.model.CodeModel;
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
import com.veldato.maiduidui.http.model.ResponseModel;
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
import com.veldato.maiduidui.http.model.SettingInfoModel;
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
import com.veldato.maiduidui.http.params.GetCodeParam;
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
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam;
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
import com.veldato.maiduidui.http.params.SettingInfoParam;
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
import com.veldato.maiduidui.http.params.SwitchChildModelParam;
import com.veldato.maiduidui.http.params.SynYouzanLoginInfoParam;
import com.veldato.maiduidui.http.params.TabInfoParam;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.http.params.TaskActionParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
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
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.http.params.UuidRowsParam;
import com.veldato.maiduidui.http.params.VideoThirdPartAdParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.http.params.VodClassifyWordSearchParam;
import com.veldato.maiduidui.http.params.VodLiveListParam;
import com.veldato.maiduidui.http.params.VodParam;
import com.veldato.maiduidui.http.params.VodPlayNumParam;
import com.veldato.maiduidui.http.params.VodPostListParam;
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
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel;
import com.veldato.maiduidui.libs.repository.model.SearchPageRankModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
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
import com.veldato.maiduidui.model.InterestTagModel;
import com.veldato.maiduidui.model.OrderModel;
import com.veldato.maiduidui.model.PointsRecord;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.model.PostVideoInfoModel;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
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

/**
 * The Retrofit proxy implements each abstract method. A new method needs an HTTP method annotation
 * and a return type that some registered call adapter accepts; otherwise Retrofit throws when the
 * method is first invoked, not when the interface is created.
 */
public interface AppApiService {

    /**
     * Paths carry no leading slash, so Retrofit appends them to the base URL's path. With a base
     * path ending in /app/, this request goes to /app/api/module/headline/getByModuleUuid.action,
     * whereas a leading slash would drop the /app/ part.
     */
    @POST("api/module/headline/getByModuleUuid.action")
    LiveData<ApiResult<ResponseModel<List<HeadLineModel>>>> getHeadlinesByModule(@Body RequestParam<ModuleParam> requestParam);

    /**
     * Like the other body methods, this sends the whole RequestParam wrapper, not just
     * ListTabParam. The converter on the Retrofit instance serializes the wrapper together with
     * the inner parameter object.
     */
    @POST("api/tab/listTab.action")
    LiveData<ApiResult<ResponseModel<List<ListTabResultModel>>>> listTabs(@Body RequestParam<ListTabParam> requestParam);

    /**
     * listNewModules sends the same ListModulesParam body to api/module/listNewModules.action but
     * decodes a list of ModuleCategoryModel instead of VideoCategoryModel. Swapping one call for
     * the other changes both the route and the parsed element type.
     */
    @POST("api/module/listModules.action")
    LiveData<ApiResult<ResponseModel<List<VideoCategoryModel>>>> listModules(@Body RequestParam<ListModulesParam> requestParam);

    /**
     * The result elements are VodRecommendModel from the video player bean package, not from the
     * http model package that most results here come from. A change to that bean therefore affects
     * how this reply is parsed.
     */
    @POST("api/vod/rmdVodList.action")
    LiveData<ApiResult<ResponseModel<List<VodRecommendModel>>>> listRecommendedVods(@Body RequestParam<GetVodRecommendParam> requestParam);

    /**
     * getVodInfoCall maps this route and body as a Call. GetVodInfoParam is also the body of
     * listRelationVods, listVodShareServices, listVodStars, listDanmuRoles and checkVodCollection,
     * so a field change in it reaches all of these requests.
     */
    @POST("api/vod/getInfo.action")
    LiveData<ApiResult<ResponseModel<VideoContentModel>>> getVodInfo(@Body RequestParam<GetVodInfoParam> requestParam);

    /**
     * Call variant of getVodInfo, with the same route and body; keep the two in step.
     */
    @POST("api/vod/getInfo.action")
    Call<ResponseModel<VideoContentModel>> getVodInfoCall(@Body RequestParam<GetVodInfoParam> requestParam);

    /**
     * The reply is a single DramaInfo from the app model package, not a list. The vod detail
     * endpoint decodes VideoContentModel instead, so drama and vod details are parsed by different
     * classes.
     */
    @POST("api/drama/getInfo.action")
    LiveData<ApiResult<ResponseModel<DramaInfo>>> getDramaInfo(@Body RequestParam<GetDramaInfoParam> requestParam);

    /**
     * The route says getSaction while the method name says episode. getSimpleSaction is a separate
     * Call on api/vod/getSimpleSaction with its own param and GetSimpleSactionModel result, so the
     * two routes are not interchangeable.
     */
    @POST("api/vod/getSaction.action")
    LiveData<ApiResult<ResponseModel<VideoEpisode>>> getEpisodeInfo(@Body RequestParam<GetEpisodeInfoParam> requestParam);

    /**
     * Call variant of getEpisodeInfo, with the same route and body.
     */
    @POST("api/vod/getSaction.action")
    Call<ResponseModel<VideoEpisode>> getEpisodeInfoCall(@Body RequestParam<GetEpisodeInfoParam> requestParam);

    /**
     * ArticleModel here is the repository model class. getMoreSpecialThemeArticles and
     * listArticles decode lists of the same class, so a field change in it affects the
     * single-article and list replies alike.
     */
    @POST("api/article/getInfo.action")
    LiveData<ApiResult<ResponseModel<ArticleModel>>> getArticleInfo(@Body RequestParam<GetArticleInfoParam> requestParam);

    /**
     * api/vod/listVodSactions.action is mapped three times: here, by fetchVodEpisodes as a Call
     * with the same body, and by listVodEpisodesByPage with GetVodEpisodePageListParam. A route
     * change must be made in all three.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodEpisodes(@Body RequestParam<GetVodEpisodeListParam> requestParam);

    /**
     * Call variant of listVodEpisodes, with the same route and body.
     */
    @POST("api/vod/listVodSactions.action")
    Call<ResponseModel<List<VideoEpisode>>> fetchVodEpisodes(@Body RequestParam<GetVodEpisodeListParam> requestParam);

    /**
     * MemberProfileParam is also the body of getLiveAnchorBase and getLiveAnchorStatus. Both of
     * those decode the same MemberInfoModel from userLiveApi routes, so one profile parameter
     * object feeds three different server paths.
     */
    @POST("api/member/profile.action")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getMemberProfile(@Body RequestParam<MemberProfileParam> requestParam);

    /**
     * This decodes NoneModel, so no payload type is declared beyond the wrapper. By contrast,
     * reportVod and reportAccusation share AccusationParam but decode a String and an
     * AccusationModel.
     */
    @POST("api/post/accusation.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportPost(@Body RequestParam<PostAccusationParam> requestParam);

    /**
     * deletePost and getPostDetail share PostParam, so only the route decides whether the post is
     * deleted or fetched. The compiler cannot catch a call to the wrong one of the two.
     */
    @POST("api/post/delete.action")
    LiveData<ApiResult<ResponseModel<PostDeleteModel>>> deletePost(@Body RequestParam<PostParam> requestParam);

    /**
     * This uses the same AccusationParam body as reportAccusation, but a different route and a
     * String payload. The converter is asked for a String here, so no model class parses the
     * reply.
     */
    @POST("api/vod/accusation.action")
    LiveData<ApiResult<ResponseModel<String>>> reportVod(@Body RequestParam<AccusationParam> requestParam);

    /**
     * This report route sits at the api root. The post, vod, comment, service, topic, member and
     * barrage report routes each sit under their own feature folder, with their own param types.
     */
    @POST("api/accusation.action")
    LiveData<ApiResult<ResponseModel<AccusationModel>>> reportAccusation(@Body RequestParam<AccusationParam> requestParam);

    /**
     * The body is GetCodeParam under the memberlogin path, and the reply is CodeModel. codeLogin
     * is a separate request that posts CodeLoginParam and returns a User.
     */
    @POST("api/memberlogin/getCode.action")
    LiveData<ApiResult<ResponseModel<CodeModel>>> getVerificationCode(@Body RequestParam<GetCodeParam> requestParam);

    /**
     * This route has no .action suffix. Retrofit sends the path exactly as written, so adding or
     * dropping the suffix changes the requested path.
     */
    @POST("api/memberlogin/visitorLogin")
    LiveData<ApiResult<ResponseModel<User>>> visitorLogin(@Body RequestParam<VisitorLoginParam> requestParam);

    /**
     * SpecialThemeParam is shared with getMoreSpecialThemeArticles, getMoreSpecialThemeItems and
     * getMoreVodThemeItems. Each of these posts to a different route and decodes a different
     * result type from the same parameter class.
     */
    @POST("api/theme/getInfo.action")
    LiveData<ApiResult<ResponseModel<SpecialThemeModel>>> getSpecialThemeInfo(@Body RequestParam<SpecialThemeParam> requestParam);

    /**
     * Further pages of a special theme come back here as ArticleModel lists.
     * getMoreSpecialThemeItems instead reads SpecialThemeItemModel from the getMoreVarietyItems
     * route.
     */
    @POST("api/theme/getMoreItems.action")
    LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> getMoreSpecialThemeArticles(@Body RequestParam<SpecialThemeParam> requestParam);

    /**
     * The element type is SpecialThemeItemModel. Code that switches between this and the articles
     * variant must change both the route and the parsing.
     */
    @POST("api/theme/getMoreVarietyItems.action")
    LiveData<ApiResult<ResponseModel<List<SpecialThemeItemModel>>>> getMoreSpecialThemeItems(@Body RequestParam<SpecialThemeParam> requestParam);

    /**
     * HotKeywordParam is imported from the repository remote param package, not from the http
     * params package that most bodies in this interface come from.
     */
    @POST("api/search/hotKeyword.action")
    LiveData<ApiResult<ResponseModel<List<HotKeywordModel>>>> listHotKeywords(@Body RequestParam<HotKeywordParam> requestParam);

    /**
     * ModuleParam is shared with getHeadlinesByModule and listGuessLiveEntries, so one module
     * parameter object can be posted to all three module routes.
     */
    @POST("api/module/guessVod/getEntryList.action")
    LiveData<ApiResult<ResponseModel<List<GuessYouLikeDramaModel>>>> listGuessVodEntries(@Body RequestParam<ModuleParam> requestParam);

    /**
     * This is the live counterpart of listGuessVodEntries. It uses the same body type and a
     * parallel route under guessLive, and it decodes GuessYouLikeLiveModel elements.
     */
    @POST("api/module/guessLive/getEntryList.action")
    LiveData<ApiResult<ResponseModel<List<GuessYouLikeLiveModel>>>> listGuessLiveEntries(@Body RequestParam<ModuleParam> requestParam);

    /**
     * Three routes here return lists of ModuleCategoryModel: this one, listTabModules and
     * listNewModules. Only this one sends NoneParam as the inner body, and its route has no
     * .action suffix.
     */
    @POST("api/module/listSimpleWatchModules")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listSimpleWatchModules(@Body RequestParam<NoneParam> requestParam);

    /**
     * TabListModulesParam is a different class from the ListModulesParam used by listModules and
     * listNewModules, so requesting a tab's modules needs this tab-specific body.
     */
    @POST("api/module/listTabModules.action")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listTabModules(@Body RequestParam<TabListModulesParam> requestParam);

    /**
     * This takes the same ListModulesParam as listModules, so switching between the two calls
     * changes the route and the decoded element type but not the body.
     */
    @POST("api/module/listNewModules.action")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listNewModules(@Body RequestParam<ListModulesParam> requestParam);

    /**
     * The body is PostVideoParam and the elements are PostModel. PostModel is also the element
     * type of the topic, service, article and vod post lists, so one adapter can render all of
     * them.
     */
    @POST("api/post/videoPostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVideoPosts(@Body RequestParam<PostVideoParam> requestParam);

    /**
     * GetPostListParam is reused by listArticlePosts on the article route. Both decode PostModel
     * lists, and only the path segment vod or article differs.
     */
    @POST("api/vod/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVodPosts(@Body RequestParam<GetPostListParam> requestParam);

    /**
     * Related vods are requested with the same GetVodInfoParam that getVodInfo takes, so one
     * parameter object built for the detail page also serves this request.
     */
    @POST("api/vod/listRelationVods.action")
    LiveData<ApiResult<ResponseModel<List<VideoRelevantModel>>>> listRelationVods(@Body RequestParam<GetVodInfoParam> requestParam);

    /**
     * Vod comments come from api/commentvod and decode VideoCommentModel. The post comment routes
     * under api/postComment decode CommentModel, so the two comment kinds use separate reply
     * classes.
     */
    @POST("api/commentvod/listComments.action")
    LiveData<ApiResult<ResponseModel<List<VideoCommentModel>>>> listVodComments(@Body RequestParam<GetCommentListParam> requestParam);

    /**
     * GetMessageParam is the body for this call and for listActivityMsgs, listVoteMsgs,
     * listForwardMsgs, listMyLikeMessages, listSystemMsgs, listAtMessages and listSubscribeMsgs.
     * Each of these list routes decodes its own element type.
     */
    @POST("api/comment/message/myCommentMessageList.action")
    LiveData<ApiResult<ResponseModel<List<ReplyMsgModel>>>> listMyCommentMessages(@Body RequestParam<GetMessageParam> requestParam);

    /**
     * RowParam is also the body of listMoreHotPosts, listVods and getRandomServiceInfos. With the
     * same input in all four, the route alone decides what kind of list comes back.
     */
    @POST("api/service/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listRecommendServices(@Body RequestParam<RowParam> requestParam);

    /**
     * This search runs under the module path and returns VideoSearchModel. The searchApi routes
     * used by getSearchResult, getSearchResultNew and getAllSearchResults return SearchResultModel
     * instead.
     */
    @POST("api/module/search.action")
    LiveData<ApiResult<ResponseModel<List<VideoSearchModel>>>> searchVideo(@Body RequestParam<SearchVideoParam> requestParam);

    /**
     * This call returns ChatBlockMemberModel. Blocking a user in a live room goes through setBlock
     * under userLiveApi, so chat blocking and live-room blocking are separate requests.
     */
    @POST("api/chat/blockMember.action")
    LiveData<ApiResult<ResponseModel<ChatBlockMemberModel>>> blockChatMember(@Body RequestParam<ChatBlockMemberParam> requestParam);

    /**
     * This clears all messages using ChatClearAllMsgParam. deleteChatAndMsgs is a separate route
     * that takes ChatSessionParam and returns ChatSessionHandleModel.
     */
    @POST("api/chat/clearAllMsg.action")
    LiveData<ApiResult<ResponseModel<ChatClearAllMsgModel>>> clearAllChatMsgs(@Body RequestParam<ChatClearAllMsgParam> requestParam);

    /**
     * Call variant; the LiveData variant with the same route and body is listCurrentLivesOnTabs
     * just below.
     */
    @POST("userLiveApi/liveAnchor/getCurrentListOnTab")
    Call<ResponseModel<CurrentLiveListOnTabResultModel>> listCurrentLivesOnTabCall(@Body RequestParam<CurrentLiveListOnTabParam> param);

    /**
     * The parameter is named param here. Retrofit ignores parameter names and reads only the Body
     * annotation, so renaming the parameter does not change the request.
     */
    @POST("userLiveApi/liveAnchor/getCurrentListOnTab")
    LiveData<ApiResult<ResponseModel<CurrentLiveListOnTabResultModel>>> listCurrentLivesOnTabs(@Body RequestParam<CurrentLiveListOnTabParam> param);

    /**
     * This uses the Temp param and model classes. likeComment is a separate call that posts
     * LikeCommentParam to api/postComment/like.action and reads LikeCommentModel, so the two like
     * calls cannot share types.
     */
    @POST("api/commentvod/likeComment.action")
    LiveData<ApiResult<ResponseModel<LikeCommentModelTemp>>> likeVodComment(@Body RequestParam<LikeCommentParamTemp> param);

    /**
     * This posts a vod comment with DoCommentParam and decodes DoCommentModel. Replies to post
     * comments go through replyToComment on the api/postComment path instead.
     */
    @POST("api/commentvod/doComment.action")
    LiveData<ApiResult<ResponseModel<DoCommentModel>>> doVodComment(@Body RequestParam<DoCommentParam> param);

    /**
     * This route lacks .action, like the matching markActivityMsgRead and markAllActivityMsgsRead
     * routes under api/activityMsg. Adding the suffix to one but not the others would split the
     * group across different paths.
     */
    @POST("api/activityMsg/list")
    LiveData<ApiResult<ResponseModel<List<ActivityMsgModel>>>> listActivityMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     * This returns a single ChatDetailModel. The messages themselves come from
     * api/chat/msgList.action, through either listChatMessages or listChatMsgsCall.
     */
    @POST("api/chat/detail.action")
    LiveData<ApiResult<ResponseModel<ChatDetailModel>>> getChatDetail(@Body RequestParam<ChatDetailParam> param);

    //获取聊天最新消息列表
    @POST("api/chat/msgList.action")
    Call<ResponseModel<List<ChatMsgBean>>> listChatMsgsCall(@Body RequestParam<ChatMsgListParam> param);

    /**
     * Only a Call mapping exists for sending a chat message. The reply is a single ChatMsgBean.
     */
    @POST("api/chat/sendMsg.action")
    Call<ResponseModel<ChatMsgBean>> sendChatMsgCall(@Body RequestParam<SendChatMsgParam> param);

    /**
     * A repost returns a list of ShareToChatModel, whereas sendChatMsgCall decodes a single
     * ChatMsgBean. Callers must therefore handle a list here even when a single share is made.
     */
    @POST("api/chat/repost.action")
    LiveData<ApiResult<ResponseModel<List<ShareToChatModel>>>> repostToChat(@Body RequestParam<ShareToChatParam> param);

    /**
     * This is the LiveData twin of listChatMsgsCall on api/chat/msgList.action. Both take
     * ChatMsgListParam and decode ChatMsgBean lists, so a route change belongs in both.
     */
    @POST("api/chat/msgList.action")
    LiveData<ApiResult<ResponseModel<List<ChatMsgBean>>>> listChatMessages(@Body RequestParam<ChatMsgListParam> param);

    /**
     * The body is BlockMemberListParam and the elements are BlockMemberModel, which is a different
     * class from the ChatBlockMemberModel that blockChatMember returns.
     */
    @POST("api/chat/blockList.action")
    LiveData<ApiResult<ResponseModel<List<BlockMemberModel>>>> listBlockedMembers(@Body RequestParam<BlockMemberListParam> param);

    /**
     * ChatSessionParam is the body for the followed, unfollowed and customer session lists, and
     * for deleteChatAndMsgs and markAllChatRead. One session parameter class therefore serves
     * listing, deleting and marking as read.
     */
    @POST("api/chat/followSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> listFollowedChatSessions(@Body RequestParam<ChatSessionParam> param);

    /**
     * The unfollowed session detail takes only NoneParam and returns one ChatSessionModel.
     * listUnfollowedChatSessions instead sends ChatSessionParam and returns a list of the same
     * model.
     */
    @POST("api/chat/unfollowSessionDetail.action")
    LiveData<ApiResult<ResponseModel<ChatSessionModel>>> getUnfollowedChatSessionDetail(@Body RequestParam<NoneParam> param);

    /**
     * This has the same body and element type as listFollowedChatSessions; only the route segment
     * unfollowSessionList differs.
     */
    @POST("api/chat/unfollowSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> listUnfollowedChatSessions(@Body RequestParam<ChatSessionParam> param);

    /**
     * Customer sessions use the same ChatSessionParam and ChatSessionModel as the followed and
     * unfollowed lists, so the session group is chosen only by which method is called.
     */
    @POST("api/chat/customerSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> listCustomerChatSessions(@Body RequestParam<ChatSessionParam> param);

    /**
     * Unlike most chat routes, this one has no .action suffix. Its result, ChatSessionHandleModel,
     * is the same type that both mark-read calls return.
     */
    @POST("api/chat/deleteChatAndMsg")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> deleteChatAndMsgs(@Body RequestParam<ChatSessionParam> param);

    /**
     * markAllChatsRead and markAllChatRead differ by one letter. This one posts
     * MarkAllChatReadParam to readAllChat.action; the other posts ChatSessionParam to
     * readAllMsg.action.
     */
    @POST("api/chat/readAllChat.action")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> markAllChatsRead(@Body RequestParam<MarkAllChatReadParam> param);

    /**
     * This is the session-keyed counterpart of markAllChatsRead, taking ChatSessionParam. Both
     * decode ChatSessionHandleModel.
     */
    @POST("api/chat/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> markAllChatRead(@Body RequestParam<ChatSessionParam> param);

    /**
     * This lists vote messages under postVoteMsg. markAllVoteMsgRead covers the same group with a
     * NoneParam body.
     */
    @POST("api/postVoteMsg/msgList.action")
    LiveData<ApiResult<ResponseModel<List<VoteMsgModel>>>> listVoteMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     * Both the request and the reply use the shared None types, so this call declares no
     * endpoint-specific fields on either side.
     */
    @POST("api/postVoteMsg/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllVoteMsgRead(@Body RequestParam<NoneParam> param);

    /**
     * The forward message calls mirror the vote message pair: this lists with GetMessageParam, and
     * markAllForwardMsgRead marks them all read with NoneParam.
     */
    @POST("api/postForwardMsg/msgList.action")
    LiveData<ApiResult<ResponseModel<List<ForwardMsgModel>>>> listForwardMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     * This has the same shape as markAllVoteMsgRead, on the postForwardMsg path instead. Both
     * return NoneModel.
     */
    @POST("api/postForwardMsg/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllForwardMsgRead(@Body RequestParam<NoneParam> param);

    /**
     * Hot replies share GetPostCommentParam with listCommentReplies. Both decode CommentModel
     * lists, but this one posts to hotReplyList.action and the other to replyList.action.
     */
    @POST("api/postComment/hotReplyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> getHotCommentReplies(@Body RequestParam<GetPostCommentParam> param);

    /**
     * Topic posts are requested with TopicPostListParam. getTopicPostTopList fetches the topic's
     * top list with GetTopPostListParam, a different body class.
     */
    @POST("api/topic/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listPostsByTopic(@Body RequestParam<TopicPostListParam> param);

    /**
     * GetTopPostListParam is reused by getVodPostTopList, getServicePostTopList and
     * getArticlePostTopList. The four routes differ only in the path segment after api: topic,
     * vod, service or article.
     */
    @POST("api/topic/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getTopicPostTopList(@Body RequestParam<GetTopPostListParam> param);

    /**
     * This call takes topics from the module path. The topic routes behind listRecommendTopics,
     * listMyFollowedTopics and searchTopicList also decode TopicInfoModel, so all four feed the
     * same element type.
     */
    @POST("api/module/listMoreTopic.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listMoreTopics(@Body RequestParam<ListMoreTopicParam> param);

    /**
     * GetListEmptyParam, which listHistoryTopics also uses, is a different class from NoneParam.
     * The compiler rejects a RequestParam of one where the other is expected.
     */
    @POST("api/topic/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listRecommendTopics(@Body RequestParam<GetListEmptyParam> param);

    /**
     * GetFollowListParam is also the body of listMyFollowedServices. That call returns
     * ServiceNoModel, while this one returns TopicInfoModel.
     */
    @POST("api/topic/follow/myFollowTopicList.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listMyFollowedTopics(@Body RequestParam<GetFollowListParam> param);

    /**
     * SearchTopicListParam carries the search input. The results share TopicInfoModel with the
     * other topic lists.
     */
    @POST("api/topic/searchTopicList.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> searchTopicList(@Body RequestParam<SearchTopicListParam> param);

    /**
     * Hot posts take only RowParam, the same body that listVods sends. The paging input is
     * therefore the only thing the client varies in this request.
     */
    @POST("api/module/listMoreHotPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMoreHotPosts(@Body RequestParam<RowParam> param);

    /**
     * The like messages use three calls: this one marks all read with NoneParam,
     * markLikeMessageRead marks one with MessageStateParam, and listMyLikeMessages lists them.
     */
    @POST("api/like/message/readAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllLikeMessagesRead(@Body RequestParam<NoneParam> param);

    /**
     * This decodes like messages as LikeMsgModel, using the GetMessageParam body shared by the
     * message lists.
     */
    @POST("api/like/message/myLikeMessageList.action")
    LiveData<ApiResult<ResponseModel<List<LikeMsgModel>>>> listMyLikeMessages(@Body RequestParam<GetMessageParam> param);

    /**
     * MessageStateParam identifies the single message to mark as read. markLikeMessageRead and
     * markCommentMessageRead use the same parameter class.
     */
    @POST("api/sysmsg/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markSysMsgRead(@Body RequestParam<MessageStateParam> param);

    /**
     * System messages use getList.action. The chat, vote and forward groups use msgList routes
     * instead, so the route name cannot be derived from one pattern.
     */
    @POST("api/sysmsg/getList.action")
    LiveData<ApiResult<ResponseModel<List<SystemMsgModel>>>> listSystemMsgs(@Body RequestParam<GetMessageParam> param);

    /**
     * This route is allRead with no .action. The like and comment groups use readAll.action, and
     * the at group uses atReadAll.action.
     */
    @POST("api/sysmsg/allRead")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllSysMsgsRead(@Body RequestParam<NoneParam> param);

    /**
     * This lists at-messages as AtMeMsgModel. markAllAtRead marks them all read with a NoneParam
     * body.
     */
    @POST("api/at/myAtMessageList.action")
    LiveData<ApiResult<ResponseModel<List<AtMeMsgModel>>>> listAtMessages(@Body RequestParam<GetMessageParam> param);

    /**
     * This is the single-read call for like messages. Its route sits beside readAll.action under
     * api/like/message.
     */
    @POST("api/like/message/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markLikeMessageRead(@Body RequestParam<MessageStateParam> param);

    /**
     * The route is atReadAll.action, which does not follow the readAll naming of the like and
     * comment groups. It cannot be built from a shared prefix plus readAll.
     */
    @POST("api/at/atReadAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllAtRead(@Body RequestParam<NoneParam> param);

    /**
     * This is the single-read call for comment messages, taking MessageStateParam like the other
     * single-read routes.
     */
    @POST("api/comment/message/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markCommentMessageRead(@Body RequestParam<MessageStateParam> param);

    /**
     * This is the bulk read for comment messages under api/comment/message. It takes NoneParam and
     * returns NoneModel.
     */
    @POST("api/comment/message/readAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllCommentMessagesRead(@Body RequestParam<NoneParam> param);

    /**
     * Activity messages use their own ActivityMsgReadParam rather than the MessageStateParam that
     * the like, comment and system single-read calls take.
     */
    @POST("api/activityMsg/read")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markActivityMsgRead(@Body RequestParam<ActivityMsgReadParam> param);

    /**
     * This, markActivityMsgRead and listActivityMsgs are the three routes under api/activityMsg.
     */
    @POST("api/activityMsg/allRead")
    LiveData<ApiResult<ResponseModel<NoneModel>>> markAllActivityMsgsRead(@Body RequestParam<NoneParam> param);

    /**
     * This deletes one chat message with DelMsgParam and decodes DelMsgModel. clearAllChatMsgs
     * handles clearing all messages with a different body.
     */
    @POST("api/chat/deleteMsg.action")
    LiveData<ApiResult<ResponseModel<DelMsgModel>>> deleteChatMsg(@Body RequestParam<DelMsgParam> param);

    /**
     * Playbacks here come from the vod path. listLivePlaybacks and getPlayback read
     * LivePlayBackModel from userLiveApi/playback with LivePlaybackParam instead.
     */
    @POST("api/vod/getLivePlaybackList.action")
    LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> listLivePlaybackVods(@Body RequestParam<GetLivePlayBackParam> param);

    /**
     * This returns one RecommendDataModel. initRecommend posts NoneParam to
     * api/recommend/init.action and returns NoneModel.
     */
    @POST("api/recommend/recommend.action")
    LiveData<ApiResult<ResponseModel<RecommendDataModel>>> getRecommendData(@Body RequestParam<RecommendDataParam> param);

    /**
     * GetServiceNoParam lists services as ServiceNoModel, the element type that several service
     * lists share. getServiceInfo returns ServiceInfoModel instead, so list items and detail are
     * different classes.
     */
    @POST("api/service/listService.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listServices(@Body RequestParam<GetServiceNoParam> param);

    /**
     * This lists service posts with GetListPostParam. listServicePostsOrdered posts
     * ServicePostListParam to the ordered and filtered route.
     */
    @POST("api/service/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServicePosts(@Body RequestParam<GetListPostParam> param);

    /**
     * This uses the same PostParam as deletePost. Calling deletePost where this was meant would
     * send the same body to the delete route.
     */
    @POST("api/post/detail.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> getPostDetail(@Body RequestParam<PostParam> param);

    /**
     * PeopleMoreVideoParam is shared with listMoreDramas. Both return VideoContentModel lists from
     * under api/service/information.
     */
    @POST("api/service/information/listMoreVariety.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listMoreServiceVarieties(@Body RequestParam<PeopleMoreVideoParam> param);

    /**
     * Dramas and varieties share the body and result type, so only the last route segment chooses
     * the kind of content.
     */
    @POST("api/service/information/listMoreDrama.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listMoreDramas(@Body RequestParam<PeopleMoreVideoParam> param);

    /**
     * ServiceRowParam is the body of both listServiceNotices and listServiceTopics under
     * api/service.
     */
    @POST("api/service/listNotice.action")
    LiveData<ApiResult<ResponseModel<List<ServiceListNoticeModel>>>> listServiceNotices(@Body RequestParam<ServiceRowParam> param);

    /**
     * Second-level content replies come back as one ContentSecondReplyModel, not a list.
     * listContentFirstReplies sends the same ContentReplyParam for the first level.
     */
    @POST("api/reply/listContentSecondReply.action")
    LiveData<ApiResult<ResponseModel<ContentSecondReplyModel>>> listContentSecondReplies(@Body RequestParam<ContentReplyParam> param);

    /**
     * Call variant of replyToComment, with the same route and body.
     */
    @POST("api/postComment/replyComment.action")
    Call<ResponseModel<PostCommentModel>> replyToCommentCall(@Body RequestParam<PostCommentParam> param);

    /**
     * This is the LiveData twin of replyToCommentCall. Both send PostCommentParam and decode
     * PostCommentModel, so a route change must be made in both.
     */
    @POST("api/postComment/replyComment.action")
    LiveData<ApiResult<ResponseModel<PostCommentModel>>> replyToComment(@Body RequestParam<PostCommentParam> param);

    /**
     * The reply type ContentFirstReplyModel is the same as listContentFirstReplies returns, but
     * the body here is GetWonderfulReplyParam.
     */
    @POST("api/reply/wonderfulReply.action")
    LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> getWonderfulReply(@Body RequestParam<GetWonderfulReplyParam> param);

    /**
     * Post replies are split into first and second levels. The two calls use separate param
     * classes but decode the same PostReplyModel.
     */
    @POST("api/reply/listPostFirstReply.action")
    LiveData<ApiResult<ResponseModel<PostReplyModel>>> listPostFirstReplies(@Body RequestParam<PostFirstReplyParam> param);

    /**
     * Second-level post replies take PostSecondReplyParam, and the reply is the same
     * PostReplyModel as the first level.
     */
    @POST("api/reply/listPostSecondReply.action")
    LiveData<ApiResult<ResponseModel<PostReplyModel>>> listPostSecondReplies(@Body RequestParam<PostSecondReplyParam> param);

    /**
     * This checks follow state under api/member with CheckFollowParam. checkIsFollowMe is a
     * separate request with IsFollowMeParam on api/member/isFollowMe.action.
     */
    @POST("api/member/checkFollow.action")
    LiveData<ApiResult<ResponseModel<CheckFollowModel>>> checkFollow(@Body RequestParam<CheckFollowParam> param);

    /**
     * likeVod and checkVodLike share LikeVodParam and LikeVodResultModel, so one parameter object
     * serves both the like request and the check.
     */
    @POST("api/vod/likeVod.action")
    LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> likeVod(@Body RequestParam<LikeVodParam> param);

    /**
     * This is the read-only counterpart of likeVod, on api/vod/checkLike.action.
     */
    @POST("api/vod/checkLike.action")
    LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> checkVodLike(@Body RequestParam<LikeVodParam> param);

    /**
     * MemberPostParam is the body of the member's followed services and topics, liked posts and
     * vods, posts, works and dynamics. All seven routes are under api/member.
     */
    @POST("api/member/follow/service.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listFollowedServices(@Body RequestParam<MemberPostParam> param);

    /**
     * This list of followed services comes from api/service and is paged with GetFollowListParam
     * rather than MemberPostParam.
     */
    @POST("api/service/myFollowList.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listMyFollowedServices(@Body RequestParam<GetFollowListParam> param);

    /**
     * This service follow list decodes ServiceInfoModel, unlike the ServiceNoModel lists that
     * listFollowedServices and listMyFollowedServices return.
     */
    @POST("api/service/getMemberFollowList.action")
    LiveData<ApiResult<ResponseModel<List<ServiceInfoModel>>>> listMemberFollowedServices(@Body RequestParam<FollowServiceListParam> param);

    /**
     * These are the member's followed topics, requested with MemberPostParam. listMyFollowedTopics
     * reaches a topic-side route with GetFollowListParam.
     */
    @POST("api/member/follow/topic.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listFollowedTopics(@Body RequestParam<MemberPostParam> param);

    /**
     * Liked posts use the same MemberPostParam as the other member lists; the route segment
     * like/post picks posts.
     */
    @POST("api/member/like/post.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listLikedPosts(@Body RequestParam<MemberPostParam> param);

    /**
     * Liked vods come back as VideoContentModel, not as the VodModel that listVods decodes.
     */
    @POST("api/member/like/vod.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listLikedVods(@Body RequestParam<MemberPostParam> param);

    /**
     * Member posts decode PostModel, while listMemberWorks and listMemberDynamics decode
     * MemberDynamicListModel.
     */
    @POST("api/member/post.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMemberPosts(@Body RequestParam<MemberPostParam> param);

    /**
     * Works and dynamics share the body and element type. deleteWorksOrDynamic removes either kind
     * through MemberDelPostParam.
     */
    @POST("api/member/listWorks.action")
    LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> listMemberWorks(@Body RequestParam<MemberPostParam> param);

    /**
     * The dynamic content list uses the same MemberPostParam and element type as listMemberWorks.
     */
    @POST("api/member/listDynamicContent.action")
    LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> listMemberDynamics(@Body RequestParam<MemberPostParam> param);

    /**
     * Sharing a post uses ShareTopicParam and ShareTopicModel even though the route is under
     * api/post. Article and vod shares use their own types.
     */
    @POST("api/post/share.action")
    LiveData<ApiResult<ResponseModel<ShareTopicModel>>> sharePost(@Body RequestParam<ShareTopicParam> param);

    /**
     * The raw ResponseModel has no type argument, so Retrofit hands the converter the raw class
     * and the payload has no declared type.
     */
    @POST("api/member/updateInterestTag.action")
    LiveData<ApiResult<ResponseModel>> updateInterestTags(@Body RequestParam<UpdateInterestTagParam> param);

    /**
     * First-level content replies come back as one ContentFirstReplyModel, paired with
     * listContentSecondReplies on the same ContentReplyParam.
     */
    @POST("api/reply/listContentFirstReply.action")
    LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> listContentFirstReplies(@Body RequestParam<ContentReplyParam> param);

    /**
     * This returns a Call with no LiveData twin, so the caller must execute or enqueue it. The
     * route is under liveapi, not userLiveApi.
     */
    @POST("liveapi/live/getAnchorFollower.action")
    Call<ResponseModel<List<GetAnchorFollowerModel>>> getAnchorFollowers(@Body RequestParam<GetAnchorFollowerParam> param);

    /**
     * This also returns a raw ResponseModel. UpdateAddressParam is the only input, and no payload
     * type is declared.
     */
    @POST("api/member/updateAddress.action")
    LiveData<ApiResult<ResponseModel>> updateAddress(@Body RequestParam<UpdateAddressParam> param);

    /**
     * The vod top list shares GetTopPostListParam with the topic, service and article top lists.
     */
    @POST("api/vod/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getVodPostTopList(@Body RequestParam<GetTopPostListParam> param);

    /**
     * This returns a single ListContentModel for the tab's content entries, not a list.
     */
    @POST("api/tab/listContentEntry.action")
    LiveData<ApiResult<ResponseModel<ListContentModel>>> listContentEntries(@Body RequestParam<ListContentListParam> param);

    /**
     * HotRankingParam comes from the repository remote param package. The result elements are
     * DynamicContentModel.
     */
    @POST("api/module/listMoreHotContent.action")
    LiveData<ApiResult<ResponseModel<List<DynamicContentModel>>>> listMoreHotContents(@Body RequestParam<HotRankingParam> param);

    /**
     * This uses the same SpecialThemeParam as the special-theme routes, but reads one
     * WaterFallVodThemeModel from api/vodTheme.
     */
    @POST("api/vodTheme/getMoreItems.action")
    LiveData<ApiResult<ResponseModel<WaterFallVodThemeModel>>> getMoreVodThemeItems(@Body RequestParam<SpecialThemeParam> param);

    /**
     * getSimpleInfo returns GetLiveUserInfoModel. Full profiles come from getMemberProfile or
     * getMemberInfo, which take other bodies.
     */
    @POST("api/member/getSimpleInfo.action")
    LiveData<ApiResult<ResponseModel<GetLiveUserInfoModel>>> getLiveUserSimpleInfo(@Body RequestParam<GetLiveUserInfoParam> param);

    /**
     * This is the post comment like. The vod comment like is likeVodComment, which uses the Temp
     * types on the commentvod path.
     */
    @POST("api/postComment/like.action")
    LiveData<ApiResult<ResponseModel<LikeCommentModel>>> likeComment(@Body RequestParam<LikeCommentParam> param);

    /**
     * This returns VodModel items for one RowParam page.
     */
    @POST("api/vod/listVods.action")
    LiveData<ApiResult<ResponseModel<List<VodModel>>>> listVods(@Body RequestParam<RowParam> param);

    /**
     * This returns a raw ResponseModel with CommentReportParam as the body, so no reply payload
     * type is declared.
     */
    @POST("api/postComment/accusation.action")
    LiveData<ApiResult<ResponseModel>> reportComment(@Body RequestParam<CommentReportParam> param);

    /**
     * These are the ordered and filtered service posts. listServicePosts covers the plain list
     * with GetListPostParam.
     */
    @POST("api/service/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServicePostsOrdered(@Body RequestParam<ServicePostListParam> param);

    /**
     * Service transverse entries are keyed by module. The body is GetMoreTopicListParam and the
     * elements are decoded as MdGroupModel.
     */
    @POST("api/module/serviceTransverse/getListByModuleUuid.action")
    LiveData<ApiResult<ResponseModel<List<MdGroupModel>>>> listServiceTransverseByModule(@Body RequestParam<GetMoreTopicListParam> param);

    /**
     * setPostSelected and setPostTop share PostSetParam and PostSetModel; only the route segment
     * differs.
     */
    @POST("api/post/setSelected.action")
    LiveData<ApiResult<ResponseModel<PostSetModel>>> setPostSelected(@Body RequestParam<PostSetParam> param);

    /**
     * Vod posts are ordered and filtered with VodPostListParam. listVodPosts reads the plain list
     * with GetPostListParam.
     */
    @POST("api/vod/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVodPostsOrdered(@Body RequestParam<VodPostListParam> param);

    /**
     * The classify types are requested with EpisodeSelectListParam. searchVodClassifyWords
     * searches words with VodClassifyWordSearchParam on a sibling route.
     */
    @POST("api/vod/classify/list.action")
    LiveData<ApiResult<ResponseModel<List<VodClassifyTypeItem>>>> listVodClassifyTypes(@Body RequestParam<EpisodeSelectListParam> param);

    /**
     * This returns VodClassifySearchItem lists under api/vod/classify/word.
     */
    @POST("api/vod/classify/word/search.action")
    LiveData<ApiResult<ResponseModel<List<VodClassifySearchItem>>>> searchVodClassifyWords(@Body RequestParam<VodClassifyWordSearchParam> param);

    /**
     * The rank list is keyed by RankVodListParam and this route has no .action. listTopVods
     * instead posts to api/module/vod/rank/list.action.
     */
    @POST("api/module/vod/rank/listByRankUuid")
    LiveData<ApiResult<ResponseModel<WaterFallVodRankModel>>> listRankVods(@Body RequestParam<RankVodListParam> param);

    /**
     * This route is listVodSactionsByPage.action. listVodEpisodesByPage posts to
     * listVodSactions.action with a page param, so the two are not the same request.
     */
    @POST("api/vod/listVodSactionsByPage.action")
    LiveData<ApiResult<ResponseModel<List<ShortVideoCollectMusterModel>>>> listVodShortCollections(@Body RequestParam<ShortVideoCollectListParam> param);

    /**
     * Service topics decode as SimpleTopicModel and share ServiceRowParam with listServiceNotices.
     */
    @POST("api/service/listTopic.action")
    LiveData<ApiResult<ResponseModel<List<SimpleTopicModel>>>> listServiceTopics(@Body RequestParam<ServiceRowParam> param);

    /**
     * Call variant of listScrollContents, with the same route and body.
     */
    @POST("api/tab/listScrollContent.action")
    Call<ResponseModel<List<VoteScrollContentModel>>> listScrollContentCall(@Body RequestParam<VoteScrollContentParam> param);

    /**
     * This is the LiveData twin of listScrollContentCall, on the same tab route with
     * VoteScrollContentParam.
     */
    @POST("api/tab/listScrollContent.action")
    LiveData<ApiResult<ResponseModel<List<VoteScrollContentModel>>>> listScrollContents(@Body RequestParam<VoteScrollContentParam> param);

    /**
     * GetPeopleHotListParam requests service content entries, which are decoded as DynamicModel.
     */
    @POST("api/service/listServiceContentEntry.action")
    LiveData<ApiResult<ResponseModel<List<DynamicModel>>>> listServiceContentEntries(@Body RequestParam<GetPeopleHotListParam> param);

    /**
     * The config entries come back as a list of ConfigEntryInfo for one ConfigInfoParam.
     */
    @POST("api/config/getInfo.action")
    LiveData<ApiResult<ResponseModel<List<ConfigEntryInfo>>>> getConfigInfo(@Body RequestParam<ConfigInfoParam> param);

    /**
     * This sends NoneParam and returns NoneModel on the recommend init route.
     */
    @POST("api/recommend/init.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> initRecommend(@Body RequestParam<NoneParam> param);

    /**
     * This maps the same route as getHomepageSplashCall. The LiveData and Call mappings must keep
     * the same path.
     */
    @POST("api/advert/getHomepage.action")
    LiveData<ApiResult<ResponseModel<List<SplashModel>>>> listHomepageSplashes(@Body RequestParam<NoneParam> param);

    /**
     * This is the Call twin of listHomepageSplashes. A Retrofit Call can be executed only once, so
     * a retry needs clone().
     */
    @POST("api/advert/getHomepage.action")
    Call<ResponseModel<List<SplashModel>>> getHomepageSplashCall(@Body RequestParam<NoneParam> param);

    /**
     * This reads TagAndAddressInfoModel, with NoneParam as the only body.
     */
    @POST("api/member/getTagAndAddressInfo.action")
    LiveData<ApiResult<ResponseModel<TagAndAddressInfoModel>>> getTagAndAddressInfo(@Body RequestParam<NoneParam> param);

    /**
     * This reports a service with ServiceAccusationParam under api/service.
     */
    @POST("api/service/accusation.action")
    LiveData<ApiResult<ResponseModel<ServiceAccusationModel>>> reportService(@Body RequestParam<ServiceAccusationParam> param);

    /**
     * getMemberRedDot reads the red-dot state, and emptyMemberRedDot posts to the empty route
     * beside it. Both send NoneParam.
     */
    @POST("api/member/getMemberRedDot.action")
    LiveData<ApiResult<ResponseModel<RedDotModel>>> getMemberRedDot(@Body RequestParam<NoneParam> param);

    /**
     * This returns NoneModel and is paired with getMemberRedDot on the same api/member path.
     */
    @POST("api/member/emptyMemberRedDot.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> emptyMemberRedDot(@Body RequestParam<NoneParam> param);

    /**
     * GetMemberLiveModuleParam is also the body of listModuleLives and listModuleAnchors. This
     * call returns a HotLiveModel list, while the other two each return one MemberLiveModuleModel.
     */
    @POST("api/module/getHotLive.action")
    LiveData<ApiResult<ResponseModel<List<HotLiveModel>>>> getHotLives(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * The lives and anchors routes share the body and result type, so the last path segment
     * selects which one is returned.
     */
    @POST("api/moduleAnchorEntry/listLives.action")
    LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> listModuleLives(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * This is the anchors variant under api/moduleAnchorEntry, with the same body and result type
     * as listModuleLives.
     */
    @POST("api/moduleAnchorEntry/listAnchors.action")
    LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> listModuleAnchors(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * Only the serialized GetVodEpisodePageListParam body tells this request apart from
     * listVodEpisodes on the same route.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodEpisodesByPage(@Body RequestParam<GetVodEpisodePageListParam> param);

    /**
     * This is a Call only, and it decodes a GetOtherLiveModel list from
     * moduleAnchorEntry/otherLives.
     */
    @POST("api/moduleAnchorEntry/otherLives.action")
    Call<ResponseModel<List<GetOtherLiveModel>>> getOtherLivesCall(@Body RequestParam<GetOtherLiveParam> param);

    /**
     * Subjects are requested with SubjectCategoryModelParam, and the result is a
     * SubjectCategoryModel list.
     */
    @POST("api/module/listMoreSubject.action")
    LiveData<ApiResult<ResponseModel<List<SubjectCategoryModel>>>> listMoreSubjects(@Body RequestParam<SubjectCategoryModelParam> param);

    /**
     * This returns one VideoCategoryModel, whereas listModules returns a list of them.
     */
    @POST("api/module/listMoreVods.action")
    LiveData<ApiResult<ResponseModel<VideoCategoryModel>>> listMoreVods(@Body RequestParam<ListMoreVodsParam> param);

    /**
     * This returns a single ModuleCategoryModel from api/module/info, a route without .action.
     */
    @POST("api/module/info")
    LiveData<ApiResult<ResponseModel<ModuleCategoryModel>>> getModuleInfo(@Body RequestParam<FetchSingleModuleInfoParam> param);

    /**
     * Service activities decode into one GetPeopleActivityListResultModel wrapper rather than a
     * list.
     */
    @POST("api/service/activityList.action")
    LiveData<ApiResult<ResponseModel<GetPeopleActivityListResultModel>>> listServiceActivities(@Body RequestParam<GetPeopleActivityListParam> param);

    /**
     * Vod share services reuse GetVodInfoParam and return VodMdaModel from the player bean
     * package.
     */
    @POST("api/vod/share/serviceList.action")
    LiveData<ApiResult<ResponseModel<List<VodMdaModel>>>> listVodShareServices(@Body RequestParam<GetVodInfoParam> param);

    /**
     * This sends ShareVodParam and decodes ShareVodResultModel.
     */
    @POST("api/vod/shareVod.action")
    LiveData<ApiResult<ResponseModel<ShareVodResultModel>>> shareVod(@Body RequestParam<ShareVodParam> param);

    /**
     * The stars of a vod are requested with GetVodInfoParam, the same body as the vod detail.
     */
    @POST("api/vod/listVodStars.action")
    LiveData<ApiResult<ResponseModel<List<VideoStarModel>>>> listVodStars(@Body RequestParam<GetVodInfoParam> param);

    /**
     * This returns GetPeoplePlusVListResultModel for a GetPeoplePlusVListParam.
     */
    @POST("api/service/plusVList.action")
    LiveData<ApiResult<ResponseModel<GetPeoplePlusVListResultModel>>> getServicePlusVList(@Body RequestParam<GetPeoplePlusVListParam> param);

    /**
     * This route ends in Roles396.action. Several barrage routes carry 396 in their names, and
     * Retrofit treats it as plain path text.
     */
    @POST("api/barrage/listBarrageRoles396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuRoleModel>>>> listDanmuRoles(@Body RequestParam<GetVodInfoParam> param);

    /**
     * This sends IsFollowMeParam and decodes IsFollowMeModel, independently of checkFollow.
     */
    @POST("api/member/isFollowMe.action")
    LiveData<ApiResult<ResponseModel<IsFollowMeModel>>> checkIsFollowMe(@Body RequestParam<IsFollowMeParam> requestParam);

    /**
     * ResponseModel of User is the reply of login, codeLogin, visitorLogin, thirdLogin,
     * oneKeyLogin and the third-party bind and register calls. A change to User affects all of
     * them.
     */
    @POST("api/memberlogin/thirdLogin.action")
    LiveData<ApiResult<ResponseModel<User>>> thirdLogin(@Body RequestParam<ThirdLoginParam> requestParam);

    /**
     * The oneKeyLogin route has no .action. QuickLoginParam differs from the QuickBindingParam
     * used by oneKeyThirdLogin and bindThirdTempMemberOneKey.
     */
    @POST("api/memberlogin/oneKeyLogin")
    LiveData<ApiResult<ResponseModel<User>>> oneKeyLogin(@Body RequestParam<QuickLoginParam> requestParam);

    /**
     * QuickBindingParam is shared with bindThirdTempMemberOneKey, but the two calls use different
     * routes.
     */
    @POST("api/memberlogin/thirdOneKeyLogin")
    LiveData<ApiResult<ResponseModel<User>>> oneKeyThirdLogin(@Body RequestParam<QuickBindingParam> param);

    /**
     * This is the one-key bind for a third temp member. The code-bind variant takes
     * ThirdCodeRegParam instead.
     */
    @POST("api/memberlogin/thirdTempMemberOneKeyBind")
    LiveData<ApiResult<ResponseModel<User>>> bindThirdTempMemberOneKey(@Body RequestParam<QuickBindingParam> param);

    /**
     * ThirdCodeRegParam is shared with registerThirdCode; the route decides between binding and
     * registering.
     */
    @POST("api/memberlogin/thirdTempMemberCodeBind")
    LiveData<ApiResult<ResponseModel<User>>> bindThirdTempMemberCode(@Body RequestParam<ThirdCodeRegParam> param);

    /**
     * The code register route uses .action, beside the thirdTempMemberReg route, which has no
     * suffix.
     */
    @POST("api/memberlogin/thirdCodeReg.action")
    LiveData<ApiResult<ResponseModel<User>>> registerThirdCode(@Body RequestParam<ThirdCodeRegParam> requestParam);

    /**
     * The body is ThirdTempMemberRegParam. applyCancelThirdTempAccount covers the cancel side
     * under api/cancelAccount.
     */
    @POST("api/memberlogin/thirdTempMemberReg")
    LiveData<ApiResult<ResponseModel<User>>> registerThirdTempMember(@Body RequestParam<ThirdTempMemberRegParam> requestParam);

    /**
     * This route has no .action, and the result is EmptyModel.
     */
    @POST("api/member/setBackground")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setMemberBackground(@Body RequestParam<MemberBackgroundParam> requestParam);

    /**
     * This login is under api/member/login.action. The other login routes use api/memberlogin.
     */
    @POST("api/member/login.action")
    LiveData<ApiResult<ResponseModel<User>>> login(@Body RequestParam<LoginParam> requestParam);

    /**
     * The body is CodeLoginParam. getVerificationCode uses GetCodeParam on the same memberlogin
     * path.
     */
    @POST("api/memberlogin/codeLogin.action")
    LiveData<ApiResult<ResponseModel<User>>> codeLogin(@Body RequestParam<CodeLoginParam> requestParam);

    /**
     * OpeninstallSaveDataParam goes to api/openinstall, and the reply is
     * OpeninstallSaveDataResult.
     */
    @POST("api/openinstall/saveData.action")
    LiveData<ApiResult<ResponseModel<OpeninstallSaveDataResult>>> saveOpeninstallData(@Body RequestParam<OpeninstallSaveDataParam> requestParam);

    /**
     * The missionApi routes resolve against the same base URL as the api routes, because every
     * path here is relative.
     */
    @POST("missionApi/member/getMemberMissionInfo")
    LiveData<ApiResult<ResponseModel<MemberMissionInfo>>> getMemberMissionInfo(@Body RequestParam<NoneParam> requestParam);

    /**
     * getMemberInfo returns User, the same type the login calls return. getMemberProfile returns
     * MemberInfoModel instead.
     */
    @POST("api/member/getInfo.action")
    LiveData<ApiResult<ResponseModel<User>>> getMemberInfo(@Body RequestParam<GetMemberInfoParam> requestParam);

    /**
     * These are third-party vod adverts under adApi. getThirdPartAdList returns the same
     * MddAdParameterModel with ThirdPartAdParam as the body.
     */
    @POST("adApi/advert/thirdpart/vodAdvertList")
    LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> getVodAdvertList(@Body RequestParam<VideoThirdPartAdParam> requestParam);

    /**
     * The barrage list is decoded as DanmuModel, the same class that sendDanmu returns as a single
     * reply.
     */
    @POST("api/barrage/listBarrage.action")
    LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> listDanmu(@Body RequestParam<DanmuListParam> requestParam);

    /**
     * The colour config is requested with NoneParam on barrageSetting396, a route with no .action.
     */
    @POST("api/barrage/barrageSetting396")
    LiveData<ApiResult<ResponseModel<DanmuColorConfigModel>>> getDanmuColorConfig(@Body RequestParam<NoneParam> requestParam);

    /**
     * UuidParam is shared with followTopic, so the same uuid input fetches a topic or follows it
     * depending on the route.
     */
    @POST("api/topic/showInfo.action")
    LiveData<ApiResult<ResponseModel<TopicInfoModel>>> getTopicInfo(@Body RequestParam<UuidParam> requestParam);

    /**
     * This uses SubscribeModuleParam and SubscribeModuleModel on moduleSub.action.
     * subscribeSingleRecommend posts to module/sub.action with other types.
     */
    @POST("api/subscribe/moduleSub.action")
    LiveData<ApiResult<ResponseModel<SubscribeModuleModel>>> subscribeModule(@Body RequestParam<SubscribeModuleParam> requestParam);

    /**
     * The subscribe message list uses GetMessageParam, like the other message lists.
     */
    @POST("api/subscribe/msglist.action")
    LiveData<ApiResult<ResponseModel<List<SubscribeMsgListModel>>>> listSubscribeMsgs(@Body RequestParam<GetMessageParam> requestParam);

    /**
     * This route is under liveapi/live, while most live calls in this interface use userLiveApi.
     * Both prefixes resolve against the same base URL.
     */
    @POST("liveapi/live/getRoomInfo.action")
    LiveData<ApiResult<ResponseModel<GetRoomInfoModel>>> getRoomInfo(@Body RequestParam<GetRoomInfoParam> requestParam);

    /**
     * LiveIdParam yields a ContributionUserModel list. getUserContribution returns a single
     * ContributionUserModel.
     */
    @POST("liveapi/live/getLiveContributionRanking.action")
    LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> getLiveContributionRanking(@Body RequestParam<LiveIdParam> requestParam);

    /**
     * This returns one user's contribution, keyed by GetUserContributionParam.
     */
    @POST("liveapi/live/getUserContribution.action")
    LiveData<ApiResult<ResponseModel<ContributionUserModel>>> getUserContribution(@Body RequestParam<GetUserContributionParam> requestParam);

    /**
     * The service-level ranking uses ServiceIdParam and decodes the same element type as the live
     * ranking.
     */
    @POST("liveapi/live/getServiceContributionRanking.action")
    LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> getServiceContributionRanking(@Body RequestParam<ServiceIdParam> requestParam);

    /**
     * This follow call from the live room is under liveapi. followService on api/service uses
     * FollowServiceParam and FollowServiceResultModel.
     */
    @POST("liveapi/live/followService.action")
    LiveData<ApiResult<ResponseModel<LiveFollowServiceModel>>> followLiveService(@Body RequestParam<LiveFollowServiceParam> requestParam);

    /**
     * The anchor summary comes from liveapi/live with GetAnchorSummaryParam as the body.
     */
    @POST("liveapi/live/getAnchorSummary.action")
    LiveData<ApiResult<ResponseModel<GetAnchorSummaryModel>>> getAnchorSummary(@Body RequestParam<GetAnchorSummaryParam> requestParam);

    /**
     * The announcements come back as a list even though one GetAnnouncementParam is sent.
     */
    @POST("liveapi/live/getAnnouncement.action")
    LiveData<ApiResult<ResponseModel<List<GetAnnouncementModel>>>> listAnnouncements(@Body RequestParam<GetAnnouncementParam> requestParam);

    /**
     * IM message history is fetched under liveapi/imChat and decoded as MessageHistoryModel.
     */
    @POST("liveapi/imChat/messageHistory.action")
    LiveData<ApiResult<ResponseModel<List<MessageHistoryModel>>>> listMessageHistory(@Body RequestParam<MessageHistoryParam> requestParam);

    /**
     * The user sign is fetched with NoneParam and decoded as CloudAccountModel, the same type that
     * registerCloudAccount and registerVisitorCloudAccount return.
     */
    @POST("liveapi/imUser/userSign.action")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> getUserSign(@Body RequestParam<NoneParam> requestParam);

    /**
     * The live config list comes from api/config, not from a live prefix.
     */
    @POST("api/config/getLiveConfig.action")
    LiveData<ApiResult<ResponseModel<List<GetLiveConfigResultModel>>>> getLiveConfigs(@Body RequestParam<GetLiveConfigParam> requestParam);

    /**
     * This check exists only as a Call.
     */
    @POST("liveapi/imUser/checkForbid.action")
    Call<ResponseModel<LiveCheckForbidModel>> checkLiveForbidCall(@Body RequestParam<LiveCheckForbidParam> requestParam);

    /**
     * This returns a single ListSysTabModel, whereas listTabs returns a list.
     */
    @POST("api/tab/listSysTab.action")
    LiveData<ApiResult<ResponseModel<ListSysTabModel>>> listSysTab(@Body RequestParam<ListSysTabParam> requestParam);

    /**
     * Comment replies share GetPostCommentParam with getHotCommentReplies.
     */
    @POST("api/postComment/replyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> listCommentReplies(@Body RequestParam<GetPostCommentParam> requestParam);

    /**
     * MyCommentListParam is shared with listMyPostInfos; this call returns replies and that one
     * returns posts.
     */
    @POST("api/postComment/myReplyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> listMyReplies(@Body RequestParam<MyCommentListParam> requestParam);

    /**
     * The ordered and filtered replies use CommentReplyListFilterParam.
     */
    @POST("api/postComment/replyListOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> getReplyListOrderAndFilter(@Body RequestParam<CommentReplyListFilterParam> requestParam);

    /**
     * The hot words are requested with NoneParam and decoded as VodHotWordItem.
     */
    @POST("api/vod/hotword/list.action")
    LiveData<ApiResult<ResponseModel<List<VodHotWordItem>>>> listVodHotWords(@Body RequestParam<NoneParam> requestParam);

    /**
     * findSactionUrls takes GetVodEpisodeListParam, the body of listVodEpisodes, and also returns
     * VideoEpisode lists.
     */
    @POST("api/vod/findSactionUrls.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> findEpisodeUrls(@Body RequestParam<GetVodEpisodeListParam> requestParam);

    /**
     * The collection check is keyed by GetVodInfoParam. collectVod posts CollectVodParam to a
     * member collection route.
     */
    @POST("api/vod/checkCollection.action")
    LiveData<ApiResult<ResponseModel<CheckVodCollectionModel>>> checkVodCollection(@Body RequestParam<GetVodInfoParam> param);

    /**
     * This sends CollectVodParam and decodes CollectionVodModel. collectAndSubscribeVod is a
     * separate combined route.
     */
    @POST("api/member/collection/collectionVod.action")
    LiveData<ApiResult<ResponseModel<CollectionVodModel>>> collectVod(@Body RequestParam<CollectVodParam> param);

    /**
     * TaskSendActionParam comes from the repository remote param package. uploadTaskAction on
     * missionApi uses TaskActionParam instead.
     */
    @POST("api/task/sendAction.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> sendTaskAction(@Body RequestParam<TaskSendActionParam> param);

    /**
     * DefaultGetPlayHistoryParam pages the watch history, which is decoded as PlayHistory.
     */
    @POST("api/watchHistory/list.action")
    LiveData<ApiResult<ResponseModel<List<PlayHistory>>>> listPlayHistory(@Body RequestParam<DefaultGetPlayHistoryParam> param);

    /**
     * This adds one entry; batchAddPlayHistory adds several in one request.
     */
    @POST("api/watchHistory/add.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> addPlayHistory(@Body RequestParam<AddPlayHistoryParam> param);

    /**
     * This is the single delete. batchDeletePlayHistory takes BatchDelParam instead.
     */
    @POST("api/watchHistory/del.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> deletePlayHistory(@Body RequestParam<DelPlayHistoryParam> param);

    /**
     * This is the batch delete under the same watchHistory path.
     */
    @POST("api/watchHistory/batchDel.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> batchDeletePlayHistory(@Body RequestParam<BatchDelParam> param);

    /**
     * The body wraps a List, so the items are serialized as an array inside RequestParam. This
     * route has no .action.
     */
    @POST("api/watchHistory/batchAdd")
    LiveData<ApiResult<ResponseModel<NoneModel>>> batchAddPlayHistory(@Body RequestParam<List<BatchAddPlayHistoryItemParam>> param);


    /**
     * This finds one PlayHistory, not a list.
     */
    @POST("api/watchHistory/find.action")
    LiveData<ApiResult<ResponseModel<PlayHistory>>> findPlayHistory(@Body RequestParam<FindPlayHistoryParam> param);

    /**
     * These are article posts ordered and filtered with ArticlePostListParam. listArticlePosts is
     * the plain list.
     */
    @POST("api/article/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getArticleListPostOrderAndFilter(@Body RequestParam<ArticlePostListParam> param);

    /**
     * This shares GetPostListParam with listVodPosts.
     */
    @POST("api/article/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listArticlePosts(@Body RequestParam<GetPostListParam> param);

    /**
     * This sends LikeArticleParam and decodes LikeArticleModel.
     */
    @POST("api/article/updateLike.action")
    LiveData<ApiResult<ResponseModel<LikeArticleModel>>> updateArticleLike(@Body RequestParam<LikeArticleParam> param);

    /**
     * This sends ArticleParam and decodes ArticleShareModel. Only the Body annotation matters,
     * whatever the parameter is named.
     */
    @POST("api/article/share.action")
    LiveData<ApiResult<ResponseModel<ArticleShareModel>>> getArticleShare(@Body RequestParam<ArticleParam> params);

    /**
     * This sends HtmlParam and decodes HtmlModel from api/article/getOther.action.
     */
    @POST("api/article/getOther.action")
    LiveData<ApiResult<ResponseModel<HtmlModel>>> getOtherArticleHtml(@Body RequestParam<HtmlParam> params);

    /**
     * The result type is ArticleVideoAddClickParam, the same class as the body, so the reply
     * payload is parsed into the param class.
     */
    @POST("api/article/addClick.action")
    LiveData<ApiResult<ResponseModel<ArticleVideoAddClickParam>>> addArticleClick(@Body RequestParam<ArticleVideoAddClickParam> params);

    /**
     * UpdateFavorParam and UpdateFavourModel are spelled differently, and both names must be used
     * exactly as written.
     */
    @POST("api/member/updateCollection.action")
    LiveData<ApiResult<ResponseModel<UpdateFavourModel>>> updateCollection(@Body RequestParam<UpdateFavorParam> params);

    /**
     * followService is on api/service. The live room uses followLiveService under liveapi instead.
     */
    @POST("api/service/followService.action")
    LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> followService(@Body RequestParam<FollowServiceParam> params);

    /**
     * This returns a single ServiceInfoModel, the same type that listMemberFollowedServices lists.
     */
    @POST("api/service/getInfo.action")
    LiveData<ApiResult<ResponseModel<ServiceInfoModel>>> getServiceInfo(@Body RequestParam<GetServiceInfoParam> params);

    /**
     * Random services come back as a list of ServiceNoModel for one RowParam.
     */
    @POST("api/service/getRandomServiceInfo.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> getRandomServiceInfos(@Body RequestParam<RowParam> params);

    /**
     * More service classes are keyed by GetServiceNoCategoryParam and decoded as
     * ServiceNoCategoryModel.
     */
    @POST("api/service/listMoreClass.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoCategoryModel>>>> listMoreServiceClasses(@Body RequestParam<GetServiceNoCategoryParam> params);

    /**
     * The related videos come back as AutoVideoItem from the article path.
     */
    @POST("api/article/listRelaVideo.action")
    LiveData<ApiResult<ResponseModel<List<AutoVideoItem>>>> listRelatedVideos(@Body RequestParam<ListRelaVideoParam> params);

    /**
     * Article categories take NoneParam. listArticles reads articles under the same articleClass
     * path with GetArticleListParam.
     */
    @POST("api/articleClass/list.action")
    LiveData<ApiResult<ResponseModel<List<ArticleCategoryModel>>>> listArticleCategories(@Body RequestParam<NoneParam> params);

    /**
     * This shares ArticleModel with getMoreSpecialThemeArticles.
     */
    @POST("api/articleClass/articleList.action")
    LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> listArticles(@Body RequestParam<GetArticleListParam> params);

    //直播发言权限校验
    @POST("api/member/privilege.action")
    LiveData<ApiResult<ResponseModel<QueryVoicePermissionModel>>> getVoicePrivilege(@Body RequestParam<EmptyParam> params);

    /**
     * Multipart upload. The MultipartBody.Part must carry its own name, because Retrofit forbids a
     * name on that parameter's annotation, while the RequestBody is sent as a part named file.
     * Every Query value goes into the URL even on POST. A null String is left out, but the int and
     * long keys are always sent, so imgSort 0 still goes out as imgSort=0. The Headers line adds a
     * request header literally named charset. The query key size is bound to the Java parameter
     * named time.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadVodLog.action")
    Call<ResponseModel<UploadImageResultModel>> uploadVodLog(@Part MultipartBody.Part file,
                                                              @Part("file") RequestBody requestBody,
                                                              @Query("type") String type,
                                                              @Query("linkType") String linkType,
                                                              @Query("size") String time,
                                                              @Query("imgSort") int imgSort,
                                                              @Query("os") String os,
                                                              @Query("version") String version,
                                                              @Query("appToken") String appToken,
                                                              @Query("time") long checkTime,
                                                              @Query("sign") String sign,
                                                              @Query("fileMd5") String fileMd5,
                                                              @Query("deviceType") int getDeviceType,
                                                              @Query("deviceNum") String getDeviceNum);

    /**
     * This has the same parameters and query keys, in the same order, as uploadVodLog; only the
     * uploadLiveLog.action route differs. Here too, the key size is bound to the parameter time,
     * and the key time to checkTime.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadLiveLog.action")
    Call<ResponseModel<UploadImageResultModel>> uploadLiveLog(@Part MultipartBody.Part file,
                                                               @Part("file") RequestBody requestBody,
                                                               @Query("type") String type,
                                                               @Query("linkType") String linkType,
                                                               @Query("size") String time,
                                                               @Query("imgSort") int imgSort,
                                                               @Query("os") String os,
                                                               @Query("version") String version,
                                                               @Query("appToken") String appToken,
                                                               @Query("time") long checkTime,
                                                               @Query("sign") String sign,
                                                               @Query("fileMd5") String fileMd5,
                                                               @Query("deviceType") int getDeviceType,
                                                               @Query("deviceNum") String getDeviceNum);

    /**
     * The payload is declared as the boxed Boolean, so the decoded value can be null as well as
     * true or false.
     */
    @POST("api/member/uninterested.action")
    LiveData<ApiResult<ResponseModel<Boolean>>> markUninterested(@Body RequestParam<UninterestedParam> requestParam);

    /**
     * GetBucketConfigParam is also the body of getVideoPreloadConfig, which posts it to a
     * different adApi route.
     */
    @POST("adApi/bucketConfig/getConfig")
    LiveData<ApiResult<ResponseModel<BucketConfigModel>>> getBucketConfig(@Body RequestParam<GetBucketConfigParam> requestParam);

    /**
     * The result is the nested AbTestConfigModel.SplashAdParameterModel. The route ends in 4403,
     * which Retrofit treats as plain path text.
     */
    @POST("adApi/advert/thirdpart/getCoopenAdParam4403")
    LiveData<ApiResult<ResponseModel<AbTestConfigModel.SplashAdParameterModel>>> getSplashAdParameter(@Body RequestParam<GetSplashParameterParam> requestParam);

    /**
     * The A/B plans are requested with NoneParam and come back as an AbTestConfigModel list.
     */
    @POST("api/abtest/getAbtestPlans.action")
    LiveData<ApiResult<ResponseModel<List<AbTestConfigModel>>>> getAbTestPlans(@Body RequestParam<NoneParam> requestParam);

    /**
     * The body wraps Map<String, Object>, so the keys are free-form and the converter serializes
     * them as given, with no param class to fix their names.
     */
    @POST("adApi/sensorsdata/ABTestTrigger")
    LiveData<ApiResult<ResponseModel<NoneModel>>> triggerAbTest(@Body RequestParam<Map<String, Object>> param);

    /**
     * This is a Call only, on a route without .action. It sends GetSimpleSactionParam and decodes
     * GetSimpleSactionModel.
     */
    @POST("api/vod/getSimpleSaction")
    Call<ResponseModel<GetSimpleSactionModel>> getSimpleSaction(@Body RequestParam<GetSimpleSactionParam> requestParam);

    /**
     * The route contains getConfig2.0. The dot is part of the path, and Retrofit does not treat it
     * specially.
     */
    @POST("adApi/bucket/videoPreload/getConfig2.0")
    LiveData<ApiResult<ResponseModel<FreeTimeDownConfigModel>>> getVideoPreloadConfig(@Body RequestParam<GetBucketConfigParam> requestParam);


    /**
     * This sends VodPlayNumParam and returns NoneModel.
     */
    @POST("api/vod/addPlayNum.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> addVodPlayNum(@Body RequestParam<VodPlayNumParam> requestParam);

    /**
     * Vod ads come from getVodAd4403 as a list of GetVodAdModel. GetVodAdParam is a different
     * class from the VideoThirdPartAdParam that getVodAdvertList sends.
     */
    @POST("adApi/advert/thirdpart/getVodAd4403")
    LiveData<ApiResult<ResponseModel<List<GetVodAdModel>>>> getVodAdvert(@Body RequestParam<GetVodAdParam> requestParam);

    /**
     * 动画弹幕列表
     */
    @POST("api/barrage/vodBarrageEmoji")
    LiveData<ApiResult<ResponseModel<List<DanmuAnimConfigModel>>>> listDanmuStickers(@Body RequestParam<GetDanmuStickerListParam> requestParam);

    /**
     * This checks order status on the petalpay path, where createHuaweiOrder creates orders. It
     * shares CheckOrderParam and CheckOrderModel with the other checkOrderStatus calls.
     */
    @POST("payApi/petalpay/checkOrderStatus")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkPetalPayOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * UseEffectParam goes to userLiveApi/effect. setFansPrivilege and getMemberEffect post to the
     * same effect path.
     */
    @POST("userLiveApi/effect/useEffect")
    LiveData<ApiResult<ResponseModel<NoneModel>>> useEffect(@Body RequestParam<UseEffectParam> param);

    /**
     * This sends TabInfoParam and decodes TabInfoResult, on a route without .action.
     */
    @POST("api/tab/tabInfo")
    LiveData<ApiResult<ResponseModel<TabInfoResult>>> getTabInfo(@Body RequestParam<TabInfoParam> param);

    /**
     * 礼物模块 - 礼物页签
     */
    @POST("userLiveApi/gift/tab/getList")
    LiveData<ApiResult<ResponseModel<LiveGiftsFetchModel>>> listGiftTabs(@Body RequestParam<GiftTabListParam> param);

    /**
     * 礼物模块 - 打赏
     */
    @POST("userLiveApi/gift/sendGift")
    LiveData<ApiResult<ResponseModel<SendGiftResult>>> sendGift(@Body RequestParam<SendGiftParam> params);

    /**
     * 礼物模块 - 结束赠送
     */
    @POST("userLiveApi/gift/sendGiftEnd")
    LiveData<ApiResult<ResponseModel<SendGiftEndResult>>> endSendGift(@Body RequestParam<SendGiftEndParam> params);

    /**
     * 打开直播
     */
    @POST("userLiveApi/live/openLive")
    LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> openLive(@Body RequestParam<OpenLiveParam> params);


    /**
     * 获取直播信息
     */
    @POST("userLiveApi/live/getUserLiveInfo")
    LiveData<ApiResult<ResponseModel<GetUserLiveInfoResultModel>>> getUserLiveInfo(@Body RequestParam<GetUserLiveInfoParam> params);

    /**
     * 进入直播间
     */
    @POST("userLiveApi/live/enterLive")
    LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> enterLive(@Body RequestParam<ClientEnterLiveParam> params);

    /**
     * 关闭直播
     */
    @POST("userLiveApi/live/closeLive")
    LiveData<ApiResult<ResponseModel<CloseLiveModel>>> closeLive(@Body RequestParam<CloseLiveParam> params);

    /**
     * 检查直播权限
     */
    @POST("userLiveApi/live/liveAuth")
    LiveData<ApiResult<ResponseModel<CheckLiveAuthModel>>> checkLiveAuth(@Body RequestParam<NoneParam> param);

    /**
     * This sends CheckLiveInfoParam and decodes CheckLiveInfoModel, next to checkLiveAuth on
     * userLiveApi/live.
     */
    @POST("userLiveApi/live/checkLiveInfo")
    LiveData<ApiResult<ResponseModel<CheckLiveInfoModel>>> checkLiveInfo(@Body RequestParam<CheckLiveInfoParam> param);

    /**
     * This returns LiveAudience lists. The block, noble, fans, chat-member and PK-member lists
     * under userLiveApi decode the same element type.
     */
    @POST("userLiveApi/rank/roundAllStarList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listRoundAllStars(@Body RequestParam<LiveStarTopListFetchParam> params);

    /**
     * This sends VodLiveListParam and decodes one VodLiveListModel.
     */
    @POST("userLiveApi/plan/vodPlanLiveList")
    LiveData<ApiResult<ResponseModel<VodLiveListModel>>> listVodPlanLives(@Body RequestParam<VodLiveListParam> params);

    /**
     * 获取服务器时间
     */
    @POST("userLiveApi/live/getTime")
    LiveData<ApiResult<ResponseModel<ServiceTimeModel>>> getLiveTime(@Body RequestParam<NoneParam> params);

    /**
     * This sends GetDouYinUserInfoParam and decodes GetDouYinUserInfoModel, under api rather than
     * userLiveApi.
     */
    @POST("api/douyin/userinfo.action")
    LiveData<ApiResult<ResponseModel<GetDouYinUserInfoModel>>> getDouYinUserInfo(@Body RequestParam<GetDouYinUserInfoParam> params);

    /**
     * The anchor top list is decoded as LiveRankInfo items.
     */
    @POST("userLiveApi/rank/anchorTopList")
    LiveData<ApiResult<ResponseModel<List<LiveRankInfo>>>> getAnchorTopList(@Body RequestParam<GetAnchorTopListParam> params);

    /**
     * updateLogStatus and checkLogStatus share userLiveApi/log. This one returns EmptyModel; the
     * other returns CheckLogStatusResult.
     */
    @POST("userLiveApi/log/updateLogStatus")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> updateLogStatus(@Body RequestParam<UpdateLogStatusParam> params);

    /**
     * UpdateOnlineStatusParam goes to the anchorManage path, and the reply is NoneModel.
     */
    @POST("userLiveApi/anchorManage/updateOnlineStatus")
    LiveData<ApiResult<ResponseModel<NoneModel>>> updateOnlineStatus(@Body RequestParam<UpdateOnlineStatusParam> params);

    /**
     * 获取在线观众列表
     */
    @POST("userLiveApi/anchorManage/onlineUserList")
    LiveData<ApiResult<ResponseModel<LiveOnlineUserListResult>>> listOnlineUsers(@Body RequestParam<GetLiveOnlineUserListParam> params);

    /**
     * 获取黑名单列表
     */
    @POST("userLiveApi/anchorManage/blockList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listLiveBlockList(@Body RequestParam<GetLiveAnchorBlockListParam> params);

    /**
     * The return type and the method name sit on separate lines. Retrofit reads only the
     * annotations and types, so the line split has no effect.
     */
    @POST("userLiveApi/anchorManage/setManager")
    LiveData<ApiResult<ResponseModel<EmptyModel>>>
    setManager(@Body RequestParam<SetLiveManagerParam> params);

    /**
     * This takes the same SetLiveManagerParam as setManager but posts it to the setManagerOffline
     * route.
     */
    @POST("userLiveApi/anchorManage/setManagerOffline")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setManagerOffline(@Body RequestParam<SetLiveManagerParam> params);


    /**
     * 设置禁言
     */
    @POST("userLiveApi/anchorManage/setForbid")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setForbid(@Body RequestParam<SetLiveForbidParam> params);

    /**
     * 设置踢出
     */
    @POST("userLiveApi/anchorManage/setKick")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setKick(@Body RequestParam<SetLiveKickParam> params);

    /**
     * 设置黑名单
     */
    @POST("userLiveApi/anchorManage/setBlock")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setBlock(@Body RequestParam<SetLiveBlockParam> params);

    /**
     * This sends LiveVisitorRegParam and decodes LiveVisitorRegResult. registerVisitorCloudAccount
     * is a separate visitor registration under imUser.
     */
    @POST("userLiveApi/visitor/reg")
    LiveData<ApiResult<ResponseModel<LiveVisitorRegResult>>> regVisitor(@Body RequestParam<LiveVisitorRegParam> params);


    /**
     * 直播人员举报
     */
    @POST("userLiveApi/audienceManage/reportUser")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportUser(@Body RequestParam<LiveRoomReportUserParam> params);

    /**
     * 检查用户权限
     */
    @POST("userLiveApi/audienceManage/checkAudiencePermission")
    LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> checkAudiencePermission(@Body RequestParam<CheckLiveUserPermissionParam> params);

    /**
     * 查看直播回放内容
     */
    @POST("userLiveApi/playback/get")
    LiveData<ApiResult<ResponseModel<LivePlayBackModel>>> getPlayback(@Body RequestParam<LivePlaybackParam> params);

    /**
     * This reads the log status with NoneParam, beside updateLogStatus.
     */
    @POST("userLiveApi/log/checkLogStatus")
    LiveData<ApiResult<ResponseModel<CheckLogStatusResult>>> checkLogStatus(@Body RequestParam<NoneParam> params);

    /**
     * This sends GetConfigIpsecParam and returns a ConfigIpsecListModel list.
     */
    @POST("api/config/ipsecList")
    LiveData<ApiResult<ResponseModel<List<ConfigIpsecListModel>>>> listIpsecConfigs(@Body RequestParam<GetConfigIpsecParam> params);

    /**
     * RegCloudAccountParam is shared with registerVisitorCloudAccount, and both return
     * CloudAccountModel.
     */
    @POST("userLiveApi/imUser/register")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> registerCloudAccount(@Body RequestParam<RegCloudAccountParam> params);

    /**
     * This is the visitor variant on imUser/visitorregister, with the same body and result as
     * registerCloudAccount.
     */
    @POST("userLiveApi/imUser/visitorregister")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> registerVisitorCloudAccount(@Body RequestParam<RegCloudAccountParam> params);

    /**
     * The face list comes from missionApi with NoneParam as the body.
     */
    @POST("missionApi/face/list")
    LiveData<ApiResult<ResponseModel<List<FaceListModel>>>> listFaces(@Body RequestParam<NoneParam> params);

    /**
     * FansPrivilegeSwitchParam goes to userLiveApi/effect, and the reply is NoneModel.
     */
    @POST("userLiveApi/effect/setFansPrivilege")
    LiveData<ApiResult<ResponseModel<NoneModel>>> setFansPrivilege(@Body RequestParam<FansPrivilegeSwitchParam> params);

    /**
     * FasnRankItemBean is spelled as written. GetFansGroupInfoParam is also the body of
     * getFanClubInfo.
     */
    @POST("userLiveApi/fan/info")
    LiveData<ApiResult<ResponseModel<FasnRankItemBean>>> getFanInfo(@Body RequestParam<GetFansGroupInfoParam> params);

    /**
     * 获取粉丝团信息
     */
    @POST("userLiveApi/fan/fanClub/info")
    LiveData<ApiResult<ResponseModel<GetFansGroupInfoResultModel>>> getFanClubInfo(@Body RequestParam<GetFansGroupInfoParam> params);

    /**
     * 加入粉丝团
     */
    @POST("userLiveApi/fan/fanClub/joinFanClub")
    LiveData<ApiResult<ResponseModel<JoinFanClubResultModel>>> joinFanClub(@Body RequestParam<JoinFanClubParam> params);

    /**
     * 修改粉丝团名称
     */
    @POST("userLiveApi/fan/fanClub/updateName")
    LiveData<ApiResult<ResponseModel<UpdateFansGroupNameResultModel>>> updateFanClubName(@Body RequestParam<UpdateFansGroupNameParam> params);

    /**
     * The anchor center entries come back as a list for NoneParam.
     */
    @POST("userLiveApi/entry/entrylist")
    LiveData<ApiResult<ResponseModel<List<AnchorCenterEntryModel>>>> listAnchorCenterEntries(@Body RequestParam<NoneParam> params);

    /**
     * 文件上传
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostImage.action")
    Call<ResponseModel<UploadImageResultModel>> uploadPostImage(@Part MultipartBody.Part file,
                                                                 @Part("file") RequestBody requestBody,
                                                                 @Query("type") String type,
                                                                 @Query("linkType") String linkType,
                                                                 @Query("size") String time,
                                                                 @Query("imgSort") int imgSort,
                                                                 @Query("os") String os,
                                                                 @Query("version") String version,
                                                                 @Query("appToken") String appToken,
                                                                 @Query("time") long checkTime,
                                                                 @Query("sign") String sign,
                                                                 @Query("fileMd5") String fileMd5,
                                                                 @Query("deviceType") int getDeviceType,
                                                                 @Query("deviceNum") String getDeviceNum);

    /**
     * 视频截取 GIF 上传
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadVideoGIF.action")
    LiveData<ApiResult<ResponseModel<UploadCutVideoGifResultModel>>> uploadVideoGif(@Part MultipartBody.Part file,
                                                                                      @Part("file") RequestBody requestBody,
                                                                                      @Query("type") String type,
                                                                                      @Query("vodUuid") String vodUuid,
                                                                                      @Query("sactionUuid") String sactionUuid,
                                                                                      @Query("startTimes") int startTimes,
                                                                                      @Query("endTimes") int endTimes,
                                                                                      @Query("deviceType") int getDeviceType,
                                                                                      @Query("deviceNum") String getDeviceNum,
                                                                                      @Query("os") String os,
                                                                                      @Query("version") String version,
                                                                                      @Query("appToken") String appToken,
                                                                                      @Query("time") long checkTime,
                                                                                      @Query("sign") String sign,
                                                                                      @Query("fileMd5") String fileMd5);

    /**
     * 获取我的钱包信息
     */
    @POST("userLiveApi/myPurse/info")
    LiveData<ApiResult<ResponseModel<MyWalletModel>>> getMyPurseInfo(@Body RequestParam<MyWalletParam> params);

    /**
     * 获取打赏明细列表
     */
    @POST("userLiveApi/myPurse/sendGiftList")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> listSendGiftRecords(@Body RequestParam<MyWalletParam> params);

    /**
     * 获取总收益
     */
    @POST("userLiveApi/hostCenter/totalGiftRecordList")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getTotalGiftRecords(@Body RequestParam<GetAnchorParam> params);

    /**
     * 充值记录
     */
    @POST("userLiveApi/myPurse/incomeRecordList")
    LiveData<ApiResult<ResponseModel<TopUpHistoryModel>>> listTopUpHistory(@Body RequestParam<MyWalletParam> params);

    /**
     * getMyPageGuide reads PageGuide, and clearMyPageGuide posts ClearMyPageGuideParam on the same
     * platformLevel path.
     */
    @POST("missionApi/platformLevel/myPageGuide")
    LiveData<ApiResult<ResponseModel<PageGuide>>> getMyPageGuide(@Body RequestParam<NoneParam> params);

    /**
     * This returns EmptyModel.
     */
    @POST("missionApi/platformLevel/clearMyPageGuide")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> clearMyPageGuide(@Body RequestParam<ClearMyPageGuideParam> params);

    /**
     * 关注的主播
     */
    @POST("userLiveApi/followlive/followLiveAnchor")
    LiveData<ApiResult<ResponseModel<List<FollowLiveAnchorModel>>>> listFollowedLiveAnchors(@Body RequestParam<NoneParam> params);

    /**
     * 广告检查地区
     */
    @POST("adApi/advert/firstpart/region")
    LiveData<ApiResult<ResponseModel<CheckRegionResultModel>>> getRegionCheck(@Body RequestParam<NoneParam> params);

    /**
     * GetFirstPartAdListParam returns AdvertModel lists. getRegionCheck is on the same firstpart
     * path.
     */
    @POST("adApi/advert/firstpart/advertList")
    LiveData<ApiResult<ResponseModel<List<AdvertModel>>>> listFirstPartAds(@Body RequestParam<GetFirstPartAdListParam> params);

    /**
     * 网址跳转白名单
     */
    @POST("api/schemeUrl/whiteList")
    LiveData<ApiResult<ResponseModel<List<SchemeWhiteListModel>>>> listSchemeWhiteList(@Body RequestParam<NoneParam> params);

    /**
     * This reads RequestInfoModel from adApi/app with NoneParam.
     */
    @POST("adApi/app/requestInfo")
    LiveData<ApiResult<ResponseModel<RequestInfoModel>>> getAppRequestInfo(@Body RequestParam<NoneParam> params);


    /**
     * 检测强制更新
     */
    @POST("api/forceUpdateInfo/matchingRule")
    LiveData<ApiResult<ResponseModel<UpdateApkModel>>> getForceUpdateRule(@Body RequestParam<NoneParam> params);

    /**
     * This reads the role info with NoneParam and decodes RoleResultModel; the method name sits on
     * its own line.
     */
    @POST("api/memberRole/info")
    LiveData<ApiResult<ResponseModel<RoleResultModel>>>
    getMemberRoleInfo(@Body RequestParam<NoneParam> params);

    /**
     * The point settings come back as a list for NoneParam.
     */
    @POST("api/pointSetting/list.action")
    LiveData<ApiResult<ResponseModel<List<PointSettingResultModel>>>>
    listPointSettings(@Body RequestParam<NoneParam> params);

    /**
     * 任务中心
     **/
    @POST("missionApi/mission/center")
    LiveData<ApiResult<ResponseModel<TaskCenterModel>>>
    getTaskCenter(@Body RequestParam<TaskCenterParam> params);

    /**
     * 签到
     **/
    @POST("missionApi/signIn/sign")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>>
    signIn(@Body RequestParam<NoneParam> params);

    /**
     * 领取任务奖励
     **/
    @POST("missionApi/award/accept")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>>
    acceptTaskAward(@Body RequestParam<TaskAwardParam> params);

    /**
     * 获取用户勋章
     **/
    @POST("missionApi/medal/myMedals")
    LiveData<ApiResult<ResponseModel<MineMedalListModel>>>
    getMyMedals(@Body RequestParam<NoneParam> params);

    /**
     * 他人主页勋章
     **/
    @POST("missionApi/medal/personalMedals")
    LiveData<ApiResult<ResponseModel<MemberMedalPagerModel>>>
    getPersonalMedals(@Body RequestParam<GetPersonalMedalParam> params);

    /**
     * This reads ReceivingInfo from missionApi/points with NoneParam.
     */
    @POST("missionApi/points/getMemberReceivingInfo")
    LiveData<ApiResult<ResponseModel<ReceivingInfo>>>
    getMemberReceivingInfo(@Body RequestParam<NoneParam> params);


    /**
     * 获取用户积分
     **/
    @POST("missionApi/points/memberPoints")
    LiveData<ApiResult<ResponseModel<MemberPoints>>>
    getMemberPoints(@Body RequestParam<NoneParam> params);

    /**
     * 获取商品列表
     **/
    @POST("missionApi/points/commodityList")
    LiveData<ApiResult<ResponseModel<List<ProductModel>>>>
    getCommodityList(@Body RequestParam<GetCommodityListParam> params);

    /**
     * 获取平台等级
     **/
    @POST("missionApi/platformLevel/myPlatformLevel")
    LiveData<ApiResult<ResponseModel<PlatformLevelDTO>>>
    getMyPlatformLevel(@Body RequestParam<NoneParam> params);

    /**
     * This reads the noble settings as a list. updateNobleSetting posts SettingParam, the same
     * param class that updateSetting sends to api/member.
     */
    @POST("userLiveApi/member/myNobleSetting")
    LiveData<ApiResult<ResponseModel<List<SettingModel>>>>
    getMyNobleSetting(@Body RequestParam<NoneParam> params);

    /**
     * This returns one SettingModel, while getMyNobleSetting returns a list.
     */
    @POST("userLiveApi/member/updateNobleSetting")
    LiveData<ApiResult<ResponseModel<SettingModel>>>
    updateNobleSetting(@Body RequestParam<SettingParam> params);


    /**
     * 设置青少年模式
     **/
    @POST("api/youthModel/setModel")
    LiveData<ApiResult<ResponseModel<NoneModel>>>
    setYouthModel(@Body RequestParam<SwitchChildModelParam> params);


    /**
     * 青少年模式检查密码
     **/
    @POST("api/youthModel/checkPassword")
    LiveData<ApiResult<ResponseModel<CheckChildModelPasswordResultModel>>>
    checkPassword(@Body RequestParam<CheckChildModelPasswordParam> params);


    /**
     * 青少年模式 重设密码
     **/
    @POST("api/youthModel/resetPassword")
    LiveData<ApiResult<ResponseModel<NoneModel>>>
    resetPassword(@Body RequestParam<ResetChildModelPasswordParam> params);

    /**
     * This sends SetLiveLinkPKParam and decodes SetLiveLinkPKResult under livepk.
     */
    @POST("userLiveApi/livepk/setLinkPK")
    LiveData<ApiResult<ResponseModel<SetLiveLinkPKResult>>>
    setLinkPk(@Body RequestParam<SetLiveLinkPKParam> params);

    /**
     * 取消pk
     **/
    @POST("userLiveApi/livepk/cancel")
    LiveData<ApiResult<ResponseModel<CancelPKResult>>>
    cancelPk(@Body RequestParam<CancelPKParam> params);

    /**
     * 发起pk
     **/
    @POST("userLiveApi/livepk/invite")
    LiveData<ApiResult<ResponseModel<InvitePKResult>>>
    invitePk(@Body RequestParam<InvitePKParam> params);

    /**
     * 拒绝pk
     **/
    @POST("userLiveApi/livepk/reject")
    LiveData<ApiResult<ResponseModel<RejectPKResult>>>
    rejectPk(@Body RequestParam<RejectPKParam> params);

    /**
     * 接受pk
     **/
    @POST("userLiveApi/livepk/accept")
    LiveData<ApiResult<ResponseModel<PKInfo>>>
    acceptPk(@Body RequestParam<AcceptPKParam> params);

    /**
     * 根据uuid获取pk信息
     **/
    @POST("userLiveApi/livepk/getPKinfo")
    LiveData<ApiResult<ResponseModel<PKInfo>>>
    getPkInfoByUuid(@Body RequestParam<GetPKInfoByUUIDParam> params);

    /**
     * 获取pk历史数据
     **/
    @POST("userLiveApi/livepk/pkhistory")
    LiveData<ApiResult<ResponseModel<List<LivePKHistoryModel>>>>
    listPkHistory(@Body RequestParam<LivePKHistoryParam> params);

    /**
     * 发起连麦
     **/
    @POST("userLiveApi/link/invite")
    LiveData<ApiResult<ResponseModel<LinkMicInfo>>>
    inviteLinkMic(@Body RequestParam<InviteLinkMicParam> params);

    /**
     * 取消连麦邀请
     **/
    @POST("userLiveApi/link/cancel")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>>
    cancelLinkMicInvite(@Body RequestParam<CancelLinkMicInviteParam> params);

    /**
     * 拒绝连麦邀请
     **/
    @POST("userLiveApi/link/reject")
    LiveData<ApiResult<ResponseModel<EmptyModel>>>
    rejectLinkMicInvite(@Body RequestParam<RejectLinkMicInviteParam> params);

    /**
     * 同意连麦邀请
     **/
    @POST("userLiveApi/link/accept")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>>
    acceptLinkMicInvite(@Body RequestParam<AcceptLinkMicInviteParam> params);

    /**
     * 已收到连麦邀请
     **/
    @POST("userLiveApi/link/received")
    LiveData<ApiResult<ResponseModel<Boolean>>>
    receiveLinkMicInvite(@Body RequestParam<ReceiveLinkMicInviteParam> params);

    /**
     * 获取连麦信息
     **/
    @POST("userLiveApi/link/getInfo")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>>
    getLinkMicInfoForOwner(@Body RequestParam<GetLiveLinkInfoParam> params);

    /**
     * 结束连麦
     **/
    @POST("userLiveApi/link/end")
    LiveData<ApiResult<ResponseModel<EndLinkMicResult>>>
    endLinkMic(@Body RequestParam<EndLinkMicParam> params);

    /**
     * 强制结束连麦
     **/
    @POST("userLiveApi/link/forceEnd")
    LiveData<ApiResult<ResponseModel<EndLinkMicResult>>>
    forceEndLinkMic(@Body RequestParam<EndLinkMicParam> params);

    /**
     * 获取连麦信息
     **/
    @POST("userLiveApi/link/getInfo4Linker")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>>
    getLinkMicInfoForLinker(@Body RequestParam<GetLiveLinkInfo4LinkerParam> params);

    /**
     * 获取连麦状态
     **/
    @POST("userLiveApi/link/checkStatus")
    LiveData<ApiResult<ResponseModel<CheckLiveLinkStatusResult>>>
    checkLinkMicStatus(@Body RequestParam<CheckLiveLinkStatusParam> params);

    /**
     * 设置连麦
     **/
    @POST("userLiveApi/liveAnchor/setLinkChat")
    LiveData<ApiResult<ResponseModel<EmptyModel>>>
    setLinkChat(@Body RequestParam<AllowLinkMicParam> params);

    /**
     * wechat 客户端支付
     */
    @POST("payApi/wechatpay/createOrder.action")
    LiveData<ApiResult<ResponseModel<WeChatOrderModel>>>
    createWeChatOrder(@Body RequestParam<CreatePayOrderParam> params);

    /**
     * wechat 二维码支付
     */
    @POST("payApi/wechatpay/createQrCodeOrder.action")
    LiveData<ApiResult<ResponseModel<WeChatQrCodeOrderModel>>>
    createWeChatQrCodeOrder(@Body RequestParam<CreatePayOrderParam> params);

    /**
     * alipay 客户端支付
     */
    @POST("payApi/alipay/createOrder.action")
    LiveData<ApiResult<ResponseModel<AliOrderModel>>>
    createAliOrder(@Body RequestParam<CreatePayOrderParam> params);

    /**
     * alipay 二维码支付
     */
    @POST("payApi/alipay/createQrCodeOrder.action")
    LiveData<ApiResult<ResponseModel<AliQrCodeOrderModel>>>
    createAliQrCodeOrder(@Body RequestParam<CreatePayOrderParam> params);

    /**
     * alipay 签约状态
     */
    @POST("payApi/alipay/pageSign/status")
    LiveData<ApiResult<ResponseModel<CheckAliPayPageSignModel>>>
    checkAliPayPageSignStatus(@Body RequestParam<CheckAliPayPageSignParam> params);

    /**
     * 华为支付
     */
    @POST("payApi/petalpay/createOrder")
    LiveData<ApiResult<ResponseModel<HuaweiOrderModel>>>
    createHuaweiOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * union pay 支付
     */
    @POST("payApi/unionpay/createOrder")
    LiveData<ApiResult<ResponseModel<UnionPayOrderModel>>>
    createUnionPayOrder(@Body RequestParam<CreatePayOrderParam> params);

    /**
     * wechat 检查支付状态
     */
    @POST("payApi/wechatpay/checkOrderStatus.action")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>>
    checkWeChatOrderStatus(@Body RequestParam<CheckOrderParam> params);

    /**
     * union pay 检查支付状态
     */
    @POST("payApi/unionpay/checkOrderStatus")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>>
    checkUnionPayOrderStatus(@Body RequestParam<CheckOrderParam> params);

    /**
     * alipay 检查支付状态
     */
    @POST("payApi/alipay/checkOrderStatus.action")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>>
    checkAliOrderStatus(@Body RequestParam<CheckOrderParam> params);

    /**
     * 直接请求给定的完整地址
     */
    @GET("")
    Call<Void>fetchUrl(@Url String url);

    /**
     * Screen danmu come back as DanmuContainerModel lists, the same element type as
     * listPostBarrageCache.
     */
    @POST("api/barrage/vodBarrage396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> listScreenDanmu(@Body RequestParam<GetDanmuInScreenParam> param);

    /**
     * This returns InterestTagModel for NoneParam. updateInterestTags sends tags with
     * UpdateInterestTagParam.
     */
    @POST("api/member/getAllInterestTags.action")
    LiveData<ApiResult<ResponseModel<InterestTagModel>>> getAllInterestTags(@Body RequestParam<NoneParam> param);

    /**
     * This sends StaggeredParam and returns a StaggeredModel list.
     */
    @POST("api/module/waterfall/getSourceByWaterfallTabUuid.action")
    LiveData<ApiResult<ResponseModel<List<StaggeredModel>>>> listStaggeredSources(@Body RequestParam<StaggeredParam> param);

    /**
     * The noble progress is requested with NoneParam.
     */
    @POST("userLiveApi/noble/nobleProgress")
    LiveData<ApiResult<ResponseModel<NobleRankProgressModel>>> getNobleProgress(@Body RequestParam<NoneParam> param);

    /**
     * This returns a single RecommendAnchorWrapperModel.
     */
    @POST("userLiveApi/liveEntrance/recommendAnchor")
    LiveData<ApiResult<ResponseModel<RecommendAnchorWrapperModel>>> getRecommendAnchors(@Body RequestParam<NoneParam> param);

    /**
     * This saves the switch that getRecommendationSwitch reads on the sibling get route.
     */
    @POST("api/personalized/recommendation/switch/save")
    LiveData<ApiResult<ResponseModel<NoneModel>>> saveRecommendationSwitch(@Body RequestParam<SaveRecommendationSwitchParam> param);

    /**
     * This sends SynYouzanLoginInfoParam and returns NoneModel. The method name spells sync while
     * the param class spells Syn.
     */
    @POST("api/youzan/synLoginInfo")
    LiveData<ApiResult<ResponseModel<NoneModel>>> syncYouzanLoginInfo(@Body RequestParam<SynYouzanLoginInfoParam> param);

    /**
     * This sends SubjectListParam and returns a SubjectListModel list.
     */
    @POST("api/subject/listContent.action")
    LiveData<ApiResult<ResponseModel<List<SubjectListModel>>>> listSubjectContents(@Body RequestParam<SubjectListParam> param);

    /**
     * Call mapping of api/post/post.action. sendPost uses the same route with SendPostParam, and
     * sendVotePost uses it with SendVotePostParam. The server therefore tells plain and vote posts
     * apart only by body fields, and all three read PostResultModel.
     */
    @POST("api/post/post.action")
    Call<ResponseModel<PostResultModel>> sendPostCall(@Body RequestParam<SendPostParam> param);

    /**
     * PayTicketParam returns one GetPayTicketGoodModel from payBizApi.
     */
    @POST("payBizApi/goods/getPayTicketGoods")
    LiveData<ApiResult<ResponseModel<GetPayTicketGoodModel>>> getPayTicketGoods(@Body RequestParam<PayTicketParam> param);

    /**
     * The redirect config is requested with NoneParam.
     */
    @POST("payBizApi/cashRegister/redirectConfig")
    LiveData<ApiResult<ResponseModel<PaySuccessRedirectConfigModel>>> getPaySuccessRedirectConfig(@Body RequestParam<NoneParam> param);

    /**
     * This shares GetTopPostListParam with the topic, vod and article top lists.
     */
    @POST("api/service/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getServicePostTopList(@Body RequestParam<GetTopPostListParam> param);

    /**
     * This returns ChatEffectCtModel for NoneParam under userLiveApi/effect.
     */
    @POST("userLiveApi/effect/memberEffect")
    LiveData<ApiResult<ResponseModel<ChatEffectCtModel>>> getMemberEffect(@Body RequestParam<NoneParam> param);

    /**
     * TaskGroupParam returns TaskCenterModel, the same type that getTaskCenter returns.
     */
    @POST("missionApi/mission/groupInfo")
    LiveData<ApiResult<ResponseModel<TaskCenterModel>>> getTaskGroupInfo(@Body RequestParam<TaskGroupParam> param);

    /**
     * This uses the same MemberProfileParam as getMemberProfile and decodes MemberInfoModel from
     * userLiveApi.
     */
    @POST("userLiveApi/liveAnchor/getLiveAnchorBase")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getLiveAnchorBase(@Body RequestParam<MemberProfileParam> param);

    /**
     * This returns a raw ResponseModel. DelHistoryTopicParam targets the history list that
     * listHistoryTopics reads.
     */
    @POST("api/topic/history/removeHistoryTopic.action")
    LiveData<ApiResult<ResponseModel>> removeHistoryTopic(@Body RequestParam<DelHistoryTopicParam> param);

    /**
     * Passager is spelled as in the param class name. The reply is a LiveAudience list.
     */
    @POST("userLiveApi/hostCenter/passagerFansList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listPassagerFans(@Body RequestParam<GetPassagerFansListParam> param);

    /**
     * sendNobleSpeakShout and getNobleSpeakBalance both decode SendNobleSpeakShoutModel.
     */
    @POST("userLiveApi/noble/speak/shout")
    LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> sendNobleSpeakShout(@Body RequestParam<SendNobleSpeakShoutParam> param);

    /**
     * This sends GetCmccSsoTokenParam and decodes CmccSsoTokenModel under adApi/mobileBrand.
     */
    @POST("adApi/mobileBrand/getSsoToken")
    LiveData<ApiResult<ResponseModel<CmccSsoTokenModel>>> getCmccSsoToken(@Body RequestParam<GetCmccSsoTokenParam> param);

    /**
     * GetVideoLikeAdParam returns VideoPlayLikeAdModel.
     */
    @POST("api/bingeWatchRank/list")
    LiveData<ApiResult<ResponseModel<VideoPlayLikeAdModel>>> listBingeWatchRank(@Body RequestParam<GetVideoLikeAdParam> param);

    /**
     * The payload is a String. getTopTabSetting reads the setting back as TopTabDataBean, a class
     * from the params package.
     */
    @POST("api/memberTabTopSetting/save")
    LiveData<ApiResult<ResponseModel<String>>> saveTopTabSetting(@Body RequestParam<TopTabSaveParam> param);

    /**
     * This and getSearchResult share SearchParam and SearchResultModel, but post to
     * getSearchResult4820.action and getSearchResult.action respectively.
     */
    @POST("searchApi/search/getSearchResult4820.action")
    LiveData<ApiResult<ResponseModel<SearchResultModel>>> getSearchResultNew(@Body RequestParam<SearchParam> param);

    /**
     * likeDanmu and checkDanmuLike share LikeDanmuParam and LikeDanmuModel.
     */
    @POST("api/barrage/like.action")
    LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> likeDanmu(@Body RequestParam<LikeDanmuParam> param);

    /**
     * The subscribe info is requested with NoneParam.
     */
    @POST("payBizApi/subscribe/info")
    LiveData<ApiResult<ResponseModel<GetPaySubscribeInfoModel>>> getPaySubscribeInfo(@Body RequestParam<NoneParam> param);

    /**
     * This is a body-only POST on mediaapi, unlike the multipart uploads on the same prefix.
     */
    @POST("mediaapi/file/postVideo.action")
    LiveData<ApiResult<ResponseModel<PostVideoInfoModel>>> postVideoInfo(@Body RequestParam<PostVideoInfoParam> param);

    /**
     * This sends UploadErrorRecordParam on a route without .action.
     */
    @POST("api/vodPlay/uploadErrorRecord")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadErrorRecord(@Body RequestParam<UploadErrorRecordParam> param);

    /**
     * This uses the same UuidParam as getTopicInfo.
     */
    @POST("api/topic/follow/followTopic.action")
    LiveData<ApiResult<ResponseModel<FollowTopicModel>>> followTopic(@Body RequestParam<UuidParam> param);

    /**
     * This posts to the cancelTop notice route. sendLiveNotice uses userLiveApi/notice/send.
     */
    @POST("userLiveApi/notice/cancelTop")
    LiveData<ApiResult<ResponseModel<NoneModel>>> cancelTopNotice(@Body RequestParam<LiveCancelNoticeParam> param);

    /**
     * This returns a FansReadAllModel list, not the NoneModel that the other read-all routes
     * return.
     */
    @POST("api/member/fansReadAll.action")
    LiveData<ApiResult<ResponseModel<List<FansReadAllModel>>>> readAllFans(@Body RequestParam<FansReadAllParam> param);

    /**
     * This sends GetPaySuccessRecommendParam and returns a PaySuccessRecommendModel list.
     */
    @POST("payBizApi/vodInfo/getOrderRecommendVodList.action")
    LiveData<ApiResult<ResponseModel<List<PaySuccessRecommendModel>>>> listPaySuccessRecommends(@Body RequestParam<GetPaySuccessRecommendParam> param);

    /**
     * LivePlaybackParam is shared with getPlayback. This call returns a list; that one returns a
     * single model.
     */
    @POST("userLiveApi/playback/playbackList")
    LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> listLivePlaybacks(@Body RequestParam<LivePlaybackParam> param);

    /**
     * This returns VipTabConfigModel for NoneParam.
     */
    @POST("payBizApi/cashRegister/tabConfig")
    LiveData<ApiResult<ResponseModel<VipTabConfigModel>>> getVipTabConfig(@Body RequestParam<NoneParam> param);

    /**
     * receivePk posts to livepk/received, while receiveLinkMicInvite posts to link/received.
     */
    @POST("userLiveApi/livepk/received")
    LiveData<ApiResult<ResponseModel<ReceivePKResult>>> receivePk(@Body RequestParam<ReceivePKParam> param);

    /**
     * This sends ReportDanmuParam under api/barrage.
     */
    @POST("api/barrage/accusation.action")
    LiveData<ApiResult<ResponseModel<ReportDanmuModel>>> reportDanmu(@Body RequestParam<ReportDanmuParam> param);

    /**
     * This returns a PayHelpConfigModel list for NoneParam.
     */
    @POST("payBizApi/memberAgreement/getAll.action")
    LiveData<ApiResult<ResponseModel<List<PayHelpConfigModel>>>> listPayHelpConfigs(@Body RequestParam<NoneParam> param);

    /**
     * This sends PostListByCityParam and returns PostModel lists.
     */
    @POST("api/post/getPostListByCity.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listPostsByCity(@Body RequestParam<PostListByCityParam> param);

    /**
     * This returns the same MddAdParameterModel as getVodAdvertList.
     */
    @POST("adApi/advert/thirdpart/advertList")
    LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> getThirdPartAdList(@Body RequestParam<ThirdPartAdParam> param);

    /**
     * This returns a single RecommendFollowListModel.
     */
    @POST("api/recommend/followList.action")
    LiveData<ApiResult<ResponseModel<RecommendFollowListModel>>> getRecommendFollowList(@Body RequestParam<RecommendFollowListParam> param);

    /**
     * The beauty configs come back as a list for NoneParam.
     */
    @POST("userLiveApi/beautyConfig/getList")
    LiveData<ApiResult<ResponseModel<List<LiveBeautyModel>>>> listLiveBeautyConfigs(@Body RequestParam<NoneParam> param);

    /**
     * The body is CommonParam, and VodPatchModel comes from the player bean package.
     */
    @POST("api/vod/patch/getVodPatchList.action")
    LiveData<ApiResult<ResponseModel<List<VodPatchModel>>>> listVodPatches(@Body RequestParam<CommonParam> param);

    /**
     * This returns an AdInfoModel list. listClassAds returns the same type with GetIndexAdParam.
     */
    @POST("api/ad/getAdList.action")
    LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> listAds(@Body RequestParam<GetAdListParam> param);

    /**
     * GetAnchorParam is shared with getTotalGiftRecords, getMyEarnings and getCertifyInfo.
     */
    @POST("userLiveApi/hostCenter/info")
    LiveData<ApiResult<ResponseModel<AnchorModel>>> getAnchorInfo(@Body RequestParam<GetAnchorParam> param);

    /**
     * This returns one ProductModel; getCommodityList returns a list of the same type.
     */
    @POST("missionApi/points/commodityDetail")
    LiveData<ApiResult<ResponseModel<ProductModel>>> getCommodityDetail(@Body RequestParam<GetCommodityDetailParam> param);

    /**
     * PreAdVodParam returns one PreAdVodModel.
     */
    @POST("api/advertVod/list")
    LiveData<ApiResult<ResponseModel<PreAdVodModel>>> listPreAdVods(@Body RequestParam<PreAdVodParam> param);

    /**
     * This sends UpdateNickNameParam and decodes UpdateInfoModel. updateMemberInfo returns User
     * instead.
     */
    @POST("api/member/updateNickName.action")
    LiveData<ApiResult<ResponseModel<UpdateInfoModel>>> updateNickName(@Body RequestParam<UpdateNickNameParam> param);

    /**
     * This sends TopTabGetParam. The result class TopTabDataBean is imported from the params
     * package.
     */
    @POST("api/memberTabTopSetting/get")
    LiveData<ApiResult<ResponseModel<TopTabDataBean>>> getTopTabSetting(@Body RequestParam<TopTabGetParam> param);

    /**
     * The search page ranks are requested with NoneParam.
     */
    @POST("api/search/searchPageRank")
    LiveData<ApiResult<ResponseModel<List<SearchPageRankModel>>>> listSearchPageRanks(@Body RequestParam<NoneParam> param);

    /**
     * This sends EventSubParam under api/subscribe, on a route without .action.
     */
    @POST("api/subscribe/subEvent")
    LiveData<ApiResult<ResponseModel<EventSubModel>>> subscribeEvent(@Body RequestParam<EventSubParam> param);

    /**
     * This sends FilterGroupParam and decodes FilterGroupResultModel.
     */
    @POST("adApi/group/filterGroup")
    LiveData<ApiResult<ResponseModel<FilterGroupResultModel>>> filterGroup(@Body RequestParam<FilterGroupParam> param);

    /**
     * The manager fans are decoded as LiveAudience.
     */
    @POST("userLiveApi/hostCenter/managerFansList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listManagerFans(@Body RequestParam<GetManagerFansListParam> param);

    /**
     * This has the same route, body and result as checkAudiencePermission, so both mappings must
     * stay on the same path.
     */
    @POST("userLiveApi/audienceManage/checkAudiencePermission")
    LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> checkLiveUserPermission(@Body RequestParam<CheckLiveUserPermissionParam> param);

    /**
     * This is the read-only partner of likeDanmu.
     */
    @POST("api/barrage/checkLike.action")
    LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> checkDanmuLike(@Body RequestParam<LikeDanmuParam> param);

    /**
     * The live status is decoded as MemberInfoModel from a MemberProfileParam body.
     */
    @POST("userLiveApi/liveAnchor/liveStatus")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getLiveAnchorStatus(@Body RequestParam<MemberProfileParam> param);

    /**
     * This sends TopicAccusationParam under api/topic.
     */
    @POST("api/topic/accusation.action")
    LiveData<ApiResult<ResponseModel<TopicAccusationModel>>> reportTopic(@Body RequestParam<TopicAccusationParam> param);

    /**
     * This takes NobleRankInfoParam. getMyNobleRankInfo uses NoneParam for the same
     * NobleRankModel.
     */
    @POST("userLiveApi/noble/nobleRankInfo")
    LiveData<ApiResult<ResponseModel<NobleRankModel>>> getNobleRankInfo(@Body RequestParam<NobleRankInfoParam> param);

    /**
     * intimateRankingFixed and intimateRanking share the param and result types.
     */
    @POST("userLiveApi/fan/intimateRankingFixed")
    LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> getIntimateRankingFixed(@Body RequestParam<GetIntimateRankingListParam> param);

    /**
     * vipsign takes TaskAwardParam, whereas signIn takes NoneParam. Both return
     * TaskAwardResultModel.
     */
    @POST("missionApi/signIn/vipsign")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> vipSignIn(@Body RequestParam<TaskAwardParam> param);

    /**
     * This sends DeleteLivePlaybackParam under userLiveApi/playback.
     */
    @POST("userLiveApi/playback/del")
    LiveData<ApiResult<ResponseModel<NoneModel>>> deleteLivePlayback(@Body RequestParam<DeleteLivePlaybackParam> param);

    /**
     * This sends MedalWearParam and returns NoneModel.
     */
    @POST("missionApi/medal/wear")
    LiveData<ApiResult<ResponseModel<NoneModel>>> wearMedal(@Body RequestParam<MedalWearParam> param);

    /**
     * This sends PayFailInfoParam and decodes PayFailInfoModel.
     */
    @POST("payBizApi/memberDetainmentSetting/info.action")
    LiveData<ApiResult<ResponseModel<PayFailInfoModel>>> getPayFailInfo(@Body RequestParam<PayFailInfoParam> param);

    /**
     * Audio upload. size and duration are int query keys here, so a value of 0 is still sent.
     * uploadPostImage sends size as a String, which is left out when null. There is no imgSort
     * key.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostAudio.action")
    LiveData<ApiResult<ResponseModel<UploadAudioResultModel>>> uploadPostAudio(@Part MultipartBody.Part file,
                                                                                 @Part("file") RequestBody requestBody,
                                                                                 @Query("type") String type,
                                                                                 @Query("linkType") String linkType,
                                                                                 @Query("size") int size,
                                                                                 @Query("duration") int duration,
                                                                                 @Query("os") String os,
                                                                                 @Query("version") String version,
                                                                                 @Query("appToken") String appToken,
                                                                                 @Query("time") long time,
                                                                                 @Query("sign") String sign,
                                                                                 @Query("fileMd5") String fileMd5,
                                                                                 @Query("deviceType") int deviceType,
                                                                                 @Query("deviceNum") String deviceNum);

    /**
     * This sends PostFetchParam and returns a PostModel list.
     */
    @POST("api/post/fetch.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> fetchPosts(@Body RequestParam<PostFetchParam> param);

    /**
     * This sends LiveSendNoticeParam; cancelTopNotice shares the notice path.
     */
    @POST("userLiveApi/notice/send")
    LiveData<ApiResult<ResponseModel<LiveNoticeModel>>> sendLiveNotice(@Body RequestParam<LiveSendNoticeParam> param);

    /**
     * This is the combined collect-and-subscribe route, and it decodes CollectionAndSubVodModel.
     */
    @POST("api/member/collection/collectionAndSubVod.action")
    LiveData<ApiResult<ResponseModel<CollectionAndSubVodModel>>> collectAndSubscribeVod(@Body RequestParam<CollectionAndSubVodParam> param);

    /**
     * Call variant of listFollowedLiveAnchors, with the same route and NoneParam body.
     */
    @POST("userLiveApi/followlive/followLiveAnchor")
    Call<ResponseModel<List<FollowLiveAnchorModel>>> listFollowedLiveAnchorsCall(@Body RequestParam<NoneParam> param);

    /**
     * GetPointsFlowListParam lists PointsRecord entries.
     */
    @POST("missionApi/points/pointsFlowList")
    LiveData<ApiResult<ResponseModel<List<PointsRecord>>>> listPointsFlow(@Body RequestParam<GetPointsFlowListParam> param);

    /**
     * SpecialEffectParam returns SpecialEffectModel tabs.
     */
    @POST("userLiveApi/privilege/tabList")
    LiveData<ApiResult<ResponseModel<List<SpecialEffectModel>>>> listSpecialEffectTabs(@Body RequestParam<SpecialEffectParam> param);

    /**
     * This lists ExchangeRecord entries; exchangePoints is on the same points path.
     */
    @POST("missionApi/points/commodityFlowList")
    LiveData<ApiResult<ResponseModel<List<ExchangeRecord>>>> listCommodityFlow(@Body RequestParam<GetCommodityFlowListParam> param);

    /**
     * WeChatQRCodeModel is a different class from the WeChatQrCodeOrderModel that
     * createWeChatQrCodeOrder returns.
     */
    @POST("api/wechatPlat/getQrcode.action")
    LiveData<ApiResult<ResponseModel<WeChatQRCodeModel>>> getFollowWeChatQrCode(@Body RequestParam<GetFollowWeChatQRCodeParam> param);

    /**
     * This is the NoneParam twin of getNobleRankInfo.
     */
    @POST("userLiveApi/noble/myNobleRankInfo")
    LiveData<ApiResult<ResponseModel<NobleRankModel>>> getMyNobleRankInfo(@Body RequestParam<NoneParam> param);

    /**
     * This maps the same route as getPkInfoByUuid, but posts LivePKRankingParam and decodes
     * LivePKHistoryModel instead of PKInfo.
     */
    @POST("userLiveApi/livepk/getPKinfo")
    LiveData<ApiResult<ResponseModel<LivePKHistoryModel>>> getPkRankingInfo(@Body RequestParam<LivePKRankingParam> param);

    /**
     * The location activity goods are decoded as MddGoodsModel.
     */
    @POST("payBizApi/goods/getLocationActivityGoodsList.action")
    LiveData<ApiResult<ResponseModel<List<MddGoodsModel>>>> listVipGoods(@Body RequestParam<GetVipGoodsParam> param);

    /**
     * This sends PostBarrageCacheParam on listBarrageCache396.action.
     */
    @POST("api/postBarrage/listBarrageCache396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> listPostBarrageCache(@Body RequestParam<PostBarrageCacheParam> param);

    /**
     * This sends TaskActionParam to missionApi and returns NoneModel.
     */
    @POST("missionApi/action/uploadAction")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadTaskAction(@Body RequestParam<TaskActionParam> param);

    /**
     * VodParam returns one GetVodTicketGoodModel.
     */
    @POST("payBizApi/goods/getLocationVodTicketGoods.action")
    LiveData<ApiResult<ResponseModel<GetVodTicketGoodModel>>> getVodTicketGoods(@Body RequestParam<VodParam> param);

    /**
     * This sends MyVodTicketParam and returns a list.
     */
    @POST("payBizApi/memberVodTicket/myTicketList.action")
    LiveData<ApiResult<ResponseModel<List<MyVodTicketModel>>>> listMyVodTickets(@Body RequestParam<MyVodTicketParam> param);

    /**
     * This route is module/sub.action, which differs from subscribeModule's moduleSub.action.
     */
    @POST("api/subscribe/module/sub.action")
    LiveData<ApiResult<ResponseModel<SingleRecommendSubModel>>> subscribeSingleRecommend(@Body RequestParam<SingleRecommendSubParam> param);

    /**
     * This sends SettingInfoParam and decodes SettingInfoModel.
     */
    @POST("api/memberSetting/settingInfo")
    LiveData<ApiResult<ResponseModel<SettingInfoModel>>> getSettingInfo(@Body RequestParam<SettingInfoParam> param);

    /**
     * This returns a single DanmuModel from addBarrage396.action. sendPostDanmu uses the
     * postBarrage path with the same reply type.
     */
    @POST("api/barrage/addBarrage396.action")
    LiveData<ApiResult<ResponseModel<DanmuModel>>> sendDanmu(@Body RequestParam<SendDanmuParam> param);

    /**
     * This sends PayByMddCoinParam and decodes MddCoinOrderModel under payApi.
     */
    @POST("payApi/duibpay/buy")
    LiveData<ApiResult<ResponseModel<MddCoinOrderModel>>> payByMddCoin(@Body RequestParam<PayByMddCoinParam> param);

    /**
     * This is the LiveData twin of sendPostCall with the same SendPostParam body, so a field added
     * to SendPostParam reaches both.
     */
    @POST("api/post/post.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> sendPost(@Body RequestParam<SendPostParam> param);

    /**
     * This sends VodThemeSubParam under api/subscribe/theme.
     */
    @POST("api/subscribe/theme/sub.action")
    LiveData<ApiResult<ResponseModel<VodThemeSubModel>>> subscribeVodTheme(@Body RequestParam<VodThemeSubParam> param);

    /**
     * This sends FeedbackParam and decodes FeedbackModel.
     */
    @POST("api/feedback/insert.action")
    LiveData<ApiResult<ResponseModel<FeedbackModel>>> submitFeedback(@Body RequestParam<FeedbackParam> param);

    /**
     * This sends DeleteCommentParam and decodes DeleteCommentResult.
     */
    @POST("api/postComment/delete.action")
    LiveData<ApiResult<ResponseModel<DeleteCommentResult>>> deleteComment(@Body RequestParam<DeleteCommentParam> param);

    /**
     * This sends UploadPushRegIdParam and decodes UploadPushRegIdModel.
     */
    @POST("api/push/updatePushRegistrationId.action")
    LiveData<ApiResult<ResponseModel<UploadPushRegIdModel>>> updatePushRegistrationId(@Body RequestParam<UploadPushRegIdParam> param);

    /**
     * This takes SendVotePostParam. It is a separate class from SendPostParam, so a field added to
     * one does not appear in the other.
     */
    @POST("api/post/post.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> sendVotePost(@Body RequestParam<SendVotePostParam> param);

    /**
     * UuidRowsParam is shared with listSearchHomepagePosts.
     */
    @POST("api/topic/searchSelectionPostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listSearchSelectionPosts(@Body RequestParam<UuidRowsParam> param);

    /**
     * This sends GetLiveVideoInfoParam and decodes GetLiveVideoInfoModel.
     */
    @POST("api/vod/getLiveVideoInfo.action")
    LiveData<ApiResult<ResponseModel<GetLiveVideoInfoModel>>> getLiveVideoInfo(@Body RequestParam<GetLiveVideoInfoParam> param);

    /**
     * This takes GetAnchorParam and returns LiveGiftIncomeModel, the same result type as
     * getTotalGiftRecords and listSendGiftRecords.
     */
    @POST("userLiveApi/hostCenter/myEarnings")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getMyEarnings(@Body RequestParam<GetAnchorParam> param);

    /**
     * This returns a list of SettingBatchModel for one SettingBatchParam.
     */
    @POST("api/member/updateSettingBatch.action")
    LiveData<ApiResult<ResponseModel<List<SettingBatchModel>>>> updateSettingBatch(@Body RequestParam<SettingBatchParam> param);

    /**
     * This sends SubjectInfoParam and decodes SubjectInfoModel.
     */
    @POST("api/subject/getInfo.action")
    LiveData<ApiResult<ResponseModel<SubjectInfoModel>>> getSubjectInfo(@Body RequestParam<SubjectInfoParam> param);

    /**
     * The chat members come back as a LiveAudience list.
     */
    @POST("userLiveApi/liveAnchor/chatMemberList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listChatAnchorMembers(@Body RequestParam<GetLiveRoomChatAnchorMemberListParam> param);

    /**
     * This sends GetVodPostListParam and decodes VodRolePostInfoListModel.
     */
    @POST("api/reply/vodRolePost.action")
    LiveData<ApiResult<ResponseModel<VodRolePostInfoListModel>>> getVodRolePosts(@Body RequestParam<GetVodPostListParam> param);

    /**
     * This upload has no size, imgSort or duration keys; the remaining keys match the other
     * uploads. It returns LiveData rather than Call, so it goes through the LiveData call
     * adapter, unlike the image and log uploads.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostVideo.action")
    LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> uploadPostVideo(@Part MultipartBody.Part file,
                                                                                 @Part("file") RequestBody requestBody,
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
     * This is the read counterpart of saveRecommendationSwitch.
     */
    @POST("api/personalized/recommendation/switch/get")
    LiveData<ApiResult<ResponseModel<RecommendationSwitchModel>>> getRecommendationSwitch(@Body RequestParam<NoneParam> param);

    /**
     * This sends LikeParam and decodes LikeModel.
     */
    @POST("api/post/like.action")
    LiveData<ApiResult<ResponseModel<LikeModel>>> likePost(@Body RequestParam<LikeParam> param);

    /**
     * This sends GetLayoutInfoParam on a route without .action.
     */
    @POST("api/layout/info")
    LiveData<ApiResult<ResponseModel<LayoutInfoResultModel>>> getLayoutInfo(@Body RequestParam<GetLayoutInfoParam> param);

    /**
     * This sends HxCustomerTokenParam and decodes HxCustomerTokenModel.
     */
    @POST("api/member/easemob/getToken")
    LiveData<ApiResult<ResponseModel<HxCustomerTokenModel>>> getHxCustomerToken(@Body RequestParam<HxCustomerTokenParam> param);

    /**
     * This shares SettingParam with updateNobleSetting but returns SettingResultModel.
     */
    @POST("api/member/updateSetting.action")
    LiveData<ApiResult<ResponseModel<SettingResultModel>>> updateSetting(@Body RequestParam<SettingParam> param);

    /**
     * CollectionVideoListParam lists CollectionVodListModel entries.
     */
    @POST("api/member/collection/myCollectionVodList.action")
    LiveData<ApiResult<ResponseModel<List<CollectionVodListModel>>>> listCollectionVods(@Body RequestParam<CollectionVideoListParam> param);

    /**
     * MemberAccustionParam and MemberAccustionModel are spelled as written.
     */
    @POST("api/member/accusation.action")
    LiveData<ApiResult<ResponseModel<MemberAccustionModel>>> reportMember(@Body RequestParam<MemberAccustionParam> param);

    /**
     * taskSign posts to api/task, a different route from signIn on missionApi.
     */
    @POST("api/task/sign.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> taskSign(@Body RequestParam<NoneParam> param);

    /**
     * This takes NoneParam; applyCancelAccount is on the same cancelAccount path.
     */
    @POST("api/cancelAccount/checkRights")
    LiveData<ApiResult<ResponseModel<RightsInfoModel>>> checkCancelAccountRights(@Body RequestParam<NoneParam> param);

    /**
     * This returns SkinInfo for NoneParam.
     */
    @POST("api/subject/getSkinInfo.action")
    LiveData<ApiResult<ResponseModel<SkinInfo>>> getSkinInfo(@Body RequestParam<NoneParam> param);

    /**
     * SearchAllParam returns a list of SearchResultModel, whereas getSearchResult returns one.
     */
    @POST("searchApi/search/getAllSearchResult4820.action")
    LiveData<ApiResult<ResponseModel<List<SearchResultModel>>>> getAllSearchResults(@Body RequestParam<SearchAllParam> param);

    /**
     * This sends CancelAccountParam and returns EmptyModel.
     */
    @POST("api/cancelAccount/apply")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> applyCancelAccount(@Body RequestParam<CancelAccountParam> param);

    /**
     * This sends PointsExchangeParam and returns EmptyModel.
     */
    @POST("missionApi/points/exchange")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> exchangePoints(@Body RequestParam<PointsExchangeParam> param);

    /**
     * The article top list shares GetTopPostListParam with the other top lists.
     */
    @POST("api/article/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getArticlePostTopList(@Body RequestParam<GetTopPostListParam> param);

    /**
     * getReletion is the route's spelling. The body is SearchKeyWordRelationParam.
     */
    @POST("searchApi/search/getReletion.action")
    LiveData<ApiResult<ResponseModel<List<SearchKeyWordRelationModel>>>> listSearchKeywordRelations(@Body RequestParam<SearchKeyWordRelationParam> param);

    /**
     * This uses getSearchResult.action, without the numeric suffix that getSearchResultNew uses.
     */
    @POST("searchApi/search/getSearchResult.action")
    LiveData<ApiResult<ResponseModel<SearchResultModel>>> getSearchResult(@Body RequestParam<SearchParam> param);

    /**
     * UpdatePostParam returns PostResultModel, like sendPost.
     */
    @POST("api/post/update.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> updatePost(@Body RequestParam<UpdatePostParam> param);

    /**
     * OrderFetchParam lists OrderModel entries.
     */
    @POST("payBizApi/order/myOrderList.action")
    LiveData<ApiResult<ResponseModel<List<OrderModel>>>> listMyOrders(@Body RequestParam<OrderFetchParam> param);

    /**
     * AutoVodParam returns AutoVodItem entries.
     */
    @POST("api/vod/videoVodList.action")
    LiveData<ApiResult<ResponseModel<List<AutoVodItem>>>> listVideoVods(@Body RequestParam<AutoVodParam> param);

    /**
     * This uses the same UuidRowsParam as listSearchSelectionPosts.
     */
    @POST("api/topic/searchHomepagePostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listSearchHomepagePosts(@Body RequestParam<UuidRowsParam> param);

    /**
     * VoteParam returns a PostModel.
     */
    @POST("api/post/vote.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> votePost(@Body RequestParam<VoteParam> param);

    /**
     * This takes GetAnchorParam again and decodes CertifyInfoModel.
     */
    @POST("userLiveApi/hostCenter/certifyInfo")
    LiveData<ApiResult<ResponseModel<CertifyInfoModel>>> getCertifyInfo(@Body RequestParam<GetAnchorParam> param);

    /**
     * This returns NoneModel.
     */
    @POST("api/cancelAccount/thirdTempMemberApply")
    LiveData<ApiResult<ResponseModel<NoneModel>>> applyCancelThirdTempAccount(@Body RequestParam<ApplyCancelThirdTempAccountParam> param);

    /**
     * This returns GetVodUploadSignModel from mediaapi.
     */
    @POST("mediaapi/file/getVodUploadSign.action")
    LiveData<ApiResult<ResponseModel<GetVodUploadSignModel>>> getVodUploadSign(@Body RequestParam<GetVodUploadSignParam> param);

    /**
     * This is the non-fixed ranking, with the same types as getIntimateRankingFixed.
     */
    @POST("userLiveApi/fan/intimateRanking")
    LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> getIntimateRanking(@Body RequestParam<GetIntimateRankingListParam> param);

    /**
     * acceptAll takes NoneParam, whereas acceptTaskAward takes TaskAwardParam.
     */
    @POST("missionApi/award/acceptAll")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptAllTaskAwards(@Body RequestParam<NoneParam> param);

    /**
     * This returns a raw ResponseModel.
     */
    @POST("api/member/deleteWorksOrDynamic.action")
    LiveData<ApiResult<ResponseModel>> deleteWorksOrDynamic(@Body RequestParam<MemberDelPostParam> param);

    /**
     * This posts DownloadUserInfoParam to information/audit.
     */
    @POST("api/member/information/audit")
    LiveData<ApiResult<ResponseModel<NoneModel>>> auditMemberInformation(@Body RequestParam<DownloadUserInfoParam> param);

    /**
     * This sends GetIndexAdParam and returns AdInfoModel entries.
     */
    @POST("api/ad/getClassAd.action")
    LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> listClassAds(@Body RequestParam<GetIndexAdParam> param);

    /**
     * This returns User, the same type the login calls return.
     */
    @POST("api/member/updateInfo.action")
    LiveData<ApiResult<ResponseModel<User>>> updateMemberInfo(@Body RequestParam<UpdateMemberInfoParam> param);

    /**
     * This sends WeChatAppEntrustStatusParam.
     */
    @POST("payApi/wechatpay/appEntrust/status")
    LiveData<ApiResult<ResponseModel<WeChatAppEntrustStatusModel>>> getWeChatAppEntrustStatus(@Body RequestParam<WeChatAppEntrustStatusParam> param);

    /**
     * GetListEmptyParam is shared with listRecommendTopics.
     */
    @POST("api/topic/history/historyTopicList.action")
    LiveData<ApiResult<ResponseModel<List<RecentlyUseTopicModel>>>> listHistoryTopics(@Body RequestParam<GetListEmptyParam> param);

    /**
     * This sends SendPostDanmuParam and returns a single DanmuModel.
     */
    @POST("api/postBarrage/addBarrage396.action")
    LiveData<ApiResult<ResponseModel<DanmuModel>>> sendPostDanmu(@Body RequestParam<SendPostDanmuParam> param);

    /**
     * This sends CheckUnreadMsgParam and decodes CheckUnreadMsgModel.
     */
    @POST("api/mddmessage/checkUnReadNum.action")
    LiveData<ApiResult<ResponseModel<CheckUnreadMsgModel>>> checkUnreadNum(@Body RequestParam<CheckUnreadMsgParam> param);

    /**
     * This sends ListFollowPostParam and returns a PostModel list.
     */
    @POST("api/topic/listFollowPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listFollowTopicPosts(@Body RequestParam<ListFollowPostParam> param);

    /**
     * This has the same param and result as setPostSelected.
     */
    @POST("api/post/setTop.action")
    LiveData<ApiResult<ResponseModel<PostSetModel>>> setPostTop(@Body RequestParam<PostSetParam> param);

    /**
     * GetLiveNobleListParam returns a LiveAudience list.
     */
    @POST("userLiveApi/noble/onlineNobleList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listOnlineNobles(@Body RequestParam<GetLiveNobleListParam> param);

    /**
     * This sends NobleBasicInfoParam and decodes NobleRightBasicInfo.
     */
    @POST("userLiveApi/live/liveBasicInfo")
    LiveData<ApiResult<ResponseModel<NobleRightBasicInfo>>> getLiveBasicInfo(@Body RequestParam<NobleBasicInfoParam> param);

    /**
     * This takes NoneParam and decodes CheckCertifyStatusResult. getCertifyUrl is on the same
     * memberRealnameCertify path.
     */
    @POST("userLiveApi/memberRealnameCertify/checkCertifyStatus")
    LiveData<ApiResult<ResponseModel<CheckCertifyStatusResult>>> checkCertifyStatus(@Body RequestParam<NoneParam> param);

    /**
     * This shares its route with listFollowMembers but sends ShareMemberListParam.
     */
    @POST("api/member/followList.action")
    LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> listShareMembers(@Body RequestParam<ShareMemberListParam> param);

    @POST("api/post/setRange.action")
    LiveData<ApiResult<ResponseModel<Boolean>>> updatePostRange(@Body RequestParam<UpdatePostRangeParam> param);

    /**
     * FentaRaListParam is imported from its own fentaRaListParam package, not from the params
     * package the other bodies use.
     */
    @POST("api/module/vod/rank/list.action")
    LiveData<ApiResult<ResponseModel<List<VodItemModel>>>> listTopVods(@Body RequestParam<FentaRaListParam> param);

    /**
     * This sends GetMedalDetailParam and decodes MedalDetailDataModel.
     */
    @POST("missionApi/medal/medalDetail")
    LiveData<ApiResult<ResponseModel<MedalDetailDataModel>>> getMedalDetail(@Body RequestParam<GetMedalDetailParam> param);

    /**
     * This returns the same result type as sendNobleSpeakShout.
     */
    @POST("userLiveApi/noble/speak/balance")
    LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> getNobleSpeakBalance(@Body RequestParam<NoneParam> param);

    /**
     * This shares its route with listShareMembers but sends FollowMemberListParam.
     */
    @POST("api/member/followList.action")
    LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> listFollowMembers(@Body RequestParam<FollowMemberListParam> param);

    /**
     * This returns a PopupInfo list.
     */
    @POST("api/notification/getNotifications.action")
    LiveData<ApiResult<ResponseModel<List<PopupInfo>>>> getNotifications(@Body RequestParam<GetNotificationsParam> param);

    /**
     * This sends PostCommentBarrageParam to listBarrageDb.action.
     */
    @POST("api/postBarrage/listBarrageDb.action")
    LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> listPostBarrages(@Body RequestParam<PostCommentBarrageParam> param);

    /**
     * followMember and cancelFollowMember post to the same route with FollowMemberParam and
     * CancelFollowMemberParam; only the body type differs.
     */
    @POST("api/member/followMember.action")
    LiveData<ApiResult<ResponseModel<FollowStatusModel>>> followMember(@Body RequestParam<FollowMemberParam> param);

    /**
     * FansListParam returns FansListModel entries from the repository package.
     */
    @POST("api/member/fansList.action")
    LiveData<ApiResult<ResponseModel<List<FansListModel>>>> listFans(@Body RequestParam<FansListParam> param);

    /**
     * This posts to the same route as followMember and decodes the same FollowStatusModel.
     */
    @POST("api/member/followMember.action")
    LiveData<ApiResult<ResponseModel<FollowStatusModel>>> cancelFollowMember(@Body RequestParam<CancelFollowMemberParam> param);

    /**
     * The route getSourceByWaterfall5.0.action contains a dot, which is plain path text to
     * Retrofit.
     */
    @POST("api/module/waterfall/getSourceByWaterfall5.0.action")
    LiveData<ApiResult<ResponseModel<List<WaterfallStreamItemModel>>>> listWaterfallSources(@Body RequestParam<GetSourceByWaterfallParam> param);

    /**
     * LocationLiveGoodsFetchParam returns TopUpGoodModel entries.
     */
    @POST("payBizApi/goods/getLocationLiveGoodsList.action")
    LiveData<ApiResult<ResponseModel<List<TopUpGoodModel>>>> listLiveGoods(@Body RequestParam<LocationLiveGoodsFetchParam> param);

    /**
     * This returns NoneModel.
     */
    @POST("payApi/wechatpay/subscribe/close")
    LiveData<ApiResult<ResponseModel<NoneModel>>> closeWeChatSubscribe(@Body RequestParam<NoneParam> param);

    /**
     * This sends GetPKMemberListParam and returns a LiveAudience list.
     */
    @POST("userLiveApi/liveAnchor/pkMemberList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> listPkMembers(@Body RequestParam<GetPKMemberListParam> param);

    /**
     * MyCommentListParam is shared with listMyReplies.
     */
    @POST("api/post/myPostInfos.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMyPostInfos(@Body RequestParam<MyCommentListParam> param);

    /**
     * This posts to getConfigList396.action.
     */
    @POST("api/app/getConfigList396.action")
    LiveData<ApiResult<ResponseModel<MinePageConfigModel>>> getMinePageConfig(@Body RequestParam<NoneParam> param);

    /**
     * This takes NoneParam and returns a TicketVodSactionListModel list.
     */
    @POST("payBizApi/member/ticketVodAndSactionList.action")
    LiveData<ApiResult<ResponseModel<List<TicketVodSactionListModel>>>> listTicketVodSactions(@Body RequestParam<NoneParam> param);

    /**
     * GetCertityUrlParam and GetCertityUrlResult are spelled as written.
     */
    @POST("userLiveApi/memberRealnameCertify/getCertifyUrl")
    LiveData<ApiResult<ResponseModel<GetCertityUrlResult>>> getCertifyUrl(@Body RequestParam<GetCertityUrlParam> param);

    /**
     * This takes NoneParam and decodes CheckIsAnchorModel.
     */
    @POST("userLiveApi/liveAnchor/checkMemberIsAnchor")
    LiveData<ApiResult<ResponseModel<CheckIsAnchorModel>>> checkMemberIsAnchor(@Body RequestParam<NoneParam> param);

}
