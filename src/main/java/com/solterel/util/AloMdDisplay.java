/*
 * Builds the HTML and embedded JavaScript for a maintenance form from an MDAlo's title rows and
 * code maps, and returns it as one string. display walks the title rows in order and picks a field
 * mode for each row from alomode, ifshow and defaulttype. It takes each value from the request,
 * the first row of ds, or a default, then emits a text, date, find, select, radio, file, image or
 * textarea cell and wraps the table row after line_shiftnum cells. Small static helpers look up
 * code lists and code names and escape text for HTML attributes or JavaScript literals.
 * customfunction and custombuffer are hooks called before the form markup and on the finished
 * buffer.
 */
package com.solterel.util;

import com.dareway.util.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 维护模板的显示
 * 在本类中可以自由定制生成的页面中的信息
 * 可以自定义窗口中需要显示的标题、事件、按钮等
 * 同时允许公司根据所需在custom函数中自行扩展
 */
public class AloMdDisplay
{	
	/**
	 * Logger for debug output, which includes the parameter string and the whole generated page.
	 */
	private Log log=LogFactory.getLog(AloMdDisplay.class);
	
	/**
	 * Returns the page markup, and along the way writes "pid" and the values of select items that
	 * have dependents into parautil. In modify and show mode it reads values from row 0 of ds, so
	 * ds must hold at least one row then. Exceptions raised inside the try block come back wrapped
	 * in JspException; the setup lines before it, such as parseInt, throw unwrapped.
	 */
	public String display(
			MDAlo alo, DataStore ds, String alomode, StringParaUtil parautil,HttpServletRequest request) throws JspException
	{
		log.debug("正式输出========alomddisplay==parautil值===:" + parautil.tostring());
		log.debug("xxxxx临时输出===alomddisplay===iftemp=:" + parautil.getpara("iftemp"));	
		
		StringBuffer message = new StringBuffer();	
		
		String subject = alo.getMdDsObj().getMd_subject();
		//模板维护一行显示的%个数
		int line_shiftnum=Integer.parseInt(alo.getMdDsObj().getMd_shiftMk());
		
		DataStore titleDs = alo.getTitleDs();					//标题
		DataStore md_command = alo.getCommandcDs();	//事件,事件名称:displayname,事件ID:actid,事务命令:actcommand,执行条件:actcommand		
		
		// Declared outside the loop so the values from the last displayed row survive it; the
		// closing layout check after the loop reads displaytype and tialomode.
		String displaytype="";	//展现类型
		String selectstr="";
		String onChange="";		//失去焦点时的校验事件
		// Filter value for dependent ("02") selects; it is only reassigned on such rows, so it
		// otherwise keeps its earlier value.
		String mark = "";
		String tialomode = "";
		
		try
		{	
			//还要解决生成新的window窗口		
			log.debug(request.getContextPath());
			
			message.append("<script src='"+request.getContextPath()+"/js/My97DatePicker/WdatePicker.js' type='text/javascript'></script>");
			message.append("<script type='text/javascript' src='"+request.getContextPath()+"/js/md_alo.js'></script>");			
			// Hands the serialized parameter string to md_alo.js, escaped so it fits inside the
			// single-quoted JavaScript literal.
			message.append("<script type='text/javascript'>setpara('"+escapeJs(parautil.tostring())+"')</script>");
			message.append("<script type='text/javascript'>" +
					"function quitsubmit()" +
					"{" +
					"var t = '退出前请确保内容已经保存,您是否确定退出页面？';" +
					"if(confirm(t)){window.opener.location.reload();window.close();}else{return false;}" +
					"}</script>");
			// Whatever a subclass returns from customfunction lands here, ahead of all table
			// markup.
			message.append(customfunction());
			
			message.append("	<table width='800' height='27' border='0' cellpadding='0' cellspacing='0' align='center'>");
			message.append("<tr><td>");
			
			String infoDs_str = "";
			// The info block is rendered only when the info store has rows; otherwise an empty
			// cell is written.
			if(alo.getInfoDs().rowCount() > 0){
				infoDs_str =MdDisplayinfo.displayinfo(alo.getInfoDs(),alo.getCodemap(),parautil);
			}
			message.append(infoDs_str);	
			message.append("</td></tr>");
			message.append("</table>");
			
			message.append("<table width='300' border='0' cellpadding='0' cellspacing='0' height='30' align='center'> ");
			message.append("<tr>");
						
			message.append("<td width='100%' height='27' align='left' valign='top'");
			message.append("	background='"+request.getContextPath()+"/image/top-title.gif'>");
			message.append("<table width='800' height='27' border='0' cellpadding='0' cellspacing='0'>");
			message.append("<tr><td width='34%' class='top' valign='bottom' style='color:#065A90;font-weight:bold;'>  &nbsp;&nbsp;");
			message.append(subject);		
			message.append("</td></tr></table>");
			message.append("</td></tr>");			
			message.append("</table>");
			
			message.append("	<table width='800' height='380' border='0' cellpadding='0' cellspacing='0'  align='center'>");
			message.append("<tr><td>");
			
			message.append("<div id='report-table' class='report-table'>");
			message.append("<table border='0' width='800' height='80%'  cellpadding='0' cellspacing='0'>");
			
			//display %应该在每一行开始动态计算，为统计连续是否为station
			//display %，一行最多为size行，利用col保存行数
			message.append("<tr height='15'>");
			// Counts cells in the current table row; it is reset only after a textarea, which
			// always ends a row.
			int h=0;//代表第几列
			
			
			for(int i=0;i<titleDs.rowCount();i++){
				//新增加不保存值
				if("4".equals(titleDs.getString(i,"ifsave"))&&"modify".equals(alomode)){
					parautil.setpara("pid",ds.getString(0,titleDs.getString(i,"itemname")));
				}				
				//1为显示
				if("1".equals(titleDs.getString(i,"ifdisplay"))){
					String itemname =titleDs.getString(i,"itemname").trim();
					displaytype = titleDs.getString(i,"displaytype");//展现类型
					String displaysizeh = titleDs.getString(i,"displaysizeh");//显示高度
					String datatype = titleDs.getString(i,"datatype");//判断是否为日期dat
					
					
					log.debug("临时输出===alomddisplay===tialomode===alomode"+tialomode+"===="+alomode);
					// The per-row mode starts from alomode. ifshow "1" forces show; otherwise a
					// real defaulttype forces modify, so alomode "add" with defaulttype "1"
					// renders in modify mode and preselects the default in selects and radios.
					tialomode = alomode;
					
					log.debug("临时输出===alomddisplay===tialomode==="+tialomode);
				  String defaulttype = titleDs.getString(i,"defaulttype");//默认类型:0-不默认；1-系统参数类型；2-公式参数；3-值
				  String defaultgain = titleDs.getString(i,"defaultgain");//默认值内容:根据默认类型填入值

				  String ifshow = titleDs.getString(i,"ifshow");		//是否只显示 0-不控制；1-只显示

				  log.debug("临时输出===alomddisplay===ifshow==="+itemname+"===="+defaulttype);
					if("1".equals(ifshow)){						
						tialomode = "show";						
					}else{
						if("null".equals(defaulttype)||"0".equals(defaulttype)||"".equals(defaulttype)||defaulttype==null){
						}else{							
							log.debug("xxxxx临时输出===alomddisplay===defaulttype==="+defaulttype+"===="+defaulttype);
							tialomode = "modify";											
						}	
					}									
					log.debug("临时输出===alomddisplay===tialomode==="+tialomode+"===="+defaulttype);
					
					String ifrequire = titleDs.getString(i,"ifrequire");
					
					// A missing requirement flag counts as "0" (not required).
					if("".equals(ifrequire) || ifrequire == null){
						ifrequire = "0";
					}
					
					onChange = "";
					// Blur validation is attached when the field is required or numeric, passing
					// datatype, the flag and the item name to blcheck.
					if(!"0".equals(ifrequire) || "num".equals(datatype)){						
						onChange = "  onBlur=\"blcheck('"+datatype+"','"+ifrequire+"','"+itemname+"')\" ";
					}			
					
					String displaysizeh2;
					
					// Default size is 40 px high and 120 px wide when the row gives none.
					if("".equals(displaysizeh) || displaysizeh == null){
						displaysizeh2 = "40";
					}else{
						displaysizeh2 = displaysizeh;
					}
					
					String displaysizew = titleDs.getString(i,"displaysizew");//显示宽度					
					if("".equals(displaysizew) || displaysizew == null){
						displaysizew = "120";
					}
					
					String valueactual = "";
					
					// Value source, in order: iftemp "0" means redisplay from the submitted
					// request. Modify or show mode reads row 0 of ds. Otherwise defaulttype "1"
					// looks up the parameter named by defaultgain and "2" uses defaultgain
					// literally. Any other case leaves "", and null from any source becomes "".
					if("0".equals(parautil.getpara("iftemp"))){
						valueactual = request.getParameter(titleDs.getString(i,"itemname"));
					}else if("modify".equals(alomode)||"show".equals(alomode)){
						valueactual = ds.getString(0,titleDs.getString(i,"itemname"));
					}else{
						if("1".equals(defaulttype)){
							valueactual =parautil.getpara(defaultgain);						
						}else if("2".equals(defaulttype)){
							//需要截取		
							valueactual =defaultgain;						
						}
					}	
						
					if(valueactual==null){
						valueactual="";
					}
					
					//如果保存状态为空或为空，则为可保存
					String savestate;
					// An empty or missing ifsave counts as "1"; any other value adds the red
					// asterisk marker after the field.
					if((savestate=titleDs.getString(i,"ifsave"))!=null&&!"".equals(savestate)){
						
					}else{
						//如果没定义，则为1
						savestate="1";
					}					
					
					String ifsavestr;
					
					if(!"1".equals(savestate)){
						ifsavestr="&nbsp;(<span style='color: red'>*</span>)";
					}else{
						ifsavestr=" ";
					}							
					
					String displaysuffix;
					if((displaysuffix = titleDs.getString(i,"displaysuffix"))==null){
						displaysuffix ="";
					}
					//本行为文本域
					if("text".equals(displaytype)||"find".equals(displaytype)||("show".equals(tialomode) && ("select".equals(displaytype) || "radio".equals(displaytype)))){
						message.append("<td align='right'>"+titleDs.getString(i,"displayname")+"</td>");
						message.append("<td align='left'>");		
						log.debug("=========临时输出========datatype========"+datatype);
						// Date fields get the Wdate class and open WdatePicker with the row's
						// dataformat on click, except in show mode.
						if("dat".equals(datatype) && !"show".equals(tialomode)){
							message.append("<input type='text' class='Wdate' style='{height:23px;width:"+displaysizew+"px}' " +
							"name='"+titleDs.getString(i,"itemname").trim(
							)+"' onclick=\"WdatePicker({dateFmt:'"+titleDs.getString(i,"dataformat")+"'})\"");
						}else{
							message.append("<input type='text' style='{height:23px;width:"+displaysizew+"px}' name='"
							+itemname+"'  id='"+itemname+"'");
						}
						//case2:存在编码的文本，原来显示从codemap中查找
						if(titleDs.getString(i,"displaycode")!=null && !"".equals(titleDs.getString(i,"displaycode"))){
							message.append(" value='"+escapeHtml(getMappedValue(alo.getCodemap(),
							titleDs.getString(i,"displaycode"),valueactual))+"'");	
						}else{
							//case1:无编码的直接显示数据库中的值
							message.append(" value='"+escapeHtml(valueactual)+"' ");
						}						
						
						// Show mode makes the input readonly and leaves out the blur check.
						if("show".equals(tialomode)){
							message.append(" readonly ");
						}else{
							message.append(onChange);
						}						
						message.append("/>");						
						
						String doublestr = "" ;
						//展现类型为find时显示查找按钮
						if(!("show".equals(tialomode)) &&  "find".equals(displaytype)){
							doublestr = "findmore('"+request.getContextPath()+"','"+itemname+"','"+
							titleDs.getString(i,"mdpara")+"','"+titleDs.getString(i,"itemvalue")+"');";
							
							message.append("<input type='button' value='->' onclick=\""+doublestr+"\" />");
						}
						
						message.append("&nbsp;&nbsp;"+displaysuffix+ifsavestr);	
						
						message.append("</td>");												
					//本行为下拉列表
					}else if("select".equals(displaytype)){						
						
						String dependentnames=titleDs.getString(i,"itemvalue");
						String dependent;
						String selectchange="";	//二级下拉框事件
						int j = 0;
						// itemvalue is a "^"-separated list of dependent select names. dependents
						// holds five entries, so a sixth token throws
						// ArrayIndexOutOfBoundsException, which is wrapped in JspException.
						if(!"".equals(dependentnames) && dependentnames!=null){
							String dependentcode="";  //指标代码
							String[] dependents = new String[5];
							message.append("<script language='javascript'>  ");
							// Generates <itemname>select(), which calls <dependent>control() once
							// for each name listed in itemvalue.
							message.append("function "+itemname+"select() {  ");
							StringTokenizer st = new StringTokenizer(dependentnames, "^");
							
							while(st.hasMoreTokens()){
								dependent = st.nextToken();
								
								dependents[j] = dependent;
								j = j+1;
								message.append(dependent+"control();");
							}
							message.append("}");
							// For each dependent, emits a control function that loads the
							// dependent's code values, names and marks into arrays, clears the
							// dependent select, then re-adds from index 1 every option whose mark
							// equals the parent's selected text or value.
							for(int f=0;f<j;f++) {
								message.append(" function "+dependents[f]+"control() {  ");
								
								// dependentcode is the dependent item's displaycode. If no row matches,
								// dependentcode keeps the value found for the previous dependent.
								for(int h1=0;h1<titleDs.rowCount();h1++) {
									if(titleDs.getString(h1,"itemname").equals(dependents[f])) {
										dependentcode =titleDs.getString(h1,"displaycode");	
										break;
									}
								}
								// A code with no list in the map gives null, so an empty list is
								// used and the generated arrays stay empty.
								List codelist = getList(alo.getCodemaplist(),dependentcode);
								if(codelist==null){
									codelist = new ArrayList(0);
								}
								message.append("var x = 0;");
								
								//这里还没有解决同时出现
								message.append("var codevalue = [x];var codename = [x];var codemark = [x]; ");
								
								for (int k=0;k<codelist.size();k++) {
									message.append("codevalue[x]='"+codelist.get(k)+"';");
									message.append("codename[x]='"+getMappedValue(alo.getCodemap(),dependentcode,(String)codelist.get(k))+"';");
									message.append("codemark[x]='"+getMappedValue(alo.getCodemarkmap(),dependentcode,(String)codelist.get(k))+"';");
									message.append("x++;");
								}
								
								message.append("var _selObj=document.getElementById('"+itemname+"');");	
								message.append("var _selTex=_selObj[_selObj.selectedIndex].text;");    //获取下拉框的名称
								message.append("var _selval=_selObj.value;");
								
								message.append("var t=1;");
								//清空二级下拉框的选项
								message.append("for(var w=document.getElementById('"+dependents[f]+"').options.length-1;w>=0;w--)");
								message.append("{document.getElementById('"+dependents[f]+"').options.remove(w);}");
								
								message.append("for(var i=0;i<x;i++){ ");
								message.append("if (_selTex==codemark[i]||_selval==codemark[i])");
									
									message.append("{document.getElementById('"+dependents[f]+"').options[t]="	
										+"new Option(codename[i],codevalue[i]);");
									message.append("t++;}");
								
								message.append("}}");
							}
								
							message.append("</script>  ");   	
							selectchange = "onChange='return "+itemname+"select();'5";	
							// In modify or show mode the parent's value is stored in parautil
							// under its item name; a later "02" select whose mdpara names this
							// item filters on it, so the parent row must come before the dependent
							// row.
							if("modify".equals(tialomode)||"show".equals(tialomode)){
									//由于一级下拉框中的刷选，二级下拉框更改
									parautil.setpara(itemname,valueactual);
							}
						}	
						
						message.append("<td align='right'>"+titleDs.getString(i,"displayname")+"</td>");
						message.append("<td align='left'>");		
						
						message.append("<select name='"+itemname+"' id='"+itemname
						+"' "+selectchange+" style='{height:23px;width:"+displaysizew+"px}' ");
						
						if("show".equals(tialomode)){
							message.append(" disabled=true ");	
						}	
						
						String mark_value = titleDs.getString(i,"itemmark");//下拉框onchange事件标志
						
						// itemmark "02" marks a dependent select: its filter value comes from the
						// parameter named by mdpara, and a missing mdpara or missing parameter
						// gives "".
						if("02".equals(mark_value)){
							String mdpara;
							if((mdpara=titleDs.getString(i,"mdpara"))==null){
								//如果重填一下，则为空
								mdpara="";	
								System.out.println("正式输出====xx报错xx==二级下拉框未指定参数");
							}
							//过滤控制
							if((mark = parautil.getpara(mdpara)) == null){
								mark = "";
							}
						}						
						
						message.append(">");	
						//codelist为空时使用空列表
						List codelist=getList(alo.getCodemaplist(),titleDs.getString(i,"displaycode"));
						
						if(codelist==null){
							codelist = new ArrayList(0);
						}						
						
						selectstr="";
						for(int f=0;f<codelist.size();f++){			
							
							//如果是二级下拉框，判断其控制的编码是否与标识一致，如果一致则显示							
							if("02".equals(mark_value)){
								// Options whose code mark differs from the filter are skipped; a
								// code with no mark gives null, which never equals the non-null
								// filter.
								String mark1 = getMappedValue(alo.getCodemarkmap(),titleDs.getString(i,"displaycode"),(String)codelist.get(f));
								
								if(!mark.equals(mark1)){
									continue;
								}							
							}
							
							// Only modify and show mode mark the option matching valueactual as
							// selected; in other modes selectstr stays "" from its reset before
							// the loop.
							if("modify".equals(tialomode)||"show".equals(tialomode)){
								if(codelist.get(f).equals(valueactual)){
									selectstr="selected";
								}else{
									selectstr="";
								}
							}
							message.append("<option value='"+codelist.get(f)+"' ");
							message.append(selectstr);
							message.append(" >");
							//如果有code显示code，否则显示原来数值
									
							message.append(getMappedValue(alo.getCodemap(),titleDs.getString(i,"displaycode"),(String)codelist.get(f)));
							
							
							message.append("</option>");
						}								
						message.append("</select>");			
						message.append("&nbsp;&nbsp;"+ifsavestr);	
						message.append("</td>");	
					//本行为文件格式
					}else if("file".equals(displaytype)){
						
						message.append("<td align='right'>"+titleDs.getString(i,"displayname")+"</td>");
						message.append("<td align='left'>");		
						
						message.append("<input type='file' style='{height:23px;width:"+
						displaysizew+"px}' name='"+titleDs.getString(i,"itemname").trim()+"' " );
						
						message.append("value='"+escapeHtml(valueactual)+"' ");
						
						if("show".equals(tialomode)){
							message.append(" readonly='true' ");
						}
						
						message.append("'/>");			
						message.append(ifsavestr);	
						message.append("</td>");		
										
					//本行为图片
					}else if("img".equals(displaytype)){
					
						// Image rows render only in show mode, as a framed picture cell spanning
						// three rows; in other modes nothing is written but the cell counter still
						// advances.
						if("show".equals(tialomode)){
							message.append("<td align='right' rowspan=\"1\">"+titleDs.getString(i,"displayname")+"</td>");
							message.append("<td align='center' width='180px;' rowspan='3' valign='center'>");
							message.append("<div id=\"photo\" align=\"center\" style='height: 120px;"+
							"	width: 170px;border-left: 1px solid #95b7de;border-right: 1px solid #95b7de;"+
							"border-top: 1px solid #95b7de;border-bottom: 1px solid #95b7de;'>");
							
							message.append("<img  style='{width: "+displaysizew+"px; height: "+
							displaysizeh2+"px;}' name='"+titleDs.getString(i,"itemname").trim()+"' " );
							
							message.append("src='"+escapeHtml(valueactual)+"' ");			
							message.append("/>");					
							message.append("</div>");							
							message.append("</td>");
						}
						
						
					//本行为单选钮
					}else if("radio".equals(displaytype)){								
						
						message.append("<td align='right'>"+titleDs.getString(i,"displayname")+"</td>");
						message.append("<td align='left'>");
						
						List codelist=getList(alo.getCodemaplist(),titleDs.getString(i,"displaycode"));
						if(codelist==null){
							codelist = new ArrayList(0);
						}
						// Empty code values produce no radio button.
						for(int f=0;f<codelist.size();f++){	
							if(!codelist.get(f).equals("")){
								
								// Only modify and show mode decide checked from valueactual.
								if("modify".equals(tialomode)||"show".equals(tialomode)){
									if(codelist.get(f).equals(valueactual)){										
										selectstr=" checked='true'  ";
									}else{
										selectstr="";
									}
								}
								
								message.append("<input type='radio' name='"+titleDs.getString(i,"itemname")+"'"+
								" value='"+codelist.get(f)+"' ");
								
								if("show".equals(tialomode)){
									message.append(" disabled=true ");	
								}
								
								message.append(selectstr);
								message.append(" >");
								//如果有code显示code，否则显示原来数值													
								message.append(getMappedValue(alo.getCodemap(),
									titleDs.getString(i,"displaycode"),(String)codelist.get(f)));
								}								
						}	
						message.append(displaysuffix+ifsavestr);	
						message.append("</td>");
					//文本域	
					}else if("textarea".equals(displaytype)){
		
						//表头没有%数，补零	
						if((h-1)%line_shiftnum != line_shiftnum-1){								
							message.append("</tr><tr height='40'>");						
						}
						
						//解决高度	
						message.append("<td height='30' colspan='"+(line_shiftnum*2)+"'>" +
								titleDs.getString(i,"displayname")+displaysuffix+ifsavestr+"</td></tr>");
								
						// The label sits on its own row and the textarea on the next, each
						// spanning all line_shiftnum*2 columns.
						message.append("<tr height='15'><td colspan='"+(line_shiftnum*2)+"'>");
						
						message.append("<TextArea name='"+titleDs.getString(i,"itemname")+"'");
												
						message.append("Cols='100' style='{height:"+displaysizeh2+"px}'");
						
						if("show".equals(tialomode)){
							message.append(" readonly ");	
						}else{
							message.append(onChange);
						}
						
						message.append(">");	
						message.append(escapeHtml(valueactual));		
						
						message.append("</TextArea>");		
												
						message.append("</td></tr><tr height='15'>");
						// The textarea leaves a fresh row open, so counting starts over at zero.
						h=0;
					}
					
					if(!"textarea".equals(displaytype)){
						// Each non-textarea field counts as one cell, a label plus an input td.
						// With line_shiftnum 3 the row is closed when h is 2, 5, 8, so each row
						// holds three pairs.
						if(h%line_shiftnum == line_shiftnum-1){								
							message.append("</tr><tr height='15'>");						
						}
						h++;
					}
				}
			}
			
			//只剩图片的显示页面排版
			if("show".equals(tialomode) &&"img".equals(displaytype)){
				message.append("</tr><tr height='80'><td colspan='5'>&nbsp;</td></tr>");
				message.append("</table >");
			}else{
				message.append("</tr><tr></tr>");
				message.append("</table >");
			}						
			
		
			message.append("<br/>");
			message.append("<br/>");
			
			message.append("<table width='800' height='27' border='0' cellpadding='0' cellspacing='0'>");
			
			message.append("<tr><td align=\"center\">&nbsp;&nbsp;");
			// Show mode offers only an exit button. Other modes add save, an exit that asks first,
			// and a hidden stringpara holding parautil after the loop's updates.
			if("show".equals(alomode)){
				message.append("<input type='button' value='退出' onclick='window.close();' /></td>");
			}else{
				message.append("<input type='submit' name='save' value='保存' />");
				message.append("<input type='button' value='退出' onclick='quitsubmit();' /></td>");
				message.append("<input type='hidden' name='stringpara' value='"+escapeHtml(parautil.tostring())+"'/>");				
			}			
			message.append("</tr><tr><td></td></tr></table>");
		
			message.append("</div>");
			
			message.append("</td></tr></table>");
			
			String alertmessagealo;
			// A non-empty alertmessagealo parameter is shown in an alert after the page loads,
			// escaped for the JavaScript literal.
			if(!"".equals(alertmessagealo = parautil.getpara("alertmessagealo")) && (alertmessagealo!=null)){
				message.append("<script language=javascript>alert('"+escapeJs(alertmessagealo)+"');</script>");
			}					
			//定制
			StringBuffer cusmessage = custombuffer(message);		
			
			log.debug("正式输出=====AloMdDisplay=====页面内容==："+cusmessage.toString());
			
			// The returned text is whatever custombuffer gives back, which by default is the
			// buffer as built.
			return cusmessage.toString();
		}
		catch(Exception e)
		{
			// Wraps any failure in the page build as a JspException for the calling tag.
			throw new JspException(e);
		}		
	}

	/**
	 * Returns the list of codes stored under itemcode, or null when the map has no such key.
	 */
	private static List getList(HashMap codemaplist,String itemcode){
		return (List)codemaplist.get(itemcode);
	}
	
	private static String getMappedValue(HashMap codemap,String itemcode,String code){
		// Keys join the item code and the code with "^", so item "sex" with code "1" looks up
		// "sex^1"; a missing key returns null.
		return (String)codemap.get(itemcode+"^"+code);
	}
	
	/**
	 * Replaces &, <, >, double and single quotes with entities so the value stays inside a quoted
	 * attribute or element text; null passes through as null. "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(String s){
		if(s==null){
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private static String escapeJs(String s){
		if(s==null){
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			switch(c){
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				case '&': sb.append("\\u0026"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	//定制的函数
	public String customfunction(){
		
		// Hook for extra markup placed before the form; returns nothing here, so subclasses
		// override it to add scripts.
		return "";
		
	}
	
	//print时，重新定制输出内容
	public StringBuffer custombuffer(StringBuffer message){
		
		// Hook for post-processing the finished page; this version returns the same buffer
		// unchanged.
		return message;		
	}

}
