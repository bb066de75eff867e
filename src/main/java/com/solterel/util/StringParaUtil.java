/*
 * Holds the parameters passed between pages in insertion order and converts them to and from a
 * URL-encoded name=value&... string. fromstring adds through setpara, so a repeated name keeps its
 * first position but takes its last value. tostring skips null values, so setting a parameter to
 * null drops it from the output.
 */
package com.solterel.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面之间传递的参数串: name=value 以 &amp; 连接,名称和值按 UTF-8 做 URL 编码,按设置的先后排列.
 */
public class StringParaUtil {

	private final LinkedHashMap<String, String> paras = new LinkedHashMap<String, String>();

	//从参数串读入参数,null 或空串没有参数
	public void fromstring(String stringpara) {
		if (stringpara == null || "".equals(stringpara)) {
			return;
		}
		for (String pair : stringpara.split("&")) {
			if (!"".equals(pair)) {
				int eq = pair.indexOf('=');
				// Only the first "=" splits, so "b=x=y" gives b="x=y"; a pair with no "=" becomes
				// a name with value "", e.g. "a&b=2" gives a="" and b="2".
				setpara(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
	}

	//输出参数串,值为 null 的参数不输出
	public String tostring() {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> e : paras.entrySet()) {
			if (e.getValue() != null) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(encode(e.getKey())).append("=").append(encode(e.getValue()));
			}
		}
		return sb.toString();
	}

	//取参数值,没有此参数时为 null
	public String getpara(String name) {
		return paras.get(name);
	}

	//设置参数,后设的值替换先前的值
	public void setpara(String name, String value) {
		paras.put(name, value);
	}

	private static String encode(String s) {
		try {
			// URLEncoder turns a space into "+" and "&" into "%26", so "a 1" is written as "a+1"
			// and a value can safely hold separators.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
