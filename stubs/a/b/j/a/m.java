/** Stand-in for the support library's AlertDialog: the platform AlertDialog, built by m.a_2 from its params a_5. */
package a.b.j.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class m extends AlertDialog {

    m(Context context) {
        super(context);
    }

    /** AlertDialog.Builder; its params are set through the field a_5. */
    public static class a_2 {
        public final Params a_5;

        public a_2(Context context) {
            a_5 = new Params(context);
        }

        /** setPositiveButton. */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            a_5.positiveText = a_5.context.getText(textId);
            a_5.positiveListener = listener;
            return this;
        }

        /** create. */
        public m a() {
            m dialog = new m(a_5.context);
            dialog.setTitle(a_5.f);
            dialog.setMessage(a_5.h);
            if (a_5.positiveText != null) dialog.setButton(BUTTON_POSITIVE, a_5.positiveText, a_5.positiveListener);
            dialog.setCancelable(a_5.r);
            return dialog;
        }
    }

    /** AlertParams: r = cancelable, f = title, h = message. */
    public static class Params {
        final Context context;
        public boolean r = true;
        public CharSequence f, h;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;

        Params(Context context) {
            this.context = context;
        }
    }
}
