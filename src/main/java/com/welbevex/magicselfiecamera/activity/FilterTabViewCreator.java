package com.welbevex.magicselfiecamera.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.welbevex.magicselfiecamera.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Supplies the tab views for a two-page tab strip. Each tab is a TextView inflated from a layout,
 * labelled "Filter" for position 0 and "Sticker" for position 1, and given a fixed text color.
 */
class FilterTabViewCreator implements SmartTabLayout.TabProvider {
    final ImageFilterActivity activity;
    final LayoutInflater inflater;

    FilterTabViewCreator(ImageFilterActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Passing false for attachToRoot lets the tab layout attach the view itself.
        TextView tab = (TextView) this.inflater.inflate(R.layout.custom_tab_single_item, container, false);
        switch (position) {
            case 0:
                tab.setText("Filter");
                break;
            case 1:
                tab.setText("Sticker");
                break;
            default:
                // Any position other than 0 or 1 throws, so the pager's adapter must never report
                // more than two pages.
                throw new IllegalStateException("Invalid position: " + position);
        }
        // The color string is ARGB: alpha 0xfa (250 of 255) over black, which is almost fully
        // opaque black.
        tab.setTextColor(Color.parseColor("#fa000000"));
        return tab;
    }
}
