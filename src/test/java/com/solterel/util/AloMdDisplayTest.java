/*
 * Renders the "personalo" MD with AloMdDisplay against the shared fixture database in add, modify
 * and show modes, and through overridden hook methods. Each test builds a StringParaUtil, fetches
 * the record through render and checks exact HTML fragments, including spaces, so small changes in
 * the generated markup break these assertions.
 */
package com.solterel.util;

import static org.junit.Assert.*;

import com.dareway.util.DataStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class AloMdDisplayTest {

	private static MDAlo alo;

	@BeforeClass
	public static void db() {
		// Must run before the MDAlo is built, since its constructor queries the fixture tables.
		Fixture.load();
		alo = new MDAlo("personalo");
	}

	/**
	 * Follows the same path as the servlet's record branch, but the request is a proxy whose
	 * getParameter answers from the same StringParaUtil.
	 */
	private static String render(AloMdDisplay page, String mode, StringParaUtil p) throws Exception {
		DataStore ds = MdContent.getAloContent(alo, p.tostring());
		return page.display(alo, ds, mode, p, Fixture.request(p));
	}

	@Test
	public void addModeTakesDefaultsAndSubmits() throws Exception {
		StringParaUtil p = new StringParaUtil();
		// sal becomes the salary field's default value, and alertmessagealo becomes an alert call
		// on the page.
		p.setpara("sal", "5");
		p.setpara("alertmessagealo", "已保存");
		String html = render(new AloMdDisplay(), "add", p);
		assertTrue(html.contains("name='name'  id='name' value=''   onBlur=\"blcheck('null','1','name')\" />&nbsp;&nbsp; </td>"));
		assertTrue(html.contains("name='note'  id='note' value='无' "));
		assertTrue(html.contains("name='salary'  id='salary' value='5'   onBlur=\"blcheck('num','0','salary')\""));
		assertTrue(html.contains("<input type='radio' name='sex' value='1'  >男<input type='radio' name='sex' value='2'  >女&nbsp;(<span style='color: red'>*</span>)"));
		assertTrue(html.contains("<option value='01'  >济南</option>"));
		assertTrue(html.contains("<select name='district' id='district'  style='{height:23px;width:120px}' ></select>"));
		assertTrue(html.contains("<input type='submit' name='save' value='保存' />"));
		// The hidden stringpara field carries the encoded parameter string, with "&" written as
		// "&amp;" in the HTML.
		assertTrue(html.contains("name='stringpara' value='sal=5&amp;alertmessagealo=%E5%B7%B2%E4%BF%9D%E5%AD%98'"));
		assertTrue(html.contains("alert('已保存')"));
	}

	@Test
	public void modifyModeShowsTheRowAndFiltersTheDependentSelect() throws Exception {
		StringParaUtil p = new StringParaUtil();
		p.setpara("id", "1");
		String html = render(new AloMdDisplay(), "modify", p);
		assertTrue(html.contains("name='name'  id='name' value='张三'   onBlur=\"blcheck('null','1','name')\" />"));
		assertTrue(html.contains("name='note'  id='note' value='a' />"));
		assertTrue(html.contains("value='1'  checked='true'   >男"));
		assertTrue(html.contains("onChange='return cityselect();'"));
		assertTrue(html.contains("codevalue[x]='0201';codename[x]='市南';codemark[x]='02';"));
		assertTrue(html.contains("new Option(codename[i],codevalue[i])"));
		assertTrue(html.contains("function streetcontrol() {  var x = 0;var codevalue = [x];var codename = [x];var codemark = [x]; var _selObj"));
		assertTrue(html.contains("<select name='street' id='street'  style='{height:23px;width:120px}' ></select>"));
		assertTrue(html.contains("<TextArea name='remark'Cols='100' style='{height:40px}'>a</TextArea>"));
		assertTrue(html.contains("<option value='01' selected >济南</option><option value='02'  >青岛</option>"));
		assertTrue(html.contains("<option value='0101' selected >历下</option><option value='0102'  >市中</option></select>"));
		// The given parameters were only id=1, yet the page's stringpara also carries pid and
		// city.
		assertTrue(html.contains("name='stringpara' value='id=1&amp;pid=1&amp;city=01'"));
		assertFalse(html.contains("alert("));
	}

	@Test
	public void showModeIsReadOnlyAndTempModeReadsTheRequest() throws Exception {
		StringParaUtil p = new StringParaUtil();
		p.setpara("id", "2");
		String html = render(new AloMdDisplay(), "show", p);
		// An apostrophe in the data is written as "&#39;" so it cannot end the quoted attribute.
		assertTrue(html.contains("name='name'  id='name' value='O&#39;Brien'  readonly />"));
		assertTrue(html.contains("name='sex'  id='sex' value='女' readonly />"));
		assertTrue(html.contains("name='district'  id='district' value='市南' readonly />"));
		assertTrue(html.contains("name='salary'  id='salary' value='2000.00'   onBlur="));
		assertFalse(html.contains("name='save'") || html.contains("name='stringpara'"));
		assertTrue(html.contains("<input type='button' value='退出' onclick='window.close();' />"));
		// p also backs the request, so with iftemp=0 the modify page takes name from the request
		// ("tmp") instead of from the stored row.
		p.setpara("iftemp", "0");
		p.setpara("name", "tmp");
		assertTrue(render(new AloMdDisplay(), "modify", p).contains("name='name'  id='name' value='tmp' "));
	}

	@Test
	public void customHooksExtendThePage() throws Exception {
		// Overrides both hooks: the assertions show custombuffer wrapping the whole page and
		// customfunction's output placed after the first script and before the table.
		AloMdDisplay page = new AloMdDisplay() {
			public String customfunction() {
				return "<script>custom()</script>";
			}

			public StringBuffer custombuffer(StringBuffer message) {
				return new StringBuffer("<form>").append(message).append("</form>");
			}
		};
		String html = render(page, "add", new StringParaUtil());
		assertTrue(html.startsWith("<form><script"));
		assertTrue(html.endsWith("</form>"));
		assertTrue(html.contains("}</script><script>custom()</script>\t<table"));
	}
}
