/*
 * Streams files into a ZIP archive opened when the object is constructed: each added file is
 * written as one entry straight away. zip() must be called last; it closes the stream, which
 * writes the archive's central directory, and adding anything after that fails because the stream
 * is closed.
 */
package com.pritator.framework.unitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ZIP压缩：文件加入时即写入压缩包，zip()结束并关闭压缩包
 */
public class ZipHelper {

	private final String zipFile;
	private final ZipOutputStream out;

	public ZipHelper(String zipFile) throws IOException {
		this.zipFile = zipFile;
		this.out = new ZipOutputStream(new FileOutputStream(zipFile));
	}

	/**
	 * 以文件名加入一个文件
	 */
	public void addFile(File file) throws IOException {
		addEntry(file, file.getName());
	}

	/**
	 * 加入目录下的全部文件，路径相对于该目录
	 */
	public void addDirectory(File dir) throws IOException {
		addDirectory(dir, "");
	}

	private void addDirectory(File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Nested directories extend the prefix, so dir/sub/x.txt is stored as sub/x.txt.
				// Empty directories produce no entry.
				addDirectory(file, prefix + file.getName() + "/");
			} else {
				addEntry(file, prefix + file.getName());
			}
		}
	}

	private void addEntry(File file, String name) throws IOException {
		out.putNextEntry(new ZipEntry(name));
		Files.copy(file.toPath(), out);
		out.closeEntry();
	}

	public void zip() throws IOException {
		out.close();
	}

	public String getZipFile() {
		return zipFile;
	}
}
