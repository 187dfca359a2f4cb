// Stand-in for the image picker's media item: one image row of the device's MediaStore.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private long id;
    private String title;
    private String originalPath;
    private String mimeType;
    private long createDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaBean && originalPath != null && originalPath.equals(((MediaBean) o).originalPath);
    }

    @Override
    public int hashCode() {
        return originalPath == null ? 0 : originalPath.hashCode();
    }
}
