/*
 * Struts dispatch action for the mobile device pages: a device snapshot, and ping and traceroute
 * results. snapShot gets device properties through OpManagerObjectFetcherAction, turns the
 * device's state and status into display attributes, adds its active alarms and forwards to
 * DeviceViewPage. ping and traceRoute run the command through PingTraceUtil and forward the
 * cleaned text to resultView. Each method sets UTF-8 encoding on the request and response and
 * keeps no state between calls.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.webclient.map.actions.PingTraceUtil;
import com.adventnet.nms.fe.common.ViewData;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.fault.alarm.AlarmViewUtil;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class IphoneObjectFetcherAction extends DispatchAction{
	public ActionForward snapShot(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");	  
		String name = request.getParameter("name");
		Properties deviceProps = new Properties();
		String userName = (String) request.getSession().getAttribute("userName");
		String category = request.getParameter("category");
		HttpSession session = request.getSession();
		String userAgent = (String) session.getAttribute("User-Agent");
		int page = 216;
		OpManagerObjectFetcherAction opmAction = new OpManagerObjectFetcherAction();
		// Falls back to a name set as a request attribute when the parameter is absent or empty.
		if(name == null || name.equals("")){
			name = (String)request.getAttribute("name");
		}
		// Without a name, deviceProps stays empty, so only the forward happens.
		if(name != null && !name.equals("")){
			deviceProps = opmAction.getDeviceData(name, userName, page, request, category,request.getSession(),response.getWriter());
		}

		if(deviceProps != null && !deviceProps.isEmpty()){
			Properties moProps = (Properties)deviceProps.get("MO_PROPERTIES");
			Vector dials = (Vector)deviceProps.get("dials");
			request.setAttribute("managed", moProps.getProperty("managed"));
			request.setAttribute("displayName",moProps.getProperty("displayName"));
			request.setAttribute("name",moProps.getProperty("name"));
			String severity = moProps.getProperty("status");
			// Integer.parseInt throws if status or state is missing or non-numeric, and the
			// exception leaves the method.
			String status = SeverityInfo.getInstance().getName(Integer.parseInt(moProps.getProperty("status")));
			String state = moProps.getProperty("state");
			// State 4 or 5, or an Unknown status, marks the device on hold and shows it with
			// Unknown severity whatever its stored status.
			if(Integer.parseInt(state) == 4 || Integer.parseInt(state) == 5 || Integer.parseInt(moProps.getProperty("status")) == SeverityInfo.getInstance().getValue("Unknown")){
				request.setAttribute("onHold","true");
				severity = String.valueOf(SeverityInfo.getInstance().getValue("Unknown"));
			}else if(Integer.parseInt(state) == 3){
				Properties dependDeviceProps = opmAction.getDeviceLists(session,userName,name);
				Vector deviceNameVec = (Vector)dependDeviceProps.get("list");
				Vector deviceDispNVec = (Vector)dependDeviceProps.get("displayList");
				String dependentName = moProps.getProperty("dependent");
				String dependentDisplayName = dependentName;
        // list and displayList are parallel vectors: the dependent's index in the first picks its
        // display name from the second, and if it is not found the raw name is shown.
        int ind = deviceNameVec.indexOf(dependentName);
        if(ind != -1){
        	dependentDisplayName = (String)deviceDispNVec.get(ind);
        }
				// The first argument is the link markup and the second the plain display name;
				// both fill the localized message.
				Object[] args = { "<a href=\"/"+userAgent+"/DeviceView.do?method=snapShot&iphone=true&requestid=SNAPSHOT&name="+dependentName+"\"><strong>"+dependentDisplayName+" <strong></a>", dependentDisplayName};
				String stateMsg = MessageFormat.format(NmsUtil.GetString("webclient.devices.snapshot.dependentunavl"), args);
				request.setAttribute("dependentDown","true");
				request.setAttribute("stateMsg", stateMsg);
			}
			request.setAttribute("severity", severity);
			request.setAttribute("status", status);
			request.setAttribute("IpAddress", moProps.getProperty("ipAddress"));
			request.setAttribute("dials", dials);
			
			Properties props = new Properties();
			props.setProperty("source", name);
			AlarmViewUtil iphnAlarmUtil = AlarmViewUtil.getInstance();
			int modeType=2;
			// Fetches the ActiveAlarms view filtered by source equal to this device's name.
			ViewData viewData = iphnAlarmUtil.fetchAlertViewData("ActiveAlarms",String.valueOf(modeType),String.valueOf(1),"modTime","false",userName,props);
			
			int totalRecords = viewData.getTotalLength();
			request.setAttribute("viewData", viewData.getData());
			// More than 2 active alarms add a link to the full alarm view for this source.
			if(totalRecords > 2){
				request.setAttribute("alarms", "/"+userAgent+"/AlarmView.do?viewId=ActiveAlarms&selectedTab=Alarms View&source="+name);
			}
			// Copies a success message, if one was set earlier in the request, into the success
			// attribute.
			request.setAttribute("success",request.getAttribute("successmsg"));
		}
		return mapping.findForward("DeviceViewPage");
	}

	public ActionForward ping(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");	  
		String name = request.getParameter("name");
		int commandType = PingTraceUtil.Ping;
		PingTraceUtil pingUtil = new PingTraceUtil();
		String result = pingUtil.getResult(name,commandType);
		OpManagerUtil opUtil = OpManagerUtil.getInstance();
		// Passes "\\r" with an empty replacement to findAndReplaceAll to strip it from the command
		// output before display.
		result = opUtil.findAndReplaceAll(result, "\\r", "");
		request.setAttribute("title", NmsUtil.GetString("webclient.iphone.device.ping.result.title"));
		request.setAttribute("name", name);
		request.setAttribute("result", result);
		return mapping.findForward("resultView");
	}

	public ActionForward traceRoute(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");	  
		String name = request.getParameter("name");
		int commandType = PingTraceUtil.Trace;
		PingTraceUtil pingUtil = new PingTraceUtil();
		String result = pingUtil.getResult(name,commandType);
		// A null or empty traceroute result is replaced by a hint about configuring the traceroute
		// path.
		if(result != null && !result.equals("")){
			OpManagerUtil opUtil = OpManagerUtil.getInstance();
			result = opUtil.findAndReplaceAll(result, "\\r", "");
		}else{
			result = "Check the actual  path of traceroute command in your device and configure path in /conf/Ping.Properties.(Ex:tracertPath=/usr/sbin/traceroute).";
		}
		request.setAttribute("title", NmsUtil.GetString("webclient.iphone.device.traceRoute.result.title"));
		request.setAttribute("name", name);
		request.setAttribute("result",result );
		return mapping.findForward("resultView");
	}

}
