package com.pritator.framework.basic.thread;

/**
 * 
 * <pre>
 * 线程基类
 * </pre>
 */
public abstract class BasicThread extends Thread {
	/**
	 * 构造函数.
	 *
	 * @param name 线程名
	 */
	public BasicThread(String name){
		super(name);
	}
	
	/**
	 * 
	 * <pre>
	 * 获取到线程执行的信息
	 * </pre>
	 */
	public abstract String getRunInfo();
}
