/*
 * Application controller that supplies the setup wizard's panels, returning a new raw list on each
 * call that holds a footer setup panel followed by a footer panel, in that order.
 */
package lanvitro;

import java.util.ArrayList;
import java.util.List;

import lanvitro.footer.FooterPanel;
import lanvitro.ui.footer.FooterSetupPanel;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

	public class WerbController extends Controller{
		
		public WerbController(String rootName, String progVersion) {
			super(rootName, progVersion);
		}

		public List getWizardPanels(boolean isVersionWechsel){
			List wizardList = new ArrayList();
			if(isVersionWechsel){
				new DialogWizard_Panel_Lang(this);
			}
			wizardList.add(new FooterSetupPanel(this));
			wizardList.add(new FooterPanel(this));
												
			return wizardList;
		}
	}
