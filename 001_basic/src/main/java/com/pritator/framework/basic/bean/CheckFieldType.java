/*
 * Lists the field-check kinds (required, integer, long, float), each of whose toString returns its
 * Chinese validation message.
 */
package com.pritator.framework.basic.bean;

public enum CheckFieldType {

	NEED {
		public String toString() {
			return "不允许为空";
		}
	},
	INTEGER {
		public String toString() {
			return "必须为整数";
		}
	},
	LONG {
		public String toString() {
			return "必须为长整数";
		}
	},
	FLOAT {
		public String toString() {
			return "必须为浮点数";
		}
	}
}
