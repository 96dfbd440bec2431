/*
 * Shows a calendar table of bookings beneath a control strip with a filter field, a
 * one-day/several-days choice, date navigation buttons and refresh and settings buttons.
 * Navigation handlers move selectedDate and startDate together and call refreshTable, which builds
 * either the one-day table from BookingSheetBuilder and HourRowBuilder or the several-days table
 * from SlotSheetBuilder and DateHeaderBuilder. Both builds fill a list of row lists plus a list of
 * CellSpan objects, copy the rows into a GridTableModel, register spans and per-cell renderers,
 * pass the new table with calendarPanel to TableStyler and attach a ListenerContext that reads
 * cells back through getSelectedCell.
 */
package lanvitro.advert;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import lanvitro.advert.calendar.table.CellRendererModel;
import lanvitro.advert.calendar.table.CellSpanModel;
import lanvitro.advert.calendar.table.DayCellRenderer;
import lanvitro.advert.calendar.table.GridModel;
import lanvitro.advert.calendar.table.GridTable;
import lanvitro.advert.calendar.table.GridTableModel;
import lanvitro.advert.calendar.table.VisitCellRenderer;
import lanvitro.advert.sheet.cell.Cell;
import lanvitro.advert.sheet.cell.CellSpan;
import lanvitro.advert.calendar.cell.TableStyler;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;

/**
 * Form für die graphische Darstellungs-Register-Card
 * der Client-Anwendung.
 */
public class VisitCalendarPanel extends javax.swing.JPanel implements
        TmListenersInterface {
	// Graphic title
	public static String graphicTitle;

	// Controller
	Controller controller;

	// Main table
	GridTable table;

	// Start of the time range shown in the several days view
	private Date startDate;

	// Current date
	Date selectedDate;

	// Builder for the visit rows (one day view)
	private HourRowBuilder visitBuilder;

	// Builder for date headers
	private DateHeaderBuilder dayBuilder;

	// Form is initialised
	private boolean formInitialised = false;

	// Labels
	String startedLabelText;

	/**
	 * Set once by applyTranslations and shown on completedLabel with a space on each side.
	 */
	private String endedLabelText;

	/**
	 * Shown on cancelledLabel the same way; both cancelledLabel and completedLabel are hidden
	 * while the several-days view is active.
	 */
	private String reservedLabelText;

	/**
	 * Holds both view radio buttons, so selecting one clears the other and refreshTable can decide
	 * the view from oneDayRadio alone.
	 */
	private javax.swing.ButtonGroup viewButtonGroup;

	private javax.swing.ButtonGroup scaleButtonGroup;

	private javax.swing.JButton yearBackButton;

	private javax.swing.JButton refreshButton;

	private javax.swing.JButton monthBackButton;

	private javax.swing.JButton dayBackButton;

	private javax.swing.JButton yearForwardButton;

	private javax.swing.JButton monthForwardButton;

	private javax.swing.JButton dayForwardButton;

	private javax.swing.JButton todayButton;

	private javax.swing.JButton settingsButton;

	private javax.swing.JButton refreshTimeAxisButton;

	/**
	 * Legend label shared by both views; refreshTable swaps its text between the keys
	 * besuch_ist_begonnen and anzahl_der_besuche_am_tag on every rebuild.
	 */
	private javax.swing.JLabel startedLabel;

	private javax.swing.JLabel visitsLabel;

	private javax.swing.JLabel completedLabel;

	private javax.swing.JLabel cancelledLabel;

	private javax.swing.JLabel workspaceLabel;

	private javax.swing.JLabel spacerLabel;

	private javax.swing.JPanel controlPanel;

	/**
	 * Passed to TableStyler together with each newly built table; its own GroupLayout only
	 * reserves an empty, stretchable area.
	 */
	private javax.swing.JPanel calendarPanel;

	/**
	 * Hidden at the end of the constructor; refreshTable still keeps its labels current, so
	 * showing it again displays the texts for the active view.
	 */
	private javax.swing.JPanel legendPanel;

	private javax.swing.JPanel filterPanel;

	private javax.swing.JPanel timeAxisPanel;

	private javax.swing.JPanel scalePanel;

	/**
	 * Package-visible and selected by default; its state alone switches refreshTable between the
	 * one-day and the several-days build.
	 */
	JRadioButton oneDayRadio;

	private javax.swing.JRadioButton severalDaysRadio;

	/**
	 * Its text is passed unchanged to addEntries or addSlots on every build, and the field is
	 * registered with TmListeners in initListeners.
	 */
	private javax.swing.JTextField filterField;

	/**
	 * Creates a new instance of VisitCalendarPanel
	 */
	public VisitCalendarPanel(final Controller controller) {
		// Must run first: every component used below, including oneDayRadio read by refreshTable
		// and the titled borders cast in applyTranslations, is created here.
		initComponents();
		this.controller = controller;

		// Changes the application-wide shared ToolTipManager, so every tooltip stays up for 500000
		// ms, a little over eight minutes, instead of the Swing default of 4000 ms.
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(500000);

		// Init builders
		visitBuilder = new HourRowBuilder(controller);
		// Both header builders keep the controller and are reused by every rebuild, whereas the
		// sheet builders are created anew inside each build method.
		dayBuilder = new DateHeaderBuilder(controller);
		// Needs both controller and the components from initComponents, because it overwrites
		// their default texts and border titles.
		applyTranslations();

		// Init current date
		selectedDate = TmDatum.getCurDatum();

		// Init start date
		startDate = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, -1);

		// Fill table
		refreshTable();

		// Registered only after the first table exists, so any change reported later finds table
		// and both dates already set.
		initListeners();
		legendPanel.setVisible(false);
		// Set last, so isFormInitialisiert returns false throughout construction, including during
		// the first table build.
		formInitialised = true;
	}

	/**
	 * Looks up each visible text through controller.s and replaces the German defaults from
	 * initComponents. The border casts hold only because initComponents gave legendPanel,
	 * filterPanel, scalePanel and timeAxisPanel titled borders; any other border type there makes
	 * the cast throw ClassCastException. graphicTitle is static, so the most recently constructed
	 * panel sets it for all instances.
	 */
	private void applyTranslations() {
		graphicTitle = controller.s("graphische_darstellung");
		startedLabelText = controller.s("besuch_ist_begonnen");
		endedLabelText = controller.s("besuch_ist_beendet");
		reservedLabelText = controller.s("reserviert");
		((javax.swing.border.TitledBorder) legendPanel.getBorder())
				.setTitle(controller.s("legende"));
		visitsLabel.setText(controller.s("besuche") + ":");
		// The spaces on both sides widen the opaque coloured background around the text, so each
		// legend entry reads as a coloured tag.
		startedLabel.setText(" " + startedLabelText + " ");
		completedLabel.setText(" " + endedLabelText + " ");
		cancelledLabel.setText(" " + reservedLabelText + " ");
		((javax.swing.border.TitledBorder) filterPanel.getBorder())
				.setTitle(controller.s("filterbegriff"));
		workspaceLabel.setText(" " + controller.s("werbeflaeche") + ": ");
		((javax.swing.border.TitledBorder) scalePanel.getBorder())
				.setTitle(controller.s("skalierung"));
		oneDayRadio.setText(controller.s("1_tag"));
		severalDaysRadio.setText(controller.s("mehrere_tage"));
		((javax.swing.border.TitledBorder) timeAxisPanel.getBorder())
				.setTitle(controller.s("zeitachse"));
		yearBackButton.setText("- " + controller.s("jahr"));
		this.monthBackButton.setText("- " + controller.s("monat"));
		this.dayBackButton.setText("- " + controller.s("tag"));
		this.todayButton.setText(controller.s("heute"));
		this.refreshTimeAxisButton.setText(controller.s("aktualisieren"));
		yearForwardButton.setText("+ " + controller.s("jahr"));
		this.monthForwardButton.setText("+ " + controller.s("monat"));
		this.dayForwardButton.setText("+ " + controller.s("tag"));
		this.refreshButton.setText(controller.s("aktualisieren"));
		this.settingsButton.setText(controller.s("einstellungen"));
	}

	/**
	 * Each registration passes 0 as the third argument, the same value feldeGeaendert checks
	 * before rebuilding.
	 */
	private void initListeners() {
		// Register-Card listener
		TmListeners.initListener(this, filterField, 0);
		TmListeners.initListener(this, this.oneDayRadio, 0);
		TmListeners.initListener(this, this.severalDaysRadio, 0);
	}

	/**
	 * Creates and lays out all Swing components with GroupLayout; texts set here are defaults that
	 * applyTranslations replaces. It also wires the navigation, settings and refresh buttons to
	 * small listener objects, each holding this panel and calling back into one of its handler
	 * methods.
	 */
	private void initComponents() {
		viewButtonGroup = new javax.swing.ButtonGroup();
		scaleButtonGroup = new javax.swing.ButtonGroup();
		controlPanel = new javax.swing.JPanel();
		filterPanel = new javax.swing.JPanel();
		workspaceLabel = new javax.swing.JLabel();
		filterField = new javax.swing.JTextField();
		timeAxisPanel = new javax.swing.JPanel();
		yearBackButton = new javax.swing.JButton();
		dayBackButton = new javax.swing.JButton();
		monthBackButton = new javax.swing.JButton();
		todayButton = new javax.swing.JButton();
		refreshTimeAxisButton = new javax.swing.JButton();
		dayForwardButton = new javax.swing.JButton();
		monthForwardButton = new javax.swing.JButton();
		yearForwardButton = new javax.swing.JButton();
		settingsButton = new javax.swing.JButton();
		refreshButton = new javax.swing.JButton();
		scalePanel = new javax.swing.JPanel();
		oneDayRadio = new javax.swing.JRadioButton();
		severalDaysRadio = new javax.swing.JRadioButton();
		calendarPanel = new javax.swing.JPanel();
		legendPanel = new javax.swing.JPanel();
		startedLabel = new javax.swing.JLabel();
		completedLabel = new javax.swing.JLabel();
		cancelledLabel = new javax.swing.JLabel();
		spacerLabel = new javax.swing.JLabel();
		visitsLabel = new javax.swing.JLabel();
		// This border must stay a TitledBorder, since applyTranslations casts it to set the
		// translated title.
		filterPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder("Filter"));
		workspaceLabel.setText("Werbefläche::");
		// The filter field keeps a fixed preferred width of 146 pixels, and the trailing container
		// gap absorbs any extra width.
		final GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
		filterPanel.setLayout(filterPanelLayout);
		filterPanelLayout.setHorizontalGroup(filterPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						filterPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(workspaceLabel)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(
										filterField,
										GroupLayout.PREFERRED_SIZE,
										146,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		filterPanelLayout.setVerticalGroup(filterPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						filterPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										filterPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
												.addComponent(workspaceLabel)
												.addComponent(
														filterField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		timeAxisPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder("Zeitachse"));
		yearBackButton.setText("- Jahr");
		// YearBackListener passes the click on to shiftBackOne.
		yearBackButton.addActionListener(new YearBackListener(this));
		dayBackButton.setText("- Tag");
		dayBackButton.addActionListener(new DayBackListener(this));
		monthBackButton.setText("- Monat");
		monthBackButton.addActionListener(new MonthBackListener(this));
		todayButton.setText("Heute");
		todayButton.addActionListener(new TodayListener(this));
		refreshTimeAxisButton.setText("Aktualisieren");
		refreshTimeAxisButton.addActionListener(new TimeAxisRefreshListener(this));
		dayForwardButton.setText("+ Tag");
		dayForwardButton.addActionListener(new DayForwardListener(this));
		monthForwardButton.setText("+ Monat ");
		monthForwardButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		monthForwardButton.addActionListener(new MonthForwardListener(this));
		yearForwardButton.setText("+ Jahr ");
		yearForwardButton
				.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		yearForwardButton.addActionListener(new YearForwardListener(this));
		final GroupLayout timeAxisPanelLayout = new GroupLayout(timeAxisPanel);
		timeAxisPanel.setLayout(timeAxisPanelLayout);
		// Horizontally five columns: year back, the month/day back pair, the refresh/today pair,
		// the month/day forward pair and year forward. The vertical groups below give a top row of
		// year back, day back, refresh, day forward and year forward and a bottom row of month
		// back, today and month forward, every button 33 pixels tall.
		timeAxisPanelLayout
				.setHorizontalGroup(timeAxisPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								timeAxisPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												yearBackButton,
												GroupLayout.PREFERRED_SIZE,
												77,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												timeAxisPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																monthBackButton,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																dayBackButton,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												timeAxisPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																refreshTimeAxisButton)
														.addComponent(
																todayButton,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												timeAxisPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																monthForwardButton,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																dayForwardButton,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												yearForwardButton,
												GroupLayout.PREFERRED_SIZE,
												83,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		timeAxisPanelLayout
				.setVerticalGroup(timeAxisPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								timeAxisPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												timeAxisPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																dayBackButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																yearBackButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												monthBackButton,
												GroupLayout.PREFERRED_SIZE,
												33,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(25, Short.MAX_VALUE))
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								timeAxisPanelLayout
										.createSequentialGroup()
										.addGap(0, 0, Short.MAX_VALUE)
										.addGroup(
												timeAxisPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																refreshTimeAxisButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																dayForwardButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																yearForwardButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												timeAxisPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																todayButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																monthForwardButton,
																GroupLayout.PREFERRED_SIZE,
																33,
																GroupLayout.PREFERRED_SIZE))
										.addGap(25, 25, 25)));
		// getResource returns null when the image is not on the classpath, so the icon has to be
		// packaged at this path for the button to show it.
		settingsButton.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/16_16/einst16.png")));
		settingsButton.setText("Einstellungen");
		settingsButton.addActionListener(new SettingsListener(this));
		refreshButton.setText("Aktualisieren");
		// RefreshListener calls onRefreshClicked, which rebuilds with the current dates and filter
		// text.
		refreshButton.addActionListener(new RefreshListener(this));
		scalePanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder("Scale"));
		viewButtonGroup.add(oneDayRadio);
		// Selected before the constructor's first refreshTable, so a newly created panel opens in
		// the one-day view.
		oneDayRadio.setSelected(true);
		oneDayRadio.setText("1 Tag");
		viewButtonGroup.add(severalDaysRadio);
		severalDaysRadio.setText("Mehrere Tage");
		severalDaysRadio.addActionListener(new MultipleDaysListener(this));
		final GroupLayout scalePanelLayout = new GroupLayout(scalePanel);
		scalePanel.setLayout(scalePanelLayout);
		scalePanelLayout
				.setHorizontalGroup(scalePanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								scalePanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												scalePanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(oneDayRadio)
														.addComponent(severalDaysRadio))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		scalePanelLayout.setVerticalGroup(scalePanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				scalePanelLayout.createSequentialGroup().addContainerGap().addComponent(
						oneDayRadio).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(
						severalDaysRadio).addContainerGap(
						GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));
		final GroupLayout controlPanelLayout = new GroupLayout(controlPanel);
		controlPanel.setLayout(controlPanelLayout);
		// The flexible gap before refreshButton pushes the refresh and settings buttons to the
		// right edge while the filter, scale and time-axis panels stay at their preferred widths
		// on the left.
		controlPanelLayout
				.setHorizontalGroup(controlPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								controlPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												filterPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												scalePanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												timeAxisPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(refreshButton)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(settingsButton).addContainerGap()));
		// The buttons are fixed at 33 pixels high while the three titled panels stretch to the
		// common row height.
		controlPanelLayout.setVerticalGroup(controlPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						controlPanelLayout
								.createSequentialGroup()
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addGroup(
										controlPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING,
														false)
												.addComponent(
														refreshButton,
														GroupLayout.PREFERRED_SIZE,
														33,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														settingsButton,
														GroupLayout.PREFERRED_SIZE,
														33,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														filterPanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														timeAxisPanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														scalePanel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
								.addGap(5, 5, 5)));
		final GroupLayout calendarPanelLayout = new GroupLayout(calendarPanel);
		calendarPanel.setLayout(calendarPanelLayout);
		// Placeholder sizes only, 1772 by 202 preferred and unlimited maximum, so the panel grows
		// with the window before any table is styled into it.
		calendarPanelLayout.setHorizontalGroup(calendarPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 1772, Short.MAX_VALUE));
		calendarPanelLayout.setVerticalGroup(calendarPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 202, Short.MAX_VALUE));
		legendPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder("Legende"));
		// setOpaque(true) further down is needed for this colour to paint, because a JLabel leaves
		// its background transparent by default.
		startedLabel.setBackground(new java.awt.Color(255, 255, 0));
		startedLabel.setText(" Besuch ist begonnen ");
		startedLabel.setCursor(new java.awt.Cursor(
				java.awt.Cursor.DEFAULT_CURSOR));
		startedLabel.setOpaque(true);
		completedLabel.setBackground(new java.awt.Color(153, 255, 153));
		completedLabel.setText(" Stattgefunden ");
		completedLabel
				.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		completedLabel.setOpaque(true);
		cancelledLabel.setBackground(new java.awt.Color(204, 204, 255));
		cancelledLabel.setText(" Abgesagt ");
		cancelledLabel
				.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		cancelledLabel.setOpaque(true);
		// Blank text whose only job is to take up horizontal space in the legend row.
		spacerLabel.setText("                                 ");
		visitsLabel.setText("Besuche:");
		final GroupLayout legendPanelLayout = new GroupLayout(legendPanel);
		legendPanel.setLayout(legendPanelLayout);
		legendPanelLayout
				.setHorizontalGroup(legendPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								legendPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(visitsLabel)
										.addGap(18, 18, 18)
										.addComponent(startedLabel)
										.addGap(18, 18, 18)
										.addComponent(completedLabel)
										.addGap(18, 18, 18)
										.addComponent(cancelledLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(spacerLabel)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		legendPanelLayout
				.setVerticalGroup(legendPanelLayout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								legendPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												legendPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																legendPanelLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				startedLabel)
																		.addComponent(
																				cancelledLabel)
																		.addComponent(
																				completedLabel))
														.addGroup(
																legendPanelLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				spacerLabel)
																		.addComponent(
																				visitsLabel)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The control strip spans the full width, while calendar and legend are inset by container
		// gaps and stretch together.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(controlPanel,
				GroupLayout.Alignment.TRAILING,
				GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								calendarPanel,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).addComponent(
								legendPanel,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)).addContainerGap()));
		// Vertically only calendarPanel grows; the control strip and legend keep their preferred
		// heights.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								layout
										.createSequentialGroup()
										.addComponent(controlPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												calendarPanel,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												legendPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
	}

	// Code for dispatching events from components to event handlers.

	/**
	 * Step one day back.
	 */
	void stepBackward(final ActionEvent evt) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Both dates move by the same step, so selectedDate for the one-day view and startDate for
		// the several-days view keep their distance and either view follows the navigation.
		selectedDate = TmDatum.getDatum_Plus(selectedDate, 5, -1);
		startDate = TmDatum.getDatum_Plus(startDate, 5, -1);
		refreshTable();
		// Reached only when refreshTable returns normally; if a build throws, the wait cursor
		// stays on the panel.
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Step one day ahead.
	 */
	void stepForward(final ActionEvent evt) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Mirror of stepBackward with +1 for both dates.
		selectedDate = TmDatum.getDatum_Plus(selectedDate, 5, 1);
		startDate = TmDatum.getDatum_Plus(startDate, 5, 1);
		refreshTable();
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Jump to today.
	 */
	void onTodayClicked(final ActionEvent evt) {
		goToToday();
	}

	/**
	 * Jump to today.
	 */
	public void goToToday() {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Restores the relation the constructor sets up: selectedDate is the current date and
		// startDate is one field-5 step of -1 away from it.
		selectedDate = TmDatum.getCurDatum();
		startDate = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, -1);
		refreshTable();
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Step one month ahead.
	 */
	final void shiftForwardTwo(final ActionEvent evt) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Same pattern as the day handlers with field code 2; both dates shift together, so the
		// gap between them is unchanged.
		selectedDate = TmDatum.getDatum_Plus(selectedDate, 2, 1);
		startDate = TmDatum.getDatum_Plus(startDate, 2, 1);
		refreshTable();
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Step one month back.
	 */
	final void shiftBackTwo(final ActionEvent evt) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		selectedDate = TmDatum.getDatum_Plus(selectedDate, 2, -1);
		startDate = TmDatum.getDatum_Plus(startDate, 2, -1);
		refreshTable();
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Step one year ahead.
	 */
	final void shiftForwardOne(final ActionEvent evt) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Field code 1 in the positive direction; everything else matches the other navigation
		// handlers.
		selectedDate = TmDatum.getDatum_Plus(selectedDate, 1, 1);
		startDate = TmDatum.getDatum_Plus(startDate, 1, 1);
		refreshTable();
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Step one year back.
	 */
	final void shiftBackOne(final ActionEvent evt) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		selectedDate = TmDatum.getDatum_Plus(selectedDate, 1, -1);
		startDate = TmDatum.getDatum_Plus(startDate, 1, -1);
		refreshTable();
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	final void openSettings(final ActionEvent evt) {
		// A new dialog is created on each click and given this panel; HideDialogListener only
		// calls setVisible(false) on it.
		final SettingsDialog dialog = new SettingsDialog(controller, this);
		dialog.setVisible(true);
	}

	final void onDayChanged(final ActionEvent evt) {
		refreshTable();
	}

	final void onRefreshClicked(final ActionEvent evt) {
		refreshTable();
	}

	final void onSeveralDaysSelected(final ActionEvent evt) {
	}

	/**
	 * Build the calendar table according to the current view properties.
	 */
	public void refreshTable() {
		// The started text is re-read from the controller instead of taken from startedLabelText
		// because the several-days branch overwrites it, and switching back must restore it.
		if (oneDayRadio.isSelected()) {
			startedLabel.setBackground(new java.awt.Color(255, 255, 0));
			startedLabel.setText(" " + controller.s("besuch_ist_begonnen")
					+ " ");
			cancelledLabel.setVisible(true);
			completedLabel.setVisible(true);
			buildVisitTable();
		}
		else {
			startedLabel.setBackground(new java.awt.Color(255, 255, 0));
			startedLabel.setText(" "
					+ controller.s("anzahl_der_besuche_am_tag") + " ");
			// Only the started label remains in the several-days legend, relabelled as a count of
			// visits per day.
			cancelledLabel.setVisible(false);
			completedLabel.setVisible(false);
			buildDayTable();
		}
	}

	/**
	 * (Re)build the table containing the visits for one selected day.
	 */
	public void buildVisitTable() {
		// The wait cursor set here is cleared by addTableMouseListener, which is the last step of
		// this method.
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Builders fill these lists in place: rows holds one List per table row and spans the
		// merged cells, and both lists are shared by contractsBuilder and visitBuilder.
		final List spans = new ArrayList();
		final List rows = new ArrayList();
		final BookingSheetBuilder contractsBuilder = new BookingSheetBuilder(
				controller, spans, rows);
		// Bookings are loaded before any rows exist; addEntries later writes them starting at row
		// 2, below the two header rows.
		contractsBuilder.loadContracts(selectedDate, 1);
		// Row 0 is the day header with 2 leading columns, whose first two cells are then
		// overwritten with the texts for the keys nummer and werbeflaeche.
		visitBuilder.addDayHeader(spans, rows, 0, selectedDate, 2);
		((List) rows.get(0)).set(0, controller.s("nummer"));
		((List) rows.get(0)).set(1, controller.s("werbeflaeche"));
		// Row 1 holds the hour headings, again after 2 leading columns, so data rows start at
		// index 2.
		visitBuilder.addHourRows(spans, rows, 1, selectedDate, 2);
		contractsBuilder.addEntries(2, selectedDate, filterField.getText());
		// Add spans over non-data columns
		spans.add(new CellSpan(0, 2, 0, 1));
		// Together with the span above it covers columns 0 and 1; the second argument, 2, equals
		// the first data row, the same role the 4 plays in buildDayTable.
		spans.add(new CellSpan(0, 2, 1, 1));
		// Convert the array list into an array (table model needs an array)
		final Object[][] data = toObjectArray(rows);
		// Sized to the width of row 0 with every entry left null; the names never show because the
		// table header is removed below.
		final String[] columnNames = new String[((List) rows.get(0)).size()];
		final GridTableModel model = new GridTableModel(data, columnNames);
		// The grid model must implement CellSpanModel and CellRendererModel, since both loops
		// below cast it and would throw ClassCastException otherwise.
		final GridModel tmodel = model.getGridModel();
		// Create the table using the data and column heads passed to the model
		table = new GridTable(model);
		table.setTableHeader(null);
		TmTabelle.setStyle(table);
		// Default renderer for plain values; cells holding a Cell object get their own renderer in
		// the loop below.
		table.setDefaultRenderer(Object.class, new VisitCellRenderer());
		// Span cells
		for (final Iterator it = spans.iterator(); it.hasNext();) {
			// The model receives each span by its row and column.
			final CellSpan span = (CellSpan) it.next();
			((CellSpanModel) tmodel).addSpan(span.getRow(), span.getColumn());
		}
		// Special renderers for some cells
		for (int i = 0; i < rows.size(); i++) {
			// Plain values keep the default renderer; each Cell has its own renderer registered
			// for just its position, using one-element arrays because setRenderer takes arrays of
			// rows and columns. For example, a Cell at rows index 5, position 3 registers for rows
			// {5} and columns {3}.
			final List row = (List) rows.get(i);
			for (int j = 0; j < row.size(); j++) {
				final Object cell = row.get(j);
				if (cell instanceof Cell) {
					final Cell specCell = (Cell) cell;
					final int[] rows2 = new int[1];
					final int[] cols = new int[1];
					rows2[0] = i;
					cols[0] = j;
					((CellRendererModel) tmodel).setRenderer(specCell
							.getRenderer(), rows2, cols);
				}
			}
		}
		// table now points to the newly built table; the previous table object is replaced on
		// every rebuild.
		TableStyler.style(controller, calendarPanel, table);
		// Also restores the default cursor, so it has to remain the final step.
		addTableMouseListener(rows);
	}

	/**
	 * (Re)build the table showing the number of visits per day over several days.
	 */
	public void buildDayTable() {
		// Same pipeline as buildVisitTable, but over a range of days starting at startDate and
		// with four header rows instead of two.
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		// Number of days shown
		int days = controller.getEinstellungInt("tab.res.anz");
		// A zero setting falls back to 19 days: tab.res.anz = 0 shows 19 days, while any non-zero
		// value, negative ones included, is passed on unchanged.
		if (days == 0) {
			days = 19;
		}
		final List spans = new ArrayList();
		final List rows = new ArrayList();
		final SlotSheetBuilder contractsBuilder = new SlotSheetBuilder(controller, spans,
				rows);
		contractsBuilder.loadContracts(startDate, days);
		// Header rows 0 to 3 come from the four DateHeaderBuilder calls, each after 2 leading
		// columns, and row 0's first two cells get the column titles.
		dayBuilder.addMonthHeaders(spans, rows, 0, startDate, days, 2);
		((List) rows.get(0)).set(0, controller.s("nummer"));
		((List) rows.get(0)).set(1, controller.s("werbeflaeche"));
		dayBuilder.addWeekHeaders(spans, rows, 1, startDate, days, 2);
		dayBuilder.addWeekdayHeaders(spans, rows, 2, startDate, days, 2);
		dayBuilder.addDayNumberHeaders(spans, rows, 3, startDate, days, 2);
		// Slots start at row 4, directly under the four header rows.
		contractsBuilder.addSlots(4, startDate, days, filterField.getText());
		// Add spans over non-data columns
		spans.add(new CellSpan(0, 4, 0, 1));
		// As in buildVisitTable, the second argument equals the first data row, here 4.
		spans.add(new CellSpan(0, 4, 1, 1));
		// Convert the array list into an array (table model needs an array)
		final Object[][] data = toObjectArray(rows);
		final String[] columnNames = new String[((List) rows.get(0)).size()];
		final GridTableModel model = new GridTableModel(data, columnNames);
		final GridModel tmodel = model.getGridModel();
		// Create the table using the data and column heads passed to the model
		table = new GridTable(model);
		table.setTableHeader(null);
		TmTabelle.setStyle(table);
		// Plain values in the several-days view use DayCellRenderer; Cell objects again override
		// it per position below.
		table.setDefaultRenderer(Object.class, new DayCellRenderer());
		// Span cells
		for (final Iterator it = spans.iterator(); it.hasNext();) {
			final CellSpan span = (CellSpan) it.next();
			((CellSpanModel) tmodel).addSpan(span.getRow(), span.getColumn());
		}
		// Special renderers for some cells
		for (int i = 0; i < rows.size(); i++) {
			final List row = (List) rows.get(i);
			for (int j = 0; j < row.size(); j++) {
				final Object cell = row.get(j);
				if (cell instanceof Cell) {
					final Cell specCell = (Cell) cell;
					final int[] rows2 = new int[1];
					final int[] cols = new int[1];
					rows2[0] = i;
					cols[0] = j;
					((CellRendererModel) tmodel).setRenderer(specCell
							.getRenderer(), rows2, cols);
				}
			}
		}
		TableStyler.style(controller, calendarPanel, table);
		addTableMouseListener(rows);
	}

	/**
	 * Gives the listener this panel and the same rows list the table was built from, which
	 * getSelectedCell needs to map a selected position back to its cell object. Each rebuild
	 * creates a new table, so listeners do not pile up on one table.
	 */
	private void addTableMouseListener(final List rows) {

		table.addMouseListener(new ListenerContext(this, rows));

		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Returns null unless exactly one row and one column are selected and that position holds a
	 * Cell; selecting rows 3 and 4 together, for example, yields null. Table indices are used
	 * directly as list indices, so rows must be the list this table was built from.
	 */
	Cell getSelectedCell(final List rows) {
		final int[] rowNumbers = table.getSelectedRows();
		if (rowNumbers.length != 1) {
			return null;
		}
		final int[] colNumbers = table.getSelectedColumns();
		if (colNumbers.length != 1) {
			return null;
		}
		final Object cell = ((List) rows.get(rowNumbers[0]))
				.get(colNumbers[0]);
		if (cell instanceof Cell) {
			return (Cell) cell;
		}
		return null;
	}

	/**
	 * Convert the nested list of rows into a two-dimensional array.
	 */
	private Object[][] toObjectArray(final List rows) {
		// The width is taken from row 0 and applied to every row: each row needs at least that
		// many cells or get throws IndexOutOfBoundsException, longer rows are cut off, and an
		// empty rows list already fails at rows.get(0).
		final Object[][] data = new Object[rows.size()][((List) rows.get(0))
				.size()];
		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < ((List) rows.get(0)).size(); j++) {
				data[i][j] = ((List) rows.get(i)).get(j);
			}
		}
		return data;
	}

	/**
	 * Ist das Form initialisiert
	 */
	public boolean isFormInitialisiert() {
		return formInitialised;
	}

	/**
	 * Rebuilds the table when a registered field reports a change from source 0.
	 */
	public void feldeGeaendert(final int quelle) {
		// A rebuild reads the current filter text and radio selection, so whichever field reported
		// the change is reflected immediately.
		if (quelle == 0) {
			refreshTable();
		}
	}

}
