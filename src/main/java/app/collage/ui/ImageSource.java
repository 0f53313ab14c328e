/*
 * Enum of three constants, RESOURCE, ASSERT and SDCARD, with no fields or methods.
 */
package app.collage.ui;

public enum ImageSource {
    RESOURCE,
    ASSERT,
    SDCARD
}
