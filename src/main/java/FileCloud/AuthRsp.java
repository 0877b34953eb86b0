/*
 * Carries a single stResult under tag 1, with the same layout as AuthReq. The tag is required on
 * read and written without a null check, so result has to be assigned before writeTo.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthRsp extends JceStruct implements Cloneable
{

    public AuthRsp()
    {
        result = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        jcewriter.write(result, 1);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        // Decoding against cache_result yields an stResult. A stream without tag 1 is rejected
        // rather than producing a null result.
        result = (stResult)jcereader.read(FileCloud.AuthRsp.cache_result, 1, true);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        (new JceDisplayer(stringbuilder, i)).display(result, "result");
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
        AuthRsp authrsp = (AuthRsp)obj;
        return JceUtil.equals(result, authrsp.result);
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
    static stResult cache_result;

    /**
     * Initialized once when the class loads, before any readFrom can run.
     */
    static 
    {
        cache_result = new stResult();
    }
}
