/*
 * Stand-in for the Fragmentation library's SupportFragment (not served here): a support Fragment
 * that tells itself when it becomes visible to the user (not hidden, its user-visible hint set
 * as a ViewPager page, its parent fragment visible, resumed).
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Offers no start, pop or onBackPressedSupport here, unlike Fragmentation's SupportFragment.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mSupportVisible;
    /** Reset with the view: a re-created view (e.g. a ViewPager page attached again) is initialised again. */
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            updateSupportVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        mSupportVisible = false;
        mLazyInitDone = false;
        super.onDestroyView();
    }

    /**
     * Called once per view, the first time the fragment is visible to the user, before
     * onSupportVisible.
     */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    private boolean isShownToUser() {
        if (!isAdded() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isVisible() && parent.getUserVisibleHint();
    }

    private void updateSupportVisible() {
        boolean shown = isShownToUser();
        if (shown != mSupportVisible) {
            dispatchSupportVisible(shown);
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        mSupportVisible = visible;
        // Becoming invisible calls no hook in this stub; Fragmentation's SupportFragment also has
        // onSupportInvisible for that.
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        // Child fragments (ViewPager pages) follow their parent.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed()) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }
}
