/*
 * Holds a URL, the name of the method tied to it, an updated flag and two update-time fields.
 */
package ahmad.smart.pl;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FieldValue;

public class URLData {
    public String url;
    public String method_name;
    /**
     * There are two time fields: a FieldValue, which can hold values such as server timestamps,
     * and a concrete Timestamp.
     */
    public FieldValue update_time;
    public boolean is_updated;
    public Timestamp updateTime;

    @Override
    public String toString() {
        return "URLData{" +
                "url='" + url + '\'' +
                ", method_name='" + method_name + '\'' +
                ", update_time=" + update_time +
                ", is_updated=" + is_updated +
                ", updateTime=" + updateTime +
                '}';
    }
}
