/*
 * Stand-in for the absent framework class tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict:
 * a modal dialog around a picker panel that hands the picked row (or rows) to its listener.
 */
package tmtemplate.vorlagen.listeDia.interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;

import tmtemplate.Controller;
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
}
