/*
 * Shares the full-screen activity's saved image to WhatsApp. It first checks that the app can be
 * launched, then sends an ACTION_SEND intent carrying a FileProvider content URI for the image
 * along with the share text and store link. If WhatsApp is missing, a short toast is shown
 * instead. Every failure, both inside and around these steps, is logged and otherwise ignored.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

class WhatsAppShareListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    WhatsAppShareListener(Full_Screen_Image_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // A null launch intent means the package is not installed or has no launchable
            // activity, and both cases lead to the toast.
            if (activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.setPackage("com.whatsapp");
                    // The authority must match a FileProvider declared by the app; a file outside
                    // its configured paths makes getUriForFile throw IllegalArgumentException,
                    // which the catch below absorbs.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity.getApplicationContext(), "com.welbevex.magicselfiecamera.provider", new File(activity.imagePath)));
                    share.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + " " + AppConstants.storeUrl);
                    share.setType("image/jpeg");
                    activity.startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
                // Returning here keeps the toast from also showing after a share attempt.
                return;
            }
            try {
                Toast.makeText(activity.getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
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
