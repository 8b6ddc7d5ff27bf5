/*
 * Lists the kinds of views the photo editor can place.
 */
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI,

    DATE,
    LOCATION,
    WEATHER
}
