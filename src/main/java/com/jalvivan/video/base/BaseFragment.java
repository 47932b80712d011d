package com.jalvivan.video.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of every fragment of the app.
 */
public class BaseFragment extends SupportFragment {
}
