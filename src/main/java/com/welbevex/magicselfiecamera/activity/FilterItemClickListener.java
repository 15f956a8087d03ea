package com.welbevex.magicselfiecamera.activity;

import android.os.Handler;
import android.view.Surface;
import android.view.View;

import app.effects.EffectUtils;

/**
 * Applies the clicked filter to the filter activity's GPU image view. It then schedules a capture
 * of the filtered bitmap 100 ms later, records the clicked position as the selection and refreshes
 * the list. Any failure is logged, and the later steps are skipped.
 */
class FilterItemClickListener implements View.OnClickListener {
    final ImageFilterActivity.FilterListAdapter adapter;
    final int position;

    FilterItemClickListener(ImageFilterActivity.FilterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        try {
            this.adapter.owner.gpuImageView.setFilter(EffectUtils.createFilter(this.position, this.adapter.owner));
            // A Handler made without a looper is bound to the current thread's looper, which is
            // the UI thread inside onClick, so the capture runs there once the delay has passed.
            new Handler().postDelayed(new FilterPreviewRunnable(this), 100);
            // The selection is stored as a string, so position 3 becomes "3" and any comparison
            // must use string form.
            this.adapter.selectedPosition = String.valueOf(this.position);
            this.adapter.notifyDataSetChanged();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Surface.OutOfResourcesException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
