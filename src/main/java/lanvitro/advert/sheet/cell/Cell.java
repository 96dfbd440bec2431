package lanvitro.advert.sheet.cell;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A sheet cell that carries more than a plain text: its kind, the text shown, the id of what it
 * stands for, a colour, a date and a tooltip. The builders put it into the rows, and the calendar
 * draws it with the renderer it returns.
 * Kinds set by the builders: 5 day header, 22 hour header, 23 free day, 24 free quarter hour,
 * 27 booked day (the count), 30 Werbefläche number or name, 100 booking (id = contract position).
 */
public class Cell {

	/**
	 * One renderer for all cells; it reads every value from the cell it is asked to draw.
	 */
	private static final TableCellRenderer RENDERER = new CellRenderer();

	private final int type;
	/**
	 * Text and id start empty rather than null.
	 */
	private String text = "";
	private String id = "";
	private Color color;
	private Date datum;
	private String toolTip;

	public Cell(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	/**
	 * The renderer shared by all cells; it shows the text, the colour and the tooltip of the cell
	 * it is given.
	 */
	public TableCellRenderer getRenderer() {
		return RENDERER;
	}

	private static class CellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The value must be a Cell; the table shows cell.text, not toString.
			Cell cell = (Cell) value;
			super.getTableCellRendererComponent(table, cell.text, isSelected, hasFocus, row, column);
			if (!isSelected) {
				// A set colour wins over the default background of the kind.
				if (cell.color != null) {
					setBackground(cell.color);
				}
				else if (cell.type == 5 || cell.type == 22 || cell.type == 30) {
					setBackground(UIManager.getColor("TableHeader.background"));
				}
				else {
					// Reset explicitly because the renderer is shared; otherwise the previous
					// cell's colour would remain.
					setBackground(table.getBackground());
				}
			}
			// Werbefläche numbers or names and bookings read from the left; everything else is
			// centred.
			setHorizontalAlignment(cell.type == 30 || cell.type == 100 ? SwingConstants.LEFT : SwingConstants.CENTER);
			// Set on every call, null included, so no tooltip stays from the previous cell.
			setToolTipText(cell.toolTip);
			return this;
		}
	}
}
