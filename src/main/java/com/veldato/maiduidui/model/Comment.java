/*
 * Holds one comment as a serializable bean: who wrote it, its text and time, its like count and
 * like flag, status codes, and the content item it belongs to by type, uuid and title. Replies are
 * nested as further Comment objects in three lists, floors plus the separate floorTop and
 * floorBottom, so one instance can carry a tree of comments and Java serialization writes the
 * whole tree. Every accessor only reads or replaces a field; nothing here computes or validates
 * values.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    /**
     * The String fields start as empty strings, so a fresh instance never returns null from their
     * getters; a setter given null still stores null.
     */
    private String commentTime = "";
    private String memberName = "";
    private String memberHeadimgurl = "";
    private String comment = "";
    private int commentLikeQty;
    private boolean isLike;
    private int memberStatus;
    private int status;
    private int index;
    private int total;
    private int dataType;
    private String dataUuid = "";
    private String dataTitle = "";
    private String memberId = "";
    private int commentId;
    /**
     * Public and created empty, so getFloors on a new instance returns a usable list. setFloors
     * stores the caller's list reference, so later changes through either reference show in both.
     */
    public ArrayList<Comment> floors = new ArrayList<>();
    /**
     * Unlike floors, floorTop and floorBottom stay null until their setters run, so callers must
     * check for null before iterating.
     */
    private ArrayList<Comment> floorTop;
    private ArrayList<Comment> floorBottom;
    /**
     * Plain flag written through setFloorExpanded and read through isFloorExpanded; nothing else
     * in this class reads it.
     */
    private boolean isFloorExpanded;

    public String getComment() {
        return comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentLikeQty() {
        return commentLikeQty;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataUuid() {
        return dataUuid;
    }

    public ArrayList<Comment> getFloorBottom() {
        return floorBottom;
    }

    public ArrayList<Comment> getFloorTop() {
        return floorTop;
    }

    public ArrayList<Comment> getFloors() {
        return floors;
    }

    public int getIndex() {
        return index;
    }

    public String getMemberHeadimgurl() {
        return memberHeadimgurl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFloorExpanded() {
        return isFloorExpanded;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentLikeQty(int commentLikeQty) {
        this.commentLikeQty = commentLikeQty;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setFloorBottom(ArrayList<Comment> floorBottom) {
        this.floorBottom = floorBottom;
    }

    public void setFloorExpanded(boolean floorExpanded) {
        isFloorExpanded = floorExpanded;
    }

    public void setFloorTop(ArrayList<Comment> floorTop) {
        this.floorTop = floorTop;
    }

    public void setFloors(ArrayList<Comment> floors) {
        this.floors = floors;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setMemberHeadimgurl(String memberHeadimgurl) {
        this.memberHeadimgurl = memberHeadimgurl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Prints floorTop and floorBottom through ArrayList.toString, which calls toString on each
     * nested Comment, so the output grows with the reply tree; a null list prints as null. The
     * dataUuid, dataType, dataTitle, memberId, floors and isFloorExpanded fields are not printed.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "dataUuid=" + commentId +
                ", commentTime='" + commentTime + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberHeadimgurl='" + memberHeadimgurl + '\'' +
                ", comment='" + comment + '\'' +
                ", commentLikeQty=" + commentLikeQty +
                ", isPunchIn=" + isLike +
                ", memberStatus=" + memberStatus +
                ", status=" + status +
                ", index=" + index +
                ", total=" + total +
                ", floorTop=" + floorTop +
                ", floorBottom=" + floorBottom +
                '}';
    }
}
