/*
 * Reads the product type from the text field when the search button is pressed, asks the makeup
 * API for matching products, and replaces the grid's adapter with one built from the result. The
 * host activity must implement FragmentCallbacks, because a non-empty result is reported to it by
 * casting getActivity(). The progress bar is shown when a request starts and is hidden in every
 * callback branch.
 */
package com.torrolin.makeupproducts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolin.makeupproducts.Adapter.MakeupBrandsAdapterClass;
import com.torrolin.makeupproducts.Model.MakeupProducts;
import com.torrolin.makeupproducts.Rest.ApiClient;
import com.torrolin.makeupproducts.Rest.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the makeup API by product type and shows the results in a 2-column grid. An empty
 * field sends no filter.
 */
public class SearchProductsFragment extends Fragment {

    /**
     * Implemented by the hosting activity; fromFragment is called only after results have been
     * placed in the grid, never on an error.
     */
    public interface FragmentCallbacks {
        void fromFragment();
    }

    EditText searchText;
    ProgressBar progressBar;
    RecyclerView searchRecycle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_products, container, false);
        searchText = view.findViewById(R.id.searchText);
        progressBar = view.findViewById(R.id.progressBar);
        searchRecycle = view.findViewById(R.id.searchrecycle);
        searchRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        view.findViewById(R.id.searchButton).setOnClickListener(v -> search());
        return view;
    }

    private void search() {
        String type = searchText.getText().toString().trim();
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Trimming first means a field that holds only spaces also sends null.
        apiInterface.getSearch(type.isEmpty() ? null : type).enqueue(new Callback<List<MakeupProducts>>() {
            @Override
            public void onResponse(Call<List<MakeupProducts>> call, Response<List<MakeupProducts>> response) {
                progressBar.setVisibility(View.GONE);
                // ApiClient gives Retrofit a main-looper executor, so this callback runs on the
                // main thread and can change views directly. A non-2xx status shows the connection
                // error, and a 2xx status with an empty list shows the no-data message.
                if (!response.isSuccessful()) {
                    toast(R.string.connectionError);
                } else if (response.body().isEmpty()) {
                    toast(R.string.dataError);
                } else {
                    // Each search makes a new adapter, so earlier results are replaced rather than
                    // merged.
                    searchRecycle.setAdapter(new MakeupBrandsAdapterClass(response.body(), getActivity()));
                    ((FragmentCallbacks) getActivity()).fromFragment();
                }
            }

            @Override
            public void onFailure(Call<List<MakeupProducts>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                toast(R.string.connectionError);
            }
        });
    }

    private void toast(int message) {
        Toast.makeText(getActivity(), getString(message), Toast.LENGTH_SHORT).show();
    }
}
