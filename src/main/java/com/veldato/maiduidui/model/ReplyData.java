/*
 * Models a reply record: top-level identifiers and metadata, plus two nested objects, commentInfo
 * of type Comment and replyCommentInfo of type Reply. Comment and Reply declare the same nine
 * fields and the same accessors, yet they are distinct types, so one cannot be assigned where the
 * other is expected. Most String fields start as empty strings, so unset text reads as "" rather
 * than null, while the two nested objects start null. None of the setters validate their input.
 */
package com.veldato.maiduidui.model;

public class ReplyData {
    /**
     * Starts null, unlike the String fields below, so callers must check it before reading nested
     * fields.
     */
    private Comment commentInfo;
    /**
     * Empty-string defaults mean a record built without setters returns "" from these getters;
     * passing null to a setter still stores null.
     */
    private String createTime = "";
    /**
     * The outer commentId is a String while Comment.commentId and Reply.commentId are ints, so
     * comparing them needs a conversion, and parsing the default "" as a number fails.
     */
    private String commentId = "";
    private String dataId = "";
    private String dataName = "";
    /**
     * dataType and status are ints that read 0 when unset.
     */
    private int dataType;
    private String index = "";
    private String memberId = "";
    private String replyId = "";
    private Reply replyCommentInfo;
    private int status;
    private String uuid = "";

    /**
     * Non-static inner class, so each instance needs an enclosing ReplyData and is created as
     * replyData.new Comment(); its fields are public and can be set without the setters.
     */
    public class Comment {
        public int commentId;
        public int commentLikeQty;
        /**
         * Exposed as isLike() and setLike(), so bean-style tools see a property named like rather
         * than isLike.
         */
        public boolean isLike;
        public String commentTime = "";
        public String memberStatus = "";
        public String memberName = "";
        public String memberHeadimgurl = "";
        public String comment = "";
        /**
         * status is a String here but an int on ReplyData, so the two cannot be compared directly.
         */
        public String status = "";

        public String getComment() {
            return this.comment;
        }

        public int getCommentId() {
            return this.commentId;
        }

        public int getCommentLikeQty() {
            return this.commentLikeQty;
        }

        public String getCommentTime() {
            return this.commentTime;
        }

        public String getMemberHeadimgurl() {
            return this.memberHeadimgurl;
        }

        public String getMemberName() {
            return this.memberName;
        }

        public String getMemberStatus() {
            return this.memberStatus;
        }

        public String getStatus() {
            return this.status;
        }

        public boolean isLike() {
            return this.isLike;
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

        public void setLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setMemberHeadimgurl(String memberHeadimgurl) {
            this.memberHeadimgurl = memberHeadimgurl;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Same fields and accessors as Comment but a separate type; a field added to one is not
     * present on the other.
     */
    public class Reply {
        public int commentId;
        public int commentLikeQty;
        public boolean isLike;
        public String commentTime = "";
        public String memberStatus = "";
        public String memberName = "";
        public String memberHeadimgurl = "";
        public String comment = "";
        public String status = "";

        public String getComment() {
            return this.comment;
        }

        public int getCommentId() {
            return this.commentId;
        }

        public int getCommentLikeQty() {
            return this.commentLikeQty;
        }

        public String getCommentTime() {
            return this.commentTime;
        }

        public String getMemberHeadimgurl() {
            return this.memberHeadimgurl;
        }

        public String getMemberName() {
            return this.memberName;
        }

        public String getMemberStatus() {
            return this.memberStatus;
        }

        public String getStatus() {
            return this.status;
        }

        public boolean isLike() {
            return this.isLike;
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

        public void setLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setMemberHeadimgurl(String memberHeadimgurl) {
            this.memberHeadimgurl = memberHeadimgurl;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public String getCommentId() {
        return this.commentId;
    }

    public Comment getCommentInfo() {
        return this.commentInfo;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDataId() {
        return this.dataId;
    }

    public String getDataName() {
        return this.dataName;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getIndex() {
        return this.index;
    }

    /**
     * Returns null until setReplyCommentInfo is called.
     */
    public Reply getReplyCommentInfo() {
        return this.replyCommentInfo;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Stores the reference without copying, so later edits to that Comment show through
     * getCommentInfo.
     */
    public void setCommentInfo(Comment comment) {
        this.commentInfo = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setReplyCommentInfo(Reply reply) {
        this.replyCommentInfo = reply;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
