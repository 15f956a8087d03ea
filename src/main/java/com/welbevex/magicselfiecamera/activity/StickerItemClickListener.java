/*
 * Sticker row click handler that asks the filter activity to load stickers for this row's
 * position, then calls notifyDataSetChanged so that every row of the list is rebound.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class StickerItemClickListener implements View.OnClickListener {
    final ImageFilterActivity.StickerListAdapter adapter;
    final int position;

    StickerItemClickListener(ImageFilterActivity.StickerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.owner.loadStickers(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
