<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body>
<h3><c:out value="${title}"/></h3>
<table><tr><th>${column}</th></tr>
<c:forEach var="view" items="${viewList}">
<c:url var="link" value="OverView.do"><c:param name="method" value="${viewId == 'businessViewSummaryAction' ? 'businessViewAction' : 'categoryViewAction'}"/><c:param name="viewName" value="${view}"/><c:param name="title" value="${view}"/></c:url>
<tr><td><a href="${link}"><c:out value="${view}"/></a></td></tr>
</c:forEach>
</table>
<%@ include file="paging.jspf" %>
</body></html>
