package lanvitro.billing;

import tmtemplate.einstellungen.IListener;

/**
 * Refreshes the owner's table by passing null instead of a row.
 */
class ClearFieldsListener implements IListener{

        @Override
        public void updateListener(Object ort) {
            // Null stands for "no row", so the owner must accept a null argument here.
            owner.refreshTabelle(null);
            owner.updateBetraege();
        }

        final VertragEditPanel owner;
        
        ClearFieldsListener(VertragEditPanel owner){
            this.owner=owner;
        }
    }
