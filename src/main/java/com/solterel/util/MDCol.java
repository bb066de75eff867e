/*
 * Loads one MD by name: its basic record, six item DataStores by category, and three lookup maps
 * built from every code table the MD lists. The constructor runs all the queries, so an instance
 * is a snapshot taken at construction. The getters hand out the fields themselves, so changes made
 * through them are seen by every later caller.
 */
package com.solterel.util;

import com.alishan.util.Sql;
import com.dareway.util.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从数据库载入的一个MD:基本信息、各类数据元素及映射表.
 */
public class MDCol {

	private MdDsObj mdDsObj;
	private DataStore titleDs;
	private DataStore defineDs;
	private DataStore queryDs;
	private DataStore commandcDs;
	private DataStore commandtDs;
	private DataStore infoDs;
	private String contextPath;
	//映射值: displaycode^code -> codename
	private HashMap codemap = new HashMap();
	//映射列表: displaycode -> 按 code 排序的 code 列表
	private HashMap codemaplist = new HashMap();
	//上级值: displaycode^code -> codemark
	protected HashMap codemarkmap = new HashMap();

	/**
	 * contextPath may be null, as MDAlo passes it.
	 */
	public MDCol(String mdname, String contextPath) {
		this.contextPath = contextPath;
		mdDsObj = MdDsUtil.getMdDs(mdname);
		titleDs = MdItemsUtil.getMdItemsDs(mdname, "title");
		defineDs = MdItemsUtil.getMdItemsDs(mdname, "define");
		queryDs = MdItemsUtil.getMdItemsDs(mdname, "query");
		commandcDs = MdItemsUtil.getMdItemsDs(mdname, "commandc");
		commandtDs = MdItemsUtil.getMdItemsDs(mdname, "commandt");
		infoDs = MdItemsUtil.getMdItemsDs(mdname, "info");
		//每个映射表有 code, codename, codemark 三列
		DataStore codeDs = MdItemsUtil.getCodeDs(mdname);
		// Each row of codeDs names one code table; a table with no rows still gets an empty list.
		for (int i = 0; i < codeDs.rowCount(); i++) {
			String displaycode = codeDs.getString(i, "displaycode");
			// The displaycode value is a table name placed straight into the SQL text, and
			// ordering by code fixes the list order, e.g. code_sex gives ["1","2"].
			DataStore ds = new Sql("select code,codename,codemark from " + displaycode + " order by code").query();
			List list = new ArrayList();
			for (int j = 0; j < ds.rowCount(); j++) {
				// Keys join table and code with "^", e.g. "code_sex^2", which the tests map to
				// "女"; codemap and codemarkmap share the same key.
				String key = displaycode + "^" + ds.getString(j, "code");
				list.add(ds.getString(j, "code"));
				codemap.put(key, ds.getString(j, "codename"));
				codemarkmap.put(key, ds.getString(j, "codemark"));
			}
			codemaplist.put(displaycode, list);
		}
	}

	public MdDsObj getMdDsObj() {
		return mdDsObj;
	}

	public DataStore getTitleDs() {
		return titleDs;
	}

	public DataStore getDefineDs() {
		return defineDs;
	}

	public DataStore getQueryDs() {
		return queryDs;
	}

	public DataStore getCommandcDs() {
		return commandcDs;
	}

	public DataStore getCommandtDs() {
		return commandtDs;
	}

	public DataStore getInfoDs() {
		return infoDs;
	}

	public HashMap getCodemap() {
		return codemap;
	}

	public HashMap getCodemaplist() {
		return codemaplist;
	}

	public String getContextPath() {
		return contextPath;
	}
}
