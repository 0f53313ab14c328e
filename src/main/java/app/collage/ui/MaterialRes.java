/*
 * Describes a downloadable material with its content paths, group data and tags, and loads its
 * preview image from disk. loadBitmap decodes the file of an online material itself and hands
 * other source types to Background. deleteFile and deleteContents remove a material's files
 * recursively, and contentExists tells whether its content path is on disk. Two instances are
 * equal when their uniqueName values match.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MaterialRes extends Background {

    public String contentUriPath;
    public String contentFilePath;
    public String materialJSONInfo;
    public String uniqueName;
    public SourceType contentType;

    public String contentHot;
    public String contentMinVersion;
    public int contentOrder;
    public String materialID;
    public String materialUTC;

    public String funName;

    public String rootFileName;

    public String groupID;
    public String groupName;
    public String uniqueGroupName;
    public int groupOrder;
    public String groupIconUriPath;
    public String groupIconFilePath;

    public Object[] tags;

    public String iconUriPath;

    @Override
    public Bitmap loadBitmap () {
        Bitmap bitmap  = null;
        // A null path, or a path with no file behind it, yields null for any source type.
        if(this.path == null){
            return null;
        }

        if(new File( this.path).exists()){

            if (this.sourceType == SourceType.ONLINE) {
                String stu = this.path;
                BitmapFactory.Options opts = null;
                InputStream is = null;

                try {
                    is = new FileInputStream(stu);
                    opts = new BitmapFactory.Options();
                    // Decodes at full size with two bytes per pixel (RGB_565), which drops alpha.
                    opts.inSampleSize = 1;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;

                    bitmap = BitmapFactory.decodeStream(is, null, opts);
                    is.close();
                } catch (IOException e) {
                    // A failure to open the file returns null; a failure on close still returns
                    // the decoded bitmap.
                    e.printStackTrace();
                }

                return bitmap;
            } else {
                // Other source types use Background's own loading for the same path.
                return super.loadBitmap();
            }
        } else {
            return null;
        }
    }

    public final void deleteFile(String myfile) {
        if (myfile != null) {
            try {

                // Contents go first because File.delete removes a directory only when it is empty.
                deleteContents(myfile);
                File muFile = new File(myfile);
                muFile.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean contentExists(){
        if(this.contentFilePath == null){
            return false;
        }

        File file = new File(this.contentFilePath);
        // True for an existing directory or file at contentFilePath, and false when the field is
        // null.
        if(file.isDirectory()){
            return true;
        }
        if(file.exists()){
            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof MaterialRes)){
            return super.equals(o);
        }
        MaterialRes other = (MaterialRes) o;
        // Requires this object's uniqueName to be non-null; a null name on the other object
        // compares unequal.
        return this.uniqueName.equals(other.uniqueName);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WBMaterialRes [contentType=").append(contentType)
                .append(", funName=").append(funName)
                .append(", rootFileName=").append(rootFileName)
                .append(", materialJSONInfo=").append(materialJSONInfo)
                .append(", iconUriPath=").append(iconUriPath)
                .append(", contentUriPath=").append(contentUriPath)
                .append(", contentFilePath=").append(contentFilePath)
                .append(", materialUTC=").append(materialUTC)
                .append(", materialID=").append(materialID)
                .append(", contentOrder=").append(contentOrder)
                .append(", contentMinVersion=").append(contentMinVersion)
                .append(", contentHot=").append(contentHot)
                .append(", uniqueName=").append(uniqueName)
                .append(", groupID=").append(groupID)
                .append(", groupName=").append(groupName)
                .append(", uniqueGroupName=").append(uniqueGroupName)
                .append(", groupOrder=").append(groupOrder)
                .append(", groupIconUriPath=").append(groupIconUriPath)
                .append(", groupIconFilePath=").append(groupIconFilePath)
                .append("]");
        return builder.toString();
    }

    public final boolean deleteContents(String folderFullPath) {
        File dir = new File(folderFullPath);

        if (!dir.exists())
            return false;
        if (!dir.isDirectory())
            return false;

        // Holds child names only; each one is joined back onto the folder path below.
        String[] tmp = dir.list();

        boolean result = false;
        for (int i = 0; i < tmp.length; i++) {

            File temp = null;
            // Avoids a doubled separator when the caller's path already ends with one.
            if (folderFullPath.endsWith(File.separator)) {
                temp = new File(folderFullPath + tmp[i]);// 删除file
            } else {
                temp = new File(folderFullPath + File.separator + tmp[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // A directory is emptied recursively, then deleteFile runs deleteContents again on the
            // emptied folder before deleting it.
            if (temp.isDirectory()) {
                deleteContents(folderFullPath + "/" + tmp[i]);// 递归删除文件夹
                deleteFile(folderFullPath + "/" + tmp[i]);// 删除文件夹
                // The result is true only when at least one subdirectory was seen: a folder
                // holding just a.txt returns false even though the file is deleted.
                result = true;

            }
        }
        return result;

    }
}
