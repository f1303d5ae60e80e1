/*
 * Handler tied to the settings activity: a message whose what is 0 finishes the activity, and
 * every other code is ignored.
 */
package app.cymelor.nature_photo_frames_animated;

import android.os.Handler;
import android.os.Message;

class SettingsHandler extends Handler {

    final Nature_Photo_Frames_Settings_Activity activity;

    SettingsHandler(Nature_Photo_Frames_Settings_Activity activity) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so messages
        // are handled on that thread.
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                activity.finish();
                break;
        }
    }
}
