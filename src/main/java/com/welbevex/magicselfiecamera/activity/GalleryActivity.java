/*
 * Lists the saved .jpg and .png files from the app's folder on external storage in a GridView and
 * shows empty_view when there are none. savedPhotoPaths builds the list once in onCreate.
 * GalleryAdapter binds each path with Glide and attaches fresh open and delete listeners on every
 * bind. deleteSavedPhoto removes the media store row before the file itself.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welbevex.magicselfiecamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the saved photos; each item opens the viewer or deletes its photo after a confirm.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * The tapped item, read by PhotoSelectActivity as its start page.
     */
    static int selectedPosition;
    View emptyView;
    GridView gridView;

    /**
     * The photos both save paths write to external storage/appName, sorted by name so every
     * screen lists them in the same order.
     */
    static ArrayList<String> savedPhotoPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        // listFiles returns null when the folder is missing or cannot be read, and the check below
        // turns that into an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), app.gallery.AppConstants.appName).listFiles();
        if (files != null) {
            // File compares by path string, and within one folder only the names differ, so a.jpg
            // sorts before b.png.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix check is case-sensitive, so IMG.JPG is left out.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * Deletes the file, and its media store row when the save's scan made one, so other galleries
     * stop listing it too.
     */
    static void deleteSavedPhoto(ContentResolver resolver, File file) {
        // The row is matched on its exact DATA path; when no row matches, only the file itself is
        // deleted.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getPath()}, null);
        if (cursor != null) {
            // Only the first matching row is removed.
            if (cursor.moveToFirst()) {
                resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)), null, null);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        // Runs after the lookup in every case, including a null cursor or no row.
        file.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        emptyView = findViewById(R.id.empty_view);
        gridView = (GridView) findViewById(R.id.gallery_grid);
        ArrayList<String> paths = savedPhotoPaths();
        gridView.setAdapter(new GalleryAdapter(paths));
        // Visibility is chosen once, from the list as loaded.
        emptyView.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class GalleryAdapter extends BaseAdapter {

        /**
         * Both fields refer to the outer activity; listeners built with the adapter reach it
         * through them.
         */
        final Context context = GalleryActivity.this;
        final GalleryActivity activity = GalleryActivity.this;
        final ArrayList<String> photoPaths;

        GalleryAdapter(ArrayList<String> photoPaths) {
            this.photoPaths = photoPaths;
        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A layout is inflated only when the grid offers no recycled view; otherwise the
            // recycled one is rebound.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
            }
            ImageView image = (ImageView) view.findViewById(R.id.gallery_image);
            // Glide ties the load to context's lifecycle and replaces any earlier request on the
            // same ImageView, so a recycled item does not show its old photo.
            Glide.with(context).load(photoPaths.get(position)).into(image);
            // New listeners on every bind, so a recycled item acts on its current position.
            image.setOnClickListener(new GalleryItemClickListener(this, position));
            view.findViewById(R.id.gallery_delete).setOnClickListener(new DeleteButtonClickListener(this, position));
            return view;
        }

        void deletePhoto(ContentResolver resolver, File file) {
            // Passes straight to the static helper and changes neither photoPaths nor the grid.
            deleteSavedPhoto(resolver, file);
        }
    }
}
