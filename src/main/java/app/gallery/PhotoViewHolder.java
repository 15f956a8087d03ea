/*
 * Caches a photo row's image and label views so recycled rows can skip findViewById.
 */
package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder {
	 ImageView imageView;
	 TextView nameView;

}
