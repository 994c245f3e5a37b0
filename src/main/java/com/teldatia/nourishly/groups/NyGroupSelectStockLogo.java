/*
 * Fetches the server's stock group logo URLs at the 64 px size and shows them as rows of three
 * thumbnails. Tapping one returns the 256 px URL to the caller with result code 1 and finishes.
 * The response fills images and baseURL before setupScreen runs, and the click listener reads
 * both, so no tap can happen before data arrives.
 */
package com.teldatia.nourishly.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityNySelectStockGroupLogoBinding;
import com.teldatia.jsonmapped.NyGroupStockLogosResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NyGroupSelectStockLogo extends RRNoDrawActivity {

    //region Properties
    private ActivityNySelectStockGroupLogoBinding binding;

    private String baseURL;
    private ArrayList<String> images;
    //endregion

    // region Click Listener
    OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // The tag is the index into images that setupScreen assigned.
            Integer index = (Integer) view.getTag();
            String imageName = baseURL + images.get(index);
            // Swaps the size token so the caller gets the larger image. A URL without "64x64" is
            // returned unchanged.
            imageName = imageName.replace("64x64", "256x256");

            Intent intent = new Intent();
            intent.putExtra("image_url", imageName);

            // Uses result code 1 rather than Activity.RESULT_OK, so the caller must check for 1.
            setResult(1, intent);
            finish();
        }
    };
    //endregion


    //region Private Methods
    private void getAllImageLogoURLs() {

        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        // Requests size 64, which matches the "64x64" token the click listener rewrites.
        json.put("image_size", 64);

        new SAHTTPRequest<NyGroupStockLogosResponse>("/nourishly_groups/all_stock_group_logo_urls", json, new SAHTTPDelegate<NyGroupStockLogosResponse>() {
            @Override
            public void requestFailed(FailureType type, String reason, int response_status_code, HashMap<String, Object> attachments) {
                // Retry reissues the same request with the same parameters.
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getAllImageLogoURLs();
                    }
                });
            }

            @Override
            public void requestSuccess(NyGroupStockLogosResponse result, int response_status_code) {
                images = result.images;
                baseURL = result.baseURL;
                setupScreen();
            }
        }, 1, NyGroupStockLogosResponse.class, app);
    }

    private void setImage(String path, ImageView view) {
        ImageLoader.getInstance().displayImage(baseURL + path, view);
    }

    private void setupScreen() {
        // one row of three images per iteration
        for(int i = 2; i - 2 < images.size(); i += 3) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout row = (LinearLayout) layoutInflater.inflate(R.layout.three_images_in_horizontal_layout, null , false);

            ImageView left = (ImageView) row.findViewById(R.id.image0);
            ImageView middle = (ImageView) row.findViewById(R.id.image1);
            ImageView right = (ImageView) row.findViewById(R.id.image2);

            left.setTag((Integer)(i-2));
            middle.setTag((Integer)(i-1));
            right.setTag((Integer)(i));

            left.setOnClickListener(clickListener);
            // Cells past the end of the list get no listener and no image, so their out-of-range
            // tags are never read.
            if (i - 1 < images.size()) middle.setOnClickListener(clickListener);
            if (i < images.size()) right.setOnClickListener(clickListener);

            setImage(images.get(i - 2), left);
            if (i - 1 < images.size()) setImage(images.get(i - 1), middle);
            if (i < images.size()) setImage(images.get(i), right);

            binding.contentContainer.addView(row);
        }
    }
    //endregion

    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNySelectStockGroupLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.stock_group_logos));

        getAllImageLogoURLs();
    }
    //endregion
}
