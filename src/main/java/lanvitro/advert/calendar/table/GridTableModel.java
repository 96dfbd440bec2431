package lanvitro.advert.calendar.table;

import javax.swing.table.DefaultTableModel;

/**
 * The read-only data of a GridTable, with the GridModel that joins and renders its cells.
 */
public class GridTableModel extends DefaultTableModel {

	private final GridModel gridModel;

	public GridTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
		// Sized once from the initial data, so the row and column count must stay fixed.
		gridModel = new GridModel(data.length, columnNames.length);
	}

	public GridModel getGridModel() {
		return gridModel;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
