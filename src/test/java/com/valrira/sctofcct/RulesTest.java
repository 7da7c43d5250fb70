/*
 * Unit checks of two shared pieces, with no server. HttpCallback is driven through its Retrofit
 * callbacks from a worker thread, and each outcome is recorded along with whether it ran on the
 * main looper. The results show that success, a non-zero API status, an HTTP error and a network
 * failure each reach onSuccess or onError on the main thread. RvUseCouponAdapter is fed course and
 * package lists directly, to check which list it shows and that null input keeps the old data.
 */
package com.valrira.sctofcct;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrira.sctofcct.adapter.RvUseCouponAdapter;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.UseCouponCourseBean;
import com.valrira.sctofcct.bean.UseCouponPackageBean;
import com.valrira.sctofcct.callback.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Appended to only from the callbacks, so its order is the order of delivery.
     */
    private final List<String> calls = new ArrayList<>();
    private final HttpCallback<BaseResponse> callback = new HttpCallback<BaseResponse>() {
        @Override
        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
            // Records whether the callback ran on the main looper, not on the worker thread.
            calls.add("success " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onError(int status_code, String msg) {
            calls.add(status_code + " " + msg + " " + (Looper.myLooper() == Looper.getMainLooper()));
        }
    };

    private static BaseResponse body(String json) {
        return new Gson().fromJson(json, BaseResponse.class);
    }

    /** Delivers as Retrofit does, from another thread, then runs the main looper. */
    private void deliver(Runnable answer) throws InterruptedException {
        // Joining before idling makes sure the worker has posted its work to the main looper
        // first, so each deliver adds its entry in turn.
        Thread thread = new Thread(answer);
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void httpCallbackBranchesRunOnTheMainLooper() throws Exception {
        // Status 0 in the body is a success; a non-zero status such as 41000 goes to onError with
        // the body's msg.
        deliver(() -> callback.onResponse(null, Response.success(body("{\"status_code\":0}"))));
        deliver(() -> callback.onResponse(null, Response.success(body("{\"status_code\":41000,\"msg\":\"未邀请\"}"))));
        // A non-2xx response reports its HTTP code and the raw response message, which Retrofit
        // sets to Response.error() for built error responses; an IOException reports -1 and its
        // message after a prefix.
        deliver(() -> callback.onResponse(null, Response.error(502,
                ResponseBody.create(MediaType.parse("text/plain"), "bad gateway"))));
        deliver(() -> callback.onFailure(null, new IOException("refused")));
        assertEquals("success true", calls.get(0));
        assertEquals("41000 未邀请 true", calls.get(1));
        assertEquals("502 Response.error() true", calls.get(2));
        assertEquals("-1 网络连接失败：refused true", calls.get(3));
    }

    @Test
    public void useCouponAdapterShowsCoursesWhenThereAreAny() {
        // Empty JSON objects are enough, since only counts and view types are checked.
        List<UseCouponCourseBean> courses = new Gson().fromJson("[{},{},{}]", new TypeToken<List<UseCouponCourseBean>>() { }.getType());
        List<UseCouponPackageBean> packages = new Gson().fromJson("[{},{}]", new TypeToken<List<UseCouponPackageBean>>() { }.getType());
        // Built with null for its last two arguments, it reports zero items.
        RvUseCouponAdapter adapter = new RvUseCouponAdapter(RuntimeEnvironment.getApplication(), null, null);
        assertEquals(0, adapter.getItemCount());
        // An empty course list falls back to the packages.
        adapter.updateData(Collections.<UseCouponCourseBean>emptyList(), packages);
        assertEquals(2, adapter.getItemCount());
        assertEquals(RvUseCouponAdapter.TYPE_PACKAGE, adapter.getItemViewType(0));
        // Courses are shown whenever there are any, whatever the package argument is.
        adapter.updateData(courses, null);
        assertEquals(3, adapter.getItemCount());
        assertEquals(RvUseCouponAdapter.TYPE_COURSE, adapter.getItemViewType(0));
        // Two nulls leave the previous three courses in place.
        adapter.updateData(null, null);
        assertEquals(3, adapter.getItemCount());
    }
}
