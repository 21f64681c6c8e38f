/*
 * Extends the post request with vote settings, so one object carries every SendPostParam field
 * plus choice type, validity days, post type, an answer flag, a vote type and three option
 * strings. The option lists are single strings, not collections, so the caller must fold several
 * choices into one value.
 */
package com.veldato.maiduidui.http.params;

public class SendVotePostParam extends SendPostParam {

    private int chooseType;//投票类型
    private int effectiveDays;//有效时间
    private int postType;//帖子类型

    /**
     * hasAnswer is an int flag with no bounds check here; it stays 0 until setHasAnswer is called.
     */
    private int hasAnswer;

    private String voteChooseAnswerList;//投票选项
    private String voteChooseImage;//投票图片列表
    private String voteChooseText;//投票文字列表

    /**
     * voteType is stored apart from chooseType and postType, and nothing here keeps the three
     * consistent with each other.
     */
    private int voteType;

    public int getChooseType() {
        return chooseType;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public int getHasAnswer() {
        return hasAnswer;
    }

    public int getPostType() {
        return postType;
    }

    public String getVoteChooseAnswerList() {
        return voteChooseAnswerList;
    }

    public String getVoteChooseImage() {
        return voteChooseImage;
    }

    public String getVoteChooseText() {
        return voteChooseText;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public void setHasAnswer(int hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setVoteChooseAnswerList(String voteChooseAnswerList) {
        this.voteChooseAnswerList = voteChooseAnswerList;
    }

    public void setVoteChooseImage(String voteChooseImage) {
        this.voteChooseImage = voteChooseImage;
    }

    public void setVoteChooseText(String voteChooseText) {
        this.voteChooseText = voteChooseText;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
