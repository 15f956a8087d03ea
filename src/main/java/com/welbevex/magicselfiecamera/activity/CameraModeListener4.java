package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import com.popup.widget.QuickPopup;

/**
 * Quick-popup entry handler that switches the camera activity's UI to mode 4 and then dismisses
 * the popup's dialog, so the popup closes only after the mode change.
 */
class CameraModeListener4 implements View.OnClickListener {
    final CameraActivity activity;
    final QuickPopup dialog;

    CameraModeListener4(CameraActivity activity, QuickPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.activity.updateUiForMode(4);
        this.dialog.getDialog().dismiss();
    }
}
