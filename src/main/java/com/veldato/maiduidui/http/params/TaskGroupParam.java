/*
 * Holds an activation value plus a list of group ids that the constructor seeds with exactly one
 * id.
 */
package com.veldato.maiduidui.http.params;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupParam extends BaseParam {
    private long activation;
    private List<Long> groupUuidList;

    public TaskGroupParam(long groupUuid) {
        // getGroupUuidList returns this same mutable list, so callers may append ids.
        // setGroupUuidList replaces the list entirely.
        ArrayList<Long> arrayList = new ArrayList<>();
        this.groupUuidList = arrayList;
        arrayList.add(Long.valueOf(groupUuid));
    }

    public long getActivation() {
        return this.activation;
    }

    public List<Long> getGroupUuidList() {
        return this.groupUuidList;
    }

    public void setActivation(long activation) {
        this.activation = activation;
    }

    public void setGroupUuidList(List<Long> groupUuidList) {
        this.groupUuidList = groupUuidList;
    }
}
