/*
 * Stand-in for the absent framework interface tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict:
 * a picker panel shown in DialogSelectAusDict. On a pick it calls the dialog's
 * auswahlUebernehmen with the row (or, in multi-selection, the list of rows); on cancel it
 * closes the dialog.
 */
package tmtemplate.vorlagen.listeDia.interfaces;

import javax.swing.JPanel;

public interface InterfaceFuerDict {

	/** A ListSelectionModel selection mode. */
	void setSelectionMode(int mode);

	void setParentDialog(DialogSelectAusDict d);

	JPanel getPanel();
}
