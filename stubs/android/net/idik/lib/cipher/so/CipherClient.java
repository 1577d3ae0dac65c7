// Stand-in for the class that the cipher.so build plugin generates to hide the app's strings.
// It decodes nothing: each key answers its own name, URL paths their name after a "/", and the
// server addresses come from one setting, the system property "server.url" (this machine).
package net.idik.lib.cipher.so;

public class CipherClient {
    /**
     * Read again on every call, so a change to the property later in the run changes what ip(),
     * adtype() and adtypeold() give from then on.
     */
    private static String server() {
        return System.getProperty("server.url", "http://localhost");
    }

    /**
     * Gives the bare base address that adtype() and adtypeold() extend with their paths.
     */
    public static String ip() {
        return server();
    }

    public static String adtype() {
        return server() + "/adtype";
    }

    public static String adtypeold() {
        return server() + "/adtypeold";
    }

    public static String cturld() {
        return "/cturld";
    }

    public static String cturlg() {
        return "/cturlg";
    }

    public static String iub2() {
        return "/iub2";
    }

    public static String ncurld() {
        return "/ncurld";
    }

    public static String ncurlg() {
        return "/ncurlg";
    }

    public static String ru2() {
        return "/ru2";
    }

    public static String ad_click_thres() {
        return "ad_click_thres";
    }

    public static String ad_counter() {
        return "ad_counter";
    }

    public static String ad_platform_am() {
        return "ad_platform_am";
    }

    public static String adidtype_ao() {
        return "adidtype_ao";
    }

    public static String adidtype_ba() {
        return "adidtype_ba";
    }

    public static String adidtype_in() {
        return "adidtype_in";
    }

    public static String adidtype_na() {
        return "adidtype_na";
    }

    public static String alreadyshown() {
        return "alreadyshown";
    }

    public static String app_name() {
        return "app_name";
    }

    public static String array_responce() {
        return "array_responce";
    }

    public static String banner_height() {
        return "banner_height";
    }

    public static String blckedcheck() {
        return "blckedcheck";
    }

    public static String checknum() {
        return "checknum";
    }

    public static String cuid() {
        return "cuid";
    }

    public static String cuimg() {
        return "cuimg";
    }

    public static String cuname() {
        return "cuname";
    }

    public static String eligibilty() {
        return "eligibilty";
    }

    public static String info_chat() {
        return "info_chat";
    }

    public static String info_rtc() {
        return "info_rtc";
    }

    public static String init() {
        return "init";
    }

    public static String ivcall() {
        return "ivcall";
    }

    public static String ixlefen() {
        return "ixlefen";
    }

    public static String key_admob_aop() {
        return "key_admob_aop";
    }

    public static String key_admob_ban() {
        return "key_admob_ban";
    }

    public static String key_admob_int() {
        return "key_admob_int";
    }

    public static String key_admob_nat() {
        return "key_admob_nat";
    }

    public static String lclsetlcl() {
        return "lclsetlcl";
    }

    public static String lclsetlcldes() {
        return "lclsetlcldes";
    }

    public static String plat_ban() {
        return "plat_ban";
    }

    public static String plat_int() {
        return "plat_int";
    }

    public static String platform_type() {
        return "platform_type";
    }

    public static String rtcjsn() {
        return "rtcjsn";
    }

    public static String sdp() {
        return "sdp";
    }

    public static String servicefg() {
        return "servicefg";
    }

    public static String tcondpar() {
        return "tcondpar";
    }

    public static String up_info() {
        return "up_info";
    }

    public static String up_priority() {
        return "up_priority";
    }

    public static String vcptcc() {
        return "vcptcc";
    }

    public static String version_cd() {
        return "version_cd";
    }
}
