/*
 * Renders one FreeMarker template, loaded from a directory, with the given data and writes the
 * result to a file. One encoding is used both to read the template and to write the output.
 */
package com.pritator.framework.unitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import freemarker.template.Configuration;
import freemarker.template.Template;

/**
 * 以FreeMarker模板生成文件
 */
public class TemplateGeneration {

	/**
	 * @param templateDir 模板目录
	 * @param templateName 模板文件名
	 * @param outFile 生成的文件
	 * @param encoding 模板与生成文件的编码
	 * @param data 模板数据
	 */
	public static void analysisTemplate(String templateDir, String templateName, String outFile,
			String encoding, Map<String, Object> data) {
		try {
			Configuration config = new Configuration(Configuration.VERSION_2_3_31);
			config.setDirectoryForTemplateLoading(new File(templateDir));
			Template template = config.getTemplate(templateName, encoding);
			// try-with-resources closes the writer even when processing fails. Any failure is
			// rethrown unchecked with the template name in its message.
			try (Writer out = new OutputStreamWriter(new FileOutputStream(outFile), encoding)) {
				template.process(data, out);
			}
		} catch (Exception e) {
			throw new IllegalStateException("模板生成失败:" + templateName + " " + e.getMessage(), e);
		}
	}
}
