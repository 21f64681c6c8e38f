/*
 * Shows a rotating vote feed: three round avatars in a ConstraintLayout and a text block with a
 * title, a member name and an action, which advance together to the next content item on a timer.
 * setVoteList stores the items, resets currentIndex to 0 and binds the first item. While the
 * window is visible, startAutoScroll posts switchMessage to handler, and each tick runs
 * showNextItem (fill the hidden next text views and preload an avatar), switchToItem (move the
 * highlight and animate between three constraint sets) and startTextAnimation (slide the old text
 * out, then copy the next text in). currentIndex is shared by all of them: modulo 3 picks the
 * avatar slot and constraint set, and modulo the list size picks the item. Clicks on the current
 * avatar, the text area and the detail button open other screens, and avatar and topic events are
 * logged with the tab fields from TabLogInfo.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.VoteListActivity;
import com.veldato.maiduidui.http.model.VoteScrollContentModel;
import com.veldato.maiduidui.libs.repository.model.LastMemberInfo;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.TabLogInfo;

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;
import app.guide3.AnimationEndListener;
import app.util5.Logger2;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class ListVoteAnimView extends FrameLayout {
    public final static String TAG = ListVoteAnimView.class.getSimpleName();
    public Context context;
    /**
     * Holds the three avatars; its constraints are replaced by one of the three ConstraintSets
     * below on every switch.
     */
    public ConstraintLayout imageLayout;
    public View textLayout;

    /**
     * Hidden copy of the text block that bindItem fills with the upcoming item; it is faded in
     * once textLayout has slid out.
     */
    public View textLayoutNext;

    public TextView titleNext;
    public TextView userNameNext;
    public TextView userActionNext;

    public View toPostView;

    public TextView title;
    public TextView userName;
    public TextView userAction;
    /**
     * One constraint layout per highlighted slot: First is cloned from the inflated layout, Second
     * and Third from separate layout resources in initView.
     */
    public ConstraintSet constraintSetFirst = new ConstraintSet();
    public ConstraintSet constraintSetSecond = new ConstraintSet();
    public ConstraintSet constraintSetThird = new ConstraintSet();
    public VoteAnimCircleImageView circleImage1;
    public VoteAnimCircleImageView circleImage2;
    public VoteAnimCircleImageView circleImage3;

    public List<VoteAnimCircleImageView> circleImages = new ArrayList<>();
    public Transition transition = new AutoTransition();

    /**
     * Grows by one per auto-scroll tick and is never wrapped here; currentIndex % 3 gives the
     * avatar slot and getContent wraps it by the list size, e.g. with 5 items and currentIndex 7
     * the slot is 1 and the item is 2.
     */
    public int currentIndex = 0;

    public int transitionDuration = 500;

    public int textAnimDuration = 500;

    public int alphaAnimDuration = 350;

    public List<VoteScrollContentModel> contentList;
    public String voteUuid;

    /**
     * Message code for every auto-scroll post; each send is preceded by removeMessages on it, so
     * at most one tick is pending.
     */
    public final int switchMessage = 17;
    /**
     * Compared with the current time on each tick; a tick within one second of it is postponed by
     * one second instead of switching.
     */
    public long lastTouchTime = 0;

    /**
     * Delay in ms between switches, counted from the end of a tick's work; the text animation (100
     * ms offset plus 500 ms) and the 500 ms transition fit inside it.
     */
    public int switchInterval = 2500;

    /**
     * Checked when the window becomes visible and on every tick; when false a pending tick returns
     * without rescheduling, so scrolling stops until startAutoScroll is called again.
     */
    public boolean autoScrollEnabled = true;

    public TabLogInfo tabLogInfo;


    /**
     * Each constructor delegates to initView; field initializers such as itemClickListener have
     * already run by then, so initView can attach them.
     */
    public ListVoteAnimView(Context context) {
        super(context);
        initView(context, null);
    }

    public ListVoteAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ListVoteAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // Advances to the next item every switchInterval ms while auto scroll is enabled
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == switchMessage) {
                removeMessages(switchMessage);
                if (!autoScrollEnabled) {
                    return;
                }
                currentIndex++;
                // Within a second of lastTouchTime only reschedule, without switching
                if (Math.abs(System.currentTimeMillis() - lastTouchTime) < 1000) {
                    sendEmptyMessageDelayed(switchMessage, 1000);
                    return;
                }
                // Order matters: showNextItem fills the next text views before startTextAnimation
                // swaps them in, and switchToItem highlights slot currentIndex % 3, e.g.
                // currentIndex 4 highlights slot 1.
                showNextItem();
                switchToItem(currentIndex % 3);
                startTextAnimation();
                sendEmptyMessageDelayed(switchMessage, switchInterval);
            }
        }
    };

    public int switchState = 0;

    /**
     * Shared by the three avatars; the index read from tag_index (set in initView) is compared
     * with the current slot, so only the highlighted avatar opens its owner's member page, e.g.
     * with currentIndex 4 only the avatar tagged 1 reacts.
     */
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int index = (int) v.getTag(R.id.tag_index);
            Logger2.log(TAG, "点击图片:" + index + "  " + currentIndex + "  " + currentIndex % 3);
            if (index == currentIndex % 3) {
                final VoteScrollContentModel model = getContent(currentIndex);
                if (model != null) {
                    MemberPageActivity.startIntent(context, model.getOwnerUserUuid());
                    trackMemberClick(model.getOwnerUserUuid());
                }

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Logs member_click for the member under the tab's log category; the other-parameter string
     * has nine fields: -1, the system tab id, the filter flag 1, four -1 placeholders, then the
     * virtual and actual tab ids.
     */
    public final void trackMemberClick(String memberUuid) {
        int isFilter = 1;
        int itemUuid = -1;
        int loopWeight = -1;
        int logWeight = -1;
        int otherWeight = -1;
        String otherParamStr = LogFormatter.joinStrings9Padded(
                String.valueOf(-1),
                getTabLogInfo().getSysTabUuid(),
                String.valueOf(isFilter),
                String.valueOf(itemUuid),
                String.valueOf(loopWeight),
                String.valueOf(logWeight),
                String.valueOf(otherWeight),
                getTabLogInfo().getVirtualTabUuid(),
                getTabLogInfo().getActualTabUuid()
        );

        LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "member_click", memberUuid, otherParamStr);
    }

    /**
     * Logs topic_click for a post and does nothing on null; the content id joins the post uuid,
     * its content flag and -1, and the other parameters use the same nine-field layout as
     * trackMemberClick.
     */
    public final void trackTopicClick(PostModel postModel) {
        if (postModel == null) {
            return;
        }


        int isFilter = 1;
        int i1 = -1;
        String contentUuid = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), i1);

        int x0 = -1;
        int x1 = -1;
        int x2 = -1;
        int x3 = -1;

        String otherParamStr = LogFormatter.joinStrings9Padded(
                String.valueOf(i1),
                getTabLogInfo().getSysTabUuid(),
                String.valueOf(isFilter),
                String.valueOf(x0),
                String.valueOf(x1),
                String.valueOf(x2),
                String.valueOf(x3),
                getTabLogInfo().getVirtualTabUuid(),
                getTabLogInfo().getActualTabUuid()
        );

        LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "topic_click", contentUuid, otherParamStr);
    }

    /**
     * Same payload as trackTopicClick but logged as topic_show; setVoteList calls it for the first
     * item and showNextItem for each later one.
     */
    public final void trackTopicShow(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        int isFilter = 1;
        int i1 = -1;
        String contentUuid = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), i1);

        int x0 = -1;
        int x1 = -1;
        int x2 = -1;
        int x3 = -1;

        String otherParamStr = LogFormatter.joinStrings9Padded(
                String.valueOf(i1),
                getTabLogInfo().getSysTabUuid(),
                String.valueOf(isFilter),
                String.valueOf(x0),
                String.valueOf(x1),
                String.valueOf(x2),
                String.valueOf(x3),
                getTabLogInfo().getVirtualTabUuid(),
                getTabLogInfo().getActualTabUuid()
        );

        LogManager.logEvent(context, getTabLogInfo().getLogCategory(), "topic_show", contentUuid, otherParamStr);
    }

    /**
     * Creates an empty TabLogInfo on first use so the tracking methods can read tab ids even when
     * setTabLogInfo was never called.
     */
    public TabLogInfo getTabLogInfo() {
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        return tabLogInfo;
    }

    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }

    /**
     * Prepares the upcoming item without touching the visible text: only the next text views are
     * bound, and the avatar in slot (currentIndex + 1) % 3 gets the logo of the item after it.
     * Example with 4 items and currentIndex 3: item 3 is bound and slot 1 gets item 0's logo.
     */
    public final void showNextItem() {
        if (contentList == null) {
            return;
        }
        // Needs at least three items, one per avatar slot; with fewer this method returns without
        // binding anything.
        if (contentList.size() < 3) {
            return;
        }
        bindItem(currentIndex, false);
        int index = getValidIndex(currentIndex);
        VoteScrollContentModel model = getContent(index);
        if (model == null) {
            return;
        }
        trackTopicShow(model.getPostInfo());
        int showIndex = currentIndex % 3;
        int nextIndex = (currentIndex + 1) % 3;
        ImageView userNextImg = circleImages.get(nextIndex);
        VoteScrollContentModel nextModel = getContent(index + 1);
        loadLogo(userNextImg, nextModel.getOwnerUserLogo());
    }



    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            Logger2.log(TAG,"onWindowVisibilityChanged view 可见了:" + currentIndex % 3 + "  " + currentIndex);
            if (autoScrollEnabled) {
                startAutoScroll();
            }
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            Logger2.log(TAG,"onWindowVisibilityChanged view 不可见了----");
            handler.removeMessages(switchMessage);
        }
    }

    /**
     * Restarts the timer with a one-second first delay and snaps the avatars to the constraint set
     * of the current slot without a transition, so the layout matches currentIndex again after the
     * view was hidden.
     */
    public void startAutoScroll() {
        handler.removeMessages(switchMessage);
        handler.sendEmptyMessageDelayed(switchMessage, 1000);
        if (currentIndex % 3 == 0) {
            constraintSetFirst.applyTo(imageLayout);
        } else if (currentIndex % 3 == 1) {
            constraintSetSecond.applyTo(imageLayout);
        } else if (currentIndex % 3 == 2) {
            constraintSetThird.applyTo(imageLayout);
        }

    }

    /**
     * Maps any index onto the list: negatives become 0 and values past the end wrap by the size,
     * e.g. index 7 on 5 items returns item 2; returns null only for a null or empty list.
     */
    public final VoteScrollContentModel getContent(int index) {
        if (contentList == null || contentList.size() == 0) {
            return null;
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= contentList.size()) {
            index = index % contentList.size();
        }
        return contentList.get(index);
    }

    /**
     * A call with the same list reference returns at once, so rebinding an unchanged list keeps
     * the current position, and voteUuid is also left as it was.
     */
    public void setVoteList(List<VoteScrollContentModel> contentList, String voteUuid) {
        if (contentList ==  this.contentList) {
            return;
        }
        this.contentList = contentList;
        this.voteUuid = voteUuid;
        // A list of fewer than three items is stored but nothing is bound to the views.
        if (contentList == null || contentList.size() < 3) {
            return;
        }
        circleImage1.setHideWithe(true);
        circleImage2.setHideWithe(false);
        circleImage3.setHideWithe(false);
        // Resets to the first item: slot 0 highlighted, first constraint set applied without
        // animation, item 0 in both text blocks, and the first three items' logos in the three
        // avatars.
        currentIndex = 0;
        constraintSetFirst.applyTo(imageLayout);
        trackTopicShow(contentList.get(0).getPostInfo());
        bindItem(0, true);
        for (int i = 0; i < 3; i++) {
            ImageView imageView = circleImages.get(i);
            loadLogo(imageView, contentList.get(i).getOwnerUserLogo());
        }
    }


    /**
     * Writes an item into the next text views and, when bindCurrent is true, also into the visible
     * ones; a missing LastMemberInfo clears name and action so the previous item's text does not
     * remain.
     */
    public final void bindItem(int index, boolean bindCurrent) {
        VoteScrollContentModel model = getContent(index);
        if (model == null) {
            return;
        }
        titleNext.setText(model.getTitle());
        LastMemberInfo lastMemberInfo = model.getLastMemberInfo();
        if (lastMemberInfo != null) {
            userNameNext.setText(getLastMemberNickName(lastMemberInfo));
            userActionNext.setText(lastMemberInfo.getScrollContent());
        } else {
            userNameNext.setText("");
            userActionNext.setText("");
        }
        if (!bindCurrent) {
            return;
        }
        title.setText(model.getTitle());
        LastMemberInfo lastMemberInfo1 = model.getLastMemberInfo();
        if (lastMemberInfo1 != null) {
            userName.setText(getLastMemberNickName(lastMemberInfo1));
            userAction.setText(lastMemberInfo1.getScrollContent());
        } else {
            userName.setText("");
            userAction.setText("");
        }
    }

    /**
     * Calls setHideWithe(true) on avatar index and false on the rest, then setStartTime on the
     * image leaving and the one arriving (moving to 1 touches images 1 and 2, to 0 touches 3 and
     * 1), and animates the constraint change with the shared AutoTransition.
     */
    public final void switchToItem(int index) {
        for (int i = 0; i < circleImages.size(); i++) {
            VoteAnimCircleImageView imageView = circleImages.get(i);
            if (index == i) {
                imageView.setHideWithe(true);
            } else {
                imageView.setHideWithe(false);
            }
        }
        if (index == 0) {
            circleImage1.setStartTime();
            circleImage3.setStartTime();
            // beginDelayedTransition must come before applyTo so the constraint change is captured
            // and animated rather than applied at once.
            TransitionManager.beginDelayedTransition(imageLayout, transition);
            constraintSetFirst.applyTo(imageLayout);
        } else if (index == 1){
            circleImage1.setStartTime();
            circleImage2.setStartTime();
            TransitionManager.beginDelayedTransition(imageLayout, transition);
            constraintSetSecond.applyTo(imageLayout);
        } else if (index == 2) {
            circleImage2.setStartTime();
            circleImage3.setStartTime();
            TransitionManager.beginDelayedTransition(imageLayout, transition);
            constraintSetThird.applyTo(imageLayout);
        }
    }


    /**
     * Returns a single space for null or empty text, otherwise cuts to max characters plus an
     * ellipsis, e.g. "abcdef" with max 4 becomes "abcd...".
     */
    public final String ellipsize(String text, int max) {
        if (TextUtils.isEmpty(text)) {
            return " ";
        }
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    /**
     * Same clamping as getContent but returns the index itself, or -1 for a null or empty list.
     */
    public int getValidIndex(int currentIndex) {
        if (contentList == null || contentList.size() == 0) {
            return -1;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex >= contentList.size()) {
            currentIndex = currentIndex % contentList.size();
        }
        return currentIndex;
    }

    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflates into this view, so the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_list_vote_anim, this);
        imageLayout = findViewById(R.id.layout_img);
        textLayout = findViewById(R.id.layout_text);
        textLayoutNext = findViewById(R.id.layout_text_next);
        titleNext = findViewById(R.id.text_title_next);
        userNameNext = findViewById(R.id.text_user_name_next);
        userActionNext = findViewById(R.id.text_user_action_next);
        toPostView = findViewById(R.id.layout_to_post);
        toPostView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Resolves the item from currentIndex at click time, wrapped by getContent, then
                // opens its post detail and logs a topic click.
                VoteScrollContentModel currentModel = getContent(currentIndex);
                if (currentModel != null) {
                    NewPostDetailActivity.startIntent(context, currentModel.getPostUuid());
                    trackTopicClick(currentModel.getPostInfo());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        title = findViewById(R.id.text_title);
        userName = findViewById(R.id.text_user_name);
        userAction = findViewById(R.id.text_user_action);
        circleImage1 = findViewById(R.id.img1);
        circleImage2 = findViewById(R.id.img2);
        circleImage3 = findViewById(R.id.img3);
        // The list order is slot order 0, 1, 2, matching the tag_index values and the three
        // constraint sets used by switchToItem.
        circleImages.clear();
        circleImages.add(circleImage1);
        circleImages.add(circleImage2);
        circleImages.add(circleImage3);

        circleImage1.setElevation(0);
        circleImage2.setElevation(0);
        circleImage3.setElevation(0);

        circleImage1.setHideWithe(true);
        circleImage2.setHideWithe(false);
        circleImage3.setHideWithe(false);

        circleImage1.setTag(R.id.tag_index, 0);
        circleImage2.setTag(R.id.tag_index, 1);
        circleImage3.setTag(R.id.tag_index, 2);

        circleImage1.setOnClickListener(itemClickListener);
        circleImage2.setOnClickListener(itemClickListener);
        circleImage3.setOnClickListener(itemClickListener);

        // Duration and interpolator are set once here and reused by every switchToItem call.
        transition.setDuration(transitionDuration);
        transition.setInterpolator(new DecelerateInterpolator());
        // The first set is cloned after inflation so it captures the inflated positions; applyTo
        // works by view id, so the other two layouts must use the same ids for these avatars to
        // move.
        constraintSetFirst.clone(imageLayout);
        constraintSetSecond.clone(context, R.layout.view_list_vote_anim2);
        constraintSetThird.clone(context, R.layout.view_list_vote_anim3);

        final View textToDetail = findViewById(R.id.text_to_detail);
        int colorS1 = Color.parseColor("#FFCA8A");
        int colorS2 = Color.parseColor("#FFD676");

        DrawableUtils.applyBackground(textToDetail, DrawableUtils.roundedGradientDp(context, colorS1, colorS2, 100, GradientDrawable.Orientation.LEFT_RIGHT));
        textToDetail.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the vote list for the voteUuid stored by the last setVoteList call that
                // changed the list.
                VoteListActivity.start(context, voteUuid);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Slides the visible text block up by twice 40 dp while fading it to half opacity, after a 100
     * ms delay, over textAnimDuration; at a density of 3, 40 dp is 120 px and the block moves 240
     * px. animationListener then swaps in the next block.
     */
    public final void startTextAnimation() {
        // Clearing both animations and resetting visibility undoes the previous swap, so
        // textLayout, holding the text copied at the last animation end, is the block shown and
        // moved.
        textLayout.clearAnimation();
        textLayoutNext.clearAnimation();
        textLayout.setVisibility(VISIBLE);
        textLayoutNext.setVisibility(GONE);
        int offset = DisplayUtils.dpToPx(context, 40.0F);
        // true makes the set's interpolator apply to both child animations.
        AnimationSet animationSet= new AnimationSet(true);

        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -offset * 2);
        animationSet.addAnimation(translateAnimation);


        Animation alphaAnimation = new AlphaAnimation(1, 0.5f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(textAnimDuration);
        animationSet.setAnimationListener(animationListener);
        animationSet.setFillBefore(true);
        animationSet.setStartOffset(100);
        animationSet.setInterpolator(new DecelerateInterpolator());
        textLayout.startAnimation(animationSet);
    }



    // Swaps the current text block for the prepared next one once it has moved out
    public AnimationEndListener animationListener = new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            textLayoutNext.setVisibility(VISIBLE);
            textLayout.setVisibility(GONE);
            textLayoutNext.clearAnimation();
            Animation animation1 = new AlphaAnimation(0, 1);
            animation1.setDuration(alphaAnimDuration);
            animation1.setInterpolator(new DecelerateInterpolator());
            textLayoutNext.startAnimation(animation1);
            // Copying the next texts into the main views lets the following startTextAnimation
            // show textLayout with this item's text before showNextItem overwrites the next views.
            title.setText(titleNext.getText());
            userName.setText(userNameNext.getText());
            userAction.setText(userActionNext.getText());
        }
    };

    /**
     * Returns empty text for a missing member, otherwise its nickname.
     */
    public final String getLastMemberNickName(LastMemberInfo lastMemberInfo) {
        if (lastMemberInfo == null) {
            return "";
        }
        return lastMemberInfo.getNickName();
    }


    /**
     * Loads the logo as a circular image through the shared SvgaImageCache instance.
     */
    public final void loadLogo(ImageView imageView, String logo) {
        SvgaImageCache.getInstance().loadImageCircle(context, imageView, logo);
    }
}
