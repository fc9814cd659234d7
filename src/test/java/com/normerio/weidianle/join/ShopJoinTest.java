/*
 * Drives the join screen under Robolectric against a stub server. It covers switching between the
 * shop and agent pages, filling the shop application form, and checking what the server stores and
 * which message each missing or wrong field produces. Every test starts from the activity built in
 * openJoin, which also fixes the form view that all field lookups use. The stub server rule's
 * store shows what a submit wrote. Pictures are chosen through givePicture, or in the
 * cancelled-crop test through the popup, gallery result and crop result by hand.
 */
package com.normerio.weidianle.join;

import static com.normerio.weidianle.join.JoinTesting.answerOf;
import static com.normerio.weidianle.join.JoinTesting.givePicture;
import static com.normerio.weidianle.join.JoinTesting.page;
import static com.normerio.weidianle.join.JoinTesting.pick;
import static com.normerio.weidianle.join.JoinTesting.pickRegion;
import static com.normerio.weidianle.join.JoinTesting.picture;
import static com.normerio.weidianle.join.JoinTesting.settle;
import static com.normerio.weidianle.join.JoinTesting.toastOf;
import static com.normerio.weidianle.join.JoinTesting.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.JoinActivity;
import com.normerio.weidianle.activity.JoinedListActivity;
import com.normerio.weidianle.fragment.ShopJoinFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ShopJoinTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own stub server and its
     * own store to assert against.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The activity built in openJoin; every test works on this one screen.
     */
    private JoinActivity join;
    /**
     * Root view of the shop form page; form ids are looked up inside it, not through the activity,
     * so they resolve within that page.
     */
    private View form;

    @Before
    public void openJoin() {
        // Storage is marked mounted before the activity is built, so any storage check made while
        // the screen starts or picks pictures sees a mounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as the home menu's 加盟 entry starts it
        join = Robolectric.buildActivity(JoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoinActivity.class)).setup().get();
        // settle runs before the page is read, so the form view is taken after the started screen
        // has settled.
        settle();
        // page finds the ShopJoinFragment among the join screen's pages; its view is what the form
        // tests fill.
        form = page(join, ShopJoinFragment.class).getView();
    }

    /**
     * Pager index 0 is the shop page and 1 the agent page. Each tab button moves the pager and
     * takes the highlight colour; the agent tab shows view_line_1 and the shop tab view_line_2.
     */
    @Test
    public void joinScreenSwitchesPagesAndOpensTheAgentsList() {
        ViewPager pager = (ViewPager) join.findViewById(R.id.viewpager);
        // The colour a selected tab's text must carry; the unselected tab only has to differ from
        // it.
        int on = join.getResources().getColor(R.color.pub_color_four);
        Button shop = (Button) join.findViewById(R.id.joined_shop);
        Button agent = (Button) join.findViewById(R.id.joined_agent);
        assertEquals(0, pager.getCurrentItem());

        agent.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(on, agent.getCurrentTextColor());
        assertTrue(on != shop.getCurrentTextColor());
        assertEquals(View.VISIBLE, join.findViewById(R.id.view_line_1).getVisibility());

        shop.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(on, shop.getCurrentTextColor());
        assertEquals(View.VISIBLE, join.findViewById(R.id.view_line_2).getVisibility());

        // The list button uses a plain start, read back from the activity shadow as the next
        // started activity.
        join.findViewById(R.id.joined_list_btn).performClick();
        assertEquals(JoinedListActivity.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Submits twice: the first reply refuses the user name as taken, the second with a new name
     * succeeds, closes the screen and stores the application.
     */
    @Test
    public void fullShopFormUploadsBothPicturesAndATakenUserNameIsRefused() throws Exception {
        pick(form, R.id.shop_type_one, "美食");
        pick(form, R.id.shop_type_two, "火锅");
        // Two single-colour pictures of different colours, so the stored bytes of each can be told
        // apart.
        File shopPic = picture("shop.png", Color.RED);
        File cardPic = picture("card.png", Color.BLUE);
        // The shop picture goes through givePicture with true and the card with false; the checks
        // that follow show the shop preview up and the card's add button hidden.
        givePicture(join, form.findViewById(R.id.id_add_shop_pic), true, shopPic);
        givePicture(join, form.findViewById(R.id.id_add_id_card_pic), false, cardPic);
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_show_shop_pic).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.id_add_id_card_pic).getVisibility());
        // type takes id and text pairs in order, filling seven fields in one call.
        type(form, R.id.shop_name, "簋街火锅二店", R.id.user_name, "dongchengshop", R.id.shop_phone, "13912345678",
                R.id.shop_address, "东直门内大街9号", R.id.edt_reg_password, "abc123",
                R.id.edt_reg_confirm_passwords, "abc123", R.id.shop_email, "gj@example.com");
        // Province, city and district are picked in that order, the same order the validation test
        // shows them being checked.
        pickRegion(form, "北京市", "北京市", "东城区");
        ((CheckBox) form.findViewById(R.id.chkItem)).setChecked(true);
        Button submit = (Button) form.findViewById(R.id.submit_btn);

        // Nothing else in the form changes before the retry, so the refusal rests on the user name
        // alone.
        assertEquals("该用户名称已存在，请输入新的用户名称！", answerOf(submit));
        type(form, R.id.user_name, "guijie2");
        assertEquals("商企信息提交成功，客服会尽快审核！", answerOf(submit));
        // A successful submit finishes the join activity.
        assertTrue(join.isFinishing());

        // The application is looked up by the accepted user name in the stub's shopApplications
        // collection.
        JSONObject stored = stub.server.store.find("shopApplications", "userName", "guijie2");
        assertEquals("簋街火锅二店", stored.getString("shopName"));
        // shopType and zone hold the codes the form sends for the chosen category pair and
        // district, not their names.
        assertEquals("20103", stored.getString("shopType"));
        assertEquals("110101", stored.getString("zone"));
        // Pictures travel Base64-encoded; decoding must give back the exact file bytes, so any
        // re-encoding or resizing on the way fails these checks.
        assertArrayEquals(Files.readAllBytes(shopPic.toPath()), Base64.getDecoder().decode(stored.getString("picture")));
        assertArrayEquals(Files.readAllBytes(cardPic.toPath()), Base64.getDecoder().decode(stored.getString("idCardfile")));
    }

    /**
     * Each submit shows only the first failing check's message, so the fields are filled in the
     * order the checks run; filling them out of order would change which message appears.
     */
    @Test
    public void validateFormGivesEachCheckItsMessage() throws Exception {
        Button submit = (Button) form.findViewById(R.id.submit_btn);
        assertEquals("请输入商企名称", toastOf(submit));
        type(form, R.id.shop_name, "簋街火锅二店");
        assertEquals("需要上传一张商企图片", toastOf(submit));
        givePicture(join, form.findViewById(R.id.id_add_shop_pic), false, picture("shop.png", Color.RED));
        assertEquals("需要上传一张身份证号或者营业执照图片", toastOf(submit));
        givePicture(join, form.findViewById(R.id.id_add_id_card_pic), true, picture("card.png", Color.BLUE));
        pick(form, R.id.shop_type_one, "美食");
        assertEquals("请选择商企分类", toastOf(submit));
        pick(form, R.id.shop_type_two, "快餐");
        assertEquals("请输入账号名称", toastOf(submit));
        // The user name is filled in the same call, so the seven-digit phone is the next check to
        // fail.
        type(form, R.id.user_name, "guijie2", R.id.shop_phone, "1391234");
        assertEquals("请输入正确的手机号码", toastOf(submit));
        type(form, R.id.shop_phone, "13912345678");
        assertEquals("请输入详细地址", toastOf(submit));
        type(form, R.id.shop_address, "东直门内大街9号");
        assertEquals("请选择省", toastOf(submit));
        pick(form, R.id.province_spinner, "北京市");
        assertEquals("请选择市", toastOf(submit));
        pick(form, R.id.city_spinner, "北京市");
        assertEquals("请选择区/县", toastOf(submit));
        pick(form, R.id.country_spinner, "东城区");
        assertEquals("请输入密码", toastOf(submit));
        // A two-character password is refused as malformed before the confirmation is looked at.
        type(form, R.id.edt_reg_password, "ab");
        assertEquals("请输入正确的密码", toastOf(submit));
        type(form, R.id.edt_reg_password, "abc123");
        assertEquals("请输入确认密码", toastOf(submit));
        type(form, R.id.edt_reg_confirm_passwords, "ab");
        assertEquals("请输入正确的密码", toastOf(submit));
        // Both passwords are well formed here, so the only failure left is the mismatch.
        type(form, R.id.edt_reg_confirm_passwords, "abc124");
        assertEquals("第二次密码输入错误", toastOf(submit));
        type(form, R.id.edt_reg_confirm_passwords, "abc123");
        assertEquals("请输入电子邮箱", toastOf(submit));
        // "gj@" fails the address pattern; the input type check in between shows the field is set
        // up for address entry.
        type(form, R.id.shop_email, "gj@");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ((TextView) form.findViewById(R.id.shop_email)).getInputType()); // a text keyboard for e-mail
        assertEquals("请输入正确的邮箱", toastOf(submit));
        type(form, R.id.shop_email, "gj@example.com");
        assertEquals("请同意加盟条款", toastOf(submit));
        // a removed picture is asked for again
        ((CheckBox) form.findViewById(R.id.chkItem)).setChecked(true);
        // After the delete, the card picture check is again the first to fail, even though every
        // later field is filled and the terms are accepted.
        form.findViewById(R.id.id_del_id_card_pic).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_add_id_card_pic).getVisibility());
        assertEquals("需要上传一张身份证号或者营业执照图片", toastOf(submit));
        // Every submit here stopped at a local check, so the count stays at the single record the
        // stub started with.
        assertEquals(1, stub.server.store.list("shopApplications").length());
    }

    /**
     * For each picture slot, opens the popup, picks from the gallery and cancels the crop the
     * gallery result starts; afterwards the slot must still accept a picture.
     */
    @Test
    public void cancelledCropLeavesEachPictureToBePickedAgain() throws Exception {
        File pic = picture("shop.png", Color.RED);
        ShadowActivity screen = shadowOf(join);
        for (int add : new int[]{R.id.id_add_shop_pic, R.id.id_add_id_card_pic}) {
            form.findViewById(add).performClick();
            // The popup is reached through the application shadow's latest popup window; its photo
            // item starts the gallery pick.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.item_popupwindows_Photo).performClick();
            Intent gallery = screen.getNextStartedActivityForResult().intent;
            // The gallery result makes the screen start a second activity for result, which is
            // then answered with RESULT_CANCELED and no data.
            screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
            screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            // givePicture then runs the normal path on the same slot; the previews checked after
            // the loop show that both slots recovered.
            givePicture(join, form.findViewById(add), false, pic);
        }
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_show_shop_pic).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_show_id_card_pic).getVisibility());
    }
}
