/*
 * Wraps a single optional stAuth under tag 0 as a Jce struct. writeTo leaves the tag out when auth
 * is null and readFrom reads it as optional, so a request with no auth still encodes and decodes.
 * cache_auth is the template the reader uses to decode the nested struct.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppStatReq extends JceStruct implements Cloneable
{

    public AppStatReq()
    {
        auth = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        // AuthReq stores its auth under tag 1 as a required field; this struct uses tag 0 and
        // treats it as optional.
        if(auth != null)
            jcewriter.write(auth, 0);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        // The reader decodes against cache_auth, and the cast restores the stAuth type.
        auth = (stAuth)jcereader.read(FileCloud.AppStatReq.cache_auth, 0, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        (new JceDisplayer(stringbuilder, i)).display(auth, "auth");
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
        AppStatReq appstatreq = (AppStatReq)obj;
        return JceUtil.equals(auth, appstatreq.auth);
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

    public stAuth auth;
    static stAuth cache_auth;

    /**
     * Runs once at class load, before any readFrom call can need the template.
     */
    static 
    {
        cache_auth = new stAuth();
    }
}
