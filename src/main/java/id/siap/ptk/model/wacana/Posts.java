/*
 * Holds one news-feed post as read-only fields with no setters, nested with its Author,
 * CustomFields and a list of Comment objects. comment_count is an Integer, so an unset count is
 * null rather than 0, and getComments may likewise return null. The date and HTML fields come back
 * as the raw strings.
 */
package id.siap.ptk.model.wacana;

import java.util.List;

/**
 * One post of the news feed; date is "yyyy-MM-dd HH:mm:ss", excerpt and content are HTML.
 */
public class Posts {
    private Integer id;
    private String title;
    private String excerpt;
    private String content;
    private String date;
    private Author author;
    private Integer comment_count;
    private CustomFields custom_fields;
    private List<Comment> comments;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public Author getAuthor() {
        return author;
    }

    public Integer getComment_count() {
        return comment_count;
    }

    public CustomFields getCustom_fields() {
        return custom_fields;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
