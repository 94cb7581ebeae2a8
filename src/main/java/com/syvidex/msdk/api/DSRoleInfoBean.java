/*
 * Mutable role and server data that is attached to an order through DSOrderBean.setRoleInfo. Unset
 * strings stay null and unset numbers stay 0. ChannelTest expects roleId and roleLevel to appear
 * in the channel's pay parameters.
 */
package com.syvidex.msdk.api;

/**
 * 订单所属的角色信息
 */
public class DSRoleInfoBean {

	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * GameFixtures.order sets this to 12, and ChannelTest expects the channel to receive
	 * roleLevel=12.
	 */
	private int roleLevel;
	private int vipLevel;
	private int balance;
	private String partyName;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
