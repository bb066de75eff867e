/*
 * Renders a page of query results as an HTML table string. Header and body cells come from the
 * MDCol title rows whose ifdisplay is "1". Each result row gets a serial number, its visible
 * values and one hidden input per command row holding that row's command parameters. A value is
 * translated through the MDCol code map when its column has a displaycode. Hidden item_total and
 * totalstr fields are written first, values pass through escapeHtml, and any exception while
 * rendering is rethrown as a JspException.
 */
package com.solterel.util;

import com.dareway.util.DataStore;

import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;

public class MdDisplaycon {
	
	public static final int CHANGE_CHARTTYPE=80;
	
	public static final int CHART_MAGNIFY=100;
 
	/**
	 * 打印md数据表格,表头固定,内容区可滚动
	 * 
	 * @param mdcol
	 * @param resultDs
	 * @param paraStr
	 * @param itemtotalStr
	 * @param formatStr
	 * @param pageNumStr
	 * @return
	 * @throws JspException
	 */

	public static String display(MDCol mdcol, DataStore resultDs,  String paraStr,String itemtotalStr,String formatStr,String pageNumStr) throws JspException {
		StringBuffer sb = new StringBuffer();
		DataStore formArryDs =mdcol.getTitleDs();
		DataStore commandDs =mdcol.getCommandcDs();
        StringParaUtil paralist =new StringParaUtil();
        paralist.fromstring(paraStr);//获取传递参数列表
		String rs= "";
		// Stays empty unless the MD definition names a double-click target; when it does, every
		// data row's ondblClick fires that element's onclick.
		String ondbclkpara=""; 
		//取出双击事件触发的表单id
	    String md_dblclick =mdcol.getMdDsObj().getMd_dblclick();
	    //双击事件实现,取出针对本MD双击事件触发的表单
	    if(!"".equals(md_dblclick)&&md_dblclick!=null){
	    	 ondbclkpara="ondblClick=\" document.getElementById('"+md_dblclick+"').onclick()\"";
	     }
	    
		try {
			
			//在页面上预留存放总条数及格式形式
			sb.append("<input type='hidden' id='item_total' value='"+escapeHtml(itemtotalStr)+"'/>");
			sb.append("<input type='hidden' id='totalstr' value='"+escapeHtml(formatStr)+"'/>");
			
			sb.append("<table border='0' width='80%' height='100%' cellpadding='0' cellspacing='0'>");
			sb.append("<thead class='fixedHeader'>");
			//表格第一列为序号,先插入序号
			sb.append("<th>序号</th>");		
			//1:循环打印出标头
			for (int i = 0; i < formArryDs.rowCount(); i++) {
				if("1".equals(formArryDs.getString(i,"ifdisplay"))){
					sb.append("<th> ");
					sb.append(formArryDs.getString(i,"displayname"));
					sb.append("</th>");
				} 
			}
			sb.append("</thead>");
			//2:循环打印出数据.循环列是要展示的items
			sb.append("<tbody id='colcontent' class='scrollContent'>");
			String colorstring="";
			// Colour follows the 1-based row number, so rows 1, 3 and 5 are white and rows 2 and 4
			// light blue.
			for (int j = 0; j < resultDs.rowCount(); j++) {
				  int rownum = j + 1;
				  if(rownum % 2 == 0) {
				  colorstring = "#D6F3F9";
			      } else {
				   colorstring = "#FFFFFF";
			      }
					
				// The serial cell written next assumes ten rows per page: page "3" with its first
				// row gives (3-1)*10+1 = 21, and a non-numeric page number fails there and
				// surfaces as a JspException.
				sb.append("<tr  id='"+j+"' onClick='show(this)' "+ondbclkpara+" bgColor='"+colorstring+"'); >");
				
				//2.1循环打印出标头对应的数据

			    //序号信息展示,每页10条
				sb.append("<td align=\"center\"  style='color:#065A90'>"+((Integer.parseInt(pageNumStr)-1)*10+rownum)+"</td>");
				
				for (int i = 0; i < formArryDs.rowCount(); i++) {
					if("1".equals(formArryDs.getString(i,"ifdisplay"))){
					sb.append("<td align=\"center\" style='color:#065A90' >");
					HashMap codemap=null;
					String code=null;
					//1判断是否存在映射编码,若不存在则不进行此判断
					if(formArryDs.getString(i,"displaycode")!=null&&!"".equals(formArryDs.getString(i,"displaycode"))){
					codemap=mdcol.getCodemap();
					code=formArryDs.getString(i,"displaycode");
					//拼接Code Key值
				    StringBuffer codevalue=new StringBuffer();
					// The key is displaycode, a caret and the raw cell value, e.g. code "sex" and
					// value "1" give "sex^1"; a null cell value gives "sex^null".
					codevalue.append(code+"^"+resultDs.getString(j,formArryDs.getString(i,"itemname")));
					//在本地取映射值
					String itemname=(String)codemap.get(codevalue.toString());
					// A missing mapping or the text "null" becomes a full-width space, so the cell
					// still has content.
					if(itemname==null||"null".equals(itemname)){
						itemname="\u3000";
					}
					sb.append(escapeHtml(itemname));					
					}else{
					if((rs=resultDs.getString(j,formArryDs.getString(i,"itemname")))==null||"null".equals(rs)){
						rs="\u3000";
					}
					sb.append(escapeHtml(rs));
					}
					sb.append("</td>");
				}
				}
			//遍历指令列时,使用隐藏元素承载指令列参数
			
					for (int i = 0; i < commandDs.rowCount(); i++) {
						
						// mdpara is a caret-separated token list; a null mdpara makes the
						// StringTokenizer throw, ending in a JspException.
						String mdpara=commandDs.getString(i,"mdpara");
						//获取当前行指令列需要传参参数列表,指令用 ^ 做分隔符
						StringTokenizer st = new StringTokenizer(mdpara,"^");
						//循环取出此指令列对应的参数值
						StringParaUtil sp =new StringParaUtil();
						// A token without a colon is both column and parameter name, while
						// "col:para" stores column col under para, so "id^name:pname" sets id and
						// pname. A token like "col:" lacks its second part and throws on the next
						// nextToken.
						while (st.hasMoreTokens()) {
							String value=st.nextToken();
							//如果没有":",说明此值本身可以直接当成一个参数
							//如果有":",需要由前面的自定义参数映射
							if(value.indexOf(":")==-1){
								sp.setpara(value,resultDs.getString(j,value));
							}else{
			                   StringTokenizer vst=new StringTokenizer(value, ":");
			                   String column=vst.nextToken();
			                   String paraname=vst.nextToken();
			                   sp.setpara(paraname,resultDs.getString(j,column));
							}
						}
			            //判断此指令列描述中是否有nextmdname参数,及nextalomode参数,如有需要重新设置参数
						String nextmdname =commandDs.getString(i,"displaysuffix");
						String nextalomode =commandDs.getString(i,"displayvalue");
						// These two fixed names are set after the column parameters, from the
						// command row's displaysuffix and displayvalue.
						if(!"".equals(nextmdname)&&nextmdname!=null){
							sp.setpara("nextmdname",nextmdname);
						}
						if(!"".equals(nextalomode)&&nextalomode!=null){
							sp.setpara("nextalomode",nextalomode);
						}
						// The id is row index, a dash and command index, e.g. "2-0" for row 2,
						// command 0.
						sb.append("<input type='hidden' id='"+j+"-"+i+"' value='"+escapeHtml(sp.tostring())+"'/>");
						sb.append("</a></td>");
					}
				
				sb.append("</tr>");
			}
			sb.append("</tbody'>");
			sb.append("</table >");
		} catch (Exception e) {
			throw new JspException(e);
		}
		return sb.toString();
	}

	/**
	 * Replaces the five HTML-special characters with entities; null comes back as null, which the
	 * caller's concatenation writes as "null".
	 */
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
