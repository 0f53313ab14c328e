package app.collage.ui;

/**
 * A frame laid over the whole collage: name is the frame's asset image ("ori" means no frame)
 * and iconPath its list icon.
 */
public class ImageTemplateItem extends AssetBackground {
}
