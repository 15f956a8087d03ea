package app.grid;

import android.content.res.Resources;
import android.os.Bundle;

import b.j.a.B;
import b.j.a.g;
import b.j.a.n;

import java.util.ArrayList;

/**
 * Splits the path list into pages of ten, with one grid fragment per page.
 */
public class PhotoPagerAdapter extends B {
    private ArrayList<String> topicList;
    private int pageCount   = 0;
    private int itemsPerPage= 0;
    private Resources resources;

    public  PhotoPagerAdapter(n fm, ArrayList<String> list, Resources res) {
        super(fm);
        topicList = list;
        resources = res;
        computePages();
    }

    @Override
    public int a() {
        return pageCount;
    }

    @Override
    public g c(int position) {
        Bundle args = new Bundle();
        args.putInt("firstImage", itemsPerPage*position);
        // The last page holds the remainder: 23 items gives pages of 10, 10 and 3. An exact
        // multiple leaves remainder 0, which is reset to a full page below.
        int itemCount = (position!=pageCount-1)?itemsPerPage:topicList.size()%(itemsPerPage);
        if(itemCount<=0)
            itemCount = itemsPerPage;
        args.putInt("imageCount", itemCount);
        // Every page receives the whole list plus its own start index.
        args.putSerializable("topicList", topicList);
        GridFragment fragment = new GridFragment();
        fragment.m(args);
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
