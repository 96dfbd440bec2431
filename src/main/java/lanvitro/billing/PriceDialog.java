/*
 * Modal dialog that turns a billing-period amount and one of four stored unit prices into a total
 * and hands that total to an IListener. The constructor builds the components, fills the labels
 * and the period combo with localized text, loads the price row for the given id from controller
 * data, and preselects the caller's amount and period unit. Each apply button reparses the period
 * amount, converts it into that price's unit with fixed factors, multiplies by the price, passes
 * the product to the listener and hides the dialog. Cancel hides the dialog without notifying the
 * listener.
 */
package lanvitro.billing;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDialog;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextEdit;

/**
 * Button clicks reach this class through the small listener classes created in initComponents,
 * each holding this dialog and calling one of the package-private on... methods.
 */
public class PriceDialog extends javax.swing.JDialog implements TmListenersInterface {
	/**
	 * Stays false until the constructor has run every setup step, so isFormInitialisiert reports
	 * true only once texts and data are in place.
	 */
	private boolean initialised = false;
	private Controller controller;
	/**
	 * Id of the row looked up in controller data table 3390; when no row matches, loadData reports
	 * an empty amount and hides the dialog.
	 */
	private int rowId;
	/**
	 * Receives each computed total through updateListener, and a new empty TmBetrag when the price
	 * row cannot be found.
	 */
	private IListener listener;
	/**
	 * Initial period amount, used only to fill periodValueField; the apply methods reparse the
	 * field text, so user edits replace it.
	 */
	private TmBetrag betrag;
	/**
	 * Combo index to preselect, counted in the seven-item order that refreshTexts builds, with the
	 * blank entry at 0.
	 */
	private int periodIndex;

	/**
	 * Order matters: components must exist before texts and data are set, and refreshTexts must
	 * rebuild the seven combo items before loadData selects periodIndex, because the placeholder
	 * model from initComponents holds only four items and JComboBox.setSelectedIndex throws for 5
	 * or 6 there.
	 */
	public PriceDialog(Controller controller, int id, IListener listener, TmBetrag betrag, int periodIndex) {
		// Passing true makes the dialog modal over the controller's main window, so showing it
		// blocks the caller until the dialog is hidden.
		super(controller.getGui(), true);
		initComponents();
		this.controller = controller;
		this.rowId = id;
		this.listener = listener;
		this.betrag = betrag;
		this.periodIndex = periodIndex;
		TmDialog.setEscListener(this);
		TmDialog.setDialogPosition(this);
		refreshTexts();
		loadData();
		postInit();
		// Set last, so isFormInitialisiert still returns false while loadData runs, including the
		// early hide when the row is missing.
		initialised = true;
	}

	/**
	 * Replaces the designer placeholder texts with strings looked up by key through controller.s,
	 * puts the controller's currency sign beside each price, and blanks the five category fields.
	 */
	private void refreshTexts() {
		((TitledBorder) periodPanel.getBorder()).setTitle(controller.s("periode"));
		periodLabel.setText(controller.s("abrechnungsperiode") + ":");
		// Clearing first keeps the list at exactly seven entries even if this runs again; the
		// leading blank entry is index 0, for which the apply methods do no unit conversion.
		periodComboBox.removeAllItems();
		periodComboBox.addItem("");
		periodComboBox.addItem(controller.s("minuten"));
		periodComboBox.addItem(controller.s("stunden"));
		periodComboBox.addItem(controller.s("tag(e)"));
		periodComboBox.addItem(controller.s("woche(n)"));
		periodComboBox.addItem(controller.s("monat(e)"));
		periodComboBox.addItem(controller.s("jahr(e)"));
		((TitledBorder) priceCategoryPanel.getBorder()).setTitle(controller.s("preiskategorie"));
		descriptionLabel.setText(controller.s("bezeichnung") + ":");
		hourPriceLabel.setText(controller.s("preis_per_stunde") + ":");
		dayPriceLabel.setText(controller.s("preis_per_tag") + ":");
		weekPriceLabel.setText(controller.s("preis_per_woche") + ":");
		monthPriceLabel.setText(controller.s("preis_per_monat") + ":");
		hourCurrencyLabel.setText(controller.getWaehrungszeichen());
		dayCurrencyLabel.setText(controller.getWaehrungszeichen());
		weekCurrencyLabel.setText(controller.getWaehrungszeichen());
		monthCurrencyLabel.setText(controller.getWaehrungszeichen());
		applyHourButton.setText(controller.s("uebernehmen"));
		applyDayButton.setText(controller.s("uebernehmen"));
		applyWeekButton.setText(controller.s("uebernehmen"));
		applyMonthButton.setText(controller.s("uebernehmen"));
		cancelButton.setText(controller.s("abbrechen"));
		setTitle(controller.s("bitte_auswaehlen"));
		// Blanked here so that, if loadData returns early because the row is missing, no designer
		// placeholder text remains visible.
		nameField.setText("");
		hourPriceField.setText("");
		dayPriceField.setText("");
		weekPriceField.setText("");
		monthPriceField.setText("");
		// Only the name and the four price fields are passed to TmTextEdit.setEnabled with false;
		// periodValueField and periodComboBox are not passed.
		TmTextEdit.setEnabled(nameField, false);
		TmTextEdit.setEnabled(hourPriceField, false);
		TmTextEdit.setEnabled(dayPriceField, false);
		TmTextEdit.setEnabled(weekPriceField, false);
		TmTextEdit.setEnabled(monthPriceField, false);
	}

	/**
	 * Reads one row by rowId and shows its name and four prices; columns 4 to 8 hold the name,
	 * then the hour, day, week and month prices, each price converted to display form with
	 * TmBetrag.dbToGui.
	 */
	private void loadData() {
		DataboxZeile box = controller.getData().getTabelle(3390, 0).getObjById(rowId);
		// With no matching row the listener gets an empty TmBetrag and the dialog hides itself;
		// this runs inside the constructor, and the fields keep the blanks set by refreshTexts.
		if (box == null) {
			listener.updateListener(new TmBetrag());
			setVisible(false);
			return;
		}
		// Shown in display form; the apply methods parse this text again later, so whatever the
		// user types here is what gets billed.
		periodValueField.setText(betrag.getTmbetragToGui(controller));
		periodComboBox.setSelectedIndex(periodIndex);
		nameField.setText(box.get(4));
		hourPriceField.setText(TmBetrag.dbToGui(controller, box.get(5)));
		dayPriceField.setText(TmBetrag.dbToGui(controller, box.get(6)));
		weekPriceField.setText(TmBetrag.dbToGui(controller, box.get(7)));
		monthPriceField.setText(TmBetrag.dbToGui(controller, box.get(8)));
	}

	private void postInit() {

	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		cancelButton = new javax.swing.JButton();
		priceCategoryPanel = new javax.swing.JPanel();
		descriptionLabel = new javax.swing.JLabel();
		hourPriceLabel = new javax.swing.JLabel();
		dayPriceLabel = new javax.swing.JLabel();
		weekPriceLabel = new javax.swing.JLabel();
		monthPriceLabel = new javax.swing.JLabel();
		nameField = new javax.swing.JTextField();
		hourPriceField = new javax.swing.JTextField();
		hourCurrencyLabel = new javax.swing.JLabel();
		dayPriceField = new javax.swing.JTextField();
		dayCurrencyLabel = new javax.swing.JLabel();
		weekPriceField = new javax.swing.JTextField();
		monthPriceField = new javax.swing.JTextField();
		weekCurrencyLabel = new javax.swing.JLabel();
		monthCurrencyLabel = new javax.swing.JLabel();
		applyHourButton = new javax.swing.JButton();
		applyDayButton = new javax.swing.JButton();
		applyWeekButton = new javax.swing.JButton();
		applyMonthButton = new javax.swing.JButton();
		periodPanel = new javax.swing.JPanel();
		periodLabel = new javax.swing.JLabel();
		periodValueField = new javax.swing.JTextField();
		periodComboBox = new javax.swing.JComboBox<>();

		// Closing through the window frame disposes the dialog, whereas the buttons only hide it
		// with setVisible(false).
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
		cancelButton.setText("Abbrechen");
		// Each button gets its own listener class holding this dialog, which calls back into the
		// matching on... method below.
		cancelButton.addActionListener(new CancelButtonListener(PriceDialog.this));

		priceCategoryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Preiskategorie"));

		descriptionLabel.setText("Bezeichnung:");

		hourPriceLabel.setText("Preis per Stunde:");

		dayPriceLabel.setText("Preis per Tag:");

		weekPriceLabel.setText("Preis per Woche:");

		monthPriceLabel.setText("Preis per Monat:");

		// These designer texts and the EUR labels are overwritten in the constructor by
		// refreshTexts and loadData.
		nameField.setText("jTextField1");

		hourPriceField.setText("jTextField2");

		hourCurrencyLabel.setText("EUR");

		dayPriceField.setText("jTextField3");

		dayCurrencyLabel.setText("EUR");

		weekPriceField.setText("jTextField4");

		monthPriceField.setText("jTextField5");

		weekCurrencyLabel.setText("EUR");

		monthCurrencyLabel.setText("EUR");

		applyHourButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
		applyHourButton.setText("Übernehmen");
		applyHourButton.addActionListener(new ApplyHourListener(PriceDialog.this));

		applyDayButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
		applyDayButton.setText("Übernehmen");
		applyDayButton.addActionListener(new ApplyDayListener(PriceDialog.this));

		applyWeekButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
		applyWeekButton.setText("Übernehmen");
		applyWeekButton.addActionListener(new ApplyWeekListener(PriceDialog.this));

		applyMonthButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/correct_24.png"))); // NOI18N
		applyMonthButton.setText("Übernehmen");
		applyMonthButton.addActionListener(new ApplyMonthListener(PriceDialog.this));

		// The hour row is laid out as its own sequence with a fixed 100-pixel field, while the
		// day, week and month fields share one group with a preferred width of 100, each followed
		// by its currency label and apply button.
		var gl_priceCategoryPanel = new GroupLayout(priceCategoryPanel);
		gl_priceCategoryPanel.setHorizontalGroup(
		  gl_priceCategoryPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_priceCategoryPanel.createSequentialGroup().addContainerGap()
		    .addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.TRAILING).addComponent(monthPriceLabel).addComponent(weekPriceLabel)
		      .addComponent(dayPriceLabel).addComponent(hourPriceLabel).addComponent(descriptionLabel))
		    .addPreferredGap(ComponentPlacement.UNRELATED).addGroup(gl_priceCategoryPanel
		      .createParallelGroup(Alignment.LEADING)
		      .addComponent(nameField)
		      .addGroup(gl_priceCategoryPanel.createSequentialGroup().addGroup(gl_priceCategoryPanel
		        .createParallelGroup(Alignment.LEADING)
		        .addGroup(gl_priceCategoryPanel
		          .createSequentialGroup()
		          .addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.TRAILING, false)
		            .addComponent(monthPriceField, Alignment.LEADING,
		              GroupLayout.DEFAULT_SIZE, 100, 32767)
		            .addComponent(weekPriceField, Alignment.LEADING)
		            .addComponent(dayPriceField, Alignment.LEADING))
		          .addPreferredGap(ComponentPlacement.RELATED)
		          .addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.LEADING)
		            .addGroup(gl_priceCategoryPanel.createSequentialGroup()
		              .addComponent(weekCurrencyLabel)
		              .addPreferredGap(ComponentPlacement.UNRELATED)
		              .addComponent(applyWeekButton))
		            .addGroup(gl_priceCategoryPanel.createSequentialGroup()
		              .addComponent(monthCurrencyLabel)
		              .addPreferredGap(ComponentPlacement.UNRELATED)
		              .addComponent(applyMonthButton))
		            .addGroup(gl_priceCategoryPanel.createSequentialGroup()
		              .addComponent(dayCurrencyLabel)
		              .addPreferredGap(ComponentPlacement.UNRELATED)
		              .addComponent(applyDayButton))))
		        .addGroup(gl_priceCategoryPanel.createSequentialGroup()
		          .addComponent(hourPriceField, GroupLayout.PREFERRED_SIZE, 100,
		            GroupLayout.PREFERRED_SIZE)
		          .addPreferredGap(ComponentPlacement.RELATED)
		          .addComponent(hourCurrencyLabel)
		          .addPreferredGap(ComponentPlacement.UNRELATED)
		          .addComponent(applyHourButton)))
		      .addGap(0, 0, 32767)))
		    .addContainerGap()));

		// Vertically the name row comes first, then the hour, day, week and month rows, each
		// aligned on the text baseline.
		gl_priceCategoryPanel.setVerticalGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.LEADING).addGroup(gl_priceCategoryPanel
		  .createSequentialGroup().addContainerGap().addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.BASELINE).addComponent(descriptionLabel)
		    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		  .addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.BASELINE)
		    .addComponent(hourPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		    .addComponent(hourCurrencyLabel).addComponent(applyHourButton).addComponent(hourPriceLabel))
		  .addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.BASELINE)
		    .addComponent(dayPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(dayCurrencyLabel)
		    .addComponent(dayPriceLabel).addComponent(applyDayButton))
		  .addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.BASELINE).addComponent(weekPriceLabel)
		    .addComponent(weekPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(weekCurrencyLabel)
		    .addComponent(applyWeekButton))
		  .addPreferredGap(ComponentPlacement.RELATED).addGroup(gl_priceCategoryPanel.createParallelGroup(Alignment.BASELINE).addComponent(monthPriceLabel)
		    .addComponent(monthPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		    .addComponent(monthCurrencyLabel).addComponent(applyMonthButton)).addContainerGap(-1, 32767)));
		priceCategoryPanel.setLayout(gl_priceCategoryPanel);

		periodPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Periode"));

		periodLabel.setText("Abrechnungsperiode:");

		periodValueField.setText("jTextField6");

		// Four placeholder items only; refreshTexts replaces them with the seven real entries
		// before any index is selected.
		periodComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

		var gl_periodPanel = new GroupLayout(periodPanel);
		gl_periodPanel.setHorizontalGroup(gl_periodPanel.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(gl_periodPanel.createSequentialGroup().addContainerGap().addComponent(periodLabel)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(periodValueField, javax.swing.GroupLayout.PREFERRED_SIZE, 100,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(periodComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(-1, 32767)));
		gl_periodPanel.setVerticalGroup(gl_periodPanel.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(gl_periodPanel
			.createSequentialGroup().addContainerGap().addGroup(gl_periodPanel.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(periodLabel)
				.addComponent(periodValueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(periodComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap(-1, 32767)));
		periodPanel.setLayout(gl_periodPanel);

		// Stacks the period panel above the price panel, with the cancel button pushed to the
		// right edge beneath them.
		var layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
			.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(priceCategoryPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, 32767)
				.addComponent(periodPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, 32767)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addGap(0, 0, 32767).addComponent(cancelButton)))
			.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
			.addComponent(periodPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(priceCategoryPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(cancelButton).addContainerGap(-1, 32767)));

		pack();
	}// </editor-fold>

	/**
	 * Hides without calling the listener, so the caller receives no update when the user cancels.
	 */
	final void onCancel(ActionEvent e) {// GEN-FIRST:event_cancelButtonActionPerformed
		setVisible(false);
	}// GEN-LAST:event_cancelButtonActionPerformed

	/**
	 * The four apply handlers differ only in which price field they read and which set of
	 * conversion factors they apply.
	 */
	final void onApplyHour(ActionEvent e) {// GEN-FIRST:event_applyHourButtonActionPerformed
		applyHourPrice();
	}// GEN-LAST:event_applyHourButtonActionPerformed

	final void onApplyDay(ActionEvent e) {// GEN-FIRST:event_applyDayButtonActionPerformed
		applyDayPrice();
	}// GEN-LAST:event_applyDayButtonActionPerformed

	final void onApplyWeek(ActionEvent e) {// GEN-FIRST:event_applyWeekButtonActionPerformed
		applyWeekPrice();
	}// GEN-LAST:event_applyWeekButtonActionPerformed

	final void onApplyMonth(ActionEvent e) {// GEN-FIRST:event_applyMonthButtonActionPerformed
		applyMonthPrice();
	}// GEN-LAST:event_applyMonthButtonActionPerformed

	/**
	 * Returns the flag that the constructor sets as its final step.
	 */
	public boolean isFormInitialisiert() {
		return this.initialised;
	}

	public void feldeGeaendert(int nr) {
	}

	private javax.swing.JButton applyDayButton;
	private javax.swing.JButton applyHourButton;
	private javax.swing.JButton applyMonthButton;
	private javax.swing.JButton applyWeekButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel dayCurrencyLabel;
	private javax.swing.JTextField dayPriceField;
	private javax.swing.JLabel dayPriceLabel;
	private javax.swing.JLabel descriptionLabel;
	private javax.swing.JLabel hourCurrencyLabel;
	private javax.swing.JTextField hourPriceField;
	private javax.swing.JLabel hourPriceLabel;
	private javax.swing.JLabel monthCurrencyLabel;
	private javax.swing.JTextField monthPriceField;
	private javax.swing.JLabel monthPriceLabel;
	private javax.swing.JTextField nameField;
	private javax.swing.JComboBox<String> periodComboBox;
	private javax.swing.JLabel periodLabel;
	private javax.swing.JPanel periodPanel;
	private javax.swing.JTextField periodValueField;
	private javax.swing.JPanel priceCategoryPanel;
	private javax.swing.JLabel weekCurrencyLabel;
	private javax.swing.JTextField weekPriceField;
	private javax.swing.JLabel weekPriceLabel;

	/**
	 * Converts the period amount into hours, multiplies by the hour price and reports the product.
	 * Minutes divide by 60, days multiply by 24, weeks by 168, months by 720 (30 days), years by
	 * 8760 (365 days). Example: 3 with days selected gives 3 × 24 = 72 hours; with an hour price
	 * of 2.50 the listener receives 180.00.
	 */
	private void applyHourPrice() {
		TmBetrag periodenbetrag = readPeriodValue();
		TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller, hourPriceField.getText().toString());
		try {
			// Any other index, including 0 for the blank entry, matches no branch and leaves the
			// amount as entered, so it is used directly as a count of hours.
			if (periodComboBox.getSelectedIndex() == 1)// 0=nichts, 1=minuten, 2=stunden, 3=tag(e), 4=woche(n),
				// 5=monat(e), 6=jahr(e)
				periodenbetrag = periodenbetrag.dividieren(60L);
			else if (periodComboBox.getSelectedIndex() == 2)
				periodenbetrag = periodenbetrag.multiplizieren(1L);
			else if (periodComboBox.getSelectedIndex() == 3)
				periodenbetrag = periodenbetrag.multiplizieren(24L);
			else if (periodComboBox.getSelectedIndex() == 4)
				periodenbetrag = periodenbetrag.multiplizieren(168L);
			else if (periodComboBox.getSelectedIndex() == 5)
				periodenbetrag = periodenbetrag.multiplizieren(720L);
			else if (periodComboBox.getSelectedIndex() == 6)
				periodenbetrag = periodenbetrag.multiplizieren(8760L);
			// Exceptions from the conversion, the multiplication or the listener are caught and
			// dropped, so the listener may go uncalled while the dialog still hides below.
			var ergebnis = periodenbetrag.multiplizieren(preis);
			listener.updateListener(ergebnis);
		} catch (Exception e) {
		}
		// Runs whether or not the listener was notified, hiding the modal dialog and returning
		// control to the caller.
		setVisible(false);
	}

	/**
	 * Same steps in days: minutes divide by 60 and then 24, hours by 24, weeks multiply by 7,
	 * months by 30, years by 365. Example: 90 minutes gives 90 / 60 / 24 = 0.0625 days, and a day
	 * price of 40 yields 2.50, subject to any rounding TmBetrag applies at each division.
	 */
	private void applyDayPrice() {
		TmBetrag periodenbetrag = readPeriodValue();
		TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller, dayPriceField.getText().toString());
		try {
			if (periodComboBox.getSelectedIndex() == 1)// 0=nichts, 1=minuten, 2=stunden, 3=tag(e), 4=woche(n),
				// 5=monat(e), 6=jahr(e)
				periodenbetrag = periodenbetrag.dividieren(60L).dividieren(24L);
			else if (periodComboBox.getSelectedIndex() == 2)
				periodenbetrag = periodenbetrag.dividieren(24L);
			else if (periodComboBox.getSelectedIndex() == 3)
				periodenbetrag = periodenbetrag.multiplizieren(1L);
			else if (periodComboBox.getSelectedIndex() == 4)
				periodenbetrag = periodenbetrag.multiplizieren(7L);
			else if (periodComboBox.getSelectedIndex() == 5)
				periodenbetrag = periodenbetrag.multiplizieren(30L);
			else if (periodComboBox.getSelectedIndex() == 6)
				periodenbetrag = periodenbetrag.multiplizieren(365L);
			var ergebnis = periodenbetrag.multiplizieren(preis);
			listener.updateListener(ergebnis);
		} catch (Exception e) {
		}
		setVisible(false);
	}

	/**
	 * Converts to weeks: minutes divide by 60, 24 and 7, hours by 24 and 7, days by 7, months
	 * multiply by 4, years by 52. Example: 14 days gives 14 / 7 = 2 weeks, and a week price of 150
	 * yields 300.
	 */
	private void applyWeekPrice() {
		TmBetrag periodenbetrag = readPeriodValue();
		TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller, weekPriceField.getText().toString());
		try {
			if (periodComboBox.getSelectedIndex() == 1)// 0=nichts, 1=minuten, 2=stunden, 3=tag(e), 4=woche(n),
				// 5=monat(e), 6=jahr(e)
				periodenbetrag = periodenbetrag.dividieren(60L).dividieren(24L).dividieren(7L);
			else if (periodComboBox.getSelectedIndex() == 2)
				periodenbetrag = periodenbetrag.dividieren(24L).dividieren(7L);
			else if (periodComboBox.getSelectedIndex() == 3)
				periodenbetrag = periodenbetrag.dividieren(7L);
			else if (periodComboBox.getSelectedIndex() == 4)
				periodenbetrag = periodenbetrag.multiplizieren(1L);
			else if (periodComboBox.getSelectedIndex() == 5)
				periodenbetrag = periodenbetrag.multiplizieren(4L);
			else if (periodComboBox.getSelectedIndex() == 6)
				periodenbetrag = periodenbetrag.multiplizieren(52L);
			var ergebnis = periodenbetrag.multiplizieren(preis);
			listener.updateListener(ergebnis);
		} catch (Exception e) {
		}
		setVisible(false);
	}

	/**
	 * Converts to months of 30 days: minutes divide by 60, 24 and 30, hours by 24 and 30, days by
	 * 30, weeks by 4, years multiply by 12. Example: 2 years gives 24 months, and a month price of
	 * 500 yields 12000.
	 */
	private void applyMonthPrice() {
		TmBetrag periodenbetrag = readPeriodValue();
		TmBetrag preis = TmBetrag.parseGuiToTmbetrag_OhneException(controller, monthPriceField.getText().toString());
		try {
			if (periodComboBox.getSelectedIndex() == 1)// 0=nichts, 1=minuten, 2=stunden, 3=tag(e), 4=woche(n),
				// 5=monat(e), 6=jahr(e)
				periodenbetrag = periodenbetrag.dividieren(60L).dividieren(24L).dividieren(30L);
			else if (periodComboBox.getSelectedIndex() == 2)
				periodenbetrag = periodenbetrag.dividieren(24L).dividieren(30L);
			else if (periodComboBox.getSelectedIndex() == 3)
				periodenbetrag = periodenbetrag.dividieren(30L);
			else if (periodComboBox.getSelectedIndex() == 4)
				periodenbetrag = periodenbetrag.dividieren(4L);
			else if (periodComboBox.getSelectedIndex() == 5)
				periodenbetrag = periodenbetrag.multiplizieren(1L);
			else if (periodComboBox.getSelectedIndex() == 6)
				periodenbetrag = periodenbetrag.multiplizieren(12L);
			var ergebnis = periodenbetrag.multiplizieren(preis);
			listener.updateListener(ergebnis);
		} catch (Exception e) {
		}
		setVisible(false);
	}

	/**
	 * Parses the period field; a result equal to new TmBetrag() is replaced by TmBetrag(1L), so an
	 * apply click with such input bills exactly one unit of the selected period at the chosen
	 * price.
	 */
	private TmBetrag readPeriodValue() {
		TmBetrag p = TmBetrag.parseGuiToTmbetrag_OhneException(controller, periodValueField.getText().toString());
		if (p.istGleich(new TmBetrag()))// wenn nichts eingegeben wurde
			p = new TmBetrag(1L);
		return p;
	}
}
