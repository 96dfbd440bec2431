package lanvitro.invoice;

import tmtemplate.tmUtils.TmBetrag;

/**
 * Mutable holder pairing a net and a gross TmBetrag; both start as new TmBetrag objects and each
 * setter stores the given object itself.
 */
public class OrderTotals
{
  private TmBetrag netTotal = new TmBetrag();
  private TmBetrag grossTotal = new TmBetrag();

  public TmBetrag getNetTotal()
  {
    return this.netTotal;
  }

  public void setNetTotal(TmBetrag netTotal) {
    this.netTotal = netTotal;
  }

  public TmBetrag getGrossTotal()
  {
    return this.grossTotal;
  }

  public void setGrossTotal(TmBetrag grossTotal) {
    this.grossTotal = grossTotal;
  }
}
