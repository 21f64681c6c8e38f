/*
 * Carries one danmu comment as received, plus client-side state for rendering and merging. Data
 * fields (content, colors, time point, like counts, author and post ids, emoji ids) sit beside
 * transient fields that stay out of serialized form: cached bitmaps, visibility, the self and
 * cleared flags, the emoji and rich-text markers, the pattern match result and the
 * duplicate-merging state. Duplicate merging runs through isSameContent, canChangeMergingDanmu,
 * mergingTime and the remove flag. simpleCopy clones a model with a chosen visibility and keeps
 * everything else.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

public class DanmuModel {

    /**
     * Comment id read by isSameContent; a value of 0 or less is ignored there.
     */
    private int uuid;
    private long barrageUuid;
    /**
     * Text checked by the merging rules; getContent maps null to an empty string.
     */
    private String content;
    /**
     * 废弃
     *
     * @see DanmuModel#getColorIntArray() #getStartColor
     */
    @Deprecated
    private transient String color;
    /**
     * 替换 color 字段, 并且可能为 null
     */
    private List<String> colorList;
    private String createTime;
    private int times;
    /**
     * 1:置顶弹幕，0:不是置顶弹幕
     */
    private int isHot;
    /**
     * 是否点赞 0未点赞 1已点赞
     */
    private int likeState;
    /**
     * 弹幕对应时间截点
     */
    private int point;
    /**
     * 点赞数
     */
    private int likeNum;
    /**
     * 踩数
     */
    private int unLikeNum;
    /**
     * 发表人id
     */
    private String roleUuid;
    /**
     * 发表人昵称
     */
    private String roleName;
    /**
     * 发表人头像
     */
    private String roleImage;

    private String vodUuid;
    /**
     * 跳转社区的帖子id
     */
    private String postUuid;
    /**
     * 跳转社区的评论id
     */
    private String postCommentUuid;
    /**
     * 是否 emoji 弹幕
     */
    private int isBarrageEmoji;
    /**
     * May be null; getEmojiUuidListSize reports 0 in that case.
     */
    private List<Integer> emojiUuidList;
    /**
     * logo 图片 bitmap
     */
    private transient Bitmap logoBitmap;
    /**
     * 点赞图片 bitmap
     */
    private transient Bitmap likeBitmap;

    /**
     * Starts true; simpleCopy sets it explicitly on the copy instead of copying it.
     */
    private transient boolean isVisible = true;
    /**
     * 是否是自己发的弹幕
     */
    private transient boolean isSelf;
    private transient boolean isCleared; //是否被屏蔽
    /**
     * 是否是动画内容, 但不一定代表有 动画链接
     */
    private transient boolean isGifAnim = false;
    /**
     * 是否是 图文混排内容
     */
    private transient boolean isRichText = false;


    /**
     * Pattern match result set through setPatternCodeResult; it is null until then and is shared
     * by reference with copies made by simpleCopy.
     */
    private transient DanmuPatternCodeResult patternCodeResult;

    /**
     * Fallback white used when colorList is missing or an entry fails to parse; transient, so it
     * is not serialized.
     */
    private final transient String DEFAULT_COLOR = "#FFFFFF";

    /**
     * null 为默认判断, true 为允许合并, false 为不允许合并
     */
    private transient Boolean canDuplicateMerging = null;
    /**
     * null 为默认, false 为不需要移除, true 为需要移除
     */
    private transient Boolean isDuplicateMergingRemove = false;
    /**
     * 合并开始的时间
     */
    private transient Integer mergingStartTime;
    /**
     * 合并结束的时间
     */
    private transient Integer mergingEndTime;
    /**
     * 合并弹幕数量
     */
    private transient int mergingCount;


    /**
     * A null on either side is never the same, even when both are null. A positive uuid shared by
     * both decides true at once. Otherwise, including when the uuids differ or are 0, equal
     * content decides, so two comments with different ids and the text "hello" count as the same.
     * Two null contents also count as equal under TextUtils.equals.
     */
    public static boolean isSameContent(DanmuModel model1, DanmuModel model2) {
        if (model1 == null || model2 == null) {
            return false;
        }
        if (model1 == model2) {
            return true;
        }

        if (model1.uuid > 0 && model1.uuid == model2.uuid) {
            return true;
        }

        return TextUtils.equals(model1.content, model2.content);
    }

    /**
     * @param reload true:重新加载判断可合并
     */
    public boolean canChangeMergingDanmu(boolean reload) {
        // A non-null canDuplicateMerging overrides the content rules and is returned as it is; a
        // reload clears it to null first. The computed answer is returned but never stored back.
        if (reload) {
            this.canDuplicateMerging = null;
        }
        Boolean canDuplicateMerging = this.canDuplicateMerging;
        if (canDuplicateMerging != null) {
            return canDuplicateMerging;
        }

        // Content must be non-empty, at least 5 chars long and not all digits: "hi" and "12345"
        // are refused, while "hello" and "666ok" are allowed.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (content.length() < 5) {
            return false;
        }
        return !TextUtils.isDigitsOnly(content);
    }

    /**
     * Same rules as the color option: at least two ints, a single color repeated, and white for a
     * null or empty list or an unparsable entry.
     */
    public int[] getColorIntArray() {
        int colorDef = Color.parseColor(DEFAULT_COLOR);
        if (null == colorList || colorList.size() < 1) {
            return new int[]{colorDef, colorDef};
        } else if (colorList.size() < 2) {
            int colorInt;
            try {
                colorInt = Color.parseColor(colorList.get(0));
            } catch (Exception e) {
                colorInt = colorDef;
            }
            return new int[]{colorInt, colorInt};
        }

        int[] list = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            try {
                list[i] = Color.parseColor(colorList.get(i));
            } catch (Exception e) {
                list[i] = colorDef;
            }
        }
        return list;
    }

    /**
     * Never returns null; null content reads as an empty string.
     */
    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * The field is a boxed Boolean, so null is read here as false, which avoids an unboxing
     * exception.
     */
    public boolean getDuplicateMergingRemove() {
        if (isDuplicateMergingRemove == null) {
            return false;
        }
        return isDuplicateMergingRemove;
    }

    /**
     * First color string as stored, unvalidated, or white when the list is null or empty;
     * getStartColorInt parses it and falls back to white on failure.
     */
    public String getStartColor() {
        return null != colorList && colorList.size() > 0 ? colorList.get(0) : DEFAULT_COLOR;
    }

    public int getStartColorInt() {
        int color;
        try {
            color = Color.parseColor(getStartColor());
        } catch (Exception e) {
            color = Color.parseColor(DEFAULT_COLOR);
        }
        return color;
    }

    /**
     * Records the time span and the count of a merged group. The start and end fields are boxed,
     * so they stay null until this runs, while the count starts at 0.
     */
    public void mergingTime(int startTime, int endTime, int count) {
        mergingStartTime = startTime;
        mergingEndTime = endTime;
        mergingCount = count;
    }

    /**
     * Field-by-field clone with the given visibility. The lists, bitmaps and pattern result are
     * shared by reference, so changes made to them through the copy also show in the original. The
     * merging state, including any stored merge decision, is carried over.
     */
    public DanmuModel simpleCopy(boolean isVisible) {
        DanmuModel copyDm = new DanmuModel();
        copyDm.isVisible = isVisible;

        copyDm.uuid = this.uuid;
        copyDm.content = this.content;
        copyDm.color = this.color;
        copyDm.barrageUuid = this.barrageUuid;
        copyDm.colorList = this.colorList;
        copyDm.createTime = this.createTime;
        copyDm.times = this.times;
        copyDm.isHot = this.isHot;
        copyDm.likeState = this.likeState;
        copyDm.point = this.point;
        copyDm.likeNum = this.likeNum;
        copyDm.unLikeNum = this.unLikeNum;
        copyDm.roleUuid = this.roleUuid;
        copyDm.roleName = this.roleName;
        copyDm.roleImage = this.roleImage;
        copyDm.vodUuid = this.vodUuid;
        copyDm.postUuid = this.postUuid;
        copyDm.postCommentUuid = this.postCommentUuid;
        copyDm.isBarrageEmoji = this.isBarrageEmoji;
        copyDm.emojiUuidList = this.emojiUuidList;
        copyDm.logoBitmap = this.logoBitmap;
        copyDm.likeBitmap = this.likeBitmap;

        copyDm.isSelf = this.isSelf;
        copyDm.isCleared = this.isCleared;
        copyDm.isGifAnim = this.isGifAnim;
        copyDm.isRichText = this.isRichText;
        copyDm.patternCodeResult = this.patternCodeResult;
        copyDm.canDuplicateMerging = this.canDuplicateMerging;
        copyDm.isDuplicateMergingRemove = this.isDuplicateMergingRemove;
        copyDm.mergingStartTime = this.mergingStartTime;
        copyDm.mergingEndTime = this.mergingEndTime;
        copyDm.mergingCount = this.mergingCount;

        return copyDm;
    }

    public long getBarrageUuid() {
        return barrageUuid;
    }

    @Deprecated
    public String getColor() {
        return color;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<Integer> getEmojiUuidList() {
        return emojiUuidList;
    }

    /**
     * Null-safe size: 0 when the list is missing.
     */
    public int getEmojiUuidListSize() {
        return emojiUuidList != null ? emojiUuidList.size() : 0;
    }

    public int getIsBarrageEmoji() {
        return isBarrageEmoji;
    }

    public int getIsHot() {
        return isHot;
    }

    public Bitmap getLikeBitmap() {
        return likeBitmap;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeState() {
        return likeState;
    }

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    /**
     * 0 until mergingTime runs.
     */
    public int getMergingCount() {
        return mergingCount;
    }

    public DanmuPatternCodeResult getPatternCodeResult() {
        return patternCodeResult;
    }

    public int getPoint() {
        return point;
    }

    public String getPostCommentUuid() {
        return postCommentUuid;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleUuid() {
        return roleUuid;
    }

    public int getTimes() {
        return times;
    }

    public int getUnLikeNum() {
        return unLikeNum;
    }

    public int getUuid() {
        return uuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public boolean isCleared() {
        return isCleared;
    }

    public boolean isGifAnim() {
        return isGifAnim;
    }

    /**
     * True only with two or more colors; a single color renders flat even though getColorIntArray
     * returns two entries for it.
     */
    public boolean isGradient() {
        return colorList != null && colorList.size() > 1;
    }

    public boolean isRichText() {
        return isRichText;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setBarrageUuid(long barrageUuid) {
        this.barrageUuid = barrageUuid;
    }

    public void setCleared(boolean cleared) {
        isCleared = cleared;
    }

    @Deprecated
    public void setColor(String color) {
        this.color = color;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuplicateMergingRemove(boolean duplicateMergingRemove) {
        // Sets the flag that getDuplicateMergingRemove reports; true means the comment is to be
        // removed.
        isDuplicateMergingRemove = duplicateMergingRemove;
    }

    public void setEmojiUuidList(List<Integer> emojiUuidList) {
        this.emojiUuidList = emojiUuidList;
    }

    public void setGifAnim(boolean gifAnim) {
        isGifAnim = gifAnim;
    }

    public void setIsBarrageEmoji(int isBarrageEmoji) {
        this.isBarrageEmoji = isBarrageEmoji;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setLikeBitmap(Bitmap likeBitmap) {
        this.likeBitmap = likeBitmap;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        this.logoBitmap = logoBitmap;
    }

    public void setPatternCodeResult(DanmuPatternCodeResult patternCodeResult) {
        this.patternCodeResult = patternCodeResult;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPostCommentUuid(String postCommentUuid) {
        this.postCommentUuid = postCommentUuid;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setRichText(boolean richText) {
        isRichText = richText;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUnLikeNum(int unLikeNum) {
        this.unLikeNum = unLikeNum;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
