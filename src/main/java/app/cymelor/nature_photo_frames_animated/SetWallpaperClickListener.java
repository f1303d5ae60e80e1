/*
 * Applies the selected gallery image as the live wallpaper source. It places the bitmap in the
 * wallpaper service's static field, then opens a system live-wallpaper screen and waits for a
 * result. Above ICE_CREAM_SANDWICH_MR1 it targets this app's service directly and saves the image
 * as a string in preferences. On older versions it opens the general chooser and shows a custom
 * toast instead.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

class SetWallpaperClickListener implements View.OnClickListener {

    final Gallery gallery;

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View view) {
        // Set before either branch runs, so the static bitmap is in place whichever screen opens.
        Nature_Photo_Frames_Service.backgroundBitmap = ImageGalleryAdapter.selectedBitmap;
        Intent intent = new Intent();
        // Naming a specific wallpaper component with CHANGE_LIVE_WALLPAPER is available from API
        // 16, the first level above ICE_CREAM_SANDWICH_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            ComponentName componentName = new ComponentName(Nature_Photo_Frames_Service.class.getPackage().getName(),
                    Nature_Photo_Frames_Service.class.getCanonicalName());
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
            SharedPreferences.Editor editor = gallery.preferences.edit();
            editor.putString("imagePreferance", Gallery.bitmapToString(ImageGalleryAdapter.selectedBitmap));
            // commit writes synchronously, so the string is stored before the picker opens.
            editor.commit();
        } else {
            intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
            View view1 = gallery.getLayoutInflater().inflate(R.layout.photo_toast, (ViewGroup) gallery.findViewById(R.id.custom_toast_layout));
            Toast toast = new Toast(gallery.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(view1);
            toast.show();
        }
        gallery.startActivityForResult(intent, 0);
    }

    SetWallpaperClickListener( Gallery gallery) {
        this.gallery = gallery;

    }
}
