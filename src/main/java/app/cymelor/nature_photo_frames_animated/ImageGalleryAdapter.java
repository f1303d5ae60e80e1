/*
 * Grid adapter for gallery thumbnails, plus the zoom viewer that opens from them. Bitmaps live in
 * a static map keyed by name. A position is an index into the map's key order, which getView and
 * the click listeners each rebuild by turning keySet into an array. Tapping a thumbnail calls
 * expandImage, which animates the full view out from the thumbnail. expandImage also wires the
 * cancel, next and previous buttons to listeners that share this adapter's animator, position and
 * button fields. The listeners set the static selectedName and selectedBitmap before each expand.
 */
package app.cymelor.nature_photo_frames_animated;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public class ImageGalleryAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Shared by every instance; each constructor replaces its contents, so all listeners read the
	 * newest adapter's map. Key order is HashMap iteration order, not insertion order.
	 */
	static HashMap images = new HashMap();
	public ImageGalleryAdapter(Context context, HashMap images) {
		this.context = context;
		// Clearing first keeps keys from an earlier adapter from lingering beside the new ones.
		ImageGalleryAdapter.images.clear();
		ImageGalleryAdapter.images.putAll(images);
	}

	@Override public int getCount() {
		return images.size();
	}

	@Override public Object getItem(int position) {
		return position;
	}

	@Override public long getItemId(int position) {
		return 0;

	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;
		// A new view gets a fixed 200x160 pixel cell with center crop. A recycled view keeps those
		// settings and only gets a new bitmap and listener.
		if (convertView == null) {  // if it's not recycled, initialize some attributes
			imageView = new ImageView(context);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(200, 160));
		} else {
			imageView = (ImageView) convertView;
		}
		// Looks up the bitmap by the key at this position in keySet order. The key array is
		// rebuilt on every call.
		imageView.setImageBitmap((Bitmap) images.get(images.keySet().toArray()[position].toString()));
		// A new listener binds the current position and replaces any listener left from the view's
		// earlier use.
		imageView.setOnClickListener(new ThumbnailClickListener(this, position));
		return imageView;
	}

	/**
	 * animator holds the running expand or collapse set, or null. It is set here and in
	 * CollapseClickListener and cleared by the two animator listeners. duration serves both
	 * animations and defaults to 0.
	 */
	Animator animator;
	int duration;

	/**
	 * position is the image shown in the viewer, and lastPosition is where next and previous step
	 * from. NextClickListener uses -1 in lastPosition to mean the next press wraps to index 0.
	 */
	int position;
	int lastPosition;
	static String selectedName;
	static Bitmap selectedBitmap;

	/**
	 * thumbView can be a thumbnail or a navigation button; its on-screen rectangle becomes the
	 * start of the zoom.
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" }) final void expandImage(View thumbView, Bitmap selectedBitmap) {
		if (animator != null) {
			animator.cancel();
		}
		// Every view is looked up in the hosting activity, so context must be an Activity whose
		// layout has these ids.
		final ImageView expandedImageView = (ImageView) ((Activity) context).findViewById(R.id.expanded_image);
		expandedImageView.setImageBitmap(selectedBitmap);
		final ImageButton back = (ImageButton) ((Activity) context).findViewById(R.id.back1);
		final ImageButton share = (ImageButton) ((Activity) context).findViewById(R.id.send);

		final ImageButton wallpaper = (ImageButton) ((Activity) context).findViewById(R.id.set_wall);
		final ImageButton delete = (ImageButton) ((Activity) context).findViewById(R.id.delete);
		final ImageButton cancel = (ImageButton) ((Activity) context).findViewById(R.id.btn_cancel);
		nextButton = (ImageButton) ((Activity) context).findViewById(R.id.next);
		previousButton = (ImageButton) ((Activity) context).findViewById(R.id.pre);
		nextButton.setVisibility(View.VISIBLE);
		previousButton.setVisibility(View.VISIBLE);
		wallpaper.setVisibility(View.VISIBLE);
		share.setVisibility(View.VISIBLE);
		delete.setVisibility(View.VISIBLE);
		cancel.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the back button's space in the layout while the viewer
		// is open.
		back.setVisibility(View.INVISIBLE);

		final Rect startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();
		// Both rectangles start in screen coordinates. Shifting them by the container's offset
		// makes them relative to the container's top-left, the frame the X and Y animations use.
		thumbView.getGlobalVisibleRect(startBounds);
		((Activity) context).findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);

		final float startScale;
		// Picks a start scale at which the shrunken full view covers the thumbnail. If the
		// container's width-to-height ratio is larger, heights are matched and startBounds widens
		// evenly on both sides. Example: container 1000x800 (1.25) and thumbnail 200x200 (1.0)
		// give startScale = 200/800 = 0.25, startWidth = 250 and deltaWidth = 25, so left moves 25
		// px left and right 25 px right.
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {
			// Otherwise widths are matched and startBounds grows vertically in the same way.
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}

		expandedImageView.setVisibility(View.VISIBLE);
		// A top-left pivot makes scaling grow from the corner placed at X/Y, so the bounds' left
		// and top serve as positions directly.
		expandedImageView.setPivotX(0f);
		expandedImageView.setPivotY(0f);

		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f));
		set.setDuration(duration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new ExpandAnimatorListener(this));
		set.start();
		animator = set;

		// The collapse listener gets the adjusted startBounds and startScale, so it returns the
		// image to this thumbnail's spot.
		cancel.setOnClickListener(
				new CollapseClickListener(this, wallpaper, share, delete, cancel, back, expandedImageView, startBounds, startScale, thumbView));
		expandedImageView.setOnClickListener(new ExpandedViewClickListener(this));

		// These listeners are re-created on every expand, and each set call replaces the previous
		// one.
		nextButton.setOnClickListener(new NextClickListener(this));
		nextButton.setOnTouchListener(new NextTouchListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		previousButton.setOnTouchListener(new PreviousTouchListener(this));
	}

	ImageButton previousButton;
	ImageButton nextButton;

	/**
	 * Touch tints for the navigation buttons. clearFilter has alpha 0 and leaves the icon
	 * unchanged; dimFilter lays the same grey over it at alpha 155 of 255 while pressed.
	 */
	final static int clearFilter = Color.argb(0, 185, 185, 185);
	final static int dimFilter = Color.argb(155, 185, 185, 185);

}
