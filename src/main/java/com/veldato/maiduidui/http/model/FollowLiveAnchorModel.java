/*
 * Holds one followed live anchor as a plain bean and converts between it and two related models.
 * changeModel turns a list of these into GetOtherLiveModel items numbered in list order.
 * recommendToModel builds these from RecommendAnchorModel entries, reading the avatar and member
 * uuid from each entry's member info. createTest builds a fixed two-item list. Apart from those
 * three static methods, the class only stores values through its getters and setters.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.ArrayList;
import java.util.List;

public class FollowLiveAnchorModel {

    private String headimgurl;
    private String memberUuid;
    private String nickName;
    private String liveCoverImage;

    /**
     * changeModel copies this wide cover image to GetOtherLiveModel together with liveCoverImage.
     */
    private String liveCoverImage16x9;
    private long liveUuid;

    /**
     * itemPosition, moduleItemPosition, moduleUuid and routeUrl are reached only through their
     * accessors, and none of the static builders here fills them.
     */
    private int itemPosition;
    private int moduleItemPosition;
    private String moduleUuid;
    private String routeUrl;

    /**
     * Marked transient, so default Java serialization and Gson with its default exclusions both
     * leave this field out; it is filled by recommendToModel, createTest or setCopywriting.
     */
    private transient String copywriting;


    /**
     * Returns null rather than an empty list when the input is null or empty, so callers must
     * check for null. Only the cover images, member uuid and live uuid are copied; nickname,
     * avatar and copywriting do not reach the result.
     */
    public static List<GetOtherLiveModel> changeModel(List<FollowLiveAnchorModel> followLiveAnchorModels) {
        if(followLiveAnchorModels ==null || followLiveAnchorModels.isEmpty()){
            return null;
        }
        List<GetOtherLiveModel> list = new ArrayList<>();
        // Numbering starts at 1 and follows input order, so three anchors get sortNum 1, 2 and 3.
        int sortNum = 1;
        for (FollowLiveAnchorModel followLiveAnchorModel : followLiveAnchorModels) {
            GetOtherLiveModel item = new GetOtherLiveModel();
            item.setLiveCoverImage(followLiveAnchorModel.liveCoverImage);
            item.setLiveCoverImage16x9(followLiveAnchorModel.liveCoverImage16x9);
            item.setMemberUuid(followLiveAnchorModel.memberUuid);
            item.setLiveUuid(followLiveAnchorModel.liveUuid);
            item.setSortNum(sortNum);
            list.add(item);
            sortNum++;
        }
        return list;
    }

    /**
     * Builds two models with member uuids "100" and "101", live uuids 10 and 11, and a nickname
     * and copywriting made of a fixed prefix plus the index.
     */
    public static List<FollowLiveAnchorModel> createTest(){
        List<FollowLiveAnchorModel> list =  new ArrayList<>();
        String[] s = {
                "https://pics1.baidu.com/feed/72f082025aafa40f042cfe620b09fe4879f0191f.jpeg?token=8d768abe62255f3c12f9a3d946f9cf42&s=18B690BE484034DE5898BFBF0300F006",
                "https://pics6.baidu.com/feed/50da81cb39dbb6fdea2458689749561f962b37f2.jpeg?token=cafbb3b1f40dbb51f4e2fffa5b644058&s=5EB921C446AAB355C8749D800300E089",
                "https://pics6.baidu.com/feed/8cb1cb1349540923507f22d731352c0eb2de49fe.jpeg?token=685c64ff06b86e8381106b8ebbe2fbec&s=2C08A65DD3F2E86704A35FAC0300E01C",
                "https://pics4.baidu.com/feed/18d8bc3eb13533fae8f00e5208be001840345bf9.jpeg?token=ef2460b7b182e2e18c0da1454554987e&s=358242B74851B9C60293DAA70300100A",
                "https://pics6.baidu.com/feed/1b4c510fd9f9d72af63639c97447d533359bbb0d.jpeg?token=bf877ea34360cc6817b56d9a2f77066b&s=DC96D8BE82E0B4F00621D8AC0300A00A",
                "https://b0.bdstatic.com/comment/bB95J06jl7SBuS8S60we7wc2c4910df0e0ea4df4419bebf5891928.jpg@w_550,h_733"};
        // The loop runs twice, so only s[0] and s[1] become avatar urls and the other array
        // entries are never read.
        for (int i = 0; i < 2; i++) {
            FollowLiveAnchorModel model = new FollowLiveAnchorModel();
            model.setMemberUuid(String.valueOf(100+i));
            model.setNickName("测试_"+i);
            model.setHeadimgurl(s[i]);
            model.setLiveUuid(i+10);
            model.copywriting = "我的tips测试文案" + i;
            list.add(model);
        }
        return list;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public String getLiveCoverImage16x9() {
        return liveCoverImage16x9;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveCoverImage16x9(String liveCoverImage16x9) {
        this.liveCoverImage16x9 = liveCoverImage16x9;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public static List<FollowLiveAnchorModel> recommendToModel(List<RecommendAnchorModel> originModels) {

        // Unlike changeModel, this method returns an empty list, never null, for null or empty
        // input.
        List<FollowLiveAnchorModel> models = new ArrayList<>();
        if(originModels ==null || originModels.isEmpty()){
            return models;
        }
        for (RecommendAnchorModel originModel : originModels) {
            FollowLiveAnchorModel model = new FollowLiveAnchorModel();
            // Copywriting is set before the member info check, but a model skipped by that check
            // is never added, so its copywriting is lost with it.
            model.setCopywriting(originModel.getCopywriting());
            MemberInfoModel memberInfoModel = originModel.getMemberInfo();
            // Entries without member info are dropped, so the result can be shorter than the input
            // list.
            if(memberInfoModel == null){
                continue;
            }
            model.setHeadimgurl(memberInfoModel.getHeadimgurl());
            model.setMemberUuid(memberInfoModel.getMemberUuid());
            models.add(model);
        }
        return models;
    }
}
