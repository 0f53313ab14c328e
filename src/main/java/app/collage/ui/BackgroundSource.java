/*
 * Builds a fixed in-memory list of Background items for one category type, once, in the
 * constructor, and serves it by index through the BackgroundProvider methods. Type 0 gives solid
 * colours, type 1 two-colour gradients, and types 2 to 4 image assets. Any other type leaves the
 * list empty, so getCount returns 0. Three factory methods set the shared fields (context, id,
 * sourceType) plus each kind's own fields. Colour ids are resolved to colour values at creation,
 * so the Context must be usable when the source is constructed.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

import photo.editor.android.photoeditor.R;

/**
 * 背景列表数据
 * */
public class BackgroundSource implements BackgroundProvider
{
    /**
     * Insertion order here is the index order that getBackground and getCount expose.
     */
    public List<Background> items = new ArrayList<Background>();
    public Context context;
    /**
     * Category chosen at construction; changing it later does not rebuild items.
     */
    public int type;

    /**
     * Runs entirely on the calling thread and reads resources for every colour, so type 0 performs
     * 30 colour lookups and type 1 performs 44 before returning.
     */
    public BackgroundSource(final Context context, int type)
    {
        // Assigned before the lists are built because every factory method reads this field.
        this.context = context;
        this.items.clear();
        this.type = type;

        // Type 0 holds 30 solid colours: white and black first, then bg_fresh1 to bg_fresh25, then
        // bg_fresh27 to bg_fresh29.
        if(type == 0)
        {
            // Colour lookups run now, so an unknown id throws Resources.NotFoundException out of
            // the constructor.
            items.add(createColorItem("bg_fresh0", R.color.white));
            // The id bg_fresh30 sits at index 1, so ids do not follow index order.
            items.add(createColorItem("bg_fresh30", R.color.black));

            items.add(createColorItem("bg_fresh1", R.color.bg_fresh1));
            items.add(createColorItem("bg_fresh2", R.color.bg_fresh2));
            items.add(createColorItem("bg_fresh3", R.color.bg_fresh3));
            items.add(createColorItem("bg_fresh4", R.color.bg_fresh4));
            items.add(createColorItem("bg_fresh5", R.color.bg_fresh5));
            items.add(createColorItem("bg_fresh6", R.color.bg_fresh6));
            items.add(createColorItem("bg_fresh7", R.color.bg_fresh7));
            items.add(createColorItem("bg_fresh8", R.color.bg_fresh8));
            items.add(createColorItem("bg_fresh9", R.color.bg_fresh9));
            items.add(createColorItem("bg_fresh10", R.color.bg_fresh10));
            items.add(createColorItem("bg_fresh11", R.color.bg_fresh11));
            items.add(createColorItem("bg_fresh12", R.color.bg_fresh12));
            items.add(createColorItem("bg_fresh13", R.color.bg_fresh13));
            items.add(createColorItem("bg_fresh14", R.color.bg_fresh14));
            items.add(createColorItem("bg_fresh15", R.color.bg_fresh15));
            items.add(createColorItem("bg_fresh16", R.color.bg_fresh16));
            items.add(createColorItem("bg_fresh17", R.color.bg_fresh17));
            items.add(createColorItem("bg_fresh18", R.color.bg_fresh18));
            items.add(createColorItem("bg_fresh19", R.color.bg_fresh19));

            items.add(createColorItem("bg_fresh20", R.color.bg_fresh20));
            items.add(createColorItem("bg_fresh21", R.color.bg_fresh21));
            items.add(createColorItem("bg_fresh22", R.color.bg_fresh22));
            items.add(createColorItem("bg_fresh23", R.color.bg_fresh23));
            items.add(createColorItem("bg_fresh24", R.color.bg_fresh24));
            items.add(createColorItem("bg_fresh25", R.color.bg_fresh25));

            items.add(createColorItem("bg_fresh27", R.color.bg_fresh27));
            items.add(createColorItem("bg_fresh28", R.color.bg_fresh28));
            items.add(createColorItem("bg_fresh29", R.color.bg_fresh29));
        }

        else if(type == 1){

            // Type 1 holds 22 gradients. Each call passes an id, a thumbnail path, start and end
            // colour ids, an orientation and a GradientDrawable gradient type; the first colour id
            // becomes colors[0].
            items.add(createGradientItem("gradient1", "gradient/1.png", R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient2", "gradient/2.png", R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            // Here the _2 colour is passed first, so colors[0] is bg_gradient_3_2; entries 3, 5,
            // 8, 10, 13 and 15 use this order.
            items.add(createGradientItem("gradient3", "gradient/3.png", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient4", "gradient/4.png", R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            // The RADIAL_GRADIENT entries (5, 10 and 15) still carry TOP_BOTTOM as their
            // orientation.
            items.add(createGradientItem("gradient5", "gradient/5.png", R.color.bg_gradient_5_2, R.color.bg_gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.RADIAL_GRADIENT));
            items.add(createGradientItem("gradient6", "gradient/6.png", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient7", "gradient/7.png", R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient8", "gradient/8.png", R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient9", "gradient/9.png", R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient10", "gradient/10.png", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.RADIAL_GRADIENT));
            items.add(createGradientItem("gradient11", "gradient/11.png", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient12", "gradient/12.png", R.color.bg_gradient_12_1, R.color.bg_gradient_12_2, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient13", "gradient/13.png", R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient14", "gradient/14.png", R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient15", "gradient/15.png", R.color.bg_gradient_15_2, R.color.bg_gradient_15_1, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.RADIAL_GRADIENT));
            items.add(createGradientItem("gradient16", "gradient/16.png", R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient17", "gradient/17.png", R.color.bg_gradient_17_1, R.color.bg_gradient_17_2, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            // BL_TR appears only for entries 18 and 22.
            items.add(createGradientItem("gradient18", "gradient/18.png", R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.BL_TR, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient19", "gradient/19.png", R.color.bg_gradient_19_1, R.color.bg_gradient_19_2, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient20", "gradient/20.png", R.color.bg_gradient_20_1, R.color.bg_gradient_20_2, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient21", "gradient/21.png", R.color.bg_gradient_21_1, R.color.bg_gradient_21_2, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            items.add(createGradientItem("gradient22", "gradient/22.png", R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.BL_TR, GradientDrawable.LINEAR_GRADIENT));

        }

        else if(type == 2){
            // Type 2 holds 21 asset items, B1 to B21. The third argument is the thumbnail under
            // bg/01/1/, always PNG. The fourth is the full image under bg/01/, PNG or JPG per
            // entry, and it is passed through unchanged as the item's name.
            items.add(createAssetItem("B1", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_1.png", "bg/01/bg1_1.png"));
            items.add(createAssetItem("B2", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_2.png", "bg/01/bg1_2.png"));
            items.add(createAssetItem("B3", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_3.png", "bg/01/bg1_3.png"));
            items.add(createAssetItem("B4", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_4.png", "bg/01/bg1_4.png"));
            // SCALE is set for B5, B7, B8 and B18 to B20; the rest use TITLE.
            items.add(createAssetItem("B5", AssetBackground.BackgroundStyle.SCALE,"bg/01/1/bgi1_5.png", "bg/01/bg1_5.png"));
            items.add(createAssetItem("B6", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_6.png", "bg/01/bg1_6.png"));
            items.add(createAssetItem("B7", AssetBackground.BackgroundStyle.SCALE,"bg/01/1/bgi1_7.png", "bg/01/bg1_7.png"));
            items.add(createAssetItem("B8", AssetBackground.BackgroundStyle.SCALE,"bg/01/1/bgi1_8.png", "bg/01/bg1_8.png"));
            // B9 is the first entry to pair a PNG thumbnail with a JPG full image.
            items.add(createAssetItem("B9", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_9.png", "bg/01/bg1_9.jpg"));
            items.add(createAssetItem("B10", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_10.png", "bg/01/bg1_10.png"));
            items.add(createAssetItem("B11", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_11.png", "bg/01/bg1_11.jpg"));
            items.add(createAssetItem("B12", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_12.png", "bg/01/bg1_12.jpg"));
            items.add(createAssetItem("B13", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_13.png", "bg/01/bg1_13.jpg"));
            items.add(createAssetItem("B14", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_14.png", "bg/01/bg1_14.jpg"));
            items.add(createAssetItem("B15", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_15.png", "bg/01/bg1_15.png"));
            items.add(createAssetItem("B16", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_16.png", "bg/01/bg1_16.jpg"));
            items.add(createAssetItem("B17", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_17.png", "bg/01/bg1_17.jpg"));
            items.add(createAssetItem("B18", AssetBackground.BackgroundStyle.SCALE,"bg/01/1/bgi1_18.png", "bg/01/bg1_18.jpg"));
            items.add(createAssetItem("B19", AssetBackground.BackgroundStyle.SCALE,"bg/01/1/bgi1_19.png", "bg/01/bg1_19.jpg"));
            items.add(createAssetItem("B20", AssetBackground.BackgroundStyle.SCALE,"bg/01/1/bgi1_20.png", "bg/01/bg1_20.jpg"));
            items.add(createAssetItem("B21", AssetBackground.BackgroundStyle.TITLE,"bg/01/1/bgi1_21.png", "bg/01/bg1_21.jpg"));


        }
        else if(type == 3){
            // Type 3 holds 16 items from bg/02, all TITLE. Ids run B21 to B29, then B210 to B216,
            // and the id B21 also names the last type 2 item.
            items.add(createAssetItem("B21", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_1.png", "bg/02/bg2_1.png"));
            items.add(createAssetItem("B22", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_2.png", "bg/02/bg2_2.png"));
            items.add(createAssetItem("B23", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_3.png", "bg/02/bg2_3.png"));
            items.add(createAssetItem("B24", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_4.png", "bg/02/bg2_4.png"));
            items.add(createAssetItem("B25", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_5.png", "bg/02/bg2_5.png"));
            items.add(createAssetItem("B26", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_6.png", "bg/02/bg2_6.png"));
            items.add(createAssetItem("B27", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_7.png", "bg/02/bg2_7.png"));
            items.add(createAssetItem("B28", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_8.png", "bg/02/bg2_8.png"));
            items.add(createAssetItem("B29", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_9.png", "bg/02/bg2_9.jpg"));
            items.add(createAssetItem("B210", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_10.png", "bg/02/bg2_10.jpg"));
            items.add(createAssetItem("B211", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_11.png", "bg/02/bg2_11.png"));
            items.add(createAssetItem("B212", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_12.png", "bg/02/bg2_12.jpg"));
            items.add(createAssetItem("B213", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_13.png", "bg/02/bg2_13.jpg"));
            items.add(createAssetItem("B214", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_14.png", "bg/02/bg2_14.jpg"));
            items.add(createAssetItem("B215", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_15.png", "bg/02/bg2_15.png"));
            items.add(createAssetItem("B216", AssetBackground.BackgroundStyle.TITLE,"bg/02/2/bgi2_16.png", "bg/02/bg2_16.png"));
        }
        else if(type == 4){
            // Type 4 holds six items from bg/03, B31 to B36, of which B35 and B36 use SCALE.
            items.add(createAssetItem("B31", AssetBackground.BackgroundStyle.TITLE,"bg/03/3/bgi3_1.png", "bg/03/bg3_1.jpg"));
            items.add(createAssetItem("B32", AssetBackground.BackgroundStyle.TITLE,"bg/03/3/bgi3_2.png", "bg/03/bg3_2.jpg"));
            items.add(createAssetItem("B33", AssetBackground.BackgroundStyle.TITLE,"bg/03/3/bgi3_3.png", "bg/03/bg3_3.jpg"));
            items.add(createAssetItem("B34", AssetBackground.BackgroundStyle.TITLE,"bg/03/3/bgi3_4.png", "bg/03/bg3_4.png"));
            items.add(createAssetItem("B35", AssetBackground.BackgroundStyle.SCALE,"bg/03/3/bgi3_5.png", "bg/03/bg3_5.jpg"));
            items.add(createAssetItem("B36", AssetBackground.BackgroundStyle.SCALE,"bg/03/3/bgi3_6.png", "bg/03/bg3_6.jpg"));

        }
    }

    /**
     * Builds an asset item. The thumbnail goes to path and the full image path goes to name, which
     * AssetBackground.load and getBitmap pass to FilterFactory.loadBitmapByName for ASSERT. For
     * example, B1 gets path bg/01/1/bgi1_1.png and name bg/01/bg1_1.png.
     */
    public AssetBackgroundItem createAssetItem(String id, AssetBackground.BackgroundStyle style, String thumbnail, String path){
        final AssetBackgroundItem backgroundItem = new AssetBackgroundItem();
        // The same Context reference is shared by the source and by every item it creates.
        backgroundItem.context = this.context;
        backgroundItem.id = id;
        backgroundItem.path = thumbnail;
        backgroundItem.sourceType = Background.SourceType.ASSERT;
        backgroundItem.name = path;
        // One source type serves the thumbnail and the full image; both are ASSERT here.
        backgroundItem.sourceType = Background.SourceType.ASSERT;
        backgroundItem.style = style;
        return backgroundItem;
    }

    /**
     * The colour id is resolved through the item's own getResources after its context is set, and
     * the item keeps the resolved int rather than the id.
     */
    public ColorBackground createColorItem(final String id, int colorId){
        final ColorBackground bg = new ColorBackground();
        bg.context = context;
        bg.id = id;
        // Resources.getColor(int) applies no theme and throws NotFoundException for an unknown id.
        bg.color = bg.getResources().getColor(colorId);
        return bg;
    }

    /**
     * A gradient item keeps both resolved colours, the orientation and gradientType, while path
     * holds the thumbnail and sourceType is ASSERT. The int type parameter is a GradientDrawable
     * constant (LINEAR_GRADIENT or RADIAL_GRADIENT here) and is unrelated to the field type.
     */
    public GradientBackground createGradientItem(final String id, String path, int startColor, int endColor, GradientDrawable.Orientation orientation, int type){
        // Unlike createColorItem, colours here resolve through the source's context directly.
        final int[] grad_bg_colors = {context.getResources().getColor(startColor), context.getResources().getColor(endColor)};

        final GradientBackground bg;
        bg = new GradientBackground();
        bg.context = context;
        bg.id = id;
        bg.path = path;
        bg.sourceType = Background.SourceType.ASSERT;
        // A fresh two-element array is built for each item, start colour then end colour, so items
        // never share a colors array.
        bg.colors = grad_bg_colors;
        bg.orientation = orientation;
        bg.gradientType = type;
        return bg;
    }

    @Override
    public Background getBackground(int index){
        // No bounds check is made: an index outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException, for example index 6 for type 4.
        return items.get(index);
    }

    @Override
    public int getCount() {
        // Fixed after construction: 30, 22, 21, 16 or 6 for types 0 to 4, and 0 otherwise.
        return items.size();
    }

}
