/*
 * Carries only an optional stResult under tag 0. writeTo encodes it when it is non-null, and
 * readFrom decodes it with cache_result as the type template. display, equals and hashCode all
 * work on that single field.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppUpdateRsp extends JceStruct implements Cloneable
{

    public AppUpdateRsp()
    {
        result = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        // When result is null this method writes nothing, so a fresh instance encodes an empty
        // body.
        if(result != null)
            jcewriter.write(result, 0);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        result = (stResult)jcereader.read(FileCloud.AppUpdateRsp.cache_result, 0, false);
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
        AppUpdateRsp appupdatersp = (AppUpdateRsp)obj;
        // Two replies are equal exactly when their result fields compare equal through
        // JceUtil.equals.
        return JceUtil.equals(result, appupdatersp.result);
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
     * Built once at class load so that readFrom always has a template.
     */
    static 
    {
        cache_result = new stResult();
    }
}
