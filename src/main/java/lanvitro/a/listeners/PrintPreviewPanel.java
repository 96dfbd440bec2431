/*
 * Assembles an HTML report from three sibling panels (master data, contracts and invoices), shows
 * it in an XHTMLPanel and renders the same report to PDF for printing or saving. The preview and
 * the PDF both load one template, delete the print stylesheet link, swap the screen stylesheet
 * link for an inline style and fill the "#doc#" marker through buildHtml. They differ only in the
 * stored style template they use and in a few PDF-only edits. Printing and saving both render a
 * temporary PDF first, and saving then copies it to the file the user picks. The preview is
 * rebuilt whenever the panel is shown or the refresh button is pressed, but only after the
 * constructor has finished.
 */
package lanvitro.a.listeners;

import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.print.PrinterException;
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

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import org.w3c.dom.Document;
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

public class PrintPreviewPanel extends javax.swing.JPanel {

	/**
	 * Beschriftung im Tab
	 */
	public static String printViewTitle;
	/**
	 * A single renderer is reused: loadHtmlPreview replaces its document, and refreshPreview puts
	 * it back into jPanel3 on each refresh.
	 */
	private XHTMLPanel htmlPanel = new XHTMLPanel();
	private Controller controller;
	/**
	 * Stays false until the end of the constructor, because the shown-listener is registered in
	 * initComponents while controller and the sibling panels are still null, and an early refresh
	 * would use them.
	 */
	private boolean initialisiert = false;
	/**
	 * These three panels are the only data sources for buildHtml and are read again on every
	 * refresh, so the preview follows the current form contents.
	 */
	private KundenStammdatenPanel panelStammdaten;
	private ContractPanel panelVerträge;
	private InvoicePanel panelRechnungen;
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton3;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JScrollPane jScrollPane1;

	/**
	 * The order matters: initComponents must create the buttons before applyLabels sets their
	 * tooltips, and every field must be assigned before initialisiert opens refreshPreview.
	 */
	public PrintPreviewPanel(Controller aController, KundenStammdatenPanel panelStammdaten,
	                         ContractPanel panelVerträge, InvoicePanel panelRechnungen) {
		initComponents();
		this.controller = aController;
		this.panelStammdaten = panelStammdaten;
		this.panelVerträge = panelVerträge;
		this.panelRechnungen = panelRechnungen;

		// Scrolls 24 pixels per scroll unit instead of Swing's much smaller default, so the wheel
		// moves through the page at a usable speed.
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(24);

		applyLabels();

		initialisiert = true;
	}

	private void applyLabels() {
		// printViewTitle is static, so every new instance overwrites it. EditPanel reads it right
		// after constructing this panel, which is why the tab gets the localized label.
		printViewTitle = controller.s("druckansicht");
		// These replace the fixed German tooltips set in initComponents with texts from the
		// controller.
		jButton1.setToolTipText(controller.s("drucken"));
		jButton2.setToolTipText(controller.s("speichern_in_pdf-format"));
		jButton3.setToolTipText(controller.s("aktualisieren"));
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		// Builds a row of buttons (jPanel2) to the left of a bordered frame (jPanel1). The frame
		// holds jScrollPane1, whose viewport shows jPanel3, the container into which
		// refreshPreview later puts htmlPanel. The component listener registered here triggers the
		// preview refresh on show.
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jPanel3 = new JPanel();
		jPanel2 = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jButton3 = new JButton();

		//======== this ========
		addComponentListener(new PreviewShownAdapter(this));

		//======== jPanel1 ========
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setPreferredSize(new Dimension(1100, 890));

		//======== jScrollPane1 ========
		jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// No horizontal scrolling, so the page width is set by the layout, while the vertical bar
		// always stays visible.
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		//======== jPanel3 ========
		{

			// The gap-only GroupLayout merely gives jPanel3 a size of 1085 by 883 until
			// refreshPreview replaces it with a BorderLayout.
			GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
			jPanel3.setLayout(jPanel3Layout);
			jPanel3Layout.setHorizontalGroup(
					jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGap(0, 1085, Short.MAX_VALUE)
			);
			jPanel3Layout.setVerticalGroup(
					jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGap(0, 883, Short.MAX_VALUE)
			);
		}
		jScrollPane1.setViewportView(jPanel3);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1104, Short.MAX_VALUE)
		);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
		);

		//---- jButton1 ----
		jButton1.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
		jButton1.setToolTipText("Drucken");
		jButton1.setFocusPainted(false);
		jButton1.setMaximumSize(new Dimension(57, 33));
		jButton1.setMinimumSize(new Dimension(57, 33));
		jButton1.setPreferredSize(new Dimension(57, 33));
		// Print button leads through PrintActionListener to printWithCursor.
		jButton1.addActionListener(new PrintActionListener(this));

		//---- jButton2 ----
		jButton2.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
		jButton2.setToolTipText("Als pdf-Datei speichern");
		jButton2.setFocusPainted(false);
		// PDF button leads through PdfActionListener to savePdfAction.
		jButton2.addActionListener(new PdfActionListener(this));

		//---- jButton3 ----
		jButton3.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
		// Refresh button has no tooltip until applyLabels sets one, and it leads to
		// onRefreshAction.
		jButton3.addActionListener(new RefreshActionListener(this));

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The three 33-pixel buttons sit side by side in one row, and the trailing gap absorbs any
		// extra width.
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel2Layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(79, Short.MAX_VALUE))
		);
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel2Layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
										.addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
										.addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The button panel keeps its preferred width, and the frame is fixed at 1108 pixels wide,
		// with a stretchable gap after it taking up any further width.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 1108, GroupLayout.PREFERRED_SIZE)
								.addGap(0, 145, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE)
		);
	}// GEN-END:initComponents

	/**
	 * printDocument catches its own checked exceptions, so the default cursor is restored after
	 * those failures as well.
	 */
	void printWithCursor(ActionEvent evt) {
		controller.setCursorWait();
		printDocument();
		controller.setCursorDefault();
	}

	/**
	 * The test-version check returns before the wait cursor is set, so no cursor reset is needed
	 * on that path.
	 */
	final void savePdfAction(ActionEvent evt) {
		if (TmTemplate.istTestVersion(controller)) {
			TmTemplate.showTestVersionFehlermeldung(controller);
			return;
		}

		controller.setCursorWait();

		try {
			String definierterDateiname = getStammdatenTitle();
			// The directory stored under "verz.save.pdf" seeds the dialog and is overwritten below
			// with the chosen file's parent, so the next save starts where this one ended.
			String verzeichnis = controller.getData().getEinstellungen().getEinstellung("verz.save.pdf");

			File dateiname = TmFileDialog.dialogVerz(controller,
					1,
					0,
					verzeichnis,
					definierterDateiname,
					true,
					false,
					false);
			// A null result is treated as a cancelled dialog, and then nothing is rendered or
			// written.
			if (dateiname != null) {
				String parent = dateiname.getParent();
				if (parent != null) {
					controller.getData().getEinstellungen().setEinstellung("verz.save.pdf", parent);
				}
				String file = dateiname.toString();
				// Except on macOS, ".pdf" is appended unless the name already ends with it in any
				// case. For example, "Kunde" becomes "Kunde.pdf" and "x.PDF" stays as it is, while
				// any name of four characters or fewer, even ".pdf", always gets the suffix.
				if (!Controller.isMacOs()) {
					if (file.length() > 4) {
						if (!file.substring(file.length() - 4).equalsIgnoreCase(".pdf")) {
							file = file + ".pdf";
						}
					} else {
						file = file + ".pdf";
					}
				}
				// PDF im Temp-Verzeichnis erzeugen und an das Ziel kopieren
				String pdfFile = createPdfFile();
				FileChannel src = new FileInputStream(new File(pdfFile)).getChannel();
				FileChannel dest = new FileOutputStream(new File(file)).getChannel();
				src.transferTo(0, src.size(), dest);
				if (src != null) {
					src.close();
				}
				if (dest!= null) {
					dest.close();
				}
			}

		} catch (IOException ex) {
			// IO, rendering and URI failures are each reported through the controller, after which
			// the cursor reset below still runs.
			controller.showFehler(ex);
		} catch (DocumentException ex) {
			controller.showFehler(ex);
		} catch (URISyntaxException ex) {
			controller.showFehler(ex);
		}
		controller.setCursorDefault();
	}

	/**
	 * Fires each time the panel becomes visible, for example when its tab is selected, so the
	 * preview reflects edits made in the other tabs.
	 */
	void onShown(ComponentEvent evt) {
		refreshPreview();
	}

	final void onRefreshAction(ActionEvent evt) {
		refreshPreview();
	}

	/**
	 * Refresh the preview with fresh contents from the input forms.
	 */
	public void refreshPreview() {
		// Ignores show events that arrive before the constructor completes.
		if (!initialisiert) {
			return;
		}
		loadHtmlPreview();

		// The BorderLayout lets htmlPanel fill jPanel3. Calling removeAll before add keeps exactly
		// one child across repeated refreshes.
		jPanel3.setLayout(new BorderLayout());
		jPanel3.removeAll();
		jPanel3.add(htmlPanel);
		TmXhtml.setStyle(htmlPanel);
		// Repainting, refreshing the UI and painting immediately force the new document to appear
		// at once rather than on the next paint cycle.
		jPanel3.repaint();
		jPanel3.updateUI();
		jPanel3.paintAll(jPanel3.getGraphics());
	}

	/**
	 * Builds the screen variant of the report. Any exception is logged and shown in an error
	 * dialog, and htmlPanel then keeps its previous document.
	 */
	private void loadHtmlPreview() {
		try {
			String html = HtmlDocumentLoader.loadTemplate();
			// The replacements only work on an exact textual match, so a link written differently
			// in the template stays untouched.
			String repl1 = "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>";
			String repl2 = "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>";
			html = html.replace(repl1, "");
			// The "delivery_screen" style template is inlined in place of the screen stylesheet
			// link.
			String css = controller.getData().getDataVorlagen().getVorlageTxt("delivery_screen");
			html = html.replace(repl2, "<style>" + css + "</style>");
			html = buildHtml(html);
			Document document = HtmlDocumentLoader.toDocument(html);
			htmlPanel.setDocument(document, null);

		} catch (Exception ex) {
			Logger.getLogger(PrintPreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(this, controller.s("es_ist_ein_fehler_aufgetreten.") + "\n" + ex.toString(), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Test versions are refused before any file is rendered. The printer name comes from the
	 * localized key "auto" and is passed unchanged to PrintPdf.print.
	 */
	public void printDocument() {
		if (TmTemplate.istTestVersion(controller)) {
			TmTemplate.showTestVersionFehlermeldung(controller);
			return;
		}
		try {
			String pdfFile = createPdfFile();
			String printerName = controller.s("auto");
			printFile(pdfFile, printerName);
		} catch (IOException ex) {
			// Each failure is logged at SEVERE and its text shown through the controller, and the
			// method then returns normally.
			Logger.getLogger(PrintPreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
			controller.showFehler(ex.toString());
		} catch (DocumentException ex) {
			Logger.getLogger(PrintPreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
			controller.showFehler(ex.toString());
		} catch (PrinterException ex) {
			Logger.getLogger(PrintPreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
			controller.showFehler(ex.toString());
		} catch (URISyntaxException ex) {
			Logger.getLogger(PrintPreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
			controller.showFehler(ex.toString());
		}
	}

	/**
	 * A thin wrapper so printDocument states the exceptions PrintPdf.print can raise.
	 */
	private void printFile(String pdfFile, String printerName) throws IOException, PrinterException {
		PrintPdf.print(pdfFile, printerName);
	}

	/**
	 * Flying Saucer (xhtmlrenderer) => Print or save the preview as PDF
	 *
	 * @throws IOException
	 * @throws DocumentException
	 * @throws URISyntaxException
	 */
	public String createPdfFile() throws IOException, DocumentException, URISyntaxException {
		// Output goes to a temp directory: dokument.html is written there, and the PDF becomes
		// dokument.html.pdf beside it. That path is returned to the caller.
		String verzeichnis = DtoUtils.createTmpDir("Dokument");
		String htmlFile = verzeichnis + File.separator + "dokument.html";
		//
		// Original laden: the template of the preview, with its "#doc#" marker
		//
		String html = HtmlDocumentLoader.loadTemplate();
		String repl1 = "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>";
		String repl2 = "<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>";
		html = html.replace(repl1, "");
		// The file variant uses "delivery_file" and replaces every "#ARIALUNI#" with a relative
		// font path, which is resolved against the HTML file's location.
		String css = controller.getData().getDataVorlagen().getVorlageTxt("delivery_file");
		css = css.replaceAll("#ARIALUNI#", "..//..//ARIALUNI.TTF");
		html = html.replace(repl2, "<style>" + css + "</style>");
		html = buildHtml(html);
		// For language "ru" in any case, the h2 tags are stripped but their text is kept. This
		// affects only the PDF, not the on-screen preview.
		if (TmTemplate.ARGS_LANG.equalsIgnoreCase("ru")) {
			html = html.replace("<h2>", "");
			html = html.replace("</h2>", "");
		}
		TmUtils.writeFile(htmlFile, html);
		String verzeichnisVorlagen = verzeichnis + File.separator + "vorlagen";
		try {
			// An exception here is only shown, and PDF creation continues.
			new File(verzeichnisVorlagen).mkdirs();
		} catch (Exception ex) {
			controller.showFehler(ex);
		}
		//
		// pdf erzeugen
		//
		String inputFile = new File(htmlFile).toURI().toURL().toString();
		String outputFile = htmlFile + ".pdf";
		OutputStream os = new FileOutputStream(outputFile);

		// ITextRenderer needs this order, with the document set and laid out before createPDF
		// writes to the stream.
		ITextRenderer renderer = new ITextRenderer();
		renderer.setDocument(inputFile);
		renderer.layout();
		renderer.createPDF(os);
		os.close();
		return outputFile;
	}

	/**
	 * Verwendeter Dateiname für pdf-Druckvorschau
	 *
	 * @return String
	 */
	private String getStammdatenTitle() {
		// The display name serves as the suggested file name in the PDF save dialog.
		String titel = panelStammdaten.getAnzeigeName();
		return titel;
	}

	/**
	 * Builds a title, then a master-data table of 14 label/value rows and an address table of 8
	 * rows. The contacts, contracts and invoices tables follow, each under its own subtitle. The
	 * result replaces every "#doc#" in the template, and if the marker is absent the template is
	 * returned unchanged.
	 */
	private String buildHtml(String tpl) {
		StringBuilder sb = new StringBuilder();
		sb.append(HtmlFormatter.createTitle(panelStammdaten.getAnzeigeName()));
		sb.append(HtmlFormatter.createSubtitle(controller.s("stammdaten")));
		List<TmString> list = new ArrayList<>();
		list.add(new TmString(controller.s("createdt"), panelStammdaten.getErstelltText()));
		list.add(new TmString(controller.s("updatedt"), panelStammdaten.getGeaendertText()));
		list.add(new TmString(controller.s("nummer"), panelStammdaten.getNummer()));
		list.add(new TmString(controller.s("kategorie"), panelStammdaten.getKategorie()));
		list.add(new TmString(controller.s("typ"), panelStammdaten.getTypBezeichnung()));
		list.add(new TmString(controller.s("anrede"), panelStammdaten.getAnrede()));
		list.add(new TmString(controller.s("name1"), panelStammdaten.getName1()));
		list.add(new TmString(controller.s("name2"), panelStammdaten.getName2()));
		list.add(new TmString(controller.s("name3"), panelStammdaten.getName3()));
		list.add(new TmString(controller.s("geburtsdatum"), panelStammdaten.getGeburtsdatum()));
		list.add(new TmString(controller.s("ausweisnummer"), panelStammdaten.getAusweisnummer()));
		list.add(new TmString(controller.s("firmenname"), panelStammdaten.getFirmenname()));
		list.add(new TmString(controller.s("rechtsform"), panelStammdaten.getRechtsform()));
		list.add(new TmString(controller.s("interne_notiz"), panelStammdaten.getInterneNotiz()));
		sb.append(HtmlFormatter.createTable(list));
		sb.append(HtmlFormatter.createSubtitle(controller.s("adresse")));
		list = new ArrayList<>();
		list.add(new TmString(controller.s("empfaenger1"), panelStammdaten.getEmpfaenger1()));
		list.add(new TmString(controller.s("empfaenger2"), panelStammdaten.getEmpfaenger2()));
		list.add(new TmString(controller.s("strasse"), panelStammdaten.getStrasse()));
		list.add(new TmString(controller.s("hausnummer"), panelStammdaten.getHausnummer()));
		list.add(new TmString(controller.s("plz"), panelStammdaten.getPlz()));
		list.add(new TmString(controller.s("ort"), panelStammdaten.getOrt()));
		list.add(new TmString(controller.s("provinz"), panelStammdaten.getProvinz()));
		list.add(new TmString(controller.s("land"), panelStammdaten.getLand()));
		sb.append(HtmlFormatter.createTable(list));
		sb.append(HtmlFormatter.createSubtitle(controller.s("ansprechpartner")));
		// The contacts table is taken from the master-data panel, not from a separate contacts
		// panel.
		sb.append(HtmlFormatter.createTable(panelStammdaten.getAnsprechpartnerTabelle()));
		sb.append(HtmlFormatter.createSubtitle(controller.s("vertraege")));
		sb.append(HtmlFormatter.createTable(panelVerträge.getContractTable()));
		sb.append(HtmlFormatter.createSubtitle(controller.s("rechnungen")));
		sb.append(HtmlFormatter.createTable(panelRechnungen.getInvoiceTable()));
		return tpl.replace("#doc#", sb.toString());
	}
}
