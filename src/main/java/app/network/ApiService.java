/*
 * Declares the main server's Retrofit endpoints as annotated interface methods. Retrofit builds
 * the implementation, so each path, body type and return type here is the whole request contract.
 * Most methods POST a RequestParam body and return LiveData<ApiResult<ResponseModel<...>>>.
 * Methods that return Call send nothing until the caller executes or enqueues them, and the
 * multipart uploads pass their signing fields as query parameters. Several paths are declared by
 * two or more methods, so for those the declared reply type, not the path, decides how a response
 * is read.
 */
package app.network;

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
import com.veldato.maiduidui.http.model.ResponseModel;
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
import com.veldato.maiduidui.http.params.FollowMemberParam;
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
import com.veldato.maiduidui.http.params.RequestParam;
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
import com.veldato.maiduidui.http.params.SettingInfoParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.http.params.ShareMemberListParam;
import com.veldato.maiduidui.http.params.ShareToChatParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.http.params.SingleRecommendSubParam;
import com.veldato.maiduidui.http.params.SpecialEffectParam;
import com.veldato.maiduidui.http.params.SpecialThemeParam;
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam;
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
import com.veldato.maiduidui.http.params.TaskCenterIncentiveVodInfoParam;
import com.veldato.maiduidui.http.params.TaskCenterMissionProgressParam;
import com.veldato.maiduidui.http.params.TaskCenterParam;
import com.veldato.maiduidui.http.params.TaskGroupParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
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
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.LinkMicInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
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
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The main server API, the client that BaseRepository2.getMainApi() and ApiClientFactory.getApiService()
 * hand out. Each method posts a signed RequestParam to the path that its caller signs; LiveData
 * results come through LiveDataCallAdapterFactory as ApiResult.
 */
public interface ApiService {

    /**
     * The body is typed NoneParam and the reply is a TaskAwardResultModel.
     * ApiPaths.ACCEPT_ALL_AWARDS_URL holds the V2 form of this path.
     */
    @POST("missionApi/award/acceptAll")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptAllAward(@Body RequestParam<NoneParam> requestParam);

    /**
     * Same reply type as acceptAllAward, but with a TaskAwardParam body. ApiPaths.ACCEPT_AWARD_URL
     * holds the V2 path.
     */
    @POST("missionApi/award/accept")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptAward(@Body RequestParam<TaskAwardParam> param);

    /**
     * The reply data is a LinkMicMsgCt, the same type returned by cancelLink, getLinkInfo and
     * getLinkInfo4Linker.
     */
    @POST("userLiveApi/link/accept")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> acceptLink(@Body RequestParam<AcceptLinkMicInviteParam> param);

    /**
     * Returns PKInfo, the type getPKInfo also reads from userLiveApi/livepk/getPKinfo.
     */
    @POST("userLiveApi/livepk/accept")
    LiveData<ApiResult<ResponseModel<PKInfo>>> acceptPK(@Body RequestParam<AcceptPKParam> param);

    /**
     * AccusationParam is also the body of vodAccusation, which posts to api/vod/accusation.action
     * and reads a String instead of an AccusationModel.
     */
    @POST("api/accusation.action")
    LiveData<ApiResult<ResponseModel<AccusationModel>>> accusation(@Body RequestParam<AccusationParam> param);

    /**
     * Service report with its own param and model types, separate from accusation.
     */
    @POST("api/service/accusation.action")
    LiveData<ApiResult<ResponseModel<ServiceAccusationModel>>> accuseService(@Body RequestParam<ServiceAccusationParam> param);

    /**
     * The reply data is declared as ArticleVideoAddClickParam, the same class as the request
     * payload, so the response data is read into that class.
     */
    @POST("api/article/addClick.action")
    LiveData<ApiResult<ResponseModel<ArticleVideoAddClickParam>>> addArticleClick(@Body RequestParam<ArticleVideoAddClickParam> param);

    /**
     * Returns one DanmuModel. addPostBarrage does the same for posts with a SendPostDanmuParam
     * under api/postBarrage.
     */
    @POST("api/barrage/addBarrage396.action")
    LiveData<ApiResult<ResponseModel<DanmuModel>>> addBarrage(@Body RequestParam<SendDanmuParam> param);

    /**
     * Adds a single history entry; batchAddWatchHistory sends many at once to a different path.
     */
    @POST("api/watchHistory/add.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> addPlayHistory(@Body RequestParam<AddPlayHistoryParam> param);

    /**
     * Reply data is NoneModel, the type used by many write calls in this interface.
     */
    @POST("api/vod/addPlayNum.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> addPlayNum(@Body RequestParam<VodPlayNumParam> param);

    /**
     * Same DanmuModel reply as addBarrage, but with a SendPostDanmuParam body and the
     * api/postBarrage prefix.
     */
    @POST("api/postBarrage/addBarrage396.action")
    LiveData<ApiResult<ResponseModel<DanmuModel>>> addPostBarrage(@Body RequestParam<SendPostDanmuParam> param);

    /**
     * Replies with EmptyModel. applyCancelThirdTempAccount below posts to thirdTempMemberApply and
     * replies with NoneModel.
     */
    @POST("api/cancelAccount/apply")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> applyCancelAccount(@Body RequestParam<CancelAccountParam> param);

    /**
     * Shares the api/cancelAccount prefix with applyCancelAccount and checkCancelRights.
     */
    @POST("api/cancelAccount/thirdTempMemberApply")
    LiveData<ApiResult<ResponseModel<NoneModel>>> applyCancelThirdTempAccount(@Body RequestParam<ApplyCancelThirdTempAccountParam> param);

    /**
     * The body is typed DownloadUserInfoParam for an audit path, and the reply data is NoneModel.
     */
    @POST("api/member/information/audit")
    LiveData<ApiResult<ResponseModel<NoneModel>>> auditMemberInformation(@Body RequestParam<DownloadUserInfoParam> param);

    /**
     * The payload inside RequestParam is a List, so one request carries several history items.
     */
    @POST("api/watchHistory/batchAdd")
    LiveData<ApiResult<ResponseModel<NoneModel>>> batchAddWatchHistory(@Body RequestParam<List<BatchAddPlayHistoryItemParam>> param);

    /**
     * Bulk delete with a BatchDelParam; single deletes use delWatchHistory at
     * api/watchHistory/del.action.
     */
    @POST("api/watchHistory/batchDel.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> batchDelWatchHistory(@Body RequestParam<BatchDelParam> param);

    /**
     * Same path, body and reply as blockMember, so the two methods send identical requests.
     */
    @POST("api/chat/blockMember.action")
    LiveData<ApiResult<ResponseModel<ChatBlockMemberModel>>> blockChatMember(@Body RequestParam<ChatBlockMemberParam> param);

    /**
     * Duplicate of blockChatMember at api/chat/blockMember.action.
     */
    @POST("api/chat/blockMember.action")
    LiveData<ApiResult<ResponseModel<ChatBlockMemberModel>>> blockMember(@Body RequestParam<ChatBlockMemberParam> param);

    /**
     * Posts to the same api/member/followMember.action as followMember. Only the body type
     * differs, so the payload content is what distinguishes the two requests.
     */
    @POST("api/member/followMember.action")
    LiveData<ApiResult<ResponseModel<FollowStatusModel>>> cancelFollowMember(@Body RequestParam<CancelFollowMemberParam> param);

    /**
     * Returns LinkMicMsgCt, like acceptLink.
     */
    @POST("userLiveApi/link/cancel")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> cancelLink(@Body RequestParam<CancelLinkMicInviteParam> param);

    /**
     * PK cancel with its own CancelPKResult reply.
     */
    @POST("userLiveApi/livepk/cancel")
    LiveData<ApiResult<ResponseModel<CancelPKResult>>> cancelPK(@Body RequestParam<CancelPKParam> param);

    /**
     * Sits in userLiveApi/notice with sendNotice; the reply data is NoneModel.
     */
    @POST("userLiveApi/notice/cancelTop")
    LiveData<ApiResult<ResponseModel<NoneModel>>> cancelTopNotice(@Body RequestParam<LiveCancelNoticeParam> param);

    /**
     * Four order-status polls share CheckOrderParam and CheckOrderModel and differ only in path:
     * this one, checkPetalpayOrderStatus, checkUnionpayOrder and checkWechatOrderStatus.
     */
    @POST("payApi/alipay/checkOrderStatus.action")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkAlipayOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * Page-sign status check, separate from the order-status path under payApi/alipay.
     */
    @POST("payApi/alipay/pageSign/status")
    LiveData<ApiResult<ResponseModel<CheckAliPayPageSignModel>>> checkAlipayPageSign(@Body RequestParam<CheckAliPayPageSignParam> param);

    /**
     * Identical declaration to checkAudiencePermissionSecondary; both post to
     * userLiveApi/audienceManage/checkAudiencePermission.
     */
    @POST("userLiveApi/audienceManage/checkAudiencePermission")
    LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> checkAudiencePermission(@Body RequestParam<CheckLiveUserPermissionParam> param);

    /**
     * Same request and reply as checkAudiencePermission.
     */
    @POST("userLiveApi/audienceManage/checkAudiencePermission")
    LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> checkAudiencePermissionSecondary(@Body RequestParam<CheckLiveUserPermissionParam> param);

    /**
     * NoneParam body with a RightsInfoModel reply, in the api/cancelAccount group.
     */
    @POST("api/cancelAccount/checkRights")
    LiveData<ApiResult<ResponseModel<RightsInfoModel>>> checkCancelRights(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; getCertifyUrl in the same memberRealnameCertify group takes a
     * GetCertityUrlParam.
     */
    @POST("userLiveApi/memberRealnameCertify/checkCertifyStatus")
    LiveData<ApiResult<ResponseModel<CheckCertifyStatusResult>>> checkCertifyStatus(@Body RequestParam<NoneParam> param);

    /**
     * Has its own CheckFollowModel; isFollowMe uses a separate path and model.
     */
    @POST("api/member/checkFollow.action")
    LiveData<ApiResult<ResponseModel<CheckFollowModel>>> checkFollow(@Body RequestParam<CheckFollowParam> param);

    /**
     * Returns a plain Call, so nothing is sent until execute or enqueue, and the result is the
     * ResponseModel itself with no ApiResult wrapper.
     */
    @POST("liveapi/imUser/checkForbid.action")
    Call<ResponseModel<LiveCheckForbidModel>> checkForbid(@Body RequestParam<LiveCheckForbidParam> param);

    /**
     * Uses the same LikeDanmuParam and LikeDanmuModel as likeBarrage, which posts to
     * api/barrage/like.action.
     */
    @POST("api/barrage/checkLike.action")
    LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> checkLikeBarrage(@Body RequestParam<LikeDanmuParam> param);

    /**
     * Link status query with its own CheckLiveLinkStatusResult.
     */
    @POST("userLiveApi/link/checkStatus")
    LiveData<ApiResult<ResponseModel<CheckLiveLinkStatusResult>>> checkLinkStatus(@Body RequestParam<CheckLiveLinkStatusParam> param);

    /**
     * In the userLiveApi/live group; CheckLiveInfoParam carries the query.
     */
    @POST("userLiveApi/live/checkLiveInfo")
    LiveData<ApiResult<ResponseModel<CheckLiveInfoModel>>> checkLiveInfo(@Body RequestParam<CheckLiveInfoParam> param);

    /**
     * Paired with updateLogStatus under userLiveApi/log; the body is NoneParam.
     */
    @POST("userLiveApi/log/checkLogStatus")
    LiveData<ApiResult<ResponseModel<CheckLogStatusResult>>> checkLogStatus(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; the answer comes back as CheckIsAnchorModel.
     */
    @POST("userLiveApi/liveAnchor/checkMemberIsAnchor")
    LiveData<ApiResult<ResponseModel<CheckIsAnchorModel>>> checkMemberIsAnchor(@Body RequestParam<NoneParam> param);

    /**
     * Its orders are created by createHuaweiOrder at payApi/petalpay/createOrder.
     */
    @POST("payApi/petalpay/checkOrderStatus")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkPetalpayOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * Under adApi/advert/firstpart, like getFirstPartAdList; the body is NoneParam.
     */
    @POST("adApi/advert/firstpart/region")
    LiveData<ApiResult<ResponseModel<CheckRegionResultModel>>> checkRegion(@Body RequestParam<NoneParam> param);

    /**
     * Pairs with createUnionpayOrder. Unlike the Alipay and WeChat status paths, it has no .action
     * suffix.
     */
    @POST("payApi/unionpay/checkOrderStatus")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkUnionpayOrder(@Body RequestParam<CheckOrderParam> param);

    /**
     * Unread count query with its own param and model.
     */
    @POST("api/mddmessage/checkUnReadNum.action")
    LiveData<ApiResult<ResponseModel<CheckUnreadMsgModel>>> checkUnreadMsg(@Body RequestParam<CheckUnreadMsgParam> param);

    /**
     * Reuses GetVodInfoParam, the body also sent by getVodInfo, getBarrageRoles, getRelationVods,
     * getVodServiceList and getVodStars.
     */
    @POST("api/vod/checkCollection.action")
    LiveData<ApiResult<ResponseModel<CheckVodCollectionModel>>> checkVodCollection(@Body RequestParam<GetVodInfoParam> param);

    /**
     * Same LikeVodParam and LikeVodResultModel as likeVod, but at the checkLike path.
     */
    @POST("api/vod/checkLike.action")
    LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> checkVodLike(@Body RequestParam<LikeVodParam> param);

    /**
     * WeChat counterpart of checkAlipayOrderStatus, with the same param and model.
     */
    @POST("payApi/wechatpay/checkOrderStatus.action")
    LiveData<ApiResult<ResponseModel<CheckOrderModel>>> checkWechatOrderStatus(@Body RequestParam<CheckOrderParam> param);

    /**
     * In the api/youthModel group with resetYouthModelPassword and switchChildModel.
     */
    @POST("api/youthModel/checkPassword")
    LiveData<ApiResult<ResponseModel<CheckChildModelPasswordResultModel>>> checkYouthModelPassword(@Body RequestParam<CheckChildModelPasswordParam> param);

    /**
     * Chat clear-all with its own ChatClearAllMsgModel result.
     */
    @POST("api/chat/clearAllMsg.action")
    LiveData<ApiResult<ResponseModel<ChatClearAllMsgModel>>> clearAllMsg(@Body RequestParam<ChatClearAllMsgParam> param);

    /**
     * Sits next to getMemberRedDot's path; NoneParam goes in and NoneModel comes out.
     */
    @POST("api/member/emptyMemberRedDot.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> clearMemberRedDot(@Body RequestParam<NoneParam> param);

    /**
     * Counterpart of getMyPageGuide under missionApi/platformLevel; the reply data is EmptyModel.
     */
    @POST("missionApi/platformLevel/clearMyPageGuide")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> clearMyPageGuide(@Body RequestParam<ClearMyPageGuideParam> params);

    /**
     * Sits in userLiveApi/live alongside openLive and enterLive.
     */
    @POST("userLiveApi/live/closeLive")
    LiveData<ApiResult<ResponseModel<CloseLiveModel>>> closeLive(@Body RequestParam<CloseLiveParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("payApi/wechatpay/subscribe/close")
    LiveData<ApiResult<ResponseModel<NoneModel>>> closeWechatSubscribe(@Body RequestParam<NoneParam> param);

    /**
     * Returns a User. ApiPaths.CODE_LOGIN_URL holds the V2 form of this path.
     */
    @POST("api/memberlogin/codeLogin.action")
    LiveData<ApiResult<ResponseModel<User>>> codeLogin(@Body RequestParam<CodeLoginParam> param);

    /**
     * In the api/member/collection group; collectionAndSubVod posts next to it with its own types.
     */
    @POST("api/member/collection/collectionVod.action")
    LiveData<ApiResult<ResponseModel<CollectionVodModel>>> collectVod(@Body RequestParam<CollectVodParam> param);

    /**
     * Uses its own CollectionAndSubVodParam and CollectionAndSubVodModel.
     */
    @POST("api/member/collection/collectionAndSubVod.action")
    LiveData<ApiResult<ResponseModel<CollectionAndSubVodModel>>> collectionAndSubVod(@Body RequestParam<CollectionAndSubVodParam> param);

    /**
     * Raw ResponseModel with no type argument, so this declaration gives the reply data no type.
     */
    @POST("api/postComment/accusation.action")
    LiveData<ApiResult<ResponseModel>> commentAccusation(@Body RequestParam<CommentReportParam> param);

    /**
     * All six create-order methods take CreatePayOrderParam; the channel path and the reply model
     * differ per method.
     */
    @POST("payApi/alipay/createOrder.action")
    LiveData<ApiResult<ResponseModel<AliOrderModel>>> createAlipayOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * QR-code variant of createAlipayOrder, replying with AliQrCodeOrderModel.
     */
    @POST("payApi/alipay/createQrCodeOrder.action")
    LiveData<ApiResult<ResponseModel<AliQrCodeOrderModel>>> createAlipayQrOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * Posts under payApi/petalpay; checkPetalpayOrderStatus reads its status.
     */
    @POST("payApi/petalpay/createOrder")
    LiveData<ApiResult<ResponseModel<HuaweiOrderModel>>> createHuaweiOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * Its status is read back through checkUnionpayOrder.
     */
    @POST("payApi/unionpay/createOrder")
    LiveData<ApiResult<ResponseModel<UnionPayOrderModel>>> createUnionpayOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * Its status is read back through checkWechatOrderStatus.
     */
    @POST("payApi/wechatpay/createOrder.action")
    LiveData<ApiResult<ResponseModel<WeChatOrderModel>>> createWechatOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * QR-code variant of createWechatOrder.
     */
    @POST("payApi/wechatpay/createQrCodeOrder.action")
    LiveData<ApiResult<ResponseModel<WeChatQrCodeOrderModel>>> createWechatQrOrder(@Body RequestParam<CreatePayOrderParam> param);

    /**
     * Deletes one entry; batchDelWatchHistory handles many.
     */
    @POST("api/watchHistory/del.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> delWatchHistory(@Body RequestParam<DelPlayHistoryParam> param);

    /**
     * Takes ChatSessionParam, shared with readAllChatMessages and the session list calls.
     */
    @POST("api/chat/deleteChatAndMsg")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> deleteChatAndMessages(@Body RequestParam<ChatSessionParam> param);

    /**
     * Deletes a post comment and replies with DeleteCommentResult.
     */
    @POST("api/postComment/delete.action")
    LiveData<ApiResult<ResponseModel<DeleteCommentResult>>> deleteComment(@Body RequestParam<DeleteCommentParam> param);

    /**
     * In the userLiveApi/playback group with getLivePlayback and getLivePlaybackList.
     */
    @POST("userLiveApi/playback/del")
    LiveData<ApiResult<ResponseModel<NoneModel>>> deleteLivePlayback(@Body RequestParam<DeleteLivePlaybackParam> param);

    /**
     * Deletes a single chat message and replies with DelMsgModel.
     */
    @POST("api/chat/deleteMsg.action")
    LiveData<ApiResult<ResponseModel<DelMsgModel>>> deleteMsg(@Body RequestParam<DelMsgParam> param);

    /**
     * PostParam body, also used by getPostDetail.
     */
    @POST("api/post/delete.action")
    LiveData<ApiResult<ResponseModel<PostDeleteModel>>> deletePost(@Body RequestParam<PostParam> param);

    /**
     * Raw ResponseModel reply, like commentAccusation.
     */
    @POST("api/member/deleteWorksOrDynamic.action")
    LiveData<ApiResult<ResponseModel>> deleteWorksOrDynamic(@Body RequestParam<MemberDelPostParam> param);

    /**
     * In the api/commentvod group with getCommentList and likeComment.
     */
    @POST("api/commentvod/doComment.action")
    LiveData<ApiResult<ResponseModel<DoCommentModel>>> doComment(@Body RequestParam<DoCommentParam> param);

    /**
     * Shares EndLinkMicParam and EndLinkMicResult with forceEndLink, which posts to
     * userLiveApi/link/forceEnd.
     */
    @POST("userLiveApi/link/end")
    LiveData<ApiResult<ResponseModel<EndLinkMicResult>>> endLink(@Body RequestParam<EndLinkMicParam> param);

    /**
     * Returns OpenLiveResultModel, the same reply type as openLive, for a ClientEnterLiveParam
     * body.
     */
    @POST("userLiveApi/live/enterLive")
    LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> enterLive(@Body RequestParam<ClientEnterLiveParam> params);

    /**
     * ApiPaths.EXCHANGE_POINTS_URL holds the V2 form of this path.
     */
    @POST("missionApi/points/exchange")
    LiveData<ApiResult<ResponseModel<PointsExchangeResultModel>>> exchangePoints(@Body RequestParam<PointsExchangeParam> param);

    /**
     * List reply; a PostFetchParam makes up the request.
     */
    @POST("api/post/fetch.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> fetchPosts(@Body RequestParam<PostFetchParam> param);

    /**
     * adApi/group endpoint with its own FilterGroupParam and result type.
     */
    @POST("adApi/group/filterGroup")
    LiveData<ApiResult<ResponseModel<FilterGroupResultModel>>> filterGroup(@Body RequestParam<FilterGroupParam> param);

    /**
     * Takes GetVodEpisodeListParam, the body of the listVodSactions family, but posts to
     * api/vod/findSactionUrls.action.
     */
    @POST("api/vod/findSactionUrls.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> findEpisodeUrls(@Body RequestParam<GetVodEpisodeListParam> requestParam);

    /**
     * Returns a single PlayHistory, while getWatchHistoryList returns a list.
     */
    @POST("api/watchHistory/find.action")
    LiveData<ApiResult<ResponseModel<PlayHistory>>> findPlayHistory(@Body RequestParam<FindPlayHistoryParam> param);

    /**
     * LiveData form; followLiveAnchorSync posts the same request as a Call.
     */
    @POST("userLiveApi/followlive/followLiveAnchor")
    LiveData<ApiResult<ResponseModel<List<FollowLiveAnchorModel>>>> followLiveAnchor(@Body RequestParam<NoneParam> param);

    /**
     * Call form of followLiveAnchor. The caller decides when it runs and receives a ResponseModel
     * without the ApiResult wrapper.
     */
    @POST("userLiveApi/followlive/followLiveAnchor")
    Call<ResponseModel<List<FollowLiveAnchorModel>>> followLiveAnchorSync(@Body RequestParam<NoneParam> param);

    /**
     * Same path as cancelFollowMember but with a FollowMemberParam; both read FollowStatusModel.
     */
    @POST("api/member/followMember.action")
    LiveData<ApiResult<ResponseModel<FollowStatusModel>>> followMember(@Body RequestParam<FollowMemberParam> param);

    /**
     * Service follow; myFollowServiceList posts to api/service/myFollowList.action.
     */
    @POST("api/service/followService.action")
    LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> followService(@Body RequestParam<FollowServiceParam> param);

    /**
     * UuidParam body, also used by getTopicInfo.
     */
    @POST("api/topic/follow/followTopic.action")
    LiveData<ApiResult<ResponseModel<FollowTopicModel>>> followTopic(@Body RequestParam<UuidParam> param);

    /**
     * Forced variant of endLink with identical types.
     */
    @POST("userLiveApi/link/forceEnd")
    LiveData<ApiResult<ResponseModel<EndLinkMicResult>>> forceEndLink(@Body RequestParam<EndLinkMicParam> param);

    /**
     * NoneParam body; the reply is a list of AbTestConfigModel.
     */
    @POST("api/abtest/getAbtestPlans.action")
    LiveData<ApiResult<ResponseModel<List<AbTestConfigModel>>>> getAbTestPlans(@Body RequestParam<NoneParam> requestParam);

    /**
     * GetMessageParam body, shared by the eight message list calls: activity, at-me, comment,
     * forward, like, subscribe, system and vote.
     */
    @POST("api/activityMsg/list")
    LiveData<ApiResult<ResponseModel<List<ActivityMsgModel>>>> getActivityMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * In the api/ad group with getClassAd, which takes a GetIndexAdParam instead.
     */
    @POST("api/ad/getAdList.action")
    LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> getAdList(@Body RequestParam<GetAdListParam> param);

    /**
     * Replies with a single PreAdVodModel, not a list.
     */
    @POST("api/advertVod/list")
    LiveData<ApiResult<ResponseModel<PreAdVodModel>>> getAdvertVodList(@Body RequestParam<PreAdVodParam> param);

    /**
     * NoneParam body; updateInterestTag posts to the sibling updateInterestTag.action.
     */
    @POST("api/member/getAllInterestTags.action")
    LiveData<ApiResult<ResponseModel<InterestTagModel>>> getAllInterestTags(@Body RequestParam<NoneParam> param);

    /**
     * Returns a list of SearchResultModel, whereas getSearchResult and getSearchResult4820 return
     * one.
     */
    @POST("searchApi/search/getAllSearchResult4820.action")
    LiveData<ApiResult<ResponseModel<List<SearchResultModel>>>> getAllSearchResult(@Body RequestParam<SearchAllParam> param);

    /**
     * Call based, so it is sent only when the caller executes or enqueues it.
     */
    @POST("liveapi/live/getAnchorFollower.action")
    Call<ResponseModel<List<GetAnchorFollowerModel>>> getAnchorFollower(@Body RequestParam<GetAnchorFollowerParam> param);

    /**
     * In the liveapi/live group, in LiveData form.
     */
    @POST("liveapi/live/getAnchorSummary.action")
    LiveData<ApiResult<ResponseModel<GetAnchorSummaryModel>>> getAnchorSummary(@Body RequestParam<GetAnchorSummaryParam> param);

    /**
     * Ranking list of LiveRankInfo for a GetAnchorTopListParam.
     */
    @POST("userLiveApi/rank/anchorTopList")
    LiveData<ApiResult<ResponseModel<List<LiveRankInfo>>>> getAnchorTopList(@Body RequestParam<GetAnchorTopListParam> params);

    /**
     * List of announcements under liveapi/live.
     */
    @POST("liveapi/live/getAnnouncement.action")
    LiveData<ApiResult<ResponseModel<List<GetAnnouncementModel>>>> getAnnouncement(@Body RequestParam<GetAnnouncementParam> param);

    /**
     * NoneParam body; getArticleList posts to the sibling api/articleClass/articleList.action.
     */
    @POST("api/articleClass/list.action")
    LiveData<ApiResult<ResponseModel<List<ArticleCategoryModel>>>> getArticleCategoryList(@Body RequestParam<NoneParam> param);

    /**
     * Returns a single ArticleModel.
     */
    @POST("api/article/getInfo.action")
    LiveData<ApiResult<ResponseModel<ArticleModel>>> getArticleInfo(@Body RequestParam<GetArticleInfoParam> param);

    /**
     * List of ArticleModel for a GetArticleListParam.
     */
    @POST("api/articleClass/articleList.action")
    LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> getArticleList(@Body RequestParam<GetArticleListParam> param);

    /**
     * GetTopPostListParam body, shared with getServiceTopPosts, getTopicTopPosts and
     * getVodTopPosts; only the path prefix differs.
     */
    @POST("api/article/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getArticleTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * readAllAtMessages posts to the sibling api/at/atReadAll.action.
     */
    @POST("api/at/myAtMessageList.action")
    LiveData<ApiResult<ResponseModel<List<AtMeMsgModel>>>> getAtMeMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * List of AutoVodItem for an AutoVodParam.
     */
    @POST("api/vod/videoVodList.action")
    LiveData<ApiResult<ResponseModel<List<AutoVodItem>>>> getAutoVodList(@Body RequestParam<AutoVodParam> param);

    /**
     * Danmu emoji configs, read as DanmuAnimConfigModel.
     */
    @POST("api/barrage/vodBarrageEmoji")
    LiveData<ApiResult<ResponseModel<List<DanmuAnimConfigModel>>>> getBarrageEmoji(@Body RequestParam<GetDanmuStickerListParam> param);

    /**
     * Returns a list of DanmuModel, the type addBarrage returns for one item.
     */
    @POST("api/barrage/listBarrage.action")
    LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> getBarrageList(@Body RequestParam<DanmuListParam> param);

    /**
     * Takes GetVodInfoParam.
     */
    @POST("api/barrage/listBarrageRoles396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuRoleModel>>>> getBarrageRoles(@Body RequestParam<GetVodInfoParam> param);

    /**
     * NoneParam body; the reply is a single DanmuColorConfigModel.
     */
    @POST("api/barrage/barrageSetting396")
    LiveData<ApiResult<ResponseModel<DanmuColorConfigModel>>> getBarrageSetting(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; the reply is a list of LiveBeautyModel.
     */
    @POST("userLiveApi/beautyConfig/getList")
    LiveData<ApiResult<ResponseModel<List<LiveBeautyModel>>>> getBeautyConfigList(@Body RequestParam<NoneParam> param);

    /**
     * Replies with VideoPlayLikeAdModel for a GetVideoLikeAdParam body.
     */
    @POST("api/bingeWatchRank/list")
    LiveData<ApiResult<ResponseModel<VideoPlayLikeAdModel>>> getBingeWatchRankList(@Body RequestParam<GetVideoLikeAdParam> param);

    /**
     * LiveAudience list, the item type also of getChatMemberList, getManagerFansList,
     * getOnlineNobleList, getPassagerFansList, getPkMemberList and getRoundAllStarList.
     */
    @POST("userLiveApi/anchorManage/blockList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getBlockList(@Body RequestParam<GetLiveAnchorBlockListParam> param);

    /**
     * GetBucketConfigParam also drives getFreeTimeDownConfig at a different path.
     */
    @POST("adApi/bucketConfig/getConfig")
    LiveData<ApiResult<ResponseModel<BucketConfigModel>>> getBucketConfig(@Body RequestParam<GetBucketConfigParam> param);

    /**
     * GetAnchorParam body, shared with getHostCenterInfo, getMyEarnings and
     * getTotalGiftRecordList.
     */
    @POST("userLiveApi/hostCenter/certifyInfo")
    LiveData<ApiResult<ResponseModel<CertifyInfoModel>>> getCertifyInfo(@Body RequestParam<GetAnchorParam> param);

    /**
     * The param and result type names keep the spelling "Certity" as declared.
     */
    @POST("userLiveApi/memberRealnameCertify/getCertifyUrl")
    LiveData<ApiResult<ResponseModel<GetCertityUrlResult>>> getCertifyUrl(@Body RequestParam<GetCertityUrlParam> param);

    /**
     * List reply of BlockMemberModel.
     */
    @POST("api/chat/blockList.action")
    LiveData<ApiResult<ResponseModel<List<BlockMemberModel>>>> getChatBlockList(@Body RequestParam<BlockMemberListParam> param);

    /**
     * Single ChatDetailModel for a ChatDetailParam.
     */
    @POST("api/chat/detail.action")
    LiveData<ApiResult<ResponseModel<ChatDetailModel>>> getChatDetail(@Body RequestParam<ChatDetailParam> param);

    /**
     * LiveAudience list for a GetLiveRoomChatAnchorMemberListParam.
     */
    @POST("userLiveApi/liveAnchor/chatMemberList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getChatMemberList(@Body RequestParam<GetLiveRoomChatAnchorMemberListParam> param);

    /**
     * Takes GetIndexAdParam and returns the same AdInfoModel list type as getAdList.
     */
    @POST("api/ad/getClassAd.action")
    LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> getClassAd(@Body RequestParam<GetIndexAdParam> param);

    /**
     * NoneParam body; returns CloudAccountModel, the same type as registerCloudAccount.
     */
    @POST("liveapi/imUser/userSign.action")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> getCloudUserSign(@Body RequestParam<NoneParam> param);

    /**
     * Under adApi/mobileBrand, with its own param and model.
     */
    @POST("adApi/mobileBrand/getSsoToken")
    LiveData<ApiResult<ResponseModel<CmccSsoTokenModel>>> getCmccUserToken(@Body RequestParam<GetCmccSsoTokenParam> param);

    /**
     * ApiPaths.GET_CODE_URL holds the V2 form of this path.
     */
    @POST("api/memberlogin/getCode.action")
    LiveData<ApiResult<ResponseModel<CodeModel>>> getCode(@Body RequestParam<GetCodeParam> body);

    /**
     * Returns a list of VideoCommentModel.
     */
    @POST("api/commentvod/listComments.action")
    LiveData<ApiResult<ResponseModel<List<VideoCommentModel>>>> getCommentList(@Body RequestParam<GetCommentListParam> param);

    /**
     * readCommentMessage and readAllCommentMessages post to the sibling api/comment/message paths.
     */
    @POST("api/comment/message/myCommentMessageList.action")
    LiveData<ApiResult<ResponseModel<List<ReplyMsgModel>>>> getCommentMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * Single ProductModel; getCommodityList returns a list of the same type.
     */
    @POST("missionApi/points/commodityDetail")
    LiveData<ApiResult<ResponseModel<ProductModel>>> getCommodityDetail(@Body RequestParam<GetCommodityDetailParam> param);

    /**
     * Returns a list of ExchangeRecord.
     */
    @POST("missionApi/points/commodityFlowList")
    LiveData<ApiResult<ResponseModel<List<ExchangeRecord>>>> getCommodityFlowList(@Body RequestParam<GetCommodityFlowListParam> param);

    /**
     * List of ProductModel for a GetCommodityListParam.
     */
    @POST("missionApi/points/commodityList")
    LiveData<ApiResult<ResponseModel<List<ProductModel>>>> getCommodityList(@Body RequestParam<GetCommodityListParam> params);

    /**
     * List of ConfigEntryInfo for a ConfigInfoParam.
     */
    @POST("api/config/getInfo.action")
    LiveData<ApiResult<ResponseModel<List<ConfigEntryInfo>>>> getConfigInfo(@Body RequestParam<ConfigInfoParam> param);

    /**
     * LiveData form; getCurrentListOnTabCall sends the same request as a Call.
     */
    @POST("userLiveApi/liveAnchor/getCurrentListOnTab")
    LiveData<ApiResult<ResponseModel<CurrentLiveListOnTabResultModel>>> getCurrentListOnTab(@Body RequestParam<CurrentLiveListOnTabParam> request);

    /**
     * Call form of getCurrentListOnTab.
     */
    @POST("userLiveApi/liveAnchor/getCurrentListOnTab")
    Call<ResponseModel<CurrentLiveListOnTabResultModel>> getCurrentListOnTabCall(@Body RequestParam<CurrentLiveListOnTabParam> request);

    /**
     * One of three session lists, with follow and unfollow, sharing ChatSessionParam and
     * ChatSessionModel.
     */
    @POST("api/chat/customerSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> getCustomerSessionList(@Body RequestParam<ChatSessionParam> param);

    /**
     * Single GetDouYinUserInfoModel for its own param.
     */
    @POST("api/douyin/userinfo.action")
    LiveData<ApiResult<ResponseModel<GetDouYinUserInfoModel>>> getDouyinUserInfo(@Body RequestParam<GetDouYinUserInfoParam> param);

    /**
     * Returns a DramaInfo.
     */
    @POST("api/drama/getInfo.action")
    LiveData<ApiResult<ResponseModel<DramaInfo>>> getDramaInfo(@Body RequestParam<GetDramaInfoParam> param);

    /**
     * NoneParam body; returns BottomTabBarConfigModel.
     */
    @POST("api/layout/entranceConfig")
    LiveData<ApiResult<ResponseModel<BottomTabBarConfigModel>>> getEntranceConfig(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; returns a list of AnchorCenterEntryModel.
     */
    @POST("userLiveApi/entry/entrylist")
    LiveData<ApiResult<ResponseModel<List<AnchorCenterEntryModel>>>> getEntryList(@Body RequestParam<NoneParam> param);

    /**
     * Same path and body as getSaction and getSactionLive. This method and getSactionLive return
     * LiveData, while getSaction returns a Call.
     */
    @POST("api/vod/getSaction.action")
    LiveData<ApiResult<ResponseModel<VideoEpisode>>> getEpisodeInfo(@Body RequestParam<GetEpisodeInfoParam> param);

    /**
     * NoneParam body; returns a list of FaceListModel.
     */
    @POST("missionApi/face/list")
    LiveData<ApiResult<ResponseModel<List<FaceListModel>>>> getFaceList(@Body RequestParam<NoneParam> param);

    /**
     * GetFansGroupInfoParam also feeds getFanInfo.
     */
    @POST("userLiveApi/fan/fanClub/info")
    LiveData<ApiResult<ResponseModel<GetFansGroupInfoResultModel>>> getFanClubInfo(@Body RequestParam<GetFansGroupInfoParam> params);

    /**
     * Replies with a single FasnRankItemBean.
     */
    @POST("userLiveApi/fan/info")
    LiveData<ApiResult<ResponseModel<FasnRankItemBean>>> getFanInfo(@Body RequestParam<GetFansGroupInfoParam> params);

    /**
     * Raw RequestParam, so any payload type compiles here.
     */
    @POST("adApi/advert/firstpart/advertList")
    LiveData<ApiResult<ResponseModel<List<AdvertModel>>>> getFirstPartAdList(@Body RequestParam requestParam);

    /**
     * Follow session list in the shared ChatSessionParam family.
     */
    @POST("api/chat/followSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> getFollowSessionList(@Body RequestParam<ChatSessionParam> param);

    /**
     * Returns a WeChatQRCodeModel.
     */
    @POST("api/wechatPlat/getQrcode.action")
    LiveData<ApiResult<ResponseModel<WeChatQRCodeModel>>> getFollowWeChatQrCode(@Body RequestParam<GetFollowWeChatQRCodeParam> param);

    /**
     * NoneParam body; returns UpdateApkModel.
     */
    @POST("api/forceUpdateInfo/matchingRule")
    LiveData<ApiResult<ResponseModel<UpdateApkModel>>> getForceUpdateInfo(@Body RequestParam<NoneParam> param);

    /**
     * readAllForwardMessages posts to the sibling postForwardMsg path.
     */
    @POST("api/postForwardMsg/msgList.action")
    LiveData<ApiResult<ResponseModel<List<ForwardMsgModel>>>> getForwardMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * The dot in getConfig2.0 is part of the path segment, and the body type is shared with
     * getBucketConfig.
     */
    @POST("adApi/bucket/videoPreload/getConfig2.0")
    LiveData<ApiResult<ResponseModel<FreeTimeDownConfigModel>>> getFreeTimeDownConfig(@Body RequestParam<GetBucketConfigParam> param);

    /**
     * Returns LiveGiftsFetchModel for a GiftTabListParam.
     */
    @POST("userLiveApi/gift/tab/getList")
    LiveData<ApiResult<ResponseModel<LiveGiftsFetchModel>>> getGiftTabList(@Body RequestParam<GiftTabListParam> param);

    /**
     * Returns GoldenPhrasesThemeInfoModel.
     */
    @POST("api/goldenPhrasesTheme/themeInfo")
    LiveData<ApiResult<ResponseModel<GoldenPhrasesThemeInfoModel>>> getGoldenPhrasesThemeInfo(@Body RequestParam<GoldenPhrasesThemeParam> param);

    /**
     * ModuleParam body, shared with getGuessVodEntryList and getHeadlineByModuleUuid.
     */
    @POST("api/module/guessLive/getEntryList.action")
    LiveData<ApiResult<ResponseModel<List<GuessYouLikeLiveModel>>>> getGuessLiveEntryList(@Body RequestParam<ModuleParam> param);

    /**
     * Same ModuleParam body as getGuessLiveEntryList, but replies with GuessYouLikeDramaModel
     * items.
     */
    @POST("api/module/guessVod/getEntryList.action")
    LiveData<ApiResult<ResponseModel<List<GuessYouLikeDramaModel>>>> getGuessVodEntryList(@Body RequestParam<ModuleParam> param);

    /**
     * ModuleParam body with HeadLineModel items.
     */
    @POST("api/module/headline/getByModuleUuid.action")
    LiveData<ApiResult<ResponseModel<List<HeadLineModel>>>> getHeadlineByModuleUuid(@Body RequestParam<ModuleParam> param);

    /**
     * LiveData form; getHomepageCall sends the same request as a Call.
     */
    @POST("api/advert/getHomepage.action")
    LiveData<ApiResult<ResponseModel<List<SplashModel>>>> getHomepage(@Body RequestParam<NoneParam> param);

    /**
     * Call form of getHomepage.
     */
    @POST("api/advert/getHomepage.action")
    Call<ResponseModel<List<SplashModel>>> getHomepageCall(@Body RequestParam<NoneParam> param);

    /**
     * GetAnchorParam body; returns AnchorModel.
     */
    @POST("userLiveApi/hostCenter/info")
    LiveData<ApiResult<ResponseModel<AnchorModel>>> getHostCenterInfo(@Body RequestParam<GetAnchorParam> param);

    /**
     * GetMemberLiveModuleParam body, also used by listAnchors and listLives.
     */
    @POST("api/module/getHotLive.action")
    LiveData<ApiResult<ResponseModel<List<HotLiveModel>>>> getHotLive(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * GetPostCommentParam body, shared with getReplyList.
     */
    @POST("api/postComment/hotReplyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> getHotReplyList(@Body RequestParam<GetPostCommentParam> param);

    /**
     * Returns HxCustomerTokenModel.
     */
    @POST("api/member/easemob/getToken")
    LiveData<ApiResult<ResponseModel<HxCustomerTokenModel>>> getHxUserToken(@Body RequestParam<HxCustomerTokenParam> param);

    /**
     * Returns TaskItemModel, the same type as getMissionProgress.
     */
    @POST("missionApi/mission/incentiveVod/info")
    LiveData<ApiResult<ResponseModel<TaskItemModel>>> getIncentiveVodInfo(@Body RequestParam<TaskCenterIncentiveVodInfoParam> param);

    /**
     * MyWalletParam body, shared with getMyPurseInfo and getSendGiftList.
     */
    @POST("userLiveApi/myPurse/incomeRecordList")
    LiveData<ApiResult<ResponseModel<TopUpHistoryModel>>> getIncomeRecordList(@Body RequestParam<MyWalletParam> param);

    /**
     * Same types as getIntimateRankingFixed, which posts to intimateRankingFixed.
     */
    @POST("userLiveApi/fan/intimateRanking")
    LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> getIntimateRanking(@Body RequestParam<GetIntimateRankingListParam> param);

    /**
     * Fixed variant of getIntimateRanking with identical types.
     */
    @POST("userLiveApi/fan/intimateRankingFixed")
    LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> getIntimateRankingFixed(@Body RequestParam<GetIntimateRankingListParam> param);

    /**
     * List of ConfigIpsecListModel.
     */
    @POST("api/config/ipsecList")
    LiveData<ApiResult<ResponseModel<List<ConfigIpsecListModel>>>> getIpsecList(@Body RequestParam<GetConfigIpsecParam> param);

    /**
     * Returns LayoutInfoResultModel for a GetLayoutInfoParam.
     */
    @POST("api/layout/info")
    LiveData<ApiResult<ResponseModel<LayoutInfoResultModel>>> getLayoutInfo(@Body RequestParam<GetLayoutInfoParam> param);

    /**
     * readLikeMessage and readAllLikeMessages post to the sibling like/message paths.
     */
    @POST("api/like/message/myLikeMessageList.action")
    LiveData<ApiResult<ResponseModel<List<LikeMsgModel>>>> getLikeMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * Returns LinkMicMsgCt for a GetLiveLinkInfoParam.
     */
    @POST("userLiveApi/link/getInfo")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> getLinkInfo(@Body RequestParam<GetLiveLinkInfoParam> param);

    /**
     * Like getLinkInfo, but posts to getInfo4Linker with its own param.
     */
    @POST("userLiveApi/link/getInfo4Linker")
    LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> getLinkInfo4Linker(@Body RequestParam<GetLiveLinkInfo4LinkerParam> pram);

    /**
     * MemberProfileParam body and MemberInfoModel reply, as in getLiveStatus and getMemberProfile.
     */
    @POST("userLiveApi/liveAnchor/getLiveAnchorBase")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getLiveAnchorBase(@Body RequestParam<MemberProfileParam> param);

    /**
     * NoneParam body; returns CheckLiveAuthModel.
     */
    @POST("userLiveApi/live/liveAuth")
    LiveData<ApiResult<ResponseModel<CheckLiveAuthModel>>> getLiveAuth(@Body RequestParam<NoneParam> param);

    /**
     * Returns NobleRightBasicInfo for a NobleBasicInfoParam.
     */
    @POST("userLiveApi/live/liveBasicInfo")
    LiveData<ApiResult<ResponseModel<NobleRightBasicInfo>>> getLiveBasicInfo(@Body RequestParam<NobleBasicInfoParam> param);

    /**
     * List of GetLiveConfigResultModel.
     */
    @POST("api/config/getLiveConfig.action")
    LiveData<ApiResult<ResponseModel<List<GetLiveConfigResultModel>>>> getLiveConfig(@Body RequestParam<GetLiveConfigParam> param);

    /**
     * Returns a list of ContributionUserModel, as getServiceContributionRanking does;
     * getUserContribution returns one.
     */
    @POST("liveapi/live/getLiveContributionRanking.action")
    LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> getLiveContributionRanking(@Body RequestParam<LiveIdParam> requestParam);

    /**
     * LivePlaybackParam is also used by getLivePlaybackList; this method returns a single
     * LivePlayBackModel.
     */
    @POST("userLiveApi/playback/get")
    LiveData<ApiResult<ResponseModel<LivePlayBackModel>>> getLivePlayback(@Body RequestParam<LivePlaybackParam> param);

    /**
     * List form for the same LivePlaybackParam.
     */
    @POST("userLiveApi/playback/playbackList")
    LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> getLivePlaybackList(@Body RequestParam<LivePlaybackParam> param);

    /**
     * Same types as getLiveAnchorBase, posted to the liveStatus path.
     */
    @POST("userLiveApi/liveAnchor/liveStatus")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getLiveStatus(@Body RequestParam<MemberProfileParam> param);

    /**
     * Returns GetLiveVideoInfoModel.
     */
    @POST("api/vod/getLiveVideoInfo.action")
    LiveData<ApiResult<ResponseModel<GetLiveVideoInfoModel>>> getLiveVideoInfo(@Body RequestParam<GetLiveVideoInfoParam> param);

    /**
     * VodParam body; returns GetVodTicketGoodModel.
     */
    @POST("payBizApi/goods/getLocationVodTicketGoods.action")
    LiveData<ApiResult<ResponseModel<GetVodTicketGoodModel>>> getLocationVodTicketGoods(@Body RequestParam<VodParam> param);

    /**
     * LiveAudience list for a GetManagerFansListParam.
     */
    @POST("userLiveApi/hostCenter/managerFansList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getManagerFansList(@Body RequestParam<GetManagerFansListParam> param);

    /**
     * Raw RequestParam; MddAdParameterModel is also the reply of getVideoThirdPartAdParam.
     */
    @POST("adApi/advert/thirdpart/advertList")
    LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> getMddThirdPartAdParam(@Body RequestParam requestParam);

    /**
     * Returns MedalDetailDataModel.
     */
    @POST("missionApi/medal/medalDetail")
    LiveData<ApiResult<ResponseModel<MedalDetailDataModel>>> getMedalDetail(@Body RequestParam<GetMedalDetailParam> param);

    /**
     * NoneParam body; returns ChatEffectCtModel.
     */
    @POST("userLiveApi/effect/memberEffect")
    LiveData<ApiResult<ResponseModel<ChatEffectCtModel>>> getMemberEffect(@Body RequestParam<NoneParam> param);

    /**
     * Same path, body and reply as listFollowedMembers.
     */
    @POST("api/member/followList.action")
    LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> getMemberFollowList(@Body RequestParam<ShareMemberListParam> param);

    /**
     * ApiPaths.GET_INFO_URL holds the V2 form of this path.
     */
    @POST("api/member/getInfo.action")
    LiveData<ApiResult<ResponseModel<User>>> getMemberInfo(@Body RequestParam<GetMemberInfoParam> param);

    /**
     * NoneParam body; returns MemberMissionInfo.
     */
    @POST("missionApi/member/getMemberMissionInfo")
    LiveData<ApiResult<ResponseModel<MemberMissionInfo>>> getMemberMissionInfo(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; returns MemberPoints.
     */
    @POST("missionApi/points/memberPoints")
    LiveData<ApiResult<ResponseModel<MemberPoints>>> getMemberPoints(@Body RequestParam<NoneParam> param);

    /**
     * Identical path, body and reply to getVoicePermission.
     */
    @POST("api/member/privilege.action")
    LiveData<ApiResult<ResponseModel<QueryVoicePermissionModel>>> getMemberPrivilege(@Body RequestParam<EmptyParam> param);

    /**
     * MemberProfileParam body; returns MemberInfoModel.
     */
    @POST("api/member/profile.action")
    LiveData<ApiResult<ResponseModel<MemberInfoModel>>> getMemberProfile(@Body RequestParam<MemberProfileParam> param);

    /**
     * NoneParam body; returns ReceivingInfo.
     */
    @POST("missionApi/points/getMemberReceivingInfo")
    LiveData<ApiResult<ResponseModel<ReceivingInfo>>> getMemberReceivingInfo(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; clearMemberRedDot posts to the sibling emptyMemberRedDot path.
     */
    @POST("api/member/getMemberRedDot.action")
    LiveData<ApiResult<ResponseModel<RedDotModel>>> getMemberRedDot(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; returns RoleResultModel.
     */
    @POST("api/memberRole/info")
    LiveData<ApiResult<ResponseModel<RoleResultModel>>> getMemberRoleInfo(@Body RequestParam<NoneParam> param);

    /**
     * Returns GetMemberVodTicketModel.
     */
    @POST("payBizApi/memberVodTicket/getMemberVodTicket")
    LiveData<ApiResult<ResponseModel<GetMemberVodTicketModel>>> getMemberVodTicket(@Body RequestParam<GetMemberVodTicketParam> param);

    /**
     * List of MessageHistoryModel under liveapi/imChat.
     */
    @POST("liveapi/imChat/messageHistory.action")
    LiveData<ApiResult<ResponseModel<List<MessageHistoryModel>>>> getMessageHistory(@Body RequestParam<MessageHistoryParam> param);

    /**
     * NoneParam body; returns MinePageConfigModel.
     */
    @POST("api/app/getConfigList396.action")
    LiveData<ApiResult<ResponseModel<MinePageConfigModel>>> getMinePageConfig(@Body RequestParam<NoneParam> param);

    /**
     * Returns TaskItemModel, like getIncentiveVodInfo.
     */
    @POST("missionApi/mission/missionProgress")
    LiveData<ApiResult<ResponseModel<TaskItemModel>>> getMissionProgress(@Body RequestParam<TaskCenterMissionProgressParam> param);

    /**
     * Returns a single ModuleCategoryModel.
     */
    @POST("api/module/info")
    LiveData<ApiResult<ResponseModel<ModuleCategoryModel>>> getModuleInfo(@Body RequestParam<FetchSingleModuleInfoParam> param);

    /**
     * LiveData form; getMsgListCall sends the same request as a Call.
     */
    @POST("api/chat/msgList.action")
    LiveData<ApiResult<ResponseModel<List<ChatMsgBean>>>> getMsgList(@Body RequestParam<ChatMsgListParam> param);

    /**
     * Call form of getMsgList.
     */
    @POST("api/chat/msgList.action")
    Call<ResponseModel<List<ChatMsgBean>>> getMsgListCall(@Body RequestParam<ChatMsgListParam> param);

    /**
     * List of CollectionVodListModel.
     */
    @POST("api/member/collection/myCollectionVodList.action")
    LiveData<ApiResult<ResponseModel<List<CollectionVodListModel>>>> getMyCollectionVodList(@Body RequestParam<CollectionVideoListParam> param);

    /**
     * GetAnchorParam body; returns LiveGiftIncomeModel.
     */
    @POST("userLiveApi/hostCenter/myEarnings")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getMyEarnings(@Body RequestParam<GetAnchorParam> param);

    /**
     * NoneParam body; returns MineMedalListModel.
     */
    @POST("missionApi/medal/myMedals")
    LiveData<ApiResult<ResponseModel<MineMedalListModel>>> getMyMedals(@Body RequestParam<NoneParam> params);

    /**
     * NoneParam body; getNobleRankInfo returns the same NobleRankModel for a NobleRankInfoParam.
     */
    @POST("userLiveApi/noble/myNobleRankInfo")
    LiveData<ApiResult<ResponseModel<NobleRankModel>>> getMyNobleRankInfo(@Body RequestParam<NoneParam> param);

    /**
     * Returns a list of SettingModel; updateNobleSetting sends a SettingParam and gets back one
     * SettingModel.
     */
    @POST("userLiveApi/member/myNobleSetting")
    LiveData<ApiResult<ResponseModel<List<SettingModel>>>> getMyNobleSetting(@Body RequestParam<NoneParam> params);

    /**
     * NoneParam body; returns PageGuide.
     */
    @POST("missionApi/platformLevel/myPageGuide")
    LiveData<ApiResult<ResponseModel<PageGuide>>> getMyPageGuide(@Body RequestParam<NoneParam> params);

    /**
     * MyCommentListParam body, also used by getMyReplies.
     */
    @POST("api/post/myPostInfos.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getMyPosts(@Body RequestParam<MyCommentListParam> param);

    /**
     * MyWalletParam body; returns MyWalletModel.
     */
    @POST("userLiveApi/myPurse/info")
    LiveData<ApiResult<ResponseModel<MyWalletModel>>> getMyPurseInfo(@Body RequestParam<MyWalletParam> params);

    /**
     * List of CommentModel for a MyCommentListParam.
     */
    @POST("api/postComment/myReplyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> getMyReplies(@Body RequestParam<MyCommentListParam> param);

    /**
     * List of MyVodTicketModel.
     */
    @POST("payBizApi/memberVodTicket/myTicketList.action")
    LiveData<ApiResult<ResponseModel<List<MyVodTicketModel>>>> getMyTicketList(@Body RequestParam<MyVodTicketParam> param);

    /**
     * NoneParam body; returns NobleRankProgressModel.
     */
    @POST("userLiveApi/noble/nobleProgress")
    LiveData<ApiResult<ResponseModel<NobleRankProgressModel>>> getNobleProgress(@Body RequestParam<NoneParam> param);

    /**
     * Same NobleRankModel as getMyNobleRankInfo, with a NobleRankInfoParam body.
     */
    @POST("userLiveApi/noble/nobleRankInfo")
    LiveData<ApiResult<ResponseModel<NobleRankModel>>> getNobleRankInfo(@Body RequestParam<NobleRankInfoParam> param);

    /**
     * Returns SendNobleSpeakShoutModel, the type sendNobleSpeakShout also returns.
     */
    @POST("userLiveApi/noble/speak/balance")
    LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> getNobleSpeakBalance(@Body RequestParam<NoneParam> param);

    /**
     * List of PopupInfo.
     */
    @POST("api/notification/getNotifications.action")
    LiveData<ApiResult<ResponseModel<List<PopupInfo>>>> getNotifications(@Body RequestParam<GetNotificationsParam> param);

    /**
     * LiveAudience list for a GetLiveNobleListParam.
     */
    @POST("userLiveApi/noble/onlineNobleList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getOnlineNobleList(@Body RequestParam<GetLiveNobleListParam> param);

    /**
     * Returns a single LiveOnlineUserListResult rather than a list.
     */
    @POST("userLiveApi/anchorManage/onlineUserList")
    LiveData<ApiResult<ResponseModel<LiveOnlineUserListResult>>> getOnlineUserList(@Body RequestParam<GetLiveOnlineUserListParam> param);

    /**
     * HtmlParam body; returns HtmlModel.
     */
    @POST("api/article/getOther.action")
    LiveData<ApiResult<ResponseModel<HtmlModel>>> getOtherArticle(@Body RequestParam<HtmlParam> param);

    /**
     * Call based; sent only when the caller executes or enqueues it.
     */
    @POST("api/moduleAnchorEntry/otherLives.action")
    Call<ResponseModel<List<GetOtherLiveModel>>> getOtherLives(@Body RequestParam<GetOtherLiveParam> param);

    /**
     * Same path and body as getPkInfo, but reads the data as PKInfo; getPkInfo reads it as
     * LivePKHistoryModel.
     */
    @POST("userLiveApi/livepk/getPKinfo")
    LiveData<ApiResult<ResponseModel<PKInfo>>> getPKInfo(@Body RequestParam<LivePKRankingParam> param);

    /**
     * LiveAudience list for a GetPassagerFansListParam.
     */
    @POST("userLiveApi/hostCenter/passagerFansList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getPassagerFansList(@Body RequestParam<GetPassagerFansListParam> param);

    /**
     * Returns PayFailInfoModel.
     */
    @POST("payBizApi/memberDetainmentSetting/info.action")
    LiveData<ApiResult<ResponseModel<PayFailInfoModel>>> getPayFailInfo(@Body RequestParam<PayFailInfoParam> param);

    /**
     * NoneParam body; returns GetPaySubscribeInfoModel.
     */
    @POST("payBizApi/subscribe/info")
    LiveData<ApiResult<ResponseModel<GetPaySubscribeInfoModel>>> getPaySubscribeInfo(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; returns PaySuccessRedirectConfigModel.
     */
    @POST("payBizApi/cashRegister/redirectConfig")
    LiveData<ApiResult<ResponseModel<PaySuccessRedirectConfigModel>>> getPaySuccessRedirectConfig(@Body RequestParam<NoneParam> param);

    /**
     * Returns GetPayTicketGoodModel.
     */
    @POST("payBizApi/goods/getPayTicketGoods")
    LiveData<ApiResult<ResponseModel<GetPayTicketGoodModel>>> getPayTicketGoods(@Body RequestParam<PayTicketParam> param);

    /**
     * Returns a single GetPeopleActivityListResultModel.
     */
    @POST("api/service/activityList.action")
    LiveData<ApiResult<ResponseModel<GetPeopleActivityListResultModel>>> getPeopleActivityList(@Body RequestParam<GetPeopleActivityListParam> param);

    /**
     * List of DynamicModel.
     */
    @POST("api/service/listServiceContentEntry.action")
    LiveData<ApiResult<ResponseModel<List<DynamicModel>>>> getPeopleHotList(@Body RequestParam<GetPeopleHotListParam> param);

    /**
     * Returns a single GetPeoplePlusVListResultModel.
     */
    @POST("api/service/plusVList.action")
    LiveData<ApiResult<ResponseModel<GetPeoplePlusVListResultModel>>> getPeoplePlusVList(@Body RequestParam<GetPeoplePlusVListParam> param);

    /**
     * Returns MemberMedalPagerModel.
     */
    @POST("missionApi/medal/personalMedals")
    LiveData<ApiResult<ResponseModel<MemberMedalPagerModel>>> getPersonalMedals(@Body RequestParam<GetPersonalMedalParam> param);

    /**
     * List of LivePKHistoryModel.
     */
    @POST("userLiveApi/livepk/pkhistory")
    LiveData<ApiResult<ResponseModel<List<LivePKHistoryModel>>>> getPkHistory(@Body RequestParam<LivePKHistoryParam> param);

    /**
     * Same request as getPKInfo; the data is read as LivePKHistoryModel.
     */
    @POST("userLiveApi/livepk/getPKinfo")
    LiveData<ApiResult<ResponseModel<LivePKHistoryModel>>> getPkInfo(@Body RequestParam<LivePKRankingParam> param);

    /**
     * LiveAudience list for a GetPKMemberListParam.
     */
    @POST("userLiveApi/liveAnchor/pkMemberList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getPkMemberList(@Body RequestParam<GetPKMemberListParam> param);

    /**
     * NoneParam body; returns PlatformLevelDTO.
     */
    @POST("missionApi/platformLevel/myPlatformLevel")
    LiveData<ApiResult<ResponseModel<PlatformLevelDTO>>> getPlatformLevel(@Body RequestParam<NoneParam> param);

    /**
     * In the api/playerPlugin group with getPlayerPluginList and getPlayerPluginVoting.
     */
    @POST("api/playerPlugin/interactive")
    LiveData<ApiResult<ResponseModel<PlayerPluginInteractiveModel>>> getPlayerPluginInteractive(@Body RequestParam<PlayerPluginInteractiveParam> param);

    /**
     * List of VodPlayPluginModel.
     */
    @POST("api/playerPlugin/pluginList")
    LiveData<ApiResult<ResponseModel<List<VodPlayPluginModel>>>> getPlayerPluginList(@Body RequestParam<PlayerPluginListParam> param);

    /**
     * Returns PlayerPluginVotingModel.
     */
    @POST("api/playerPlugin/voting")
    LiveData<ApiResult<ResponseModel<PlayerPluginVotingModel>>> getPlayerPluginVoting(@Body RequestParam<PlayerPluginVotingParam> param);

    /**
     * List of PointsRecord.
     */
    @POST("missionApi/points/pointsFlowList")
    LiveData<ApiResult<ResponseModel<List<PointsRecord>>>> getPointsFlowList(@Body RequestParam<GetPointsFlowListParam> param);

    /**
     * List of DanmuContainerModel, the same item type as getVodBarrage.
     */
    @POST("api/postBarrage/listBarrageCache396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> getPostBarrageCache(@Body RequestParam<PostBarrageCacheParam> param);

    /**
     * List of DanmuModel from the postBarrage listBarrageDb path.
     */
    @POST("api/postBarrage/listBarrageDb.action")
    LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> getPostBarrageList(@Body RequestParam<PostCommentBarrageParam> param);

    /**
     * PostParam body, also used by deletePost.
     */
    @POST("api/post/detail.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> getPostDetail(@Body RequestParam<PostParam> param);

    /**
     * GetPostListParam also feeds listArticlePosts.
     */
    @POST("api/vod/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getPostList(@Body RequestParam<GetPostListParam> param);

    /**
     * RowParam body, also used by listMoreHotPost, listRecommendService and listVods.
     */
    @POST("api/service/getRandomServiceInfo.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> getRandomServiceInfo(@Body RequestParam<RowParam> param);

    /**
     * Identical path, body and reply to recommendAnchor.
     */
    @POST("userLiveApi/liveEntrance/recommendAnchor")
    LiveData<ApiResult<ResponseModel<RecommendAnchorWrapperModel>>> getRecommendAnchor(@Body RequestParam<NoneParam> param);

    /**
     * Returns RecommendFollowListModel.
     */
    @POST("api/recommend/followList.action")
    LiveData<ApiResult<ResponseModel<RecommendFollowListModel>>> getRecommendFollowList(@Body RequestParam<RecommendFollowListParam> param);

    /**
     * NoneParam body; saveRecommendationSwitch posts to the sibling switch/save path.
     */
    @POST("api/personalized/recommendation/switch/get")
    LiveData<ApiResult<ResponseModel<RecommendationSwitchModel>>> getRecommendationSwitch(@Body RequestParam<NoneParam> param);

    /**
     * The path segment is getReletion.action exactly as written, so it differs from the method
     * name.
     */
    @POST("searchApi/search/getReletion.action")
    LiveData<ApiResult<ResponseModel<List<SearchKeyWordRelationModel>>>> getRelation(@Body RequestParam<SearchKeyWordRelationParam> param);

    /**
     * GetVodInfoParam body; returns a list of VideoRelevantModel.
     */
    @POST("api/vod/listRelationVods.action")
    LiveData<ApiResult<ResponseModel<List<VideoRelevantModel>>>> getRelationVods(@Body RequestParam<GetVodInfoParam> param);

    /**
     * GetPostCommentParam body, shared with getHotReplyList.
     */
    @POST("api/postComment/replyList.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> getReplyList(@Body RequestParam<GetPostCommentParam> param);

    /**
     * Order-and-filter variant taking CommentReplyListFilterParam.
     */
    @POST("api/postComment/replyListOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<CommentModel>>>> getReplyListOrderAndFilter(@Body RequestParam<CommentReplyListFilterParam> requestParam);

    /**
     * NoneParam body; returns RequestInfoModel.
     */
    @POST("adApi/app/requestInfo")
    LiveData<ApiResult<ResponseModel<RequestInfoModel>>> getRequestInfo(@Body RequestParam<NoneParam> param);

    /**
     * Returns ReviewsTabContentModel.
     */
    @POST("api/reply/reviewsTabContent")
    LiveData<ApiResult<ResponseModel<ReviewsTabContentModel>>> getReviewsTabContent(@Body RequestParam<ReviewsTabContentParam> param);

    /**
     * Returns GetRoomInfoModel.
     */
    @POST("liveapi/live/getRoomInfo.action")
    LiveData<ApiResult<ResponseModel<GetRoomInfoModel>>> getRoomInfo(@Body RequestParam<GetRoomInfoParam> param);

    /**
     * LiveAudience list for a LiveStarTopListFetchParam.
     */
    @POST("userLiveApi/rank/roundAllStarList")
    LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> getRoundAllStarList(@Body RequestParam<LiveStarTopListFetchParam> param);

    /**
     * Call form of getEpisodeInfo's request.
     */
    @POST("api/vod/getSaction.action")
    Call<ResponseModel<VideoEpisode>> getSaction(@Body RequestParam<GetEpisodeInfoParam> param);

    /**
     * LiveData form; identical to getEpisodeInfo.
     */
    @POST("api/vod/getSaction.action")
    LiveData<ApiResult<ResponseModel<VideoEpisode>>> getSactionLive(@Body RequestParam<GetEpisodeInfoParam> param);

    /**
     * NoneParam body; returns a list of SchemeWhiteListModel.
     */
    @POST("api/schemeUrl/whiteList")
    LiveData<ApiResult<ResponseModel<List<SchemeWhiteListModel>>>> getSchemeWhiteList(@Body RequestParam<NoneParam> param);

    /**
     * Same SearchParam body and single SearchResultModel reply as getSearchResult4820, which posts
     * to a numbered path.
     */
    @POST("searchApi/search/getSearchResult.action")
    LiveData<ApiResult<ResponseModel<SearchResultModel>>> getSearchResult(@Body RequestParam<SearchParam> param);

    /**
     * Numbered-path variant of getSearchResult.
     */
    @POST("searchApi/search/getSearchResult4820.action")
    LiveData<ApiResult<ResponseModel<SearchResultModel>>> getSearchResult4820(@Body RequestParam<SearchParam> param);

    /**
     * MyWalletParam body; returns LiveGiftIncomeModel.
     */
    @POST("userLiveApi/myPurse/sendGiftList")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getSendGiftList(@Body RequestParam<MyWalletParam> param);

    /**
     * ServiceIdParam body; returns a list of ContributionUserModel.
     */
    @POST("liveapi/live/getServiceContributionRanking.action")
    LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> getServiceContributionRanking(@Body RequestParam<ServiceIdParam> requestParam);

    /**
     * Returns ServiceInfoModel.
     */
    @POST("api/service/getInfo.action")
    LiveData<ApiResult<ResponseModel<ServiceInfoModel>>> getServiceInfo(@Body RequestParam<GetServiceInfoParam> param);

    /**
     * Shares GetTopPostListParam with the other top-post calls.
     */
    @POST("api/service/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getServiceTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * Returns SettingInfoModel.
     */
    @POST("api/memberSetting/settingInfo")
    LiveData<ApiResult<ResponseModel<SettingInfoModel>>> getSettingInfo(@Body RequestParam<SettingInfoParam> param);

    /**
     * List of ShortVideoCollectMusterModel.
     */
    @POST("api/vod/listVodSactionsByPage.action")
    LiveData<ApiResult<ResponseModel<List<ShortVideoCollectMusterModel>>>> getShortVideoCollects(@Body RequestParam<ShortVideoCollectListParam> param);

    /**
     * Returns GetLiveUserInfoModel.
     */
    @POST("api/member/getSimpleInfo.action")
    LiveData<ApiResult<ResponseModel<GetLiveUserInfoModel>>> getSimpleInfo(@Body RequestParam<GetLiveUserInfoParam> param);

    /**
     * Call based; no .action suffix on the path.
     */
    @POST("api/vod/getSimpleSaction")
    Call<ResponseModel<GetSimpleSactionModel>> getSimpleSaction(@Body RequestParam<GetSimpleSactionParam> param);

    /**
     * NoneParam body; returns SkinInfo.
     */
    @POST("api/subject/getSkinInfo.action")
    LiveData<ApiResult<ResponseModel<SkinInfo>>> getSkinInfo(@Body RequestParam<NoneParam> param);

    /**
     * The path segment is getSourceByWaterfall5.0.action, with the dot kept.
     */
    @POST("api/module/waterfall/getSourceByWaterfall5.0.action")
    LiveData<ApiResult<ResponseModel<List<WaterfallStreamItemModel>>>> getSourceByWaterfall(@Body RequestParam<GetSourceByWaterfallParam> param);

    /**
     * Takes StaggeredParam; returns a list of StaggeredModel.
     */
    @POST("api/module/waterfall/getSourceByWaterfallTabUuid.action")
    LiveData<ApiResult<ResponseModel<List<StaggeredModel>>>> getSourceByWaterfallTabUuid(@Body RequestParam<StaggeredParam> param);

    /**
     * The reply data is the nested AbTestConfigModel.SplashAdParameterModel.
     */
    @POST("adApi/advert/thirdpart/getCoopenAdParam4403")
    LiveData<ApiResult<ResponseModel<AbTestConfigModel.SplashAdParameterModel>>> getSplashAdParameter(@Body RequestParam<GetSplashParameterParam> param);

    /**
     * Returns SubjectInfoModel.
     */
    @POST("api/subject/getInfo.action")
    LiveData<ApiResult<ResponseModel<SubjectInfoModel>>> getSubjectInfo(@Body RequestParam<SubjectInfoParam> param);

    /**
     * GetMessageParam body; returns a list of SubscribeMsgListModel.
     */
    @POST("api/subscribe/msglist.action")
    LiveData<ApiResult<ResponseModel<List<SubscribeMsgListModel>>>> getSubscribeMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * readSystemMessage and readAllSystemMessages post to the sibling sysmsg paths.
     */
    @POST("api/sysmsg/getList.action")
    LiveData<ApiResult<ResponseModel<List<SystemMsgModel>>>> getSystemMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * Returns TabInfoResult.
     */
    @POST("api/tab/tabInfo")
    LiveData<ApiResult<ResponseModel<TabInfoResult>>> getTabInfo(@Body RequestParam<TabInfoParam> param);

    /**
     * NoneParam body; returns TagAndAddressInfoModel.
     */
    @POST("api/member/getTagAndAddressInfo.action")
    LiveData<ApiResult<ResponseModel<TagAndAddressInfoModel>>> getTagAndAddressInfo(@Body RequestParam<NoneParam> param);

    /**
     * Returns TaskCenterModel, as getTaskGroupInfo does.
     */
    @POST("missionApi/mission/center")
    LiveData<ApiResult<ResponseModel<TaskCenterModel>>> getTaskCenter(@Body RequestParam<TaskCenterParam> params);

    /**
     * Same TaskCenterModel reply as getTaskCenter, for a TaskGroupParam.
     */
    @POST("missionApi/mission/groupInfo")
    LiveData<ApiResult<ResponseModel<TaskCenterModel>>> getTaskGroupInfo(@Body RequestParam<TaskGroupParam> param);

    /**
     * SpecialThemeParam body, shared with getThemeMoreItems, getThemeMoreVarietyItems and
     * getWaterfallThemeData.
     */
    @POST("api/theme/getInfo.action")
    LiveData<ApiResult<ResponseModel<SpecialThemeModel>>> getThemeInfo(@Body RequestParam<SpecialThemeParam> param);

    /**
     * List of ArticleModel for a SpecialThemeParam.
     */
    @POST("api/theme/getMoreItems.action")
    LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> getThemeMoreItems(@Body RequestParam<SpecialThemeParam> param);

    /**
     * List of VodItemModel for a FentaRaListParam at the module vod rank path.
     */
    @POST("api/module/vod/rank/list.action")
    LiveData<ApiResult<ResponseModel<List<VodItemModel>>>> getFentaRaRankList(@Body RequestParam<FentaRaListParam> param);

    /**
     * List of SpecialThemeItemModel.
     */
    @POST("api/theme/getMoreVarietyItems.action")
    LiveData<ApiResult<ResponseModel<List<SpecialThemeItemModel>>>> getThemeMoreVarietyItems(@Body RequestParam<SpecialThemeParam> param);

    /**
     * NoneParam body; returns a list of TicketVodSactionListModel.
     */
    @POST("payBizApi/member/ticketVodAndSactionList.action")
    LiveData<ApiResult<ResponseModel<List<TicketVodSactionListModel>>>> getTicketVodAndSactionList(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; returns TicketVodRightsModel.
     */
    @POST("payBizApi/memberVodTicket/ticketVodRights")
    LiveData<ApiResult<ResponseModel<TicketVodRightsModel>>> getTicketVodRights(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam body; returns ServiceTimeModel.
     */
    @POST("userLiveApi/live/getTime")
    LiveData<ApiResult<ResponseModel<ServiceTimeModel>>> getTime(@Body RequestParam<NoneParam> param);

    /**
     * saveTopTab posts to the sibling memberTabTopSetting/save path.
     */
    @POST("api/memberTabTopSetting/get")
    LiveData<ApiResult<ResponseModel<TopTabDataBean>>> getTopTab(@Body RequestParam<TopTabGetParam> param);

    /**
     * UuidParam body, also used by followTopic.
     */
    @POST("api/topic/showInfo.action")
    LiveData<ApiResult<ResponseModel<TopicInfoModel>>> getTopicInfo(@Body RequestParam<UuidParam> param);

    /**
     * Shares GetTopPostListParam with the other top-post calls.
     */
    @POST("api/topic/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getTopicTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * GetAnchorParam body; returns LiveGiftIncomeModel.
     */
    @POST("userLiveApi/hostCenter/totalGiftRecordList")
    LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> getTotalGiftRecordList(@Body RequestParam<GetAnchorParam> param);

    /**
     * NoneParam body; returns a single ChatSessionModel, while getUnfollowSessionList returns a
     * list.
     */
    @POST("api/chat/unfollowSessionDetail.action")
    LiveData<ApiResult<ResponseModel<ChatSessionModel>>> getUnfollowSessionDetail(@Body RequestParam<NoneParam> param);

    /**
     * Unfollow session list in the shared ChatSessionParam family.
     */
    @POST("api/chat/unfollowSessionList.action")
    LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> getUnfollowSessionList(@Body RequestParam<ChatSessionParam> param);

    /**
     * Returns a single ContributionUserModel.
     */
    @POST("liveapi/live/getUserContribution.action")
    LiveData<ApiResult<ResponseModel<ContributionUserModel>>> getUserContribution(@Body RequestParam<GetUserContributionParam> param);

    /**
     * Returns GetUserLiveInfoResultModel.
     */
    @POST("userLiveApi/live/getUserLiveInfo")
    LiveData<ApiResult<ResponseModel<GetUserLiveInfoResultModel>>> getUserLiveInfo(@Body RequestParam<GetUserLiveInfoParam> param);

    /**
     * Raw RequestParam; the reply type is the same as getMddThirdPartAdParam's.
     */
    @POST("adApi/advert/thirdpart/vodAdvertList")
    LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> getVideoThirdPartAdParam(@Body RequestParam requestParam);

    /**
     * NoneParam body; returns VipTabConfigModel.
     */
    @POST("payBizApi/cashRegister/tabConfig")
    LiveData<ApiResult<ResponseModel<VipTabConfigModel>>> getVipTabConfig(@Body RequestParam<NoneParam> param);

    /**
     * List of GetVodAdModel from a numbered path.
     */
    @POST("adApi/advert/thirdpart/getVodAd4403")
    LiveData<ApiResult<ResponseModel<List<GetVodAdModel>>>> getVodAds(@Body RequestParam<GetVodAdParam> param);

    /**
     * List of DanmuContainerModel for a GetDanmuInScreenParam.
     */
    @POST("api/barrage/vodBarrage396.action")
    LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> getVodBarrage(@Body RequestParam<GetDanmuInScreenParam> param);

    /**
     * EpisodeSelectListParam body; returns a list of VodClassifyTypeItem.
     */
    @POST("api/vod/classify/list.action")
    LiveData<ApiResult<ResponseModel<List<VodClassifyTypeItem>>>> getVodClassifyTypes(@Body RequestParam<EpisodeSelectListParam> param);

    /**
     * One of five methods posting GetVodEpisodeListParam to api/vod/listVodSactions.action;
     * getVodEpisodeListAsync is the Call form.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> getVodEpisodeList(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * Call form of the listVodSactions request.
     */
    @POST("api/vod/listVodSactions.action")
    Call<ResponseModel<List<VideoEpisode>>> getVodEpisodeListAsync(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * Same request and reply as getVodEpisodeList.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> getVodEpisodePageList(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * NoneParam body; returns a list of VodHotWordItem.
     */
    @POST("api/vod/hotword/list.action")
    LiveData<ApiResult<ResponseModel<List<VodHotWordItem>>>> getVodHotWords(@Body RequestParam<NoneParam> param);

    /**
     * Same request as getVodInfoAsync, which returns a Call, and getVodInfoLive.
     */
    @POST("api/vod/getInfo.action")
    LiveData<ApiResult<ResponseModel<VideoContentModel>>> getVodInfo(@Body RequestParam<GetVodInfoParam> param);

    /**
     * Call form of getVodInfo.
     */
    @POST("api/vod/getInfo.action")
    Call<ResponseModel<VideoContentModel>> getVodInfoAsync(@Body RequestParam<GetVodInfoParam> param);

    /**
     * Identical to getVodInfo.
     */
    @POST("api/vod/getInfo.action")
    LiveData<ApiResult<ResponseModel<VideoContentModel>>> getVodInfoLive(@Body RequestParam<GetVodInfoParam> param);

    /**
     * Returns VodLiveListModel.
     */
    @POST("userLiveApi/plan/vodPlanLiveList")
    LiveData<ApiResult<ResponseModel<VodLiveListModel>>> getVodLiveList(@Body RequestParam<VodLiveListParam> param);

    /**
     * CommonParam body; returns a list of VodPatchModel.
     */
    @POST("api/vod/patch/getVodPatchList.action")
    LiveData<ApiResult<ResponseModel<List<VodPatchModel>>>> getVodPatchList(@Body RequestParam<CommonParam> param);

    /**
     * List of VodRecommendModel.
     */
    @POST("api/vod/rmdVodList.action")
    LiveData<ApiResult<ResponseModel<List<VodRecommendModel>>>> getVodRecommendList(@Body RequestParam<GetVodRecommendParam> param);

    /**
     * Returns VodReviewsTabModel.
     */
    @POST("api/reply/reviewsTab")
    LiveData<ApiResult<ResponseModel<VodReviewsTabModel>>> getVodReviewsTab(@Body RequestParam<VodReviewsTabParam> param);

    /**
     * Returns VodRolePostInfoListModel.
     */
    @POST("api/reply/vodRolePost.action")
    LiveData<ApiResult<ResponseModel<VodRolePostInfoListModel>>> getVodRolePostList(@Body RequestParam<GetVodPostListParam> param);

    /**
     * GetVodInfoParam body; returns a list of VodMdaModel.
     */
    @POST("api/vod/share/serviceList.action")
    LiveData<ApiResult<ResponseModel<List<VodMdaModel>>>> getVodServiceList(@Body RequestParam<GetVodInfoParam> param);

    /**
     * GetVodInfoParam body; returns a list of VideoStarModel.
     */
    @POST("api/vod/listVodStars.action")
    LiveData<ApiResult<ResponseModel<List<VideoStarModel>>>> getVodStars(@Body RequestParam<GetVodInfoParam> param);

    /**
     * Shares GetTopPostListParam with the other top-post calls.
     */
    @POST("api/vod/getPostTopList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> getVodTopPosts(@Body RequestParam<GetTopPostListParam> param);

    /**
     * In the mediaapi/file group like postVideoInfo.
     */
    @POST("mediaapi/file/getVodUploadSign.action")
    LiveData<ApiResult<ResponseModel<GetVodUploadSignModel>>> getVodUploadSign(@Body RequestParam<GetVodUploadSignParam> param);

    /**
     * Identical to getMemberPrivilege.
     */
    @POST("api/member/privilege.action")
    LiveData<ApiResult<ResponseModel<QueryVoicePermissionModel>>> getVoicePermission(@Body RequestParam<EmptyParam> param);

    /**
     * readAllVoteMessages posts to the sibling postVoteMsg path.
     */
    @POST("api/postVoteMsg/msgList.action")
    LiveData<ApiResult<ResponseModel<List<VoteMsgModel>>>> getVoteMessageList(@Body RequestParam<GetMessageParam> param);

    /**
     * Returns a list; findPlayHistory returns one entry.
     */
    @POST("api/watchHistory/list.action")
    LiveData<ApiResult<ResponseModel<List<PlayHistory>>>> getWatchHistoryList(@Body RequestParam<DefaultGetPlayHistoryParam> param);

    /**
     * Returns WaterFallVodRankModel for a RankVodListParam.
     */
    @POST("api/module/vod/rank/listByRankUuid")
    LiveData<ApiResult<ResponseModel<WaterFallVodRankModel>>> getWaterfallRankData(@Body RequestParam<RankVodListParam> param);

    /**
     * SpecialThemeParam body; returns WaterFallVodThemeModel.
     */
    @POST("api/vodTheme/getMoreItems.action")
    LiveData<ApiResult<ResponseModel<WaterFallVodThemeModel>>> getWaterfallThemeData(@Body RequestParam<SpecialThemeParam> param);

    /**
     * Returns WeChatAppEntrustStatusModel.
     */
    @POST("payApi/wechatpay/appEntrust/status")
    LiveData<ApiResult<ResponseModel<WeChatAppEntrustStatusModel>>> getWechatAppEntrustStatus(@Body RequestParam<WeChatAppEntrustStatusParam> param);

    /**
     * Returns ContentFirstReplyModel, the same type as listContentFirstReplies.
     */
    @POST("api/reply/wonderfulReply.action")
    LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> getWonderfulReply(@Body RequestParam<GetWonderfulReplyParam> param);

    /**
     * HotKeywordParam body; returns a list of HotKeywordModel.
     */
    @POST("api/search/hotKeyword.action")
    LiveData<ApiResult<ResponseModel<List<HotKeywordModel>>>> hotKeyword(@Body RequestParam<HotKeywordParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/recommend/init.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> initRecommend(@Body RequestParam<NoneParam> param);

    /**
     * Returns FeedbackModel.
     */
    @POST("api/feedback/insert.action")
    LiveData<ApiResult<ResponseModel<FeedbackModel>>> insertFeedback(@Body RequestParam<FeedbackParam> param);

    /**
     * Returns LinkMicInfo, not the LinkMicMsgCt of the other link calls.
     */
    @POST("userLiveApi/link/invite")
    LiveData<ApiResult<ResponseModel<LinkMicInfo>>> inviteLink(@Body RequestParam<InviteLinkMicParam> param);

    /**
     * Returns InvitePKResult.
     */
    @POST("userLiveApi/livepk/invite")
    LiveData<ApiResult<ResponseModel<InvitePKResult>>> invitePK(@Body RequestParam<InvitePKParam> param);

    /**
     * Returns IsFollowMeModel.
     */
    @POST("api/member/isFollowMe.action")
    LiveData<ApiResult<ResponseModel<IsFollowMeModel>>> isFollowMe(@Body RequestParam<IsFollowMeParam> param);

    /**
     * Returns JoinFanClubResultModel.
     */
    @POST("userLiveApi/fan/fanClub/joinFanClub")
    LiveData<ApiResult<ResponseModel<JoinFanClubResultModel>>> joinFanClub(@Body RequestParam<JoinFanClubParam> param);

    /**
     * Identical path, body and reply to likePost.
     */
    @POST("api/post/like.action")
    LiveData<ApiResult<ResponseModel<LikeModel>>> like(@Body RequestParam<LikeParam> param);

    /**
     * Same types as checkLikeBarrage.
     */
    @POST("api/barrage/like.action")
    LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> likeBarrage(@Body RequestParam<LikeDanmuParam> param);

    /**
     * Vod comment like using the Temp param and model types; likePostComment uses LikeCommentParam
     * instead.
     */
    @POST("api/commentvod/likeComment.action")
    LiveData<ApiResult<ResponseModel<LikeCommentModelTemp>>> likeComment(@Body RequestParam<LikeCommentParamTemp> param);

    /**
     * Duplicate of like at api/post/like.action.
     */
    @POST("api/post/like.action")
    LiveData<ApiResult<ResponseModel<LikeModel>>> likePost(@Body RequestParam<LikeParam> param);

    /**
     * Returns LikeCommentModel.
     */
    @POST("api/postComment/like.action")
    LiveData<ApiResult<ResponseModel<LikeCommentModel>>> likePostComment(@Body RequestParam<LikeCommentParam> param);

    /**
     * Same types as checkVodLike.
     */
    @POST("api/vod/likeVod.action")
    LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> likeVod(@Body RequestParam<LikeVodParam> param);

    /**
     * GetVipGoodsParam body; returns a list of MddGoodsModel.
     */
    @POST("payBizApi/goods/getLocationActivityGoodsList.action")
    LiveData<ApiResult<ResponseModel<List<MddGoodsModel>>>> listActivityGoods(@Body RequestParam<GetVipGoodsParam> param);

    /**
     * GetMemberLiveModuleParam body; returns MemberLiveModuleModel, as listLives does.
     */
    @POST("api/moduleAnchorEntry/listAnchors.action")
    LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> listAnchors(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * GetPostListParam body, shared with getPostList.
     */
    @POST("api/article/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listArticlePosts(@Body RequestParam<GetPostListParam> param);

    /**
     * Order-and-filter variant with ArticlePostListParam; service, topic and vod posts have the
     * same pair.
     */
    @POST("api/article/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listArticlePostsFiltered(@Body RequestParam<ArticlePostListParam> param);

    /**
     * Returns ListContentModel.
     */
    @POST("api/tab/listContentEntry.action")
    LiveData<ApiResult<ResponseModel<ListContentModel>>> listContentEntry(@Body RequestParam<ListContentListParam> param);

    /**
     * ContentReplyParam also drives listContentSecondReplies.
     */
    @POST("api/reply/listContentFirstReply.action")
    LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> listContentFirstReplies(@Body RequestParam<ContentReplyParam> param);

    /**
     * Same ContentReplyParam body, but replies with ContentSecondReplyModel.
     */
    @POST("api/reply/listContentSecondReply.action")
    LiveData<ApiResult<ResponseModel<ContentSecondReplyModel>>> listContentSecondReplies(@Body RequestParam<ContentReplyParam> param);

    /**
     * MemberPostParam body, shared with listFollowedServices, listFollowedTopics, listLikedPosts,
     * listLikedVideos, listPosts and listWorks.
     */
    @POST("api/member/listDynamicContent.action")
    LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> listDynamicContent(@Body RequestParam<MemberPostParam> param);

    /**
     * List of FansListModel.
     */
    @POST("api/member/fansList.action")
    LiveData<ApiResult<ResponseModel<List<FansListModel>>>> listFans(@Body RequestParam<FansListParam> param);

    /**
     * List of PostModel for a ListFollowPostParam.
     */
    @POST("api/topic/listFollowPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listFollowPost(@Body RequestParam<ListFollowPostParam> param);

    /**
     * Same path, body and reply as getMemberFollowList.
     */
    @POST("api/member/followList.action")
    LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> listFollowedMembers(@Body RequestParam<ShareMemberListParam> param);

    /**
     * MemberPostParam body; returns a list of ServiceInfoModel.
     */
    @POST("api/member/follow/service.action")
    LiveData<ApiResult<ResponseModel<List<ServiceInfoModel>>>> listFollowedServices(@Body RequestParam<MemberPostParam> param);

    /**
     * MemberPostParam body; returns a list of TopicInfoModel.
     */
    @POST("api/member/follow/topic.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listFollowedTopics(@Body RequestParam<MemberPostParam> param);

    /**
     * MemberPostParam body; returns a list of PostModel.
     */
    @POST("api/member/like/post.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listLikedPosts(@Body RequestParam<MemberPostParam> param);

    /**
     * MemberPostParam body; returns a list of VideoContentModel.
     */
    @POST("api/member/like/vod.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listLikedVideos(@Body RequestParam<MemberPostParam> param);

    /**
     * List of TopUpGoodModel.
     */
    @POST("payBizApi/goods/getLocationLiveGoodsList.action")
    LiveData<ApiResult<ResponseModel<List<TopUpGoodModel>>>> listLiveGoods(@Body RequestParam<LocationLiveGoodsFetchParam> param);

    /**
     * Same types as listAnchors, posted to the listLives path.
     */
    @POST("api/moduleAnchorEntry/listLives.action")
    LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> listLives(@Body RequestParam<GetMemberLiveModuleParam> param);

    /**
     * GetMoreTopicListParam body; returns a list of MdGroupModel.
     */
    @POST("api/module/serviceTransverse/getListByModuleUuid.action")
    LiveData<ApiResult<ResponseModel<List<MdGroupModel>>>> listMdGroupsByModule(@Body RequestParam<GetMoreTopicListParam> param);

    /**
     * ListModulesParam also feeds listNewModules, which returns ModuleCategoryModel items instead.
     */
    @POST("api/module/listModules.action")
    LiveData<ApiResult<ResponseModel<List<VideoCategoryModel>>>> listModules(@Body RequestParam<ListModulesParam> param);

    /**
     * PeopleMoreVideoParam also feeds listMoreVarietyVideos.
     */
    @POST("api/service/information/listMoreDrama.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listMoreDramaVideos(@Body RequestParam<PeopleMoreVideoParam> param);

    /**
     * HotRankingParam body; returns a list of DynamicContentModel.
     */
    @POST("api/module/listMoreHotContent.action")
    LiveData<ApiResult<ResponseModel<List<DynamicContentModel>>>> listMoreHotContent(@Body RequestParam<HotRankingParam> param);

    /**
     * RowParam body; returns a list of PostModel.
     */
    @POST("api/module/listMoreHotPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listMoreHotPost(@Body RequestParam<RowParam> param);

    /**
     * List of ServiceNoCategoryModel.
     */
    @POST("api/service/listMoreClass.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoCategoryModel>>>> listMoreServiceClass(@Body RequestParam<GetServiceNoCategoryParam> param);

    /**
     * List of SubjectCategoryModel.
     */
    @POST("api/module/listMoreSubject.action")
    LiveData<ApiResult<ResponseModel<List<SubjectCategoryModel>>>> listMoreSubject(@Body RequestParam<SubjectCategoryModelParam> param);

    /**
     * List of TopicInfoModel for a ListMoreTopicParam.
     */
    @POST("api/module/listMoreTopic.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listMoreTopics(@Body RequestParam<ListMoreTopicParam> param);

    /**
     * Same types as listMoreDramaVideos, posted to listMoreVariety.
     */
    @POST("api/service/information/listMoreVariety.action")
    LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> listMoreVarietyVideos(@Body RequestParam<PeopleMoreVideoParam> param);

    /**
     * Returns a single VideoCategoryModel, not a list.
     */
    @POST("api/module/listMoreVods.action")
    LiveData<ApiResult<ResponseModel<VideoCategoryModel>>> listMoreVods(@Body RequestParam<ListMoreVodsParam> param);

    /**
     * ModuleCategoryModel list for the same ListModulesParam as listModules.
     */
    @POST("api/module/listNewModules.action")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listNewModules(@Body RequestParam<ListModulesParam> param);

    /**
     * List of OrderModel.
     */
    @POST("payBizApi/order/myOrderList.action")
    LiveData<ApiResult<ResponseModel<List<OrderModel>>>> listOrders(@Body RequestParam<OrderFetchParam> param);

    /**
     * NoneParam body; returns a list of PayHelpConfigModel.
     */
    @POST("payBizApi/memberAgreement/getAll.action")
    LiveData<ApiResult<ResponseModel<List<PayHelpConfigModel>>>> listPayHelpConfigs(@Body RequestParam<NoneParam> param);

    /**
     * List of PaySuccessRecommendModel.
     */
    @POST("payBizApi/vodInfo/getOrderRecommendVodList.action")
    LiveData<ApiResult<ResponseModel<List<PaySuccessRecommendModel>>>> listPaySuccessRecommends(@Body RequestParam<GetPaySuccessRecommendParam> param);

    /**
     * NoneParam body; returns a list of PointSettingResultModel.
     */
    @POST("api/pointSetting/list.action")
    LiveData<ApiResult<ResponseModel<List<PointSettingResultModel>>>> listPointSettings(@Body RequestParam<NoneParam> param);

    /**
     * Returns PostReplyModel, as listPostSecondReplies does.
     */
    @POST("api/reply/listPostFirstReply.action")
    LiveData<ApiResult<ResponseModel<PostReplyModel>>> listPostFirstReplies(@Body RequestParam<PostFirstReplyParam> param);

    /**
     * Same PostReplyModel reply for a PostSecondReplyParam.
     */
    @POST("api/reply/listPostSecondReply.action")
    LiveData<ApiResult<ResponseModel<PostReplyModel>>> listPostSecondReplies(@Body RequestParam<PostSecondReplyParam> param);

    /**
     * MemberPostParam body; returns a list of PostModel.
     */
    @POST("api/member/post.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listPosts(@Body RequestParam<MemberPostParam> param);

    /**
     * List of PostModel for a PostListByCityParam.
     */
    @POST("api/post/getPostListByCity.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listPostsByCity(@Body RequestParam<PostListByCityParam> param);

    /**
     * removeHistoryTopic posts to the sibling history path.
     */
    @POST("api/topic/history/historyTopicList.action")
    LiveData<ApiResult<ResponseModel<List<RecentlyUseTopicModel>>>> listRecentTopics(@Body RequestParam<GetListEmptyParam> param);

    /**
     * RowParam body; returns a list of ServiceNoModel.
     */
    @POST("api/service/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listRecommendService(@Body RequestParam<RowParam> param);

    /**
     * Identical to listRecommendTopics.
     */
    @POST("api/topic/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listRecommendTopic(@Body RequestParam<GetListEmptyParam> param);

    /**
     * Duplicate of listRecommendTopic.
     */
    @POST("api/topic/listRecommend.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> listRecommendTopics(@Body RequestParam<GetListEmptyParam> param);

    /**
     * List of AutoVideoItem.
     */
    @POST("api/article/listRelaVideo.action")
    LiveData<ApiResult<ResponseModel<List<AutoVideoItem>>>> listRelatedVideos(@Body RequestParam<ListRelaVideoParam> param);

    /**
     * LiveData form; listScrollContentCall sends the same request as a Call.
     */
    @POST("api/tab/listScrollContent.action")
    LiveData<ApiResult<ResponseModel<List<VoteScrollContentModel>>>> listScrollContent(@Body RequestParam<VoteScrollContentParam> param);

    /**
     * Call form of listScrollContent.
     */
    @POST("api/tab/listScrollContent.action")
    Call<ResponseModel<List<VoteScrollContentModel>>> listScrollContentCall(@Body RequestParam<VoteScrollContentParam> param);

    /**
     * List of ServiceNoModel for a GetServiceNoParam.
     */
    @POST("api/service/listService.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> listService(@Body RequestParam<GetServiceNoParam> param);

    /**
     * ServiceRowParam body, also used by listServiceTopic.
     */
    @POST("api/service/listNotice.action")
    LiveData<ApiResult<ResponseModel<List<ServiceListNoticeModel>>>> listServiceNotice(@Body RequestParam<ServiceRowParam> param);

    /**
     * Plain list at listPost.action; listServicePosts is the order-and-filter variant with
     * ServicePostListParam.
     */
    @POST("api/service/listPost.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServicePost(@Body RequestParam<GetListPostParam> param);

    /**
     * Order-and-filter variant of listServicePost.
     */
    @POST("api/service/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listServicePosts(@Body RequestParam<ServicePostListParam> param);

    /**
     * ServiceRowParam body; returns a list of SimpleTopicModel.
     */
    @POST("api/service/listTopic.action")
    LiveData<ApiResult<ResponseModel<List<SimpleTopicModel>>>> listServiceTopic(@Body RequestParam<ServiceRowParam> param);

    /**
     * NoneParam body; returns a list of ModuleCategoryModel.
     */
    @POST("api/module/listSimpleWatchModules")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listSimpleWatchModules(@Body RequestParam<NoneParam> param);

    /**
     * List of SpecialEffectModel.
     */
    @POST("userLiveApi/privilege/tabList")
    LiveData<ApiResult<ResponseModel<List<SpecialEffectModel>>>> listSpecialEffects(@Body RequestParam<SpecialEffectParam> param);

    /**
     * List of SubjectListModel.
     */
    @POST("api/subject/listContent.action")
    LiveData<ApiResult<ResponseModel<List<SubjectListModel>>>> listSubjectContent(@Body RequestParam<SubjectListParam> param);

    /**
     * Returns a single ListSysTabModel.
     */
    @POST("api/tab/listSysTab.action")
    LiveData<ApiResult<ResponseModel<ListSysTabModel>>> listSysTabs(@Body RequestParam<ListSysTabParam> param);

    /**
     * List of ModuleCategoryModel for a TabListModulesParam.
     */
    @POST("api/module/listTabModules.action")
    LiveData<ApiResult<ResponseModel<List<ModuleCategoryModel>>>> listTabModules(@Body RequestParam<TabListModulesParam> param);

    /**
     * List of ListTabResultModel.
     */
    @POST("api/tab/listTab.action")
    LiveData<ApiResult<ResponseModel<List<ListTabResultModel>>>> listTabs(@Body RequestParam<ListTabParam> param);

    /**
     * Topic variant of the order-and-filter post lists.
     */
    @POST("api/topic/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listTopicPosts(@Body RequestParam<TopicPostListParam> param);

    /**
     * List of PostModel for a PostVideoParam.
     */
    @POST("api/post/videoPostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVideoPosts(@Body RequestParam<PostVideoParam> param);

    /**
     * Vod variant of the order-and-filter post lists.
     */
    @POST("api/vod/listPostOrderAndFilter.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> listVodPosts(@Body RequestParam<VodPostListParam> param);

    /**
     * Same request and reply as listVodSactions and getVodEpisodeList.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodSactionPage(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * Same request and reply as listVodSactionPage.
     */
    @POST("api/vod/listVodSactions.action")
    LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> listVodSactions(@Body RequestParam<GetVodEpisodeListParam> param);

    /**
     * RowParam body; returns a list of VodModel.
     */
    @POST("api/vod/listVods.action")
    LiveData<ApiResult<ResponseModel<List<VodModel>>>> listVods(@Body RequestParam<RowParam> param);

    /**
     * MemberPostParam body; returns a list of MemberDynamicListModel, as listDynamicContent does.
     */
    @POST("api/member/listWorks.action")
    LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> listWorks(@Body RequestParam<MemberPostParam> param);

    /**
     * ApiPaths.LOGIN_URL holds the V2 form of this path.
     */
    @POST("api/member/login.action")
    LiveData<ApiResult<ResponseModel<User>>> login(@Body RequestParam<LoginParam> param);

    /**
     * Returns MemberAccustionModel.
     */
    @POST("api/member/accusation.action")
    LiveData<ApiResult<ResponseModel<MemberAccustionModel>>> memberAccusation(@Body RequestParam<MemberAccustionParam> param);

    /**
     * GetFollowListParam body, also used by myFollowTopicList.
     */
    @POST("api/service/myFollowList.action")
    LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> myFollowServiceList(@Body RequestParam<GetFollowListParam> param);

    /**
     * Same GetFollowListParam body, but returns TopicInfoModel items.
     */
    @POST("api/topic/follow/myFollowTopicList.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> myFollowTopicList(@Body RequestParam<GetFollowListParam> param);

    /**
     * Takes QuickLoginParam, while thirdOneKeyLogin and thirdTempMemberOneKeyBind take
     * QuickBindingParam. ApiPaths.ONE_KEY_LOGIN_URL holds the V2 form.
     */
    @POST("api/memberlogin/oneKeyLogin")
    LiveData<ApiResult<ResponseModel<User>>> oneKeyLogin(@Body RequestParam<QuickLoginParam> param);

    /**
     * Returns OpenLiveResultModel, as enterLive does.
     */
    @POST("userLiveApi/live/openLive")
    LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> openLive(@Body RequestParam<OpenLiveParam> param);

    /**
     * Returns MddCoinOrderModel.
     */
    @POST("payApi/duibpay/buy")
    LiveData<ApiResult<ResponseModel<MddCoinOrderModel>>> payByMddCoin(@Body RequestParam<PayByMddCoinParam> param);

    /**
     * Call form posting SendPostParam to api/post/post.action, the path also used by sendPost and
     * sendVotePost.
     */
    @POST("api/post/post.action")
    Call<ResponseModel<PostResultModel>> postPost(@Body RequestParam<SendPostParam> param);

    /**
     * Returns PostVideoInfoModel.
     */
    @POST("mediaapi/file/postVideo.action")
    LiveData<ApiResult<ResponseModel<PostVideoInfoModel>>> postVideoInfo(@Body RequestParam<PostVideoInfoParam> param);

    /**
     * ActivityMsgReadParam body; readAllActivityMessages covers all.
     */
    @POST("api/activityMsg/read")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readActivityMessage(@Body RequestParam<ActivityMsgReadParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/activityMsg/allRead")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllActivityMessages(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/at/atReadAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllAtMessages(@Body RequestParam<NoneParam> param);

    /**
     * MarkAllChatReadParam body; returns ChatSessionHandleModel.
     */
    @POST("api/chat/readAllChat.action")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> readAllChat(@Body RequestParam<MarkAllChatReadParam> param);

    /**
     * ChatSessionParam body; returns ChatSessionHandleModel, as deleteChatAndMessages does.
     */
    @POST("api/chat/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> readAllChatMessages(@Body RequestParam<ChatSessionParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/comment/message/readAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllCommentMessages(@Body RequestParam<NoneParam> param);

    /**
     * Returns a list of FansReadAllModel, not NoneModel.
     */
    @POST("api/member/fansReadAll.action")
    LiveData<ApiResult<ResponseModel<List<FansReadAllModel>>>> readAllFans(@Body RequestParam<FansReadAllParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/postForwardMsg/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllForwardMessages(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/like/message/readAll.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllLikeMessages(@Body RequestParam<NoneParam> param);

    /**
     * No .action suffix, unlike the sibling sysmsg paths.
     */
    @POST("api/sysmsg/allRead")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllSystemMessages(@Body RequestParam<NoneParam> param);

    /**
     * NoneParam goes in and NoneModel comes out.
     */
    @POST("api/postVoteMsg/readAllMsg.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readAllVoteMessages(@Body RequestParam<NoneParam> param);

    /**
     * MessageStateParam body, shared with readLikeMessage and readSystemMessage.
     */
    @POST("api/comment/message/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readCommentMessage(@Body RequestParam<MessageStateParam> param);

    /**
     * Same MessageStateParam body under like/message.
     */
    @POST("api/like/message/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readLikeMessage(@Body RequestParam<MessageStateParam> param);

    /**
     * Same MessageStateParam body under sysmsg.
     */
    @POST("api/sysmsg/read.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> readSystemMessage(@Body RequestParam<MessageStateParam> param);

    /**
     * The reply data is a Boolean.
     */
    @POST("userLiveApi/link/received")
    LiveData<ApiResult<ResponseModel<Boolean>>> receivedLink(@Body RequestParam<ReceiveLinkMicInviteParam> param);

    /**
     * Returns ReceivePKResult.
     */
    @POST("userLiveApi/livepk/received")
    LiveData<ApiResult<ResponseModel<ReceivePKResult>>> receivedPK(@Body RequestParam<ReceivePKParam> param);

    /**
     * Returns RecommendDataModel.
     */
    @POST("api/recommend/recommend.action")
    LiveData<ApiResult<ResponseModel<RecommendDataModel>>> recommend(@Body RequestParam<RecommendDataParam> param);

    /**
     * Duplicate of getRecommendAnchor.
     */
    @POST("userLiveApi/liveEntrance/recommendAnchor")
    LiveData<ApiResult<ResponseModel<RecommendAnchorWrapperModel>>> recommendAnchor(@Body RequestParam<NoneParam> param);

    /**
     * RegCloudAccountParam also feeds registerVisitorCloudAccount at imUser/visitorregister.
     */
    @POST("userLiveApi/imUser/register")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> registerCloudAccount(@Body RequestParam<RegCloudAccountParam> param);

    /**
     * Returns LiveVisitorRegResult.
     */
    @POST("userLiveApi/visitor/reg")
    LiveData<ApiResult<ResponseModel<LiveVisitorRegResult>>> registerVisitor(@Body RequestParam<LiveVisitorRegParam> param);

    /**
     * Same types as registerCloudAccount, posted to the visitorregister path.
     */
    @POST("userLiveApi/imUser/visitorregister")
    LiveData<ApiResult<ResponseModel<CloudAccountModel>>> registerVisitorCloudAccount(@Body RequestParam<RegCloudAccountParam> param);

    /**
     * Replies with EmptyModel, unlike the other link calls.
     */
    @POST("userLiveApi/link/reject")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> rejectLink(@Body RequestParam<RejectLinkMicInviteParam> param);

    /**
     * Returns RejectPKResult.
     */
    @POST("userLiveApi/livepk/reject")
    LiveData<ApiResult<ResponseModel<RejectPKResult>>> rejectPK(@Body RequestParam<RejectPKParam> param);

    /**
     * Raw ResponseModel reply.
     */
    @POST("api/topic/history/removeHistoryTopic.action")
    LiveData<ApiResult<ResponseModel>> removeHistoryTopic(@Body RequestParam<DelHistoryTopicParam> param);

    /**
     * LiveData form; replyCommentAsync sends the same request as a Call.
     */
    @POST("api/postComment/replyComment.action")
    LiveData<ApiResult<ResponseModel<PostCommentModel>>> replyComment(@Body RequestParam<PostCommentParam> param);

    /**
     * Call form of replyComment.
     */
    @POST("api/postComment/replyComment.action")
    Call<ResponseModel<PostCommentModel>> replyCommentAsync(@Body RequestParam<PostCommentParam> param);

    /**
     * Returns ReportDanmuModel.
     */
    @POST("api/barrage/accusation.action")
    LiveData<ApiResult<ResponseModel<ReportDanmuModel>>> reportBarrage(@Body RequestParam<ReportDanmuParam> param);

    /**
     * Reply data is NoneModel.
     */
    @POST("api/member/reportMemberInfo")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportMemberInfo(@Body RequestParam<UserInfoReportParam> param);

    /**
     * Reply data is NoneModel.
     */
    @POST("api/post/accusation.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportPost(@Body RequestParam<PostAccusationParam> param);

    /**
     * Returns TopicAccusationModel.
     */
    @POST("api/topic/accusation.action")
    LiveData<ApiResult<ResponseModel<TopicAccusationModel>>> reportTopic(@Body RequestParam<TopicAccusationParam> param);

    /**
     * Reply data is NoneModel.
     */
    @POST("userLiveApi/audienceManage/reportUser")
    LiveData<ApiResult<ResponseModel<NoneModel>>> reportUser(@Body RequestParam<LiveRoomReportUserParam> params);

    /**
     * Returns a list of ShareToChatModel.
     */
    @POST("api/chat/repost.action")
    LiveData<ApiResult<ResponseModel<List<ShareToChatModel>>>> repostToChat(@Body RequestParam<ShareToChatParam> param);

    /**
     * Sends a GET to the URL the caller passes. Retrofit resolves a relative value against the
     * base URL and uses an absolute one as it is. Call<Void> discards the body, so only the
     * response status is left to read.
     */
    @GET
    Call<Void> requestLink(@Url String link);

    /**
     * In the api/youthModel group; the reply data is NoneModel.
     */
    @POST("api/youthModel/resetPassword")
    LiveData<ApiResult<ResponseModel<NoneModel>>> resetYouthModelPassword(@Body RequestParam<ResetChildModelPasswordParam> param);

    /**
     * Returns OpeninstallSaveDataResult.
     */
    @POST("api/openinstall/saveData.action")
    LiveData<ApiResult<ResponseModel<OpeninstallSaveDataResult>>> saveOpeninstallData(@Body RequestParam<OpeninstallSaveDataParam> param);

    /**
     * Paired with getRecommendationSwitch.
     */
    @POST("api/personalized/recommendation/switch/save")
    LiveData<ApiResult<ResponseModel<NoneModel>>> saveRecommendationSwitch(@Body RequestParam<SaveRecommendationSwitchParam> param);

    /**
     * The reply data is a String.
     */
    @POST("api/memberTabTopSetting/save")
    LiveData<ApiResult<ResponseModel<String>>> saveTopTab(@Body RequestParam<TopTabSaveParam> param);

    /**
     * UuidRowsParam body, also used by searchSelectionPosts.
     */
    @POST("api/topic/searchHomepagePostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> searchHomepagePosts(@Body RequestParam<UuidRowsParam> param);

    /**
     * NoneParam body; returns a list of SearchPageRankModel.
     */
    @POST("api/search/searchPageRank")
    LiveData<ApiResult<ResponseModel<List<SearchPageRankModel>>>> searchPageRank(@Body RequestParam<NoneParam> param);

    /**
     * Same UuidRowsParam body as searchHomepagePosts.
     */
    @POST("api/topic/searchSelectionPostList.action")
    LiveData<ApiResult<ResponseModel<List<PostModel>>>> searchSelectionPosts(@Body RequestParam<UuidRowsParam> param);

    /**
     * List of TopicInfoModel.
     */
    @POST("api/topic/searchTopicList.action")
    LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> searchTopicList(@Body RequestParam<SearchTopicListParam> param);

    /**
     * List of VideoSearchModel.
     */
    @POST("api/module/search.action")
    LiveData<ApiResult<ResponseModel<List<VideoSearchModel>>>> searchVideo(@Body RequestParam<SearchVideoParam> requestParam);

    /**
     * List of VodClassifySearchItem.
     */
    @POST("api/vod/classify/word/search.action")
    LiveData<ApiResult<ResponseModel<List<VodClassifySearchItem>>>> searchVodClassifyWords(@Body RequestParam<VodClassifyWordSearchParam> param);

    /**
     * ApiPaths.SEND_GIFT_URL holds the V2 form of this path; sendGiftEnd posts to the sibling
     * sendGiftEnd path.
     */
    @POST("userLiveApi/gift/sendGift")
    LiveData<ApiResult<ResponseModel<SendGiftResult>>> sendGift(@Body RequestParam<SendGiftParam> pram);

    /**
     * Returns SendGiftEndResult.
     */
    @POST("userLiveApi/gift/sendGiftEnd")
    LiveData<ApiResult<ResponseModel<SendGiftEndResult>>> sendGiftEnd(@Body RequestParam<SendGiftEndParam> param);

    /**
     * Call based, so the caller decides when the message is sent.
     */
    @POST("api/chat/sendMsg.action")
    Call<ResponseModel<ChatMsgBean>> sendMsg(@Body RequestParam<SendChatMsgParam> param);

    /**
     * Returns the same model type as getNobleSpeakBalance.
     */
    @POST("userLiveApi/noble/speak/shout")
    LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> sendNobleSpeakShout(@Body RequestParam<SendNobleSpeakShoutParam> param);

    /**
     * Returns LiveNoticeModel.
     */
    @POST("userLiveApi/notice/send")
    LiveData<ApiResult<ResponseModel<LiveNoticeModel>>> sendNotice(@Body RequestParam<LiveSendNoticeParam> param);

    /**
     * LiveData form of the api/post/post.action request.
     */
    @POST("api/post/post.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> sendPost(@Body RequestParam<SendPostParam> param);

    /**
     * Posts to api/task/sendAction.action, a different path from uploadAction's
     * missionApi/action/uploadAction.
     */
    @POST("api/task/sendAction.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> sendTaskAction(@Body RequestParam<TaskSendActionParam> param);

    /**
     * Same path as sendPost, but with a SendVotePostParam body.
     */
    @POST("api/post/post.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> sendVotePost(@Body RequestParam<SendVotePostParam> param);

    /**
     * In the anchorManage group; replies with EmptyModel.
     */
    @POST("userLiveApi/anchorManage/setBlock")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setBlock(@Body RequestParam<SetLiveBlockParam> params);

    /**
     * Reply data is NoneModel.
     */
    @POST("userLiveApi/effect/setFansPrivilege")
    LiveData<ApiResult<ResponseModel<NoneModel>>> setFansPrivilege(@Body RequestParam<FansPrivilegeSwitchParam> param);

    /**
     * In the anchorManage group; replies with EmptyModel.
     */
    @POST("userLiveApi/anchorManage/setForbid")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setForbid(@Body RequestParam<SetLiveForbidParam> params);

    /**
     * In the anchorManage group; replies with EmptyModel.
     */
    @POST("userLiveApi/anchorManage/setKick")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setKick(@Body RequestParam<SetLiveKickParam> params);

    /**
     * Replies with EmptyModel.
     */
    @POST("userLiveApi/liveAnchor/setLinkChat")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setLinkChat(@Body RequestParam<AllowLinkMicParam> params);

    /**
     * Returns SetLiveLinkPKResult.
     */
    @POST("userLiveApi/livepk/setLinkPK")
    LiveData<ApiResult<ResponseModel<SetLiveLinkPKResult>>> setLinkPK(@Body RequestParam<SetLiveLinkPKParam> param);

    /**
     * SetLiveManagerParam body, shared with setManagerOffline.
     */
    @POST("userLiveApi/anchorManage/setManager")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setManager(@Body RequestParam<SetLiveManagerParam> params);

    /**
     * Same body as setManager, posted to setManagerOffline.
     */
    @POST("userLiveApi/anchorManage/setManagerOffline")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setManagerOffline(@Body RequestParam<SetLiveManagerParam> param);

    /**
     * Replies with EmptyModel.
     */
    @POST("api/member/setBackground")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> setMemberBackground(@Body RequestParam<MemberBackgroundParam> param);

    /**
     * The reply data is a Boolean.
     */
    @POST("api/post/setRange.action")
    LiveData<ApiResult<ResponseModel<Boolean>>> setPostRange(@Body RequestParam<UpdatePostRangeParam> param);

    /**
     * PostSetParam and PostSetModel are shared with setPostTop.
     */
    @POST("api/post/setSelected.action")
    LiveData<ApiResult<ResponseModel<PostSetModel>>> setPostSelected(@Body RequestParam<PostSetParam> param);

    /**
     * Same types as setPostSelected.
     */
    @POST("api/post/setTop.action")
    LiveData<ApiResult<ResponseModel<PostSetModel>>> setPostTop(@Body RequestParam<PostSetParam> param);

    /**
     * Identical path, body and reply to shareTopic.
     */
    @POST("api/post/share.action")
    LiveData<ApiResult<ResponseModel<ShareTopicModel>>> share(@Body RequestParam<ShareTopicParam> param);

    /**
     * Returns ArticleShareModel.
     */
    @POST("api/article/share.action")
    LiveData<ApiResult<ResponseModel<ArticleShareModel>>> shareArticle(@Body RequestParam<ArticleParam> param);

    /**
     * Duplicate of share at api/post/share.action.
     */
    @POST("api/post/share.action")
    LiveData<ApiResult<ResponseModel<ShareTopicModel>>> shareTopic(@Body RequestParam<ShareTopicParam> param);

    /**
     * Returns ShareVodResultModel.
     */
    @POST("api/vod/shareVod.action")
    LiveData<ApiResult<ResponseModel<ShareVodResultModel>>> shareVod(@Body RequestParam<ShareVodParam> param);

    /**
     * Returns TaskAwardResultModel, as vipSignIn and the award calls do.
     */
    @POST("missionApi/signIn/sign")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> signIn(@Body RequestParam<NoneParam> params);

    /**
     * A separate api/task path; the reply data is NoneModel.
     */
    @POST("api/task/sign.action")
    LiveData<ApiResult<ResponseModel<NoneModel>>> signTask(@Body RequestParam<NoneParam> param);

    /**
     * Returns EventSubModel.
     */
    @POST("api/subscribe/subEvent")
    LiveData<ApiResult<ResponseModel<EventSubModel>>> subscribeEvent(@Body RequestParam<EventSubParam> param);

    /**
     * Returns SubscribeModuleModel.
     */
    @POST("api/subscribe/moduleSub.action")
    LiveData<ApiResult<ResponseModel<SubscribeModuleModel>>> subscribeModule(@Body RequestParam<SubscribeModuleParam> param);

    /**
     * Returns SingleRecommendSubModel.
     */
    @POST("api/subscribe/module/sub.action")
    LiveData<ApiResult<ResponseModel<SingleRecommendSubModel>>> subscribeSingleRecommend(@Body RequestParam<SingleRecommendSubParam> param);

    /**
     * Returns VodThemeSubModel.
     */
    @POST("api/subscribe/theme/sub.action")
    LiveData<ApiResult<ResponseModel<VodThemeSubModel>>> subscribeVodTheme(@Body RequestParam<VodThemeSubParam> param);

    /**
     * Reply data is NoneModel.
     */
    @POST("api/youthModel/setModel")
    LiveData<ApiResult<ResponseModel<NoneModel>>> switchChildModel(@Body RequestParam<SwitchChildModelParam> param);

    /**
     * Reply data is NoneModel.
     */
    @POST("api/youzan/synLoginInfo")
    LiveData<ApiResult<ResponseModel<NoneModel>>> synYouzanLoginInfo(@Body RequestParam<SynYouzanLoginInfoParam> param);

    /**
     * ThirdCodeRegParam body, also used by thirdTempMemberCodeBind; both return User.
     */
    @POST("api/memberlogin/thirdCodeReg.action")
    LiveData<ApiResult<ResponseModel<User>>> thirdCodeReg(@Body RequestParam<ThirdCodeRegParam> param);

    /**
     * Returns User; ApiPaths.THIRD_LOGIN_URL holds the V2 form.
     */
    @POST("api/memberlogin/thirdLogin.action")
    LiveData<ApiResult<ResponseModel<User>>> thirdLogin(@Body RequestParam<ThirdLoginParam> param);

    /**
     * Takes QuickBindingParam and returns User.
     */
    @POST("api/memberlogin/thirdOneKeyLogin")
    LiveData<ApiResult<ResponseModel<User>>> thirdOneKeyLogin(@Body RequestParam<QuickBindingParam> param);

    /**
     * Same ThirdCodeRegParam body as thirdCodeReg.
     */
    @POST("api/memberlogin/thirdTempMemberCodeBind")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberCodeBind(@Body RequestParam<ThirdCodeRegParam> param);

    /**
     * Same QuickBindingParam body as thirdOneKeyLogin.
     */
    @POST("api/memberlogin/thirdTempMemberOneKeyBind")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberOneKeyBind(@Body RequestParam<QuickBindingParam> param);

    /**
     * Returns User; ApiPaths.THIRD_TEMP_REG_URL holds the V2 form.
     */
    @POST("api/memberlogin/thirdTempMemberReg")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberReg(@Body RequestParam<ThirdTempMemberRegParam> param);

    /**
     * The reply data is a Boolean.
     */
    @POST("api/member/uninterested.action")
    LiveData<ApiResult<ResponseModel<Boolean>>> uninterested(@Body RequestParam<UninterestedParam> param);

    /**
     * Raw RequestParam, so any payload type compiles here.
     */
    @POST("adApi/sensorsdata/ABTestTrigger")
    LiveData<ApiResult<ResponseModel<NoneModel>>> upLoadSensorAbTestTrigger(@Body RequestParam requestParam);

    /**
     * Raw ResponseModel reply.
     */
    @POST("api/member/updateAddress.action")
    LiveData<ApiResult<ResponseModel>> updateAddress(@Body RequestParam<UpdateAddressParam> param);

    /**
     * Returns LikeArticleModel.
     */
    @POST("api/article/updateLike.action")
    LiveData<ApiResult<ResponseModel<LikeArticleModel>>> updateArticleLike(@Body RequestParam<LikeArticleParam> param);

    /**
     * Returns UpdateFavourModel.
     */
    @POST("api/member/updateCollection.action")
    LiveData<ApiResult<ResponseModel<UpdateFavourModel>>> updateCollection(@Body RequestParam<UpdateFavorParam> params);

    /**
     * Returns UpdateFansGroupNameResultModel.
     */
    @POST("userLiveApi/fan/fanClub/updateName")
    LiveData<ApiResult<ResponseModel<UpdateFansGroupNameResultModel>>> updateFanClubName(@Body RequestParam<UpdateFansGroupNameParam> params);

    /**
     * Raw ResponseModel reply.
     */
    @POST("api/member/updateInterestTag.action")
    LiveData<ApiResult<ResponseModel>> updateInterestTag(@Body RequestParam<UpdateInterestTagParam> param);

    /**
     * Paired with checkLogStatus; replies with EmptyModel.
     */
    @POST("userLiveApi/log/updateLogStatus")
    LiveData<ApiResult<ResponseModel<EmptyModel>>> updateLogStatus(@Body RequestParam<UpdateLogStatusParam> param);

    /**
     * Returns User; ApiPaths.UPDATE_INFO_URL holds the V2 form.
     */
    @POST("api/member/updateInfo.action")
    LiveData<ApiResult<ResponseModel<User>>> updateMemberInfo(@Body RequestParam<UpdateMemberInfoParam> param);

    /**
     * Returns UpdateInfoModel.
     */
    @POST("api/member/updateNickName.action")
    LiveData<ApiResult<ResponseModel<UpdateInfoModel>>> updateNickName(@Body RequestParam<UpdateNickNameParam> param);

    /**
     * SettingParam also feeds updateSetting, which replies with SettingResultModel.
     */
    @POST("userLiveApi/member/updateNobleSetting")
    LiveData<ApiResult<ResponseModel<SettingModel>>> updateNobleSetting(@Body RequestParam<SettingParam> pream);

    /**
     * Reply data is NoneModel.
     */
    @POST("userLiveApi/anchorManage/updateOnlineStatus")
    LiveData<ApiResult<ResponseModel<NoneModel>>> updateOnlineStatus(@Body RequestParam<UpdateOnlineStatusParam> params);

    /**
     * Returns PostResultModel, as sendPost does.
     */
    @POST("api/post/update.action")
    LiveData<ApiResult<ResponseModel<PostResultModel>>> updatePost(@Body RequestParam<UpdatePostParam> param);

    /**
     * Returns UploadPushRegIdModel.
     */
    @POST("api/push/updatePushRegistrationId.action")
    LiveData<ApiResult<ResponseModel<UploadPushRegIdModel>>> updatePushRegistrationId(@Body RequestParam<UploadPushRegIdParam> param);

    /**
     * Same SettingParam body as updateNobleSetting.
     */
    @POST("api/member/updateSetting.action")
    LiveData<ApiResult<ResponseModel<SettingResultModel>>> updateSetting(@Body RequestParam<SettingParam> param);

    /**
     * Returns a list of SettingBatchModel.
     */
    @POST("api/member/updateSettingBatch.action")
    LiveData<ApiResult<ResponseModel<List<SettingBatchModel>>>> updateSettingBatch(@Body RequestParam<SettingBatchParam> param);

    /**
     * TaskActionParam is the type TaskReporter fills with an action code and JSON params;
     * ApiPaths.UPLOAD_ACTION_URL holds the V2 form.
     */
    @POST("missionApi/action/uploadAction")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadAction(@Body RequestParam<TaskActionParam> requestParam);

    /**
     * Multipart upload. The unnamed part is a prebuilt MultipartBody.Part, and the RequestBody
     * goes as part "file". Every Query value, including appToken, time, sign and fileMd5, is
     * appended to the URL rather than the body. size and duration are ints here.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostAudio.action")
    LiveData<ApiResult<ResponseModel<UploadAudioResultModel>>> uploadAudioFile(@Part MultipartBody.Part gif, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("size") int size, @Query("duration") int duration , @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Reply data is NoneModel.
     */
    @POST("api/vodPlay/uploadErrorRecord")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadErrorRecord(@Body RequestParam<UploadErrorRecordParam> param);

    /**
     * Same path and parameters as uploadPostImage; size is a String here, while uploadAudioFile
     * takes an int.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostImage.action")
    Call<ResponseModel<UploadImageResultModel>> uploadImageFile(@Part MultipartBody.Part image, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("size") String size, @Query("imgSort") int imgSort, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Same parameter list as uploadImageFile, but posts to uploadLiveLog.action.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadLiveLog.action")
    Call<ResponseModel<UploadImageResultModel>> uploadImageFileAlt(@Part MultipartBody.Part image, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("size") String size, @Query("imgSort") int imgSort, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Same parameter list as uploadImageFile, but posts to uploadVodLog.action.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadVodLog.action")
    Call<ResponseModel<UploadImageResultModel>> uploadImageFileFallback(@Part MultipartBody.Part image, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("size") String size, @Query("imgSort") int imgSort, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Duplicate of uploadImageFile, but returns a Call.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostImage.action")
    Call<ResponseModel<UploadImageResultModel>> uploadPostImage(@Part MultipartBody.Part image, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("size") String size, @Query("imgSort") int imgSort, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Identical to uploadVideoFile; it has no size query, unlike the image uploads.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostVideo.action")
    LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> uploadPostVideo(@Part MultipartBody.Part video, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Duplicate of uploadPostVideo.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadPostVideo.action")
    LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> uploadVideoFile(@Part MultipartBody.Part video, @Part("file") RequestBody file, @Query("type") String type, @Query("linkType") String linkType, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum);

    /**
     * Adds vodUuid, sactionUuid, startTimes and endTimes as query values, with the device fields
     * ahead of os. Retrofit builds the query from the annotations, so parameter order only matters
     * to callers.
     */
    @Headers("charset:utf-8")
    @Multipart
    @POST("mediaapi/file/uploadVideoGIF.action")
    LiveData<ApiResult<ResponseModel<UploadCutVideoGifResultModel>>> uploadVideoGif(@Part MultipartBody.Part gif, @Part("file") RequestBody file, @Query("type") String type, @Query("vodUuid") String vodUuid, @Query("sactionUuid") String sactionUuid, @Query("startTimes") int startTimes, @Query("endTimes") int endTimes, @Query("deviceType") int deviceType, @Query("deviceNum") String deviceNum, @Query("os") String os, @Query("version") String version, @Query("appToken") String appToken, @Query("time") long time, @Query("sign") String sign, @Query("fileMd5") String fileMd5);

    /**
     * Reply data is NoneModel.
     */
    @POST("userLiveApi/effect/useEffect")
    LiveData<ApiResult<ResponseModel<NoneModel>>> useEffect(@Body RequestParam<UseEffectParam> param);

    /**
     * TaskAwardParam body; returns TaskAwardResultModel.
     */
    @POST("missionApi/signIn/vipsign")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> vipSignIn(@Body RequestParam<TaskAwardParam> param);

    /**
     * Returns User; ApiPaths.VISITOR_LOGIN_URL holds the V2 form.
     */
    @POST("api/memberlogin/visitorLogin")
    LiveData<ApiResult<ResponseModel<User>>> visitorLogin(@Body RequestParam<VisitorLoginParam> param);

    /**
     * Same AccusationParam body as accusation, but the reply data is a String.
     */
    @POST("api/vod/accusation.action")
    LiveData<ApiResult<ResponseModel<String>>> vodAccusation(@Body RequestParam<AccusationParam> param);

    /**
     * Returns a PostModel.
     */
    @POST("api/post/vote.action")
    LiveData<ApiResult<ResponseModel<PostModel>>> votePost(@Body RequestParam<VoteParam> param);

    /**
     * Reply data is NoneModel.
     */
    @POST("missionApi/medal/wear")
    LiveData<ApiResult<ResponseModel<NoneModel>>> wearMedal(@Body RequestParam<MedalWearParam> param);
}
