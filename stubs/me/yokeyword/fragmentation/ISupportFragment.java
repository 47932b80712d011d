/*
 * Stand-in for the Fragmentation library's ISupportFragment (not served here): the visibility
 * callbacks a fragment shown by SupportActivity receives.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /**
     * Called once per view, the first time the fragment is visible to the user, before
     * onSupportVisible.
     */
    void onLazyInitView(Bundle savedInstanceState);

    /** Called each time the fragment becomes visible to the user. */
    void onSupportVisible();

    /** Called each time the fragment stops being visible to the user. */
    void onSupportInvisible();
}
