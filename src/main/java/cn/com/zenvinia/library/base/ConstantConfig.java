package cn.com.zenvinia.library.base;

public class ConstantConfig {

    /**
     * IP地址，端口
     */
    /*--外网--*/
    public final static String HOST_OUT = "203.0.113.10";
    /*--局域网--*/
    public final static String HOST_HE = "172.17.5.194";
    public final static String HOST_XW = "172.17.5.103";
    public final static String HOST_KELVIN = "172.17.5.234";
    public final static String HOST_HCF = "172.16.12.31";

        /**
         * Not final and read on each connect, so changing it affects only requests started
         * afterwards. The "host" system property, read when the class loads, replaces the default
         * (e.g. -Dhost=127.0.0.1 for the local server).
         */
        public static String HOST = System.getProperty("host", HOST_OUT);//默认
    /**
     * The same port is used whichever host is chosen. The "port" system property, read when the
     * class loads, replaces the default 18888.
     */
    public final static int PORT = Integer.getInteger("port", 18888);

    /**
     * A web page address the code names, with its scheme, host and port replaced by the "web"
     * system property when that is set (read on each call; e.g. http://127.0.0.1:8080/files/ for
     * the local server's pages). Without it the address is used as written.
     */
    public static String webUrl(String url) {
        String base = System.getProperty("web");
        return base == null ? url : url.replaceFirst("^[a-z]+://[^/]+/", java.util.regex.Matcher.quoteReplacement(base));
    }

    /**
     * 倒计时的时间
     */
    public final static int TIMECOUNTDOWN = 60000;
    public final static String URL_USER_AGREEMENT = "http://203.0.113.20/map_2.0/H171/yycgServiceAgreement.jsp";
    public final static String URL_USER_AGREE_POLYGONS = "http://203.0.113.30:8080/dispatch-web/xieyi/yycgSubjectDutyBookOne.do";
    public final static String URL_USER_AGREE_LINE = "http://203.0.113.30:8080/dispatch-web/xieyi/yycgSubjectDutyBookTwo.do";
    public final static String URL_USER_AGREE_ITEM = "http://203.0.113.30:8080/dispatch-web/xieyi/yycgSubjectDutyBookThree.do";
    public final static String URL_USER_GUIDE = "http://203.0.113.30:8080/dispatch-web/xieyi/yycgOperationManual.do";//使用指南
    public final static String URL_USER_RESPONSIBILITY="http://203.0.113.20/map_2.0/H171/HealthManagementRegulations.jsp";//使用责任

    /* 对url进行操作的常量 */

    public final static String URL_QQ_MAP_ROUTE = "http://apis.map.qq.com/uri/v1/routeplan?";//调用腾讯地图路线规划的url
    public static final String ACTIVITY_TITLE = "title";
}
