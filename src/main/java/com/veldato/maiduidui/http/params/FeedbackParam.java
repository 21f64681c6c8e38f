/*
 * Holds a comment text and imageArray on top of BaseParam. imageArray is a single String, not a
 * collection, so several images must be combined into one string before setting it.
 */
package com.veldato.maiduidui.http.params;

public class FeedbackParam extends BaseParam {
    private String comment;
    private String imageArray;

    public String getComment() {
        return comment;
    }

    public String getImageArray() {
        return imageArray;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImageArray(String imageArray) {
        this.imageArray = imageArray;
    }
}
