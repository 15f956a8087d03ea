/*
 * Shows a window of count asset images from a shared path list, starting at offset, and turns a
 * tap on one image into the sticker drawable of the filter screen. getView decodes each asset on
 * the calling thread and stores the image's absolute list index in the image view's tag. onClick
 * reads that tag back, decodes the same asset again and passes the result to
 * ImageFilterActivity.setStickerDrawable.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welbevex.magicselfiecamera.R;
import com.welbevex.magicselfiecamera.activity.ImageFilterActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;						// Context
    private ArrayList<String> imageList;    // List of all the images
    private int count = -1;							// Number of images required
    private int offset = 0;							// First image
    int position;
    private int total = 0;							// Total images in imageList

    public ImageGridAdapter(Activity a, ArrayList<String> imagePaths, int offset, int count) {
        imageList = imagePaths;
        context = a;
        this.offset = offset;
        this.count = count;
        // A null path list counts as empty.
        total = (imagePaths != null) ? imageList.size() : 0;
    }

    @Override
    public int getCount() {
        // The last page is cut short. With 23 paths, offset 20 and count 10, 30 is at least 23, so
        // the count is 3. With offset 0 it is 10.
        if ((count + offset) >= total) {
            return total - offset;
        }
        return count;
    }

    @Override
    public String getItem(int position) {
        // Always null; the image's index is kept in its view's tag instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // An absolute index: position 2 with offset 20 gives id 22.
        return position + offset;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GridViewHolder holder;
        int max = imageList.size();
        if (view == null) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.griditem, null);
            holder = new GridViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.imgGridItem);
        } else {
            holder = (GridViewHolder) view.getTag();
        }

        if (holder != null) {
            // Clamps the absolute index into the list: with 23 paths, offset 20 and position 5,
            // the sum 25 becomes 22. This field only holds the index of the last bound cell, so
            // clicks use the tag instead.
            this.position = offset + position;
            if (this.position < 0)
                this.position = 0;
            if (this.position >= max)
                this.position = max - 1;
            Bitmap bitmap = null;
            // Try-with-resources closes the stream. On an IOException the bitmap stays null and
            // the cell shows no image.
            try (InputStream in = context.getAssets().open(imageList.get(this.position))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(this);
            // An Integer tag, which onClick turns back into an index through toString and
            // parseInt.
            holder.imageView.setTag(this.position);
        }

        view.setTag(holder);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Ignores views that were never tagged by getView.
        if (v == null || v.getTag() == null) {
            return;
        }
        Bitmap b = null;
        // Decodes the asset again from its path rather than reusing the bitmap shown in the cell.
        try (InputStream in = context.getAssets().open(imageList.get(Integer.parseInt(v.getTag().toString())))) {
            b = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageFilterActivity.setStickerDrawable(new BitmapDrawable(context.getResources(), b));
    }

    class GridViewHolder {
        ImageView imageView;
    }
}
