/*
 * Backs a list of saved photos given as file paths. Each row shows its image, loaded with Glide,
 * under a label holding its path, and tapping the image opens it through OpenImageListener. Rows
 * are recycled, with a PhotoViewHolder kept in each view's tag.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.welbevex.magicselfiecamera.R;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class PhotoListAdapter extends BaseAdapter {

	public Activity activity;
	ArrayList<String> paths = new ArrayList<String>();
	private LayoutInflater inflater = null;

	public PhotoListAdapter(Activity a, ArrayList<String> path) {
		activity = a;
		paths = path;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the path; callers that need the path read paths
		// directly.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		PhotoViewHolder holder;
		// Each row is as wide as the screen.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.details_list_img, parent, false);
			holder = new PhotoViewHolder();
			view.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setPadding(2, 2, 2, 2);
			holder.imageView = (ImageView) view.findViewById(R.id.Iv_details_img);
			holder.nameView = (TextView) view.findViewById(R.id.tv_photoname);
			// Decoded only when a row is first created; this bitmap shows until Glide's load below
			// finishes into the same view.
			Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position));
			holder.imageView.setImageBitmap(bitmap);
			view.setTag(holder);
		} else {
			holder = (PhotoViewHolder) view.getTag();
		}

		// A new listener on every bind, because a recycled view may now show a different position.
		holder.imageView.setOnClickListener(new OpenImageListener(this, position));

		Glide.with(activity)
				.load(paths.get(position))
				.into(holder.imageView);

		// The label shows the full file path.
		holder.nameView.setText(paths.get(position));
		System.gc();
		return view;
	}
}
