/*
 * Stand-in for the outside class com.dareway.util.DataStore, which no package registry serves.
 * Written from its callers in com.solterel.util: the rows of one query, each row a map from the
 * column label to the value as text (null for SQL NULL).
 */
package com.dareway.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataStore {

	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

	public void addRow(Map<String, String> row) {
		rows.add(row);
	}

	public int rowCount() {
		return rows.size();
	}

	public String getString(int row, String column) {
		return rows.get(row).get(column);
	}

	public String toString() {
		return rows.toString();
	}
}
