/*
 * Carries the display and game details of one event as public fields. They are filled through the
 * thirteen-argument constructor and read back through plain getters, with no setters.
 */
package app.core.model;

public class EventItem {
    /**
     * Amounts, fees and counts are kept as strings, so any arithmetic on them needs parsing first.
     */
    public String id,name,imageurl,totalrupee,totalcoin,entryfees,breakup,Event_Time,Game_Url,Game_Code;
    /**
     * This is boxed, so it can be null, and unboxing a null value in a condition would throw.
     */
    public Boolean Playbutton;
    public String Image2,count;
    public String getBreakup() {
        return breakup;
    }
    public String getCount() {
        return count;
    }

    public String getEntryfees() {
        return entryfees;
    }

    /**
     * Returns the name field; no getter here is named getName.
     */
    public String getEvent_Name() {
        return name;
    }

    public String getEvent_Time() {
        return Event_Time;
    }

    public String getGame_Code() {
        return Game_Code;
    }

    public String getGame_Url() {
        return Game_Url;
    }

    public String getImage2() {
        return Image2;
    }

    public String getImageurl() {
        return imageurl;
    }

    public Boolean getPlaybutton() {
        return Playbutton;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public String getTotalrupee() {
        return totalrupee;
    }


    public String getid() {
        return id;
    }

    /**
     * Arguments are positional. Playbutton is the eleventh and every other one is a String, so
     * swapping two string arguments still compiles and silently stores the values in the wrong
     * fields.
     */
    public EventItem(String id, String name, String imageurl,String totalrupee,String totalcoin,String entryfees,String breakup,String Event_Time,String Game_Url,String Game_Code,Boolean Playbutton,String Image2,
                     String count) {
        this.id = id;
        this.name = name;
        this.imageurl = imageurl;
        this.totalrupee = totalrupee;
        this.totalcoin = totalcoin;
        this.entryfees = entryfees;
        this.breakup = breakup;
        this.Event_Time = Event_Time;
        this.Game_Url = Game_Url;
        this.Game_Code = Game_Code;
        this.Playbutton = Playbutton;
        this.Image2 = Image2;
        this.count = count;
    }
}
