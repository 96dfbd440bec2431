package lanvitro.advert.sheet.cell;

/**
 * A block of sheet cells joined into one: from (row, column), rows high and columns wide.
 */
public class CellSpan {

	private final int row;
	private final int rows;
	private final int column;
	private final int columns;

	/**
	 * One row: columns cells from column on.
	 */
	public CellSpan(int row, int column, int columns) {
		this(row, 1, column, columns);
	}

	public CellSpan(int row, int rows, int column, int columns) {
		this.row = row;
		this.rows = rows;
		this.column = column;
		this.columns = columns;
	}

	/**
	 * The row numbers of the block, top first.
	 */
	public int[] getRow() {
		return indices(row, rows);
	}

	/**
	 * The column numbers of the block, left first.
	 */
	public int[] getColumn() {
		return indices(column, columns);
	}

	/**
	 * indices(4, 3) gives {4, 5, 6}; a count of 0 gives an empty array, which GridModel.addSpan
	 * ignores.
	 */
	private static int[] indices(int first, int count) {
		int[] ret = new int[count];
		for (int inx = 0; inx < count; inx++) {
			ret[inx] = first + inx;
		}
		return ret;
	}
}
