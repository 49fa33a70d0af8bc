/*
 * Describes one redeem request as public strings: user, title, time, balance, chosen option and
 * status. toMap returns the same values as a key-value map.
 */
package app.core.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class RedeemRequest {

    public String uid;
    public String title = "0";
    public String currentTime;
    public String Balance;
    public String RedeemOption;
    public String Status;

    public RedeemRequest() {
    }

    /**
     * Status comes before RedeemOption here, unlike the field order;
     * ("u1","0","t","50","pending","bank") stores Status "pending" and RedeemOption "bank".
     */
    public RedeemRequest(String uid, String title, String currentTime, String Balance, String Status, String RedeemOption) {
        this.uid = uid;
        this.title = title;
        this.currentTime=currentTime;
        this.Balance=Balance;
        this.RedeemOption=RedeemOption;
        this.Status=Status;
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("title", title);
        result.put("currentTime", currentTime);
        result.put("Balance", Balance);
        result.put("RedeemOption", RedeemOption);
        result.put("Status", Status);
        return result;
    }
}
