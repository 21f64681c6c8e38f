/*
 * Adds the list of VOD items a ticket relates to and decides whether the ticket grants access to a
 * service. checkPermission first rejects an expired ticket through the inherited isOutTime. It
 * then branches on getTicketType: types 0 and 1 need a matching list entry, type 3 treats
 * membership as exclusion through isExclude, and any other type is denied. Gson maps the list from
 * the "relationVodInfoList" key.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ticket.TicketCache;

import org.jetbrains.annotations.Nullable;

public final class GetMemberVodTicketModel extends VipUnlimitedTicketListModel {

    @SerializedName("relationVodInfoList")
    @Nullable
    private List<TicketVodSactionListModel> relationVodInfoList;


    /**
     * For types 0 and 1, a null list means no permission. Entries are checked in order by
     * TicketCache.INSTANCE.matchesVodSaction with the service uuid and realSourceType, and the
     * first match returns true. Example: type 1 with two entries, where only the second matches,
     * returns true after two checks. serviceUuid may be null and is passed on as is.
     */
    public final boolean checkPermission(@Nullable String serviceUuid,int realSourceType) {
        if (isOutTime()) {
            return false;
        }
        switch (getTicketType()) {
            case 0:
            case 1:
                List<TicketVodSactionListModel> vodList = this.relationVodInfoList;
                if (vodList == null) {
                    return false;
                }
                for (TicketVodSactionListModel model : vodList) {
                    if (TicketCache.INSTANCE.matchesVodSaction(model, serviceUuid, realSourceType)) {
                        return true;
                    }
                }
                return false;
            // This branch ignores realSourceType and the relation list, and returns the negation
            // of the inherited isExclude for the service uuid.
            case 3:
                /**
                 * 注意，后台针对VIP全免券返回的内容，就是不适用的作品列表
                 * 所以为了统一的处理方式，我们这里判断的是，不在这个列表中，就是有权限
                 */
                return !isExclude(serviceUuid);
            default:
                return false;
        }
    }


    @Nullable
    public final List<TicketVodSactionListModel> getRelationVodInfoList() {
        return this.relationVodInfoList;
    }

    public final void setRelationVodInfoList(@Nullable List<TicketVodSactionListModel> relationVodInfoList) {
        this.relationVodInfoList = relationVodInfoList;
    }
}
