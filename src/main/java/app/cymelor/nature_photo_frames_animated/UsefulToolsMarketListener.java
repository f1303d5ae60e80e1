/*
 * Click handler that opens the market details page for one fixed package id, storing the parsed
 * URI on the owning screen before starting a VIEW intent with it.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UsefulToolsMarketListener implements View.OnClickListener {

    final Close_App closeApp;


    @Override
    public void onClick(View view) {
        closeApp.marketUri = Uri.parse("market://details?id=com.example.smart_usefull_tools");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(closeApp.marketUri);
        // With no app registered for market: URIs, Android throws ActivityNotFoundException here.
        closeApp.startActivity(intent);
    }

    UsefulToolsMarketListener( Close_App app) {
        closeApp = app;

    }
}
