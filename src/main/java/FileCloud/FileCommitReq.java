/*
 * Carries an auth struct at tag 1 and a string-to-string session map at tag 2. Both tags are
 * required on read and are written with no null checks, so a null field is not skipped the way
 * optional fields are elsewhere. The static block adds one empty-string pair to cache_session,
 * which gives the reader the key and value types for tag 2.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCommitReq extends JceStruct
  implements Cloneable
{
  static stAuth cache_auth = new stAuth();
  static Map<String, String> cache_session = new HashMap();
  public stAuth auth = null;
  public Map<String, String> session = null;

  @Override
  public void readFrom(JceInputStream in)
  {
    this.auth = ((stAuth)in.read(cache_auth, 1, true));
    // With the required flag set to true, a message lacking tag 2 fails to decode instead of
    // leaving session null.
    this.session = ((Map)in.read((Object)cache_session, 2, true));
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
      // The cast assumes obj is a FileCommitReq; other types throw ClassCastException.
      FileCommitReq other = (FileCommitReq)obj;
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
    cache_session.put("", "");
  }
}
