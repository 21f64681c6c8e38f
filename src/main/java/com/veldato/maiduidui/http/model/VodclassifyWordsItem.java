/*
 * Describes one classification word: the word itself, flags marking it as a member-only entry or a
 * sorting entry, and the identifiers, order and times that come back once the word has been
 * fetched. All members are plain stored values.
 */
package com.veldato.maiduidui.http.model;

public class VodclassifyWordsItem {
    private String word;
    private boolean isVipItem; // true:会员分类
    private boolean isSortItem;  // true:排序分类


    //获取后得信息
    private String classifyUuid;    //所属分类uuid
    /**
     * Position of the word within its classification; it is 0 when never set.
     */
    private int seq;                //分类词序号
    private String uuid;            //分类词uuid;
    /**
     * Both times are kept as raw strings and are not parsed here.
     */
    private String lastModifyTime;  //修改时间
    private String createTime;      //创建时间

    /**
     * Sets both flags to false, which matches the Java defaults, so a new item is a normal word
     * until a setter says otherwise.
     */
    public VodclassifyWordsItem(){
        isVipItem = false;
        isSortItem = false;
    }


    public String getClassifyUuid() {
        return classifyUuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getSeq() {
        return seq;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWord() {
        return word;
    }

    public boolean isSortItem() {
        return isSortItem;
    }

    public boolean isVipItem() {
        return isVipItem;
    }

    public void setClassifyUuid(String classifyUuid) {
        this.classifyUuid = classifyUuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSortItem(boolean sortItem) {
        isSortItem = sortItem;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipItem(boolean vipItem) {
        isVipItem = vipItem;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
