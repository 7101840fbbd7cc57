/*
 * Maps the view-count custom fields of a wacana post, each as a list of strings exactly as the
 * source delivers it. Either list stays null when its field is absent, so readers must check it
 * before indexing.
 */
package id.siap.ptk.model.wacana;

import java.util.List;

/**
 * Model untuk saving data CustomFields pada model wacana
 */

public class CustomFields {

    private List<String> post_views_count;
    private List<String> wpb_post_views_count;

    public List<String> getWpb_post_views_count() {
        return wpb_post_views_count;
    }

    public void setWpb_post_views_count(List<String> wpb_post_views_count) {
        this.wpb_post_views_count = wpb_post_views_count;
    }

    public List<String> getPost_views_count() {
        return post_views_count;
    }

    public void setPost_views_count(List<String> post_views_count) {
        this.post_views_count = post_views_count;
    }
}
