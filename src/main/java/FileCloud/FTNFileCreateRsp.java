/*
 * Carries a result struct, a check key, a server name and port, a file-exists flag, a ctime value,
 * an overwrite flag and four URL strings. readFrom and writeTo map the eleven fields to JCE tags 0
 * through 10, all optional, in the same order. Only the result field is a nested struct, so
 * cache_result is the one decoding sample. equals compares every field in tag order, and hashCode
 * returns 0 for all instances.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTNFileCreateRsp extends JceStruct
  implements Cloneable
{
  /**
   * Sample struct passed to the reader so tag 0 is decoded as an stResult; it is shared by all
   * instances.
   */
  static stResult cache_result = new stResult();
  public stResult result = null;
  public String check_key = "";
  public String server_name = "";
  public long server_port = 0L;
  public boolean file_exists = true;
  public long ctime = 0L;
  public boolean is_over_write = true;
  public String access_url = "";
  public String preview_url = "";
  public String source_url = "";
  public String inner_source_url = "";

  @Override
  public void readFrom(JceInputStream in)
  {
    this.result = ((stResult)in.read(cache_result, 0, false));
    this.check_key = in.readString(1, false);
    this.server_name = in.readString(2, false);
    // Numeric and boolean reads pass the current value as the fallback, so on a fresh instance a
    // missing tag 3 or 5 leaves 0 and a missing tag 4 or 6 leaves true.
    this.server_port = in.read(this.server_port, 3, false);
    this.file_exists = in.read(this.file_exists, 4, false);
    this.ctime = in.read(this.ctime, 5, false);
    this.is_over_write = in.read(this.is_over_write, 6, false);
    this.access_url = in.readString(7, false);
    this.preview_url = in.readString(8, false);
    this.source_url = in.readString(9, false);
    this.inner_source_url = in.readString(10, false);
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    // Null result or string fields are left out of the output; server_port, file_exists, ctime and
    // is_over_write at tags 3 to 6 are written every time.
    if (this.result != null)
      out.write(this.result, 0);
    if (this.check_key != null)
      out.write(this.check_key, 1);
    if (this.server_name != null)
      out.write(this.server_name, 2);
    out.write(this.server_port, 3);
    out.write(this.file_exists, 4);
    out.write(this.ctime, 5);
    out.write(this.is_over_write, 6);
    if (this.access_url != null)
      out.write(this.access_url, 7);
    if (this.preview_url != null)
      out.write(this.preview_url, 8);
    if (this.source_url != null)
      out.write(this.source_url, 9);
    if (this.inner_source_url != null)
      out.write(this.inner_source_url, 10);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.result, "result");
    displayer.display(this.check_key, "check_key");
    displayer.display(this.server_name, "server_name");
    displayer.display(this.server_port, "server_port");
    displayer.display(this.file_exists, "file_exists");
    displayer.display(this.ctime, "ctime");
    displayer.display(this.is_over_write, "is_over_write");
    displayer.display(this.access_url, "access_url");
    displayer.display(this.preview_url, "preview_url");
    displayer.display(this.source_url, "source_url");
    displayer.display(this.inner_source_url, "inner_source_url");
  }

  @Override
  public Object clone()
  {
    // Returns what super.clone() gives; if that throws CloneNotSupportedException, the assert
    // fails when assertions are on, and null is returned otherwise.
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
      // obj must be null or an FTNFileCreateRsp; another type fails the cast with
      // ClassCastException.
      FTNFileCreateRsp other = (FTNFileCreateRsp)obj;
      // Each check runs only if all earlier ones matched, so the first differing field ends the
      // comparison with false.
      boolean sameResult = JceUtil.equals(this.result, other.result);
      equal = false;
      if (sameResult)
      {
        boolean sameCheckKey = JceUtil.equals(this.check_key, other.check_key);
        equal = false;
        if (sameCheckKey)
        {
          boolean sameServerName = JceUtil.equals(this.server_name, other.server_name);
          equal = false;
          if (sameServerName)
          {
            boolean sameServerPort = JceUtil.equals(this.server_port, other.server_port);
            equal = false;
            if (sameServerPort)
            {
              boolean sameFileExists = JceUtil.equals(this.file_exists, other.file_exists);
              equal = false;
              if (sameFileExists)
              {
                boolean sameCtime = JceUtil.equals(this.ctime, other.ctime);
                equal = false;
                if (sameCtime)
                {
                  boolean sameIsOverWrite = JceUtil.equals(this.is_over_write, other.is_over_write);
                  equal = false;
                  if (sameIsOverWrite)
                  {
                    boolean sameAccessUrl = JceUtil.equals(this.access_url, other.access_url);
                    equal = false;
                    if (sameAccessUrl)
                    {
                      boolean samePreviewUrl = JceUtil.equals(this.preview_url, other.preview_url);
                      equal = false;
                      if (samePreviewUrl)
                      {
                        boolean sameSourceUrl = JceUtil.equals(this.source_url, other.source_url);
                        equal = false;
                        if (sameSourceUrl)
                        {
                          boolean sameInnerSourceUrl = JceUtil.equals(this.inner_source_url, other.inner_source_url);
                          equal = false;
                          if (sameInnerSourceUrl)
                            equal = true;
                        }
                      }
                    }
                  }
                }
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
    // Every instance hashes to 0 after the stack trace of a locally thrown exception is printed,
    // so equal objects always share a hash.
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
