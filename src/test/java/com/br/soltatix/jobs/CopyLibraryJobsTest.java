/*
 * Drives the copy-library screens end to end under Robolectric. Each test logs an agent in through
 * AppHost, opens ArticleLibActivity, clicks views found by text or id, and then checks toasts, the
 * clipboard, started intents and the JSON data that Backend holds. The three static helpers share
 * that setup. library() grants the personal-copy permission in the seed before launching. tab()
 * picks a loaded ArticleLibFragment by its type. article() looks up a stored article, so a test
 * can confirm what a click changed in Backend's data.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.Backend;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.ArticleLibActivity;
import com.br.soltatix.activity.CenterDocMutiActivity;
import com.br.soltatix.activity.GalleryActivity;
import com.br.soltatix.activity.ImagePagerActivity;
import com.br.soltatix.fragment.ArticleLibFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The copy library: copy text, save images, view them, delete one's own copy, publish text with images from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CopyLibraryJobsTest {

    /**
     * Edits the first seeded agent's profile so that central_copy_personal_auth is "1" before
     * login; the publish test shows the 发布 entry needs that value. It then starts the library and
     * settles so the tabs have loaded before any view is read.
     */
    static Activity library() {
        AppHost.launchAs("13800000001", "123456", seed -> seed.getAsJsonArray("agents").get(0).getAsJsonObject()
                .getAsJsonObject("profile").addProperty("central_copy_personal_auth", "1"));
        Activity library = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ArticleLibActivity.class));
        AppHost.settle(300);
        return library;
    }

    /**
     * Scans every fragment the support manager holds and returns the view of the
     * ArticleLibFragment whose type matches. The tests use type "1" for the platform list and "2"
     * for the agent's own list. A missing tab fails with a clear AssertionError instead of
     * returning null and causing a NullPointerException later.
     */
    static View tab(Activity activity, String type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleLibFragment && type.equals(((ArticleLibFragment) f).type)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Searches the articles array in Backend's live data. It returns null when no id matches,
     * which the delete check relies on to show that an article is gone.
     */
    static JsonObject article(String id) {
        for (JsonElement e : Backend.start().data().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void copySaveViewAndDeleteOwn() {
        Activity library = library();
        View platform = tab(library, "1");
        assertTrue(AppHost.texts(platform).contains("刷卡费率低至0.45%，当天到账，欢迎咨询！"));
        assertNull("only one's own copies can be deleted", AppHost.find(platform, "删除"));

        platform.findViewById(R.id.iv_copy_document_icon).performClick();
        AppHost.settle(300);
        assertEquals("复制成功", AppHost.toast());
        ClipboardManager clip = (ClipboardManager) library.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("刷卡费率低至0.45%，当天到账，欢迎咨询！", clip.getText().toString());
        // Copying the text does not count as a download: the stored count is still 13 here, and
        // only the save click below raises the shown count to 14.
        assertEquals("13", article("1551").get("downloadNum").getAsString());
        platform.findViewById(R.id.iv_save_pic_icon).performClick();
        AppHost.settle(300);
        assertEquals("正在保存", AppHost.toast());
        assertTrue(AppHost.texts(platform).contains("下载   14"));

        GridView pictures = platform.findViewById(R.id.gridview);
        // Clicks the second picture, position 1. The intent for ImagePagerActivity must carry that
        // position as image_index so the pager opens on it.
        pictures.performItemClick(null, 1, 1);
        Intent pager = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("image_index", -1));
        // Starting the pager from the captured intent shows that it can launch with those extras.
        assertNotNull(AppHost.start(pager));

        View own = tab(library, "2");
        // The first 删除 is the row's button and the second is the confirm button in the dialog it
        // opens, so nothing is deleted until that confirmation.
        AppHost.click(own, "删除");
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppHost.settle(300);
        assertEquals("删除成功", AppHost.toast());
        assertNull(article("1553"));
        assertNotNull("another agent's copy stays", article("1554"));
    }

    @Test
    public void publishTextWithGalleryImages() throws IOException {
        // The decoded bytes are written as shop.png and passed to AppHost.gallery, so the post
        // screen's image picker has this file to offer.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shop.png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            o.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        AppHost.gallery(photo);
        // This login passes no seed edit, and the assertion shows that the library then offers no
        // 发布 entry.
        AppHost.launchAs("13800000001", "123456");
        Activity closed = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ArticleLibActivity.class));
        assertNull("publishing needs central_copy_personal_auth", AppHost.find(closed.getWindow().getDecorView(), "发布"));
        Activity library = library();
        AppHost.click(library.getWindow().getDecorView(), "发布");
        // 发布 opens a dialog of choices. 发布分享推广 leads to CenterDocMutiActivity, and the article it
        // creates gets type 1.
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布分享推广");
        Activity post = AppHost.next();
        assertTrue(post instanceof CenterDocMutiActivity);

        // Validation runs in a fixed order: empty text is refused first, and only once text is
        // present does the missing image produce the second toast.
        AppHost.click(post.getWindow().getDecorView(), "提交");
        assertEquals("请输入所需要上传的文案", AppHost.toast());
        ((EditText) post.findViewById(R.id.center_doc_edit)).setText("新店开业，扫码立减！");
        AppHost.click(post.getWindow().getDecorView(), "提交");
        assertEquals("请选择要上传的图片", AppHost.toast());

        GridView grid = post.findViewById(R.id.noScrollgridview);
        // With no image chosen yet, tapping cell 0 opens a picker dialog. Selecting its first
        // entry and pressing the positive button adds the gallery file. Tapping cell 0 again then
        // opens GalleryActivity, which shows 1/1 for that one image.
        grid.performItemClick(null, 0, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = picker.getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(100);
        grid.performItemClick(null, 0, 0);
        Activity gallery = AppHost.next();
        assertTrue(gallery instanceof GalleryActivity);
        assertTrue(AppHost.texts(gallery.getWindow().getDecorView()).contains("1/1"));
        gallery.onBackPressed();

        // the chosen picture is gone by the time it is sent: the upload stops and says so
        byte[] picture = java.nio.file.Files.readAllBytes(photo.toPath());
        // The bytes are read first so that the file can be written back after the failed submit.
        // The delete must succeed, or the missing-file path would not be exercised.
        assertTrue(photo.delete());
        AppHost.click(post.getWindow().getDecorView(), "提交");
        AppHost.settle(1500);
        assertEquals("文件不存在，请修改文件路径", AppHost.toast());
        java.nio.file.Files.write(photo.toPath(), picture);

        // refused once, sent again: the article gets this run's one image address
        JsonObject agent = Backend.start().data().getAsJsonArray("agents").get(0).getAsJsonObject().getAsJsonObject("profile");
        // Turning the permission off in Backend's live data after the post screen has opened shows
        // that the check happens at submit time. The toast is Backend's message with Backend.FAIL
        // appended.
        agent.addProperty("central_copy_personal_auth", "0");
        AppHost.click(post.getWindow().getDecorView(), "提交");
        AppHost.settle(1500);
        assertEquals("暂无发布权限" + Backend.FAIL, AppHost.toast());
        agent.addProperty("central_copy_personal_auth", "1");
        AppHost.click(post.getWindow().getDecorView(), "提交");
        AppHost.settle(1500);
        assertEquals("照片信息提交成功", AppHost.toast());
        // The new article is expected at id 1555, with usid 101, which is the logged-in agent's
        // profile id.
        JsonObject made = article("1555");
        assertEquals("新店开业，扫码立减！", made.get("content").getAsString());
        assertEquals("101", made.get("usid").getAsString());
        assertEquals(1, made.getAsJsonArray("images").size());
        // The image address is checked only by its shape: any host, an uploads path, then a name
        // of word characters ending in .png. The stored file name is not known in advance.
        assertTrue(made.getAsJsonArray("images").get(0).getAsJsonObject().get("imageUrl").getAsString()
                .matches("http://[^/]+/uploads/\\w+\\.png"));
        assertEquals("published from 发布分享推广", "1", made.get("type").getAsString());
        // Robolectric does not route results between started activities on its own, so the post
        // screen's result code is handed to the library by hand. The library then reloads and tab
        // 1 lists the new text.
        shadowOf(library).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), null);
        AppHost.settle(500);
        assertTrue(AppHost.texts(tab(library, "1")).contains("新店开业，扫码立减！"));
    }
}
