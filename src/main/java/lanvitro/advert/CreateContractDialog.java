/*
 * Shows a modal form for entering a new contract for one selected Werbeflaeche, with price,
 * billing period, start, duration and end, and passes the result to MainFrame.addVertrag. The
 * start, duration and end fields feed each other through feldeGeaendert: editing the start or
 * duration fields recomputes the end, and editing the end fields splits the span back into years,
 * months, weeks, days, hours and minutes. Price entry, the netto/brutto choice and the ust rate
 * drive the read-only netto, brutto and ust fields. The constructor must build the components, set
 * the texts and restored settings, and only then attach the field listeners. A successful save
 * validates, hands over the data, notifies the listener given at construction, stores the period
 * and duration settings for the next dialog and hides the dialog.
 */
package lanvitro.advert;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import lanvitro.ui.MainFrame;
import lanvitro.price.PriceSettings;
import lanvitro.billing.PriceDialog;
import lanvitro.stammdaten.WerbeflaecheDict;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDatum_Rechner;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Dialog fuer Vetrag anlegen
 * 
 */
public class CreateContractDialog extends JDialog implements IListener, TmListenersInterface
{
    /**
     * Source of translated texts, currency sign, stored settings, data tables and the parent
     * window; every method except roundMinutes and countPeriods reaches it directly or through a
     * helper, so it must be set before initTexts runs.
     */
    Controller controller;
    /**
     * Receives one updateListener(null) call after each successful save, after addVertrag has run
     * and before the settings are stored.
     */
    private IListener listener;
    private int kind;

    private Date date;
    /**
     * Cleared while feldeGeaendert rewrites the date or duration fields and set again afterwards,
     * so isFormInitialisiert reports false for the length of such an update; it first becomes true
     * at the end of the constructor.
     */
    boolean formInitialized = false;
    /**
     * Id of the chosen Werbeflaeche as text, empty until setWerbeflaeche or loadWerbeflaeche fills
     * it; while empty, validateInput reports the field and the price category button does nothing.
     */
    private String werbeflaecheId = "";
    private ButtonGroup buttonGroup;
    private JButton cancelButton;
    private JButton newContractButton;
    private JButton werbeflaecheButton;
    private JButton priceCategoryButton;
    /**
     * Its selected index (0 blank, 1 minutes through 6 years, as added in initTexts) is what gets
     * stored, restored, passed to PriceDialog and handed to addVertrag, so the item order must not
     * change.
     */
    private JComboBox periodUnitCombo;
    /**
     * Index 0 means the entered price is netto and index 1 means brutto; updatePrices and
     * addVertrag both depend on this order.
     */
    private JComboBox nettoBruttoCombo;
    /**
     * The selected index itself is read as the month number by getStartDate and set from
     * getMM_int_ausDate by setStartDate, so the combo contents must line up with those month
     * numbers.
     */
    private JComboBox startMonthCombo;
    private JComboBox startMinuteCombo;
    /**
     * Read and written the same way as startMonthCombo, through getEndDate and setEndDate.
     */
    private JComboBox endMonthCombo;
    private JComboBox endMinuteCombo;
    private JLabel numberLabel;
    private JLabel bruttoLabel;
    private JLabel nettoCurrencyLabel;
    private JLabel bruttoCurrencyLabel;
    private JLabel ustRateLabel;
    private JLabel ustLabel;
    private JLabel ustCurrencyLabel;
    private JLabel percentLabel;
    private JLabel startDateLabel;
    private JLabel startTimeLabel;
    private JLabel endDateLabel;
    private JLabel nameLabel;
    private JLabel endTimeLabel;
    private JLabel minutesLabel;
    private JLabel daysLabel;
    private JLabel monthsLabel;
    private JLabel yearsLabel;
    private JLabel weeksLabel;
    private JLabel hoursLabel;
    private JLabel startWeekdayLabel;
    private JLabel endWeekdayLabel;
    private JLabel periodLabel;
    private JLabel priceLabel;
    private JLabel currencyLabel;
    private JLabel priceTypeLabel;
    private JLabel nettoLabel;
    private JPanel endPanel;
    private JPanel durationUnitsPanel;
    private JPanel durationPanel;
    private JPanel startPanel;
    private JPanel werbeflaechePanel;
    private JPanel pricePanel;
    private JPanel nettoBruttoPanel;
    private JPanel ustPanel;
    private JPanel durationGroupPanel;
    private JTextField werbeflaecheNameField;
    /**
     * Read-only; filled only by updatePrices with the ust amount computed from netto and brutto.
     */
    private JTextField ustField;
    private JTextField startDayField;
    private JTextField startYearField;
    private JTextField startHourField;
    private JTextField endDayField;
    private JTextField endYearField;
    private JTextField endHourField;
    /**
     * Disabled in initTexts, so only updateDuration writes it; updateEndDate still adds its value
     * as minutes, and it is neither stored nor restored.
     */
    private JTextField minutesField;
    private JTextField werbeflaecheDetailField;
    /**
     * Weeks are kept in weeksField and not folded in here; updateEndDate adds weeks times 7 to
     * this day count, and updateDuration splits whole weeks out before counting days, so both
     * directions agree.
     */
    private JTextField daysField;
    private JTextField monthsField;
    private JTextField hoursField;
    private JTextField weeksField;
    private JTextField yearsField;
    private JTextField startWeekdayField;
    private JTextField endWeekdayField;
    /**
     * Billing period length as a number, paired with the unit in periodUnitCombo; validateInput
     * requires it to parse as an amount.
     */
    private JTextField periodField;
    /**
     * The entered price, interpreted as netto or brutto depending on nettoBruttoCombo; changes to
     * it trigger updatePrices through the art 3 listener.
     */
    JTextField priceField;
    private JTextField nettoField;
    private JTextField bruttoField;
    private JTextField ustRateField;
    
    /**
     * The order of the steps matters: the components must exist before anything touches them, the
     * controller must be stored before initTexts reads texts and settings, and the listeners are
     * attached last so that the initial filling of fields does not trigger feldeGeaendert.
     */
    public CreateContractDialog(Controller controller, IListener listener, int kind, Date date)
    {
        // The second argument makes the dialog modal over the main window returned by
        // controller.getGui().
        super(controller.getGui(), true);
        // Runs before the controller field is assigned, so nothing inside initComponents may use
        // the controller.
        initComponents();
        TmDialog.setDialogPosition(this);
        TmDialog.setEscListener(this);
        this.controller = controller;
        this.listener = listener;
        this.kind = kind;
        this.date = date;
        // Sets all labels, restores the last period and duration settings, and computes the first
        // start and end dates.
        initTexts();
        onShow();
        // Registered only after initTexts has filled every field, so the restored values and
        // computed dates do not fire save, date or price updates while the form is still being
        // built.
        initListeners();
        formInitialized = true;
    }
     
    
    
    /**
     * Replaces the texts and combo models left by initComponents with translated ones and loads
     * the remembered settings; it finishes by setting the start to the current time and deriving
     * the end from the restored duration.
     */
    private void initTexts()
    {
        this.setTitle(controller.s("anlegen"));
        ((javax.swing.border.TitledBorder) werbeflaechePanel.getBorder()).setTitle(controller.s("werbeflaeche"));
        numberLabel.setText(controller.s("nummer") + ":");
        nameLabel.setText(controller.s("bezeichnung") + ":");
        periodLabel.setText(controller.s("abrechnungsperiode") + ":");
        priceLabel.setText(controller.s("preis") + ":");
        priceTypeLabel.setText(controller.s("preistyp") + ":");
        currencyLabel.setText(controller.getWaehrungszeichen());
        werbeflaecheButton.setToolTipText(controller.s("auswaehlen..."));
        priceCategoryButton.setToolTipText(controller.s("auswaehlen..."));
        
        // Einheiten pro Abrechnungsperiode:
        periodUnitCombo.removeAllItems();
        periodUnitCombo.addItem(""); // damit man es weglassen kann
        periodUnitCombo.addItem(controller.s("minuten")); // index:1
        periodUnitCombo.addItem(controller.s("stunden"));
        periodUnitCombo.addItem(controller.s("tag(e)"));
        periodUnitCombo.addItem(controller.s("woche(n)"));
        periodUnitCombo.addItem(controller.s("monat(e)"));
        // Final unit list: index 0 blank, 1 minutes, 2 hours, 3 days, 4 weeks, 5 months, 6 years.
        periodUnitCombo.addItem(controller.s("jahr(e)"));
        
        nettoBruttoCombo.removeAllItems();
        nettoBruttoCombo.addItem(controller.s("netto"));
        nettoBruttoCombo.addItem(controller.s("brutto"));
        // The stored price type is used directly as an index, so it must be 0 (netto) or 1
        // (brutto); JComboBox.setSelectedIndex throws IllegalArgumentException for anything
        // outside the two items.
        nettoBruttoCombo.setSelectedIndex(PriceSettings.getPriceType(controller));
        
        ((javax.swing.border.TitledBorder) pricePanel.getBorder()).setTitle(controller.s("preis"));
        nettoLabel.setText(controller.s("netto") + ":");
        bruttoLabel.setText(controller.s("brutto") + ":");
        ustRateLabel.setText(controller.s("ust-satz") + ":");
        ustLabel.setText(controller.s("ust") + ":");
        nettoCurrencyLabel.setText(controller.getWaehrungszeichen());
        bruttoCurrencyLabel.setText(controller.getWaehrungszeichen());
        ustCurrencyLabel.setText(controller.getWaehrungszeichen());
        
        ((javax.swing.border.TitledBorder) startPanel.getBorder()).setTitle(controller.s("beginn"));
        startDateLabel.setText(controller.s("datum") + ":");
        startTimeLabel.setText(controller.s("uhrzeit") + ":");
        startWeekdayLabel.setText(controller.s("wochentag") + ":");
        
        ((javax.swing.border.TitledBorder) durationGroupPanel.getBorder()).setTitle(controller.s("dauer"));
        minutesLabel.setText(controller.s("minuten"));
        daysLabel.setText(controller.s("tag(e)"));
        monthsLabel.setText(controller.s("monat(e)"));
        hoursLabel.setText(controller.s("stunden"));
        weeksLabel.setText(controller.s("woche(n)"));
        yearsLabel.setText(controller.s("jahr(e)"));
        
        ((javax.swing.border.TitledBorder) endPanel.getBorder()).setTitle(controller.s("ende"));
        endDateLabel.setText(controller.s("datum") + ":");
        endTimeLabel.setText(controller.s("uhrzeit") + ":");
        endWeekdayLabel.setText(controller.s("wochentag") + ":");
        
        // These fields only display values that come from a selection or a calculation: the
        // Werbeflaeche name and detail, the computed netto, brutto and ust, the minutes that only
        // updateDuration fills, and both weekdays.
        TmTextEdit.setEnabled(werbeflaecheNameField, false);
        TmTextEdit.setEnabled(werbeflaecheDetailField, false);
        TmTextEdit.setEnabled(nettoField,  false);
        TmTextEdit.setEnabled(bruttoField,  false);
        TmTextEdit.setEnabled(ustField,  false);
        TmTextEdit.setEnabled(minutesField,  false);
        TmTextEdit.setEnabled(startWeekdayField, false);
        TmTextEdit.setEnabled(endWeekdayField, false);
        
        cancelButton.setText(controller.s("abbrechen"));
        newContractButton.setText(controller.s("neuer_vertrag"));
        
        werbeflaecheNameField.setText("");
        werbeflaecheDetailField.setText("");
        periodField.setText("");
        priceField.setText("");
        // The ust rate starts from the global price settings and can be edited; changes trigger
        // updatePrices.
        ustRateField.setText(PriceSettings.getUstRate(controller));
        
        // Monate
        TmUtils.fillComboMitMonaten(controller, startMonthCombo);
        TmUtils.fillComboMitMonaten(controller, endMonthCombo);
        
        // letzte Einstellungen
        periodField.setText(controller.getDBEinstellung("23_werb.res.last.1"));
        // The stored value is used as an index and must lie between 0 and 6, the seven items added
        // above; a value outside that range makes setSelectedIndex throw.
        periodUnitCombo.setSelectedIndex((int) controller.getDBEinstellungLong("23_werb.res.last.2"));
        
        // Only hours through years are restored; the minutes field is never stored, so after a
        // restart the duration has no minute part until updateDuration fills it.
        hoursField.setText(controller.getDBEinstellung("23_werb.res.last.11"));
        daysField.setText(controller.getDBEinstellung("23_werb.res.last.12"));
        weeksField.setText(controller.getDBEinstellung("23_werb.res.last.13"));
        monthsField.setText(controller.getDBEinstellung("23_werb.res.last.14"));
        yearsField.setText(controller.getDBEinstellung("23_werb.res.last.15"));
        
        
        
        // The start defaults to the current time, rounded down to a quarter hour inside
        // setStartDate.
        this.setStartDate(new Date());
        // Runs after the restored duration fields are filled, so the end shown at first equals now
        // plus the last saved duration; for example, a stored one week gives an end exactly seven
        // days after the rounded start.
        updateEndDate();
    }
    
    /**
     *  Enddatum setzen aus Start und Dauer.
     */
    private void updateEndDate()
    {
        // If the start fields do not form a valid date, the end fields are left unchanged.
        Date start = getStartDate();
        if(start == null)
            return;
        
        try
        {
            // Each empty duration field counts as zero, so any subset of the fields can be filled.
            TmBetrag minuten = new TmBetrag();
            if(!minutesField.getText().isEmpty())
                minuten = TmBetrag.getGuiToTmbetrag(controller, minutesField.getText());
            
            TmBetrag stunden = new TmBetrag();
            if(!hoursField.getText().isEmpty())
                stunden = TmBetrag.getGuiToTmbetrag(controller, hoursField.getText());
            
            TmBetrag tage = new TmBetrag();
            if(!daysField.getText().isEmpty())
                tage = TmBetrag.getGuiToTmbetrag(controller, daysField.getText());
            // Weeks are added to the day count before conversion; for example, days 2 and weeks 1
            // give tage 9.
            if(!weeksField.getText().isEmpty())
                tage = tage.plus(TmBetrag.getGuiToTmbetrag(controller, weeksField.getText()).multiplizieren(7L));
                
            TmBetrag monate = new TmBetrag();
            if(!monthsField.getText().isEmpty())
                monate = TmBetrag.getGuiToTmbetrag(controller, monthsField.getText());
            
            TmBetrag jahre = new TmBetrag();
            if(!yearsField.getText().isEmpty())
                jahre = TmBetrag.getGuiToTmbetrag(controller, yearsField.getText());
            
            // Hours become minutes here (3 hours gives 180), and the next line turns days into
            // minutes (9 days gives 9 × 24 × 60 = 12960).
            TmBetrag minutenGesamt = stunden.multiplizieren(60L);
            TmBetrag stundenGesamt = tage.multiplizieren(24L).multiplizieren(60L);
            
            // All sub-month parts are added in one minute step: minutes 30, hours 3 and days 9 add
            // 30 + 180 + 12960 = 13170 minutes to the start; each amount is taken through getEuro
            // and cast to int.
            Date end = TmDatum.getDatum_Plus(start, Calendar.MINUTE, (int) (minuten.getEuro() + minutenGesamt.getEuro() + stundenGesamt.getEuro()));
            // Months and years are added after the minutes and as calendar units, so their length
            // follows the calendar rather than a fixed number of minutes.
            end = TmDatum.getDatum_Plus(end, Calendar.MONTH, (int) monate.getEuro());
            end = TmDatum.getDatum_Plus(end, Calendar.YEAR, (int) jahre.getEuro());
            
            // setEndDate rounds the result down to a quarter hour before showing it, so a minute
            // part that is not a multiple of 15 is lost in the end fields.
            setEndDate(end);
        } catch(Exception ex) {}
    }
    
    
    
    /**
     * Datum aus Eingabefeldern basteln.
     */
    private Date getStartDate()
    {
        // Builds the start from day, month index, year, hour and the minute combo's value; a null
        // result means the fields do not form a valid date, which every caller checks.
        return TmDatum.getDateFrom_String(startDayField.getText(), startMonthCombo.getSelectedIndex() + "", startYearField.getText(), startHourField.getText(), TmUtils.getComboValue(startMinuteCombo));
    }
    /**
     * Does nothing for null; otherwise rounds the given Date down to a quarter hour in place and
     * writes it into the end fields and end weekday.
     */
    private void setEndDate(Date date)
    {
        if(date == null)
            return;
        
        // Minuten auf Viertelstunden abrunden:
        roundMinutes(date);
        
        // Day, year and hour are filled from the already rounded date, so they match the minute
        // shown below.
        endDayField.setText(TmDatum.getdd_ausDate(date));
        // The month number from the date is used directly as the combo index, the reverse of
        // getEndDate.
        endMonthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(date));
        endYearField.setText(TmDatum.getYYYY_ausDate(date));
        
        endHourField.setText(TmDatum.getHH_ausDate(date));
        String min = TmDatum.getMIN_ausDate(date);
        // A single-digit minute such as 0 becomes 00, so it matches the combo items 00, 15, 30 and
        // 45.
        if(min.length() == 1)
            min = "0" + min;
        TmUtils.setComboItem(min, endMinuteCombo);
        
        // The weekday is set directly here because setEndDate is also called from updateEndDate,
        // where the end weekday is not refreshed otherwise.
        endWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, date));
    }
    
    
    public void onShow()
    {
    }
    

    /**
     * Fehlerpruefung
     */
    public boolean validateInput()
    {
        // Every check adds to one FehlerMeldungController, so all problems are shown together in
        // one message instead of stopping at the first.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        
        // No Werbeflaeche chosen yet counts as an empty field.
        if(werbeflaecheId.isEmpty())
            fmc.addFehlerLeeresFeld(controller.s("werbeflaeche"));

        // The period must parse as an amount; the price is checked twice, first for being empty
        // and then for being a valid amount.
        fmc.checkGuiBetrag(periodField, controller.s("abrechnungsperiode"));
        fmc.checkGuiStringLeer(priceField, controller.s("preis"));
        fmc.checkGuiBetrag(priceField, controller.s("preis"));
        
        // Start and end are each reported separately when their fields do not form a valid date.
        Date start = getStartDate();
        if(start == null)
            fmc.addFehlerInkorrektesFeld(controller.s("beginn"));

        Date end = getEndDate();
        if(end == null)
            fmc.addFehlerInkorrektesFeld(controller.s("ende"));
        
        // Beginn muss vor Ende sein!
        if(start != null && end != null && !start.before(end))
           fmc.addFehlerInkorrektesFeld(controller.s("dauer"));

        // Returns false after showing the collected messages, which makes save return without
        // handing anything over.
        if(fmc.istFehlerhaft())
        {
            fmc.showFehlermeldung();
            return false;
        }

        return true;
    }
    
   
    /**
     * Listener
     */
    private void initListeners() 
    {
        // The number given with each field is the art value that feldeGeaendert branches on: 1 for
        // start and duration fields (recompute end), 2 for end fields (recompute duration), 0 for
        // Enter (save), 3 for price inputs (recompute prices).
        TmListeners.initListener(this, startDayField, 1);
        TmListeners.initListener(this, startMonthCombo, 1);
        TmListeners.initListener(this, startYearField, 1);
        
        TmListeners.initListener(this, startHourField, 1);
        TmListeners.initListener(this, startMinuteCombo, 1);
        
        // Duration changes recompute the end, the same as start changes; this includes the
        // disabled minutes field, which changes only when updateDuration writes it.
        TmListeners.initListener(this, minutesField, 1);
        TmListeners.initListener(this, daysField, 1);
        TmListeners.initListener(this, monthsField, 1);
        TmListeners.initListener(this, hoursField, 1);
        TmListeners.initListener(this, weeksField, 1);
        TmListeners.initListener(this, yearsField, 1);
        
        // Changes to the end fields go the other way and recompute the duration fields from start
        // and end.
        TmListeners.initListener(this, endDayField, 2);
        TmListeners.initListener(this, endMonthCombo, 2);
        TmListeners.initListener(this, endYearField, 2);
        
        TmListeners.initListener(this, endHourField, 2);
        TmListeners.initListener(this, endMinuteCombo, 2);
        
        // Pressing Enter in these fields saves the contract; the start fields and the minutes
        // field have no Enter listener.
        TmListeners.initEnterListener(this, periodField, 0);
        TmListeners.initEnterListener(this, priceField, 0);
        TmListeners.initEnterListener(this, ustRateField, 0);
        
        TmListeners.initEnterListener(this, daysField, 0);
        TmListeners.initEnterListener(this, monthsField, 0);
        TmListeners.initEnterListener(this, hoursField, 0);
        TmListeners.initEnterListener(this, weeksField, 0);
        TmListeners.initEnterListener(this, yearsField, 0);
        
        TmListeners.initEnterListener(this, endDayField, 0);
        TmListeners.initEnterListener(this, endYearField, 0);
        TmListeners.initEnterListener(this, endHourField, 0);
        
        // Any change to the price, the netto/brutto choice or the ust rate refreshes the netto,
        // brutto and ust display.
        TmListeners.initListener(this, priceField, 3);
        TmListeners.initListener(this, nettoBruttoCombo, 3);
        TmListeners.initListener(this, ustRateField, 3);
    }
    

    /**
     * Creates and lays out all components with fixed German texts and sample combo models;
     * initTexts later overwrites these texts and models with translated ones, and the date fields
     * get their values from setStartDate and updateEndDate.
     */
    private void initComponents()
    {
        buttonGroup = new ButtonGroup();
        cancelButton = new JButton();
        newContractButton = new JButton();
        werbeflaechePanel = new JPanel();
        numberLabel = new JLabel();
        nameLabel = new JLabel();
        werbeflaecheNameField = new JTextField();
        werbeflaecheButton = new JButton();
        werbeflaecheDetailField = new JTextField();
        periodLabel = new JLabel();
        periodField = new JTextField();
        periodUnitCombo = new JComboBox<>();
        priceLabel = new JLabel();
        priceField = new JTextField();
        currencyLabel = new JLabel();
        priceCategoryButton = new JButton();
        priceTypeLabel = new JLabel();
        nettoBruttoCombo = new JComboBox<>();
        endPanel = new JPanel();
        endDateLabel = new JLabel();
        endDayField = new JTextField();
        endMonthCombo = new JComboBox<>();
        endYearField = new JTextField();
        endTimeLabel = new JLabel();
        endHourField = new JTextField();
        endMinuteCombo = new JComboBox<>();
        endWeekdayLabel = new JLabel();
        endWeekdayField = new JTextField();
        startPanel = new JPanel();
        startDateLabel = new JLabel();
        startDayField = new JTextField();
        startMonthCombo = new JComboBox<>();
        startYearField = new JTextField();
        startTimeLabel = new JLabel();
        startHourField = new JTextField();
        startMinuteCombo = new JComboBox<>();
        startWeekdayLabel = new JLabel();
        startWeekdayField = new JTextField();
        pricePanel = new JPanel();
        nettoBruttoPanel = new JPanel();
        nettoLabel = new JLabel();
        bruttoLabel = new JLabel();
        nettoField = new JTextField();
        bruttoField = new JTextField();
        nettoCurrencyLabel = new JLabel();
        bruttoCurrencyLabel = new JLabel();
        ustPanel = new JPanel();
        ustRateLabel = new JLabel();
        ustLabel = new JLabel();
        ustRateField = new JTextField();
        ustField = new JTextField();
        ustCurrencyLabel = new JLabel();
        percentLabel = new JLabel();
        durationGroupPanel = new JPanel();
        durationPanel = new JPanel();
        minutesField = new JTextField();
        daysField = new JTextField();
        monthsField = new JTextField();
        minutesLabel = new JLabel();
        daysLabel = new JLabel();
        monthsLabel = new JLabel();
        durationUnitsPanel = new JPanel();
        yearsLabel = new JLabel();
        weeksLabel = new JLabel();
        hoursLabel = new JLabel();
        hoursField = new JTextField();
        weeksField = new JTextField();
        yearsField = new JTextField();

        // Closing the window disposes the dialog, while the cancel button and save only hide it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new ImageIcon(this.getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        // The four button listeners each get this dialog and, going by the methods below, lead to
        // onCancel, onSave, onWerbeflaecheButton and onPriceCategoryButton.
        cancelButton.addActionListener(new CancelListener(this));

        newContractButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png"))); // NOI18N
        newContractButton.setText("Neuer Vertrag");
        // Runs the same save path as Enter in the input fields.
        newContractButton.addActionListener(new NewContractListener(this));

        werbeflaechePanel.setBorder(BorderFactory.createTitledBorder("Werbefl\u00e4che"));

        numberLabel.setText("Nummer:");

        nameLabel.setText("Bezeichnung:");

        werbeflaecheNameField.setText("jTextField1");

        werbeflaecheButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // Opens the Werbeflaeche selection dialog through onWerbeflaecheButton.
        werbeflaecheButton.addActionListener(new WerbeflaecheListener(this));

        werbeflaecheDetailField.setText("jTextField2");

        periodLabel.setText("Abrechnungsperiode:");

        periodField.setText("jTextField5");

        periodUnitCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        priceLabel.setText("Preis:");

        priceField.setText("jTextField6");

        currencyLabel.setText("EUR");

        priceCategoryButton.setIcon(new ImageIcon(this.getClass().getResource("/16_16/folder16.png"))); // NOI18N
        // Opens the price category dialog through onPriceCategoryButton, which is ignored while no
        // Werbeflaeche is chosen.
        priceCategoryButton.addActionListener(new PriceCategoryListener(this));

        priceTypeLabel.setText("Preistyp:");

        nettoBruttoCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // Two columns: the five labels aligned right, and the inputs aligned left with fixed
        // 100-pixel widths for the name, price and period fields.
        GroupLayout werbeflaechePanelLayout = new GroupLayout(werbeflaechePanel);
        werbeflaechePanel.setLayout(werbeflaechePanelLayout);
        werbeflaechePanelLayout.setHorizontalGroup(
            werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(werbeflaechePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(priceTypeLabel)
                    .addComponent(priceLabel)
                    .addComponent(periodLabel)
                    .addComponent(nameLabel)
                    .addComponent(numberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(werbeflaecheDetailField)
                    .addGroup(werbeflaechePanelLayout.createSequentialGroup()
                        .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(werbeflaechePanelLayout.createSequentialGroup()
                                .addComponent(werbeflaecheNameField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(werbeflaecheButton))
                            .addGroup(werbeflaechePanelLayout.createSequentialGroup()
                                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(priceField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                    .addComponent(periodField, GroupLayout.Alignment.LEADING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(periodUnitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(werbeflaechePanelLayout.createSequentialGroup()
                                        .addComponent(currencyLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(priceCategoryButton))))
                            .addComponent(nettoBruttoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // One baseline-aligned row per label: number with name field and picker button, name with
        // detail, period with unit, price with currency and category button, price type with the
        // netto/brutto combo.
        werbeflaechePanelLayout.setVerticalGroup(
            werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(werbeflaechePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(werbeflaecheNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(werbeflaecheButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(werbeflaecheDetailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(periodLabel)
                    .addComponent(periodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(periodUnitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceLabel)
                    .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel)
                    .addComponent(priceCategoryButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(werbeflaechePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceTypeLabel)
                    .addComponent(nettoBruttoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        endPanel.setBorder(BorderFactory.createTitledBorder("Ende"));

        endDateLabel.setText("Datum:");

        endDayField.setText("22");

        // Shows up to 14 entries without scrolling, enough for the month list filled in initTexts.
        endMonthCombo.setMaximumRowCount(14);
        endMonthCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        endYearField.setText("2017");

        endTimeLabel.setText("Uhrzeit:");

        endHourField.setText("00");

        // The minute choices are the quarter hours, the same values roundMinutes produces, so
        // every rounded minute has a matching item.
        endMinuteCombo.setModel(new DefaultComboBoxModel(new String[]{"00", "15", "30", "45"}));

        endWeekdayLabel.setText("Wochentag:");

        // Date, time and weekday sit in one horizontal row; start and end panels use the same
        // arrangement.
        GroupLayout endPanelLayout = new GroupLayout(endPanel);
        endPanel.setLayout(endPanelLayout);
        endPanelLayout.setHorizontalGroup(
            endPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(endPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(endDateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endDayField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endYearField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(endTimeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endHourField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(endWeekdayLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endWeekdayField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        endPanelLayout.setVerticalGroup(
            endPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(endPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(endPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(endPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(endWeekdayLabel)
                        .addComponent(endWeekdayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(endPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(endTimeLabel)
                        .addComponent(endHourField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(endPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(endDateLabel)
                        .addComponent(endDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(endYearField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        startPanel.setBorder(BorderFactory.createTitledBorder("Beginn"));

        startDateLabel.setText("Datum:");

        startDayField.setText("22");

        startMonthCombo.setMaximumRowCount(14);
        startMonthCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        startYearField.setText("2017");

        startTimeLabel.setText("Uhrzeit:");

        startHourField.setText("00");

        startMinuteCombo.setModel(new DefaultComboBoxModel(new String[]{"00", "15", "30", "45"}));

        startWeekdayLabel.setText("Wochentag:");

        GroupLayout startPanelLayout = new GroupLayout(startPanel);
        startPanel.setLayout(startPanelLayout);
        startPanelLayout.setHorizontalGroup(
            startPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(startPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(startDateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startDayField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startYearField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(startTimeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startHourField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(startWeekdayLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startWeekdayField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        startPanelLayout.setVerticalGroup(
            startPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(startPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(startPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(startPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(startWeekdayLabel)
                        .addComponent(startWeekdayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(startPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(startTimeLabel)
                        .addComponent(startHourField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startMinuteCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(startPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(startDateLabel)
                        .addComponent(startDayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startMonthCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(startYearField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // A one-row grid splits the price panel into two equal halves: netto/brutto on the left,
        // ust rate and ust on the right.
        pricePanel.setBorder(BorderFactory.createTitledBorder("Preis:"));
        pricePanel.setLayout(new GridLayout(1, 2));

        nettoLabel.setText("Netto:");

        bruttoLabel.setText("Brutto:");

        nettoCurrencyLabel.setText("EUR");

        bruttoCurrencyLabel.setText("EUR");

        GroupLayout nettoBruttoPanelLayout = new GroupLayout(nettoBruttoPanel);
        nettoBruttoPanel.setLayout(nettoBruttoPanelLayout);
        nettoBruttoPanelLayout.setHorizontalGroup(
            nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(nettoBruttoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bruttoLabel)
                    .addComponent(nettoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(nettoField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(bruttoField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nettoCurrencyLabel)
                    .addComponent(bruttoCurrencyLabel))
                .addContainerGap(91, Short.MAX_VALUE))
        );
        nettoBruttoPanelLayout.setVerticalGroup(
            nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(nettoBruttoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nettoLabel)
                    .addComponent(nettoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nettoCurrencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nettoBruttoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bruttoLabel)
                    .addComponent(bruttoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bruttoCurrencyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Added first, so the netto and brutto fields take the left cell of the grid.
        pricePanel.add(nettoBruttoPanel);

        ustRateLabel.setText("Ust-Satz:");

        ustLabel.setText("Ust:");

        ustCurrencyLabel.setText("EUR");

        percentLabel.setText("%");

        GroupLayout ustPanelLayout = new GroupLayout(ustPanel);
        ustPanel.setLayout(ustPanelLayout);
        ustPanelLayout.setHorizontalGroup(
            ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ustPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(ustLabel)
                    .addComponent(ustRateLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(ustRateField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(ustField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ustCurrencyLabel)
                    .addComponent(percentLabel))
                .addContainerGap(76, Short.MAX_VALUE))
        );
        ustPanelLayout.setVerticalGroup(
            ustPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ustPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ustRateLabel)
                    .addComponent(ustRateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ustPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ustLabel)
                    .addComponent(ustField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ustCurrencyLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Added second, so the ust rate and ust amount take the right cell.
        pricePanel.add(ustPanel);

        durationGroupPanel.setBorder(BorderFactory.createTitledBorder("Dauer"));

        minutesLabel.setText("Minuten");

        daysLabel.setText("Tage");

        monthsLabel.setText("Monate");

        // Left duration column: minutes, days and months, each a 40-pixel field followed by its
        // unit label.
        GroupLayout durationPanelLayout = new GroupLayout(durationPanel);
        durationPanel.setLayout(durationPanelLayout);
        durationPanelLayout.setHorizontalGroup(
            durationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(durationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(durationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(durationPanelLayout.createSequentialGroup()
                        .addComponent(minutesField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minutesLabel))
                    .addGroup(durationPanelLayout.createSequentialGroup()
                        .addComponent(daysField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(daysLabel))
                    .addGroup(durationPanelLayout.createSequentialGroup()
                        .addComponent(monthsField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(monthsLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        durationPanelLayout.setVerticalGroup(
            durationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(durationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(durationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(minutesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(minutesLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(durationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(daysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(daysLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(durationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(monthsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(monthsLabel))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        yearsLabel.setText("Jahre");

        weeksLabel.setText("Wochen");

        hoursLabel.setText("Stunden");

        // Right duration column: hours, weeks and years, laid out like the left column.
        GroupLayout durationUnitsPanelLayout = new GroupLayout(durationUnitsPanel);
        durationUnitsPanel.setLayout(durationUnitsPanelLayout);
        durationUnitsPanelLayout.setHorizontalGroup(
            durationUnitsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(durationUnitsPanelLayout.createSequentialGroup()
                .addGroup(durationUnitsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(durationUnitsPanelLayout.createSequentialGroup()
                        .addComponent(hoursField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hoursLabel))
                    .addGroup(durationUnitsPanelLayout.createSequentialGroup()
                        .addComponent(weeksField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(weeksLabel))
                    .addGroup(durationUnitsPanelLayout.createSequentialGroup()
                        .addComponent(yearsField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(yearsLabel)))
                .addGap(0, 15, Short.MAX_VALUE))
        );
        durationUnitsPanelLayout.setVerticalGroup(
            durationUnitsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(durationUnitsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(durationUnitsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(hoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hoursLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(durationUnitsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(weeksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(weeksLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(durationUnitsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(yearsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(yearsLabel))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        // Puts the two duration columns side by side with an 8-pixel gap inside the bordered
        // duration panel.
        GroupLayout durationGroupPanelLayout = new GroupLayout(durationGroupPanel);
        durationGroupPanel.setLayout(durationGroupPanelLayout);
        durationGroupPanelLayout.setHorizontalGroup(
            durationGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(durationGroupPanelLayout.createSequentialGroup()
                .addComponent(durationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(durationUnitsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        durationGroupPanelLayout.setVerticalGroup(
            durationGroupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(durationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(durationUnitsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Stacks Werbeflaeche, price, start, duration and end panels from top to bottom, with the
        // new-contract and cancel buttons right-aligned at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(werbeflaechePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(newContractButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(pricePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(startPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(durationGroupPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(endPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(werbeflaechePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pricePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(startPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(durationGroupPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(newContractButton))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes of its layout; TmDialog.setDialogPosition in the
        // constructor runs after this.
        pack();
    }


    /**
     * Any notification through IListener triggers a full save, including validation and hiding the
     * dialog on success.
     */
    @Override
    public void updateListener(Object source)
    {
        onSave(null);
    }
    
    
    
    /**
     * Hides the dialog without validating, saving or notifying the listener.
     */
    void onCancel(ActionEvent e)
    {
        this.setVisible(false);
    }

    /**
     * The event is not used, so updateListener can call this with null.
     */
    void onSave(ActionEvent e)
    {
        save();
    }

    void onWerbeflaecheButton(ActionEvent e)
    {
        openWerbeflaecheDialog();
    }

    /**
     * A price category only exists for a chosen Werbeflaeche, so the button has no effect before
     * one is selected.
     */
    final void onPriceCategoryButton(ActionEvent evt)
    {
        if(!werbeflaecheId.isEmpty())
            openPriceCategoryDialog();
    }

    

    
   // <editor-fold defaultstate="collapsed" desc="Preiskategorie-Dialog">
   /**
    * Preisdialog
    */
   public void openPriceCategoryDialog()
   {
       // Column 17 of the chosen Werbeflaeche row in table 3300 gives the id that is looked up in
       // table 3390.
       String werbeflaecheKategorieId = controller.getData().getTabelle(3300, 0).getObjById(werbeflaecheId).get(17);
       DataboxZeile preiskategorie = controller.getData().getTabelle(3390, 0).getObjById(werbeflaecheKategorieId);
       // Without a matching row in table 3390 an error is shown and focus returns to the price
       // field for manual entry.
       if(preiskategorie == null)
       {
           controller.showFehler(controller.s("keine_preiskategorie_ist_nicht_vorhanden."));
           priceField.requestFocus();
       }
       else
       {
           // The period and its unit index are passed on so the price dialog can work with the
           // same billing period; an unparsable period does not throw here.
           TmBetrag dauer = TmBetrag.parseGuiToTmbetrag_OhneException(controller, periodField.getText());
           int dauerTyp = periodUnitCombo.getSelectedIndex();
           // PriceCategorySelectListener is tied to this dialog and receives the choice made in
           // PriceDialog.
           PriceDialog dialog = new PriceDialog(controller, preiskategorie.getId(), new PriceCategorySelectListener(this), dauer, dauerTyp);
           dialog.setVisible(true);
       }
   }
   // </editor-fold>

   
   // <editor-fold defaultstate="collapsed" desc="Werbefläche Dialog">
   /**
    * Dialog
    */
   public void openWerbeflaecheDialog()
   {
       // A Werbeflaeche list limited to one selected row, shown in a 600 by 700 selection dialog;
       // the chosen row comes back through WerbeflaecheSelectListener.
       InterfaceFuerDict dict = new WerbeflaecheDict(controller, 1);
       dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       DialogSelectAusDict dia = new DialogSelectAusDict(controller, dict, new WerbeflaecheSelectListener(this));
       // The list is linked back to the dialog that shows it, after the dialog has been created
       // with the list.
       dict.setParentDialog(dia);
       dia.setDialogDimension(new Dimension(600, 700));
       dia.showDia();
   }
   // </editor-fold>

   /**
     * Anzeigen nach Einlesen.
     */
    void setWerbeflaeche(DataboxZeile datensatz)
    {
        // The row id becomes the stored Werbeflaeche id as text, and columns 4 and 5 fill the
        // read-only name and detail fields; a null row would fail here.
        werbeflaecheId = datensatz.getId() + "";
        werbeflaecheNameField.setText(datensatz.get(4));
        werbeflaecheDetailField.setText(datensatz.get(5));
    }


    /**
     * Datum setzen
     */
    private void setStartDate(Date date)
    {
        // Ignores null; otherwise rounds the given Date down to a quarter hour in place, so the
        // caller's Date object is changed as well.
        if(date == null)
            return;
        
        // Minuten auf Viertelstunden abrunden
        roundMinutes(date);
        
        // The fields are filled from the rounded date, just like setEndDate does for the end.
        startDayField.setText(TmDatum.getdd_ausDate(date));
        // The month number is used as the combo index, matching how getStartDate reads it back.
        startMonthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(date));
        startYearField.setText(TmDatum.getYYYY_ausDate(date));
        
        startHourField.setText(TmDatum.getHH_ausDate(date));
        String min = TmDatum.getMIN_ausDate(date);
        if(min.length() == 1)
            min = "0" + min;
        TmUtils.setComboItem(min, startMinuteCombo);
        
        // Edits of the start fields refresh the start weekday in feldeGeaendert.
        startWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, date));
    }
    
    
    
    /**
     * Minuten abrunden auf 15er
     */
    private void roundMinutes(Date date)
    {
        // Falls back to 0 if the minute text does not parse, which leaves the date unchanged.
        int min = TmUtils.pars(TmDatum.getMIN_ausDate(date), 0);
        
        // Rounds down to the quarter hour below: 7 becomes 0, 22 becomes 15, 44 becomes 30 and 59
        // becomes 45; exact quarter hours are left as they are, and seconds are not touched.
        if(min > 0 && min < 15)
            date.setMinutes(0);
        else if(min > 15 && min < 30)
            date.setMinutes(15);
        else if(min > 30 && min < 45)
            date.setMinutes(30);
        else if(min > 45 && min < 60)
            date.setMinutes(45);
    }


    /**
     * Exposes formInitialized, which is false during construction and while feldeGeaendert updates
     * dates or duration.
     */
    public boolean isFormInitialisiert()
    {
        return this.formInitialized;
    }


    /**
     * Daueranzeige aktualisieren aus Beginn und Ende.
     */
    private void updateDuration()
    {
        // Needs both dates valid and the end not before the start; otherwise the duration fields
        // are left as they are.
        Date start = getStartDate();
        if(start == null)
            return;
        
        Date end = getEndDate();
        if(end == null)
            return;
        
        if(end.before(start))
            return;
        
        // The millisecond difference is only printed to standard output and plays no part in the
        // fields.
        long diffMillis = end.getTime() - start.getTime();

        // Debug
        TmBetrag diff = new TmBetrag(diffMillis);
        System.out.println("Dates: " + start + "-" + end + " Diff: " + diff);
        
        try
        {
            // Peels whole units off the end, largest first, each count based on what remains; for
            // start 1 Jan 2020 10:00 and end 17 Feb 2021 12:30 this gives 1 year, 1 month, 2
            // weeks, 2 days, 2 hours and 30 minutes, with the remaining end moving back through 17
            // Feb 2020, 17 Jan 2020, 3 Jan, 1 Jan 12:30 and 1 Jan 10:30.
            int years = countPeriods(start, end, Calendar.YEAR, 1);
            Date tmpEnd = TmDatum_Rechner.getDatum_Plus(end, Calendar.YEAR, (-1 * years));
            int months = countPeriods(start, tmpEnd, Calendar.MONTH, 1);
            tmpEnd = TmDatum_Rechner.getDatum_Plus(tmpEnd, Calendar.MONTH, (-1 * months));
            int weeks = countPeriods(start, tmpEnd, Calendar.DAY_OF_MONTH, 7);
            tmpEnd = TmDatum_Rechner.getDatum_Plus(tmpEnd, Calendar.DAY_OF_MONTH, (-7 * weeks));
            int days = countPeriods(start, tmpEnd, Calendar.DAY_OF_MONTH, 1);
            tmpEnd = TmDatum_Rechner.getDatum_Plus(tmpEnd, Calendar.DAY_OF_MONTH, (-1 * days));
            int hours = countPeriods(start, tmpEnd, Calendar.HOUR, 1);
            tmpEnd = TmDatum_Rechner.getDatum_Plus(tmpEnd, Calendar.HOUR, (-1 * hours));
            int minutes = countPeriods(start, tmpEnd, Calendar.MINUTE, 1);

            
            // A count of zero leaves its field empty rather than showing 0, matching the
            // empty-means-zero reading in updateEndDate.
            if(minutes > 0)
                minutesField.setText(minutes +"");
            else
                minutesField.setText("");
            
            if(hours > 0)
                hoursField.setText(hours + "");
            else
                hoursField.setText("");
            
            if(days > 0)
                daysField.setText(days + "");
            else
                daysField.setText("");
            
            if(weeks > 0)
                weeksField.setText(weeks + "");
            else
                weeksField.setText("");
            
            if(months > 0)
                monthsField.setText(months + "");
            else
                monthsField.setText("");

            if(years > 0)
                yearsField.setText(years + "");
            else
                yearsField.setText("");
        } catch (Exception ex)
        {
            // Any failure during the breakdown shows the generic unexpected error, and the
            // duration fields keep whatever had already been written.
            controller.showUnerwartetenFehler();
        }
    }
    
    
    
    /**
     * Counts how many whole steps of multiplikator units fit between start and end by stepping end
     * backwards until it falls before start; the caller's end is not changed.
     */
    private int countPeriods(Date start, Date end, int periodtyp, int multiplikator)
    {
        if(end.before(start))
            return 0;
        
        // Starts at -1 because the loop also counts the final step that overshoots the start; for
        // start 1 Jan and end 15 Mar with months, the end moves to 15 Feb (0), 15 Jan (1), 15 Dec
        // (2), and 2 is returned.
        int result = -1;
        
        do
        {
            end = TmDatum_Rechner.getDatum_Plus(end, periodtyp, (-1 * multiplikator));
            result ++;
        }
        while(!end.before(start));
        
        // Adjusts only the local copy of end, so it has no effect on the returned count; equal
        // start and end give 0.
        if(end.before(start))
            end = TmDatum_Rechner.getDatum_Plus(end, periodtyp, multiplikator);
        
        return result;
    }
    
    
    /**
     * Preis berechnen
     */
    private void updatePrices()
    {
        // Unparsable price or rate text does not throw here and is turned into an amount by
        // parseGuiToTmbetrag_OhneException.
        TmBetrag preis       = TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText());
        TmBetrag ustSatz     = TmBetrag.parseGuiToTmbetrag_OhneException(controller, ustRateField.getText());
        TmBetrag netto         = new TmBetrag();
        TmBetrag brutto = new TmBetrag();
        TmBetrag ust    = new TmBetrag();
        
        // With index 0 the entered price is netto and brutto is derived from the rate; otherwise
        // the price is brutto and netto is derived.
        if(nettoBruttoCombo.getSelectedIndex() == 0) // netto
        {
            netto = preis;
            brutto = TmBetrag.getBrutto(ustSatz, netto);
        }
        else // brutto
        {
            brutto = preis;
            netto = TmBetrag.getNetto(ustSatz, brutto);
        }
        
        // The ust amount comes from the netto and brutto values, so it follows the same rate
        // whichever side was entered.
        ust = TmBetrag.getUst(netto, brutto);
        
        nettoField.setText(netto.getTmbetragToGui(controller));
        bruttoField.setText(brutto.getTmbetragToGui(controller));
        ustField.setText(ust.getTmbetragToGui(controller));
    }


  /**
     * Listener auf den Feldern
     */
    public void feldeGeaendert(int art)
    {
        // Dispatches on the tag given in initListeners: 0 saves, 1 recomputes the end from start
        // and duration, 2 recomputes the duration from start and end, 3 recomputes the prices;
        // other values do nothing.
        if(art == 0)
            save();
        else if(art == 1)
        {
            // Cleared so that isFormInitialisiert reports false while updateEndDate writes the end
            // fields, which themselves carry art 2 listeners.
            formInitialized = false;
            
            // Done before the weekday refresh; updateEndDate leaves the end fields alone when the
            // start is invalid.
            updateEndDate();
            
            Date start = getStartDate();
            if(start != null)
                startWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, start));
            
            // Listener
            formInitialized = true;
        }
        else if(art == 2)
        {
            // Cleared so that isFormInitialisiert reports false while updateDuration writes the
            // duration fields, which themselves carry art 1 listeners.
            formInitialized = false;
            
            updateDuration();
            
            Date end = getEndDate();
            if(end != null)
                endWeekdayField.setText(TmDatum.getWochentagKurz_ausDate(controller, end));
            
            formInitialized = true;
        }
        else if(art == 3)
        {
            // The price display is recomputed directly; it writes only read-only fields, so the
            // flag is not touched.
            updatePrices();
        }
    }


    /**
     * Liest Ende-Datum aus den Eingabefeldern.
     */
    private Date getEndDate()
    {
        // The end counterpart of getStartDate, with the combo index read as the month number; null
        // means the end fields do not form a valid date.
        return TmDatum.getDateFrom_String(endDayField.getText(), endMonthCombo.getSelectedIndex() + "", endYearField.getText(), endHourField.getText(), TmUtils.getComboValue(endMinuteCombo));
    }


 


    /**
     * von Fremd
     */
    public void loadWerbeflaeche(int datensatzId)
    {
        // Loads the Werbeflaeche from table 3300 by id for callers outside the dialog; an unknown
        // id changes nothing.
        DataboxZeile dz = controller.getData().getTabelle(3300, 0).getObjById(datensatzId);
        if(dz != null)
        {
            werbeflaecheId = datensatzId + "";
            werbeflaecheNameField.setText(dz.get(4));
            werbeflaecheDetailField.setText(dz.get(5));
            
            // Focus goes to the price field, the next value needed once the Werbeflaeche is set.
            priceField.requestFocus();
        }
    }


    /**
     * Pruefen
     */
    public boolean hasWerbeflaeche()
    {
        // True once a Werbeflaeche has been set through setWerbeflaeche or loadWerbeflaeche.
        return !werbeflaecheId.isEmpty();
    }
    
    
    /**
     * setStartDate rounds and shows the date, then hour and minute are overridden; mi must be one
     * of the minute combo items such as 15, and the weekday comes from the date passed in.
     */
    void setStartDateTime(Date date, int h, String mi)
    {
        setStartDate(date);
        startHourField.setText(h + "");
        TmUtils.setComboItem(mi, startMinuteCombo);
    }

    
    /**
     * Daten uebertragen
     */
    private void save()
    {
        // Nothing is handed over, notified or stored unless every check in validateInput passes.
        if(!validateInput())
            return;
        
        // The wait cursor is set on both the main window and this dialog; the following call casts
        // controller.getGui() to MainFrame and passes the Werbeflaeche id, period, unit index,
        // price, price type, netto, brutto, rate, ust and both dates to addVertrag.
        controller.setCursorWait();
        controller.setCursorWait(this);
        
        ((MainFrame) controller.getGui()).addVertrag(werbeflaecheId, 
                                                    periodField.getText(),
                                                    periodUnitCombo.getSelectedIndex(),
                                                    TmBetrag.parseGuiToTmbetrag_OhneException(controller, priceField.getText()),
                                                    nettoBruttoCombo.getSelectedIndex(),
                                                    TmBetrag.parseGuiToTmbetrag_OhneException(controller, nettoField.getText()),
                                                    TmBetrag.parseGuiToTmbetrag_OhneException(controller, bruttoField.getText()),
                                                    TmBetrag.parseGuiToTmbetrag_OhneException(controller, ustRateField.getText()),
                                                    TmBetrag.parseGuiToTmbetrag_OhneException(controller, ustField.getText()),
                                                    getStartDate(),
                                                    getEndDate());
        // Listener informieren
        listener.updateListener(null);
        
        // Both cursors are reset after addVertrag has run and the listener has been notified.
        controller.setCursorDefault();
        controller.setCursorDefault(this);
        
        // Einstellungen speichern
        controller.setDBEinstellung("23_werb.res.last.1", periodField.getText());
        // The settings are stored only after a successful save, so a cancelled dialog does not
        // change what the next dialog restores; the minutes field is not stored.
        controller.setDBEinstellung("23_werb.res.last.2", periodUnitCombo.getSelectedIndex());
        
        // Hours to years are saved under the keys initTexts reads, so the next contract starts
        // with the same duration.
        controller.setDBEinstellung("23_werb.res.last.11", hoursField.getText());
        controller.setDBEinstellung("23_werb.res.last.12", daysField.getText());
        controller.setDBEinstellung("23_werb.res.last.13", weeksField.getText());
        controller.setDBEinstellung("23_werb.res.last.14", monthsField.getText());
        controller.setDBEinstellung("23_werb.res.last.15", yearsField.getText());
        
        // Hides the dialog after saving, as onCancel does; it is not disposed here.
        this.setVisible(false);
    }


    
}
