package app.cymelor.nature_photo_frames_animated;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class FishesMarketListener implements View.OnClickListener {

    final Close_App closeApp;


    @Override
    public void onClick(View view) {
        // Opens the store listing with a market URI and keeps that URI on closeApp.
        closeApp.marketUri = Uri.parse("market://details?id=com.example.fishes_live_wallpaper");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(closeApp.marketUri);
        try {
            closeApp.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(closeApp, "No store app found", Toast.LENGTH_SHORT).show();
        }
    }

    FishesMarketListener( Close_App app) {
        closeApp = app;

    }
}
