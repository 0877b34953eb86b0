/*
 * Turns a list of images, taken in the order given, into display groups. groupImages first makes
 * one pass that starts a new group at each large time gap. It then runs four passes in a fixed
 * order over the shared groups list. Runs of small groups from the same year are folded together,
 * each remaining small group joins its closer neighbour, and groups over 50 images are cut into
 * chunks. Finally, consecutive single-day groups on the same day are flagged selected. All passes
 * change the lists in place, and the result is read through getGroups.
 */
package cn.com.zenvinia.alsace.LocalGallery.manager;

import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 按照时间将图片分类到不同的分组
 *
 */

public class ImageGrouper
{
    private ArrayList<LocalImageInfo> images;

    private ArrayList<ImageGroup> groups;

    private ImageGroup currentGroup;

    /**
     * These defaults are overwritten by the only constructor.
     */
    private long shortGapMs = 300000L;

    private long longGapMs = 3600000L;

    private int batchSize = 5000;

    private int smallGroupSize = 2;

    public ImageGrouper(int shortGapSeconds, int longGapSeconds, int batchSize, int smallGroupSize) {
        // The product is computed in int before widening, so inputs above 2147483 seconds wrap
        // around.
        this.shortGapMs = (long) (shortGapSeconds * 1000);
        this.longGapMs = (long) (longGapSeconds * 1000);
        this.batchSize = batchSize;
        this.smallGroupSize = smallGroupSize;
    }

    /**
     * A null list leaves images and groups untouched. groups is cleared and reused, so a list
     * returned earlier by getGroups is emptied by the next call.
     */
    public void groupImages(ArrayList<LocalImageInfo> images) {
        if (images != null) {
            this.images = images;
            // A fresh empty group makes addToGroup treat the first non-null image as the start of
            // the first group.
            this.currentGroup = new ImageGroup();
            if (this.groups == null) {
                this.groups = new ArrayList();
            } else {
                this.groups.clear();
            }

            int size = images.size();

            for (int idx = 0; idx < size; ++idx) {
                LocalImageInfo image = images.get(idx);
                this.addToGroup(image);
            }

            // Splitting runs after both merges, so groups enlarged by merging are still cut down,
            // and selection is judged on the final groups.
            this.mergeSmallGroups();
            this.mergeNeighbors();
            this.splitLargeGroups();
            this.markSelectedGroups();
        }
    }

    public ArrayList<LocalImageInfo> getImages() {
        return this.images;
    }

    /**
     * Null images are skipped. An image joins the current group when its gap from that group's
     * last image is under longGapMs; otherwise it starts a new group. With longGapSeconds 3600, a
     * 50-minute gap joins and a 61-minute gap starts a new group.
     */
    private void addToGroup(LocalImageInfo image) {
        if (image != null) {
            if (this.currentGroup.getImageCount() == 0) {
                this.currentGroup.addImage(image);
                // The group is listed only once it holds an image, so if every image is null,
                // groups stays empty.
                this.groups.add(this.currentGroup);
            } else {
                LocalImageInfo prevImage = this.currentGroup.getLastImage();
                long timeDiff = 0L;
                if (prevImage != null) {
                    timeDiff = timeDiff(prevImage, image);
                }

                boolean shouldAddToGroup = false;
                if (timeDiff < this.shortGapMs) {
                    shouldAddToGroup = true;
                } else if (timeDiff < this.longGapMs) {
                    shouldAddToGroup = true;
                }

                if (!shouldAddToGroup) {
                    this.currentGroup = new ImageGroup();
                    this.groups.add(this.currentGroup);
                }

                this.currentGroup.addImage(image);
            }
        }
    }

    /**
     * A group of n > 50 images becomes ceil(n/50) chunks of n/chunks images each, and the last
     * chunk takes the remainder. Example: 120 gives 3 chunks of 40; 101 gives chunks of 33, 33 and
     * 35.
     */
    private void splitLargeGroups() {
        int total = this.groups.size();

        for (int i = 0; i < total; i++) {
            // Reuses the currentGroup field as the loop variable.
            currentGroup = this.groups.get(i);
            int imagesInGroup = this.currentGroup.getImageCount();
            if (imagesInGroup > 50) {
                int subCount = countChunks(imagesInGroup);
                int imagesPerChunk = imagesInGroup / subCount;
                ArrayList<ImageGroup> chunks = new ArrayList(subCount);

                for (int chunkIndex = 0; chunkIndex < subCount; ++chunkIndex) {
                    ImageGroup subGroup = new ImageGroup();
                    int startIndex;
                    int endIndex;
                    if (chunkIndex == subCount - 1) {
                        startIndex = chunkIndex * imagesPerChunk;

                        for (endIndex = imagesInGroup; startIndex < endIndex; ++startIndex) {
                            subGroup.addImage(this.currentGroup.getImages().get(startIndex));
                        }
                    } else {
                        startIndex = chunkIndex * imagesPerChunk;

                        for (endIndex = (chunkIndex + 1) * imagesPerChunk; startIndex < imagesInGroup && startIndex < endIndex; ++startIndex) {
                            subGroup.addImage(this.currentGroup.getImages().get(startIndex));
                        }
                    }

                    chunks.add(subGroup);
                }

                // The original group is replaced in place by its chunks. i then moves past them so
                // they are not split again, and total is refreshed to the larger size.
                this.groups.remove(i);
                this.groups.addAll(i, chunks);
                i = i + subCount - 1;
                total = this.groups.size();
            }
        }
    }

    /**
     * Ceiling of totalImages / 50: 100 gives 2, 101 gives 3.
     */
    private int countChunks(int totalImages) {
        int div = totalImages / 50;
        int rem = totalImages % 50;
        return rem > 0 ? div + 1 : div;
    }

    /**
     * Walks the groups once, folding each run of consecutive small groups (at most smallGroupSize
     * images) into the run's first group. Each later group is compared with that first group by
     * their first images: a different year starts a new run, and a larger group ends the run. The
     * first group keeps absorbing even after it outgrows smallGroupSize. Example with
     * smallGroupSize 2: sizes 1, 2, 1, 5 in one year become 4, 5.
     */
    private void mergeSmallGroups() {
        ImageGroup prevGroup = null;
        Iterator iter = this.groups.iterator();

        while (iter.hasNext()) {
            ImageGroup currGroup = (ImageGroup) iter.next();
            if (currGroup.getImageCount() <= this.smallGroupSize) {
                if (prevGroup == null) {
                    prevGroup = currGroup;
                } else if (!DateUtil.isSameYear(((LocalImageInfo) prevGroup.getImages().get(0)).getDate(),
                        ((LocalImageInfo) currGroup.getImages().get(0)).getDate())) {
                    prevGroup = currGroup;
                } else {
                    prevGroup.getImages().addAll(currGroup.getImages());
                    // Removes through the iterator, since removing from the list directly during
                    // this iteration would throw ConcurrentModificationException.
                    iter.remove();
                }
            } else {
                prevGroup = null;
            }
        }
    }

    /**
     * Each group still at or below smallGroupSize merges with one neighbour, if their first images
     * share a year. With only a next group it absorbs it, and with only a previous group it joins
     * that one. With both, it goes to the side with the smaller gap between touching ends, and
     * ties go to the next group. Nothing happens with fewer than two groups.
     */
    private void mergeNeighbors() {
        int allGroups = this.groups.size();
        if (allGroups >= 2) {
            // The size is re-read on each pass because merges remove entries.
            for (int currIdx = 0; currIdx < this.groups.size(); currIdx++) {
                ImageGroup currGroup = (ImageGroup) this.groups.get(currIdx);
                if (currGroup.getImageCount() <= this.smallGroupSize) {
                    int prevIdx = currIdx - 1;
                    int nextIdx = currIdx + 1;
                    ImageGroup prevGroup = null;
                    if (prevIdx >= 0) {
                        prevGroup = (ImageGroup) this.groups.get(prevIdx);
                    }

                    ImageGroup nextGroup = null;
                    if (nextIdx <= this.groups.size() - 1) {
                        nextGroup = (ImageGroup) this.groups.get(nextIdx);
                    }

                    if (prevGroup == null && nextGroup != null && DateUtil
                            .isSameYear(((LocalImageInfo) currGroup.getImages().get(0)).getDate(),
                                    ((LocalImageInfo) nextGroup.getImages().get(0)).getDate())) {
                        currGroup.getImages().addAll(nextGroup.getImages());
                        this.groups.remove(currIdx + 1);
                    }

                    if (prevGroup != null && nextGroup == null && DateUtil
                            .isSameYear(((LocalImageInfo) currGroup.getImages().get(0)).getDate(),
                                    ((LocalImageInfo) prevGroup.getImages().get(0)).getDate())) {
                        prevGroup.getImages().addAll(currGroup.getImages());
                        this.groups.remove(currIdx);
                        --currIdx;
                    }

                    if (prevGroup != null && nextGroup != null) {
                        // Example: previous ends 10:00, current runs 10:20 to 10:30, next starts
                        // 12:00; diff1 is 20 minutes and diff2 90 minutes, so current joins
                        // previous.
                        long diff1 = Math
                                .abs(currGroup.getFirstImage().getDate() - prevGroup.getLastImage().getDate());
                        long diff2 = Math
                                .abs(currGroup.getLastImage().getDate() - nextGroup.getFirstImage().getDate());
                        if (diff1 < diff2) {
                            if (DateUtil.isSameYear(((LocalImageInfo) currGroup.getImages().get(0)).getDate(),
                                    ((LocalImageInfo) prevGroup.getImages().get(0)).getDate())) {
                                prevGroup.getImages().addAll(currGroup.getImages());
                                this.groups.remove(currIdx);
                                // The removed group's successor now sits at currIdx; stepping back
                                // makes the loop examine it next.
                                --currIdx;
                            }
                        } else if (DateUtil
                                .isSameYear(((LocalImageInfo) currGroup.getImages().get(0)).getDate(),
                                        ((LocalImageInfo) nextGroup.getImages().get(0)).getDate())) {
                            currGroup.getImages().addAll(nextGroup.getImages());
                            this.groups.remove(currIdx + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks as selected each pair of adjacent groups that both span one day, when each has the
     * same day as the run's first group. A multi-day group breaks the run and a new day starts a
     * new one, so a lone single-day group stays unselected. Example: day A, day A, day B gives
     * selected, selected, unselected. Flags are only ever set, never cleared.
     */
    public void markSelectedGroups() {
        ImageGroup prevGroup = null;
        Iterator iter = this.groups.iterator();

        while (iter.hasNext()) {
            ImageGroup currGroup = (ImageGroup) iter.next();
            if (!this.spansOneDay(currGroup)) {
                prevGroup = null;
            } else if (prevGroup == null) {
                prevGroup = currGroup;
            } else if (!DateUtil.isSameDay(((LocalImageInfo) prevGroup.getImages().get(0)).getDate(),
                    ((LocalImageInfo) currGroup.getImages().get(0)).getDate())) {
                prevGroup = currGroup;
            } else {
                prevGroup.setSelected(true);
                currGroup.setSelected(true);
            }
        }
    }

    /**
     * A group spans one day if it has a single image or if its first and last images share a day;
     * null or empty groups give false. Images between the first and last are not checked.
     */
    private boolean spansOneDay(ImageGroup group) {
        boolean result = false;
        if (group != null && group.getImageCount() != 0) {
            if (group.getImageCount() == 1) {
                result = true;
            } else {
                ArrayList images = group.getImages();
                result = DateUtil.isSameDay(((LocalImageInfo) images.get(0)).getDate(),
                        ((LocalImageInfo) group.getImages().get(images.size() - 1)).getDate());
            }
        }

        return result;
    }

    public ArrayList<ImageGroup> getGroups() {
        return this.groups;
    }

    private static long timeDiff(LocalImageInfo image1, LocalImageInfo image2) {
        // The absolute difference makes the gap the same whichever image comes first.
        return Math.abs(image1.getDate() - image2.getDate());
    }
}
