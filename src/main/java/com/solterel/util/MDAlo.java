/*
 * Loads an MD exactly like MDCol, without a context path, and also exposes the codemark map.
 */
package com.solterel.util;

import java.util.HashMap;

/**
 * 单条记录维护(新增、修改、查看)页面所用的MD,载入方式与 MDCol 相同.
 */
public class MDAlo extends MDCol {

	public MDAlo(String mdname) {
		super(mdname, null);
	}

	public HashMap getCodemarkmap() {
		return codemarkmap;
	}
}
