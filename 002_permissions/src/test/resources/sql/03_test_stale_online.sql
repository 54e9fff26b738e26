-- An online row left over from before the start: SystemInitServlet must remove it.
INSERT INTO sys_useronline (login_id, user_id, user_name, login_name, login_ip, login_time, session_id, isexpired)
  VALUES (900001, 1, 'stale', 'admin', '10.0.0.9', SYSDATE, 'stale-session', 0);
