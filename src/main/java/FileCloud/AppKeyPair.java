/*
 * Holds one credential pair, a secret id and a secret key string, as a Jce struct. writeTo encodes
 * the pair under tags 1 and 2, readFrom decodes the same tags, and display renders both by name.
 * AppStatRsp and AppUpdateReq use it as the element type of their key lists.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppKeyPair extends JceStruct implements Cloneable
{

    public AppKeyPair()
    {
        // Both fields start as empty strings rather than null, because writeTo writes them without
        // a null check.
        secretId = "";
        secretKey = "";
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        jcewriter.write(secretId, 1);
        jcewriter.write(secretKey, 2);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        // Both reads pass true as the required flag, so a stream that lacks tag 1 or tag 2 fails
        // to decode.
        secretId = jcereader.readString(1, true);
        secretKey = jcereader.readString(2, true);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(secretId, "secretId");
        jcedisplayer.display(secretKey, "secretKey");
    }

    @Override
    public Object clone()
    {
        Object obj = null;
        // The class implements Cloneable, so the catch is not expected to run; the assert only
        // marks that case.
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
        AppKeyPair appkeypair = (AppKeyPair)obj;
        return JceUtil.equals(secretId, appkeypair.secretId) && JceUtil.equals(secretKey, appkeypair.secretKey);
    }

    @Override
    public int hashCode()
    {
        // Always builds and prints an exception trace, then returns 0, so every instance has the
        // same hash value.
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

    public String secretId;
    public String secretKey;
}
