/*
 * PagerAdapter over a list of prebuilt ImageViews. Each page object is the view itself: it is
 * added to the container when instantiated and removed when destroyed, and isViewFromObject
 * compares identities.
 */
package app.cymelor.nature_photo_frames_animated;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter{

	private List pages;
	
	public ImagePagerAdapter(List pages){
		this.pages = pages;
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = (ImageView)pages.get(position);
		container.addView(page);
		return page;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view found by position in the list rather than the passed object; both are
		// the same view as long as the list stays unchanged while paging.
		container.removeView((View)pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

}
