package lanvitro.advert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmUtils;

/**
 * View settings of the booking calendar: the number of days the several-days view shows (setting
 * "tab.res.anz"). Saving stores it and rebuilds the calendar table.
 */
public class SettingsDialog extends JDialog {
	private final Controller controller;

	private final VisitCalendarPanel panel;

	private final JTextField daysField = new JTextField(5);

	public SettingsDialog(final Controller controller, final VisitCalendarPanel panel) {
		// Modal over the main window, so the calendar cannot be used while the number is edited.
		super(controller.getGui(), true);
		this.controller = controller;
		this.panel = panel;
		setTitle(controller.s("einstellungen"));
		// Without a stored value the panel shows 19 days, so that is what the field starts with.
		final int days = controller.getEinstellungInt("tab.res.anz");
		daysField.setText(days == 0 ? "19" : days + "");
		// Enter in the field runs the same handleAction as the save button.
		daysField.addActionListener(new DialogActionForwarder(this));

		final JPanel daysPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		daysPanel.setBorder(BorderFactory.createTitledBorder(controller.s("mehrere_tage")));
		daysPanel.add(new JLabel(controller.s("anzahl") + ":"));
		daysPanel.add(daysField);

		final JButton saveButton = new JButton(controller.s("speichern"));
		saveButton.setIcon(new ImageIcon(getClass().getResource("/correct_24.png")));
		saveButton.addActionListener(new DialogActionForwarder(this));
		final JButton cancelButton = new JButton(controller.s("abbrechen"));
		cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
		cancelButton.addActionListener(new HideDialogListener(this));
		final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cancelButton);
		buttonPanel.add(saveButton);

		getContentPane().add(daysPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		TmDialog.setDialogPosition(this);
		TmDialog.setEscListener(this);
	}

	/**
	 * Save button and Enter in the field: stores the number of days and rebuilds the calendar. A
	 * number below 1 is reported and the dialog stays open.
	 */
	void handleAction(final ActionEvent evt) {
		// The fallback 0 lets an entry that is not a number end in the days < 1 check below.
		final int days = TmUtils.pars(daysField.getText(), 0);
		if (days < 1) {
			// The field keeps the typed text, so the entry can be corrected and saved again.
			final FehlerMeldungController fmc = new FehlerMeldungController(controller);
			fmc.addFehlerInkorrektesFeld(controller.s("anzahl"));
			fmc.showFehlermeldung();
			return;
		}
		// Stored before the refresh, so the rebuilt table uses the new number of days.
		controller.setEinstellung("tab.res.anz", days);
		// Hidden before the rebuild; the modal dialog does not wait for the table to be rebuilt.
		setVisible(false);
		panel.refreshTable();
	}
}
