/*
 * Renders a report page as one HTML string. It emits script includes, then a body whose onload
 * starts the page with the context path and chart flag. A layout table follows, holding the info
 * and query sections, an optional chart container, a subject bar with an export image, an empty
 * table container, a pager and command buttons. Parameter strings reach JavaScript through
 * jsString, and any exception inside the main block is rethrown as JspException.
 */
package com.solterel.util;

import com.dareway.util.DataStore;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 功能：
 * <p>
 * 动态建表
 * */
public class MdDisplay {
	
	private static Log log = LogFactory.getLog(MdDisplay.class);
	//切换图表
	public static final int CHANGE_CHARTTYPE = 80;
	//图表放大
	public static final int CHART_MAGNIFY = 100;
	

	/**
	 * col must be non-null with MdDsObj set; these reads happen before the try, so their failures
	 * are not wrapped in JspException. parastr is parsed once into parautil, which feeds the info
	 * section, the command-button parameters and the alert.
	 */
	public static String display(MDCol col,String parastr) throws JspException {
		StringBuffer prejs = new StringBuffer("");
		String md_subject = col.getMdDsObj().getMd_subject();
		DataStore commandc = col.getCommandcDs();
		DataStore commandt = col.getCommandtDs();
		DataStore tinfo = col.getInfoDs();
		StringParaUtil parautil = new StringParaUtil();
		parautil.fromstring(parastr);
		log.debug("正式输出===mddisplay===parautil=" + parautil.tostring());
		try{
			prejs.append("<script type='text/javascript' src='" + col.getContextPath() + "/js/md_fenye.js'></script>");
			// The escaped raw parastr goes to setpara in a script emitted before the body tag, so
			// it runs before the body's onload handler fires.
			prejs.append("<script type='text/javascript'>setpara('" + jsString(parastr) + "')</script>");
			//图表组件
			String chart=col.getMdDsObj().getMd_chartif();
			// "".equals is checked first so a null chart does not throw; null and empty become
			// "no", and any other value makes the chart container appear below.
			if("".equals(chart)||chart==null)
				chart="no";
			prejs.append("<body onload=\"doonload('" + col.getContextPath() + "'" + ",'" + chart + "')\">");
			prejs.append("<table width='800' height='400' border='0' align='center' >");
			prejs.append("<tr><td>");
			// The info and query sections render only when their DataStores have rows, but their
			// table rows are always emitted, leaving empty cells otherwise.
			if (tinfo.rowCount() > 0)
				prejs.append(MdDisplayinfo.displayinfo(tinfo, col.getCodemap(), parautil));
			prejs.append("</td></tr>");
			//查询条件
			prejs.append("<tr><td>");
			if (col.getQueryDs().rowCount() > 0)
				prejs.append(MdDisplayquery.displayquery(col));
			prejs.append("</td></tr>");
			//图表
			if(!"no".equals(chart)){
				prejs.append("<tr><td>");
				prejs.append("<div id='olapchart'>");
				prejs.append("</div>");
				prejs.append("</td></tr>");
			}
			prejs.append("<tr><td>");
			prejs.append("<table width='100%' border='0' cellpadding='0' cellspacing='0' height='5%'>");
			prejs.append("<tr>");
			prejs.append("<td width='100%' height='27' align='left' valign='top'>");
			prejs.append("<table width='90%' height='27' border='0' cellpadding='0' cellspacing='0'>");
			prejs.append("<tr><td width='34%' class='top' valign='bottom' style='color:#065A90;font-weight:bold;'>  &nbsp;&nbsp;");
			prejs.append(md_subject);
			prejs.append("</td><td width='10%' align='right'>");
			prejs.append("</td><td  width='10%' align='right'> ");
			prejs.append("<img\tsrc='" + col.getContextPath() + "/image/xls.jpg' onClick='toxls()' " + " style='width:20;height:20'>");
			prejs.append("</td></tr></table>");
			prejs.append("</td></tr></table>");
			prejs.append("<table bgcolor='#19A7DF' width='100%' height='3' border='0' cellpadding='0' cellspacing='0' style='Border-top-width: 2px;Border-right-width: 1px;Border-bottom-width: 2px;Border-left-width: 1px;Border-top-style: Solid;Border-right-style: Solid;Border-bottom-style: Solid;Border-left-style: Solid;Border-top-color: #1185C6;Border-right-color: #81D2E7;Border-bottom-color: #ffffff;Border-left-color: #81D2E7;'>");
			prejs.append("<tr><td width='100%' height='3'></td></tr>");
			prejs.append("</table>");
			// tableContainer, totalstrp and totalNum are emitted empty; the pager images pass
			// their alt text to selectPage through this.alt, so the alt label is what identifies
			// the pressed button.
			prejs.append("<div id='tableContainer' class='tableContainer' style='height:275px;'></div>" );
			
			//底部
			prejs.append("\t<style type=\"text/css\">");
			prejs.append(".pagimg{width:24px;height:12px;cursor:pointer;}");
			prejs.append(".divtxtgo{float:left;width:32px;height:20px;margin-right:2px;}");
			prejs.append(".texgo{width:32px;height:20px;background-color: #e4ffff;}");
			prejs.append(".totalNum{width:120px;height:10px;float:left;margin-top:4px;}");
			prejs.append(".pagdiv{width:32px;height:10px;float:left;margin-top:4px;margin-right:4px;background:#e4ffff }");
			prejs.append(".pag_mouseouver{width:32px;height:10px;float:left;margin-top:4px;margin-right:4px;background:#aaddff}");
			prejs.append("</style>");

			prejs.append("<div align='right' style='clear: both;margin-top:6px;margin-right:5px; padding:3px,0px,3px,0px; width: 100%;'>");
			prejs.append("<table border='0' width='100%'><tr><td width='450px' id='totalstrp' ></td><td align='right'>");

			prejs.append("<div id='totalNum' class='totalNum'></div>");
	        
	        prejs.append("<div class='pagdiv' onmouseover=\"this.className='pag_mouseouver'\" onmouseout=\"this.className='pagdiv'\">");
			prejs.append("<img src='" + col.getContextPath() + "/images/resultset_first.png' alt='第一页' id='first' onClick='selectPage(this.alt)' class='pagimg'/>");
			prejs.append("</div>");
			
			prejs.append("<div class='pagdiv' onmouseover=\"this.className='pag_mouseouver'\" onmouseout=\"this.className='pagdiv'\">");
			prejs.append("<img src='" + col.getContextPath() + "/images/resultset_previous.png' alt='上一页' id='before' onClick='selectPage(this.alt)' class='pagimg'/>");
			prejs.append("</div>");

			prejs.append("<div class='divtxtgo'>");
			prejs.append("<input type='text' name='gopage'  id='gopage' class='texgo' onkeydown=\"doGo();\"/>");
			prejs.append("</div>");

			prejs.append("<div class='pagdiv' onmouseover=\"this.className='pag_mouseouver'\" onmouseout=\"this.className='pagdiv'\">");
			prejs.append("<img src='" + col.getContextPath() + "/images/resultset_next.png' alt='下一页' id='next' onClick='selectPage(this.alt)' class='pagimg'/>");
			prejs.append("</div>");

			prejs.append("<div class='pagdiv' onmouseover=\"this.className='pag_mouseouver'\" onmouseout=\"this.className='pagdiv'\">");
			prejs.append("<img src='" + col.getContextPath() + "/images/resultset_last.png' alt='末页' id='last' onClick='selectPage(this.alt)' class='pagimg'/>");
			prejs.append("</div>");
			
			prejs.append("</td></tr></table >");
			prejs.append("</div>");
			//按钮
			prejs.append("<div style='clear: both;margin-top:6px;border: 1px solid #81d2ef; padding:3px,0px,3px,0px; width: 100%;'>");
			prejs.append("<table width='800' height='10' cellpadding='0' cellspacing='0'>");
			prejs.append("<tr><td align=\"center\">&nbsp;&nbsp;");
			if (commandt!=null){
				for (int i = 0;i < commandt.rowCount();i ++){
					// Each button gets its own StringParaUtil rebuilt from parautil's string form,
					// so nextmdname and nextalomode set for one button stay out of parautil and
					// the next button.
					StringParaUtil sub_p = new StringParaUtil();
					sub_p.fromstring(parautil.tostring());
					String nextmdname = commandt.getString(i, "displaysuffix");
					String nextalomode = commandt.getString(i, "displayvalue");
					// The displaysuffix column supplies nextmdname and displayvalue supplies
					// nextalomode; each is set only when non-empty, and a blank one leaves any
					// value copied from parautil in place.
					if(!"".equals(nextmdname)&&nextmdname!=null) {
						sub_p.setpara("nextmdname", nextmdname);//下一个基本查询显示名字传过去
					}
					if(!"".equals(nextalomode)&&nextalomode!=null) {
						sub_p.setpara("nextalomode", nextalomode);//下一个基本查询展示模式传过去
					}
					// Button width is displaysizew in pixels; onclick calls cmtk with the row's
					// sentence, the escaped parameter string, itemname and itemmark.
					prejs.append("<input type='button' class='btn2' style='height:23px;width:"+ commandt.getString(i, "displaysizew") + "px;' value='" + 
								commandt.getString(i, "displayname") + "' " +
								"onmouseover=\"this.className='btn_mouseouver'\" onmouseout=\"this.className='btn2'\" " +
								"onclick=\"cmtk('" + commandt.getString(i,"sentence") + "','" + jsString(sub_p.tostring()) + "','" + commandt.getString(i,"itemname") + "','" + commandt.getString(i,"itemmark") +"')\">");
				}
			}
			prejs.append("\t<style type=\"text/css\">.btn2 {padding: 2 4 0 4;font-size: 12px;height: 23;background-color: #e4ffff;border-width: 1;} .btn_mouseouver{padding: 2 4 0 4;font-size: 12px;height: 23;background-color: #aaddff;border-width: 1;}</style>");
			if (commandc!=null){
				for (int i = 0;i < commandc.rowCount();i ++){
					// commandc buttons take their id from item and pass cmck the row index with a
					// leading minus, e.g. row 2 gives '-2'; unlike commandt buttons they carry no
					// parameter string.
					prejs.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<input type='button' class='btn2' onmouseover=\"this.className='btn_mouseouver'\" onmouseout=\"this.className='btn2'\" "  
								+ " id= '" +   commandc.getString(i,"item") +  "' value='" + commandc.getString(i,"displayname")
								+ "' " + " onclick=\"cmck('" + commandc.getString(i,"sentence") +"'," + "'-" + i + "'" + ",'" + commandc.getString(i, "itemname") + "','" + commandc.getString(i, "itemmark") + "')\"/>" 
								+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
				}
			}
			// The exit button is always present and closes the window.
			prejs.append("<input type='button' class='btn2' onmouseover=\"this.className='btn_mouseouver'\" onmouseout=\"this.className='btn2'\" value='退出' onclick='window.close();' /></td>");
			prejs.append("</tr></table>");
			prejs.append("</div>");
			prejs.append("</table >");
			prejs.append("</body >");
			// A non-empty alertmessage parameter produces an alert after the body, with its text
			// passed through jsString.
			String alertmsg=parautil.getpara("alertmessage");
			if(!"".equals(alertmsg)&&alertmsg!=null){
				prejs.append("<script language=javascript>alert('"+jsString(alertmsg)+"');</script>");
			}
			log.debug(prejs.toString());
						
			
		} catch (Exception pe) {
			throw new JspException(pe);
		}
		
		return prejs.toString();
	}

	private static String jsString(String s) {
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			if ((c < 0x80 && !Character.isLetterOrDigit(c) && c != ' ') || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	
	
}
