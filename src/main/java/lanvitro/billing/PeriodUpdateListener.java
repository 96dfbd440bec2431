/*
 * Callback that passes the row it receives to the form owner's berechneBis. It then returns focus
 * to the form's table and has the owner recompute its amounts.
 */
package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class PeriodUpdateListener implements IListener{

        PeriodUpdateListener(TableRelayListener form){
            this.form=form;
        }
        
        final TableRelayListener form;
        
        @Override
        public void updateListener(Object ort) {
            // ort must be a DataboxZeile or null; berechneBis runs before updateBetraege, so the
            // amounts are recomputed afterwards.
            form.owner.berechneBis((DataboxZeile)ort);
            form.table.requestFocus();
            form.owner.updateBetraege();
        }
            
    }
