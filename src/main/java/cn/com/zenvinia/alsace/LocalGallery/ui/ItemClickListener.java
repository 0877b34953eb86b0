package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.widgets.pictureflow.GestureListView;

/**
 * Toggles the tapped image's selection, or starts the camera for an entry whose isCamera() is true. The
 * image is read from view tag key -111.
 */
class ItemClickListener implements View.OnClickListener {
    final LocalClusterPhotoListFragment owner;
    
    ItemClickListener(LocalClusterPhotoListFragment owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        LocalAlbumActivity activity = null;
        if(owner.getActivity() != null && owner.getActivity() instanceof LocalAlbumActivity) {
            activity = (LocalAlbumActivity) owner.getActivity();
        }
        if(activity != null) {
            LocalImageInfo ai = (LocalImageInfo) v.getTag(-111);
            if(ai != null) {
                if(ai.isCamera()) { // 如果被点击的是相机图片
                    activity.takePhoto();
                } else {
                    if(!owner.isSelected(ai)) {
                        activity.addImage(ai);
                    } else {
                        activity.removeImage(ai);
                    }
                    // isMultiSelect() only reads the mode; either result redraws the
                    // list the same way.
                    if(((LocalAlbumActivity) owner.getActivity()).isMultiSelect()){
                        ((GestureListView) owner.photoList.getRefreshableView()).invalidateViews();
                    } else {
                        ((GestureListView) owner.photoList.getRefreshableView()).invalidateViews();
                    }
                }
            }
        }
    }
}
