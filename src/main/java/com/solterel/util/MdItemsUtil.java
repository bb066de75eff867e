/*
 * Reads item definitions for an MD from table xt_mditem through SQL strings run by Sql.query. One
 * method returns all item columns for a name and type; the others return the distinct display
 * codes, the total items and the distinct save tables. Names and types are quoted through
 * escapeSql.
 */
package com.solterel.util;

import com.alishan.util.Sql;
import com.dareway.util.DataStore;

public class MdItemsUtil {
	
	/**
	 * 根据元素集合名称,取MD所包含数据元素
	 * 
	 * @param mdnameIn  数据元素名称
	 * @param stype  items类型
	 * @return
	 */
	public static DataStore getMdItemsDs(String mdnameIn,String stype) {
		
		StringBuffer  sql = new StringBuffer();
		
		sql.append("select mdid,mdname,item,itemname,itemnote,type,itemvalue,itemmark,fractionid,ifdisplay,displayname,displaytype,");
		sql.append("displaysuffix,displaycode,displaysizeh,displaysizew,displayvalue,mdpara,sentence,ifsave,ifrequire,savedepart,savetable,descriptive,datatype,dataformat,defaulttype,defaultgain,ifshow from xt_mditem ");
		
		// The filter applies only when both name and type are non-empty; otherwise every item of
		// every MD is returned, still ordered by displayorder.
		if(mdnameIn!=null&&!"".equals(mdnameIn)&&stype!=null&&!"".equals(stype)){
			//根据数据元素名称获取md所包含的数据元素
			sql.append(" where mdname='"+escapeSql(mdnameIn)+"' and type='"+escapeSql(stype)+"' ");
			}else{
		    sql.append(" where 1=1");
		}
		//排序
		sql.append(" order by displayorder");
		Sql s = new Sql(sql.toString());
		return s.query();
	}
	
	/**
	 * 根据数据元素名称,取数据元素对应映射表名称DataStore
	 * 
	 * @param mdnameIn
	 * @return
	 */
	public static DataStore getCodeDs(String mdnameIn) {
		
		// A null name becomes the literal text null inside the quotes; codes that are null or only
		// leading spaces are excluded by the ltrim check.
		StringBuffer sql = new StringBuffer();
		//获取所有映射表名称列表
		sql.append(" select distinct displaycode  from xt_mditem where mdname='"+escapeSql(mdnameIn)+"'");
		//此处对映射表名称判断,若为空,则不去查找其映射列表
		sql.append(" and (displaycode is not null and ltrim(displaycode)<>'') ");
		
		Sql s = new Sql(sql.toString());
		return s.query();
	}
	
	
	/**
	 * 根据mdname,取总数项所需信息
	 * 
	 * @param mdnameIn
	 * @return
	 */
	public static DataStore gettotalDs(String mdnameIn) {
		StringBuffer sql = new StringBuffer();
		sql.append("select itemname,displayname,displaysuffix,displayvalue,sentence,datatype,dataformat from xt_mditem where mdname='"+escapeSql(mdnameIn)+"' and type='total'");
		Sql s = new Sql(sql.toString());
		return s.query();
	}
	
	
	/**
	 * 取数据元素对应的保存表
	 * 
	 * @param mdnameIn
	 * @return
	 */
	public static DataStore getsavetableDs(String mdnameIn) {
		StringBuffer sql = new StringBuffer();
		// COALESCE turns a null savetable into an empty string, so null and empty save tables are
		// both dropped.
		sql.append("select distinct savetable from xt_mditem where mdname='"+escapeSql(mdnameIn)+"' and COALESCE(savetable ,'') <>''");
		Sql s = new Sql(sql.toString());
		return s.query();
	}
	
	//单引号转义,防止拼接SQL时被注入
	private static String escapeSql(String value) {
		return value==null?null:value.replace("'","''");
	}
}
