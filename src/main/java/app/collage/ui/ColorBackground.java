/*
 * Solid-colour background whose one field holds a resolved colour int, as createColorItem sets it.
 */
package app.collage.ui;

public class ColorBackground extends Background {

	public int color;
}
