package app.collage.ui;

/**
 * Nine static slots, each null until assigned and shared process-wide.
 */
public class PresetRegistry {

	public static PresetItem preset1 ;
	public static PresetItem preset2 ;
	public static PresetItem preset3 ;
	public static PresetItem preset4 ;
	public static PresetItem preset5 ;
	public static PresetItem preset6 ;
	public static PresetItem preset7 ;
	public static PresetItem preset8 ;
	public static PresetItem preset9 ;

}
