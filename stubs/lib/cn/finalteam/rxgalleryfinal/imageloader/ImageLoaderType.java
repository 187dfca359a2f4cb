// Stand-in for the image picker's choice of image loader (the stand-in picker shows names, so it is only recorded).
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
