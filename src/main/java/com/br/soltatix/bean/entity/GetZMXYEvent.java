/*
 * Holds one URL string whose getter never returns null.
 */
package com.br.soltatix.bean.entity;

public class GetZMXYEvent {

    private String zmxy_url;

    public String getZmxy_url() {
        // A null value is replaced by the empty string and kept in the field, so later reads
        // return the same object.
        if(zmxy_url ==null){
            zmxy_url = "";
        }
        return zmxy_url;
    }

    public void setZmxy_url(String zmxy_url) {
        this.zmxy_url = zmxy_url;
    }
}
