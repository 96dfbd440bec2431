/*
 * Fills the document information of a PDF rendered with ITextRenderer from an invoice row. preOpen
 * runs before the document is opened and writes title, author, subject, creator, description and
 * keywords into the writer's info dictionary.
 */
package lanvitro.invoice;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfString;

import org.xhtmlrenderer.pdf.DefaultPDFCreationListener;
import org.xhtmlrenderer.pdf.ITextRenderer;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

public class InvoicePdfCreationListener extends DefaultPDFCreationListener {
    
    private Controller controller;
    private DataboxZeile row;
    private String title = "";
    
    /** Erzeugt einen neuen Listener. Der Parameter "row" wird zum
     * Anreichern des PDF-Dokuments mit Metadaten genutzt.
     */
    public InvoicePdfCreationListener(Controller controller, DataboxZeile row, String title) {
        this.controller = controller;
        // The row must not be null by the time preOpen runs, since preOpen reads three of its
        // fields.
        this.row = row;
        this.title = title;
    }
    
    /** Setzt die PDF-Meta-Daten */
    @Override
    public void preOpen(ITextRenderer iTextRenderer) {
        iTextRenderer.getWriter().setViewerPreferences(131072);
        // The title is the given title, a space and row field 8; the author comes from field 16
        // and the subject from field 4.
        iTextRenderer.getWriter().getInfo().put(PdfName.TITLE, new PdfString(title + " " + row.get(8)));
        iTextRenderer.getWriter().getInfo().put(PdfName.AUTHOR, new PdfString(row.get(16)));
        iTextRenderer.getWriter().getInfo().put(PdfName.SUBJECT, new PdfString(row.get(4)));
        iTextRenderer.getWriter().getInfo().put(PdfName.CREATOR, new PdfString("http://product.example"));
        // The description is the localized text for its key, looked up through the controller each
        // time.
        iTextRenderer.getWriter().getInfo().put(PdfName.DESC, new PdfString(controller.s("tm07_verl")));
        iTextRenderer.getWriter().getInfo().put(PdfName.KEYWORDS, new PdfString("product.example, maker.example"));
    }
}
