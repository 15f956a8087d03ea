/*
 * Seek bar listener that passes every progress change to CameraActivity's cameraController. Only
 * onProgressChanged acts; the touch start and stop callbacks are empty.
 */
package com.welbevex.magicselfiecamera.activity;

import android.widget.SeekBar;

/**
 * Maps the seek bar onto exposure compensation.
 */
class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CameraActivity activity;

    ExposureSeekListener(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * The full exposure range is reachable only when the bar's max is twice
     * maxExposureCompensation.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by the maximum. With max 12, progress 0 gives -12, 12 gives 0 and 24
        // gives +12. Programmatic changes apply as well.
        this.activity.cameraController.setExposureCompensation(progress - this.activity.maxExposureCompensation);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
