/*
 * Abstract branding with separate start and end dialog layouts and a styling hook for each.
 */
package in.dortarix.godel.ui.dialog;

import android.app.Dialog;

public abstract class V2Branding implements DialogBranding {

    public abstract int getStartLayout();
    public abstract int getEndLayout();
    public abstract void styleStart(Dialog parentLayout);
    public abstract void styleEnd(Dialog parentLayout);
}
