/*
 * Handles a tap on one gallery photo. It opens the full-screen image screen with that photo's path
 * as the "filepath" extra, then calls MyCreation_Activity.showInterstitialAd. The adapter and
 * position are fixed when the row is bound. Each listed exception or error, including
 * out-of-memory, is printed and swallowed, so a failed tap leaves the current screen as it is.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.welbevex.magicselfiecamera.activity.Full_Screen_Image_Activity;
import com.welbevex.magicselfiecamera.activity.MyCreation_Activity;

class OpenImageListener implements View.OnClickListener {
	final PhotoListAdapter adapter;
	final int position;

	OpenImageListener(PhotoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {

		try {
			Intent i = new Intent(adapter.activity, Full_Screen_Image_Activity.class);
			i.putExtra("filepath", adapter.paths.get(position));
			adapter.activity.startActivity(i);
			// Runs only after startActivity returns without throwing.
			MyCreation_Activity.showInterstitialAd();

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (StackOverflowError e) {
			e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
	}
}
