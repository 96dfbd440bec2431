/*
 * Swing panel that hosts a photo field for one record id inside an edit dialog. The constructor
 * builds the GroupLayout first, because photoHolder must exist before addPhotoPanel integrates the
 * TmPanelFotos into it. It then stores the arguments, loads the label text, adds the photo field
 * and sets formInitialised. The photo field reports changes to the listener passed in.
 * feldeGeaendert with index 0 runs the error check and shows any error message.
 */
package lanvitro.a.listeners;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.TmPanelFotos;
import tmtemplate.tmUtils.TmListenersInterface;

public class PhotoEditPanel extends JPanel implements TmListenersInterface {

	/**
	 * Static, so every instance shares it and the most recent constructor call sets it.
	 */
	public static String photoLabel;
	private Controller controller;
	private InterfacePanel_Edit editPanel;
	private DataboxZeile row;
	private int id;
	private IListener listener;
	/**
	 * Stays false until the constructor has finished, and isFormInitialisiert reports it.
	 */
	private boolean formInitialised = false;
	private JPanel photoHolder;

	/**
	 * Creates new form PhotoEditPanel
	 */
	public PhotoEditPanel(Controller controller, InterfacePanel_Edit detailPanel, DataboxZeile row2, int id2,
			IListener listener) {
		buildLayout();
		this.controller = controller;
		editPanel = detailPanel;
		row = row2;
		id = id2;
		this.listener = listener;
		loadTextFields();
		addPhotoPanel(row2);
		afterLayout();
		formInitialised = true;
	}

	private void loadTextFields() {
		photoLabel = controller.s("bilder");
	}

	public void addPhotoPanel(DataboxZeile zeile){
        // Uses the stored id and controller, so it must run after the constructor has set them.
        TmPanelFotos photofield = new TmPanelFotos(controller, id, 3366, 0, false,0,0);
        photofield.setTitle(null);
        photofield.integrateIn(photoHolder);
        photofield.setListener(listener);
        if (zeile == null) {
            return;
        }
    }

	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	private boolean checkErrorFree() {
		// Builds a new FehlerMeldungController on every check. When it reports an error, the
		// message is shown and false is returned.
		FehlerMeldungController fehlerController = new FehlerMeldungController(controller);
		if (fehlerController.istFehlerhaft()) {
			fehlerController.showFehlermeldung();
			return false;
		}
		return true;
	}

	public void feldeGeaendert(int index) {
		if (index == 0) {
			validateForm();
		}
	}

	private void validateForm() {
		boolean valueIsOK = checkErrorFree();
		if (!valueIsOK)
			return;
	}

	private void afterLayout() {
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void buildLayout() {

		// The photo area prefers 400 by 300 and can grow to Short.MAX_VALUE in both directions.
		// The outer layout stretches photoHolder over the whole panel.
		photoHolder = new javax.swing.JPanel();

		javax.swing.GroupLayout photoHolderLayout = new javax.swing.GroupLayout(photoHolder);
		photoHolder.setLayout(photoHolderLayout);
		photoHolderLayout.setHorizontalGroup(photoHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 400, Short.MAX_VALUE));
		photoHolderLayout.setVerticalGroup(photoHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 300, Short.MAX_VALUE));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(photoHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(photoHolder, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}
}
