/*
 * Holds a heart message's count, sender role, fan, noble and medal fields, plus two getters that
 * read the sender's nickname and uuid from memberBaseInfo.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HeartMsgCt extends BaseMsgCt {

    private int heartNum;
    private int isManager;
    private int userType;
    private NobleInfoCt nobleInfo;
    private int isFans;
    private MemberBaseInfo memberBaseInfo;
    private int medalLevel;// 勋章等级
    private MedalSubCt medalSub;// 勋章信息
    private ChatEffectCt chatEffect;
    private int isSuperManager;// 超管发送,0不是，1是

    /**
     * Both sender getters return null rather than throwing when memberBaseInfo is absent.
     */
    public String getNickName(){
        if (memberBaseInfo != null) {
            return memberBaseInfo.getNickName();
        }
        return null;
    }

    public String getSendUserUuid(){
        if (memberBaseInfo != null) {
            return memberBaseInfo.getMemberUuid();
        }
        return null;
    }

}
