package com.welbevex.magicselfiecamera.activity;

import android.view.View;

/**
 * Applies the sticker at this position and then refreshes the selection.
 */
class StickerItemClickListener implements View.OnClickListener {
    final ImageFilterActivity.StickerItemHolder holder;
    final int position;

    StickerItemClickListener(ImageFilterActivity.StickerItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        this.holder.owner.loadFilter(this.position);
        this.holder.notifyDataSetChanged();
    }
}
