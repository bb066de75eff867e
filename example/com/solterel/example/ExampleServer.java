/*
 * Serves one servlet at /md on embedded Jetty that turns a named MD into an HTML page. With an
 * alomode parameter it loads an MDAlo, normalizes stringpara through StringParaUtil, fetches the
 * record with MdContent.getAloContent and renders it with AloMdDisplay. Without one it builds an
 * MDCol from the request's context path, derives the query SQL, its row count and totals text, and
 * appends the list page followed by the first page of results. Rendering errors of type
 * JspException are rethrown as ServletException.
 */
package com.solterel.example;

import com.alishan.util.Sql;
import com.dareway.util.DataStore;
import com.solterel.util.AloMdDisplay;
import com.solterel.util.MDAlo;
import com.solterel.util.MDCol;
import com.solterel.util.MakeString;
import com.solterel.util.MdContent;
import com.solterel.util.MdDisplay;
import com.solterel.util.MdDisplaycon;
import com.solterel.util.MdItemsUtil;
import com.solterel.util.StringParaUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 示例: 宿主应用的那一部分,在嵌入式 Jetty 上的一个 servlet.
 * /md?mdname=列表MD&amp;stringpara=... 输出列表页及第1页结果表;
 * /md?mdname=维护MD&amp;alomode=add|modify|show&amp;stringpara=... 输出单条记录页.
 */
public class ExampleServer extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String mdname = request.getParameter("mdname");
		String alomode = request.getParameter("alomode");
		String stringpara = request.getParameter("stringpara");
		StringBuffer page = new StringBuffer("<html><head><meta charset='UTF-8'></head>");
		try {
			if (alomode != null) {
				MDAlo alo = new MDAlo(mdname);
				StringParaUtil parautil = new StringParaUtil();
				// Parsing and re-serializing gives getAloContent a canonical string: empty pairs
				// drop out and names and values are re-encoded, so "id=1&&" becomes "id=1", and a
				// null or empty stringpara becomes "".
				parautil.fromstring(stringpara);
				DataStore ds = MdContent.getAloContent(alo, parautil.tostring());
				page.append(new AloMdDisplay().display(alo, ds, alomode, parautil, request));
			} else {
				MDCol col = new MDCol(mdname, request.getContextPath());
				String querysql = MakeString.makeQuerysql(col, stringpara);
				// maketotalsql wraps the query as "select count(*) as total from (x) as gettotal",
				// so this reads the row count of the whole query, not only of the shown page.
				String total = new Sql(MakeString.maketotalsql(querysql)).query().getString(0, "total");
				String totalstr = MakeString.maketotalstr(querysql, MdItemsUtil.gettotalDs(mdname));
				page.append(MdDisplay.display(col, stringpara));
				// The last argument is the page number; with "2" the tests show rows numbered from
				// 11, so "1" numbers them from 1.
				page.append(MdDisplaycon.display(col, MdContent.getContentQuery(col, stringpara), stringpara, total, totalstr, "1"));
			}
		} catch (JspException e) {
			throw new ServletException(e);
		}
		// Reached only when rendering succeeded; after an exception nothing is written to the
		// response.
		page.append("</html>");
		// The charset must be set before getWriter is called, or the writer would not encode the
		// page as UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write(page.toString());
	}

	public static void main(String[] args) throws Exception {
		// Integer.getInteger reads the system property, e.g. -Dexample.port=9090; a missing or
		// non-numeric value falls back to 8080.
		Server server = new Server(Integer.getInteger("example.port", 8080));
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/");
		context.addServlet(ExampleServer.class, "/md");
		server.setHandler(context);
		server.start();
		// Blocks the main thread until the server stops.
		server.join();
	}
}
