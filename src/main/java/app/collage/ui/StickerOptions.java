/*
 * Sticker model on top of AssetBackground that holds the sticker's CollageLayout items plus its
 * color, alpha, text and font settings. getItems fills the item list on first use by parsing the
 * template asset at assetPath, and setColor and setAlpha copy their value into every item already
 * loaded.
 */
package app.collage.ui;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lib.image.util.helper.FilterFactory;

/**
 * 贴纸模型
 *
 */

public class StickerOptions extends AssetBackground {
    /**
     * 一个贴纸由多个layout组成，这个里面存放的是所以的layout
     */
    public List<CollageLayout> items = null;

    //################配置#################
    
    /**
     * 颜色
     */
    public int color = 0 ;

    public int alpha = 0 ;

    public int scale = 1 ;

    /**
     * 路径
     */
    public String assetPath = "" ;

    /**
     * 旋转角度
     */
    public int rotation = 0 ;

    public String name2 = "" ;

    /**
     * Spacing between the regions of a template page, and the border thickness around them.
     */
    public int spacing = 0 ;

    public int thickness = 0 ;

    public int defaultTextSize = 12 ;

    /**
     * Writes color into each loaded item's margin field. Items parsed later by getItems do not
     * receive it.
     */
    public void setColor(int color) {
        if (this.items != null) {
            for (int i=0;i<this.items.size();i++) {
                this.items.get(i).margin = color ;
            }
        }
        this.color = color ;
    }

    /**
     * Same pattern as setColor, writing into each item's offset field.
     */
    public void setAlpha(int alpha) {
        if (this.items != null) {
            for (int i=0;i<this.items.size();i++) {
                this.items.get(i).offset = alpha ;
            }
        }
        this.alpha = alpha ;
    }

    //################配置#################

    public List<CollageLayout> getItems() {
        if (items == null) {
            items = new ArrayList<>() ;
        }

        // Parsing happens only while the list is empty and a path is set. A failed open or parse
        // is ignored, and if the list stays empty, parsing is tried again on the next call.
        if (items.size() == 0 && !assetPath.equals("")) {
            InputStream s = null ;
            try {
                s = getContext().getAssets().open(assetPath) ;
                FilterFactory.parseTemplate(s, this) ;
            } catch (Exception e) {
            } finally {
                if (s != null) {
                    try { s.close() ; } catch (Exception e) {}
                }
            }
        }

        return this.items ;
    }


    /**
     * The name reported to callers is the text field.
     */
    @Override
    public String getName() {
        return text;
    }

    /**
     * 文本
     */
    public String text = "";

    /**
     * 文字大小
     */
    public int textSize = 12 ;

    public void setDefaultTextSize(int size) {
        this.defaultTextSize = size ;
    }

    public void setTextSize(int size) {
        this.textSize = size ;
    }

    /**
     * 字体
     */
    public String fontName = "" ;

    /**
     * 是否可以见
     */
    public boolean visible = true ;
}
