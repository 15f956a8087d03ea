package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import core.base.app.camera.CameraProvider;

/**
 * Tapping the view flips between cameras; the listener keeps no camera state of its own.
 */
class CameraClickListener implements View.OnClickListener{
    
    final CameraActivity activity;

    /**
     * The activity reference is stored but onClick never reads it.
     */
    CameraClickListener(CameraActivity act) {
    
        this.activity = act;
    
    }
    
    @Override
    public void onClick(View arg0) {
    
            CameraProvider.switchCamera();
    
    }
    
}
