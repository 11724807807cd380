// Stand-in for the bundled appcompat library's AlertController (android.support.v7.app.AlertController): only its params holder a_2.
package android.support.v7.app;

import android.content.DialogInterface;

public final class AlertController {

    private AlertController() {
    }

    /** The dialog's parameters, filled by a builder before it shows the dialog. */
    public static final class a_2 {

        /** Title. */
        public CharSequence f;

        /** List items. */
        public CharSequence[] v;

        /** Click listener for the list items. */
        public DialogInterface.OnClickListener x;

        public a_2() {
        }
    }
}
