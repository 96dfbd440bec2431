package lanvitro.advert;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;

import lanvitro.advert.sheet.cell.Cell;

import tmtemplate.databox.DataboxZeile;

/*package*/ class ListenerContext extends MouseAdapter {
    /*package*/ ListenerContext(final VisitCalendarPanel owner, final List rows) {
        // rows are the rows the current table was built from, so a selected cell can be looked up.
        this.owner = owner;
        this.rows  = rows;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Any button selects the cell under the mouse (the table itself selects on the left button
        // only), then the popup of that cell opens. Plain texts get none.
        int row = owner.table.rowAtPoint(e.getPoint());
        int column = owner.table.columnAtPoint(e.getPoint());
        // A release outside every cell opens no popup and keeps the current selection.
        if (row < 0 || column < 0) return;
        // Selecting first makes getSelectedCell read the clicked cell instead of the previously
        // selected one.
        owner.table.changeSelection(row, column, false, false);
        Cell cell = owner.getSelectedCell(rows);
        if (cell == null) return;
        JPopupMenu popup = new JPopupMenu();
        if (cell.getType() == 100) {
            // A booking: its id is the contract position (table 3310), whose column 0 is the contract.
            DataboxZeile position = owner.controller.getData().getTabelle(3310, 0).getObjById(cell.getId());
            // A booking whose position row is not found gets only the new-contract entry, like any
            // other cell.
            if (position != null) {
                popup.add(new NoOpAction(this, cell.getText()));
                popup.addSeparator();
                popup.add(new ShowEntryAction(this, owner.controller.s("vertrag"), position));
                popup.add(new ShowLinkedObjectAction(this, owner.controller.s("kunde"), position));
                popup.addSeparator();
            }
        }
        // Offered for every cell that is not plain text, so a contract can be started from any
        // point.
        popup.add(new NewEntryAction(this, owner.controller.s("neuer_vertrag")));
        popup.show(owner.table, e.getX(), e.getY());
    }

    final List rows;
    final VisitCalendarPanel owner;
}
