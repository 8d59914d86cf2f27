/* Stand-in for the framework's SeverityInfo: the severity names and their values. */
package com.adventnet.nms.severity;

import java.util.Arrays;
import java.util.List;

public class SeverityInfo {
	private static SeverityInfo severityInfo = new SeverityInfo();
	private List names = Arrays.asList("Critical", "Major", "Minor", "Warning", "Clear", "Info", "Unknown");

	public static SeverityInfo getInstance(){
		return severityInfo;
	}

	public int getValue(String name){
		return names.indexOf(name) + 1;
	}

	public String getName(int value){
		return (String)names.get(value - 1);
	}
}
