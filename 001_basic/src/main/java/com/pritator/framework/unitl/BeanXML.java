/*
 * Writes a bean's readable and writable properties as flat XML elements under a root element named
 * after the class, and reads such XML back into a new instance. toXML goes through
 * PublicMethod.getPropertys and conventObject to turn each non-null value into text. fromXML
 * parses with the JDK DOM parser and passes each child element's text to
 * PublicMethod.setPropertyValue, which converts it back to the property's type.
 */
package com.pritator.framework.unitl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bean与XML的转换，形如
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;&lt;beanName&gt;&lt;prop&gt;value&lt;/prop&gt;&lt;/beanName&gt;
 */
public class BeanXML {

	/**
	 * 将Bean的可读写属性(非null)输出为XML
	 */
	public static String toXML(Object bean) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		String root = Introspector.decapitalize(bean.getClass().getSimpleName());
		xml.append('<').append(root).append('>');
		try {
			for (PropertyDescriptor prop : PublicMethod.getPropertys(bean)) {
				// Read-only properties such as class, from getClass, are skipped, so only values
				// that fromXML can set again are written.
				if (prop.getReadMethod() == null || prop.getWriteMethod() == null) {
					continue;
				}
				Object value = prop.getReadMethod().invoke(bean);
				if (value != null) {
					xml.append('<').append(prop.getName()).append('>');
					xml.append(escape(PublicMethod.conventObject(String.class, value).toString()));
					xml.append("</").append(prop.getName()).append('>');
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("toXML error:" + e.getMessage(), e);
		}
		return xml.append("</").append(root).append('>').toString();
	}

	/**
	 * 读取toXML输出的XML，创建clazz的实例
	 */
	public static <T> T fromXML(String xml, Class<T> clazz) throws Exception {
		T bean = clazz.newInstance();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Whitespace text between elements is skipped. An element naming no writable property
			// makes setPropertyValue throw NoSuchFieldException, which ends the whole read.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				PublicMethod.setPropertyValue(bean, node.getNodeName(), node.getTextContent());
			}
		}
		return bean;
	}

	private static String escape(String str) {
		// The ampersand is replaced first so that the entities added for angle brackets are not
		// escaped a second time.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
