package lanvitro.billing;

import tmtemplate.einstellungen.IListener;

/**
 * Resets the owner's derived end value by passing null instead of a row.
 */
class ClearFieldsListener implements IListener{

        @Override
        public void updateListener(Object ort) {
            // Null stands for "no row", so the owner must accept a null argument here.
            owner.berechneBis(null);
            
        }

        final VertragEditPanel owner;
        
        ClearFieldsListener(VertragEditPanel owner){
            this.owner=owner;
        }
    }
