/*
 * Carries one text item's content and look between screens as a Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order: text, size, color, style, then
 * the two flags as bytes. CREATOR is the static entry point Android uses to rebuild an instance,
 * and an array of instances, from a Parcel.
 */
package com.seldano.cardmade.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文字编辑信息，编辑页 AddTextActivity 与编辑器之间传递
 */
public class EditInfo implements Parcelable {
    private String text;
    /**
     * 文字大小，单位sp
     */
    private float textSize;
    private int textColor;
    /**
     * 文字样式，同 Typeface：0正常，1粗体，2斜体
     */
    private int textStyle;
    /**
     * 竖排：text 每个字后面带一个换行
     */
    private boolean isVertical;
    /**
     * true 表示编辑已添加的文字，false 表示添加新文字
     */
    private boolean isNewEdit;

    /**
     * Leaves text null, size 0, color 0 and style 0 until the setters run.
     */
    public EditInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes; reordering either side shifts every value
     * after the change.
     */
    protected EditInfo(Parcel in) {
        text = in.readString();
        textSize = in.readFloat();
        textColor = in.readInt();
        textStyle = in.readInt();
        // Booleans travel as one byte each: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
        isVertical = in.readByte() != 0;
        isNewEdit = in.readByte() != 0;
    }

    /**
     * Android locates this field by the name CREATOR when unparceling, so it must stay public
     * static with this name.
     */
    public static final Creator<EditInfo> CREATOR = new Creator<EditInfo>() {
        @Override
        public EditInfo createFromParcel(Parcel in) {
            return new EditInfo(in);
        }

        @Override
        public EditInfo[] newArray(int size) {
            return new EditInfo[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public boolean isNewEdit() {
        return isNewEdit;
    }

    public void setNewEdit(boolean newEdit) {
        isNewEdit = newEdit;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts a null text, and the constructor then reads it back as null.
        dest.writeString(text);
        dest.writeFloat(textSize);
        dest.writeInt(textColor);
        dest.writeInt(textStyle);
        dest.writeByte((byte) (isVertical ? 1 : 0));
        dest.writeByte((byte) (isNewEdit ? 1 : 0));
    }

    @Override
    public String toString() {
        return "EditInfo{" +
                "text='" + text + '\'' +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", textStyle=" + textStyle +
                ", isVertical=" + isVertical +
                ", isNewEdit=" + isNewEdit +
                '}';
    }
}
