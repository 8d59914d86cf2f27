/* Stand-in for the server's sign-in: sets the session attributes that the actions read. */
package com.adventnet.nms.webclient;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SignInFilter implements Filter {
	public void init(FilterConfig config){
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)req;
		HttpSession session = request.getSession();
		String userName = request.getParameter("userName");
		if(userName != null){
			String isCustomer = request.getParameter("isCustomer");
			session.setAttribute("userName", userName);
			session.setAttribute("isCustomer", isCustomer == null ? "false" : isCustomer);
		}
		session.setAttribute("User-Agent", request.getServletPath().replaceAll("^/([^/]*).*", "$1"));
		chain.doFilter(req, res);
	}

	public void destroy(){
	}
}
