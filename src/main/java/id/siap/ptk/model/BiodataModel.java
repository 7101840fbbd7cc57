package id.siap.ptk.model;

import java.util.Map;

/**
 * The user's id, name and avatar URLs (key "thumb1") as BiodataService reads them from
 * /v1/users/self; an older form of SelfModel.
 */
public class BiodataModel {
    /**
     * Only setters are declared, so nothing here reads these fields back.
     */
    private String id;
    private String nama;
    /**
     * Map.get returns null for a missing key such as "thumb1".
     */
    private Map<String, String> avatar;

    public void setId(String id) {
        this.id = id;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }
}
