/*
 * Immutable set of the game's init parameters; the Platform constructor copies all four into
 * SharedPreferences before it initialises the channel SDK.
 */
package com.syvidex.msdk.api;

/**
 * 游戏初始化参数
 */
public class InitBean {

	private String pid;
	private String gid;
	/**
	 * The tests pass this in the gzip-then-Base64 form that GameFixtures.key builds.
	 */
	private String key;
	/**
	 * 渠道登录 token 校验地址
	 */
	private String verifyTokenUrl;

	public InitBean(String pid, String gid, String key, String verifyTokenUrl) {
		this.pid = pid;
		this.gid = gid;
		this.key = key;
		this.verifyTokenUrl = verifyTokenUrl;
	}

	public String getPid() {
		return pid;
	}

	public String getGid() {
		return gid;
	}

	public String getKey() {
		return key;
	}

	public String getVerifyTokenUrl() {
		return verifyTokenUrl;
	}
}
