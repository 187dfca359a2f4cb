/*
 * Lets the user enter text and pick up to nine images into a grid, then uploads those images one
 * at a time and finally posts the text, a type taken from the launching intent and the joined
 * image URLs. A submit click runs postImageList, which builds the progress dialog and calls
 * uploadImage(0). Each uploadImage call saves one photo to a file on a new thread and hands it to
 * uploadmethod, whose success callback starts the next index or, after the last photo, calls
 * postImgInfo. The steps share mPhotoList (the same list object the grid adapters hold), the urls
 * map filled by index, and the dialog fields that every failure path dismisses.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.CentralDocMutiAdapter;
import com.br.soltatix.adapter.ChoosePhotoListAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.bean.entity.CentralDocPicInfo;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.example.xlib.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * No presenter is supplied, so every network call is made directly from this class.
 */
public class CenterDocMutiActivity extends MvpActivity {

    /**
     * Decoded from the add-picture icon each time initView runs; being static, it can be read
     * without a reference to this activity.
     */
    public static Bitmap bimap;
    private GridView noScrollgridview;
    private CentralDocMutiAdapter adapter;
    private static final int CHECK_PICTURE = 1;

    private ChoosePhotoListAdapter mChoosePhotoListAdapter;
    /**
     * One list instance is shared by both adapters and by CentralDocPicInfo.mPhotoList, and it is
     * only changed in place with clear and addAll. Assigning a new list here would leave those
     * holders pointing at the old one.
     */
    private List<MediaBean> mPhotoList;
    private TextView hint_content_tv;
    private DialogUtil finishDialogUtil;
    private ArrayList<String> paths = new ArrayList<String>();
    /**
     * Rebuilt from empty on each postImgInfo call as the comma-joined upload URLs, in photo order.
     */
    private String paths2 = "";
    private EditText center_doc_edit;
    private List<MediaBean> result;
    private int type=1;
    /**
     * Maps the photo index, as a decimal string ("0", "1", ...), to the URL the server returned
     * for it. Entries are overwritten by index on a later submit rather than cleared.
     */
    private HashMap<String ,String > urls=new HashMap<>();
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_doc_muti);
        // Binding must come before initBar, because initBar reads the bound toolbar views.
        ButterKnife.bind(this);
        initBar();
        initView();

    }

    /**
     * Styles the toolbar and shows the right-hand text, which acts as the submit button handled in
     * onViewClicked.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout margins are in pixels, so this inset is 30 px whatever the screen density.
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("中央文案");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));



        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setTextColor(getResources().getColor(R.color.white));
        toolbarRight.setText("提交");

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Wires the grid to the shared photo list. Taps either open the picker or open a single photo,
     * depending on the tapped index.
     */
    private void initView() {
        bimap = BitmapFactory.decodeResource(
                getResources(), R.mipmap.icon_addpic_unfocused);
        mPhotoList = new ArrayList<>();
        center_doc_edit = (EditText) findViewById(R.id.center_doc_edit);

        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The grid adapter gets the same mPhotoList object, so notifyDataSetChanged after an
        // in-place change is enough to redraw it.
        adapter = new CentralDocMutiAdapter(this, mPhotoList);

        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // An index equal to the list size is the cell just past the last photo. For
                // example, with 3 photos, positions 0 to 2 are photos and position 3 opens the
                // multi-select picker.
                if (position == mPhotoList.size()) {
                    RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                            .with(CenterDocMutiActivity.this.mActivity)
                            .image()
                            .multiple();
                    // The current photos are passed to the picker as already selected, so choosing
                    // again starts from the existing selection.
                    if (mPhotoList != null && !mPhotoList.isEmpty()) {
                        Log.e("1111", mPhotoList.size() + "LLLLL");
                        rxGalleryFinal.selected(mPhotoList);
                    }

                    // At most nine images can be picked, matching the nine cases that uploadImage
                    // and uploadmethod handle (indexes 0 to 8).
                    rxGalleryFinal
                            .maxSize(9)
                            .imageLoader(ImageLoaderType.GLIDE)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                    //这里是已经获取到的图片

                                    mPhotoList.clear();
                                    // The picker's result replaces the whole selection, keeping
                                    // the same list object so that the adapters and
                                    // CentralDocPicInfo still see it.
                                    mPhotoList.addAll(imageMultipleResultEvent.getResult());
                                    CentralDocPicInfo.mPhotoList = mPhotoList;
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    Toast.makeText(getBaseContext(), "OVER", Toast.LENGTH_SHORT).show();

                                }
                            })
                            .openGallery();
                } else {
                    // Opens a viewer for the tapped photo, passing "position" as the string "1"
                    // and the grid index as "ID". The grid is refreshed by onResume when this
                    // screen comes back.
                    Intent intent = new Intent(CenterDocMutiActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 0);
                }

            }
        });
    }

    /**
     * Builds the progress view before any upload starts. With 4 photos the first text reads 1/4.
     * Later steps update hint_content_tv and dismiss finishDialogUtil, so both must be set first.
     */
    private void finishDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null); //加载布局
        hint_content_tv = (TextView) v.findViewById(R.id.hint_content_tv);
        hint_content_tv.setText("正在上传图片  1/" + mPhotoList.size());
        finishDialogUtil = new DialogUtil(this, v);
    }


    /**
     * Entry point of the upload chain. Only index 0 is started here; every later index is started
     * from the previous upload's success callback, so the uploads run strictly one after another.
     */
    private void postImageList() {
        finishDialog();
        uploadImage(0);
    }


    /**
     * Each call starts its own thread so that the bitmap decode and file write stay off the main
     * thread. The photo at the given index is read from its original path, saved through FileCache
     * as "/image<index>.png", and passed to uploadmethod. All nine cases differ only in the index;
     * an index above 8 matches no case and does nothing.
     */
    private void uploadImage(final int position) {
        new Thread() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        // The file name depends only on the index, so a later submit writes to the
                        // same "/image0.png" name again.
                        File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(0).getOriginalPath()));
                        // If the saved file does not exist, the chain ends here: later photos are
                        // not uploaded and postImgInfo is never reached.
                        if (!file.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file, position);
                            break;
                        }
                    case 1:
                        File file1 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(1).getOriginalPath()));
                        if (!file1.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file1, position);
                        }
                        break;

                    case 2:
                        /*****************************第三张*******************************/

                        File file2 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(2).getOriginalPath()));
                        if (!file2.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file2, position);
                        }
                        break;
                    case 3:
                        /*****************************第四张*******************************/

                        File file3 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(3).getOriginalPath()));
                        if (!file3.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file3, position);
                        }
                        break;

                    case 4:
                        /*****************************第五张*******************************/

                        File file4 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(4).getOriginalPath()));
                        if (!file4.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file4, position);
                        }
                        break;

                    case 5:
                        /*****************************第六张*******************************/


                        File file5 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(5).getOriginalPath()));
                        if (!file5.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file5, position);
                        }
                        break;

                    case 6:
                        /*****************************第七张*******************************/

                        File file6 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(6).getOriginalPath()));
                        if (!file6.exists()) {
                            showFileMissingToast();
                            return;
                        } else {

                            uploadmethod(file6, position);
                        }
                        break;

                    case 7:
                        /*****************************第八张*******************************/

                        File file7 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(7).getOriginalPath()));
                        if (!file7.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file7, position);
                        }
                        break;
                    case 8:
                        /*****************************第九张*******************************/

                        File file8 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(8).getOriginalPath()));
                        if (!file8.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file8, position);
                        }
                        break;

                }
            }
        }.start();
    }


    /**
     * The upload thread has no Looper, so the progress dialog is closed and the message shown on
     * the main thread.
     */
    private void showFileMissingToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishDialogUtil.dismiss();
                Toast.makeText(CenterDocMutiActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends one file as a multipart "file" field, together with the GetMap parameters plus
     * type=image, with 20-second connect, read and write timeouts. A reply whose result code is
     * "10000" stores the returned URL under the index and moves the chain on; any other code or an
     * error dismisses the dialog and stops the chain.
     */
    private void uploadmethod(File file, final int position) {
        Map<String, String> p = GetMap.getMap(this);
        String url = WebSite.UploadFileUrl;
        p.put("type", "image");
        OkHttpUtils
                .post()
                .addFile("file", file.getName(), file)
                .url(url)
                .params(p)
                .build().connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the chain stops. URLs already stored stay in
                        // urls, but nothing is posted.
                        e.printStackTrace();
                        finishDialogUtil.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<FileInfo>() {
                        }.getType();
                        FileInfo fileInfo = gson.fromJson(response, type);
                        if (fileInfo.getResult().getCode().equals("10000")) {
                            urls.put(position+"",fileInfo.getData().getUrl());
                            // Each case either posts, when this was the last photo, or updates the
                            // counter and uploads the next index. With 3 photos: index 0 shows 2/3
                            // and uploads 1; index 1 shows 3/3 and uploads 2; index 2 finds size
                            // == 3 and calls postImgInfo.
                            switch (position) {
                                case 0:
                                    if (mPhotoList.size() == 1) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  2/" + mPhotoList.size());
                                        uploadImage(1);
                                    }
                                    break;
                                case 1:
                                    if (mPhotoList.size() == 2) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  3/" + mPhotoList.size());
                                        uploadImage(2);
                                    }
                                    break;
                                case 2:
                                    if (mPhotoList.size() == 3) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  4/" + mPhotoList.size());
                                        uploadImage(3);
                                    }
                                    break;
                                case 3:
                                    if (mPhotoList.size() == 4) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  5/" + mPhotoList.size());
                                        uploadImage(4);
                                    }
                                    break;
                                case 4:
                                    if (mPhotoList.size() == 5) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  6/" + mPhotoList.size());
                                        uploadImage(5);
                                    }
                                    break;
                                case 5:
                                    if (mPhotoList.size() == 6) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  7/" + mPhotoList.size());
                                        uploadImage(6);
                                    }
                                    break;
                                case 6:
                                    if (mPhotoList.size() == 7) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  8/" + mPhotoList.size());
                                        uploadImage(7);
                                    }
                                    break;
                                case 7:
                                    if (mPhotoList.size() == 8) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  9/" + mPhotoList.size());
                                        uploadImage(8);
                                    }
                                    break;
                                // Index 8 is the ninth photo, the most the picker allows, so it
                                // always finishes the chain.
                                case 8:
                                    postImgInfo();
                                    break;
                            }
                        }else {
                            finishDialogUtil.dismiss();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }
                });
    }


    //提交全部图片
    private void postImgInfo() {

        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> m = GetMap.getMap(this);
        m.put("content", center_doc_edit.getText().toString().trim());
        m.put("type",getIntent().getExtras().getInt("type")+"");
        String url_=urls.get("0");
        paths2 = "";
        // Joins the URLs in index order with commas and no trailing comma. For example, three
        // uploads give "u0,u1,u2".
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (i == mPhotoList.size() - 1) {
                paths2 += urls.get(i+"");
            } else {
                paths2 += urls.get(i+"") + ",";
            }
        }


        String param = m.toString().substring(0, m.toString().length() - 1).replaceAll(",", "&").replaceAll(" ", "").replace("{", "&").trim();
        Log.e("url_bug:", paths2);
        // The joined URLs go in the query string as imgs, while the map m is passed to the request
        // alongside the POST. On result code "10000" the screen sets result code 10011 and closes;
        // any other code shows the server message followed by the code, and the screen stays open.
        final GsonRequest<BaseInfo> myRequest = new GsonRequest<>(
                Request.Method.POST,
                WebSite.POST_CENTER_DOC_PIC+"&imgs="+paths2,
                BaseInfo.class,
                new Response.Listener<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo response) {
                        finishDialogUtil.dismiss();
                        if (response.getResult().getCode().equals("10000")) {
                            Toast.makeText(CenterDocMutiActivity.this, "照片信息提交成功", Toast.LENGTH_SHORT).show();
                            setResult(10011);
                            finish();
                        } else {

                            Toast.makeText(CenterDocMutiActivity.this, response.getResult().getMsg() + response.getResult().getCode(), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        finishDialogUtil.dismiss();
                        // On a network or parse error the dialog is closed and the screen stays
                        // open with its text, so the user can try again.
                        Toast.makeText(CenterDocMutiActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                }, m);
        // A 10-second timeout with one retry and a backoff multiplier of 1.0, so a retry also
        // waits 10 seconds, about 20 seconds in total before the error listener runs.
        myRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        requestQueue.add(myRequest);
    }

    /**
     * Refreshes the grid each time the screen returns to the foreground, for example after the
     * photo viewer started from a grid tap closes.
     */
    @Override
    public void onResume() {
        Log.e("onResumemPhotoList", mPhotoList.size() + "");
        super.onResume();
        adapter.update();
    }

    /**
     * Handles back and submit. Submit requires non-empty text and at least one photo before
     * starting an upload.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                // This check uses the untrimmed text, so text of only spaces passes here;
                // postImgInfo trims it before sending.
                if (center_doc_edit.getText().toString().equals("")) {
                    Toast.makeText(CenterDocMutiActivity.this, "请输入所需要上传的文案", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPhotoList.size() == 0 || mPhotoList == null) {
                    Toast.makeText(CenterDocMutiActivity.this, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The click is ignored when CommonUtils.isFastDoubleClick reports a fast repeat,
                // so one tap does not start two upload chains over the same list.
                if (!CommonUtils.isFastDoubleClick()) {
                    postImageList();
                }
                break;
        }
    }
}
