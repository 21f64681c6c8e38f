/*
 * Handles the option, vote and award-address interactions of a post detail page for its host
 * fragment. Submit methods and dialog callbacks build request params and hand them to the view
 * model. Two observers, registered by observeResults, route the view model's LiveData results back
 * into static handlers. Those handlers drive the fragment's loading dialog, toasts, token-expiry
 * handling and post refresh. Three dialogs and four animators are created on first use and cached
 * in fields, so later calls reuse the same instances.
 */
package app.ui.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.veldato.maiduidui.dialog.PostGuessComponentContactInfoDialog;
import com.veldato.maiduidui.dialog.PostGuessComponentInputContactInfoDialog;
import com.veldato.maiduidui.dialog.SuccessCommitQuestionComponentOptionDialog;
import com.veldato.maiduidui.fragment.PostDetailFragment;
import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.AddPostComponentAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.CommitPostComponentOptionsParam;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.TopicLogReporter;

import api.Resource;

/**
 * 帖子详情页面组件处理代理
 */
public final class PostComponentDelegate {

    /**
     * Every result handler calls back into this fragment for data updates, toasts and the loading
     * dialog, and its child fragment manager is used to show all three dialogs.
     */
    @NotNull
    public final PostDetailFragment hostFragment;
    /**
     * Used only by submitComponentOptions, which logs the click before it builds the request.
     */
    @NotNull
    public final TopicLogReporter pageLog;
    /**
     * Supplies the two result streams observed in observeResults and receives the two request
     * params.
     */
    @NotNull
    public final PostViewModel viewModel;

    /**
     * Created on the first showComponentOptionDialog call and reused after that, so null means
     * this dialog has never been shown.
     */
    @Nullable
    public SuccessCommitQuestionComponentOptionDialog componentOptionDialog;
    /**
     * Created on the first showContactInfoDialog call and reused after that.
     */
    @Nullable
    public PostGuessComponentContactInfoDialog contactInfoDialog;
    /**
     * Created on the first showInputContactInfoDialog call and reused after that.
     */
    @Nullable
    public PostGuessComponentInputContactInfoDialog inputContactInfoDialog;

    /**
     * Target of the slide and fade animators; the visibility changes in toggleFrameFade are
     * skipped when it is null.
     */
    @Nullable
    public final FrameLayout frameLayout;
    /**
     * Each cached animator is built on first use with a 500 ms duration and reused by later calls.
     */
    @Nullable
    public ObjectAnimator slideInAnimator;
    @Nullable
    public ObjectAnimator fadeOutAnimator;
    @Nullable
    public ObjectAnimator slideOutAnimator;
    @Nullable
    public ObjectAnimator fadeInAnimator;

    /**
     * Passes each commit-result emission to the static onCommitResult together with this delegate.
     */
    @NotNull
    public Observer<Resource<PostModel>> postObserver = result -> onCommitResult(this, result);

    /**
     * Passes each address-save emission to the static onAddressResult together with this delegate.
     */
    @NotNull
    public Observer<Resource<PostComponentAwardRecord>> awardRecordObserver = result -> onAddressResult(this, result);

    /**
     * Only frameLayout is left without a null check, because it may be null.
     */
    public PostComponentDelegate(@NotNull PostDetailFragment hostFragment,
                                 @NotNull PostViewModel postViewModel,
                                 @NotNull TopicLogReporter pageLog,
                                 @Nullable FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(hostFragment, "hostFragment");
        Intrinsics.checkNotNullParameter(postViewModel, "postViewModel");
        Intrinsics.checkNotNullParameter(pageLog, "pageLog");
        this.hostFragment = hostFragment;
        this.viewModel = postViewModel;
        this.pageLog = pageLog;
        this.frameLayout = frameLayout;
    }

    /**
     * Observation is bound to the host fragment's lifecycle. Results are delivered only while the
     * fragment is at least started, and the observers are removed when it is destroyed. The
     * observer instances registered are the ones held in the fields at the moment of this call.
     */
    public final void observeResults() {
        // 对提交组件进行观察
        viewModel.getCommitComponentOptionsResult().observe(this.hostFragment, this.postObserver);
        // 对地址保存结果进行观察
        viewModel.getAddPostComponentAddressResult().observe(this.hostFragment, this.awardRecordObserver);
    }

    /**
     * Dismisses only the dialogs that have been created, skipping null fields, and keeps the
     * references so later show calls reuse them.
     */
    public final void clearDialogs() {
        SuccessCommitQuestionComponentOptionDialog optionDialog = this.componentOptionDialog;
        if (optionDialog != null) {
            optionDialog.dismiss();
        }
        PostGuessComponentContactInfoDialog infoDialog = this.contactInfoDialog;
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
        PostGuessComponentInputContactInfoDialog inputDialog = this.inputContactInfoDialog;
        if (inputDialog != null) {
            inputDialog.dismiss();
        }

    }

    /**
     * Success path for component type 3: the post is refreshed first, then a confirmation toast is
     * shown.
     */
    public final void onCommitGuess(PostModel event) {
        this.hostFragment.updatePostData(event);

        this.hostFragment.toastShort("提交成功，请耐心等待竞猜结果");
    }

    /**
     * Success path for component type 2. The fragment receives the new post before the checks run.
     * The option dialog opens only when the fragment still holds a post, is attached to an
     * activity, and the event carries a component model.
     */
    public final void onCommitWithComponent(PostModel event) {
        this.hostFragment.updatePostData(event);
        if (this.hostFragment.getPostModel() == null || this.hostFragment.getActivity() == null || event == null) {
            return;
        }
        PostComponentModel componentModel = event.getComponentModel();
        if (componentModel != null) {
            showComponentOptionDialog(componentModel);
        }
    }

    /**
     * Success path for component type 1: the post is refreshed, then a thank-you toast is shown.
     */
    public final void onCommitVote(PostModel event) {
        this.hostFragment.updatePostData(event);
        this.hostFragment.toastShort("感谢你神圣的一票！");
    }

    /**
     * Shared by the three submit methods. postUuid falls back to "" when there is no post or its
     * uuid is null, and the same value goes into both the click report and the request. Example:
     * post uuid "p1", type 2, options [a, b] reports ("p1", post, [a, b]) and then sends a param
     * holding that component uuid, [a, b], "p1" and 2.
     */
    public final void submitComponentOptions(String componentUuid, int componentType, List<String> optionUuids) {
        String postUuid;
        // 上报点击
        PostModel model = hostFragment.getPostModel();
        String uuid = model != null ? model.getUuid() : null;
        postUuid = uuid == null ? "" : uuid;
        pageLog.reportComponentClick(postUuid, hostFragment.getPostModel(), optionUuids);

        // Handing the param to the view model is the only request step here; the outcome arrives
        // later through postObserver and onCommitResult.
        CommitPostComponentOptionsParam param = new CommitPostComponentOptionsParam();
        param.setComponentUuid(componentUuid);
        param.setOptionUuids(optionUuids);
        param.setPostUuid(postUuid);
        param.setComponentType(componentType);
        viewModel.setCommitComponentOptionsParam(param);
    }

    /**
     * A null emission is ignored. LOADING shows the loading dialog and returns; every other status
     * hides the dialog first, so it never stays up after a final result. SUCCESS passes the award
     * record to the fragment and shows a toast. ERROR shows the server message as a toast, and
     * TOKEN_EXPIRED is left to the fragment. Any other status only hides the dialog.
     */
    public static final void onAddressResult(PostComponentDelegate delegate, @Nullable Resource event) {
        if (event == null) {
            return;
        }
        if (event.status == Status.LOADING) {
            delegate.hostFragment.showLoadingDialog();
            return;
        } else {
            delegate.hostFragment.hideLoadingDialog();
            if (event.status == Status.SUCCESS) {
                // The Resource here is raw, so its data has to be cast to the award-record type.
                delegate.hostFragment.updateComponentAwardRecord((PostComponentAwardRecord) event.data);
                delegate.hostFragment.toastShort("保存联系方式成功");
                return;
            } else if (event.status == Status.ERROR) {
                delegate.hostFragment.toastShort(event.message);
                return;
            } else if (event.status == Status.TOKEN_EXPIRED) {
                delegate.hostFragment.handleTokenExpired();
                return;
            }
        }
    }

    /**
     * Follows the same loading pattern as onAddressResult. On SUCCESS it dispatches on the
     * componentType of the param carried by the Resource, so the type chosen at submit time picks
     * the follow-up: 1 goes to onCommitVote, 2 to onCommitWithComponent and 3 to onCommitGuess. If
     * data or param is null, or the type has another value, the only effect is hiding the loading
     * dialog.
     */
    public static final void onCommitResult(PostComponentDelegate delegate, @Nullable Resource<PostModel> event) {
        if (event == null) {
            return;
        }
        Status status = event.status;
        if (status == Status.LOADING) {
            delegate.hostFragment.showLoadingDialog();
            return;
        } else {
            delegate.hostFragment.hideLoadingDialog();
            Object data = event.data;
            Object param = event.param;
            Status status2 = event.status;
            if (status2 == Status.SUCCESS) {
                if (data != null && param != null) {
                    // Example: submitMultiOption sends type 2, so its success reaches
                    // onCommitWithComponent and may open the option dialog.
                    if (((CommitPostComponentOptionsParam) param).getComponentType() == 1) {
                        delegate.onCommitVote((PostModel) data);
                        return;
                    } else if (((CommitPostComponentOptionsParam) param).getComponentType() == 2) {
                        delegate.onCommitWithComponent((PostModel) data);
                        return;
                    } else if (((CommitPostComponentOptionsParam) param).getComponentType() == 3) {
                        delegate.onCommitGuess((PostModel) data);
                        return;
                    } else return;
                }

            } else if (event.status == Status.ERROR) {
                delegate.hostFragment.toastShort(event.message);
                return;
            } else if (event.status == Status.TOKEN_EXPIRED) {
                delegate.hostFragment.handleTokenExpired();
                return;
            }
        }
    }

    /**
     * The nullable arguments are copied into the param without checks. The result returns through
     * awardRecordObserver to onAddressResult.
     */
    public final void saveAwardAddress(@Nullable String awardRecordUuid, @Nullable String receiver, @Nullable String receiverMobile, @Nullable String receiverRegion, @Nullable String receiverAddress) {
        AddPostComponentAddressParam param = new AddPostComponentAddressParam();
        param.setAwardRecordUuid(awardRecordUuid);
        param.setReceiver(receiver);
        param.setReceiverMobile(receiverMobile);
        param.setReceiverRegion(receiverRegion);
        param.setReceiverAddress(receiverAddress);
        viewModel.setAddPostComponentAddressParam(param);
    }

    /**
     * Sends componentType 1, so a successful commit ends in onCommitVote.
     */
    public final void submitSingleOption(@Nullable String componentUuid, @NotNull List<String> selectVoteOptionList) {
        Intrinsics.checkNotNullParameter(selectVoteOptionList, "selectVoteOptionList");

        submitComponentOptions(componentUuid, 1, selectVoteOptionList);
    }

    /**
     * Sends componentType 2, so a successful commit ends in onCommitWithComponent.
     */
    public final void submitMultiOption(@Nullable String componentUuid, @NotNull List<String> selectVoteOptionList) {
        Intrinsics.checkNotNullParameter(selectVoteOptionList, "selectVoteOptionList");

        submitComponentOptions(componentUuid, 2, selectVoteOptionList);
    }

    /**
     * Sends componentType 3, so a successful commit ends in onCommitGuess.
     */
    public final void submitRankOption(@Nullable String componentUuid, @NotNull List<String> selectVoteOptionList) {
        Intrinsics.checkNotNullParameter(selectVoteOptionList, "selectVoteOptionList");

        submitComponentOptions(componentUuid, 3, selectVoteOptionList);
    }

    /**
     * The single cached dialog gets the new component model before each show, so it always
     * displays the latest result.
     */
    public final void showComponentOptionDialog(@NotNull PostComponentModel componentModel) {
        Intrinsics.checkNotNullParameter(componentModel, "componentModel");
        if (this.componentOptionDialog == null) {
            this.componentOptionDialog = new SuccessCommitQuestionComponentOptionDialog();
        }
        SuccessCommitQuestionComponentOptionDialog dialog = this.componentOptionDialog;
        dialog.setComponentModel(componentModel);
        dialog.show(this.hostFragment.getChildFragmentManager());

    }

    /**
     * The listener is set again on every call and points to onAddressConfirmed. Confirming in the
     * dialog therefore starts saveAwardAddress, and its result is reported through
     * onAddressResult.
     */
    public final void showInputContactInfoDialog(@NotNull String awardRecordUuid) {
        Intrinsics.checkNotNullParameter(awardRecordUuid, "awardRecordUuid");

        if (this.inputContactInfoDialog == null) {
            this.inputContactInfoDialog = new PostGuessComponentInputContactInfoDialog();
        }
        PostGuessComponentInputContactInfoDialog contactInfoDialog = this.inputContactInfoDialog;
        contactInfoDialog.setAwardRecord(awardRecordUuid);
        contactInfoDialog.setListener((uuid, receiver, receiverMobile, receiverRegion, receiverAddress) -> onAddressConfirmed(this, uuid, receiver, receiverMobile, receiverRegion, receiverAddress)

        );
        contactInfoDialog.show(this.hostFragment.getChildFragmentManager());

    }

    /**
     * Throws if any field from the dialog is null, so on this path saveAwardAddress only receives
     * non-null values.
     */
    public static final void onAddressConfirmed(PostComponentDelegate delegate, String awardRecordUuid, String receiver, String receiverMobile, String receiverRegion, String receiverAddress) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(awardRecordUuid, "awardRecordUuid");
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        Intrinsics.checkNotNullParameter(receiverMobile, "receiverMobile");
        Intrinsics.checkNotNullParameter(receiverRegion, "receiverRegion");
        Intrinsics.checkNotNullParameter(receiverAddress, "receiverAddress");
        delegate.saveAwardAddress(awardRecordUuid, receiver, receiverMobile, receiverRegion, receiverAddress);
    }

    /**
     * Loads all four contact values into the cached dialog before showing it.
     */
    public final void showContactInfoDialog(@NotNull String receiver, @NotNull String mobile, @NotNull String region, @NotNull String address) {
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(address, "address");

        if (this.contactInfoDialog == null) {
            this.contactInfoDialog = new PostGuessComponentContactInfoDialog();
        }
        PostGuessComponentContactInfoDialog contactInfoDialog = this.contactInfoDialog;
        contactInfoDialog.setContactInfo(receiver, mobile, region, address);
        contactInfoDialog.show(this.hostFragment.getChildFragmentManager());

    }

    /**
     * true slides the frame back to translationY 0; false slides it to the given offset.
     * Single-value animators read their start value from the view when they start, so a cancel
     * followed by a restart continues from wherever the frame currently is.
     */
    public final void toggleTranslation(boolean localIsShow, float translation) {
        if (localIsShow) {
            if (this.slideInAnimator == null) {
                this.slideInAnimator = ObjectAnimator.ofFloat(this.frameLayout, "translationY", new float[]{0.0f}).setDuration(500);
            }
            ObjectAnimator slideInAnimator = this.slideInAnimator;
            if (slideInAnimator.isRunning()) {
                slideInAnimator.cancel();
            }
            slideInAnimator.start();
            return;
        } else {
            if (this.slideOutAnimator == null) {
                this.slideOutAnimator = ObjectAnimator.ofFloat(this.frameLayout, "translationY", new float[]{translation}).setDuration(500);
            }
            ObjectAnimator slideOutAnimator = this.slideOutAnimator;
            // The cached slide-out animator keeps the offset it was created with, so the target is
            // reset on every call. Example: a first call with 300 and a later one with 450 end at
            // 300 and 450.
            slideOutAnimator.setFloatValues(new float[]{translation});
            if (slideOutAnimator.isRunning()) {
                slideOutAnimator.cancel();
            }
            slideOutAnimator.start();
            return;
        }

    }

    /**
     * Fades the frame to alpha 1 when true and to 0 when false, with each direction using its own
     * cached animator.
     */
    public final void toggleFrameFade(boolean localIsShow) {
        if (localIsShow) {
            if (this.fadeInAnimator == null) {
                this.fadeInAnimator = ObjectAnimator.ofFloat(this.frameLayout, "alpha", new float[]{1.0f}).setDuration(500);
            }
            ObjectAnimator fadeInAnimator = this.fadeInAnimator;
            // The fade-out animator's cancel listener sets the frame to GONE. It is cancelled
            // before VISIBLE is applied so that listener cannot hide the frame again afterwards.
            if (this.fadeOutAnimator != null) {
                this.fadeOutAnimator.cancel();
            }
            if (this.frameLayout != null) {
                this.frameLayout.setVisibility(View.VISIBLE);
            }
            // Cancelling before start restarts the fade-in from the current alpha when it is
            // already running.
            fadeInAnimator.cancel();
            fadeInAnimator.start();
            return;
        } else {
            if (this.fadeOutAnimator == null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.frameLayout, "alpha", new float[]{0.0f}).setDuration(500);
                // Both the end and cancel callbacks set the frame to GONE, so it leaves the layout
                // whether the fade completes or is interrupted.
                animator.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(@NotNull Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                    }

                    public void onAnimationEnd(@NotNull Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                        if (PostComponentDelegate.this.getFrameLayout() != null) {
                            PostComponentDelegate.this.getFrameLayout().setVisibility(View.GONE);
                        }
                    }

                    public void onAnimationCancel(@NotNull Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                        if (PostComponentDelegate.this.getFrameLayout() != null) {
                            PostComponentDelegate.this.getFrameLayout().setVisibility(View.GONE);
                        }

                    }

                    public void onAnimationRepeat(@NotNull Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                    }
                });
                this.fadeOutAnimator = animator;
            }
            ObjectAnimator fadeOutAnimator = this.fadeOutAnimator;
            // Restarts the fade-out from the current alpha, so repeated hide calls do not stack
            // animations.
            fadeOutAnimator.cancel();
            fadeOutAnimator.start();
            return;
        }
    }

    /**
     * Dismisses whichever of the three dialogs exist and leaves the fields set, so the same
     * instances are shown again later.
     */
    public final void dismissAllDialogs() {
        SuccessCommitQuestionComponentOptionDialog componentOptionDialog = this.componentOptionDialog;
        if (componentOptionDialog != null) {
            componentOptionDialog.dismiss();
        }
        PostGuessComponentContactInfoDialog contactInfoDialog = this.contactInfoDialog;
        if (contactInfoDialog != null) {
            contactInfoDialog.dismiss();
        }
        PostGuessComponentInputContactInfoDialog inputContactInfoDialog = this.inputContactInfoDialog;
        if (inputContactInfoDialog != null) {
            inputContactInfoDialog.dismiss();
        }
    }

    @NotNull
    public final Observer<Resource<PostComponentAwardRecord>> getAwardRecordObserver() {
        return awardRecordObserver;
    }

    @NotNull
    public final Observer<Resource<PostModel>> getPostObserver() {
        return postObserver;
    }

    @Nullable
    public final FrameLayout getFrameLayout() {
        return frameLayout;
    }

    @NotNull
    public final PostDetailFragment getHostFragment() {
        return hostFragment;
    }

    @NotNull
    public final TopicLogReporter getPageLog() {
        return pageLog;
    }

    @NotNull
    public final PostViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Replacing the observer after observeResults does not detach the instance already registered
     * on the LiveData.
     */
    public final void setAwardRecordObserver(@NotNull Observer<Resource<PostComponentAwardRecord>> awardRecordObserver) {
        Intrinsics.checkNotNullParameter(awardRecordObserver, "<set-?>");
        this.awardRecordObserver = awardRecordObserver;
    }

    /**
     * As with the award observer, only observeResults calls made afterwards register the new
     * instance.
     */
    public final void setPostObserver(@NotNull Observer<Resource<PostModel>> postObserver) {
        Intrinsics.checkNotNullParameter(postObserver, "<set-?>");
        this.postObserver = postObserver;
    }
}
