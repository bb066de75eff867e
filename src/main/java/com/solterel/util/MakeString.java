/*
 * Builds SQL text from a stored sentence template by replacing its <%title%>, <%define%> and
 * <%query%> markers with a select list and "and" conditions generated from DataStore rows. Title
 * rows become the select list through makeTitle. Define and query rows become conditions through
 * makeDefine and makeQuery, which fill each row's <%name%> marker from a StringParaUtil string.
 * getinstancesql picks the define or query form by mode, while maketotalsql and maketotalstr wrap
 * a finished query to count its rows or compute totals.
 */
package com.solterel.util;

import com.alishan.util.Sql;
import com.dareway.util.DataStore;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MakeString {
	
	private static Log log = LogFactory.getLog(MakeString.class);


	/**
	 * Mode "0" gives the define form without query conditions; any other mode, null included,
	 * gives the full query form, with parameters handed over as a string through tostring.
	 */
	public static String getinstancesql(MDCol col,StringParaUtil p,String mode){
		String instancesql = null;
		if ("0".equals(mode)){
			instancesql = makedeFinesql(col,p.tostring());
		}else{
			instancesql = makeQuerysql(col,p.tostring());
		}
		return instancesql;
	}


	//生成定义信息语句，最终要的就是加条件
	public static String makedeFinesql (MDCol col,String stringpara){
		String defineSql = "";
		if (col!=null){
			String sql = col.getMdDsObj().getMd_sqlsentence();
			String titlesql = makeTitle(col.getTitleDs());
			log.debug("临时输出===makestring===getdefineds==:"+col.getDefineDs().toString() + "==stringpara==:"  + stringpara);
			String definesql = makeDefine(col.getDefineDs(),stringpara);
			log.debug("临时输出xxxx===makestring===getdefineds==:"+definesql);
			log.debug(sql+ "====" + titlesql);
			// Markers are replaced in the order title, define, query, and <%query%> becomes empty
			// so only define conditions filter; a null col returns "".
			defineSql = sql.replace("<%title%>", titlesql).replace("<%define%>", definesql).replace("<%query%>", "");
		}
		return defineSql;
	}
	
	//生成查询信息语句
	public static String makeQuerysql(MDCol col,String stringpara){
		String querysql = "";
		if (col!=null){
			String sql = col.getMdDsObj().getMd_sqlsentence();
			String titlesql = makeTitle(col.getTitleDs());
			String definesql = makeDefine(col.getDefineDs(),stringpara);
			String othersql = makeQuery(col.getQueryDs(),stringpara);
			querysql = sql.replace("<%title%>", titlesql).replace("<%define%>", definesql).replace("<%query%>", othersql);
		}
		return querysql;
	}
	
	//总数的语句另外返回
	public static String maketotalsql(String querysql){
		// Wraps the query as a derived table named gettotal, e.g. "select 1" becomes "select
		// count(*) as total from (select 1) as gettotal".
		return "select count(*) as total from (" + querysql + ") as gettotal";
	}
	
	
	//生成合计语句并返回合计字符串
	public static String maketotalstr(String querysql,DataStore totalDs){
		StringBuffer strcol = new StringBuffer();
		String totalstring = "";
		DataStore total = null;
		// totalDs must not be null; with no rows the result is "".
		if (totalDs.rowCount() > 0){
			for (int i = 0;i < totalDs.rowCount();i ++){
				// Each row adds one column: displayvalue is written as the function name around
				// to_number(sentence,'dataformat'), and the result is formatted with '99999999.99'
				// and aliased itemname, so total ends holding the query built after the last row
				// with every column.
				strcol.append("ltrim(to_char(" + totalDs.getString(i, "displayvalue") + "(to_number(" + totalDs.getString(i, "sentence") + ",'" + totalDs.getString(i, "dataformat") + "')),'99999999.99')) as " + totalDs.getString(i, "itemname"));
				if (i < totalDs.rowCount() - 1){
					strcol.append(",");
				}
				String sql_col = "select " + strcol.toString() + " from (" + querysql + ") as gettotal";
				Sql totalsql = new Sql(sql_col);
				total = totalsql.query();
			}
			for (int j = 0;j<totalDs.rowCount();j++){
				String totalnum = "0";
				// A null total reads as "0"; e.g. displayname "Sum:", value "12.50" and
				// displaysuffix "yuan" give "Sum:12.50yuan", and rows are joined with no
				// separator.
				if(total.getString(0, totalDs.getString(j, "itemname"))!=null)
					totalnum = total.getString(0, totalDs.getString(j, "itemname"));
				totalstring = totalstring + totalDs.getString(j, "displayname") + totalnum + totalDs.getString(j, "displaysuffix");
				if (j < totalDs.rowCount() - 1){
					strcol.append(",");
				}
			}
		}
		return totalstring;
	}
	
	
	
	//生成定义语句，最终要的就是加条件
	public static String makedeFinesql (MDAlo alo,String stringpara){
		String defineSql = "";
		if (alo!=null){
			String sql = alo.getMdDsObj().getMd_sqlsentence();
			String titlesql = makeTitle(alo.getTitleDs());
			String definesql = makeDefine(alo.getDefineDs(),stringpara);
			// Same as the column version except <%query%> becomes a single space.
			defineSql = sql.replace("<%title%>", titlesql).replace("<%define%>", definesql).replace("<%query%>", " ");
		}
		return defineSql;
	}

	public static String makeTitle(DataStore l_titleDs){
		StringBuffer titlestring = new StringBuffer();
		String itemString = null;
		String outputformat = null;
		String representstr = null;
		String type = null;
		for (int i=0;i<l_titleDs.rowCount();i++){
			type = l_titleDs.getString(i, "datatype");
			outputformat = l_titleDs.getString(i, "dataformat");
			representstr = l_titleDs.getString(i, "itemname");
			// A null or empty datatype counts as "str" and emits the sentence as is, "num" wraps
			// it in trim(to_char(...)) and "dat" in to_char(...); e.g. num, sentence amt,
			// dataformat 999.99, itemname a gives " trim(to_char(amt, '999.99'))  as a", and items
			// are joined with ", ".
			if (type == null || "".equals(type)){
				type = "str";
			}
			if ("num".equals(type)){
				itemString = " trim(to_char(" + l_titleDs.getString(i, "sentence") + ", '" + outputformat + "')) ";
			}else if ("dat".equals(type)){
				itemString = " to_char(" + l_titleDs.getString(i, "sentence") + ", '" + outputformat + "') ";
			}else{
				itemString = " " + l_titleDs.getString(i, "sentence") + " ";
			}
			itemString = itemString + " as " + representstr;
			titlestring.append(itemString);
			if (i < l_titleDs.rowCount() -1){
				titlestring.append(", ");
			}
		}
		return titlestring.toString();
	}
	/**
	 * 根据参数值替换define中的值
	 * */
	public static String makeDefine(DataStore l_defineDs,String stringpara){
		//根据stringpara中的参数对变量（define的数据空间）进行赋值
		String para = null;
		StringParaUtil p = new StringParaUtil();
		p.fromstring(stringpara);
		String getsentence = null;
		String setsentence = null;
		String item = null;
		StringBuffer itemconstr = new StringBuffer();
		for (int i=0;i<l_defineDs.rowCount();i++){
			item = l_defineDs.getString(i, "mdpara");
			log.debug("临时输出＝＝＝＝makestring===para:==" + p.tostring() + "==item:==" + item);
			// A define row applies whenever its parameter exists, even when it is empty, so an
			// empty value still yields a condition with ''.
			if ((para= p.getpara(item)) != null){
				//单引号转义，防止拼接SQL被注入
				para = para.replace("'", "''");
				getsentence = l_defineDs.getString(i, "sentence");
				// When "like" occurs after the first character of the sentence the value is
				// wrapped in % wildcards; e.g. sentence "t.name like <%name%>" with value ab'c
				// yields " and t.name like '%ab''c%' ".
				if (getsentence.indexOf("like")> 0){
					setsentence = getsentence.replace("<%" + item + "%>", "'%" + para + "%'");
				}else{
					setsentence = getsentence.replace("<%" + item + "%>", "'" + para + "'");
				}
				itemconstr.append(" and " + setsentence + " ");
			}
		}
		return itemconstr.toString();
	}
	/**
	 * 根据参数值替换query中的值
	 * */
	public static String makeQuery(DataStore l_queryDs,String stringpara){
		//根据stringpara中的参数对变量（query的数据空间）进行赋值
		String para = null;
		StringParaUtil p = new StringParaUtil();
		p.fromstring(stringpara);
		String getsentence = null;
		String setsentence = null;
		String item = null;
		StringBuffer itemconstr = new StringBuffer();
		for (int i=0;i<l_queryDs.rowCount();i++){
			item = l_queryDs.getString(i, "mdpara");
			para = p.getpara(item);
			if (para == null) para = "";
			// Unlike makeDefine, a missing or empty parameter drops the row, so blank query fields
			// add no condition.
			if (!"".equals(para)){
				//单引号转义，防止拼接SQL被注入
				para = para.replace("'", "''");
				getsentence = l_queryDs.getString(i, "sentence");
				if (getsentence.indexOf("like")> 0){
					setsentence = getsentence.replace("<%" + item + "%>", "'%" + para + "%'");
				}else{
					setsentence = getsentence.replace("<%" + item + "%>", "'" + para + "'");
				}
				itemconstr.append(" and " + setsentence + " ");
			}
		}
		return itemconstr.toString();
	}
}
