/*
 * Builds one matrix-scaled ImageView for each file in New_Gallery.imageFiles, keeping that array's
 * order, so a page index equals the grid position that opened it. The delete control opens a
 * confirmation whose YES and NO listeners receive this activity.
 */
package app.cymelor.nature_photo_frames_animated;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes between the photo files, each one draggable, pinch-zoomable and rotatable, and deletes
 * the one shown after a confirmation.
 */
public class ImageViewPager extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/** Index in New_Gallery.imageFiles of the page shown. */
	int currentIndex;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		List<ImageView> pages = new ArrayList<ImageView>();
		// Every file is decoded at full size up front, before the pager shows anything; a file
		// that fails to decode leaves its page empty.
		for (int i = 0; i < New_Gallery.imageFiles.length; i++) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.MATRIX);
			page.setImageBitmap(BitmapFactory.decodeFile(New_Gallery.imageFiles[i].getAbsolutePath()));
			// The MATRIX scale type lets the touch listener move, zoom and turn the picture by
			// changing the view's image matrix.
			page.setOnTouchListener(new PhotoZoomTouchListener());
			pages.add(page);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(pages));
		// Falls back to the first page when the extra is missing.
		currentIndex = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(currentIndex);
		// Added after setCurrentItem, so onPageSelected doesn't fire for the opening page;
		// currentIndex has already been set from the extra.
		pager.setOnPageChangeListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
	}

	@Override public void onPageSelected(int position) {
		currentIndex = position;
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override public void onPageScrollStateChanged(int state) {
	}

	/** The delete control asks to confirm. */
	@Override public void onClick(View view) {
		new AlertDialog.Builder(this).setTitle("Confirm Delete...").setIcon(R.mipmap.delete)
				.setMessage("Are you sure you want to permanently delete this file?")
				.setPositiveButton("YES", new DeleteConfirmListener(this))
				.setNegativeButton("NO", new CancelClickListener(this)).show();
	}
}
