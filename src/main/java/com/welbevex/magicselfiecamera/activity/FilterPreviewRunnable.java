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
        ImageFilterActivity activity = this.item.holder.owner;
        // The same bitmap is both stored as filteredBitmap and displayed, so the two stay
        // identical.
        activity.filteredBitmap = activity.gpuImageView.getGPUImage().b();
        this.item.holder.owner.previewImage.setImageBitmap(this.item.holder.owner.filteredBitmap);
    }
}
