/*
 * Stand-in for the absent framework class tmtemplate.einstellungen.miListe.DialogEinstellungenDict:
 * a settings panel (a PE_TAB list, or the logo list) in a modal dialog, where the user keeps the
 * entries and picks one; the picked row goes to the listener.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.InterfaceEinstellungenPanel;
import tmtemplate.tmUtils.TmDialog;

public class DialogEinstellungenDict extends JDialog {

	private static final long serialVersionUID = 1L;

	public DialogEinstellungenDict(Controller c, InterfaceEinstellungenPanel p, IListener listener) {
		super(c.getGui(), p.getJtreeName(), true);
		JButton uebernehmen = new JButton(c.s("uebernehmen"));
		uebernehmen.addActionListener(e -> {
			DataboxZeile z = p.getSelectedZeile();
			if (z != null) {
				dispose();
				listener.updateListener(z);
			}
		});
		JButton abbrechen = new JButton(c.s("abbrechen"));
		abbrechen.addActionListener(e -> dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(uebernehmen);
		knoepfe.add(abbrechen);
		getContentPane().add(p.getPanel(), BorderLayout.CENTER);
		getContentPane().add(knoepfe, BorderLayout.SOUTH);
		setSize(p instanceof PE_TAB ? ((PE_TAB) p).config.dialogSize : new Dimension(550, 600));
		TmDialog.setEscListener(this);
		TmDialog.setDialogPosition(this);
	}
}
