package app.cymelor.nature_photo_frames_animated;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class SimLocationAltMarketListener implements View.OnClickListener {

    final Close_App closeApp;


    @Override
    public void onClick(View view) {
        // Has the same target as SimLocationMarketListener; opens the listing and saves the URI on
        // closeApp.
        closeApp.marketUri = Uri.parse("market://details?id=com.example.mobile_sim_and_location_info");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(closeApp.marketUri);
        try {
            closeApp.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(closeApp, "No store app found", Toast.LENGTH_SHORT).show();
        }
    }

    SimLocationAltMarketListener( Close_App app) {
        closeApp = app;

    }
}
