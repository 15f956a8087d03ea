/*
 * Runs when the user confirms deleting a photo in the dialog. The holder supplies the adapter and
 * the list position. The file is deleted through the adapter only if it still exists, its path is
 * removed and the list is refreshed. The empty view is shown once no paths remain, and a snackbar
 * confirms.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    
    final DeleteButtonClickListener holder;
 
    DeletePhotoClickListener(DeleteButtonClickListener deleteListener) {
    
        this.holder = deleteListener;
    
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    
        File file = new File(holder.adapter.photoPaths.get(holder.position));
    
        if(file.exists()) {
    
            holder.adapter.deletePhoto(holder.adapter.context.getContentResolver(), file);
        
        }
    
        // The path is removed even when the file was already gone, so the list never keeps an
        // entry with no file behind it.
        holder.adapter.photoPaths.remove(holder.position);
    
        holder.adapter.notifyDataSetChanged();
    
        if (holder.adapter.photoPaths.size() == 0) {
    
            holder.adapter.activity.emptyView.setVisibility(View.VISIBLE);
    
        }
    
        Snackbar.make(holder.adapter.activity.findViewById(android.R.id.content), "Photo deleted successfully", Snackbar.LENGTH_SHORT).show();
    
    }
    
}
