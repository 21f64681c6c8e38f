/*
 * Sends a prepared vote post through the view model on the activity's UI thread and reports
 * through postObserver, which comes from PostTask. The static AppFlags.enabled flag records
 * whether postObserver is already registered on the view model's send-vote-post result, so
 * repeated dispatches do not add it twice. prepare removes every observer the activity owns on
 * that result and clears the flag, so the next dispatch registers again. The flag is global, so
 * any other code reading it sees this state.
 */
package app.post;

import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.AppFlags;

import app.common.DebugLog2;

public class VotePostTask extends PostTask {

    private SendVotePostActivity activity4;
    private PostViewModel viewModel4;
    private SendVotePostParam votePostParam;


    @Override
    public void prepare() {
        viewModel4.getSendVotePostResult().removeObservers(activity4);
        AppFlags.enabled = false;
    }

    @Override
    public void dispatch() {
        // A null activity, or a null parameter inside the runnable, makes dispatch do nothing and
        // call no callback.
        if (activity4 != null) {
            activity4.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (votePostParam != null) {
                        // postObserver is registered with the activity as lifecycle owner only on
                        // the first dispatch after prepare; the flag is then set.
                        if (!AppFlags.enabled) {
                            viewModel4.getSendVotePostResult().observe(activity4, postObserver);
                            AppFlags.enabled = true;
                        }
                        viewModel4.sendVotePost(votePostParam);
                        DebugLog2.printMessage("SendVotePostActivity", "VotePostTask");
                    }
                }
            });
        }

    }


    public static final class Builder {
        private SendVotePostActivity activity;
        private PostViewModel viewModel;
        private PostTask.PostCallback callback;
        private SendVotePostParam votePostParam;

        public static Builder create() {
            return new Builder();
        }

        public Builder setActivity(SendVotePostActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setViewModel(PostViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public Builder setCallback(PostTask.PostCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setVotePostParam(SendVotePostParam votePostParam) {
            this.votePostParam = votePostParam;
            return this;
        }

        public VotePostTask build() {
            VotePostTask votePostTask = new VotePostTask();
            votePostTask.activity4 = activity;
            votePostTask.viewModel4 = viewModel;
            votePostTask.callback = callback;
            votePostTask.votePostParam = votePostParam;
            return votePostTask;
        }
    }
}
