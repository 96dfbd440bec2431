/*
 * Stand-in for the absent framework class tmtemplate.tmUtils.TmListeners: reports user changes of
 * fields, and the Enter key, to a form with the code given at registration.
 */
package tmtemplate.tmUtils;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

public class TmListeners {

	/** Calls l.feldeGeaendert(code) on each change of comp, while the form is filled. */
	public static void initListener(TmListenersInterface l, JComponent comp, int code) {
		Runnable melde = () -> {
			if (l.isFormInitialisiert()) {
				l.feldeGeaendert(code);
			}
		};
		if (comp instanceof JTextComponent) {
			((JTextComponent) comp).getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					melde.run();
				}

				public void removeUpdate(DocumentEvent e) {
					melde.run();
				}

				public void changedUpdate(DocumentEvent e) {
					melde.run();
				}
			});
		} else if (comp instanceof JComboBox) {
			JComboBox combo = (JComboBox) comp;
			combo.addActionListener(e -> melde.run());
			if (combo.isEditable() && combo.getEditor().getEditorComponent() instanceof JTextComponent) {
				initListener(l, (JTextComponent) combo.getEditor().getEditorComponent(), code);
			}
		} else if (comp instanceof AbstractButton) {
			((AbstractButton) comp).addActionListener(e -> melde.run());
		}
	}

	/** Enter in comp calls l.feldeGeaendert(code). */
	public static void initEnterListener(TmListenersInterface l, JComponent comp, int code) {
		onEnter(comp, () -> l.feldeGeaendert(code));
	}

	/** Enter in comp calls l.updateListener. */
	public static void initEnterListener(IListener l, JComponent comp) {
		onEnter(comp, () -> l.updateListener(comp));
	}

	private static void onEnter(JComponent comp, Runnable r) {
		if (comp instanceof JComboBox && ((JComboBox) comp).isEditable()) {
			comp = (JComponent) ((JComboBox) comp).getEditor().getEditorComponent();
		}
		comp.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					r.run();
				}
			}
		});
	}
}
