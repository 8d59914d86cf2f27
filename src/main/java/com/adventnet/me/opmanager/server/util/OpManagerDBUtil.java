package com.adventnet.me.opmanager.server.util;

import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class OpManagerDBUtil {
	private static OpManagerDBUtil dbUtil = new OpManagerDBUtil();
	/**
	 * The quoted aliases keep their case, so getDevices returns keys such as displayName and
	 * ipAddress. The query ends in a space so that a where or order by clause can be appended.
	 */
	private static final String DEVICE_QUERY = "select NAME \"name\", DISPLAYNAME \"displayName\", TYPE \"type\", CATEGORY \"category\", IPADDRESS \"ipAddress\", STATUS \"status\", STATE \"state\", MANAGED \"managed\", DEPENDENT \"dependent\", CPU \"cpu\", MEMORY \"memory\" from ManagedObject ";

	public static OpManagerDBUtil getInstance(){
		return dbUtil;
	}

	/**
	 * Returns the infrastructure views: the categories of the devices.
	 */
	public Vector getViewList(String viewType, String userAgent) throws Exception {
		return getStrings("select distinct CATEGORY from ManagedObject order by CATEGORY");
	}

	/**
	 * Returns the business view names; a customer gets those holding one of its devices.
	 */
	public Vector getBusinessViewList(String customerLogin, String userName, String userAgent) throws Exception {
		// Only the exact string "true" filters by customer; null or any other value lists every
		// business view.
		if(customerLogin != null && customerLogin.equals("true")){
			return getStrings("select distinct VIEWNAME from BusinessView b join CustomerDevice c on b.NAME=c.NAME where c.USERNAME=? order by VIEWNAME", userName);
		}
		return getStrings("select distinct VIEWNAME from BusinessView order by VIEWNAME");
	}

	/**
	 * Returns one page of the devices of a category or business view, from the 1-based fromIndex, and the total.
	 */
	public Hashtable getDeviceListForView(String viewName, String fromIndex, String count) throws Exception {
		// Both placeholders take viewName, so one name selects a category or a business view. The
		// count and the page share this clause, so the total matches the rows.
		String where = "where CATEGORY=? or NAME in (select NAME from BusinessView where VIEWNAME=?)";
		Hashtable table = new Hashtable();
		ResultSet rs = NmsUtil.relapi.query("select count(*) from ManagedObject "+where, viewName, viewName);
		rs.next();
		table.put("TotalRecords", new Long(rs.getLong(1)));
		// Offset is fromIndex minus 1: fromIndex "8" with count "7" gives rows 8 to 14. A
		// non-numeric fromIndex or count throws NumberFormatException.
		table.put("DeviceVector", getDevices(where+" order by NAME limit ? offset ?", viewName, viewName, new Integer(count), new Integer(Integer.parseInt(fromIndex) - 1)));
		return table;
	}

	/**
	 * Returns the devices with a critical DEVICE DOWN alert; a customer gets only its devices.
	 */
	public Vector getDownDeviceList(String userName, String customerLogin) throws Exception {
		String where = "where NAME in (select SOURCE from Alert where ALARMCODE='DEVICE DOWN' and SEVERITY=?)";
		Integer critical = new Integer(SeverityInfo.getInstance().getValue("Critical"));
		if(customerLogin != null && customerLogin.equals("true")){
			// Parameters bind in order: critical for SEVERITY, then userName.
			return getDevices(where+" and NAME in (select NAME from CustomerDevice where USERNAME=?) order by NAME", critical, userName);
		}
		return getDevices(where+" order by NAME", critical);
	}

	/**
	 * Returns the devices that match the where clause, each a Properties of its columns.
	 */
	public Vector getDevices(String where, Object... params) throws Exception {
		Vector devices = new Vector();
		// where must begin with "where" or "order by", and params fill its placeholders in order.
		ResultSet rs = NmsUtil.relapi.query(DEVICE_QUERY+where, params);
		ResultSetMetaData metaData = rs.getMetaData();
		while(rs.next()){
			Properties device = new Properties();
			for(int i = 1; i <= metaData.getColumnCount(); i++){
				// Null columns are skipped because Properties rejects null values, so a missing
				// key means a null column.
				if(rs.getString(i) != null){
					device.setProperty(metaData.getColumnLabel(i), rs.getString(i));
				}
			}
			devices.add(device);
		}
		return devices;
	}

	private Vector getStrings(String sql, Object... params) throws Exception {
		Vector list = new Vector();
		ResultSet rs = NmsUtil.relapi.query(sql, params);
		while(rs.next()){
			list.add(rs.getString(1));
		}
		return list;
	}
}
