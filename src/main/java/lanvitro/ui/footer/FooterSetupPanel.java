package lanvitro.ui.footer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.gui.wizard.InterfaceWizardPanel;

/**
 * First wizard page: it tells the user that the next page sets up the footer of the invoices.
 * It stores nothing; FooterPanel, the page after it, saves the footer.
 */
public class FooterSetupPanel extends JPanel implements InterfaceWizardPanel {

    private Controller controller;
    private JTextArea infoText;

    /**
     * The text is read-only and wraps at words, so it reads as a label.
     */
    public FooterSetupPanel(Controller controller) {
        this.controller = controller;
        infoText = new JTextArea();
        infoText.setEditable(false);
        infoText.setLineWrap(true);
        infoText.setWrapStyleWord(true);
        // The panel background hides the text area's own field look.
        infoText.setBackground(UIManager.getDefaults().getColor("Panel.background"));
        infoText.setFont(UIManager.getFont("TextField.font"));
        // Leaves a 20 pixel margin on every side.
        infoText.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        setLayout(new BorderLayout());
        add(infoText, BorderLayout.CENTER);
        // Same fixed size as FooterPanel, the page that follows.
        setPreferredSize(new Dimension(710, 400));
        // Fills the text at construction; the same method rebuilds it on a language change.
        refreshLang();
    }

    @Override
    public String getTitel() {
        // The title and the first line of the text use the same key.
        return controller.s("fusszeile");
    }

    @Override
    public void refreshLang() {
        infoText.setText(controller.s("fusszeile") + "\n\n"
                + controller.s("auf_der_naechsten_seite_legen_sie_die_fusszeile_ihrer_rechnungen_an."));
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    /**
     * Keeps no reference to the wizard.
     */
    @Override
    public void setWizard(DialogWizard dw) {

    }

    /**
     * Nothing to store: the footer itself is saved by FooterPanel.
     */
    @Override
    public void save() {

    }
}
