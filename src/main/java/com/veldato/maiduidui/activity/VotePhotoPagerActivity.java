/*
 * Shows the images of a vote post's options in a full-screen swipeable pager, with an overlay for
 * picking options and sending the vote. startVote turns the post into JSON, puts it in a Bundle
 * with one image URL per option, and can add uuids that are already chosen. initLayoutMain reads
 * that Bundle through getPostData, seeds selectVote, inflates the overlay and observes the vote
 * result from PostViewModel. Every tap, page change and server reply updates selectVote or
 * isResult and then calls changeSelect to restyle the overlay. finish broadcasts the final
 * selection and post so the caller can sync.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.params.VoteParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.photopick.ui.BasePhotoPagerActivity;
import com.veldato.maiduidui.view.photopick.widget.ScalePhotoView;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.event.PostDetailInfo;
import app.event.PostListEvent;
import event.VideoPlayStatusEvent;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.common.Logger;
import app.util5.ClickThrottle;
import app.util5.NumberUtils2;
import app.util5.JsonUtils2;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.login.LoginRouter;

import app.common.toast.ToastUtils;

import app.bus.EventDispatcher;

import pager.PhotoPagerLauncher;

/**
 * vote photo pager
 */

public class VotePhotoPagerActivity extends BasePhotoPagerActivity {

    /**
     * Bundle key for the post as a JSON string; startVote writes it and getPostData parses it
     * back.
     */
    public static final String POST_DATA = "POST_DATA";
    /**
     * Bundle key for option uuids the caller has already chosen; they enter selectVote before the
     * post's own isMyChoose flags are added.
     */
    public static final String SELECT_DATA = "SELECT_DATA";

    private View layoutSelect;
    private TextView btnSubmit;
    private View layoutTop;
    private View layoutTopContent;
    private View layoutBottom;
    private TextView textTitle;
    private ImageView imgSelect;
    private TextView textSelect;
    private TextView textSelectIndex;
    private CheckBox checkView;
    /**
     * Shared transition, a 250 ms AutoTransition with a decelerating curve, used by every overlay
     * show and hide; when it is null, the platform default transition runs instead.
     */
    public Transition sDefaultTransition;

    private PostViewModel postViewModel;
    private PostModel postModel;
    /**
     * Uuids of the chosen options in pick order; the icon, the button label, the submitted
     * VoteParam and the logged choice all read this list.
     */
    private List<String> selectVote = new ArrayList<>();
    /**
     * True once voting is closed on this screen: the post has ended, a vote succeeded, or the
     * server returned error index 1001; selection and submit then do nothing.
     */
    private boolean isResult = false;

    @Override
    public void initLayoutMain(FrameLayout layoutMain) {
        super.initLayoutMain(layoutMain);
        // Must run before anything else here, since every later step reads postModel.
        getPostData();
        // Also covers a failed JSON parse, because getPostData leaves postModel null in that case.
        if ( null == postModel || null == postModel.getVoteChooseList() ) {
            ToastUtils.showPlaceholder(context, "无效数据");
            finish();
            return;
        }

        // Options the server marks with isMyChoose == 1 are appended after any uuids that came
        // from SELECT_DATA.
        for ( VoteChooseModel item: postModel.getVoteChooseList() ) {
            if (item.getIsMyChoose() == 1) {
                selectVote.add(item.getUuid());
            }
        }
        // The observer is tied to this activity's lifecycle; each vote() call in toSubmit sends
        // LOADING and then a final state to it.
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.getVoteResult().observe(this, voteActionObserver);

        layoutMain.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ));
        layoutMain.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Inflated with layoutMain as root and attached, so the returned view is layoutMain and
        // the lookups below search the overlay.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_vote, layoutMain);
        btnSubmit = view.findViewById(R.id.btn_submit);
        layoutSelect = view.findViewById(R.id.layout_select);
        textTitle = view.findViewById(R.id.text_title);
        layoutTopContent = view.findViewById(R.id.layout_top_content);
        layoutTop = view.findViewById(R.id.layout_top);
        layoutBottom = view.findViewById(R.id.layout_bottom);
        view.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Suffix placed after the title: empty unless chooseType is 1, where it holds the
        // multiple-choice label in parentheses.
        String chooseTypeString = "";
        if ( postModel.getChooseType() == 1 ) {
            chooseTypeString = "  (" + getString(R.string.post_vote_multiple_choice) +")";
        }
        // TITLE_STR takes the title for its first %s and the suffix for its second; Html.fromHtml
        // applies the two font colours.
        textTitle.setText(Html.fromHtml(String.format(TITLE_STR, postModel.getTitle(), chooseTypeString)));
        imgSelect = view.findViewById(R.id.img_select);
        textSelect = view.findViewById(R.id.text_select);
        textSelectIndex = view.findViewById(R.id.text_select_index);
        checkView = view.findViewById(R.id.check_view);

        // Both clicks go to onClick, which checks the closed state and login first.
        layoutSelect.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        sDefaultTransition = new AutoTransition();
        sDefaultTransition.setDuration(250);
        sDefaultTransition.setInterpolator(new DecelerateInterpolator());

        // Skips the caption when the start index lies outside the option list; for example, index
        // 5 with 5 options leaves it empty.
        if ( NumberUtils2.isValidIndex(currentPosition, postModel.getVoteChooseList()) ) {
            VoteChooseModel model = postModel.getVoteChooseList().get(currentPosition);
            textSelect.setText(model.getContent());
        }
        // An ended vote opens read-only, and changeSelect below then disables submit.
        isResult = postModel.isEndVote();
        changeSelect();
        // The counter is 1-based: position 0 of 5 images reads "1/5". startVote builds one image
        // per option, so the count matches the options.
        textSelectIndex.setText((currentPosition + 1)+"/"+photoPagerBean.getBigImgUrls().size());

        // Logs the page view with the post uuid and the 1-based picture position.
        String voteImgShowParams = LogFormatter.joinObjects2(postModel.getUuid(), currentPosition + 1);
        LogManager.logEvent(context, "vote_pic_page", "vote_pic_show", voteImgShowParams, LogFormatter.emptyLogRecord());

        // When the zoom view resets after a touch, the overlay comes back, undoing hideContentAnim
        // or hideCoverInfo.
        scalePhotoView.setTouchResetListener(new ScalePhotoView.TouchResetListener() {
            @Override
            public void onTouchReset() {
                showCoverInfo();
            }
        });
        // Tells the zoom view whether the pager is on its first or last page; it answers false
        // while the pager or image list is missing or empty.
        scalePhotoView.setCanHorizontalScroll(new ScalePhotoView.HorizontalScrollChecker() {
            @Override
            public boolean isLastPage() {
                if ( null == viewPager ) {
                    return false;
                }
                if (null != photoPagerBean
                        && null != photoPagerBean.getBigImgUrls()) {
                    if (photoPagerBean.getBigImgUrls().size() <= 0) {
                        return false;
                    }
                    int len = photoPagerBean.getBigImgUrls().size();
                    return viewPager.getCurrentItem() == (len - 1);
                }
                return false;
            }

            @Override
            public boolean isFirstPage() {
                if ( null == viewPager ) {
                    return false;
                }
                return viewPager.getCurrentItem() == 0;
            }
        });
    }

    @Override
    public String getLogPageName() {
        // Same page name the event logs in this class pass to LogManager.
        return "vote_pic_page";
    }

    /**
     * HTML title template: a coloured prefix, the post title, then a grey suffix.
     */
    private final String TITLE_STR = "<font color='#63A8F7'>投票 | </font>%s<font color='#909499'>%s</font>";
    /**
     * Restyles submit with a yellow outline and text when select is true, grey otherwise; in
     * multiple-choice mode the label shows the pick count, so 2 picks give a label ending in (2项).
     */
    private void changeBtnSubmitStyle(boolean select) {
        int color;
        if (select) {
            color = Color.parseColor("#FFC400");
        }  else {
            color = Color.parseColor("#8D8D8D");
        }
        DrawableUtils.applyBackground(btnSubmit,
                DrawableUtils.strokedRoundedColored(context, Color.TRANSPARENT, color, 1.0F, 4.0F));
        btnSubmit.setTextColor(color);
        if ( postModel.getChooseType() == 1 ) {
            if (selectVote.size() == 0) {
                btnSubmit.setText(R.string.post_vote);
            } else {
                btnSubmit.setText("确认投票(" + selectVote.size() + "项)");
            }
        } else {
            btnSubmit.setText(R.string.post_vote);
        }
    }

    private void changeSelectTextStyle(boolean status) {
        int color;
        if ( status ) {
            color = Color.parseColor("#FFC400");
        } else {
            color = Color.parseColor("#8D8D8D");
        }
        textSelect.setTextColor(color);
    }

    /**
     * isMulti picks which icon pair to use and status picks the true or false icon in that pair.
     */
    private void changeSelectIconStyle(boolean status, boolean isMulti) {
        if ( status ) {
            if ( isMulti ) {
                imgSelect.setImageResource(R.drawable.ic_vote_check_true);
            } else {
                imgSelect.setImageResource(R.drawable.ic_vote_select_more_true);
            }
        } else {
            if (isMulti) {
                imgSelect.setImageResource(R.drawable.ic_vote_check_false);
            } else {
                imgSelect.setImageResource(R.drawable.ic_vote_select_more_false);
            }
        }
    }

    /**
     * Redraws the overlay for the current page from selectVote and isResult; it runs after each
     * page change, tap and vote reply, and returns early on an out-of-range position, keeping the
     * old styling.
     */
    private void changeSelect() {
        if ( !NumberUtils2.isValidIndex(currentPosition, postModel.getVoteChooseList())) {
            return;
        }
        VoteChooseModel model = postModel.getVoteChooseList().get(currentPosition);
        String key = model.getUuid();

        // The highlight shows whether this page's option is chosen, not whether any option is.
        boolean status = selectVote.contains(key);
        changeSelectTextStyle(status);
        changeSelectIconStyle(status, postModel.getChooseType() == 1);
        // Closed state: grey button, labelled expired when leftTimestamps is present and at most
        // 0, otherwise labelled as voted; the anonymous checkbox is hidden.
        if (isResult ) {
            changeBtnSubmitStyle(false);
            if ( postModel.getLeftTimestamps() != null && postModel.getLeftTimestamps() <= 0 ) {
                btnSubmit.setText(R.string.post_expired);
            } else {
                btnSubmit.setText("已投票");
            }
            // This, together with the isResult check in onClick, keeps submit from acting again.
            btnSubmit.setClickable(false);
            checkView.setVisibility(View.GONE);
        } else {
            // Open state: the button lights up once any option on any page is chosen.
            if ( selectVote.size() <= 0 ) {
                changeBtnSubmitStyle(false);
            }else {
                changeBtnSubmitStyle(true);
            }

        }
    }

    /**
     * Reads the launch Bundle: SELECT_DATA uuids are added first, and a missing or empty POST_DATA
     * closes the screen. A parse failure is only logged and leaves postModel null, which
     * initLayoutMain then handles.
     */
    private void getPostData() {
        if ( null == getBundle() ){
            return;
        }

        ArrayList<String> list = getBundle().getStringArrayList(SELECT_DATA);
        if ( null != list ) {
            selectVote.addAll(list);
        }
        String postJson = getBundle().getString(POST_DATA);
        if ( TextUtils.isEmpty(postJson) ) {
            ToastUtils.showPlaceholder(context, "无效数据");
            finish();
            return;
        }

        try {
            Logger.log("vote json", postJson);
            postModel = JsonUtils2.fromJson3(PostModel.class, postJson);
        } catch ( Exception e) {
            Logger.log("vote json", e.toString());
        }
    }

    /**
     * Opens the pager with no uuids preselected.
     */
    public static void startVote( Activity activity, PostModel postModel, int index) {
        startVote(activity, postModel, index, null);
    }

    /**
     * Ignores a null post. Image URLs are added in option order, so a page index equals the option
     * index that changeSelect, toClickSelect and onPageSelected use.
     */
    public static void startVote( Activity activity, PostModel postModel, int index, ArrayList<String> selectVote ) {
        if ( null == postModel ) {
            return;
        }
        List<String> list = new ArrayList<>();
        for ( VoteChooseModel model : postModel.getVoteChooseList() ) {
            list.add(model.getImage());
        }
        Bundle bundle = new Bundle();
        // The post travels as a JSON string and is parsed again in the new activity.
        bundle.putString(POST_DATA, JsonUtils2.toJson4(postModel));
        if ( null != selectVote ) {
            bundle.putStringArrayList(SELECT_DATA, selectVote);
        }
        builder(activity)
                .setImageUrls(list)
                .setCurrentPosition(index)
                .setBundle(bundle)
                .start();
    }

    /**
     * Launcher builder bound to this activity class; startVote uses it and adds images, position
     * and Bundle.
     */
    public static PhotoPagerLauncher.Builder builder(Activity activity) {
        return new PhotoPagerLauncher.Builder(activity, VotePhotoPagerActivity.class);
    }

    @Override
    public void clickItemPhoto() {
        super.clickItemPhoto();
        finish();
        overridePendingTransition(0, R.anim.image_pager_exit_animation);
    }

    @Override
    public void finish() {
        if ( null != postModel && null != checkView ) {
            PostDetailInfo detailInfo = new PostDetailInfo();
            detailInfo.setTags(selectVote);
            detailInfo.setTag(postModel.getUuid());
            detailInfo.setPost(postModel);
            detailInfo.setChecked(checkView.isChecked());
            EventDispatcher.getDefault().post(detailInfo);
        }

        super.finish();
    }

    /**
     * Toggles the current page's option. With single choice (chooseType 0) there is at most one
     * pick: with [A], tapping B clears and adds, giving [B], and tapping B again gives []. With
     * multiple choice, [A] plus B gives [A, B].
     */
    private void toClickSelect() {
        if ( isResult ) {
            return;
        }
        if ( !NumberUtils2.isValidIndex(currentPosition, postModel.getVoteChooseList())) {
            return;
        }
        VoteChooseModel model = postModel.getVoteChooseList().get(currentPosition);
        String key = model.getUuid();
        if ( selectVote.contains(key)) {
            selectVote.remove(key);
        } else {
            if ( postModel.getChooseType() == 0 ) {
                selectVote.clear();
            }
            selectVote.add(key);
        }
        changeSelect();
    }

    /**
     * Handles the vote request states; LOADING shows the dialog and returns, and every other state
     * hides it first.
     */
    public Observer voteActionObserver =
            new Observer<Resource<PostModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostModel> resource) {
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
                return;
            }
            hideLoadingDialog();
            if (resource.status == Status.SUCCESS) {
                if (null != resource.data) {
                    // The server's updated post replaces the local one, so results and flags now
                    // come from the reply; the event carries this activity's hash code to mark
                    // where it came from.
                    postModel = resource.data;
                    isResult = true;
                    toSubmitLog(1);

                    PostListEvent.post(VotePhotoPagerActivity.this.hashCode(), resource);
                }
                // Runs even when data is null, so the overlay still restyles before the thank-you
                // toast.
                changeSelect();
                toastShort(context, "感谢你神圣的一票！");
            } else if (resource.status == Status.ERROR) {
                toastShort(context, resource.message);
                // Error index 1001 also closes voting; other errors leave the screen open for
                // another try.
                if (resource.index == 1001) {
                    isResult = true;
                    changeSelect();
                }
                toSubmitLog(0);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                // Token expiry is logged as a failed vote before the session handling runs.
                toSubmitLog(0);
                handleTokenExpired();
            }
        }
    };

    /**
     * An empty selection only shows a hint, and a logged-out user gets the login dialog with
     * nothing sent. Otherwise the request carries every uuid in selectVote, the post uuid and the
     * anonymous flag as 1 or 0.
     */
    private void toSubmit() {
        if ( selectVote.isEmpty() ) {
            toastShort(context, "你还没选择投哪个哦");
        } else {
            if ( !UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            int isAnonymous = checkView.isChecked() ? 1 : 0;
            VoteParam param = new VoteParam();
            param.setIsAnonymous(isAnonymous);
            param.setChooseUuidList(selectVote);
            param.setPostUuid(postModel.getUuid());
            postViewModel.vote(param);
        }
    }

    /**
     * Logs the outcome (1 success, 0 failure) with the chosen uuids joined by "|": [A, B] gives
     * "A|B", and an empty list gives "-1".
     */
    private void toSubmitLog(int result) {
        int isAnonymous = checkView.isChecked() ? 1 : 0;
        String voteParam = null;
        if (!selectVote.isEmpty()) {
            StringBuffer param = new StringBuffer();
            for (int i = 0; i < selectVote.size(); i++) {
                param.append(selectVote.get(i));
                if (i < selectVote.size() - 1) {
                    param.append("|");
                }
            }
            voteParam = param.toString();
        }
        if (TextUtils.isEmpty(voteParam)) {
            voteParam = "-1";
        }

        String voteSubmitParams = LogFormatter.joinObjects4(postModel.getUuid(), voteParam, String.valueOf(isAnonymous), result);
        LogManager.logEvent(context, "vote_pic_page", "vote_choose", voteSubmitParams, LogFormatter.emptyLogRecord());
    }

    @Override
    public void onClick(View v) {
        // The base click handling always runs first; after that, nothing reacts once isResult is
        // set. Selecting needs login here, while submit checks login inside toSubmit.
        super.onClick(v);
        if ( isResult ) {
            return;
        }
        if (v == layoutSelect) {
            if ( !UserSession.isLoggedIn() ) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            toClickSelect();
        } else if ( v == btnSubmit ) {
            toSubmit();
        }
    }

    @Override
    public void onPageFinishStart() {
        // Starting the close gesture hides the overlay.
        super.onPageFinishStart();
        hideContentAnim();
    }

    @Override
    public void onPageMoving(float positionOffset, float positionOffsetPixels) {
        // Any page drag hides the overlay; the throttle in hideContentAnim drops most of these
        // frequent callbacks.
        super.onPageMoving(positionOffset, positionOffsetPixels);
        hideContentAnim();
    }

    private boolean isShowContent = true;
    /**
     * Hides the whole layoutMain with the shared transition while it is visible; calls the
     * ClickThrottle rejects are ignored. showCoverInfo makes it visible again.
     */
    private void hideContentAnim() {
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        Logger.log("", "hideContentAnim ");
        if ( layoutMain.getVisibility() == View.VISIBLE ) {
            if ( null != sDefaultTransition ) {
                TransitionManager.beginDelayedTransition(layoutMain, sDefaultTransition);
            } else {
                TransitionManager.beginDelayedTransition(layoutMain);
            }
            layoutMain.setVisibility(View.GONE);
        }
    }

    private boolean isShowCoverInfo = true;
    /**
     * Slides the top bar up and the bottom bar down by their own measured heights using negative
     * margins; a 120 px top bar gets topMargin -120, and the pending transition animates the move.
     */
    private void hideCoverInfo() {
        if ( null != sDefaultTransition ) {
            TransitionManager.beginDelayedTransition(layoutMain, sDefaultTransition);
        } else {
            TransitionManager.beginDelayedTransition(layoutMain);
        }
        int height = layoutTop.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutTop.getLayoutParams();
        params.topMargin = -height;
        layoutTop.setLayoutParams(params);

        isShowCoverInfo = false;

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) layoutBottom.getLayoutParams();
        params1.bottomMargin = -layoutBottom.getHeight();
        layoutBottom.setLayoutParams(params1);
    }

    /**
     * Reverses hideCoverInfo by setting both margins to 0, and also makes layoutMain visible
     * again, undoing hideContentAnim.
     */
    private void showCoverInfo() {
        if ( null != sDefaultTransition ) {
            TransitionManager.beginDelayedTransition(layoutMain, sDefaultTransition);
        } else {
            TransitionManager.beginDelayedTransition(layoutMain);
        }
        isShowCoverInfo = true;
        int height = layoutTop.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutTop.getLayoutParams();
        params.topMargin = 0;
        layoutTop.setLayoutParams(params);
        layoutMain.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) layoutBottom.getLayoutParams();
        params1.bottomMargin = 0;
        layoutBottom.setLayoutParams(params1);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if ( NumberUtils2.isValidIndex(position, postModel.getVoteChooseList())) {
            VoteChooseModel model = postModel.getVoteChooseList().get(position);
            textSelect.setText(model.getContent());
        }
        textSelectIndex.setText((position + 1)+"/"+photoPagerBean.getBigImgUrls().size());
        changeSelect();
    }

    /**
     * Switches the cover bars between shown and hidden based on isShowCoverInfo.
     */
    private void hideOrShowAnim() {
        if ( isShowCoverInfo ) {
            hideCoverInfo();
        } else {
            showCoverInfo();
        }
    }

    @Override
    public void onPause() {
        // Posts play status 0 when paused; onResume posts 1.
        super.onPause();
        VideoPlayStatusEvent.post(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayStatusEvent.post(1);
    }
}
