package id.siap.ptk.model.portofolio;

/**
 * The PTK's own contact data (JSON "personal"); any field may be null.
 */
public class Personal {
    /**
     * Underscored names are the JSON keys. Renaming a field leaves it null.
     */
    private String no_telpon;
    private String no_hp;
    private String email;

    public String getNo_telpon() {
        return no_telpon;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public String getEmail() {
        return email;
    }
}
