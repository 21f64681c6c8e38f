/*
 * Wraps one live anchor entry and can convert it into a GetOtherLiveModel.
 */
package com.veldato.maiduidui.http.model;

public class GuessYouLikeLiveModel {

    private HotLiveModel liveAnchor;

    public HotLiveModel getLiveAnchor() {
        return liveAnchor;
    }

    public void setLiveAnchor(HotLiveModel liveAnchor) {
        this.liveAnchor = liveAnchor;
    }


    /**
     * Returns null when no anchor is set; otherwise copies the member uuid, maps the anchor's
     * default cover to the 16x9 cover and its live cover to the plain cover.
     */
    public GetOtherLiveModel copyChange() {
        if (null == this.liveAnchor) {
            return null;
        }
        GetOtherLiveModel getOtherLiveModel = new GetOtherLiveModel();
        getOtherLiveModel.setMemberUuid(liveAnchor.getMemberUuid());
        getOtherLiveModel.setLiveCoverImage16x9(liveAnchor.getDefCoverImage());
        getOtherLiveModel.setLiveCoverImage(liveAnchor.getLiveCoverImage());
        return getOtherLiveModel;
    }
}
