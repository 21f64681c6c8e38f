/*
 * Represents a friend entry for an indexable list, built from MemberInfoModel by the Companion
 * parsers. The nickname doubles as the index field: getFieldIndexBy reads it and setFieldIndexBy
 * overwrites it, so indexing and display share one value. Parsing never sets isSelected or
 * isVodVip, so they stay false and 0 until a setter changes them.
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import ui.indexable.IndexableItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FriendBean implements IndexableItem, Serializable {
    @NotNull
    public static final Companion Companion = new Companion(null);
    private boolean isSelected;
    private int isVodVip;
    @NotNull
    private String nickName = "";
    @NotNull
    private String headimgurl = "null";
    @NotNull
    private String uuid = "";
    private int vipLevel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        @Nullable
        public final FriendBean parse(@Nullable MemberInfoModel memberInfoModel) {
            if (memberInfoModel == null) {
                return null;
            }
            FriendBean friendBean = new FriendBean();
            String uuid = memberInfoModel.getUuid();
            friendBean.setUuid(uuid);
            String nickName = memberInfoModel.getNickName();
            friendBean.setNickName(nickName);
            friendBean.setVipLevel(memberInfoModel.getVipLevel());
            String headimgurl = memberInfoModel.getHeadimgurl();
            if (headimgurl == null) {
                headimgurl = "";
            }
            friendBean.setHeadimgurl(headimgurl);
            return friendBean;
        }

        @NotNull
        public final List<FriendBean> parse(@Nullable List<? extends MemberInfoModel> modelList) {
            if (modelList == null) {
                return CollectionsKt.emptyList();
            }
            List<FriendBean> friends = new ArrayList<>();
            for (MemberInfoModel memberInfoModel : modelList) {
                FriendBean friend = parse(memberInfoModel);
                if (friend != null) {
                    friends.add(friend);
                }
            }
            return friends;
        }
    }

    @Override
    @NotNull
    public String getFieldIndexBy() {
        return this.nickName;
    }

    @NotNull
    public final String getHeadimgurl() {
        return this.headimgurl;
    }

    @NotNull
    public final String getNickName() {
        return this.nickName;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    public final int getVipLevel() {
        return this.vipLevel;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final int isVodVip() {
        return this.isVodVip;
    }

    @Override
    public void setFieldIndexBy(@Nullable String indexByField) {
        // A null index value becomes "", keeping nickName non-null.
        if (indexByField == null) {
            indexByField = "";
        }
        this.nickName = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(@Nullable String pinyinIndexByField) {
    }

    public final void setHeadimgurl(@NotNull String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public final void setNickName(@NotNull String nickName) {
        this.nickName = nickName;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setUuid(@NotNull String uuid) {
        this.uuid = uuid;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final void setVodVip(int isVodVip) {
        this.isVodVip = isVodVip;
    }
}
