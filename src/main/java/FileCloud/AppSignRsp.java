/*
 * Carries a signing reply as a Jce struct: a required stResult under tag 1 and an optional stAuth
 * under tag 2. The static cache_result and cache_auth instances are handed to the stream reader as
 * templates, so it knows which struct type to decode for each tag.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppSignRsp extends JceStruct implements Cloneable
{

    public AppSignRsp()
    {
        // Both fields start null. result is written without a null check, so it must be assigned
        // before writeTo; auth is simply left out when null.
        result = null;
        auth = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        jcewriter.write(result, 1);
        if(auth != null)
            jcewriter.write(auth, 2);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        // Each template tells the reader which struct to decode. The returned value is cast back
        // to the field's type. A missing tag 1 fails the decode because the required flag is true.
        result = (stResult)jcereader.read(FileCloud.AppSignRsp.cache_result, 1, true);
        auth = (stAuth)jcereader.read(FileCloud.AppSignRsp.cache_auth, 2, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(result, "result");
        jcedisplayer.display(auth, "auth");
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
        AppSignRsp appsignrsp = (AppSignRsp)obj;
        return JceUtil.equals(result, appsignrsp.result) && JceUtil.equals(auth, appsignrsp.auth);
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

    public stResult result;
    public stAuth auth;
    static stResult cache_result;
    static stAuth cache_auth;

    /**
     * The templates are built once when the class loads, so every readFrom call reuses the same
     * instances.
     */
    static 
    {
        cache_result = new stResult();
        cache_auth = new stAuth();
    }
}
