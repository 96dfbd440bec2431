/*
 * Tests the data layer without the GUI: before each test TmTemplate is pointed at a new temporary
 * data folder and a Controller is built on it. The tests check that rows persist for a second
 * Controller, that amounts parse and format with decimal commas, and how unset settings read.
 */
package lanvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;

public class DataCoreTest {

	private Controller controller;

	@Before
	public void neuerDatenOrdner() throws Exception {
		TmTemplate.parseArgs(new String[] { "data=" + Files.createTempDirectory("lanvitro").toString() }, "unused");
		controller = new Controller("tm23_werb", "test");
	}

	@Test
	public void savedRowIsFoundAfterReopening() {
		DataboxZeile z = controller.newDto();
		z.set(4, "WF-1");
		controller.getData().add(3300, z);

		// A second Controller on the same folder counts as a second start and continues the id
		// sequence right after z.
		Controller wieder = new Controller("tm23_werb", "test");
		assertEquals("WF-1", wieder.getData().getTabelle(3300, 0).getObjById(z.getId()).get(4));
		assertEquals(2, wieder.getData().getInstallation().getInstallation().getStarts());
		assertEquals(z.getId() + 1, wieder.newDto().getId());
	}

	@Test
	public void amountsWithDecimalCommaParseAndAdd() throws Exception {
		TmBetrag summe = TmBetrag.getGuiToTmbetrag(controller, "12,50").plus(TmBetrag.getDbToTmbetrag("0,00"))
				.plus(TmBetrag.getGuiToTmbetrag(controller, "1.000,25"));
		// 12,50 + 0,00 + 1.000,25 = 1012.75, stored with a decimal point and shown with a
		// thousands dot and a decimal comma.
		assertEquals("1012.75", summe.getTmbetragToDb());
		assertEquals("1.012,75", summe.getTmbetragToGui(controller));
	}

	@Test(expected = Exception.class)
	public void unparsableAmountThrows() throws Exception {
		TmBetrag.getGuiToTmbetrag(controller, "zwölf");
	}

	@Test
	public void unsetSettingIsNullAndItsIntFormZero() {
		assertNull(controller.getDBEinstellung("num.nummer.3300"));
		assertEquals(0, controller.getDBEinstellungInt("num.nummer.3300"));
		controller.setDBEinstellung("num.nummer.3300", 7);
		assertEquals(7, controller.getEinstellungInt("num.nummer.3300"));
	}
}
