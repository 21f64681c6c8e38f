/*
 * Pairs a member's NobleProgressModel with a list of NobleRankSubModel rank entries. Both
 * references start null and are returned as stored, with no copying or checks.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class NobleRankProgressModel {

    private NobleProgressModel nobleMember;
    private List<NobleRankSubModel> nobleList;

    public List<NobleRankSubModel> getNobleList() {
        return nobleList;
    }

    public NobleProgressModel getNobleMember() {
        return nobleMember;
    }

    public void setNobleList(List<NobleRankSubModel> nobleList) {
        this.nobleList = nobleList;
    }

    public void setNobleMember(NobleProgressModel nobleMember) {
        this.nobleMember = nobleMember;
    }


}
