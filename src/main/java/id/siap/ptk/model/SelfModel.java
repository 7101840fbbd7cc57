package id.siap.ptk.model;

import java.util.Map;

/**
 * The logged-in user from /users/self; stored and reloaded with Gson. ptk is null for a user who
 * is no PTK.
 */
public class SelfModel {
    /**
     * Field names are the JSON keys of the stored copy. A renamed field reloads as null from
     * copies saved earlier.
     */
    private String id;
    private String nama;
    private Map<String, String> avatar;
    private SelfPtkModel ptk;

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public SelfPtkModel getPtk() {
        return ptk;
    }
}
