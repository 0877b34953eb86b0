/*
 * Carries a bucket creation reply as a Jce struct. It holds an optional stResult under tag 0, a
 * long ctime under tag 1, and four strings under tags 2 to 5 for the access URL, path, source URL
 * and inner source URL. writeTo skips null object fields and always writes ctime, and readFrom
 * reads every tag as optional. cache_result serves as the template for decoding the nested result.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketCreateRsp extends JceStruct implements Cloneable
{

    public BucketCreateRsp()
    {
        // result starts null and is left out on write. The strings start empty and are written, so
        // a fresh reply encodes tags 1 through 5.
        result = null;
        ctime = 0L;
        access_url = "";
        path = "";
        source_url = "";
        inner_source_url = "";
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        if(result != null)
            jcewriter.write(result, 0);
        // ctime is a primitive, so it is encoded even when 0.
        jcewriter.write(ctime, 1);
        if(access_url != null)
            jcewriter.write(access_url, 2);
        if(path != null)
            jcewriter.write(path, 3);
        if(source_url != null)
            jcewriter.write(source_url, 4);
        if(inner_source_url != null)
            jcewriter.write(inner_source_url, 5);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        result = (stResult)jcereader.read(FileCloud.BucketCreateRsp.cache_result, 0, false);
        // The current ctime is the default when tag 1 is absent, so a fresh reply keeps 0.
        ctime = jcereader.read(ctime, 1, false);
        access_url = jcereader.readString(2, false);
        path = jcereader.readString(3, false);
        source_url = jcereader.readString(4, false);
        inner_source_url = jcereader.readString(5, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(result, "result");
        jcedisplayer.display(ctime, "ctime");
        jcedisplayer.display(access_url, "access_url");
        jcedisplayer.display(path, "path");
        jcedisplayer.display(source_url, "source_url");
        jcedisplayer.display(inner_source_url, "inner_source_url");
    }

    @Override
    public Object clone()
    {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return obj;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        BucketCreateRsp bucketcreatersp = (BucketCreateRsp)obj;
        // Two replies are equal only when all six fields match through JceUtil.equals, checked in
        // tag order.
        return JceUtil.equals(result, bucketcreatersp.result) && JceUtil.equals(ctime, bucketcreatersp.ctime) && JceUtil.equals(access_url, bucketcreatersp.access_url) && JceUtil.equals(path, bucketcreatersp.path) && JceUtil.equals(source_url, bucketcreatersp.source_url) && JceUtil.equals(inner_source_url, bucketcreatersp.inner_source_url);
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Like the other structs here, this always prints a trace and returns 0, so every
            // reply hashes to the same value.
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public stResult result;
    public long ctime;
    public String access_url;
    public String path;
    public String source_url;
    public String inner_source_url;
    static stResult cache_result;

    static 
    {
        cache_result = new stResult();
    }
}
