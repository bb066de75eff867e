/*
 * Builds a one-row HTML strip of read-only labelled text fields, one per row of ds. Each field's
 * value is the spu parameter named by that row's itemname. When the row has a displaycode, the
 * value is first translated through map using the key displaycode^value. The row's displaysuffix,
 * or nothing when it is null or empty, follows each field.
 */
package com.solterel.util;

import com.dareway.util.DataStore;

import java.util.HashMap;

public class MdDisplayinfo {

	/**底部替换调信息
	 * @param ds
	 * @param map
	 * @param spu
	 * @return
	 */
	public static  String displayinfo(DataStore ds,HashMap map,StringParaUtil spu) {
		StringBuffer sb = new StringBuffer();
		sb.append("<div style='clear: both;margin-top:6px;border: 1px solid #81d2ef; padding:3px,0px,3px,0px; width: 100%;'>");
		sb.append("<table border='0' width='800'   cellpadding='0' cellspacing='0'>");
		sb.append("<tr height='15'>");
		for (int i = 0; i < ds.rowCount(); i++) {
			HashMap codemap=null;
			String code=null;
			String paravalue = spu.getpara(ds.getString(i,"itemname"));
			sb.append("<td align='right'>"+ds.getString(i,"displayname")+"：&nbsp;&nbsp;&nbsp;</td>");
			sb.append("<td align='left'>"+"&nbsp;&nbsp;");

			// The width is displaysizew in pixels; itemname is trimmed for the name attribute, so
			// a null itemname throws here.
			sb.append("<input type='text' style='{height:23px;width:"+ds.getString(i,"displaysizew")+"px}' name='"+ds.getString(i,"itemname").trim()+"'");

					if(ds.getString(i,"displaycode")!=null&&!"".equals(ds.getString(i,"displaycode"))){
					codemap=map;
					code=ds.getString(i,"displaycode");
					//拼接Code Key值
				    StringBuffer codevalue=new StringBuffer();
					codevalue.append(code+"^"+paravalue);
					//在本地取映射值
					String itemname=(String)codemap.get(codevalue.toString());
					// A code with no mapping yields null, which escapeHtml passes through and the
					// concatenation writes as value='null'.
					sb.append(" value='"+escapeHtml(itemname)+"'");	
					}else{
						sb.append(" value='"+escapeHtml(paravalue)+"' ");	
					}

			//是否可编辑,默认都是不可编辑
			sb.append(" readonly ");

			sb.append("/>");
			String displaysuffix =ds.getString(i,"displaysuffix");
		    if(displaysuffix==null||"".equals(displaysuffix)){
		    	displaysuffix="";
		    }
			sb.append(displaysuffix);
			sb.append("</td>");
			
		}
		sb.append("</tr></table>");
		sb.append("</div>");
		return sb.toString();
	}

	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
