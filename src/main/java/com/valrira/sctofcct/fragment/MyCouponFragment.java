/*
 * Shows one tab of the use-coupon page. When its view is created, it sets up an adapter with no
 * data and then asks the API what the coupon in the ticket_id argument buys: courses when the type
 * argument is "course", packages for any other type. The answer arrives through HttpCallback on
 * the main thread and replaces the adapter's data. An error shows the server's or the network's
 * message as a toast.
 */
package com.valrira.sctofcct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.adapter.RvUseCouponAdapter;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.UseCouponCourseBean;
import com.valrira.sctofcct.bean.UseCouponPackageBean;
import com.valrira.sctofcct.callback.HttpCallback;
import com.valrira.sctofcct.net.RetrofitClient;

import java.util.List;

import retrofit2.Call;

/**
 * One tab of the use-coupon page: the courses (argument type "course") or the packages (type
 * "package") that the coupon ticket_id buys.
 */
public class MyCouponFragment extends Fragment {
    private RvUseCouponAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        RecyclerView rvUseCoupon = view.findViewById(R.id.rv_use_coupon);
        // The adapter starts with no data; the request started below fills it once the server
        // answers.
        adapter = new RvUseCouponAdapter(getActivity(), null, null);
        rvUseCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUseCoupon.setAdapter(adapter);
        // Loading runs each time the view is created, so a tab whose view is rebuilt asks the
        // server again.
        loadData();
        return view;
    }

    private void loadData() {
        String ticketId = getArguments().getString("ticket_id");
        // Any type other than "course", including a missing one, takes the package branch.
        if ("course".equals(getArguments().getString("type"))) {
            RetrofitClient.getAPIService().getCouponCourses(ticketId)
                    .enqueue(new HttpCallback<BaseResponse<List<UseCouponCourseBean>>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<List<UseCouponCourseBean>>> call,
                                              BaseResponse<List<UseCouponCourseBean>> response) {
                            // Only the course list is passed here; the package slot stays null for
                            // this tab.
                            adapter.updateData(response.getData(), null);
                        }

                        @Override
                        public void onError(int status_code, String msg) {
                            showError(msg);
                        }
                    });
        } else {
            RetrofitClient.getAPIService().getCouponPackages(ticketId)
                    .enqueue(new HttpCallback<BaseResponse<List<UseCouponPackageBean>>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<List<UseCouponPackageBean>>> call,
                                              BaseResponse<List<UseCouponPackageBean>> response) {
                            adapter.updateData(null, response.getData());
                        }

                        @Override
                        public void onError(int status_code, String msg) {
                            showError(msg);
                        }
                    });
        }
    }

    private void showError(String msg) {
        // The answer can arrive after the fragment has left its activity, and without an activity
        // there is no context for the toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
