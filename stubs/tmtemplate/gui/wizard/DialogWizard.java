/*
 * Stand-in for the absent framework class tmtemplate.gui.wizard.DialogWizard: the first-run
 * wizard. It shows the pages of Controller.getWizardPanels one after the other with Back, Next,
 * Finish and Cancel; Finish stores every page. Either way the main window is shown afterwards,
 * because on the first start the program shows only the wizard.
 */
package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmLog;

public class DialogWizard extends JDialog {

	private static final long serialVersionUID = 1L;

	private final Controller c;
	private final List<InterfaceWizardPanel> seiten = new ArrayList<InterfaceWizardPanel>();
	private final CardLayout karten = new CardLayout();
	private final JPanel inhalt = new JPanel(karten);
	private final JLabel titel = new JLabel();
	private final JButton zurueck;
	private final JButton weiter;
	private final JButton fertig;
	private int seite;
	private boolean beendet;

	/** The wizard over c.getGui(); modal as given. */
	public DialogWizard(Controller c, boolean modal) {
		super(c.getGui(), modal);
		this.c = c;
		setTitle(c.s("assistent"));
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		for (Object o : c.getWizardPanels(false)) {
			InterfaceWizardPanel p = (InterfaceWizardPanel) o;
			p.setWizard(this);
			seiten.add(p);
			inhalt.add(p.getPanel(), String.valueOf(seiten.size() - 1));
		}
		if (seiten.isEmpty()) {
			inhalt.add(new JLabel(c.s("es_ist_nichts_einzurichten.")), "0");
		}

		titel.setFont(titel.getFont().deriveFont(Font.BOLD, titel.getFont().getSize2D() + 3f));
		titel.setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
		JPanel kopf = new JPanel(new BorderLayout());
		kopf.add(titel, BorderLayout.CENTER);
		kopf.add(new JSeparator(), BorderLayout.SOUTH);

		zurueck = new JButton("< " + c.s("zurueck"));
		zurueck.addActionListener(e -> zeige(seite - 1));
		weiter = new JButton(c.s("weiter") + " >");
		weiter.addActionListener(e -> zeige(seite + 1));
		fertig = new JButton(c.s("fertigstellen"));
		fertig.addActionListener(e -> fertigstellen());
		JButton abbrechen = new JButton(c.s("abbrechen"));
		abbrechen.addActionListener(e -> abbrechen());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(zurueck);
		knoepfe.add(weiter);
		knoepfe.add(fertig);
		knoepfe.add(abbrechen);
		JPanel fuss = new JPanel(new BorderLayout());
		fuss.add(new JSeparator(), BorderLayout.NORTH);
		fuss.add(knoepfe, BorderLayout.CENTER);

		inhalt.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(kopf, BorderLayout.NORTH);
		getContentPane().add(inhalt, BorderLayout.CENTER);
		getContentPane().add(fuss, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				abbrechen();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "abbrechen");
		getRootPane().getActionMap().put("abbrechen", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				abbrechen();
			}
		});

		zeige(0);
		pack();
		setLocationRelativeTo(c.getGui() != null && c.getGui().isShowing() ? c.getGui() : null);
	}

	/** Shows page i (clamped to the pages there are). */
	public void zeige(int i) {
		seite = Math.max(0, Math.min(i, seiten.size() - 1));
		karten.show(inhalt, String.valueOf(seite));
		String t = seiten.isEmpty() ? c.s("assistent") : seiten.get(seite).getTitel();
		titel.setText(seiten.size() > 1 ? (seite + 1) + "/" + seiten.size() + "  " + t : t);
		boolean letzte = seite >= seiten.size() - 1;
		zurueck.setEnabled(seite > 0);
		weiter.setEnabled(!letzte);
		fertig.setEnabled(letzte);
		getRootPane().setDefaultButton(letzte ? fertig : weiter);
	}

	/** Stores every page, closes the wizard and shows the main window. */
	public void fertigstellen() {
		if (beendet) {
			return;
		}
		for (InterfaceWizardPanel p : seiten) {
			try {
				p.save();
			} catch (RuntimeException e) {
				TmLog.log(e.toString());
				c.showFehler(e);
			}
		}
		schliessen();
	}

	/** Closes the wizard without storing and shows the main window. */
	public void abbrechen() {
		if (!beendet) {
			schliessen();
		}
	}

	private void schliessen() {
		beendet = true;
		dispose();
		if (c.getGui() != null) {
			c.getGui().setVisible(true);
		}
	}
}
