package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the filter and sticker indicators in step with the pager page.
 */
class FilterPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageFilterActivity activity;

    FilterPageChangeListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 shows the filter indicator and animates the options panel out if it is showing. Page
     * 1 shows the sticker indicator. Other positions change nothing.
     */
    public void b(int position) {
        switch (position) {
            case 0:
                this.activity.filterIndicator.setVisibility(View.VISIBLE);
                this.activity.stickerIndicator.setVisibility(View.INVISIBLE);
                if (this.activity.optionsPanel.getVisibility() == View.VISIBLE) {
                    // The animation is started before the view is set to GONE.
                    this.activity.optionsPanel.startAnimation(this.activity.hideAnimation);
                    this.activity.optionsPanel.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                this.activity.filterIndicator.setVisibility(View.INVISIBLE);
                this.activity.stickerIndicator.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    public void a(int state) {
    }
}
