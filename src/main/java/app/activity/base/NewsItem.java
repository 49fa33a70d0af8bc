/*
 * Holder for one news entry, filled by Gson from a JSON object; toString prints it in a brace form
 * with lowercase keys.
 */
package app.activity.base;

public class NewsItem {
    public int newsId;
    public String title;
    public String desc;
    public String date;
    public String userName;
    public String imgCredit;
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and newsId is not, e.g. {newsid=5,
        // title='Hi', ...}; null fields print as 'null'.
        return "{" +
                "newsid=" + newsId +
                ", title=" + '\'' + title + '\'' +
                ", desc=" + '\'' + desc + '\'' +
                ", date=" + '\'' + date + '\'' +
                ", uname=" + '\'' + userName + '\'' +
                ", imgcredit=" + '\'' + imgCredit + '\'' +
                ", imagepath=" + '\'' + imagePath + '\'' +
                '}';
    }
}
