/*
 * Shows a print preview of a contract and prints it or saves it as PDF. refreshView runs on each
 * showing and on the refresh button. It fills the "#doc#" marker of an HTML template with tables
 * that buildHtml reads from the VertragEditPanel, BillingPanel and DescriptionPanel, inlines the
 * "delivery_screen" CSS and renders the result in an XHTMLPanel. createPdf builds the same HTML
 * with the "delivery_file" CSS, writes it to a temporary directory and renders a PDF from it with
 * ITextRenderer; printing and saving both start from that file. Nothing is rendered until the
 * constructor has set initialized.
 */
package lanvitro.billing;

import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.simple.XHTMLPanel;

import lanvitro.ui.HtmlDocumentLoader;
import lanvitro.ui.HtmlFormatter;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.dto.DtoUtils;
import tmtemplate.gui.fileDialogs.TmFileDialog;
import tmtemplate.tmUtils.PrintPdf;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.TmXhtml;

/**
 * Print preview panel of a contract with print and PDF export.
 */
public class DocumentPanel extends JPanel {
	/**
	 * Renderer of the preview; refreshView removes everything from jPanel2 and adds this same
	 * instance again on every refresh.
	 */
	private XHTMLPanel htmlPanel = new XHTMLPanel();
	private VertragEditPanel vertrag;
	private BillingPanel billing;
	private DescriptionPanel extras;
	private Controller controller;
	/**
	 * refreshView does nothing while this is false, which covers any call made before controller,
	 * vertrag, billing and extras are assigned.
	 */
	private boolean initialized = false;

	/**
	 * initComponents must run first because the scroll pane and buttons it creates are used by the
	 * following lines; applyTexts then replaces the German tooltips set there with texts from the
	 * controller.
	 */
	public DocumentPanel(Controller c, VertragEditPanel vertrag, BillingPanel billing, DescriptionPanel extras) {
		initComponents();
		this.controller = c;
		this.vertrag = vertrag;
		this.billing = billing;
		this.extras = extras;
		// One arrow or wheel step scrolls the preview by 24 pixels.
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(24);

		applyTexts();

		initialized = true;
	}

	/** Sucht die Texte aus dem Controller und zeigt sie an. */
	private void applyTexts() {
		// title is static, so the panel constructed last sets it for every instance.
		title = controller.s("druckansicht");
		jButton1.setToolTipText(controller.s("drucken"));
		jButton3.setToolTipText(controller.s("speichern_in_pdf-format"));
		jButton4.setToolTipText(controller.s("aktualisieren"));

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jButton1 = new javax.swing.JButton();
		jButton3 = new javax.swing.JButton();
		jButton4 = new javax.swing.JButton();

		// The listener calls refreshView on each showing; while initialized is still false that
		// call returns at once.
		addComponentListener(new ShownListener(this));

		jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// jPanel1 prefers 1100 by 890 pixels, but the outer layout fixes its width at 1108.
		jPanel1.setPreferredSize(new java.awt.Dimension(1100, 890));

		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 1085, Short.MAX_VALUE));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 883, Short.MAX_VALUE));

		// jPanel2 is the scrolled content; refreshView later replaces this GroupLayout with a
		// BorderLayout that holds htmlPanel.
		jScrollPane1.setViewportView(jPanel2);

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1104, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE));

		// The icons load from the classpath root and must exist there, since new ImageIcon with a
		// null URL throws and the panel could not be built.
		jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
		jButton1.setToolTipText("Drucken");
		jButton1.setFocusPainted(false);
		jButton1.setMaximumSize(new java.awt.Dimension(57, 33));
		jButton1.setMinimumSize(new java.awt.Dimension(57, 33));
		jButton1.setPreferredSize(new java.awt.Dimension(57, 33));
		jButton1.addActionListener(new PrintListener(this));

		jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
		jButton3.setToolTipText("Als pdf-Datei speichern");
		jButton3.setFocusPainted(false);
		jButton3.addActionListener(new SavePdfListener(this));

		jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
		jButton4.addActionListener(new RefreshListener(this));

		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// The three 33-pixel buttons sit in one row with related gaps, and the trailing gap of at
		// least 79 pixels takes up any extra width.
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout
				.createSequentialGroup().addContainerGap()
				.addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jButton3, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jButton4, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(79,
						Short.MAX_VALUE)));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout
				.createSequentialGroup().addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
						.addComponent(jButton4, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(jButton3, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 1108, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 145,
								Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel1,
						javax.swing.GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE));
	}

	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton3;
	private javax.swing.JButton jButton4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JScrollPane jScrollPane1;

	void onPrintClicked(java.awt.event.ActionEvent evt) {
		// The wait cursor stays up while printDocument builds and prints the PDF; printDocument
		// catches its checked exceptions itself, so the cursor is reset after those failures too.
		this.controller.setCursorWait();
		printDocument();
		this.controller.setCursorDefault();
	}

	final void onSavePdfClicked(java.awt.event.ActionEvent evt) {
		// Test versions only get an error message: no file dialog opens and the cursor is not
		// changed.
		if (TmTemplate.istTestVersion(controller)) {
			TmTemplate.showTestVersionFehlermeldung(controller);
			return;
		}
		this.controller.setCursorWait();
		try {
			String initial = getContractId();
			// The setting "verz.save.pdf" holds the last chosen folder, and the contract name is
			// passed as the initial file name.
			String lastPath = controller.getData().getEinstellungen().getEinstellung("verz.save.pdf");
			File f = TmFileDialog.dialogVerz(controller, 1, 0, lastPath, initial, true, false, false);
			if (f != null) {

				String parent = f.getParent();
				// The folder is remembered only when the chosen file has a parent.
				if (parent != null) {
					controller.getData().getEinstellungen().setEinstellung("verz.save.pdf", parent);
				}
				String saveTo = f.toString();
				// On macOS the path is kept as chosen. Elsewhere ".pdf" is appended unless the
				// last four characters already match it, ignoring case: "report" becomes
				// "report.pdf", "a.PDF" stays as it is, and paths of four characters or fewer
				// always get the suffix.
				if (!Controller.isMacOs()) {
					if (saveTo.length() > 4) {
						if (!saveTo.substring(saveTo.length() - 4).equalsIgnoreCase(".pdf")) {
							// Pdf-Endung automatisch hinzufügen
							saveTo += ".pdf";
						}
					} else {
						saveTo += ".pdf";
					}
				}

				// eine PDF-Datei erzeugen
				String source = createPdf();
				// Datei kopieren
				FileChannel inChannel = new FileInputStream(new File(source)).getChannel();
				FileChannel outChannel = new FileOutputStream(new File(saveTo)).getChannel();
				// transferTo copies the whole temporary PDF, from position 0 for its full size,
				// into the target file, which FileOutputStream creates or truncates.
				inChannel.transferTo(0, inChannel.size(), outChannel);

				// Dateien schliessen
				if (inChannel != null) {
					inChannel.close();
				}
				if (outChannel != null) {
					outChannel.close();
				}

			}

		} catch (IOException ex) {
			// All three failure types are shown through showFehler, and the cursor reset below
			// runs after any of them.
			this.controller.showFehler(ex);
		} catch (DocumentException ex1) {
			this.controller.showFehler(ex1);
		} catch (URISyntaxException ex2) {
			this.controller.showFehler(ex2);
		}
		this.controller.setCursorDefault();
	}

	void onComponentShown(java.awt.event.ComponentEvent evt) {
		refreshView();
	}

	final void onRefreshClicked(java.awt.event.ActionEvent evt) {
		refreshView();
	}

	/**
	 * Loads the document first. jPanel2 is then switched to BorderLayout, emptied and given
	 * htmlPanel in its centre, so the preview fills the scrolled area. The style is applied after
	 * adding, and repaint, updateUI and paintAll force an immediate redraw.
	 */
	public void refreshView() {
		if (!initialized) {
			return;
		}
		loadDocument();

		jPanel2.setLayout(new BorderLayout());
		jPanel2.removeAll();
		jPanel2.add(htmlPanel);
		TmXhtml.setStyle(htmlPanel);
		jPanel2.repaint();
		jPanel2.updateUI();
		jPanel2.paintAll(jPanel2.getGraphics());
	}

	private void loadDocument() {
		try {
			String doc = HtmlDocumentLoader.loadTemplate();
			// The print stylesheet link is dropped and the screen link is replaced by the inline
			// "delivery_screen" CSS; replace matches the exact link text, so a template written
			// differently keeps its links.
			doc = doc.replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>", "");
			doc = doc.replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>",
					"<style>" + controller.getData().getDataVorlagen().getVorlageTxt("delivery_screen") + "</style>");
			doc = buildHtml(doc);

			// htmlPanel only gets a new document when loading, building and parsing all succeeded;
			// any exception is logged and shown in an error dialog.
			org.w3c.dom.Document d = HtmlDocumentLoader.toDocument(doc);
			htmlPanel.setDocument(d, null);
		} catch (Exception e) {
			Logger.getLogger(DocumentPanel.class.getName()).log(Level.SEVERE, null, e);
			JOptionPane.showMessageDialog(this, controller.s("es_ist_ein_fehler_aufgetreten.") + "\n" + e.toString(), controller.s("fehler"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Erzeugt die PDF-Datei und druckt sie.
	 */
	public void printDocument() {
		// Test versions only get an error. Otherwise the PDF is built and sent to the printer
		// named by the "auto" text, and each of the three checked exceptions is logged and shown
		// as text.
		if (TmTemplate.istTestVersion(controller)) {
			TmTemplate.showTestVersionFehlermeldung(controller);
			return;
		}
		try {
			String source = createPdf();
			printFile(source, controller.s("auto"));
		} catch (IOException e) {
			Logger.getLogger(DocumentPanel.class.getName()).log(Level.SEVERE, null, e);
			this.controller.showFehler(e.toString());
		} catch (DocumentException e) {
			Logger.getLogger(DocumentPanel.class.getName()).log(Level.SEVERE, null, e);
			this.controller.showFehler(e.toString());
		} catch (URISyntaxException e) {
			Logger.getLogger(DocumentPanel.class.getName()).log(Level.SEVERE, null, e);
			this.controller.showFehler(e.toString());
		}

	}

	/**
	 * Drucken der erzeugten PDF-Datei
	 */
	private void printFile(String fileName, String printer) {
		PrintPdf.print(fileName, printer);
	}

	/**
	 * Erzeugen einer PDF Datei
	 * 
	 * @return pfad + dateiname
	 * @throws java.io.IOException
	 * @throws com.lowagie.text.DocumentException
	 * @throws java.net.URISyntaxException
	 */
	public String createPdf() throws IOException, DocumentException, URISyntaxException {
		// Every call writes dokument.html into a fresh temporary directory and renders
		// dokument.html.pdf beside it; the path of that PDF is returned.
		String verz = DtoUtils.createTmpDir("Dokument");

		String htmlDocFile = verz + File.separator + "dokument.html";

		// The PDF uses the loader template of the preview, with its "#doc#" marker, and the
		// "delivery_file" CSS.
		String doc = HtmlDocumentLoader.loadTemplate();
		doc = doc.replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>", "");
		String css_screen = controller.getData().getDataVorlagen().getVorlageTxt("delivery_file");
		// The #ARIALUNI# placeholder becomes a font path two directories above the HTML file,
		// which the renderer resolves against the file URL given below.
		css_screen = css_screen.replaceAll("#ARIALUNI#", "..//..//ARIALUNI.TTF");

		doc = doc.replace("<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>",
				"<style>" + css_screen + "</style>");
		doc = buildHtml(doc);

		// For the language "ru" every h2 tag is removed, while the heading text stays in place.
		if (TmTemplate.ARGS_LANG.equalsIgnoreCase("ru")) {
			doc = doc.replace("<h2>", "");
			doc = doc.replace("</h2>", "");
		}
		TmUtils.writeFile(htmlDocFile, doc);

		// Verzeichnis anlegen
		String vorlagenVerz = verz + File.separator + "vorlagen";
		// A vorlagen subdirectory is created next to the HTML file; an exception here is shown but
		// does not stop the rendering.
		try {
			new File(vorlagenVerz).mkdirs();
		} catch (Exception e) {
			controller.showFehler(e);
		}

		String source = htmlDocFile;
		// The renderer gets the HTML as a file URL, so relative references such as the font path
		// resolve against the temporary directory.
		String inp = new File(source).toURI().toURL().toString();
		String uri = inp;
		String outp = htmlDocFile + ".pdf";
		OutputStream os = new FileOutputStream(outp);
		ITextRenderer renderer = new ITextRenderer();

		renderer.setDocument(uri);

		// layout must run before createPDF, and the stream is closed only after the PDF has been
		// written.
		renderer.layout();
		renderer.createPDF(os);
		os.close();
		return outp;
	}

	/**
	 * The contract name, used as the suggested PDF file name.
	 */
	private String getContractId() {
		return vertrag.getBezeichnung();
	}

	/**
	 * Builds the body for the "#doc#" marker. A title from the contract name is followed by
	 * sections for master data, customer, contract terms, totals, advertising spaces, billing,
	 * invoices and detailed description. Each section is a subtitle plus a table, built either
	 * from label/value TmString pairs whose labels come from controller.s or from a ready table.
	 */
	private String buildHtml(final String doc) {
		StringBuilder sb = new StringBuilder();
		sb.append(HtmlFormatter.createTitle(vertrag.getBezeichnung()));

		// stammdaten
		sb.append(HtmlFormatter.createSubtitle(controller.s("stammdaten")));
		List<Object> stammdaten = new ArrayList<Object>();
		stammdaten.add(new TmString(controller.s("createdt"), vertrag.getErstelltText()));
		stammdaten.add(new TmString(controller.s("updatedt"), vertrag.getGeaendertText()));
		stammdaten.add(new TmString(controller.s("nummer"), vertrag.getNummerText()));
		stammdaten.add(new TmString(controller.s("bezeichnung"), vertrag.getBezeichnungText()));
		stammdaten.add(new TmString(controller.s("vertragsart"), vertrag.getVertragsartValue()));
		stammdaten.add(new TmString(controller.s("status"), vertrag.getAktivStatus()));
		stammdaten.add(new TmString(controller.s("datum"), vertrag.getDatumText()));
		sb.append(HtmlFormatter.createTable(stammdaten));

		// Kunde
		sb.append(HtmlFormatter.createSubtitle(controller.s("kunde")));
		List<Object> kunde = new ArrayList<Object>();
		kunde.add(new TmString(controller.s("nummer"), vertrag.getKundeNummer()));
		kunde.add(new TmString(controller.s("anrede"), vertrag.getAnrede()));
		kunde.add(new TmString(controller.s("name1"), vertrag.getName1()));
		kunde.add(new TmString(controller.s("name2"), vertrag.getName2()));
		kunde.add(new TmString(controller.s("name3"), vertrag.getName3()));
		kunde.add(new TmString(controller.s("firmenname"), vertrag.getFirmenname()));
		kunde.add(new TmString(controller.s("rechtsform"), vertrag.getRechtsform()));
		kunde.add(new TmString(controller.s("interne_notiz"), vertrag.getInterneNotiz()));
		sb.append(HtmlFormatter.createTable(kunde));

		// Vertragsbedingungen
		sb.append(HtmlFormatter.createSubtitle(controller.s("vertragsbedingungen")));
		List<Object> vertragsbedingungen = new ArrayList<Object>();
		vertragsbedingungen.add(new TmString(controller.s("beginn"), vertrag.getBeginnDatumGui()));
		vertragsbedingungen.add(new TmString(controller.s("uhrzeit"), vertrag.getBeginnUhrzeitText()));
		vertragsbedingungen.add(new TmString(controller.s("wochentag"), vertrag.getBeginnWochentag()));
		vertragsbedingungen.add(new TmString(controller.s("ende"), vertrag.getEndeDatumGui()));
		vertragsbedingungen.add(new TmString(controller.s("uhrzeit"), vertrag.getEndeUhrzeitText()));
		vertragsbedingungen.add(new TmString(controller.s("wochentag"), vertrag.getEndeWochentag()));
		vertragsbedingungen.add(new TmString(controller.s("dauer"), vertrag.getDauerText()));
		sb.append(HtmlFormatter.createTable(vertragsbedingungen));

		// Summe
		sb.append(HtmlFormatter.createSubtitle(controller.s("summe")));
		List<Object> summe = new ArrayList<Object>();
		// Amounts get the currency sign after a space; a netto value of 100 with sign EUR gives
		// "100 EUR".
		summe.add(new TmString(controller.s("netto"), vertrag.getNetto() + " " + controller.getWaehrungszeichen()));
		summe.add(new TmString(controller.s("brutto"), vertrag.getBrutto() + " " + controller.getWaehrungszeichen()));
		sb.append(HtmlFormatter.createTable(summe));

		// Werbeflächen
		sb.append(HtmlFormatter.createSubtitle(controller.s("werbeflaechen")));
		// Advertising spaces and invoices come as whole tables from the panels rather than as
		// label/value lists.
		sb.append(HtmlFormatter.createTable(vertrag.getTabelle2()));

		// Abrechnung
		sb.append(HtmlFormatter.createSubtitle(controller.s("abrechnung")));
		List<Object> abrechnung = new ArrayList<Object>();
		abrechnung.add(new TmString(controller.s("abrechnungsperiode"), billing.getPeriodText()));
		abrechnung.add(new TmString(controller.s("letztes_abrechnungsdatum"), billing.getLastDateText()));
		abrechnung.add(new TmString(controller.s("naechstes_abrechnungsdatum"), billing.getNextDateText()));
		sb.append(HtmlFormatter.createTable(abrechnung));

		// Rechnungen
		sb.append(HtmlFormatter.createSubtitle(controller.s("rechnungen")));
		sb.append(HtmlFormatter.createTable(billing.getInvoiceTable()));

		// detaillierte_beschreibung
		sb.append(HtmlFormatter.createSubtitle(controller.s("detaillierte_beschreibung")));
		List<Object> d = new ArrayList<Object>();
		d.add(new TmString(controller.s("zusatzfeld_1"), extras.getExtraField1()));
		d.add(new TmString(controller.s("zusatzfeld_2"), extras.getExtraField2()));
		d.add(new TmString(controller.s("zusatzfeld_3"), extras.getExtraField3()));
		d.add(new TmString(controller.s("beschreibung"), extras.getDescription()));
		sb.append(HtmlFormatter.createTable(d));

		// Every occurrence of "#doc#" is replaced; a template without the marker is returned
		// unchanged.
		return doc.replace("#doc#", sb.toString());
	}

	/**
	 * Preview title, set from the "druckansicht" text in applyTexts and shared by all instances.
	 */
	public static String title;

}
