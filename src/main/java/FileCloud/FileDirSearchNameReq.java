/*
 * Carries auth data, a starting path, a count, an optional content string and an int order.
 * readFrom requires tags 1 to 3 and treats tags 4 and 5 as optional, and writeTo writes the same
 * tags, leaving content out only when it is null. equals compares the five fields in tag order and
 * stops at the first mismatch.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDirSearchNameReq extends JceStruct
  implements Cloneable
{
  /**
   * Sample struct telling the reader to build an stAuth for tag 1.
   */
  static stAuth cache_auth = new stAuth();
  public stAuth auth = null;
  public String startpath = "";
  public long num = 0L;
  public String content = "";
  public int order = 0;

  @Override
  public void readFrom(JceInputStream in)
  {
    this.auth = ((stAuth)in.read(cache_auth, 1, true));
    this.startpath = in.readString(2, true);
    // num is required, so its current value is only a placeholder argument; order at tag 5 is
    // optional and keeps its current value, 0 on a new instance, when the tag is absent.
    this.num = in.read(this.num, 3, true);
    this.content = in.readString(4, false);
    this.order = in.read(this.order, 5, false);
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    // auth, startpath, num and order are written with no null check; only content can be left out.
    out.write(this.auth, 1);
    out.write(this.startpath, 2);
    out.write(this.num, 3);
    if (this.content != null)
      out.write(this.content, 4);
    out.write(this.order, 5);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.auth, "auth");
    displayer.display(this.startpath, "startpath");
    displayer.display(this.num, "num");
    displayer.display(this.content, "content");
    displayer.display(this.order, "order");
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
      // The cast assumes obj is a FileDirSearchNameReq; other types throw ClassCastException.
      FileDirSearchNameReq other = (FileDirSearchNameReq)obj;
      boolean sameAuth = JceUtil.equals(this.auth, other.auth);
      equal = false;
      if (sameAuth)
      {
        boolean sameStartpath = JceUtil.equals(this.startpath, other.startpath);
        equal = false;
        if (sameStartpath)
        {
          boolean sameNum = JceUtil.equals(this.num, other.num);
          equal = false;
          if (sameNum)
          {
            boolean sameContent = JceUtil.equals(this.content, other.content);
            equal = false;
            if (sameContent)
            {
              boolean sameOrder = JceUtil.equals(this.order, other.order);
              equal = false;
              if (sameOrder)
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
}
