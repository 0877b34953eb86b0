/*
 * Holds one rule for a bucket as a Jce struct: origin, methods, a credentials flag, allowed and
 * exposed header strings, and a max age, under tags 1 to 6. All six tags are optional on read. On
 * write, the string fields are skipped when null, while the boolean and the long are always
 * written. The struct has no static templates because every field is a primitive or a string.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketCorsRule extends JceStruct implements Cloneable
{

    public BucketCorsRule()
    {
        // Strings start empty and the flag and age start at false and 0, so a fresh rule encodes
        // all six tags.
        origin = "";
        methods = "";
        credentials = false;
        allow_headers = "";
        expose_headers = "";
        max_age = 0L;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        if(origin != null)
            jcewriter.write(origin, 1);
        if(methods != null)
            jcewriter.write(methods, 2);
        // credentials is a primitive, so false is written like true, and a reader cannot tell
        // false from unset.
        jcewriter.write(credentials, 3);
        if(allow_headers != null)
            jcewriter.write(allow_headers, 4);
        if(expose_headers != null)
            jcewriter.write(expose_headers, 5);
        jcewriter.write(max_age, 6);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        origin = jcereader.readString(1, false);
        methods = jcereader.readString(2, false);
        // credentials and max_age pass their current values as defaults, so decoding a stream
        // without tags 3 and 6 into a fresh rule gives false and 0.
        credentials = jcereader.read(credentials, 3, false);
        allow_headers = jcereader.readString(4, false);
        expose_headers = jcereader.readString(5, false);
        max_age = jcereader.read(max_age, 6, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(origin, "origin");
        jcedisplayer.display(methods, "methods");
        jcedisplayer.display(credentials, "credentials");
        jcedisplayer.display(allow_headers, "allow_headers");
        jcedisplayer.display(expose_headers, "expose_headers");
        jcedisplayer.display(max_age, "max_age");
    }

    @Override
    public Object clone()
    {
        Object obj = null;
        try {
            // The class implements Cloneable, so the catch is not expected to run; the assert only
            // marks that case.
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
        BucketCorsRule bucketcorsrule = (BucketCorsRule)obj;
        // Two rules are equal only when all six fields match through JceUtil.equals, checked in
        // tag order. The first mismatch ends the comparison.
        return JceUtil.equals(origin, bucketcorsrule.origin) && JceUtil.equals(methods, bucketcorsrule.methods) && JceUtil.equals(credentials, bucketcorsrule.credentials) && JceUtil.equals(allow_headers, bucketcorsrule.allow_headers) && JceUtil.equals(expose_headers, bucketcorsrule.expose_headers) && JceUtil.equals(max_age, bucketcorsrule.max_age);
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

    public String origin;
    public String methods;
    public boolean credentials;
    public String allow_headers;
    public String expose_headers;
    public long max_age;
}
