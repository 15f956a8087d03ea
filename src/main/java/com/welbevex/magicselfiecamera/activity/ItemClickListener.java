/*
 * Handles a tap on one entry in the camera's filter list. It stores the tapped position as a
 * string in selectedFilter, so position 3 becomes "3". It then refreshes the list and applies the
 * effect built for that position to the GPU image.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import app.effects.EffectUtils;

class ItemClickListener implements View.OnClickListener{
    
    final CameraActivity.FilterAdapter adapter;
    final int position;

    ItemClickListener(CameraActivity.FilterAdapter adapter, int position) {
    
        this.adapter = adapter;
        this.position = position;
    
    }
    
    @Override
    public void onClick(View arg0) {
    
        adapter.activity.selectedFilter = String.valueOf(position);
        
        adapter.notifyDataSetChanged();

        adapter.activity.gpuImage.setFilter(EffectUtils.createFilter(position,adapter.activity));
    
    }
    
}
