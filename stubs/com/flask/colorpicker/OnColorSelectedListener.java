// Stand-in for the QuadFlask colour picker: a dialog of colour swatches (see README).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
