package com.adventnet.me.opmanager.server.util;

public class OpManagerUtil {
	private static OpManagerUtil opUtil = new OpManagerUtil();

	public static OpManagerUtil getInstance(){
		return opUtil;
	}

	/**
	 * Replaces every match of the regular expression find in text.
	 */
	public String findAndReplaceAll(String text, String find, String replace){
		// replace is a replacement string too: $ and backslash in it refer to groups.
		return text.replaceAll(find, replace);
	}
}
