/*
 * Builds the list of sticker groups shown in the group strip: eight fixed asset groups plus online
 * groups read from a JSON string stored in the config preferences. The previous run's JSON is kept
 * under a second key and compared by content_name, so groups seen before go to the end while
 * unseen ones are inserted at position 4. Afterwards the current JSON replaces the stored previous
 * one, so a group counts as new only on the first construction after it appears.
 */
package app.collage.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import lib.image.util.helper.FilterFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class StickerGroupSource implements BackgroundProvider {

    public List<StickerGroup> groups = new ArrayList<>();
    public Context context ;
    public static StickerGroupSource instance;

    public StickerGroupSource(Context context) {
        this.context = context ;

        groups.add(createAssetGroup("emoji", "sticker/group/emoji_one.png", "sticker/group/emoji_one_select.png"));
        groups.add(createAssetGroup("tag", "sticker/group/tag_one.png", "sticker/group/tag_one.png"));
        groups.add(createAssetGroup("heart", "sticker/group/emoji_two.png", "sticker/group/emoji_two_select.png"));
        groups.add(createAssetGroup("gesture", "sticker/group/emoji_three.png", "sticker/group/emoji_three_select.png"));
        groups.add(createAssetGroup("symbol", "sticker/group/emoji_four.png", "sticker/group/emoji_four_select.png"));
        groups.add(createAssetGroup("face", "sticker/group/emoji_five.png", "sticker/group/emoji_five_select.png"));
        groups.add(createAssetGroup("animal", "sticker/group/emoji_six.png", "sticker/group/emoji_six_select.png"));
        groups.add(createAssetGroup("popular", "sticker/group/e7.png", "sticker/group/e7.png"));

        // A missing or unparsable previous config leaves oldconfigdata null, which makes every
        // online group count as new.
        String oldconfig = FilterFactory.getPrefString(this.context, "config", "stickerconfigold");
        JSONArray oldconfigdata = null ;
        try {
            if (oldconfig != null) {
                JSONObject oldconfigjsonobj = new JSONObject(oldconfig);
                oldconfigdata = oldconfigjsonobj.getJSONArray("data");
            }
        } catch (Exception e) {}

        // 在线数据
        String config = FilterFactory.getPrefString(this.context, "config", "stickerconfig");
        // Any exception, such as a missing key, stops the loop, but the groups added before it are
        // kept. Each data entry is expected to carry content_name, content_icon and content_size.
        try {
            if (config != null) {

                JSONObject configjsonobj = new JSONObject(config);
                JSONArray data = configjsonobj.getJSONArray("data");
                for (int i=0 ;i<data.length();i++) {
                    JSONObject item = data.getJSONObject(i);
                    if (item.getInt("content_size") != 0) {
                        String content_name = item.getString("content_name");
                        if (oldconfigdata != null) {
                            String oldcontent_name = null;
                            // After the loop, oldcontent_name holds either the match or the last
                            // entry's name, so the check below decides. An empty old list leaves
                            // it null.
                            for (int j=0;j<oldconfigdata.length();j++) {
                                oldcontent_name = oldconfigdata.getJSONObject(j).getString("content_name") ;
                                if (content_name.equals(oldcontent_name)) {
                                    break ;
                                }
                            }
                            if (content_name.equals(oldcontent_name)) {
                                groups.add(createOnlineGroup(
                                        content_name,
                                        item.getString("content_icon"),
                                        item.getString("content_icon")));
                            } else {
                                // Inserting each new group at index 4 places it after the first
                                // four asset groups and reverses the order of several new ones.
                                // Example: new A, then new B, end up with B at 4 and A at 5.
                                groups.add(4, createOnlineGroup(
                                        content_name,
                                        item.getString("content_icon"),
                                        item.getString("content_icon")));
                            }
                        } else {
                            groups.add(4, createOnlineGroup(
                                    content_name,
                                    item.getString("content_icon"),
                                    item.getString("content_icon")));
                        }
                    }
                }
            }
        } catch (Exception e) {}

        // The key is removed and then rewritten. Since putString with null acts like remove, a
        // null config leaves no previous config stored.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit() ;
        editor.remove("stickerconfigold");
        editor.commit();
        SharedPreferences.Editor editor1 = this.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit() ;
        editor1.putString("stickerconfigold", config);
        editor1.commit();
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public StickerGroup getRes(int index) {
        // An empty list yields null. Otherwise, an out-of-range index throws
        // IndexOutOfBoundsException.
        return groups != null && groups.size() > 0 ? groups.get(index) : null;
    }

    /**
     * Asset and online groups differ only in sourceType, which addGrids in the chooser view uses
     * to pick each grid's category.
     */
    public StickerGroup createAssetGroup(String name, String icon, String iconSelected) {
        StickerGroup group = new StickerGroup();
        group.context = context ;
        group.name = name;
        group.icon = icon;
        group.sourceType = Background.SourceType.ASSERT;
        return group;
    }

    public StickerGroup createOnlineGroup(String name, String icon, String iconSelected) {
        StickerGroup group = new StickerGroup();
        group.context = context ;
        group.name = name;
        group.icon = icon;
        group.sourceType = Background.SourceType.ONLINE;
        return group;
    }

    /**
     * Leaves groups empty and context null.
     */
    public StickerGroupSource() {
    }

}
