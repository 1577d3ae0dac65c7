// Stand-in for Material Components' BottomSheetDialog under its R8 name: a plain framework Dialog.
package d.f.b.d.p;

import android.app.Dialog;
import android.content.Context;

public class c_2 extends Dialog {
    public c_2(Context context) {
        super(context);
    }
}
