package lanvitro.tablesetup;

import tmtemplate.Controller;

/**
 * Table 10030: no class reads or writes its rows; it has the layout of table 10016.
 */
public class TableSetup10030 {

	public static void setupTable(Controller controller, int tabNr, int variante) {
		// Passes tabNr unchanged, so the layout is stored under table 10030.
		TableSetup10016.setupTable(controller, tabNr, variante);
	}

}
