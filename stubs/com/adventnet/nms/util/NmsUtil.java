/* Stand-in for the framework's NmsUtil: the webclient's texts (GetString) and the database (relapi). */
package com.adventnet.nms.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class NmsUtil {
	private static Properties texts = new Properties();
	public static RelationalAPI relapi = new RelationalAPI();

	static{
		try{
			texts.load(NmsUtil.class.getResourceAsStream("/webclient.properties"));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static String GetString(String key){
		return texts.getProperty(key, key);
	}

	/**
	 * One JDBC connection, opened on first use from db.url; queries return their rows detached from it.
	 */
	public static class RelationalAPI {
		private Connection con = null;

		public synchronized ResultSet query(String sql, Object... params) throws SQLException {
			if(con == null){
				con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:mem:opmanager;DB_CLOSE_DELAY=-1"));
				runScript("classpath:/schema.sql");
				if(System.getProperty("db.data") != null){
					runScript(System.getProperty("db.data"));
				}
			}
			PreparedStatement ps = con.prepareStatement(sql);
			try{
				for(int i = 0; i < params.length; i++){
					ps.setObject(i+1, params[i]);
				}
				CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
				rows.populate(ps.executeQuery());
				return rows;
			}finally{
				ps.close();
			}
		}

		private void runScript(String file) throws SQLException {
			PreparedStatement ps = con.prepareStatement("runscript from ?");
			ps.setString(1, file);
			ps.execute();
			ps.close();
		}
	}
}
