/*
 * Callback that receives a single int whenever an index change is reported.
 */
package app.collage.ui;

public interface IndexListener {

	void onIndexChanged(int index);

}
