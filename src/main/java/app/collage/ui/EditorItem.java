/*
 * Empty marker interface; it declares no methods, so implementing it requires nothing.
 */
package app.collage.ui;

public interface EditorItem {
}
