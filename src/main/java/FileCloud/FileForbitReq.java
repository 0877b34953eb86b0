/*
 * Carries auth data and a URL, with an int type, a bucket, a file id and an int recover value.
 * Tags 1 and 2 are required on read and tags 3 to 6 are optional; writeTo writes tags 1, 2, 3 and
 * 6 unconditionally and writes tags 4 and 5 only when non-null. equals checks the six fields in
 * tag order, and hashCode returns 0 for every instance.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileForbitReq extends JceStruct
  implements Cloneable
{
  /**
   * Sample struct so tag 1 is decoded as an stAuth.
   */
  static stAuth cache_auth = new stAuth();
  static int cache_type = 0;
  public stAuth auth = null;
  public String url = "";
  public int type = 0;
  public String bucket = "";
  public String fileid = "";
  public int recover = 0;

  @Override
  public void readFrom(JceInputStream in)
  {
    this.auth = ((stAuth)in.read(cache_auth, 1, true));
    this.url = in.readString(2, true);
    // For the int tags 3 and 6, the current value is the fallback, so a fresh instance keeps type
    // and recover at 0 when those tags are absent.
    this.type = in.read(this.type, 3, false);
    this.bucket = in.readString(4, false);
    this.fileid = in.readString(5, false);
    this.recover = in.read(this.recover, 6, false);
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.auth, 1);
    out.write(this.url, 2);
    out.write(this.type, 3);
    // Only the two strings at tags 4 and 5 are null-checked; auth and url at tags 1 and 2 are
    // written as they are.
    if (this.bucket != null)
      out.write(this.bucket, 4);
    if (this.fileid != null)
      out.write(this.fileid, 5);
    out.write(this.recover, 6);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.auth, "auth");
    displayer.display(this.url, "url");
    displayer.display(this.type, "type");
    displayer.display(this.bucket, "bucket");
    displayer.display(this.fileid, "fileid");
    displayer.display(this.recover, "recover");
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
      // The cast assumes obj is a FileForbitReq; other types throw ClassCastException.
      FileForbitReq other = (FileForbitReq)obj;
      boolean sameAuth = JceUtil.equals(this.auth, other.auth);
      equal = false;
      if (sameAuth)
      {
        boolean sameUrl = JceUtil.equals(this.url, other.url);
        equal = false;
        if (sameUrl)
        {
          boolean sameType = JceUtil.equals(this.type, other.type);
          equal = false;
          if (sameType)
          {
            boolean sameBucket = JceUtil.equals(this.bucket, other.bucket);
            equal = false;
            if (sameBucket)
            {
              boolean sameFileid = JceUtil.equals(this.fileid, other.fileid);
              equal = false;
              if (sameFileid)
              {
                boolean sameRecover = JceUtil.equals(this.recover, other.recover);
                equal = false;
                if (sameRecover)
                  equal = true;
              }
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
}
