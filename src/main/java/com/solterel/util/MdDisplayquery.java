/*
 * Builds the HTML query form for an MD definition from the MDCol query rows, laying out label and
 * field cell pairs three to a table row. Each query row becomes a select whose options come from
 * the code list for its displaycode, with option text looked up in the code map as
 * displaycode^value. Otherwise it becomes a text input, which gains a date picker for datatype
 * "dat" and a lookup button calling findmore for displaytype "find". The WdatePicker script is
 * loaded first, and the form ends with padding cells and a query image whose onclick passes the
 * field count to doquery.
 */
package com.solterel.util;

import com.dareway.util.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *查询条件打印
 * 
 */
public class MdDisplayquery {

	public static  String displayquery(MDCol mdcol){
		
		//第一个参数MD.ds的标题列表
		//按照顺序排列
		DataStore formArryDs =mdcol.getQueryDs();
		
		StringBuffer sb = new StringBuffer();
		
		int count =formArryDs.rowCount();
	   //引入时间插件
	    sb.append("<script src='"+mdcol.getContextPath()+"/js/My97DatePicker/WdatePicker.js' type='text/javascript'></script>");
		 sb.append("<table  border='0' width='100%' cellpadding='0' cellspacing='0' bgcolor='#DAEEF3' style='Border-top-width: 1px;Border-right-width: 1px;Border-bottom-width: 1px;Border-left-width: 1px;Border-top-style: Solid;Border-right-style: Solid;Border-bottom-style: Solid;Border-left-style: Solid;Border-top-color: #81D2E7;Border-right-color: #81D2E7;Border-bottom-color: #81D2E7;Border-left-color: #81D2E7;'><tr height='15'>");
				for (int i = 0; i < formArryDs.rowCount(); i++) {
					String displaytype =formArryDs.getString(i,"displaytype");
					String datatype =formArryDs.getString(i,"datatype");
					HashMap codemaplist=null;
					List l;
					String code=null;
					String displaysuffix =formArryDs.getString(i,"displaysuffix");
				    if(displaysuffix==null){
				    	displaysuffix="";
				    }
				    String sizew =formArryDs.getString(i,"displaysizew");
				    if(sizew==null){
				    	sizew="100";
				    }
				    System.out.println("xxxxxxxx+datetype="+datatype);
					sb.append("<td align='right' width='140' style='color:#065991;'>"+formArryDs.getString(i,"displayname")+"</td>");
					sb.append("<td  width='140' align='left'>");
					//打印下拉框,下拉框时需要判断是否设置需要后台拼接下拉列表项参数
					if("select".equalsIgnoreCase(displaytype)){
						// Selects are named by mdpara, whereas text inputs use the trimmed
						// itemname; both get ids query_0, query_1 and so on in row order.
						sb.append("<select id='query_"+i+"' "+"name='"+formArryDs.getString(i,"mdpara")+"' style='{height:23px;width:"+sizew+"px}' ");
						sb.append(">");
						codemaplist = mdcol.getCodemaplist();
						l= (List) codemaplist.get(formArryDs.getString(i,"displaycode"));
				    	// A display code with no list produces an empty select rather than an
				    	// error.
				    	if(l==null) l= new ArrayList(0);
				    	if(l.size()>0){
				    	//编码名称列表在此数据元素下拉列表对应内存中查找对应值
				    	for (int k = 0; k < l.size(); k++) {
				    		sb.append("<option value='"+l.get(k)+"' ");
							sb.append(" >");
							StringBuffer codevalue=new StringBuffer();
							HashMap codemap=mdcol.getCodemap();
							code=formArryDs.getString(i,"displaycode");
							codevalue.append(code+"^"+l.get(k));
							String itemname=(String)codemap.get(codevalue.toString());
							sb.append(itemname);
							sb.append("</option>");
						}
				    	
				      }
				      sb.append("</select>");
					}else{
						
						String datepicker="";
						// The picker's date format comes from the row's dataformat column.
						if("dat".equals(datatype)){
							datepicker ="' class='Wdate' onclick=\"WdatePicker({dateFmt:'"+formArryDs.getString(i,"dataformat")+"'})\"";
						}
						sb.append("<input type='text' id='query_"+i+"' name='"+formArryDs.getString(i,"itemname").trim()+"' style='{height:23px;width:"+sizew+"px}' "+datepicker+"/>");	
					  //打印出find按钮
					   if("find".equalsIgnoreCase(displaytype)){
					    	sb.append("<input type='button' value='->' onclick=\"findmore('"+mdcol.getContextPath()+"','"+formArryDs.getString(i,"itemname").trim()+"','"+formArryDs.getString(i,"mdpara")+"','"+formArryDs.getString(i,"itemvalue")+"');\" />");
					    }
				}
					 sb.append("&nbsp;&nbsp;"+displaysuffix);
					 sb.append("</td>");
					 //每行单元格为3个,满3个换行
					 if(i%3==2){
						 // A new table row starts after every third field only when there are more
						 // than three fields, so with exactly three the query cell stays on the
						 // first row.
						 if(formArryDs.rowCount()>3){
						
						   sb.append("</tr><tr height='15'>");
					 }
			}
		}
        //每行单元格为3个,根据单元格数字,算出一次补充多少个空格
 	    int rowfields=3;
 	    if(formArryDs.rowCount()!=rowfields){
 	     // The padding is 5 - (count % 3) * 2 cells: 4 fields give 3, 2 fields give 1 and 6 fields
 	     // give 5, while exactly 3 fields skip padding.
 	     int padcells=5-count%rowfields*2;
 	     for(int i=0;i<padcells;i++){
 	    	sb.append("<td width='140'>&nbsp;&nbsp;</td>");
 	     }
 	    }
		sb.append("<td  align='right' >&nbsp;&nbsp;&nbsp;&nbsp;<img src='"+mdcol.getContextPath()+"/image/chaxun2.jpg'  name='query'  value='查询' onClick='doquery("+count+")'"+
		" onmouseOver=\"mouseOver('"+mdcol.getContextPath()+"')\" onmouseOut=\"mouseOut('"+mdcol.getContextPath()+"')\"></td>");
		sb.append("</tr>");
		sb.append("</table>");
		System.out.println("临时输出===querydisplay====buffer:"+sb.toString());
		return  sb.toString();

	}
	
}
