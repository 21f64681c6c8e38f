/*
 * Holds profile changes in three nullable fields, each starting as null.
 */
package com.veldato.maiduidui.http.params;

public class UpdateMemberInfoParam extends BaseParam {
    /**
     * The null starts and the boxed Integer for sexEnum let each field mean "not given". With
     * Gson's default settings, null fields are left out of the JSON.
     */
    private String birthday = null;
    private String nickName = null;
    private Integer sexEnum = null;

    public String getBirthday() {
        return this.birthday;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Integer getSexEnum() {
        return this.sexEnum;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSexEnum(Integer sexEnum) {
        this.sexEnum = sexEnum;
    }
}
