/*
 * Carries an auth struct at tag 1 and a list of session strings at tag 2. Both tags are read as
 * required and both are written with no null check, so a null field is not skipped the way
 * optional fields are in the other structs. The static block puts one empty string into
 * cache_session so the reader decodes tag 2 as a list of strings.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FileCancelReq extends JceStruct
  implements Cloneable
{
  static stAuth cache_auth = new stAuth();
  static ArrayList<String> cache_session;
  public stAuth auth = null;
  public ArrayList<String> session = null;

  @Override
  public void readFrom(JceInputStream in)
  {
    // The true flag marks each tag as required, so a message missing tag 1 or 2 does not decode
    // into this object.
    this.auth = ((stAuth)in.read(cache_auth, 1, true));
    this.session = ((ArrayList)in.read((Object)cache_session, 2, true));
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    out.write(this.auth, 1);
    out.write(this.session, 2);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.auth, "auth");
    displayer.display(this.session, "session");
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
      // The cast assumes obj is a FileCancelReq; other types throw ClassCastException.
      FileCancelReq other = (FileCancelReq)obj;
      boolean sameAuth = JceUtil.equals(this.auth, other.auth);
      equal = false;
      if (sameAuth)
      {
        boolean sameSession = JceUtil.equals(this.session, other.session);
        equal = false;
        if (sameSession)
          equal = true;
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
    cache_session = new ArrayList();
    cache_session.add("");
  }
}
