/*
 * Carries a required stResult at tag 1 and an optional string-to-string status map at tag 2.
 * writeTo always emits result and emits status only when it is non-null, which matches the
 * optional read. The static block puts one empty-string pair into cache_status so the reader knows
 * the map's key and value types.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCommitRsp extends JceStruct
  implements Cloneable
{
  static stResult cache_result = new stResult();
  static Map<String, String> cache_status = new HashMap();
  public stResult result = null;
  public Map<String, String> status = null;

  @Override
  public void readFrom(JceInputStream in)
  {
    this.result = ((stResult)in.read(cache_result, 1, true));
    // Tag 2 is optional, so a message without it still decodes, with result filled in.
    this.status = ((Map)in.read((Object)cache_status, 2, false));
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.result, 1);
    if (this.status != null)
      out.write(this.status, 2);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.result, "result");
    displayer.display(this.status, "status");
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
      // obj must be null or a FileCommitRsp; other types throw ClassCastException at the cast.
      FileCommitRsp other = (FileCommitRsp)obj;
      boolean sameResult = JceUtil.equals(this.result, other.result);
      equal = false;
      if (sameResult)
      {
        boolean sameStatus = JceUtil.equals(this.status, other.status);
        equal = false;
        if (sameStatus)
          equal = true;
      }
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    // Returns 0 for each instance after printing a stack trace.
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
    cache_status.put("", "");
  }
}
