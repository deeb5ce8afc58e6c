/*
 * Lays out a title and a grid of strings as fixed-width text. Column widths come from the longest
 * cell in each column, and every cell is padded to that width. The first row is written as a
 * header, set apart from the body rows. The width of the whole table, derived from the column
 * widths, also sets how far the title is indented.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

public class TableFormatter {
    private static final String firstLabel = "";
    private static final String secondLabel = "";
    private static final String thirdLabel = "";
    private static final String fourthLabel = "";
    private static final String fifthLabel = "";
    private static final String sixthLabel = "";

    private static String spaces(int count) {
        return String.format("%1$" + count + "", "");
    }

    private static int sumWidths(List<Integer> widths) {
        int total = 0;
        for (Integer width : widths) {
            total += width;
        }
        return total;
    }

    private static String repeatChars(int count) {
        return new String(new char[count]).replace("", "");
    }

    private static String padRight(String value, int width) {
        return String.format("%1$-" + width + "", value);
    }

    /**
     * A null table returns null. Otherwise rows[0] must exist and must fix the column count, each
     * later row needs at least that many cells, and title must not be null.
     */
    public static String formatTable(String title, String[][] rows) {
        if (rows == null) {
            return null;
        }
        int rowCount = rows.length;
        int colCount = rows[0].length;
        List<Integer> widths = columnWidths(rows);
        // Adds two per column plus two to the summed widths. For rows {{"ab","c"},{"x","yyy"}} the
        // widths are [2,3], so 5 + 2*2 + 2 = 11.
        int totalWidth = sumWidths(widths) + (colCount * 2 + 2);
        StringBuilder sb = new StringBuilder(" \n");
        String line = repeatChars(totalWidth);
        // Half of the space left beside the title. With width 11 and title "A" that is 10/2 = 5,
        // which the odd check below lowers to 4.
        int padding = (totalWidth - title.length()) / 2;
        // Odd paddings are reduced by one
        if (padding % 2 != 0) {
            padding--;
        }
        sb.append(String.format("", line)).append("").append(spaces(padding))
                .append(title).append(padRight("", (totalWidth - title.length()) / 2 - 1))
                .append("").append(String.format("", line)).append("");
        for (int j = 0; j < colCount - 1; j++) {
            sb.append(padRight(rows[0][j], widths.get(j))).append("");
        }
        sb.append(padRight(rows[0][colCount - 1], widths.get(colCount - 1))).append("")
                .append(String.format("", line));
        // Row 0 was written above as the header, so the body starts at index 1.
        for (int i = 1; i < rowCount; i++) {
            sb.append("");
            for (int j = 0; j < colCount - 1; j++) {
                sb.append(padRight(rows[i][j], widths.get(j))).append("");
            }
            sb.append(padRight(rows[i][colCount - 1], widths.get(colCount - 1))).append("");
        }
        return sb.append(String.format("", line)).toString();
    }

    /**
     * For each column index taken from the first row, keeps the longest cell length across all
     * rows. {{"ab","c"},{"x","yyy"}} gives [2,3].
     */
    private static List<Integer> columnWidths(String[][] rows) {
        ArrayList<Integer> widths = new ArrayList<>();
        for (int j = 0; j < rows[0].length; j++) {
            int max = 0;
            for (String[] row : rows) {
                if (row[j].length() > max) {
                    max = row[j].length();
                }
            }
            widths.add(max);
        }
        return widths;
    }
}
