// Stand-in for Tencent IM (V2TIM): the served imsdk 5.1.62 lacks the calls the code makes, so this
// is a small in-memory replacement. Answers member queries from the groups joined in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    private static final int PAGE_SIZE = 50;

    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> members = manager.members(groupID);
        if (members == null) {
            manager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            return;
        }
        List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo member : members) {
            if (memberList != null && memberList.contains(member.getUserID())) {
                found.add(member);
            }
        }
        manager.succeed(callback, found);
    }

    /** Pages of members in join order; nextSeq 0 asks for the first page and ends the list. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        List<V2TIMGroupMemberFullInfo> members = manager.members(groupID);
        if (members == null) {
            manager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            return;
        }
        // Every member joined as a common member, so the owner and admin filters find no one.
        if (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER
                || filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN) {
            members = new ArrayList<>();
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), members.size());
        int to = Math.min(from + PAGE_SIZE, members.size());
        long next = to < members.size() ? to : 0;
        manager.succeed(callback, new V2TIMGroupMemberInfoResult(next, new ArrayList<>(members.subList(from, to))));
    }
}
