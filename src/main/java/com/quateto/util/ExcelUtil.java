/*
 * Builds an in-memory .xlsx workbook with one sheet from a list of row maps. Row 0 holds the sheet
 * name as a title merged across the header columns, and row 1 holds the header labels. From row 2
 * on, each map fills one row, with cells read by the keys in filed, in order. The workbook is
 * returned without being written, so the caller saves it.
 */
package com.quateto.util;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtil {

    /**
     * head sets the merged title width and the header row, while filed sets the column widths and
     * the data cells; nothing ties the two lengths together.
     */
    public static Workbook createWorkbook(List<Map<String, Object>> lst, String[] filed,
            String[] head, String excelName) {
        Workbook wb = null;

        wb = new XSSFWorkbook();

        Sheet sheet = wb.createSheet(excelName);
        // 设置每列宽度
        for (int i = 0; i < filed.length; i++) {
            // Width is in 1/256ths of a character, so 4284 is about 16.7 characters per column.
            sheet.setColumnWidth((short) (i), 4284);
        }
        // 数据区日期格式
        DataFormat format = wb.createDataFormat();
        short formatCode = format.getFormat("yyyy-MM-dd HH:mm:ss");
        // 标题行与表头行
        Row row = null;
        row = sheet.createRow(0);
        Row row2nd = sheet.createRow(1);
        // 设置表头样式
        CellStyle cs = wb.createCellStyle();
        CellStyle cs1 = wb.createCellStyle();
        CellStyle cs2 = wb.createCellStyle();
        Font f = wb.createFont();
        Font f1 = wb.createFont();
        Font f2 = wb.createFont();
        // 标题字号
        f.setFontHeightInPoints((short) 14);
        // 表头字号
        f1.setFontHeightInPoints((short) 12);
        // 数据区字号
        f2.setFontHeightInPoints((short) 10);
        cs.setFont(f);
        // 标题居中 靠左：0001 居中：0002 靠右：0003
        cs.setAlignment((short) 0002);
        cs1.setFont(f1);
        cs1.setAlignment((short) 0002);
        cs2.setFont(f2);
        cs2.setAlignment((short) 0002);
        cs2.setDataFormat(formatCode);
        // 设置表头样式结束
        // 加表头标题
        Cell cell = row.createCell(0);
        // 标题跨所有表头列合并
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, head.length - 1));
        cell.setCellValue(excelName);
        cell.setCellStyle(cs);

        // 表头字段名
        for (int i = 0; i < head.length; i++) {
            Cell fistRowCell = row2nd.createCell(i);
            fistRowCell.setCellValue(head[i]);
            fistRowCell.setCellStyle(cs1);
        }
        // 数据区
        for (int i = 0; i < lst.size(); i++) {
            // Data rows start at index 2, after the title and header rows.
            row2nd = sheet.createRow(i + 2);
            for (short j = 0; j < filed.length; j++) {
                Cell row2ndCell = row2nd.createCell(j);
                // A null or missing key becomes a single space, and every other value is written
                // as its toString text, so numbers and dates are stored as strings.
                row2ndCell.setCellValue(lst.get(i).get(filed[j]) == null ? " " : lst.get(i)
                        .get(filed[j]).toString());
                row2ndCell.setCellStyle(cs2);
            }

        }
        return wb;
    }

}
