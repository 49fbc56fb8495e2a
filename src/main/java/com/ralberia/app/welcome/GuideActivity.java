/*
 * First-run guide: shows the four guide images as swipeable pages with a dot indicator, and then
 * opens SplashActivity when the last page is tapped. `onCreate` finds the pager and indicator, and
 * `buildPagers` inflates one page per drawable and hands the list to an adapter from `newAdapter`.
 * The adapter attaches and detaches those same page views as the user swipes. It extends the plain
 * Activity, not BaseActivity, and WelcomeActivity opens it on the first launch.
 */
package com.ralberia.app.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralberia.app.R;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    CirclePageIndicator circlePageIndicator;
    ImagePage imagePage;
    private List<View> views;
    private LayoutInflater layoutInflater;
    private ViewPager viewPager;
    private LinearLayout starButton;
    private PagerAdapter adapter;
    /**
     * Each entry is one page. The last index also decides which page receives the click listener.
     */
    private int[] bitmaps={
            R.drawable.guide_one,
            R.drawable.guide_two,
            R.drawable.guide_three,
            R.drawable.guide_four
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        starButton = (LinearLayout) findViewById(R.id.star_button);
        layoutInflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Four pages and a limit of 3 keep every page alive after its first creation, so
        // `destroyItem` is not reached during normal swiping.
        viewPager.setOffscreenPageLimit(3);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        buildPagers();
    }

    private void buildPagers() {
        views = new ArrayList<View>();
        int len=bitmaps.length;
        for (int i = 0; i < len; i++) {
            ViewGroup page = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.guide_layout, null);
            // Preloads only page 0's image. `instantiateItem` loads the image again for each page
            // it attaches.
            if(i==0){
                ImageView im = (ImageView)page.findViewById(R.id.guide_img);
                Picasso.with(this)
                        .load(bitmaps[i])
                        .into(im);
            }
            // Tapping the last page starts SplashActivity through `onClick`.
            if(i==len-1){
                page.setOnClickListener(this);
            }
            views.add(page);

        }

        newAdapter();

        viewPager.setAdapter(adapter);

        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setSnap(true);
        // Registered on the indicator, because `setViewPager` takes the pager's listener slot and
        // the indicator relays page events to this listener.
        circlePageIndicator.setOnPageChangeListener(this);
    }

    private void newAdapter() {
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Works because `instantiateItem` returns the view object itself as the page key.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Reuses the view built in `buildPagers` rather than inflating a new one, and then
                // loads that position's drawable into it.
                container.addView(views.get(position));
                ImageView im = (ImageView)views.get(position).findViewById(R.id.guide_img);
                Picasso.with(GuideActivity.this)
                        .load(bitmaps[position])
                        .into(im);
                return views.get(position);
            }

        };
    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }




    @Override
    public void onClick(View v) {
        // Opens SplashActivity and then finishes, so pressing Back from the splash does not return
        // to the guide.
        startActivity(new Intent(this,SplashActivity.class));
        finish();
    }
}
