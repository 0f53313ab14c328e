/*
 * Contract for recording an event by id, name, value and extra data.
 */
package app.effects;

public interface EventLogger {


    void logEvent(int eventId, String name,
                  int value, Object... data);

}
