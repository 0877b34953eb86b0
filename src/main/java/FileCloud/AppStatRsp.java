/*
 * Carries an app status reply as a Jce struct: an optional stResult, a list of AppKeyPair entries,
 * and two long times under tags 0 to 3. Every tag is optional on read. writeTo skips the two
 * object fields when null but always writes the longs. The static block prepares the decoding
 * templates, including a one-element list that gives the reader the list's element type.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppStatRsp extends JceStruct implements Cloneable
{

    public AppStatRsp()
    {
        result = null;
        keys = null;
        ctime = 0L;
        mtime = 0L;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        if(result != null)
            jcewriter.write(result, 0);
        if(keys != null)
            jcewriter.write(keys, 1);
        // ctime and mtime are primitives, so they are always encoded, and 0 stands for an unset
        // value.
        jcewriter.write(ctime, 2);
        jcewriter.write(mtime, 3);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        result = (stResult)jcereader.read(FileCloud.AppStatRsp.cache_result, 0, false);
        // cache_keys holds one AppKeyPair so the reader decodes each list element as that struct.
        // The raw ArrayList cast then assigns the list to the typed field.
        keys = (ArrayList)jcereader.read(FileCloud.AppStatRsp.cache_keys, 1, false);
        // The current field values are passed as defaults. Missing tags leave 0 on a fresh
        // instance, or the earlier value if the instance is decoded into again.
        ctime = jcereader.read(ctime, 2, false);
        mtime = jcereader.read(mtime, 3, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(result, "result");
        jcedisplayer.display(keys, "keys");
        jcedisplayer.display(ctime, "ctime");
        jcedisplayer.display(mtime, "mtime");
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
        AppStatRsp appstatrsp = (AppStatRsp)obj;
        return JceUtil.equals(result, appstatrsp.result) && JceUtil.equals(keys, appstatrsp.keys) && JceUtil.equals(ctime, appstatrsp.ctime) && JceUtil.equals(mtime, appstatrsp.mtime);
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
    public ArrayList<AppKeyPair> keys;
    public long ctime;
    public long mtime;
    static stResult cache_result;
    static ArrayList<AppKeyPair> cache_keys;

    static 
    {
        cache_result = new stResult();
        cache_keys = new ArrayList<>();
        // The sample element gives the reader an element type for decoding keys; it is not itself
        // copied into results.
        AppKeyPair appkeypair = new AppKeyPair();
        cache_keys.add(appkeypair);
    }
}
