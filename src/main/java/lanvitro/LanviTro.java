/*
 * Starts the application: it sets the demo flag, parses arguments, initialises template standards
 * and the UI language, shows a start window, then creates the controller and sets up stored table
 * layouts, combo lists and data templates before the main window is built. On the first start it
 * opens the installation wizard instead of the main window. In the test version it then checks
 * whether the trial period has run out and ends the program if so. The static setup helpers share
 * only the controller passed into them.
 */
package lanvitro;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import lanvitro.tablesetup.TableSetup10006;
import lanvitro.tablesetup.TableSetup10007;
import lanvitro.tablesetup.TableSetup10008;
import lanvitro.tablesetup.TableSetup10009;
import lanvitro.tablesetup.TableSetup10010;
import lanvitro.tablesetup.TableSetup10011;
import lanvitro.tablesetup.TableSetup10012;
import lanvitro.tablesetup.TableSetup10016;
import lanvitro.tablesetup.TableSetup10017;
import lanvitro.tablesetup.TableSetup10020;
import lanvitro.tablesetup.TableSetup10021;
import lanvitro.tablesetup.TableSetup10022;
import lanvitro.tablesetup.TableSetup10030;
import lanvitro.tablesetup.TableSetup10031;
import lanvitro.tablesetup.TableSetup10032;
import lanvitro.tablesetup.TableSetup10033;
import lanvitro.tablesetup.TableSetupV105;
import lanvitro.tablesetup.TableSetupV120;
import lanvitro.tablesetup.TableSetupV121;
import lanvitro.tablesetup.parteien.Parteien;
import lanvitro.ui.MainFrame;

import tmtemplate.Data;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.standard.katSubkat.Tm_0000_Kat;
import tmtemplate.gui.standard.katSubkat.Tm_0000_Subkat;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.VorlagenFactoryGlobal;

	public class LanviTro {
		
		/**
		 * Relative data directory handed to TmTemplate.parseArgs; File.separator keeps the
		 * separator right on each platform.
		 */
		private static final String dataDirPath = "Nordsoft" + File.separator + "werb";
		private static String dataDirPathOverride = null;

		public static void main (String [] args){
			
			// DEMO_PRO festlegen
			TmTemplate.DEMO_PRO = "demo";
			if(new Date().after(new Date(114, 8, 15))){
			}
			
			// Args
			TmTemplate.parseArgs(args,dataDirPath);
													
			// Standards initiieren
			TmTemplate.initStandard("werb");	
			
			// Sprachen
			List<String> langs = Arrays.asList("en","de","ru","fr","es","it");
			// The language is chosen interactively only on macOS or a UWP start; elsewhere langs
			// becomes null, and that null is what MainFrame receives.
			if(WerbController.isMacOs() == true){
				TmTemplate.selectLang(langs);
			} 
			else if(TmTemplate.isUwpStart()){
				TmTemplate.selectLang(langs);
			}
			else {
				langs = null;	
			}
			// The start logo depends on TmTemplate.ARGS_LANG, so argument parsing and language
			// selection must run first; with language "de" the resource is
			// /start/start_logo_de.png.
			Image image = new ImageIcon(LanviTro.class.getResource("/start/start_logo_"+TmTemplate.ARGS_LANG+".png")).getImage();		
			ImagePanel startImagePanel = new ImagePanel(image);
							
			// This version string and the one given to the controller are separate literals and
			// must be kept equal by hand.
			StartFenster startFenster = new StartFenster("V2.01.05", startImagePanel);
						
			WerbController controller = new WerbController("tm23_werb", "V2.01.05");
			
			// Daten-Tabellen und DataVorlagen
			initTables(controller);
			// Both setup steps run before MainFrame is constructed, so the window is created after
			// the table layouts and templates are in place.
			setDataTemplates(controller);
					
			MainFrame mainFrame = null;
			// A failure while building the main window is shown to the user and logged instead of
			// ending startup here.
			try{
				mainFrame = new MainFrame(controller, langs);
			}catch(Exception ex){
				controller.showFehler(ex);
				TmLog.log("MainFrame Exception!!! "+ex);
			}
			// A start count of exactly 1 marks the first run. On that path the start window is
			// hidden before the wizard is shown; on the normal path the main window is shown first
			// and the start window hidden afterwards.
			if(controller.getData().getInstallation().getInstallation().getStarts() == 1){// starts ==1 -> Installation
				DialogWizard wizard = new DialogWizard(controller, true);
				startFenster.hideStartFenster();
				wizard.setVisible(true);
			}else{			
				mainFrame.setVisible(true);
				startFenster.hideStartFenster();
			}
			TmLog.log("Start created.");					
			// The trial check runs last, after a window has been made visible.
			checkTrialExpiry(controller);
		}	

		/**
		 * Records the first start of a test version in a database setting and, on later starts,
		 * compares it with a date derived from now; once that date is after the stored one, it
		 * shows an error message and exits.
		 */
		private static void checkTrialExpiry(WerbController controller){
			// nur bei Test
			if(!TmTemplate.istTestVersion(controller)) return;
			
			String dbteDatum = "es_dt";
			String dbDatum = controller.getDBEinstellung(dbteDatum);
			
			if(dbDatum == null){
				Calendar cal = Calendar.getInstance();
				// The same pattern writes the stamp here and parses it below; changing one without
				// the other breaks the comparison on later starts.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
				controller.setDBEinstellung(dbteDatum, sdf.format(cal.getTime()));
			}else{		
				Date dbDate =  TmTimestamp.getDateFromTimeStamp(dbDatum, "yyyy.MM.dd HH:mm:ss");
				Date now = new Date();
				// nextDate is now shifted by TmDatum.getDatum_Plus(now, 2, -1); the trial counts
				// as ended as soon as this date falls after the stored first start.
				Date nextDate = TmDatum.getDatum_Plus(now, 2, -1);
				// Testzeitraum abgelaufen -> Hinweis und Programmende
				if(nextDate.after(dbDate)){
					String text = controller.s("demo_v")+":\n\n"+"http://nordsoft.example";
					JOptionPane.showMessageDialog( controller.getGui(), text, controller.s("fehler"),JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				}				
			}
		}  
		/** Tabellen DB */
		private static void initTables(WerbController controller){
			// TableDefaults and ContractTableDefaults rebuild only entries that are missing or
			// carry another version, so running this on every start keeps stored layouts as they
			// are. Each table number and tab type pair is handled by its own call.
			TableDefaults.setupTable(controller, 3300, 0);
			TableDefaults.setupTable(controller, 3300, 1);
			TableDefaults.setupTable(controller, 3300, 100);
			
			Tm_0000_Kat.initTabelle(controller, 3301, 0);
			Tm_0000_Kat.initTabelle(controller, 3301, 1);
			Tm_0000_Subkat.initTabelle(controller, 3302, 0);
			Tm_0000_Subkat.initTabelle(controller, 3302, 1);			
			Databox_Combobox.initTabelleCombo(controller, 3303, 0, "1.02", null); 
			
			// Table 3310 gets its columns and sort order for tab types 0, 1 and 2 from
			// ContractTableDefaults.
			ContractTableDefaults.setupContractTable(controller, 3310, 0);
			ContractTableDefaults.setupContractTable(controller, 3310, 1);
			ContractTableDefaults.setupContractTable(controller, 3310, 2);
			
			ContractTables.ensureTables(controller, 3311, 0);
			ContractTables.ensureTables(controller, 3311, 1);
			ContractTables.ensureTables(controller, 3311, 2);
			
			Databox_Combobox.initTabelleCombo(controller, 3312, 0, "1.02", null); 
			
			CustomerTables.ensureTables(controller, 3360, 0);
			CustomerTables.ensureTables(controller, 3360, 1);
			CustomerTables.ensureTables(controller, 3360, 100);
			
			ContactPersonTables.ensureTables(controller, 3374, 0);
			ContactPersonTables.ensureTables(controller, 3374, 1);
			
			Databox_Combobox.initTabelleCombo(controller, 3361, 0, "1.02", null); 
			
			Databox_Combobox.initTabelleCombo(controller, 3362, 0, "1.02", null); 
			Databox_Combobox.initTabelleCombo(controller, 3375, 0, "1.02", null); 
			
			TableSetup.initTabellen(controller, 3390, 0);
			TableSetup.initTabellen(controller, 3390, 1);
			
			// The string lists are the initial entries for these combo tables; the other combos
			// pass null instead.
			Databox_Combobox.initTabelleCombo(controller, 1014, 0, "1.02", Arrays.asList("internet", "internetseite", "telefon")); // als Grundvorgabe
			Databox_Combobox.initTabelleCombo(controller, 1040, 0, "1.02", Arrays.asList("arabisch", "deutsch", "englisch", "spanisch", "franzoesisch", "italienisch", "indisch", "japanisch", "koreanisch", "polnisch", "portugiesisch", "russisch", "chinesisch")); // als Grundvorgabe
			Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", Arrays.asList("deutschland", "oesterreich", "schweiz", "russland", "frankreich", "polen", "china", "england", "spanien"));
			Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", Arrays.asList("herr", "frau"));

			initContractTables(controller);
			initLeaseTables(controller);
		}
		
		/**
		 * Each numbered TableSetup class receives the table number in its own name. Tables 10006,
		 * 10020, 10021 and 10032 are set up only for tab type 0.
		 */
		private static void initContractTables(WerbController controller){
			TableSetupV120.setupTable(controller, 10000, 0); 
			TableSetupV120.setupTable(controller, 10000, 1);
			TableSetupV120.setupTable(controller, 10000, 2); 
			
			TableSetupV121.setupTable(controller, 10001, 0);
			TableSetupV121.setupTable(controller, 10001, 1);
			TableSetupV121.setupTable(controller, 10001, 2);
			
			TableSetupV105.setupTable(controller, 10005, 0);
			TableSetupV105.setupTable(controller, 10005, 1);
				
			TableSetup10006.setupTable(controller, 10006, 0);
			
			TableSetup10007.setupTable(controller, 10007, 0);
			TableSetup10007.setupTable(controller, 10007, 1);
			
			TableSetup10008.setupTable(controller, 10008, 0); 
			TableSetup10008.setupTable(controller, 10008, 1);
			
			TableSetup10009.setupTable(controller, 10009, 0);
			TableSetup10009.setupTable(controller, 10009, 1);
				
			TableSetup10010.setupTable(controller, 10010, 0);	
			TableSetup10010.setupTable(controller, 10010, 1);
		
			TableSetup10011.setupTable(controller, 10011, 0);
			TableSetup10011.setupTable(controller, 10011, 1);
			
			TableSetup10012.setupTable(controller, 10012, 0);
			TableSetup10012.setupTable(controller, 10012, 1);
				
			TableSetup10016.setupTable(controller, 10016, 0); 
			TableSetup10016.setupTable(controller, 10016, 1);
			
			TableSetup10017.setupTable(controller, 10017, 0); 
			TableSetup10017.setupTable(controller, 10017, 1);
				
			TableSetup10020.setupTable(controller, 10020, 0);	
			TableSetup10021.setupTable(controller, 10021, 0);
				
			TableSetup10022.setupTable(controller, 10022, 0);
			TableSetup10022.setupTable(controller, 10022, 1);
				
			TableSetup10030.setupTable(controller, 10030, 0);
			TableSetup10030.setupTable(controller, 10030, 1);
			
			TableSetup10031.setupTable(controller, 10031, 0);
			TableSetup10031.setupTable(controller, 10031, 1);
			
			TableSetup10032.setupTable(controller, 10032, 0);
						
			TableSetup10033.setupTable(controller, 10033, 0);
			TableSetup10033.setupTable(controller, 10033, 1);
		}
		
		private static void initLeaseTables(WerbController controller){
			// Combo table 1551 uses version "1.11" and two initial entries, and is initialised
			// before the Parteien tables for 1550.
			Databox_Combobox.initTabelleCombo(controller, 1551, 0, "1.11", Arrays.asList("kaeufer", "verkaeufer"));
			Parteien.setupTable(controller, 1550, 0);
			Parteien.setupTable(controller, 1550, 1);
		}
				
		/** Laden von DataTemplates */
		private static void setDataTemplates(WerbController controller){
			// Copies a font file from the bundled /start/nach_data/ resources into the data
			// directory, then hands three named templates to the controller's data in one call:
			// delivery HTML and the screen and file CSS.
			TmLog.log("setDataVorlagen");
			Data.kopieDatei_nach_DataVerz(LanviTro.class, "/start/nach_data/", "ARIALUNI.TTF"); 
			
			TmLog.log("setDataVorlagen updated.");
			
			List<TmString> list = new ArrayList<TmString>();
			list.add(new TmString("delivery", HtmlTemplate.getDeliveryHtml()));
			list.add(new TmString("delivery_screen", VorlagenFactoryGlobal.getVorlage_delivery_screen_css()));
			list.add(new TmString("delivery_file", VorlagenFactoryGlobal.getVorlage_delivery_file_css()));	
																				
			controller.getData().getDataVorlagen().initVorlagen(controller, list);
		}
	}
