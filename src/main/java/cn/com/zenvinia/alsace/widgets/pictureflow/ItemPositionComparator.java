/*
 * Sorts ViewPager.ItemInfo items by ascending position; compare casts both objects and delegates
 * to compareByPosition.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator
{
  @Override
  public int compare(Object object1, Object object2)
  {
    return compareByPosition((ViewPager.ItemInfo)object1, (ViewPager.ItemInfo)object2);
  }

  public int compareByPosition(ViewPager.ItemInfo itemInfo1, ViewPager.ItemInfo itemInfo2)
  {
    // Positions 2 and 5 give -3, so the lower position sorts first.
    return itemInfo1.position - itemInfo2.position;
  }
}
 // class ItemPositionComparator
