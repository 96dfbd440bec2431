/*
 * Builds invoice rows from a contract row, settings and lookup tables, builds their position rows,
 * and recomputes invoice totals. createInvoice fills a new row from the first row flagged "J" in
 * each of several lookup tables, from the sender contact named in the contract and from that
 * contact's bank row. It takes a fresh number from nextInvoiceNumber, which also advances the
 * stored counter. createPositions turns each position of table 3310 belonging to a contract into a
 * row with computed net, tax and gross. updateTotals sums the net and gross of an invoice's rows
 * in table 10001 and writes the result through updateTabelle. createInvoice and createPositions
 * only return rows; they add none to a table.
 */
package lanvitro.billing;

import java.util.ArrayList;
import java.util.List;

import lanvitro.a.listeners.RowLabelFormatter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Builds one invoice (Re) row plus its positions (Rp rows) from a Vertrag.
 */
public class InvoiceBuilder {

    /**
     * Creates one Re row and fills all available fields from related rows.
     */
    public static DataboxZeile createInvoice(Controller controller, DataboxZeile contract, String invoiceType, String invoiceTypeDb) {
        DataboxZeile invoice = controller.newDto();

        // Columns 0 and 2 both receive the current timestamp.
        invoice.set(0, TmTimestamp.getCurTimeStamp());
        invoice.set(2, TmTimestamp.getCurTimeStamp());

        // Takes column 6 of the first brand row whose column 4 is "J"; if no row is flagged,
        // column 4 of the invoice stays unset.
        for (DataboxZeile rowBrand : controller.getData().getTabelle(10005, 0).getZeilen()) {
            String isActive = rowBrand.get(4);
            if (isActive.equals("J")) {
                invoice.set(4, rowBrand.get(6));
                break;
            }
        }

        invoice.set(6, invoiceType);
        invoice.set(7, invoiceTypeDb);

        // Drawing the number also saves the advanced counter in the settings, so every call
        // consumes a number even if the returned invoice is never stored.
        String nextNumber = nextInvoiceNumber(controller);
        invoice.set(8, nextNumber);
        invoice.set(9, "J");

        // Column 75 is set to today's date here and set again to the same value near the end.
        invoice.set(11, TmDatum.getCurDatumToDb());
        invoice.set(75, TmDatum.getCurDatumToDb());

        // For currencies the active flag is in column 7, not column 4. The row id goes to column
        // 12 and column 4 goes to column 13.
        for (DataboxZeile rowCurrency : controller.getData().getTabelle(10018, 0).getZeilen()) {
            String isActive = rowCurrency.get(7);
            if (isActive.equals("J")) {
                invoice.set(12, "" + rowCurrency.getId());
                invoice.set(13, rowCurrency.get(4));
                break;
            }
        }

        // Columns 5 to 15 of the first active company row map in order to invoice columns 15 to
        // 25, and company column 16 goes to invoice column 5.
        for (DataboxZeile rowCompany : controller.getData().getTabelle(10007, 1).getZeilen()) {
            String isActive = rowCompany.get(4);
            if (isActive.equals("J")) {
                invoice.set(14, "" + rowCompany.getId());
                invoice.set(15, rowCompany.get(5));
                invoice.set(16, rowCompany.get(6));
                invoice.set(17, rowCompany.get(7));
                invoice.set(18, rowCompany.get(8));
                invoice.set(19, rowCompany.get(9));
                invoice.set(20, rowCompany.get(10));
                invoice.set(21, rowCompany.get(11));
                invoice.set(22, rowCompany.get(12));
                invoice.set(23, rowCompany.get(13));
                invoice.set(24, rowCompany.get(14));
                invoice.set(25, rowCompany.get(15));
                invoice.set(5, rowCompany.get(16));
                break;
            }
        }

        // Sender contact is looked up by the id stored in the contract
        String senderId = contract.get(18);
        DataboxZeile sender = null;
        // The sender is looked up by the id text in contract column 18. If no row matches, invoice
        // columns 28 to 38 stay unset.
        sender = controller.getData().getTabelle(3360, 0).getObjById(senderId);
        
        if (sender != null) {
            invoice.set(28, sender.get(4));

            invoice.set(29, sender.get(17));
            invoice.set(30, sender.get(18));
            // Two sender columns are joined with one space, so values "x" and "y" become "x y".
            invoice.set(31, sender.get(19) + " " + sender.get(20));
            invoice.set(32, sender.get(21));
            invoice.set(33, sender.get(22));
            invoice.set(34, sender.get(24));

            // The bank data comes from the first row of table 3374 whose column 14 equals the
            // sender's id.
            DataboxZeile bank = findRelatedRow(controller, sender);
            if (bank != null) {
                invoice.set(35, bank.get(4));
                invoice.set(36, bank.get(5));
                invoice.set(37, bank.get(9));
                invoice.set(38, bank.get(10));
            }
        }

        // Inactive tax rows are skipped, and the first active one supplies its id and columns 5 to
        // 7 to invoice columns 40 to 43.
        for (DataboxZeile rowTax : controller.getData().getTabelle(10008, 1).getZeilen()) {
            String isActive = rowTax.get(4);
            if (!isActive.equals("J")) {
                continue;
            }
            invoice.set(40, "" + rowTax.getId());
            invoice.set(41, rowTax.get(5));
            invoice.set(42, rowTax.get(6));
            invoice.set(43, rowTax.get(7));
            break;
        }

        // Net and gross totals start at zero in the comma-decimal format; updateTotals overwrites
        // them later from the positions.
        invoice.set(44, "0,00");
        invoice.set(45, "0,00");

        for (DataboxZeile rowPricing : controller.getData().getTabelle(10009, 1).getZeilen()) {
            String isActive = rowPricing.get(4);
            if (isActive.equals("J")) {
                invoice.set(46, "" + rowPricing.getId());
                invoice.set(47, rowPricing.get(5));
                break;
            }
        }

        for (DataboxZeile rowDepot : controller.getData().getTabelle(10010, 1).getZeilen()) {
            String isActive = rowDepot.get(4);
            if (!isActive.equals("J")) {
                continue;
            }
            invoice.set(49, rowDepot.get(5));
            invoice.set(50, rowDepot.get(6));
            invoice.set(51, rowDepot.get(7));
            invoice.set(52, rowDepot.get(8));
            invoice.set(53, rowDepot.get(9));
            break;
        }

        for (DataboxZeile rowIns : controller.getData().getTabelle(10011, 1).getZeilen()) {
            String isActive = rowIns.get(4);
            if (isActive.equals("J")) {
                invoice.set(54, "" + rowIns.getId());
                invoice.set(55, rowIns.get(5));
                invoice.set(56, rowIns.get(6));
                invoice.set(57, rowIns.get(7));
                invoice.set(58, rowIns.get(8));
                invoice.set(59, rowIns.get(9));
                invoice.set(60, rowIns.get(10));
                break;
            }
        }

        // Here the flag column decides which text row is used, and columns 7 and 5 are copied in
        // swapped order into invoice columns 61 and 62.
        for (DataboxZeile rowVat : controller.getData().getTabelle(10012, 1).getZeilen()) {
            String isText1 = rowVat.get(4);
            if (isText1.equals("J")) {
                invoice.set(61, rowVat.get(7));
                invoice.set(62, rowVat.get(5));
                break;
            }
        }

        // Column 73 gets a label built from the sender row, and column 74 gets the contract's
        // column 4.
        invoice.set(73, RowLabelFormatter.formatRowLabel(sender));
        invoice.set(74, contract.get(4));
        invoice.set(75, TmDatum.getCurDatumToDb());

        return invoice;
    }

    /**
     * Reads the prefix (null becomes "") and the last used number (missing or non-numeric becomes
     * 0), then adds one and skips any candidate already in use. With prefix "R", stored "41" and
     * "R42" taken, it returns "R43" and stores "43". The stored counter never includes the prefix.
     */
    private static String nextInvoiceNumber(Controller controller) {
        String prefix = controller.getData().getEinstellungen().getEinstellung("num.praefix.10000");
        if (prefix == null) {
            prefix = "";
        }

        String lastNumberText = controller.getData().getEinstellungen().getEinstellung("num.nummer.10000");
        int lastNumber = 0;
        try {
            if (lastNumberText != null) {
                lastNumber = Integer.parseInt(lastNumberText);
            }
        } catch (Exception e) {
            // ignore
        }

        lastNumber = lastNumber + 1;

        String candidate = prefix + lastNumber;
        // Each probe scans every invoice row, so a run of taken numbers costs one full scan per
        // step.
        while (numberExists(controller, candidate)) {
            lastNumber = lastNumber + 1;
            candidate = prefix + lastNumber;
        }

        // Stores the number actually returned, so the next call starts one past it.
        controller.getData().getEinstellungen().setEinstellung("num.nummer.10000", "" + lastNumber);
        return candidate;
    }

    /**
     * Uses an exact text comparison with invoice column 8, prefix included, so "R042" does not
     * count as a match for "R42".
     */
    private static boolean numberExists(Controller controller, String number) {
        for (DataboxZeile rowInvoice : controller.getData().getTabelle(10000, 0).getZeilen()) {
            String storedNumber = rowInvoice.get(8);
            if (storedNumber.equals(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates all positions (Rp rows) for one invoice based on Vertrag positions.
     */
    public static List createPositions(Controller controller, int contractId, int invoiceId) {
        // An untyped list whose elements are the position rows built below.
        List positions = new ArrayList();

        for (DataboxZeile rowPosition : controller.getData().getTabelle(3310, 0).getZeilen()) {
            String contractIdText = rowPosition.get(0);
            // The match is textual: contract id 7 matches "7" but not "07".
            if (!contractIdText.equals("" + contractId)) {
                continue;
            }
            DataboxZeile invoicePosition = createPosition(controller, invoiceId, rowPosition);
            positions.add(invoicePosition);
        }

        return positions;
    }

    /**
     * Copies contract-position columns 4, 6, 5, 11 and 10 into position columns 4 to 8, sets the
     * quantity column 9 to "1" and leaves column 10 empty. It then derives the amount columns.
     */
    private static DataboxZeile createPosition(Controller controller, int invoiceId, DataboxZeile posVertrag) {
        DataboxZeile posRp = controller.newDto();

        posRp.set(0, TmTimestamp.getCurTimeStamp());
        posRp.set(2, TmTimestamp.getCurTimeStamp());

        posRp.set(3, "" + invoiceId);
        posRp.set(4, posVertrag.get(4));
        posRp.set(5, posVertrag.get(6));
        posRp.set(6, posVertrag.get(5));
        posRp.set(7, posVertrag.get(11));
        posRp.set(8, posVertrag.get(10));
        posRp.set(9, "1");
        posRp.set(10, "");

        try {
            TmBetrag amount = TmBetrag.parseDbToTmbetrag_OhneException(posVertrag.get(10));
            TmBetrag calcBase = new TmBetrag();
            TmBetrag rate = TmBetrag.parseDbToTmbetrag_OhneException(posVertrag.get(13));
            TmBetrag calcGross = new TmBetrag();
            TmBetrag calcTax = new TmBetrag();

            // When contract-position column 11 is "0", the amount counts as net and gross is
            // derived with the rate. Any other value makes the amount the gross, and net is
            // derived from it; tax comes from net and gross in both cases.
            if (posVertrag.get(11).equals("0")) {
                calcBase = amount;
                calcGross = TmBetrag.getBrutto(rate, calcBase);
            } else {
                calcGross = amount;
                calcBase = TmBetrag.getNetto(rate, calcGross);
            }

            calcTax = TmBetrag.getUst(calcBase, calcGross);

            posRp.set(11, calcBase.getTmbetragToDb());
            posRp.set(12, rate.getTmbetragToDb());
            posRp.set(13, calcTax.getTmbetragToDb());
            posRp.set(14, calcGross.getTmbetragToDb());

        } catch (Exception e) {
            // On any failure all four amount columns become "0,00" and a log line is written; the
            // position is still returned.
            posRp.set(11, "0,00");
            posRp.set(12, "0,00");
            posRp.set(13, "0,00");
            posRp.set(14, "0,00");
            TmLog.log("Fehler: createRp not worked.");
        }

        return posRp;
    }

    /**
     * Updates invoice totals from all related positions (Rp rows).
     */
    public static void updateTotals(Controller controller, DataboxZeile invoice) {
        // sum1 accumulates net amounts from column 11 and sum2 accumulates gross amounts from
        // column 14.
        TmBetrag sum1 = new TmBetrag();
        TmBetrag sum2 = new TmBetrag();

        for (DataboxZeile posRp : controller.getData().getTabelle(10001, 0).getZeilen()) {
            String reIdText = posRp.get(3);
            // Matches positions to the invoice by comparing the text in column 3 with the invoice
            // id.
            if (!reIdText.equals("" + invoice.getId())) {
                continue;
            }
            try {
                TmBetrag rowNet = TmBetrag.getDbToTmbetrag(posRp.get(11));
                TmBetrag rowGross = TmBetrag.getDbToTmbetrag(posRp.get(14));
                sum1 = sum1.plus(rowNet);
                sum2 = sum2.plus(rowGross);
            } catch (Exception e) {
                // One unreadable amount shows an error and returns before anything is written, so
                // the invoice keeps its previous totals and table 10000 is not updated.
                controller.showFehler();
                return;
            }
        }

        invoice.set(44, sum1.getTmbetragToDb());
        invoice.set(45, sum2.getTmbetragToDb());

        // Unlike createInvoice, this method persists its result by updating the invoice in table
        // 10000.
        controller.getData().updateTabelle(10000, invoice);
    }

    /**
     * Returns the first bank row whose column 14 equals the contact's id, or null when none
     * matches.
     */
    private static DataboxZeile findRelatedRow(Controller controller, DataboxZeile contactRow) {
        for (DataboxZeile rowBank : controller.getData().getTabelle(3374, 0).getZeilen()) {
            String kontaktId = rowBank.get(14);
            if (kontaktId.equals("" + contactRow.getId())) {
                return rowBank;
            }
        }
        return null;
    }
}
