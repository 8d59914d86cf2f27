create table if not exists ManagedObject (NAME varchar(100) primary key, DISPLAYNAME varchar(100), TYPE varchar(50), CATEGORY varchar(50), IPADDRESS varchar(50), STATUS int, STATE int, MANAGED varchar(5), DEPENDENT varchar(100), CPU int, MEMORY int);
create table if not exists Alert (SOURCE varchar(100), SEVERITY int, ALARMCODE varchar(50), MESSAGE varchar(250), MODTIME bigint);
create table if not exists BusinessView (VIEWNAME varchar(100), NAME varchar(100));
create table if not exists CustomerDevice (USERNAME varchar(50), NAME varchar(100));
