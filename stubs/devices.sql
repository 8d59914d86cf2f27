-- Stand-in for what the server's discovery and polling put in the database: devices, business views, a customer and alerts.
insert into ManagedObject values
('srv1', 'Mail Server', 'Linux', 'Server', '127.0.0.1', 2, 1, 'true', null, 35, 60),
('srv2', 'Web Server', 'Linux', 'Server', '10.0.0.2', 1, 1, 'true', null, 0, 0),
('srv3', 'Backup Server', 'Windows', 'Server', '10.0.0.3', 7, 4, 'false', null, 0, 0),
('srv4', 'App Server', 'Linux', 'Server', '10.0.0.4', 1, 3, 'true', 'rtr1', 0, 0),
('srv5', 'DB Server', 'Linux', 'Server', '10.0.0.5', 5, 1, 'true', null, 50, 70),
('srv6', 'File Server', 'Windows', 'Server', '10.0.0.6', 5, 1, 'true', null, 10, 20),
('srv7', 'Print Server', 'Windows', 'Server', '10.0.0.7', 5, 1, 'true', null, 5, 15),
('srv8', 'DNS Server', 'Linux', 'Server', '10.0.0.8', 5, 1, 'true', null, 2, 10),
('srv9', 'Proxy Server', 'Linux', 'Server', '10.0.0.9', 5, 1, 'true', null, 8, 40),
('rtr1', 'Core Router', 'Cisco', 'Router', '10.0.0.1', 1, 1, 'true', null, 0, 0),
('sw1', 'Floor Switch', 'Cisco', 'Switch', '10.0.0.10', 5, 1, 'true', null, 12, 30);
insert into BusinessView values ('Mail Service', 'srv1'), ('Mail Service', 'srv2'), ('Network', 'rtr1'), ('Network', 'sw1');
insert into CustomerDevice values ('acme', 'srv1'), ('acme', 'srv2');
insert into Alert values
('srv1', 2, 'CPU', 'CPU utilization is high', 1780000001000),
('srv1', 3, 'DISK', 'Disk space is low', 1780000002000),
('srv1', 4, 'MEMORY', 'Memory utilization is high', 1780000003000),
('srv1', 5, 'CPU', 'CPU utilization is normal', 1780000004000),
('srv2', 1, 'DEVICE DOWN', 'Device is down', 1780000005000),
('rtr1', 1, 'DEVICE DOWN', 'Device is down', 1780000006000);
