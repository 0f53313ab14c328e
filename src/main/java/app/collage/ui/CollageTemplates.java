/*
 * Builds an ordered list of collage page templates for the group picked by an integer type, and
 * serves that list by index through getCount and getPage. Each constructor asks
 * FilterFactory.dpToPx for a value for 0 and one for 10 and passes them to populatePages.
 * populatePages clears pages and then does one of three things by type: builds the group's
 * templates inline, delegates to addPageTemplates, or hands the list to a TemplateLayouts method.
 * Cell outlines are lists of MoveState corners on a 3060-unit square, made by pointAt, makePoint,
 * edgePoints or the 1024-grid scalePoint variants; they become CollageLayout cells through
 * TextBuilder or the CollageLayout constructors, and createPage wraps each page's cells into a
 * StickerOptions. The order in which pages are added is the index getPage answers to, and a type
 * outside 1 to 9 leaves pages empty.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Point;

import lib.shared.code.outline.TextBuilder;
import lib.image.util.helper.FilterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by every method is pages, filled in order by populatePages or addPageTemplates,
 * plus width and height, which populatePages reads only when type is 1. Changing width or height
 * after construction has no effect until populatePages runs again. Because populatePages starts
 * with pages.clear(), each run replaces the list rather than extending it.
 */
public class CollageTemplates implements BackgroundProvider {
    /**
     * Target height and width for the one type-1 page that follows the caller's aspect ratio. Only
     * the four-argument constructor with type 1 assigns them. At the default 0, or at any value
     * not above 0, populatePages leaves that page out and the type-1 list starts at g1_1.
     */
    public int height = 0;
    public int width = 0;
    /**
     * Templates in build order; getPage(i) returns the i-th one. Inserting a template in the
     * middle of a branch therefore shifts the index of every later template in that group, and any
     * caller that stores an index sees a different page.
     */
    public List<StickerOptions> pages = new ArrayList<StickerOptions>();
    /**
     * Used by the CollageLayout constructors that take a mask image path and by the type-5
     * delegate; templates without a mask are built without it.
     */
    public Context context;

    /**
     * param1 becomes width and param2 height, but only when type is 1; other types ignore both. If
     * either is 0, the pair is replaced as a whole by 300 by 400, so (type 1, 0, 500) ends up 300
     * wide and 400 tall and the 500 is dropped. A negative value is kept as given, and
     * populatePages then skips the aspect page because it needs both sides above 0.
     */
    public CollageTemplates(Context context, int type, int param1, int param2) {
        this.context = context;
        // The value for 0 goes to populatePages as its internal argument. From there it becomes
        // the spacing of most pages and, in some templates, the spacing argument of the cell
        // outlines.
        int internal = FilterFactory.dpToPx(context, 0.0F);
        // The value for 10 is passed twice, as both external and thickness, so inside
        // populatePages the two hold the same value for pages built through either constructor.
        int external = FilterFactory.dpToPx(context, 10.0F);
        if (type == 1) {
            // A zero on either side resets both, so a valid width paired with a zero height is not
            // kept.
            if (param1 == 0 || param2 == 0) {
                param1 = 300;
                param2 = 400;
            }
            width = param1;
            height = param2;
        }
        // width and height are assigned before this call because populatePages reads them while
        // building the first type-1 page; moving the assignment after it would drop that page.
        populatePages(external,external,internal,type);
    }

    /**
     * Leaves width and height at 0, so for type 1 the list starts at g1_1 and has no aspect-ratio
     * page. Every other type gets the same pages as with the four-argument constructor.
     */
    public CollageTemplates(Context context, int type) {
        this.context = context;
        int internal = FilterFactory.dpToPx(context, 0.0F);
        int external = FilterFactory.dpToPx(context, 10.0F);
        populatePages(external,external,internal,type);
    }
    @Override
    public int getCount() {
        return pages.size();
    }
    @Override
    public StickerOptions getPage(int param) {
        if (pages != null && pages.size() > 0)
            return pages.get(param);
        return null;
    }

    /**
     * Rebuilds pages for one group. external and thickness carry the constructor's value for 10,
     * and internal carries its value for 0. Inside each inline branch, a cell's corners go into
     * shape. TextBuilder.buildOutline takes that cell and returns the list the next cell's corners
     * are added to, TextBuilder.closeOutline takes the page's last cell, and createPage wraps the
     * collected cells into a page.
     */
    public void populatePages(int external, int thickness, int internal, int type) {
        // Clearing first means a second call replaces the list, so indexes restart at 0 instead of
        // the new templates landing after the old ones.
        pages.clear();
        List<MoveState> shape = new ArrayList<MoveState>();
        List<CollageLayout> objects = new ArrayList<CollageLayout>();
        CollageLayout object;

        // Type 1 builds single-cell pages: an optional page shaped by width and height, then fixed
        // outlines and masks. The fixed templates are built whatever width and height hold, and
        // the last one goes in with pages.add, so type 1 never leaves the list empty.
        if (type == 1) {
            // Both sides must be above 0. The ratio below divides by height in one branch and by
            // width in the other, and this check keeps either divisor positive.
            if (width > 0 && height > 0) {
                //normalizing input to fit image into canvas size of 3060*3060
                int max = 3060;
                // w ends up as the vertical extent and h as the horizontal one, since the corners
                // below add h to x and w to y.
                int w;
                int h;
                int x = 0;
                int y = 0;
                // Portrait case: the vertical side takes the full 3060 and the horizontal side is
                // scaled by width/height. With the 300 by 400 default, h = (int)(3060 * 300 / 400
                // + 0.5) = (int)2295.5 = 2295 and x = (3060 - 2295) / 2 = 382, giving a cell from
                // x 382 to 2677 over the whole height.
                if (height > width) {
                    w = max;
                    // Multiplying by 1.0f first makes the arithmetic float, so the ratio is not
                    // cut down by integer division before the + 0.5f rounds it to the nearest
                    // unit.
                    h = (int) (1.0f * w * width / height + 0.5f);
                    // Integer division centres the cell and puts any odd unit on the far side: 765
                    // / 2 = 382 leaves 383 units to the right of x + h = 2677.
                    x = (max - h) / 2;
                } else {
                    h = max;
                    w = (int) (1.0f * h * height / width + 0.5f);
                    y = (max - w) / 2;
                }
                objects = new ArrayList<CollageLayout>();
                shape = new ArrayList<MoveState>();
                // Corners go top-left, top-right, bottom-right, bottom-left in screen coordinates,
                // the same order edgePoints and the hand-written cells use.
                shape.add(pointAt(x, y));
                shape.add(pointAt(x+h, y));
                shape.add(pointAt(x+h, y+w));
                shape.add(pointAt(x, y+w));
                // Zeros for all three numeric arguments, where the fixed type-1 templates that
                // follow pass 10, 30 and 30.
                TextBuilder.closeOutline(shape, 0, 0, 0, objects);
                // This page gets spacing 10 and the constructor's thickness value. It goes in with
                // pages.add before any other type-1 page, so it sits at index 0 and moves every
                // later type-1 template up by one.
                StickerOptions option = createPage("g1_n_c", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_c.png", objects, 10, thickness);
                pages.add(option);
            }
            // g1_1 is a square inset 30 units from every edge: 30 to 3030 on both axes, and 3060 -
            // 3030 = 30 on the far sides.
            objects = new ArrayList<CollageLayout>();
            shape = new ArrayList<MoveState>();
            // The appendPoint pattern passes a built corner, this instance, and the x and y of the
            // corner that follows it. The corners handed over for this cell are (30,30),
            // (3030,30), (3030,3030) and (30,3030).
            TextBuilder.appendPoint(shape, pointAt(30, 30), this, 3030, 30);
            shape.add(pointAt(3030, 3030));
            shape.add(pointAt(30, 3030));
            // closeOutline gets spacing 10 and the literal 30 and 30 in the places where type 3
            // and type 4 pass thickness and external.
            TextBuilder.closeOutline(shape, 10, 30, 30, objects);
            StickerOptions option = createPage("g1_1", AssetBackground.BackgroundStyle.TITLE, "template/g1_1.png", objects, 10, thickness);
            // The finished page goes to TextBuilder.append together with pages. The list append
            // returns is the list the next template adds its cell to with objects.add, so no new
            // ArrayList is made between these pages.
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            // A full-square cell, 0 to 3060 on both axes, paired with the heart mask image path
            // and loaded through context. It is built with the literal 30s rather than thickness,
            // and setDrawOutline(true) is set on it.
            object = new CollageLayout(shape, 10, 30, 30, "template/mask/mask_heart.png", context);
            object.setDrawOutline(true);
            objects.add(object);
            option = createPage("g1_n_6", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_6.png", objects, 10, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            // Same full-square frame, now with the circle mask path. This cell also calls
            // setSmooth(false), which the heart cell does not.
            object = new CollageLayout(shape, 10, 30, 30, "template/mask/mask_circle.png", context);
            object.setDrawOutline(true);
            object.setSmooth(false);
            objects.add(object);
            option = createPage("g1_n_5", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_5.png", objects, 10, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_n_1 has eight corners, mirror-symmetric about x = 1533: 933 and 2133 average
            // 1533, as do 386 and 2680.
            TextBuilder.appendPoint(shape, pointAt(933, 386), this, 1532, 686);
            TextBuilder.appendPoint(shape, pointAt(2133, 386), this, 2680, 850);
            TextBuilder.appendPoint(shape, pointAt(2680, 1653), this, 1533, 2676);
            shape.add(pointAt(386, 1653));
            shape.add(pointAt(386, 850));
            TextBuilder.closeOutline(shape, 10, 30, 30, objects);
            option = createPage("g1_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_1.png", objects, 10, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_n_2 is a diamond centred on (1530,1530) whose tips sit 1220 units out: 2750 -
            // 1530 = 1530 - 310 = 1220.
            TextBuilder.appendPoint(shape, pointAt(1530, 310), this, 2750, 1530);
            shape.add(pointAt(1530, 2750));
            shape.add(pointAt(310, 1530));
            TextBuilder.closeOutline(shape, 10, 30, 30, objects);
            option = createPage("g1_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_2.png", objects, 10, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_n_3 is a six-corner outline centred on x = 1530. Its right side at 2650 is 1120
            // out and its left side at 409 is 1121 out, with the top and bottom tips at 310 and
            // 2750.
            TextBuilder.appendPoint(shape, pointAt(1530, 310), this, 2650, 920);
            TextBuilder.appendPoint(shape, pointAt(2650, 2138), this, 1530, 2750);
            shape.add(pointAt(409, 2138));
            shape.add(pointAt(409, 920));
            TextBuilder.closeOutline(shape, 10, 30, 30, objects);
            option = createPage("g1_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_3.png", objects, 10, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_n_4 is a slanted four-corner outline. The top edge runs from 852 to 2994 and the
            // bottom edge from 63 to 2207, both about 2140 long, one shifted against the other by
            // roughly 790 units.
            TextBuilder.appendPoint(shape, pointAt(852, 64), this, 2994, 64);
            shape.add(pointAt(2207, 2994));
            shape.add(pointAt(63, 2994));
            TextBuilder.closeOutline(shape, 10, 30, 30, objects);
            option = createPage("g1_n_4", AssetBackground.BackgroundStyle.TITLE, "template/g1_n_4.png", objects, 10, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_2 covers the full square with zero outline arguments, and its page is given
            // spacing 0 where the earlier pages use 10.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 0, 0, 0, objects);
            option = createPage("g1_2", AssetBackground.BackgroundStyle.TITLE, "template/g1_2.png", objects, 0, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_3 is a centred vertical strip 2060 wide, leaving 500 units on each side (2560 +
            // 500 = 3060). From here on the type-1 pages take internal as their spacing.
            TextBuilder.appendPoint(shape, pointAt(500, 0), this, 2560, 0);
            shape.add(pointAt(2560, 3060));
            shape.add(pointAt(500, 3060));
            TextBuilder.closeOutline(shape, 10, 0, 0, objects);
            option = createPage("g1_3", AssetBackground.BackgroundStyle.TITLE, "template/g1_3.png", objects, internal, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_4 is the same strip turned horizontal, from 500 to 2560 in y.
            TextBuilder.appendPoint(shape, pointAt(0, 500), this, 3060, 500);
            shape.add(pointAt(3060, 2560));
            shape.add(pointAt(0, 2560));
            TextBuilder.closeOutline(shape, 10, 0, 0, objects);
            option = createPage("g1_4", AssetBackground.BackgroundStyle.TITLE, "template/g1_4.png", objects, internal, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_5 narrows the vertical strip to 1560 units, leaving 750 on each side.
            TextBuilder.appendPoint(shape, pointAt(750, 0), this, 2310, 0);
            shape.add(pointAt(2310, 3060));
            shape.add(pointAt(750, 3060));
            TextBuilder.closeOutline(shape, 10, 0, 0,objects);
            option = createPage("g1_5", AssetBackground.BackgroundStyle.TITLE, "template/g1_5.png", objects, internal, thickness);
            objects = TextBuilder.append(pages, option);

            shape = new ArrayList<MoveState>();
            // g1_10 is a square inset 300 on each side, 2460 across.
            TextBuilder.appendPoint(shape, pointAt(300, 300), this, 2760, 300);
            shape.add(pointAt(2760, 2760));
            shape.add(pointAt(300, 2760));
            TextBuilder.closeOutline(shape, 10, 0, 0,objects);
            option = createPage("g1_10", AssetBackground.BackgroundStyle.TITLE, "template/g1_10.png", objects, internal, thickness);
            // The last type-1 page goes in with pages.add directly, since no later template needs
            // the list that append returns.
            pages.add(option);
        }
        else if (type == 2) {
            // Type 2 is built by addPageTemplates straight into pages; its returned counter is not
            // used here.
            addPageTemplates(external, thickness, internal, 0);
        }
        else if (type == 3) {
            // Type 3 cells are mostly drawn on shared divider lines. Points on a divider are made
            // with makePoint so they carry divider tags, while canvas corners use pointAt.
            objects = new ArrayList<CollageLayout>();
            shape = new ArrayList<MoveState>();
            shape.add(pointAt(0, 0));
            // g3_5: the left half. Its right edge lies on the x = 1530 divider, tagged column 1
            // and row 0 because these two points lie on the top and bottom edges.
            shape.add(makePoint(1530, 0, 1, 0));
            shape.add(makePoint(1530, 3060, 1, 0));
            shape.add(pointAt(0, 3060));
            // buildOutline takes the finished left cell and returns the list the next cell is
            // written into, so shape is reassigned rather than cleared and refilled.
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            // The top-right quarter starts where the column divider meets the top edge, so it
            // repeats (1530,0) with the same tags as the left half's corner.
            TextBuilder.appendPoint(shape, makePoint(1530, 0, 1, 0), this, 3060, 0);
            shape.add(makePoint(3060, 1530, 0, 1));
            // (1530,1530) lies on both dividers and carries tags 1 and 1; the same tagged point
            // then opens the bottom-right cell.
            shape.add(makePoint(1530, 1530, 1, 1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 1530, 1, 1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0, 1), this, 3060, 3060);
            shape.add(makePoint(1530, 3060, 1, 0));
            // The last cell of a page goes to closeOutline, which returns nothing; the next page
            // starts from a new shape list.
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            // Pages in this branch are added in the order g3_5, g3_6, g3_8, g3_7 and so on.
            // getPage indexes follow this order, not the numbers in the names.
            objects = TextBuilder.append(pages ,createPage("g3_5", AssetBackground.BackgroundStyle.TITLE, "template/g3_5.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            shape.add(pointAt(0, 0));
            // g3_6: the left column is split at y = 1530 into two quarters and the right half
            // stays whole. The right half reuses the tagged top and bottom points of the column
            // divider.
            shape.add(makePoint(1530, 0, 1,0));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(0, 1530, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(1530, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(1530, 0, 1,0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(makePoint(1530, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_6", AssetBackground.BackgroundStyle.TITLE, "template/g3_6.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_8: the top row is split at x = 1530 and the bottom half stays whole.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1530, 0, 1,0));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(0, 1530, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 0, 1, 0));
            // A canvas corner made with makePoint and both tags 0. Its position is the one
            // pointAt(3060, 0) would give.
            shape.add(makePoint(3060, 0, 0,0));
            shape.add(makePoint(3060, 1530, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0,1), this, 3060, 3060);
            shape.add(makePoint(0, 3060, 0,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_8", AssetBackground.BackgroundStyle.TITLE, "template/g3_8.png", objects, internal, thickness));

            // g3_7: the top half stays whole and the bottom row is split at x = 1530.
            shape = new ArrayList<MoveState>();
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(makePoint(3060, 1530, 0,1));
            shape.add(makePoint(0, 1530, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(1530, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 1530, 1,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0,1), this, 3060, 3060);
            shape.add(makePoint(1530, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_7", AssetBackground.BackgroundStyle.TITLE, "template/g3_7.png", objects, internal, thickness));

            // g3_n_9 uses overlapping rectangles rather than shared dividers. From edgePoints, the
            // first spans x 68 to 2992 and y 68 to 1613, and the second spans x 68 to 2992 and y
            // 1428 to 2991, so they overlap across y 1428 to 1613. Each has its own mask path,
            // spacing 0, and thickness passed twice.
            objects.add(new CollageLayout(edgePoints(68,2992,68,1613), 0, thickness, thickness, "template/mask/3/g3_n_9/img_1.png", context));
            objects.add(new CollageLayout(edgePoints(68,2992,1428,2991), 0, thickness, thickness, "template/mask/3/g3_n_9/img_2.png", context));
            // The third rectangle sits across the middle, x 855 to 2205 and y 925 to 2046, over
            // both of the others.
            objects.add(new CollageLayout(edgePoints(855,2205,925,2046), 0, thickness, thickness, "template/mask/3/g3_n_9/img_3.png", context));
            objects = TextBuilder.append(pages,createPage("g3_n_9", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_9.png", objects, internal, thickness));

            // g3_n_10 repeats the three-rectangle layout with its own masks. Its centre cell is
            // the 1028-unit square from 1016 to 2044 on both axes.
            objects.add(new CollageLayout(edgePoints(69,2992,68,1644), 0, thickness, thickness, "template/mask/3/g3_n_10/img_1.png", context));
            objects.add(new CollageLayout(edgePoints(69,2992,1428,2991), 0, thickness, thickness, "template/mask/3/g3_n_10/img_2.png", context));
            objects.add(new CollageLayout(edgePoints(1016,2044,1016,2044), 0, thickness, thickness, "template/mask/3/g3_n_10/img_3.png", context));
            objects = TextBuilder.append(pages,createPage("g3_n_10", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_10.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_n_1 splits the square into three diagonal bands. The first is the triangle (0,0),
            // (3060,0), (0,1530). The second is a four-corner band between the line from (0,1530)
            // to (3060,0) and the line from (0,3060) to (3060,1530). The third is the bottom-right
            // triangle.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(0, 1530));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(0, 1530), this, 3060, 0);
            shape.add(pointAt(3060, 1530));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(0, 3060), this, 3060, 1530);
            shape.add(pointAt(3060, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_1.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_n_2: three cells meet at (1444,1502). That point lies on the bottom cell's edge
            // from (0,1020) to (3060,2040), which at x = 1444 sits at 1020 + 1444 / 3, about
            // 1501.3.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 2040, 0);
            shape.add(pointAt(1444, 1502));
            shape.add(pointAt(0, 1020));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(2040, 0), this, 3060, 0);
            shape.add(pointAt(3060, 2040));
            shape.add(pointAt(1444, 1502));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(0, 1020), this, 3060, 2040);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_2.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_n_3: three columns 1020 wide whose tops and bottoms zigzag by 620 units, the
            // middle column tilted against its neighbours; 3060 - 620 = 2440 gives the raised
            // bottom corners.
            TextBuilder.appendPoint(shape, pointAt(0, 620), this, 1020, 0);
            shape.add(pointAt(1020, 2440));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1020, 0), this, 2040, 620);
            shape.add(pointAt(2040, 3060));
            shape.add(pointAt(1020, 2440));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(2040, 620), this, 3060, 0);
            shape.add(pointAt(3060, 2440));
            shape.add(pointAt(2040, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_3.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_1: three horizontal bands split at y = 1020 and 2040. Those lines carry row tags
            // 1 and 2 with column tag 0, because the tagged points sit on the left and right
            // edges.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(makePoint(3060, 1020, 0,1));
            shape.add(makePoint(0, 1020, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1020, 0,1));
            shape.add(makePoint(3060, 1020, 0,1));
            shape.add(makePoint(3060, 2040, 0,2));
            shape.add(makePoint(0, 2040, 0,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 2040, 0,2));
            TextBuilder.appendPoint(shape, makePoint(3060, 2040, 0,2), this, 3060, 3060);
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_1", AssetBackground.BackgroundStyle.TITLE, "template/g3_1.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_2: the same three-way split turned vertical, at x = 1020 and 2040 with column
            // tags 1 and 2.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1020, 0, 1,0));
            shape.add(makePoint(1020, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1020, 0, 1,0));
            shape.add(makePoint(2040, 0, 2,0));
            shape.add(makePoint(2040, 3060, 2,0));
            shape.add(makePoint(1020, 3060, 1,0));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(2040, 0, 2,0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(makePoint(2040, 3060, 2,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_2", AssetBackground.BackgroundStyle.TITLE, "template/g3_2.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_n_4: a full-square cell comes first, built with internal as its spacing argument.
            // Two diamonds are then added directly as CollageLayout objects rather than through
            // closeOutline.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
            // The outer diamond is centred on (1530,1530), with tips 1190 units out: 2720 - 1530 =
            // 1190.
            TextBuilder.appendPoint(shape, pointAt(1530, 340), this, 2720, 1530);
            shape.add(pointAt(1530, 2720));
            shape.add(pointAt(340, 1530));
            object = new CollageLayout(shape, internal, thickness, external);
            // Both diamonds call setSwapped(true) and setSmooth(false); the full-square cell built
            // through buildOutline gets neither call here.
            object.setSwapped(true);
            object.setSmooth(false);
            objects.add(object);
            shape = new ArrayList<MoveState>();
            // The inner diamond's tips sit 1075 or 1076 units out (1530 - 455 and 2606 - 1530),
            // inside the outer one.
            TextBuilder.appendPoint(shape, pointAt(455, 1530), this, 1530, 455);
            shape.add(pointAt(2606, 1530));
            shape.add(pointAt(1530, 2606));
            object = new CollageLayout(shape, internal, thickness, external);
            object.setSwapped(true);
            object.setSmooth(false);
            objects.add(object);
            objects = TextBuilder.append(pages ,createPage("g3_n_4", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_4.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_n_5: a full-square cell plus two six-corner outlines on the right, built the same
            // way as the g3_n_4 diamonds.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
            // The first outline spans x 1880 to 2828 and y 286 to 1380, around (2354,833).
            TextBuilder.appendPoint(shape, pointAt(1880, 559), this, 2354, 286);
            TextBuilder.appendPoint(shape, pointAt(2828, 559), this, 2828, 1107);
            shape.add(pointAt(2354, 1380));
            shape.add(pointAt(1880, 1107));
            object = new CollageLayout(shape, internal, thickness, external);
            object.setSwapped(true);
            object.setSmooth(false);
            objects.add(object);
            shape = new ArrayList<MoveState>();
            // The second outline is the first moved down by 1394 units: 1953 - 559 = 1394 and 2774
            // - 1380 = 1394.
            TextBuilder.appendPoint(shape, pointAt(1880, 1953), this, 2354, 1680);
            TextBuilder.appendPoint(shape, pointAt(2828, 1953), this, 2828, 2501);
            shape.add(pointAt(2354, 2774));
            shape.add(pointAt(1880, 2501));
            object = new CollageLayout(shape, internal, thickness, external);
            object.setSwapped(true);
            object.setSmooth(false);
            objects.add(object);
            objects = TextBuilder.append(pages ,createPage("g3_n_5", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_5.png", objects, internal, thickness));

            // g3_n_7 adds three unmasked rectangles through the four-argument CollageLayout
            // constructor. They are x 251 to 1709 by y 281 to 2779, x 1980 to 2814 by y 479 to
            // 1313, and x 1902 to 2736 by y 1789 to 2623.
            objects.add(new CollageLayout(edgePoints(251,1709,281,2779), 0, thickness, thickness));
            objects.add(new CollageLayout(edgePoints(1980,2814,479,1313), 0, thickness, thickness));
            objects.add(new CollageLayout(edgePoints(1902,2736,1789,2623), 0, thickness, thickness));
            objects = TextBuilder.append(pages ,createPage("g3_n_7", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_7.png", objects, internal, thickness));

            // g3_n_8: a 1499-unit square at top left (274 to 1773 by 294 to 1793) and two 831-unit
            // squares in the right column.
            objects.add(new CollageLayout(edgePoints(274,1773,294,1793), 0, thickness, thickness));
            objects.add(new CollageLayout(edgePoints(1954,2785,825,1656), 0, thickness, thickness));
            objects.add(new CollageLayout(edgePoints(1954,2785,1934,2765), 0, thickness, thickness));
            objects = TextBuilder.append(pages ,createPage("g3_n_8", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_8.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_n_6: a full-square cell with internal spacing, then two seven-corner cells, one
            // on each side of x ≈ 1500. They are built from appendPoint pairs and closed with
            // buildOutline and closeOutline.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(386, 932), this, 926, 475);
            TextBuilder.appendPoint(shape, pointAt(1490, 757), this, 1566, 1500);
            TextBuilder.appendPoint(shape, pointAt(1452, 2244), this, 1494, 2722);
            shape.add(pointAt(386, 1740));
            shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1527, 776), this, 2133, 475);
            TextBuilder.appendPoint(shape, pointAt(2674, 932), this, 2674, 1740);
            TextBuilder.appendPoint(shape, pointAt(1532, 2756), this, 1487, 2244);
            shape.add(pointAt(1600, 1500));
            TextBuilder.closeOutline(shape, internal, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_n_6", AssetBackground.BackgroundStyle.TITLE, "template/g3_n_6.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3X_12: three 770-wide columns stepping down, with tops at 260, 610 and 970 and
            // 190-unit gaps between columns (960 to 1150 and 1920 to 2110).
            TextBuilder.appendPoint(shape, pointAt(190, 260), this, 960, 260);
            shape.add(pointAt(960, 2100));
            shape.add(pointAt(190, 2100));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1150, 610), this, 1920, 610);
            shape.add(pointAt(1920, 2450));
            shape.add(pointAt(1150, 2450));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(2110, 970), this, 2880, 970);
            shape.add(pointAt(2880, 2710));
            shape.add(pointAt(2110, 2710));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3X_12", AssetBackground.BackgroundStyle.TITLE, "template/Artboard3_12.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3X_10: two 1120-unit squares stacked on the left, and a tall column on the right
            // from x 1660 to 2780.
            TextBuilder.appendPoint(shape, pointAt(270, 270), this, 1390, 270);
            shape.add(pointAt(1390, 1390));
            shape.add(pointAt(270, 1390));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(270, 1660), this, 1390, 1660);
            shape.add(pointAt(1390, 2780));
            shape.add(pointAt(270, 2780));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1660, 270), this, 2780, 270);
            shape.add(pointAt(2780, 2810));
            shape.add(pointAt(1660, 2810));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3X_10", AssetBackground.BackgroundStyle.TITLE, "template/Artboard3_10.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3_13: the mirror arrangement, a tall left column with two cells stacked on the
            // right.
            TextBuilder.appendPoint(shape, pointAt(270, 270), this, 1390, 270);
            shape.add(pointAt(1390, 2810));
            shape.add(pointAt(270, 2810));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1660, 270), this, 2780, 270);
            shape.add(pointAt(2780, 1380));
            shape.add(pointAt(1660, 1380));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1660, 1660), this, 2780, 1660);
            shape.add(pointAt(2780, 2780));
            shape.add(pointAt(1660, 2780));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g3_13", AssetBackground.BackgroundStyle.TITLE, "template/Artboard3_13.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g3X_4: three 860-unit squares on a diagonal from top left to bottom right.
            TextBuilder.appendPoint(shape, pointAt(240, 120), this, 1100, 120);
            shape.add(pointAt(1100, 960));
            shape.add(pointAt(240, 960));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1100, 1100), this, 1960, 1100);
            shape.add(pointAt(1960, 1960));
            shape.add(pointAt(1100, 1960));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1950, 2080), this, 2810, 2080);
            shape.add(pointAt(2810, 2940));
            shape.add(pointAt(1950, 2940));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            // The last type-3 page goes in with pages.add, like the last page of type 1.
            pages.add(createPage("g3X_4", AssetBackground.BackgroundStyle.TITLE, "template/Artboard3_4.png", objects, internal, thickness));
        }
        else if (type == 4) {
            // Type 4 uses the same drawing pattern. g4_1 is the 2 by 2 grid on the x = 1530 and y
            // = 1530 dividers, each tagged 1.
            objects = new ArrayList<CollageLayout>();
            shape = new ArrayList<MoveState>();
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1530, 0, 1, 0));
            shape.add(makePoint(1530, 1530, 1, 1));
            shape.add(makePoint(0, 1530, 0, 1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(1530, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(1530, 0, 1,0), this, 3060, 0);
            shape.add(makePoint(3060, 1530, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 1530, 1,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0,1), this, 3060, 3060);
            shape.add(makePoint(1530, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages ,createPage("g4_1", AssetBackground.BackgroundStyle.TITLE, "template/g4_1.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_2: the left column is cut into three at y 1020 and 2040, and the right half stays
            // whole.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1530, 0, 1,0));
            shape.add(makePoint(1530, 1020, 1,1));
            shape.add(makePoint(0, 1020, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1020, 0,1));
            shape.add(makePoint(1530, 1020, 1,1));
            shape.add(makePoint(1530, 2040, 1,2));
            shape.add(makePoint(0, 2040, 0,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 2040, 0,2));
            shape.add(makePoint(1530, 2040, 1,2));
            shape.add(makePoint(1530, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(1530, 0, 1, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(makePoint(1530, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_2", AssetBackground.BackgroundStyle.TITLE, "template/g4_2.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_3: the left half stays whole and the right column is cut into three.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1530, 0, 1,0));
            shape.add(makePoint(1530, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(1530, 0, 1, 0), this, 3060, 0);
            shape.add(makePoint(3060, 1020, 0,1));
            shape.add(makePoint(1530, 1020, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 1020, 1,1));
            shape.add(makePoint(3060, 1020, 0,1));
            shape.add(makePoint(3060, 2040, 0,2));
            shape.add(makePoint(1530, 2040, 1,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 2040, 1,2));
            TextBuilder.appendPoint(shape, makePoint(3060, 2040, 0,2), this, 3060, 3060);
            shape.add(makePoint(1530, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_3", AssetBackground.BackgroundStyle.TITLE, "template/g4_3.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_4: the top half stays whole and the bottom row is cut at x 1020 and 2040, with
            // column tags 1 and 2.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(makePoint(3060, 1530, 0,1));
            shape.add(makePoint(0, 1530, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,1));
            shape.add(makePoint(1020, 1530, 1,1));
            shape.add(makePoint(1020, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1020, 1530, 1,1));
            shape.add(makePoint(2040, 1530, 2,1));
            shape.add(makePoint(2040, 3060, 2,0));
            shape.add(makePoint(1020, 3060, 1,0));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(2040, 1530, 2,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0,1), this, 3060, 3060);
            shape.add(makePoint(2040, 3060, 2,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_4", AssetBackground.BackgroundStyle.TITLE, "template/g4_4.png", objects, internal, thickness));

            // g4_n_15: four masked rectangles about 1030 units on a side, one per quarter. They
            // are added in reading order: top left, top right, bottom left, bottom right.
            objects.add(new CollageLayout(edgePoints(410,1437,475,1509), 0, thickness, thickness, "template/mask/4/g4_n_15/img_1.png", context));
            objects.add(new CollageLayout(edgePoints(1605,2639,481,1508), 0, thickness, thickness, "template/mask/4/g4_n_15/img_2.png", context));
            objects.add(new CollageLayout(edgePoints(420,1454,1659,2686), 0, thickness, thickness, "template/mask/4/g4_n_15/img_3.png", context));
            objects.add(new CollageLayout(edgePoints(1602,2629,1675,2709), 0, thickness, thickness, "template/mask/4/g4_n_15/img_4.png", context));
            objects = TextBuilder.append(pages,createPage("g4_n_15", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_15.png", objects, internal, thickness));

            // g4_n_16: one 1558-unit square at top left and three 1036-unit squares. All four use
            // the same img_1 mask path.
            objects.add(new CollageLayout(edgePoints(180,1738,194,1752), 0, thickness, thickness, "template/mask/4/g4_n_16/img_1.png", context));
            objects.add(new CollageLayout(edgePoints(1838,2874,208,1244), 0, thickness, thickness, "template/mask/4/g4_n_16/img_1.png", context));
            objects.add(new CollageLayout(edgePoints(1527,2563,1231,2267), 0, thickness, thickness, "template/mask/4/g4_n_16/img_1.png", context));
            objects.add(new CollageLayout(edgePoints(489,1525,1826,2862), 0, thickness, thickness, "template/mask/4/g4_n_16/img_1.png", context));
            objects = TextBuilder.append(pages,createPage("g4_n_16", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_16.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_x builds overlapping masked cells one at a time. Each CollageLayout is passed to
            // TextBuilder.append with objects, and the list append returns is used as shape for
            // the next cell's corners.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 1980, 0);
            shape.add(pointAt(1980, 1980));
            shape.add(pointAt(0, 1980));
            // The first cell spans 0 to 1980 on both axes. It overlaps the next cell (x 1530 to
            // 3060, y 0 to 1530) across x 1530 to 1980.
            object = new CollageLayout(shape, 10, thickness, external,"template/mask/4/g_4x/img1.png", context);
            shape = TextBuilder.append(objects, object);

            TextBuilder.appendPoint(shape, pointAt(1530, 0), this, 3060, 0);
            shape.add(pointAt(3060, 1530));
            shape.add(pointAt(1530, 1530));
            object = new CollageLayout(shape, 10, thickness, external,"template/mask/4/g_4x/img2.png", context);
            shape = TextBuilder.append(objects, object);

            // The third cell spans 1080 to 3060 on both axes, over the centre of the square.
            TextBuilder.appendPoint(shape, pointAt(1080, 1080), this, 3060, 1080);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(1080, 3060));
            object = new CollageLayout(shape, 10, thickness, external,"template/mask/4/g_4x/img3.png", context);
            shape = TextBuilder.append(objects, object);

            TextBuilder.appendPoint(shape, pointAt(0, 1530), this, 1530, 1530);
            shape.add(pointAt(1530, 3060));
            shape.add(pointAt(0, 3060));
            object = new CollageLayout(shape, 10, thickness, external,"template/mask/4/g_4x/img4.png", context);
            // The last cell is put in with objects.add, since no further shape list is needed.
            objects.add(object);
            objects = TextBuilder.append(pages,createPage("g4_x", AssetBackground.BackgroundStyle.TITLE, "template/g4_x.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_n_3: four overlapping halves (left, top, right, bottom), each with its own mask
            // path and spacing 0.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 1530, 0);
            shape.add(pointAt(1530, 3060));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.append(objects,new CollageLayout(shape, 0, thickness, thickness,"template/mask/4/g4_n_3/1.png", context));
            // The top half starts 4 units in from the left edge, and its lower corners lie at y
            // 1526 rather than 1530.
            TextBuilder.appendPoint(shape, pointAt(4,0),this,3056,0);
            shape.add(pointAt(3052,1526));
            shape.add(pointAt(4,1526));
            shape = TextBuilder.append(objects,new CollageLayout(shape, 0, thickness, thickness,"template/mask/4/g4_n_3/2.png", context));
            TextBuilder.appendPoint(shape, pointAt(1530, 0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(pointAt(1530, 3060));
            shape = TextBuilder.append(objects,new CollageLayout(shape, 0, thickness, thickness,"template/mask/4/g4_n_3/3.png", context));
            TextBuilder.appendPoint(shape, pointAt(5,1534),this,3055,1534);
            shape.add(pointAt(3055,3060));
            shape.add(pointAt(5,3060));
            objects.add(new CollageLayout(shape, 0, thickness, thickness,"template/mask/4/g4_n_3/4.png", context));
            objects = TextBuilder.append(pages,createPage("g4_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_3.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_n_1: four cells turning around the centre (1530,1530). Each divider runs from the
            // centre to a point 1020 units from a corner: (2040,0), (3060,2040), (1020,3060) and
            // (0,1020).
            shape.add(pointAt(0, 0));
            shape.add(makePoint(2040, 0, 1,0));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(0, 1020, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(2040, 0, 1,0), this, 3060, 0);
            shape.add(makePoint(3060, 2040, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1020, 0,1));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(1020, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1020, 3060, 1,0));
            shape.add(makePoint(1530, 1530, 1,1));
            shape.add(makePoint(3060, 2040, 0,1));
            shape.add(pointAt(3060, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_1.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_n_2: a left cell whose right edge slants from (2040,0) to (1020,3060), then three
            // cells stacked to its right.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 2040, 0);
            shape.add(pointAt(1020, 3060));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(2040, 0), this, 3060, 0);
            shape.add(pointAt(3060, 1020));
            // On the slanted edge, y = 1020 falls at x = 2040 - 1020 / 3 = 1700 and y = 2040 falls
            // at 1360. The stacked cells use 1699 and 1359, one unit to the left of it.
            shape.add(pointAt(1699, 1020));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1699, 1020), this, 3060, 1020);
            shape.add(pointAt(3060, 2040));
            shape.add(pointAt(1359, 2040));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1359, 2040), this, 3060, 2040);
            // The bottom cell ends at y 3059 rather than 3060.
            shape.add(pointAt(3060, 3059));
            shape.add(pointAt(1020, 3059));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_2.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4X_5: three cells about 770 wide across the top (190 to 960, 1150 to 1910, 2100 to
            // 2870), and one wide cell from y 1530 to 2930 across the bottom.
            TextBuilder.appendPoint(shape, pointAt(190, 140), this, 960, 140);
            shape.add(pointAt(960, 1410));
            shape.add(pointAt(190, 1410));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1150, 140), this, 1910, 140);
            shape.add(pointAt(1910, 1410));
            shape.add(pointAt(1150, 1410));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(2100, 140), this, 2870, 140);
            shape.add(pointAt(2870, 1410));
            shape.add(pointAt(2100, 1410));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(190, 1530), this, 2870, 1530);
            shape.add(pointAt(2870, 2930));
            shape.add(pointAt(190, 2930));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4X_5", AssetBackground.BackgroundStyle.TITLE, "template/Artboard4_5.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_5: four vertical strips 765 wide (3060 / 4), with dividers at 765, 1530 and 2295
            // tagged column 1, 2 and 3.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(765, 0, 1,0));
            shape.add(makePoint(765, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(765, 0, 1,0));
            shape.add(makePoint(1530, 0, 2,0));
            shape.add(makePoint(1530, 3060, 2,0));
            shape.add(makePoint(765, 3060, 1,0));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 0, 2,0));
            shape.add(makePoint(2295, 0, 3,0));
            shape.add(makePoint(2295, 3060, 3,0));
            shape.add(makePoint(1530, 3060, 2,0));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(2295, 0, 3,0), this, 3060, 0);
            shape.add(pointAt(3060, 3060));
            shape.add(makePoint(2295, 3060, 3,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_5", AssetBackground.BackgroundStyle.TITLE, "template/g4_5.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_6: the same four strips laid horizontally, with row tags 1 to 3.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(makePoint(3060, 765, 0,1));
            shape.add(makePoint(0, 765, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 765, 0,1));
            shape.add(makePoint(3060, 765, 0,1));
            shape.add(makePoint(3060, 1530, 0,2));
            shape.add(makePoint(0, 1530, 0,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,2));
            shape.add(makePoint(3060, 1530, 0,2));
            shape.add(makePoint(3060, 2295, 0,3));
            shape.add(makePoint(0, 2295, 0,3));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 2295, 0,3));
            TextBuilder.appendPoint(shape, makePoint(3060, 2295, 0,3), this, 3060, 3060);
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_6", AssetBackground.BackgroundStyle.TITLE, "template/g4_6.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_9: a 2040 square at top left, the right column beside it split at y 1020, and a
            // full-width band below y 2040.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(2040, 0, 1,0));
            shape.add(makePoint(2040, 2040, 1,1));
            shape.add(makePoint(0, 2040, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(2040, 0, 1,0), this, 3060, 0);
            shape.add(makePoint(3060, 1020, 0,2));
            shape.add(makePoint(2040, 1020, 1,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(2040, 1020, 1,2));
            shape.add(makePoint(3060, 1020, 0,2));
            shape.add(makePoint(3060, 2040, 0,1));
            shape.add(makePoint(2040, 2040, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 2040, 0,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 2040, 0,1), this, 3060, 3060);
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_9", AssetBackground.BackgroundStyle.TITLE, "template/g4_9.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_10: a full-width top band down to y 1020, the left third below it cut at y 2040,
            // and a right block from x 1020 to the edge.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(makePoint(3060, 1020, 0,1));
            shape.add(makePoint(0, 1020, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1020, 0,1));
            shape.add(makePoint(1020, 1020, 1,1));
            shape.add(makePoint(1020, 2040, 1,2));
            shape.add(makePoint(0, 2040, 0,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 2040, 0,2));
            shape.add(makePoint(1020, 2040, 1,2));
            shape.add(makePoint(1020, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1020, 1020, 1,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1020, 0,1), this, 3060, 3060);
            shape.add(makePoint(1020, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_10", AssetBackground.BackgroundStyle.TITLE, "template/g4_10.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_11: three 1020 squares across the top and one band below y 1020.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1020, 0, 1,0));
            shape.add(makePoint(1020, 1020, 1,1));
            shape.add(makePoint(0, 1020, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1020, 0, 1,0));
            shape.add(makePoint(2040, 0, 2,0));
            shape.add(makePoint(2040, 1020, 2,1));
            shape.add(makePoint(1020, 1020, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(2040, 0, 2,0), this, 3060, 0);
            shape.add(makePoint(3060, 1020, 0,1));
            shape.add(makePoint(2040, 1020, 2,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1020, 0,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1020, 0,1), this, 3060, 3060);
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_11", AssetBackground.BackgroundStyle.TITLE, "template/g4_11.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_n_4: four 765-wide columns sheared by 578 units in alternating directions. Each
            // column's lower end is at 2482 or 3060 (3060 - 578 = 2482).
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 765, 578);
            shape.add(pointAt(765, 3060));
            shape.add(pointAt(0, 2482));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(765, 578), this, 1530, 0);
            shape.add(pointAt(1530, 2482));
            shape.add(pointAt(765, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1530, 0), this, 2295, 578);
            shape.add(pointAt(2295, 3060));
            shape.add(pointAt(1530, 2482));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(2295, 578), this, 3060, 0);
            shape.add(pointAt(3060, 2482));
            shape.add(pointAt(2295, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_n_4", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_4.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4X_1: a tall left cell from y 160 to 2900 and three cells stacked on the right. The
            // middle one starts at x 1530, further left than the 1750 of the other two.
            TextBuilder.appendPoint(shape, pointAt(180, 160), this, 1360, 160);
            shape.add(pointAt(1360, 2900));
            shape.add(pointAt(180, 2900));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1750, 160), this, 2890, 160);
            shape.add(pointAt(2890, 960));
            shape.add(pointAt(1750, 960));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1530, 1130), this, 2680, 1130);
            shape.add(pointAt(2680, 1930));
            shape.add(pointAt(1530, 1930));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1750, 2100), this, 2880, 2100);
            shape.add(pointAt(2880, 2900));
            shape.add(pointAt(1750, 2900));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4X_1", AssetBackground.BackgroundStyle.TITLE, "template/Artboard4_1.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_12: a top band down to y 765, two halves between y 765 and 2295, and a bottom
            // band, with the row dividers tagged 1 and 2.
            TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
            shape.add(makePoint(3060, 765, 0,1));
            shape.add(makePoint(0, 765, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 765, 0,1));
            shape.add(makePoint(1530, 765, 1,1));
            shape.add(makePoint(1530, 2295, 1,2));
            shape.add(makePoint(0, 2295, 0,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1530, 765, 1,1));
            shape.add(makePoint(3060, 765, 0,1));
            shape.add(makePoint(3060, 2295, 0,2));
            shape.add(makePoint(1530, 2295, 1,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 2295, 0,2));
            TextBuilder.appendPoint(shape, makePoint(3060, 2295, 0,2), this, 3060, 3060);
            shape.add(pointAt(0, 3060));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_12", AssetBackground.BackgroundStyle.TITLE, "template/g4_12.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_13: the left column is split at y 1836 and the right column at y 1224. The two
            // splits mirror each other around 1530 (1530 ± 306).
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1224, 0, 1,0));
            shape.add(makePoint(1224, 1836, 1,1));
            shape.add(makePoint(0, 1836, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1836, 0,1));
            shape.add(makePoint(1224, 1836, 1,1));
            shape.add(makePoint(1224, 3060, 1,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(1224, 0, 1,0), this, 3060, 0);
            shape.add(makePoint(3060, 1224, 0,2));
            shape.add(makePoint(1224, 1224, 1,2));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1224, 1224, 1,2));
            TextBuilder.appendPoint(shape, makePoint(3060, 1224, 0,2), this, 3060, 3060);
            shape.add(makePoint(1224, 3060, 1,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_13", AssetBackground.BackgroundStyle.TITLE, "template/g4_13.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_14: the same idea across rows. The top row is split at x 1836 and the bottom row
            // at x 1224, with column tags 1 and 2 for the two cuts.
            shape.add(pointAt(0, 0));
            shape.add(makePoint(1836, 0, 1,0));
            shape.add(makePoint(1836, 1530, 1,1));
            shape.add(makePoint(0, 1530, 0,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, makePoint(1836, 0, 1,0), this, 3060, 0);
            shape.add(makePoint(3060, 1530, 0,1));
            shape.add(makePoint(1836, 1530, 1,1));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(0, 1530, 0,1));
            shape.add(makePoint(1224, 1530, 2,1));
            shape.add(makePoint(1224, 3060, 2,0));
            shape.add(pointAt(0, 3060));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            shape.add(makePoint(1224, 1530, 2,1));
            TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0,1), this, 3060, 3060);
            shape.add(makePoint(1224, 3060, 2,0));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages, createPage("g4_14", AssetBackground.BackgroundStyle.TITLE, "template/g4_14.png", objects, internal, thickness));

            // g4_n_10: four 984-unit squares, 371 to 1355 and 1704 to 2688 on each axis, leaving
            // 349 units between them and about 371 to each edge. Unlike the masked sets, they use
            // spacing 10 and external.
            objects.add(new CollageLayout(edgePoints(371,1355,371,1355), 10, thickness, external));
            objects.add(new CollageLayout(edgePoints(1704,2688,371,1355), 10, thickness, external));
            objects.add(new CollageLayout(edgePoints(371,1355,1704,2688), 10, thickness, external));
            objects.add(new CollageLayout(edgePoints(1704,2688,1704,2688), 10, thickness, external));
            objects = TextBuilder.append(pages,createPage("g4_n_10", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_10.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4_n_5 adds its masked cells in the order mask1, mask4, mask2, mask3, placing them
            // top left, bottom right, top right, bottom left. Their position in objects follows
            // this call order, not the file numbers.
            TextBuilder.appendPoint(shape, pointAt(226, 90), this, 1202, 90);
            shape.add(pointAt(1202, 1491));
            shape.add(pointAt(226, 1491));
            object = new CollageLayout(shape, 10, thickness, external, "template/mask/4/g4_n_5/mask1.png", context);
            shape = TextBuilder.append(objects,object);
            TextBuilder.appendPoint(shape, pointAt(1904, 1595), this, 2834, 1595);
            shape.add(pointAt(2834, 2971));
            shape.add(pointAt(1904, 2971));
            object = new CollageLayout(shape, 10, thickness, external, "template/mask/4/g4_n_5/mask4.png", context);
            shape = TextBuilder.append(objects,object);
            TextBuilder.appendPoint(shape, pointAt(1683, 90), this, 2868, 90);
            shape.add(pointAt(2868, 1485));
            shape.add(pointAt(1683, 1485));
            object = new CollageLayout(shape, 10, thickness, external, "template/mask/4/g4_n_5/mask2.png", context);
            shape = TextBuilder.append(objects,object);
            TextBuilder.appendPoint(shape, pointAt(226, 1586), this, 1349, 1586);
            shape.add(pointAt(1349, 2969));
            shape.add(pointAt(226, 2969));
            object = new CollageLayout(shape, 10, thickness, external, "template/mask/4/g4_n_5/mask3.png", context);
            objects.add(object);
            objects = TextBuilder.append(pages,createPage("g4_n_5", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_5.png", objects, internal, thickness));

            shape = new ArrayList<MoveState>();
            // g4X_2: four squares about 1130 units across in a 2 by 2 arrangement, with a 250-unit
            // gutter from 1400 to 1650.
            TextBuilder.appendPoint(shape, pointAt(270, 270), this, 1400, 270);
            shape.add(pointAt(1400, 1400));
            shape.add(pointAt(270, 1400));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1650, 270), this, 2780, 270);
            shape.add(pointAt(2780, 1430));
            shape.add(pointAt(1650, 1430));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(270, 1650), this, 1400, 1650);
            shape.add(pointAt(1400, 2810));
            shape.add(pointAt(270, 2810));
            shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
            TextBuilder.appendPoint(shape, pointAt(1650, 1650), this, 2780, 1650);
            shape.add(pointAt(2780, 2780));
            shape.add(pointAt(1650, 2780));
            TextBuilder.closeOutline(shape, 10, thickness, external, objects);
            objects = TextBuilder.append(pages,createPage("g4X_2", AssetBackground.BackgroundStyle.TITLE, "template/Artboard4_2.png", objects, internal, thickness));

            // g4_n_11: four 1221-unit squares on a 2 by 2 grid, all with the same img_1 mask path.
            objects.add(new CollageLayout(edgePoints(252,1473,256,1477),0,thickness,thickness,"template/mask/4/g4_n_11/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(1583,2804,256,1477),0,thickness,thickness,"template/mask/4/g4_n_11/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(252,1473,1583,2804),0,thickness,thickness,"template/mask/4/g4_n_11/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(1583,2804,1583,2804),0,thickness,thickness,"template/mask/4/g4_n_11/img_1.png",context));
            objects = TextBuilder.append(pages,createPage("g4_n_11", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_11.png", objects, internal, thickness));

            // g4_n_13: unmasked cells 984 wide. A tall left cell runs from y 394 to 2708, and
            // three cells sit in the right column at different x offsets.
            objects.add(new CollageLayout(edgePoints(330,1314,394,2708), 10, thickness, external));
            objects.add(new CollageLayout(edgePoints(1552,2536,400,1000), 10, thickness, external));
            objects.add(new CollageLayout(edgePoints(1812,2796,1256,1856), 10, thickness, external));
            objects.add(new CollageLayout(edgePoints(1552,2536,2101,2701), 10, thickness, external));
            objects = TextBuilder.append(pages,createPage("g4_n_13", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_13.png", objects, internal, thickness));

            // g4_n_12 matches g4_n_11 to within a unit or two, with its own mask folder.
            objects.add(new CollageLayout(edgePoints(254,1475,255,1476),0,thickness,thickness,"template/mask/4/g4_n_12/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(1584,2805,255,1476),0,thickness,thickness,"template/mask/4/g4_n_12/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(254,1476,1583,2804),0,thickness,thickness,"template/mask/4/g4_n_12/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(1584,2805,1583,2804),0,thickness,thickness,"template/mask/4/g4_n_12/img_1.png",context));
            objects = TextBuilder.append(pages,createPage("g4_n_12", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_12.png", objects, internal, thickness));

            // g4_n_14: four masked cells of differing sizes, one per quarter, each with its own
            // mask file.
            objects.add(new CollageLayout(edgePoints(433,1529,305,1570),0,thickness,thickness,"template/mask/4/g4_n_14/img_1.png",context));
            objects.add(new CollageLayout(edgePoints(1505,2626,306,1571),0,thickness,thickness,"template/mask/4/g4_n_14/img_2.png",context));
            objects.add(new CollageLayout(edgePoints(431,1490,1590,2926),0,thickness,thickness,"template/mask/4/g4_n_14/img_3.png",context));
            objects.add(new CollageLayout(edgePoints(1609,2627,1628,2858),0,thickness,thickness,"template/mask/4/g4_n_14/img_4.png",context));
            // The final type-4 page goes in with pages.add.
            pages.add(createPage("g4_n_14", AssetBackground.BackgroundStyle.TITLE, "template/g4_n_14.png", objects, internal, thickness));
        }
        else if (type == 5) {
            (new TemplateLayouts()).addPuzzleTemplates(pages, context, external, thickness, internal,0);
        }
        else if (type == 6) {
            (new TemplateLayouts()).addGroup6Templates(pages, external, thickness, internal,0);
        }
        else if (type == 7) {
            (new TemplateLayouts()).addGroup7Templates(pages, external, thickness, internal,0);
        }
        else if (type == 8) {
            (new TemplateLayouts()).addGroup8Templates(pages, external, thickness, internal,0);
        }
        else if (type == 9) {
            (new TemplateLayouts()).addGroup9Templates(pages, external, thickness, internal,0);
        }

    }
    /**
     * Adds the type-2 templates to the end of pages without clearing it, building each page in its
     * own new ArrayList. It returns variety plus the number of pages added, because every page is
     * matched by one + 1 in the running id. populatePages calls it with variety 0 and ignores the
     * result; a direct call on a non-empty list puts these pages after the existing ones.
     */
    public final int addPageTemplates(int external, int thickness, int internal, int variety) {
        List<CollageLayout> objects = new ArrayList<CollageLayout>();
        List<MoveState> shape = new ArrayList<MoveState>();
        CollageLayout object;
        // g2_2: two halves split at x 1530. The outline calls here take internal as spacing, where
        // type 3 and type 4 pass 10.
        shape.add(pointAt(0, 0));
        shape.add(makePoint(1530, 0, 1, 0));
        shape.add(makePoint(1530, 3060, 1, 0));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, makePoint(1530, 0, 1, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(makePoint(1530, 3060, 1, 0));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_2", AssetBackground.BackgroundStyle.TITLE, "template/g2_2.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_1: the same split, made horizontally at y 1530.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(makePoint(3060, 1530, 0, 1));
        shape.add(makePoint(0, 1530, 0,1));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        shape.add(makePoint(0, 1530, 0,1));
        TextBuilder.appendPoint(shape, makePoint(3060, 1530, 0, 1), this, 3060, 3060);
        shape.add(pointAt(0, 3060));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_1", AssetBackground.BackgroundStyle.TITLE, "template/g2_1.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_7: a masked rectangle from x 243 to 1486 and y 793 to 2223, plus a circle-masked
        // 1434-unit square from edgePoints (x 1386 to 2820, y 794 to 2228). The two overlap by 100
        // units in x.
        TextBuilder.appendPoint(shape, pointAt(243,793), this, 1486, 793);
        shape.add(pointAt(1486,2223));
        shape.add(pointAt(243,2223));
        object = new CollageLayout(shape, 0, thickness, thickness, "template/mask/2/g2_7/img2_7_1.png", context);
        objects.add(object);
        shape = edgePoints(1386,2820,794,2228);
        object = new CollageLayout(shape, 0, thickness, thickness, "template/mask/mask_circle.png", context);
        objects.add(object);
        pages.add(createPage("g2_7", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_7.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        // g2_8: two masked rectangles, x 178 to 1589 by y 985 to 2221 and x 1380 to 2876 by y 817
        // to 2253.
        objects.add(new CollageLayout(edgePoints(178,1589,985,2221),0,thickness,thickness,"template/mask/2/g2_8/img2_8_1.png",context));
        objects.add(new CollageLayout(edgePoints(1380,2876,817,2253),0,thickness,thickness,"template/mask/2/g2_8/img2_8_2.png",context));
        pages.add(createPage("g2_8", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_8.png", objects, internal, thickness));
        // running counter returned to the caller
        int id = variety + 1 + 1 + 1 + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        shape.add(pointAt(0, 0));
        // g2_n_15: a slanted split from (2040,0) to (1020,3060), with both ends tagged column 1.
        // The thumbnail path here is g2_5.png, so a page's name and its thumbnail file are
        // independent strings.
        shape.add(makePoint(2040, 0, 1, 0));
        shape.add(makePoint(1020, 3060, 1, 0));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, makePoint(2040, 0, 1, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(makePoint(1020, 3060, 1, 0));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_15", AssetBackground.BackgroundStyle.TITLE, "template/g2_5.png", objects, internal, thickness));
        // Five pages have been added so far, and id is now variety + 5.
        id = id + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_16 mirrors g2_n_15, with the divider running from (1020,0) to (2040,3060).
        shape.add(pointAt(0, 0));
        shape.add(makePoint(1020, 0, 1, 0));
        shape.add(makePoint(2040, 3060, 1, 0));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, makePoint(1020, 0, 1, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(makePoint(2040, 3060, 1, 0));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_16", AssetBackground.BackgroundStyle.TITLE, "template/g2_6.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        // g2_13 and g2_14 are pairs of masked rectangles. In g2_13 the first spans x 479 to 1472
        // and y 896 to 2791.
        objects.add(new CollageLayout(edgePoints(479,1472,896,2791),0,thickness,thickness,"template/mask/2/g2_13/img2_13_1.png",context));
        objects.add(new CollageLayout(edgePoints(1593,2584,271,2165),0,thickness,thickness,"template/mask/2/g2_13/img2_13_2.png",context));
        pages.add(createPage("g2_13", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_13.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        objects.add(new CollageLayout(edgePoints(934,2828,474,1567),0,thickness,thickness,"template/mask/2/g2_14/img2_14_1.png",context));
        objects.add(new CollageLayout(edgePoints(232,2126,1594,2587),0,thickness,thickness,"template/mask/2/g2_14/img2_14_2.png",context));
        pages.add(createPage("g2_14", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_14.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_13: a row split slanting from (0,1020) down to (3060,2040), with both ends tagged
        // row 1.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(makePoint(3060, 2040, 0,1));
        shape.add(makePoint(0, 1020, 0,1));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        shape.add(makePoint(0, 1020, 0,1));
        TextBuilder.appendPoint(shape, makePoint(3060, 2040, 0,1), this, 3060, 3060);
        shape.add(pointAt(0, 3060));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_13", AssetBackground.BackgroundStyle.TITLE, "template/g2_4.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_14 slants the other way, from (0,2040) to (3060,1020).
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(makePoint(3060, 1020, 0,1));
        shape.add(makePoint(0, 2040, 0,1));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        shape.add(makePoint(0, 2040, 0,1));
        TextBuilder.appendPoint(shape, makePoint(3060, 1020, 0,1), this, 3060, 3060);
        shape.add(pointAt(0, 3060));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_14", AssetBackground.BackgroundStyle.TITLE, "template/g2_3.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_x: two 1970 by 1230 rectangles, the lower one shifted right by 590 (830 - 240).
        TextBuilder.appendPoint(shape, pointAt(240, 200), this, 2210, 200);
        shape.add(pointAt(2210, 1430));
        shape.add(pointAt(240, 1430));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(830, 1630), this, 2800, 1630);
        shape.add(pointAt(2800, 2860));
        shape.add(pointAt(830, 2860));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_x", AssetBackground.BackgroundStyle.TITLE, "template/Artboard2_1.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_7: two rectangles with the same heart mask path. A large one spans x 108 to 2316,
        // and a smaller one at x 1682 to 2950 overlaps its lower right.
        TextBuilder.appendPoint(shape, pointAt(108, 208), this, 2316, 208);
        shape.add(pointAt(2316, 2127));
        shape.add(pointAt(108, 2127));
        shape = TextBuilder.append(objects, new CollageLayout(shape, 0, thickness, thickness, "template/mask/mask_heart1.png", context));
        TextBuilder.appendPoint(shape, pointAt(1682, 1723), this, 2950, 1723);
        shape.add(pointAt(2950, 2869));
        shape.add(pointAt(1682, 2869));
        objects.add(new CollageLayout(shape, 0, thickness, thickness, "template/mask/mask_heart1.png", context));
        pages.add(createPage("g2_n_7", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_7.png", objects, internal, thickness));
        // Seven pages since the last step, g2_n_16 through g2_n_7, bring id to variety + 12.
        id = id + 1 + 1 + 1 + 1 + 1 + 1 + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_8: the full square through buildOutline, then a swapped, unsmoothed 847-unit square
        // from 1744 to 2591 in the lower right.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(1744, 1744), this, 2591, 1744);
        shape.add(pointAt(2591, 2591));
        shape.add(pointAt(1744, 2591));
        object = new CollageLayout(shape, internal, thickness, external);
        object.setSwapped(true);
        object.setSmooth(false);
        objects.add(object);
        pages.add(createPage("g2_n_8", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_8.png", objects, internal, thickness));
        // id is now variety + 13.
        id = id + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        // g2_n_9: the same diamond as the outer one in g3_n_4, with tips 1190 units from the
        // centre.
        TextBuilder.appendPoint(shape, pointAt(1530, 340), this, 2720, 1530);
        shape.add(pointAt(1530, 2720));
        shape.add(pointAt(340, 1530));
        object = new CollageLayout(shape, internal, thickness, external);
        object.setSwapped(true);
        object.setSmooth(false);
        objects.add(object);
        pages.add(createPage("g2_n_9", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_9.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        // g2_n_10: the full square, then a triangle (398,760), (2662,760), (1530,2720) closed
        // through closeOutline rather than added as a swapped CollageLayout. Its top edge is
        // centred: 1530 - 398 = 2662 - 1530 = 1132.
        TextBuilder.appendPoint(shape, pointAt(398, 760), this, 2662, 760);
        shape.add(pointAt(1530, 2720));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_10", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_10.png", objects, internal, thickness));
        // Two more pages, g2_n_9 and g2_n_10, bring id to variety + 15.
        id = id + 1 + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        // g2_n_11: the full square plus a swapped six-corner outline centred on x 1530, reaching
        // 1080 units to each side.
        TextBuilder.appendPoint(shape, pointAt(450, 906), this, 1530, 284);
        TextBuilder.appendPoint(shape, pointAt(2610, 906), this, 2610, 2154);
        shape.add(pointAt(1530, 2777));
        shape.add(pointAt(450, 2154));
        object = new CollageLayout(shape, internal, thickness, external);
        object.setSwapped(true);
        object.setSmooth(false);
        objects.add(object);
        pages.add(createPage("g2_n_11", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_11.png", objects, internal, thickness));
        // id is now variety + 16.
        id = id + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        // g2_n_12: the full square plus an eight-corner outline closed with closeOutline. Its
        // corner at (1530,776) sits between two top points at y 475.
        TextBuilder.appendPoint(shape, pointAt(386, 932), this, 926, 475);
        TextBuilder.appendPoint(shape, pointAt(1530, 776), this, 2133, 475);
        TextBuilder.appendPoint(shape, pointAt(2674, 932), this, 2674, 1740);
        shape.add(pointAt(1530, 2756));
        shape.add(pointAt(386, 1740));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_12", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_12.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_6: two cells split by a vertical line at x 1530 that runs from the top edge down to
        // y 2478. Each outer edge starts 682 below the top.
        TextBuilder.appendPoint(shape, pointAt(0, 682), this, 1530, 0);
        shape.add(pointAt(1530, 2478));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(1530, 0), this, 3060, 682);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(1530, 2478));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_n_6", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_6.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_4: two full-width masked cells that overlap. The upper one ends at 1872 and the
        // lower one begins at 1188, so they share the band from 1188 to 1872, and 1872 = 3060 -
        // 1188.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 1872));
        shape.add(pointAt(0, 1872));
        shape = TextBuilder.append(objects, new CollageLayout(shape, 0, thickness, thickness, "template/mask/2/g2_n_4/img1.png", context));
        TextBuilder.appendPoint(shape, pointAt(0, 1188), this, 3060, 1188);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        objects.add(new CollageLayout(shape, 0, thickness, thickness, "template/mask/2/g2_n_4/img2.png", context));
        pages.add(createPage("g2_n_4", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_4.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_5: the same overlap, made across x.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 1872, 0);
        shape.add(pointAt(1872, 3060));
        shape.add(pointAt(0, 3060));
        shape = TextBuilder.append(objects, new CollageLayout(shape, 0, thickness, thickness, "template/mask/2/g2_n_5/1.png", context));
        TextBuilder.appendPoint(shape, pointAt(1188, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(1188, 3060));
        objects.add(new CollageLayout(shape, 0, thickness, thickness, "template/mask/2/g2_n_5/2.png", context));
        pages.add(createPage("g2_n_5", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_5.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_x_2 mirrors g2_n_x, with the upper rectangle on the right and the lower one on the
        // left.
        TextBuilder.appendPoint(shape, pointAt(830, 200), this, 2800, 200);
        shape.add(pointAt(2800, 1430));
        shape.add(pointAt(830, 1430));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(240, 1630), this, 2210, 1630);
        shape.add(pointAt(2210, 2860));
        shape.add(pointAt(240, 2860));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_x_2", AssetBackground.BackgroundStyle.TITLE, "template/Artboard2_2.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_x_3 and g2_x_4: two 1250 by 1980 columns offset vertically by about 700 units.
        TextBuilder.appendPoint(shape, pointAt(170, 880), this, 1420, 880);
        shape.add(pointAt(1420, 2860));
        shape.add(pointAt(170, 2860));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(1610, 210), this, 2860, 210);
        shape.add(pointAt(2860, 2190));
        shape.add(pointAt(1610, 2190));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_x_3", AssetBackground.BackgroundStyle.TITLE, "template/Artboard2_3.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        TextBuilder.appendPoint(shape, pointAt(180, 210), this, 1430, 210);
        shape.add(pointAt(1430, 2190));
        shape.add(pointAt(180, 2190));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(1640, 940), this, 2890, 940);
        shape.add(pointAt(2890, 2920));
        shape.add(pointAt(1640, 2920));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_x_4", AssetBackground.BackgroundStyle.TITLE, "template/Artboard2_4.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_x_6: two columns side by side, 1220 and 1200 wide, over y 290 to 2810.
        TextBuilder.appendPoint(shape, pointAt(220, 290), this, 1440, 290);
        shape.add(pointAt(1440, 2810));
        shape.add(pointAt(220, 2810));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(1640, 290), this, 2840, 290);
        shape.add(pointAt(2840, 2810));
        shape.add(pointAt(1640, 2810));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_x_6", AssetBackground.BackgroundStyle.TITLE, "template/Artboard2_6.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_x_10: two equal full-width rows, each 2540 by 1250.
        TextBuilder.appendPoint(shape, pointAt(260, 180), this, 2800, 180);
        shape.add(pointAt(2800, 1430));
        shape.add(pointAt(260, 1430));
        shape = TextBuilder.buildOutline(shape, internal, thickness, external, objects);
        TextBuilder.appendPoint(shape, pointAt(260, 1620), this, 2800, 1620);
        shape.add(pointAt(2800, 2870));
        shape.add(pointAt(260, 2870));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_x_10", AssetBackground.BackgroundStyle.TITLE, "template/Artboard2_10.png", objects, internal, thickness));
        // Nine pages, g2_n_12 through g2_x_10, bring id to variety + 25.
        id = id + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_1: a zigzag across the square. Its x steps are 437 apart, about 3060 / 7, and it
        // alternates between y 1310 and 1747, also 437 apart. The top cell walks it from left to
        // right as its lower edge, with some vertices made by pointAtFlagged.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 0, 1310);
        shape.add(pointAtFlagged(437, 1747, true));
        TextBuilder.appendPoint(shape, pointAtFlagged(874, 1310, true), this, 1310, 1747);
        TextBuilder.appendPoint(shape, pointAt(1747, 1310), this, 2184, 1747);
        shape.add(pointAtFlagged(2620, 1310, true));
        shape.add(pointAtFlagged(3060, 1747, true));
        shape.add(pointAt(3060, 0));
        shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
        // The bottom cell walks the same zigzag again, from (0,1310) to (3060,1747), but flags a
        // different set of its vertices.
        shape.add(pointAt(0, 3060));
        shape.add(pointAtFlagged(0, 1310, true));
        TextBuilder.appendPoint(shape, pointAtFlagged(437, 1747, true), this, 874, 1310);
        TextBuilder.appendPoint(shape, pointAt(1310, 1747), this, 1747, 1310);
        shape.add(pointAtFlagged(2184, 1747, true));
        TextBuilder.appendPoint(shape, pointAtFlagged(2620, 1310, true), this, 3060, 1747);
        shape.add(pointAt(3060, 3060));
        TextBuilder.closeOutline(shape, 10, thickness, external, objects);
        pages.add(createPage("g2_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_1.png", objects, internal, thickness));
        // id is now variety + 26.
        id = id + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_2: a staircase with 765-unit steps, running from (765,3060) up to (3060,765). The
        // first cell covers the top-left side of it, including the left and top edges.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 0, 3060);
        shape.add(pointAtFlagged(765, 3060, true));
        TextBuilder.appendPoint(shape, pointAtFlagged(765, 2295, true), this, 1530, 2295);
        TextBuilder.appendPoint(shape, pointAt(1530, 1530), this, 2295, 1530);
        shape.add(pointAtFlagged(2295, 765, true));
        shape.add(pointAtFlagged(3060, 765, true));
        shape.add(pointAt(3060, 0));
        shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
        shape.add(pointAt(765, 3060));
        shape.add(pointAtFlagged(765, 2295, true));
        TextBuilder.appendPoint(shape, pointAtFlagged(1530, 2295, true), this, 1530, 1530);
        shape.add(pointAtFlagged(2295, 1530, true));
        TextBuilder.appendPoint(shape, pointAtFlagged(2295, 765, true), this, 3060, 765);
        shape.add(pointAt(3060, 3060));
        TextBuilder.closeOutline(shape, 10, thickness, external, objects);
        pages.add(createPage("g2_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_2.png", objects, internal, thickness));
        // id is now variety + 27; the remaining seven pages are counted in the return expression.
        id = id + 1;

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_n_3: a staircase on a 1024 grid. scalePoint turns 256, 512 and 768 into 765, 1530 and
        // 2295, the same steps g2_n_2 uses. This first cell covers everything above and right of
        // the steps.
        shape.add(scalePoint(0, 0));
        shape.add(scalePoint(1024, 0));
        shape.add(scalePoint(1024, 1024));
        shape.add(scalePointFlagged(768, 1024, true));
        shape.add(scalePointFlagged(768, 768, true));
        shape.add(scalePoint(512, 768));
        shape.add(scalePoint(512, 512));
        shape.add(scalePoint(256, 512));
        shape.add(scalePointFlagged(256, 256, true));
        shape.add(scalePointFlagged(0, 256, true));
        shape = TextBuilder.buildOutline(shape, 10, thickness, external, objects);
        // The second cell covers the part below and left of the staircase.
        shape.add(scalePoint(0, 256));
        shape.add(scalePointFlagged(256, 256, true));
        shape.add(scalePointFlagged(256, 512, true));
        shape.add(scalePoint(512, 512));
        shape.add(scalePointFlagged(512, 768, true));
        shape.add(scalePointFlagged(768, 768, true));
        shape.add(scalePoint(768, 1024));
        shape.add(scalePoint(0, 1024));
        TextBuilder.closeOutline(shape, 10, thickness, external, objects);
        pages.add(createPage("g2_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g2_n_3.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        // g2_9: two overlapping masked rectangles, a top one from y 61 to 1725 and a bottom one
        // from y 1365 to 3007.
        objects.add(new CollageLayout(edgePoints(60,3001,61,1725),0,thickness,thickness,"template/mask/2/g2_9/img2_9_1.png",context));
        objects.add(new CollageLayout(edgePoints(60,2998,1365,3007),0,thickness,thickness,"template/mask/2/g2_9/img2_9_2.png",context));
        pages.add(createPage("g2_9", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_9.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        // g2_10: the vertical version, with the left rectangle from x 59 to 1691 and the right one
        // from x 1346 to 3007.
        objects.add(new CollageLayout(edgePoints(59,1691,59,2998),0,thickness,thickness,"template/mask/2/g2_10/img2_10_1.png",context));
        objects.add(new CollageLayout(edgePoints(1346,3007,60,2999),0,thickness,thickness,"template/mask/2/g2_10/img2_10_2.png",context));
        pages.add(createPage("g2_10", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_10.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_18: an unswapped full-square cell first, then a swapped square 917 units across, from
        // 582 to 1499 on both axes.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        object = new CollageLayout(shape, internal, thickness, external);
        objects.add(object);
        object = new CollageLayout(edgePoints(582,1499,582,1499), internal, thickness, external);
        object.setSwapped(true);
        object.setSmooth(false);
        objects.add(object);
        pages.add(createPage("g2_18", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_18.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        shape.add(pointAt(3060, 3060));
        shape.add(pointAt(0, 3060));
        object = new CollageLayout(shape, internal, thickness, external);
        objects.add(object);
        // g2_19 has the same structure, with the square running from 957 to 2102, 1145 across.
        object = new CollageLayout(edgePoints(957,2102,957,2102), internal, thickness, external);
        object.setSwapped(true);
        object.setSmooth(false);
        objects.add(object);
        pages.add(createPage("g2_19", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_19.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        // g2_20: the top-left quarter as a 1530 square, passed to append with objects. The list
        // append returns then takes the six corners of the L-shaped remainder.
        object = new CollageLayout(edgePoints(0, 1530, 0, 1530), internal, thickness, external);
        shape = TextBuilder.append(objects, object);
        TextBuilder.appendPoint(shape, pointAt(1530, 0), this, 3060, 0);
        // (3060,3060) then (0,3060): the L runs down the right edge and back along the bottom
        // before turning in at (0,1530) and (1530,1530).
        TextBuilder.appendPoint(shape, pointAt(3060,3060), this,0, 3060);
        shape.add(pointAt(0, 1530));
        shape.add(pointAt(1530, 1530));
        TextBuilder.closeOutline(shape, internal, thickness, external, objects);
        pages.add(createPage("g2_20", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_21.png", objects, internal, thickness));

        objects = new ArrayList<CollageLayout>();
        shape = new ArrayList<MoveState>();
        // g2_21: the L-shape comes first, with its notch at the bottom right, then the 1530 square
        // from 1530 to 3060 that fills the notch.
        TextBuilder.appendPoint(shape, pointAt(0, 0), this, 3060, 0);
        TextBuilder.appendPoint(shape, pointAt(3060,1530), this, 1530, 1530);
        shape.add(pointAt(1530, 3060));
        shape.add(pointAt(0, 3060));
        object = new CollageLayout(shape, internal, thickness, external);
        objects.add(object);
        object = new CollageLayout(edgePoints(1530, 3060, 1530, 3060), internal, thickness, external);
        objects.add(object);
        pages.add(createPage("g2_21", AssetBackground.BackgroundStyle.TITLE, "template/new/2/g2_20.png", objects, internal, thickness));

        // With variety 0, the only value passed in by populatePages, the increments add up to 34.
        return id + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    }

    /**
     * Rounds through float. For the non-negative coordinates used here, all below 2^24, px * 1.0f
     * + 0.5f truncates back to px, so pointAt(437, 1747) sits at (437,1747). A negative value is
     * truncated toward zero, so -3 becomes (int)(-2.5) = -2.
     */
    public MoveState pointAt(int px, int py) {
        MoveState state = new MoveState();
        state.origin = new Point((int) (px * 1.0f + 0.5f), (int) (py * 1.0f + 0.5f));
        return state;
    }
    // scales a coordinate on a 1024 grid to the 3060 canvas
    public MoveState scalePoint(int px, int py) {
        MoveState state = new MoveState();
        // 2.9882812F equals 3060 / 1024 to float precision, so 1024 maps to 3060, 256 to 765 and
        // 512 to 1530. The + 0.5F rounds fractional results: 100 becomes 298.83 + 0.5, stored as
        // 299.
        state.origin = new Point((int) (px * 2.9882812F + 0.5F), (int) (py * 2.9882812F + 0.5F));
        return state;
    }

    /**
     * lastX (the special-edge flag) is set to 1 only when the flag is true. A false flag leaves whatever value MoveState
     * starts with.
     */
    public MoveState pointAtFlagged(int px, int py, boolean special) {
        MoveState state = new MoveState();
        // Same rounding as pointAt, so the flagged and unflagged versions of a corner land on the
        // same position.
        Point point = new Point((int) (px * 1.0f + 0.5f), (int) (py * 1.0f + 0.5f));
        if (special) {
            state.lastX = 1;
        }
        state.origin = point;
        return state;
    }
    /**
     * Combines the 1024-grid scaling of scalePoint with the flag of pointAtFlagged:
     * scalePointFlagged(256, 256, true) gives (765,765) with lastX set to 1.
     */
    public MoveState scalePointFlagged(int px, int py, boolean special) {
        MoveState state = new MoveState();
        Point point = new Point((int) (px * 2.9882812F + 0.5F), (int) (py * 2.9882812F + 0.5F));
        if (special) {
            state.lastX = 1;
        }
        state.origin = point;
        return state;
    }

    /**
     * Builds the four corners of an axis-aligned rectangle with x from from1 to to1 and y from
     * from2 to to2. The coordinates handed to appendPoint are (from1,from2) and (to1,from2), then
     * (to1,to2) and (from1,to2), the same clockwise screen order as the hand-written cells. For
     * example, edgePoints(371, 1355, 371, 1355) is the square from 371 to 1355 on both axes.
     */
    public List<MoveState> edgePoints(int from1, int to1, int from2, int to2) {
        ArrayList<MoveState> points = new ArrayList<MoveState>();
        TextBuilder.appendPoint(points, pointAt(from1, from2), this, to1, from2);
        TextBuilder.appendPoint(points, pointAt(to1, to2), this, from1, to2);
        return points;
    }

    /**
     * type lands in touchCount (the column tag) and interior in lastY (the row tag). The numbers name a dividing line, not its
     * position: in g4_9 the line y = 2040 is row 1 and y = 1020 is row 2, while a point on the
     * canvas edge gets 0. Unlike pointAt, px and py are stored as given, with no rounding step.
     */
    public MoveState makePoint(int px, int py, int type, int interior) {
        MoveState point = new MoveState();
        point.origin = new Point(px, py);
        point.touchCount = type;
        point.lastY = interior;
        return point;
    }

    /**
     * Wraps a template's cells into a StickerOptions; read the arguments by position. The fifth
     * argument is stored as spacing. The sixth, which callers fill with their thickness value, is
     * stored as thickness and is also passed to setAlpha and setColor.
     */
    public StickerOptions createPage(String name, AssetBackground.BackgroundStyle style, String content, List collage, int external, int internal) {
        StickerOptions page = new StickerOptions();
        page.name = name;
        page.thumbPath = content;
        // thumbType and sourceType are both set to ASSERT, so the thumbnail and the page source
        // are described the same way.
        page.thumbType = Background.SourceType.ASSERT;
        page.setAlpha(internal);
        page.setColor(internal);
        // The list itself is stored, not a copy, so cells added to it later appear on this page.
        // addPageTemplates gives each page its own new list, while populatePages continues with
        // the list TextBuilder.append returns.
        page.items = collage;
        page.spacing = external;
        page.thickness = internal;
        page.sourceType = Background.SourceType.ASSERT;
        // Every createPage call in this class passes BackgroundStyle.TITLE.
        page.style = style;
        return page;
    }


}
