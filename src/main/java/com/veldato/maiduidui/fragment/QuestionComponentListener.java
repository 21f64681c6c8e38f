/*
 * A no-op submit listener for the question component view. Both callbacks ignore their arguments,
 * and the constructor is package-private.
 */
package com.veldato.maiduidui.fragment;

import com.veldato.maiduidui.view.post.component.PostQuestionComponentView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class QuestionComponentListener implements PostQuestionComponentView.SubmitListener {
    QuestionComponentListener() {
    }

    @Override
    public void onSubmit(@NotNull String componentUuid, @NotNull List<String> optionList) {
    }

    @Override
    public void setSubmitButton(@NotNull String textValue, boolean z) {
    }
}
