/*
 * Declares the branding type that waiting-dialog branding objects implement, plus the enum of
 * waiting-dialog variants.
 */
package in.dortarix.godel.ui.dialog;

public interface DialogBranding {
    public enum DialogType {
        V3_MERCHANT_DIALOG,
        V2_MERCHANT_SPECIFIC_DIALOG_START,
        V2_MERCHANT_SPECIFIC_DIALOG_END,
        V1_CUSTOM_WAITING_DIALOG,
        GENERIC_DORTARIX_DIALOG;
    }
}
