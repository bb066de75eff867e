/*
 * Runs generated SQL: each method builds a statement with MakeString, wraps it in Sql, logs it and
 * returns the DataStore from query. Define content uses makedeFinesql for MDCol, query content
 * uses makeQuerysql, and custom objects use the MDAlo overload.
 */
package com.solterel.util;

import com.alishan.util.Sql;
import com.dareway.util.DataStore;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 程序中使用的直接对外提供查询内容的方法。
 * */
public class MdContent {
	
	private static Log log = LogFactory.getLog(MdContent.class);

	/**
	 * getcontentdefine：
	 * 根据参数得到定义内容.
	 * */
	public static DataStore getContentDefine(MDCol l_colDsObj,String stringpara) {
		String sql = MakeString.makedeFinesql(l_colDsObj, stringpara);
		Sql contentsql = new  Sql(sql);
		log.debug("正式输出==mdcontent.getcontentdefine==sql(组串结果)=:" + contentsql.toString());
		return contentsql.query();
	}
	
	/**
	 * getcontentquery：
	 * 根据参数得到查询的内容.
	 * */
	public static DataStore getContentQuery(MDCol l_colDsObj,String stringpara) {
		// Same as getContentDefine but adds conditions from query rows, so filled query fields
		// narrow the result.
		String sql = MakeString.makeQuerysql(l_colDsObj, stringpara);
		Sql contentsql = new  Sql(sql);
		log.debug("正式输出==mdcontent.getcontentdefine==sql(组串结果)=:" + contentsql.toString());
		return contentsql.query();
	}
	
	
	
	/**
	 * getalocontent:
	 * 根据参数得到自定义对象内容.
	 * */
	public static DataStore getAloContent(MDAlo l_aloDsObj,String stringpara){
		String sql = MakeString.makedeFinesql(l_aloDsObj, stringpara);
		Sql contentsql = new  Sql(sql);
		log.debug("正式输出==mdcontent.getalocontent==sql(组串结果)=:" + contentsql.toString());
		return contentsql.query();
				
	}
	

}
