package com.welbevex.magicselfiecamera.activity;

/**
 * Captures the filtered image and shows it in previewImage.
 */
class FilterPreviewRunnable implements Runnable {
    final FilterItemClickListener item;

    FilterPreviewRunnable(FilterItemClickListener item) {
        this.item = item;
    }

    public void run() {
        ImageFilterActivity activity = this.item.adapter.owner;
        // The same bitmap is both stored as editedBitmap and displayed, so the two stay identical.
        activity.editedBitmap = activity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
        activity.previewImage.setImageBitmap(activity.editedBitmap);
    }
}
