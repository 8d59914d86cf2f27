<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body>
<c:if test="${not empty name}">
<h3><c:out value="${displayName}"/></h3>
<p>IP Address: <c:out value="${IpAddress}"/></p>
<p>Status: ${status}</p>
<c:if test="${onHold == 'true'}"><p>This device is on hold.</p></c:if>
<c:if test="${dependentDown == 'true'}"><p>${stateMsg}</p></c:if>
<c:forEach var="dial" items="${dials}"><p><c:out value="${dial}"/></p></c:forEach>
<table><c:forEach var="alarm" items="${viewData}"><tr><td>${alarm.severity}</td><td><c:out value="${alarm.message}"/></td><td>${alarm.time}</td></tr></c:forEach></table>
<c:if test="${not empty alarms}"><p><a href="<c:out value="${alarms}"/>">More Alarms</a></p></c:if>
<c:if test="${not empty success}"><p><c:out value="${success}"/></p></c:if>
<c:url var="ping" value="DeviceView.do"><c:param name="name" value="${name}"/></c:url>
<p><a href="${ping}&method=ping">Ping</a> <a href="${ping}&method=traceRoute">Trace Route</a></p>
</c:if>
</body></html>
