/*
 * Declares an empty class with no fields or methods.
 */
package app.collage.ui;

public class PlaceholderStub {

}
