/*
 * When clicked, closes the owning screen only if the intent that started it carries a true EXIT
 * extra; otherwise the click does nothing.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.view.View;

class ExitExtraClickListener implements View.OnClickListener {

    final Close_App closeApp;

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        if (closeApp.getIntent().getBooleanExtra("EXIT", false)) {
            closeApp.finish();
        }
    }

    ExitExtraClickListener( Close_App app) {
        closeApp = app;

    }
}
