/*
 * Holds nine static StickerManager slots, preset1 to preset9. Each is null until some code assigns
 * it.
 */
package app.collage.ui;

public class PresetRegistry {

	public static StickerManager preset1 ;
	public static StickerManager preset2 ;
	public static StickerManager preset3 ;
	public static StickerManager preset4 ;
	public static StickerManager preset5 ;
	public static StickerManager preset6 ;
	public static StickerManager preset7 ;
	public static StickerManager preset8 ;
	public static StickerManager preset9 ;

}
