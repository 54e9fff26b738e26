/*
 * Writes a workbook with POI that holds a typed sheet and a sheet with a missing row, then checks
 * that DBExcel reads titles, typed cell values and row ranges from it. A second test writes a
 * sheet with DBJXLExcel and reads it back with the same class.
 */
package com.pritator.framework.basic.dao.odbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Excel reading with POI (DBExcel) and writing then reading with jxl (DBJXLExcel).
 */
public class ExcelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dbExcelReadsTitlesTypedCellsAndRowRanges() throws Exception {
		File file = folder.newFile("people.xls");
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("people");
		HSSFCellStyle dateStyle = book.createCellStyle();
		// Built-in format 14 is a date format, so the numeric cell is read back as a Date rather
		// than a number.
		dateStyle.setDataFormat((short) 14);
		HSSFRow header = sheet.createRow(0);
		for (int i = 0; i < 4; i++) {
			header.createCell(i).setCellValue(new String[] {"name", "age", "born", "member"}[i]);
		}
		for (int r = 1; r <= 5; r++) {
			HSSFRow row = sheet.createRow(r);
			row.createCell(0).setCellValue("p" + r);
			row.createCell(1).setCellValue(20 + r);
			// Only row 1 fills the date and boolean columns, so later rows show how absent cells
			// are read.
			if (r == 1) {
				row.createCell(2).setCellValue(new Date(0));
				row.getCell(2).setCellStyle(dateStyle);
				row.createCell(3).setCellValue(true);
			}
		}
		// In the gaps sheet, row 1 is never created.
		HSSFSheet gaps = book.createSheet("gaps");
		gaps.createRow(0).createCell(0).setCellValue("name");
		gaps.createRow(2).createCell(0).setCellValue("p2");
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}

		DBExcel excel = new DBExcel(file.getPath());
		assertArrayEquals(new String[] {"name", "age", "born", "member"}, excel.readExcelTitle(0));
		// Expected to be 5 for a title row followed by five data rows.
		assertEquals(5, excel.getSheetRowSize(0));
		// Arguments 1 and 2 act as a start row and a count, giving rows 1 and 2, which hold p1 and
		// p2.
		List<List<Object>> first = excel.readExcelContent(0, 1, 2);
		assertEquals(2, first.size());
		assertEquals("p1", first.get(0).get(0));
		// Numeric cells come back as Double, so age 21 reads as 21.0.
		assertEquals(21.0, first.get(0).get(1));
		assertTrue(first.get(0).get(2) instanceof Date);
		assertEquals(Boolean.TRUE, first.get(0).get(3));
		// Cells never created read as empty strings, padded out to the title's four columns.
		assertEquals(Arrays.asList("p2", 22.0, "", ""), first.get(1));
		// Start 4 with count 10 stops at the last row, giving rows 4 and 5.
		assertEquals(2, excel.readExcelContent(0, 4, 10).size());
		// Row 0 can be read as data too, which returns the title row.
		assertEquals("name", excel.readExcelContent(0, 0, 1).get(0).get(0));
		// A start beyond the last row gives an empty list.
		assertTrue(excel.readExcelContent(0, 6, 1).isEmpty());
		// The missing row 1 of gaps reads as one empty cell rather than being skipped.
		assertEquals(Arrays.asList(Arrays.asList(""), Arrays.asList("p2")), excel.readExcelContent(1, 1, 2));
	}

	@Test
	public void dbJxlExcelWritesASheetAndReadsItBack() throws Exception {
		String path = folder.getRoot().getPath() + "/written.xls";
		// The title array is written as the first row, as the reader's getSheetTitle later
		// confirms.
		DBJXLExcel writer = new DBJXLExcel(path, "people", new String[] {"name", "city", "note"});
		// addData takes the column, then the row counted from the first data row, so (1, 0) puts
		// rome beside ann.
		writer.addData(0, 0, "ann");
		writer.addData(1, 0, "rome");
		writer.addData(0, 1, "bob");
		// A null value is expected to read back as an empty string.
		writer.addData(1, 1, null);
		writer.addData(0, 2, "cy");
		writer.closeWrite();

		DBJXLExcel reader = new DBJXLExcel(path, 0);
		assertArrayEquals(new String[] {"name", "city", "note"}, reader.getSheetTitle(0));
		// Four rows: the title plus three data rows.
		assertEquals(4, reader.getSheetRows());
		List<List<Object>> rows = reader.readExcelContent(1, 2);
		assertEquals(Arrays.asList("ann", "rome", ""), rows.get(0));
		assertEquals(Arrays.asList("bob", "", ""), rows.get(1));
		// Start 3 with count 10 returns only the last row, cy.
		assertEquals(1, reader.readExcelContent(3, 10).size());
		// Start 5 lies past the end and gives nothing.
		assertTrue(reader.readExcelContent(5, 1).isEmpty());
		reader.closeExcel();
	}
}
