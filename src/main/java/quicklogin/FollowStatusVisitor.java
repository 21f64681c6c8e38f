/*
 * Copies a new follow type, from a successful follow result, onto the owner info of any list item
 * whose owner is the followed member. PostListBase.onFollowStatusChanged runs it over every item.
 * A post's repost owner is checked too. Each owner info it changes goes into dataList, and a
 * non-empty list makes the caller refresh.
 */
package quicklogin;

import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

public class FollowStatusVisitor extends PostListBase.PostVisitor<Object> {
    public FollowStatusVisitor(PostListBase owner, FollowStatusModel followResult, int followType, List dataList) {
        owner.super();
        this.owner = owner;
        this.followResult = followResult;
        this.followType = followType;
        this.dataList = dataList;
    }

    @Override
    public void visit(Object entity) {
        MemberInfoModel repostOwnerInfo = null;
        MemberInfoModel postOwnerInfo = null;
        PostModel postModel = null;
        LiveInfoModel liveInfo = null;
        // Only these four item types yield an owner, and only a PostModel can yield a repost
        // owner; any other item leaves both null and nothing below runs.
        if (entity instanceof PostModel) {
            postModel = (PostModel) entity;
            postOwnerInfo = postModel.getOwnerMemberInfo();
            if (postModel.getRepost() != null) {
                repostOwnerInfo = postModel.getRepost().getOwnerMemberInfo();
            }
        } else if (entity instanceof VideoContentModel) {
            postOwnerInfo = ((VideoContentModel) entity).getOwnerMemberInfo();
        } else if (entity instanceof ArticleModel) {
            postOwnerInfo = ((ArticleModel) entity).getOwnerMemberInfo();
        } else if (entity instanceof LiveInfoModel) {
            liveInfo = (LiveInfoModel) entity;
            postOwnerInfo = liveInfo.getOwnerMemberInfo();
        }
        if (postOwnerInfo != null && this.followResult.getFollowMemberUuid().equals(postOwnerInfo.getUuid())) {
            // The change flag is computed before the type is overwritten; e.g. stored type 0 and
            // new type 1 give true, while the same type again gives false.
            postOwnerInfo.setFollowTypeChange(this.followType != postOwnerInfo.getFollowType());
            postOwnerInfo.setFollowType(this.followType);
            if (postModel != null) {
                postModel.setFollowType(this.followType);
            }
            if (liveInfo != null) {
                liveInfo.setFollowType(this.followType);
            }
            this.dataList.add(postOwnerInfo);
        }
        // Checked apart from the post owner, so a post and its repost by the same member both
        // update; this branch leaves the owner's change flag as it was.
        if (repostOwnerInfo != null && this.followResult.getFollowMemberUuid().equals(repostOwnerInfo.getUuid())) {
            repostOwnerInfo.setFollowType(this.followType);
            if (!(postModel == null || postModel.getRepost() == null)) {
                postModel.getRepost().setFollowType(this.followType);
            }
            this.dataList.add(repostOwnerInfo);
        }
    }

    public final PostListBase owner;
    public final List dataList;
    public final int followType;
    public final FollowStatusModel followResult;
}
