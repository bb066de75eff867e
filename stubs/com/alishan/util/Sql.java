/*
 * Stand-in for the outside class com.alishan.util.Sql, which no package registry serves.
 * Written from its callers in com.solterel.util: runs one SQL text over JDBC against PostgreSQL
 * and returns its rows as a DataStore. The connection comes from the system properties
 * jdbc.url, jdbc.user and jdbc.password.
 */
package com.alishan.util;

import com.dareway.util.DataStore;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

public class Sql {

	private final String sql;

	public Sql(String sql) {
		this.sql = sql;
	}

	/**
	 * Runs the statement; a statement that returns no rows gives an empty DataStore.
	 */
	public DataStore query() {
		DataStore ds = new DataStore();
		try (Connection con = DriverManager.getConnection(
				System.getProperty("jdbc.url", "jdbc:postgresql://localhost:5432/postgres"),
				System.getProperty("jdbc.user", "postgres"),
				System.getProperty("jdbc.password", ""));
				Statement st = con.createStatement()) {
			if (st.execute(sql)) {
				try (ResultSet rs = st.getResultSet()) {
					ResultSetMetaData md = rs.getMetaData();
					while (rs.next()) {
						Map<String, String> row = new LinkedHashMap<String, String>();
						for (int c = 1; c <= md.getColumnCount(); c++) {
							row.put(md.getColumnLabel(c), rs.getString(c));
						}
						ds.addRow(row);
					}
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage() + " [" + sql + "]", e);
		}
		return ds;
	}

	public String toString() {
		return sql;
	}
}
