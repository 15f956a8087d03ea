package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import app.ui.dialog.ModeDialog;

/**
 * Switches the camera UI to mode 4 and closes the mode dialog.
 */
class CameraModeListener4 implements View.OnClickListener {
    final CameraActivity activity;
    final ModeDialog dialog;

    CameraModeListener4(CameraActivity activity, ModeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The mode is applied before the dialog is dismissed.
        this.activity.updateUiForMode(4);
        this.dialog.getDialog().dismiss();
    }
}
