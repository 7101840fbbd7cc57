package id.siap.ptk.model.wacana;

/**
 * author of a post: {"name":..}.
 */
public class Author {
    /**
     * The field name is the JSON key "name".
     */
    private String name;

    public String getName() {
        return name;
    }
}
