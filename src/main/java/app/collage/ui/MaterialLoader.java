package app.collage.ui;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the materials of one set that are on the device: every folder under
 * files/material/&lt;key&gt;/ is one material, its image being the file of the same name inside.
 * Nothing is fetched.
 */
public class MaterialLoader {

    public static ArrayList<MaterialRes> loadMaterials(Context context, String key) {
        ArrayList<MaterialRes> list = new ArrayList<MaterialRes>();
        if (context == null || key == null) return list;
        File dir = new File(context.getFilesDir(), "material/" + key);
        String[] names = dir.list();
        if (names == null) return list;
        Arrays.sort(names);
        for (String name : names) {
            File folder = new File(dir, name);
            if (!folder.isDirectory()) continue;
            MaterialRes res = new MaterialRes();
            res.context = context;
            res.id = name;
            res.name = name;
            res.uniqueName = key + "/" + name;
            res.contentFilePath = folder.getAbsolutePath();
            res.path = new File(folder, name).getAbsolutePath();
            res.sourceType = Background.SourceType.ONLINE;
            list.add(res);
        }
        return list;
    }
}
