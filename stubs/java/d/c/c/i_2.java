// Stand-in for Fast Android Networking's Priority (com.androidnetworking.common.Priority): not served here.
package d.c.c;

public enum i_2 {
    LOW,
    MEDIUM
}
