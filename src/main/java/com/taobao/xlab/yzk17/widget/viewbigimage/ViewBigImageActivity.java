/*
 * Shows a list of images full screen, one per page, with an optional "n/total" counter. onCreate
 * reads the image list, the starting index and the single-image flag from the launching intent's
 * extras. It then gives a ViewPager an inline adapter that makes one Glide-loaded ImageView per
 * page, and each of those views closes the activity when tapped. A page-change listener rewrites
 * the counter whenever a new page is selected. The counter for the starting page is written by
 * hand before setCurrentItem, so it is right before any page is selected.
 */
package com.taobao.xlab.yzk17.widget.viewbigimage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;

import java.util.ArrayList;

/**
 * Pages through big images. Extras: "imageuri" the image list, "code" the index shown first,
 * "selet" 1 for a single image without the page count. A tap closes it.
 */
public class ViewBigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_big_image);
        // An absent "selet" or "code" reads as 0 through getInt, so the counter is shown and the
        // first image opens.
        Bundle bundle = getIntent().getExtras();
        final ArrayList<String> imageList = bundle.getStringArrayList("imageuri");
        final TextView txtViewPage = (TextView) findViewById(R.id.txtViewPage);
        txtViewPage.setVisibility(bundle.getInt("selet") == 1 ? View.GONE : View.VISIBLE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's view itself as the page key, so comparing
                // identities is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imgView = new ImageView(ViewBigImageActivity.this);
                // FIT_CENTER scales the whole image to fit inside the page and keeps its aspect
                // ratio, so nothing is cropped.
                imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the image off the main thread and fills the view when it arrives;
                // because the request is tied to this activity, it ends when the activity does.
                Glide.with(ViewBigImageActivity.this).load(imageList.get(position)).into(imgView);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the view to the container itself; destroyItem removes it
                // again when the pager drops pages outside its kept range.
                container.addView(imgView);
                return imgView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero and the counter starts at one: position 2 of 5 images
                // reads "3/5".
                txtViewPage.setText((position + 1) + "/" + imageList.size());
            }
        });
        int code = bundle.getInt("code");
        // Done here as well, because the listener only runs when a page is selected; with code 0
        // and 4 images this writes "1/4".
        txtViewPage.setText((code + 1) + "/" + imageList.size());
        viewPager.setCurrentItem(code);
    }
}
