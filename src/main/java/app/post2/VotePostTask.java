/*
 * Sends a vote post through a LiveData result observed with the activity as lifecycle owner. It
 * reuses the inherited voteObserver, so results reach the PostSubmitCallback like other posts. A
 * static flag in FlagHolder, shared by all instances, lets submit register an observer only when
 * none is marked active. release removes the activity's observers and clears the flag, so it must
 * run before a later task can register its own observer.
 */
package app.post2;

import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.common.Logger;

import app.shared.FlagHolder;

public class VotePostTask extends PostSubmitTask {
    public SendVotePostActivity votePostActivity;
    public PostViewModel viewModel;
    public SendVotePostParam sendVotePostParam;

    public static final class VotePostBuilder {
        public SendVotePostActivity activity;
        public PostViewModel viewModel;
        public SendVotePostParam sendVotePostParam;
        public PostSubmitCallback callback;

        public static VotePostBuilder create() {
            return new VotePostBuilder();
        }

        public VotePostBuilder withActivity(SendVotePostActivity activity) {
            this.activity = activity;
            return this;
        }

        public VotePostBuilder withViewModel(PostViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public VotePostBuilder withCallback(PostSubmitCallback callback) {
            this.callback = callback;
            return this;
        }

        public VotePostBuilder withSendVotePostParam(SendVotePostParam sendVotePostParam) {
            this.sendVotePostParam = sendVotePostParam;
            return this;
        }

        public VotePostTask build() {
            VotePostTask votePostTask = new VotePostTask();
            votePostTask.votePostActivity = this.activity;
            votePostTask.viewModel = this.viewModel;
            votePostTask.callback = this.callback;
            votePostTask.sendVotePostParam = this.sendVotePostParam;
            return votePostTask;
        }
    }

    @Override
    public void submit() {
        // Without an activity, the task neither observes nor sends.
        if (votePostActivity == null) {
            return;
        }
        votePostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sendVotePostParam != null) {
                    // While the flag is set, a new task does not attach its own voteObserver.
                    // Results then reach the observer of the task that registered first, along
                    // with that task's callback.
                    if (!FlagHolder.active) {
                        viewModel.getSendVotePostResult().observe(votePostActivity, voteObserver);
                        FlagHolder.active = true;
                    }
                    viewModel.sendVotePost(sendVotePostParam);
                    Logger.e("SendVotePostActivity", "VotePostTask");
                }
            }
        });

    }

    @Override
    public void release() {
        // removeObservers drops every observer owned by this activity on that LiveData, not just
        // this task's. Clearing the flag lets the next submit register again.
        viewModel.getSendVotePostResult().removeObservers(votePostActivity);
        FlagHolder.active = false;
    }
}
