/*
 * Carries auth data, a path, a SHA string, a size, business attributes, overwrite and auto-finish
 * flags, a client IP and optional video details. readFrom and writeTo map the nine fields to JCE
 * tags 0 through 8 in the same order, and every tag is read as optional. The static cache_auth and
 * cache_video_file_info objects serve as type samples for decoding the nested structs at tags 0
 * and 8. equals walks the fields in tag order and stops at the first mismatch.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTNFileCreateReq extends JceStruct
  implements Cloneable
{
  /**
   * Shared sample instances passed to the stream reader; they tell it which struct type to build
   * for tags 0 and 8.
   */
  static stAuth cache_auth = new stAuth();
  static VideoFileInfo cache_video_file_info = new VideoFileInfo();
  public stAuth auth = null;
  public String path = "";
  public String sha = "";
  public long file_sizes = 0L;
  public String biz_attr = "";
  public boolean to_over_write = true;
  public boolean auto_finish = true;
  public String client_ip = "";
  public VideoFileInfo video_file_info = null;

  @Override
  public void readFrom(JceInputStream in)
  {
    this.auth = ((stAuth)in.read(cache_auth, 0, false));
    this.path = in.readString(1, false);
    this.sha = in.readString(2, false);
    // The long and the two flags pass their current values as defaults, so a message lacking tags
    // 3, 5 or 6 leaves file_sizes at 0 and both flags at true on a fresh instance.
    this.file_sizes = in.read(this.file_sizes, 3, false);
    this.biz_attr = in.readString(4, false);
    this.to_over_write = in.read(this.to_over_write, 5, false);
    this.auto_finish = in.read(this.auto_finish, 6, false);
    this.client_ip = in.readString(7, false);
    this.video_file_info = ((VideoFileInfo)in.read(cache_video_file_info, 8, false));
  }

  @Override
  public void writeTo(JceOutputStream out)
  {
    // Null object fields are not written, so the receiver sees those tags as missing; file_sizes
    // and both flags are always written.
    if (this.auth != null)
      out.write(this.auth, 0);
    if (this.path != null)
      out.write(this.path, 1);
    if (this.sha != null)
      out.write(this.sha, 2);
    out.write(this.file_sizes, 3);
    if (this.biz_attr != null)
      out.write(this.biz_attr, 4);
    out.write(this.to_over_write, 5);
    out.write(this.auto_finish, 6);
    if (this.client_ip != null)
      out.write(this.client_ip, 7);
    if (this.video_file_info != null)
      out.write(this.video_file_info, 8);
  }

  @Override
  public void display(StringBuilder sb, int level)
  {
    JceDisplayer displayer = new JceDisplayer(sb, level);
    displayer.display(this.auth, "auth");
    displayer.display(this.path, "path");
    displayer.display(this.sha, "sha");
    displayer.display(this.file_sizes, "file_sizes");
    displayer.display(this.biz_attr, "biz_attr");
    displayer.display(this.to_over_write, "to_over_write");
    displayer.display(this.auto_finish, "auto_finish");
    displayer.display(this.client_ip, "client_ip");
    displayer.display(this.video_file_info, "video_file_info");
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
      // The cast assumes obj is an FTNFileCreateReq; any other type throws ClassCastException
      // here.
      FTNFileCreateReq other = (FTNFileCreateReq)obj;
      boolean sameAuth = JceUtil.equals(this.auth, other.auth);
      equal = false;
      if (sameAuth)
      {
        boolean samePath = JceUtil.equals(this.path, other.path);
        equal = false;
        if (samePath)
        {
          boolean sameSha = JceUtil.equals(this.sha, other.sha);
          equal = false;
          if (sameSha)
          {
            boolean sameFileSizes = JceUtil.equals(this.file_sizes, other.file_sizes);
            equal = false;
            if (sameFileSizes)
            {
              boolean sameBizAttr = JceUtil.equals(this.biz_attr, other.biz_attr);
              equal = false;
              if (sameBizAttr)
              {
                boolean sameToOverWrite = JceUtil.equals(this.to_over_write, other.to_over_write);
                equal = false;
                if (sameToOverWrite)
                {
                  boolean sameAutoFinish = JceUtil.equals(this.auto_finish, other.auto_finish);
                  equal = false;
                  if (sameAutoFinish)
                  {
                    boolean sameClientIp = JceUtil.equals(this.client_ip, other.client_ip);
                    equal = false;
                    if (sameClientIp)
                    {
                      boolean sameVideoFileInfo = JceUtil.equals(this.video_file_info, other.video_file_info);
                      equal = false;
                      if (sameVideoFileInfo)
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
