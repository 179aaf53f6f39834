/*
 * Groups a site language code, an ISO language code and a display name.
 */
package ahmad.smart.pl;

public class MyLocale {
    public String siteLang;
    public String isoLang;
    public String name;

    public MyLocale(String siteLang, String isoLang, String name) {
        this.siteLang = siteLang;
        this.isoLang = isoLang;
        this.name = name;
    }
}
