/*
 * Drives the profile editor end to end under Robolectric. Each step clicks a field, lets the
 * launched screen or dialog choose a value, then feeds that choice back so the editor shows it.
 * The helpers here (spin, start) and those inherited from MineTest (open, started, handBack,
 * reply, row, first) all read the shared static server record, so assertions check what the
 * screens actually sent. editsAndSubmitsProfile must run its steps in order, because the final
 * submission checks every earlier choice and counts PUT requests. The tag and album tests open
 * their screens directly with extras and read the result intent those screens set.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.melvovia.douxia.widget.framework.picker.PickersTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Editing one's info: nickname, birthday, city, a picked avatar and a new album photo uploaded and
 * sent, a missing avatar refused when required; the tag screen keeps to its limit; the album screen reorders, deletes, adds.
 */
public class EditInfoActivityTest extends MineTest {

    @Test
    public void editsAndSubmitsProfile() throws Exception {
        // The stored sex type "1" is the only setup difference from missingAvatarIsRefused, which
        // uses "0" and is refused for having no avatar.
        EditInfoActivity activity = start("1");
        activity.findViewById(R.id.info_tv_nickname).performClick();
        // The nickname screen is started for a result; passing null as the type skips the class
        // check, so only the intent is taken.
        Intent nickIntent = started(activity, null, true);
        NickNameActivity nick = open(NickNameActivity.class, nickIntent);
        ((EditText) nick.findViewById(R.id.edt_nickname)).setText(" ");
        // A single space must be refused with a toast while the screen stays open, so blank input
        // is not treated as a name.
        nick.findViewById(R.id.tv_right).performClick();
        assertEquals(nick.getString(R.string.mine_input_nickname), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        ((EditText) nick.findViewById(R.id.edt_nickname)).setText("小虾米");
        nick.findViewById(R.id.tv_right).performClick();
        // The result the nickname screen set while finishing is delivered to the editor as the
        // answer to nickIntent.
        handBack(activity, nickIntent, nick);
        assertEquals("小虾米", text(activity, R.id.info_tv_nickname));
        settle();

        // Birthday: the year wheel moves to 2000.
        activity.findViewById(R.id.tv_birthday).performClick();
        // The first NumberPicker in the dialog is the year wheel, and spin finds its entry by the
        // displayed text "2000年".
        spin(first(dialogView(), NumberPicker.class), "2000年");
        pickerSubmit();
        // Only the year prefix is checked, because month and day stay at whatever the wheels
        // opened on.
        assertTrue(text(activity, R.id.tv_birthday).startsWith("2000-"));
        settle();

        // City in a province the first data lacked: 四川 / 成都.
        activity.findViewById(R.id.tv_city).performClick();
        // The shown city drops the 市 suffix, so picking 成都市 displays 成都.
        PickersTest.pickCity("四川省", "成都市");
        assertEquals("成都", text(activity, R.id.tv_city));

        // City: the picker (open on 广东 / 深圳) turned to 浙江 / 宁波.
        activity.findViewById(R.id.tv_city).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        NumberPicker province = first(dialogView(), NumberPicker.class);
        spin(province, "浙江省");
        // The city wheel is found as the province wheel's sibling at index 1. The province must be
        // spun first, because the city lookup uses that wheel's displayed values at that moment,
        // and 宁波市 is only there once 浙江省 is chosen.
        spin((NumberPicker) ((ViewGroup) province.getParent()).getChildAt(1), "宁波市");
        pickerSubmit();
        assertEquals("宁波", text(activity, R.id.tv_city));
        settle();

        // Avatar: the app's picker, over one device picture, answers with it.
        ContentResolver resolver = activity.getContentResolver();
        ContentValues name = new ContentValues();
        name.put(MediaStore.Images.Media.DISPLAY_NAME, "me.jpg");
        // Inserting one picture into MediaStore gives the image picker something to list; the
        // picture's bytes are a 300×200 JPEG written by image(null).
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name))) {
            Files.copy(image(null).toPath(), out);
        }
        activity.findViewById(R.id.layout_choose_pic).performClick();
        Intent pick = started(activity, ImageSelectActivity.class, true);
        ImageSelectActivity picker = open(ImageSelectActivity.class, pick);
        settle();
        // Row 0 is the one picture inserted above.
        row(picker.findViewById(R.id.rv_images), 0).performClick();
        handBack(activity, pick, picker);
        settle();

        // A local photo from the album screen.
        row(activity.findViewById(R.id.edit_info_recycler), 0).findViewById(R.id.item_album_iv).performClick();
        // The album screen answers with a local file path under "album", so submitting has to
        // upload it before sending the profile.
        reply(activity, AlbumActivity.class, "album", image(null).getPath());
        settle();

        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> server.last("customer/v3/updateCustomerInfo") != null);
        JSONObject sent = JSON.parseObject(server.last("customer/v3/updateCustomerInfo").body);
        // Exactly two PUT requests are counted over the whole run, matching the two images chosen
        // above: the avatar and the album photo.
        assertEquals(2, server.requests().stream().filter(r -> "PUT".equals(r.method)).count());
        assertEquals("小虾米", sent.getString("nickName"));
        assertEquals("宁波", sent.getString("city"));
        assertTrue(sent.getString("birthday").startsWith("2000-"));
        // Both image URLs must start with oss(), the server base plus "oss/". This proves the body
        // carries uploaded URLs rather than local paths.
        assertTrue(sent.getString("headUrl").startsWith(oss()));
        assertTrue(sent.getJSONObject("albumUrls").getString("imgUrls").contains(oss()));
        settle();
    }

    @Test
    public void missingAvatarIsRefused() {
        EditInfoActivity activity = start("0");
        activity.findViewById(R.id.btn_submit).performClick();
        settle();
        assertNotNull(find(dialogView(), "请设置头像!"));
        // No request path may start with the update endpoint; the refusal happens before anything
        // is sent.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.startsWith("customer/v3/updateCustomerInfo")));
    }

    @Test
    public void choosesUpToMaxTags() {
        // "音乐" arrives preselected and maxNum caps the selection at 2, out of three offered tags.
        Intent intent = intent(TagActivity.class).putExtra("currentTags", "音乐")
                .putExtra("tags", new String[]{"音乐", "旅行", "电影"}).putExtra("maxNum", 2);
        TagActivity activity = open(TagActivity.class, intent);
        TagFlowLayout flow = activity.findViewById(R.id.flowLayout);
        assertEquals(3, flow.getChildCount());
        // Clicking 电影 at index 2 brings the selection to two, which is the limit.
        flow.getChildAt(2).performClick();
        flow.getChildAt(1).performClick(); // a third tag is over the limit
        activity.findViewById(R.id.tv_right).performClick();
        settle();
        // The selection is joined with commas in flow order, giving "音乐,电影"; 旅行 was ignored.
        assertEquals("音乐,电影", shadowOf(activity).getResultIntent().getStringExtra("selectedTags"));
    }

    @Test
    public void reordersDeletesAddsAndSaves() throws Exception {
        Intent intent = intent(AlbumActivity.class)
                .putExtra("album", "http://h/a.jpg,http://h/b.jpg,http://h/c.jpg");
        AlbumActivity activity = open(AlbumActivity.class, intent);
        RecyclerView pics = activity.findViewById(R.id.pic_recycler);
        // Three pictures plus one add cell make 4 items.
        assertEquals(4, pics.getAdapter().getItemCount());
        // The drag callback is read by reflection and its onMove is called directly, since no drag
        // gesture is simulated.
        Field drag = AlbumActivity.class.getDeclaredField("mDragCallback");
        drag.setAccessible(true);
        // row is called only for its layout side effect, so that view holders exist for positions
        // 0 and 2.
        row(pics, 0);
        ((ItemTouchHelper.Callback) drag.get(activity)).onMove(pics, // a to c's place: b c a
                pics.findViewHolderForAdapterPosition(0), pics.findViewHolderForAdapterPosition(2));
        // After the move the order is b c a; deleting row 0 removes b, leaving c a.
        row(pics, 0).findViewById(R.id.item_album_delete).performClick(); // c a
        // With two pictures left, position 2 is now the add cell.
        row(pics, 2).findViewById(R.id.item_album_iv).performClick(); // the add cell
        reply(activity, ImageSelectActivity.class, "path", "/sdcard/d.jpg");

        activity.findViewById(R.id.tv_right).performClick();
        settle();
        // The local path is kept as given and placed after the remaining URLs.
        assertEquals("http://h/c.jpg,http://h/a.jpg,/sdcard/d.jpg", shadowOf(activity).getResultIntent().getStringExtra("album"));
    }

    /** Turns a picker wheel to the entry showing this text, as a swipe would. */
    private static void spin(NumberPicker wheel, String shown) {
        // Only the previous value is saved, so the change listener can be told both ends of the
        // change.
        int old = wheel.getValue();
        // The index in the displayed values is used as the wheel's value. This holds only while
        // the wheel's minimum is 0, because NumberPicker maps a value to displayedValues[value -
        // min].
        int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(shown);
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the listener, so it is called here by hand, as a
        // swipe would trigger it.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Stores a center bean carrying only the sex type, opens the editor, then waits for the
     * nickname 小鱼 from the loaded profile, so later steps do not race that load.
     */
    private static EditInfoActivity start(String sexType) {
        CustomerCenterBean center = new CustomerCenterBean();
        center.sexType = sexType;
        MsApplication.setCustomerCenterBean(center);
        EditInfoActivity activity = open(EditInfoActivity.class, null);
        waitUntil(() -> "小鱼".equals(text(activity, R.id.info_tv_nickname)));
        settle();
        return activity;
    }
}
