/*
 * Stand-in for the absent framework class tmtemplate.gui.standard.TmPanelFotos: the photos of one
 * object as thumbnails, with add and delete. A photo is a row of table tabNr: field 0 the object's
 * id, 2 the time it was added, 3 the name of its copy in the image folder
 * (TmTemplate.DATA_PFAD/TmTemplate.DATA_PFAD_IMG), 4 the original file name.
 */
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;

public class TmPanelFotos extends JPanel {

	private static final long serialVersionUID = 1L;

	static final String K_VERZ = "verz.fotos";
	static final int GROESSE = 120;

	private final Controller c;
	private final int objId;
	private final int tabNr;
	private final int tabVariante;
	private final int breite;
	private final int hoehe;
	private final DefaultListModel<DataboxZeile> model = new DefaultListModel<DataboxZeile>();
	private final JList<DataboxZeile> liste = new JList<DataboxZeile>(model);
	private final Map<String, ImageIcon> vorschau = new HashMap<String, ImageIcon>();
	private final JButton hinzu;
	private final JButton loeschen;
	private IListener listener;

	/**
	 * The photos of object objId in table tabNr. nurLesen hides add and delete; breite and hoehe are
	 * the thumbnails' size (0: 120 pixels). The panel paints thumbnails and needs no column layout.
	 */
	public TmPanelFotos(Controller c, int objId, int tabNr, int tabVariante, boolean nurLesen, int breite, int hoehe) {
		super(new BorderLayout());
		this.c = c;
		this.objId = objId;
		this.tabNr = tabNr;
		this.tabVariante = tabVariante;
		this.breite = breite > 0 ? breite : GROESSE;
		this.hoehe = hoehe > 0 ? hoehe : GROESSE;

		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hinzu = new JButton(c.s("hinzufuegen"));
		hinzu.addActionListener(e -> hinzufuegen());
		loeschen = new JButton(c.s("loeschen"));
		loeschen.addActionListener(e -> loeschen());
		knoepfe.add(hinzu);
		knoepfe.add(loeschen);
		knoepfe.setVisible(!nurLesen);
		add(knoepfe, BorderLayout.NORTH);

		liste.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		liste.setVisibleRowCount(-1);
		liste.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		liste.setFixedCellWidth(this.breite + 16);
		liste.setFixedCellHeight(this.hoehe + 34);
		liste.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				DataboxZeile z = (DataboxZeile) value;
				JLabel l = (JLabel) super.getListCellRendererComponent(list, z.get(4), index, selected, focus);
				l.setIcon(getVorschau(z.get(3)));
				l.setVerticalTextPosition(SwingConstants.BOTTOM);
				l.setHorizontalTextPosition(SwingConstants.CENTER);
				l.setHorizontalAlignment(SwingConstants.CENTER);
				l.setToolTipText(z.get(4));
				return l;
			}
		});
		liste.addListSelectionListener(e -> loeschen.setEnabled(!liste.isSelectionEmpty()));
		liste.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int i = liste.locationToIndex(e.getPoint());
				if (e.getClickCount() == 2 && i >= 0 && liste.getCellBounds(i, i).contains(e.getPoint())) {
					zeigen(model.get(i));
				}
			}
		});
		JScrollPane scroll = new JScrollPane(liste);
		scroll.getViewport().setBackground(Color.WHITE);
		add(scroll, BorderLayout.CENTER);
		laden();
	}

	/** The folder of the copies. */
	static File getVerz() {
		return new File(TmTemplate.DATA_PFAD, TmTemplate.DATA_PFAD_IMG);
	}

	/** The object's photo rows, in the order they were added. */
	public List<DataboxZeile> getFotos() {
		List<DataboxZeile> l = new ArrayList<DataboxZeile>();
		for (DataboxZeile z : c.getData().getTabelle(tabNr, tabVariante).getZeilen()) {
			if (z.get(0).equals(String.valueOf(objId))) {
				l.add(z);
			}
		}
		return l;
	}

	private void laden() {
		model.clear();
		for (DataboxZeile z : getFotos()) {
			model.addElement(z);
		}
		loeschen.setEnabled(!liste.isSelectionEmpty());
	}

	/** A border titled titel; null for none. */
	public void setTitle(String titel) {
		setBorder(titel == null ? null : BorderFactory.createTitledBorder(titel));
	}

	/** Fills host with this panel alone: host gets a BorderLayout and loses what it held. */
	public void integrateIn(JPanel host) {
		host.removeAll();
		host.setLayout(new BorderLayout());
		host.add(this, BorderLayout.CENTER);
		host.revalidate();
		host.repaint();
	}

	/** Called with null after photos were added or deleted. */
	public void setListener(IListener l) {
		listener = l;
	}

	/** Copies the files into the image folder and adds a row for each. */
	public void hinzufuegen(File[] dateien) throws IOException {
		File verz = getVerz();
		verz.mkdirs();
		for (File f : dateien) {
			DataboxZeile z = c.newDto();
			String name = f.getName();
			int punkt = name.lastIndexOf('.');
			String kopie = "foto_" + tabNr + "_" + z.getId() + (punkt > 0 ? name.substring(punkt).toLowerCase() : "");
			Files.copy(f.toPath(), new File(verz, kopie).toPath());
			String ts = TmTimestamp.getCurTimeStamp();
			z.set(0, String.valueOf(objId));
			z.set(2, ts);
			z.set(3, kopie);
			z.set(4, name);
			c.getData().add(tabNr, z);
		}
		laden();
		melden();
	}

	private void hinzufuegen() {
		String verz = c.getEinstellung(K_VERZ);
		JFileChooser fc = new JFileChooser(verz == null || !new File(verz).isDirectory() ? new File(System.getProperty("user.home")) : new File(verz));
		fc.setMultiSelectionEnabled(true);
		fc.setFileFilter(new FileNameExtensionFilter(c.s("bilder"), ImageIO.getReaderFileSuffixes()));
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || fc.getSelectedFiles().length == 0) {
			return;
		}
		if (fc.getSelectedFiles()[0].getParent() != null) {
			c.setEinstellung(K_VERZ, fc.getSelectedFiles()[0].getParent());
		}
		try {
			hinzufuegen(fc.getSelectedFiles());
		} catch (IOException e) {
			laden();
			c.showFehler(e);
		}
	}

	/** Deletes the rows and their copies. */
	public void loeschen(List<DataboxZeile> fotos) {
		for (DataboxZeile z : fotos) {
			c.getData().remove(tabNr, z);
			if (!z.get(3).isEmpty()) {
				File f = new File(getVerz(), z.get(3));
				if (f.exists() && !f.delete()) {
					TmLog.log("could not delete " + f);
				}
				vorschau.remove(z.get(3));
			}
		}
		laden();
		melden();
	}

	private void loeschen() {
		List<DataboxZeile> auswahl = liste.getSelectedValuesList();
		if (auswahl.isEmpty()) {
			return;
		}
		if (JOptionPane.showConfirmDialog(this, c.s("sollen_die_ausgewaehlten_bilder_geloescht_werden?"), c.s("loeschen"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			loeschen(auswahl);
		}
	}

	private void melden() {
		if (listener != null) {
			listener.updateListener(null);
		}
	}

	/** The thumbnail of a copy, made once; an empty grey square when the file cannot be read. */
	private ImageIcon getVorschau(String datei) {
		ImageIcon icon = vorschau.get(datei);
		if (icon == null) {
			BufferedImage bild = null;
			try {
				bild = ImageIO.read(new File(getVerz(), datei));
			} catch (IOException | RuntimeException e) {
				TmLog.log(e.toString());
			}
			BufferedImage klein = new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = klein.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			if (bild == null) {
				g.setColor(Color.LIGHT_GRAY);
				g.fillRect(0, 0, breite, hoehe);
			} else {
				double f = Math.min((double) breite / bild.getWidth(), (double) hoehe / bild.getHeight());
				int w = Math.max(1, (int) (bild.getWidth() * f));
				int h = Math.max(1, (int) (bild.getHeight() * f));
				g.drawImage(bild, (breite - w) / 2, (hoehe - h) / 2, w, h, null);
			}
			g.dispose();
			icon = new ImageIcon(klein);
			vorschau.put(datei, icon);
		}
		return icon;
	}

	/** Shows the photo in a dialog, scaled down to fit the screen. */
	private void zeigen(DataboxZeile z) {
		try {
			BufferedImage bild = ImageIO.read(new File(getVerz(), z.get(3)));
			if (bild == null) {
				c.showFehler(z.get(4));
				return;
			}
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			double f = Math.min(1, Math.min(0.8 * screen.width / bild.getWidth(), 0.8 * screen.height / bild.getHeight()));
			Image gross = f < 1 ? bild.getScaledInstance((int) (bild.getWidth() * f), (int) (bild.getHeight() * f), Image.SCALE_SMOOTH) : bild;
			JOptionPane.showMessageDialog(this, new JLabel(new ImageIcon(gross)), z.get(4), JOptionPane.PLAIN_MESSAGE);
		} catch (IOException e) {
			c.showFehler(e);
		}
	}
}
