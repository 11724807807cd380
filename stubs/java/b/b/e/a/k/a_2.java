// Stand-in for the bundled appcompat library's obfuscated alert dialog builder (b.b.e.a.k.a_2); it shows a framework android.app.AlertDialog.
package b.b.e.a.k;

import android.content.Context;
import android.support.v7.app.AlertController;

/** Builder whose parameters are set directly in field a; b() builds and shows the dialog. */
public class a_2 {

    /** The parameters: f title, v items, x item click listener. */
    public final AlertController.a_2 a = new AlertController.a_2();

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** show: builds a framework AlertDialog from the parameters, shows it and returns it. */
    public android.app.AlertDialog b() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        if (a.f != null) {
            builder.setTitle(a.f);
        }
        if (a.v != null) {
            builder.setItems(a.v, a.x);
        }
        return builder.show();
    }
}
