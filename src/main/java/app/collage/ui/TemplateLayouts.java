/*
 * Builds the built-in collage templates, grouped by how many regions they hold (five to nine), on
 * a square canvas whose coordinates run from 0 to 3060. Every block follows the same path: it adds
 * the points of one outline to coords, hands that outline to TextBuilder together with the shared
 * regions list, takes back the list TextBuilder returns as the new coords, and repeats until the
 * last outline, which closeRegions ends. createTemplate then wraps regions into a StickerOptions
 * that goes into the caller's options list. Points come from makePoint (canvas units),
 * makeScaledPoint (1024-grid units scaled to the canvas) or makeAnchor (canvas units plus two seam
 * tags). Each add method takes a running count and returns it after its own increments.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Point;

import lib.shared.code.outline.TextBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of calls in any order. The instance itself
 * is handed as this to every TextBuilder corner call below, next to the raw numbers of the second
 * corner. The point factories at the end are public and stateless, so calls from outside the class
 * give the same results as calls made while a template is being built.
 */
public class TemplateLayouts {

    // Adds the five-image templates; returns the count advanced by one per template.
    public int addPuzzleTemplates(List<StickerOptions> options, Context context, int template, int textSize, int rotation, int count1) {
        // The running total starts at the caller's value and this method only ever adds to it, so
        // a caller that chains several add methods can pass each one's result on to the next.
        int count = count1;
        //创建g5_14
        {
            // g5_14 is three horizontal bands. The top row is split at x 1530 into two 1530 by
            // 1020 cells. The middle band is full width from y 1020 to 2040. The bottom row is
            // split at x 1530 again. Each outline in this block lists its corners as top-left,
            // top-right, bottom-right, bottom-left. Because y grows downward on screen, that order
            // runs clockwise.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            // In this template the seam at x 1530 carries x tag 1 in the top row and x tag 2 in
            // the bottom row. The seams at y 1020 and y 2040 carry y tags 1 and 2. Points on the
            // canvas border carry 0 on that axis, whether they sit at 0 or at 3060. So (1530, 0)
            // is tagged 1, 0 and (3060, 1020) is tagged 0, 1.
            coords.add(makeAnchor(1530, 0, 1, 0));
            coords.add(makeAnchor(1530, 1020, 1, 1));
            coords.add(makeAnchor(0, 1020, 0, 1));
            // splitRegion receives the four corners of the top-left cell along with regions. The
            // list it hands back replaces coords, so the next cell's points go into that returned
            // list and not into the one just passed in. The same hand-over repeats after every
            // outline except the last.
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The top-right cell opens with addCorner. Its first corner is a built anchor, (1530,
            // 0) tagged 1, 0. Its second corner comes as bare numbers, 3060 and 0, together with
            // this. The two adds that follow bring in (3060, 1020) and (1530, 1020), so the
            // numbers in these three lines outline the rectangle 1530..3060 by 0..1020.
            TextBuilder.addCorner(coords, makeAnchor(1530, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(1530, 1020, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The middle band builds (0, 1020) and (3060, 1020) again, even though the upper cells
            // already used the same positions. Each outline carries its own copies of its corners,
            // because makeAnchor returns a new MoveState on every call. The tags match those of
            // the upper cells, which keeps the shared seam at y 1020 under tag 1.
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(3060, 2040, 0, 2));
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords.add(makeAnchor(1530, 2040, 2, 2));
            coords.add(makeAnchor(1530, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1530, 2040, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(1530, 3060, 2, 0));
            // closeRegions ends the fifth and last outline. Its return value is not stored,
            // because nothing in this block adds further points after it.
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            // The template name and thumbnail path are two separate literals; nothing here derives
            // one from the other. rotation and textSize pass through unchanged from this method's
            // arguments.
            options.add(createTemplate("g5_14", AssetBackground.BackgroundStyle.TITLE, "template/g5_14.png", regions, rotation, textSize));
            // This method has twenty-four blocks and one increment in each, so it returns count1 +
            // 24. For a caller passing 10, the result is 34.
            count++;
        }
        {
            // g5_1 turns g5_14 around. It has a full-width top band from y 0 to 1020, a middle row
            // of two cells split at x 1530, and the same two-cell bottom row as g5_14, split at x
            // 1530 from y 2040 down.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            // This first outline opens with addCorner from (0, 0), which is built by makePoint and
            // so carries no tags. The second corner is given as 3060, 0. The two anchors that
            // follow close the top band at y 1020 with y tag 1.
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1020, 0, 1));
            // (1530, 1020) carries tag 1 on both axes: it is the top end of the middle row's x
            // seam and lies on the y seam at 1020. The bottom row reuses x 1530 under tag 2,
            // keeping the two vertical seams apart even though they share an x value.
            coords.add(makeAnchor(1530, 1020, 1, 1));
            coords.add(makeAnchor(1530, 2040, 1, 2));
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1530, 1020, 1, 1));
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(3060, 2040, 0, 2));
            coords.add(makeAnchor(1530, 2040, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords.add(makeAnchor(1530, 2040, 2, 2));
            coords.add(makeAnchor(1530, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1530, 2040, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(1530, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_1", AssetBackground.BackgroundStyle.TITLE, "template/g5_1.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_2 is a left column 1224 wide and a right column 1836 wide. 1224 is two fifths of
            // 3060. The left column is split at y 1530 into two cells. The right column is split
            // at y 1020 and y 2040 into three. The right-hand seams carry y tags 2 and 3, so they
            // stay distinct from the left column's seam at y 1530, which carries y tag 1.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1224, 0, 1, 0));
            coords.add(makeAnchor(1224, 1530, 1, 1));
            coords.add(makeAnchor(0, 1530, 0, 1));
            // The upper left cell, 0..1224 by 0..1530, ends here. The lower left cell starts on
            // the same seam. Its points (0, 1530) and (1224, 1530) repeat the tags 0, 1 and 1, 1
            // used just above.
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1530, 0, 1));
            coords.add(makeAnchor(1224, 1530, 1, 1));
            coords.add(makeAnchor(1224, 3060, 1, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The outlines go column by column, not in reading order. After both left cells are
            // done, the third outline goes back up to the top edge at (1224, 0) to start the right
            // column.
            TextBuilder.addCorner(coords, makeAnchor(1224, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 2));
            coords.add(makeAnchor(1224, 1020, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1224, 1020, 1, 2));
            coords.add(makeAnchor(3060, 1020, 0, 2));
            coords.add(makeAnchor(3060, 2040, 0, 3));
            coords.add(makeAnchor(1224, 2040, 1, 3));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1224, 2040, 1, 3));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 3), this, 3060, 3060);
            coords.add(makeAnchor(1224, 3060, 1, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_2", AssetBackground.BackgroundStyle.TITLE, "template/g5_2.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_n_0 tiles the canvas with four 1530 squares. A fifth rectangle, from (622, 764)
            // to (2437, 2295), is laid over the middle. Each of the five regions is built here as
            // a CollageLayout with its own mask image from the g_5_h folder. context is passed
            // along with each mask, and it is the only thing context is used for in this method.
            // Points come from makePoint, so none of them carry seam tags.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 1530));
            coords.add(makePoint(0, 1530));
            // Here the outline is wrapped in a CollageLayout before TextBuilder sees it, then
            // handed to addMaskRegion with regions. As with splitRegion in the plain blocks, the
            // list addMaskRegion returns becomes the new coords for the next square.
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5_h/img1.png", context));
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1530, 1530);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 3060));
            // The squares are built top-left, bottom-left, top-right, bottom-right, but their mask
            // files run img1, img4, img2, img3. Each mask path is tied to the outline written
            // beside it, not to the order of the calls. Reordering the blocks must move each path
            // together with its points.
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5_h/img4.png", context));
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(1530, 1530));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5_h/img2.png", context));
            TextBuilder.addCorner(coords, makePoint(1530, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5_h/img3.png", context));
            // The overlay is 1815 wide (2437 - 622) and 1531 tall (2295 - 764), so it is slightly
            // wider than it is tall. It crosses into all four squares beneath it. Its centre is
            // near (1529, 1529), just off the canvas middle at 1530.
            TextBuilder.addCorner(coords, makePoint(622, 764), this, 2437, 764);
            coords.add(makePoint(2437, 2295));
            coords.add(makePoint(622, 2295));
            // The overlay is constructed directly rather than through addMaskRegion. No outline
            // follows it, so no new coords list is needed.
            CollageLayout layout = new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5_h/img5.png", context);
            // Smoothing is switched off only for the overlay. The four squares keep whatever their
            // CollageLayout constructor sets.
            layout.setSmooth(false);
            // The overlay is appended to regions after the four addMaskRegion calls have run, so
            // it is the last entry this block adds itself.
            regions.add(layout);
            // createTemplate receives textSize here, the same size its layouts were built with.
            options.add(createTemplate("g5_n_0", AssetBackground.BackgroundStyle.TITLE, "template/g5_n_0.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_n_3 frames a square hole with four trapezoids. The top one runs from the top edge
            // down to y 935, and the bottom one from y 2123 to the bottom edge. The right one
            // starts at x 2123 and the left one ends at x 937. An overlay rectangle from (689,
            // 689) to (2372, 2372) sits in the middle. Each region loads its mask from the g5_n_3
            // folder. The last one, 3.png, belongs to the overlay, not to the third trapezoid.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 3060, 0);
            coords.add(makePoint(2123, 935));
            coords.add(makePoint(934, 935));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 0, textSize, textSize, "template/mask/5/g5_n_3/1.png", context));
            TextBuilder.addCorner(coords, makePoint(3060, 0), this, 3060, 3060);
            coords.add(makePoint(2123, 2124));
            coords.add(makePoint(2122, 934));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 0, textSize, textSize, "template/mask/5/g5_n_3/2.png", context));
            // The bottom trapezoid starts on its inner edge, (934, 2123) to (2125, 2123), then
            // runs out to (3060, 3060) and (0, 3060). So its points go clockwise from the inner
            // top-left corner, the same turning direction as the other three.
            TextBuilder.addCorner(coords, makePoint(934, 2123), this, 2125, 2123);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 0, textSize, textSize, "template/mask/5/g5_n_3/4.png", context));
            // The left trapezoid starts back at the canvas corner (0, 0) and goes inward to (937,
            // 935). Its inner side runs straight down to (937, 2123) before it returns to the
            // bottom-left corner.
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 937, 935);
            coords.add(makePoint(937, 2123));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 0, textSize, textSize, "template/mask/5/g5_n_3/5.png", context));
            // The overlay is 1683 on each side, and its centre lands at (689 + 2372) / 2 = 1530.5
            // on both axes, essentially the canvas middle. Like the g5_n_0 overlay, it is built
            // after the frame and is not passed through addMaskRegion.
            TextBuilder.addCorner(coords, makePoint(689, 689), this, 2372, 689);
            coords.add(makePoint(2372, 2372));
            coords.add(makePoint(689, 2372));
            CollageLayout layout = new CollageLayout(coords, 0, textSize, textSize, "template/mask/5/g5_n_3/3.png", context);
            layout.setSmooth(false);
            regions.add(layout);
            options.add(createTemplate("g5_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g5_n_3.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_n_1 uses the same four 1530 squares as g5_n_0, with masks from the g_5x folder.
            // Its overlay is a true square, 1384 on a side from (838, 838) to (2222, 2222),
            // centred exactly at 1530.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 1530));
            coords.add(makePoint(0, 1530));
            // The top-left square uses img2 here, while g5_n_0 gave img1 to the same outline. The
            // mask numbering is per folder and does not follow a fixed position.
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5x/img2.png", context));
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1530, 1530);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5x/img3.png", context));
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(1530, 1530));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5x/img4.png", context));
            TextBuilder.addCorner(coords, makePoint(1530, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            coords = TextBuilder.addMaskRegion(regions, new CollageLayout(coords, 10, textSize, template, "template/mask/5/g_5x/img5.png", context));
            TextBuilder.addCorner(coords, makePoint(838, 838), this, 2222, 838);
            coords.add(makePoint(2222, 2222));
            coords.add(makePoint(838, 2222));
            // The overlay mask path is outside the g_5x folder, so the same image file can be
            // named by more than one template. Its outline is still the four corner points above.
            CollageLayout layout = new CollageLayout(coords, 10, textSize, template, "template/mask/mask_circle.png", context);
            layout.setSmooth(false);
            regions.add(layout);
            options.add(createTemplate("g5_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g5_n_1.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_n_2 is written on the 1024 grid. A centre square from 256 to 768 is framed by
            // four trapezoids: top, left, right and bottom. After scaling, 256 becomes exactly 765
            // and 768 becomes 2295, so the centre square spans the middle third of the canvas on
            // each axis.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            // addScaledCorner is used where the points come from makeScaledPoint. Its bare
            // numbers, 1024 and 0 here, are on the same 1024 grid as the point beside it, and they
            // match the other corners of this outline.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 1024, 0);
            coords.add(makeScaledPoint(768, 256));
            coords.add(makeScaledPoint(256, 256));
            // The top trapezoid runs (0, 0), (1024, 0), (768, 256), (256, 256) in grid units. In
            // canvas units that is (0, 0), (3060, 0), (2295, 765), (765, 765).
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 256, 256);
            coords.add(makeScaledPoint(256, 768));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 0), this, 1024, 1024);
            coords.add(makeScaledPoint(768, 768));
            coords.add(makeScaledPoint(768, 256));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(256, 768), this, 768, 768);
            coords.add(makeScaledPoint(1024, 1024));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The centre square comes last. Its four corners are exactly the inner corners of the
            // trapezoids. Because the same grid numbers go through the same rounding, the
            // trapezoids and the square meet at identical canvas points.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(256, 256), this, 768, 256);
            coords.add(makeScaledPoint(768, 768));
            coords.add(makeScaledPoint(256, 768));
            // The last outline is the square. closeRegions ends it, and no coords list is kept
            // afterwards.
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g5_n_2.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_10
        {
            // g5_10 is three 1020-wide columns. The left one runs the full height. The middle and
            // right columns are each split at y 1530. That split appears in both columns but
            // carries y tag 1 in the middle column and y tag 2 in the right, so the two halves of
            // the same line are tagged apart.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1020, 0, 1, 0));
            coords.add(makeAnchor(1020, 3060, 1, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The middle column's upper cell starts at (1020, 0) with x tag 1, the same tag the
            // left column gave its right edge. Its other edge, x 2040, carries tag 2.
            coords.add(makeAnchor(1020, 0, 1, 0));
            coords.add(makeAnchor(2040, 0, 2, 0));
            coords.add(makeAnchor(2040, 1530, 2, 1));
            coords.add(makeAnchor(1020, 1530, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1020, 1530, 1, 1));
            coords.add(makeAnchor(2040, 1530, 2, 1));
            coords.add(makeAnchor(2040, 3060, 2, 0));
            coords.add(makeAnchor(1020, 3060, 1, 0));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The right column's upper cell opens from the anchor (2040, 0) and the bare corner
            // (3060, 0). The next two points close it at y 1530 under y tag 2.
            TextBuilder.addCorner(coords, makeAnchor(2040, 0, 2, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1530, 0, 2));
            coords.add(makeAnchor(2040, 1530, 2, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 1530, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 1530, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(2040, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_10", AssetBackground.BackgroundStyle.TITLE, "template/g5_10.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_16 has two cells on top split at x 1530, two in the middle split at x 1530 again,
            // and a full-width bottom band from y 2040. The top row's x seam carries tag 1 and the
            // middle row's carries tag 2.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1530, 0, 1, 0));
            coords.add(makeAnchor(1530, 1020, 1, 1));
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(1530, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(1530, 1020, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1020, 0, 1));
            // (1530, 1020) appears twice in this template. The top cells tag it 1, 1 and the
            // middle cells tag it 2, 1. The x tag follows the row the seam belongs to, not the x
            // value alone.
            coords.add(makeAnchor(1530, 1020, 2, 1));
            coords.add(makeAnchor(1530, 2040, 2, 2));
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1530, 1020, 2, 1));
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(3060, 2040, 0, 2));
            coords.add(makeAnchor(1530, 2040, 2, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 2), this, 3060, 3060);
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_16", AssetBackground.BackgroundStyle.TITLE, "template/g5_16.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_5 puts two cells in the top 2040 of height, split at x 2040 (x tag 1), and three
            // 1020-wide cells along the bottom band. The bottom seams at x 1020 and 2040 carry x
            // tags 2 and 3, so the bottom x 2040 seam is tagged apart from the top one.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(2040, 0, 1, 0));
            coords.add(makeAnchor(2040, 2040, 1, 1));
            coords.add(makeAnchor(0, 2040, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(2040, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 2040, 0, 1));
            coords.add(makeAnchor(2040, 2040, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 1));
            coords.add(makeAnchor(1020, 2040, 2, 1));
            coords.add(makeAnchor(1020, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1020, 2040, 2, 1));
            coords.add(makeAnchor(2040, 2040, 3, 1));
            coords.add(makeAnchor(2040, 3060, 3, 0));
            coords.add(makeAnchor(1020, 3060, 2, 0));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 2040, 3, 1));
            // (3060, 2040) is built with y tag 1, the same as (0, 2040) and (2040, 2040). All
            // three lie on the single horizontal seam at y 2040.
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 1), this, 3060, 3060);
            coords.add(makeAnchor(2040, 3060, 3, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_5", AssetBackground.BackgroundStyle.TITLE, "template/g5_5.png", regions, rotation, textSize));
            count++;
        }
        //create g5_6
        {
            // g5_6 is a left column 2040 wide at full height, plus a right column cut into four
            // 765-high cells at y 765, 1530 and 2295. Those seams carry y tags 1, 2 and 3, and the
            // shared column edge at x 2040 carries x tag 1.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(2040, 0, 1, 0));
            coords.add(makeAnchor(2040, 3060, 1, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(2040, 0, 1, 0), this, 3060, 0);
            // 765 is a quarter of 3060, so the right column's four cells are equal. The first of
            // them ends here on the seam tagged 1.
            coords.add(makeAnchor(3060, 765, 0, 1));
            coords.add(makeAnchor(2040, 765, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 765, 1, 1));
            coords.add(makeAnchor(3060, 765, 0, 1));
            coords.add(makeAnchor(3060, 1530, 0, 2));
            coords.add(makeAnchor(2040, 1530, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 1530, 1, 2));
            coords.add(makeAnchor(3060, 1530, 0, 2));
            coords.add(makeAnchor(3060, 2295, 0, 3));
            coords.add(makeAnchor(2040, 2295, 1, 3));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 2295, 1, 3));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2295, 0, 3), this, 3060, 3060);
            coords.add(makeAnchor(2040, 3060, 1, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_6", AssetBackground.BackgroundStyle.TITLE, "template/g5_6.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_3 has a top row split at x 1020 into cells 1020 and 2040 wide, a full-width
            // middle band from y 1020 to 2040, and a bottom row split at x 2040. The two vertical
            // seams carry x tags 1 and 2.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1020, 0, 1, 0));
            coords.add(makeAnchor(1020, 1020, 1, 1));
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(1020, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(1020, 1020, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(3060, 2040, 0, 2));
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords.add(makeAnchor(2040, 2040, 2, 2));
            coords.add(makeAnchor(2040, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 2040, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(2040, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_3", AssetBackground.BackgroundStyle.TITLE, "template/g5_3.png", regions, rotation, textSize));
            count++;
        }
        //create g5_7
        {
            // g5_7 has a 2040 square at the top left, two 1020-high cells stacked to its right,
            // and a bottom band split at x 1020. The right-hand seam at y 1020 carries y tag 2,
            // while the long seam at y 2040 keeps y tag 1.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(2040, 0, 1, 0));
            coords.add(makeAnchor(2040, 2040, 1, 1));
            coords.add(makeAnchor(0, 2040, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(2040, 0, 1, 0), this, 3060, 0);
            // (3060, 1020) opens the short seam between the two right cells. Tagging it 2 rather
            // than 1 keeps it apart from the y 2040 seam that crosses the whole canvas.
            coords.add(makeAnchor(3060, 1020, 0, 2));
            coords.add(makeAnchor(2040, 1020, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 1020, 1, 2));
            coords.add(makeAnchor(3060, 1020, 0, 2));
            coords.add(makeAnchor(3060, 2040, 0, 1));
            coords.add(makeAnchor(2040, 2040, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 1));
            coords.add(makeAnchor(1020, 2040, 2, 1));
            coords.add(makeAnchor(1020, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1020, 2040, 2, 1));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 1), this, 3060, 3060);
            coords.add(makeAnchor(1020, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_7", AssetBackground.BackgroundStyle.TITLE, "template/g5_7.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_8 has a full-width top band, a middle row split at x 1020, and a bottom row split
            // at x 2040. The two vertical seams carry x tags 1 and 2, and the horizontal seams at
            // y 1020 and 2040 carry y tags 1 and 2.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords.add(makeAnchor(1020, 1020, 1, 1));
            coords.add(makeAnchor(1020, 2040, 1, 2));
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1020, 1020, 1, 1));
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(3060, 2040, 0, 2));
            coords.add(makeAnchor(1020, 2040, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords.add(makeAnchor(2040, 2040, 2, 2));
            coords.add(makeAnchor(2040, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2040, 2040, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(2040, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_8", AssetBackground.BackgroundStyle.TITLE, "template/g5_8.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_15 starts with a left column 1020 wide split at y 2040 into two cells. Next comes
            // a top-right pair over 0..1020 split at x 2040. The last outline starts at (1020,
            // 1020) and ends at (1020, 3060). Outlines go left column first, then the top pair,
            // then the last piece.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1020, 0, 1, 0));
            coords.add(makeAnchor(1020, 2040, 1, 1));
            coords.add(makeAnchor(0, 2040, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 1));
            coords.add(makeAnchor(1020, 2040, 1, 1));
            coords.add(makeAnchor(1020, 3060, 1, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1020, 0, 1, 0));
            coords.add(makeAnchor(2040, 0, 2, 0));
            coords.add(makeAnchor(2040, 1020, 2, 2));
            coords.add(makeAnchor(1020, 1020, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The top-right cell opens at the anchor (2040, 0), tagged 2 on x, with the bare
            // corner (3060, 0). The seam under it at y 1020 carries y tag 2.
            TextBuilder.addCorner(coords, makeAnchor(2040, 0, 2, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 2));
            coords.add(makeAnchor(2040, 1020, 2, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1020, 1020, 1, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 1020, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(1020, 3060, 1, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_15", AssetBackground.BackgroundStyle.TITLE, "template/g5_15.png", regions, rotation, textSize));
            count++;
        }
        //create g5_25
        {
            // g5_25 uses uneven seams. The top row, down to y 1167, is split at x 1105. Below it,
            // a left cell 1891 wide runs to the bottom edge, and a right column is cut at y 2113.
            // The tags still number the inner seams: x 1105 is 1, x 1891 is 2, y 1167 is 1, y 2113
            // is 2.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1105, 0, 1, 0));
            coords.add(makeAnchor(1105, 1167, 1, 1));
            coords.add(makeAnchor(0, 1167, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1105, 0, 1, 0));
            // (3060, 0) is built with makeAnchor and tags 0, 0 here rather than with makePoint.
            // Both give origin (3060, 0). The anchor also sets both tags to 0 explicitly, which
            // makePoint leaves at MoveState's starting values.
            coords.add(makeAnchor(3060, 0, 0, 0));
            coords.add(makeAnchor(3060, 1167, 0, 1));
            coords.add(makeAnchor(1105, 1167, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1167, 0, 1));
            coords.add(makeAnchor(1891, 1167, 2, 1));
            coords.add(makeAnchor(1891, 3060, 2, 0));
            coords.add(makeAnchor(0, 3060, 0, 0));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1891, 1167, 2, 1));
            coords.add(makeAnchor(3060, 1167, 0, 1));
            coords.add(makeAnchor(3060, 2113, 0, 2));
            coords.add(makeAnchor(1891, 2113, 2, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1891, 2113, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2113, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(1891, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_25", AssetBackground.BackgroundStyle.TITLE, "template/g5_25.png", regions, rotation, textSize));
            count++;
        }
        //create g5_17
        {
            // g5_17 has a full-width top band to y 936, a middle row of three cells split at x
            // 1022 and 2055 down to y 2081, and a full-width bottom band from y 2081 to the edge.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(3060, 0, 0, 0));
            coords.add(makeAnchor(3060, 936, 0, 1));
            coords.add(makeAnchor(0, 936, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 936, 0, 1));
            coords.add(makeAnchor(1022, 936, 1, 1));
            coords.add(makeAnchor(1022, 2081, 1, 2));
            coords.add(makeAnchor(0, 2081, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1022, 936, 1, 1));
            coords.add(makeAnchor(2055, 936, 2, 1));
            coords.add(makeAnchor(2055, 2081, 2, 2));
            coords.add(makeAnchor(1022, 2081, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2055, 936, 2, 1));
            coords.add(makeAnchor(3060, 936, 0, 1));
            coords.add(makeAnchor(3060, 2081, 0, 2));
            coords.add(makeAnchor(2055, 2081, 2, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2081, 0, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2081, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(0, 3060, 0, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_17", AssetBackground.BackgroundStyle.TITLE, "template/g5_17.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_18
        {
            // g5_18 slants its vertical seams. The top one runs from (1970, 0) to (1689, 1020),
            // and the bottom one from (1346, 2040) to (1053, 3060). The middle band is full width.
            // Both ends of each slanted seam carry the same x tag, 1 on top and 2 at the bottom,
            // although their x values differ.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(1970, 0, 1, 0));
            // The top-left cell's right side is the slanted line to (1689, 1020). The top-right
            // cell uses the same two points in reverse order, so the two cells meet along that
            // line exactly.
            coords.add(makeAnchor(1689, 1020, 1, 1));
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(1970, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(1689, 1020, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1020, 0, 1));
            coords.add(makeAnchor(3060, 1020, 0, 1));
            coords.add(makeAnchor(3060, 2040, 0, 2));
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2040, 0, 2));
            coords.add(makeAnchor(1346, 2040, 2, 2));
            coords.add(makeAnchor(1053, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1346, 2040, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2040, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(1053, 3060, 2, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_18", AssetBackground.BackgroundStyle.TITLE, "template/g5_18.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_19
        {
            // g5_19 tilts its horizontal seams. The upper one falls from (0, 1169) to (3060, 870),
            // and the lower one climbs from (0, 1932) to (3060, 2230). The middle band between
            // them is split into three at x 986 and 1998. Those inner points carry x tag 0, so
            // only the y tags, 1 for the upper seam and 2 for the lower, mark seams here.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(3060, 0, 0, 0));
            coords.add(makeAnchor(3060, 870, 0, 1));
            coords.add(makeAnchor(0, 1169, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1169, 0, 1));
            // (986, 1073) lies on the upper seam: 1169 - 299 × 986 / 3060 ≈ 1072.7, which rounds
            // to the 1073 written here. The lower seam's points follow the same straight line from
            // 1932 to 2230.
            coords.add(makeAnchor(986, 1073, 0, 1));
            coords.add(makeAnchor(986, 2028, 0, 2));
            coords.add(makeAnchor(0, 1932, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(986, 1073, 0, 1));
            coords.add(makeAnchor(1998, 975, 0, 1));
            coords.add(makeAnchor(1998, 2126, 0, 2));
            coords.add(makeAnchor(986, 2028, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1998, 975, 0, 1));
            coords.add(makeAnchor(3060, 870, 0, 1));
            coords.add(makeAnchor(3060, 2230, 0, 2));
            coords.add(makeAnchor(1998, 2126, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1932, 0, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 2230, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(0, 3060, 0, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_19", AssetBackground.BackgroundStyle.TITLE, "template/g5_19.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_20
        {
            // g5_20 reverses the tilt of g5_19. The upper seam rises from (0, 829) to (3060,
            // 1126), the lower seam falls from (0, 2188) to (3060, 1889), and the middle band is
            // split at x 1058 and 2070.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(3060, 0, 0, 0));
            coords.add(makeAnchor(3060, 1126, 0, 1));
            coords.add(makeAnchor(0, 829, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 829, 0, 1));
            coords.add(makeAnchor(1058, 933, 0, 1));
            coords.add(makeAnchor(1058, 2084, 0, 2));
            coords.add(makeAnchor(0, 2188, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1058, 933, 0, 1));
            coords.add(makeAnchor(2070, 1031, 0, 1));
            coords.add(makeAnchor(2070, 1986, 0, 2));
            coords.add(makeAnchor(1058, 2084, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2070, 1031, 0, 1));
            coords.add(makeAnchor(3060, 1126, 0, 1));
            coords.add(makeAnchor(3060, 1889, 0, 2));
            coords.add(makeAnchor(2070, 1986, 0, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2188, 0, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 1889, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(0, 3060, 0, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_20", AssetBackground.BackgroundStyle.TITLE, "template/g5_20.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_21
        {
            // g5_21 has three slanted top cells above y 1551. Their seams run from (869, 0) to
            // (1060, 1551) and from (2184, 0) to (1992, 1551). Below them are two cells split by
            // the seam from (1593, 1551) to (1324, 3060).
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(869, 0, 1, 0));
            coords.add(makeAnchor(1060, 1551, 1, 1));
            coords.add(makeAnchor(0, 1551, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(869, 0, 1, 0));
            coords.add(makeAnchor(2184, 0, 2, 0));
            coords.add(makeAnchor(1992, 1551, 2, 1));
            coords.add(makeAnchor(1060, 1551, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2184, 0, 2, 0));
            coords.add(makeAnchor(3060, 0, 0, 0));
            coords.add(makeAnchor(3060, 1551, 0, 1));
            coords.add(makeAnchor(1992, 1551, 2, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 1551, 0, 1));
            // The bottom seam carries x tag 3, not 1 or 2, because it does not line up with either
            // top seam. The full-width line at y 1551 keeps y tag 1 at every point on it.
            coords.add(makeAnchor(1593, 1551, 3, 1));
            coords.add(makeAnchor(1324, 3060, 3, 0));
            coords.add(makeAnchor(0, 3060, 0, 0));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(1593, 1551, 3, 1));
            TextBuilder.addCorner(coords, makeAnchor(3060, 1551, 0, 1), this, 3060, 3060);
            coords.add(makeAnchor(1324, 3060, 3, 0));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_21", AssetBackground.BackgroundStyle.TITLE, "template/g5_21.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_22
        {
            // g5_22 is a pinwheel around a centre diamond with points (1530, 694), (2365, 1530),
            // (1530, 2365) and (694, 1530). Four blades fill the corners, each starting on one
            // edge and reaching a diamond point. All points come from makePoint, so none carry
            // tags.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2224, 0);
            coords.add(makePoint(694, 1530));
            coords.add(makePoint(0, 835));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2224, 0), this, 3060, 0);
            coords.add(makePoint(3060, 2224));
            coords.add(makePoint(1530, 694));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 694), this, 2365, 1530);
            coords.add(makePoint(1530, 2365));
            coords.add(makePoint(694, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2365, 1530), this, 3060, 2224);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(834, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The last blade starts at (0, 835), runs to the diamond's bottom point (1530, 2365),
            // then to (834, 3060) and the corner (0, 3060). That closes the gap left by the other
            // three blades.
            TextBuilder.addCorner(coords, makePoint(0, 835), this, 1530, 2365);
            coords.add(makePoint(834, 3060));
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_22", AssetBackground.BackgroundStyle.TITLE, "template/g5_22.png", regions, rotation, textSize));
            count++;
        }
        //创建g5_23
        {
            // g5_23 is a pinwheel around a centre square from (965, 965) to (2094, 2094). A left
            // column 965 wide runs down to y 2094. A top band runs from x 965 to the right edge. A
            // right column runs from y 965 to the bottom. A bottom band spans from the left edge
            // to x 2094.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            coords.add(makePoint(0, 0));
            coords.add(makeAnchor(965, 0, 1, 0));
            coords.add(makeAnchor(965, 2094, 1, 1));
            coords.add(makeAnchor(0, 2094, 0, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makeAnchor(965, 0, 1, 0), this, 3060, 0);
            coords.add(makeAnchor(3060, 965, 0, 2));
            coords.add(makeAnchor(965, 965, 1, 2));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(965, 965, 1, 2));
            coords.add(makeAnchor(2094, 965, 2, 2));
            coords.add(makeAnchor(2094, 2094, 2, 1));
            coords.add(makeAnchor(965, 2094, 1, 1));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(2094, 965, 2, 2));
            TextBuilder.addCorner(coords, makeAnchor(3060, 965, 0, 2), this, 3060, 3060);
            coords.add(makeAnchor(2094, 3060, 2, 0));
            // The right column is split off before the bottom band. So the fourth outline goes
            // through splitRegion and the bottom band is the one closeRegions finishes.
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            coords.add(makeAnchor(0, 2094, 0, 1));
            coords.add(makeAnchor(2094, 2094, 2, 1));
            coords.add(makeAnchor(2094, 3060, 2, 0));
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_23", AssetBackground.BackgroundStyle.TITLE, "template/g5_23.png", regions, rotation, textSize));
            count++;
        }
        {
            // g5_24 is a diamond with its points at the middle of each canvas edge, plus four
            // corner triangles. The triangles are built first at the top, then the diamond, then
            // the two bottom triangles.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            // The coordinates given, (0, 0), (1530, 0) and (0, 1530), outline a triangle whose
            // long side is the diamond's top-left edge. Only one point is added after the corner
            // call, because the shape has three vertices.
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // The diamond starts at its top point (1530, 0), goes to (3060, 1530), then down to
            // (1530, 3060) and left to (0, 1530). It shares each of those points with the
            // triangles around it.
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 1530);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(3060, 1530), this, 3060, 3060);
            coords.add(makePoint(1530, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1530, 3060);
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g5_24", AssetBackground.BackgroundStyle.TITLE, "template/g5_24.png", regions, rotation, textSize));
            count++;
        }
        // Twenty-four blocks, so the value returned is count1 + 24.
        return count;
    }

    /**
     * Builds the seven-region templates into options and returns the running total after its
     * increments. options is a raw List, so createTemplate results are added without type checks,
     * and callers read them back as whatever they cast to. No Context is taken because no block
     * here builds mask layouts.
     */
    public int addGroup7Templates(List options, int template, int texSize, int rotation, int count1) {
        int count = count1;
        {
            // g7_n_1 sets a six-sided centre piece on the 1024 grid, with points (340, 225), (684,
            // 225), (818, 512), (684, 799), (340, 799) and (206, 512). Six pieces surround it:
            // three above the middle line y 512 and three below it. The outer corners meet the
            // canvas edges at x 302 and 722 on both the top and bottom edges.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 302, 0);
            // A second addScaledCorner call in the same outline adds a further pair of
            // coordinates, (340, 225) and (206, 512). With (0, 0), (302, 0) and the closing (0,
            // 512), these give the top-left piece five vertices.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(340, 225), this, 206, 512);
            coords.add(makeScaledPoint(0, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(302, 0), this, 722, 0);
            coords.add(makeScaledPoint(684, 225));
            coords.add(makeScaledPoint(340, 225));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(722, 0), this, 1024, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 512), this, 818, 512);
            coords.add(makeScaledPoint(684, 225));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The centre hexagon in canvas units: 340 becomes 1016, 684 becomes 2044, 225 becomes
            // 672, 818 becomes 2444, 799 becomes 2388 and 206 becomes 616. For example, 225 ×
            // 2.98828125 = 672.36, plus 0.5 = 672.86, cast to 672.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(340, 225), this, 684, 225);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(818, 512), this, 684, 799);
            coords.add(makeScaledPoint(340, 799));
            coords.add(makeScaledPoint(206, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 512), this, 206, 512);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(340, 799), this, 302, 1024);
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(818, 512), this, 1024, 512);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 1024), this, 722, 1024);
            coords.add(makeScaledPoint(684, 799));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(340, 799), this, 684, 799);
            coords.add(makeScaledPoint(722, 1024));
            coords.add(makeScaledPoint(302, 1024));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g7_n_1.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_n_2 keeps a six-sided centre on (342, 225), (684, 225), (809, 503), (684, 801),
            // (342, 801) and (212, 518). It wraps six angular pieces around it, built in turn as
            // the top strip, the top-right wedge, the right piece, the centre, the bottom strip,
            // the lower-left piece and the left strip.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 582, 0);
            coords.add(makeScaledPoint(684, 225));
            coords.add(makeScaledPoint(0, 225));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(582, 0), this, 1024, 0);
            coords.add(makeScaledPoint(818, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 0), this, 1024, 799);
            coords.add(makeScaledPoint(684, 799));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(342, 225), this, 684, 225);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(809, 503), this, 684, 801);
            coords.add(makeScaledPoint(342, 801));
            coords.add(makeScaledPoint(212, 518));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(340, 799), this, 1024, 799);
            coords.add(makeScaledPoint(1024, 1024));
            coords.add(makeScaledPoint(442, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(206, 512), this, 442, 1024);
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 225), this, 340, 225);
            coords.add(makeScaledPoint(0, 1024));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g7_n_2.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_n_3 turns the g7_n_1 layout a quarter turn. Its centre has a top point at (512,
            // 206), a bottom point at (512, 818), and vertical sides at x 225 and 799. The six
            // outer pieces meet the left and right edges at y 302 and 722.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 512, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 206), this, 225, 340);
            coords.add(makeScaledPoint(0, 302));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 0), this, 1024, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 302), this, 799, 340);
            coords.add(makeScaledPoint(512, 206));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 302), this, 225, 340);
            coords.add(makeScaledPoint(225, 684));
            coords.add(makeScaledPoint(0, 722));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The centre's outline in order is (225, 340), (512, 206), (799, 340), (799, 684),
            // (512, 818) and (225, 684). Two corner calls give four of these points and the last
            // two adds give the rest.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(225, 340), this, 512, 206);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(799, 340), this, 799, 684);
            coords.add(makeScaledPoint(512, 818));
            coords.add(makeScaledPoint(225, 684));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(799, 340), this, 1024, 302);
            coords.add(makeScaledPoint(1024, 722));
            coords.add(makeScaledPoint(799, 684));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 722), this, 225, 684);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 819), this, 512, 1024);
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 818), this, 799, 684);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 722), this, 1024, 1024);
            coords.add(makeScaledPoint(512, 1024));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g7_n_3.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_1 has two rows of three 1020 squares above a full-width bottom band from y 2040.
            // Outlines go row by row, left to right.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(1020, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_1", AssetBackground.BackgroundStyle.TITLE, "template/g7_1.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_2 has three 1020 squares on top, a full-width band from y 1020 to 2040, and three
            // more squares along the bottom.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_2", AssetBackground.BackgroundStyle.TITLE, "template/g7_2.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_3 has two rows, each a 2040-wide cell beside a 1020-wide one, above a bottom row
            // of three 1020 squares.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_3", AssetBackground.BackgroundStyle.TITLE, "template/g7_3.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_4 gives each row its own split. The top row is cut at x 1224, the middle row at x
            // 1530, and the bottom row into three 1020-wide cells, so no vertical seam lines up
            // across rows.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1224, 0);
            coords.add(makePoint(1224, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1224, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(1224, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1530, 1020);
            coords.add(makePoint(1530, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1530, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_4", AssetBackground.BackgroundStyle.TITLE, "template/g7_4.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_5 has a left column 2040 wide cut into three 1020-high cells, and a right column
            // cut into four 765-high cells. The whole left column is outlined before the right one
            // starts.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The right column starts here at the top edge. Its seams at 765, 1530 and 2295 fall
            // between the left column's seams at 1020 and 2040.
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2040, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2040, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2040, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_5", AssetBackground.BackgroundStyle.TITLE, "template/g7_5.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_6 has a top row split at x 1020, a middle row of three 1020 squares, and a bottom
            // row split at x 2040.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(1020, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_6", AssetBackground.BackgroundStyle.TITLE, "template/g7_6.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_7 has a full-height strip 765 wide on the left, then three 765-wide columns, each
            // split at y 1530. The columns are built one at a time, upper cell first.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 765, 0);
            coords.add(makePoint(765, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 0), this, 1530, 0);
            coords.add(makePoint(1530, 1530));
            coords.add(makePoint(765, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 1530), this, 1530, 1530);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(765, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 2295, 0);
            coords.add(makePoint(2295, 1530));
            coords.add(makePoint(1530, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1530), this, 2295, 1530);
            coords.add(makePoint(2295, 3060));
            coords.add(makePoint(1530, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2295, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2295, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_7", AssetBackground.BackgroundStyle.TITLE, "template/g7_7.png", regions, rotation, texSize));
            count++;
        }
        {
            // g7_8 has a left column of three 1020 squares. To its right, two cells 1220 and 820
            // wide run down to y 1836. Below those, two cells split at x 1840 are 820 and 1220
            // wide, so the wide and narrow cells swap sides between the rows.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The right area starts at (1020, 0). 2240 - 1020 gives this cell its 1220 width, and
            // 3060 - 2240 leaves 820 for the next.
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2240, 0);
            coords.add(makePoint(2240, 1836));
            coords.add(makePoint(1020, 1836));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2240, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1836));
            coords.add(makePoint(2240, 1836));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1836), this, 1840, 1836);
            coords.add(makePoint(1840, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1840, 1836), this, 3060, 1836);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1840, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g7_8", AssetBackground.BackgroundStyle.TITLE, "template/g7_8.png", regions, rotation, texSize));
        }
        return count;
    }

    /**
     * Builds the eight-region templates into options and returns the running total after its
     * increments. As in the seven-region method, options is a raw List and no mask layouts are
     * built.
     */
    public int addGroup8Templates(List options, int template, int textSize, int rotation, int count1) {
        int count = count1;
        //创建g8_13
        {
            // g8_13 has three 1020-wide columns. The left and right columns each hold three 1020
            // squares. The middle column holds two cells split at y 1530. The outlines go left
            // column, middle column, right column.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1530));
            coords.add(makePoint(1020, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1530), this, 2040, 1530);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_13", AssetBackground.BackgroundStyle.TITLE, "template/g8_13.png", regions, rotation, textSize));
            count++;
        }
        {
            // g8_n_1 uses tilted rows on the 1024 grid. A column seam drifts from x 370 at the top
            // edge to 582 at the bottom. Four tilted rows cross it, and their seams rise from left
            // to right. The first runs from (0, 323) through (430, 290) to (1024, 257).
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 370, 0);
            coords.add(makeScaledPoint(430, 290));
            coords.add(makeScaledPoint(0, 323));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(370, 0), this, 1024, 0);
            coords.add(makeScaledPoint(1024, 257));
            coords.add(makeScaledPoint(430, 290));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 322), this, 430, 289);
            coords.add(makeScaledPoint(484, 556));
            coords.add(makeScaledPoint(0, 522));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(430, 289), this, 1024, 256);
            coords.add(makeScaledPoint(1024, 602));
            coords.add(makeScaledPoint(484, 556));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            // In canvas units the fifth piece's first corner (0, 522) becomes (0, 1560), and the
            // seam point (484, 556) becomes (1446, 1661). 556 × 2.98828125 = 1661.48, plus 0.5 =
            // 1661.98, cast to 1661.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 522), this, 484, 556);
            coords.add(makeScaledPoint(540, 823));
            coords.add(makeScaledPoint(0, 854));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(484, 556), this, 1024, 602);
            coords.add(makeScaledPoint(1024, 786));
            coords.add(makeScaledPoint(540, 823));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 850), this, 540, 822);
            coords.add(makeScaledPoint(582, 1024));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(540, 823), this, 1024, 786);
            coords.add(makeScaledPoint(1024, 1024));
            coords.add(makeScaledPoint(582, 1024));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g8_n_1.png", regions, rotation, textSize));
            count++;
        }
        {
            // g8_n_2 tilts the other way. The column seam drifts from x 656 at the top through
            // 598, 540 and 488 to 448 at the bottom. The row seams fall from left to right, for
            // example from (0, 256) to (1024, 316).
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 656, 0);
            coords.add(makeScaledPoint(598, 288));
            coords.add(makeScaledPoint(0, 256));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(656, 0), this, 1024, 0);
            coords.add(makeScaledPoint(1024, 316));
            coords.add(makeScaledPoint(598, 288));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 252), this, 598, 284);
            coords.add(makeScaledPoint(540, 554));
            coords.add(makeScaledPoint(0, 600));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(598, 288), this, 1024, 316);
            coords.add(makeScaledPoint(1024, 516));
            coords.add(makeScaledPoint(540, 558));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 604), this, 540, 558);
            coords.add(makeScaledPoint(488, 816));
            coords.add(makeScaledPoint(0, 786));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(540, 558), this, 1024, 516);
            coords.add(makeScaledPoint(1024, 848));
            coords.add(makeScaledPoint(488, 816));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 786), this, 488, 816);
            coords.add(makeScaledPoint(448, 1024));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(488, 818), this, 1024, 850);
            coords.add(makeScaledPoint(1024, 1026));
            coords.add(makeScaledPoint(448, 1026));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g8_n_2.png", regions, rotation, textSize));
            count++;
        }
        //创建g8_1
        {
            // g8_1 splits the left 2040 into two wide cells at y 1142 and 2295, with a bottom pair
            // split at x 1020 from y 2295 down. The right column, 2040 to 3060, is cut into four
            // 765-high cells.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1142));
            coords.add(makePoint(0, 1142));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1142), this, 2040, 1142);
            coords.add(makePoint(2040, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1020, 2295);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2040, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2040, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2040, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_1", AssetBackground.BackgroundStyle.TITLE, "template/g8_1.png", regions, rotation, textSize));
            count++;
        }
        {
            // g8_2 has two 1530-wide columns, each cut into four 765-high cells. The left column
            // is outlined top to bottom before the right.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 1530, 765);
            coords.add(makePoint(1530, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1530, 1530);
            coords.add(makePoint(1530, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1530, 2295);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(1530, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(1530, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(1530, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_2", AssetBackground.BackgroundStyle.TITLE, "template/g8_2.png", regions, rotation, textSize));
            count++;
        }
        //创建g8_3
        {
            // g8_3 has a 2040 by 1530 cell at the top left, four 1020 by 765 cells below it in two
            // rows, and a right column split at y 1530 and 2295 into one tall cell and two short
            // ones.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1020, 1530);
            coords.add(makePoint(1020, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1530), this, 2040, 1530);
            coords.add(makePoint(2040, 2295));
            coords.add(makePoint(1020, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1020, 2295);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2040, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2040, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_3", AssetBackground.BackgroundStyle.TITLE, "template/g8_3.png", regions, rotation, textSize));
            count++;
        }
        //创建g8_6
        {
            // g8_6 has three 1020 squares on top, a middle row split at x 2040, and three 1020
            // squares along the bottom: 3 + 2 + 3 regions.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_6", AssetBackground.BackgroundStyle.TITLE, "template/g8_6.png", regions, rotation, textSize));
            count++;
        }
        {
            // g8_12 follows g8_6, but its middle row is split at x 1530 into two equal halves.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1530, 1020);
            coords.add(makePoint(1530, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1530, 2040));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_12", AssetBackground.BackgroundStyle.TITLE, "template/g8_12.png", regions, rotation, textSize));
            count++;
        }
        {
            // g8_4 has four 765-high rows that alternate their split. The first and third rows are
            // cut at x 1020, and the second and fourth at x 2040.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(1020, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 2040, 765);
            coords.add(makePoint(2040, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2040, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1020, 1530);
            coords.add(makePoint(1020, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(1020, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_4", AssetBackground.BackgroundStyle.TITLE, "template/g8_4.png", regions, rotation, textSize));
            count++;
        }
        //创建g8_5
        {
            // g8_5 has three cells in the top row, full-width bands from 765 to 1530 and from 1530
            // to 2295, and three cells in the bottom row.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 765));
            coords.add(makePoint(1020, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2040, 765));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1020, 2295);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, textSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, textSize, template, regions);
            options.add(createTemplate("g8_5", AssetBackground.BackgroundStyle.TITLE, "template/g8_5.png", regions, rotation, textSize));
        }
        return count;
    }

    /**
     * Builds the nine-region templates into options and returns the running total after its
     * increments. One block inside builds two templates in a row, handing the first to
     * TextBuilder.addTemplate before it builds the second.
     */
    public int addGroup9Templates(List options, int template, int texSize, int rotation, int count1) {
        int count = count1;
        //创建g9_1
        {
            // g9_1 is the plain three by three grid of 1020 squares, built row by row from the top
            // left.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(1020, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_1", AssetBackground.BackgroundStyle.TITLE, "template/g9_1.png", regions, rotation, texSize));
            count++;
        }
        //创建g9_n_1
        {
            // g9_n_1 is a sheared three by three grid on the 1024 grid. The column seams lean
            // right as they descend: x 290, 330, 370 and 412 for the first, and about 620, 660,
            // 696 and 742 for the second. The row seams rise from left to right, the first from y
            // 390 at the left edge to 288 at the right.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 290, 0);
            coords.add(makeScaledPoint(330, 358));
            coords.add(makeScaledPoint(0, 390));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(290, 0), this, 620, 0);
            coords.add(makeScaledPoint(660, 322));
            coords.add(makeScaledPoint(330, 358));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(616, 0), this, 1024, 0);
            coords.add(makeScaledPoint(1024, 288));
            coords.add(makeScaledPoint(656, 324));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 388), this, 330, 356);
            coords.add(makeScaledPoint(370, 678));
            coords.add(makeScaledPoint(0, 714));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(330, 356), this, 660, 322);
            coords.add(makeScaledPoint(696, 646));
            coords.add(makeScaledPoint(370, 682));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(658, 322), this, 1024, 288);
            coords.add(makeScaledPoint(1024, 618));
            coords.add(makeScaledPoint(694, 648));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 710), this, 370, 676);
            coords.add(makeScaledPoint(412, 1024));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(370, 678), this, 696, 646);
            coords.add(makeScaledPoint(742, 1024));
            coords.add(makeScaledPoint(412, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(696, 646), this, 1027, 616);
            coords.add(makeScaledPoint(1027, 1024));
            coords.add(makeScaledPoint(742, 1024));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g9_n_1.png", regions, rotation, texSize));
            count++;
        }
        //创建g9_n_2
        {
            // g9_n_2 leans the other way. The column seams move left going down (408, 372, 330,
            // 290 for the first), and the row seams fall from left to right (286 to 382 for the
            // first).
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 408, 0);
            coords.add(makeScaledPoint(372, 320));
            coords.add(makeScaledPoint(0, 286));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(408, 0), this, 736, 0);
            coords.add(makeScaledPoint(696, 352));
            coords.add(makeScaledPoint(372, 320));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(736, 0), this, 1024, 0);
            coords.add(makeScaledPoint(1024, 382));
            coords.add(makeScaledPoint(696, 352));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 286), this, 372, 320);
            coords.add(makeScaledPoint(330, 644));
            coords.add(makeScaledPoint(0, 616));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(372, 320), this, 696, 352);
            coords.add(makeScaledPoint(656, 678));
            coords.add(makeScaledPoint(330, 644));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(696, 352), this, 1024, 382);
            coords.add(makeScaledPoint(1024, 710));
            coords.add(makeScaledPoint(656, 678));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 616), this, 330, 644);
            coords.add(makeScaledPoint(290, 1024));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(330, 644), this, 656, 678);
            coords.add(makeScaledPoint(622, 1024));
            coords.add(makeScaledPoint(290, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(656, 678), this, 1024, 710);
            coords.add(makeScaledPoint(1024, 1024));
            coords.add(makeScaledPoint(622, 1024));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g9_n_2.png", regions, rotation, texSize));
            count++;
        }
        //创建g9_n_3
        {
            // g9_n_3 puts a centre square from about (298, 298) to (722, 722) inside a frame. Four
            // trapezoids touch its sides, and four four-sided corner pieces fill the canvas
            // corners. The corner pieces meet the edges near 259 and 762.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 259, 0);
            coords.add(makeScaledPoint(298, 296));
            coords.add(makeScaledPoint(0, 259));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(259, 0), this, 762, 0);
            coords.add(makeScaledPoint(720, 298));
            coords.add(makeScaledPoint(296, 298));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(758, 0), this, 1024, 0);
            coords.add(makeScaledPoint(1024, 259));
            coords.add(makeScaledPoint(722, 296));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(722, 298), this, 1024, 259);
            coords.add(makeScaledPoint(1024, 762));
            coords.add(makeScaledPoint(722, 722));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // In canvas units the centre square spans 891 to 2158: 298 × 2.98828125 = 890.51, plus
            // 0.5 gives 891; 722 × 2.98828125 = 2157.54, plus 0.5 gives 2158.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(298, 298), this, 722, 298);
            coords.add(makeScaledPoint(722, 722));
            coords.add(makeScaledPoint(298, 722));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 259), this, 298, 298);
            coords.add(makeScaledPoint(298, 722));
            coords.add(makeScaledPoint(0, 762));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 762), this, 299, 722);
            coords.add(makeScaledPoint(259, 1024));
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(298, 722), this, 722, 722);
            coords.add(makeScaledPoint(762, 1024));
            coords.add(makeScaledPoint(259, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(722, 722), this, 1024, 762);
            coords.add(makeScaledPoint(1024, 1024));
            coords.add(makeScaledPoint(762, 1024));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_n_3", AssetBackground.BackgroundStyle.TITLE, "template/g9_n_3.png", regions, rotation, texSize));
            count++;
        }
        //创建g9_2
        {
            // g9_2 has three 1020 squares on top, a middle row of two 1530 halves, and four
            // 765-wide cells along the bottom: 3 + 2 + 4 regions.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1530, 1020);
            coords.add(makePoint(1530, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1530, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 765, 2040);
            coords.add(makePoint(765, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 2040), this, 1530, 2040);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(765, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 2040), this, 2295, 2040);
            coords.add(makePoint(2295, 3060));
            coords.add(makePoint(1530, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2295, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_2", AssetBackground.BackgroundStyle.TITLE, "template/g9_2.png", regions, rotation, texSize));
            count++;
        }
        //创建g9_3
        {
            // g9_3 has a top row split at x 1530. In the middle left is a 2040 by 1530 cell, with
            // three 510-high cells stacked to its right at y 765, 1275 and 1785. Three 1020
            // squares run along the bottom.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(1530, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 2040, 765);
            coords.add(makePoint(2040, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1275));
            coords.add(makePoint(2040, 1275));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1275), this, 3060, 1275);
            coords.add(makePoint(3060, 1785));
            coords.add(makePoint(2040, 1785));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1785), this, 3060, 1785);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2040, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1020, 2295);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_3", AssetBackground.BackgroundStyle.TITLE, "template/g9_3.png", regions, rotation, texSize));
            count++;
        }
        //create g9_4
        {
            // g9_4 has three top cells to y 765. Below them, a left column is split at y 1730 and
            // a right block at y 1430, so the two middle seams do not line up. A bottom row is
            // split at x 1530.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 765));
            coords.add(makePoint(1020, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2040, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 1020, 765);
            coords.add(makePoint(1020, 1730));
            coords.add(makePoint(0, 1730));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1730), this, 1020, 1730);
            coords.add(makePoint(1020, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1430));
            coords.add(makePoint(1020, 1430));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1430), this, 3060, 1430);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(1020, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1530, 2295);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_4", AssetBackground.BackgroundStyle.TITLE, "template/g9_4.png", regions, rotation, texSize));
            count++;
        }
        //create g9_5
        {
            // g9_5 has a full-height strip 612 wide, then four 612-wide columns, each split at y
            // 1530. 612 is a fifth of 3060.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 612, 0);
            coords.add(makePoint(612, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(612, 0), this, 1224, 0);
            coords.add(makePoint(1224, 1530));
            coords.add(makePoint(612, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(612, 1530), this, 1224, 1530);
            coords.add(makePoint(1224, 3060));
            coords.add(makePoint(612, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1224, 0), this, 1836, 0);
            coords.add(makePoint(1836, 1530));
            coords.add(makePoint(1224, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1224, 1530), this, 1836, 1530);
            coords.add(makePoint(1836, 3060));
            coords.add(makePoint(1224, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1836, 0), this, 2448, 0);
            coords.add(makePoint(2448, 1530));
            coords.add(makePoint(1836, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1836, 1530), this, 2448, 1530);
            coords.add(makePoint(2448, 3060));
            coords.add(makePoint(1836, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2448, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2448, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2448, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2448, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_5", AssetBackground.BackgroundStyle.TITLE, "template/g9_5.png", regions, rotation, texSize));
            count++;
        }
        //create g9_7 and g9_10
        {
            // This block builds two templates one after the other. The first, g9_7, has a 2040 by
            // 1530 cell at the top left, four 1020 by 765 cells below it, and a right column of
            // four 765-high cells.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1020, 1530);
            coords.add(makePoint(1020, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1530), this, 2040, 1530);
            coords.add(makePoint(2040, 2295));
            coords.add(makePoint(1020, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1020, 2295);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2040, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2040, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2040, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            // g9_7 goes into options through TextBuilder.addTemplate rather than options.add. The
            // regions variable is then rebound to whatever addTemplate returns, and g9_10's
            // outlines go into that list.
            regions = TextBuilder.addTemplate(options, createTemplate("g9_7", AssetBackground.BackgroundStyle.TITLE, "template/g9_7.png", regions, rotation, texSize));
            // coords restarts from a new empty list. The last g9_7 outline was ended by
            // closeRegions, whose return is not kept, so there is no handed-back list to continue
            // from.
            coords = new ArrayList<>();
            // g9_10 is a 765-wide frame around a centre square from (765, 765) to (2295, 2295). It
            // has corner squares 765 on a side and edge cells 1530 long, built row by row.
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 765, 0);
            coords.add(makePoint(765, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 0), this, 2295, 0);
            coords.add(makePoint(2295, 765));
            coords.add(makePoint(765, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2295, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 765, 765);
            coords.add(makePoint(765, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 765), this, 2295, 765);
            coords.add(makePoint(2295, 2295));
            coords.add(makePoint(765, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 765), this, 3060, 765);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2295, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 765, 2295);
            coords.add(makePoint(765, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 2295), this, 2295, 2295);
            coords.add(makePoint(2295, 3060));
            coords.add(makePoint(765, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2295, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_10", AssetBackground.BackgroundStyle.TITLE, "template/g9_10.png", regions, rotation, texSize));
            count++;
        }
        //创建g9_11
        {
            // g9_11 has three 1020-wide cells on top to y 765, then three 765-high rows, each
            // split at x 1530 into halves.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 765));
            coords.add(makePoint(1020, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(2040, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 1530, 765);
            coords.add(makePoint(1530, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(1530, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1530, 1530);
            coords.add(makePoint(1530, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(1530, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 1530, 2295);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g9_11", AssetBackground.BackgroundStyle.TITLE, "template/g9_11.png", regions, rotation, texSize));
        }
        return count;
    }

    // Maps a point given on a 1024 grid onto the 3060 canvas.
    public MoveState makeScaledPoint(int x, int y) {
        // A new MoveState is made on each call, so no two outlines share a point object even where
        // they name the same grid position. Only origin is set; both tags keep MoveState's
        // starting values.
        MoveState state = new MoveState();
        // The factor 2.9882812F is 3060 / 1024, which is exactly 765 / 256 as a float. Adding 0.5
        // before the int cast rounds to nearest for non-negative input: 512 gives 1530, 1024 gives
        // 3060, 150 gives 448.24 + 0.5 → 448, and 874 gives 2611.76 + 0.5 → 2612. For negative
        // input the cast truncates toward zero, so -1 gives -2.99 + 0.5 → -2 rather than -3.
        state.origin = new Point((int) (x * 2.9882812F + 0.5F), (int) (y * 2.9882812F + 0.5F));
        return state;
    }

    /**
     * Builds the six-region templates into options and returns the running total after its
     * increments. Two of the templates are written on the 1024 grid; the rest use canvas units.
     */
    public int addGroup6Templates(List options, int template, int texSize, int rotation, int count1) {
        int count = count1;
        {
            // g6_1 has two rows of three 1020-wide cells split at y 1530. The outlines go column
            // by column, upper cell first.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1020, 1530);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1530));
            coords.add(makePoint(1020, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1530), this, 2040, 1530);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(2040, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_1", AssetBackground.BackgroundStyle.TITLE, "template/g6_1.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_n_1 sets a diamond with points (512, 150), (874, 512), (512, 874) and (150, 512)
            // in the middle of the 1024 grid. Four five-sided pieces fill the corners, each cut
            // where it meets the diamond.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 512, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 150), this, 150, 512);
            coords.add(makeScaledPoint(0, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 0), this, 1024, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 512), this, 874, 512);
            coords.add(makeScaledPoint(512, 150));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 512), this, 150, 512);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 874), this, 512, 1024);
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(874, 512), this, 1024, 512);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 1024), this, 512, 1024);
            coords.add(makeScaledPoint(512, 874));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The diamond is split along x 512. This outline is its left triangle, (512, 150),
            // (512, 874), (150, 512), and the closing outline is the right triangle.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 150), this, 512, 874);
            coords.add(makeScaledPoint(150, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The right triangle runs (512, 150), (874, 512), (512, 874), ending the template with
            // closeRegions.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 150), this, 874, 512);
            coords.add(makeScaledPoint(512, 874));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_n_1", AssetBackground.BackgroundStyle.TITLE, "template/g6_n_1.png", regions, rotation, texSize));
            count++;
        }
        //create g6_n_2
        {
            // g6_n_2 repeats g6_n_1's four corner pieces exactly, but splits the diamond along y
            // 512 into top and bottom triangles instead of left and right.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 0), this, 512, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 150), this, 150, 512);
            coords.add(makeScaledPoint(0, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 0), this, 1024, 0);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 512), this, 874, 512);
            coords.add(makeScaledPoint(512, 150));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(0, 512), this, 150, 512);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 874), this, 512, 1024);
            coords.add(makeScaledPoint(0, 1024));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(874, 512), this, 1024, 512);
            TextBuilder.addScaledCorner(coords, makeScaledPoint(1024, 1024), this, 512, 1024);
            coords.add(makeScaledPoint(512, 874));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The top triangle runs (512, 150), (874, 512), (150, 512), with its base on the line
            // y 512.
            TextBuilder.addScaledCorner(coords, makeScaledPoint(512, 150), this, 874, 512);
            coords.add(makeScaledPoint(150, 512));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            // The bottom triangle reuses that base, from (150, 512) to (874, 512), and ends at
            // (512, 874).
            TextBuilder.addScaledCorner(coords, makeScaledPoint(150, 512), this, 874, 512);
            coords.add(makeScaledPoint(512, 874));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_n_2", AssetBackground.BackgroundStyle.TITLE, "template/g6_n_2.png", regions, rotation, texSize));
            count++;
        }
        //create g6_2
        {
            // g6_2 has three 1020-high rows, each split at x 1530 into two halves.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(1530, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1530, 1020);
            coords.add(makePoint(1530, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1530, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1530, 2040);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_2", AssetBackground.BackgroundStyle.TITLE, "template/g6_2.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_6 has a top row split at x 1530, a middle row of three 1020 squares, and a
            // full-width bottom band from y 2040.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(1530, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1020), this, 2040, 1020);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(1020, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_6", AssetBackground.BackgroundStyle.TITLE, "template/g6_6.png", regions, rotation, texSize));
            count++;
        }
        //create g6_3
        {
            // g6_3 has a 2040 square at the top left, two 1020 squares stacked at its right, and
            // three 1020 squares along the bottom.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(2040, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_3", AssetBackground.BackgroundStyle.TITLE, "template/g6_3.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_4 has a left column 2040 wide split into four 765-high bands, and a right column
            // split at y 2295 into a tall cell and a short one.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 2040, 765);
            coords.add(makePoint(2040, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 2040, 1530);
            coords.add(makePoint(2040, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 2040, 2295);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(2040, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_4", AssetBackground.BackgroundStyle.TITLE, "template/g6_4.png", regions, rotation, texSize));
            count++;
        }
        //create g6_5
        {
            // g6_5 has full-width bands 765 high at the top and bottom, with two middle rows each
            // split at x 1530.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 3060, 0);
            coords.add(makePoint(3060, 765));
            coords.add(makePoint(0, 765));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 765), this, 1530, 765);
            coords.add(makePoint(1530, 1530));
            coords.add(makePoint(0, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 765), this, 3060, 765);
            coords.add(makePoint(3060, 1530));
            coords.add(makePoint(1530, 1530));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1530), this, 1530, 1530);
            coords.add(makePoint(1530, 2295));
            coords.add(makePoint(0, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1530), this, 3060, 1530);
            coords.add(makePoint(3060, 2295));
            coords.add(makePoint(1530, 2295));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2295), this, 3060, 2295);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(0, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_5", AssetBackground.BackgroundStyle.TITLE, "template/g6_5.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_7 has a top row split at x 2040, a middle row split at x 1020, and a bottom row
            // split at x 2040 again.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 2040, 0);
            coords.add(makePoint(2040, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2040, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1020, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_7", AssetBackground.BackgroundStyle.TITLE, "template/g6_7.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_8 has three rows, each split at x 1020 into a square on the left and a 2040-wide
            // cell on the right.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1020, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1020, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_8", AssetBackground.BackgroundStyle.TITLE, "template/g6_8.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_9 has a 1530 by 2040 cell at the top left above two 765-wide cells. Two cells run
            // across the top right down to y 1020, and one 1530 by 2040 cell fills the bottom
            // right.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1530, 0);
            coords.add(makePoint(1530, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 765, 2040);
            coords.add(makePoint(765, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(765, 2040), this, 1530, 2040);
            coords.add(makePoint(1530, 3060));
            coords.add(makePoint(765, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 0), this, 2295, 0);
            coords.add(makePoint(2295, 1020));
            coords.add(makePoint(1530, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2295, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(2295, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(1530, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_9", AssetBackground.BackgroundStyle.TITLE, "template/g6_9.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_10 has a left column of three 1020 squares. To its right, a 2040 by 1836 cell
            // sits above two cells split at x 2040.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1020, 1020);
            coords.add(makePoint(1020, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 1020, 2040);
            coords.add(makePoint(1020, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1836));
            coords.add(makePoint(1020, 1836));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 1836), this, 2040, 1836);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(1020, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 1836), this, 3060, 1836);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_10", AssetBackground.BackgroundStyle.TITLE, "template/g6_10.png", regions, rotation, texSize));
            count++;
        }
        {
            // g6_12 splits its top row at x 1020, its middle row at 1530 and its bottom row at
            // 2040, so the vertical seam steps right from row to row.
            ArrayList<CollageLayout> regions = new ArrayList<>();
            ArrayList<MoveState> coords = new ArrayList<>();
            TextBuilder.addCorner(coords, makePoint(0, 0), this, 1020, 0);
            coords.add(makePoint(1020, 1020));
            coords.add(makePoint(0, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1020, 0), this, 3060, 0);
            coords.add(makePoint(3060, 1020));
            coords.add(makePoint(1020, 1020));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 1020), this, 1530, 1020);
            coords.add(makePoint(1530, 2040));
            coords.add(makePoint(0, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(1530, 1020), this, 3060, 1020);
            coords.add(makePoint(3060, 2040));
            coords.add(makePoint(1530, 2040));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(0, 2040), this, 2040, 2040);
            coords.add(makePoint(2040, 3060));
            coords.add(makePoint(0, 3060));
            coords = TextBuilder.splitRegion(coords, 10, texSize, template, regions);
            TextBuilder.addCorner(coords, makePoint(2040, 2040), this, 3060, 2040);
            coords.add(makePoint(3060, 3060));
            coords.add(makePoint(2040, 3060));
            TextBuilder.closeRegions(coords, 10, texSize, template, regions);
            options.add(createTemplate("g6_12", AssetBackground.BackgroundStyle.TITLE, "template/g6_12.png", regions, rotation, texSize));
        }
        return count;
    }

    /**
     * Builds a point in canvas units with no tags. Multiplying by 1.0F and adding 0.5F before the
     * int cast returns any int from 0 to 8388607 unchanged, so makePoint(1530, 1020) has origin
     * (1530, 1020). Negative input truncates toward zero, so -3 gives -2.5 → -2.
     */
    public MoveState makePoint(int x, int y) {
        // A new MoveState is made on each call. Only origin is set, so the tag fields keep
        // whatever MoveState starts with, unlike makeAnchor.
        MoveState state = new MoveState();
        state.origin = new Point((int) (x * 1.0F + 0.5F), (int) (y * 1.0F + 0.5F));
        return state;
    }

    /**
     * Wraps one template's regions into a StickerOptions. textSize feeds setDefaultTextSize,
     * setTextSize and the textSize field alike. Both thumbType and sourceType are set to ASSERT.
     */
    public StickerOptions createTemplate(String name, AssetBackground.BackgroundStyle style, String thumbnailPath, List regions, int rotation, int textSize) {
        // A new StickerOptions is made per call. Templates never share an options object, though
        // each one refers to the regions list it was given.
        StickerOptions options = new StickerOptions();
        options.name = name;
        options.thumbPath = thumbnailPath;
        options.thumbType = Background.SourceType.ASSERT;
        options.setDefaultTextSize(textSize);
        options.setTextSize(textSize);
        // items is set to the caller's regions list itself, not a copy. Anything added to that
        // list after this call also appears in the template's items.
        options.items = regions;
        options.rotation = rotation;
        // The field is assigned after both setters have run, so it always ends holding the
        // argument, whatever the setters do.
        options.textSize = textSize;
        options.sourceType = Background.SourceType.ASSERT;
        // Every call in this class passes BackgroundStyle.TITLE and the enclosing method's
        // rotation unchanged, so the templates differ only in name, thumbnail and regions.
        options.style = style;
        return options;
    }

    // Point tagged with the indices of the x and y lines it lies on.
    public MoveState makeAnchor(int x, int y, int xLine, int yLine) {
        // A new MoveState is made on each call, so two anchors built from the same numbers are
        // still separate objects.
        MoveState state = new MoveState();
        // x and y go into origin directly, without the float rounding of makePoint. For int input
        // that gives the same origin.
        state.origin = new Point(x, y);
        // xLine is stored in touchCount. In g5_14, for example, (1530, 0) gets 1 and (1530, 3060)
        // gets 2, while points on the canvas border get 0.
        state.touchCount = xLine;
        // yLine is stored in lastY. In g5_14, points on y 1020 get 1, points on y 2040 get 2, and
        // points on the top and bottom edges get 0.
        state.lastY = yLine;
        return state;
    }
}
