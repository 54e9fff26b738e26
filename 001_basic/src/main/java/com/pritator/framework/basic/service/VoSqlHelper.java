/*
 * Builds SQL strings with positional placeholders for a bean type, along with the matching bind
 * values. The bean's properties come from JavaBeans introspection, and each property name is used
 * directly as a column name. A subclass supplies the table name, the key property, the sequence
 * name and special SQL. Most builders take caller-owned lists and fill them with bind values in
 * placeholder order. Extra conditions, GROUP BY and ORDER BY clauses come from the OtherParam's
 * SpecialField. populate, describe and convertType move values between beans and column-name maps.
 */
package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.LinkWay;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.SpecialField;
import com.pritator.framework.basic.bean.special.bean.AbstractQueryBean;
import com.pritator.framework.basic.dao.Table;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type argument and the Class passed to the constructor must describe the same bean, because
 * populate casts instances of that Class to T.
 */
public abstract class VoSqlHelper<T> {
	public static final String SEQUENCES_KEY = "seq";
	private Class<T> voClass;
	private List<PropertyDescriptor> fields;
	/**
	 * Lets the update builder find a descriptor from a column name taken from a caller's list.
	 */
	private Map<String, PropertyDescriptor> fieldsByName;
	/**
	 * Holds the same names as fields, in the same order; getWhereSql and isProperty check names
	 * against it.
	 */
	private List<String> propertys;

	/**
	 * Stays null when no property matches getIDName(); then getVoValue returns null for it, and
	 * the key-based builders throw ServiceException.
	 */
	private PropertyDescriptor keyProp;

	/**
	 * getIDName() is called here, in the superclass constructor, before the subclass's field
	 * initializers have run, so an implementation should return a constant rather than a subclass
	 * field.
	 */
	public VoSqlHelper(Class<T> clazz) throws ServiceException {
		voClass = clazz;

		PropertyDescriptor[] fields;
		try {
			fields = Introspector.getBeanInfo(voClass).getPropertyDescriptors();

			List<PropertyDescriptor> fieldsList = new ArrayList<PropertyDescriptor>();
			propertys = new ArrayList<String>();
			fieldsByName = new HashMap<String, PropertyDescriptor>();

			for (PropertyDescriptor prop : fields) {
				// "class" comes from Object.getClass() and is not a column, so it is left out of
				// fields, propertys and fieldsByName.
				if (!"class".equals(prop.getName())) {
					fieldsList.add(prop);
					propertys.add(prop.getName());
					fieldsByName.put(prop.getName(), prop);
				}
				// Not covered by the "class" check, so a key named "class" would still be set
				// here.
				if (getIDName() != null && getIDName().equals(prop.getName())) {
					keyProp = prop;
				}
			}
			this.fields = fieldsList;
		} catch (IntrospectionException e) {
			throw new ServiceException(e.getMessage());
		}
	}

	public List<String> getPropertys() {
		return propertys;
	}

	public Class<T> getVoClass() {
		return voClass;
	}

	public PropertyDescriptor getKeyProp() {
		return keyProp;
	}

	public List<PropertyDescriptor> getFields() {
		return fields;
	}

	public abstract String getEntityName();

	public abstract String getIDName();

	public Class<?> getIDClass() {
		return Integer.class;
	}

	public abstract String getSequences();

	public abstract Map<String, String> getSpecialSql(T vo, OtherParam otherParam);

	/**
	 * Treats null, an empty string, or a getter that throws as "no value", so blank text never
	 * becomes a condition or an update column.
	 */
	private boolean isPropertyNotNull(PropertyDescriptor field, T vo) {
		Method method = field.getReadMethod();
		try {
			Object value = method.invoke(vo);
			if (value == null || value.toString().length() < 1) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns a NEXTVAL query on DUAL with the value aliased as SEQUENCES_KEY, so the caller reads
	 * the result under "seq"; returns null when the subclass has no sequence.
	 */
	public String createSequencesSql() throws ServiceException {
		if (getSequences() == null) {
			return null;
		}
		StringBuffer sql = new StringBuffer("SELECT ");
		sql.append(getSequences());
		sql.append(".NEXTVAL AS ");
		sql.append(SEQUENCES_KEY);
		sql.append(" FROM DUAL");
		return sql.toString();
	}

	/**
	 * Creates one "?" per property, in introspection order, which is the order the caller must
	 * bind. With no properties, substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	public String createInsertSql() throws ServiceException {
		StringBuffer sql = new StringBuffer("INSERT INTO ");
		sql.append(getEntityName());
		StringBuffer sqlField = new StringBuffer();
		StringBuffer sqlValue = new StringBuffer();
		for (PropertyDescriptor field : fields) {
			sqlField.append(field.getName());
			sqlField.append(",");

			sqlValue.append("?");
			sqlValue.append(",");
		}

		sql.append("(");
		sql.append(sqlField.substring(0, sqlField.length() - 1));
		sql.append(") ");
		sql.append("VALUES (");
		sql.append(sqlValue.substring(0, sqlValue.length() - 1));
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Names of BufferedInputStream properties are added to the caller's blobField list and left
	 * out of the statement. Names containing "_bytes" are left out and are not collected.
	 */
	public String createInsertBlobSql(List<String> blobField) throws ServiceException {
		StringBuffer sql = new StringBuffer("INSERT INTO ");
		sql.append(getEntityName());
		StringBuffer sqlField = new StringBuffer();
		StringBuffer sqlValue = new StringBuffer();
		for (PropertyDescriptor field : fields) {
			if (field.getPropertyType().equals(BufferedInputStream.class)) {
				blobField.add(field.getName());
			} else if (field.getName().indexOf("_bytes") == -1) {
				sqlField.append(field.getName());
				sqlField.append(",");

				sqlValue.append("?");
				sqlValue.append(",");
			}
		}

		sql.append("(");
		sql.append(sqlField.substring(0, sqlField.length() - 1));
		sql.append(") ");
		sql.append("VALUES (");
		sql.append(sqlValue.substring(0, sqlValue.length() - 1));
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Creates one shared statement for a batch. Each bean gets its own parameter list: its key
	 * value at index 0, followed by a copy of the extra-condition values. That order matches
	 * "ID=?" coming before the appended extra clause.
	 */
	public String createDeleteSqlByPk(List<T> voList, List<List<Object>> paramDatas,
			OtherParam otherParam) throws ServiceException {
		List<Object> whereData = new ArrayList<Object>();
		String where = getWhereSql(otherParam, whereData);

		for (T vo : voList) {
			Object keyValue = getVoValue(getKeyProp(), vo);
			if (keyValue == null) {
				throw new ServiceException("deleteByPk(voList,otherParam) vo pk is null");
			}
			List<Object> paramData = new ArrayList<Object>(whereData);
			paramData.add(0, keyValue);
			paramDatas.add(paramData);
		}
		StringBuffer sql = new StringBuffer("DELETE FROM ");
		sql.append(getEntityName());
		sql.append(" WHERE ");
		sql.append(getIDName());
		sql.append("=?");
		sql.append(where);
		return sql.toString();
	}

	/**
	 * Matches on every property whose getter returns non-null, so empty strings are still matched
	 * here, unlike in isPropertyNotNull.
	 */
	public String createDeleteSql(T vo, List<Object> paramData, OtherParam otherParam)
			throws ServiceException {
		StringBuffer sql = new StringBuffer("DELETE FROM ");
		sql.append(getEntityName());
		sql.append(" WHERE ");
		StringBuffer where = new StringBuffer();
		for (PropertyDescriptor field : fields) {
			Object value = getVoValue(field, vo);
			if (value != null) {
				where.append(" AND ");
				where.append(field.getName());
				where.append(" = ? ");
				paramData.add(value);
			}
		}
		// Returns null instead of SQL when no property had a value, so a bean with no values never
		// produces an unrestricted DELETE.
		if (where.length() > 1) {
			sql.append("1=1");
			sql.append(where.toString());
			sql.append(getWhereSql(otherParam, paramData));
			return sql.toString();
		} else {
			return null;
		}
	}

	/**
	 * Updates only the non-blank, non-key properties of the bean, so this path cannot set a column
	 * to null; the key becomes the single WHERE field.
	 */
	public String createUpdateSqlByPk(T vo, List<List<Object>> paramDatas, OtherParam otherParam)
			throws ServiceException {
		List<T> voList = new ArrayList<T>();
		voList.add(vo);
		List<String> updateFields = new ArrayList<String>();
		for (PropertyDescriptor prop : fields) {
			if (isPropertyNotNull(prop, vo) && !prop.getName().equals(getIDName())) {
				updateFields.add(prop.getName());
			}
		}
		return createUpdateSqlByPk(voList, updateFields, paramDatas, otherParam);
	}

	public String createUpdateSqlByPk(List<T> voList, List<String> fields,
			List<List<Object>> paramDatas, OtherParam otherParam) throws ServiceException {
		List<String> whereFields = new ArrayList<String>();
		whereFields.add(getIDName());
		return createUpdateSqlByVo(voList, fields, voList, whereFields, paramDatas, otherParam);
	}

	/**
	 * blobField and inputStream are filled in step, so the stream at each index belongs to the
	 * column named at the same index; "_bytes" properties are skipped.
	 */
	public String createUpdateBlobSqlByPk(T vo, List<List<Object>> paramDatas, List<String> blobField,
			OtherParam otherParam, List<BufferedInputStream> inputStream) throws ServiceException {
		List<String> fields = new ArrayList<String>();
		for (PropertyDescriptor field : this.fields) {
			if (isPropertyNotNull(field, vo) && !field.getName().equals(getIDName())) {
				if (field.getPropertyType().equals(BufferedInputStream.class)) {
					blobField.add(field.getName());
					inputStream.add((BufferedInputStream) getVoValue(field, vo));
				} else if (field.getName().indexOf("_bytes") == -1) {
					fields.add(field.getName());
				}
			}
		}
		List<T> voList = new ArrayList<T>();
		voList.add(vo);
		return createUpdateSqlByPk(voList, fields, paramDatas, otherParam);
	}

	/**
	 * voList and whereList are paired by index: bean j supplies the SET values and whereList bean
	 * j supplies the WHERE values. The SQL is the same for every pair, so it can run as a batch.
	 */
	public String createUpdateSqlByVo(List<T> voList, List<String> fields, List<T> whereList,
			List<String> whereFields, List<List<Object>> paramDatas, OtherParam otherParam)
			throws ServiceException {
		int size = voList.size();
		if (size != whereList.size()) {
			throw new ServiceException("createUpdateSqlByVo voList.size()!=whereList.size()");
		}
		StringBuffer sql = new StringBuffer("UPDATE ");
		sql.append(getEntityName());
		sql.append(" SET ");
		StringBuffer sqlField = new StringBuffer();
		for (String field : fields) {
			sqlField.append(field);
			sqlField.append("=?,");
		}
		sql.append(sqlField.substring(0, sqlField.length() - 1));
		sql.append(" WHERE ");

		StringBuffer whereSql = new StringBuffer("1=1");
		for (String field : whereFields) {
			whereSql.append(" AND ");
			whereSql.append(field);
			whereSql.append("=?");
		}

		List<Object> paramWhereData = new ArrayList<Object>();
		whereSql.append(getWhereSql(otherParam, paramWhereData));
		sql.append(whereSql);

		int fieldsSize = fields.size();
		int whereSize = whereFields.size();
		// Each list starts with the extra-condition values, then gets values inserted at index 0
		// in reverse order. With fields [a,b], whereFields [id] and extras [x]: [x] becomes
		// [id,x], then [b,id,x], then [a,b,id,x], which matches the placeholder order SET, WHERE,
		// extras.
		for (int j = 0; j < size; j++) {
			List<Object> paramData = new ArrayList<Object>(paramWhereData);
			for (int i = whereSize - 1; i >= 0; i--) {
				Object whereValue = getVoValue(fieldsByName.get(whereFields.get(i)), whereList.get(j));
				// A null WHERE value throws instead of binding, because "col=?" with null matches
				// no rows; null SET values are bound as they are.
				if (whereValue == null) {
					throw new ServiceException(new StringBuilder("where params:")
							.append(whereFields.get(i)).append(" is null").toString());
				}
				paramData.add(0, whereValue);
			}
			for (int i = fieldsSize - 1; i >= 0; i--) {
				paramData.add(0, getVoValue(fieldsByName.get(fields.get(i)), voList.get(j)));
			}
			paramDatas.add(paramData);
		}

		return sql.toString();
	}

	public String createQuerySqlByPk(T vo, List<Object> paramData, OtherParam otherParam)
			throws ServiceException {
		StringBuffer sqlField = new StringBuffer();
		for (PropertyDescriptor field : fields) {
			sqlField.append(field.getName());
			sqlField.append(",");
		}
		return createQuerySqlByPk(vo, sqlField.substring(0, sqlField.length() - 1), paramData,
				otherParam);
	}

	public String createQueryBlobSqlByPk(T vo, List<String> blobField, List<Object> paramData,
			OtherParam otherParam) throws ServiceException {
		StringBuffer sqlField = new StringBuffer();
		for (PropertyDescriptor field : fields) {
			if (field.getPropertyType().equals(BufferedInputStream.class)) {
				blobField.add(field.getName());
			} else if (field.getName().indexOf("_bytes") == -1) {
				sqlField.append(field.getName());
				sqlField.append(",");
			}
		}
		return createQuerySqlByPk(vo, sqlField.substring(0, sqlField.length() - 1), paramData,
				otherParam);
	}

	/**
	 * Columns follow property order, not queryFields order, and unknown names are ignored. If no
	 * name matches, the substring call throws StringIndexOutOfBoundsException.
	 */
	public String createQuerySqlByPk(T vo, List<String> queryFields, List<Object> paramData,
			OtherParam otherParam) throws ServiceException {
		StringBuffer sqlField = new StringBuffer();
		for (PropertyDescriptor field : fields) {
			if (queryFields.indexOf(field.getName()) != -1) {
				sqlField.append(field.getName());
				sqlField.append(",");
			}
		}
		return createQuerySqlByPk(vo, sqlField.substring(0, sqlField.length() - 1), paramData,
				otherParam);
	}

	/**
	 * The key value is added to paramData before getWhereSql appends its values, which matches
	 * "ID=?" coming ahead of the extra clause.
	 */
	private String createQuerySqlByPk(T vo, String sqlField, List<Object> paramData,
			OtherParam otherParam) throws ServiceException {
		StringBuffer sql = new StringBuffer("SELECT ");
		sql.append(sqlField);
		sql.append(" FROM ");
		sql.append(getEntityName());
		sql.append(" WHERE ");
		sql.append(getIDName());
		sql.append("=?");
		Object key = getVoValue(getKeyProp(), vo);
		if (key == null) {
			throw new ServiceException("FindByPk PK Value IS Null");
		}
		paramData.add(getVoValue(getKeyProp(), vo));
		sql.append(getWhereSql(otherParam, paramData));
		return sql.toString();
	}

	public String createQuerySqlByVo(T vo, List<Object> paramData, OtherParam otherParam)
			throws ServiceException {
		return createQuerySqlByVo(vo, paramData, otherParam, false, null);
	}

	public String createQuerySqlByVo(T vo, List<Object> paramData, OtherParam otherParam,
			List<String> queryFields) throws ServiceException {
		return createQuerySqlByVo(vo, paramData, otherParam, true, queryFields);
	}

	/**
	 * The MOVE statement comes before the index rebuild, because moving a table leaves its indexes
	 * unusable until they are rebuilt. The rebuild is added only when the table reports a key
	 * index name.
	 */
	public List<String> createOptimizationSql(Table table) throws ServiceException {
		List<String> sqls = new ArrayList<String>(2);
		StringBuffer tableSql = new StringBuffer("ALTER TABLE ");
		tableSql.append(table.getName());
		tableSql.append(" MOVE");
		sqls.add(tableSql.toString());
		if (table.getPkname() != null) {
			StringBuffer index = new StringBuffer("ALTER INDEX ");
			index.append(table.getPkname());
			index.append(" REBUILD");
			sqls.add(index.toString());
		}
		return sqls;
	}

	/**
	 * isFields selects between all columns and the queryFields subset. Every non-blank property of
	 * vo becomes an equality condition with a placeholder, and its value is added to paramData in
	 * property order.
	 */
	private String createQuerySqlByVo(T vo, List<Object> paramData, OtherParam otherParam,
			Boolean isFields, List<String> queryFields) throws ServiceException {
		if (paramData == null) {
			paramData = new ArrayList<Object>();
		}
		StringBuffer sql = new StringBuffer("SELECT ");
		SpecialField special = otherParam.getSpecialField();
		StringBuffer sqlField = new StringBuffer();
		StringBuffer sqlWhere = new StringBuffer(" 1=1 ");
		for (PropertyDescriptor field : fields) {
			if (isFields) {
				if (queryFields.indexOf(field.getName()) != -1) {
					sqlField.append(field.getName());
					sqlField.append(",");
				}
			} else {
				sqlField.append(field.getName());
				sqlField.append(",");
			}

			if (isPropertyNotNull(field, vo)) {
				sqlWhere.append(" AND ");
				sqlWhere.append(field.getName());
				sqlWhere.append("=");
				Object value = getVoValue(field, vo);
				sqlWhere.append(getSql(value));
				paramData.add(value);
			}
		}
		sqlWhere.append(getWhereSql(otherParam, paramData));

		sql.append(sqlField.substring(0, sqlField.length() - 1));
		sql.append(" FROM ");
		sql.append(getEntityName());
		sql.append(" WHERE ");
		sql.append(sqlWhere);
		// GROUP BY is added only when every comma-separated name is a known property, so text
		// outside the property names never reaches the SQL through this clause.
		if (special.getGroupBySpecial().length() > 0
				&& isPropertyList(special.getGroupBySpecial().toString())) {
			sql.append(" GROUP BY ");
			sql.append(special.getGroupBySpecial());
		}
		if (special.getOrderBySpecial().size() > 0) {
			List<String> orderKeys = new ArrayList<String>(special.getOrderBySpecial().keySet());
			if (orderKeys.size() > 0) {
				StringBuffer orderby = new StringBuffer();
				for (int i = 0; i < orderKeys.size(); i++) {
					Object direction = special.getOrderBySpecial().get(orderKeys.get(i));
					// Entries with an unknown column or a direction other than blank, ASC or DESC
					// are skipped. The trailing comma is cut, and ORDER BY is left out when
					// nothing remains.
					if (!isProperty(orderKeys.get(i)) || !isOrderDirection(direction)) {
						continue;
					}
					orderby.append(orderKeys.get(i));
					if (direction != null) {
						orderby.append(" ");
						orderby.append(direction);
					}
					orderby.append(",");
				}
				if (orderby.length() > 0) {
					sql.append(" ORDER BY ");
					sql.append(orderby.substring(0, orderby.length() - 1));
				}
			}
		}

		return sql.toString();
	}

	/**
	 * Each usable whereSpecial entry becomes one parenthesised group. Every
	 * getValueSqlValueProportion() non-null values add one getValueSql() fragment followed by the
	 * values link word. Each value is put into getValueTemplate() and added as a bind value.
	 * Groups are joined by their field link word, and the last link word is cut off.
	 */
	private String getWhereSql(OtherParam otherParam, List<Object> paramData) {
		Map<String, AbstractQueryBean> whereSpecial = otherParam.getSpecialField().getWhereSpecial();
		Object[] whereFields = whereSpecial.keySet().toArray();
		if (whereFields.length < 1) {
			return "";
		}
		StringBuffer sql = new StringBuffer(" AND (");
		AbstractQueryBean bean = null;
		String linkType = "";
		for (Object field : whereFields) {
			bean = whereSpecial.get(field);
			// The key must match a property name exactly (indexOf is case-sensitive, unlike
			// isProperty). Entries without values or a field are skipped.
			if (bean != null && bean.getValues() != null && bean.getField() != null
					&& propertys.indexOf(field.toString()) != -1) {
				sql.append("(");
				String valuesLink = "";
				int paramStart = paramData.size();

				int vSize = bean.getValues().size();
				int n = 0;
				for (int i = 0; i < vSize; i++) {
					String value = bean.getValues().get(i);
					if (value != null) {
						n++;

						// With a proportion of 2 and values [a,b,c,d], the fragment is appended
						// after b and again after d, which gives two fragments.
						if (n == bean.getValueSqlValueProportion()) {
							sql.append(" ").append(bean.getValueSql());
							valuesLink = bean.getValuesLinkType().toString();
							sql.append(" ").append(valuesLink);
							n = 0;
						}
						if (bean.getValueTemplate().length() > 0) {
							paramData.add(bean.getValueTemplate().replace(AbstractQueryBean.VALUE_FORMAT_STR, value));
						}
					}
				}
				// An entry that produced no value fragment is dropped with its bind values.
				if (valuesLink.length() == 0) {
					sql.setLength(sql.length() - 1);
					paramData.subList(paramStart, paramData.size()).clear();
					continue;
				}
				// Removes the values link word after the last fragment of this group before the
				// group is closed.
				sql = new StringBuffer(sql.substring(0, sql.length() - valuesLink.length()));
				sql.append(")");
				linkType = bean.getFieldLinkType().toString();
				sql.append(linkType);
			}
		}
		// The final cut removes the link word after the last group; if no entry produced one,
		// linkType is still the empty string and nothing is removed.
		sql = new StringBuffer(sql.substring(0, sql.length() - linkType.length()));
		sql.append(")");
		// nothing but the empty wrapper was built, so no extra condition
		if (sql.length() == 9 || sql.length() == 7) {
			return "";
		}
		return sql.toString();
	}

	/**
	 * Returns null both for a null property value and for any failure, including a null
	 * descriptor, so callers cannot tell the two apart.
	 */
	public Object getVoValue(PropertyDescriptor field, Object obj) {
		try {
			return field.getReadMethod().invoke(obj);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Needs a public no-argument constructor. Every property's setter is called, and missing keys
	 * pass null. A null for a primitive property, or a property without a setter, ends in
	 * ServiceException.
	 */
	public T populate(Map<String, Object> voMap) throws ServiceException {
		if (voMap == null) {
			return null;
		}
		Object voObj;
		try {
			voObj = Class.forName(voClass.getName()).newInstance();
		} catch (Exception e) {
			throw new ServiceException(e.getMessage());
		}

		for (PropertyDescriptor field : fields) {
			Method setter = field.getWriteMethod();
			try {
				setter.invoke(voObj,
						convertType(voMap.get(field.getName()), field.getPropertyType()));
			} catch (Exception e) {
				throw new ServiceException(e.getMessage());
			}
		}
		return (T) voObj;
	}

	/**
	 * Uses the same keys populate reads, so describe and populate together round-trip a bean
	 * through a column map.
	 */
	public Map<String, Object> describe(T vo) throws ServiceException {
		if (vo == null) {
			return null;
		}
		Map<String, Object> voMap = new HashMap<String, Object>();
		for (PropertyDescriptor field : fields) {
			Method getter = field.getReadMethod();
			try {
				voMap.put(field.getName(), getter.invoke(vo));
			} catch (Exception e) {
				throw new ServiceException(e.getMessage());
			}
		}
		return voMap;
	}

	public Object convertType(Object obj, Class<?> targetType) {
		if (obj == null) {
			return obj;
		}
		// Numeric columns often arrive as BigDecimal, so they are narrowed to the property's
		// type, wrapper or primitive; intValue and longValue truncate the fraction, e.g. 3.9 gives 3.
		if (obj.getClass().equals(BigDecimal.class)) {
			if (targetType.equals(Integer.class) || targetType.equals(int.class)) {
				return ((BigDecimal) obj).intValue();
			}
			if (targetType.equals(Long.class) || targetType.equals(long.class)) {
				return ((BigDecimal) obj).longValue();
			}
			if (targetType.equals(Float.class) || targetType.equals(float.class)) {
				return ((BigDecimal) obj).floatValue();
			}
			if (targetType.equals(Double.class) || targetType.equals(double.class)) {
				return ((BigDecimal) obj).doubleValue();
			}
		}
		// For LinkWay properties, the value's string form is passed to the LinkWay constructor,
		// whatever its source type.
		if (targetType.equals(LinkWay.class)) {
			return new LinkWay(obj.toString());
		}
		return obj;
	}

	/**
	 * Always returns a placeholder; the value itself goes into paramData instead.
	 */
	private String getSql(Object obj) {
		return "?";
	}

	/**
	 * Trims the name and compares it case-insensitively, so " Name " matches property "name".
	 */
	private boolean isProperty(String name) {
		if (name == null) {
			return false;
		}
		String trimmed = name.trim();
		for (String property : propertys) {
			if (property.equalsIgnoreCase(trimmed)) {
				return true;
			}
		}
		return false;
	}

	private boolean isPropertyList(String names) {
		for (String name : names.split(",")) {
			if (!isProperty(name)) {
				return false;
			}
		}
		return true;
	}

	private boolean isOrderDirection(Object direction) {
		if (direction == null) {
			return true;
		}
		String value = direction.toString().trim();
		return value.length() == 0 || "ASC".equalsIgnoreCase(value)
				|| "DESC".equalsIgnoreCase(value);
	}

}
