package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the filter and sticker lists in step with the pager page.
 */
class FilterPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageFilterActivity activity;

    FilterPageChangeListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 shows the filter list and animates the sticker panel out if it is showing. Page 1
     * shows the sticker list. Other positions change nothing.
     */
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                this.activity.filterRecycler.setVisibility(View.VISIBLE);
                this.activity.stickerRecycler.setVisibility(View.INVISIBLE);
                if (this.activity.stickerLayout.getVisibility() == View.VISIBLE) {
                    // The animation is started before the view is set to GONE.
                    this.activity.stickerLayout.startAnimation(this.activity.slideDownAnim);
                    this.activity.stickerLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                this.activity.filterRecycler.setVisibility(View.INVISIBLE);
                this.activity.stickerRecycler.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
