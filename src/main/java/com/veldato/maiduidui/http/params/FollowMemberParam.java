/*
 * Mixes two non-transient fields, memberUuid and the int isAnchor, with four transient ones: a
 * ContentModel, a LiveAudience, a boolean isFromFlowTopView and an int originFollow. All six are
 * read and written through plain accessors.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.model.ContentModel;

public class FollowMemberParam extends BaseParam {
    /**
     * Transient fields such as this one are skipped by Java serialization and by JSON serializers
     * that honour the modifier, so only memberUuid and isAnchor survive that step.
     */
    private transient ContentModel contentModel;

    private transient boolean isFromFlowTopView;

    private int isAnchor;

    private transient LiveAudience liveAudience;

    private String memberUuid;

    /**
     * An int, not a boolean, starting at 0; only setOriginFollow changes it.
     */
    private transient int originFollow;

    public ContentModel getContentModel() {
        return contentModel;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public LiveAudience getLiveAudience() {
        return liveAudience;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getOriginFollow() {
        return originFollow;
    }

    public boolean isFromFlowTopView() {
        return isFromFlowTopView;
    }

    public void setContentModel(ContentModel contentModel) {
        this.contentModel = contentModel;
    }

    /**
     * The setter drops the "is" prefix while the getter isFromFlowTopView keeps it, following the
     * JavaBeans boolean pattern.
     */
    public void setFromFlowTopView(boolean isFromFlowTopView) {
        this.isFromFlowTopView = isFromFlowTopView;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setLiveAudience(LiveAudience liveAudience) {
        this.liveAudience = liveAudience;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setOriginFollow(int originFollow) {
        this.originFollow = originFollow;
    }
}
