/*
 * Holds an email address and an int informationDataType, both set by setters. With no constructor,
 * the type defaults to 0 and the email to null.
 */
package com.veldato.maiduidui.http.params;

public class DownloadUserInfoParam {
    private String email;
    private int informationDataType;


    public String getEmail() {
        return email;
    }

    public int getInformationDataType() {
        return informationDataType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInformationDataType(int informationDataType) {
        this.informationDataType = informationDataType;
    }
}
