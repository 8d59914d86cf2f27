/*
 * Exercises the OverView.do actions over HTTP through WebAppServer, comparing the pages of the
 * admin with those of the customer acme. Each test fetches pages, then checks texts and counts of
 * links. The userName and isCustomer parameters choose who is signed in, and both the /iphone and
 * /mobile prefixes are requested.
 */
package com.adventnet.me.opmanager.webclient;

import static com.adventnet.me.opmanager.webclient.WebAppServer.count;
import static com.adventnet.me.opmanager.webclient.WebAppServer.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IPhoneOverViewActionTest {
	private static final String OVERVIEW = "/iphone/OverView.do?method=";
	/**
	 * Appended to a URL, this signs in as acme with isCustomer=true.
	 */
	private static final String CUSTOMER = "&userName=acme&isCustomer=true";

	@Test
	public void homePageCountsAlarmsAndDownDevices() throws Exception {
		String page = get(OVERVIEW+"homePageViewAction&userName=admin");
		// The admin expects 5 alarms and 2 down devices, and the customer expects 4 and 1.
		assertTrue(page, page.contains("Alarms: 5") && page.contains("Down Devices: 2"));
		page = get("/mobile/OverView.do?method=homePageViewAction"+CUSTOMER);
		assertTrue(page, page.contains("Alarms: 4") && page.contains("Down Devices: 1"));
	}

	@Test
	public void infrastructureViewsListEveryCategoryButNoneForCustomer() throws Exception {
		String page = get(OVERVIEW+"infrastructureViewAction&userName=admin");
		assertTrue(page, page.contains("viewName=Router") && page.contains("viewName=Server") && page.contains("viewName=Switch"));
		// A count of zero means the customer's page carries no infrastructure view link at all.
		assertEquals(0, count(get(OVERVIEW+"infrastructureViewAction"+CUSTOMER), "viewName="));
	}

	@Test
	public void categoryViewPagesWithNextAndPrevious() throws Exception {
		get("/mobile/OverView.do?method=infrastructureViewAction");
		String page = get(OVERVIEW+"categoryViewAction");
		// The first page holds 7 of the 9 rows, so it offers NEXT but no PREVIOUS.
		assertTrue(page, page.contains("1 - 7 of 9") && page.contains("ACTION=NEXT") && !page.contains("ACTION=PREVIOUS"));
		assertEquals(7, count(page, "method=snapShot"));
		// NEXT from page 1 shows page 2, starting at (2-1)*7+1 = 8. It ends at row 9, the last, so
		// there is no NEXT link.
		page = get(OVERVIEW+"categoryViewAction&viewName=Server&PAGE_NUMBER=1&ACTION=NEXT");
		assertTrue(page, page.contains("8 - 9 of 9") && page.contains("name=srv9") && !page.contains("ACTION=NEXT"));
		assertEquals(2, count(page, "method=snapShot"));
		// PREVIOUS from page 2 goes back to rows 1 to 7, which begin with srv1.
		page = get(OVERVIEW+"categoryViewAction&viewName=Server&PAGE_NUMBER=2&ACTION=PREVIOUS");
		assertTrue(page, page.contains("1 - 7 of 9") && page.contains("name=srv1"));
	}

	@Test
	public void businessViewsListAndOpenTheirDevices() throws Exception {
		String page = get(OVERVIEW+"businessViewSummaryAction&userName=admin");
		// The view name holding a space appears URL-encoded as Mail+Service in the link.
		assertTrue(page, page.contains("method=businessViewAction&viewName=Mail+Service") && page.contains("viewName=Network"));
		page = get(OVERVIEW+"businessViewSummaryAction"+CUSTOMER);
		// acme sees Mail Service but not Network, matching getBusinessViewList's join on
		// CustomerDevice.
		assertTrue(page, page.contains("viewName=Mail+Service") && !page.contains("viewName=Network"));
		page = get(OVERVIEW+"businessViewAction&viewName=Network");
		assertTrue(page, page.contains("name=rtr1") && page.contains("name=sw1"));
		// Each of the Network view's two devices is linked to snapShot exactly once.
		assertEquals(2, count(page, "method=snapShot"));
	}

	@Test
	public void downDevicesAreThoseTheHomePageCounts() throws Exception {
		String page = get(OVERVIEW+"downDevicesViewAction&userName=admin");
		assertTrue(page, page.contains("name=rtr1") && page.contains("name=srv2"));
		assertEquals(2, count(page, "method=snapShot"));
		page = get(OVERVIEW+"downDevicesViewAction"+CUSTOMER);
		// The customer's list is narrowed to srv2 alone, out of the admin's two down devices.
		assertTrue(page, page.contains("name=srv2") && count(page, "method=snapShot") == 1);
	}
}
