/*
 * Full-screen photo viewer. onCreate reads the saved paths, wraps each one as a File and hands
 * them to a ViewPager whose pages are ImageViews filled by Glide. The start page comes from
 * GalleryActivity.selectedPosition, which must be set before this activity starts. Deleting goes
 * through ViewerDeleteClickListener to deleteImageFile, which passes the work on to
 * GalleryActivity.deleteSavedPhoto.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.ContentResolver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welbevex.magicselfiecamera.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the saved photos from the one tapped in the gallery; the current one can be
 * deleted after a confirm.
 */
public class PhotoSelectActivity extends AppCompatActivity {

    ViewPager viewPager;
    ArrayList<String> imagePaths;
    /**
     * The pages' files, one for each entry of imagePaths.
     */
    ArrayList<File> imageItems = new ArrayList<File>();
    /**
     * Copied once in onCreate from the gallery's selection. Paging through the photos does not
     * update it here.
     */
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        imagePaths = GalleryActivity.savedPhotoPaths();
        // Files are built in the same order as the paths, so page n shows imagePaths[n] as
        // imageItems[n].
        for (String path : imagePaths) {
            imageItems.add(new File(path));
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        currentPosition = GalleryActivity.selectedPosition;
        // ViewPager clamps an index past the last page. With no photos, the pager simply stays
        // empty.
        viewPager.setCurrentItem(currentPosition);
        View deleteButton = findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new ViewerDeleteClickListener(this));
        // With no photo left there is no page to delete.
        deleteButton.setVisibility(imagePaths.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only forwards to GalleryActivity.deleteSavedPhoto. This method changes neither imagePaths
     * nor imageItems.
     */
    void deleteImageFile(ContentResolver resolver, File file) {
        GalleryActivity.deleteSavedPhoto(resolver, file);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows imageItems. If that list changes, the pager sees it only
            // after notifyDataSetChanged.
            return imageItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView itself, so an identity check is the whole test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(PhotoSelectActivity.this);
            // Glide loads the file off the main thread and fills the view later, tied to this
            // activity's lifecycle.
            Glide.with(PhotoSelectActivity.this).load(imageItems.get(position)).into(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view is all the cleanup a page needs, since it holds nothing but its
            // image.
            container.removeView((View) object);
        }
    }
}
