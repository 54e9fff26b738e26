/*
 * Drives the code-generation pages as admin through Browser and checks what they return. One test
 * checks the table list's prefix filter and the message shown when no table is chosen. The other
 * posts a generation request and unpacks the zip into a temp directory, parsing every .shtml as
 * FreeMarker and every other non-Java entry as XML. It then checks key file names and contents and
 * compiles the generated Java against the test classpath.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.tools.JavaCompiler;
import javax.xml.parsers.DocumentBuilderFactory;

import freemarker.template.Template;
import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * Code generation: the table list and the generated code for one of the schema's tables.
 */
public class CodeGenerationTest extends WebTestBase {

	@Test
	public void theTableListFiltersByPrefix() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// Filtering by sys_index must list sys_indexapp as a prefix match and leave out sys_param.
		// The DWR getTable call is not filtered, so it still returns sys_param.
		String list = admin.get("/permissions/code/doList.do", "af.actionid", "221", "af.tablename", "sys_index");
		assertTrue(list, list.contains("<td>sys_indexapp</td>") && !list.contains("<td>sys_param</td>"));
		assertTrue(admin.dwr("GenerationCodeAjax", "getTable").contains("\"sys_param\""));
		// Requesting generation without af.pks renders the 未选择表 message instead of a zip.
		assertTrue(admin.get("/permissions/code/generationCode.do", "af.actionid", "222").contains("未选择表"));
	}

	@Test
	public void generatedCodeCompilesAgainstTheProject() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// Every form field is sent twice, once per table row. af.pks selects only sys_indexapp, so
		// the x.* packages given for sys_param must not appear; the names check below asserts this
		// with !contains("x/service").
		admin.post("/permissions/code/generationCode.do", "af.actionid", "222", "af.pks", "sys_indexapp",
				"af.table_names", "sys_param", "af.table_names", "sys_indexapp", "af.service_packages", "x.service",
				"af.service_packages", "gen.service", "af.action_packages", "x.action", "af.action_packages", "gen.action",
				"af.model_name", "x", "af.model_name", "gen", "af.function_name", "x", "af.function_name", "app",
				"af.function_cnname", "x", "af.function_cnname", "应用");
		assertTrue(admin.contentType, admin.contentType.startsWith("application/octet-stream;name=\"code.zip\""));

		File dir = Files.createTempDirectory("generated").toFile();
		DocumentBuilderFactory xml = DocumentBuilderFactory.newInstance();
		// With external DTD loading off, a DOCTYPE in the generated Spring or Struts files is not
		// fetched while parsing.
		xml.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		List<String> sources = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(admin.body))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				names.add(entry.getName());
				File file = new File(dir, entry.getName());
				file.getParentFile().mkdirs();
				// Files.copy reads the zip stream only to the end of the current entry, so
				// getNextEntry can continue afterwards. A repeated entry name would throw, because
				// the target file already exists.
				Files.copy(zip, file.toPath());
				if (entry.getName().endsWith(".java")) {
					sources.add(file.getPath());
				} else if (entry.getName().endsWith(".shtml")) {
					// Constructing the Template parses the page, so a syntax error in a generated
					// .shtml fails here.
					new Template(entry.getName(), new String(Files.readAllBytes(file.toPath()), "UTF-8"), null);
				} else {
					xml.newDocumentBuilder().parse(file);
				}
			}
		}
		assertTrue(names.toString(), names.contains("gen/service/SysIndexappVO.java") && names.contains("gen/action/SysIndexappAction.java")
				&& names.contains("spring/gen/app/service_bean.xml") && names.contains("struts2/gen/sysindexapp.xml")
				&& names.contains("shtml/gen/app/sysindexapp_list.shtml") && !names.toString().contains("x/service"));
		String vo = new String(Files.readAllBytes(new File(dir, "gen/service/SysIndexappVO.java").toPath()), "UTF-8");
		assertTrue(vo, vo.contains("getAppid()") && vo.contains("getServiceimplclass()") && vo.contains("getViewwidth()"));
		assertTrue(new String(Files.readAllBytes(new File(dir, "struts2/gen/sysindexapp.xml").toPath()), "UTF-8")
				.contains("<result name=\"list\">/WEB-INF/shtml/framework/gen/app/sysindexapp_list.shtml</result>"));

		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		List<String> args = new ArrayList<String>();
		args.add("-d");
		args.add(dir.getPath());
		args.add("-classpath");
		args.add(System.getProperty("java.class.path"));
		args.addAll(sources);
		// run returns 0 only when compilation succeeds. The -d option writes the classes into the
		// same temp directory, where the .class check below looks for them.
		assertEquals(0, javac.run(null, null, null, args.toArray(new String[0])));
		assertTrue(new File(dir, "gen/action/SysIndexappAction.class").exists());
	}
}
