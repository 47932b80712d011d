/*
 * Hosts the app's four main screens in one container and switches between them with a four-tab
 * bottom bar. onCreate builds the home, video course, graphic tutorial and mine fragments, hands
 * all four to loadMultipleRootFragment, shows home, stores a device id on first run and registers
 * a receiver for "switch_directory". Tab taps arrive through btn_Nav_Click and broadcasts through
 * the receiver. Both paths first reset every tab with unselected, then highlight one tab and pass
 * its fragment to showHideFragment. The tab views they restyle are filled in by
 * MainActivity_ViewBinding when ButterKnife.bind runs.
 */
package com.jalvivan.video.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseActivity;
import com.jalvivan.video.base.BaseFragment;
import com.jalvivan.video.ui.fragment.GraphicTuFragment;
import com.jalvivan.video.ui.fragment.HomeFragment;
import com.jalvivan.video.ui.fragment.MineFragment;
import com.jalvivan.video.ui.fragment.VideoJcFragment;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.MySharedPreferences;

public class MainActivity extends BaseActivity{
    /**
     * Set in onCreate before the receiver is registered, so both switch paths find them non-null.
     */
    private HomeFragment homeFragment;
private VideoJcFragment videoCourseFragment;
    private GraphicTuFragment graphicTutorialsFragment;
    private MineFragment mineFragment;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        mContext = this;
        // Must follow setContentView because it looks up the tab views in that layout; until then
        // the nav and img fields are null.
        ButterKnife.bind(this);
        homeFragment = new HomeFragment();
        videoCourseFragment = new VideoJcFragment();
        mineFragment = new MineFragment();
        graphicTutorialsFragment = new GraphicTuFragment();
        // The same four instances are later passed to showHideFragment, so these fields must keep
        // referring to them.
        loadMultipleRootFragment(R.id.fragment_container,0, homeFragment, videoCourseFragment,graphicTutorialsFragment,mineFragment);
        showHideFragment(homeFragment);
        MySharedPreferences msp = new MySharedPreferences(mContext, "Shared");
        // An absent key reads as "" through the default, so a first launch and a stored empty
        // value both generate and save a new id; once saved, it is reused on every later launch.
        String uuID = (String) msp.getValue("uuid", "");
        if(TextUtils.isEmpty(uuID)){
            msp.putValue("uuid", CommUtils.getUniqueID(mContext));
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("switch_directory");
        // Paired with the unregister in onDestroy, so broadcasts are handled from creation to
        // destruction, even while the activity is in the background.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Created along with the activity instance, before onCreate, so it is non-null both when
     * registered and when onDestroy checks it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "twjc" and "spjc" in the "type" extra change anything; any other or missing
            // value is ignored. This handler restyles the tab bar and shows the matching fragment.
            if ("switch_directory".equals(intent.getAction())) {
                String classify = intent.getStringExtra("type");
                // Example: action "switch_directory" with type "twjc" lights the third tab with
                // icon_tabbar03_on and shows the graphic tutorial fragment, the same result as
                // tapping l_zh.
                if("twjc".equals(classify)){
                    unselected();
                    //选中
                    Drawable img_conference = ContextCompat.getDrawable(MainActivity.this, R.mipmap.icon_tabbar03_on);
                    imgConference.setImageDrawable(img_conference);
                    navConference.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.sy_y));
                    if (graphicTutorialsFragment == null) {
                        graphicTutorialsFragment = new GraphicTuFragment();
                    }
                    showHideFragment(graphicTutorialsFragment);
                }else if("spjc".equals(classify)){
                    //视频教程
                    unselected();
                    //选中
                    Drawable img_message = ContextCompat.getDrawable(MainActivity.this, R.mipmap.icon_tabbar02_on);
                    imgMessage.setImageDrawable(img_message);
                    navMessage.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.sy_y));
                    if (videoCourseFragment == null) {
                        videoCourseFragment = new VideoJcFragment();
                    }
                    showHideFragment(videoCourseFragment);
                }
            }
        }
    };

    /**
     * Reached through the binding's listeners on the four tab containers. Each case resets all
     * tabs, then highlights one, so exactly one tab looks selected afterwards; any other id
     * changes nothing.
     */
    public void btn_Nav_Click(View v) {
        switch (v.getId()) {
            case R.id.l_home:
                unselected();
                //选中
                Drawable img_home = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar01_on);
                imgHome.setImageDrawable(img_home);
                navHome.setTextColor(ContextCompat.getColor(this, R.color.sy_y));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                showHideFragment(homeFragment);
                break;
            case R.id.l_message:
                unselected();
                //选中
                Drawable img_message = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar02_on);
                imgMessage.setImageDrawable(img_message);
                navMessage.setTextColor(ContextCompat.getColor(this, R.color.sy_y));
                if (videoCourseFragment == null) {
                    videoCourseFragment = new VideoJcFragment();
                }
                showHideFragment(videoCourseFragment);
                break;
            case R.id.l_zh:
                //图文教程
                unselected();
                //选中
                Drawable img_conference = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar03_on);
                imgConference.setImageDrawable(img_conference);
                navConference.setTextColor(ContextCompat.getColor(this, R.color.sy_y));
                if (graphicTutorialsFragment == null) {
                    graphicTutorialsFragment = new GraphicTuFragment();
                }
                showHideFragment(graphicTutorialsFragment);
                break;
            case R.id.l_mine:
                unselected();
                //选中
                Drawable img_mine = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar04_on);
                imgMine.setImageDrawable(img_mine);
                navMine.setTextColor(ContextCompat.getColor(this, R.color.sy_y));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                showHideFragment(mineFragment);
                break;
        }
    }

    /**
     * Looks up the fragment by its class name as tag, adds or shows it in resID, and hides every
     * other visible fragment in the same transaction.
     */
    protected void addFragment(FragmentManager fragmentManager, Class<? extends BaseFragment> fragmentClazz, int resID, Bundle bundle) {
        String tag = fragmentClazz.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor; on failure the exception is
                // printed, fragment stays null and nothing is committed.
                fragment = fragmentClazz.newInstance();
                //还没有新建就新建，并以类名为标签添加到resID容器中
                fragmentTransaction.add(resID, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A fragment that is already added and visible gets no show call, only the hiding of
            // the others below.
            if (fragment.isAdded()) {
                if (fragment.isHidden())
                    fragmentTransaction.show(fragment);
            } else
                fragmentTransaction.add(resID, fragment, tag);
        }
        if (fragment != null) {
            hideBeforeFragment(fragmentManager, fragmentTransaction, fragment);
            // Allows the commit even after the activity state is saved, at the cost that the
            // switch can be lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void hideBeforeFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, Fragment showFragment) {
        // The shown fragment is skipped by identity, and a fragment added in this
        // still-uncommitted transaction is not yet in this list.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != showFragment && !fragment.isHidden()) {
                fragmentTransaction.hide(fragment);
            }
        }
    }

    /**
     * Restores all four tabs to their plain icons and the sy_w colour; callers then highlight one
     * tab, so calling this alone leaves none selected.
     */
    public void unselected() {
        Drawable img_home1 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar01);
        Drawable img_message1 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar02);
        Drawable img_conference1 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar03);
        Drawable img_mine1 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar04);
        navHome.setTextColor(ContextCompat.getColor(this, R.color.sy_w));
        imgHome.setImageDrawable(img_home1);
        navMessage.setTextColor(ContextCompat.getColor(this, R.color.sy_w));
        imgMessage.setImageDrawable(img_message1);
        navConference.setTextColor(ContextCompat.getColor(this, R.color.sy_w));
        imgConference.setImageDrawable(img_conference1);
        navMine.setTextColor(ContextCompat.getColor(this, R.color.sy_w));
        imgMine.setImageDrawable(img_mine1);
    }

    /**
     * Assigned directly by MainActivity_ViewBinding, so they cannot be private; null until
     * ButterKnife.bind runs and again after unbind.
     */
    public TextView navHome;
    public TextView navMessage;
    public TextView navMine;
    public TextView navConference;
    public ImageView imgHome;
    public ImageView imgMessage;
    public ImageView imgMine;
    public ImageView imgConference;

    @Override
    protected void onDestroy() {
        if(mBroadcastReceiver != null){
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts; held-key repeats have a non-zero count and fall
        // to the default handling. Starting the home intent and returning true keeps this activity
        // and its fragments alive instead of finishing it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
