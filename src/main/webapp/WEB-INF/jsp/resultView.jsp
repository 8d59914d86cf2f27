<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body>
<h3>${title}: <c:out value="${name}"/></h3>
<pre><c:out value="${result}"/></pre>
</body></html>
