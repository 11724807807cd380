// Stand-in for the bundled appcompat library's AlertDialog (android.support.v7.app.AlertDialog): only its Builder, which shows a framework android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialog {

    private AlertDialog() {
    }

    /** Builder: title and list items, then show(). */
    public static class Builder {

        private final b.b.e.a.k.a_2 builder;

        public Builder(Context context) {
            this.builder = new b.b.e.a.k.a_2(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.a.f = title;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.a.v = items;
            builder.a.x = listener;
            return this;
        }

        /** Builds a framework AlertDialog, shows it and returns it. */
        public android.app.AlertDialog show() {
            return builder.b();
        }
    }
}
