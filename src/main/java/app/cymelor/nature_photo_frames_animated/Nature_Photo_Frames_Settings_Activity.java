package app.cymelor.nature_photo_frames_animated;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings: effect on/off and kind, sprite count, double tap and sprite size. The
 * size is chosen in a dialog and stored as an int: 0 random, 1 small, 2 medium, 3 large.
 */
public class Nature_Photo_Frames_Settings_Activity extends PreferenceActivity
		implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, DialogInterface.OnClickListener {
	static final CharSequence[] SIZES = {"Random", "Small", "Medium", "Large"};
	/**
	 * Index-aligned with SIZES. The stored size int indexes both arrays.
	 */
	static final int[] SIZE_ICONS = {R.drawable.heartupp, R.drawable.shivaflower1, R.drawable.rose2, R.drawable.rose3};

	/** The most sprites of one kind on screen; follows "bubblenumber". */
	static int maxSprites = 20;
	static float speed;

	private final SettingsHandler handler = new SettingsHandler(this);

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference("bubblenumber").setOnPreferenceChangeListener(this);
		findPreference("bubblesize").setOnPreferenceClickListener(this);
		findPreference("close").setOnPreferenceClickListener(this);
	}

	static void loadSpriteCount(SharedPreferences prefs) {
		// The list preference stores a string. A value that is not a number throws
		// NumberFormatException.
		maxSprites = Integer.parseInt(prefs.getString("bubblenumber", "20"));
	}

	@Override public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Applied to the static limit straight away. Returning true lets the preference save the
		// value.
		maxSprites = Integer.parseInt((String) newValue);
		return true;
	}

	@Override public boolean onPreferenceClick(Preference preference) {
		if ("close".equals(preference.getKey())) {
			// The close key is handed to the handler rather than acted on here.
			handler.sendEmptyMessage(0);
		} else {
			// Defaults to 0 (Random) when nothing is stored. The same value marks the checked
			// radio item.
			int size = preference.getSharedPreferences().getInt("bubblesize", 0);
			new AlertDialog.Builder(this).setTitle(preference.getTitle())
					.setSingleChoiceItems(new RadioItemAdapter(this, R.layout.radiobtn_list_item, SIZES, SIZE_ICONS, size), size, this)
					.show();
		}
		return true;
	}

	/** A size was chosen in the dialog. */
	@Override public void onClick(DialogInterface dialog, int which) {
		// commit writes synchronously, so the size is stored before the dialog goes.
		getPreferenceManager().getSharedPreferences().edit().putInt("bubblesize", which).commit();
		dialog.dismiss();
	}
}
