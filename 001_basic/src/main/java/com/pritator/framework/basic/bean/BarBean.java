/*
 * Holds the progress state of one named process: current and next percentage, a message, and error
 * and completion flags. The setBarPercent overloads update the state and mark completion,
 * setErrorPercent records a failure, and the getters only read. Once set, isComplete and isError
 * are never cleared by this class.
 */
package com.pritator.framework.basic.bean;

import com.pritator.framework.unitl.Log;

import org.apache.log4j.Logger;

public class BarBean {

	private static final Logger logger=Logger.getLogger(BarBean.class);

	private String processName = "";
	private String message = "";
	private int percent = 0;
	private int nextPercent = 0;
	private boolean isError = false;
	private boolean isComplete = false;
	private String errorMsg="";

	public void setBarPercent(int percent, int nextPercent, String message) {
		try {
			this.message = message;
			this.percent = percent;
			this.nextPercent = nextPercent;
			// Only exactly 100 marks completion; for example, 99 or 101 leaves isComplete as it
			// was.
			if (percent == 100)
				this.isComplete = true;
		} catch (Exception e) {
			Log.error(logger, e, "setBarPercent()");
		}

	}
	
	public void setBarPercent(String message){
		try {
			this.message = message;
			// This overload leaves percent unchanged, so the check uses the percent stored by an
			// earlier three-argument call.
			if (percent == 100)
				this.isComplete = true;
		} catch (Exception e) {
			Log.error(logger, e, "setBarPercent()");
		}
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	public void setErrorPercent(String errorMsg){
		try {
			this.isError=true;
			this.errorMsg=errorMsg;
		} catch (Exception e) {
			Log.error(logger, e, "setErrorPercent()");
		}
	}

	public String getProcessName() {
		return processName;
	}

	public String getMessage() {
		return message;
	}

	public int getPercent() {

		return percent;
	}

	public int getNextPercent() {

		return nextPercent;
	}

	public boolean isError() {
		return isError;
	}
	
	public boolean isComplete(){
		return isComplete;
	}
	
	public String getErrorMsg(){
		return this.errorMsg;
	}

}
