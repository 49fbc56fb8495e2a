/*
 * Robolectric tests that drive the personal-center screens opened from the home menu. They use
 * helpers inherited from JobTest to log in, tap, type, read text, follow started activities and
 * wait for asynchronous results. The static helpers here wrap repeated steps: opening a menu row,
 * answering the head-picture dialog and picker, and reading or dragging the feedback history list.
 * The tests rely on state that outlives a single screen: photo files written to external storage,
 * U1's password and the feedback stored by the server, and the server itself, which the last test
 * stops. Every load or upload is awaited with waitFor before asserting, since it finishes later.
 */
package com.ralberia.app.module.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;
import com.ralberia.app.module.mycomment.MyCommentActivity;
import com.ralberia.app.module.mycomment.MyCommentListActivity;
import com.ralberia.app.module.mycomment.model.MyCommentUploadModel;
import com.ralberia.app.module.mycomment.service.MyCommentService;
import com.ralberia.app.welcome.CenterGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Personal center, head picture, change password, feedback and its history, guide again: from the home menu. */
public class PersonalJobsTest extends JobTest {
    /**
     * A real PNG from the app's resources, copied wherever a picker is expected to leave a photo,
     * so the edit screen has a decodable image to scale.
     */
    static final File PICTURE = new File("src/main/res/drawable/default_head.png");


    /**
     * The tap starts the row's screen and next yields it as the requested class, so row and class
     * must belong together, as my_info_btn and MyInfoDetailActivity do.
     */
    static <T extends Activity> T open(HomeNewActivity home, int row, Class<T> type) {
        click(home, row);
        return next(type);
    }

    /** Taps the head, then the dialog's button: the picker it starts. */
    static Intent picker(MyInformationEditActivity edit, int button) {
        // The tap shows a dialog whose positive button starts the camera and whose negative button
        // starts the gallery, as the tests check from each returned intent's action.
        click(edit, R.id.center_myinfor_header);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        return nextIntent();
    }

    /** The picker answers; the picture is shown as a thumbnail. */
    static void answer(MyInformationEditActivity edit, Intent picker, Intent result) {
        ImageView header = (ImageView) edit.findViewById(R.id.center_myinfor_header);
        // Kept so the wait below ends only once a new drawable replaces it, since the picture is
        // set some time after the result arrives.
        Drawable before = header.getDrawable();
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, result);
        waitFor(() -> header.getDrawable() != before);
        // Both the camera path and the gallery path end in a 140-pixel-wide bitmap, whatever size
        // PICTURE has.
        assertEquals(140, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void personalInfoAndHeadPicture() throws Exception {
        // The expected name, nickname and sex are U1's account data as the test server returns it.
        MyInfoDetailActivity info = open(loginU1(), R.id.my_info_btn, MyInfoDetailActivity.class);
        assertEquals("个人信息", text(info, R.id.tv_title));
        assertEquals(U1, text(info, R.id.center_username));
        assertEquals("小雨妈妈", text(info, R.id.center_nick_name));
        assertEquals("女", text(info, R.id.center_sex));
        ImageView head = (ImageView) info.findViewById(R.id.center_myinfor_header);
        // Picasso hands finished loads to the main thread in 200 ms batches: let the main clock run
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 320;
        });

        click(info, R.id.ll_right);
        MyInformationEditActivity edit = next(MyInformationEditActivity.class);
        Intent camera = picker(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told where to write through EXTRA_OUTPUT, with an eight-digit date and
        // six-digit time in the file name; nothing writes that file, so the test copies PICTURE
        // there before answering.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(photo.getPath().matches(".*/Pictures/YMT/IMG_\\d{8}_\\d{6}\\.jpg"));
        Files.copy(PICTURE.toPath(), new File(photo.getPath()).toPath());
        // The camera answers with no data intent, so the screen must find the photo through the
        // output URI it chose itself.
        answer(edit, camera, null);

        Intent gallery = picker(edit, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        ContentValues inGallery = new ContentValues();
        inGallery.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        // Inserting into the pick intent's data URI creates a gallery row, and its DATA column
        // gives the file path the screen will read.
        Uri chosen = edit.getContentResolver().insert(gallery.getData(), inGallery);
        Cursor row = edit.getContentResolver().query(chosen, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // The path's folders may not exist yet, and Files.copy fails without them.
        file.getParentFile().mkdirs();
        Files.copy(PICTURE.toPath(), file.toPath());
        answer(edit, gallery, new Intent().setData(chosen));
        // This toast is checked on the gallery path, where it is the latest one after the answer.
        assertEquals("正在生成缩略图", ShadowToast.getTextOfLatestToast());
    }

    /** The camera without a folder for its photo; the screen recreated while the camera is open, which answers without a data URI */
    @Test
    public void headPictureChecks() throws Exception {
        // Built directly rather than from the home menu, since only the edit screen is needed.
        ActivityController<MyInformationEditActivity> shown = Robolectric.buildActivity(MyInformationEditActivity.class).setup();
        // the photo folder can't be made: a dangling link stands in its place
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "YMT");
        Files.createSymbolicLink(folder.toPath(), new File(folder, "none").toPath());
        // With the folder unusable, the camera button shows a toast and starts no activity.
        click(shown.get(), R.id.center_myinfor_header);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastSaid("存储不可用，无法拍照");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Removing the link lets the next camera attempt create the folder.
        folder.delete();

        Intent camera = picker(shown.get(), DialogInterface.BUTTON_POSITIVE);
        // The photo is in place before recreation, so the recreated screen still has a file to
        // load when answered with an empty intent.
        Files.copy(PICTURE.toPath(), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        MyInformationEditActivity edit = shown.recreate().get();
        ImageView header = (ImageView) edit.findViewById(R.id.center_myinfor_header);
        Drawable before = header.getDrawable();
        // Delivers the camera's answer to the new instance, which did not start the camera itself,
        // so the thumbnail can only come from state carried across recreation.
        edit.onActivityResult(MyInformationEditActivity.RESULT_FOR_CAMERA, Activity.RESULT_OK, new Intent());
        waitFor(() -> header.getDrawable() != before);
        assertEquals(140, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void changePassword() {
        // The screen shows the nickname under center_username, not the account name.
        ModifyActivity modify = open(loginU1(), R.id.modify_password_btn, ModifyActivity.class);
        assertEquals("修改密码", text(modify, R.id.tv_title));
        assertEquals("小雨妈妈", text(modify, R.id.center_username));
        type(modify, R.id.user_pwd, "abc_789");
        type(modify, R.id.user_pwd_re, "abc_789");
        click(modify, R.id.ll_right);
        // The screen closes itself once the server accepts the new password.
        waitFor(modify::isFinishing);
        assertEquals("恭喜您！修改成功", ShadowToast.getTextOfLatestToast());

        // A fresh login screen checks that the old PASSWORD is now refused and the new one
        // accepted.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        toastSaid("用户名或密码错误");
        login(U1, "abc_789");
    }

    /** The history's row (after the pull-to-refresh header). */
    static View row(XListView list, int i) {
        // A null convertView makes the adapter build a new, detached row view on each call, so the
        // data can be read whatever the list has laid out.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static int rows(XListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Drags the list down past its header and lets go. */
    static void pull(XListView list) {
        // All three events share one timestamp and go straight to onTouchEvent; the move from y 10
        // to 600 drags 590 pixels, past the header's height, so the release starts a refresh.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** The user sends feedback from another phone. */
    static void feedbackElsewhere(String text) {
        // A one-slot array lets the callbacks, which run later, hand their result back to this
        // method.
        String[] result = new String[1];
        ZillaApi.NormalRestAdapter.create(MyCommentService.class).uploadMyComment(SharedPreferenceService.getInstance().get("token", ""),
                "YMTHOME", U1, "2", text, new Callback<MyCommentUploadModel>() {
                    @Override
                    public void success(MyCommentUploadModel model, Response response) {
                        result[0] = model.getResult();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The error text also fills the slot, so a failure ends the wait and
                        // appears in the assertion message instead of a timeout.
                        result[0] = error.toString();
                    }
                });
        waitFor(() -> result[0] != null);
        // The upload counts as accepted only when the model's result is "1".
        assertEquals("1", result[0]);
    }

    /** History screens are destroyed at the end: left open, they stay on the app's static bus and would reload in later tests. */
    @Test
    public void feedbackAndItsHistory() {
        MyCommentActivity comment = open(loginU1(), R.id.my_comment_btn, MyCommentActivity.class);
        // The empty-state view is hidden while logged in; passwordAndFeedbackChecks, which builds
        // the screen without a login, sees it shown.
        assertEquals(View.GONE, comment.findViewById(R.id.my_comment_none).getVisibility());
        ((RatingBar) comment.findViewById(R.id.my_comment_rating)).setRating(4);
        type(comment, R.id.my_comment_for_usage, "希望增加晚间门诊 & 周日预约");
        click(comment, R.id.my_comment_upload);
        // The upload starts the history screen, which is built from the started intent so the flow
        // can continue.
        ActivityController<MyCommentListActivity> shown = Robolectric.buildActivity(MyCommentListActivity.class, nextIntent()).setup();
        MyCommentListActivity history = shown.get();
        assertEquals("提交成功，感谢您的点评", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());

        XListView list = (XListView) history.findViewById(R.id.my_comment_list_listview);
        // Three rows: the new feedback, listed first, and two already on the server.
        waitFor(() -> rows(list) == 3);
        assertEquals("希望增加晚间门诊 & 周日预约", text(row(list, 0), R.id.my_comment_item_comment));
        // The 4-star rating set above comes back with the row.
        assertEquals(4f, ((RatingBar) row(list, 0).findViewById(R.id.my_comment_item_type)).getRating(), 0);
        assertTrue(text(row(list, 0), R.id.my_comment_item_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // A row without a reply hides its reply area; row 2 has a reply and shows it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.my_comment_ll_reply).getVisibility());
        assertEquals("感谢您的建议，周六上午已开放预约。", text(row(list, 2), R.id.my_comment_reply));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.my_comment_ll_reply).getVisibility());

        // The position passed counts the header view, while the id is the row's index without it.
        list.performItemClick(row(list, 2), 2 + list.getHeaderViewsCount(), 2);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("预约很方便，希望增加周末时段。", text(detail.findViewById(android.R.id.content), R.id.my_comment_dialog_comment));
        assertEquals("感谢您的建议，周六上午已开放预约。", text(detail.findViewById(android.R.id.content), R.id.my_comment_dialog_reply));
        detail.dismiss();

        // Feedback added on the server appears only after a pull refreshes the list.
        feedbackElsewhere("另一台手机上的反馈");
        pull(list);
        waitFor(() -> rows(list) == 4);
        // Destroyed before the last check, since the rows are read through the adapter, which
        // still holds the loaded data.
        shown.destroy();
        // sent in the same second as the first: either may come first
        assertTrue((text(row(list, 0), R.id.my_comment_item_comment) + text(row(list, 1), R.id.my_comment_item_comment)).contains("另一台手机上的反馈"));
    }

    @Test
    public void guideAgain() {
        CenterGuideActivity guide = open(loginU1(), R.id.center_guide_btn, CenterGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // On the last page a tap on the first child leaves the guide open; only the last page's
        // own view closes it.
        pager.getChildAt(0).performClick();
        assertFalse(guide.isFinishing());
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void passwordAndFeedbackChecks() {
        // Built without a login; each click hits one check in turn, starting with the empty
        // password.
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        click(modify, R.id.ll_right);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // "ab-123" has the right length but contains a hyphen, which the letters, digits and
        // underscore rule refuses.
        type(modify, R.id.user_pwd, "ab-123");
        type(modify, R.id.user_pwd_re, "ab-123");
        click(modify, R.id.ll_right);
        assertEquals("密码由字母、数字、下划线组成,密码长度为6-16位", ShadowToast.getTextOfLatestToast());
        // "ab_1234" and "ab_123" are each valid on their own, so only the mismatch check fails.
        type(modify, R.id.user_pwd_re, "ab_1234");
        type(modify, R.id.user_pwd, "ab_123");
        click(modify, R.id.ll_right);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        MyCommentActivity comment = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        assertEquals(View.VISIBLE, comment.findViewById(R.id.my_comment_none).getVisibility());
        ((RatingBar) comment.findViewById(R.id.my_comment_rating)).setRating(0);
        click(comment, R.id.my_comment_upload);
        assertEquals("星级评价或咨询反馈内容至少输入一项", ShadowToast.getTextOfLatestToast());
        // 251 characters, above the 200 limit, are refused and the screen stays open.
        type(comment, R.id.my_comment_for_usage, String.join("", Collections.nCopies(251, "字")));
        click(comment, R.id.my_comment_upload);
        assertEquals("输入字数不能超过200个", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());

        // no server: the history's refresh spinner stops
        server.stop();
        // With the server down, the history reports the failed connection and resets the header
        // hint to its pull state.
        ActivityController<MyCommentListActivity> history = Robolectric.buildActivity(MyCommentListActivity.class).setup();
        TextView hint = (TextView) history.get().findViewById(R.id.xlistview_header_hint_textview);
        toastSaid("网络连接失败，请检查网络");
        assertEquals("下拉刷新", hint.getText().toString());
        // Destroyed so it leaves the app's bus, as in feedbackAndItsHistory.
        history.destroy();
    }
}
