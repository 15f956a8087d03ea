package com.welbevex.magicselfiecamera.activity;

import android.view.View;

/**
 * Tapping the view flips between cameras; the listener keeps no camera state of its own.
 */
class CameraClickListener implements View.OnClickListener{
    
    final CameraActivity activity;

    CameraClickListener(CameraActivity act) {
    
        this.activity = act;
    
    }
    
    @Override
    public void onClick(View arg0) {
    
            // Only the controller holds the open camera, so it does the flip.
            activity.cameraController.switchCamera();
    
    }
    
}
