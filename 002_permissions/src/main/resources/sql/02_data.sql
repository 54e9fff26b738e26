-- Seed data: system parameters, the administrator (admin/admin) and its role.

INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (1, 'PARAM_YESNO', 'param_yes', '是', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (2, 'PARAM_YESNO', 'param_no', '否', '0', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (3, 'PARAM_SEX', 'param_sex_man', '男', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (4, 'PARAM_SEX', 'param_sex_woman', '女', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (5, 'PARAM_SEX', 'param_sex_unknown', '未知', '0', NULL, 1, 0, 3, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (6, 'PARAM_SEX', 'param_sex_unspecified', '未说明', '9', NULL, 1, 0, 4, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (7, 'PARAM_STATUS', 'status_1', '有效', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (8, 'PARAM_STATUS', 'status_2', '无效', '0', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (9, 'USER_TYPE', 'user_type_1', '管理员', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (10, 'USER_TYPE', 'user_type_2', '操作员', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (11, 'RESOURCE_TYPE', 'resource_type_1', '按钮', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (12, 'RESOURCE_TYPE', 'resource_type_2', '菜单', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (13, 'RESOURCE_TYPE', 'resource_type_3', '其他', '3', NULL, 1, 0, 3, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (14, 'RESOURCE_TYPE', 'resource_type_4', 'AJAX', '4', NULL, 1, 0, 4, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (15, 'SYS_USER_STATUS', 'sys_user_status_1', '正常', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (16, 'SYS_USER_STATUS', 'sys_user_status_2', '锁定', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (17, 'SYS_TASK', 'sys_task_check_time', '任务检查间隔(分钟)', '10', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (18, 'SYS_TASK', 'sys_task_maxrun', '同时运行的任务数', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (19, 'LOG_TYPE', 'log_type_sys', '系统日志', '1', NULL, 1, 1, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (20, 'LOG_FILE', 'log_file_coding', '日志文件编码', 'UTF-8', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (21, 'TABLE_FIELD_TYPE', 'table_field_type_pk', '主键', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (22, 'TABLE_FIELD_TYPE', 'table_field_type_or', '普通字段', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (23, 'DATA_RESOURCE_TYPE', 'data_resource_type_general', '一般', '1', NULL, 1, 0, 1, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (24, 'DATA_RESOURCE_TYPE', 'data_resource_type_table', '表', '2', NULL, 1, 0, 2, NULL);
INSERT INTO sys_param (param_id, groupid, innername, outername, value, type, status, isdefault, sort, memo) VALUES (25, 'DATA_RESOURCE_TYPE', 'data_resource_type_treetable', '树状表', '3', NULL, 1, 0, 3, NULL);

INSERT INTO sys_userinfo (user_id, login_name, password, name, parent_id, user_code, user_type, status, max_child, sametimeonline, ipaddr, createtime) VALUES (1, 'admin', '21232f297a57a5a743894a0e4a801fc3', '系统管理员', 0, '1', 1, 1, 0, 0, '0.0.0.0', SYSDATE);
INSERT INTO sys_roleinfo (role_id, role_name, description, indexurl, owner) VALUES (1, '系统管理员', '拥有全部资源', NULL, 1);
INSERT INTO sys_userrole (user_id, role_id) VALUES (1, 1);

-- Resources (menus, buttons, DWR methods) and their grant to the administrator's role.
-- resources_type: 1 button, 2 menu, 3 other, 4 DWR method. A command needs a non-zero pageid.
INSERT INTO sys_resourcesinfo (resources_id, resources_name, resources_type, isroot, parent_id, status, sort, isend, command, method, iscreatelink, menuico, buttonclass, buttonevent, pageid, isdefaultlink) VALUES (1, '系统管理', 2, 1, 0, 1, 1, 0, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0);
INSERT INTO sys_resourcesinfo (resources_id, resources_name, resources_type, isroot, parent_id, status, sort, isend, command, method, iscreatelink, menuico, buttonclass, buttonevent, pageid, isdefaultlink) VALUES (10, '用户管理', 2, 0, 1, 1, 10, 1, '/permissions/user/doIndex.do', NULL, 1, NULL, NULL, NULL, 10, 1);

-- The administrator's role holds every resource above.
INSERT INTO sys_roleresources (role_id, resources_id) SELECT 1, resources_id FROM sys_resourcesinfo;
