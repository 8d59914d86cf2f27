/*
 * Checks the DeviceView.do snapShot, ping and traceRoute pages for single devices. The ping and
 * trace tests run real commands against localhost, so they need ping on the machine and the
 * traceroute named in conf/Ping.Properties.
 */
package com.adventnet.me.opmanager.webclient;

import static com.adventnet.me.opmanager.webclient.WebAppServer.get;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IphoneObjectFetcherActionTest {
	private static final String DEVICE = "/iphone/DeviceView.do?method=";

	@Test
	public void snapShotShowsDeviceAndNewestTwoAlarms() throws Exception {
		String page = get(DEVICE+"snapShot&name=srv1");
		assertTrue(page, page.contains("Mail Server") && page.contains("127.0.0.1") && page.contains("Status: Major") && page.contains("CPU Utilization: 35%"));
		// Only srv1's two newest alarms are shown, so the text of an older CPU utilization alarm
		// must be absent.
		assertTrue(page, page.contains("Memory utilization is high") && page.contains("Disk space is low") && !page.contains("CPU utilization"));
		assertTrue(page, page.contains("/iphone/AlarmView.do?viewId=ActiveAlarms"));
		page = get(DEVICE+"snapShot&name=rtr1");
		// Unlike srv1's page, rtr1's page has no link to the alarm view.
		assertTrue(page, page.contains("Device is down") && !page.contains("AlarmView.do"));
	}

	@Test
	public void snapShotTellsOnHoldAndDependentDown() throws Exception {
		String page = get(DEVICE+"snapShot&name=srv3");
		assertTrue(page, page.contains("on hold") && page.contains("Status: Unknown"));
		page = get("/mobile/DeviceView.do?method=snapShot&name=srv4");
		// srv4 depends on rtr1, so its page links to rtr1's snapshot under the /mobile prefix it
		// was requested with.
		assertTrue(page, page.contains("<a href=\"/mobile/DeviceView.do?method=snapShot&iphone=true&requestid=SNAPSHOT&name=rtr1\"><strong>Core Router"));
		// An unknown name yields a page with no device heading, in line with getDeviceData
		// returning an empty table.
		assertTrue(page, !get(DEVICE+"snapShot&name=nosuch").contains("<h3>"));
	}

	@Test
	public void pingAndTraceRouteLocalhost() throws Exception {
		String page = get(DEVICE+"ping&name=localhost");
		// "4 packets transmitted" follows from PingTraceUtil's fixed ping -c 4.
		assertTrue(page, page.contains("Ping Result") && page.contains("4 packets transmitted"));
		page = get(DEVICE+"traceRoute&name=localhost");
		assertTrue(page, page.contains("Trace Route Result") && page.contains("traceroute to localhost"));
	}
}
