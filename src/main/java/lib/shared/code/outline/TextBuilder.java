package lib.shared.code.outline;

import java.util.ArrayList;
import java.util.List;

import app.collage.ui.CollageLayout;
import app.collage.ui.CollageTemplates;
import app.collage.ui.MoveState;
import app.collage.ui.StickerOptions;
import app.collage.ui.TemplateLayouts;

/**
 * Steps that build the outlines of collage template pages: corners are added to a point list,
 * a finished point list becomes a CollageLayout region, and a finished region list becomes a
 * page. Each step that ends a list hands back a fresh empty list for the next one.
 * CollageTemplates calls them appendPoint/buildOutline/closeOutline/append; TemplateLayouts
 * calls the same steps addCorner/splitRegion/closeRegions/addMaskRegion/addTemplate.
 */
public class TextBuilder {

    /** Adds point, then the next corner (x, y) in canvas units. */
    public static void appendPoint(List<MoveState> shape, MoveState point, CollageTemplates owner, int x, int y) {
        shape.add(point);
        shape.add(owner.pointAt(x, y));
    }

    /** Adds point, then the next corner (x, y) in canvas units. */
    public static void appendPoint(List<MoveState> shape, MoveState point, TemplateLayouts owner, int x, int y) {
        shape.add(point);
        shape.add(owner.makePoint(x, y));
    }

    /** Adds point, then the next corner (x, y) given on the 1024 grid. */
    public static void addScaledCorner(List<MoveState> shape, MoveState point, TemplateLayouts owner, int x, int y) {
        shape.add(point);
        shape.add(owner.makeScaledPoint(x, y));
    }

    /**
     * Ends a region: shape becomes a CollageLayout (modelIndex, offset, margin) added to regions.
     * Returns the empty list for the next region.
     */
    public static ArrayList<MoveState> buildOutline(List<MoveState> shape, int modelIndex, int offset, int margin, List<CollageLayout> regions) {
        regions.add(new CollageLayout(shape, modelIndex, offset, margin));
        return new ArrayList<MoveState>();
    }

    /** Ends the last region of a page, as buildOutline without a next list. */
    public static void closeOutline(List<MoveState> shape, int modelIndex, int offset, int margin, List<CollageLayout> regions) {
        regions.add(new CollageLayout(shape, modelIndex, offset, margin));
    }

    /** Adds a region already built (a masked one) and returns the empty list for the next region. */
    public static ArrayList<MoveState> append(List<CollageLayout> regions, CollageLayout layout) {
        regions.add(layout);
        return new ArrayList<MoveState>();
    }

    /** Adds a finished page and returns the empty region list for the next page. */
    public static ArrayList<CollageLayout> append(List<StickerOptions> pages, StickerOptions page) {
        pages.add(page);
        return new ArrayList<CollageLayout>();
    }

    public static void addCorner(List<MoveState> shape, MoveState point, TemplateLayouts owner, int x, int y) {
        appendPoint(shape, point, owner, x, y);
    }

    public static ArrayList<MoveState> splitRegion(List<MoveState> shape, int modelIndex, int offset, int margin, List<CollageLayout> regions) {
        return buildOutline(shape, modelIndex, offset, margin, regions);
    }

    public static void closeRegions(List<MoveState> shape, int modelIndex, int offset, int margin, List<CollageLayout> regions) {
        closeOutline(shape, modelIndex, offset, margin, regions);
    }

    public static ArrayList<MoveState> addMaskRegion(List<CollageLayout> regions, CollageLayout layout) {
        return append(regions, layout);
    }

    public static ArrayList<CollageLayout> addTemplate(List<StickerOptions> pages, StickerOptions page) {
        return append(pages, page);
    }
}
