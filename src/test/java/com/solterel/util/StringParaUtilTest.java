/*
 * Round-trips awkward names and values through tostring and fromstring and checks that each reads
 * back unchanged.
 */
package com.solterel.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringParaUtilTest {

	@Test
	public void valuesReadBackWhateverTheyHold() {
		StringParaUtil p = new StringParaUtil();
		p.setpara("b", "x&y=z %+ 中'\"");
		p.setpara("a 1", "");
		p.setpara("b", "2&3");
		p.setpara("gone", null);
		// b keeps its first position with its last value "2&3", the space in "a 1" becomes "+",
		// and the null-valued gone is omitted.
		assertEquals("b=2%263&a+1=", p.tostring());
		StringParaUtil q = new StringParaUtil();
		q.fromstring(p.tostring());
		assertEquals("2&3", q.getpara("b"));
		assertEquals("", q.getpara("a 1"));
		assertNull(q.getpara("gone"));
		q.setpara("c", "x&y=z %+ 中'\"");
		StringParaUtil r = new StringParaUtil();
		r.fromstring(q.tostring());
		assertEquals("x&y=z %+ 中'\"", r.getpara("c"));
		StringParaUtil empty = new StringParaUtil();
		empty.fromstring(null);
		empty.fromstring("");
		assertEquals("", empty.tostring());
	}
}
