// Stand-in for the image picker's multiple-choice result.
package cn.finalteam.rxgalleryfinal.rxbus.event;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageMultipleResultEvent extends BaseResultEvent {
    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
