/*
 * Holds one time-based group of local images in insertion order, plus a name, a selection flag,
 * GPS info and a page count. ImageGrouper builds groups by appending images and merges or splits
 * them through the live list that getImages returns, so first and last image follow that list's
 * order.
 */
package cn.com.zenvinia.alsace.LocalGallery.manager;

import cn.com.zenvinia.alsace.LocalGallery.model.GpsInfoObj;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

import java.util.ArrayList;

/**
 * 按照时间将图片分类后的分组
 *
 */

public class ImageGroup
{
    public void setGpsInfo(GpsInfoObj gpsInfo) {
        this.gpsInfo = gpsInfo;
    }
    private GpsInfoObj gpsInfo;
    private String name;
    private ArrayList<LocalImageInfo> images = new ArrayList();
    private boolean selected;
    private int pages;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void addImage(LocalImageInfo image) {
        images.add(image);
    }

    public int getImageCount() {
        return images.size();
    }

    public int getPages() {
        return pages;
    }

    public void paginate(int pageSize) {
        // Rounds up: 120 images with pageSize 50 gives (120+49)/50 = 3 pages; a pageSize of 0
        // throws ArithmeticException.
        pages = (images.size() + pageSize - 1) / pageSize;
    }

    public LocalImageInfo getLastImage() {
        // Returns null for an empty group instead of throwing.
        return images.size() == 0 ? null : images.get(images.size() - 1);
    }

    public LocalImageInfo getFirstImage() {
        return images.size() == 0 ? null : images.get(0);
    }

    public ArrayList<LocalImageInfo> getImages() {
        return images;
    }
}
