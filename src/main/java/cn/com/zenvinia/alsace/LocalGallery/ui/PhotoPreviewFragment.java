/*
 * Full-screen pager that previews a list of local images, one page per image, with a page counter,
 * a back button, a rotate button and, depending on the mode passed to setImages, a selection
 * checkmark per page, a save button, or title and content text. setImages and setCurrentPosition
 * must be called before the view is created, because initViews reads both when it builds the
 * adapter and picks the start page. The inner adapter inflates or reuses page views and starts a
 * load for each page into an ImageLoadTarget. It also keeps a position-to-view map that the save
 * and rotate actions use to find the current page's image view.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.utils.CameraUtil;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.widgets.pictureflow.AsyncMultiTransformImageView;
import cn.com.zenvinia.alsace.widgets.pictureflow.ImageTouchHandler;
import cn.com.zenvinia.alsace.widgets.pictureflow.ViewPager;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.FileUtil;
import cn.com.zenvinia.library.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for preview image
 * 图片预览Fragment
 */
public class PhotoPreviewFragment extends LocalGalleryFragment implements
		View.OnClickListener
{

	/**
	 * Set by setImages and read while views are built: 0 and 1 add a selection checkmark to each
	 * page, 3 shows the save button, and 4 shows the save button and title and content text and
	 * hides rotate and back; other values show only the image and the rotate button.
	 */
	int mode = 0;

	/**
	 * Backing list for the pager; getCount and getImageInfo read it, and a null list gives an
	 * empty pager.
	 */
	private List<LocalImageInfo> images;

	/**
	 * Only initViews reads this, so setting it after the view exists does not move the pager.
	 */
	private int currentPosition;

	private int screenWidth;

	private Context appContext;

	private ViewPager viewPager;

	PreviewPagerAdapter pagerAdapter;

	private TextView pageNumberText;

	private Button backButton;

	private View.OnClickListener selectClickListener;

	LayoutInflater layoutInflater;

	int screenHeight;

	Button rightButton;

	private boolean rotateVisible = false;

	ImageView rotateButton;

	private TextView titleText;

	private TextView contentText;

	private View textLayout;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	public PhotoPreviewFragment()
	{}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		appContext = getActivity().getApplicationContext();
		View view = inflater.inflate(getLayoutId(), container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	public void setCurrentPosition(int pos)
	{
		this.currentPosition = pos;
	}

	public void setImages(List<LocalImageInfo> images, int mode)
	{
		this.mode = mode;
		// Modes 1 and 3 take their own copy, so later changes to the caller's list do not change
		// the pages; other modes share the caller's list object.
		if (mode == 1 || mode == 3)
		{
			this.images = new ArrayList<LocalImageInfo>(images);
		}
		else
		{
			this.images = images;
		}
	}

	protected int getLayoutId()
	{
		return R.layout.fragment_local_photo_preview;
	}

	public void initViews(View view)
	{
		layoutInflater = getActivity().getLayoutInflater();
		screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

		viewPager = (ViewPager) view.findViewById(R.id.image_ViewPager);
		pageNumberText = (Button) view.findViewById(R.id.viewer_btm_num_btn);
		textLayout = view.findViewById(R.id.local_photo_text_layout);

		// Because images is read here, setImages must run before onCreateView or the counter stays
		// hidden.
		if (images != null && images.size() > 1)
		{
			pageNumberText.setVisibility(View.VISIBLE);
		}
		else
		{
			pageNumberText.setVisibility(View.GONE);
		}
		backButton = (Button) view.findViewById(R.id.prev_back);
		backButton.setOnClickListener(new BackClickListener(this));

		viewPager.setPageMargin(96);
		pagerAdapter = new PreviewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The adapter is also the page-change listener, which keeps the counter and the mode 4
		// text in step with the current page.
		viewPager.setOnPageChangeListener(pagerAdapter);

		viewPager.setCurrentItem(currentPosition);
		selectClickListener = new SelectClickListener(PhotoPreviewFragment.this);
		checkAlbumActivity();

		rightButton = (Button) view.findViewById(R.id.viewer_btm_right_btn);
		if (mode == 3)
		{
			rotateVisible = true;
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		}
		else if (mode == 4)
		{
			// Mode 4 leaves the save button's visibility as the layout sets it here;
			// instantiateItem makes it visible when a page is built.
			rightButton.setOnClickListener(this);
		}
		else
		{
			rotateVisible = false;
			rightButton.setVisibility(View.GONE);
		}

		//标题
		titleText = (TextView) view.findViewById(R.id.local_photo_title_view);
		contentText = (TextView) view.findViewById(R.id.local_photo_content_view);

		// This check has the final say on rotateVisible, whatever the branch above set: the rotate
		// button is shown in every mode except 4.
		if (mode == 4)
		{
			textLayout.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);

			rotateVisible = false;
		}
		else
		{
			contentText.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);

			rotateVisible = true;
		}

		rotateButton = (ImageView) view.findViewById(R.id.local_photo_rotate);
		rotateButton.setOnClickListener(PhotoPreviewFragment.this);
		if (rotateVisible)
		{
			rotateButton.setVisibility(View.VISIBLE);
		}
		else
		{
			rotateButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of w by h pixels; a view with zero width or
	 * height makes Bitmap.createBitmap throw, and the caller's catch turns that into the failure
	 * toast.
	 */
	private Bitmap captureView(View v, int w, int h)
	{
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		v.draw(canvas);
		return bmp;
	}

	/**
	 * Writes the given view's current rendering into the app photo directory, under a name made
	 * from the current time in milliseconds plus .png, or .gif when isGif is true. It then
	 * requests a media scan and shows the path in a toast. Every outcome is reported only by
	 * toast; the method returns false on every path.
	 */
	public boolean saveImageToGallery(LocalImageInfo imageInfo, ImageView view)
	{
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		// Needs external storage mounted and its root writable; otherwise only the SD card toast
		// is shown.
		if (sdCardExist
				&& Environment.getExternalStorageDirectory().canWrite())
		{
			try
			{
				Logger.logDebug("LocalPhotoPreviewFragment", "saveImageToGallery path : " + imageInfo.getPath());
				String dirPath = AppDirs.imagePhotoDir() + "/";
				File dir = new File(dirPath);
				if (!dir.exists())
				{
					dir.mkdirs();
				}
				String filePath = dirPath + System.currentTimeMillis() + "." + (imageInfo.isGif() ? "gif" : "png");
				File imgFile = new File(filePath);
				if (!imgFile.exists())
				{
					imgFile.createNewFile();
				}

				// save what the image view currently shows, including rotation
				if (view != null && FileUtil.saveBitmap(captureView(view, view.getWidth(), view.getHeight()), filePath))
				{
					CameraUtil.scanMediaFile(filePath);
					showToast("成功保存到：" + filePath);
				}
				else
				{
					// Removes the empty file created above when the view is null or saving fails,
					// so no zero-length file is left behind.
					imgFile.delete();
					showToast("保存失败，请稍后重试!");
				}
			}
			catch (Exception e)
			{
				Logger.logError("LocalPhotoPreviewFragment", "saveImageToGallery error : " + e.getMessage());
				showToast("保存失败，请稍后重试!");
			}
		}
		else
		{
			showToast("保存失败，请确认SD卡是否可用！");
		}
		return false;
	}

	/**
	 * Does nothing when the fragment is detached or the host is not an AppBaseActivity. Called by
	 * the back button, by a confirmed single tap on a page, and by SelectClickListener when no
	 * pages remain.
	 */
	final void goBack()
	{
		if ((getActivity() != null) && (getActivity() instanceof AppBaseActivity))
		{
			((AppBaseActivity) getActivity()).onBackPressed();
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Focus is taken from the activity, so a keyboard left open by the previous screen is closed
	 * when the preview appears.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		if (getActivity() != null)
		{
			// hide keyboard
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			View v = getActivity().getCurrentFocus();
			if (v != null)
			{
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	/**
	 * A detached fragment, or a host that does not implement PreviewCallback, reports every image
	 * as not selected.
	 */
	boolean isImageSelected(LocalImageInfo curImage)
	{
		if ((getActivity() != null) && (getActivity() instanceof PreviewCallback))
		{
			PreviewCallback callback = (PreviewCallback) getActivity();
			if (callback == null)
			{
				return false;
			}

			return callback.isSelected(curImage);
		}

		return false;
	}

	final void checkAlbumActivity()
	{
		if ((getActivity() != null) && (getActivity() instanceof LocalAlbumActivity))
		{
			LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
			if (activity == null)
			{

			}
		}
	}

	/**
	 * Handles the save and rotate buttons, both registered in initViews; each acts on the pager's
	 * current item.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.viewer_btm_right_btn:
		{
			if (viewPager != null && pagerAdapter != null)
			{
				// SparseArray.get returns null for a position that was never built;
				// saveImageToGallery then shows the failure toast.
				saveImageToGallery(pagerAdapter.getImageInfo(viewPager.getCurrentItem()), pagerAdapter.getImageView(viewPager.getCurrentItem()));
			}
			break;
		}
		case R.id.local_photo_rotate:
		{
			rotateCurrentImage();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Each click rotates the current page's view by another step of the same size; nothing happens
	 * when no view is mapped to that position.
	 */
	private void rotateCurrentImage()
	{
		int index = viewPager.getCurrentItem();
		AsyncMultiTransformImageView view = pagerAdapter.getImageView(index);
		if (view != null)
		{
			view.rotate(90);
		}
	}

	/**
	 * Adapter, page-change listener and tap handler in one object. Each page view is tagged with
	 * its position, which onPageScrollStateChanged reads back. Each page's image view is also
	 * stored in imageViews so that save and rotate can reach it.
	 */
	class PreviewPagerAdapter extends ViewPager.PagerAdapter implements ViewPager.OnPageChangeListener,
			ImageTouchHandler.TapListener, ImageTouchHandler.GestureListener
	{
		/**
		 * Pool of up to five detached page views, handed back oldest first by instantiateItem.
		 */
		class ViewRecycler
		{
			private ArrayList<View> cachedViews = new ArrayList<View>();

			public void recycle(View view)
			{
				((AsyncMultiTransformImageView) view.findViewById(R.id.ImgViewPhoto)).setImageDrawable(null);
				// The drawable is cleared before the size check, so a view dropped once the pool
				// holds five also loses its image.
				if (cachedViews.size() < 5)
				{
					view.layout(0, 0, 0, 0);
					cachedViews.add(view);
				}
			}

			public View obtain()
			{
				if (cachedViews.size() > 0)
				{
					return cachedViews.remove(0);
				}
				else
				{
					return null;
				}
			}
		}

		final PhotoPreviewFragment fragment = PhotoPreviewFragment.this;

		private ViewRecycler viewRecycler = new ViewRecycler();

		private int currentScrollState = 0;

		/**
		 * Filled by instantiateItem and read through getImageView by the save and rotate actions.
		 */
		private SparseArray<AsyncMultiTransformImageView> imageViews = new SparseArray<AsyncMultiTransformImageView>();

		public PreviewPagerAdapter()
		{}

		@Override
		public boolean onSingleTapUp(MotionEvent event)
		{
			return false;
		}

		@Override
		public boolean onLongPress(MotionEvent event)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event)
		{
			// A confirmed single tap on an image closes the preview.
			goBack();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent event)
		{
			return false;
		}

		@Override
		public boolean onDown(MotionEvent event)
		{
			return false;
		}

		@Override
		public boolean onUp(MotionEvent event)
		{
			return false;
		}

		@Override
		public int getCount()
		{
			return (images == null) ? 0 : images.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			return -2;
		}

		@Override
		public void finishUpdate(View container)
		{}

		public LocalImageInfo getImageInfo(int pos)
		{
			// Null for a null list or for a position at or past the end of the list.
			return (images != null && pos < images.size()) ? images.get(pos) : null;
		}

		public AsyncMultiTransformImageView getImageView(int pos)
		{
			return imageViews.get(pos);
		}

		private void showText(LocalImageInfo info)
		{
			// TextUtils.isEmpty treats null as empty, so when both are null the whole text block
			// is hidden; if either has text both views are set.
			String title = info.getTitle();
			String content = info.getContent();
			if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
			{
				textLayout.setVisibility(View.GONE);
			}
			else
			{
				textLayout.setVisibility(View.VISIBLE);
				titleText.setText(title);
				contentText.setText(content);
			}
		}

		/**
		 * The position tag set here is needed by onPageScrollStateChanged, which casts every pager
		 * child's tag to Integer.
		 */
		@Override
		public Object instantiateItem(View container, final int position)
		{
			AsyncMultiTransformImageView imageView;
			View itemView = viewRecycler.obtain();
			if (itemView == null)
			{
				// Inflated without a parent; the addView call below attaches it to the container.
				itemView = layoutInflater.inflate(R.layout.qz_item_local_photoviewer, null);
			}

			itemView.setTag(position);
			imageView = (AsyncMultiTransformImageView) itemView.findViewById(R.id.ImgViewPhoto);
			imageViews.put(position, imageView);
			imageView.setViewPager(viewPager);
			// A reused view had its drawable cleared in the pool, so the placeholder is shown
			// until the load finishes.
			imageView.setImageResource(R.drawable.icon_default_loading);
			((ViewGroup) container).addView(itemView);
			imageView.setOnGestureListener(this);
			imageView.setOnDoubleTapListener(this);
			imageView.setIsLongpressEnabled(true);
			imageView.setTransformEnabled(true);

			LocalImageInfo curImage = getImageInfo(position);
			if (curImage != null)
			{
				ImageView imageButton = (ImageView) itemView.findViewById(R.id.image_selected_button);
				final ProgressBar loadingBar = (ProgressBar) itemView.findViewById(R.id.image_loading);
				if (mode == 0 || mode == 1)
				{
					imageButton.setVisibility(View.VISIBLE);
					imageButton.setEnabled(true);
					// The checkmark state is read from the host each time a page is built, so it
					// reflects selections made elsewhere.
					if (isImageSelected(curImage))
					{
						imageButton.setImageResource(R.mipmap.icon_photo_selected);
					}
					else
					{
						imageButton.setImageResource(R.mipmap.icon_photo_select);
					}
					imageButton.setOnClickListener(selectClickListener);
					imageButton.setTag(curImage);
				}
				else if (mode == 3)
				{
					imageButton.setVisibility(View.GONE);
				}
				else if (mode == 4)
				{
					// The title and content views belong to the fragment, not to the page. They
					// show the text of the current page.
					rotateButton.setVisibility(View.GONE);
					rightButton.setVisibility(View.VISIBLE);
					backButton.setVisibility(View.GONE);
					imageButton.setVisibility(View.GONE);

					// Only the page that is current when built fills the shared text; other pages
					// wait for onPageSelected.
					if (position == viewPager.getCurrentItem())
					{
						showText(curImage);
					}
				}
				else
				{
					imageButton.setVisibility(View.GONE);
				}

				// One target per page links that page's progress bar to the fragment's save and
				// rotate buttons.
				ImageLoadTarget loadTarget = new ImageLoadTarget(this, imageView, loadingBar);

				imageLoader.loadImage(curImage.getPath(), loadTarget);
			}

			return itemView;
		}

		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewGroup) container).removeView((View) object);
			// The removed view goes to the pool and is not discarded; the pool clears its image.
			viewRecycler.recycle((View) object);
		}

		@Override
		public void startUpdate(View container)
		{}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{}

		@Override
		public void onPageSelected(int pos)
		{
			// The counter starts at 1, so position 2 of 5 pages shows "3 / 5".
			pageNumberText.setText((pos + 1) + " / " + getCount());
			if (mode == 4 && titleText != null && getImageInfo(pos) != null)
			{
				showText(getImageInfo(pos));
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
			currentScrollState = state;
			// once scrolling stops, reset the transform of every page except the current one
			if (currentScrollState == 0)
			{
				// Only children currently attached to the pager are checked, and each must carry
				// the Integer tag set in instantiateItem.
				int cnt = viewPager.getChildCount();
				int visableId = viewPager.getCurrentItem();
				for (int i = 0; i < cnt; i++)
				{
					View view = viewPager.getChildAt(i);
					if (((Integer) view.getTag()).intValue() != visableId)
					{
						AsyncMultiTransformImageView imageView = (AsyncMultiTransformImageView) view.findViewById(R.id.ImgViewPhoto);
						if (imageView != null && imageView.getDrawable() != null)
							imageView.resetTransform();
					}
				}
			}
		}
	}
}
