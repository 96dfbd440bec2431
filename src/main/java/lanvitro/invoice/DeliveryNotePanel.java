/*
 * Shows one stored row as a delivery note: it fills an HTML template with that row's values and
 * its matching position rows, shows the result in an embedded XHTML preview, and prints it or
 * saves it as a PDF. Layout options live in a static OrderSettings object. The text fields edit it
 * through feldeGeaendert and the checkboxes through the onXToggled handlers, and each accepted
 * edit ends in refreshPreview, which saves the host editor and rebuilds the preview.
 * buildDeliveryHtml does the work for both outputs: the preview inlines the delivery_screen style,
 * while createPdfFile inlines delivery_file, writes the page to a temporary directory and renders
 * it with ITextRenderer. formReady stays false while fields are being filled, so refreshes only
 * run on a fully built form.
 */
package lanvitro.invoice;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xml.sax.InputSource;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.dto.DtoUtils;
import tmtemplate.gui.fileDialogs.TmFileDialog;
import tmtemplate.tmUtils.PrintPdf;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.TmXhtml;

/**
 * Implements TmListenersInterface. feldeGeaendert receives the numeric ids that
 * registerFieldListeners assigns to the text fields, and isFormInitialisiert exposes formReady to
 * the listener side.
 */
public class DeliveryNotePanel extends JPanel implements TmListenersInterface {

    /**
     * Supplies translations through s(...), the data tables, the currency sign, platform checks
     * and the wait cursor used throughout.
     */
    private Controller controller;
    /**
     * Id of the row in table 10000 whose values fill the note. It also selects the position rows
     * in table 10001 whose column 3 parses to this id.
     */
    private int rowId;
    /**
     * Its save() is called before every preview rebuild, so the row read back from controller data
     * includes edits that have not yet been stored.
     */
    private InvoiceEditPanel host;
    /**
     * A single XHTMLPanel kept for the panel's lifetime. Each refresh sets a new document on it
     * and re-adds it to previewPanel.
     */
    private XHTMLPanel htmlPanel = new XHTMLPanel();
    /**
     * Static so that the static buildDeliveryHtml and replaceRecipientTokens can read it. Each
     * constructor assigns a new OrderSettings, so every instance and every static call uses the
     * one created most recently.
     */
    private static OrderSettings settings;
    /**
     * False until the constructor finishes, and false again while onResetSettings reloads the
     * fields. refreshPreview returns at once while it is false.
     */
    private boolean formReady = false;

    /**
     * The order of steps matters. initComponents must create the widgets before captions and
     * values are set. The fields are filled before listeners are registered, so the initial
     * setText calls are never reported as edits. formReady becomes true last.
     */
    public DeliveryNotePanel(final Controller controller, final int rowId, final InvoiceEditPanel host) {
        initComponents();
        this.controller = controller;
        this.rowId = rowId;
        this.host = host;
        // Must come before loadSettingsIntoFields, which reads every value from it, and before any
        // preview, because buildDeliveryHtml reads the static field.
        settings = new OrderSettings(controller);
        // Scrolls the preview 24 pixels per unit step of the vertical scrollbar, instead of the
        // slow default.
        scrollPane.getVerticalScrollBar().setUnitIncrement(24);
        applyLabelTexts();
        loadSettingsIntoFields();
        registerFieldListeners();
        // globale Einstellungen ausblenden:
        tabbedPane.setVisible(false);
        // No other code in this class makes the e-mail button visible again, but its tooltip is
        // still translated in applyLabelTexts. onToggleTabs shows the tab pane that the previous
        // line hides.
        emailButton.setVisible(false);
        // Only from here on can refreshPreview run and feldeGeaendert changes show in the preview.
        formReady = true;
    }

    /**
     * Replaces the German default captions from initComponents with translated strings from
     * controller.s. The TitledBorder casts depend on initComponents giving those panels titled
     * borders; a plain border there would throw ClassCastException here.
     */
    private void applyLabelTexts() {

        // aus den Übersetzungen nehmen:
        ((TitledBorder) displayPanel.getBorder()).setTitle(controller.s("anzeigeparameter"));
        unitCheckBox.setText(controller.s("einheit"));
        priceCheckBox.setText(controller.s("preis"));
        vatRateCheckBox.setText(controller.s("umsatzsteuersatz"));
        vatCheckBox.setText(controller.s("umsatzsteuer"));
        amountCheckBox.setText(controller.s("betrag"));
        netSumCheckBox.setText(controller.s("summe") + ": " + controller.s("netto"));
        vatSumCheckBox.setText(controller.s("summe") + ": " + controller.s("umsatzsteuer"));
        grossSumCheckBox.setText(controller.s("summe") + ": " + controller.s("brutto"));
        globalSettingsToggle.setText(controller.s("globale_einstellungen"));
        // Indices 0, 1 and 2 follow the addTab order in initComponents (general, distances,
        // table). Reordering or inserting tabs there requires changing these indices, or titles
        // land on the wrong tab.
        tabbedPane.setTitleAt(0, controller.s("allgemein"));
        tabbedPane.setTitleAt(1, controller.s("abstaende"));
        tabbedPane.setTitleAt(2, controller.s("tabelle"));
        nameLabel.setText(controller.s("bezeichnung") + ":");
        ((TitledBorder) salutationPanel.getBorder()).setTitle(controller.s("parameter") + ": !salutation!");
        mrLabel.setText(controller.s("herr") + ":");
        mrsLabel.setText(controller.s("frau") + ":");
        otherLabel.setText(controller.s("andere") + ":");
        resetButton.setText(controller.s("alle_einstellungen_zuruecksetzen"));
        ((TitledBorder) recipientPanel.getBorder()).setTitle(controller.s("empfaenger"));
        spacingTopLabel.setText(controller.s("abstand_oben") + ":");
        spacingLeftLabel.setText(controller.s("abstand_links") + ":");
        spacingBottomLabel.setText(controller.s("abstand_unten") + ":");
        ((TitledBorder) altNamesPanel.getBorder()).setTitle(controller.s("abweichende_bezeichnungen"));
        altLabel1.setText(controller.s("spalte_1") + ":");
        altLabel2.setText(controller.s("spalte_2") + ":");
        altLabel3.setText(controller.s("spalte_3") + ":");
        altLabel4.setText(controller.s("spalte_4") + ":");
        altLabel5.setText(controller.s("spalte_5") + ":");
        altLabel6.setText(controller.s("spalte_6") + ":");
        altLabel7.setText(controller.s("spalte_7") + ":");
        netSumLabel.setText(controller.s("summe") + " " + controller.s("netto") + ":");
        vatSumLabel.setText(controller.s("summe") + " " + controller.s("umsatzsteuer") + ":");
        grossSumLabel.setText(controller.s("summe") + " " + controller.s("brutto") + ":");
        ((TitledBorder) widthPanel.getBorder()).setTitle(controller.s("spaltenbreiten"));
        widthLabel1.setText(controller.s("spalte_1") + ":");
        widthLabel2.setText(controller.s("spalte_2") + ":");
        widthLabel3.setText(controller.s("spalte_3") + ":");
        widthLabel4.setText(controller.s("spalte_4") + ":");
        widthLabel5.setText(controller.s("spalte_5") + ":");
        widthLabel6.setText(controller.s("spalte_6") + ":");
        widthLabel7.setText(controller.s("spalte_7") + ":");

        // The tooltips set in initComponents are overwritten here with their translations.
        printButton.setToolTipText(controller.s("drucken"));
        savePdfButton.setToolTipText(controller.s("speichern_in_pdf-format"));
        emailButton.setToolTipText(controller.s("per_e-mail_verschicken"));

    }

    /**
     * Copies the stored settings into the form.
     */
    private void loadSettingsIntoFields() {
        // The seven column-name fields map to description, quantity, unit, price, VAT rate, VAT
        // and amount. This is the same order in which buildDeliveryHtml emits header cells and row
        // cells.
        altField1.setText(settings.getDescriptionLabel());
        altField2.setText(settings.getQuantityLabel());
        altField3.setText(settings.getUnitLabel());
        altField4.setText(settings.getPriceLabel());
        altField5.setText(settings.getVatRateLabel());
        altField6.setText(settings.getVatLabel());
        altField7.setText(settings.getAmountLabel());
        nameField.setText(settings.getSlipLabel());
        mrField.setText(settings.getMaleGreeting());
        mrsField.setText(settings.getFemaleGreeting());
        otherField.setText(settings.getNeutralGreeting());
        netSumField.setText(settings.getNetSumLabel());
        vatSumField.setText(settings.getVatSumLabel());
        grossSumField.setText(settings.getGrossSumLabel());
        // totalWidthLabel shows the computed remaining width, which buildDeliveryHtml uses for the
        // description column. Only the six other widths can be edited, in widthField1 to
        // widthField6.
        totalWidthLabel.setText("" + settings.getRemainingWidth());
        widthField1.setText("" + settings.getFactorWidth());
        widthField2.setText("" + settings.getUnitWidth());
        widthField3.setText("" + settings.getPriceWidth());
        widthField4.setText("" + settings.getVatRateWidth());
        widthField5.setText("" + settings.getVatWidth());
        widthField6.setText("" + settings.getAmountWidth());
        // The margins go into the template placeholders #umschalg_oben#, #umschalg_links# and
        // #umschalg_unten#. The form marks them with px labels.
        spacingTopField.setText("" + settings.getTopMargin());
        spacingLeftField.setText("" + settings.getLeftMargin());
        spacingBottomField.setText("" + settings.getBottomMargin());
        // Each checkbox mirrors one show flag. The flag decides whether the matching header cell,
        // row cells or sum row appear in buildDeliveryHtml.
        unitCheckBox.setSelected(settings.isUnitHeaderShown());
        priceCheckBox.setSelected(settings.isPriceHeaderShown());
        vatRateCheckBox.setSelected(settings.isVatRateHeaderShown());
        vatCheckBox.setSelected(settings.isVatHeaderShown());
        amountCheckBox.setSelected(settings.isAmountHeaderShown());
        netSumCheckBox.setSelected(settings.isNetSumHeaderShown());
        vatSumCheckBox.setSelected(settings.isVatSumHeaderShown());
        grossSumCheckBox.setSelected(settings.isGrossSumHeaderShown());
    }

    /**
     * Registers each text field with a numeric id, once. feldeGeaendert dispatches on these same
     * ids: 11 to 17 for column names, 20 to 23 for the title and greetings, 30 to 32 for sum
     * labels, 41 to 46 for widths, 51 to 53 for margins. Renumbering one side requires
     * renumbering the other.
     */
    private void registerFieldListeners() {
        TmListeners.initListener(this, altField1, 11);
        TmListeners.initListener(this, altField2, 12);
        TmListeners.initListener(this, altField3, 13);
        TmListeners.initListener(this, altField4, 14);
        TmListeners.initListener(this, altField5, 15);
        TmListeners.initListener(this, altField6, 16);
        TmListeners.initListener(this, altField7, 17);
        TmListeners.initListener(this, nameField, 20);
        TmListeners.initListener(this, mrField, 21);
        TmListeners.initListener(this, mrsField, 22);
        TmListeners.initListener(this, otherField, 23);
        TmListeners.initListener(this, netSumField, 30);
        TmListeners.initListener(this, vatSumField, 31);
        TmListeners.initListener(this, grossSumField, 32);
        TmListeners.initListener(this, widthField1, 41);
        TmListeners.initListener(this, widthField2, 42);
        TmListeners.initListener(this, widthField3, 43);
        TmListeners.initListener(this, widthField4, 44);
        TmListeners.initListener(this, widthField5, 45);
        TmListeners.initListener(this, widthField6, 46);
        TmListeners.initListener(this, spacingTopField, 51);
        TmListeners.initListener(this, spacingLeftField, 52);
        TmListeners.initListener(this, spacingBottomField, 53);

    }

    /**
     * Rebuilds the preview from the stored data and the current settings. Returning early while
     * formReady is false keeps the constructor and the reset reload from triggering saves and
     * rebuilds halfway through.
     */
    public void refreshPreview() {

        // A panel that is still being initialised or reset is never saved or rendered.
        if (!formReady) return;

        // aktuelle Daten speichern:
        host.save();

        // Must run after host.save(), because buildDeliveryHtml reads the row back from controller
        // data rather than from the editor.
        loadPreviewDocument();
        // Replaces the GroupLayout from initComponents with BorderLayout so that the single
        // htmlPanel fills the panel. removeAll then drops the panel added by the previous refresh
        // before it is added again.
        previewPanel.setLayout(new BorderLayout());
        previewPanel.removeAll();
        previewPanel.add(htmlPanel);
        TmXhtml.setStyle(htmlPanel);
        previewPanel.repaint();
        // repaint, updateUI and paintAll together make the new document visible immediately rather
        // than at the next scheduled paint.
        previewPanel.updateUI();
        previewPanel.paintAll(previewPanel.getGraphics());

    }

    /**
     * Builds the screen version of the note and loads it into htmlPanel. On any exception the
     * error is logged and shown in a dialog, and htmlPanel keeps its previous document.
     */
    private void loadPreviewDocument() {

        try {
            String html = controller.getData().getDataVorlagen().getVorlageTxt("delivery");
            // The print stylesheet link is removed by exact string match. If the template spells
            // the tag differently, nothing is removed and the link stays.
            html = html.replace(
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>", "");
            String style = controller.getData().getDataVorlagen()
                .getVorlageTxt("delivery_screen");
            // The screen stylesheet link is swapped for an inline style block holding the
            // delivery_screen template, so the preview needs no external CSS file.
            html = html.replace(
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>",
                "<style>" + style + "</style>");
            // showPositions is true and all overrides are null, so the stored number, date, texts
            // and slip label are used.
            html = buildDeliveryHtml(html, controller, rowId, true, null, null, null, null, null);
            // parseDocument parses the text as XML, so any markup error in the filled template
            // ends up in the catch block below.
            Document doc = parseDocument(html);
            htmlPanel.setDocument(doc, null);
        }
        catch (Exception e) {
            Logger.getLogger(DeliveryNotePanel.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(this, controller.s("es_ist_ein_fehler_aufgetreten.") + "\n" + e.toString(),
                controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Fills every #...# placeholder of the template from the row whose id equals rowId, builds the
     * position table from table 10001, and returns the finished HTML. A null override parameter
     * keeps the stored value. The comments on the individual steps say when each override takes
     * effect. The method reads the static settings, so the most recently constructed OrderSettings
     * controls labels, widths and visibility.
     */
    public static String buildDeliveryHtml(String html, Controller controller, int rowId, boolean showPositions,
        String paramDocName, String paramText1, String paramText2, String paramNumber, String paramDate) {

        // Hole Eintrag:
        DataboxZeile z = new DataboxZeile();
        // Linear search by id. If no row matches, z stays a freshly constructed DataboxZeile, and
        // every later z.get reads from that empty row instead.
        List<DataboxZeile> zeilen = controller.getData().getTabelle(10000, 0).getZeilen();
        for (DataboxZeile zTemp : zeilen) {
            if (zTemp.getId() == rowId) {
                z = zTemp;
                break;
            }
        }

        // diverse Daten:
        String co = "";
        if (Controller.isMacOs()) {
            co = System.getProperty("java.library.path") + File.separator;
            co = "file:///" + co.replace(" ", "%20") + "";
        }
        else if (Controller.isUnix() || Controller.isSolaris()) {
        }

        // Logo ermitteln:
        int logo = TmUtils.pars(z.get(12), -1);
        // Column 12 holds a logo id, and unparsable text gives -1. With no logo, the CSS rule
        // background-image:url(#logo#); is removed so that no rule pointing at the raw placeholder
        // remains.
        if (logo != -1) {
            String dateiname = null;
            // Table 10018 lists the logos. Rows are matched by id here, and column 3 gives the
            // file name inside the data image directory.
            List<DataboxZeile> l = controller.getData().getTabelle(10018, 0).getZeilen();
            for (DataboxZeile zTemp : l) {
                if (zTemp.getId() == logo) {
                    dateiname = zTemp.get(3);
                    break;
                }
            }
            // If no logo row has that id, dateiname stays null, neither branch below runs, and
            // #logo# stays in the HTML unchanged.
            if (dateiname != null) {
                String dir = TmTemplate.DATA_PFAD + File.separator + TmTemplate.DATA_PFAD_IMG;
                String path = dir + File.separator + dateiname;
                File file = new File(path);
                if (file.exists()) {
                    String str = file.toString();
                    str = str.replace("\\", "//");
                    str = str.replace(" ", "%20");
                    str = "file:///" + str + "";
                    html = html.replace("#logo#", str);
                }
                else {
                    // Only the exact text background-image:url(#logo#); is removed. Any other
                    // occurrence of #logo# in the template is kept.
                    html = html.replace("background-image:url(#logo#);", "");
                }
            }
        }
        else {
            html = html.replace("background-image:url(#logo#);", "");
        }

        // Platzhaltern ersetzen:
        String part1 = html
            .replace("#umschalg_oben#", "" + settings.getTopMargin())
            .replace("#umschalg_links#", "" + settings.getLeftMargin())
            .replace("#umschalg_unten#", "" + settings.getBottomMargin())
            .replace("#abs_klein#", TmUtils.stringToHtml(z.get(5)));
        String kundenAddr;
        // Builds the customer address from columns 29 to 34, each HTML-escaped and joined by <br
        // />. Columns 30 and 34 appear only when not empty; 31 and the combined line of 32 and 33
        // always appear. Example: 30 empty and 34 "Germany" gives 29<br />31<br />32 33<br
        // />Germany<br />.
        kundenAddr = TmUtils.stringToHtml(z.get(29));
        String t = TmUtils.stringToHtml(z.get(30));
        if (!t.isEmpty()) kundenAddr += "<br />" + t;
        kundenAddr += "<br />" + TmUtils.stringToHtml(z.get(31));
        kundenAddr += "<br />" + TmUtils.stringToHtml(z.get(32))
            + " " + TmUtils.stringToHtml(z.get(33));
        t = TmUtils.stringToHtml(z.get(34));
        if (!t.isEmpty()) kundenAddr += "<br />" + t + "<br />";
        String part2 = part1.replace("#kunden_addr#", kundenAddr);
        // #addr_zeile0# takes column 16 alone. Columns 17 to 25 are joined with <br /> into
        // #addr_zeilen1_9#, which always gives nine lines, even when some of them are empty.
        part2 = part2.replace("#addr_zeile0#", TmUtils.stringToHtml(z.get(16)));
        String part3 = TmUtils.stringToHtml(z.get(17));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(18));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(19));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(20));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(21));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(22));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(23));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(24));
        part3 += "<br />" + TmUtils.stringToHtml(z.get(25));
        // From here part3 holds the whole document: the joined address lines are inserted into
        // part2 and the result is stored back into the same variable.
        part3 = part2.replace("#addr_zeilen1_9#", part3);
        // Field titles come from translations, so the same template works in every language.
        part3 = part3.replace("#doc_nr_title#", controller.s("nummer"));
        part3 = part3.replace("#kunden_nr_title#", controller.s("kundennummer"));
        part3 = part3.replace("#kunden_nr#", TmUtils.stringToHtml(z.get(28)));
        part3 = part3.replace("#datum_title#", controller.s("datum"));
        // The override applies only when both values are given. If only one is non-null, both
        // stored values from columns 8 and 75 are used.
        if (paramNumber == null || paramDate == null) {
            part3 = part3.replace("#doc_nr#", TmUtils.stringToHtml(z.get(8)));
            part3 = part3.replace("#doc_dt#", TmUtils.stringToHtml(TmDatum.dbToGui(controller, z.get(75))));
        }
        else {
            part3 = part3.replace("#doc_nr#", TmUtils.stringToHtml(paramNumber));
            part3 = part3.replace("#doc_dt#", TmUtils.stringToHtml(paramDate));
        }
        part3 = part3.replace("#vertrag_ab_title#", controller.s("ab"));
        part3 = part3.replace("#vertrag_bi_title#", controller.s("bis"));
        part3 = part3.replace("#vertrag_nr_title#", controller.s("vertrag"));
        // Columns 6 and 7 are converted with TmDatum.dbToGui before insertion. Column 74 is
        // inserted as stored, only HTML-escaped.
        part3 = part3.replace("#vertrag_ab#", TmUtils.stringToHtml(TmDatum.dbToGui(controller, z.get(6))));
        part3 = part3.replace("#vertrag_bi#", TmUtils.stringToHtml(TmDatum.dbToGui(controller, z.get(7))));
        part3 = part3.replace("#vertrag_nr#", TmUtils.stringToHtml(z.get(74)));

        // Vorlagen-Texte: Parameter und Logos einsetzen,
        // übergebene Texte haben Vorrang:
        String txt1 = TmUtils.stringToHtml(z.get(42));
        // The stored template texts come from columns 42 and 43. They are escaped first, then
        // their recipient tokens are replaced, and only then their logo markers.
        String txt2 = TmUtils.stringToHtml(z.get(43));
        txt1 = replaceRecipientTokens(controller, txt1, z);
        txt2 = replaceRecipientTokens(controller, txt2, z);
        txt1 = replaceLogoImages(controller, txt1);
        txt2 = replaceLogoImages(controller, txt2);
        // The overrides apply only when both texts are given. In that case the prepared stored
        // texts are discarded, and the parameters are only HTML-escaped, so tokens and logo
        // markers in them are not replaced.
        if (paramText1 != null && paramText2 != null) {
            txt1 = TmUtils.stringToHtml(paramText1);
            txt2 = TmUtils.stringToHtml(paramText2);
            part3 = part3.replace("#vorlage_text_1#", txt1);
            part3 = part3.replace("#vorlage_text_2#", txt2);
        }
        else {
            part3 = part3.replace("#vorlage_text_1#", txt1);
            part3 = part3.replace("#vorlage_text_2#", txt2);
        }

        // Überschrift ermitteln:
        String docName = TmUtils.stringToHtml(settings.getSlipLabel());
        // paramDocName is inserted exactly as given, without stringToHtml, unlike the stored slip
        // label.
        if (paramDocName != null) docName = paramDocName;

        // Überschrift einsetzen:
        if (controller.showOtherFonts()) {
            // When other fonts are enabled, the <h2> wrapper is dropped and only the name is
            // inserted. The following replace then fills any remaining #doc_name# in both modes.
            part3 = part3.replace("<h2>#doc_name#</h2>", "" + docName + "");
        }
        part3 = part3.replace("#doc_name#", docName);

        // Falls Positionstabelle nicht benötigt wird, 
        // wird sie hier entfernt:
        if (!showPositions) {
            // The removed markup must match the template character for character. If it does not,
            // the table stays and is still filled below.
            part3 = part3.replace(
                "<div class=\"divTabPos\"><br /><table class=\"tabPos\"><tr>#rp_header#</tr>#rp#</table></div>", "");
        }

        // Rechnungspositionen:
        String rpH1 = "<th style=\"width:" + settings.getRemainingWidth() + "%;border:thin solid black;\" "
            + "align=\"center\">" + TmUtils.stringToHtml(settings.getDescriptionLabel()) + "</th>\n";
        // The description header is always first and uses the remaining width. The quantity header
        // always follows it and uses the factor width.
        String rpH2 = rpH1 + "<th style=\"width:" + settings.getFactorWidth() + "%;border:thin solid black;\" "
            + "align=\"center\">" + TmUtils.stringToHtml(settings.getQuantityLabel()) + "</th>\n";
        // Each optional header is added only when its show flag is set. The row loop below checks
        // the same flags in the same order, which keeps header cells and value cells in the same
        // columns; changing one order requires changing the other.
        if (settings.isUnitHeaderShown()) {
            rpH2 += "<th style=\"width:" + settings.getUnitWidth() + "%;border:thin solid black;\" "
                + "align=\"center\">" + TmUtils.stringToHtml(settings.getUnitLabel()) + "</th>\n";
        }
        if (settings.isPriceHeaderShown()) {
            rpH2 += "<th style=\"width:" + settings.getPriceWidth() + "%;border:thin solid black;\" "
                + "align=\"center\">" + TmUtils.stringToHtml(settings.getPriceLabel()) + "</th>\n";
        }
        if (settings.isVatRateHeaderShown()) {
            rpH2 += "<th style=\"width:" + settings.getVatRateWidth() + "%;border:thin solid black;\" "
                + "align=\"center\">" + TmUtils.stringToHtml(settings.getVatRateLabel()) + "</th>\n";
        }
        if (settings.isVatHeaderShown()) {
            rpH2 += "<th style=\"width:" + settings.getVatWidth() + "%;border:thin solid black;\" "
                + "align=\"center\">" + TmUtils.stringToHtml(settings.getVatLabel()) + "</th>\n";
        }
        if (settings.isAmountHeaderShown()) {
            rpH2 += "<th style=\"width:" + settings.getAmountWidth() + "%;border:thin solid black;\" "
                + "align=\"center\">" + TmUtils.stringToHtml(settings.getAmountLabel()) + "</th>\n";
        }
        part3 = part3.replace("#rp_header#", rpH2);
        // rps collects the position rows first, then the optional net, VAT and gross sum rows, and
        // then replaces #rp#.
        String rps = "";
        List<DataboxZeile> zeilenPos = controller.getData().getTabelle(10001, 0).getZeilen();
        for (DataboxZeile zPos : zeilenPos) {
            // A position belongs to this note when its column 3 parses to rowId. Unparsable values
            // map to -2, so they match only if rowId itself is -2.
            if (TmUtils.pars(zPos.get(3), -2) != rowId) continue;
            String tmp = "<tr>\n";
            // Cells are taken from column 5 (text), 9 (quantity), 10 (unit), 8 (price), 12 (VAT
            // rate), 13 (VAT) and 14 (amount). Numeric values go through TmBetrag.dbToGui, and
            // money cells get the currency sign.
            tmp += "  <td align=\"left\">" + TmUtils.stringToHtml(zPos.get(5)) + "</td>\n";
            tmp += "  <td align=\"center\">"
                + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, zPos.get(9))) + "</td>\n";
            if (settings.isUnitHeaderShown()) {
                tmp += "  <td align=\"center\">" + TmUtils.stringToHtml(zPos.get(10)) + "</td>\n";
            }
            if (settings.isPriceHeaderShown()) {
                tmp += "  <td align=\"center\">"
                    + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, zPos.get(8))) + " "
                    + TmUtils.stringToHtml(controller.getWaehrungszeichen()) + "</td>\n";
            }
            if (settings.isVatRateHeaderShown()) {
                tmp += "  <td align=\"center\">"
                    + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, zPos.get(12))) + " %</td>\n";
            }
            if (settings.isVatHeaderShown()) {
                tmp += "  <td align=\"center\">"
                    + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, zPos.get(13))) + " "
                    + TmUtils.stringToHtml(controller.getWaehrungszeichen()) + "</td>\n";
            }
            if (settings.isAmountHeaderShown()) {
                tmp += "  <td align=\"right\">"
                    + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, zPos.get(14))) + " "
                    + TmUtils.stringToHtml(controller.getWaehrungszeichen()) + "</td>\n";
            }
            rps += tmp + "</tr>\n";
        }
        // Net sum row: the label cell spans countVisibleHeaders()+1 columns, the last cell shows
        // column 44 of the note row, and a top border separates the sums from the positions.
        if (settings.isNetSumHeaderShown()) {
            String tmp = "<tr align=\"right\">\n";
            tmp += "<td colspan=\"" + (settings.countVisibleHeaders() + 1) + "\" style=\"border-top: thin solid black;\">"
                + TmUtils.stringToHtml(settings.getNetSumLabel()) + "</td>\n";
            tmp += "<td style=\"border-top: thin solid black;\">"
                + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, z.get(44))) + " "
                + TmUtils.stringToHtml(controller.getWaehrungszeichen()) + "</td>\n";
            rps += tmp + "</tr>\n";
        }
        if (settings.isVatSumHeaderShown()) {
            // Groups the positions by their column 12 value and adds up column 13 per group. Here
            // the OrderTotals net field holds the rate and the gross field the running sum.
            // Example: rates 19, 19 and 7 with amounts 1.90, 3.80 and 0.70 give two rows, 19% with
            // 5.70 and 7% with 0.70, in order of first appearance.
            List<OrderTotals> totals = new ArrayList<OrderTotals>();
            for (DataboxZeile zPos : zeilenPos) {
                if (TmUtils.pars(zPos.get(3), -2) != rowId) continue;
                TmBetrag netto = TmBetrag.parseDbToTmbetrag_OhneException(zPos.get(12));
                TmBetrag des = TmBetrag.parseDbToTmbetrag_OhneException(zPos.get(13));
                boolean found = false;
                for (OrderTotals total : totals) {
                    // istGleich decides whether this position's rate matches an existing group.
                    if (total.getNetTotal().istGleich(netto)) {
                        try {
                            total.setGrossTotal(total.getGrossTotal().plus(des));
                        }
                        catch (Exception e) {
                            // If adding fails, the error is logged and this position's amount is
                            // left out. found is still set, so no second group is created for the
                            // same rate.
                            Logger.getLogger(DeliveryNotePanel.class.getName()).log(Level.SEVERE, null, e);
                        }
                        found = true;
                        break;
                    }
                }
                // A rate seen for the first time starts a new group with this position's amount as
                // its sum.
                if (!found) {
                    OrderTotals total = new OrderTotals();
                    total.setNetTotal(netto);
                    total.setGrossTotal(des);
                    totals.add(total);
                }
            }
            // One row per group: the VAT sum label, the rate followed by %, and the summed amount
            // with the currency sign.
            for (OrderTotals total : totals) {
                String tmp = "<tr align=\"right\">\n";
                tmp += "<td colspan=\"" + (settings.countVisibleHeaders() + 1) + "\">"
                    + TmUtils.stringToHtml(settings.getVatSumLabel()) + " " + total.getNetTotal().getTmbetragToGui(controller) + "%</td>\n";
                tmp += "<td>" + total.getGrossTotal().getTmbetragToGui(controller)
                    + " " + TmUtils.stringToHtml(controller.getWaehrungszeichen()) + "</td>\n";
                rps += tmp + "</tr>\n";
            }
        }
        // Gross sum row from column 45. The label is bold unless other fonts are enabled, matching
        // the heading handling above.
        if (settings.isGrossSumHeaderShown()) {
            String boldOp = "<b>";
            String boldCl = "</b>";
            if (controller.showOtherFonts()) { // Parameter "Other Fonts" Ja
                boldOp = "";
                boldCl = "";
            }
            String tmp = "<tr align=\"right\">\n";
            tmp += "<td colspan=\"" + (settings.countVisibleHeaders() + 1) + "\">"
                + boldOp + TmUtils.stringToHtml(settings.getGrossSumLabel()) + boldCl + "</td>\n";
            tmp += "<td>"
                + TmUtils.stringToHtml(TmBetrag.dbToGui(controller, z.get(45))) + " "
                + TmUtils.stringToHtml(controller.getWaehrungszeichen()) + "</td>\n";
            rps += tmp + "</tr>\n";
        }
        // If the table markup was removed above, #rp# is no longer present and this replace has no
        // effect.
        part3 = part3.replace("#rp#", rps);

        // Footer-Zeilen:
        String footerScr = "";
        String footerPdf = "";
        // Column 56 gives the number of footer columns, with 4 when it cannot be parsed. The width
        // defaults below apply to any count except 1, 2 and 3.
        int footerCount = TmUtils.pars(z.get(56), 4);
        int divWidth = 24;
        String divWidthPdf = "1.9";
        // Counts 1, 2 and 3 give 96%, 49% and 33% on screen and 7.6, 3.8 and 2.8 inches in the
        // PDF; any other count keeps 24% and 1.9in. Example: a count of 2 yields two floated divs,
        // each 49% wide on screen and 3.8in in the PDF.
        if (footerCount == 1) {
            divWidth = 96;
            divWidthPdf = "7.6";
        }
        else if (footerCount == 2) {
            divWidth = 49;
            divWidthPdf = "3.8";
        }
        else if (footerCount == 3) {
            divWidth = 33;
            divWidthPdf = "2.8";
        }
        // Each threshold adds one footer div, with columns 57 to 60 in turn. A count above 4 still
        // stops at four divs, and 0 or less produces none. The screen and PDF variants hold the
        // same text and differ only in width units.
        if (footerCount > 0) {
            footerScr += "<div style=\"float: left;width: " + divWidth + "%;text-align:left;\">\n";
            footerScr += TmUtils.stringToHtml(z.get(57)) + "<br />\n";
            footerScr += "</div>\n";
            footerPdf += "<div style=\"float: left;width: " + divWidthPdf + "in;text-align:left;\">\n";
            footerPdf += TmUtils.stringToHtml(z.get(57)) + "<br />\n";
            footerPdf += "</div>\n";
        }
        if (footerCount > 1) {
            footerScr += "<div style=\"float: left;width: " + divWidth + "%;text-align:left;\">\n";
            footerScr += TmUtils.stringToHtml(z.get(58)) + "<br />\n";
            footerScr += "</div>\n";
            footerPdf += "<div style=\"float: left;width: " + divWidthPdf + "in;text-align:left;\">\n";
            footerPdf += TmUtils.stringToHtml(z.get(58)) + "<br />\n";
            footerPdf += "</div>\n";
        }
        if (footerCount > 2) {
            footerScr += "<div style=\"float: left;width: " + divWidth + "%;text-align:left;\">\n";
            footerScr += TmUtils.stringToHtml(z.get(59)) + "<br />\n";
            footerScr += "</div>\n";
            footerPdf += "<div style=\"float: left;width: " + divWidthPdf + "in;text-align:left;\">\n";
            footerPdf += TmUtils.stringToHtml(z.get(59)) + "<br />\n";
            footerPdf += "</div>\n";
        }
        if (footerCount > 3) {
            footerScr += "<div style=\"float: left;width: " + divWidth + "%;text-align:left;\">\n";
            footerScr += TmUtils.stringToHtml(z.get(60)) + "<br />\n";
            footerScr += "</div>\n";
            footerPdf += "<div style=\"float: left;width: " + divWidthPdf + "in;text-align:left;\">\n";
            footerPdf += TmUtils.stringToHtml(z.get(60)) + "<br />\n";
            footerPdf += "</div>\n";
        }
        // Both variants are always substituted. A template without one of the placeholders simply
        // does not show that variant.
        part3 = part3.replace("#footer_scr#", footerScr);
        part3 = part3.replace("#footer_pdf#", footerPdf);

        return part3;

    }

    /**
     * Replaces each !logo:NAME! marker with an img tag for the logo whose column 4 equals NAME,
     * ignoring case. The marker is removed when the logo is unknown or its file is missing. Each
     * pass removes every copy of one marker, so no marker is handled twice, and the loop ends when
     * findLogoMarker finds no complete marker.
     */
    private static String replaceLogoImages(final Controller controller, String text) {
        while (true) {
            String x = findLogoMarker(text);
            if (x == null) return text;
            // Drops the six-character prefix !logo: and the closing !. For example, !logo:Main!
            // gives Main.
            String dateiname = x.substring(6, x.length() - 1);
            // The logo table is read again on every pass. Column 4 is the name used in markers,
            // and column 3 is the file name on disk.
            List<DataboxZeile> l = controller.getData().getTabelle(10018, 0).getZeilen();
            String name = null;
            for (DataboxZeile y : l) {
                if (y.get(4).equalsIgnoreCase(dateiname)) {
                    name = y.get(3);
                    break;
                }
            }
            if (name != null) {
                String dir = TmTemplate.DATA_PFAD + File.separator + TmTemplate.DATA_PFAD_IMG;
                String path = dir + File.separator + name;
                File file = new File(path);
                // The file URL is built the same way as for the background logo in
                // buildDeliveryHtml.
                if (file.exists()) {
                    String str = file.toString();
                    str = str.replace("\\", "//");
                    str = str.replace(" ", "%20");
                    str = "file:///" + str + "";
                    // replace treats the marker as literal text and replaces every
                    // occurrence of it at once.
                    text = text.replace(x, "<img src=\"" + str + "\"></img>");
                }
                else {
                    // A listed logo whose file is missing on disk loses its marker without leaving
                    // an image behind.
                    text = text.replace(x, "");
                }
            }
            else {
                // unbekanntes Logo: Marker entfernen
                text = text.replace(x, "");
            }
        }
    }

    /**
     * Returns the first complete marker, from !logo: up to and including the next !, or null.
     * Example: "a !logo:Seal! b" gives !logo:Seal!. "a !logo:Seal" gives null, so
     * replaceLogoImages stops and leaves the unclosed text as it is.
     */
    private static String findLogoMarker(String text) {
        int i = text.indexOf("!logo:");
        if (i == -1) return null;
        // The search for the closing ! starts after the six-character prefix, so the ! that opens
        // the prefix is never taken as the end.
        String afterPrefix = text.substring(i + 6);
        int k = afterPrefix.indexOf("!");
        if (k == -1) return null;
        return "!logo:" + afterPrefix.substring(0, k + 1);
    }

    /**
     * Parses the filled template as XML into a namespace-aware DOM, so the HTML must be
     * well-formed XHTML. The text is encoded to UTF-8 bytes and read back through a UTF-8 reader.
     * Any failure, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public static Document parseDocument(String text) {

        try {

            ByteArrayInputStream input = new ByteArrayInputStream(text.getBytes("UTF-8"));

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder doc_builder = null;
            try {
                doc_builder = factory.newDocumentBuilder();
                // Logs the outcome of creating the builder, whether it succeeded or failed.
                TmLog.log("ParserConfigurationException: ok");
            }
            catch (ParserConfigurationException e) {
                TmLog.log("ParserConfigurationException: " + e.toString());
            }
            InputStreamReader reader = new InputStreamReader(input, "UTF-8");
            InputSource insource = new InputSource(reader);
            insource.setEncoding("UTF-8");
            // Any parse error reaches the Throwable handler below and is rethrown to the caller
            // without wrapping.
            Document doc = doc_builder.parse(insource);
            input.close();
            return doc;
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }

    }

    /**
     * Blocked in the test version. Otherwise it builds a fresh PDF and hands it to PrintPdf with
     * the translated job name lieferschein. Exceptions, including checked ones rethrown by
     * sneakyThrow, are shown through controller.showFehler.
     */
    public void printDelivery() {

        if (TmTemplate.istTestVersion(controller)) {
            TmTemplate.showTestVersionFehlermeldung(controller);
            return;
        }

        try {
            String pdf = createPdfFile();
            printFile(pdf, controller.s("lieferschein"));
        }
        catch (Exception e) {
            controller.showFehler(e.toString());
        }

    }

    /**
     * Writes the complete note as an HTML file into a new temporary directory, copies the selected
     * logo beside it as vorlagen/Logo.png, renders the HTML with ITextRenderer and returns the PDF
     * path. Checked exceptions escape unwrapped through sneakyThrow, so callers catch Exception.
     */
    public String createPdfFile() {

        try {

            // Das ganze Dokument wird erzeugt!

            // temporäres Verzeichnis für das Dokument festlegen:
            String prefix = DtoUtils.createTmpDir("Lieferschein");
            String file = prefix + File.separator + "lieferschein" + ".html";

            // html erzeugen (delivery_file)
            String html = controller.getData().getDataVorlagen().getVorlageTxt("delivery");
            // The template handling matches the preview, except that the delivery_file style is
            // inlined instead of delivery_screen.
            html = html.replace(
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>", "");
            String style = controller.getData().getDataVorlagen().getVorlageTxt("delivery_file");
            // Points the font placeholder at a path relative to the temporary HTML file.
            // replaceAll treats #ARIALUNI# as a regular expression, and it matches itself
            // literally.
            style = style.replaceAll("#ARIALUNI#", "..//..//ARIALUNI.TTF");
            String html_head_end = "<style>" + style + "</style>";
            html = html.replace(
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>", html_head_end);
            html = buildDeliveryHtml(html, controller, rowId, true, null, null, null, null, null);
            // For the language argument ru, all h2 tags are removed, so every heading in the PDF
            // is plain text.
            if (TmTemplate.ARGS_LANG.equalsIgnoreCase("ru")) {
                // entfernt den h2-Tag
                html = html.replace("<h2>", "").replace("</h2>", "");
            }
            // The HTML must be on disk before rendering, because the renderer loads it by URL.
            TmUtils.writeFile(file, html);

            // Logo speichern:
            String prefixVorlagen = prefix + File.separator + "vorlagen";
            // A failure to create the directory is only shown to the user. PDF creation continues.
            try {
                new File(prefixVorlagen).mkdirs();
            }
            catch (Exception e) {
                controller.showFehler(e);
            }

            // Eintrag laden:
            DataboxZeile z = new DataboxZeile();
            // The note row is looked up again here because buildDeliveryHtml does not return it,
            // and both the logo copy and the renderer listener need it.
            List<DataboxZeile> zeilen = controller.getData().getTabelle(10000, 0).getZeilen();
            for (DataboxZeile zTemp : zeilen) {
                if (zTemp.getId() == rowId) {
                    z = zTemp;
                    break;
                }
            }

            // Logo ermitteln:
            int logo = TmUtils.pars(z.get(12), -1);
            // Same logo lookup as in buildDeliveryHtml. The file is copied under the fixed name
            // Logo.png, whatever its original name or format.
            if (logo != -1) {
                String dateiname = null;
                List<DataboxZeile> l = controller.getData().getTabelle(10018, 0).getZeilen();
                for (DataboxZeile zTemp : l) {
                    if (zTemp.getId() == logo) {
                        dateiname = zTemp.get(3);
                        break;
                    }
                }
                if (dateiname != null) {
                    String dir = TmTemplate.DATA_PFAD + File.separator + TmTemplate.DATA_PFAD_IMG;
                    String path = dir + File.separator + dateiname;
                    // Logo
                    try {
                        // transferTo copies the whole file in one call. A copy error is shown but
                        // does not stop rendering.
                        FileChannel in = new FileInputStream(new File(path)).getChannel();
                        FileChannel out = new FileOutputStream(
                            new File(prefixVorlagen + File.separator + "Logo.png")).getChannel();
                        // Copy the bytes
                        in.transferTo(0, in.size(), out);
                        if (in != null) in.close();
                        if (out != null) out.close();
                    }
                    catch (Exception e) {
                        controller.showFehler(e);
                    }
                }
            }

            // pdf-Datei erzeugen:
            String inputFile = new File(file).toURI().toURL().toString();
            // The PDF sits next to the HTML file: lieferschein.html becomes lieferschein.html.pdf.
            String outputFile = file + ".pdf";
            OutputStream os = null;
            os = new FileOutputStream(outputFile);
            ITextRenderer renderer = new ITextRenderer();
            // The listener receives the note row and the translated title lieferschein.
            renderer.setListener(new InvoicePdfCreationListener(controller, z,
                controller.s("lieferschein")));
            renderer.setDocument(inputFile);
            // Layout must finish before createPDF writes the pages to the stream.
            renderer.layout();
            renderer.createPDF(os);
            os.close();

            return outputFile;
        }
        catch (Throwable ex) {
            throw sneakyThrow(ex);
        }

    }

    /**
     * Thin wrapper so that printing goes through one place. The job name shown by the print system
     * is passed straight to PrintPdf.
     */
    private void printFile(final String pdf, final String jobName) {

        PrintPdf.print(pdf, jobName);

    }

    /**
     * Exposes formReady through TmListenersInterface. It is false before the constructor finishes
     * and during onResetSettings.
     */
    public boolean isFormInitialisiert() {
        return formReady;
    }

    /**
     * Called with the id of the edited field. It writes that field's text into settings and
     * rebuilds the preview. Text ids accept any value, even empty. A rejected width or margin
     * returns before refreshPreview, so the settings and the preview keep the old value while the
     * field already shows the new text.
     */
    public void feldeGeaendert(int nummer) {

        // In der jeweiligen Eigenschaft speichern:
        if (nummer == 11) settings.setDescriptionLabel(altField1.getText());
        if (nummer == 12) settings.setQuantityLabel(altField2.getText());
        if (nummer == 13) settings.setUnitLabel(altField3.getText());
        if (nummer == 14) settings.setPriceLabel(altField4.getText());
        if (nummer == 15) settings.setVatRateLabel(altField5.getText());
        if (nummer == 16) settings.setVatLabel(altField6.getText());
        if (nummer == 17) settings.setAmountLabel(altField7.getText());
        if (nummer == 20) settings.setSlipLabel(nameField.getText());
        if (nummer == 21) settings.setMaleGreeting(mrField.getText());
        if (nummer == 22) settings.setFemaleGreeting(mrsField.getText());
        if (nummer == 23) settings.setNeutralGreeting(otherField.getText());
        if (nummer == 30) settings.setNetSumLabel(netSumField.getText());
        if (nummer == 31) settings.setVatSumLabel(vatSumField.getText());
        if (nummer == 32) settings.setGrossSumLabel(grossSumField.getText());

        // Widths must be whole numbers from 1 to 90. Example: "35 " trims to 35, is stored, and
        // totalWidthLabel shows the recomputed remaining width. "0", "95" and "abc" return with no
        // change.
        if (nummer == 41) {
            int val = TmUtils.pars(widthField1.getText().trim(), -1);
            if (val <= 0 || val > 90) return;
            settings.setFactorWidth(val);
            totalWidthLabel.setText("" + settings.getRemainingWidth());
        }
        if (nummer == 42) {
            int val = TmUtils.pars(widthField2.getText().trim(), -1);
            if (val <= 0 || val > 90) return;
            settings.setUnitWidth(val);
            totalWidthLabel.setText("" + settings.getRemainingWidth());
        }
        if (nummer == 43) {
            int val = TmUtils.pars(widthField3.getText().trim(), -1);
            if (val <= 0 || val > 90) return;
            settings.setPriceWidth(val);
            totalWidthLabel.setText("" + settings.getRemainingWidth());
        }
        if (nummer == 44) {
            int val = TmUtils.pars(widthField4.getText().trim(), -1);
            if (val <= 0 || val > 90) return;
            settings.setVatRateWidth(val);
            totalWidthLabel.setText("" + settings.getRemainingWidth());
        }
        if (nummer == 45) {
            int val = TmUtils.pars(widthField5.getText().trim(), -1);
            if (val <= 0 || val > 90) return;
            settings.setVatWidth(val);
            totalWidthLabel.setText("" + settings.getRemainingWidth());
        }
        if (nummer == 46) {
            int val = TmUtils.pars(widthField6.getText().trim(), -1);
            if (val <= 0 || val > 90) return;
            settings.setAmountWidth(val);
            totalWidthLabel.setText("" + settings.getRemainingWidth());
        }

        // Margins reject only text that cannot be parsed, which pars reports as -1.
        if (nummer == 51) {
            int val = TmUtils.pars(spacingTopField.getText().trim(), -1);
            // Any parsed number other than -1 is stored, including 0 and other negative values,
            // because -1 also marks a parse failure.
            if (val == -1) return;
            settings.setTopMargin(val);
        }
        if (nummer == 52) {
            int val = TmUtils.pars(spacingLeftField.getText().trim(), -1);
            if (val == -1) return;
            settings.setLeftMargin(val);
        }
        if (nummer == 53) {
            int val = TmUtils.pars(spacingBottomField.getText().trim(), -1);
            if (val == -1) return;
            settings.setBottomMargin(val);
        }

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * Builds every widget and its GroupLayout. The captions and field texts set here are only
     * defaults; applyLabelTexts and loadSettingsIntoFields overwrite them in the constructor.
     */
    private void initComponents() {
        previewFrame = new JPanel();
        scrollPane = new JScrollPane();
        previewPanel = new JPanel();
        buttonPanel = new JPanel();
        printButton = new JButton();
        savePdfButton = new JButton();
        displayPanel = new JPanel();
        unitCheckBox = new JCheckBox();
        priceCheckBox = new JCheckBox();
        vatRateCheckBox = new JCheckBox();
        vatCheckBox = new JCheckBox();
        amountCheckBox = new JCheckBox();
        vatSumCheckBox = new JCheckBox();
        netSumCheckBox = new JCheckBox();
        grossSumCheckBox = new JCheckBox();
        emailButton = new JButton();
        globalSettingsToggle = new JToggleButton();
        tabbedPane = new JTabbedPane();
        generalPanel = new JPanel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        resetButton = new JButton();
        salutationPanel = new JPanel();
        mrLabel = new JLabel();
        mrsLabel = new JLabel();
        mrField = new JTextField();
        mrsField = new JTextField();
        otherLabel = new JLabel();
        otherField = new JTextField();
        distancesPanel = new JPanel();
        recipientPanel = new JPanel();
        spacingTopLabel = new JLabel();
        spacingTopField = new JTextField();
        spacingLeftLabel = new JLabel();
        spacingLeftField = new JTextField();
        spacingBottomLabel = new JLabel();
        spacingBottomField = new JTextField();
        pxLabel1 = new JLabel();
        pxLabel2 = new JLabel();
        pxLabel3 = new JLabel();
        tablePanel = new JPanel();
        altNamesPanel = new JPanel();
        altLabel1 = new JLabel();
        altField1 = new JTextField();
        altLabel2 = new JLabel();
        altLabel3 = new JLabel();
        altLabel4 = new JLabel();
        altLabel5 = new JLabel();
        altLabel6 = new JLabel();
        altLabel7 = new JLabel();
        altField2 = new JTextField();
        altField3 = new JTextField();
        altField4 = new JTextField();
        altField5 = new JTextField();
        altField6 = new JTextField();
        altField7 = new JTextField();
        netSumLabel = new JLabel();
        vatSumLabel = new JLabel();
        grossSumLabel = new JLabel();
        netSumField = new JTextField();
        vatSumField = new JTextField();
        grossSumField = new JTextField();
        widthPanel = new JPanel();
        widthLabel1 = new JLabel();
        widthLabel2 = new JLabel();
        widthLabel3 = new JLabel();
        widthLabel4 = new JLabel();
        widthLabel5 = new JLabel();
        widthLabel6 = new JLabel();
        widthLabel7 = new JLabel();
        widthField1 = new JTextField();
        totalWidthLabel = new JLabel();
        widthField2 = new JTextField();
        widthField3 = new JTextField();
        widthField4 = new JTextField();
        widthField5 = new JTextField();
        widthField6 = new JTextField();
        percentLabel1 = new JLabel();
        percentLabel2 = new JLabel();
        percentLabel3 = new JLabel();
        percentLabel4 = new JLabel();
        percentLabel5 = new JLabel();
        percentLabel6 = new JLabel();
        percentLabel7 = new JLabel();

        //======== this ========
        addComponentListener(new ComponentShownForwarder(this));

        //======== previewFrame ========
        {
            previewFrame.setBorder(BorderFactory.createEtchedBorder());
            // Preferred size of the preview column. The outer layout takes its width from here and
            // uses 889 as the preferred height.
            previewFrame.setPreferredSize(new Dimension(1100, 890));

            //======== scrollPane ========
            {
                // No horizontal scrollbar and an always-visible vertical one, so the note is only
                // ever scrolled up and down.
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

                //======== previewPanel ========
                {

                    // This GroupLayout only reserves space until the first refreshPreview replaces
                    // it with a BorderLayout.
                    GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
                    previewPanel.setLayout(previewPanelLayout);
                    previewPanelLayout.setHorizontalGroup(
                        previewPanelLayout.createParallelGroup()
                            .addGap(0, 1073, Short.MAX_VALUE)
                    );
                    previewPanelLayout.setVerticalGroup(
                        previewPanelLayout.createParallelGroup()
                            .addGap(0, 883, Short.MAX_VALUE)
                    );
                }
                scrollPane.setViewportView(previewPanel);
            }

            GroupLayout previewFrameLayout = new GroupLayout(previewFrame);
            previewFrame.setLayout(previewFrameLayout);
            previewFrameLayout.setHorizontalGroup(
                previewFrameLayout.createParallelGroup()
                    .addComponent(scrollPane, GroupLayout.Alignment.TRAILING)
            );
            previewFrameLayout.setVerticalGroup(
                previewFrameLayout.createParallelGroup()
                    .addComponent(scrollPane, GroupLayout.Alignment.TRAILING)
            );
        }

        //---- printButton ----
        printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setToolTipText("Drucken");
        printButton.setFocusPainted(false);
        printButton.setMaximumSize(new Dimension(57, 33));
        printButton.setMinimumSize(new Dimension(57, 33));
        printButton.setPreferredSize(new Dimension(57, 33));
        printButton.addActionListener(new PrintButtonListener(this));

        //---- savePdfButton ----
        savePdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        savePdfButton.setToolTipText("Als pdf-Datei speichern");
        savePdfButton.setFocusPainted(false);
        savePdfButton.addActionListener(new SavePdfButtonListener(this));

        //======== displayPanel ========
        {
            displayPanel.setBorder(BorderFactory.createTitledBorder("Anzeigeparameter"));

            //---- unitCheckBox ----
            unitCheckBox.setText("Einheit");
            unitCheckBox.addActionListener(new InvoiceAddListener(this));

            //---- priceCheckBox ----
            priceCheckBox.setText("Preis");
            priceCheckBox.addActionListener(new InvoiceRemoveListener(this));

            //---- vatRateCheckBox ----
            vatRateCheckBox.setText("USt-Satz");
            vatRateCheckBox.addActionListener(new InvoiceEditListener(this));

            //---- vatCheckBox ----
            vatCheckBox.setText("USt");
            vatCheckBox.addActionListener(new InvoiceCopyListener(this));

            //---- amountCheckBox ----
            amountCheckBox.setText("Betrag");
            amountCheckBox.addActionListener(new InvoiceStornoListener(this));

            //---- vatSumCheckBox ----
            vatSumCheckBox.setText("Summe USt");
            vatSumCheckBox.addActionListener(new InvoicePrintListener(this));

            //---- netSumCheckBox ----
            netSumCheckBox.setText("Summe Netto");
            netSumCheckBox.addActionListener(new NetSumCheckBoxListener(this));

            //---- grossSumCheckBox ----
            grossSumCheckBox.setText("Summe Brutto");
            grossSumCheckBox.addActionListener(new GrossSumCheckBoxListener(this));

            // Vertical order: the five column checkboxes, an 18-pixel gap, then the three sum
            // checkboxes.
            GroupLayout displayPanelLayout = new GroupLayout(displayPanel);
            displayPanel.setLayout(displayPanelLayout);
            displayPanelLayout.setHorizontalGroup(
                displayPanelLayout.createParallelGroup()
                    .addGroup(displayPanelLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(displayPanelLayout.createParallelGroup()
                            .addComponent(unitCheckBox)
                            .addComponent(amountCheckBox)
                            .addComponent(vatCheckBox)
                            .addComponent(vatRateCheckBox)
                            .addComponent(priceCheckBox)
                            .addComponent(grossSumCheckBox)
                            .addComponent(vatSumCheckBox)
                            .addComponent(netSumCheckBox)))
            );
            displayPanelLayout.setVerticalGroup(
                displayPanelLayout.createParallelGroup()
                    .addGroup(displayPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(unitCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(priceCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vatRateCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vatCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(amountCheckBox)
                        .addGap(18, 18, 18)
                        .addComponent(netSumCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vatSumCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(grossSumCheckBox)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        //---- emailButton ----
        emailButton.setIcon(new ImageIcon(getClass().getResource("/Email_24.png")));
        emailButton.setToolTipText("per E-Mail verschicken");
        emailButton.setFocusPainted(false);
        emailButton.addActionListener(new EmailButtonListener(this));

        // Print, PDF and e-mail buttons in one row, with the display options panel below them.
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup()
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(buttonPanelLayout.createParallelGroup()
                        .addComponent(displayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(buttonPanelLayout.createSequentialGroup()
                            .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(savePdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(emailButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup()
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(buttonPanelLayout.createParallelGroup()
                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .addComponent(savePdfButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .addComponent(emailButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(displayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        //---- globalSettingsToggle ----
        globalSettingsToggle.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        globalSettingsToggle.setText("Globale Einstellungen");
        globalSettingsToggle.addActionListener(new GlobalSettingsToggleListener(this));

        //---- nameLabel ----
        nameLabel.setText("Bezeichnung:");

        //---- nameField ----
        nameField.setText("jTextField11");

        //---- resetButton ----
        resetButton.setText("Alle Einstellungen zur\u00fccksetzen");
        resetButton.addActionListener(new ResetButtonListener(this));

        //======== salutationPanel ========
        {
            salutationPanel.setBorder(BorderFactory.createTitledBorder("Parameter: !salutation!"));

            //---- mrLabel ----
            mrLabel.setText("Herr:");

            //---- mrsLabel ----
            mrsLabel.setText("Frau:");

            //---- mrField ----
            mrField.setText("jTextField12");

            //---- mrsField ----
            mrsField.setText("jTextField13");

            //---- otherLabel ----
            otherLabel.setText("Andere:");

            //---- otherField ----
            otherField.setText("jTextField14");

            GroupLayout salutationPanelLayout = new GroupLayout(salutationPanel);
            salutationPanel.setLayout(salutationPanelLayout);
            salutationPanelLayout.setHorizontalGroup(
                salutationPanelLayout.createParallelGroup()
                    .addGroup(salutationPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(salutationPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(otherLabel)
                            .addComponent(mrsLabel)
                            .addComponent(mrLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(salutationPanelLayout.createParallelGroup()
                            .addComponent(mrField)
                            .addComponent(mrsField)
                            .addComponent(otherField))
                        .addContainerGap())
            );
            salutationPanelLayout.setVerticalGroup(
                salutationPanelLayout.createParallelGroup()
                    .addGroup(salutationPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(salutationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(mrLabel)
                            .addComponent(mrField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(salutationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(mrsLabel)
                            .addComponent(mrsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(salutationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(otherLabel)
                            .addComponent(otherField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        GroupLayout generalPanelLayout = new GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup()
                .addGroup(generalPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(generalPanelLayout.createParallelGroup()
                        .addComponent(salutationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(generalPanelLayout.createSequentialGroup()
                            .addComponent(nameLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(nameField))
                        .addGroup(generalPanelLayout.createSequentialGroup()
                            .addComponent(resetButton)
                            .addGap(0, 127, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup()
                .addGroup(generalPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(generalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(salutationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(resetButton)
                    .addContainerGap(577, Short.MAX_VALUE))
        );

        // Added first, so applyLabelTexts addresses this tab as index 0.
        tabbedPane.addTab("Allgemein", generalPanel);

        //======== recipientPanel ========
        {
            recipientPanel.setBorder(BorderFactory.createTitledBorder("Empf\u00e4nger"));

            //---- spacingTopLabel ----
            spacingTopLabel.setText("Abstand oben:");

            //---- spacingTopField ----
            spacingTopField.setText("jTextField1");

            //---- spacingLeftLabel ----
            spacingLeftLabel.setText("Abstand links:");

            //---- spacingLeftField ----
            spacingLeftField.setText("jTextField2");

            //---- spacingBottomLabel ----
            spacingBottomLabel.setText("Abstand unten:");

            //---- spacingBottomField ----
            spacingBottomField.setText("jTextField3");

            //---- pxLabel1 ----
            pxLabel1.setText("px");

            //---- pxLabel2 ----
            pxLabel2.setText("px");

            //---- pxLabel3 ----
            pxLabel3.setText("px");

            // Labels are right-aligned, the margin fields share a preferred width of 43, and a px
            // label follows each field.
            GroupLayout recipientPanelLayout = new GroupLayout(recipientPanel);
            recipientPanel.setLayout(recipientPanelLayout);
            recipientPanelLayout.setHorizontalGroup(
                recipientPanelLayout.createParallelGroup()
                    .addGroup(recipientPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(spacingBottomLabel)
                            .addComponent(spacingLeftLabel)
                            .addComponent(spacingTopLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(spacingTopField, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
                            .addComponent(spacingLeftField, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                            .addComponent(spacingBottomField, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(recipientPanelLayout.createParallelGroup()
                            .addComponent(pxLabel1)
                            .addComponent(pxLabel2)
                            .addComponent(pxLabel3))
                        .addContainerGap(161, Short.MAX_VALUE))
            );
            recipientPanelLayout.setVerticalGroup(
                recipientPanelLayout.createParallelGroup()
                    .addGroup(recipientPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(spacingTopLabel)
                            .addComponent(spacingTopField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pxLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(spacingLeftLabel)
                            .addComponent(spacingLeftField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pxLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(spacingBottomLabel)
                            .addComponent(spacingBottomField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pxLabel3))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        GroupLayout distancesPanelLayout = new GroupLayout(distancesPanel);
        distancesPanel.setLayout(distancesPanelLayout);
        distancesPanelLayout.setHorizontalGroup(
            distancesPanelLayout.createParallelGroup()
                .addGroup(distancesPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(recipientPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        distancesPanelLayout.setVerticalGroup(
            distancesPanelLayout.createParallelGroup()
                .addGroup(distancesPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(recipientPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(649, Short.MAX_VALUE))
        );

        // Added second, so it is index 1 in applyLabelTexts.
        tabbedPane.addTab("Abst\u00e4nde", distancesPanel);

        //======== altNamesPanel ========
        {
            altNamesPanel.setBorder(BorderFactory.createTitledBorder("Abweichende Bezeichnungen"));

            //---- altLabel1 ----
            altLabel1.setText("Spalte 1:");

            //---- altField1 ----
            altField1.setText("jTextField4");

            //---- altLabel2 ----
            altLabel2.setText("Spalte 2:");

            //---- altLabel3 ----
            altLabel3.setText("Spalte 3:");

            //---- altLabel4 ----
            altLabel4.setText("Spalte 4:");

            //---- altLabel5 ----
            altLabel5.setText("Spalte 5:");

            //---- altLabel6 ----
            altLabel6.setText("Spalte 6:");

            //---- altLabel7 ----
            altLabel7.setText("Spalte 7:");

            //---- altField2 ----
            altField2.setText("jTextField5");

            //---- altField3 ----
            altField3.setText("jTextField6");

            //---- altField4 ----
            altField4.setText("jTextField7");

            //---- altField5 ----
            altField5.setText("jTextField8");

            //---- altField6 ----
            altField6.setText("jTextField9");

            //---- altField7 ----
            altField7.setText("jTextField10");

            //---- netSumLabel ----
            netSumLabel.setText("Summe Netto:");

            //---- vatSumLabel ----
            vatSumLabel.setText("Summe Ust:");

            //---- grossSumLabel ----
            grossSumLabel.setText("Summe Brutto:");

            //---- netSumField ----
            netSumField.setText("jTextField15");

            //---- vatSumField ----
            vatSumField.setText("jTextField16");

            //---- grossSumField ----
            grossSumField.setText("jTextField17");

            // Ten label and field pairs: the seven column names and then the three sum labels,
            // each label right-aligned next to its field.
            GroupLayout altNamesPanelLayout = new GroupLayout(altNamesPanel);
            altNamesPanel.setLayout(altNamesPanelLayout);
            altNamesPanelLayout.setHorizontalGroup(
                altNamesPanelLayout.createParallelGroup()
                    .addGroup(altNamesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(grossSumLabel)
                            .addComponent(vatSumLabel)
                            .addComponent(netSumLabel)
                            .addComponent(altLabel7)
                            .addComponent(altLabel6)
                            .addComponent(altLabel5)
                            .addComponent(altLabel4)
                            .addComponent(altLabel3)
                            .addComponent(altLabel2)
                            .addComponent(altLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup()
                            .addComponent(altField1)
                            .addComponent(altField2)
                            .addComponent(altField3)
                            .addComponent(altField4)
                            .addComponent(altField5)
                            .addComponent(altField6)
                            .addComponent(altField7, GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                            .addComponent(netSumField)
                            .addComponent(vatSumField)
                            .addComponent(grossSumField))
                        .addContainerGap())
            );
            altNamesPanelLayout.setVerticalGroup(
                altNamesPanelLayout.createParallelGroup()
                    .addGroup(altNamesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel1)
                            .addComponent(altField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel2)
                            .addComponent(altField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel3)
                            .addComponent(altField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel4)
                            .addComponent(altField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel5)
                            .addComponent(altField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel6)
                            .addComponent(altField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(altLabel7)
                            .addComponent(altField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(netSumLabel)
                            .addComponent(netSumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(vatSumLabel)
                            .addComponent(vatSumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(altNamesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(grossSumLabel)
                            .addComponent(grossSumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        //======== widthPanel ========
        {
            widthPanel.setBorder(BorderFactory.createTitledBorder("Spaltenbreiten"));

            //---- widthLabel1 ----
            widthLabel1.setText("Spalte 1:");

            //---- widthLabel2 ----
            widthLabel2.setText("Spalte 2:");

            //---- widthLabel3 ----
            widthLabel3.setText("Spalte 3:");

            //---- widthLabel4 ----
            widthLabel4.setText("Spalte 4:");

            //---- widthLabel5 ----
            widthLabel5.setText("Spalte 5:");

            //---- widthLabel6 ----
            widthLabel6.setText("Spalte 6:");

            //---- widthLabel7 ----
            widthLabel7.setText("Spalte 7:");

            //---- widthField1 ----
            widthField1.setText("jTextField18");

            //---- totalWidthLabel ----
            totalWidthLabel.setText("jLabel28");

            //---- widthField2 ----
            widthField2.setText("jTextField19");

            //---- widthField3 ----
            widthField3.setText("jTextField20");

            //---- widthField4 ----
            widthField4.setText("jTextField21");

            //---- widthField5 ----
            widthField5.setText("jTextField22");

            //---- widthField6 ----
            widthField6.setText("jTextField23");

            //---- percentLabel1 ----
            percentLabel1.setText("%");

            //---- percentLabel2 ----
            percentLabel2.setText("%");

            //---- percentLabel3 ----
            percentLabel3.setText("%");

            //---- percentLabel4 ----
            percentLabel4.setText("%");

            //---- percentLabel5 ----
            percentLabel5.setText("%");

            //---- percentLabel6 ----
            percentLabel6.setText("%");

            //---- percentLabel7 ----
            percentLabel7.setText("%");

            GroupLayout widthPanelLayout = new GroupLayout(widthPanel);
            widthPanel.setLayout(widthPanelLayout);
            widthPanelLayout.setHorizontalGroup(
                widthPanelLayout.createParallelGroup()
                    .addGroup(widthPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(widthLabel7)
                            .addComponent(widthLabel6)
                            .addComponent(widthLabel5)
                            .addComponent(widthLabel4)
                            .addComponent(widthLabel3)
                            .addComponent(widthLabel2)
                            .addComponent(widthLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(widthPanelLayout.createParallelGroup()
                            .addGroup(widthPanelLayout.createSequentialGroup()
                                .addComponent(totalWidthLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(percentLabel1))
                            .addGroup(widthPanelLayout.createSequentialGroup()
                                .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(widthField6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
                                    .addComponent(widthField5, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .addComponent(widthField4, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .addComponent(widthField3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .addComponent(widthField2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .addComponent(widthField1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(widthPanelLayout.createParallelGroup()
                                    .addComponent(percentLabel2)
                                    .addComponent(percentLabel3)
                                    .addComponent(percentLabel4)
                                    .addComponent(percentLabel5)
                                    .addComponent(percentLabel6)
                                    .addComponent(percentLabel7))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            // The rows are offset. The first row pairs widthLabel1 with the read-only
            // totalWidthLabel, and each later row pairs widthLabel n+1 with widthField n. Column
            // 1's width is therefore computed, and columns 2 to 7 are entered.
            widthPanelLayout.setVerticalGroup(
                widthPanelLayout.createParallelGroup()
                    .addGroup(widthPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel1)
                            .addComponent(totalWidthLabel)
                            .addComponent(percentLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel2)
                            .addComponent(widthField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel3)
                            .addComponent(widthField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel4)
                            .addComponent(widthField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel5)
                            .addComponent(widthField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel5))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel6)
                            .addComponent(widthField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel6))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(widthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLabel7)
                            .addComponent(widthField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel7))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, tablePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(widthPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(altNamesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup()
                .addGroup(tablePanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(altNamesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(widthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(198, Short.MAX_VALUE))
        );

        // Added third, so it is index 2 in applyLabelTexts.
        tabbedPane.addTab("Tabelle", tablePanel);

        // Left to right: the button and checkbox column, the preview frame, then the settings
        // toggle above the tab pane.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(previewFrame, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(tabbedPane)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(globalSettingsToggle)
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(previewFrame, GroupLayout.DEFAULT_SIZE, 889, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(globalSettingsToggle)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(tabbedPane)
                    .addContainerGap())
        );
    }

    /**
     * Shows a wait cursor around printDelivery. printDelivery catches its own exceptions, so the
     * default cursor comes back in those cases too.
     */
    void onPrint(ActionEvent e) {

        controller.setCursorWait();
        printDelivery();
        controller.setCursorDefault();

    }

    /**
     * Lets the user choose a target file, remembers its directory, builds a fresh PDF in a
     * temporary directory and copies it to the chosen path. In the test version it returns before
     * the cursor changes.
     */
    void onSavePdf(ActionEvent e) {

        if (TmTemplate.istTestVersion(controller)) {
            TmTemplate.showTestVersionFehlermeldung(controller);
            return;
        }

        controller.setCursorWait();

        try {

            // Hole Eintrag:
            DataboxZeile z = new DataboxZeile();
            // Same row lookup as in buildDeliveryHtml. Here it is needed only for the suggested
            // file name.
            List<DataboxZeile> zeilen = controller.getData().getTabelle(10000, 0).getZeilen();
            for (DataboxZeile zTemp : zeilen) {
                if (zTemp.getId() == rowId) {
                    z = zTemp;
                    break;
                }
            }

            // Initial-Datei:
            String initial = controller.s("rechnung") + " " + z.get(8);

            // zuletzt verwendete Verzeichnis ermitteln:
            String verz = controller.getData().getEinstellungen().getEinstellung("verz.save.pdf");

            // The suggested name is the translated word rechnung followed by column 8, and the
            // starting directory comes from the setting verz.save.pdf. When the dialog returns
            // null, nothing is written.
            File file = TmFileDialog.dialogVerz(controller, 1, 0, verz, initial, true, false, false);
            if (file != null) {

                // das Verzeichnis von der Datei merken:
                String pfad = file.getParent();
                // The directory is stored before the PDF is created, so it is remembered even if
                // creation fails later.
                if (pfad != null) {
                    controller.getData().getEinstellungen().setEinstellung("verz.save.pdf", pfad);
                }

                String formfile = file.toString();
                // On macOS the name is used as returned. Elsewhere .pdf is appended unless the
                // last four characters already equal .pdf, ignoring case. Example: report becomes
                // report.pdf, while Report.PDF stays as it is. Names of four characters or fewer
                // always get the suffix.
                if (!Controller.isMacOs()) {
                    // prüfen, ob die Endung ".pdf" schon angehangen wurde:
                    if (formfile.length() > 4) {
                        String ext = formfile.substring(formfile.length() - 4);
                        if (!ext.equalsIgnoreCase(".pdf")) {
                            formfile = formfile + ".pdf";
                        }
                    }
                    else {
                        formfile = formfile + ".pdf";
                    }
                }

                // kopiere das temporäre PDF-Dokument in das ausgewählte Dokument:
                String pdf = createPdfFile();
                // Copies the temporary PDF to the chosen path. FileOutputStream creates the file
                // or truncates an existing one first.
                FileChannel in = new FileInputStream(new File(pdf)).getChannel();
                FileChannel out = new FileOutputStream(new File(formfile)).getChannel();
                in.transferTo(0, in.size(), out);
                if (in != null) in.close();
                if (out != null) out.close();

            }

        }
        catch (Exception ex) {
            controller.showFehler(ex);
        }

        // Reached both after success and after a caught Exception, so the cursor is reset in both
        // cases.
        controller.setCursorDefault();

    }

    /**
     * Ignores the event details and does a full refresh, including host.save(). As with every
     * refresh, nothing happens before formReady is true.
     */
    void onResize(ComponentEvent e) {

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * Stores the checkbox state and rebuilds the preview. The flag controls both the unit header
     * cell and the unit cell of every position row.
     */
    final void onUnitToggled(ActionEvent ae) {

        // Einheit an/aus?
        settings.setUnitHeaderShown(unitCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * The price flag adds or removes the price header and the price cells, which carry the
     * currency sign.
     */
    final void onPriceToggled(ActionEvent ae) {

        // Preis an/aus?
        settings.setPriceHeaderShown(priceCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * The VAT rate flag adds or removes the rate column, whose cells end with a % sign.
     */
    final void onVatRateToggled(ActionEvent ae) {

        // USt-Satz an/aus?
        settings.setVatRateHeaderShown(vatRateCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * The VAT flag adds or removes the per-position VAT column.
     */
    final void onVatToggled(ActionEvent ae) {

        // USt an/aus?
        settings.setVatHeaderShown(vatCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * The amount flag adds or removes the right-aligned amount column.
     */
    final void onAmountToggled(ActionEvent ae) {

        // Betrag an/aus?
        settings.setAmountHeaderShown(amountCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * Controls only the net sum row under the positions. The position columns are not affected.
     */
    final void onNetSumToggled(ActionEvent ae) {

        // Summe an/aus?
        settings.setNetSumHeaderShown(netSumCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * Controls the per-rate VAT rows, which are built from the grouped positions.
     */
    final void onVatSumToggled(ActionEvent ae) {

        // Summe USt an/aus?
        settings.setVatSumHeaderShown(vatSumCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * Controls the gross sum row, which is bold unless other fonts are enabled.
     */
    final void onGrossSumToggled(ActionEvent ae) {

        // Summe Brutto an/aus?
        settings.setGrossSumHeaderShown(grossSumCheckBox.isSelected());

        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * After settings.deleteSettings(), the fields are refilled from settings while formReady is
     * false, so any refresh during the reload returns early. A single refresh follows once
     * formReady is true again.
     */
    final void onResetSettings(ActionEvent ae) {

        settings.deleteSettings();
        formReady = false;
        loadSettingsIntoFields();
        formReady = true;
        // Preview aktualisieren:
        refreshPreview();

    }

    /**
     * Switches the settings tabs between hidden and shown. The constructor starts them hidden.
     */
    final void onToggleTabs(ActionEvent ae) {

        if (tabbedPane.isVisible()) {
            tabbedPane.setVisible(false);
        }
        else {
            tabbedPane.setVisible(true);
        }

    }

    /**
     * Empty body: an action routed here changes nothing.
     */
    final void onPlaceholder(ActionEvent ae) {

        // keine Aktion

    }

    /**
     * Replaces the !...! tokens in a template text with HTML-escaped values from the note row. For
     * !salutation!, column 35 is compared with the translated herr and frau through
     * controller.compareStrings. Any other value, including empty, selects the neutral greeting.
     * Example: column 35 equal to herr inserts settings.getMaleGreeting().
     */
    private static String replaceRecipientTokens(final Controller controller, String field, DataboxZeile z) {

        // The greeting is looked up only when the text contains the token, which saves two
        // translation lookups otherwise.
        if (field.contains("!salutation!")) {
            String mr = controller.s("herr");
            String ms = controller.s("frau");
            if (controller.compareStrings(z.get(35), mr) == 0) {
                field = field.replace("!salutation!", TmUtils.stringToHtml(settings.getMaleGreeting()));
            }
            else if (controller.compareStrings(z.get(35), ms) == 0) {
                field = field.replace("!salutation!", TmUtils.stringToHtml(settings.getFemaleGreeting()));
            }
            else {
                field = field.replace("!salutation!", TmUtils.stringToHtml(settings.getNeutralGreeting()));
            }
        }
        // Every token ends with !, so !adr1! never matches inside !adr10! and !customer1! never
        // inside !customer10!. The order of these replacements therefore does not matter.
        field = field.replace("!description!", TmUtils.stringToHtml(z.get(4)));
        // Uses column 75, the same date as #doc_dt# when no date override is given.
        field = field.replace("!date!", TmUtils.stringToHtml(TmDatum.dbToGui(controller, z.get(75))));
        field = field.replace("!extnumber!", TmUtils.stringToHtml(z.get(7)));
        field = field.replace("!number!", TmUtils.stringToHtml(z.get(8)));
        field = field.replace("!topaydt!", TmUtils.stringToHtml(z.get(10)));
        field = field.replace("!paiddt!", TmUtils.stringToHtml(z.get(11)));
        field = field.replace("!adr0!", TmUtils.stringToHtml(z.get(15)));
        field = field.replace("!adr1!", TmUtils.stringToHtml(z.get(16)));
        field = field.replace("!adr2!", TmUtils.stringToHtml(z.get(17)));
        field = field.replace("!adr3!", TmUtils.stringToHtml(z.get(18)));
        field = field.replace("!adr4!", TmUtils.stringToHtml(z.get(19)));
        field = field.replace("!adr5!", TmUtils.stringToHtml(z.get(20)));
        field = field.replace("!adr6!", TmUtils.stringToHtml(z.get(21)));
        field = field.replace("!adr7!", TmUtils.stringToHtml(z.get(22)));
        field = field.replace("!adr8!", TmUtils.stringToHtml(z.get(23)));
        field = field.replace("!adr9!", TmUtils.stringToHtml(z.get(24)));
        field = field.replace("!adr10!", TmUtils.stringToHtml(z.get(25)));
        field = field.replace("!customer0!", TmUtils.stringToHtml(z.get(28)));
        field = field.replace("!customer1!", TmUtils.stringToHtml(z.get(29)));
        field = field.replace("!customer2!", TmUtils.stringToHtml(z.get(30)));
        field = field.replace("!customer3!", TmUtils.stringToHtml(z.get(31)));
        field = field.replace("!customer4!", TmUtils.stringToHtml(z.get(32)));
        field = field.replace("!customer5!", TmUtils.stringToHtml(z.get(33)));
        field = field.replace("!customer6!", TmUtils.stringToHtml(z.get(34)));
        // Column 35 serves both as the salutation key above and as the value of !customer7!.
        field = field.replace("!customer7!", TmUtils.stringToHtml(z.get(35)));
        field = field.replace("!customer8!", TmUtils.stringToHtml(z.get(36)));
        field = field.replace("!customer9!", TmUtils.stringToHtml(z.get(37)));
        field = field.replace("!customer10!", TmUtils.stringToHtml(z.get(38)));
        // The sums are inserted as stored, without TmBetrag.dbToGui, unlike the sum rows of the
        // position table.
        field = field.replace("!sumnetto!", TmUtils.stringToHtml(z.get(44)));
        field = field.replace("!sumbrutto!", TmUtils.stringToHtml(z.get(45)));
        field = field.replace("!paym!", TmUtils.stringToHtml(z.get(47)));
        field = field.replace("!bank0!", TmUtils.stringToHtml(z.get(49)));
        field = field.replace("!bank1!", TmUtils.stringToHtml(z.get(50)));
        field = field.replace("!bank2!", TmUtils.stringToHtml(z.get(51)));
        field = field.replace("!bank3!", TmUtils.stringToHtml(z.get(52)));
        field = field.replace("!bank4!", TmUtils.stringToHtml(z.get(53)));
        // !bank5! comes from column 65, not from the run 49 to 53 used for bank0 to bank4.
        field = field.replace("!bank5!", TmUtils.stringToHtml(z.get(65)));
        field = field.replace("!acc0!", TmUtils.stringToHtml(z.get(61)));
        field = field.replace("!acc1!", TmUtils.stringToHtml(z.get(62)));
        return field;

    }

    // wirft geprüfte Ausnahmen ungeprüft weiter
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original throwable propagates unchanged,
        // without being wrapped. The method never returns; its RuntimeException return type only
        // lets callers write throw sneakyThrow(ex).
        throw (E) thrown;
    }

    /**
     * Etched frame around the scroll pane that holds the preview.
     */
    private JPanel previewFrame;
    private JScrollPane scrollPane;
    /**
     * Holds htmlPanel; every refreshPreview empties it and refills it.
     */
    private JPanel previewPanel;
    private JPanel buttonPanel;
    private JButton printButton;
    private JButton savePdfButton;
    private JPanel displayPanel;
    private JCheckBox unitCheckBox;
    private JCheckBox priceCheckBox;
    private JCheckBox vatRateCheckBox;
    private JCheckBox vatCheckBox;
    private JCheckBox amountCheckBox;
    private JCheckBox vatSumCheckBox;
    private JCheckBox netSumCheckBox;
    private JCheckBox grossSumCheckBox;
    private JButton emailButton;
    private JToggleButton globalSettingsToggle;
    /**
     * Holds the three settings tabs. It is hidden at start and shown or hidden by onToggleTabs.
     */
    private JTabbedPane tabbedPane;
    private JPanel generalPanel;
    private JLabel nameLabel;
    private JTextField nameField;
    private JPanel salutationPanel;
    private JLabel mrLabel;
    private JLabel mrsLabel;
    private JTextField mrField;
    private JTextField mrsField;
    private JLabel otherLabel;
    private JTextField otherField;
    private JButton resetButton;
    private JPanel distancesPanel;
    private JPanel recipientPanel;
    private JLabel spacingTopLabel;
    private JTextField spacingTopField;
    private JLabel spacingLeftLabel;
    private JTextField spacingLeftField;
    private JLabel spacingBottomLabel;
    private JTextField spacingBottomField;
    private JLabel pxLabel1;
    private JLabel pxLabel2;
    private JLabel pxLabel3;
    private JPanel tablePanel;
    private JPanel altNamesPanel;
    private JLabel altLabel1;
    private JTextField altField1;
    private JLabel altLabel2;
    private JLabel altLabel3;
    private JLabel altLabel4;
    private JLabel altLabel5;
    private JLabel altLabel6;
    private JLabel altLabel7;
    private JTextField altField2;
    private JTextField altField3;
    private JTextField altField4;
    private JTextField altField5;
    private JTextField altField6;
    private JTextField altField7;
    private JLabel netSumLabel;
    private JLabel vatSumLabel;
    private JLabel grossSumLabel;
    private JTextField netSumField;
    private JTextField vatSumField;
    private JTextField grossSumField;
    private JPanel widthPanel;
    private JLabel widthLabel1;
    private JLabel widthLabel2;
    private JLabel widthLabel3;
    private JLabel widthLabel4;
    private JLabel widthLabel5;
    private JLabel widthLabel6;
    private JLabel widthLabel7;
    private JTextField widthField1;
    /**
     * Read-only display of settings.getRemainingWidth(), updated after each accepted width edit.
     */
    private JLabel totalWidthLabel;
    private JTextField widthField2;
    private JTextField widthField3;
    private JTextField widthField4;
    private JTextField widthField5;
    private JTextField widthField6;
    private JLabel percentLabel1;
    private JLabel percentLabel2;
    private JLabel percentLabel3;
    private JLabel percentLabel4;
    private JLabel percentLabel5;
    private JLabel percentLabel6;
    private JLabel percentLabel7;

}
