/*
 * Builds a small Access database with Jackcess in a temporary folder. It then reads the database
 * through DBAccess and checks full queries, parameterised pages, row counts and column headers.
 */
package com.pritator.framework.basic.dao.odbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import io.github.spannm.jackcess.ColumnBuilder;
import io.github.spannm.jackcess.DataType;
import io.github.spannm.jackcess.Database;
import io.github.spannm.jackcess.DatabaseBuilder;
import io.github.spannm.jackcess.Table;
import io.github.spannm.jackcess.TableBuilder;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Access database reading through the JDBC-ODBC bridge's stand-in (stubs/).
 */
public class DBAccessTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsRecordsPagesCountsAndHeaders() throws Exception {
		File file = folder.newFile("people.mdb");
		// newFile creates an empty file, so it is deleted to leave the path free for
		// DatabaseBuilder.create.
		file.delete();
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, file)) {
			Table people = new TableBuilder("People").addColumn(new ColumnBuilder("Name", DataType.TEXT))
					.addColumn(new ColumnBuilder("Age", DataType.LONG)).toTable(db);
			for (int i = 1; i <= 5; i++) {
				people.addRow("p" + i, 20 + i);
			}
		}

		DBAccess access = new DBAccess(file.getPath());
		List<Map<String, Object>> all = access.getRecords("SELECT Name, Age FROM People ORDER BY Age");
		assertEquals(5, all.size());
		// Keys come back in lower case and values as strings, so Age 21 reads as "21".
		assertEquals("p1", all.get(0).get("name"));
		assertEquals("21", all.get(0).get("age"));
		// Age > 21 matches p2 to p5 (ages 22 to 25). The test expects p4 first for arguments 2 and
		// 2, so they act as page 2 with a page size of 2.
		List<Map<String, Object>> page = access.getRecords("SELECT Name, Age FROM People WHERE Age > ? ORDER BY Age",
				java.util.Arrays.<Object>asList(21), 2, 2);
		assertEquals(2, page.size());
		assertEquals("p4", page.get(0).get("name"));
		// A page size of 0 is expected to return every row.
		assertEquals(5, access.getRecords("SELECT Name FROM People", null, 1, 0).size());
		// The single value of the count query is returned: ages 23, 24 and 25 exceed 22.
		assertEquals(3, access.getRecordsRows("SELECT COUNT(*) FROM People WHERE Age > 22"));
		assertArrayEquals(new String[] {"name", "age"}, access.getHeader("People"));
		access.close();
	}
}
