/*
 * Stand-in for the absent framework interface tmtemplate.gui.wizard.InterfaceWizardPanel: one page
 * of the first-run wizard.
 */
package tmtemplate.gui.wizard;

import javax.swing.JPanel;

public interface InterfaceWizardPanel {

	String getTitel();

	void refreshLang();

	JPanel getPanel();

	void setWizard(DialogWizard dw);

	/** Stores the page when the wizard finishes. */
	void save();
}
