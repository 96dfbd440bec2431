package lanvitro.advert.calendar.table;

import javax.swing.table.TableCellRenderer;

/**
 * The joined cells and the cell renderers of a GridTable. Each cell knows the first cell of the
 * block it belongs to (itself when it is not joined); that first cell knows the block's size.
 */
public class GridModel implements CellSpanModel, CellRendererModel {

	private final int[][] anchorRow;
	private final int[][] anchorColumn;
	private final int[][] rowSpan;
	private final int[][] columnSpan;
	private final TableCellRenderer[][] renderers;

	/**
	 * All arrays are rowCount × columnCount; every cell starts as its own 1 × 1 block.
	 */
	public GridModel(int rowCount, int columnCount) {
		anchorRow = new int[rowCount][columnCount];
		anchorColumn = new int[rowCount][columnCount];
		rowSpan = new int[rowCount][columnCount];
		columnSpan = new int[rowCount][columnCount];
		renderers = new TableCellRenderer[rowCount][columnCount];
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				anchorRow[row][column] = row;
				anchorColumn[row][column] = column;
				rowSpan[row][column] = 1;
				columnSpan[row][column] = 1;
			}
		}
	}

	/**
	 * A block that would overlap a block already joined is left out.
	 */
	public void addSpan(int[] rows, int[] columns) {
		// Empty rows or columns join nothing.
		if (rows.length == 0 || columns.length == 0) {
			return;
		}
		// Only the first index and the length are used, so {3, 7} acts as {3, 4}.
		int firstRow = rows[0];
		int firstColumn = columns[0];
		// A block running past the table throws ArrayIndexOutOfBoundsException here, before any
		// cell changes.
		for (int row = firstRow; row < firstRow + rows.length; row++) {
			for (int column = firstColumn; column < firstColumn + columns.length; column++) {
				// One cell already inside a larger block cancels the whole span before anything is
				// written.
				if (rowSpan[anchorRow[row][column]][anchorColumn[row][column]] != 1
						|| columnSpan[anchorRow[row][column]][anchorColumn[row][column]] != 1) {
					return;
				}
			}
		}
		for (int row = firstRow; row < firstRow + rows.length; row++) {
			for (int column = firstColumn; column < firstColumn + columns.length; column++) {
				anchorRow[row][column] = firstRow;
				anchorColumn[row][column] = firstColumn;
			}
		}
		// Only the anchor holds the size; the other cells find it through their anchor.
		rowSpan[firstRow][firstColumn] = rows.length;
		columnSpan[firstRow][firstColumn] = columns.length;
	}

	public void setRenderer(TableCellRenderer renderer, int[] rows, int[] columns) {
		// Unlike addSpan, every listed index is used and joined blocks are not consulted.
		for (int row : rows) {
			for (int column : columns) {
				renderers[row][column] = renderer;
			}
		}
	}

	/**
	 * The row of the first cell of the block that holds (row, column).
	 */
	public int getAnchorRow(int row, int column) {
		return anchorRow[row][column];
	}

	/**
	 * The column of the first cell of the block that holds (row, column).
	 */
	public int getAnchorColumn(int row, int column) {
		return anchorColumn[row][column];
	}

	/**
	 * The number of rows of the block that holds (row, column).
	 */
	public int getRowSpan(int row, int column) {
		return rowSpan[anchorRow[row][column]][anchorColumn[row][column]];
	}

	/**
	 * The number of columns of the block that holds (row, column).
	 */
	public int getColumnSpan(int row, int column) {
		return columnSpan[anchorRow[row][column]][anchorColumn[row][column]];
	}

	/**
	 * The renderer set for the cell, or null.
	 */
	public TableCellRenderer getRenderer(int row, int column) {
		return renderers[row][column];
	}
}
