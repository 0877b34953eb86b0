/*
 * Runs drag selection confined to the grid row where the finger went down. onGestureDown turns the
 * touch into a flat image index and remembers the pressed image and row. The first onGestureMove
 * flips that image, and later moves onto another image of the same row hand the start and current
 * index to selectRange, which adds or removes images through the activity. The fields carry this
 * state between callbacks until onGestureEnd clears it through reset.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.widgets.pictureflow.GestureListView;

class SingleSelectGesture implements GestureListView.GestureCallback {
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
     * 最大值
     */
    int maxIndex = Integer.MIN_VALUE;
    /**
     * 最小值
     */
    int minIndex = Integer.MAX_VALUE;

    /**
     * Flat index of the pressed image in allImages, -1 while idle.
     */
    int startItem = -1;
    
    /**
     * Index last passed to selectRange, so moves within one image do no range work.
     */
    int lastItem = -1;
    
    /**
     * List position of the pressed row; moves over other rows are ignored.
     */
    int startRow = -1;
    /**
     * 被按下的项
     */
    LocalImageInfo pressedInfo = null;
    
    SingleSelectGesture(LocalClusterPhotoListFragment owner){
        this.owner = owner;
    	selected = false;
    	started = false;
    	maxIndex = Integer.MIN_VALUE;
    	minIndex = Integer.MAX_VALUE;
    	startItem = -1;
    	lastItem = -1;
    	startRow = -1;
    	pressedInfo = null;
    }

    @Override
    public boolean onGestureDown(MotionEvent event) {
        boolean ret = false;
        float x = event.getX();
        float y = event.getY();
        // 获取在指定坐标上的项
        int position = ((GestureListView) owner.photoList.getRefreshableView()).pointToPosition((int) x, (int) y);
        if (position != ListView.INVALID_POSITION) {
            // 获取可视条目
            ViewGroup ctn = (ViewGroup) ((GestureListView) owner.photoList.getRefreshableView()).getChildAt(position - ((GestureListView) owner.photoList.getRefreshableView()).getFirstVisiblePosition());
            if (ctn != owner.headerLayout) {
                // Child 0 of a row is treated as its title and -1 as a miss, so neither starts a
                // gesture.
                int itemIndex = owner.findChildIndexAt(ctn, (int)x, (int)y);
                // 如果不是标题
                if(itemIndex != -1 && itemIndex != 0) {
                    ViewGroup v = (ViewGroup) ctn.getChildAt(itemIndex); // 获取此条目容器
                    // Assumes columnCount images per list position: with columnCount 4, image 1 of
                    // position 2 gives startItem 9.
                    int cix = owner.findChildIndexAt(v, (int)x, (int)y); // 获取在此容器的图片索引
                    // 根据行索引和图片索引获取起始项索引
                    startItem = cix + owner.columnCount * position; // 起始项索引
                    if(startItem < owner.allImages.size()) {
                        // Index 0 is never taken as pressed, so a press there leaves pressedInfo
                        // null and the gesture is refused.
                        if(startItem > 0 && startItem < owner.allImages.size()) {
                            pressedInfo = owner.allImages.get(startItem);
                        }
                    } else {
                        return false;
                    }
                    // 设置起始选择的图片
                    if(pressedInfo != null) {
                        startRow = position; // 开始行索引
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public void onGestureMove(MotionEvent event) {
        LocalAlbumActivity activity = null;
        if(owner.getActivity() != null && owner.getActivity() instanceof LocalAlbumActivity) {
            activity = (LocalAlbumActivity) owner.getActivity();
        }
        if(activity != null) {
            // Selection is flipped on the first move, not on down; selected keeps the pressed
            // image's earlier state, which fixes the direction of every later range pass.
            if(!started) {
                started = true;
                // 获取按下的项的选中状态
                selected = owner.isSelected(pressedInfo);
                // 如果当前选择的条目还未被选择,则进行选择,否则取消选择
                if (!selected ? activity.addImage(pressedInfo) : activity.removeImage(pressedInfo)) {
                    ((GestureListView) owner.photoList.getRefreshableView()).invalidateViews();
                }
                // Starting lastItem at startItem means no range pass runs until the finger reaches
                // another image.
                lastItem = startItem;
            }
            float x = event.getX();
            float y = event.getY();
            // Only positions equal to startRow go further, so leaving the row freezes the range
            // until the finger comes back.
            int position = ((GestureListView) owner.photoList.getRefreshableView()).pointToPosition((int) x, (int) y);
            // 只在按下的那一行内选择
            if(position != ListView.INVALID_POSITION && startRow == position) {
                int index = -1;
                ViewGroup ctn = (ViewGroup) ((GestureListView) owner.photoList.getRefreshableView()).getChildAt(position - ((GestureListView) owner.photoList.getRefreshableView()).getFirstVisiblePosition());
                if (ctn != owner.headerLayout) {
                    int itemIndex = owner.findChildIndexAt(ctn, (int)x, (int)y);
                    if(itemIndex != -1 && itemIndex != 0) {
                       ViewGroup v = (ViewGroup) ctn.getChildAt(itemIndex); // 获取此条目容器
                       int cix = owner.findChildIndexAt(v, (int)x, (int)y); // 获取在此容器的图片索引
                       index = cix + owner.columnCount * position; // 当前到达的项的索引
                       // Indices past the last image are dropped, so lastItem stays on the last
                       // valid one.
                       if(index < owner.allImages.size()) {
                           if(index != lastItem){
                               lastItem = index;
                               selectRange(startItem, lastItem);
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
        // After this branch ei is the lower and si the higher index for either drag direction, and
        // minIndex or maxIndex widen to the furthest point reached below or above the start.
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
        // Example with selected false and start 5: dragging to 8 adds 5 to 8 and sets maxIndex 8;
        // dragging back to 6 adds 5 and 6 while the second loop removes 7 and 8. Cells left behind
        // get the pressed image's earlier state, not their own, and sentinel bounds make those
        // loops run zero times.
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
     * Index 0, out-of-range indices and null entries are skipped, so the range loops may pass any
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
     * Leaves selected as is; the next first move recomputes it.
     */
    protected void reset() {
        startItem = -1;
        lastItem = -1;
        started = false;
        pressedInfo = null;
        startRow = -1;
        maxIndex = Integer.MIN_VALUE;
        minIndex = Integer.MAX_VALUE;
    }
}
