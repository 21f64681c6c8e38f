/*
 * A no-op contact info listener for the guess component's input dialog. Its constructor is
 * package-private, so only code in this package can create it.
 */
package com.veldato.maiduidui.fragment;

import com.veldato.maiduidui.dialog.PostGuessComponentInputContactInfoDialog;

import org.jetbrains.annotations.NotNull;

public final class GuessContactInfoListener implements PostGuessComponentInputContactInfoDialog.ContactInfoListener {
    GuessContactInfoListener() {
    }

    @Override
    public void submit(@NotNull String awardRecordUuid, @NotNull String receiver, @NotNull String mobile, @NotNull String provinceAndArea, @NotNull String address) {
    }
}
