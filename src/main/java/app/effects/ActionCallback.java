/*
 * Contract for callers to be told when something starts and stops.
 */
package app.effects;

public interface ActionCallback {

    void onStart();

    void onStop();

}
