/*
 * Stand-in for the absent framework class tmtemplate.gui.wizard.DialogWizard_Panel_Lang: the
 * wizard page that picks the program's language. Building it changes nothing; save() sets
 * TmTemplate.ARGS_LANG and the setting "lang".
 */
package tmtemplate.gui.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

public class DialogWizard_Panel_Lang extends JPanel implements InterfaceWizardPanel {

	private static final long serialVersionUID = 1L;

	/** The languages offered, by their codes. */
	public static final String[] SPRACHEN = { "en", "de", "ru", "fr", "es", "it" };

	private final Controller c;
	private final JLabel label = new JLabel();
	private final JComboBox<String> combo = new JComboBox<String>(SPRACHEN);

	public DialogWizard_Panel_Lang(Controller c) {
		super(new GridBagLayout());
		this.c = c;
		String lang = c.getEinstellung("lang");
		combo.setSelectedItem(lang != null && !lang.isEmpty() ? lang : TmTemplate.ARGS_LANG);
		combo.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				Locale l = new Locale(String.valueOf(value));
				String name = l.getDisplayLanguage(l);
				name = name.isEmpty() ? String.valueOf(value) : name.substring(0, 1).toUpperCase(l) + name.substring(1);
				return super.getListCellRendererComponent(list, name + " (" + value + ")", index, selected, focus);
			}
		});
		GridBagConstraints g = new GridBagConstraints();
		g.insets = new Insets(6, 6, 6, 6);
		g.anchor = GridBagConstraints.WEST;
		add(label, g);
		g.gridx = 1;
		add(combo, g);
		setPreferredSize(new Dimension(710, 400));
		refreshLang();
	}

	@Override
	public String getTitel() {
		return c.s("sprache");
	}

	@Override
	public void refreshLang() {
		label.setText(c.s("sprache") + ":");
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public void setWizard(DialogWizard dw) {
		// this page does not call back into the wizard
	}

	/** The chosen language code. */
	public String getSprache() {
		return (String) combo.getSelectedItem();
	}

	@Override
	public void save() {
		String lang = getSprache();
		if (lang != null) {
			TmTemplate.ARGS_LANG = lang;
			c.setEinstellung("lang", lang);
		}
	}
}
