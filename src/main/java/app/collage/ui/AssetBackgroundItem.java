package app.collage.ui;

/**
 * An image background from the assets: iconPath is its list icon, name the full image.
 */
public class AssetBackgroundItem extends AssetBackground {
}
