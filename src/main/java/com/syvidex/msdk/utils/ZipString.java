/*
 * Reverses the key encoding: Base64 decode, then gunzip, then UTF-8 text. For example,
 * GameFixtures.key("game-7") comes back as "game-7".
 */
package com.syvidex.msdk.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 压缩保存的字符串 (gzip 后 Base64) 还原
 */
public class ZipString {

	/**
	 * @return 还原的 UTF-8 文本, 无法读取时为 null
	 */
	public static String zipString2Json(String str) {
		if (str == null) {
			return null;
		}
		try {
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// Copies the data in 1 KB chunks until read reports the end with -1.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Bad Base64, bad gzip data or a stream error ends here as null rather than as an
			// exception.
			return null;
		}
	}
}
