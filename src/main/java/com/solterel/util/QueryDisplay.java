/*
 * Builds a plainer query form than MdDisplayquery from the MDCol query rows: label and field cell
 * pairs three per row inside a fieldset, ending with a submit button. Selects take their options
 * from the code list for the displaycode, with option text looked up as displaycode^value; other
 * rows become text inputs. Every field is named by itemname and fixed at 100px wide.
 */
package com.solterel.util;

import com.dareway.util.DataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryDisplay {
	
	public static String display(MDCol mdcol){
		//第一个参数MD.ds的标题列表
		//按照顺序排列
		DataStore formArryDs =mdcol.getQueryDs();
		
		StringBuffer sb = new StringBuffer();
		
		int count =formArryDs.rowCount();
		
		sb.append("<fieldset>");
		sb.append("<table  border='0' width='100%' cellpadding='0' cellspacing='2'><tr height='15'>");
				
				for (int i = 0; i < formArryDs.rowCount(); i++) {
					String displaytype =formArryDs.getString(i,"displaytype");
					HashMap codemaplist=null;
					List l;
					String code=null;
					
					sb.append("<td align='right' width='140'>"+formArryDs.getString(i,"displayname")+"</td>");
					sb.append("<td  width='140' align='left'>");
					//打印下拉框,下拉框时需要判断是否设置需要后台拼接下拉列表项参数
					if("select".equalsIgnoreCase(displaytype)){
						sb.append("<select name='"+formArryDs.getString(i,"itemname")+"' style='{height:23px;width:100px}' ");
						sb.append(">");
						codemaplist = mdcol.getCodemaplist();
						l= (List) codemaplist.get(formArryDs.getString(i,"displaycode"));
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
						sb.append("<input type='text' name='"+formArryDs.getString(i,"itemname")+"' style='{height:23px;width:100px}'/>");	
					}
					sb.append("</td>");
					 //每行单元格为3个,满3个换行
					 if(i%3==2){
						// Unlike MdDisplayquery the row break is unconditional, so with exactly
						// three fields the padding and button start a new row.
						sb.append("</tr><tr height='15'>");
					 }
			}
        //每行单元格为3个,根据单元格数字,算出一次补充多少个空格
 	    int padcells=5-count%3*2;
 	    // The padding is 5 - (count % 3) * 2 cells: 3 fields give 5 on the fresh row, 4 give 3 and
 	    // 5 give 1, so the last row always totals six cells with the submit cell last.
 	    for(int i=0;i<padcells;i++){
 	    	sb.append("<td width='140'>&nbsp;&nbsp;</td>");
 	     }
		 
		 sb.append("<td  align='right' >&nbsp;&nbsp;<input type='submit' name='query' value='查询' />&nbsp;&nbsp;</td>");
		sb.append("</tr>");
		sb.append("</table>");
		sb.append("</fieldset>");
		return  sb.toString();

	}

}
