/* Stand-in for the framework's alarm view: pages of the active alerts in table Alert. */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.common.ViewData;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.NmsUtil;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class AlarmViewUtil {
	private static AlarmViewUtil alarmViewUtil = new AlarmViewUtil();

	public static AlarmViewUtil getInstance(){
		return alarmViewUtil;
	}

	/**
	 * The alerts that are not Clear and whose columns equal the criteria, a page of viewLength rows.
	 */
	public ViewData fetchAlertViewData(String viewId, String viewLength, String pageNumber, String orderBy, String isAscending, String userName, Properties criteria) throws Exception {
		SeverityInfo severityInfo = SeverityInfo.getInstance();
		StringBuffer where = new StringBuffer(" from Alert where SEVERITY!=?");
		Vector params = new Vector();
		params.add(severityInfo.getValue("Clear"));
		for(Enumeration e = criteria.propertyNames(); e.hasMoreElements();){
			String column = (String)e.nextElement();
			where.append(" and "+column+"=?");
			params.add(criteria.getProperty(column));
		}
		ResultSet rs = NmsUtil.relapi.query("select count(*)"+where, params.toArray());
		rs.next();
		ViewData viewData = new ViewData(rs.getInt(1));
		int length = Integer.parseInt(viewLength);
		params.add(length);
		params.add((Integer.parseInt(pageNumber) - 1) * length);
		where.append(" order by "+orderBy+("true".equals(isAscending) ? "" : " desc")+" limit ? offset ?");
		rs = NmsUtil.relapi.query("select MESSAGE, SEVERITY, MODTIME"+where, params.toArray());
		while(rs.next()){
			Properties row = new Properties();
			row.setProperty("message", rs.getString(1));
			row.setProperty("severity", severityInfo.getName(rs.getInt(2)));
			row.setProperty("time", new Date(rs.getLong(3)).toString());
			viewData.getData().add(row);
		}
		return viewData;
	}
}
