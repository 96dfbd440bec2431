/*
 * Stand-in for the absent framework class tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict:
 * a modal dialog around a picker panel that hands the picked row (or rows) to its listener.
 */
package tmtemplate.vorlagen.listeDia.interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmDialog;

public class DialogSelectAusDict extends JDialog {

	private static final long serialVersionUID = 1L;

	private final IListener listener;

	public DialogSelectAusDict(Controller c, InterfaceFuerDict panel, IListener listener) {
		super(c.getGui(), true);
		this.listener = listener;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel.getPanel(), BorderLayout.CENTER);
		TmDialog.setEscListener(this);
	}

	public void setDialogDimension(Dimension d) {
		setSize(d);
	}

	public void showDia() {
		TmDialog.setDialogPosition(this);
		setVisible(true);
	}

	/** Hands the picked row, or list of rows, to the listener and closes. */
	public void auswahlUebernehmen(Object zeileOderListe) {
		setVisible(false);
		dispose();
		listener.updateListener(zeileOderListe);
	}

	/**
	 * Hands the selection of the picker's table over: in single selection its row, else the list
	 * of rows. Without a selection nothing happens.
	 */
	public void auswahlUebernehmen(JTable table, TabellenModell model) {
		List<DataboxZeile> rows = model.getSelectedZeilen();
		if (rows.isEmpty()) {
			return;
		}
		if (table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
			auswahlUebernehmen(rows.get(0));
		} else {
			auswahlUebernehmen(rows);
		}
	}
}
