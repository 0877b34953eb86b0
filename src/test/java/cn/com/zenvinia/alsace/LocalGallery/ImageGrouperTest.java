package cn.com.zenvinia.alsace.LocalGallery;

import cn.com.zenvinia.alsace.LocalGallery.manager.ImageGroup;
import cn.com.zenvinia.alsace.LocalGallery.manager.ImageGrouper;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * How the picker groups recent photos (newest first) with its settings (5 min, 1 h, groups of at
 * most 2 count as small): a gap of an hour or more splits; small groups join a neighbour of the
 * same year, the nearer one; groups over 50 are cut into even chunks; groups of one day that
 * follow one another on that day are marked.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGrouperTest {

    private static final long MIN = 60_000L;
    private int n;

    @Test
    public void groupsByGapsThenMergesSmallOnesThenSplitsLargeOnes() throws Exception {
        long noon = time(2023, Calendar.JUNE, 10, 12);
        // 3 photos a minute apart; 2 h before them a lone photo; 1 h before that 3 more: the lone
        // one joins the nearer group, the one after it.
        ArrayList<LocalImageInfo> photos = shots(noon, 3, MIN);
        photos.addAll(shots(noon - 120 * MIN, 1, 0));
        photos.addAll(shots(noon - 180 * MIN, 3, MIN));
        photos.addAll(shots(noon - 400 * MIN, 3, MIN));
        assertEquals(List.of(3, 4, 3), sizes(group(photos)));

        // The lone photo 68 min from the first group, 230 min from the next: it joins the first.
        photos = shots(noon, 3, MIN);
        photos.addAll(shots(noon - 70 * MIN, 1, 0));
        photos.addAll(shots(noon - 300 * MIN, 3, MIN));
        assertEquals(List.of(4, 3), sizes(group(photos)));

        // A small group alone in another year stays apart; 101 photos become 33, 33, 35.
        photos = shots(noon, 101, MIN / 2);
        photos.addAll(shots(time(2022, Calendar.JUNE, 10, 12), 1, 0));
        ImageGrouper grouper = group(photos);
        assertEquals(List.of(33, 33, 35, 1), sizes(grouper));
        // The three chunks share one day: all marked; the photo of 2022 is not.
        assertEquals(List.of(true, true, true, false), marks(grouper));
    }

    private ImageGrouper group(ArrayList<LocalImageInfo> photos) {
        ImageGrouper grouper = new ImageGrouper(300, 3600, 5000, 2);
        grouper.groupImages(photos);
        return grouper;
    }

    /** count photos from newest, each step earlier than the one before. */
    private ArrayList<LocalImageInfo> shots(long newest, int count, long step) throws Exception {
        ArrayList<LocalImageInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + (n++) + ".jpg");
            f.createNewFile();
            f.setLastModified(newest - i * step);
            list.add(LocalImageInfo.fromPath(f.getPath()));
        }
        return list;
    }

    private static long time(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    private static List<Integer> sizes(ImageGrouper grouper) {
        List<Integer> sizes = new ArrayList<>();
        for (ImageGroup g : grouper.getGroups()) {
            sizes.add(g.getImageCount());
        }
        return sizes;
    }

    private static List<Boolean> marks(ImageGrouper grouper) {
        List<Boolean> marks = new ArrayList<>();
        for (ImageGroup g : grouper.getGroups()) {
            marks.add(g.isSelected());
        }
        return marks;
    }
}
