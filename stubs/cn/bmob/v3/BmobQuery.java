// Stand-in for the Bmob cloud database SDK: a local JSON store (see README).
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 在本地表文件上做过滤、排序、跳过和限制 */
public class BmobQuery<T> {

    private final List<String> equalKeys = new ArrayList<>();
    private final List<Object> equalValues = new ArrayList<>();
    private final List<String[]> contains = new ArrayList<>();
    private String order;
    // Bmob 默认每次最多返回 10 条
    private int limit = 10;
    private int skip;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        equalKeys.add(key);
        equalValues.add(value);
        return this;
    }

    public BmobQuery<T> addWhereContains(String key, String value) {
        contains.add(new String[]{key, value});
        return this;
    }

    /** "createdAt" 升序，"-createdAt" 降序 */
    public BmobQuery<T> order(String order) {
        // Only one key is read, with an optional leading '-'. Bmob also accepts several keys
        // separated by commas, which this stub would look up as a single key name.
        this.order = order;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        // No upper cap is applied here, unlike Bmob, which returns at most 500 rows per query.
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    /** T 取自调用方写的 new FindListener<某类>(){} */
    public void findObjects(final FindListener<T> listener) {
        Class<T> type = typeOf(listener);
        List<T> found = null;
        BmobException error = null;
        try {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : BmobStore.read(type.getSimpleName())) {
                if (matches(element.getAsJsonObject())) {
                    rows.add(element.getAsJsonObject());
                }
            }
            if (order != null) {
                final boolean desc = order.startsWith("-");
                final String key = desc ? order.substring(1) : order;
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int c = compareValues(a.get(key), b.get(key));
                        return desc ? -c : c;
                    }
                });
            }
            found = new ArrayList<>();
            for (int i = skip; i < rows.size() && found.size() < limit; i++) {
                found.add(BmobStore.GSON.fromJson(rows.get(i), type));
            }
        } catch (BmobException e) {
            error = e;
        }
        final List<T> list = found;
        final BmobException e = error;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(list, e);
            }
        });
    }

    /** 按 objectId 取一行，没有这一行就是错误 101 */
    public void getObject(String objectId, final QueryListener<T> listener) {
        Class<T> type = typeOf(listener);
        T found = null;
        BmobException error = null;
        try {
            for (JsonElement element : BmobStore.read(type.getSimpleName())) {
                JsonElement id = element.getAsJsonObject().get("objectId");
                if (id != null && id.getAsString().equals(objectId)) {
                    found = BmobStore.GSON.fromJson(element, type);
                }
            }
            if (found == null) {
                throw new BmobException(101, "object not found for the objectId " + objectId);
            }
        } catch (BmobException e) {
            error = e;
        }
        final T object = found;
        final BmobException e = error;
        BmobStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(object, e);
            }
        });
    }

    private boolean matches(JsonObject row) {
        for (int i = 0; i < equalKeys.size(); i++) {
            if (!BmobStore.GSON.toJsonTree(equalValues.get(i)).equals(row.get(equalKeys.get(i)))) {
                return false;
            }
        }
        for (String[] c : contains) {
            JsonElement value = row.get(c[0]);
            if (value == null || !value.isJsonPrimitive() || !value.getAsString().contains(c[1])) {
                return false;
            }
        }
        return true;
    }

    /** 数字按大小，其余按字符串；没有值的排在前面 */
    private static int compareValues(JsonElement a, JsonElement b) {
        boolean hasA = a != null && !a.isJsonNull();
        boolean hasB = b != null && !b.isJsonNull();
        if (!hasA || !hasB) {
            return hasA ? 1 : hasB ? -1 : 0;
        }
        if (a.isJsonPrimitive() && ((JsonPrimitive) a).isNumber()
                && b.isJsonPrimitive() && ((JsonPrimitive) b).isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> typeOf(Object listener) {
        Type type = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) type;
    }
}
