/*
 * Carries a signing request as a Jce struct: an app id, a secret id, an expiry value, a file id
 * and a bucket. writeTo emits tags 1, 2, 3, 4 and 6, and readFrom reads the same tags. Only the
 * first two tags are required. Tag 5 is not used, so a new field needs its tag chosen the same way
 * in both methods.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppSignReq extends JceStruct implements Cloneable
{

    public AppSignReq()
    {
        appid = "";
        secret_id = "";
        // expired is a primitive that starts at 0, and writeTo always encodes it.
        expired = 0L;
        fileid = "";
        bucket = "";
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        // appid and secret_id are written without a null check, and readFrom requires them, so
        // both must be set before encoding.
        jcewriter.write(appid, 1);
        jcewriter.write(secret_id, 2);
        jcewriter.write(expired, 3);
        // fileid and bucket are skipped when null, which readFrom tolerates because it reads tags
        // 4 and 6 as optional.
        if(fileid != null)
            jcewriter.write(fileid, 4);
        if(bucket != null)
            jcewriter.write(bucket, 6);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        appid = jcereader.readString(1, true);
        secret_id = jcereader.readString(2, true);
        // The current value of expired is passed as the default, which the stream returns when tag
        // 3 is absent, so a fresh instance keeps 0.
        expired = jcereader.read(expired, 3, false);
        fileid = jcereader.readString(4, false);
        bucket = jcereader.readString(6, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(appid, "appid");
        jcedisplayer.display(secret_id, "secret_id");
        jcedisplayer.display(expired, "expired");
        jcedisplayer.display(fileid, "fileid");
        jcedisplayer.display(bucket, "bucket");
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
        AppSignReq appsignreq = (AppSignReq)obj;
        // Two requests are equal only when all five fields match through JceUtil.equals, compared
        // in tag order.
        return JceUtil.equals(appid, appsignreq.appid) && JceUtil.equals(secret_id, appsignreq.secret_id) && JceUtil.equals(expired, appsignreq.expired) && JceUtil.equals(fileid, appsignreq.fileid) && JceUtil.equals(bucket, appsignreq.bucket);
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public String appid;
    public String secret_id;
    public long expired;
    public String fileid;
    public String bucket;
}
