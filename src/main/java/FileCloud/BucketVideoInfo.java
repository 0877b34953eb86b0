/*
 * Carries video settings: a notify flag and URL, a list of integer format codes, a watermark flag
 * and a nested WaterMark. readFrom and writeTo map these fields to JCE tags 1 through 5 and must
 * keep the same numbering, or a value written under one tag is read back into the wrong field. The
 * static cache fields, filled once by the static block, are handed to the input stream as samples
 * of the list and struct types to decode. equals compares all five fields in tag order, and
 * hashCode returns 0 for every instance.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BucketVideoInfo extends JceStruct
  implements Cloneable
{
  /**
   * Sample list that the static block gives one Integer, so the reader decodes tag 3 as a list of
   * integers.
   */
  static ArrayList<Integer> cache_video_formats = new ArrayList();
  static WaterMark cache_water_mark;
  public boolean need_notify = false;
  public String notify_url = "";
  public ArrayList<Integer> video_formats = null;
  public boolean need_watermark = false;
  public WaterMark water_mark = null;

  @Override
  public void readFrom(JceInputStream in)
  {
    // Every tag is optional here; for the booleans the current field value is passed in and stays
    // as the result when the tag is missing.
    this.need_notify = in.read(this.need_notify, 1, false);
    this.notify_url = in.readString(2, false);
    this.video_formats = ((ArrayList)in.read((Object)cache_video_formats, 3, false));
    this.need_watermark = in.read(this.need_watermark, 4, false);
    this.water_mark = ((WaterMark)in.read(cache_water_mark, 5, false));
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.need_notify, 1);
    // Null object fields are skipped, so they arrive as absent tags; the booleans at tags 1 and 4
    // are always written.
    if (this.notify_url != null)
      out.write(this.notify_url, 2);
    if (this.video_formats != null)
      out.write(this.video_formats, 3);
    out.write(this.need_watermark, 4);
    if (this.water_mark != null)
      out.write(this.water_mark, 5);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.need_notify, "need_notify");
    displayer.display(this.notify_url, "notify_url");
    displayer.display(this.video_formats, "video_formats");
    displayer.display(this.need_watermark, "need_watermark");
    displayer.display(this.water_mark, "water_mark");
  }

  @Override
  public Object clone()
  {
    Object cloned = null;
    try
    {
      Object copy = super.clone();
      cloned = copy;
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return cloned;
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean equal = false;
    if (obj != null)
    {
      BucketVideoInfo other = (BucketVideoInfo)obj;
      boolean sameNeedNotify = JceUtil.equals(this.need_notify, other.need_notify);
      equal = false;
      if (sameNeedNotify)
      {
        boolean sameNotifyUrl = JceUtil.equals(this.notify_url, other.notify_url);
        equal = false;
        if (sameNotifyUrl)
        {
          boolean sameVideoFormats = JceUtil.equals(this.video_formats, other.video_formats);
          equal = false;
          if (sameVideoFormats)
          {
            boolean sameNeedWatermark = JceUtil.equals(this.need_watermark, other.need_watermark);
            equal = false;
            if (sameNeedWatermark)
            {
              boolean sameWaterMark = JceUtil.equals(this.water_mark, other.water_mark);
              equal = false;
              if (sameWaterMark)
                equal = true;
            }
          }
        }
      }
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  static
  {
    Integer zero = Integer.valueOf(0);
    cache_video_formats.add(zero);
    cache_water_mark = new WaterMark();
  }
}
