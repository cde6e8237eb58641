/*
 * Abstract branding supplying one dialog layout and a hook that styles it.
 */
package in.dortarix.godel.ui.dialog;

import android.app.Dialog;

public abstract class V3Branding implements DialogBranding{
    public abstract int getLayout();
    public abstract void styleDialog(Dialog parentLayout);
}
