/*
 * Stand-in for the absent framework class tmtemplate.vorlagen.VorlagenFactoryGlobal: the default
 * style sheets of the "delivery" HTML template (delivery notes, invoices, contracts): one for the
 * preview on screen and one for the PDF file.
 */
package tmtemplate.vorlagen;

public class VorlagenFactoryGlobal {

	/** Shared rules: text, heading, logo and the table of positions. */
	private static final String BASIS = ""
			+ "body { font-size: 10pt; color: #000000; }\n"
			+ "h2 { font-size: 14pt; margin: 0; }\n"
			+ "#logoDiv { height: 90px; background-position: left top; }\n"
			+ ".divTabPos { width: 100%; }\n"
			+ ".tabPos { width: 100%; border-collapse: collapse; font-size: 9pt; }\n"
			+ ".tabPos th { background-color: #eeeeee; padding: 2px 4px; }\n"
			+ ".tabPos td { border: thin solid black; padding: 2px 4px; vertical-align: top; }\n";

	/** The preview: a page-like body; the PDF footer is hidden and the screen footer shown. */
	public static String getVorlage_delivery_screen_css() {
		return BASIS
				+ "body { font-family: Arial, Helvetica, sans-serif; background-color: #ffffff; margin: 20px; }\n"
				+ ".body_html_min { min-height: 500px; }\n"
				+ ".footer { display: none; }\n"
				+ ".footerhtml { display: block; clear: both; margin-top: 20px; padding-top: 4px; border-top: thin solid #888888; font-size: 8pt; }\n";
	}

	/**
	 * The PDF: A4 pages, the font "#ARIALUNI#" (replaced by the caller with the path of a TrueType
	 * font) embedded for any script, and the .footer block repeated at the foot of every page; the
	 * screen footer is hidden.
	 */
	public static String getVorlage_delivery_file_css() {
		return "@font-face { font-family: \"ArialUni\"; src: url(\"#ARIALUNI#\"); -fs-pdf-font-embed: embed; -fs-pdf-font-encoding: Identity-H; }\n"
				+ "@page { size: A4; margin: 1.5cm 0.8cm 3cm 0.8cm; @bottom-center { content: element(footer); } }\n"
				+ BASIS
				+ "body { font-family: \"ArialUni\", Arial, sans-serif; }\n"
				+ ".footer { position: running(footer); width: 100%; font-size: 7pt; border-top: thin solid #888888; padding-top: 3px; }\n"
				+ ".footerhtml { display: none; }\n";
	}
}
