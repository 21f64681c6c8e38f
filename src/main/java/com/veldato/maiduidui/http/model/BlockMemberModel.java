/*
 * Plain holder for one block record. It has the blocked member's uuid and MemberInfoModel, an int
 * status and the record's own uuid, with a getter and setter for each field and no logic.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

public class BlockMemberModel {

	/**
	 * Nothing here keeps this profile in step with blockMemberUuid, and it stays null until set.
	 */
	private MemberInfoModel blockMemberInfo;
	private String blockMemberUuid;
	private int blockStatus;
	private String uuid;

	public MemberInfoModel getBlockMemberInfo() {
		return blockMemberInfo;
	}

	public String getBlockMemberUuid() {
		return blockMemberUuid;
	}

	public int getBlockStatus() {
		return blockStatus;
	}

	public String getUuid() {
		return uuid;
	}

	public void setBlockMemberInfo(final MemberInfoModel blockMemberInfo) {
		this.blockMemberInfo = blockMemberInfo;
	}

	public void setBlockMemberUuid(final String blockMemberUuid) {
		this.blockMemberUuid = blockMemberUuid;
	}

	public void setBlockStatus(final int blockStatus) {
		this.blockStatus = blockStatus;
	}

	public void setUuid(final String uuid) {
		this.uuid = uuid;
	}
}
