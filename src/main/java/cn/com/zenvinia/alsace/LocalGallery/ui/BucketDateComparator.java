/*
 * Orders album buckets for the album list: the bucket whose id equals the camera folder id sorts
 * first, and all other buckets sort by cover date with newer covers ahead.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import cn.com.zenvinia.alsace.LocalGallery.model.BucketInfo;

import java.util.Comparator;

// Camera bucket first, then buckets with the newest cover first.
final class BucketDateComparator implements Comparator<BucketInfo> {
    BucketDateComparator() {
    }

    @Override
    public int compare(BucketInfo bucket1, BucketInfo bucket2) {
        return compareBuckets(bucket1, bucket2);
    }

    public int compareBuckets(BucketInfo bucket1, BucketInfo bucket2) {
        // The default of -1 is kept when bucket1 is the camera bucket, so it sorts ahead.
        int result = -1;
        if (!bucket1.getId().equals(LocalAlbumFragment.cameraDirId)) {
            if (bucket2.getId().equals(
                    LocalAlbumFragment.cameraDirId)) {
                result = 1;
            } else {
                long coverDate1 = bucket1.getCoverDate();
                long coverDate2 = bucket2.getCoverDate();
                if (coverDate1 > coverDate2) {
                    result = 1;
                } else if (coverDate1 == coverDate2) {
                    result = 0;
                }
                // Negating the ascending result gives descending order: cover dates 200 and 100
                // give 1, negated to -1, so the newer bucket1 comes first.
                result = -result;
            }
        }
        return result;
    }
}
