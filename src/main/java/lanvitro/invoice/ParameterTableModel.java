/*
 * Table model for the placeholder help table; isCellEditable looks the column up in a two-entry
 * array of false values, so no cell can be edited.
 */
package lanvitro.invoice;

class ParameterTableModel extends javax.swing.table.DefaultTableModel {
	private final InvoiceTextPanel adaptee;
	private boolean[] colEditable = {false, false};

	ParameterTableModel(InvoiceTextPanel adaptee, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		this.adaptee = adaptee;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return colEditable[col];
	}
}
