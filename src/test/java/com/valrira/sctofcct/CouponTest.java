/*
 * Tests the coupon screens against the API server: the full list and its buttons, exchanging or
 * choosing a coupon for an order, an empty answer, and the page listing what a coupon can be used
 * on. Started with inWay 1 and an orderId, the list shows only the coupons that fit that order.
 * There, exchanging a course coupon goes through a confirm dialog and posts a RefreshEvent on the
 * message bus, while choosing a reduction coupon returns it as a result. One test points the base
 * URL property at a JDK HttpServer for a single screen.
 */
package com.valrira.sctofcct;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.sctofcct.activity.MyCouponNoDisActivity;
import com.valrira.sctofcct.activity.MyCourseActivity;
import com.valrira.sctofcct.activity.PackageDetailActivity;
import com.valrira.sctofcct.activity.UseCouponActivity;
import com.valrira.sctofcct.activity.UselessCouponActivity;
import com.valrira.sctofcct.activity.VideoDetailActivity;
import com.valrira.sctofcct.net.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import bus.MessageBus;
import event.RefreshEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends ScreenTest {

    /** The coupon list as a payment screen starts it, to choose a coupon for the order. */
    private MyCouponNoDisActivity choose(int orderId, int rows) throws Exception {
        // inWay 1 with an orderId is the payment entry; started through launch without them, the
        // screen lists all five coupons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponNoDisActivity.class)
                .putExtra("inWay", 1).putExtra("orderId", orderId);
        MyCouponNoDisActivity a = start(MyCouponNoDisActivity.class, intent);
        // rows is the count expected for this order, which drops after an exchange.
        waitUntil(() -> a.rvMycoupon.getAdapter().getItemCount() == rows);
        return a;
    }

    private static TextView row(RecyclerView list, int position, int id) {
        // Scrolling first gives the row a bound view holder; idling runs the layout that binds it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsAllCouponsAndOpensThem() throws Exception {
        MyCouponNoDisActivity a = launch(MyCouponNoDisActivity.class);
        waitUntil(() -> a.rvMycoupon.getAdapter().getItemCount() == 5);
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) {
            // Each entry pairs a row's button label with its type name, since the label depends on
            // the coupon type.
            names[i] = row(a.rvMycoupon, i, R.id.btn_rvitem_use).getText() + " " + row(a.rvMycoupon, i, R.id.tv_rvitem_type).getText();
        }
        assertEquals("立即兑换 课程兑换券", names[0]);
        assertEquals("立即使用 满减券", names[3]);

        // Using a reduction coupon opens the use page with its ticket id as a string extra.
        row(a.rvMycoupon, 3, R.id.btn_rvitem_use).performClick();
        Intent use = nextStarted(a);
        assertEquals(UseCouponActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("104", use.getStringExtra("ticket_id"));

        // The top bar's right text opens UselessCouponActivity.
        a.topBar.getTv_right().performClick();
        assertEquals(UselessCouponActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void exchangesOrChoosesForAnOrder() throws Exception {
        List<Object> events = new ArrayList<>();
        // Every bus message is recorded, to check that the exchange posts exactly one
        // RefreshEvent.
        MessageBus.getInstance().subscribe(message -> events.add(message.getEvent()));
        // Order 1001 fits 101 (exchange) and 104 (reduction) only; exchange coupons come first.
        MyCouponNoDisActivity a = choose(1001, 2);
        Button exchange = (Button) row(a.rvMycoupon, 0, R.id.btn_rvitem_use);
        assertEquals("立即兑换", exchange.getText().toString());
        assertEquals("满减券", row(a.rvMycoupon, 1, R.id.tv_rvitem_type).getText().toString());

        exchange.performClick();
        Dialog dialog = dialogWith(R.id.tv_exchange_course_sure);
        // Cancel only hides the dialog; the next click on the button shows the same instance
        // again.
        click(dialog.getWindow().getDecorView(), R.id.tv_exchange_course_cancel);
        assertFalse(dialog.isShowing());
        exchange.performClick();
        assertEquals(dialog, dialogWith(R.id.tv_exchange_course_sure));
        // Confirming exchanges the coupon, closes the dialog, opens MyCourseActivity and posts one
        // event whose refresh flag is true.
        click(dialog.getWindow().getDecorView(), R.id.tv_exchange_course_sure);
        waitForToast("兑换成功");
        assertFalse(dialog.isShowing());
        assertEquals(MyCourseActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(1, events.size());
        assertTrue(((RefreshEvent) events.get(0)).refresh);

        // After the exchange only the reduction coupon fits the order. Tapping it finishes the
        // screen with result code 16, with its id and value as string extras.
        MyCouponNoDisActivity again = choose(1001, 1);
        row(again.rvMycoupon, 0, R.id.btn_rvitem_use).performClick();
        assertTrue(again.isFinishing());
        assertEquals(16, shadowOf(again).getResultCode());
        assertEquals("104", shadowOf(again).getResultIntent().getStringExtra("checkedId"));
        assertEquals("20.00", shadowOf(again).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void noPayloadForAnOrderSaysThereAreNoCoupons() throws Exception {
        // Port 0 gets a free port from the OS, and every path answers status 0 with null data.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"status_code\":0,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        // Overrides the base URL ScreenTest set, so the screen started next talks to this server;
        // the next test's @Before sets it again.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            start(MyCouponNoDisActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponNoDisActivity.class)
                    .putExtra("inWay", 1).putExtra("orderId", 1001));
            waitForToast("暂无优惠券！");
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void useCouponPageListsCoursesAndPackages() throws Exception {
        // Ticket 101 lists two courses; tapping the first opens VideoDetailActivity with the
        // course and subject ids as string extras.
        UseCouponActivity courses = start(UseCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class).putExtra("ticket_id", "101"));
        RecyclerView courseList = (RecyclerView) courses.vpUseCoupon.findViewById(R.id.rv_use_coupon);
        waitUntil(() -> courseList.getAdapter().getItemCount() == 2);
        assertEquals("Java 零基础入门", row(courseList, 0, R.id.tv_title).getText().toString());
        courseList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = nextStarted(courses);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("501", video.getStringExtra("cid"));
        assertEquals("31", video.getStringExtra("subject_id"));

        UseCouponActivity packages = start(UseCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class).putExtra("ticket_id", "102"));
        // For ticket 102 the second tab is the package tab; clicking it moves the pager to page 1
        // and selects the tab.
        assertEquals("课程包", ((TextView) packages.tlUseCoupon.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        packages.tlUseCoupon.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, packages.vpUseCoupon.getCurrentItem());
        assertTrue(packages.tlUseCoupon.getChildAt(1).isSelected());
        // The package list lives in the pager's second child, apart from the course list.
        RecyclerView packageList = (RecyclerView) packages.vpUseCoupon.getChildAt(1).findViewById(R.id.rv_use_coupon);
        waitUntil(() -> packageList.getAdapter().getItemCount() == 2);
        assertEquals("考研数学全程班", row(packageList, 0, R.id.tv_title).getText().toString());
        packageList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(packages);
        assertEquals(PackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("sid"));
    }

    @Test
    public void unknownTicketShowsTheError() throws Exception {
        // A ticket id the server does not know yields an error toast.
        start(UseCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class).putExtra("ticket_id", "999"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
