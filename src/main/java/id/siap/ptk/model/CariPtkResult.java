package id.siap.ptk.model;

import java.util.List;

/**
 * One page of a PTK search: {"result":[Padamu..],"pages":<total pages>}. pages stays boxed, as
 * CariPtkPageAdapter checks it for null.
 */
public class CariPtkResult {
    /**
     * Null when the JSON has no "result" key, so check it before iterating.
     */
    private List<Padamu> result;
    private Integer pages;

    public List<Padamu> getResult() {
        return result;
    }

    public Integer getPages() {
        return pages;
    }
}
