/*
 * Shows a swipeable gallery of the image URLs passed in the "urls" extra, with one
 * ZoomableImageFragment page per URL. It opens at the index given in the "pos" extra, or 0 when
 * that extra is absent.
 */
package com.solrelix.shop.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrelix.shop.Fragment.ZoomableImageFragment;
import com.solrelix.shop.R;

public class FullScreenImage extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenimage);
        final String[] urls = getIntent().getStringArrayExtra("urls");

        ViewPager pager = findViewById(R.id.pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. The state
        // adapter can drop off-screen pages and rebuild them through getItem, so each call must
        // create a fresh fragment.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public Fragment getItem(int position) {
                return new ZoomableImageFragment(urls[position]);
            }
        });
        // This runs after setAdapter so the index is checked against getCount, and ViewPager
        // clamps an out-of-range pos into the valid page range.
        pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
