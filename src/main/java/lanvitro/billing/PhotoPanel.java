/*
 * Hosts a TmPanelFotos photo panel for table 3313 inside an inner JPanel. The constructor first
 * lays out that host, then stores its arguments, loads the localized static title and calls
 * showPhotos. showPhotos builds the photo panel from the mode value, embeds it in the host and
 * attaches the listener passed in. A change report with id 0 runs a FehlerMeldungController check,
 * which shows its message when the form is faulty.
 */
package lanvitro.billing;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.TmPanelFotos;
import tmtemplate.tmUtils.TmListenersInterface;

/**
 * Panel for Photos.
 */
public class PhotoPanel extends JPanel implements TmListenersInterface {

    /**
     * Shared by all instances; each construction overwrites it with the localized text for
     * "bilder".
     */
    public static String photoTitle;
    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile row;
    private int rowIndex;
    private IListener listener;
    private boolean initialized = false;
    private JPanel photoHost;

    public PhotoPanel(Controller controller, InterfacePanel_Edit fenster, DataboxZeile zeile, int mode, IListener listener) {
        // Layout must come first, because showPhotos embeds the photo panel into photoHost.
        layoutComponents();
        this.controller = controller;
        this.editPanel = fenster;
        row = zeile;
        rowIndex = mode;
        this.listener = listener;
        initTitle();
        showPhotos(row);
        setupListeners();
        initialized = true;
    }

    private void initTitle() {
        photoTitle = controller.s("bilder");
    }

    /**
     * Each call builds and embeds a new TmPanelFotos from rowIndex and table 3313. The zeile
     * argument is only tested for null after embedding is done.
     */
    public void showPhotos(DataboxZeile zeile) {
        TmPanelFotos panelFoto = new TmPanelFotos(controller, rowIndex, 3313, 0, false, 0, 0);
        panelFoto.setTitle(null);
        panelFoto.integrateIn(photoHost);
        panelFoto.setListener(listener);
        if (zeile == null) {
            return;
        }
    }

    /**
     * Returns false after showing the error message when the checker reports a fault, and true
     * otherwise.
     */
    private boolean checkErrors() {
        FehlerMeldungController fehlerCheck = new FehlerMeldungController(controller);
        if (fehlerCheck.istFehlerhaft()) {
            fehlerCheck.showFehlermeldung();
            return false;
        }
        return true;
    }

    private void setupListeners() {
    }

    /**
     * The host has a preferred size of 400 by 300 and no maximum, and it fills this panel in both
     * directions.
     */
    private void layoutComponents() {
        photoHost = new JPanel();
        GroupLayout layoutOfFotoPanel = new GroupLayout(photoHost);
        photoHost.setLayout(layoutOfFotoPanel);
        layoutOfFotoPanel.setHorizontalGroup(
                layoutOfFotoPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE)
        );
        layoutOfFotoPanel.setVerticalGroup(
                layoutOfFotoPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE)
        );
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(photoHost, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(photoHost, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    }

    @Override
    public boolean isFormInitialisiert() {
        return initialized;
    }

    /**
     * Only change id 0 triggers validation; every other id is ignored.
     */
    @Override
    public void feldeGeaendert(int id) {
        if (id != 0) {
            return;
        }
        validateForm();
    }

    private void validateForm() {
        if (!checkErrors()) {
            return;
        }
    }
}
