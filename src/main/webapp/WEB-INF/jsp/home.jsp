<%@ page contentType="text/html;charset=UTF-8" %>
<html><body>
<p>Alarms: ${alarms}</p>
<p>Down Devices: ${DownDevices}</p>
<p><a href="OverView.do?method=infrastructureViewAction">Infrastructure Views</a></p>
<p><a href="OverView.do?method=businessViewSummaryAction">Business Views</a></p>
<p><a href="OverView.do?method=downDevicesViewAction">Down Devices</a></p>
</body></html>
