package app.ads;

/**
 * Parts of URLs the game and browser screens look for with url.contains(s).
 */
public class UrlFilters {
    // store pages, opened in another app
    public static String[] externalAppUrls = {"play.google.com/store"};
    // ad and tracker hosts, blocked without being opened
    public static String[] ignoredUrls = {"doubleclick.net", "googlesyndication.com"};
    // files, handed to the DownloadManager
    public static String[] downloadUrls = {".apk", ".pdf", ".zip"};
}
