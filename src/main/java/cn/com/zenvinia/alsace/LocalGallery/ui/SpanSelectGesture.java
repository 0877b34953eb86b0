/*
 * Runs drag selection that may cross rows and section headers. onGestureDown locates the pressed
 * image as a section, a row offset within that section and a column, and asks findImage for it.
 * The first onGestureMove flips that image and turns the start into a flat index with
 * computeFlatPosition. Each move to a new cell converts the current section, offset and column the
 * same way and passes both indices to selectRange. onGestureEnd clears the state through reset.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.widgets.pictureflow.GestureListView;

class SpanSelectGesture implements GestureListView.GestureCallback {
    final LocalClusterPhotoListFragment owner;
    /**
	 * 按下的项原本是否已被选中
	 */
	boolean selected = false;
	
	/**
	 * 是否已经在移动
	 */
	boolean started = false;
	
	/**
	 * 开始组索引
	 */
	int startGroup = 0;
	
	/**
	 * 开始行的索引
	 */
	int startOffset = 0;
	
	/**
	 * 开始项索引
	 */
	int startItem = -1;
	
	/**
	 * 最近组的索引
	 */
	int lastGroup = -1;
	
	/**
	 * 最近行的索引
	 */
	int lastOffset = -1;
	
	/**
	 * 最近项索引
	 */
	int lastItem = -1;
	
	/**
	 * 开始图片的索引
	 */
	int startImageIndex = 0;
	
	/**
	 * 最大值
	 */
	int maxIndex = Integer.MIN_VALUE;
	
	/**
	 * 最小值
	 */
	int minIndex = Integer.MAX_VALUE;
	/**
	 * 被按下的项
	 */
	LocalImageInfo pressedInfo = null;
	
    SpanSelectGesture(LocalClusterPhotoListFragment owner){
        this.owner = owner;
        selected = false;
    	started = false;
    	startGroup = 0;
    	startOffset = 0;
    	startItem = -1;
    	lastGroup = -1;
    	lastOffset = -1;
    	lastItem = -1;
    	maxIndex = Integer.MIN_VALUE;
    	minIndex = Integer.MAX_VALUE;
    	startImageIndex = 0;
    	pressedInfo = null;
    }
	
	@Override
	public boolean onGestureDown(MotionEvent event) {
	    float x = event.getX();
        float y = event.getY();
        // 获取在指定坐标上的项
        int position = ((GestureListView) owner.photoList.getRefreshableView()).pointToPosition((int) x, (int) y);
        boolean ret = false;
        if (position != ListView.INVALID_POSITION) {
            ViewGroup ctn = (ViewGroup) ((GestureListView) owner.photoList.getRefreshableView()).getChildAt(position - ((GestureListView) owner.photoList.getRefreshableView()).getFirstVisiblePosition());
            if (ctn != owner.headerLayout) {
                int childIndex = owner.findChildIndexAt(ctn, (int)x, (int)y);
                // 如果不是标题
                if(childIndex != -1 && childIndex != 0) {
                    ViewGroup v = (ViewGroup) ctn.getChildAt(childIndex); // 获取此条目容器
                    // Unlike the row-confined gesture, startItem here is the column inside the
                    // row, not a flat index.
                    startItem = owner.findChildIndexAt(v, (int)x, (int)y); // 获取在此容器的图片索引
                    // The offset is the row's distance from its section's first list position:
                    // with sectionOffsets[startGroup] at 10 and a press at position 13,
                    // startOffset is 3.
                    startGroup = owner.findSectionIndex(position);
                    startOffset = position- owner.sectionOffsets[startGroup];
                    // 设置起始选择的图片
                    pressedInfo = owner.findImage(startGroup, startOffset, startItem);
                    // The gesture is accepted only when findImage returns an image for the pressed
                    // cell.
                    if(pressedInfo != null) {
                        ret = true;
                    }
                }
            }
        }	
        return ret;
	}
	
	@Override
	public void onGestureMove(MotionEvent event) {
        // 判断当前按下的条目是否可选
        if (pressedInfo != null) {
            LocalAlbumActivity activity = null;
            if (owner.getActivity() != null && owner.getActivity() instanceof LocalAlbumActivity) {
                activity = (LocalAlbumActivity) owner.getActivity();
            }
            if(activity != null) {
                // The first move toggles the pressed image and fixes its flat index once; selected
                // keeps the state from before the toggle.
                if(!started) {
                    started = true;
                    // 获取按下的项的选中状态
                    selected = owner.isSelected(pressedInfo);
                    // 如果当前选择的条目还未被选择,则进行选择,否则取消选择
                    if (!selected ? activity.addImage(pressedInfo) : activity.removeImage(pressedInfo)) {
                        ((GestureListView) owner.photoList.getRefreshableView()).invalidateViews();
                    }
                    // 计算起始图片的索引值
                    startImageIndex = owner.computeFlatPosition(startGroup, startOffset, startItem);
                    // The last cell starts at the pressed cell, so no range pass runs until the
                    // pointer leaves it.
                    lastGroup = startGroup;
                    lastOffset = startOffset;
                    lastItem = startItem;
                }
                float x = event.getX();
                float y = event.getY();
                int position = ((GestureListView) owner.photoList.getRefreshableView()).pointToPosition((int) x, (int) y);
                // No row restriction applies here, so moves across rows and sections extend the
                // range.
                if(position != ListView.INVALID_POSITION) {
                    ViewGroup ctn = (ViewGroup) ((GestureListView) owner.photoList.getRefreshableView()).getChildAt(position - ((GestureListView) owner.photoList.getRefreshableView()).getFirstVisiblePosition());
                    if (ctn != owner.headerLayout) {
                        int childIndex = owner.findChildIndexAt(ctn, (int)x, (int)y);
                        if(childIndex != -1) {
                            int group = 0;
                            int offset = -1;
                            int item = -1;
                            // On a section title only the section is known, so offset and item
                            // stay -1 and computeFlatPosition receives those values.
                            if(childIndex == 0) { // 如果是标题
                                group = owner.findSectionIndex(position);
                            } else {
                                ViewGroup v = (ViewGroup) ctn.getChildAt(childIndex); // 获取此条目容器
                                item = owner.findChildIndexAt(v, (int)x, (int)y); // 获取在此容器的图片索引
                                group = owner.findSectionIndex(position); // 获取条目所有的组
                                offset = position - owner.sectionOffsets[group]; // 获取条目所有的列
                            }
                            // 如果上次选择的条目与当前的不一致
                            if(lastGroup != group || lastOffset != offset || (lastGroup == group && lastOffset == offset && lastItem != item)){
                                // Any change in section, offset or column counts as a new cell;
                                // the third clause only adds the column case.
                                lastGroup = group;
                                lastOffset = offset;
                                lastItem = item;
                                int index = owner.computeFlatPosition(lastGroup, lastOffset, lastItem);
                                // 设置选择范围
                                selectRange(startImageIndex, index);
                            }
                        }
                    }
                }
            }
        }
	}

	/**
	 * 根据起止下标设置选择范围：范围内的项反转，此前拖过但已不在范围内的项[minIndex, 低端)、(高端, maxIndex]恢复原状态
	 * @param startIndex 开始下标
	 * @param endIndex 结束下标
	 */
	public void selectRange(int startIndex, int endIndex) {
	    // As in the row gesture, ei ends as the lower and si as the higher index, while minIndex
	    // and maxIndex remember the furthest point the drag reached below and above the start.
	    int si = startIndex;
        int ei = endIndex;
        if(endIndex < startIndex) {
            if(minIndex > endIndex) {
                minIndex = endIndex;
            }
        } else {
        	if(maxIndex < endIndex) {
        		maxIndex = endIndex;
        	}
        	ei = startIndex;
        	si = endIndex;
        }
        LocalAlbumActivity activity = null;
        if(owner.getActivity() != null && owner.getActivity() instanceof LocalAlbumActivity) {
            activity = (LocalAlbumActivity) owner.getActivity();
        }
        // Example with selected true and start 12: dragging back to 9 sets minIndex 9 and removes
        // 9 to 12; moving forward to 10 removes 10 to 12 while the third loop adds 9 back, the
        // pressed image's earlier state. Sentinel bounds make the restore loops run zero times.
        if(activity != null) {
            // 反选
            for(int i = ei;i <= si;i++) {
                applySelection(activity, i, !selected);
            }
            // 选择
            for(int i = si + 1;i <= maxIndex;i++) {
                applySelection(activity, i, selected);
            }
            for(int i = minIndex; i < ei; i++) {
                applySelection(activity, i, selected);
            }
            // 刷新显示
            ((GestureListView) owner.photoList.getRefreshableView()).invalidateViews();
        } 
    }

	/**
	 * Skips index 0, out-of-range indices and null entries, so the range loops can pass any
	 * bounds.
	 */
	private void applySelection(LocalAlbumActivity activity, int idx, boolean select) {
	    LocalImageInfo ai;
        if(idx > 0 && idx < owner.allImages.size()) {
            ai = owner.allImages.get(idx);
            if(ai != null) {
                if(select) {
                    activity.addImage(ai);
                } else {
                    activity.removeImage(ai);
                }
            }
        }
    }
	
	@Override
	public void onGestureEnd() {
		reset();	
	}
	
	/**
	 * Leaves selected untouched; the next first move recomputes it.
	 */
	protected void reset() {
	    startGroup = 0;
	    startOffset = 0;
	    startItem = -1;
	    lastGroup = -1;
	    lastOffset = -1;
	    lastItem = -1;
	    started = false;
	    pressedInfo = null;
	    maxIndex = Integer.MIN_VALUE;
		minIndex = Integer.MAX_VALUE;
	}

}
