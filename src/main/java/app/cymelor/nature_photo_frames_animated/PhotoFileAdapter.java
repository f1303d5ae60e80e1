/*
 * Grid adapter that reads straight from New_Gallery.imageFiles, so its count and items follow that
 * array as it stands.
 */
package app.cymelor.nature_photo_frames_animated;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter over New_Gallery.imageFiles: one thumbnail per file.
 */
class PhotoFileAdapter extends BaseAdapter {
	private final Context context;

	PhotoFileAdapter(Context context) {
		this.context = context;
	}

	@Override public int getCount() {
		return New_Gallery.imageFiles.length;
	}

	@Override public Object getItem(int position) {
		return New_Gallery.imageFiles[position];
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// A view recycled by the grid keeps its scale type and size and only gets a new image.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A fixed 200 by 160 pixels, with no density scaling.
			imageView.setLayoutParams(new AbsListView.LayoutParams(200, 160));
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of each side: a 4000x3000 photo comes out 1000x750, a sixteenth of
		// the pixels. The file is decoded again every time the view is bound.
		options.inSampleSize = 4;
		imageView.setImageBitmap(BitmapFactory.decodeFile(New_Gallery.imageFiles[position].getAbsolutePath(), options));
		return imageView;
	}
}
