// Stand-in for the Bmob cloud database SDK: a local JSON store (see README).
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** 一个对象是表（类名）里的一行 */
public class BmobObject {

    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /** 新增一行，回调拿到新的 objectId */
    public void save(final SaveListener<String> listener) {
        // Rows go to a local JSON file, and objectId and createdAt are made on the device here,
        // unlike Bmob, whose server assigns both.
        String table = getClass().getSimpleName();
        BmobException error = null;
        try {
            JsonArray rows = BmobStore.read(table);
            objectId = BmobStore.newObjectId();
            createdAt = BmobStore.now();
            updatedAt = createdAt;
            rows.add(BmobStore.GSON.toJsonTree(this));
            BmobStore.write(table, rows);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        final String id = e == null ? objectId : null;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(id, e);
            }
        });
    }

    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    /** 把这个对象持有的（非 null）字段写进同一 objectId 的那一行 */
    public void update(String objectId, final UpdateListener listener) {
        String table = getClass().getSimpleName();
        BmobException error = null;
        try {
            JsonArray rows = BmobStore.read(table);
            JsonObject row = null;
            for (JsonElement element : rows) {
                JsonElement id = element.getAsJsonObject().get("objectId");
                if (id != null && id.getAsString().equals(objectId)) {
                    row = element.getAsJsonObject();
                }
            }
            if (row == null) {
                throw new BmobException(101, "object not found for the objectId " + objectId);
            }
            for (Map.Entry<String, JsonElement> field : BmobStore.GSON.toJsonTree(this).getAsJsonObject().entrySet()) {
                if (!field.getKey().equals("objectId") && !field.getKey().equals("createdAt")) {
                    row.add(field.getKey(), field.getValue());
                }
            }
            updatedAt = BmobStore.now();
            row.addProperty("updatedAt", updatedAt);
            BmobStore.write(table, rows);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(e);
            }
        });
    }
}
