/*
 * Serializable bundle of relation data: follow and fan-club flags as ints, a FanClubInfoBean, a
 * medal level with its MedalSubCt, and chat effect, mount effect and noble content types from the
 * IM and repository libraries. Every field is independent, has a plain getter and setter, and
 * starts as null or 0.
 */
package com.veldato.maiduidui.http.model.live;

import com.veldato.maiduidui.libs.im.model.content.ChatEffectCt;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.libs.im.model.content.MountEffectCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import java.io.Serializable;

public class LiveRelationInfoBean implements Serializable {

    private ChatEffectCt chatEffect;
    /**
     * Nothing ties fanClubInfo to infanClub, or medalLevel to medalSub; setting one leaves the
     * other unchanged, so a pair can disagree unless the caller sets both.
     */
    private FanClubInfoBean fanClubInfo;
    /**
     * followed and infanClub are ints, not booleans, and this class assigns no meaning to their
     * values.
     */
    private int followed;
    private int infanClub;
    private int medalLevel;
    private MedalSubCt medalSub;
    private MountEffectCt mountEffect;
    private NobleInfoCt nobleInfo;

    public ChatEffectCt getChatEffect() {
        return chatEffect;
    }

    public FanClubInfoBean getFanClubInfo() {
        return fanClubInfo;
    }

    public int getFollowed() {
        return followed;
    }

    public int getInfanClub() {
        return infanClub;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public MedalSubCt getMedalSub() {
        return medalSub;
    }

    public MountEffectCt getMountEffect() {
        return mountEffect;
    }

    public NobleInfoCt getNobleInfo() {
        return nobleInfo;
    }

    public void setChatEffect(ChatEffectCt chatEffect) {
        this.chatEffect = chatEffect;
    }

    public void setFanClubInfo(FanClubInfoBean fanClubInfo) {
        this.fanClubInfo = fanClubInfo;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setInfanClub(int infanClub) {
        this.infanClub = infanClub;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalSub(MedalSubCt medalSub) {
        this.medalSub = medalSub;
    }

    public void setMountEffect(MountEffectCt mountEffect) {
        this.mountEffect = mountEffect;
    }

    public void setNobleInfo(NobleInfoCt nobleInfo) {
        this.nobleInfo = nobleInfo;
    }
}
