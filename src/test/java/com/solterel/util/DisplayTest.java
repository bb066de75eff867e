package com.solterel.util;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class DisplayTest {

	private static MDCol col;

	@BeforeClass
	public static void db() {
		Fixture.load();
		col = new MDCol("person", "/app");
	}

	@Test
	public void listPageHasInfoQueryChartTitlePagingButtonsAndAlert() throws Exception {
		String html = MdDisplay.display(col, Fixture.para("city", "02", "alertmessage", "it's done"));
		assertTrue(html.contains("doonload('/app','bar')"));
		assertTrue(html.contains("<div id='olapchart'>"));
		assertTrue(html.contains("name='city' value='青岛' readonly />市"));
		assertTrue(html.contains("onClick='doquery(3)'"));
		assertTrue(html.contains("人员列表"));
		assertTrue(html.contains("id='last' onClick='selectPage(this.alt)'"));
		assertTrue(html.contains("cmtk('doadd','city\\u003d02\\u0026alertmessage\\u003dit\\u002527s\\u002bdone"
				+ "\\u0026nextmdname\\u003dpersonalo\\u0026nextalomode\\u003dadd','add','m2')"));
		assertTrue(html.contains("id= 'cmd0' value='修改'  onclick=\"cmck('doedit','-0','edit','m1')\""));
		assertTrue(html.contains("alert('it\\u0027s done')"));
		String plain = MdDisplay.display(new MDAlo("personalo"), "");
		assertTrue(plain.contains("doonload('null','no')"));
		assertFalse(plain.contains("olapchart") || plain.contains("doquery") || plain.contains("alert(") || plain.contains("readonly"));
	}

	@Test
	public void queryFormsListMappedOptionsPickersAndFindButtons() {
		String html = MdDisplayquery.displayquery(col);
		assertTrue(html.contains("<select id='query_1' name='sex'"));
		assertTrue(html.contains("<option value='1'  >男</option><option value='2'  >女</option>"));
		assertTrue(html.contains("id='query_2' name='birthday'"));
		assertTrue(html.contains("WdatePicker({dateFmt:'yyyy-MM-dd'})"));
		assertTrue(html.contains("findmore('/app','name','name','null')"));
		assertEquals(1, html.split("WdatePicker\\(").length - 1);
		String simple = QueryDisplay.display(col);
		assertTrue(simple.contains("<select name='sex'"));
		assertTrue(simple.contains(">女</option>"));
		assertTrue(simple.contains("<input type='text' name='birthday'"));
		assertTrue(simple.contains("<input type='submit' name='query' value='查询' />"));
		assertFalse(simple.contains("findmore") || simple.contains("WdatePicker"));
	}

	@Test
	public void resultTableNumbersMapsAndCarriesCommandParameters() throws Exception {
		String html = MdDisplaycon.display(col, MdContent.getContentQuery(col, ""), "", "3", "x", "2");
		assertTrue(html.contains("<input type='hidden' id='item_total' value='3'/>"));
		assertTrue(html.contains("<th> 生日</th></thead>"));
		assertTrue(html.contains("ondblClick=\" document.getElementById('cmd0').onclick()\""));
		String row = "<td align=\"center\" style='color:#065A90' >";
		assertTrue(html.contains("#065A90'>11</td>" + row + "1</td>" + row + "张三</td>" + row + "男</td>" + row + "1990-05-01</td>"));
		assertTrue(html.contains("#065A90'>12</td>" + row + "2</td>" + row + "O&#39;Brien</td>" + row + "女</td>"));
		assertTrue(html.contains("#065A90'>13</td>" + row + "3</td>" + row + "李四</td>" + row + "\u3000</td>" + row + "\u3000</td>"));
		assertFalse(html.contains("1000.50"));
		assertTrue(html.contains("id='1-0' value='id=2&amp;pname=O%27Brien&amp;nextmdname=personalo&amp;nextalomode=modify'"));
	}

	@Test
	public void infoStripShowsMappedOrRawParameters() {
		StringParaUtil p = new StringParaUtil();
		p.fromstring(Fixture.para("city", "01"));
		assertTrue(MdDisplayinfo.displayinfo(col.getInfoDs(), col.getCodemap(), p)
				.contains("城市：&nbsp;&nbsp;&nbsp;</td><td align='left'>&nbsp;&nbsp;<input type='text' style='{height:23px;width:80px}' name='city' value='济南' readonly />市"));
		p.setpara("city", "09");
		assertTrue(MdDisplayinfo.displayinfo(col.getInfoDs(), col.getCodemap(), p).contains("value='null'"));
		p.setpara("name", "<2>");
		assertTrue(MdDisplayinfo.displayinfo(new MDAlo("personalo").getTitleDs(), col.getCodemap(), p).contains("name='name' value='&lt;2&gt;'  readonly />"));
	}
}
