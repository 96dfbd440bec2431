package lanvitro.billing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Relays a row chosen elsewhere to the form's owner: the table is refreshed and that row
 * selected first, then the amounts are recomputed.
 */
class EditRowCallbackBilling implements IListener{

        EditRowCallbackBilling(EditRowListener form){
            this.form=form;
        }
        
        final EditRowListener form;
        
        @Override
        public void updateListener(Object ort) {
            // The cast throws for anything but a DataboxZeile. Focus goes back to the table before
            // the amounts are recomputed.
            form.owner.refreshTabelle((DataboxZeile)ort);
            form.table.requestFocus();
            form.owner.updateBetraege();
        }
            
    }
