// Stand-in for the image picker: lists the device's images from MediaStore (newest first) in a dialog and hands the choice to the subscriber.
package cn.finalteam.rxgalleryfinal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {
    private final Context context;
    private boolean multiple;
    private int maxSize = 1;
    private final List<MediaBean> selected = new ArrayList<>();
    private RxBusResultDisposable<BaseResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    /**
     * This stub ignores the call; in the library, hideCamera removes the camera entry from the
     * picker.
     */
    public RxGalleryFinal hideCamera() {
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> list) {
        selected.clear();
        selected.addAll(list);
        return this;
    }

    /**
     * This stub ignores the loader type, while the library uses it to load the picker's
     * thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> disposable) {
        subscriber = (RxBusResultDisposable<BaseResultEvent>) disposable;
        return this;
    }

    /**
     * In this stub the gallery is a plain AlertDialog of file names; the library instead starts
     * its own picker activity with a thumbnail grid.
     */
    public void openGallery() {
        final List<MediaBean> images = queryImages();
        if (images.isEmpty()) {
            Toast.makeText(context, "没有图片", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            MediaBean m = images.get(i);
            names[i] = m.getTitle() != null ? m.getTitle() : new File(m.getOriginalPath()).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("选择图片");
        if (!multiple) {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deliver(new ImageRadioResultEvent(images.get(which)));
                }
            });
        } else {
            final boolean[] checked = new boolean[images.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = selected.contains(images.get(i));
            }
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    int count = 0;
                    for (boolean c : checked) {
                        if (c) {
                            count++;
                        }
                    }
                    if (isChecked && count > maxSize) {
                        checked[which] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                        Toast.makeText(context, "最多选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<MediaBean> result = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            result.add(images.get(i));
                        }
                    }
                    deliver(new ImageMultipleResultEvent(result));
                }
            });
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void deliver(BaseResultEvent event) {
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.onNext(event);
            subscriber.dispose();
        }
    }

    private List<MediaBean> queryImages() {
        List<MediaBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return list;
        }
        try {
            int id = c.getColumnIndex(MediaStore.Images.Media._ID);
            int data = c.getColumnIndex(MediaStore.Images.Media.DATA);
            int name = c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            int mime = c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            int date = c.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            while (c.moveToNext()) {
                if (data < 0 || c.getString(data) == null) {
                    continue;
                }
                MediaBean m = new MediaBean();
                m.setOriginalPath(c.getString(data));
                if (id >= 0) {
                    m.setId(c.getLong(id));
                }
                if (name >= 0) {
                    m.setTitle(c.getString(name));
                }
                if (mime >= 0) {
                    m.setMimeType(c.getString(mime));
                }
                if (date >= 0) {
                    m.setCreateDate(c.getLong(date));
                }
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
