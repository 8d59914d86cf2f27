/*
 * Gives the tests two helpers: get fetches a page from an embedded Jetty server, starting the
 * server on the first call, and count counts the matches of a text in a page. port doubles as the
 * started flag. get is synchronized so that concurrent first calls start only one server.
 */
package com.adventnet.me.opmanager.webclient;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Serves src/main/webapp on the data of stubs/devices.sql, started once for all tests.
 */
public class WebAppServer {
	/**
	 * Stays 0 until the server has started, then holds its bound port.
	 */
	private static int port = 0;

	public static synchronized String get(String path) throws Exception {
		if(port == 0){
			// This is set before the start so that the stub database loads the script when the
			// first query opens the connection.
			System.setProperty("db.data", "stubs/devices.sql");
			// Port 0 lets the operating system pick a free port, which is read back once the
			// server has started.
			Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			context.setAttribute("org.eclipse.jetty.containerInitializers", Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/jstl-[^/]*\\.jar$");
			context.addBean(new ServletContainerInitializersStarter(context), true);
			server.setHandler(context);
			server.start();
			port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
		}
		Scanner scanner = new Scanner(new URL("http://127.0.0.1:"+port+path).openStream(), "UTF-8");
		// The delimiter \A matches only at the start of input, so next() returns the whole body as
		// one token. An empty body makes next() throw.
		String page = scanner.useDelimiter("\\A").next();
		scanner.close();
		return page;
	}

	public static int count(String page, String text){
		// split treats text as a regular expression. The limit -1 keeps trailing empty strings, so
		// a match at the very end still counts: "a=b=" split on "=" gives 3 parts, a count of 2.
		return page.split(text, -1).length - 1;
	}
}
