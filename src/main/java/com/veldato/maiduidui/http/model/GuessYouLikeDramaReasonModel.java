package com.veldato.maiduidui.http.model;

/**
 * The "reason" of a GuessYouLikeDramaModel (why a drama is recommended). Nothing reads its
 * fields.
 */
public class GuessYouLikeDramaReasonModel {
}
