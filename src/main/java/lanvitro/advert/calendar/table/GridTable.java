/*
 * Shows cells that the model's GridModel joins into blocks as single cells. getCellRect widens any
 * cell to its block's rectangle, and rowAtPoint and columnAtPoint report the block's first cell.
 * The GridTableUI set by updateUI paints each visible block once over that rectangle. Renderers
 * set in the GridModel take precedence over the column renderers.
 */
package lanvitro.advert.calendar.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

/**
 * A JTable whose joined cells (see GridModel) are one cell: the first cell of a block covers the
 * block's whole rectangle, is drawn once over it, and is the cell found at any point inside it.
 */
public class GridTable extends JTable {

	private final GridModel gridModel;

	public GridTable(GridTableModel model) {
		super(model);
		gridModel = model.getGridModel();
	}

	/**
	 * JTable's constructor calls updateUI, and so does a look-and-feel change, so GridTableUI is
	 * installed again after each call.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		setUI(new GridTableUI());
	}

	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		// gridModel is still null while the JTable constructor runs; that case and out-of-range
		// indices get the plain cell rectangle.
		if (gridModel == null || row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount()) {
			return super.getCellRect(row, column, includeSpacing);
		}
		int firstRow = gridModel.getAnchorRow(row, column);
		int firstColumn = gridModel.getAnchorColumn(row, column);
		Rectangle rect = super.getCellRect(firstRow, firstColumn, includeSpacing);
		// Union of the block's first and last cell: for a block at (2, 3) of 1 row and 4 columns,
		// cell (2, 5) yields the rectangle of columns 3 through 6.
		return rect.union(super.getCellRect(firstRow + gridModel.getRowSpan(row, column) - 1,
				firstColumn + gridModel.getColumnSpan(row, column) - 1, includeSpacing));
	}

	@Override
	public int rowAtPoint(Point point) {
		int row = super.rowAtPoint(point);
		int column = super.columnAtPoint(point);
		if (row < 0 || column < 0) {
			return row;
		}
		// Any point inside a block gives the block's first cell, so a selection made there lands
		// on that cell.
		return gridModel.getAnchorRow(row, column);
	}

	@Override
	public int columnAtPoint(Point point) {
		int row = super.rowAtPoint(point);
		int column = super.columnAtPoint(point);
		if (row < 0 || column < 0) {
			return column;
		}
		return gridModel.getAnchorColumn(row, column);
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableCellRenderer renderer = gridModel.getRenderer(row, column);
		if (renderer != null) {
			return renderer;
		}
		return super.getCellRenderer(row, column);
	}

	/**
	 * Painting needs the real cells under the clip corners, not the first cells of their blocks.
	 */
	private int plainRowAtPoint(Point point) {
		return super.rowAtPoint(point);
	}

	private int plainColumnAtPoint(Point point) {
		return super.columnAtPoint(point);
	}

	/**
	 * Paints every block that reaches into the clip once, over its whole rectangle, with its grid
	 * lines on the right and at the bottom.
	 */
	private static class GridTableUI extends BasicTableUI {

		@Override
		public void paint(Graphics g, JComponent c) {
			GridTable grid = (GridTable) table;
			Rectangle clip = g.getClipBounds();
			if (grid.getRowCount() == 0 || grid.getColumnCount() == 0
					|| !new Rectangle(grid.getSize()).intersects(clip)) {
				return;
			}
			Point upperLeft = clip.getLocation();
			Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
			// A corner outside the table gives -1: a negative start becomes 0, and a negative end
			// becomes the last row or column.
			int firstRow = Math.max(grid.plainRowAtPoint(upperLeft), 0);
			int lastRow = grid.plainRowAtPoint(lowerRight);
			if (lastRow < 0) {
				lastRow = grid.getRowCount() - 1;
			}
			int firstColumn = Math.max(grid.plainColumnAtPoint(upperLeft), 0);
			int lastColumn = grid.plainColumnAtPoint(lowerRight);
			if (lastColumn < 0) {
				lastColumn = grid.getColumnCount() - 1;
			}
			for (int row = firstRow; row <= lastRow; row++) {
				for (int column = firstColumn; column <= lastColumn; column++) {
					int anchorRow = grid.gridModel.getAnchorRow(row, column);
					int anchorColumn = grid.gridModel.getAnchorColumn(row, column);
					// A block is painted from the first of its cells inside the clip only.
					if (row == Math.max(anchorRow, firstRow) && column == Math.max(anchorColumn, firstColumn)) {
						// A block spanning rows 2 to 5, with the clip starting at row 4, is
						// painted once, when the loop reaches row 4.
						paintBlock(g, grid, anchorRow, anchorColumn);
					}
				}
			}
			rendererPane.removeAll();
		}

		private void paintBlock(Graphics g, GridTable grid, int row, int column) {
			// The renderer fills the block without spacing; the grid lines go on the last pixel
			// row and column of the spaced rectangle.
			Rectangle inner = grid.getCellRect(row, column, false);
			Component component = grid.prepareRenderer(grid.getCellRenderer(row, column), row, column);
			rendererPane.paintComponent(g, component, grid, inner.x, inner.y, inner.width, inner.height, true);
			Rectangle outer = grid.getCellRect(row, column, true);
			int right = outer.x + outer.width - 1;
			int bottom = outer.y + outer.height - 1;
			g.setColor(grid.getGridColor());
			if (grid.getShowHorizontalLines()) {
				g.drawLine(outer.x, bottom, right, bottom);
			}
			if (grid.getShowVerticalLines()) {
				g.drawLine(right, outer.y, right, bottom);
			}
		}
	}
}
