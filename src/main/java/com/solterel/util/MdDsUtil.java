/*
 * Loads one MD definition from table xt_md into an MdDsObj by building a SQL string and running it
 * through Sql.query.
 */
package com.solterel.util;

import com.alishan.util.Sql;
import com.dareway.util.DataStore;

public class MdDsUtil {
	
	/**
	 * 根据数据元素名称,取MD数据元素基本信息
	 * 
	 * @param mdnameIn
	 * @return
	 */
	public static MdDsObj getMdDs(String mdnameIn) {
		
		StringBuffer sql = new StringBuffer();
		
		sql.append(" select id,name,subject,subjecttitle,type,mark,sqlsentence,descriptive,shiftmk,chartif,chartdef,dblclick,datab from xt_md ");
		
		MdDsObj mdDsObj =new MdDsObj();
		// A null or empty name applies no filter, so the first row of the whole table is used.
		if(mdnameIn!=null&&!"".equals(mdnameIn)){
			sql.append("where name='"+escapeSql(mdnameIn)+"'");
			}else{
		    sql.append("where 1=1");
		}

		Sql s = new Sql(sql.toString());
		DataStore dataStore = s.query();
		
		// Only the first row is copied; with no rows the returned object has every field null.
		if(dataStore.rowCount()>0){
			     //md所有属性值列表
				 mdDsObj.setMd_id(dataStore.getString(0,"id"));
				 mdDsObj.setMd_name(dataStore.getString(0, "name"));
				 mdDsObj.setMd_subject(dataStore.getString(0,"subject"));
				 mdDsObj.setMd_subjecttitle(dataStore.getString(0,"subjecttitle"));
				 mdDsObj.setMd_type(dataStore.getString(0,"type"));
				 mdDsObj.setMd_mark(dataStore.getString(0,"mark"));
				 mdDsObj.setMd_sqlsentence(dataStore.getString(0,"sqlsentence"));
				 mdDsObj.setMd_descriptive(dataStore.getString(0,"descriptive"));
				 mdDsObj.setMd_shiftMk(dataStore.getString(0,"shiftmk"));
				 mdDsObj.setMd_chartif(dataStore.getString(0,"chartif"));
				 mdDsObj.setMd_chartdef(dataStore.getString(0,"chartdef"));
				 mdDsObj.setMd_dblclick(dataStore.getString(0,"dblclick"));
				 mdDsObj.setMd_datab(dataStore.getString(0,"datab"));
			}
		return mdDsObj;
	}
	
	//单引号转义,防止拼接SQL时被注入
	private static String escapeSql(String value) {
		// Doubles each single quote, e.g. a'b becomes a''b, so the value stays inside its quoted
		// SQL literal; null stays null.
		return value==null?null:value.replace("'","''");
	}
	
	
	public static void  main(String[] args){
		try {
            // An empty name takes the unfiltered branch, so this prints the id of the first xt_md
            // row.
            MdDsObj  mdDsObj=MdDsUtil.getMdDs("");
            System.out.println(mdDsObj.getMd_id()+"----------");
		} catch (Exception e) {
			 e.printStackTrace();
		}
		
	}
}
