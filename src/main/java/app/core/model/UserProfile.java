/*
 * Holds a user's full name, username, email and profile image reference as public fields that
 * Firebase maps by their exact names, ignoring other stored keys.
 */
package app.core.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class UserProfile {

    public String UserFullName;
    public String Username;
    public String UserEmail;
    public String UserProfileImage;

    /**
     * Firebase uses this empty constructor to build the object when reading.
     */
    public UserProfile() {
    }

    public UserProfile(String UserFullName, String Username, String UserEmail, String UserProfileImage) {
        this.UserFullName = UserFullName;
        this.Username=Username;
        this.UserEmail=UserEmail;
        this.UserProfileImage=UserProfileImage;
    }
}
