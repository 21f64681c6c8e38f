/*
 * A no-op vote listener for the vote component view. Both callbacks ignore their arguments, and
 * the constructor is package-private.
 */
package com.veldato.maiduidui.fragment;

import com.veldato.maiduidui.view.post.component.PostVoteComponentView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VoteComponentListener implements PostVoteComponentView.VoteActionListener {
    VoteComponentListener() {
    }

    @Override
    public void updateSubmitButton(int optionListSize, boolean z) {
    }

    @Override
    public void onVoteSubmit(@NotNull String componentUuid, @NotNull List<String> optionList) {
    }
}
