/*
 * Shows one page of up to ten asset images in a grid. onCreate reads the full path list and the
 * first index from the arguments and rounds the index down to the start of a page.
 * onActivityCreated finds the grid and leaves adapter setup to ColumnWidthListener, which waits
 * until layout gives the grid a width. The fields are package-visible because that listener reads
 * them.
 */
package app.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.welbevex.magicselfiecamera.R;

import java.util.ArrayList;

public class GridFragment extends Fragment {
    int itemNum;
    int firstIndex = 0;
    /**
     * Stays -1 only until onCreate sets the page size.
     */
    int pageSize = -1;
    ArrayList<String> topicList;
    GridView gridView;

    /**
     * Constructor for default initialization
     */
    public GridFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gridview, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Missing arguments leave itemNum at 0.
        itemNum = (args != null) ? args.getInt("num") : 0;
        if (args != null) {
            try {
                // If reading fails, the error is printed and topicList stays null, so the grid's
                // adapter gets a null list.
                topicList = (ArrayList<String>) args.getSerializable("topicList");
                firstIndex = args.getInt("firstImage");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The page size is fixed at ten, whatever image count the arguments carry.
        pageSize = 10;
        // Rounds down to a page start: a first index of 23 becomes 20, and 20 stays 20.
        firstIndex = (firstIndex / pageSize) * pageSize;
    }
}
