/*
 * Carries a single stResult at required tag 1, which writeTo writes unconditionally. equals
 * reduces to comparing that one field, and hashCode returns 0 for every instance.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileForbitRsp extends JceStruct
  implements Cloneable
{
  /**
   * Sample instance telling the reader to build an stResult for tag 1.
   */
  static stResult cache_result = new stResult();
  public stResult result = null;

  @Override
  public void readFrom(JceInputStream in)
  {
    this.result = ((stResult)in.read(cache_result, 1, true));
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.result, 1);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    new JceDisplayer(sb, level).display(this.result, "result");
  }

  @Override
  public Object clone()
  {
    // Returns super.clone(); on CloneNotSupportedException the assert fails if assertions are
    // enabled, and otherwise null is returned.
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
      // obj must be null or a FileForbitRsp; other types throw ClassCastException.
      FileForbitRsp other = (FileForbitRsp)obj;
      equal = JceUtil.equals(this.result, other.result);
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
