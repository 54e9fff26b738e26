/*
 * Wraps JXL in two modes chosen by constructor: read mode opens a sheet of an existing workbook,
 * and write mode creates a new workbook with a header row. In read mode cols is set by the first
 * getSheetTitle call or, failing that, by the first row read. Every later row is then padded or
 * cut to that width. In write mode addData places data one row below the header, and nothing
 * reaches the file until closeWrite.
 */
package com.pritator.framework.basic.dao.odbc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.BooleanCell;
import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 用JXL实现的Excel操作
 * 
 */
public class DBJXLExcel {
	private Workbook book = null;
	private WritableWorkbook wbook = null;
	private Sheet sheet = null;
	private WritableSheet wsheet = null;
	private int rows = 0;
	public static final int MAX_DATA_SIZE = 5000;
	private int cols = 0;

	public DBJXLExcel(String filePath, int sheetNum) throws Exception {
		book = Workbook.getWorkbook(new File(filePath));
		if (book == null) {
			throw new Exception("Excel" + filePath + "为空");
		}
		sheet = book.getSheet(sheetNum);
		if (sheet == null) {
			throw new Exception("单元格" + sheetNum + "为空");
		}
		// rows counts every row, including the header at index 0, so readExcelContent(0, n)
		// returns the header as data.
		rows = sheet.getRows();
	}

	/**
	 * Write mode: book and sheet stay null, so only createSheet, addData and closeWrite apply.
	 */
	public DBJXLExcel(String filePath, String sheetName, String[] header)
			throws Exception {
		wbook = Workbook.createWorkbook(new File(filePath));
		this.createSheet(sheetName, 0, header);
	}

	public void createSheet(String sheetName, int sheetNum, String[] header)
			throws Exception {
		wsheet = wbook.createSheet(sheetName, sheetNum);
		Label label = null;
		for (int i = 0; i < header.length; i++) {
			label = new Label(i, 0, header[i]);
			wsheet.addCell(label);
		}
	}

	/**
	 * 添加数据，如果有标题的话，需要增加行数
	 * 
	 * @desc
	 * @param col
	 *            列
	 * @param row
	 *            行
	 * @param data
	 *            数据
	 * @throws Exception
	 */
	public void addData(int col, int row, Object data) throws Exception {
		// Rows are shifted one past the header: addData(2, 0, x) fills column 2 of sheet row 1. A
		// null value becomes an empty label, and every value is stored as text via toString.
		Label label = new Label(col, row + 1,
				data == null ? "" : data.toString());
		wsheet.addCell(label);
	}

	public void closeWrite() throws Exception {
		if (wbook != null) {
			wbook.write();
			wbook.close();
		}
	}

	public String[] getSheetTitle(int row) {
		// Sets cols to the length of the chosen row, and that width then governs readExcelContent.
		Cell[] cells = sheet.getRow(row);
		if (cells != null) {
			int len = cells.length;
			cols = len;
			String[] head = new String[len];
			for (int i = 0; i < len; i++) {
				head[i] = cells[i].getContents();
			}
			return head;
		} else {
			return new String[0];
		}
	}

	public int getSheetRows() {
		return rows;
	}

	/**
	 * 获取从beginRow开始的size条数据
	 * 
	 * @desc
	 * @param beginRow
	 *            开始行数
	 * @param size
	 *            数据大小
	 * @return 返回的数据
	 */
	public List<List<Object>> readExcelContent(int beginRow, int size) {
		List<List<Object>> content = new ArrayList<List<Object>>();
		int lastRowNum = 0;
		// With rows 6, beginRow 2 and size 10, the end row 11 is capped to 5, so rows 2 to 5 are
		// read; beginRow 6 leaves the loop empty.
		if (beginRow > rows) {
			return content;
		}
		lastRowNum = beginRow + size - 1;
		if (lastRowNum >= rows) {
			lastRowNum = rows - 1;
		}
		for (int i = beginRow; i <= lastRowNum; i++) {
			Cell[] cells = sheet.getRow(i);
			content.add(this.getCellValue(cells));
		}
		return content;
	}

	public void closeExcel() {
		if (book != null) {
			book.close();
		}

	}

	// 获取单元格内容
	private List<Object> getCellValue(Cell[] cells) {
		// 默认以第一行为标准
		if (this.cols < 1) {
			this.cols = cells.length;
		}
		int len = cells.length - 1;
		List<Object> value = new ArrayList<Object>();
		Cell cell = null;
		CellType type = null;
		// 考虑到有部分应用是容许某些单元格空缺的，所以每一行默认以第一行的列数为准
		for (int i = 0; i < this.cols; i++) {
			// With cols 4, a row of 2 cells yields its two values and then two ""; a row longer
			// than cols is cut to cols.
			if (i > len) {
				value.add("");
			} else {
				cell = cells[i];
				String str = cell.getContents();
				if (str == null) {
					value.add("");
				} else {
					// Boolean and date cells keep their Boolean and Date values; every other type,
					// numbers included, comes back as the cell's displayed text.
					type = cell.getType();
					if (CellType.BOOLEAN == type) {
						value.add(((BooleanCell) cell).getValue());
					} else if (CellType.DATE == type) {
						value.add(((DateCell) cell).getDate());
					} else {
						value.add(str);
					}
				}
			}
		}
		return value;
	}
}
