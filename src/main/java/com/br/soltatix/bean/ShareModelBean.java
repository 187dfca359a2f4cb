package com.br.soltatix.bean;

/** One entry of the share grid (built locally, not parsed). */
public class ShareModelBean {

    private String title;
    /**
     * These are set by the code that builds the grid; with no defaults, an unset field stays null.
     */
    private String urlImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }
}
