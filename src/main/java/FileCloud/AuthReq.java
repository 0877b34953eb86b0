/*
 * Carries a single stAuth under tag 1 as a Jce struct. readFrom requires the tag, and writeTo
 * writes it without a null check. auth must therefore be assigned before encoding, even though the
 * constructor leaves it null.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthReq extends JceStruct implements Cloneable
{

    public AuthReq()
    {
        auth = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        jcewriter.write(auth, 1);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        // cache_auth tells the reader which struct to decode, and the decode fails if tag 1 is
        // missing.
        auth = (stAuth)jcereader.read(FileCloud.AuthReq.cache_auth, 1, true);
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
        AuthReq authreq = (AuthReq)obj;
        // Equality depends only on auth, compared through JceUtil.equals.
        return JceUtil.equals(auth, authreq.auth);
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

    static 
    {
        cache_auth = new stAuth();
    }
}
