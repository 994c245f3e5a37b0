/*
 * Binds a comment reply into public fields named like the JSON keys, with a map that catches the
 * remaining keys.
 */
package com.teldatia.jsonmapped;

import java.util.HashMap;
import java.util.Map;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;

/** A comment as the server sends it; properties beyond the named ones go into getDict(). */
public class WireComment {
    public int id;
    public int patient_id;
    public int created_seconds_ago;
    public String associated_type;
    public Integer associated_id;
    public Integer clinician_id;
    public String clinician_name;
    public Integer clinician_avatar_id;
    public Boolean from_patient;
    public Boolean is_from_caller;
    public String text;
    public String local_date;
    public Integer replaces_comment_id;
    public Integer delay_show_patient_seconds;
    private final HashMap<String, Object> dict = new HashMap<>();

    /**
     * Jackson calls this only for keys with no matching field, so the named keys never land here.
     */
    @JsonAnySetter
    public void set(String key, Object value) {
        dict.put(key, value);
    }

    @JsonIgnore
    public Map<String, Object> getDict() {
        return dict;
    }
}
