package id.siap.ptk.model.wacana;

import java.util.List;

/**
 * The news feed: {"posts":[Posts..]}. Stored with Gson, so it round-trips as it came.
 */
public class Wacana {
    /**
     * Null when the JSON has no "posts" key.
     */
    private List<Posts> posts;

    public List<Posts> getPosts() {
        return posts;
    }
}
