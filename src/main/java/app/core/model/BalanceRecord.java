/*
 * Holds one balance entry for a user as public string fields that Firebase Realtime Database maps
 * by field name, and copies those fields into a map through toMap for map-based writes.
 */
package app.core.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class BalanceRecord {

    public String uid;
    /**
     * Stays "0" only after the empty constructor when the stored record has no title key; the full
     * constructor always overwrites it, even with null.
     */
    public String title = "0";
    public String currentTime;
    public String Balance;
    public String Image;

    public BalanceRecord() {
    }

    public BalanceRecord(String uid, String title, String currentTime, String Balance, String Image) {
        this.uid = uid;
        this.title = title;
        this.currentTime=currentTime;
        this.Balance=Balance;
        this.Image=Image;
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("title", title);
        result.put("currentTime", currentTime);
        result.put("Balance", Balance);
        result.put("Image", Image);
        return result;
    }
}
