/*
 * Prepares the test database once per JVM and supplies two helpers: building a parameter string
 * from alternating names and values, and a minimal request whose parameters come from a
 * StringParaUtil.
 */
package com.solterel.util;

import com.alishan.util.Sql;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;

/**
 * 测试用: 建表(发布的 schema.sql)并填入 fixture.sql,每个 JVM 一次.
 */
class Fixture {

	private static boolean loaded;

	/**
	 * synchronized with the loaded flag, so test classes calling load run the drop and create
	 * script only once.
	 */
	static synchronized void load() {
		if (!loaded) {
			// Dropping the tables first lets a rerun against the same database start from the
			// fixture data; schema and data are sent as one SQL text.
			new Sql("drop table if exists xt_md, xt_mditem, t_person, code_sex, code_city, code_district;"
					+ read("/schema.sql") + read("/fixture.sql")).query();
			loaded = true;
		}
	}

	private static String read(String name) {
		InputStream in = Fixture.class.getResourceAsStream(name);
		// The "\A" delimiter makes the whole resource one token, so next() returns the entire
		// file.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/** 参数串: 名称、值交替 */
	static String para(String... kv) {
		StringParaUtil p = new StringParaUtil();
		// An odd number of arguments reads past the end and throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2) p.setpara(kv[i], kv[i + 1]);
		return p.tostring();
	}

	/** 只回答 getContextPath 和 getParameter 的请求 */
	static HttpServletRequest request(final StringParaUtil params) {
		// getParameter reads params at call time, so setpara after the proxy is built is still
		// seen; any method other than the two handled throws UnsupportedOperationException.
		return (HttpServletRequest) Proxy.newProxyInstance(Fixture.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if ("getContextPath".equals(method.getName())) return "/app";
					if ("getParameter".equals(method.getName())) return params.getpara((String) args[0]);
					throw new UnsupportedOperationException(method.getName());
				});
	}
}
