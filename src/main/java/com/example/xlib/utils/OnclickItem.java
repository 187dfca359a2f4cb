/*
 * Callback that receives the position of a tapped pager page button or image.
 */
package com.example.xlib.utils;

public interface OnclickItem {
    void onClick(int position);
}
