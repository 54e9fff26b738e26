-- An online row left over from before the start: SystemInitServlet must remove it.
INSERT INTO sys_useronline (login_id, user_id, user_name, login_name, login_ip, login_time, session_id, isexpired)
  VALUES (900001, 1, 'stale', 'admin', '10.0.0.9', SYSDATE, 'stale-session', 0);
-- A locked user.
INSERT INTO sys_userinfo (user_id, login_name, password, name, parent_id, user_code, user_type, status, max_child, sametimeonline, ipaddr)
  VALUES (90, 'locked', 'a2cb8d0ed8f1dd5e9e4e8d1a0e3e5f6b', '锁定用户', 1, '190.', 2, 2, 0, 0, '0.0.0.0');
-- Tasks are checked every minute, and two are due within the first check's window, one of them
-- within its first minute.
UPDATE sys_param SET value = '1' WHERE innername = 'sys_task_check_time';
INSERT INTO sys_task (taskid, taskname, runtime, implclass)
  VALUES (900001, 'due', SYSDATE + 90/86400.0, 'com.pritator.framework.permissions.service.sysparam.SysParamReloadTask');
INSERT INTO sys_task (taskid, taskname, runtime, implclass)
  VALUES (900002, 'soon', SYSDATE + 30/86400.0, 'com.pritator.framework.permissions.service.sysparam.SysParamReloadTask');
