package com.pritator.framework.basic.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 系统配置文件解析类
 * 
 */
@Target( { ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {

	/**
	 * 配置文件指定对应的值名称
	 * 
	 * @return
	 */
	String value() default "";

}
