package app.grid;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Splits the path list into pages of ten, with one grid fragment per page.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> topicList;
    private int pageCount   = 0;
    private int itemsPerPage= 0;
    private Resources resources;

    public  PhotoPagerAdapter(FragmentManager fm, ArrayList<String> list, Resources res) {
        super(fm);
        topicList = list;
        resources = res;
        computePages();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("firstImage", itemsPerPage*position);
        // The last page holds the remainder: 23 items gives pages of 10, 10 and 3. An exact
        // multiple leaves remainder 0, which is reset to a full page below; so does the one page
        // of a null list, whose grid shows nothing.
        int itemCount = (position!=pageCount-1)?itemsPerPage:(topicList == null ? 0 : topicList.size())%(itemsPerPage);
        if(itemCount<=0)
            itemCount = itemsPerPage;
        args.putInt("imageCount", itemCount);
        // Every page receives the whole list plus its own start index.
        args.putSerializable("topicList", topicList);
        GridFragment fragment = new GridFragment();
        fragment.setArguments(args);
        return fragment;
        }

    /**
     * A null list still yields one page; an empty list yields none.
     */
    void computePages() {
        if (topicList == null) {
            itemsPerPage = 1;
            pageCount   = 1;
        } else {
            int itemCount = topicList.size();
            // Ceiling division: 23 items gives 2, plus 1 for the remainder, so 3 pages.
            pageCount   = (itemCount/10);
            if ((itemCount%10)!=0) {
                pageCount++;
            }
            itemsPerPage = 10;
        }
    }
}
