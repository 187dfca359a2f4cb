/*
 * Builds and shows a dialog from the photo_img layout, anchored to the bottom of the screen and as
 * wide as the screen. Of its three buttons, two dismiss the dialog and then call pz or xc on the
 * listener; the third only dismisses it. The dialog cannot be cancelled with the back key or by
 * touching outside, so one of the buttons has to close it.
 */
package com.example.xlib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.xlib.R;

public final class DialogUtils {


    public static void showDialog(Context context, String title,
                                  String msg, View.OnClickListener listener) {

    }


    public static Dialog showDialog(Context context, final OnClickListener1 listener) {
        final Dialog dialog = new Dialog(context, R.style.DialgoStyle);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.photo_img, null);
        dialogContent.findViewById(R.id.photo_pz).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first and then calls back. The listener must be non-null
                // when either of these two buttons is tapped.
                dialog.dismiss();
                listener.pz();
            }
        });
        dialogContent.findViewById(R.id.photo_xc).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.xc();
            }
        });
        dialogContent.findViewById(R.id.photo_qx).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding and setting MATCH_PARENT width lets the content span
        // the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl=window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setContentView(dialogContent);
        dialog.show();

        // Returned so the caller can dismiss or inspect the dialog later.
        return dialog;
    }

    public interface OnClickListener1{
        void pz();
        void xc();
    }

}
