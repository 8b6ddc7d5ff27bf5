/*
 * One callback that passes on the chosen style as a string.
 */
package ja.burhanrashid52.photoeditor;

/**
 * DialogStyleAdapter 选中一个样式时回调
 */
public interface ImageBgChangeListener {
    void imageChange(String style);
}
