/*
 * Looks up devices through OpManagerDBUtil.getDevices and reshapes them for the device pages.
 * getDeviceData builds one device's property table plus two text dials for CPU and memory.
 * getDeviceLists builds two vectors, names and display names, over every device ordered by name.
 * Neither method keeps state between calls, and several parameters of both go unread.
 */
package com.adventnet.me.opmanager.webclient;

import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.nms.util.NmsUtil;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class OpManagerObjectFetcherAction {
	/**
	 * Returns the device's properties (MO_PROPERTIES) and dials, or nothing when no device has that name.
	 */
	public Properties getDeviceData(String name, String userName, int page, HttpServletRequest request, String category, HttpSession session, PrintWriter writer) throws Exception {
		Properties deviceProps = new Properties();
		// The name is bound as a parameter. If several rows matched, only the first is used below.
		Vector devices = OpManagerDBUtil.getInstance().getDevices("where NAME=?", name);
		// An unknown name leaves deviceProps empty, so the caller gets a table with neither
		// MO_PROPERTIES nor dials rather than null.
		if(!devices.isEmpty()){
			Properties moProps = (Properties)devices.get(0);
			Vector dials = new Vector();
			// With cpu "35" and the label text "CPU Utilization", the dial reads "CPU Utilization:
			// 35%", which is the text the snapShot test looks for.
			dials.add(NmsUtil.GetString("webclient.iphone.device.cpu")+": "+moProps.getProperty("cpu")+"%");
			dials.add(NmsUtil.GetString("webclient.iphone.device.memory")+": "+moProps.getProperty("memory")+"%");
			deviceProps.put("MO_PROPERTIES", moProps);
			deviceProps.put("dials", dials);
		}
		return deviceProps;
	}

	/**
	 * Returns the device names (list) and their display names (displayList) in the same order.
	 */
	public Properties getDeviceLists(HttpSession session, String userName, String name) throws Exception {
		Vector list = new Vector();
		Vector displayList = new Vector();
		// There is no condition, only an order, so this returns every ManagedObject row.
		Vector devices = OpManagerDBUtil.getInstance().getDevices("order by NAME");
		for(int i = 0; i < devices.size(); i++){
			Properties device = (Properties)devices.get(i);
			list.add(device.getProperty("name"));
			// getDevices omits null columns, so a device without a display name adds null here.
			// Vector accepts null, which keeps both lists aligned by index.
			displayList.add(device.getProperty("displayName"));
		}
		Properties props = new Properties();
		props.put("list", list);
		props.put("displayList", displayList);
		return props;
	}
}
