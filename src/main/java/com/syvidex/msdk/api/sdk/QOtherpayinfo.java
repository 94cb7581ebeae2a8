/*
 * Immutable key and value pair; ChannelTest expects Channel.payOtherInfo to return the key "pext"
 * with a JSON value.
 */
package com.syvidex.msdk.api.sdk;

/**
 * 渠道支付附加参数
 */
public class QOtherpayinfo {

	private String key;
	private String value;

	public QOtherpayinfo(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
