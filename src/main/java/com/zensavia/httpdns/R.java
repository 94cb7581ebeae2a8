package com.zensavia.httpdns;

public final class R {

	private R() {
	}
}
