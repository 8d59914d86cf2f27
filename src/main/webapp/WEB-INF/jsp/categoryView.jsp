<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body>
<h3><c:out value="${title}"/></h3>
<table><tr><c:forEach var="heading" items="${headerList}"><th>${heading}</th></c:forEach></tr>
<c:forEach var="device" items="${viewList}">
<c:url var="link" value="DeviceView.do"><c:param name="method" value="snapShot"/><c:param name="name" value="${device.name}"/></c:url>
<tr><td><a href="${link}"><c:out value="${device.displayName}"/></a></td><td><c:out value="${device.type}"/></td>
<c:choose><c:when test="${buttonType == 'DownDevices'}"><td><c:out value="${device.category}"/></td></c:when>
<c:otherwise><td>${device.cpu}</td><td>${device.memory}</td></c:otherwise></c:choose></tr>
</c:forEach>
</table>
<%@ include file="paging.jspf" %>
</body></html>
