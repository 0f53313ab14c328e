package app.collage.ui;

/**
 * Base for template regions: a position and visibility, visible by default.
 */
public abstract class TemplateRegionBase
{
    public float positionX;

    public float positionY;

    public boolean visible = true;
}
