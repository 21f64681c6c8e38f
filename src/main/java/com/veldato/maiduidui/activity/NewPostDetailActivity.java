/*
 * Hosts a single PostDetailFragment that shows one post, with options for comments, votes, topic
 * follow types and replies. Each static launcher first returns when
 * ClickThrottle.isPageClickAllowed() is false, and then shows the visitor-unusable toast and
 * returns when UserSession.isYouthOrVisitorMode() is true. Only after both checks does it start
 * the activity, with POST_UUID plus launcher-specific extras. Some launchers hand over a PostModel
 * through the static PostDetailFragment.pagePostData field instead of the intent. onCreate repeats
 * the mode check, copies the extras into fields, and then adds or re-shows the fragment. finish
 * releases all pooled players.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.playback.PlayerPool;
import app.util5.ClickThrottle;
import app.common.toast.ToastUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.PostDetailFragment;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.util.UserSession;

public class NewPostDetailActivity extends BaseActivity{

    private String postUuid;
    private boolean isShowComment;
    private boolean isShowVoteAnswer;
    private boolean isSelectMineAnswer;
    /**
     * -1 means no follow type was given; startFollowTopic sends 1 and startMddTopic sends 0.
     */
    private int followType = -1;
    private String contentUuid;
    private String commentUuid;
    private boolean isReplyComment = false;
    private PostDetailFragment postDetailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the launchers' check so an intent that still arrives in youth or visitor mode
        // closes the page before any layout or fragment is created. finish here also triggers the
        // player release.
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(this, UserSession.getVisitorUnusableText());
            finish();
            return;
        }
        setContentView(R.layout.activity_new_post_detail);
        // initParam must run before initFragment, because a new fragment is created from the
        // fields it fills.
        initParam();
        initFragment();
    }

    private void initFragment() {
        postDetailFragment = getPostDetailFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment found under the tag, for example one restored by the fragment manager, is
        // only shown. This avoids adding a second copy of it to the container.
        if (postDetailFragment.isAdded()) {
            transaction.show(postDetailFragment);
        } else {
            // The class name is used as tag so that getPostDetailFragment can find this same
            // instance again.
            transaction.add(R.id.post_main_content, postDetailFragment, PostDetailFragment.class.getName());

        }
        // Committing while allowing state loss avoids an exception if state is already saved, at
        // the risk that the transaction is not kept.
        transaction.commitAllowingStateLoss();
    }

    private void initParam() {
        postUuid = getIntent().getStringExtra("POST_UUID");
        isShowComment = getIntent().getBooleanExtra("IS_SHOW_COMMENT", false);
        isShowVoteAnswer = getIntent().getBooleanExtra("IS_SHOW_VOTE_ANSWER", false);
        isSelectMineAnswer = getIntent().getBooleanExtra("IS_SELECT_MINE_VOTE_ANSWER", false);
        // Defaults to -1 when the extra is absent, matching the field's initial value.
        followType = getIntent().getIntExtra("FOLLOW_TYPE", -1);
        contentUuid = getIntent().getStringExtra("CONTENT_UUID");
        commentUuid = getIntent().getStringExtra("COMMENT_UUID");
        isReplyComment = getIntent().getBooleanExtra("IS_REPLY_COMMENT", false);
    }

    public static void startIntent(Context context, String post_uuid) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, String post_uuid, boolean isShowComment) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        intent.putExtra("IS_SHOW_COMMENT", isShowComment);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, PostModel postModel) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", postModel.getUuid());
        // The model travels through a static field, not the intent, and overwrites whatever an
        // earlier launch left there. It is set before startActivity.
        PostDetailFragment.pagePostData = postModel;
        context.startActivity(intent);
    }

    public static void startCommentInput(Context context, String post_uuid, boolean isCommentInput) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        intent.putExtra("IS_SHOW_COMMENT", false);
        // Comments are never shown on open from this launcher, whatever isCommentInput is.
        intent.putExtra("IS_COMMENT_INPUT", isCommentInput);
        context.startActivity(intent);
    }

    public static void startFollowTopic(Context context, String post_uuid, boolean isShowComment, String content_uuid, PostModel data) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        intent.putExtra("IS_SHOW_COMMENT", isShowComment);
        // FOLLOW_TYPE 1 marks a follow-topic launch, against 0 in startMddTopic.
        intent.putExtra("FOLLOW_TYPE", 1);
        intent.putExtra("CONTENT_UUID", content_uuid);
        // Assigning null when no model is given clears any model left by an earlier launch.
        if (data != null) {
            PostDetailFragment.pagePostData = data;
        } else {
            PostDetailFragment.pagePostData = null;
        }

        context.startActivity(intent);
    }
    public static void startMddTopic(Context context, String post_uuid, boolean isShowComment, String content_uuid, PostModel data) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        intent.putExtra("IS_SHOW_COMMENT", isShowComment);
        // Same as startFollowTopic except FOLLOW_TYPE is 0.
        intent.putExtra("FOLLOW_TYPE", 0);
        intent.putExtra("CONTENT_UUID", content_uuid);
        if (data != null){
            PostDetailFragment.pagePostData = data;
        } else {
            PostDetailFragment.pagePostData = null;
        }
        context.startActivity(intent);
    }

    public static void startFollowTopic(Context context, String post_uuid, boolean isShowComment, String content_uuid) {
        // Passes null, so this launch also clears PostDetailFragment.pagePostData.
        startFollowTopic(context, post_uuid, isShowComment, content_uuid, null);
    }

    public static void startMddTopic(Context context, String post_uuid, boolean isShowComment, String content_uuid) {
        startMddTopic(context, post_uuid, isShowComment, content_uuid, null);
    }

    public static void startTopicIntent(Context context, String post_uuid, boolean isShowComment) {
        // Sends the same extras as the three-argument startIntent.
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        intent.putExtra("IS_SHOW_COMMENT", isShowComment);
        context.startActivity(intent);
    }

    public static void startTopicComment(Context context, String post_uuid, String commentUuid, boolean isReply) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        // Opening on a particular comment always turns on the comment view.
        intent.putExtra("IS_SHOW_COMMENT", true);
        intent.putExtra("COMMENT_UUID", commentUuid);
        intent.putExtra("IS_REPLY_COMMENT", isReply);
        context.startActivity(intent);
    }

    public static void startVoteIntent(Context context, String post_uuid, boolean isShowVoteAnswer, boolean isSelectMineAnswer) {
        if (!ClickThrottle.isPageClickAllowed()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        Intent intent = new Intent(context, NewPostDetailActivity.class);
        intent.putExtra("POST_UUID", post_uuid);
        // The two vote flags are read into isShowVoteAnswer and isSelectMineAnswer and then passed
        // on to the fragment.
        intent.putExtra("IS_SHOW_VOTE_ANSWER", isShowVoteAnswer);
        intent.putExtra("IS_SELECT_MINE_VOTE_ANSWER", isSelectMineAnswer);
        context.startActivity(intent);
    }

    public Fragment getFragmentByTag(String tag){
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (postDetailFragment != null)
            postDetailFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public String getLogPageName() {
        return "topic_detail_page";
    }

    @Override
    public void finish() {
        // Players are released after super.finish on every finish, including the early one in
        // onCreate. The string passed here is a label for the release.
        super.finish();
        PlayerPool.getInstance().releaseAllPlayers("NewPostDetailActivity finish");
    }

    /**
     * Lookup order: the cached field, then a fragment already in the manager under the class-name
     * tag, and only then a new one built from the intent fields. The result is cached in
     * postDetailFragment.
     */
    public PostDetailFragment getPostDetailFragment() {
        if (postDetailFragment != null)
            return postDetailFragment;
        if (getFragmentByTag(PostDetailFragment.class.getName()) != null) {
            postDetailFragment = (PostDetailFragment) getFragmentByTag(PostDetailFragment.class.getName());
            return postDetailFragment;
        } else {
            if (postDetailFragment == null)
                postDetailFragment = PostDetailFragment.create(postUuid,isShowComment,isShowVoteAnswer,isSelectMineAnswer,contentUuid,commentUuid,isReplyComment,followType);
        }
        return postDetailFragment;
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Uses dark status-bar text in day mode and light text at night.
        return !isNight();
    }
}
