/*
 * Runs after the grid's first layout, once its width is known. It splits that width evenly among
 * the columns, attaches an ImageGridAdapter for the fragment's page, then unregisters itself so it
 * runs only once.
 */
package app.grid;

import android.view.ViewTreeObserver;

class ColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GridFragment owner;

    ColumnWidthListener(GridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // A grid 1080 px wide with 3 columns gets 360 px columns.
        owner.gridView.setColumnWidth(owner.gridView.getWidth()/owner.gridView.getNumColumns());
        owner.gridView.setAdapter(new ImageGridAdapter(owner.getActivity(), owner.topicList,
                owner.firstIndex, owner.pageSize));
        owner.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }
}
