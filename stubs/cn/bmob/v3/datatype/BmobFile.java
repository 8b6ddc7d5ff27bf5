// Stand-in for the Bmob cloud database SDK: a file field, stored as {"url": ...} (see README).
package cn.bmob.v3.datatype;

/**
 * Only getUrl exists here; Bmob's BmobFile also uploads and downloads.
 */
public class BmobFile {

    private String url;

    public String getUrl() {
        return url;
    }
}
