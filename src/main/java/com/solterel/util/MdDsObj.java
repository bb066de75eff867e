/*
 * Holds one row of the xt_md table as copied by MdDsUtil.getMdDs, through plain getters and
 * setters whose names carry an Md_ prefix the fields lack. Every field stays null when getMdDs
 * matched no row.
 */
package com.solterel.util;

public class MdDsObj {

    private String id;
    private String name;
    private String subject;
    private String subjecttitle;
    private String type;
    private String mark;
    private String sqlsentence;
    private String descriptive;
    private String shiftMk;
    
    private String chartif;
    private String chartdef;
    
    /**
     * The id of a page element; when it is non-empty, MdDisplaycon makes each data row's
     * double-click call that element's onclick.
     */
    private String  dblclick;//双击事件
    private String  datab;
    
    
    public String getMd_datab() {
		return datab;
	}
	public void setMd_datab(String datab) {
		this.datab = datab;
	}
	/**
	 * Returns null when getMdDs found no row, which is why MdDisplaycon checks for both null and
	 * empty.
	 */
	public String getMd_dblclick() {
		return dblclick;
	}
	public void setMd_dblclick(String dblclick) {
		this.dblclick = dblclick;
	}
	public String getMd_id() {
		return id;
	}
	public void setMd_id(String id) {
		this.id = id;
	}
	public String getMd_name() {
		return name;
	}
	public void setMd_name(String name) {
		this.name = name;
	}
	public String getMd_subject() {
		return subject;
	}
	public void setMd_subject(String subject) {
		this.subject = subject;
	}
	public String getMd_subjecttitle() {
		return subjecttitle;
	}
	public void setMd_subjecttitle(String subjecttitle) {
		this.subjecttitle = subjecttitle;
	}
	public String getMd_type() {
		return type;
	}
	public void setMd_type(String type) {
		this.type = type;
	}
	public String getMd_mark() {
		return mark;
	}
	public void setMd_mark(String mark) {
		this.mark = mark;
	}
	public String getMd_sqlsentence() {
		return sqlsentence;
	}
	public void setMd_sqlsentence(String sqlsentence) {
		this.sqlsentence = sqlsentence;
	}
	public String getMd_descriptive() {
		return descriptive;
	}
	public void setMd_descriptive(String descriptive) {
		this.descriptive = descriptive;
	}
	public String getMd_shiftMk() {
		return shiftMk;
	}
	public void setMd_shiftMk(String shiftMk) {
		this.shiftMk = shiftMk;
	}
	public String getMd_chartif() {
		return chartif;
	}
	public void setMd_chartif(String chartif) {
		this.chartif = chartif;
	}
	public String getMd_chartdef() {
		return chartdef;
	}
	public void setMd_chartdef(String chartdef) {
		this.chartdef = chartdef;
	}
    
    
    
}
