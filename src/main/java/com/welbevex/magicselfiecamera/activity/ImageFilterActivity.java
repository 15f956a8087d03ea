/*
 * Builds the editing screen in onCreate: the action bar, the views, two blank bottom tabs, the
 * filter and sticker lists over the shared bitmap, a banner ad and an interstitial. Item clicks go
 * to FilterItemClickListener and StickerItemClickListener with the adapter and position, and tab
 * changes go to FilterPageChangeListener. loadStickers fills the sticker pager from one pack and
 * slides its panel up; back slides it down before anything else. The done item locks the sticker
 * view, writes the captured PNG and records its path in AppConstants.sharedImagePath, then unlocks
 * the view.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbevex.magicselfiecamera.R;
import com.welbevex.magicselfiecamera.stickerview.DrawableSticker;
import com.welbevex.magicselfiecamera.stickerview.StickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import me.relex.circleindicator.CircleIndicator;

import app.effects.BitmapUtils;
import app.effects.EffectUtils;
import app.grid.EmptyFragment;
import app.grid.PhotoPagerAdapter;
import app.model.FilterItem;

/**
 * Applies filters and stickers to AppConstants.sharedBitmap, saves the captured layout and then
 * opens FinalImageSaveActivity.
 */
public class ImageFilterActivity extends AppCompatActivity {
    /**
     * Static so that setStickerDrawable can reach it without an activity reference; bindViews
     * reassigns it on each onCreate, so it holds the latest instance's view and is null before the
     * first.
     */
    public static StickerView stickerView;
    AdView adView;
    LinearLayoutManager filterLayoutManager, stickerLayoutManager;
    ImageFilterActivity.FilterListAdapter filterAdapter;
    Animation slideUpAnim, slideDownAnim;
    ImageView previewImage;
    Bitmap originalBitmap, editedBitmap;
    GPUImageView gpuImageView;
    /**
     * Both lists are replaced in initFiltersAndStickers by the ones EffectUtils returns, and the
     * adapters hold those new lists.
     */
    ArrayList<FilterItem> filters = new ArrayList<>();
    ArrayList<FilterItem> stickers = new ArrayList<>();
    ImageFilterActivity.StickerListAdapter stickerAdapter;
    PhotoPagerAdapter stickerPagerAdapter;
    RelativeLayout stickerLayout, captureLayout;
    RecyclerView filterRecycler, stickerRecycler;
    ViewPager stickerPager;
    CircleIndicator indicator;
    private InterstitialAd interstitialAd;

    /**
     * Opens the final screen directly only when the ad is null or not loaded; otherwise the ad is
     * shown instead.
     */
    private void showInterstitialThenSave() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openFinalImageActivity();
        }
    }

    /**
     * Needs onCreate to have run, since stickerView is null until bindViews sets it.
     */
    public static void setStickerDrawable(Drawable drawable) {
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    /**
     * i indexes EffectUtils.getStickerNames(). On IOException the error is only printed and the
     * pager is built from whatever StickerPages.pageImages already held.
     */
    void loadStickers(int i) {
        try {
            StickerPages.pageImages = EffectUtils.listAssetImages(EffectUtils.getStickerNames().get(i), getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), StickerPages.pageImages, getResources());
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // while swiping.
        stickerPager.setOffscreenPageLimit(4);
        stickerPager.setAdapter(stickerPagerAdapter);
        indicator.setViewPager(stickerPager);
        // The indicator observes the adapter so its dots follow changes to the page data.
        stickerPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        // The slide-up plays only when the panel is hidden, so picking another pack while it is
        // open swaps pages without replaying it.
        if (stickerLayout.getVisibility() != View.VISIBLE) {
            stickerLayout.startAnimation(slideUpAnim);
        }
        stickerLayout.setVisibility(View.VISIBLE);
    }

    private void loadInterstitialAd() {
        // A new request is made only when none is loaded or loading.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    final void openFinalImageActivity() {
        try {
            // Any exception from starting the activity is printed and swallowed, leaving this
            // screen open.
            startActivity(new Intent(getApplicationContext(), FinalImageSaveActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        gpuImageView = (GPUImageView) findViewById(R.id.gpuImageView);
        previewImage = (ImageView) findViewById(R.id.imageViewFilter);
        captureLayout = (RelativeLayout) findViewById(R.id.captureLayout);
        stickerPager = (ViewPager) findViewById(R.id.stickerPager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        stickerLayout = (RelativeLayout) findViewById(R.id.stickerLayout);
        filterRecycler = (RecyclerView) findViewById(R.id.recyclerViewFilter);
        // Both lists scroll horizontally, each with its own layout manager.
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);
        stickerRecycler = (RecyclerView) findViewById(R.id.recyclerViewSticker);
        stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Both pages are EmptyFragment; the tabs come from FilterTabViewCreator and page changes go
     * to FilterPageChangeListener.
     */
    private void setupBottomTabs() {
        ViewGroup root = (ViewGroup) findViewById(R.id.tabBottom);
        // The tab layout is added to tabBottom before the lookups below, so views it contains can
        // be found by id.
        root.addView(LayoutInflater.from(this).inflate(R.layout.custom_tab, root, false));
        ViewPager pager = (ViewPager) findViewById(R.id.viewPagerBottom);
        SmartTabLayout tabLayout = (SmartTabLayout) findViewById(R.id.viewPagerBottomTab);
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        tabLayout.setCustomTabView(new FilterTabViewCreator(this, inflater));
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        tabLayout.setViewPager(pager);
        pager.addOnPageChangeListener(new FilterPageChangeListener(this));
    }

    private void initFiltersAndStickers() {
        // AppConstants.sharedBitmap must be set before this activity starts. editedBitmap starts as
        // the same object, not a copy.
        originalBitmap = AppConstants.sharedBitmap;
        editedBitmap = originalBitmap;
        previewImage.setImageBitmap(originalBitmap);
        gpuImageView.setImage(originalBitmap);
        // clear empties the previous list object; the field then points at the new list from
        // EffectUtils.
        filters.clear();
        filters = EffectUtils.getFilterItems();
        filterAdapter = new ImageFilterActivity.FilterListAdapter(this, filters);
        filterRecycler.setAdapter(filterAdapter);
        stickers.clear();
        stickers = EffectUtils.getStickerItems();
        stickerAdapter = new ImageFilterActivity.StickerListAdapter(this, stickers);
        stickerRecycler.setAdapter(stickerAdapter);
        // The sticker layer is transparent over the image and starts unlocked so stickers can be
        // edited.
        stickerView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        // The sticker panel starts GONE, so the first loadStickers plays the slide-up.
        stickerRecycler.setVisibility(View.INVISIBLE);
        stickerLayout.setVisibility(View.GONE);
    }

    /**
     * Captures captureLayout through its drawing cache, so what is saved is what is on screen.
     * Returns false, after a toast, when the file could not be written.
     */
    private boolean saveImage() {
        captureLayout.setDrawingCacheEnabled(true);
        Bitmap b = captureLayout.getDrawingCache();
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        // If the folder cannot be made, creating or opening the file below throws and the catch
        // reports the failure.
        File oFile = new File(extStorageDirectory + "/" + AppConstants.appName);
        oFile.mkdirs();
        // The name is AppConstants.folderName followed by the current time in milliseconds and
        // ".png".
        File file = new File(oFile, AppConstants.folderName + System.currentTimeMillis() + ".png");
        // Stored before anything is written, so the path is set even when the save fails.
        AppConstants.sharedImagePath = file.getPath();
        // A file already at this name is deleted and then created again below.
        if (file.exists()) {
            file.delete();
        }

        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            try (FileOutputStream fOut = new FileOutputStream(file)) {
                // PNG is lossless and Bitmap.compress ignores the quality argument for it, so 10
                // does not reduce quality. A null drawing cache throws here and is reported by the
                // catch like a write failure.
                b.compress(Bitmap.CompressFormat.PNG, 10, fOut);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return false;
        } finally {
            // Runs on both the failure return and success, so the drawing cache is always switched
            // off again.
            captureLayout.setDrawingCacheEnabled(false);
        }
        Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
        // The media scanner broadcast lets media indexes pick up the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(AppConstants.sharedImagePath)));
        this.sendBroadcast(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open sticker panel is closed first; only with it hidden does back ask about leaving.
        if (stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.startAnimation(slideDownAnim);
            stickerLayout.setVisibility(View.GONE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to leave without saving?");
            builder.setPositiveButton("Leave", new BackToMainListener(this));
            builder.setNegativeButton("Cancel", new DismissDialogListener(this));
            // Not cancelable, so back or an outside tap cannot close the dialog; only its two
            // buttons can.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_filter);
        setupActionBar();
        // bindViews must run before setupBottomTabs and initFiltersAndStickers, which use the
        // views it looks up.
        bindViews();
        setupBottomTabs();
        initFiltersAndStickers();
        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new FilterAdListener(this));
        // The interstitial gets its unit id and listener before loadInterstitialAd, which needs
        // the object to exist.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new FilterAdCloseListener(this));
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_done:
                if (!stickerView.isLocked()) {
                    // The sticker view is locked before the capture.
                    stickerView.setLocked(true);
                }
                if (saveImage()) {
                    // The ad or the final screen is reached only when the file was written; on
                    // failure the toast in saveImage is all the user sees.
                    showInterstitialThenSave();
                }
                // Runs whether or not the save succeeded.
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                // The view was locked above, so this check passes on to the unlock below and
                // editing stays possible on return.
                if (!stickerView.isLocked()) {
                    return true;
                }
                stickerView.setLocked(false);
                return true;
            default:
                // Returning false leaves other items to the framework.
                return false;
        }
    }

    /**
     * Lists the sticker items; each bound thumbnail gets a StickerItemClickListener holding this
     * adapter and its position.
     */
    public class StickerListAdapter extends RecyclerView.Adapter<ImageFilterActivity.StickerListAdapter.StickerViewHolder> {
        // The outer activity, named for the click listeners that live in their own files.
        final ImageFilterActivity owner = ImageFilterActivity.this;
        ArrayList<FilterItem> stickers;
        Context context;

        public StickerListAdapter(Context applicationContext, ArrayList<FilterItem> mStickerList) {
            this.stickers = mStickerList;
            this.context = applicationContext;
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, final int position) {
            // Decodes the full resource and builds a thumbnail on every bind; nothing is cached
            // between binds.
            holder.stickerImage.setImageBitmap(BitmapUtils.createThumbnail(BitmapFactory.decodeResource(getResources(), stickers.get(position).getIconRes())));
            holder.stickerImage.setOnClickListener(new StickerItemClickListener(this, position));
        }

        @Override
        public ImageFilterActivity.StickerListAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            return new ImageFilterActivity.StickerListAdapter.StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sticker, parent, false));
        }


        public class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView stickerImage;


            public StickerViewHolder(View itemView) {
                super(itemView);
                stickerImage = (ImageView) itemView.findViewById(R.id.sticker_img);
            }
        }
    }

    /**
     * Lists the filters with thumbnail, name and a selection border; clicks go to
     * FilterItemClickListener with this adapter and the position.
     */
    public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {
        // The outer activity, named for the click listeners that live in their own files.
        final ImageFilterActivity owner = ImageFilterActivity.this;
        /**
         * Index of the bordered item as a string; "0" borders the first filter at start.
         */
        String selectedPosition = "0";
        ArrayList<FilterItem> filters;
        Context context;

        public FilterListAdapter(Context applicationContext, ArrayList<FilterItem> effectMItems) {
            this.filters = effectMItems;
            this.context = applicationContext;
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }

        @Override
        public void onBindViewHolder(ImageFilterActivity.FilterListAdapter.FilterViewHolder holder, final int position) {
            holder.thumbnail.setImageBitmap(BitmapUtils.createThumbnail(BitmapFactory.decodeResource(getResources(), filters.get(position).getIconRes())));
            holder.title.setText(filters.get(position).getName());
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.Font_Color));
            // The camera icon of the shared item layout is always hidden in this list.
            holder.camIcon.setVisibility(View.GONE);
            // The empty check keeps parseInt from running on an empty value; any other value must
            // parse as an int or binding throws.
            if (!(selectedPosition.equals("")) && (position == Integer.parseInt(selectedPosition))) {
                holder.border.setVisibility(View.VISIBLE);
            } else {
                holder.border.setVisibility(View.INVISIBLE);
            }
            holder.thumbnail.setOnClickListener(new FilterItemClickListener(this, position));
        }

        @Override
        public ImageFilterActivity.FilterListAdapter.FilterViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            return new ImageFilterActivity.FilterListAdapter.FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_camera_filter, parent, false));
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail, camIcon;
            TextView title;
            RelativeLayout border;
            LinearLayout mainView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                camIcon = (ImageView) itemView.findViewById(R.id.camIcon);
                border = (RelativeLayout) itemView.findViewById(R.id.border);
                title = (TextView) itemView.findViewById(R.id.txtTitle);
                mainView = (LinearLayout) itemView.findViewById(R.id.mainView);
            }


        }
    }
}
