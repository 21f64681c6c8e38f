/*
 * Pairs a member's info with that member's medal list for one page.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.List;

public class MemberMedalPagerModel {

    private List<MemberMedalItemModel>medalList;

    private MemberInfoModel memberInfo;

    /**
     * Null-safe count: a missing list gives 0 instead of throwing, while getMedalList still
     * returns null in that case.
     */
    public int getMedalSize(){
        if(medalList == null){
            return 0;
        }
        return medalList.size();
    }

    public List<MemberMedalItemModel> getMedalList() {
        return medalList;
    }

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public void setMedalList(List<MemberMedalItemModel> medalList) {
        this.medalList = medalList;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }
}
