/*
 * Struts dispatch action that builds the mobile home page and the paged lists of infrastructure
 * views, category and business views, and down devices. Each list handler first calls
 * initializeParams, which reads session user data and the PAGE_NUMBER and ACTION parameters into
 * instance fields. The handler then loads a list, derives the page count and end index, puts the
 * rows into the request, and calls setRequestParams to publish the pagination fields. Those fields
 * are shared by every request this instance serves, and the handlers are synchronized so that one
 * runs at a time.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.webclient.util.OpManagerWebClientUtil;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class IPhoneOverViewAction extends  DispatchAction{
	/**
	 * Holds the list last loaded; the pagination values below are recomputed for each request by
	 * initializeParams and the calling handler.
	 */
	List viewList = null;
	Vector headerVec = new Vector();
	int total = 0;
	int toalPages = 0;
	/**
	 * Page size in rows; reset to 7 on each request and raised to 20 for the mobile agent in the
	 * infrastructure view.
	 */
	int viewLen = 7;
	int pageNum = 1;
	int startInd = 1;
	int endInd = 7;
	String userName = null;
	String customerLogin = null;
	String viewName = null;
	String pageNumber = null;
	String action = null;
	String fromIndexStr = null;
	String toIndexStr = null;
	String userAgent = null;

	/**
	 * Invokes when Home Page called.
	 */
	public synchronized ActionForward homePageViewAction(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		HttpSession session = request.getSession();
		// Sets the userName and customerLogin fields, which getHomePageDetails reads to restrict
		// the counts to the customer's agents.
		userName = (String) session.getAttribute("userName");
		customerLogin = (String) session.getAttribute("isCustomer");
		getHomePageDetails(request);
		String userAgent = (String) session.getAttribute("User-Agent");
		if(userAgent != null){
			// The forward name is built from the session User-Agent value; for example, mobile
			// gives mobileHomePageView.
			return mapping.findForward(userAgent+"HomePageView");
		}else{
			return mapping.findForward("iphoneHomePageView");
		}
	}

	/**
	 * Invokes when InfraStructure View is fetched.
	 */
	public synchronized ActionForward infrastructureViewAction(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		initializeParams(request,response);
		request.setAttribute("viewId", "infrastructureViewAction");
		// Customer logins get an empty infrastructure page, and no pagination attributes are set.
		if(customerLogin!= null && customerLogin.equals("true")){
			request.setAttribute("viewList", null);
			return mapping.findForward("infraView");
		}
		if("mobile".equalsIgnoreCase(userAgent)){
			// initializeParams computed startInd with a page size of 7, so it is recomputed for 20
			// rows; page 2 starts at (2-1)*20+1 = 21.
			viewLen = 20;
			startInd = (pageNum-1)*viewLen+1;
		}
		viewList = OpManagerDBUtil.getInstance().getViewList("infraView", userAgent);
		total = viewList.size();
		// Rounds up: 15 rows at 7 per page give 15/7+1 = 3 pages, while 14 rows give exactly 2.
		toalPages = (total % viewLen > 0)?(total/viewLen+1):(total/viewLen);
		// The last page ends at the final row, and other pages span viewLen rows; page 3 of 15
		// rows gives endInd 15.
		if(pageNum == toalPages){
			endInd = total;
		}else{
			endInd = startInd+(viewLen -1);
		}
		if(viewList != null && !viewList.isEmpty()){
			// subList takes a 0-based start and an exclusive end, so the 1-based inclusive range
			// 15..15 becomes subList(14, 15).
			request.setAttribute("viewList", viewList.subList(startInd-1, endInd));
		}
		request.setAttribute("column", NmsUtil.GetString("webclient.iphone.device.category"));
		request.setAttribute("title",NmsUtil.GetString("webclient.iphone.infraview.tableheader"));
		setRequestParams(request);
		return mapping.findForward("infraView");
	}

	/**
	 * Invokes when Category View is fetched.
	 */
	public synchronized ActionForward categoryViewAction(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		initializeParams(request,response);
		if(viewName == null || viewName.equals("")){
			// With no viewName parameter, the Server category is shown.
			viewName = "Server";
		}
		String title = request.getParameter("title");
		// Paging is done by the query from startInd for viewLen rows, so DeviceVector is already
		// the current page and is set as is; TotalRecords carries the full count used for the page
		// total.
		Hashtable table = OpManagerDBUtil.getInstance().getDeviceListForView(viewName, String.valueOf(startInd),String.valueOf(viewLen));
		viewList = (List)table.get("DeviceVector");
		total = ((Long)table.get("TotalRecords")).intValue();
		toalPages = (total % viewLen > 0)?(total/viewLen+1):(total/viewLen);
		if(pageNum == toalPages){
			endInd = total;
		}else{
			endInd = startInd+(viewLen -1);
		}
		if(viewList != null && !viewList.isEmpty()){
			request.setAttribute("viewList", viewList);
		}
		// headerVec was replaced by initializeParams, so these columns start from an empty header
		// list.
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.name"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.type"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.cpu"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.memory"));
		request.setAttribute("title",title);
		request.setAttribute("viewId", "categoryViewAction");
		setRequestParams(request);
		return mapping.findForward("categoryView");
	}

	/**
	 * Invokes when BusinessView Summary Page is fetched.
	 */
	public synchronized ActionForward businessViewSummaryAction(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		initializeParams(request,response);
		// The whole list is returned and paged here with subList, as in the infrastructure view,
		// and shown with the infraView forward.
		viewList = OpManagerDBUtil.getInstance().getBusinessViewList(customerLogin,userName,userAgent);
		total = viewList.size();
		toalPages = (total % viewLen > 0)?(total/viewLen+1):(total/viewLen);
		if(pageNum == toalPages){
			endInd = total;
		}else{
			endInd = startInd+(viewLen -1);
		}
		if(viewList != null && !viewList.isEmpty()){
			request.setAttribute("viewList", viewList.subList(startInd-1, endInd));
		}
		request.setAttribute("column", NmsUtil.GetString("webclient.iphone.BvViews.columnHeader"));
		request.setAttribute("title",NmsUtil.GetString("webclient.iphone.BvViews.tableheader"));
		request.setAttribute("viewId", "businessViewSummaryAction");
		setRequestParams(request);
		return mapping.findForward("infraView");
	}

	/**
	 * Invokes when BusinessView ListView is fetched.
	 */
	public synchronized ActionForward businessViewAction(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		initializeParams(request,response);
		String title = request.getParameter("title");
		// Uses the same query-side paging as categoryViewAction, but with no default view name.
		Hashtable table = OpManagerDBUtil.getInstance().getDeviceListForView(viewName, String.valueOf(startInd),String.valueOf(viewLen));
		viewList = (List)table.get("DeviceVector");
		total = ((Long)table.get("TotalRecords")).intValue();
		toalPages = (total % viewLen > 0)?(total/viewLen+1):(total/viewLen);
		if(pageNum == toalPages){
			endInd = total;
		}else{
			endInd = startInd+(viewLen -1);
		}
		if(viewList != null && !viewList.isEmpty()){
			request.setAttribute("viewList", viewList);
		}
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.name"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.type"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.cpu"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.memory"));
		request.setAttribute("title",title);
		request.setAttribute("viewId", "businessViewAction");
		setRequestParams(request);
		return mapping.findForward("categoryView");
	}

	/**
	 * Invokes when DownDevices are fetched.
	 */
	public synchronized ActionForward downDevicesViewAction(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		initializeParams(request,response);
		// The down-device list is paged in memory with subList and shown with three header columns
		// instead of four.
		viewList = OpManagerDBUtil.getInstance().getDownDeviceList(userName,customerLogin);
		total = viewList.size();
		toalPages = (total % viewLen > 0)?(total/viewLen+1):(total/viewLen);
		if(pageNum == toalPages){
			endInd = total;
		}else{
			endInd = startInd+(viewLen -1);
		}
		if(viewList != null && !viewList.isEmpty()){
			request.setAttribute("viewList", viewList.subList(startInd-1, endInd));
		}
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.name"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.type"));
		headerVec.add(NmsUtil.GetString("webclient.iphone.device.category"));
		request.setAttribute("viewId", "downDevicesViewAction");
		request.setAttribute("title","Down Devices");
		request.setAttribute("buttonType","DownDevices");
		setRequestParams(request);
		return mapping.findForward("categoryView");
	}

	/**
	 * This method is used to initialize the parameters for pagination.
	 */
	private void initializeParams(HttpServletRequest request,HttpServletResponse response){
		// A fresh header vector and page size on each request stop headers and the mobile page
		// size from carrying over from an earlier request.
		headerVec = new Vector();
		viewLen = 7;
		HttpSession session = request.getSession();
		userAgent = (String) session.getAttribute("User-Agent");
		userName = (String) session.getAttribute("userName");
		customerLogin = (String) session.getAttribute("isCustomer");
		viewName = request.getParameter("viewName");
		pageNumber = request.getParameter("PAGE_NUMBER");
		action = request.getParameter("ACTION");

		if(pageNumber != null && !pageNumber.equals("")){
			// A non-numeric PAGE_NUMBER makes parseInt throw NumberFormatException out of the
			// handler.
			pageNum = Integer.parseInt(pageNumber);
			if(action != null && action.equals("NEXT")){
				// NEXT from page 2 with 7 rows: startInd = 2*7+1 = 15, and pageNum becomes 3.
				startInd = (pageNum*viewLen)+1;
				pageNum+=1;
			}else if(action != null && action.equals("PREVIOUS")){
				// PREVIOUS from page 3: pageNum becomes 2, and startInd = 2*7+1-7 = 8.
				pageNum -=1;
				startInd = (pageNum*viewLen)+1 - viewLen;
			}
		}else{
			// With no page number the first page is shown, starting at row 1.
			pageNum = 1;
			startInd = 1;
		}
		// Encoding failures are only printed, and the handler goes on.
		try{

			request.setCharacterEncoding("UTF-8");
			response.setContentType("text/html;charset=UTF-8");	  	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to initialize pagination Params.
	 */
	private void setRequestParams(HttpServletRequest request){
		// Called last by each list handler, so the attributes carry the values computed for the
		// current page.
		request.setAttribute("headerList", headerVec);
		request.setAttribute("TOTAL_PAGES", new Integer(toalPages));
		request.setAttribute("PAGE_NUMBER", new Integer(pageNum));
		request.setAttribute("FROM_INDEX", new Integer(startInd));
		request.setAttribute("TO_INDEX", new Integer(endInd));
		request.setAttribute("TOTAL_RECORDS", new Integer(total));
		request.setAttribute("viewName", viewName);
	}

	/**
	 * Runs two count queries on Alert and stores the results as strings in the alarms and
	 * DownDevices attributes, using the userName and customerLogin fields that the caller must set
	 * first. On any exception the trace is printed, and any attribute not yet set stays unset.
	 */
	public void getHomePageDetails(HttpServletRequest request){
		ResultSet rs = null;
		try{
			StringBuffer buff = new StringBuffer();
			// Counts every alert whose severity is not Clear.
			buff.append("select count(*) from Alert where SEVERITY!="+SeverityInfo.getInstance().getValue("Clear"));
			if(customerLogin!= null && customerLogin.equals("true")){
				String agentStr = OpManagerWebClientUtil.getInstance().getAgentsForUser(userName);
				// Customer logins count only alerts whose SOURCE is among the agents listed for
				// that user.
				buff.append(" and SOURCE in ("+agentStr+") ");
			}
			rs = NmsUtil.relapi.query(buff.toString());
			while(rs.next()){
				// count(*) returns a single row, so this loop sets the attribute once.
				request.setAttribute("alarms", String.valueOf(rs.getInt(1)));
			}
			// Closed before rs is reused for the second query, because the finally block closes
			// only the result set it holds at the end.
			rs.close();
			StringBuffer downDevicesBuff = new StringBuffer();
			// Counts DEVICE DOWN alerts at Critical severity, with the same customer filter
			// applied below.
			downDevicesBuff.append("select count(*) from Alert where ALARMCODE='DEVICE DOWN' and SEVERITY="+SeverityInfo.getInstance().getValue("Critical"));
			if(customerLogin!= null && customerLogin.equals("true")){
				String agentStr = OpManagerWebClientUtil.getInstance().getAgentsForUser(userName);
				downDevicesBuff.append(" and SOURCE in ("+agentStr+") ");
			}
			rs = NmsUtil.relapi.query(downDevicesBuff.toString());
			while(rs.next()){
				request.setAttribute("DownDevices", String.valueOf(rs.getInt(1)));
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(rs != null){
					rs.close();
				}
			}catch(Exception e){}
		}
	}
}
