/*
 * Plain holder for a certification record: card number, card type name and real name, each a
 * String with a getter and setter and no checking or formatting.
 */
package com.veldato.maiduidui.http.model;

public class CertifyInfoModel {

	private String cardNum;
	private String cardTypeName;
	private String realName;

	public String getCardNum() {
		return cardNum;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getRealName() {
		return realName;
	}

	public void setCardNum(final String cardNum) {
		this.cardNum = cardNum;
	}

	public void setCardTypeName(final String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public void setRealName(final String realName) {
		this.realName = realName;
	}
}
