package lanvitro.ui;

import org.w3c.dom.Document;

import lanvitro.HtmlTemplate;
import lanvitro.invoice.DeliveryNotePanel;

/**
 * The template of the contract and customer documents: the head of the delivery template, with its
 * two style sheet links that the callers replace, and a body that holds only the "#doc#" marker,
 * which the callers replace with the document. toDocument parses the filled template for the
 * preview.
 */
public class HtmlDocumentLoader {

	public static String loadTemplate() {
		String html = HtmlTemplate.getDeliveryHtml();
		// Keeps everything before "<body>"; without that exact tag indexOf returns -1 and
		// substring throws.
		return html.substring(0, html.indexOf("<body>")) + "<body>\n#doc#\n</body>\n</html>";
	}

	public static Document toDocument(String html) {
		// Uses the same parser as the delivery note.
		return DeliveryNotePanel.parseDocument(html);
	}
}
