/*
 * Builds and keeps a flat list of detail-screen rows in one of two layouts, chosen once by
 * dataType: a video layout (play-bar ad, summary, episodes, optional subscribe and star rows,
 * banner, episode themes, service info, related videos) or a post layout (community cards, role
 * posts, hot posts, then a comment section). Each block lives in a long-lived holder field or list
 * that the update and set methods change; videoPlayDataList only reflects those changes after
 * refresh() rebuilds it, except for the play-bar swap and the comment-content helpers, which edit
 * it in place. The comment section starts with a type-900 header row, and commentTitleIndex
 * records where that header lands so later calls can copy, remove or replace the rows after it. A
 * DiffUtil callback compares those rows, and follow-status updates walk every block that holds
 * posts or member cards.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.GetVodPostItemModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.util.ItemTypeUtils;

import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;
import ad.shortvideo.pendant.SmallBannerAdBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util5.LegacySpUtil;

import app.account.CommentListBase;

public class VideoPlayDataWrapper {
  public static final int TYPE_VOD = 0;
  public static final int TYPE_POST = 1;
  /**
   * Fixed by the constructor; any value other than TYPE_VOD gives the post layout.
   */
  private int dataType;

  /**
   * Stays null until the first video-layout rebuild creates a type-4001 placeholder, which keeps a
   * slot that updatePlayBarAdModel can later swap in place.
   */
  private VideoPlayDetailInfo vodPlayBarAdModel = null;

  /**
   * Always the same list instance, cleared and refilled on each rebuild, so a caller holding the
   * reference from getVideoPlayDataList sees every rebuild.
   */
  private List<VideoPlayDetailInfo> videoPlayDataList = new ArrayList<>();
  private VideoPlayDetailInfo summaryInfoModel = new VideoPlayDetailInfo();
  private VideoPlayDetailInfo mdaInfoModel = new VideoPlayDetailInfo();
  private VideoPlayDetailInfo episodesInfoModel = new VideoPlayDetailInfo();
  /**
   * Added to the video layout only while its item type is non-zero; updateVideoContentModel
   * switches it between 0 and 4003.
   */
  private VideoPlayDetailInfo vodSubscribeModel = new VideoPlayDetailInfo();
  private VideoPlayDetailInfo starsInfoModel = new VideoPlayDetailInfo();
  private VideoPlayDetailInfo adBannerInfo = new VideoPlayDetailInfo();
  private List<VideoPlayDetailInfo> episodeSubjectModels = new ArrayList<>();
  private List<VideoPlayDetailInfo> relevantInfoModels = new ArrayList<>();
  private List<VideoPlayDetailInfo> commentInfoModels = new ArrayList<>();
  private List<VideoPlayDetailInfo> hotPostModels = new ArrayList<>();
  /**
   * Added to the post layout only while its role post list is non-empty.
   */
  private VideoPlayDetailInfo rolePostModel = new VideoPlayDetailInfo(3000);
  private CommentListBase commentListController;
  /**
   * While true, the comment content is a single fresh type-902 row instead of the stored comment
   * rows.
   */
  private boolean isLoading = false;
  /**
   * Value 1 is treated by getCurrentCommentType as not explicitly chosen, so the header row's own
   * type is used instead.
   */
  private int selectedCommentType = 1;
  private List<VodReviewsTabModel.VodReviewsTabItem> reviewsTabList = null;
  private final List<PostInteractiveContentModel> communityCards = new ArrayList<>();
  private VideoPlayDetailInfo communityCardSectionInfo = new VideoPlayDetailInfo(810);
  /**
   * Stays -1 in the video layout, so every comment-content helper then returns -1, 0 or an empty
   * list.
   */
  private int commentTitleIndex = -1;



  /**
   * Builds the list at once, so the fixed rows exist before any data arrives.
   */
  public VideoPlayDataWrapper(int dataType) {
    this.dataType = dataType;
    updateVideoPlayData();
  }

  private void updateVideoPlayData() {
    if (dataType == TYPE_VOD) {
      updateVideoDetailData();
    } else {
      updatePostDetailData();
    }
  }

  /**
   * Play-bar, summary, episodes and banner rows are always added, even while empty; the other
   * blocks depend on their data, and related videos always come last.
   */
  private void updateVideoDetailData() {
    videoPlayDataList.clear();

    if (vodPlayBarAdModel == null) {
      vodPlayBarAdModel = new VideoPlayDetailInfo();
      vodPlayBarAdModel.setItemType(4001);
    }
    videoPlayDataList.add(vodPlayBarAdModel);

    videoPlayDataList.add(summaryInfoModel);
    videoPlayDataList.add(episodesInfoModel);

    if (vodSubscribeModel != null && vodSubscribeModel.getItemType() != 0) {
      videoPlayDataList.add(vodSubscribeModel);
    }
    // Star rows need both the subscribe module's show flag equal to 1 and a non-empty star list;
    // either missing hides them.
    if(summaryInfoModel.getVideoContentModel() != null
        && summaryInfoModel.getVideoContentModel()
        .getSubscribeModule() != null
        && summaryInfoModel.getVideoContentModel()
        .getSubscribeModule()
        .getShowVodStar() == 1) {
      if(starsInfoModel.getVideoStars() != null && !starsInfoModel.getVideoStars().isEmpty()) {
        videoPlayDataList.add(starsInfoModel);
      }
    }

    videoPlayDataList.add(adBannerInfo);

    // Holds at most five theme rows, as updateVideoEpisodeSubjectModel limits them.
    if (episodeSubjectModels.size() > 0) {
      videoPlayDataList.addAll(episodeSubjectModels);
    }
    if (mdaInfoModel != null && mdaInfoModel.getServiceInfoModel() != null) {
      videoPlayDataList.add(mdaInfoModel);
    }
    videoPlayDataList.addAll(relevantInfoModels);
  }


  /**
   * Order is community cards, role posts, hot posts, then the comment header and content.
   */
  private void updatePostDetailData() {
    videoPlayDataList.clear();
    if (hasCommunityCardSection()) {
      // The holder receives the current card list on every rebuild, so setCommunityCards takes
      // effect at the next refresh.
      communityCardSectionInfo.setCommunityCards(communityCards);
      videoPlayDataList.add(communityCardSectionInfo);
    }
    if (hasRolePostSection()) {
      videoPlayDataList.add(rolePostModel);
    }
    if (hotPostModels != null && !hotPostModels.isEmpty()) {
      videoPlayDataList.addAll(hotPostModels);
    }
    // Recorded before the comment rows are appended, so it is the header's index. Example: a card
    // row, a role post row and a hot-post title plus three posts give 6.
    commentTitleIndex = videoPlayDataList.size();
    appendCommentSectionItems();
  }

  /**
   * Replaces the related block wholesale, including the header row that updateRelevantInfoModels
   * would add; shown after the next refresh.
   */
  public void appendTopOnAdToRelevantInfoModels(List<VideoPlayDetailInfo> videoDetailInfos) {
    relevantInfoModels.clear();
    relevantInfoModels.addAll(videoDetailInfos);
  }

  public VideoPlayDetailInfo getVodPlayBarAdModel() {
    return vodPlayBarAdModel;
  }

  /**
   * Returns the first row after the header. Example: commentTitleIndex 6 with a type-900 row there
   * gives 7; if index 6 is past the end or holds another type, 6 itself is returned. It returns -1
   * when the index is unset or beyond the list.
   */
  public int getCommentContentStartIndex() {
    if (commentTitleIndex < 0 || commentTitleIndex > videoPlayDataList.size()) {
      return -1;
    }
    if (commentTitleIndex < videoPlayDataList.size()
        && videoPlayDataList.get(commentTitleIndex)
        .getItemType() == 900) {
      return commentTitleIndex + 1;
    }
    return commentTitleIndex;
  }

  /**
   * Offset into commentInfoModels that skips the header when it is the first entry.
   */
  private int getCommentModelContentStartIndex() {
    return !commentInfoModels.isEmpty()
        && commentInfoModels.get(0).getItemType() == 900 ? 1 : 0;
  }

  /**
   * Identity test for DiffUtil: type-901 rows match by PostModel uuid; other rows match by
   * FeedItem type, uuid5 and custom uuid; two rows without a FeedItem match when their item types
   * agree. A type mismatch is never the same item.
   */
  private static boolean isSameCommentSectionItem(VideoPlayDetailInfo oldInfo, VideoPlayDetailInfo newInfo) {
    if (oldInfo == newInfo) {
      return true;
    }
    if (oldInfo == null || newInfo == null || oldInfo.getItemType() != newInfo.getItemType()) {
      return false;
    }
    if (oldInfo.getItemType() == 901) {
      PostModel oldPost = oldInfo.getPostModel();
      PostModel newPost = newInfo.getPostModel();
      return oldPost != null
          && newPost != null
          && TextUtils.equals(oldPost.getUuid(), newPost.getUuid());
    }

    FeedItem oldFeed = oldInfo.getCommentData();
    FeedItem newFeed = newInfo.getCommentData();
    if (oldFeed == null && newFeed == null) {
      return oldInfo.getItemType() == newInfo.getItemType();
    }
    return oldFeed != null
        && newFeed != null
        && oldFeed.getType() == newFeed.getType()
        && TextUtils.equals(oldFeed.getUuid5(), newFeed.getUuid5())
        && TextUtils.equals(oldFeed.getCustomUuid(), newFeed.getCustomUuid());
  }

  /**
   * Runs only after the identity test passes, then compares what a row shows: text, like count and
   * state, publish time, and for posts and feed-less rows the last-position flag, so a row that
   * gains or loses last place is rebound.
   */
  private static boolean isSameCommentSectionContent(VideoPlayDetailInfo oldInfo, VideoPlayDetailInfo newInfo) {
    if (!isSameCommentSectionItem(oldInfo, newInfo)) {
      return false;
    }
    if (oldInfo == null || newInfo == null) {
      return false;
    }
    if (oldInfo.getItemType() == 901) {
      PostModel oldPost = oldInfo.getPostModel();
      PostModel newPost = newInfo.getPostModel();
      return oldPost == null || newPost == null
          ? oldPost == newPost
          : TextUtils.equals(
              oldPost.getUuid(), newPost.getUuid())
          && TextUtils.equals(oldPost.getContent(), newPost.getContent())
          && oldPost.getLikeNum() == newPost.getLikeNum()
          && oldPost.getIsLike() == newPost.getIsLike()
          && TextUtils.equals(oldPost.getPublishTime(), newPost.getPublishTime())
          && oldInfo.isItemLastPosition() == newInfo.isItemLastPosition();
    }

    FeedItem oldFeed = oldInfo.getCommentData();
    FeedItem newFeed = newInfo.getCommentData();
    if (oldFeed == null && newFeed == null) {
      return oldInfo.getItemType() == newInfo.getItemType()
          && oldInfo.getCommentType() == newInfo.getCommentType()
          && oldInfo.isItemLastPosition() == newInfo.isItemLastPosition();
    }
    return oldFeed != null
        && newFeed != null
        && oldFeed.getType() == newFeed.getType()
        && TextUtils.equals(oldFeed.getUuid5(), newFeed.getUuid5())
        && TextUtils.equals(oldFeed.getCustomUuid(), newFeed.getCustomUuid())
        && TextUtils.equals(oldFeed.getContent(), newFeed.getContent())
        && TextUtils.equals(oldFeed.getPublishTime(), newFeed.getPublishTime())
        && oldFeed.getLikeCount() == newFeed.getLikeCount()
        && oldFeed.getLikeState() == newFeed.getLikeState()
        && oldFeed.getExtra() == newFeed.getExtra();
  }

  /**
   * Updates the post owner and, when present, the reposted post's owner; returns true if either
   * matched the member.
   */
  private boolean updatePostFollowStatus(PostModel postModel, String memberUuid, int followType) {
    if (postModel == null || TextUtils.isEmpty(memberUuid)) {
      return false;
    }
    boolean changed = false;
    // The non-short-circuit | makes sure the repost owner is still updated after the owner
    // matches.
    changed = changed
        | updateMemberInfoFollowStatus(
            postModel.getOwnerMemberInfo(),
            memberUuid,
            followType,
            postModel);
    PostModel repost = postModel.getRepost();
    if (repost != null) {
      changed = changed
          | updateMemberInfoFollowStatus(
              repost.getOwnerMemberInfo(),
              memberUuid,
              followType,
              repost);
    }
    return changed;
  }

  /**
   * Matches by member uuid and returns true on any match, even when the follow type was already
   * the same.
   */
  private boolean updateMemberInfoFollowStatus(MemberInfoModel memberInfo, String memberUuid,
      int followType, PostModel postModel) {
    if (memberInfo == null || !TextUtils.equals(memberUuid, memberInfo.getUuid())) {
      return false;
    }
    // Records whether the type really changes before overwriting it; swapping these two lines
    // would always record false.
    memberInfo.setFollowTypeChange(followType != memberInfo.getFollowType());
    memberInfo.setFollowType(followType);
    if (postModel != null) {
      postModel.setFollowType(followType);
    }
    return true;
  }

  /**
   * Rows without a PostModel, such as feed-based comment rows, are skipped.
   */
  private boolean updateFollowStatusInDetailList(List<VideoPlayDetailInfo> dataList,
      String memberUuid, int followType) {
    boolean changed = false;
    if (dataList == null || dataList.isEmpty()) {
      return changed;
    }
    for (VideoPlayDetailInfo item : dataList) {
      if (item != null && item.getPostModel() != null) {
        changed = changed | updatePostFollowStatus(item.getPostModel(), memberUuid, followType);
      }
    }
    return changed;
  }

  private boolean updateRolePostFollowStatus(String memberUuid, int followType) {
    boolean changed = false;
    List<GetVodPostItemModel> rolePostList = rolePostModel.getRolePostList();
    if (rolePostList == null || rolePostList.isEmpty()) {
      return changed;
    }
    for (GetVodPostItemModel item : rolePostList) {
      if (item != null && item.getPostInfo() != null) {
        changed = changed
            | updatePostFollowStatus(item.getPostInfo(), memberUuid, followType);
      }
    }
    return changed;
  }

  /**
   * Only the first card whose member uuid matches is updated, because the loop stops there;
   * returns false when the list is empty or nothing matches.
   */
  public boolean updateCommunityPersonFollowStatus(String memberUuid, int followType) {
    if (communityCards.isEmpty()) {
      return false;
    }
    boolean changed = false;
    for (PostInteractiveContentModel card : communityCards) {
      PostInteractiveContentModel.MemberInfo memberInfo = card.getMemberInfo();
      if (memberInfo == null || !TextUtils.equals(memberInfo.getMemberUuid(), memberUuid)) {
        continue;
      }
      memberInfo.setFollowType(followType);
      changed = true;
      break;
    }
    return changed;
  }

  /**
   * Appends the comment content without the header and returns how many rows were added. Example:
   * header plus three posts adds 3; while loading it adds 1.
   */
  public int appendCommentContentItems() {
    int startSize = videoPlayDataList.size();
    if (isLoading) {
      VideoPlayDetailInfo loadingInfo = new VideoPlayDetailInfo();
      loadingInfo.setItemType(902);
      videoPlayDataList.add(loadingInfo);
    } else {
      for (int i = getCommentModelContentStartIndex(); i < commentInfoModels.size(); i++) {
        videoPlayDataList.add(commentInfoModels.get(i));
      }
    }
    return videoPlayDataList.size() - startSize;
  }

  private boolean hasCommunityCardSection() {
    return !communityCards.isEmpty();
  }

  private boolean hasRolePostSection() {
    return rolePostModel.getRolePostList() != null && !rolePostModel.getRolePostList().isEmpty();
  }

  /**
   * Produces the same content rows as appendCommentContentItems, but in a new list and without
   * touching videoPlayDataList.
   */
  public List<VideoPlayDetailInfo> buildCommentContentItemsSnapshot() {
    List<VideoPlayDetailInfo> snapshot = new ArrayList<>();
    if (isLoading) {
      VideoPlayDetailInfo loadingInfo = new VideoPlayDetailInfo();
      loadingInfo.setItemType(902);
      snapshot.add(loadingInfo);
      return snapshot;
    }
    for (int i = getCommentModelContentStartIndex(); i < commentInfoModels.size(); i++) {
      snapshot.add(commentInfoModels.get(i));
    }
    return snapshot;
  }

  /**
   * Returns a new list holding the current content rows, so later edits to videoPlayDataList do
   * not change it; it is empty when the start index is unset.
   */
  public List<VideoPlayDetailInfo> copyCurrentCommentContentItems() {
    int startIndex = getCommentContentStartIndex();
    if (startIndex < 0 || startIndex > videoPlayDataList.size()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(videoPlayDataList.subList(startIndex, videoPlayDataList.size()));
  }

  /**
   * Cuts every row from the content start to the end of the list and returns the count; the header
   * and earlier rows stay.
   */
  public int removeCommentContentItems() {
    int startIndex = getCommentContentStartIndex();
    if (startIndex < 0 || startIndex > videoPlayDataList.size()) {
      return 0;
    }
    int removedCount = videoPlayDataList.size() - startIndex;
    if (removedCount > 0) {
      videoPlayDataList.subList(startIndex, videoPlayDataList.size()).clear();
    }
    return removedCount;
  }

  /**
   * Replaces everything after the header with the given rows; does nothing when the start index is
   * unset, and the list then keeps its old rows.
   */
  public void replaceCommentContentItems(List<VideoPlayDetailInfo> items) {
    int startIndex = getCommentContentStartIndex();
    if (startIndex < 0 || startIndex > videoPlayDataList.size()) {
      return;
    }
    videoPlayDataList.subList(startIndex, videoPlayDataList.size()).clear();
    videoPlayDataList.addAll(items);
  }

  /**
   * Prefers the first content row; when there is none it falls back to the header itself. Example:
   * header at 6 in a list of 7 gives start 7, which is not below 7, so 6 is returned.
   */
  public int getCommentContentAnchorPosition() {
    int startIndex = getCommentContentStartIndex();
    if (startIndex < 0) {
      return -1;
    }
    if (startIndex < videoPlayDataList.size()) {
      return startIndex;
    }
    return commentTitleIndex >= 0 && commentTitleIndex < videoPlayDataList.size()
        ? commentTitleIndex
        : -1;
  }

  /**
   * Linear scan that returns the first match or -1.
   */
  public int findFirstIndexByType(int itemType) {
    if (videoPlayDataList == null || videoPlayDataList.isEmpty()) {
      return -1;
    }
    for (int i = 0; i < videoPlayDataList.size(); i++) {
      if (videoPlayDataList.get(i).getItemType() == itemType) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Stores the type even when no header row exists yet. Since the header in the list is the same
   * object as the first entry of commentInfoModels, this edit is seen in both.
   */
  public void updateTabBarState(int commentType) {
    selectedCommentType = commentType;
    if (videoPlayDataList == null) {
      return;
    }
    for (VideoPlayDetailInfo item : videoPlayDataList) {
      if (item.getItemType() == 900) {
        item.setCommentType(commentType);
        item.setReviewsTabList(reviewsTabList);
        break;
      }
    }
  }

  /**
   * An explicit non-1 choice wins, then the header row's type, then 1.
   */
  public int getCurrentCommentType() {
    if (selectedCommentType != 1) {
      return selectedCommentType;
    }
    if (videoPlayDataList == null) {
      return 1;
    }
    for (VideoPlayDetailInfo item : videoPlayDataList) {
      if (item.getItemType() == 900) {
        return item.getCommentType();
      }
    }
    return 1;
  }

  public int getCommentTitleIndex() {
    return commentTitleIndex;
  }

  /**
   * Copies the given models into the owned list; null just clears it. Neither change is shown
   * until refresh.
   */
  public void setCommunityCards(List<PostInteractiveContentModel> models) {
    communityCards.clear();
    if (models == null) {
      return;
    }
    communityCards.addAll(models);
  }

  public List<PostInteractiveContentModel> getCommunityCards() {
    return communityCards;
  }

  /**
   * True when something sits above the comment section besides hot posts.
   */
  public boolean hasStickyTabLeadingContent() {
    return hasCommunityCardSection() || hasRolePostSection();
  }

  /**
   * Compares two row lists, such as a content copy and a new snapshot, using the same identity and
   * content rules as the static helpers.
   */
  public static final class CommentSectionDiffCallback extends DiffUtil.Callback {
    private final List<VideoPlayDetailInfo> oldList;
    private final List<VideoPlayDetailInfo> newList;

    public CommentSectionDiffCallback(List<VideoPlayDetailInfo> oldList,
        List<VideoPlayDetailInfo> newList) {
      this.oldList = oldList;
      this.newList = newList;
    }

    @Override
    public int getOldListSize() {
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return compareCommentSectionItem(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return compareCommentSectionContent(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
  }

  public static boolean compareCommentSectionItem(VideoPlayDetailInfo oldInfo,
      VideoPlayDetailInfo newInfo) {
    return isSameCommentSectionItem(oldInfo, newInfo);
  }

  public static boolean compareCommentSectionContent(VideoPlayDetailInfo oldInfo,
      VideoPlayDetailInfo newInfo) {
    return isSameCommentSectionContent(oldInfo, newInfo);
  }

  public static DiffUtil.Callback createCommentSectionDiffCallback(
      List<VideoPlayDetailInfo> oldList, List<VideoPlayDetailInfo> newList) {
    return new CommentSectionDiffCallback(oldList, newList);
  }

  /**
   * Adds the header row, when commentInfoModels starts with one, then the content, and returns the
   * total added. It appends at the end of the list, so outside a rebuild commentTitleIndex is not
   * updated.
   */
  public int appendCommentSectionItems() {
    int startSize = videoPlayDataList.size();
    if (!commentInfoModels.isEmpty()
        && commentInfoModels.get(0).getItemType() == 900) {
      videoPlayDataList.add(commentInfoModels.get(0));
    }
    appendCommentContentItems();
    return videoPlayDataList.size() - startSize;
  }


  /**
   * The header takes selectedCommentType while each post row takes the commentType argument. Posts
   * are numbered from 1 on both the PostModel and its row, and the last is flagged; a null or
   * empty list leaves the header plus one type-86 row.
   */
  public void setMountedPosts(List<PostModel> postList, int commentType) {
    commentInfoModels.clear();

    VideoPlayDetailInfo commentInfoModel = new VideoPlayDetailInfo();
    commentInfoModel.setItemType(900);
    commentInfoModel.setCommentType(selectedCommentType);
    commentInfoModel.setReviewsTabList(reviewsTabList);
    commentInfoModels.add(commentInfoModel);

    if (postList != null && !postList.isEmpty()) {
      for (int i = 0; i < postList.size(); i++) {
        PostModel postModel = postList.get(i);
        postModel.setItemPosition(i + 1);

        VideoPlayDetailInfo postModelInfo = new VideoPlayDetailInfo();
        postModelInfo.setItemType(901);
        postModelInfo.setCommentType(commentType);
        postModelInfo.setPostModel(postModel);
        postModelInfo.setItemPosition(i + 1);
        postModelInfo.setItemLastPosition(i == postList.size() - 1);
        commentInfoModels.add(postModelInfo);
      }
    } else {
      VideoPlayDetailInfo emptyTipModel = new VideoPlayDetailInfo();
      emptyTipModel.setItemType(86);
      commentInfoModels.add(emptyTipModel);
    }
  }

  /**
   * Walks backwards so a removal does not shift entries not yet visited; the header and any other
   * types stay.
   */
  public void removeMountedPosts() {
    if (commentInfoModels == null) {
      return;
    }
    for (int i = commentInfoModels.size() - 1; i >= 0; i--) {
      if (commentInfoModels.get(i).getItemType() == 901) {
        commentInfoModels.remove(i);
      }
    }
  }

  public void clearMountedPosts() {
    removeMountedPosts();
  }

  public void setReviewsTabList(List<VodReviewsTabModel.VodReviewsTabItem> reviewsTabList) {
    this.reviewsTabList = reviewsTabList;
  }

  public List<VodReviewsTabModel.VodReviewsTabItem> getReviewsTabList() {
    return reviewsTabList;
  }

  /**
   * Linear search that returns null when no tab list is set or no uuid matches.
   */
  public VodReviewsTabModel.VodReviewsTabItem findReviewsTabByUuid(int reviewsTabUuid) {
    if (reviewsTabList == null) {
      return null;
    }
    for (VodReviewsTabModel.VodReviewsTabItem item : reviewsTabList) {
      if (item.getReviewsTabUuid() == reviewsTabUuid) {
        return item;
      }
    }
    return null;
  }

  public boolean isLoadingState() {
    return isLoading;
  }

  /**
   * Removes every entry equal to one in the given list from the comment models only; the visible
   * list changes at the next refresh.
   */
  public void removePostList(
      List<VideoPlayDetailInfo> videoDetailInfos) {
    if (videoDetailInfos == null || videoDetailInfos.isEmpty()) {
      return;
    }
    commentInfoModels.removeAll(videoDetailInfos);
  }


  /**
   * Read by the next append or snapshot call; it does not rebuild the list.
   */
  public void setLoadingState(boolean isLoading) {
    this.isLoading = isLoading;
  }

  /**
   * Rebuilds the whole list from the holders; needed after any update or set call for its data to
   * show.
   */
  public void refresh() {
    updateVideoPlayData();
  }

  public List<VideoPlayDetailInfo> getVideoPlayDataList() {
    return videoPlayDataList;
  }

  /**
   * Keeps only items that carry post info, and a null or empty input clears the block. It
   * refreshes at once, unlike most setters here.
   */
  public void insertVodRolePostModels(List<GetVodPostItemModel> rolePostItemModels) {
    if (rolePostItemModels == null || rolePostItemModels.isEmpty()) {
      rolePostModel.setRolePostList(null);
    } else {
      List<GetVodPostItemModel> validList = new ArrayList<>();
      for (GetVodPostItemModel item : rolePostItemModels) {
        if (item.getPostInfo() != null) {
          validList.add(item);
        }
      }
      rolePostModel.setRolePostList(validList);
    }
    refresh();
  }

  /**
   * Non-short-circuit | makes all four sources update even after an earlier one changes. It does
   * not refresh, so the caller decides how to redraw.
   */
  public boolean updateFollowStatus(String memberUuid, int followType) {
    boolean changed = false;
    changed = changed | updateCommunityPersonFollowStatus(memberUuid, followType);
    changed = changed | updateRolePostFollowStatus(memberUuid, followType);
    changed = changed | updateFollowStatusInDetailList(
        commentInfoModels, memberUuid, followType);
    changed = changed | updateFollowStatusInDetailList(
        hotPostModels, memberUuid, followType);
    return changed;
  }

  public void setCommentListController(CommentListBase commentListController) {
    this.commentListController = commentListController;
  }

  /**
   * Setting item type 1 also happens in updateVideoContentModel, so either call marks the summary
   * row as filled.
   */
  public void setRecommendHotTipsModel(VodRecommendHotTipsModel vodRecommendHotTipsModel) {
    summaryInfoModel.setItemType(1);
    summaryInfoModel.setRecommendHotTipsModel(vodRecommendHotTipsModel);
  }

  /**
   * A null model leaves the previous one in place. Whether a subscribe module is present decides
   * if the subscribe row is added at the next rebuild.
   */
  public void updateVideoContentModel(VideoContentModel videoContentModel) {
    if (videoContentModel == null) {
      return;
    }
    summaryInfoModel.setItemType(1);
    summaryInfoModel.setVideoContentModel(videoContentModel);
    if (videoContentModel.getSubscribeModule() != null) {
      updateVodSubscribe();
    } else {
      vodSubscribeModel.setItemType(0);
    }
  }

  public void updateVodSubscribe() {
    vodSubscribeModel.setItemType(4003);
  }

  /**
   * Clears block data but leaves item types, the star and subscribe rows, the play-bar ad, loading
   * and tab state, and the visible list until refresh.
   */
  public void clearAllData() {
    summaryInfoModel.setVideoContentModel(null);
    summaryInfoModel.setRecommendHotTipsModel(null);
    mdaInfoModel.setServiceInfoModel(null);
    episodesInfoModel.setVideoEpisodes(null);
    adBannerInfo.setSmallBannerList(null);
    relevantInfoModels.clear();
    rolePostModel.setRolePostList(null);
    hotPostModels.clear();
    commentInfoModels.clear();
    episodeSubjectModels.clear();
    communityCards.clear();
  }

  /**
   * A null list keeps the previous episodes; an empty list is stored as given.
   */
  public void updateVideoEpisodeModels(List<VideoEpisode> videoEpisodeModels) {
    if (videoEpisodeModels == null) {
      return;
    }
    episodesInfoModel.setItemType(3);
    episodesInfoModel.setVideoEpisodes(videoEpisodeModels);

  }

  public void updateVideoStarModels(List<VideoStarModel> videoStarModels) {
    if (videoStarModels == null) {
      return;
    }
    starsInfoModel.setItemType(4);
    starsInfoModel.setVideoStars(videoStarModels);
  }

  /**
   * Keeps up to five themes. Each theme's vod list is filtered in place: null entries, entries
   * lacking the image for the delivery style, the current vod and vods already used are dropped. A
   * theme survives only with at least three vods left.
   */
  public void updateVideoEpisodeSubjectModel(List<AdvertModel.AdvertsItemModel> adulation,
      String resourceId, String vodUuid) {
    if (adulation == null) {
      return;
    }
    List<VideoPlayDetailInfo> episodeSubjectList = new ArrayList<>();
    List<String> appearVodList = new ArrayList<>();
    // Seeded with the current vod so no theme repeats it; only surviving themes add their vods
    // here. Example: current A, theme [A,B,C,D] leaves [B,C,D] and reserves them; a next theme
    // [B,E,F] leaves [E,F] and is skipped, so E and F stay free.
    appearVodList.add(vodUuid);
    int i = 0;
    for (AdvertModel.AdvertsItemModel model : adulation) {
      VideoPlayDetailInfo videoEpisodeSubjectModel = new VideoPlayDetailInfo();
      videoEpisodeSubjectModel.setItemType(10);
      if (model == null) continue;
      // Casts the material object, so it must be a VideoEpisodeSubjectModel.
      VideoEpisodeSubjectModel adultionSubjectModel = (VideoEpisodeSubjectModel) model.getMaterialObject();

      if (adultionSubjectModel == null) continue;
      VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo = adultionSubjectModel.getVodThemeVo();
      if (vodThemeVo == null) continue;
      List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList = vodThemeVo.getVodList();
      if (vodList == null || vodList.isEmpty()) continue;
      Iterator<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> iterator = vodList.iterator();
      List<String> themeVodList = new ArrayList<>();
      while (iterator.hasNext()) {
        VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vode = iterator.next();
        if (vode == null) {
          iterator.remove();
          continue;
        }
        // Delivery style 1 needs the down image; any other style needs the side image.
        if (vodThemeVo.getDeliveryStyle() == 1) {
          if (TextUtils.isEmpty(vode.getDownImage())) {
            iterator.remove();
            continue;
          }
        } else {
          if (TextUtils.isEmpty(vode.getSideImage())) {
            iterator.remove();
            continue;
          }
        }
        if (appearVodList.contains(vode.getVodUuid()) || themeVodList.contains(vode.getVodUuid())) {
          iterator.remove();
          continue;
        }
        themeVodList.add(vode.getVodUuid());
      }
      if (vodList.size() < 3) continue;
      appearVodList.addAll(themeVodList);
      adultionSubjectModel.setExperimentalGroupUuid(model.getExperimentalGroupUuid());
      adultionSubjectModel.setExperimentalGroupName(model.getExperimentalGroupName());
      adultionSubjectModel.setResourceId(resourceId);
      adultionSubjectModel.setAdId(model.getUuid());
      videoEpisodeSubjectModel.setVideoEpisodeSubjectModel(adultionSubjectModel);
      episodeSubjectList.add(videoEpisodeSubjectModel);
      // Counts only accepted themes, so skipped ones do not use up the limit of five.
      i++;
      if (i >= 5) {
        break;
      }
    }
    // Positions run from 1 over the accepted themes in order.
    int index = 0;
    for (VideoPlayDetailInfo videoPlayDetailInfo : episodeSubjectList) {
      index++;
      videoPlayDetailInfo.setItemPosition(index);
    }
    episodeSubjectModels.clear();
    episodeSubjectModels.addAll(episodeSubjectList);
  }

  /**
   * A null model keeps the previous service info, and the row stays out of the list while none is
   * set.
   */
  public void updateServiceInfoModel(ServiceInfoModel serviceInfoModel) {
    if (serviceInfoModel == null) {
      return;
    }
    mdaInfoModel.setItemType(2);
    mdaInfoModel.setServiceInfoModel(serviceInfoModel);
  }


  /**
   * Adds a type-1000 header, then one row per non-null model. Positions use the original index, so
   * [a, null, c] gives positions 1 and 3, with c flagged last.
   */
  public void updateRelevantInfoModels(List<VideoRelevantModel> relevantModels) {
    if (relevantModels == null) {
      return;
    }
    relevantInfoModels.clear();

    VideoPlayDetailInfo headerModel = new VideoPlayDetailInfo();
    headerModel.setItemType(1000);

    // An empty stored value falls back to the built-in title, as does a missing one.
    String vodRelaVideoTitle = LegacySpUtil.getStringOrDefault("VOD_RELA_VIDEO_TITLE", "相关视频");
    if (TextUtils.isEmpty(vodRelaVideoTitle)) {
      headerModel.setTitle("相关视频");
    } else {
      headerModel.setTitle(vodRelaVideoTitle);
    }
    relevantInfoModels.add(headerModel);

    for (int i = 0; i < relevantModels.size(); i++) {
      if (relevantModels.get(i) == null)
        continue;
      VideoPlayDetailInfo itemModel = new VideoPlayDetailInfo();
      itemModel.setItemType(6);
      if (i == relevantModels.size() - 1) {
        itemModel.setItemLastPosition(true);
      }
      itemModel.setItemPosition(i + 1);
      itemModel.setVideoRelevantModel(relevantModels.get(i));
      relevantInfoModels.add(itemModel);
    }
  }

  public List<VideoPlayDetailInfo> getRelevantInfoModels() {
    return relevantInfoModels;
  }


  /**
   * A null list keeps the previous banners and item type.
   */
  public void updateSmallBanner(List<SmallBannerAdBean> bannerAdBeans) {
    if (bannerAdBeans == null) {
      return;
    }
    adBannerInfo.setItemType(5);
    adBannerInfo.setSmallBannerList(bannerAdBeans);
  }

  /**
   * A null bean is rejected with false before the holder is asked.
   */
  public boolean insertSmallBanner(final SmallBannerAdBean smallBannerAdBean, int newIndex) {
    if (smallBannerAdBean == null) return false;
    return adBannerInfo.insertSmallBanner(smallBannerAdBean, newIndex);
  }

  public boolean removeSmallBanner(final SmallBannerAdBean smallBannerAdBean) {
    if (smallBannerAdBean == null) return false;
    return adBannerInfo.removeSmallBanner(smallBannerAdBean);

  }

  public List<VideoPlayDetailInfo> getEpisodeSubjectModels() {
    return episodeSubjectModels;

  }

  /**
   * Dereferences commentListController, so setCommentListController must come first. Each post row
   * is followed, when the controller holds state for its uuid5 with a non-zero page size, by its
   * loaded replies and one trailing row.
   */
  public void updatePostModels(List<FeedItem> postModels) {

    commentInfoModels.clear();

    VideoPlayDetailInfo commentInfoModel = new VideoPlayDetailInfo();
    commentInfoModel.setItemType(900);
    commentInfoModel.setCommentType(selectedCommentType);
    commentInfoModel.setSortType(commentListController.sortType);
    commentInfoModel.setReviewsTabList(reviewsTabList);
    commentInfoModels.add(commentInfoModel);

    if (postModels != null && postModels.size() > 0) {
      for (int i = 0; i < postModels.size(); i++) {
        VideoPlayDetailInfo postModelInfo = new VideoPlayDetailInfo(postModels.get(i));
        commentInfoModels.add(postModelInfo);
        CommentList commentList = commentListController.getState(postModels.get(i).getUuid5());
        if (commentList != null) {
          if (commentList.getPageSize() == 0) {
            continue;
          }
          for (FeedItem feedItem : commentList.getItems()) {
            VideoPlayDetailInfo videoPlayDetailInfo = new VideoPlayDetailInfo(feedItem);
            commentInfoModels.add(videoPlayDetailInfo);
          }
          // Example: page size 10 and size 4 give a trailing 500001 row carrying 6; zero or less
          // gives a 500002 row instead.
          int size = commentList.getPageSize() - commentList.getSize();
          if (size > 0) {
            VideoPlayDetailInfo commentsButton = new VideoPlayDetailInfo(new FeedItem(500001, postModels.get(i).getUuid5(), size));
            commentInfoModels.add(commentsButton);
          } else {
            VideoPlayDetailInfo commentsButton = new VideoPlayDetailInfo(new FeedItem(500002, postModels.get(i).getUuid5()));
            commentInfoModels.add(commentsButton);
          }

        }
      }
    } else {
      VideoPlayDetailInfo postModelInfo = new VideoPlayDetailInfo();
      postModelInfo.setItemType(86);
      commentInfoModels.add(postModelInfo);
    }
  }

  /**
   * The index counts within commentInfoModels, where the header sits at 0; an index out of range
   * throws from List.add.
   */
  public void insertPostModel(int insertIndex, FeedItem postModel) {
    VideoPlayDetailInfo postModelInfo = new VideoPlayDetailInfo(postModel);
    commentInfoModels.add(insertIndex, postModelInfo);
  }

  /**
   * Inserts all rows at once, keeping their order.
   */
  public void insertPostModels(int insertIndex, List<FeedItem> postModels) {
    List<VideoPlayDetailInfo> postModelInfos = new ArrayList<>();
    for (FeedItem postModel : postModels) {
      VideoPlayDetailInfo postModelInfo = new VideoPlayDetailInfo(postModel);
      postModelInfos.add(postModelInfo);
    }
    commentInfoModels.addAll(insertIndex, postModelInfos);
  }

  /**
   * An empty or null list leaves the block empty with no title row. Otherwise a title row comes
   * first, then posts typed by ItemTypeUtils and numbered from 1 on both row and model, with the
   * last one flagged.
   */
  public void updateHotPostModels(List<PostModel> postModels) {
    hotPostModels.clear();
    if (postModels != null && !postModels.isEmpty()) {
      VideoPlayDetailInfo tipTitleModel = new VideoPlayDetailInfo();
      tipTitleModel.setItemType(1000);
      tipTitleModel.setTitle(MddApplication.app.getString(R.string.vod_drama_comments));
      hotPostModels.add(tipTitleModel);
      for (int i = 0; i < postModels.size(); i++) {
        PostModel model = postModels.get(i);
        VideoPlayDetailInfo postModelInfo = new VideoPlayDetailInfo();
        if (i == postModels.size() - 1) {
          postModelInfo.setItemLastPosition(true);
        } else {
          postModelInfo.setItemLastPosition(false);
        }
        postModelInfo.setItemType(ItemTypeUtils.getType(model));
        postModelInfo.setPostModel(postModels.get(i));
        postModelInfo.setItemPosition(i + 1);
        model.setItemPosition(i + 1);
        hotPostModels.add(postModelInfo);
      }
    }
  }

  /**
   * Swaps the first type-4001 row in place without a rebuild. Whether a later call finds it again
   * depends on the new model's own type, while a rebuild always uses it.
   */
  public void updatePlayBarAdModel(VideoPlayDetailInfo videoPlayDetailInfo) {
    if (videoPlayDetailInfo == null) return;
    vodPlayBarAdModel = videoPlayDetailInfo;
    if (videoPlayDataList.size() > 0) {
      for (int i = 0; i < videoPlayDataList.size(); i++) {
        int itemType = videoPlayDataList.get(i).getItemType();
        if (itemType == 4001) {
          videoPlayDataList.set(i, vodPlayBarAdModel);
          break;
        }
      }
    }
  }
}
