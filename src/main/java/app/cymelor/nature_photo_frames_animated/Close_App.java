/*
 * Exit screen: each control gets its own listener, and each listener is built around this
 * activity. startActivity is overridden so that an intent no installed app can handle ends in a
 * short toast instead of an exception.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Exit screen: links to other apps' store listings, exit, and back to the app.
 */
public class Close_App extends Activity {
	Uri marketUri;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.close_app);
		// The listeners receive this activity, which lets them reach the overridden startActivity
		// below.
		findViewById(R.id.caller_name).setOnClickListener(new CallerNameMarketListener(this));
		findViewById(R.id.caller_name_alt).setOnClickListener(new CallerNameAltMarketListener(this));
		findViewById(R.id.day_night).setOnClickListener(new DayNightMarketListener(this));
		findViewById(R.id.fishes).setOnClickListener(new FishesMarketListener(this));
		findViewById(R.id.fishes_alt).setOnClickListener(new FishesAltMarketListener(this));
		findViewById(R.id.flashlight).setOnClickListener(new FlashlightMarketListener(this));
		findViewById(R.id.flashlight_alt).setOnClickListener(new FlashlightAltMarketListener(this));
		findViewById(R.id.sim_location).setOnClickListener(new SimLocationMarketListener(this));
		findViewById(R.id.sim_location_alt).setOnClickListener(new SimLocationAltMarketListener(this));
		findViewById(R.id.useful_tools).setOnClickListener(new UsefulToolsMarketListener(this));
		findViewById(R.id.useful_tools_alt).setOnClickListener(new UsefulToolsAltMarketListener(this));
		findViewById(R.id.exit).setOnClickListener(new ExitExtraClickListener(this));
		findViewById(R.id.back_to_app).setOnClickListener(new OpenMainListener(this));
	}

	/** The store listings open through here; without an app for market: links, a toast says so. */
	@Override public void startActivity(Intent intent) {
		// ActivityNotFoundException is how the platform reports that no installed app handles the
		// intent. Catching it here covers every startActivity(Intent) call made on this activity,
		// not only the store links.
		try {
			super.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No store app found", Toast.LENGTH_SHORT).show();
		}
	}
}
