/*
 * Records a vote on a post: the chosen option uuids, the post uuid and an anonymity flag, on top
 * of BaseParam. It also keeps the related PostModel in a transient field, so the caller can reach
 * that model again.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

/**
 * 投票数据参数
 **/

public class VoteParam extends BaseParam {
    /**
     * 答案标签id
     */
    private List<String> chooseUuidList;
    /**
     * 动态uuid
     */
    private String postUuid;
    /**
     * 是否匿名 1：是，0否
     */
    private int isAnonymous;

    /**
     * 关联的动态，不参与序列化
     */
    private transient PostModel postModel;

    /**
     * Returns the list as set, or null; it is stored by reference.
     */
    public List<String> getChooseUuidList() {
        return chooseUuidList;
    }

    /**
     * 0 until set, which is the "no" value in the comment on the field.
     */
    public int getIsAnonymous() {
        return isAnonymous;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public void setChooseUuidList(List<String> chooseUuidList) {
        this.chooseUuidList = chooseUuidList;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }
}
