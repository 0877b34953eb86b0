/*
 * Carries an auth struct, a path string and an operation string at JCE tags 1, 2 and 3. All three
 * tags are required on read, and writeTo writes all three with no null checks, so a null field is
 * not dropped the way optional fields are in the other structs. equals compares auth, path and
 * operation in that order.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OpenAuthReq extends JceStruct
  implements Cloneable
{
  /**
   * Sample struct so the reader builds an stAuth for tag 1; it is shared by all instances.
   */
  static stAuth cache_auth = new stAuth();
  public stAuth auth = null;
  public String path = "";
  public String operation = "";

  @Override
  public void readFrom(JceInputStream in)
  {
    this.auth = ((stAuth)in.read(cache_auth, 1, true));
    this.path = in.readString(2, true);
    this.operation = in.readString(3, true);
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.auth, 1);
    out.write(this.path, 2);
    out.write(this.operation, 3);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.auth, "auth");
    displayer.display(this.path, "path");
    displayer.display(this.operation, "operation");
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
      // The cast assumes obj is an OpenAuthReq; any other type throws ClassCastException here.
      OpenAuthReq other = (OpenAuthReq)obj;
      boolean sameAuth = JceUtil.equals(this.auth, other.auth);
      equal = false;
      if (sameAuth)
      {
        boolean samePath = JceUtil.equals(this.path, other.path);
        equal = false;
        if (samePath)
        {
          boolean sameOperation = JceUtil.equals(this.operation, other.operation);
          equal = false;
          if (sameOperation)
            equal = true;
        }
      }
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    // Every instance hashes to 0 after a stack trace is printed.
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
