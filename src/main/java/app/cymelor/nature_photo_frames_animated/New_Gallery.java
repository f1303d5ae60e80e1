/*
 * Lists the .jpg files of the photo folder into the static imageFiles array. PhotoFileAdapter and
 * ImageViewPager read that array directly, so this screen has to load it before either one is
 * used.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Photo files: a grid of the JPEG files that PhotoSaveTask writes; a tap opens that file in the
 * pager.
 */
public class New_Gallery extends Activity implements AdapterView.OnItemClickListener, FilenameFilter {
	static File[] imageFiles;
	static BaseAdapter imageAdapter;
	static GridView imageGrid;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_gallery);
		// The same folder that PhotoSaveTask writes to.
		File folder = "mounted".equals(Environment.getExternalStorageState())
				? new File(Environment.getExternalStorageDirectory() + "/DCIM/") : getFilesDir();
		// listFiles returns null when the folder doesn't exist or can't be read, hence the empty
		// array below, which keeps the grid's count at zero.
		imageFiles = folder.listFiles(this);
		if (imageFiles == null) {
			imageFiles = new File[0];
		}
		imageAdapter = new PhotoFileAdapter(this);
		imageGrid = (GridView) findViewById(R.id.grid);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(this);
	}

	@Override public boolean accept(File dir, String name) {
		// The check is case-sensitive, so "photo.JPG" and "photo.jpeg" are not listed.
		return name.endsWith(".jpg");
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is the index into imageFiles that the pager opens on.
		startActivity(new Intent(this, ImageViewPager.class).putExtra("position", position));
	}
}
