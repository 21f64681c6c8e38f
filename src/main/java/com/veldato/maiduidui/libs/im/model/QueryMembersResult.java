/*
 * Pairs a list of member UIDs with a nextSeq value. The list is stored by reference, so later
 * changes to the list passed in also show through getUids.
 */
package com.veldato.maiduidui.libs.im.model;

import java.util.List;

public class QueryMembersResult {
    private long nextSeq;

    private List<String> uids;

    public QueryMembersResult(long nextSeq, List<String> uids) {
        this.nextSeq = nextSeq;
        this.uids = uids;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }
}
