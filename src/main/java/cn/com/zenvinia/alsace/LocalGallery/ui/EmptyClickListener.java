/*
 * A click listener that keeps a reference to its photo list fragment and does nothing when a view
 * is clicked.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final LocalClusterPhotoListFragment owner;
    
    EmptyClickListener(LocalClusterPhotoListFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        //NOTE do nothing...
    }

}
