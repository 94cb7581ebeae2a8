/*
 * Mutable order that the game fills before paying. Platform.pay hands it to the subclass's
 * payPlatform, and PlatformTest expects a null order to fail with code 407.
 */
package com.syvidex.msdk.api;

/**
 * 游戏订单信息
 */
public class DSOrderBean {

	private String cpOrderID;
	private String productName;
	private String coinName;
	private String cpExt;
	/**
	 * ChannelTest expects a price of 6 to reach the channel as price=6.0 and as game_price "6.00".
	 */
	private float price;
	/**
	 * ChannelTest expects this value to reach the channel as exchangeRate, so 10 arrives as
	 * exchangeRate=10.
	 */
	private int ratio;
	private DSRoleInfoBean roleInfo;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCoinName() {
		return coinName;
	}

	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}

	public String getCpExt() {
		return cpExt;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public DSRoleInfoBean getRoleInfo() {
		return roleInfo;
	}

	public void setRoleInfo(DSRoleInfoBean roleInfo) {
		this.roleInfo = roleInfo;
	}
}
