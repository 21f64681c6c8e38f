/*
 * Holds typed references to the views of the activity_topic_main layout so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads create the view tree from
 * that layout and pass it to bind, while callers that already have the tree can call bind
 * directly. bind resolves every child id in a fixed order and calls the private constructor only
 * after all of them are found; otherwise it throws NullPointerException naming the first absent
 * id, so an instance never exists with an unset field. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.people.HeaderViewPager;

/**
 * ActivityTopicMainBinding
 * 话题详情页
 */
public final class ActivityTopicMainBinding implements ViewBinding {
    /**
     * Same object that bind received, only cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flInvalidTip;

    @NonNull
    public final RelativeLayout headInfoLayout;

    @NonNull
    public final FrameLayout headLayout;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ImageView imgMoreTop;

    @NonNull
    public final ImageView ivBack;

    /**
     * Resolved from the layoutFollow id, separately from topLayoutFollow, which is a second
     * FollowButton under its own id; the two are distinct views.
     */
    @NonNull
    public final FollowButton layoutFollow;

    @NonNull
    public final LinearLayout layoutSelect;

    @NonNull
    public final RelativeLayout layoutSelectTag1;

    @NonNull
    public final RelativeLayout layoutSelectTag2;

    @NonNull
    public final RelativeLayout layoutTopicInfo;

    @NonNull
    public final RatioImageView logo;

    @NonNull
    public final View popBgView;

    /**
     * Typed as HeaderViewPager, so the view with id scrollableLayout must be of that class or a
     * subclass, or bind throws ClassCastException while assigning it.
     */
    @NonNull
    public final HeaderViewPager scrollableLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView textFollowNum;

    @NonNull
    public final TextView textHoldName;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textPostNum;

    @NonNull
    public final TextView textSelect;

    @NonNull
    public final TextView textSelect1;

    @NonNull
    public final TextView textSelect2;

    @NonNull
    public final TextView textTopicInfo;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final ImageView titleBgImageview;

    @NonNull
    public final FrameLayout titleBgView;

    @NonNull
    public final ImageView toSendBtn;

    @NonNull
    public final LinearLayout topHead;

    @NonNull
    public final FollowButton topLayoutFollow;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewInfoLeft;

    /**
     * Same rule as the other typed fields: the viewPager id must name a NoScrollViewPager2 in the
     * layout.
     */
    @NonNull
    public final NoScrollViewPager2 viewPager;

    @NonNull
    public final View viewSelect1;

    @NonNull
    public final View viewSelect2;

    /**
     * Holds the ViewStub itself, not whatever it inflates; once the stub is inflated it is removed
     * from the hierarchy, so this reference no longer points at an attached view.
     */
    @NonNull
    public final ViewStub viewStubBrowseMission;

    /**
     * Private so that bind is the only way to get an instance, which is why no argument is checked
     * here. Many parameters share a type, such as the TextViews and RelativeLayouts, so a swapped
     * argument in the call from bind would still compile; when a view is added, the field,
     * parameter, assignment, lookup and argument in bind must all be kept in the same order.
     */
    private ActivityTopicMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flInvalidTip,
            @NonNull RelativeLayout headInfoLayout, @NonNull FrameLayout headLayout,
            @NonNull ImageView imgHead, @NonNull ImageView imgMore, @NonNull ImageView imgMoreTop,
            @NonNull ImageView ivBack, @NonNull FollowButton layoutFollow, @NonNull LinearLayout layoutSelect,
            @NonNull RelativeLayout layoutSelectTag1, @NonNull RelativeLayout layoutSelectTag2,
            @NonNull RelativeLayout layoutTopicInfo, @NonNull RatioImageView logo, @NonNull View popBgView,
            @NonNull HeaderViewPager scrollableLayout, @NonNull LinearLayout tagLayout,
            @NonNull TextView textFollowNum, @NonNull TextView textHoldName, @NonNull LinearLayout textLayout,
            @NonNull TextView textName, @NonNull TextView textPostNum, @NonNull TextView textSelect,
            @NonNull TextView textSelect1, @NonNull TextView textSelect2, @NonNull TextView textTopicInfo,
            @NonNull FrameLayout titleBar, @NonNull ImageView titleBgImageview,
            @NonNull FrameLayout titleBgView, @NonNull ImageView toSendBtn, @NonNull LinearLayout topHead,
            @NonNull FollowButton topLayoutFollow, @NonNull TextView tvTitle, @NonNull View viewInfoLeft,
            @NonNull NoScrollViewPager2 viewPager, @NonNull View viewSelect1, @NonNull View viewSelect2,
            @NonNull ViewStub viewStubBrowseMission) {
        // Plain reference assignments with no checks; every argument was already found non-null in
        // bind.
        this.rootView = rootView;
        this.flInvalidTip = flInvalidTip;
        this.headInfoLayout = headInfoLayout;
        this.headLayout = headLayout;
        this.imgHead = imgHead;
        this.imgMore = imgMore;
        this.imgMoreTop = imgMoreTop;
        this.ivBack = ivBack;
        this.layoutFollow = layoutFollow;
        this.layoutSelect = layoutSelect;
        this.layoutSelectTag1 = layoutSelectTag1;
        this.layoutSelectTag2 = layoutSelectTag2;
        this.layoutTopicInfo = layoutTopicInfo;
        this.logo = logo;
        this.popBgView = popBgView;
        this.scrollableLayout = scrollableLayout;
        this.tagLayout = tagLayout;
        this.textFollowNum = textFollowNum;
        this.textHoldName = textHoldName;
        this.textLayout = textLayout;
        this.textName = textName;
        this.textPostNum = textPostNum;
        this.textSelect = textSelect;
        this.textSelect1 = textSelect1;
        this.textSelect2 = textSelect2;
        this.textTopicInfo = textTopicInfo;
        this.titleBar = titleBar;
        this.titleBgImageview = titleBgImageview;
        this.titleBgView = titleBgView;
        this.toSendBtn = toSendBtn;
        this.topHead = topHead;
        this.topLayoutFollow = topLayoutFollow;
        this.tvTitle = tvTitle;
        this.viewInfoLeft = viewInfoLeft;
        this.viewPager = viewPager;
        this.viewSelect1 = viewSelect1;
        this.viewSelect2 = viewSelect2;
        this.viewStubBrowseMission = viewStubBrowseMission;
    }

    /**
     * Covariant override of ViewBinding.getRoot, which declares View, so callers get the
     * RelativeLayout without a cast; the result is the view to pass to setContentView or add to a
     * container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with no parent, LayoutInflater has nothing to
     * build LayoutParams from, so the root's own layout_ attributes are dropped and the container
     * it is later added to decides its size.
     */
    @NonNull
    public static ActivityTopicMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * view; when false, parent may be null and only shapes the root's LayoutParams.
     */
    @NonNull
    public static ActivityTopicMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false: with true, LayoutInflater.inflate returns the
        // parent instead of the inflated view, and bind needs the layout's own root. Passing
        // parent still gives the root LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.activity_topic_main, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the inflated tree stays in
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the descendants of rootView and is assigned to a local of the field's
     * type, so a view of another class under that id throws ClassCastException instead of being
     * bound. The order of the lookups decides which id is reported when several are absent, since
     * the first failure ends the search.
     */
    @NonNull
    public static ActivityTopicMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The block can only end by return or break, so reaching the code after it always means a
        // lookup failed.
        missingId: {
            // id is set before each lookup, not after, so that at a break it still holds the id
            // whose view was absent.
            id = R.id.flInvalidTip;
            FrameLayout flInvalidTip = ViewBindings.findChildViewById(rootView, id);
            if (flInvalidTip == null) {
                break missingId;
            }

            id = R.id.headInfoLayout;
            RelativeLayout headInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (headInfoLayout == null) {
                break missingId;
            }

            // The field name is the camel-case form of the layout id, head_layout becoming
            // headLayout, while ids already in camel case such as headInfoLayout keep their form.
            id = R.id.head_layout;
            FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.img_more;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.img_more_top;
            ImageView imgMoreTop = ViewBindings.findChildViewById(rootView, id);
            if (imgMoreTop == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutFollow;
            FollowButton layoutFollow = ViewBindings.findChildViewById(rootView, id);
            if (layoutFollow == null) {
                break missingId;
            }

            id = R.id.layout_select;
            LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelect == null) {
                break missingId;
            }

            id = R.id.layoutSelectTag1;
            RelativeLayout layoutSelectTag1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectTag1 == null) {
                break missingId;
            }

            id = R.id.layoutSelectTag2;
            RelativeLayout layoutSelectTag2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectTag2 == null) {
                break missingId;
            }

            id = R.id.layout_topic_info;
            RelativeLayout layoutTopicInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopicInfo == null) {
                break missingId;
            }

            id = R.id.logo;
            RatioImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.pop_bg_view;
            View popBgView = ViewBindings.findChildViewById(rootView, id);
            if (popBgView == null) {
                break missingId;
            }

            id = R.id.scrollableLayout;
            HeaderViewPager scrollableLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollableLayout == null) {
                break missingId;
            }

            id = R.id.tagLayout;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.text_follow_num;
            TextView textFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (textFollowNum == null) {
                break missingId;
            }

            id = R.id.textHoldName;
            TextView textHoldName = ViewBindings.findChildViewById(rootView, id);
            if (textHoldName == null) {
                break missingId;
            }

            id = R.id.text_layout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.textName;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_post_num;
            TextView textPostNum = ViewBindings.findChildViewById(rootView, id);
            if (textPostNum == null) {
                break missingId;
            }

            id = R.id.text_select;
            TextView textSelect = ViewBindings.findChildViewById(rootView, id);
            if (textSelect == null) {
                break missingId;
            }

            id = R.id.textSelect1;
            TextView textSelect1 = ViewBindings.findChildViewById(rootView, id);
            if (textSelect1 == null) {
                break missingId;
            }

            id = R.id.textSelect2;
            TextView textSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (textSelect2 == null) {
                break missingId;
            }

            id = R.id.text_topic_info;
            TextView textTopicInfo = ViewBindings.findChildViewById(rootView, id);
            if (textTopicInfo == null) {
                break missingId;
            }

            id = R.id.title_bar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bg_imageview;
            ImageView titleBgImageview = ViewBindings.findChildViewById(rootView, id);
            if (titleBgImageview == null) {
                break missingId;
            }

            id = R.id.title_bg_view;
            FrameLayout titleBgView = ViewBindings.findChildViewById(rootView, id);
            if (titleBgView == null) {
                break missingId;
            }

            id = R.id.toSendBtn;
            ImageView toSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (toSendBtn == null) {
                break missingId;
            }

            id = R.id.topHead;
            LinearLayout topHead = ViewBindings.findChildViewById(rootView, id);
            if (topHead == null) {
                break missingId;
            }

            id = R.id.topLayoutFollow;
            FollowButton topLayoutFollow = ViewBindings.findChildViewById(rootView, id);
            if (topLayoutFollow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_info_left;
            View viewInfoLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewInfoLeft == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewSelect1;
            View viewSelect1 = ViewBindings.findChildViewById(rootView, id);
            if (viewSelect1 == null) {
                break missingId;
            }

            id = R.id.viewSelect2;
            View viewSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (viewSelect2 == null) {
                break missingId;
            }

            // Finds the stub only while it is still uninflated, because ViewStub.inflate replaces
            // the stub in its parent; bind must therefore run before the stub is inflated.
            id = R.id.viewStubBrowseMission;
            ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
            if (viewStubBrowseMission == null) {
                break missingId;
            }

            // The cast of rootView is checked only here, after every lookup has passed, so a
            // non-RelativeLayout root fails with ClassCastException rather than the missing-view
            // message.
            return new ActivityTopicMainBinding((RelativeLayout) rootView, flInvalidTip,
                    headInfoLayout, headLayout, imgHead, imgMore, imgMoreTop, ivBack, layoutFollow,
                    layoutSelect, layoutSelectTag1, layoutSelectTag2, layoutTopicInfo, logo,
                    popBgView, scrollableLayout, tagLayout, textFollowNum, textHoldName, textLayout,
                    textName, textPostNum, textSelect, textSelect1, textSelect2, textTopicInfo,
                    titleBar, titleBgImageview, titleBgView, toSendBtn, topHead, topLayoutFollow,
                    tvTitle, viewInfoLeft, viewPager, viewSelect1, viewSelect2,
                    viewStubBrowseMission);
        }
        // Reached only through a break. getResourceName turns the numeric id into text of the form
        // package:id/entry; for example, if both img_head and iv_back are absent, img_head is
        // looked up first, so the message ends with id/img_head.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull promise of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
