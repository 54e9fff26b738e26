-- Schema of the permission system (Oracle SQL; also runs on H2 in Oracle mode).

CREATE TABLE sys_userinfo (user_id NUMBER(10) PRIMARY KEY, login_name VARCHAR2(50) NOT NULL UNIQUE,
  password VARCHAR2(64) NOT NULL, name VARCHAR2(100) NOT NULL, parent_id NUMBER(10) NOT NULL, user_code VARCHAR2(200),
  user_type NUMBER(2) NOT NULL, status NUMBER(2) NOT NULL, max_child NUMBER(6) NOT NULL, sametimeonline NUMBER(1),
  ipaddr VARCHAR2(50), passkey VARCHAR2(100), passtips VARCHAR2(200), email VARCHAR2(100), phone VARCHAR2(50),
  addr VARCHAR2(200), description VARCHAR2(500), createtime DATE);

CREATE TABLE sys_roleinfo (role_id NUMBER(10) PRIMARY KEY, role_name VARCHAR2(100) NOT NULL, description VARCHAR2(500),
  indexurl VARCHAR2(500), owner NUMBER(10) NOT NULL);

CREATE TABLE sys_userrole (user_id NUMBER(10) NOT NULL, role_id NUMBER(10) NOT NULL, PRIMARY KEY (user_id, role_id));

CREATE TABLE sys_resourcesinfo (resources_id NUMBER(10) PRIMARY KEY, resources_name VARCHAR2(100) NOT NULL,
  resources_type NUMBER(2), isroot NUMBER(1), parent_id NUMBER(10), status NUMBER(1), sort NUMBER(6), isend NUMBER(1),
  command VARCHAR2(500), method VARCHAR2(200), iscreatelink NUMBER(1), menuico VARCHAR2(100), buttonclass VARCHAR2(100),
  buttonevent VARCHAR2(500), pageid NUMBER(10), isdefaultlink NUMBER(1));

CREATE TABLE sys_roleresources (role_id NUMBER(10) NOT NULL, resources_id NUMBER(10) NOT NULL,
  PRIMARY KEY (role_id, resources_id));

CREATE TABLE sys_permissionstemp (user_id NUMBER(10) NOT NULL, role_id NUMBER(10), role_name VARCHAR2(100),
  resources_id NUMBER(10) NOT NULL, resources_name VARCHAR2(100), resources_type NUMBER(2), command VARCHAR2(500),
  method VARCHAR2(200), parent_id NUMBER(10), isend NUMBER(1), isroot NUMBER(1), sort NUMBER(6), menuico VARCHAR2(100),
  buttonclass VARCHAR2(100), buttonevent VARCHAR2(500), pageid NUMBER(10));
CREATE INDEX idx_sys_permtemp_user ON sys_permissionstemp (user_id);

CREATE TABLE sys_useronline (login_id NUMBER(10) PRIMARY KEY, user_id NUMBER(10) NOT NULL, user_name VARCHAR2(100),
  login_name VARCHAR2(50), login_ip VARCHAR2(50), login_time DATE, session_id VARCHAR2(100), isexpired NUMBER(1));

CREATE TABLE sys_param (param_id NUMBER(10) PRIMARY KEY, groupid VARCHAR2(50) NOT NULL, innername VARCHAR2(50) NOT NULL,
  outername VARCHAR2(100), value VARCHAR2(200) NOT NULL, type NUMBER(2), status NUMBER(2) NOT NULL, isdefault NUMBER(1),
  sort NUMBER(6), memo VARCHAR2(500));

CREATE TABLE sys_log (log_id NUMBER(10) PRIMARY KEY, log_time DATE, user_name VARCHAR2(50), user_ip VARCHAR2(50),
  targetname VARCHAR2(100), targetvalue VARCHAR2(500), operation VARCHAR2(100), log_type NUMBER(4), log_data VARCHAR2(2000));

CREATE TABLE sys_task (taskid NUMBER(18) PRIMARY KEY, taskname VARCHAR2(100), runtime DATE, trueruntime DATE,
  isrun NUMBER(1), errormsg VARCHAR2(2000), implclass VARCHAR2(200), paramclass VARCHAR2(200), paramxml VARCHAR2(4000));

CREATE TABLE sys_dataresourcesinfo (data_id NUMBER(18) PRIMARY KEY, data_name VARCHAR2(100), table_name VARCHAR2(50),
  name_field VARCHAR2(200), value_field VARCHAR2(50), request_name VARCHAR2(50), request_chname VARCHAR2(100),
  datavalue VARCHAR2(200), sqlstring VARCHAR2(2000), linkkeyword VARCHAR2(200), data_type NUMBER(2), value_type NUMBER(2),
  id_field VARCHAR2(50), parent_field VARCHAR2(50), root_value VARCHAR2(100), value_len NUMBER(4), relation_data_id NUMBER(18));

CREATE TABLE sys_datauser (user_id NUMBER(10) NOT NULL, data_id NUMBER(18) NOT NULL, table_data_id NUMBER(18),
  isread NUMBER(1), iswrite NUMBER(1));

CREATE TABLE sys_indexapp (appid NUMBER(10) PRIMARY KEY, viewimplclass VARCHAR2(200), serviceimplclass VARCHAR2(200),
  resources_id NUMBER(10), appname VARCHAR2(100), viewheight NUMBER(4), viewwidth NUMBER(4));

CREATE TABLE sys_userindexapp (userid NUMBER(10) NOT NULL, appid NUMBER(10) NOT NULL, PRIMARY KEY (userid, appid));

CREATE TABLE sys_userlink (linkid NUMBER(10) PRIMARY KEY, linkurl VARCHAR2(1000), linkname VARCHAR2(100),
  user_id NUMBER(10) NOT NULL, resources_id NUMBER(10), linksort NUMBER(6));

CREATE TABLE sys_table (stid NUMBER(10) PRIMARY KEY, name VARCHAR2(100), name_fields VARCHAR2(50), vo_class VARCHAR2(200),
  pr_sfid NUMBER(10), type NUMBER(2));

CREATE TABLE sys_table_field (sfid NUMBER(10) PRIMARY KEY, stid NUMBER(10) NOT NULL, name VARCHAR2(100), code VARCHAR2(50),
  len NUMBER(6), javatype NUMBER(2), type NUMBER(2));

CREATE TABLE sys_table_foreign (stid NUMBER(10) NOT NULL, fo_stid NUMBER(10) NOT NULL, fo_sfid NUMBER(10));

CREATE SEQUENCE seq_sys_userinfo START WITH 100;
CREATE SEQUENCE seq_sys_roleinfo START WITH 100;
CREATE SEQUENCE seq_sys_resourcesinfo START WITH 10000;
CREATE SEQUENCE seq_sys_useronline START WITH 1;
CREATE SEQUENCE seq_sys_param START WITH 1000;
CREATE SEQUENCE seq_sys_log START WITH 1;
CREATE SEQUENCE seq_sys_task START WITH 1;
CREATE SEQUENCE seq_sys_dataresourcesinfo START WITH 100;
CREATE SEQUENCE seq_sys_indexapp START WITH 100;
CREATE SEQUENCE seq_sys_userlink START WITH 1;
CREATE SEQUENCE seq_sys_table START WITH 100;
CREATE SEQUENCE seq_sys_table_field START WITH 1000;

CREATE VIEW view_roleresources AS SELECT rr.role_id, ro.role_name, ro.owner, r.*
  FROM sys_roleresources rr JOIN sys_roleinfo ro ON ro.role_id = rr.role_id
  JOIN sys_resourcesinfo r ON r.resources_id = rr.resources_id;

CREATE VIEW view_userrole AS SELECT ur.user_id, u.login_name, u.name, ur.role_id, ro.role_name,
  ro.description role_description, ro.indexurl, ro.owner
  FROM sys_userrole ur JOIN sys_roleinfo ro ON ro.role_id = ur.role_id JOIN sys_userinfo u ON u.user_id = ur.user_id;

CREATE VIEW view_datauser AS SELECT du.user_id, u.login_name, du.table_data_id, du.isread, du.iswrite, d.*
  FROM sys_datauser du JOIN sys_dataresourcesinfo d ON d.data_id = du.data_id JOIN sys_userinfo u ON u.user_id = du.user_id;

CREATE VIEW view_userindexapp AS SELECT ua.userid user_id, a.*
  FROM sys_userindexapp ua JOIN sys_indexapp a ON a.appid = ua.appid;

CREATE VIEW view_indexappresource AS SELECT a.appid, a.viewimplclass, a.serviceimplclass, a.appname, a.viewheight,
  a.viewwidth, r.* FROM sys_indexapp a JOIN sys_resourcesinfo r ON r.resources_id = a.resources_id;

CREATE VIEW view_userlinkview AS SELECT l.linkid, l.linkurl, l.linkname, l.user_id, l.linksort, r.*
  FROM sys_userlink l JOIN sys_resourcesinfo r ON r.resources_id = l.resources_id;

CREATE VIEW view_table_foreign AS SELECT t.stid, t.name, t.name_fields, t.vo_class, t.type, tf.fo_stid,
  ft.name fo_name, ft.name_fields fo_name_fields, ft.vo_class fo_vo_class, ft.type fo_type, tf.fo_sfid,
  ff.name fo_fname, ff.code fo_fcode, TO_CHAR(ff.len) fo_flen, ff.javatype fo_fjavatype, ff.type fo_ftype
  FROM sys_table t LEFT JOIN sys_table_foreign tf ON tf.stid = t.stid LEFT JOIN sys_table ft ON ft.stid = tf.fo_stid
  LEFT JOIN sys_table_field ff ON ff.sfid = tf.fo_sfid;
