/*
 * Holds process-wide shared state and the fixed key strings used to look up system parameters.
 * SYS_PARAM is a static map from group name to its SysParamVO list, and BASICAF_PROPERTY is a
 * static list of names; both are public and mutable, and this class never fills them. Each nested
 * enum pairs a group, returned by its static getGroup, with constants whose toString gives a
 * parameter key. A caller passes both to a lookup such as SysParam.getValue(group, key), as
 * UserDataResourceBean does with DATA_RESOURCE_TYPE.
 */
package com.pritator.framework.permissions.basic.bean;

import com.pritator.framework.permissions.service.sysparam.SysParamVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 静态常量Bean
 */
public class StaticBean {

	/**
	 * 参数SysParamVO集合
	 */
	public static volatile Map<String, List<SysParamVO>> SYS_PARAM = new HashMap<String, List<SysParamVO>>();
	/**
	 * basicAF中被自带属性列表
	 */
	public static List<String> BASICAF_PROPERTY = new ArrayList<String>();
	/**
	 * 是否 - PARAM_YESNO
	 */
	public enum PARAM_YESNO {

		/**
		 * Each constant overrides toString, so name() still returns "YES" while toString returns
		 * "param_yes". Code that needs the parameter key must use toString or string
		 * concatenation, not name().
		 */
		YES {
			@Override
			public String toString() {
				return "param_yes";
			}
		},
		NO {
			@Override
			public String toString() {
				return "param_no";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			// In every enum here, the group string is the same as the enum's own name.
			return "PARAM_YESNO";
		}

	}

	/**
	 * 性别 - PARAM_SEX
	 */
	public enum PARAM_SEX {

		/**
		 * The group has four keys, with UNSPECIFIED and UNKNOWN kept as separate entries.
		 */
		MAN {
			@Override
			public String toString() {
				return "param_sex_man";
			}
		},
		WOMAN {
			@Override
			public String toString() {
				return "param_sex_woman";
			}
		},
		UNSPECIFIED {
			@Override
			public String toString() {
				return "param_sex_unspecified";
			}
		},
		UNKNOWN {
			@Override
			public String toString() {
				return "param_sex_unknown";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "PARAM_SEX";
		}

	}

	/**
	 * 系统参数状态 - PARAM_STATUS
	 */
	public enum PARAM_STATUS {

		/**
		 * Keys differ only by their numeric suffix. The suffix is part of the key text, not the
		 * parameter value, which comes from the lookup.
		 */
		ALLOW {
			@Override
			public String toString() {
				return "status_1";
			}
		},
		DiSABLE {
			@Override
			public String toString() {
				return "status_2";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "PARAM_STATUS";
		}

	}

	/**
	 * 类型 - USER_TYPE
	 */
	public enum USER_TYPE {

		ADMIN {
			@Override
			public String toString() {
				return "user_type_1";
			}
		},
		OPERATOR {
			@Override
			public String toString() {
				return "user_type_2";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "USER_TYPE";
		}

	}

	/**
	 * 资源类型 - RESOURCE_TYPE
	 */
	public enum RESOURCE_TYPE {

		/**
		 * The four keys are numbered 1 to 4 in declaration order, while ordinal() runs from 0 to
		 * 3, so an ordinal is not the key suffix.
		 */
		BUTTON {
			@Override
			public String toString() {
				return "resource_type_1";
			}
		},
		MENU {
			@Override
			public String toString() {
				return "resource_type_2";
			}
		},
		OTHER {
			@Override
			public String toString() {
				return "resource_type_3";
			}
		},
		AJAX {
			@Override
			public String toString() {
				return "resource_type_4";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "RESOURCE_TYPE";
		}

	}

	/**
	 * 用户状态 - SYS_USER_STATUS
	 */
	public enum SYS_USER_STATUS {

		NORMAL {
			@Override
			public String toString() {
				return "sys_user_status_1";
			}
		},
		LOCK {
			@Override
			public String toString() {
				return "sys_user_status_2";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "SYS_USER_STATUS";
		}

	}

	/**
	 * 系统任务 - SYS_TASK
	 */
	public enum SYS_TASK {

		CHECK_TIME {
			@Override
			public String toString() {
				return "sys_task_check_time";
			}
		},
		MAXRUN {
			@Override
			public String toString() {
				return "sys_task_maxrun";
			}
		};

		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "SYS_TASK";
		}

	}

	/**
	 * 日志类型 - LOG_TYPE
	 */
	public enum LOG_TYPE {

		/**
		 * LOG_TYPE and LOG_FILE each have a single constant, so their values() returns a
		 * one-element array.
		 */
		SYS {
			@Override
			public String toString() {
				return "log_type_sys";
			}
		};
		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "LOG_TYPE";
		}
	}

	/**
	 * 日志文件(编码) - LOG_FILE
	 */
	public enum LOG_FILE {

		CODING {
			@Override
			public String toString() {
				return "log_file_coding";
			}
		};
		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "LOG_FILE";
		}
	}

	/**
	 * 生成编码表字段类型 - TABLE_FIELD_TYPE
	 */
	public enum TABLE_FIELD_TYPE {

		PK {
			@Override
			public String toString() {
				return "table_field_type_pk";
			}
		},
		OR {
			@Override
			public String toString() {
				return "table_field_type_or";
			}
		};
		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "TABLE_FIELD_TYPE";
		}
	}

	/**
	 * 用户数据资源表类型 - DATA_RESOURCE_TYPE
	 */
	public enum DATA_RESOURCE_TYPE {

		GENERAL {
			@Override
			public String toString() {
				return "data_resource_type_general";
			}
		}, 
		TABLE {
			@Override
			public String toString() {
				return "data_resource_type_table";
			}
		},
		/**
		 * UserDataResourceBean looks up this key to find which data_type marks tree-table rows.
		 */
		TREETABLE {
			@Override
			public String toString() {
				return "data_resource_type_treetable";
			}
		};
		
		/**
		 * 获取group值
		 */
		public static String getGroup() {
			return "DATA_RESOURCE_TYPE";
		}
	}
}
