/*
 * Wraps one episode of a short drama together with the drama's content model and a flag that marks
 * the last item, and exposes display values from both. Drama-level values (name, owner, like state
 * and counts) are read from videoContent, while episode-level values (title, description, uuid)
 * are read from videoEpisode. changeLikeState changes the wrapped videoContent object itself, so
 * the change is visible through every reference to that model. The NotNull getters turn a missing
 * owner, nickname, member uuid or name into "".
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortDramaItemWrapperBean {
    private final @org.jetbrains.annotations.NotNull VideoContentModel videoContent;
    private final @org.jetbrains.annotations.NotNull VideoEpisode videoEpisode;
    private final boolean isLastItem;


    public ShortDramaItemWrapperBean(@NotNull VideoContentModel videoContent, @NotNull VideoEpisode videoEpisode, boolean isLastItem) {
        this.videoContent = videoContent;
        this.videoEpisode = videoEpisode;
        this.isLastItem = isLastItem;

    }

    /**
     * true sets liked and adds one to the count. false clears liked, subtracts one, and clamps the
     * result at 0, so a count of 0 stays 0 instead of becoming -1. The method does not check the
     * previous state: calling it with true twice on 5 gives 7.
     */
    public final void changeLikeState(boolean b) {
        if (b) {
            videoContent.setVodLiked(true);
            this.videoContent.setVodLikedSum(this.videoContent.getVodLikedSum() + 1);
        } else {
            videoContent.setVodLiked(false);
            this.videoContent.setVodLikedSum(this.videoContent.getVodLikedSum() - 1);
            if (this.videoContent.getVodLikedSum() < 0) {
                this.videoContent.setVodLikedSum(0);
            }
        }
    }

    @NotNull
    public final String getOwnerMemberNickName() {
        String result;
        MemberInfoModel ownerMemberInfo = videoContent.getOwnerMemberInfo();
        if (ownerMemberInfo != null) {
            String nickName = ownerMemberInfo.getNickName();
            if (nickName != null) {
                result = "@" + nickName;
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        if (result != null) {
            return result;
        }

        return "";
    }

    public final int getShortDramaLikedSum() {
        return videoContent.getVodLikedSum();
    }

    @Nullable
    public final String getCoverImg() {
        return null;
    }

    @Nullable
    public final CharSequence getDescription() {
        return videoEpisode.getNumTitle();
    }

    @Nullable
    public final MemberInfoModel getOwnerMember() {
        return videoContent.getOwnerMemberInfo();
    }

    /**
     * Returns "" when either the owner or its member uuid is null.
     */
    public final @NotNull String getOwnerMemberUuid() {
        String memberUuid;
        MemberInfoModel ownerMemberInfo = videoContent.getOwnerMemberInfo();
        if (ownerMemberInfo != null) {
            String value = ownerMemberInfo.getMemberUuid();
            memberUuid = value;
        } else {
            memberUuid = null;
        }

        if (memberUuid != null) {
            return memberUuid;
        }

        return "";
    }

    public final @NotNull String getShortDramaName() {
        String name = videoContent.getName();
        if (name != null) {
            return name;
        }
        return "";
    }

    public final int getShortDramaTopNewNum() {
        return videoContent.getTopNewNum();
    }

    public final int getShortDramaTotalNum() {
        return videoContent.getTotalNum();
    }

    /**
     * This is the episode name, not the drama name returned by getShortDramaName.
     */
    @Nullable
    public final CharSequence getTitle() {
        return videoEpisode.getName();
    }

    @Nullable
    public final String getUuid() {
        return videoEpisode.getUuid();
    }

    public final @NotNull VideoContentModel getVideoContent() {
        return videoContent;
    }

    public final @NotNull VideoEpisode getVideoEpisode() {
        return videoEpisode;
    }

    @Nullable
    public final String getVodUuid() {
        return videoContent.getVodUuid();
    }

    public final boolean isShortDramaLiked() {
        return videoContent.isVodLiked();
    }

    public final boolean isLastItem() {
        return isLastItem;
    }
}
