/*
 * Shows a rate-the-app prompt as a DialogFragment with positive, negative and neutral buttons,
 * each forwarding to InteractionListener. The context is captured in onAttach and used in
 * onCreateDialog. setInteractionListener must be called before any button is pressed, because each
 * handler calls the listener directly.
 */
package com.galtatia.dialogbox;

import com.galtatia.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class RateAppDialog extends DialogFragment {

  private InteractionListener listener;
  private Context context;

  public interface InteractionListener {
    void onPositiveAction();

    void onNegativeAction();

    void onNeutralAction();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(R.string.msg_rate_us_play_store);

    builder.setPositiveButton(R.string.button_rate_us,
        (dialog, id) -> listener.onPositiveAction()).setNegativeButton(R.string.button_no,
        (dialog, id) -> listener.onNegativeAction()).setNeutralButton(R.string.button_text_not_now,
        (dialog, id) -> listener.onNeutralAction());

    // Set on the fragment, so back press and outside touches do not dismiss it, and only the three
    // buttons close it.
    setCancelable(false);
    // Create the AlertDialog object and return it
    return builder.create();
  }

  /**
   * The colors are set here, not in onCreateDialog, because AlertDialog creates its buttons only
   * once shown, and that has happened by the end of super.onStart.
   */
  @Override
  public void onStart() {
    super.onStart();
    ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(Color.GRAY);
    ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.GRAY);
  }

  public void setInteractionListener(InteractionListener listener) {
    this.listener = listener;
  }
}
