/*
 * Stand-in for the Fragmentation library's SupportActivity (not served here): adds several root
 * fragments to one container and shows one of them at a time, and routes Back through
 * onBackPressedSupport().
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /** The fragments added by loadMultipleRootFragment, in order. */
    private final List<Fragment> mRootFragments = new ArrayList<>();

    /**
     * Adds every fragment to the container (tag: class name + index) and hides all but the one at
     * showPosition. A fragment restored under the same tag is replaced by the given one.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mRootFragments.clear();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            String tag = fragment.getClass().getName() + i;
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null && restored != fragment) {
                transaction.remove(restored);
            }
            mRootFragments.add(fragment);
            transaction.add(containerId, fragment, tag);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Shows the given fragment and hides the other fragments added by loadMultipleRootFragment.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : mRootFragments) {
            if (fragment != show && fragment.isAdded() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (show.isAdded() && show.isHidden()) {
            transaction.show(show);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        // Goes straight to the activity here; Fragmentation first offers Back to the visible
        // fragment's onBackPressedSupport.
        onBackPressedSupport();
    }

    /** Back handling; subclasses override it. The default pops the back stack or finishes. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
