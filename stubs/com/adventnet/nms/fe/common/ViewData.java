/* Stand-in for the framework's ViewData: one page of a view's rows and how many rows match in all. */
package com.adventnet.nms.fe.common;

import java.util.Vector;

public class ViewData {
	private Vector data = new Vector();
	private int totalLength;

	public ViewData(int totalLength){
		this.totalLength = totalLength;
	}

	public Vector getData(){
		return data;
	}

	public int getTotalLength(){
		return totalLength;
	}
}
