/*
 * Holds the Spring context in a static field, set when Spring creates this bean, so code outside
 * Spring can look beans up by name.
 */
package com.pritator.framework.basic.spring;

import com.pritator.framework.unitl.Log;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringAppContextHelper implements ApplicationContextAware {

	private static final Logger logger = Logger.getLogger(SpringAppContextHelper.class);

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context)
			throws BeansException {

		applicationContext = context;

	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static Object getBean(String beanName) {
		Object bean = null;
		try {
			// If the context is not yet set, this throws NullPointerException, which is logged and
			// leaves bean null.
			bean = applicationContext.getBean(beanName);
		} catch (NullPointerException e) {
			Log.error(logger, e);
		}

		// Retries once after 50 ms; an interrupted sleep returns null, and the retry itself has no
		// catch.
		if (bean == null) {
			Log.error(logger, "getBean ", beanName, " is null,after sleep 50ms re-get");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Log.error(logger, e);
				return null;
			}
			bean = applicationContext.getBean(beanName);
		}

		return bean;
	}

}
