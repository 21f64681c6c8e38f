/*
 * Pairs a display text with a MemberInfoModel for one recommended anchor, and offers a static
 * builder of sample data. Fields are filled only through setters, and nothing validates them.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendAnchorModel {
    private String copywriting;

    private MemberInfoModel memberInfo;

    public String getCopywriting() {
        return copywriting;
    }

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Builds a new list of two sample anchors. The loop runs once, so the result always has
     * exactly two entries. Both sample members get the same uuid. Only the first gets a head
     * image, so the second keeps the field's default.
     */
    public static List<RecommendAnchorModel> createTest() {
        List<RecommendAnchorModel> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            RecommendAnchorModel anchorModel1 = new RecommendAnchorModel();
            anchorModel1.setCopywriting("我是一个主播");
            MemberInfoModel info1 = new MemberInfoModel();
            info1.setHeadimgurl("https://desk-fd.zol-img.com.cn/t_s1280x800c5/g4/M08/06/05/Cg-4WVQX91mIDDPnAAyiLvbF_hwAARgNQG3evYADKJG713.jpg");
            info1.setMemberUuid("111");
            anchorModel1.setMemberInfo(info1);
            list.add(anchorModel1);
            RecommendAnchorModel anchorModel2 = new RecommendAnchorModel();
            anchorModel2.setCopywriting("我来了哈哈哈哈哈哈哈哈哈");
            MemberInfoModel info2 = new MemberInfoModel();
            info2.setMemberUuid("111");
            anchorModel2.setMemberInfo(info2);
            list.add(anchorModel2);
        }
        return list;
    }
}
