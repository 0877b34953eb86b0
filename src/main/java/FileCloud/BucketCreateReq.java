/*
 * Carries a bucket creation request as a Jce struct with ten fields under tags 0 to 9. They are
 * auth, a path, a business attribute string, two int settings, refer and cname string lists, a
 * BucketVideoInfo, a string map and a second string list. writeTo omits every null object field
 * and always writes the two ints, and readFrom treats every tag as optional. The static block
 * builds the templates the reader needs for the nested and collection types.
 */
package FileCloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BucketCreateReq extends JceStruct implements Cloneable
{

    public BucketCreateReq()
    {
        // Strings start empty and object fields start null. A fresh request therefore encodes path
        // and biz_attr as empty strings but leaves out auth, the three lists, the video info and
        // the map.
        auth = null;
        path = "";
        biz_attr = "";
        eauth = 0;
        refers = null;
        cnames = null;
        bucket_type = 0;
        bucket_video_info = null;
        reserved_attrs = null;
        blackrefers = null;
    }

    @Override
    public void writeTo(JceOutputStream jcewriter)
    {
        if(auth != null)
            jcewriter.write(auth, 0);
        if(path != null)
            jcewriter.write(path, 1);
        if(biz_attr != null)
            jcewriter.write(biz_attr, 2);
        // eauth and bucket_type are primitives, so they are always encoded, and 0 on the wire
        // looks the same as unset.
        jcewriter.write(eauth, 3);
        if(refers != null)
            jcewriter.write(refers, 4);
        if(cnames != null)
            jcewriter.write(cnames, 5);
        jcewriter.write(bucket_type, 6);
        if(bucket_video_info != null)
            jcewriter.write(bucket_video_info, 7);
        if(reserved_attrs != null)
            jcewriter.write(reserved_attrs, 8);
        if(blackrefers != null)
            jcewriter.write(blackrefers, 9);
    }

    @Override
    public void readFrom(JceInputStream jcereader)
    {
        auth = (stAuth)jcereader.read(FileCloud.BucketCreateReq.cache_auth, 0, false);
        path = jcereader.readString(1, false);
        biz_attr = jcereader.readString(2, false);
        eauth = jcereader.read(eauth, 3, false);
        // Each collection read passes its template, and the raw ArrayList and Map casts assign the
        // decoded values to the generic fields.
        refers = (ArrayList)jcereader.read(FileCloud.BucketCreateReq.cache_refers, 4, false);
        cnames = (ArrayList)jcereader.read(FileCloud.BucketCreateReq.cache_cnames, 5, false);
        // The int reads use the current field value as the default, so a missing tag 3 or 6 leaves
        // 0 on a fresh instance.
        bucket_type = jcereader.read(bucket_type, 6, false);
        // The nested video info is decoded against cache_bucket_video_info as its type template.
        bucket_video_info = (BucketVideoInfo)jcereader.read(FileCloud.BucketCreateReq.cache_bucket_video_info, 7, false);
        reserved_attrs = (Map)jcereader.read(FileCloud.BucketCreateReq.cache_reserved_attrs, 8, false);
        blackrefers = (ArrayList)jcereader.read(FileCloud.BucketCreateReq.cache_blackrefers, 9, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(auth, "auth");
        jcedisplayer.display(path, "path");
        jcedisplayer.display(biz_attr, "biz_attr");
        jcedisplayer.display(eauth, "eauth");
        jcedisplayer.display(refers, "refers");
        jcedisplayer.display(cnames, "cnames");
        jcedisplayer.display(bucket_type, "bucket_type");
        jcedisplayer.display(bucket_video_info, "bucket_video_info");
        jcedisplayer.display(reserved_attrs, "reserved_attrs");
        jcedisplayer.display(blackrefers, "blackrefers");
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
        BucketCreateReq bucketcreatereq = (BucketCreateReq)obj;
        // All ten fields must match through JceUtil.equals for two requests to be equal, compared
        // in tag order.
        return JceUtil.equals(auth, bucketcreatereq.auth) && JceUtil.equals(path, bucketcreatereq.path) && JceUtil.equals(biz_attr, bucketcreatereq.biz_attr) && JceUtil.equals(eauth, bucketcreatereq.eauth) && JceUtil.equals(refers, bucketcreatereq.refers) && JceUtil.equals(cnames, bucketcreatereq.cnames) && JceUtil.equals(bucket_type, bucketcreatereq.bucket_type) && JceUtil.equals(bucket_video_info, bucketcreatereq.bucket_video_info) && JceUtil.equals(reserved_attrs, bucketcreatereq.reserved_attrs) && JceUtil.equals(blackrefers, bucketcreatereq.blackrefers);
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
    public String path;
    public String biz_attr;
    public int eauth;
    public ArrayList<String> refers;
    public ArrayList<String> cnames;
    public int bucket_type;
    public BucketVideoInfo bucket_video_info;
    public Map<String, String> reserved_attrs;
    public ArrayList<String> blackrefers;
    static stAuth cache_auth;
    static int cache_eauth;
    static ArrayList<String> cache_refers;
    static ArrayList<String> cache_cnames;
    static int cache_bucket_type;
    static BucketVideoInfo cache_bucket_video_info;
    static Map<String, String> cache_reserved_attrs;
    static ArrayList<String> cache_blackrefers;

    static 
    {
        cache_auth = new stAuth();
        cache_eauth = 0;
        cache_refers = new ArrayList<>();
        // One empty string marks the element type as String when decoding refers. cnames and
        // blackrefers follow the same pattern below.
        cache_refers.add("");
        cache_cnames = new ArrayList<>();
        cache_cnames.add("");
        cache_bucket_type = 0;
        cache_bucket_video_info = new BucketVideoInfo();
        cache_reserved_attrs = new HashMap<>();
        // A single entry with an empty key and value marks both key and value type as String when
        // decoding reserved_attrs.
        cache_reserved_attrs.put("", "");
        cache_blackrefers = new ArrayList<>();
        cache_blackrefers.add("");
    }
}
