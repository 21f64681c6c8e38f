/*
 * Holds one mutable set of switches that feed row binders read, changed through setters that each
 * return this, so a list can configure its policy in one expression. The first eight flags start
 * with fixed defaults and have both a getter and a setter. The rest start as false or 0 and can
 * only be set, so readers take them from the public fields. Only isCloseButtonShown derives a
 * value, from recommendMode.
 */
package option;

/**
 * How the top and bottom rows of a feed card are shown: publish time, author row, follow button,
 * repost header, top/hot/recommend tags, close button and the bottom action area. One policy is
 * shared by every row of a list, so a change applies to all of them. Switches that no binder reads
 * yet are kept as set.
 */
public class FlowDisplayPolicy {
    /**
     * Only this switch starts off; the ones below it start so that a fresh policy shows every
     * part, with the two Hidden flags false and the rest true.
     */
    public boolean enabled = false;
    public boolean showTime = true;
    public boolean userInfoHidden = false;
    public boolean followAllowed = true;
    public boolean repostHeaderShown = true;
    public boolean topRecommendShown = true;
    public boolean recommendTagEnabled = true;
    public boolean commentHidden = false;
    /**
     * No initializer: these start as false and, like the two ints at the end, have no getter.
     */
    public boolean compact;
    public boolean inFeed;
    public boolean inModule;
    public boolean primaryEnabled;
    public boolean secondaryEnabled;
    public boolean locationVisible;
    public boolean topicVisible;
    public boolean padStyle;
    public boolean showDivider;
    public boolean clickable;
    public boolean autoPlay;
    /**
     * Also the sole input of isCloseButtonShown.
     */
    public boolean recommendMode;
    public boolean showShare;
    public boolean fitCenter;
    public boolean flag;
    public boolean expanded;
    public boolean showAll;
    public boolean topicMode;
    /**
     * Plain numbers stored as given; no unit or range is checked here.
     */
    public int cornerRadius;
    public int marginTop;

    /**
     * Hook for lists that hide the good icon of posts; shown by default.
     */
    public boolean showPostGoodIcon() {
        // Constant true; a list that hides the icon must subclass and override this.
        return true;
    }

    /**
     * The close button belongs to the recommend feed, where a logged-in user can dismiss an item.
     */
    public boolean isCloseButtonShown() {
        // Example: after setRecommendMode(true) this returns true; no other switch affects it.
        return recommendMode;
    }

    /**
     * Getters return the field unchanged; since the fields are public too, a direct write to the
     * field and a setter call have the same effect.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter returns this for chaining, e.g. new
     * FlowDisplayPolicy().setShowTime(false).setFollowAllowed(false) yields a policy with both off
     * and every other switch at its default.
     */
    public FlowDisplayPolicy setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public FlowDisplayPolicy setShowTime(boolean showTime) {
        this.showTime = showTime;
        return this;
    }

    public boolean isUserInfoHidden() {
        return userInfoHidden;
    }

    public FlowDisplayPolicy setUserInfoHidden(boolean userInfoHidden) {
        this.userInfoHidden = userInfoHidden;
        return this;
    }

    public boolean isFollowAllowed() {
        return followAllowed;
    }

    public FlowDisplayPolicy setFollowAllowed(boolean followAllowed) {
        this.followAllowed = followAllowed;
        return this;
    }

    public boolean isRepostHeaderShown() {
        return repostHeaderShown;
    }

    public FlowDisplayPolicy setRepostHeaderShown(boolean repostHeaderShown) {
        this.repostHeaderShown = repostHeaderShown;
        return this;
    }

    public boolean isTopRecommendShown() {
        return topRecommendShown;
    }

    public FlowDisplayPolicy setTopRecommendShown(boolean topRecommendShown) {
        this.topRecommendShown = topRecommendShown;
        return this;
    }

    public boolean isRecommendTagEnabled() {
        return recommendTagEnabled;
    }

    public FlowDisplayPolicy setRecommendTagEnabled(boolean recommendTagEnabled) {
        this.recommendTagEnabled = recommendTagEnabled;
        return this;
    }

    public boolean isCommentHidden() {
        return commentHidden;
    }

    public FlowDisplayPolicy setCommentHidden(boolean commentHidden) {
        this.commentHidden = commentHidden;
        return this;
    }

    /**
     * From here the setters have no matching getter; the value can only be read through the field.
     */
    public FlowDisplayPolicy setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    public FlowDisplayPolicy setInFeed(boolean inFeed) {
        this.inFeed = inFeed;
        return this;
    }

    public FlowDisplayPolicy setInModule(boolean inModule) {
        this.inModule = inModule;
        return this;
    }

    public FlowDisplayPolicy setPrimaryEnabled(boolean primaryEnabled) {
        this.primaryEnabled = primaryEnabled;
        return this;
    }

    public FlowDisplayPolicy setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
        return this;
    }

    public FlowDisplayPolicy setLocationVisible(boolean locationVisible) {
        this.locationVisible = locationVisible;
        return this;
    }

    public FlowDisplayPolicy setTopicVisible(boolean topicVisible) {
        this.topicVisible = topicVisible;
        return this;
    }

    public FlowDisplayPolicy setPadStyle(boolean padStyle) {
        this.padStyle = padStyle;
        return this;
    }

    public FlowDisplayPolicy setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public FlowDisplayPolicy setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public FlowDisplayPolicy setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Turning this on also shows the close button, through isCloseButtonShown.
     */
    public FlowDisplayPolicy setRecommendMode(boolean recommendMode) {
        this.recommendMode = recommendMode;
        return this;
    }

    public FlowDisplayPolicy setShowShare(boolean showShare) {
        this.showShare = showShare;
        return this;
    }

    public FlowDisplayPolicy setFitCenter(boolean fitCenter) {
        this.fitCenter = fitCenter;
        return this;
    }

    /**
     * Like every setter here, this stores the value alone and changes no other switch.
     */
    public FlowDisplayPolicy setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public FlowDisplayPolicy setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public FlowDisplayPolicy setShowAll(boolean showAll) {
        this.showAll = showAll;
        return this;
    }

    public FlowDisplayPolicy setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
        return this;
    }

    /**
     * Written directly, with no rounding or clamping, so a negative value is kept as is.
     */
    public FlowDisplayPolicy setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public FlowDisplayPolicy setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }
}
