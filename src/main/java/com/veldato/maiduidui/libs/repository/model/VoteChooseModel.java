/*
 * Holds one vote option: its uuid, image, content, result text, vote type and vote count, and
 * whether the current user chose it. The user's choice has two sources: the int isMyChoose and an
 * optional Integer override. getIsMyChoose returns the override whenever it is non-null, so a
 * temporary choice can be shown without changing the stored value. percentNum is a public field
 * with no accessors, and it starts at 0.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.io.Serializable;

/**
 * 投票ITEM
 */
public class VoteChooseModel implements Serializable {
    /**
     * 选项uuid
     */
    private String uuid;

    /**
     * 投票选项图标URL。
     */
    private String image;

    /**
     * 投票选项内容描述。
     */
    @TransformHKParam
    private String content;

    /**
     * 投票选项对应的结果。
     */
    @TransformHKParam
    private String chooseResult;

    /**
     * 投票类型。
     */
    private int voteType;

    /**
     * 当前选项的投票人数。
     */
    private int voteNum;

    /**
     * 是否为我投票的结果。
     */
    private int isMyChoose;

    /**
     * 是否为我投票的临时结果，非空时优先于isMyChoose
     */
    private Integer isMyChooseTemp;

    /**
     * 当前选项的投票比例。
     */
    public int percentNum = 0;

    /**
     * Setting the override to 1 makes this return 1 even when isMyChoose is 0. Setting it back to
     * null returns the stored isMyChoose again.
     */
    public int getIsMyChoose() {
        return isMyChooseTemp != null ? isMyChooseTemp : isMyChoose;
    }

    /**
     * Returns the raw override, which may be null, so callers can tell whether an override is
     * active at all.
     */
    public Integer getIsMyChooseTemp() {
        return isMyChooseTemp;
    }

    public String getUuid() {
        return uuid;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getChooseResult() {
        return chooseResult;
    }

    public int getVoteType() {
        return voteType;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setIsMyChooseTemp(Integer isMyChooseTemp) {
        this.isMyChooseTemp = isMyChooseTemp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setChooseResult(String chooseResult) {
        this.chooseResult = chooseResult;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public void setIsMyChoose(int isMyChoose) {
        this.isMyChoose = isMyChoose;
    }
}
