package id.siap.ptk.model.wacana;

/**
 * One comment of a post; date is "yyyy-MM-dd HH:mm:ss", content is HTML.
 */
public class Comment {
    private String name;
    private String date;
    /**
     * HTML, so passing it to setText unconverted shows the tags literally.
     */
    private String content;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}
