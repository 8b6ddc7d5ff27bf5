// Stand-in for the Bmob cloud database SDK: a callback, called on the main thread (see README).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {

    public abstract void done(T result, BmobException e);
}
