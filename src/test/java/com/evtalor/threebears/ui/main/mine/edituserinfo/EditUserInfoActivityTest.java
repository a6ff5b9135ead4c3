/*
 * Exercises the profile-editing screen reached from the Mine tab's edit entry. open() logs in,
 * opens the tab, taps the edit entry and launches EditUserInfoActivity with the intent that tap
 * started. Each test drives a picker popup, a list or input dialog, or the avatar flow, then waits
 * for the new value to show. It then checks that value both in the backend's users table and in
 * the locally kept UserBean. Gallery and crop results are fed back through
 * ShadowActivity.receiveResult, and shownIn reads Glide's request to learn which address the
 * avatar shows.
 */
package com.evtalor.threebears.ui.main.mine.edituserinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.wheel.TosGallery;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.main.MainActivity;
import com.evtalor.threebears.ui.main.shares_act.ScreenTestBase;
import com.evtalor.threebears.ui.main.shares_act.Screens;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen, opened from the Mine tab's edit entry, against the backend stand-in: the
 * pickers and dialogs save through User/setUserInfo, the avatar goes up through User/uploadImage.
 * The camera, gallery and crop are other apps: the test hands the screen their results.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest extends ScreenTestBase {

    /**
     * Relaunches the exact intent the tap started, so its extras reach the screen as the app sends
     * them.
     */
    private EditUserInfoActivity open(String userId) {
        logIn(userId);
        MainActivity mine = launch(MainActivity.class, null);
        tap(mine.findViewById(R.id.am_tab_mine));
        // Waits until the edit entry is on screen; a tap before then could miss it.
        idleUntil(() -> mine.findViewById(R.id.fm_tv_editInformation).isShown());
        tap(mine.findViewById(R.id.fm_tv_editInformation));
        return launch(EditUserInfoActivity.class, Screens.started(mine, EditUserInfoActivity.class));
    }

    private static JsonObject user(String userId) {
        // Users are looked up here by user_id.
        return backend.store().find("users", "user_id", userId);
    }

    /** The content of the popup the last tap showed. */
    private static View popup() {
        // Takes the latest popup of the whole application, whichever view opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the popup's wheel to the position, as a fling that stops there does. */
    private static void turn(View popup, int wheel, int position) {
        ((TosGallery) popup.findViewById(wheel)).setSelection(position);
    }

    private static AlertDialog dialog() {
        // The screen's dialogs are support AlertDialogs, which is what this cast needs.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the text into the last dialog's input and confirms it. */
    private static void enter(String text) {
        ((EditText) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0)).setText(text);
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theDatePickerHandsItsDateToTheProfileWhichSavesIt() {
        EditUserInfoActivity profile = open("1");
        // The birthday the seeded user starts with.
        assertEquals("1995-06-01", text(profile, R.id.aeu_tv_brithday));

        tap(profile.findViewById(R.id.aeu_btn_brithday));
        View picker = popup();
        // The year wheel's index is the year minus 1900, so 100 selects 2000.
        turn(picker, R.id.pwdp_year, 2000 - 1900);
        // Month index 1 is February and day index 28 is day 29, which is valid only because 2000
        // is a leap year.
        turn(picker, R.id.pwdp_month, 1);
        turn(picker, R.id.pwdp_day, 28);
        tap(picker.findViewById(R.id.pwdp_tv_confirm));

        idleUntil(() -> "2000-02-29".equals(text(profile, R.id.aeu_tv_brithday)));
        assertEquals("2000-02-29", user("1").get("birthday").getAsString());
        assertEquals("2000-02-29", UserDataUtils.getUserBean().getBirthday());
        assertNotNull(shown(profile, "成功"));
    }

    @Test
    public void sexAddressQqAndLikedGamesAreSaved() {
        EditUserInfoActivity profile = open("1");

        tap(profile.findViewById(R.id.aeu_btn_gender));
        // Item 1 of the gender list is the one shown as 女.
        dialog().getListView().performItemClick(null, 1, 1);
        idleUntil(() -> "女".equals(text(profile, R.id.aeu_tv_gender)));
        tap(profile.findViewById(R.id.aeu_btn_address));
        View picker = popup();
        turn(picker, R.id.pap_province, 1);
        turn(picker, R.id.pap_city, 2);
        // Province index 1 with city index 2 gives the text asserted below.
        tap(picker.findViewById(R.id.pap_tv_confirm));
        idleUntil(() -> "天津市 河西区".equals(text(profile, R.id.aeu_tv_address)));
        tap(profile.findViewById(R.id.aeu_btn_QQ));
        enter("10001");
        idleUntil(() -> "10001".equals(text(profile, R.id.aeu_tv_qq)));
        tap(profile.findViewById(R.id.aeu_btn_likeGame));
        // Several games are entered as one comma-separated string.
        enter("王者荣耀,绝地求生");
        idleUntil(() -> "王者荣耀,绝地求生".equals(text(profile, R.id.aeu_tv_likeGame)));

        JsonObject saved = user("1");
        UserBean local = UserDataUtils.getUserBean();
        assertEquals("女", saved.get("sex").getAsString());
        assertEquals("女", local.getSex());
        assertEquals("天津市 河西区", saved.get("address").getAsString());
        assertEquals("天津市 河西区", local.getAddress());
        assertEquals("10001", saved.get("qq").getAsString());
        assertEquals("10001", local.getQq());
        // The liked games are saved in the intro field, both on the server and locally.
        assertEquals("王者荣耀,绝地求生", saved.get("intro").getAsString());
        assertEquals("王者荣耀,绝地求生", local.getIntro());
    }

    @Test
    public void theNicknameCanBeChangedOnceOnly() {
        EditUserInfoActivity profile = open("2");

        tap(profile.findViewById(R.id.aeu_btn_userName));
        enter("二熊");
        idleUntil(() -> "二熊".equals(text(profile, R.id.aeu_tv_useName)));
        assertEquals("二熊", user("2").get("nickname").getAsString());
        // The change sets modified_nickname to "1", both on the server and in the local bean.
        assertEquals("1", user("2").get("modified_nickname").getAsString());
        assertEquals("1", UserDataUtils.getUserBean().getModified_nickname());

        // Keeps the last dialog from before the second tap.
        AlertDialog asked = dialog();
        tap(profile.findViewById(R.id.aeu_btn_userName));
        // The second tap opens no new dialog: the old one stays the latest and is not showing.
        assertFalse(asked.isShowing());
        assertEquals(asked, dialog());
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        // Makes apps answer these intents, so the screen's startActivityForResult calls resolve.
        phoneAnswers(Intent.ACTION_GET_CONTENT, "image/*");
        phoneAnswers("com.android.camera.action.CROP", "image/*");
        EditUserInfoActivity profile = open("1");
        ShadowActivity screen = shadowOf(profile);

        tap(profile.findViewById(R.id.aeu_btn_headIcon));
        // Item 1 of the source list picks the gallery, so the next request is GET_CONTENT.
        dialog().getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A real 600 x 400 PNG file that the screen can pass on to the crop.
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop starts from the same file address the gallery returned.
        assertEquals(Uri.fromFile(picture), crop.intent.getData());
        // The crop returns a 300 x 300 red bitmap in the "data" extra.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        ImageView avatar = (ImageView) profile.findViewById(R.id.aeu_iv_userIcon);
        // Waits until Glide's request for the avatar points at the uploaded image's address.
        idleUntil(() -> shownIn(avatar) != null && shownIn(avatar).endsWith("img/upload1.png"));
        assertEquals(user("1").get("image").getAsString(), shownIn(avatar));
        byte[] sent = backend.store().image("upload1.png");
        // The uploaded image's centre pixel is red, so what was sent is the cropped bitmap.
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(sent, 0, sent.length).getPixel(150, 150));

        // a gallery that gives a content address: the picture is cropped from there
        Uri content = Uri.parse("content://media/external/images/media/7");
        byte[] png = Utils.bitmapToByteArray(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        // Gives the content address a readable PNG stream, so the screen can open it.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(content, () -> new ByteArrayInputStream(png));
        tap(profile.findViewById(R.id.aeu_btn_headIcon));
        dialog().getListView().performItemClick(null, 1, 1);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(content));
        // For a content address, the crop intent carries that address itself.
        assertEquals(content, screen.getNextStartedActivityForResult().intent.getData());
    }

    /** The address of the picture Glide has put into the view (its request, the view's tag, keeps it), or null. */
    private static String shownIn(ImageView view) {
        // Glide keeps its request as the view's tag.
        Request request = (Request) view.getTag();
        try {
            // model is a private field, so it is read by reflection; if the field is missing, the
            // test fails with an AssertionError.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            // Returns null until the request completes, so idleUntil keeps waiting.
            return request.isComplete() ? String.valueOf(model.get(request)) : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
