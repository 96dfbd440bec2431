/*
 * Supplies the fixed XHTML layout of a delivery document as one string, with placeholders written
 * as #name#. Nothing is filled in here, so callers must replace each placeholder themselves, and
 * any placeholder left over shows up literally. The page links one stylesheet for print and one
 * for screen. It then lays out a footer, a two-column head with logo, recipient address and a
 * table of document data, a heading, a first text, a position table built from #rp_header# and
 * #rp#, a second text and a screen footer.
 */
package lanvitro;

public class HtmlTemplate {
	/**
	 * Built only from concatenated string literals, so the returned value is a compile-time
	 * constant and every call yields the same string.
	 */
	public static String getDeliveryHtml() {
		// Several placeholders sit inside CSS, such as #umschalg_oben# before px and #logo# inside
		// url(), so their replacements must be a bare number or a URL. The address and document
		// fields appear twice: once in the table and again inside an HTML comment. Replacing all
		// occurrences also fills the commented copy, which a browser does not render. #footer_pdf#
		// sits in the footer div and #footer_scr# in the footerhtml div.
		String html = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
"<head>\n" +
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
"<title>delivery</title>\n" +
"<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage.css\" media=\"print\"/>\n" +
"<link rel=\"stylesheet\" type=\"text/css\" href=\"R0_vorlage_html.css\" media=\"screen\"/>\n" +
"</head>\n" +
"<body>\n" +
"\n" +
"<!--div class='header'>Header</div-->\n" +
"<!--div class='content'>Page1</div><div>Page2</div-->\n" +
"<!--div class='content' /-->\n" +
"<div class='footer'>\n" +
	"\t#footer_pdf#\n" +
"</div>\n" +
"\n" +
" <div>\n" +
" \t<div style=\"float:left;width:66%;\">\n" +
	"\t\t<div id=\"logoDiv\" style=\"background-image:url(#logo#);background-repeat:no-repeat;\"><!--img src=\"_logo_\" style=\"width:100%;\"/--> </div>\n" +
	"\t\t<div style=\"height:#umschalg_oben#px;\"></div>\n" +
	"\t\t<div style=\"padding-left:#umschalg_links#px;\"><span style=\"font-size:7pt;\"><u>#abs_klein#</u></span></div>\n" +
	"\t\t<div style=\"padding-left:#umschalg_links#px;height:#umschalg_unten#px;font-size: 10pt;\">\n" +
" \t\t\t#kunden_addr#</div>\n" +
	"\t</div>\n" +
	"\t<div style=\"float:left;width:33%;\">\n" +
		"\t\t<table style=\"padding-left:1px;\">\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td colspan=\"2\">#addr_zeile0#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td colspan=\"2\">#addr_zeilen1_9#<br /><br /></td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td>#doc_nr_title#:</td>\n" +
			"\t\t\t<td>#doc_nr#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td>#kunden_nr_title#:</td>\n" +
			"\t\t\t<td>#kunden_nr#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td>#datum_title#:</td>\n" +
			"\t\t\t<td>#doc_dt#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td>#vertrag_ab_title#:</td>\n" +
			"\t\t\t<td>#vertrag_ab#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td>#vertrag_bi_title#:</td>\n" +
			"\t\t\t<td>#vertrag_bi#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t<tr>\n" +
			"\t\t\t<td>#vertrag_nr_title#:</td>\n" +
			"\t\t\t<td>#vertrag_nr#</td>\n" +
		"\t\t</tr>\n" +
		"\t\t</table>\n" +
		"\t\t<!--b>#addr_zeile0#</b><br />\n" +
		"\t\t#addr_zeilen1_9#\n" +
		"\t\t<br /><br />\n" +
		"\t\t#doc_nr_title#: #doc_nr#<br />\n" +
		"\t\t#kunden_nr_title#: #kunden_nr#<br />\n" +
		"\t\t#datum_title#: #doc_dt#<br />\n" +
		"\t\t#vertrag_ab_title#: #vertrag_ab#<br />\n" +
		"\t\t#vertrag_bi_title#: #vertrag_bi#<br />\n" +
		"\t\t#vertrag_nr_title#: #vertrag_nr# -->\n" +
	"\t</div>\n" +
" </div>\n" +
" <div style=\"clear:both;\"></div> \n" +
" \n" +
 " \n" +
 " \n" +
 "  <div style=\"\">\n" +
 " \t<br /><br /><h2>#doc_name#</h2><br />\n" +
 " </div>\n" +
 " \n" +
 " <div class=\"body_html_min\">\n" +
 " \n" +
 "  <div style=\"\"><br />\n" +
"#vorlage_text_1#\n" +
 " </div>\n" +
 " \n" +
 " \n" +
 " \n" +
 " \n" +
 " \n" +
"<div class=\"divTabPos\"><br /><table class=\"tabPos\"><tr>#rp_header#</tr>#rp#</table></div>\n" +
"\n" +
"\n" +
"\n" +
"<div style=\"vorlagentext2\"><br />\n" +
"#vorlage_text_2#\n" +
" <br /><br /><br />\n" +
 " </div>\n" +
"\n" +
"\n" +
"</div><!--min-height-->\n" +
"\n" +
"<div class=\"footerhtml\">\n" +
"\t<!--div style=\"float: left;width: 24%;text-align:left;\">\n" +
"\t\t#footer_col1#<br />\n" +
"\t</div-->\n" +
"\t#footer_scr#\n" +
"\t<div style=\"height:10px;\"></div>\n" +
"</div>\n" +
"\n" +
"\n" +
"\n" +
"</body>\n" +
"</html>";

		return html;
	}
}
