/*
 * Stand-in for the absent framework class tmtemplate.databox.tabelle.TabellenSortierungsFeld:
 * one sort key, a row field and its format code (the same codes as TabellenColumns.addColumn).
 */
package tmtemplate.databox.tabelle;

import java.io.Serializable;

public class TabellenSortierungsFeld implements Serializable {

	private static final long serialVersionUID = 1L;

	final int feld;
	final int format;

	public TabellenSortierungsFeld(int feld, int format) {
		this.feld = feld;
		this.format = format;
	}
}
