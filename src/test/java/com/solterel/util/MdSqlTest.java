/*
 * Checks the layer that loads MDs and builds SQL against the fixture data: MdDsUtil, MdItemsUtil,
 * the maps of MDCol and MDAlo, the SQL and totals text from MakeString, and the rows MdContent
 * returns.
 */
package com.solterel.util;

import static org.junit.Assert.*;

import com.dareway.util.DataStore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class MdSqlTest {

	@BeforeClass
	public static void db() {
		Fixture.load();
	}

	/**
	 * Joins a column with a trailing comma, so "1,3," means ids 1 and 3 and "" means no rows.
	 */
	private static String column(DataStore ds, String col) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ds.rowCount(); i++) sb.append(ds.getString(i, col)).append(",");
		return sb.toString();
	}

	@Test
	public void getMdDsReadsByNameAndEmptyNameReadsFirstRow() {
		MdDsObj md = MdDsUtil.getMdDs("personalo");
		assertEquals("md2", md.getMd_id());
		assertEquals("2", md.getMd_shiftMk());
		// An empty name reads the first MD row, while a name containing a quote and an or-clause
		// finds no MD, giving a null id rather than every row.
		assertEquals("md1", MdDsUtil.getMdDs("").getMd_id());
		assertNull(MdDsUtil.getMdDs("no' or '1'='1").getMd_id());
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// main prints to System.out, so output is captured here and the original stream restored
		// in finally even if main throws.
		System.setOut(new PrintStream(buf));
		try {
			MdDsUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("md1----------", buf.toString().trim());
	}

	@Test
	public void mdItemsUtilReadsItemsCodesTotalsAndSaveTables() {
		assertEquals("id,name,sex,birthday,salary,", column(MdItemsUtil.getMdItemsDs("person", "title"), "itemname"));
		DataStore codes = MdItemsUtil.getCodeDs("person");
		assertEquals(2, codes.rowCount());
		assertTrue(column(codes, "displaycode").contains("code_city,"));
		DataStore total = MdItemsUtil.gettotalDs("person");
		assertEquals("salary,", column(total, "itemname"));
		assertEquals("sum", total.getString(0, "displayvalue"));
		assertEquals("t_person,", column(MdItemsUtil.getsavetableDs("person"), "savetable"));
	}

	@Test
	public void mdColLoadsItemsAndCodeMaps() {
		MDAlo alo = new MDAlo("personalo");
		assertEquals("人员维护", alo.getMdDsObj().getMd_subject());
		assertEquals(1, alo.getDefineDs().rowCount());
		assertEquals(Arrays.asList("1", "2"), alo.getCodemaplist().get("code_sex"));
		assertEquals("女", alo.getCodemap().get("code_sex^2"));
		assertEquals("02", alo.getCodemarkmap().get("code_district^0201"));
		MDCol col = new MDCol("person", "");
		assertEquals(3, col.getQueryDs().rowCount());
		assertEquals("edit", col.getCommandcDs().getString(0, "itemname"));
		assertEquals("add", col.getCommandtDs().getString(0, "itemname"));
		assertEquals("city", col.getInfoDs().getString(0, "itemname"));
		// person lists only two code tables (checked above), and code_district is not among them,
		// so its keys are absent.
		assertNull(col.getCodemap().get("code_district^0101"));
	}

	@Test
	public void makeStringBuildsDefineQueryAndTotalSql() {
		MDCol col = new MDCol("person", "");
		String define = MakeString.makedeFinesql(col, Fixture.para("city", "01", "name", "张"));
		// The define SQL formats salary and birthday as text and filters city by equality but adds
		// no like clause for name.
		assertTrue(define, define.contains(" trim(to_char(salary, 'FM99999.00'))  as salary"));
		assertTrue(define, define.contains(" to_char(birthday, 'YYYY-MM-DD')  as birthday"));
		assertTrue(define, define.contains("and city = '01'"));
		assertFalse(define, define.contains("like"));
		// An empty value, as sex here, adds no condition, while name becomes a like '%张%' match.
		String query = MakeString.makeQuerysql(col, Fixture.para("city", "01", "name", "张", "sex", ""));
		assertTrue(query, query.contains("and name like '%张%'"));
		assertFalse(query, query.contains("sex ="));
		StringParaUtil p = new StringParaUtil();
		p.fromstring(Fixture.para("name", "张"));
		// Mode "0" gives the define SQL and "1" the query SQL for the same parameters.
		assertEquals(MakeString.makedeFinesql(col, p.tostring()), MakeString.getinstancesql(col, p, "0"));
		assertEquals(MakeString.makeQuerysql(col, p.tostring()), MakeString.getinstancesql(col, p, "1"));
		assertEquals("select count(*) as total from (x) as gettotal", MakeString.maketotalsql("x"));
		String all = MakeString.makeQuerysql(col, "");
		// The totals text sums salary over all matching rows, 3000.50 here; a filter matching no
		// row, sex=9, yields "0".
		assertEquals("工资合计:3000.50元", MakeString.maketotalstr(all, MdItemsUtil.gettotalDs("person")));
		assertEquals("工资合计:0元", MakeString.maketotalstr(MakeString.makeQuerysql(col, Fixture.para("sex", "9")), MdItemsUtil.gettotalDs("person")));
	}

	@Test
	public void mdContentRunsDefineQueryAndAloSql() {
		MDCol col = new MDCol("person", "");
		assertEquals("1,3,", column(MdContent.getContentDefine(col, Fixture.para("city", "01", "name", "张")), "id"));
		assertEquals("1,", column(MdContent.getContentQuery(col, Fixture.para("city", "01", "name", "张")), "id"));
		// A quote in a value is matched literally: "O'B" finds row 2, and the or-clause string
		// finds nothing.
		assertEquals("2,", column(MdContent.getContentQuery(col, Fixture.para("name", "O'B")), "id"));
		assertEquals("", column(MdContent.getContentQuery(col, Fixture.para("name", "' or '1'='1")), "id"));
		assertEquals("2,", column(MdContent.getContentQuery(col, Fixture.para("birthday", "1985-01-01", "sex", "2")), "id"));
		DataStore row = MdContent.getAloContent(new MDAlo("personalo"), Fixture.para("id", "1"));
		assertEquals(1, row.rowCount());
		assertEquals("1000.50", row.getString(0, "salary"));
	}
}
