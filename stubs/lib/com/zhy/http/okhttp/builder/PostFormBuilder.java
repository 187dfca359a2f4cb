// Stand-in for the OkHttp wrapper's POST builder: a url-encoded form, or multipart/form-data once a file is added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            for (FileInput f : files) {
                String mime = URLConnection.guessContentTypeFromName(f.filename);
                MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
                multipart.addFormDataPart(f.key, f.filename, RequestBody.create(type, f.file));
            }
            body = multipart.build();
        }
        // The body goes in unwrapped, so no upload progress is counted. The library's form request
        // wraps the body to report progress through the callback's inProgress.
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
