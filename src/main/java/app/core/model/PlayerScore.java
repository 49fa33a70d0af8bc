/*
 * Holds a player's display name, avatar URL, integer score and uid, each readable and settable
 * through a getter and setter pair.
 */
package app.core.model;

public class PlayerScore
{
    public String fullName = "";
    public String avtarUrl = "";
    public int score = 0;
    public String Uid;

    /**
     * Overwrites every default, so a null name or avatar passed here stays null rather than "".
     */
    public PlayerScore(String fullName, String avtarUrl, int score,String Uid)
    {
        this.fullName = fullName;
        this.avtarUrl = avtarUrl;
        this.score = score;
        this.Uid = Uid;
    }

    public String getFullName()
    {
        return this.fullName;
    }

    public int getScore()
    {
        return score;
    }

    public String getUid()
    {
        return Uid;
    }

    public String getavtarUrl()
    {
        return avtarUrl;
    }

    public void setAvtarUrl(String avtarUrl)
    {
        this.avtarUrl = avtarUrl;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public void setUid(String Uid)
    {
        this.Uid = Uid;
    }

    /**
     * Leaves fullName and avtarUrl as empty strings, score as 0 and Uid as null until setters fill
     * them.
     */
    public PlayerScore()
    {

    }
}
