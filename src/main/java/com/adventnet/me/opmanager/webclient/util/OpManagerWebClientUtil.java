/*
 * Turns the device names linked to one user in CustomerDevice into the text of an SQL list.
 */
package com.adventnet.me.opmanager.webclient.util;

import com.adventnet.nms.util.NmsUtil;

import java.sql.ResultSet;

public class OpManagerWebClientUtil {
	private static OpManagerWebClientUtil webClientUtil = new OpManagerWebClientUtil();

	public static OpManagerWebClientUtil getInstance(){
		return webClientUtil;
	}

	/**
	 * Returns the devices a customer may see, quoted and comma-separated for an SQL "in (...)".
	 */
	public String getAgentsForUser(String userName) throws Exception {
		StringBuffer agents = new StringBuffer();
		ResultSet rs = NmsUtil.relapi.query("select NAME from CustomerDevice where USERNAME=?", userName);
		while(rs.next()){
			// Names a and o'b become 'a','o''b', since inner quotes are doubled.
			agents.append(agents.length() > 0 ? "," : "").append("'"+rs.getString(1).replace("'", "''")+"'");
		}
		// No rows gives '', so a query built as in ('') stays valid SQL.
		return agents.length() > 0 ? agents.toString() : "''";
	}
}
