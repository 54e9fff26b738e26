/*
 * Manages scheduled tasks: the form is stored through TaskService, and selected tasks are started,
 * cancelled or removed in TaskTimer. Saving first checks that the implementation class implements
 * TaskInterface and builds the parameter object from name=value text, then stores the task.
 * Starting loads each selected row, creates an instance of its class and fills in its id, name,
 * run time and the parameter object decoded from paramxml. It then hands the task to TaskTimer.
 * Each of the three task actions then returns the list page.
 */
package com.pritator.framework.permissions.action.task;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.task.TaskInterface;
import com.pritator.framework.permissions.service.task.TaskService;
import com.pritator.framework.permissions.service.task.TaskVO;
import com.pritator.framework.unitl.BeanXML;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import org.apache.log4j.Logger;

/**
 * 定时任务(TASK)Action
 * <br>
 * 初始化建表时必须添加2个参数
 * private String paramclass;//必须，输入值的类的路径
 * private String paramxml;//必须，输入值的XML结果，如：<?xml version="1.0" encoding="GB2312"?><filmRInfo><readOnly>false</readOnly><height>360</height><width>490</width></filmRInfo>
 */
public class TaskAction extends BasicAction<TaskVO, TaskAF> {

	/**
	 * 日志
	 */
	private static final Logger logger = Logger.getLogger(TaskAction.class);

	private static final long serialVersionUID = 1076347386728201027L;

	protected BasicServiceLogic<TaskVO> getServiceInstance() {
		return TaskService.getInstance();
	}

	protected Class<TaskVO> getVoClass() {
		return TaskVO.class;
	}

	@Override
	protected TaskVO getInsertVo(TaskAF af) throws ActionException {
		return PublicMethod.createBean(TaskVO.class, af);
	}

	@Override
	protected TaskVO getUpdateVo(TaskAF af) throws ActionException {
		return PublicMethod.createBean(TaskVO.class, af);
	}

	@Override
	protected TaskVO getQueryVo(TaskAF af) throws ActionException {
		return PublicMethod.createBean(TaskVO.class, af);
	}

	@Override
	protected void setVoPk(TaskVO vo, Object key) {
		// The key goes through Long.valueOf on its string form, so a non-numeric key throws
		// NumberFormatException.
		vo.setTaskid(Long.valueOf(key.toString()));

	}

	@Override
	protected Object getVoPk(TaskVO vo) {
		return vo.getTaskid();
	}

	@Override
	public String doSave() throws ActionException {
		TaskVO vo = new TaskVO();
		vo.setTaskname(af.getTaskname());
		// The run time must match yyyy-MM-dd_HH:mm:ss, with an underscore between the date and the
		// time.
		vo.setRuntime(PublicMethod.stringToDate(af.getRuntime(),"yyyy-MM-dd_HH:mm:ss"));
		vo.setImplclass(af.getImplclass());
		vo.setParamclass(af.getParamclass());

		Object paramObj = null;
		try {
			// 校验实现类是否存在且实现了TaskInterface
			Class<?> impl = Class.forName(af.getImplclass(), false, TaskAction.class.getClassLoader());
			if (!TaskInterface.class.isAssignableFrom(impl)) {
				throw new ActionException("实现类必须实现" + TaskInterface.class.getName());
			}

			if (!PublicMethod.isEmptyStr(af.getParamclass())) {
				Class<?> paramClass = Class.forName(af.getParamclass());
				paramObj = paramClass.newInstance();
				// paramxml is read as name=value pairs split on ';', so "a=1;b=2" sets a to 1 and
				// b to 2 on the new object. Empty pieces, such as the one after a trailing ';',
				// are skipped. Input like "a=1=2" or "a=" does not split into exactly two parts
				// and fails.
				String[] pairs = af.getParamxml().split(";");
				for (String pair : pairs) {
					if (PublicMethod.isEmptyStr(pair))
						continue;
					String[] nameValue = pair.split("=");
					if (nameValue.length != 2) {
						throw new ActionException("值设置错误name1=value1;name2=value2");
					}
					PublicMethod.setPropertyValue(paramObj, nameValue[0], nameValue[1]);
				}
			}
		} catch (Exception e) {
			throw new ActionException(e.getMessage());
		}

		try {
			TaskService.getInstance().addNewTask(vo, paramObj);
		} catch (ServiceException e) {
			throw new ActionException(e.getMessage());
		}

		// Relies on addNewTask having filled in taskid. The id is copied back so that doView shows
		// the saved task.
		af.setTaskid(vo.getTaskid().toString());

		return this.doView();
	}

	/**
	 * 启动任务
	 * 
	 * @return 页面
	 * @throws ActionException 异常
	 */
	public String addTask() throws ActionException {
		String[] taskids = super.getAfPk();

		OtherParam otherParam = OtherParam.getInstance();
		for (String taskid : taskids) {
			try {
				TaskVO vo = new TaskVO();
				vo.setTaskid(PublicMethod.stringToLong(taskid));
				// Ids that stringToLong turns into null are skipped. A failure to build or
				// schedule one task is logged and the loop moves on, but a ServiceException from
				// findByPk stops the whole request.
				if (vo.getTaskid() != null) {
					vo = TaskService.getInstance().findByPk(vo, otherParam);
					try {
						Class<?> clazz = Class.forName(vo.getImplclass(), false, TaskAction.class.getClassLoader());
						TaskInterface task = clazz.asSubclass(TaskInterface.class).newInstance();
						task.setTaskID(vo.getTaskid());
						task.setTaskName(vo.getTaskname());
						task.setDate(vo.getRuntime());
						if (vo.getParamxml() != null) {
							task.setParam(BeanXML.fromXML(vo.getParamxml(), Class.forName(vo.getParamclass())));
						}
						TaskTimer.addTaskAll(task);
					} catch (Exception e) {
						Log.error(logger, e, new Object[] { e.getMessage() });
					}
				}
			} catch (ServiceException e) {
				Log.error(logger, e, new Object[] { e.getMessage() });
				throw new ActionException(e.getMessage());
			}
		}
		return this.doList();
	}

	/**
	 * 取消任务
	 * 
	 * @return 页面
	 * @throws ActionException 异常
	 */
	public String endTask() throws ActionException {
		String[] taskids = super.getAfPk();
		for (String taskid : taskids) {
			TaskTimer.endTask(PublicMethod.stringToLong(taskid));
		}
		return this.doList();
	}

	/**
	 * 删除任务
	 * 
	 * @return 页面
	 * @throws ActionException 异常
	 */
	public String removeTask() throws ActionException {
		String[] taskids = super.getAfPk();
		for (String taskid : taskids) {
			TaskTimer.removeTask(PublicMethod.stringToLong(taskid));
		}
		return this.doList();
	}

}
