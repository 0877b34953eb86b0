/*
 * Carries an update request as a Jce struct: an optional stAuth under tag 0 and an optional list
 * of AppKeyPair under tag 1. Both fields are skipped on write when null and read as optional. The
 * keys template is set up as in AppStatRsp, so both structs decode key lists the same way.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppUpdateReq extends JceStruct implements Cloneable
{

    public AppUpdateReq()
    {
        auth = null;
        keys = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        if(auth != null)
            jcewriter.write(auth, 0);
        // A null keys list is left off the stream, but an empty list is still written. The two
        // cases therefore decode differently: the first to null, the second to an empty list.
        if(keys != null)
            jcewriter.write(keys, 1);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        auth = (stAuth)jcereader.read(FileCloud.AppUpdateReq.cache_auth, 0, false);
        // The unchecked ArrayList cast relies on the reader filling the list with AppKeyPair
        // objects modelled on the template element.
        keys = (ArrayList)jcereader.read(FileCloud.AppUpdateReq.cache_keys, 1, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(auth, "auth");
        jcedisplayer.display(keys, "keys");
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
        AppUpdateReq appupdatereq = (AppUpdateReq)obj;
        return JceUtil.equals(auth, appupdatereq.auth) && JceUtil.equals(keys, appupdatereq.keys);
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
    public ArrayList<AppKeyPair> keys;
    static stAuth cache_auth;
    static ArrayList<AppKeyPair> cache_keys;

    static 
    {
        cache_auth = new stAuth();
        cache_keys = new ArrayList<>();
        // One sample AppKeyPair marks the element type for decoding keys.
        AppKeyPair appkeypair = new AppKeyPair();
        cache_keys.add(appkeypair);
    }
}
