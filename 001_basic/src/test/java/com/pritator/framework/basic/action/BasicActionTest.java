/*
 * Drives BasicAction's file download helpers through a minimal action subclass. The Struts action
 * context points at a request whose session's servlet context resolves real paths to a temporary
 * folder, and at a response whose output bytes and headers are captured in fields. The tests then
 * read the captured bytes as a ZIP or compare them directly, and check the Content-Disposition
 * header and whether the source files were deleted.
 */
package com.pritator.framework.basic.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.opensymphony.xwork2.ActionContext;
import com.pritator.framework.basic.Stub;
import com.pritator.framework.basic.service.BasicServiceLogic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * BasicAction.downLoadZip and downLoadFile, from an action subclass.
 */
public class BasicActionTest {

	/** An action with no data of its own. */
	static class FileAction extends BasicAction<Object, Object> {
		private static final long serialVersionUID = 1L;

		/**
		 * Each hook answers null or does nothing; the tests call only the download helpers.
		 */
		protected BasicServiceLogic<Object> getServiceInstance() {
			return null;
		}

		protected Class<Object> getVoClass() {
			return Object.class;
		}

		protected Object getInsertVo(Object af) {
			return null;
		}

		protected Object getUpdateVo(Object af) {
			return null;
		}

		protected Object getQueryVo(Object af) {
			return null;
		}

		protected void setVoPk(Object vo, Object key) {
		}

		protected Object getVoPk(Object vo) {
			return null;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Collects every byte the action writes to the response.
	 */
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	/**
	 * Records addHeader calls by name, so a later call with the same name replaces the earlier
	 * value.
	 */
	private final Map<String, Object> headers = new HashMap<String, Object>();

	@Before
	public void request() throws Exception {
		// getRealPath answers the temporary folder's path whatever argument it gets, so any
		// directory the action resolves falls inside that folder.
		ServletContext context = Stub.of(ServletContext.class, "getRealPath", folder.getRoot().getPath());
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				sent.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		Function<Object[], Object> header = a -> headers.put((String) a[0], a[1]);
		// A fresh ActionContext is set before each test so that ServletActionContext has a context
		// to hold the request and response.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		// The session answers getServletContext with the context above, which gives the action its
		// route to getRealPath.
		ServletActionContext.setRequest(Stub.of(HttpServletRequest.class, "getSession", Stub.session("getServletContext", context)));
		ServletActionContext.setResponse(Stub.of(HttpServletResponse.class, "getOutputStream", out, "addHeader", header));
	}

	private File file(String name, String text) throws Exception {
		File file = folder.newFile(name);
		// The text is written as UTF-8 so that the later byte comparison against getBytes("UTF-8")
		// matches.
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void downLoadZipSendsTheNamedFilesZippedAndCanDeleteThem() throws Exception {
		File a = file("a.txt", "alpha");
		File b = file("b.txt", "beta");
		// With true as the first argument the test expects the sources to be deleted afterwards.
		// The third path does not exist and is expected to be skipped without failing the
		// download.
		new FileAction().downLoadZip(true, a.getPath(), b.getPath(), folder.getRoot().getPath() + "/missing.txt");

		List<String> names = new ArrayList<String>();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.toByteArray()))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				names.add(entry.getName());
			}
		}
		// Entries are named by file name only, in the order given, and the missing file adds no
		// entry.
		assertEquals(java.util.Arrays.asList("a.txt", "b.txt"), names);
		// The attachment name is expected to be digits followed by .zip.
		assertTrue(headers.get("Content-Disposition").toString().matches("attachment; filename=\"\\d+\\.zip\""));
		assertFalse(a.exists() || b.exists());
		// temp/download under the real path is expected to exist and be empty afterwards, so the
		// temporary ZIP built there has been removed.
		assertEquals(0, new File(folder.getRoot(), "temp/download").list().length);
	}

	@Test
	public void downLoadFileSendsAFileAsAnAttachment() throws Exception {
		File report = file("report.txt", "content");
		// With false the file is sent unchanged and kept on disk.
		new FileAction().downLoadFile(false, report.getPath());
		assertArrayEquals("content".getBytes("UTF-8"), sent.toByteArray());
		assertEquals("attachment; filename=\"report.txt\"", headers.get("Content-Disposition"));
		assertTrue(report.exists());
		try {
			// A path that does not exist is expected to raise ActionException carrying the
			// file-not-found message.
			new FileAction().downLoadFile(false, report.getPath() + ".gone");
			fail();
		} catch (ActionException e) {
			assertEquals("文件不存在", e.getMessage());
		}
	}
}
