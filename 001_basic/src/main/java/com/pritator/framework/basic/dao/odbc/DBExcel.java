/*
 * Reads .xls workbooks with POI HSSF: the constructor loads the whole workbook, and each read
 * method picks a sheet by index. The sheet and row fields are scratch state that every call
 * overwrites, so one instance is not fit for use by two threads at once. Row 0 is treated as the
 * header, and its count of physical cells sets the width used for titles and content.
 */
package com.pritator.framework.basic.dao.odbc;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Excel数据库操作类（不使用odbc方式）
 * 
 */
public class DBExcel {
	private static final Logger logger = Logger.getLogger(DBExcel.class);
	private POIFSFileSystem fs;
	private HSSFWorkbook wb;
	private HSSFSheet sheet;
	private HSSFRow row;

	/**
	 * If the file is not a readable workbook, the IOException is logged and thrown.
	 */
	public DBExcel(String filePath) throws IOException {
		// A missing file throws FileNotFoundException here, before the try, so it propagates
		// without being logged.
		InputStream is = new FileInputStream(filePath);
		try {
			this.fs = new POIFSFileSystem(is);
			this.wb = new HSSFWorkbook(fs);
		} catch (IOException e) {
			logger.error(e);
			throw e;
		}
	}

	public String[] readExcelTitle(int sheetID) {
		sheet = wb.getSheetAt(sheetID);
		row = sheet.getRow(0);
		// getPhysicalNumberOfCells counts only cells that exist, so a header with an empty cell in
		// its middle yields fewer titles than its last column suggests.
		int colNum = row.getPhysicalNumberOfCells();
		String[] title = new String[colNum];
		for (int i = 0; i < colNum; i++) {
			title[i] = String.valueOf(this.getCellValue(row.getCell(i)));
		}
		return title;
	}

	public int getSheetRowSize(int sheetID) {
		this.sheet = wb.getSheetAt(sheetID);
		// getLastRowNum is the zero-based index of the last row, so a header plus 5 data rows
		// returns 5.
		return this.sheet.getLastRowNum();
	}

	// 将sheetID中从beginRow行起的size行数据存放到list中
	public List<List<Object>> readExcelContent(int sheetID, int beginRow, int size) {
		this.sheet = this.wb.getSheetAt(sheetID);
		List<List<Object>> content = new ArrayList<List<Object>>();
		int lastRowNum = this.sheet.getLastRowNum();
		if (beginRow > lastRowNum) {
			return content;
		}
		// Caps the last row read: with rows up to index 5 and beginRow 1, size 10 reads rows 1 to
		// 5 and size 3 reads rows 1 to 3, while size 0 reads nothing.
		if (lastRowNum > beginRow + size - 1) {
			lastRowNum = beginRow + size - 1;
		}
		row = sheet.getRow(0);
		// Every row is read to the header's width. Cells missing within that width, and those of
		// a blank row, come back as "".
		int colNum = row.getPhysicalNumberOfCells();
		for (int i = beginRow; i <= lastRowNum; i++) {
			row = sheet.getRow(i);
			List<Object> rowValues = new ArrayList<Object>();
			for (int j = 0; j < colNum; j++) {
				rowValues.add(row == null ? "" : this.getCellValue(row.getCell(j)));
			}
			content.add(rowValues);
		}
		return content;
	}

	private Object getCellValue(HSSFCell cell) {
		if (cell == null) {
			return "";
		}
		Object cellValue = null;
		// Numeric cells come back as Double, or as java.util.Date when date-formatted; formula
		// cells yield "" rather than their result.
		switch (cell.getCellType()) {
			case HSSFCell.CELL_TYPE_STRING:
				cellValue = cell.getStringCellValue();
				break;
			case HSSFCell.CELL_TYPE_NUMERIC:
				if (HSSFDateUtil.isCellDateFormatted(cell)) {
					cellValue = cell.getDateCellValue();
				} else {
					cellValue = cell.getNumericCellValue();
				}
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				cellValue = cell.getBooleanCellValue();
				break;
			case HSSFCell.CELL_TYPE_BLANK:
				cellValue = "";
				break;
			case HSSFCell.CELL_TYPE_FORMULA:
				cellValue = "";
				break;
			default:
				cellValue = "";
				break;
		}
		// An empty string cell comes back as the same "" used for missing and blank cells.
		if (cellValue == null || cellValue.equals("")) {
			return "";
		}
		return cellValue;
	}

	public static void main(String args[]) {
		try {
			DBExcel excelReader = new DBExcel("C:\\test.xls");
			List<List<Object>> data;
			data = excelReader.readExcelContent(0, 0, 2);
			System.out.println("获得Excel表格的内容:");
			for (int i = 0; i < data.size(); i++) {
				System.out.println(data.get(i));
			}
		} catch (IOException e) {
			System.out.println("未找到指定路径的文件!");
			e.printStackTrace();
		}
	}

}
