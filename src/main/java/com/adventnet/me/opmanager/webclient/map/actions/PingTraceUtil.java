/*
 * Runs an external network command on a host and returns what it printed as one string.
 * commandType Trace selects the configured traceroute, and any other value runs ping.
 */
package com.adventnet.me.opmanager.webclient.map.actions;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PingTraceUtil {
	public static final int Ping = 1;
	public static final int Trace = 2;

	/**
	 * Runs ping, or the traceroute of conf/Ping.Properties, on name; returns what it printed, or "" when it can't start.
	 */
	public String getResult(String name, int commandType){
		StringBuffer result = new StringBuffer();
		try{
			ProcessBuilder builder = new ProcessBuilder("ping", "-c", "4", name);
			if(commandType == Trace){
				Properties props = new Properties();
				// The path is resolved against the process's working directory. A missing file
				// throws into the catch, so Trace returns "".
				FileInputStream in = new FileInputStream("conf/Ping.Properties");
				props.load(in);
				in.close();
				builder.command(props.getProperty("tracertPath"), name);
			}
			// Merging stderr into stdout lets the one reader drain both, so the command's error
			// text also lands in the result.
			Process process = builder.redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			for(String line = reader.readLine(); line != null; line = reader.readLine()){
				result.append(line).append("\n");
			}
			reader.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result.toString();
	}
}
